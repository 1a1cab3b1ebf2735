/*
 * Connects the search view to TvshowSearchModel. getSearchTvshowData passes each request down to
 * the model. The model's takeSearchTvshowData and onError callbacks are forwarded to the view
 * unchanged. The presenter creates its model with itself as the listener, so each presenter owns
 * one model.
 */
package com.caltelix.movienmasti.tvshows.search;

import com.caltelix.movienmasti.entity.tvshow.TvshowSearch;
import com.caltelix.movienmasti.tvshows.TvShowsApiInterface;

public class TvshowSearchPresenterImpl implements TvShowsApiInterface.TvshowSearchPresenter,TvShowsApiInterface.TvshowSearchListener {

    TvShowsApiInterface.TvshowSearchView tvshowSearchView;
    TvShowsApiInterface.TvshowSearchInteractor searchInteractor;
    public TvshowSearchPresenterImpl(TvShowsApiInterface.TvshowSearchView tvshowSearchView) {
        this.tvshowSearchView = tvshowSearchView;
        // The model keeps this presenter as its listener and calls it on the main thread, so the
        // view methods run there too.
        searchInteractor=new TvshowSearchModel(this);
    }




    @Override
    public void getSearchTvshowData(String authorization,String tvshowName) {
        searchInteractor.getSearchTvshowData(authorization,tvshowName);
    }

    @Override
    public void onError(String error) {
        tvshowSearchView.onError(error);
    }

    @Override
    public void takeSearchTvshowData(TvshowSearch tvshowSearch) {
        tvshowSearchView.setSearchTvshowData(tvshowSearch);
    }
}
