/*
 * Fetches a list of single news entries for a URL and vendor, and reports the outcome to the
 * listener given to the constructor. The request runs on the IO scheduler and its result is
 * delivered on the Android main thread. onNext sorts responses by status code. A success passes
 * the list body on, 401 to 404 and 422 pass the server's error message, and 500, 503 and all other
 * codes pass fixed LinkConfig messages. Transport failures reach onError and are mapped to a
 * message by exception type.
 */
package com.caltelix.movienmasti.onlinenews.single;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.news.NewsSingle;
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

public class OnlineNewsSingleModel implements OnlineNewsApiInterface.OnlineNewsSingleInteractor {

    /**
     * The listener receives either takeOnlineNewsSingle or onError for each response, on the main
     * thread.
     */
    private OnlineNewsApiInterface.OnlineNewsSingleListener onlineNewsSingleListener;

    public OnlineNewsSingleModel(OnlineNewsApiInterface.OnlineNewsSingleListener onlineNewsSingleListener) {
        this.onlineNewsSingleListener = onlineNewsSingleListener;
    }

    @Override
    public void askOnlineNewsSingle(String url, String vendor) {
        // url and vendor are passed to the API method unchanged. The response wraps a list rather
        // than a single object.
        ApiManager.getAdapter().create(OnlineNewsApiInterface.class)
                .getOnlineNewsSingleList(url, vendor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<List<NewsSingle>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<NewsSingle>> responseData) {

                        Gson gson = new Gson();
                        if (responseData.code() == LinkConfig.CODE_SUCCESS) {
                            onlineNewsSingleListener.takeOnlineNewsSingle(responseData.body());
                        } else if (responseData.code() >= 401 && responseData.code() <= 404 || responseData.code() == 422) {
                            try {
                                // Reading or parsing the error body can fail, or the parse can
                                // give null. All of these end in the catch, which still sends a
                                // message.
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(responseData.errorBody().string(), ErrorMessageResponse.class);
                                onlineNewsSingleListener.onError(errorMessageResponse.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                onlineNewsSingleListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (responseData.code() == 503 ||
                                responseData.code() == 500) {
                            onlineNewsSingleListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            // Catches every other code, for example 400 or 502.
                            onlineNewsSingleListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The checked exception types do not inherit from one another, so at most
                        // one branch applies. Any other throwable gets the internal server
                        // message.
                        if (e instanceof HttpException) {
                            onlineNewsSingleListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            onlineNewsSingleListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            onlineNewsSingleListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            onlineNewsSingleListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            onlineNewsSingleListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
