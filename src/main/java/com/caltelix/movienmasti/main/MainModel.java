/*
 * Fetches the featured banner on an IO thread, delivers the result on the Android main thread, and
 * maps each status code or network failure to a listener call. MainPresenterImpl creates this
 * model with itself as the listener, so takeMainBannerData and onError return to the presenter.
 * Each askMainBannerData call builds a new service proxy and subscription, and no state is kept
 * between requests.
 */
package com.caltelix.movienmasti.main;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.main.MainBanner;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

public class MainModel implements MainApiInterface.MainInteractor {

    /**
     * Set once at construction; receives one callback per response or failure.
     */
    private MainApiInterface.MainListener mainListener;

    MainModel(MainApiInterface.MainListener mainListener){
        this.mainListener = mainListener;
    }

    @Override
    public void askMainBannerData(String token) {
        // The proxy takes its base URL and client from the adapter ApiManager returns.
        MainApiInterface apiCall = ApiManager.getAdapter().create(MainApiInterface.class);
        Observable<Response<MainBanner>> response =
                apiCall.getMainBannerUrl(token);
        // The network call runs on IO and is observed on the main thread, so listener callbacks
        // may touch views; disposal runs on IO.
        response.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                unsubscribeOn(Schedulers.io()).
                subscribe(new Observer<Response<MainBanner>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final Response<MainBanner> mainBannerResponse) {
                        Gson gson =  new Gson();
                        // The body is handed on as-is and may be null.
                        if (mainBannerResponse.code() == LinkConfig.CODE_SUCCESS){
                            mainListener.takeMainBannerData(mainBannerResponse.body());
                        }
                        else if ((mainBannerResponse.code() >= 401
                                && mainBannerResponse.code() <= 404)
                                || mainBannerResponse.code() == 422){

                            try {
                                ErrorMessageResponse errorMessageResponse =
                                        gson.fromJson(mainBannerResponse.errorBody().string(), ErrorMessageResponse.class);
                                mainListener.onError(errorMessageResponse.getMessage());
                            }catch (Exception e){
                                e.printStackTrace();
                                mainListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        }
                        else if(mainBannerResponse.code() == 503
                                || mainBannerResponse.code() == 500){
                            mainListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        else{
                            mainListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            mainListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            mainListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            mainListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            mainListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            mainListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
