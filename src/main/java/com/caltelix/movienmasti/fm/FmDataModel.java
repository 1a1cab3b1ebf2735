/*
 * Fetches the FM station list over the network and exposes the result as LiveData. getFmData
 * starts a Retrofit call on the io scheduler and switches back to the main thread. It turns either
 * the HTTP response or a thrown error into one FmResponseData and sets it on a new
 * MutableLiveData. getInstance creates one shared instance on first use; it keeps no request
 * state, so calls do not affect each other.
 */
package com.caltelix.movienmasti.fm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caltelix.movienmasti.apimanager.ApiManager;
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

public class FmDataModel {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static FmDataModel fmDataModel;

    public static FmDataModel getInstance() {
        if (fmDataModel == null) {
            fmDataModel = new FmDataModel();
        }
        return fmDataModel;
    }


    /**
     * Returns at once with an empty LiveData. Its single value arrives later, when the request
     * ends. Each call sends a new request and returns a new LiveData.
     */
    public LiveData<FmResponseData> getFmData() {

        final MutableLiveData<FmResponseData> fmResponseData = new MutableLiveData<>();

        // observeOn the main thread is needed because setValue below may only be called on the
        // main thread.
        ApiManager.getFMAdapter().create(FmApiInterface.class).getFmData()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).
                subscribe(new Observer<Response<FmData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(Response<FmData> fmDataResponse) {

                        FmResponseData responseData = null;

                        // A success code with a null body leaves responseData null, so observers
                        // receive null and must check for it.
                        if (fmDataResponse.code() == LinkConfig.CODE_SUCCESS) {

                            if (fmDataResponse.body() != null) {
                                responseData = new FmResponseData();
                                responseData.setResponseCode(LinkConfig.CODE_SUCCESS);
                                responseData.setFmData(fmDataResponse.body());

                            }

                        } else {

                            try {

                                // For a non-success code, only the code and error text are set;
                                // fmData stays null.
                                responseData = new FmResponseData();
                                responseData.setResponseCode(fmDataResponse.code());
                                // The error text comes from a "message" response header and is
                                // null when that header is absent.
                                responseData.setErrorMessage(fmDataResponse.headers().get("message"));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        fmResponseData.setValue(responseData);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        FmResponseData responseData = new FmResponseData();
                        // Thrown errors get the fixed code 420 in place of a server status code.
                        responseData.setResponseCode(420);
                        throwable.printStackTrace();

                        // The checks run in this order and the first match picks the message. Any
                        // other throwable gets the internal-server text.
                        if (throwable instanceof HttpException) {
                            responseData.setErrorMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (throwable instanceof UnknownHostException) {
                            responseData.setErrorMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (throwable instanceof SocketTimeoutException) {
                            responseData.setErrorMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (throwable instanceof ConnectException) {
                            responseData.setErrorMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            responseData.setErrorMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }

                        fmResponseData.setValue(responseData);
                    }

                    @Override
                    public void onComplete() {

                    }


                });

        return fmResponseData;

    }

}
