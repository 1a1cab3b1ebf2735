/*
 * Runs a TV-show search through the app's main API adapter and reports the outcome to the listener
 * given at construction. The call runs on an IO thread and its result is delivered on the Android
 * main thread. HTTP error statuses arrive in onNext as Response objects and are sorted by code.
 * Thrown transport failures arrive in onError and are mapped by exception type to LinkConfig error
 * strings.
 */
package com.caltelix.movienmasti.tvshows.search;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.tvshow.TvshowSearch;
import com.caltelix.movienmasti.tvshows.TvShowsApiInterface;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

public class TvshowSearchModel implements TvShowsApiInterface.TvshowSearchInteractor {

    /**
     * Receives exactly one callback per request: either takeSearchTvshowData or onError.
     */
    TvShowsApiInterface.TvshowSearchListener tvshowSearchListener;


    public TvshowSearchModel(TvShowsApiInterface.TvshowSearchListener tvshowSearchListener) {
        this.tvshowSearchListener = tvshowSearchListener;

    }


    @Override
    public void getSearchTvshowData(String authorization, String tvshowName) {

        // A fresh service proxy is made per search, and the authorization string is passed through
        // exactly as the caller built it.
        TvShowsApiInterface tvShowsApiInterface = ApiManager.getAdapter().create(TvShowsApiInterface.class);
        tvShowsApiInterface.getTvshowSearchData(authorization, tvshowName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<TvshowSearch>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<TvshowSearch> tvshowSearchResponse) {
                        Gson gson=new Gson();
                        // For example, a 404 falls in the 401–404 range and shows the server's
                        // message. A 503 shows the internal-server error. A status matching none
                        // of the checks shows the could-not-be-fetched error.
                        if (tvshowSearchResponse.code() == LinkConfig.CODE_SUCCESS) {

                            tvshowSearchListener.takeSearchTvshowData(tvshowSearchResponse.body());


                        } else if ((tvshowSearchResponse.code() >= 401 && tvshowSearchResponse.code() <= 404) || tvshowSearchResponse.code() == 422) {
                            try {
                                // The error body is read once as text; a null body, a read failure
                                // or malformed JSON throws into the catch below.
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(tvshowSearchResponse.errorBody().string(), ErrorMessageResponse.class);
                                tvshowSearchListener.onError(errorMessageResponse.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If parsing fails, the user sees the generic internal-server
                                // message instead of the server's own message.
                                tvshowSearchListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }

                        } else if (tvshowSearchResponse.code() == 503 || tvshowSearchResponse.code() == 500) {
                            tvshowSearchListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            tvshowSearchListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        // The checks cover thrown failures only; any exception type not listed
                        // falls back to the internal-server string.
                        if (e instanceof HttpException) {
                            tvshowSearchListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            tvshowSearchListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {

                            tvshowSearchListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {

                            tvshowSearchListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {

                            tvshowSearchListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }


                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
