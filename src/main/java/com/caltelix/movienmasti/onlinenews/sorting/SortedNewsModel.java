/*
 * Fetches a page of news filtered by a sort key and a category list, and turns the outcome into a
 * single listener call: takeSortedNews with the body on success, or onError with a message. The
 * HTTP call runs on the io scheduler and results are delivered on the Android main thread.
 * Non-success status codes arrive in onNext as Response objects and are sorted by code, while
 * network failures arrive in onError and are sorted by exception type.
 */
package com.caltelix.movienmasti.onlinenews.sorting;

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
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

public class SortedNewsModel implements OnlineNewsApiInterface.SortedOnlineNewsInteractor {
    OnlineNewsApiInterface.SortedOnlineNewsListener sortedOnlineNewsListener;

    public SortedNewsModel(OnlineNewsApiInterface.SortedOnlineNewsListener sortedOnlineNewsListener) {
        this.sortedOnlineNewsListener=sortedOnlineNewsListener;
    }

    @Override
    public void getSortedNews(String sort, List<String> category, int page) {
        // The Retrofit service is built on each call; subscribeOn moves the request off the
        // caller's thread, and observeOn runs the listener callbacks on the main thread, where
        // views may be updated.
        ApiManager.getAdapter().create(OnlineNewsApiInterface.class).getSortedOnlineNewsData(sort,category,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                unsubscribeOn(Schedulers.io()).
                subscribe(new Observer<Response<NewsData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NewsData> newsDataResponse) {
                        Gson gson=new Gson();
                        // Only the exact success code passes the body on; every other status,
                        // including other 2xx codes, falls into the branches below.
                        if(newsDataResponse.code()== LinkConfig.CODE_SUCCESS){
                            sortedOnlineNewsListener.takeSortedNews(newsDataResponse.body());

                        }
                        else if(newsDataResponse.code()>=401 && newsDataResponse.code()<=404 || newsDataResponse.code()==422){
                            // Because && binds tighter than ||, this branch covers 401 to 404 plus
                            // 422; for example, 422 lands here while 400 and 405 fall through to
                            // the final else. The server's error body is parsed as
                            // ErrorMessageResponse and its message is shown, and a read or parse
                            // failure reports the generic server error instead.
                            try {
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(newsDataResponse.errorBody().string(), ErrorMessageResponse.class);
                                sortedOnlineNewsListener.onError(errorMessageResponse.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                sortedOnlineNewsListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        }
                        else if (newsDataResponse.code()==503 || newsDataResponse.code()==500){
                            // 500 and 503 get the generic server message without reading the body.
                            sortedOnlineNewsListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        else {
                            // Every other code, such as 400, 405 or 502, reports that the data
                            // could not be fetched.
                            sortedOnlineNewsListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport failures are mapped to fixed messages by exception type,
                        // checked in this order; anything unmatched is reported as a server error.
                        if (e instanceof HttpException) {
                            sortedOnlineNewsListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            sortedOnlineNewsListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            sortedOnlineNewsListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            sortedOnlineNewsListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            sortedOnlineNewsListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
