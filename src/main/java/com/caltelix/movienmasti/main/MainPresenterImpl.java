/*
 * Connects a MainView to a MainModel: it forwards banner requests to the model and passes the
 * banner or error message straight back to the view. It hands itself to the model as the listener,
 * so the model's callbacks return here.
 */
package com.caltelix.movienmasti.main;

import com.caltelix.movienmasti.entity.main.MainBanner;

public class MainPresenterImpl implements MainApiInterface.MainListener, MainApiInterface.MainPresenter {

    private MainApiInterface.MainView mainView;

    private MainApiInterface.MainInteractor mainInteractor;

    public MainPresenterImpl(MainApiInterface.MainView mainView){
        this.mainView = mainView;
        // One model per presenter, reused for every banner request.
        this.mainInteractor = new MainModel(this);
    }

    @Override
    public void getMainBannerData(String token) {
        mainInteractor.askMainBannerData(token);
    }

    @Override
    public void takeMainBannerData(MainBanner banner) {
        mainView.setMainBannerData(banner);
    }

    @Override
    public void onError(String errorMsg) {
        mainView.onError(errorMsg);
    }
}
