/*
 * Declares the Retrofit calls for the movie section: the full list, category or vendor filters,
 * paging, stream and trailer links, the category list, search and a redirect timestamp. Every call
 * returns an Observable of the raw Response, so callers can inspect the status code themselves.
 * The nested interfaces define four chains (list and sort, play and trailer, more-by-category,
 * search). Each chain has an interactor that makes the request, a listener that receives its
 * outcome, a presenter the screen calls, and a view the presenter reports to.
 */
package com.caltelix.movienmasti.movie;

import com.caltelix.movienmasti.entity.common.Streaming;
import com.caltelix.movienmasti.entity.common.StreamingFailure;
import com.caltelix.movienmasti.entity.common.TimeStamp;
import com.caltelix.movienmasti.entity.movies.MovieData;
import com.caltelix.movienmasti.entity.movies.MoviePagination;
import com.caltelix.movienmasti.entity.movies.MovieSearch;
import com.caltelix.movienmasti.entity.movies.MovieSortData;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MovieApiInterface {

    /**
     * Sends the guest-secret-key header along with the token; MovieModel passes "android" as the
     * platform query value.
     */
    @GET("movies")
    Observable<Response<MovieData>> getMovieDataUrl(
            @Header("Authorization") String token,
            @Header("guest-secret-key") String key,
            @Query("platform") String platform);

    /**
     * Retrofit repeats the category[] parameter once for each list element, so two ids produce two
     * parameters, and an empty list sends none.
     */
    @GET("movies")
    Observable<Response<MovieSortData>> getMovieCategorySortUrl(
            @Header("Authorization") String token,
            @Query("category[]") ArrayList<String> slugIds);

    /**
     * Same expansion as the category filter, using vendor_id[] for each id.
     */
    @GET("movies")
    Observable<Response<MovieSortData>> getMovieVendorSortUrl(
            @Header("Authorization") String token,
            @Query("vendor_id[]") ArrayList<String> vendorIds);

    /**
     * The whole request URL comes from pageUrl, replacing the path; a relative value is resolved
     * against the base URL.
     */
    @GET
    Observable<Response<MoviePagination>> getMoviePagination(
            @Header("Authorization") String token,
            @Url String pageUrl);

    /**
     * Like the trailer call below, this takes a caller-supplied URL and expects a Streaming body;
     * the two differ only in name.
     */
    @GET
    Observable<Response<Streaming>> getStreamUrl(
            @Header("Authorization") String token,
            @Url String streamUrl);

    @GET
    Observable<Response<Streaming>> getTrailerStreamUrl(
            @Header("Authorization") String token,
            @Url String streamUrl);

    /**
     * The path segment is filled from value, and page is added as a query; for example, value
     * action and page 2 request movies/category/action?page=2.
     */
    @GET("movies/category/{category-name}")
    Observable<Response<MoviePagination>> getFirstMoreMovieDataUrl(
            @Header("Authorization") String token,
            @Path("category-name") String value,
            @Query("page") int page);

    /**
     * Retrofit URL-encodes the search text as the search query value; the guest key header is sent
     * as well.
     */
    @GET("movies/search")
    Observable<Response<MovieSearch>> getMovieSearchData(
            @Header("Authorization") String token,
            @Header("guest-secret-key") String key,
            @Query("search") String searchText);

    @GET("redirectTimestamp")
    Observable<Response<TimeStamp>> getTimeStamp(
            @Header("Authorization") String token);

    /**
     * In MovieModel, sortby selects the vendor filter when it equals "vendor", ignoring case, and
     * the category filter otherwise.
     */
    interface MovieInteractor {
        void askMovieData(String token);

        void askMovieSort(String token, ArrayList<String> idList, String sortby);
    }

    interface MovieListener {
        void takeMovieData(MovieData movieData);

        void onError(String errorMsg);

        /**
         * sortBy is echoed back so the view knows which filter produced the data.
         */
        void takeMovieSort(MovieSortData movieSort, String sortBy);

        /**
         * Sort failures use a separate callback from list failures, so the view can tell them
         * apart.
         */
        void onSortError(String errorMsg);
    }

    interface MoviePresenter {
        void getMovieData(String token);

        void getMovieSort(String token, ArrayList<String> idList, String sortby);
    }

    interface MovieView {
        void setMovieData(MovieData movieData);

        void onError(String errorMsg);

        void setMovieSort(MovieSortData movieSort, String sortBy);

        void onSortError(String errorMsg);
    }

    interface MoviePlayInteractor {
        void getMoviePlayData(String token, String movieId);

        void getMovieTrailerData(String token, String movieId);
    }

    /**
     * Success comes in two overloads, with Streaming or StreamingFailure bodies, alongside a
     * String-only error path, for both the movie and the trailer.
     */
    interface MoviePlayListener {
        void onFinishedGettingMoviePlayData(Streaming streaming);

        void onFinishedGettingMoviePlayData(StreamingFailure streamingFailure);

        void onErrorGettingMoviePlayData(String errorMsg);

        void onFinishedGettingMovieTrailerData(Streaming streaming);

        void onFinishedGettingMovieTrailerData(StreamingFailure streamingFailure);

        void onErrorGettingMovieTrailerData(String errorMsg);
    }

    interface MoviePlayPresenter {
        void getMoviePlayData(String token, String movieId);

        void getMovieTrailerData(String token, String movieId);
    }

    interface MoviePlayView {
        void onFinishedGettingMoviePlayData(Streaming streaming);

        void onFinishedGettingMoviePlayData(StreamingFailure streamingFailure);

        void onErrorGettingMoviePlayData(String errorMsg);

        void onFinishedGettingMovieTrailerData(Streaming streaming);

        void onFinishedGettingMovieTrailerData(StreamingFailure streamingFailure);

        void onErrorGettingMovieTrailerData(String errorMsg);
    }

    interface MovieMoreInteractor {
        void getMoreMovieData(String token, String value, int page, String requestType);
    }

    /**
     * Returns the page together with the slug it was requested for, so results can be matched to
     * their category.
     */
    interface MovieMoreListener {
        void takeMoreMovieData(MoviePagination moviePayment, String slugValue);

        void onError(String errorMsg);
    }

    interface MovieMorePresenter {
        void getMoreMovieData(String token, String value, int page, String requestType);
    }

    interface MovieMoreView {
        void setMoreMovieData(MoviePagination moviePayment, String slugValue);

        void onError(String errorMsg);
    }

    interface MovieSearchInteractor {
        void getSearchMovieData(String token, String searchText);
    }

    /**
     * Either the parsed search result or an error message is delivered, and the presenter passes
     * it to MovieSearchView.
     */
    interface MovieSearchListener {
        void takeSearchMovieData(MovieSearch movieSearch);

        void onError(String errorMsg);
    }

    interface MovieSearchPresenter {
        void getSearchMovieData(String token, String searchText);
    }

    interface MovieSearchView {
        void setSearchMovieData(MovieSearch movieSearch);

        void onError(String errorMsg);
    }
}
