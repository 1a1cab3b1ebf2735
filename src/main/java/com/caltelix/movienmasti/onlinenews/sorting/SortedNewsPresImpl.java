/*
 * Presenter for the sorted news list: it forwards sort, category and page to a SortedNewsModel it
 * creates with itself as listener, and passes the model's NewsData or error message straight to
 * the view. It keeps no progress state and only relays in both directions.
 */
package com.caltelix.movienmasti.onlinenews.sorting;

import com.caltelix.movienmasti.entity.news.NewsData;
import com.caltelix.movienmasti.onlinenews.OnlineNewsApiInterface;

import java.util.List;

public class SortedNewsPresImpl implements OnlineNewsApiInterface.SortedOnlineNewsPresenter, OnlineNewsApiInterface.SortedOnlineNewsListener {

    OnlineNewsApiInterface.SortedOnlineNewsView sortedOnlineNewsView;
    OnlineNewsApiInterface.SortedOnlineNewsInteractor sortedOnlineNewsInteractor;

    public SortedNewsPresImpl(OnlineNewsApiInterface.SortedOnlineNewsView sortedOnlineNewsView) {
        this.sortedOnlineNewsView=sortedOnlineNewsView;
        // Passing this lets the model call takeSortedNews and onError on the presenter.
        sortedOnlineNewsInteractor=new SortedNewsModel(this);
    }

    @Override
    public void getSortedNews(String sort, List<String> category, int page) {
        sortedOnlineNewsInteractor.getSortedNews(sort,category,page);
    }

    @Override
    public void onError(String msg) {
        sortedOnlineNewsView.onError(msg);
    }

    @Override
    public void takeSortedNews(NewsData newsData) {
        sortedOnlineNewsView.setSortedNews(newsData);
    }
}
