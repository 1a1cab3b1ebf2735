/*
 * Presenter for one news item: it passes the request key and type to an OnlineNewsSingleModel it
 * builds itself, and relays the model's list or error message back to the view. It is also the
 * model's listener, so requests and results both pass through this object.
 */
package com.caltelix.movienmasti.onlinenews.single;

import com.caltelix.movienmasti.entity.news.NewsSingle;
import com.caltelix.movienmasti.onlinenews.OnlineNewsApiInterface;

import java.util.List;

public class OnlineNewsSinglePresenterImpl implements OnlineNewsApiInterface.OnlineNewsSinglePresenter, OnlineNewsApiInterface.OnlineNewsSingleListener {
    OnlineNewsApiInterface.OnlineNewsSingleView onlineNewsSingleView;
    OnlineNewsApiInterface.OnlineNewsSingleInteractor onlineNewsSingleInteractor;

    public OnlineNewsSinglePresenterImpl(OnlineNewsApiInterface.OnlineNewsSingleView onlineNewsSingleView) {
        this.onlineNewsSingleView=onlineNewsSingleView;
        // The model receives this presenter as its listener, which is how takeOnlineNewsSingle and
        // onError get called.
        onlineNewsSingleInteractor=new OnlineNewsSingleModel(this);
    }

    @Override
    public void getOnlineNewsSingle(String newsUniq, String type) {
        onlineNewsSingleInteractor.askOnlineNewsSingle(newsUniq, type);
        onlineNewsSingleView.showProgress();
    }

    @Override
    public void onError(String msg) {
        onlineNewsSingleView.onError(msg);
    }

    @Override
    public void takeOnlineNewsSingle(List<NewsSingle> newsSingles) {
        onlineNewsSingleView.setOnlineNewsSingle(newsSingles);
        onlineNewsSingleView.hideProgress();
    }
}
