/*
 * Sends the OTP request for each of two purchase flows through Retrofit and reports the outcome as
 * a single LiveData value. Each method builds the API service from ApiManager's adapter, runs the
 * call on the IO scheduler and delivers the result on the main thread. It then turns every outcome
 * into an NtcPhoneNumberResponse. A success status uses the parsed body, any other status parses
 * the error body as JSON into the same class, and a transport failure yields a locally built
 * object. One lazily created instance is shared through getInstance, and its packageApiInterface
 * field is rebuilt on every request.
 */
package com.caltelix.movienmasti.packages.purchase.otp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ntc.NtcPhoneNumberResponse;
import com.caltelix.movienmasti.packages.purchase.PackageApiInterface;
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

public class NtcPackageOtpDataModel {
    final String TAG = NtcPackageOtpDataModel.class.getSimpleName();

    private static int objCount = 0;
    /**
     * Holds the shared instance; it is null until getInstance runs for the first time.
     */
    private static NtcPackageOtpDataModel ntcPackageOtpDataModel = null;
    /**
     * Overwritten by each request method before use, so no call depends on a service built by an
     * earlier call.
     */
    private PackageApiInterface packageApiInterface;

    private NtcPackageOtpDataModel() {
    }

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static NtcPackageOtpDataModel getInstance() {
        if (ntcPackageOtpDataModel == null) {
            ntcPackageOtpDataModel = new NtcPackageOtpDataModel();
        }
        return ntcPackageOtpDataModel;
    }


    /**
     * Returns a new LiveData at once, before the network call finishes; it receives one value when
     * the call ends, which may be null if an error body cannot be read. Arguments reach the
     * endpoint in the order they are declared here.
     */
    public LiveData<NtcPhoneNumberResponse> sendKoseliNtcOtp(
            final String token, final int productId, final String phone, final String timeSpan, final String duration,
            final String productType, final String email) {


        final Retrofit retrofit = ApiManager.getAdapter();
        final MutableLiveData<NtcPhoneNumberResponse> ntcPhoneNumberResponseMutableLiveData = new MutableLiveData<>();

        // Retrofit generates the service implementation from the interface; doing it per call
        // keeps each request independent of the shared field's earlier state.
        packageApiInterface = retrofit.create(PackageApiInterface.class);

        // subscribeOn keeps the network work off the main thread, and observeOn is required
        // because LiveData.setValue must run on the main thread.
        packageApiInterface.sendKoseliNtcOtp(token, productId, phone, timeSpan, duration, productType, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NtcPhoneNumberResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The observable emits the whole Response, so server replies with any status
                    // code arrive here rather than in onError.
                    @Override
                    public void onNext(Response<NtcPhoneNumberResponse> ntcPhoneNumberResponse) {
                        // Stays null if reading or parsing the error body fails, and that null is
                        // what observers then receive.
                        NtcPhoneNumberResponse ntcPhoneNumberResponseBody = null;

                        Gson gson = new Gson();

                        Timber.d("responsebody" + ntcPhoneNumberResponse.body());
                        Timber.e(TAG, "onNext: ");
                        // Only an exact match with CODE_SUCCESS uses body(); every other status,
                        // including other 2xx codes, takes the error-body path.
                        if (ntcPhoneNumberResponse.code() == LinkConfig.CODE_SUCCESS) {
                            ntcPhoneNumberResponseBody = ntcPhoneNumberResponse.body();
                            // Stores the numeric status as a string so observers can check the
                            // outcome from the same field used for errors.
                            ntcPhoneNumberResponseBody.setResponseCode(String.valueOf(ntcPhoneNumberResponse.code()));
                        } else {
                            //code other than success
                            try {
                                // Error replies are expected to be JSON shaped like a normal
                                // response, so the server's own error fields are filled in.
                                // Malformed JSON or an unreadable body ends in the catch below.
                                ntcPhoneNumberResponseBody = gson.fromJson(ntcPhoneNumberResponse.errorBody().string(), NtcPhoneNumberResponse.class);
                                // For example, a reply with status 400 ends up with responseCode
                                // "400".
                                ntcPhoneNumberResponseBody.setResponseCode(String.valueOf(ntcPhoneNumberResponse.code()));
                                ntcPhoneNumberResponseBody.setError(ntcPhoneNumberResponseBody.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs on the main thread because of observeOn, so setValue delivers
                        // straight to active observers.
                        ntcPhoneNumberResponseMutableLiveData.setValue(ntcPhoneNumberResponseBody);

                    }

                    @Override
                    public void onError(Throwable e) {
                        NtcPhoneNumberResponse ntcPhoneNumberResponse = new NtcPhoneNumberResponse();
                        // Observers can tell a locally built failure apart from any server status
                        // by this marker.
                        ntcPhoneNumberResponse.setResponseCode("SelfErrorCode");

                        e.printStackTrace();
                        // The first matching type decides the error constant. For example, a
                        // SocketTimeoutException sets ERROR_SOCKET_TIMEOUT_EXCEPTION, and any type
                        // not listed falls through to ERROR_INTERNAL_SERVER_EXCEPTION.
                        if (e instanceof HttpException)     // We had non-2XX http error
                        {
                            ntcPhoneNumberResponse.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException)   //NO internet exception
                        {
                            ntcPhoneNumberResponse.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            ntcPhoneNumberResponse.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            ntcPhoneNumberResponse.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            ntcPhoneNumberResponse.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }

                        ntcPhoneNumberResponseMutableLiveData.setValue(ntcPhoneNumberResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The caller must observe this object to get the result, because nothing is delivered
        // through the return value itself.
        return ntcPhoneNumberResponseMutableLiveData;
    }

    /**
     * Same request handling as sendKoseliNtcOtp, against the buyNtcPackageOtp endpoint with no
     * email. A new LiveData is returned on every call.
     */
    public LiveData<NtcPhoneNumberResponse> sendNtcPhoneNumberForOTP(final String token, int packageId, String phone, String timeSpan, String duration, String type) {
        final Retrofit retrofit = ApiManager.getAdapter();
        final MutableLiveData<NtcPhoneNumberResponse> ntcPhoneNumberResponseMutableLiveData = new MutableLiveData<>();

        packageApiInterface = retrofit.create(PackageApiInterface.class);

        // The Koseli call's email is not sent here; packageId takes the place of productId, and
        // type the place of productType.
        packageApiInterface.buyNtcPackageOtp(token, packageId, phone, timeSpan, duration, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NtcPhoneNumberResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NtcPhoneNumberResponse> ntcPhoneNumberResponse) {
                        NtcPhoneNumberResponse ntcPhoneNumberResponseBody = null;

                        Gson gson = new Gson();

                        Timber.d("responsebody" + ntcPhoneNumberResponse.body());
                        Timber.e(TAG, "onNext: ");
                        // Uses the same rule as the other method: only CODE_SUCCESS reads body(),
                        // and any other status parses the error body.
                        if (ntcPhoneNumberResponse.code() == LinkConfig.CODE_SUCCESS) {
                            ntcPhoneNumberResponseBody = ntcPhoneNumberResponse.body();
                            ntcPhoneNumberResponseBody.setResponseCode(String.valueOf(ntcPhoneNumberResponse.code()));
                        } else {
                            //code other than success
                            try {
                                ntcPhoneNumberResponseBody = gson.fromJson(ntcPhoneNumberResponse.errorBody().string(), NtcPhoneNumberResponse.class);
                                ntcPhoneNumberResponseBody.setResponseCode(String.valueOf(ntcPhoneNumberResponse.code()));
                                ntcPhoneNumberResponseBody.setError(ntcPhoneNumberResponseBody.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // May set null when the error body could not be parsed.
                        ntcPhoneNumberResponseMutableLiveData.setValue(ntcPhoneNumberResponseBody);

                    }

                    @Override
                    public void onError(Throwable e) {
                        NtcPhoneNumberResponse ntcPhoneNumberResponse = new NtcPhoneNumberResponse();
                        // This marker is shared with the other method, so observers of either flow
                        // can apply one check.
                        ntcPhoneNumberResponse.setResponseCode("SelfErrorCode");

                        e.printStackTrace();
                        if (e instanceof HttpException)     // We had non-2XX http error
                        {
                            ntcPhoneNumberResponse.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException)   //NO internet exception
                        {
                            ntcPhoneNumberResponse.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            ntcPhoneNumberResponse.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            ntcPhoneNumberResponse.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            ntcPhoneNumberResponse.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }

                        // Each request posts one value, from either onNext or this error path.
                        ntcPhoneNumberResponseMutableLiveData.setValue(ntcPhoneNumberResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return ntcPhoneNumberResponseMutableLiveData;
    }
}
