/*
 * Performs the two TV show network requests through Retrofit and RxJava and turns each outcome
 * into a callback on the stored listener. Each request method builds the service from ApiManager's
 * adapter, runs the call on the IO scheduler and delivers results on the Android main thread.
 * onNext sorts the HTTP response by status code into either a data callback or an error message.
 * onError maps transport exceptions to fixed LinkConfig messages. The two observers are identical
 * except for the endpoint and the success callback they use.
 */
package com.caltelix.movienmasti.tvshows;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.tvshow.TvShowData;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.HttpException;
import retrofit2.Response;

//Model
public class TvShowModel implements TvShowsApiInterface.TvShowInteractor {

    /**
     * Receives every result and error; TvShowPresImpl passes itself here, so callbacks reach the
     * presenter and from there the view.
     */
    TvShowsApiInterface.TvShowListener tvShowListener;

    public TvShowModel(TvShowsApiInterface.TvShowListener tvShowListener) {
        this.tvShowListener = tvShowListener;
    }

    @Override
    public void requestTvShowDataWithModel(String token) {
        // A new service proxy is created on each call. Because the stream is typed
        // Response<TvShowData>, non-2xx HTTP statuses arrive in onNext as a Response rather than
        // as an error, so status codes are checked there. subscribeOn moves the request off the
        // main thread and observeOn brings the callbacks back to it, so the listener may touch
        // views directly.
        ApiManager.getAdapter().create(TvShowsApiInterface.class)
                .getTvShowData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<TvShowData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<TvShowData> value) {
                        Gson gson = new Gson();
                        // A CODE_SUCCESS response passes its body on. The && binds tighter than
                        // ||, so the next test reads (401 to 404) or 422: for example 403 and 422
                        // both read the server's error JSON, while 400 and 405 fall past it. 500
                        // and 503 give a fixed server message, and any other code ends in
                        // ERROR_DATA_COULD_NOTBE_FETCHED.
                        if (value.code() == LinkConfig.CODE_SUCCESS) {
                            tvShowListener.onTvShowDataFetched(value.body());
                        }else if (value.code() >= 401 && value.code() <= 404 ||
                                value.code() == 422) {
                            try {
                                // The error body is read as a string and parsed into
                                // ErrorMessageResponse. A missing body, an unreadable stream or
                                // malformed JSON throws, and the catch turns that into the generic
                                // server-error message so the listener still gets a callback.
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(value.errorBody().string(), ErrorMessageResponse.class);
                                tvShowListener.onErrorOccured(errorMessageResponse.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                tvShowListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (value.code() == 503 || value.code() == 500) {
                            tvShowListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            tvShowListener.onErrorOccured(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when no Response exists at all, for example no network or a
                        // timeout. The four checked exception types are unrelated, so their order
                        // does not change which branch matches; any other Throwable gets the
                        // internal-server message.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            tvShowListener.onErrorOccured(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            tvShowListener.onErrorOccured(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            tvShowListener.onErrorOccured(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            tvShowListener.onErrorOccured(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            tvShowListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as requestTvShowDataWithModel, but success goes to onTvShowVendorDataFetched, so
     * the listener can tell the two results apart. Errors from both requests share onErrorOccured.
     */
    @Override
    public void requestTvShowVendorDataWithModel(String token, ArrayList<String> vendor_id) {
        // Each element of vendor_id becomes its own vendor_id[] query parameter: ["3","7"] gives
        // vendor_id[]=3&vendor_id[]=7 with the brackets URL-encoded. An empty list adds no
        // parameter, so the request then matches the unfiltered one.
        ApiManager.getAdapter().create(TvShowsApiInterface.class)
                .getTvShowVendorSortUrl(token, vendor_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<TvShowData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<TvShowData> value) {
                        Gson gson = new Gson();
                        if (value.code() == LinkConfig.CODE_SUCCESS) {
                            // Only this callback differs from the first observer's onNext; a
                            // change to the status rules has to be made in both copies.
                            tvShowListener.onTvShowVendorDataFetched(value.body());
                        }else if (value.code() >= 401 && value.code() <= 404 ||
                                value.code() == 422) {
                            try {
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(value.errorBody().string(), ErrorMessageResponse.class);
                                tvShowListener.onErrorOccured(errorMessageResponse.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                tvShowListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (value.code() == 503 || value.code() == 500) {
                            tvShowListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            tvShowListener.onErrorOccured(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            tvShowListener.onErrorOccured(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            tvShowListener.onErrorOccured(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            tvShowListener.onErrorOccured(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            tvShowListener.onErrorOccured(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            tvShowListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
