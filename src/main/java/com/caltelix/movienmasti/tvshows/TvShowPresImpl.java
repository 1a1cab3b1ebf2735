/*
 * Sits between the view and TvShowModel: calls from the view go straight to the model, and the
 * model's results and error messages go straight back to the view without change.
 */
package com.caltelix.movienmasti.tvshows;

import com.caltelix.movienmasti.entity.tvshow.TvShowData;

import java.util.ArrayList;

//Presentor
public class TvShowPresImpl implements
        TvShowsApiInterface.TvShowListener, TvShowsApiInterface.TvShowPresentor {

    TvShowsApiInterface.TvShowInteractor tvShowInteractor;
    TvShowsApiInterface.TvShowView tvShowView;

    public TvShowPresImpl(TvShowsApiInterface.TvShowView tvShowView) {
        this.tvShowView = tvShowView;
        // Passing this makes the presenter the model's listener; each presenter creates and keeps
        // its own model.
        tvShowInteractor = new TvShowModel(this);
    }

    @Override
    public void getTvShowData(String token) {
        tvShowInteractor.requestTvShowDataWithModel(token);
    }

    @Override
    public void getTvVendorData(String token, ArrayList<String> vendor_id) {
        tvShowInteractor.requestTvShowVendorDataWithModel(token, vendor_id);
    }

    @Override
    public void onErrorOccured(String message) {
        tvShowView.onErrorOccured(message);
    }

    @Override
    public void onTvShowDataFetched(TvShowData tvShowRecent) {
        tvShowView.setTvShowDataToView(tvShowRecent);
    }

    @Override
    public void onTvShowVendorDataFetched(TvShowData tvShowVendor) {
        tvShowView.setTvShowVendorDataToView(tvShowVendor);
    }
}
