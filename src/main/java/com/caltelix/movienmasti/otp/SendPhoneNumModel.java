/*
 * Posts a phone number to the login endpoint and reports the outcome to its listener as either a
 * Register object or an error message. The call runs on the io scheduler and results are observed
 * on the main thread. Non-success statuses come through onNext as Response objects and are sorted
 * by code. Connection problems come through onError and are sorted by exception type.
 */
package com.caltelix.movienmasti.otp;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.register.Register;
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

public class SendPhoneNumModel implements OtpApiInterface.SendPhoneNumInteractor {

    OtpApiInterface.SendPhoneNumListener sendPhoneNumListener;

    public SendPhoneNumModel(OtpApiInterface.SendPhoneNumListener sendPhoneNumListener) {
        this.sendPhoneNumListener = sendPhoneNumListener;
    }

    @Override
    public void sendNumber(String phone) {
        ApiManager.getAdapter().create(OtpApiInterface.class).sendPhoneNumber(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                unsubscribeOn(Schedulers.io()).
                subscribe(new Observer<Response<Register>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Register> response) {
                        Gson gson=new Gson();
                        if(response.code()== LinkConfig.CODE_SUCCESS){
                            // Even with the success code, a false status flag means the server
                            // refused the number; its message is passed to onError rather than
                            // response.
                            if (response.body().getStatus()) {
                                sendPhoneNumListener.response(response.body());
                            }
                            else {
                                sendPhoneNumListener.onError(response.body().getMessage());
                            }
                        }
                        else if(response.code()>=401 && response.code()<=404 || response.code()==422){
                            // Covers 401 through 404 and 422, since && groups before ||; for
                            // example, 403 lands here. The error body's message is shown, or the
                            // generic server error if the body cannot be read or parsed.
                            try {
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);
                                sendPhoneNumListener.onError(errorMessageResponse.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                sendPhoneNumListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        }
                        else if (response.code()==503 || response.code()==500){
                            // 500 and 503 report a generic server error without reading the body.
                            sendPhoneNumListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        else {
                            // All remaining codes, such as 400 or 502, report that the data could
                            // not be fetched.
                            sendPhoneNumListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Exception types are checked in this order; anything else becomes the
                        // generic server error.
                        if (e instanceof HttpException) {
                            sendPhoneNumListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            sendPhoneNumListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            sendPhoneNumListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            sendPhoneNumListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            sendPhoneNumListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    }
