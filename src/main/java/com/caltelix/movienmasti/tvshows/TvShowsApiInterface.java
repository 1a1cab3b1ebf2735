/*
 * Declares the Retrofit endpoints for TV show data and search, plus the nested contracts of the TV
 * show screen. The view calls a TvShowPresentor, whose TvShowInteractor performs the request and
 * reports to a TvShowListener, which in turn drives the TvShowView. The search section repeats the
 * same four roles with its own types. Each endpoint sends the token unchanged in the Authorization
 * header and wraps the body in Response, so callers inspect HTTP status codes themselves.
 */
package com.caltelix.movienmasti.tvshows;

import com.caltelix.movienmasti.entity.tvshow.TvShowData;
import com.caltelix.movienmasti.entity.tvshow.TvshowSearch;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface TvShowsApiInterface {

    @GET("vod")
    Observable<Response<TvShowData>> getTvShowData(@Header("Authorization") String authorization);

    /**
     * Uses the same vod path as getTvShowData; the only difference is the repeated vendor_id[]
     * query built from the list.
     */
    @GET("vod")
    Observable<Response<TvShowData>> getTvShowVendorSortUrl(@Header("Authorization") String authorization,
                                                            @Query("vendor_id[]") ArrayList<String> vendor_id);

    @GET("tvshows/search")
    Observable<Response<TvshowSearch>> getTvshowSearchData(@Header("Authorization") String authorization,
                                                           @Query("search") String searchQuery);

    interface TvShowInteractor {
        void requestTvShowDataWithModel(String apiToken);
        void requestTvShowVendorDataWithModel(String token, ArrayList<String> vendor_id);
    }

    interface TvShowPresentor {
        void getTvShowData(String apiToken);
        void getTvVendorData(String token, ArrayList<String> vendor_id);
    }

    /**
     * Implemented by TvShowPresImpl and called by TvShowModel. onErrorOccured carries either a
     * message sent by the server or a fixed LinkConfig text.
     */
    interface TvShowListener {
        void onTvShowDataFetched(TvShowData tvShowRecent);
        void onTvShowVendorDataFetched(TvShowData tvShowVendor);
        void onErrorOccured(String message);
    }

    interface TvShowView {
        void setTvShowDataToView(TvShowData tvShowRecent);
        void setTvShowVendorDataToView(TvShowData tvShowVendor);
        void onErrorOccured(String message);
    }

    interface TvshowSearchInteractor {
        void getSearchTvshowData(String authorization, String searchQuery);
    }

    interface TvshowSearchPresenter {
        void getSearchTvshowData(String authorization, String searchQuery);
    }

    interface TvshowSearchListener {
        void takeSearchTvshowData(TvshowSearch response);
        void onError(String message);
    }

    interface TvshowSearchView {
        void setSearchTvshowData(TvshowSearch response);
        void onError(String message);
    }
}
