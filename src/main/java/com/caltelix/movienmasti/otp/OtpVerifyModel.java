/*
 * Submits the phone number, code and names to the verify endpoint and reports the outcome to its
 * listener. The request runs on the io scheduler and callbacks arrive on the main thread. Even
 * with the success code, the body's status flag must be true before the Login reaches response. A
 * false flag, an error status or a network failure each become an onError message.
 */
package com.caltelix.movienmasti.otp;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.login.Login;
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

public class OtpVerifyModel implements OtpApiInterface.OtpVerifyInteractor {

    OtpApiInterface.OtpVerifyListener otpListener;

    public OtpVerifyModel(OtpApiInterface.OtpVerifyListener otpListener) {
        this.otpListener=otpListener;
    }

    @Override
    public void sendNumber(String phone, String otp, String fname, String lname) {
        ApiManager.getAdapter().create(OtpApiInterface.class).verifyOtp(phone,otp,fname,lname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                unsubscribeOn(Schedulers.io()).
                subscribe(new Observer<Response<Login>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Login> response) {
                        Gson gson=new Gson();
                        if(response.code()== LinkConfig.CODE_SUCCESS){
                            // A success code can still carry a refused verification: when
                            // getStatus is false, the body's own message goes to onError instead
                            // of response.
                            if (response.body().getStatus()) {
                                otpListener.response(response.body());
                            } else {
                                otpListener.onError(response.body().getMessage());
                            }

                        }
                        else if(response.code()>=401 && response.code()<=404 || response.code()==422){
                            // Status 401 to 404, or 422, since && binds before ||: the error body
                            // is parsed as ErrorMessageResponse. If reading or parsing throws, the
                            // generic server error is sent instead.
                            try {
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);
                                otpListener.onError(errorMessageResponse.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                otpListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        }
                        else if (response.code()==503 || response.code()==500){
                            // 500 and 503 skip the body and report a generic server error.
                            otpListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        else {
                            // Any other status, for example 400 or 502, reports that the data
                            // could not be fetched.
                            otpListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failures that happen before a response exists are matched by type in
                        // this order; unmatched types are reported as a server error.
                        if (e instanceof HttpException) {
                            otpListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            otpListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            otpListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            otpListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            otpListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    }
