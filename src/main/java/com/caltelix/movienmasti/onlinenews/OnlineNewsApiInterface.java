/*
 * Declares the Retrofit endpoints for the paged news list and a single-news lookup. It also
 * declares the view, presenter, interactor and listener contracts that carry news data between the
 * screen and the network layer. Each feature has the same chain: the view asks its presenter, the
 * presenter asks an interactor, and the listener's methods mirror the view methods that receive
 * results and error text. Every endpoint returns an RxJava Observable of the raw Retrofit
 * Response, so callers see the HTTP status and must handle non-success codes themselves.
 */
package com.caltelix.movienmasti.onlinenews;

import com.caltelix.movienmasti.entity.news.NewsData;
import com.caltelix.movienmasti.entity.news.NewsSingle;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface OnlineNewsApiInterface {
    /**
     * Filters the news endpoint by publisher; Retrofit repeats the source[] query once per list
     * element, e.g. two sources give source[]=a&source[]=b alongside page.
     */
    @GET("news")
    Observable<Response<NewsData>> getSortedOnlineNewsData(@Header("Authorization") String AUTHORIZATION, @Query("source[]") List<String> source, @Query("page") int page);


    /**
     * Same news path without a filter; the int, named offset here, is sent as the page query
     * value.
     */
    @GET("news")
    Observable<Response<NewsData>> getOnlineNewsData(@Header("Authorization") String AUTHORIZATION, @Query("page") int offset);

    /**
     * Takes a full or relative URL in place of a fixed path, and the reply is a JSON array of
     * single items rather than a paged NewsData.
     */
    @GET
    Observable<Response<List<NewsSingle>>> getOnlineNewsSingleList(@Header("Authorization") String AUTHORIZATION, @Url() String url);

    /**
     * Receives the first unfiltered page; OnlineNewsActivity implements this and the sorted and
     * both pagination view contracts.
     */
    interface OnlineNewsView {
        void setOnlineNewsData(NewsData newsData);

        void onError(String ErrorMessage);
    }

    interface OnlineNewsPresenter {
        void getOnlineNewsData(String AUTHORIZATION, int offset);
    }

    interface OnlineNewsInteractor {
        void getOnlineNewsDataFromModel(String AUTHORIZATION, int offset);
    }

    interface OnlineNewsListener {
        void takeOnlineNewsDataToView(NewsData newsData);

        void onError(String ErrorMessage);
    }

    //sorted news
    interface SortedOnlineNewsView {
        void setSortedNews(NewsData newsData);

        void onError(String ErrorMessage);
    }

    interface SortedOnlineNewsPresenter {
        void getSortedNews(String AUTHORIZATION, List<String> source, int page);
    }

    interface SortedOnlineNewsInteractor {
        void getSortedNews(String AUTHORIZATION, List<String> source, int page);
    }

    interface SortedOnlineNewsListener {
        void takeSortedNews(NewsData newsData);

        void onError(String ErrorMessage);
    }


    /**
     * The only view contract with progress callbacks, used for the single-item fetch.
     */
    interface OnlineNewsSingleView {
        void setOnlineNewsSingle(List<NewsSingle> newsSingleList);

        void onError(String ErrorMessage);

        void showProgress();

        void hideProgress();

    }

    interface OnlineNewsSinglePresenter {
        void getOnlineNewsSingle(String AUTHORIZATION, String link);
    }

    interface OnlineNewsSingleInteractor {
        void askOnlineNewsSingle(String AUTHORIZATION, String link);
    }

    interface OnlineNewsSingleListener {
        void takeOnlineNewsSingle(List<NewsSingle> newsSingleList);

        void onError(String ErrorMessage);
    }
    //online news without vendor list
    interface NewsPaginationView {
        void setPaginatedNews(NewsData newsData);

        void onError(String ErrorMessage);
    }

    /**
     * Pagination splits on whether a publisher filter applies: this chain takes only a page
     * number, while the vendor chain below also takes the source list.
     */
    interface NewsPaginationPresenter {
        void getPaginatedNews(String AUTHORIZATION, int currentPage);
    }

    interface NewsPaginationInteractor {
        void getPaginatedNews(String AUTHORIZATION, int currentPage);
    }

    interface NewsPaginationListener {
        void takePaginatedNews(NewsData newsData);

        void onError(String ErrorMessage);
    }
    //with vendor list
    interface NewsPaginationVendorView {
        void setPaginatedVendorNews(NewsData newsData);

        void onError(String ErrorMessage);
    }

    interface NewsPaginationVendorPresenter {
        void getPaginatedVendorNews(String AUTHORIZATION, List<String> source, int currentPage);
    }

    interface NewsPaginationVendorInteractor {
        void getPaginatedVendorNews(String AUTHORIZATION, List<String> source, int currentPage);
    }

    interface NewsPaginationVendorListener {
        void takePaginatedVendorNews(NewsData newsData);

        void onError(String ErrorMessage);
    }
}
