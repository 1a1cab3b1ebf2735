/*
 * Fetches one page of news for a category and reports the outcome to the listener given to the
 * constructor, which is the only state the class keeps. The request runs on the IO scheduler and
 * its result is delivered on the Android main thread, so the listener can update views directly.
 * onNext sorts HTTP responses by status code. A success passes the body on, and an error passes
 * either the server's message or a fixed LinkConfig message. Transport failures arrive in onError
 * instead and are turned into a message by exception type.
 */
package com.caltelix.movienmasti.onlinenews.pagination.without_vendor;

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

public class NewsPaginationModel implements OnlineNewsApiInterface.NewsPaginationInteractor {


    /**
     * Each request ends in a call to takePaginatedNews or onError on this listener, always on the
     * main thread.
     */
    OnlineNewsApiInterface.NewsPaginationListener newsPaginationListener;

    public NewsPaginationModel(OnlineNewsApiInterface.NewsPaginationListener newsPaginationListener) {
        this.newsPaginationListener = newsPaginationListener;
    }

    @Override
    public void getPaginatedNews(String category, int page) {
        // subscribeOn keeps the network call off the UI thread. observeOn moves every callback
        // below onto the main thread.
        ApiManager.getAdapter().create(OnlineNewsApiInterface.class)
                .getOnlineNewsData(category, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NewsData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NewsData> responseData) {

                        Gson gson = new Gson();
                        if (responseData.code() == LinkConfig.CODE_SUCCESS) {
                            newsPaginationListener.takePaginatedNews(responseData.body());
                        } else if (responseData.code() >= 401 && responseData.code() <= 404 || responseData.code() == 422) {
                            try {
                                // A failure to read the error body, to parse it as JSON, or a null
                                // parse result ends in the catch below, so the listener still gets
                                // a message.
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(responseData.errorBody().string(), ErrorMessageResponse.class);
                                newsPaginationListener.onError(errorMessageResponse.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                newsPaginationListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (responseData.code() == 503 ||
                                responseData.code() == 500) {
                            newsPaginationListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            // Every code not matched above lands here, for example 400, 405 or
                            // 502.
                            newsPaginationListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The four exception types do not extend one another, so at most one
                        // branch matches. Anything else, such as a conversion failure, gets the
                        // internal server message.
                        if (e instanceof HttpException) {
                            newsPaginationListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            newsPaginationListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            newsPaginationListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            newsPaginationListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            newsPaginationListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
