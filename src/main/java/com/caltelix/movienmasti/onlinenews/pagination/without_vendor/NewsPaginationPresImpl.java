/*
 * Passes paginated news requests from a view to NewsPaginationModel and sends the model's results
 * and error messages straight back to the view. It is also the model's listener, so it builds the
 * model itself.
 */
package com.caltelix.movienmasti.onlinenews.pagination.without_vendor;

import com.caltelix.movienmasti.entity.news.NewsData;
import com.caltelix.movienmasti.onlinenews.OnlineNewsApiInterface;

public class NewsPaginationPresImpl implements OnlineNewsApiInterface.NewsPaginationPresenter, OnlineNewsApiInterface.NewsPaginationListener {

    OnlineNewsApiInterface.NewsPaginationView newsPaginationView;
    OnlineNewsApiInterface.NewsPaginationInteractor newsPaginationInteractor;

    public NewsPaginationPresImpl(OnlineNewsApiInterface.NewsPaginationView newsPaginationView) {
        this.newsPaginationView = newsPaginationView;
        // Passing this makes the model's takePaginatedNews and onError calls come back into this
        // presenter.
        newsPaginationInteractor = new NewsPaginationModel(this);
    }

    @Override
    public void getPaginatedNews(String category, int page) {
        newsPaginationInteractor.getPaginatedNews(category, page);
    }

    @Override
    public void onError(String message) {
        newsPaginationView.onError(message);
    }

    @Override
    public void takePaginatedNews(NewsData news) {
        newsPaginationView.setPaginatedNews(news);
    }
}
