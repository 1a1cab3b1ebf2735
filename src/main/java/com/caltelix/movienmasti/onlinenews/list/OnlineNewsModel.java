/*
 * Fetches one page of online news through the Retrofit API and reports the result to a listener as
 * either news data or an error message string. getOnlineNewsDataFromModel builds the service from
 * ApiManager's adapter, runs the request on the IO scheduler and delivers callbacks on the Android
 * main thread, so the listener may update views. HTTP statuses reaching onNext are sorted into
 * success, server-supplied messages, server errors and a generic failure. Transport failures
 * reaching onError are mapped by exception type to fixed LinkConfig messages.
 */
package com.caltelix.movienmasti.onlinenews.list;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.news.NewsData;
import com.caltelix.movienmasti.onlinenews.OnlineNewsApiInterface;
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

public class OnlineNewsModel implements OnlineNewsApiInterface.OnlineNewsInteractor {

    /**
     * Receives every result. It is set once in the constructor.
     */
    OnlineNewsApiInterface.OnlineNewsListener onlineNewsListener;
    private static final String TAG = "PublicAwarenessModel";

    public OnlineNewsModel(OnlineNewsApiInterface.OnlineNewsListener onlineNewsListener) {
        this.onlineNewsListener = onlineNewsListener;
    }

    @Override
    public void getOnlineNewsDataFromModel(String api_key, int pageNo) {
        // A new service proxy is created on each call from the shared adapter.
        OnlineNewsApiInterface onlineNewsApiInterface = ApiManager.getAdapter().create(OnlineNewsApiInterface.class);
        // subscribeOn runs the network call on an IO thread, and observeOn moves onNext and
        // onError to the main thread.
        onlineNewsApiInterface.getOnlineNewsData(api_key, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NewsData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<NewsData> value) {
                        String errorMsg = "";
                        Gson gson = new Gson();

                        // Non-success statuses also arrive in onNext, because the service emits a
                        // Response wrapper. Only transport and conversion failures reach onError.
                        if (value.code() == LinkConfig.CODE_SUCCESS) {
                            onlineNewsListener.takeOnlineNewsDataToView(value.body());
                        } else if (value.code() >= 401 && value.code() <= 404 || value.code() == 422) {
                            try {
                                // The error body is parsed as JSON into ErrorMessageResponse and
                                // its message is forwarded. Any failure while reading or parsing
                                // falls back to the internal-server message.
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(value.errorBody().string(), ErrorMessageResponse.class);
                                errorMsg = errorMessageResponse.getMessage();
                                onlineNewsListener.onError(errorMsg);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onlineNewsListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (value.code() == 503|| value.code() == 500) {
                            onlineNewsListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            onlineNewsListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The checks run in order, so the first matching type picks the message.
                        // Anything unmatched gets the internal-server message.
                        if (e instanceof HttpException) {
                            onlineNewsListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            onlineNewsListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            onlineNewsListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        }else if (e instanceof ConnectException) {
                            onlineNewsListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            onlineNewsListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
