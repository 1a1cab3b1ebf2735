/*
 * Sends a phone number to the forgot-password OTP endpoint and turns every outcome into an
 * NtcPhoneNumberResponse delivered through a fresh MutableLiveData. The request runs on the IO
 * scheduler and results are observed on the main thread. Success and already-registered codes use
 * the parsed body, other HTTP codes are parsed from the error body with Gson, and transport
 * failures get a local code and a message chosen by exception type.
 */
package com.caltelix.movienmasti.ntc.forgetpassword;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ntc.NtcPhoneNumberResponse;
import com.caltelix.movienmasti.ntc.NtcApiInterface;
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
import retrofit2.Retrofit;

import timber.log.Timber;

public class NtcForgotPasswordWithNumberDataModel {
    private static int objCount = 0;
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static NtcForgotPasswordWithNumberDataModel ntcLoginWithNumberDataModel = null;
    final String TAG = NtcForgotPasswordWithNumberDataModel.class.getSimpleName();
    /**
     * Rebuilt on every request from the current ApiManager adapter.
     */
    private NtcApiInterface ntcApiInterface;

    public static NtcForgotPasswordWithNumberDataModel getInstance() {
        if (ntcLoginWithNumberDataModel == null) {
            ntcLoginWithNumberDataModel = new NtcForgotPasswordWithNumberDataModel();
        }
        return ntcLoginWithNumberDataModel;
    }

    private NtcForgotPasswordWithNumberDataModel() {

    }

    /**
     * Returns at once with an empty LiveData; its value is set later, once per call, by onNext or
     * onError.
     */
    public LiveData<NtcPhoneNumberResponse> sendNtcPhoneNumberForOTPToForgotPassword(String ntcPhoneNumber) {
        Retrofit retrofit = ApiManager.getAdapter();
        final MutableLiveData<NtcPhoneNumberResponse> ldNTCGoneResponse = new MutableLiveData<>();
        ntcApiInterface = retrofit.create(NtcApiInterface.class);

        ntcApiInterface.sendNtcPhoneNumberForOTPToForgotPassword(ntcPhoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NtcPhoneNumberResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NtcPhoneNumberResponse> ntcPhoneNumberResponseResponse) {
                        Gson gson = new Gson();
                        NtcPhoneNumberResponse generator = null;
                        Timber.d("responsebody" + ntcPhoneNumberResponseResponse.body());
                        Timber.e(TAG, "onNext: ");
                        // Both the success code and the already-registered code take the parsed
                        // body and stamp the numeric code onto it as a string, so observers branch
                        // on responseCode.
                        if (ntcPhoneNumberResponseResponse.code() == LinkConfig.CODE_SUCCESS) {
                            generator = ntcPhoneNumberResponseResponse.body();
                            generator.setResponseCode(String.valueOf(ntcPhoneNumberResponseResponse.code()));
                        } else if (ntcPhoneNumberResponseResponse.code() == LinkConfig.CODE_ALREADY_REGISTER) {
                            generator = ntcPhoneNumberResponseResponse.body();
                            generator.setResponseCode(String.valueOf(ntcPhoneNumberResponseResponse.code()));

                        } else {
                            // For any other code the body is not used, so the server's error JSON
                            // is parsed instead; if reading or parsing throws, generator stays
                            // null and observers receive null.
                            try {
                                generator = gson.fromJson(ntcPhoneNumberResponseResponse.errorBody().string(), NtcPhoneNumberResponse.class);
                                generator.setResponseCode(String.valueOf(ntcPhoneNumberResponseResponse.code()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        // setValue must run on the main thread, which
                        // observeOn(AndroidSchedulers.mainThread()) provides here.
                        ldNTCGoneResponse.setValue(generator);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Local failures get the literal code SelfErrorCode so observers can tell
                        // them apart from server codes.
                        NtcPhoneNumberResponse responseNTC = new NtcPhoneNumberResponse();
                        responseNTC.setResponseCode("SelfErrorCode");
                        e.printStackTrace();
                        // Each branch maps one exception type to a LinkConfig message, for example
                        // a failed DNS lookup raises UnknownHostException and yields
                        // ERROR_UNKNOWN_HOST_EXCEPTION; anything unmatched falls to the
                        // internal-server message.
                        if (e instanceof HttpException) {
                            responseNTC.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            responseNTC.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            responseNTC.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            responseNTC.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            responseNTC.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        ldNTCGoneResponse.setValue(responseNTC);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return ldNTCGoneResponse;

    }


}
