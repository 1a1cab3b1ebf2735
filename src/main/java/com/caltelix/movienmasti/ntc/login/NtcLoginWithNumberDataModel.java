/*
 * Sends a phone number to the NTC OTP endpoint and hands back the outcome as LiveData. One shared
 * instance, created lazily by getInstance, builds a Retrofit service on each call. The request
 * runs on the IO scheduler and is delivered on the main thread, where onNext or onError fills the
 * returned LiveData. HTTP replies of any status arrive in onNext and keep their status as text in
 * responseCode. Thrown failures arrive in onError and get a fixed text code plus a LinkConfig
 * error string.
 */
package com.caltelix.movienmasti.ntc.login;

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

public class NtcLoginWithNumberDataModel {



    final String TAG = NtcLoginWithNumberDataModel.class.getSimpleName() ;

    private NtcApiInterface ntcApiInterface  ;
    private static NtcLoginWithNumberDataModel ntcLoginWithNumberDataModel ;

    private static int objCount = 0 ;

    private  NtcLoginWithNumberDataModel(){ }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static NtcLoginWithNumberDataModel getInstance() {

        if (ntcLoginWithNumberDataModel == null) {

            ntcLoginWithNumberDataModel = new NtcLoginWithNumberDataModel();

        }
        return ntcLoginWithNumberDataModel;
    }



    /**
     * Returns at once with an empty LiveData whose value is set later. observeOn moves delivery to
     * the main thread, which is where setValue must run. Each call makes a new LiveData, so
     * observers of an earlier call never see this call's result.
     */
    public LiveData<NtcPhoneNumberResponse> sendNtcPhoneNumberForOTP(String phone){

        Retrofit retrofit = ApiManager.getAdapter();

        MutableLiveData<NtcPhoneNumberResponse> ntcPhoneNumberResponseLiveData = new MutableLiveData<>();

        // The service is recreated on every call and overwrites the field, so it only ever holds
        // the most recent one.
        ntcApiInterface = retrofit.create(NtcApiInterface.class);

        ntcApiInterface.sendNtcPhoneNumberForOTP(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NtcPhoneNumberResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(Response<NtcPhoneNumberResponse> response) {

                        Gson gson = new Gson();
                        Timber.d("responsebody" + response.body());


                        Timber.e(TAG, "onNext: ");


                        NtcPhoneNumberResponse ntcPhoneNumberResponse = null;

                        // The success code and both already-registered codes are handled alike:
                        // the parsed body is used and the status is stored through String.valueOf,
                        // so a status such as 409 becomes "409".
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            ntcPhoneNumberResponse = response.body();
                            ntcPhoneNumberResponse.setResponseCode(String.valueOf(response.code()));
                        }
                        else if (response.code() == LinkConfig.CODE_ALREADY_REGISTER) {
                            ntcPhoneNumberResponse = response.body();
                            ntcPhoneNumberResponse.setResponseCode(String.valueOf(response.code()));
                        }
                        else if (response.code() == LinkConfig.CODE_ALREADY_REGISTER_NTC_NUMBER_IN_NETTV) {
                            ntcPhoneNumberResponse = response.body();
                            ntcPhoneNumberResponse.setResponseCode(String.valueOf(response.code()));
                        }
                        else{



                            // Any other status is read from the error body and parsed into the
                            // same response type. If reading or parsing fails, the exception is
                            // only printed and the variable keeps its null, which is then posted.
                            try {

                                String errorBody = response.errorBody().string();
                                ntcPhoneNumberResponse = gson.fromJson(errorBody, NtcPhoneNumberResponse.class);
                                ntcPhoneNumberResponse.setResponseCode(String.valueOf(response.code()));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                        // Posts whatever the branch above left, including null, on the main
                        // thread.
                        ntcPhoneNumberResponseLiveData.setValue(ntcPhoneNumberResponse);




                    }

                    // Receives failures thrown by the call itself, such as network errors, none of
                    // which carry an HTTP status.
                    @Override
                    public void onError(Throwable e) {


                        NtcPhoneNumberResponse ntcPhoneNumberResponse = new NtcPhoneNumberResponse() ;
                        // This text code is not a number, unlike every code set in onNext, which
                        // lets observers tell a local failure from a server reply.
                        ntcPhoneNumberResponse.setResponseCode("SelfErrorCode");

                        e.printStackTrace();

                        // These exception types do not inherit from one another, so the order of
                        // checks does not change the result. Anything unmatched falls back to the
                        // internal-server error string.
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
