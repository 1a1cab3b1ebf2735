/*
 * Sends an OTP code with its phone number for verification and returns the outcome as LiveData.
 * One shared instance, created lazily by getInstance, builds a Retrofit service on each call. The
 * request runs on the IO scheduler and results are handled on the main thread. In onNext, any
 * status other than success gets a parsed or freshly built response that carries the status as
 * text. Where no body is parsed, it also carries a LinkConfig error string. Thrown failures in
 * onError get a fixed text code instead.
 */
package com.caltelix.movienmasti.ntc.otp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ntc.NtcOTP;
import com.caltelix.movienmasti.entity.ntc.NtcOTPSuccessResponse;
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

public class NtcOTPDataModel {

    final String TAG = NtcOTPDataModel.class.getSimpleName() ;

    private NtcApiInterface ntcApiInterface  ;
    /**
     * Holds the single instance handed out by getInstance, created on the first call.
     */
    private static NtcOTPDataModel ntcLoginWithNumberDataModel ;
    private static int objCount = 0 ;

    private  NtcOTPDataModel(){ }

    public static NtcOTPDataModel getInstance() {

        if (ntcLoginWithNumberDataModel == null) {

            ntcLoginWithNumberDataModel = new NtcOTPDataModel();

        }
        return ntcLoginWithNumberDataModel;
    }



    /**
     * Passes the code first and the phone second to verifyNtcOTP. Returns a new, empty LiveData at
     * once, which is filled later on the main thread, where setValue must be called.
     */
    public LiveData<NtcOTPSuccessResponse> sendNtcPhoneNumberForOTP(NtcOTP ntcOTP){

        Retrofit retrofit = ApiManager.getAdapter();

        MutableLiveData<NtcOTPSuccessResponse> ntcPhoneNumberResponseLiveData = new MutableLiveData<>();

        ntcApiInterface = retrofit.create(NtcApiInterface.class);

        ntcApiInterface.verifyNtcOTP(ntcOTP.getCode(), ntcOTP.getPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NtcOTPSuccessResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(Response<NtcOTPSuccessResponse> response) {

                        Gson gson = new Gson();
                        Timber.d("responsebody" + response.body());


                        Timber.e(TAG, "onNext: ");


                        NtcOTPSuccessResponse ntcPhoneNumberResponse = null;

                        // Only the success code uses the response body. All other statuses build
                        // the value from the error body or from scratch.
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            ntcPhoneNumberResponse = response.body();
                            ntcPhoneNumberResponse.setResponseCode(String.valueOf(response.code()));
                        }
                        else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {

                            // The error body is parsed into the success type and stamped with the
                            // status as text, so 422 becomes "422".
                            try {
                                String errorBody = response.errorBody().string();


                                ntcPhoneNumberResponse = gson.fromJson(errorBody, NtcOTPSuccessResponse.class);
                                ntcPhoneNumberResponse.setResponseCode(String.valueOf(response.code()));


                            } catch (Exception e) {
                                // Reading or parsing may fail, or parsing may yield null so the
                                // stamp throws. In either case a fresh response with the status
                                // and the internal-server error string takes its place, so this
                                // branch never posts null.
                                e.printStackTrace();
                                ntcPhoneNumberResponse = new NtcOTPSuccessResponse();
                                ntcPhoneNumberResponse.setResponseCode(String.valueOf(response.code()));
                                ntcPhoneNumberResponse.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        }
                        else if (response.code() == 503 || response.code() == 500) {
                            ntcPhoneNumberResponse = new NtcOTPSuccessResponse();
                            ntcPhoneNumberResponse.setResponseCode(String.valueOf(response.code()));
                            ntcPhoneNumberResponse.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        }
                        else{
                            try {
                                ntcPhoneNumberResponse = new NtcOTPSuccessResponse();
                                ntcPhoneNumberResponse.setResponseCode(String.valueOf(response.code()));
                                ntcPhoneNumberResponse.setError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                        // Every non-success branch above leaves a non-null value here, and it is
                        // posted on the main thread.
                        ntcPhoneNumberResponseLiveData.setValue(ntcPhoneNumberResponse);




                    }

                    // Handles thrown failures such as network errors, which carry no status. They
                    // are marked with a text code that no numeric status can produce. The
                    // exception types are unrelated, so the order of checks does not change which
                    // error string is chosen.
                    @Override
                    public void onError(Throwable e) {


                        NtcOTPSuccessResponse ntcPhoneNumberResponse = new NtcOTPSuccessResponse() ;
                        ntcPhoneNumberResponse.setResponseCode("SelfErrorCode");

                        e.printStackTrace();

                        if (e instanceof HttpException) {

                            ntcPhoneNumberResponse.setError(LinkConfig.ERROR_HTTP_EXCEPTION);

                        } else if (e instanceof UnknownHostException) {
                            ntcPhoneNumberResponse.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);

                        } else if (e instanceof SocketTimeoutException) {

                            ntcPhoneNumberResponse.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                        } else if (e instanceof ConnectException) {
                            ntcPhoneNumberResponse.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);

                        } else {

                            ntcPhoneNumberResponse.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        }

                        ntcPhoneNumberResponseLiveData.setValue(ntcPhoneNumberResponse);

                    }

                    @Override
                    public void onComplete() {



                    }
                });


        return ntcPhoneNumberResponseLiveData ;

    }


}
