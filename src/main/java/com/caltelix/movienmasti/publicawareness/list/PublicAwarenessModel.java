/*
 * Runs the two public awareness requests and turns each outcome into a call on the listener. Each
 * request is built from ApiManager's Retrofit adapter, runs on the io scheduler and delivers its
 * result on the Android main thread. Its Disposable goes into a shared CompositeDisposable that
 * dispose empties. A response is routed by status code to the matching take method, to the
 * server's own error message, or to a fixed LinkConfig message, and transport failures map by
 * exception type to other LinkConfig messages. The sortBy argument is not sent with either
 * request; it is only handed back with the result.
 */
package com.caltelix.movienmasti.publicawareness.list;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.awareness.AwarenessData;
import com.caltelix.movienmasti.publicawareness.PublicAwarenessApiInterface;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Public Awareness Model class for handling api calls
 */
public class PublicAwarenessModel implements PublicAwarenessApiInterface.PublicAwarenessInteractor {

    /**
     * Receives every outcome, always on the main thread because of observeOn.
     */
    PublicAwarenessApiInterface.PublicAwarenessListener publicAwarenessListener;
    /**
     * The requests in flight, dropped by dispose when the screen goes.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PublicAwarenessModel(PublicAwarenessApiInterface.PublicAwarenessListener publicAwarenessListener) {
        this.publicAwarenessListener = publicAwarenessListener;
    }

    /**
     * Get Public Awareness Data api call
     */

    @Override
    public void getPublicAwarenessDataFromModel(String AUTHORIZATION, final String sortBy) {

        ApiManager
                .getAdapter()
                .create(PublicAwarenessApiInterface.class)
                .getAwarenessData(AUTHORIZATION)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<AwarenessData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here, before any result arrives, lets dispose cancel a
                        // request that has not answered yet.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<AwarenessData> response) {

                        Gson gson = new Gson();
                        // Codes other than CODE_SUCCESS still arrive in onNext, because the call
                        // emits a Response; only failures without a response reach onError.
                        if (response.code() == LinkConfig.CODE_SUCCESS) {

                            publicAwarenessListener.takePublicAwarenessDataToView(response.body(), sortBy);
                        } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {
                            // Reached for codes 401 to 404 or 422, since && binds tighter than ||:
                            // for example 403 or 422 land here, while 400 or 405 fall through to
                            // ERROR_DATA_COULD_NOTBE_FETCHED.
                            try {
                                // The error body is read as an ErrorMessageResponse and its
                                // message is passed on; if reading or parsing throws, the internal
                                // server message is sent instead.
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);
                                publicAwarenessListener.onError(errorMessageResponse.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                publicAwarenessListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (response.code() == 503 || response.code() == 500) {

                            // 500 and 503 share the internal server message; any other code, for
                            // example 400, gets the could-not-be-fetched message.
                            publicAwarenessListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            publicAwarenessListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failures without a response are matched by type: HTTP, unknown host,
                        // timeout and refused connection each get their own message, and anything
                        // else gets the internal server message.
                        if (e instanceof HttpException) {
                            publicAwarenessListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            publicAwarenessListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            publicAwarenessListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            publicAwarenessListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            publicAwarenessListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Get Data by sorting according to Vendor api call
     */
    @Override
    public void askPublicAwarenessSort(String AUTHORIZATION, ArrayList<String> vendorList, final String sortBy) {

        // Uses the same pipeline and code handling as the data request, but sends the vendor list
        // to the sort endpoint and passes success to takePublicAwarenessSort.
        ApiManager
                .getAdapter()
                .create(PublicAwarenessApiInterface.class)
                .getPublicAwarenessVendorSortUrl(AUTHORIZATION,vendorList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<AwarenessData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shares the composite with the data request, so one dispose cancels both.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<AwarenessData> response) {

                        Gson gson = new Gson();
                        if (response.code() == LinkConfig.CODE_SUCCESS) {

                            publicAwarenessListener.takePublicAwarenessSort(response.body(), sortBy);
                        } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {
                            try {
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);
                                publicAwarenessListener.onError(errorMessageResponse.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                publicAwarenessListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (response.code() == 503 || response.code() == 500) {

                            publicAwarenessListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            publicAwarenessListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            publicAwarenessListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            publicAwarenessListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            publicAwarenessListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            publicAwarenessListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            publicAwarenessListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Drops the requests in flight, so their results never reach the listener.
     */
    public void dispose() {
        // clear disposes the held requests but leaves the composite usable, so requests made
        // afterwards are still tracked and can be cancelled.
        disposables.clear();
    }
}
