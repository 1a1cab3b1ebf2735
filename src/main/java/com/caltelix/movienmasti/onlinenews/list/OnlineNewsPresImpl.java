/*
 * Connects a news view to OnlineNewsModel. Requests go from the view through this presenter to the
 * model, and results come back through this object, acting as the model's listener, and are
 * forwarded unchanged to the view.
 */
package com.caltelix.movienmasti.onlinenews.list;

import com.caltelix.movienmasti.entity.news.NewsData;
import com.caltelix.movienmasti.onlinenews.OnlineNewsApiInterface;

public class OnlineNewsPresImpl implements OnlineNewsApiInterface.OnlineNewsPresenter, OnlineNewsApiInterface.OnlineNewsListener {
    OnlineNewsApiInterface.OnlineNewsView onlineNewsView;
    OnlineNewsModel onlineNewsInteractor;

    public OnlineNewsPresImpl(OnlineNewsApiInterface.OnlineNewsView onlineNewsView) {
        this.onlineNewsView = onlineNewsView;
        // The model gets this presenter as its listener, so its results return here.
        onlineNewsInteractor = new OnlineNewsModel(this);
    }

    @Override
    public void getOnlineNewsData(String api_key, int pageNo) {
        onlineNewsInteractor.getOnlineNewsDataFromModel(api_key, pageNo);
    }

    @Override
    public void onError(String errorMsg) {
        onlineNewsView.onError(errorMsg);
    }

    @Override
    public void takeOnlineNewsDataToView(NewsData responseData) {
        onlineNewsView.setOnlineNewsData(responseData);
    }
}
