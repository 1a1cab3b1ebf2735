/*
 * Passes vendor-filtered news page requests from a view to NewsPaginationVendorModel and relays
 * the model's results back to the view. The presenter is also the model's listener, so each
 * response arrives at onError or takePaginatedVendorNews here. It is then forwarded unchanged, on
 * the main thread where the model delivers it.
 */
package com.caltelix.movienmasti.onlinenews.pagination.with_vendor;

import com.caltelix.movienmasti.entity.news.NewsData;
import com.caltelix.movienmasti.onlinenews.OnlineNewsApiInterface;

import java.util.List;

public class NewsPaginationVendorPresImpl implements OnlineNewsApiInterface.NewsPaginationVendorPresenter, OnlineNewsApiInterface.NewsPaginationVendorListener {

    OnlineNewsApiInterface.NewsPaginationVendorView newsPaginationVendorView;
    /**
     * Typed by interface, but the constructor always fills it with a NewsPaginationVendorModel.
     */
    OnlineNewsApiInterface.NewsPaginationVendorInteractor newsPaginationVendorInteractor;

    public NewsPaginationVendorPresImpl(OnlineNewsApiInterface.NewsPaginationVendorView newsPaginationVendorView) {
        this.newsPaginationVendorView = newsPaginationVendorView;
        // Registers this object as the model's listener, so results come back here.
        newsPaginationVendorInteractor = new NewsPaginationVendorModel(this);
    }

    @Override
    public void getPaginatedVendorNews(String api_key, List<String> vendor_ids, int pageNo) {
        newsPaginationVendorInteractor.getPaginatedVendorNews(api_key, vendor_ids, pageNo);
    }

    @Override
    public void onError(String errorMsg) {
        newsPaginationVendorView.onError(errorMsg);
    }

    @Override
    public void takePaginatedVendorNews(NewsData responseData) {
        newsPaginationVendorView.setPaginatedVendorNews(responseData);
    }

}
