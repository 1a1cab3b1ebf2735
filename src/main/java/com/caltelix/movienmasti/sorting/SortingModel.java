/*
 * Fetches the sort list over the network on an IO thread and delivers the outcome on the Android
 * main thread to the listener given at construction. On a response, onNext calls either
 * takeSortList or onError once, picking the error message by HTTP status code. On a transport
 * failure, onError picks the message by exception type. sortBy is only carried through to the
 * listener.
 */
package com.caltelix.movienmasti.sorting;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.sorting.SortList;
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

public class SortingModel implements SortingApiInterface.SortingInteractor {

    /**
     * Receives each result and error. It is set once by the constructor and never replaced.
     */
    SortingApiInterface.SortingListener sortingListener;

    /**
     * The constructor is package-private, so only code in this package can build a model;
     * SortingPresImpl does so and passes itself as the listener.
     */
    SortingModel(SortingApiInterface.SortingListener sortingListener) {
        this.sortingListener = sortingListener;
    }

    @Override
    public void askSortList(String access_token, final String sortBy) {
        // A new service proxy is created on each call. subscribeOn moves the request to the IO
        // pool, and observeOn brings the callbacks back to the main thread so listeners may touch
        // views. onSubscribe keeps no Disposable, so nothing here cancels the request once it
        // starts.
        ApiManager.getAdapter().create(SortingApiInterface.class).getSortListUrl(access_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(
                        new Observer<Response<SortList>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Response<SortList> sortListResponse) {
                                Gson gson = new Gson();
                                // Only a code equal to LinkConfig.CODE_SUCCESS counts as success.
                                // Any other code, even another 2xx, falls to one of the error
                                // branches below.
                                if (sortListResponse.code() == LinkConfig.CODE_SUCCESS) {

                                    // sortBy is not used here. It is only handed back with the result.
                                    sortingListener.takeSortList(sortListResponse.body(),sortBy);
                                } else if (sortListResponse.code() >= 401 &&
                                        sortListResponse.code() <= 404 ||
                                        sortListResponse.code() == 422) {

                                    // This branch is reached for 401 through 404 or 422, because
                                    // && binds tighter than ||. For example, 403 and 422 land
                                    // here, while 400 and 405 fall to the last else.
                                    try {
                                        // The server's JSON error body is parsed for its message.
                                        // An unreadable or non-JSON body throws inside the try. An
                                        // empty body makes Gson return null, so getMessage throws
                                        // instead. Both cases end in the catch and the generic
                                        // server message.
                                        ErrorMessageResponse errorMessageResponse = gson.fromJson(sortListResponse.errorBody().string(),
                                                ErrorMessageResponse.class);
                                        sortingListener.onError(errorMessageResponse.getMessage());

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        sortingListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                                    }

                                } else if (sortListResponse.code() == 503
                                        || sortListResponse.code() == 500) {

                                    // For 500 and 503 the error body is not read; a fixed server
                                    // error message is sent.
                                    sortingListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                                }else {
                                    // Every other status, such as 400, 405 or a redirect, gets the
                                    // data-could-not-be-fetched message.
                                    sortingListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // Each listed exception type gets its own message. These are
                                // distinct classes, so the order of the checks does not change the
                                // outcome.
                                if (e instanceof HttpException) {

                                    sortingListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);


                                }else if(e instanceof UnknownHostException) {
                                    sortingListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                                }
                                else if(e instanceof SocketTimeoutException) {
                                    sortingListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                                }
                                else if(e instanceof ConnectException) {
                                    sortingListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                                }

                                else {
                                    // Any throwable not matched above falls back to the internal
                                    // server error message.
                                    sortingListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }

                        }
                );

    }
}
