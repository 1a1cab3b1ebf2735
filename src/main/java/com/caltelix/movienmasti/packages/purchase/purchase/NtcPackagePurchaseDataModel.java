/*
 * Submits the OTP-confirmed purchase for each of two flows through Retrofit and reports the
 * outcome as a single LiveData value. Each method builds the API service from ApiManager's
 * adapter, runs the call on the IO scheduler and delivers the result on the main thread. It then
 * turns every outcome into an NtcPackageSuccessResponse. A success status uses the parsed body,
 * any other status parses the error body as JSON into the same class, and a transport failure
 * yields a locally built object marked "SelfErrorCode" with a LinkConfig error constant. One
 * lazily created instance is shared through getInstance.
 */
package com.caltelix.movienmasti.packages.purchase.purchase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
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

public class NtcPackagePurchaseDataModel {
    final String TAG = NtcPackagePurchaseDataModel.class.getSimpleName();

    private static int objCount = 0;
    /**
     * Holds the shared instance; it is created on the first getInstance call.
     */
    private static NtcPackagePurchaseDataModel ntcPackagePurchaseDataModel = null;
    /**
     * Rebuilt at the start of each purchase method, so requests never depend on an earlier call's
     * service.
     */
    private PackageApiInterface packageApiInterface;

    private NtcPackagePurchaseDataModel() {
    }

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static NtcPackagePurchaseDataModel getInstance() {
        if (ntcPackagePurchaseDataModel == null) {
            ntcPackagePurchaseDataModel = new NtcPackagePurchaseDataModel();
        }
        return ntcPackagePurchaseDataModel;
    }


    /**
     * Returns a new LiveData before the request finishes; it gets one value when the call ends.
     * The endpoint receives token, otpNumber, productId, phone, timeSpan, duration, email and
     * productType in that order, so email comes before productType here, unlike the OTP request.
     */
    public LiveData<NtcPackageSuccessResponse> sendNtcKoseliPurchase(
            String token, String otpNumber, int productId, String phone, String
            timeSpan, String duration, String email, String productType, String unused1, String unused2) {

        final Retrofit retrofit = ApiManager.getAdapter();
        final MutableLiveData<NtcPackageSuccessResponse> ntcPackageSuccessResponseMutableLiveData = new MutableLiveData<>();

        packageApiInterface = retrofit.create(PackageApiInterface.class);

        // subscribeOn runs the call on an IO thread; observeOn brings the result back to the main
        // thread, as LiveData.setValue requires.
        packageApiInterface.buyKoseliNtc
                (token, otpNumber, productId, phone, timeSpan, duration, email, productType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NtcPackageSuccessResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Gets the whole Response, so non-success statuses are handled here instead of
                    // in onError.
                    @Override
                    public void onNext(Response<NtcPackageSuccessResponse> ntcPackageSuccessResponse) {
                        // Stays null if the error body cannot be read or parsed, and observers
                        // then receive null.
                        NtcPackageSuccessResponse ntcPackageSuccessResponseBody = null;

                        Gson gson = new Gson();

                        Timber.d("responsebody" + ntcPackageSuccessResponse.body());
                        Timber.e(TAG, "onNext: ");
                        // Only an exact match with CODE_SUCCESS uses body(); any other status,
                        // even another 2xx code, goes to the error-body branch.
                        if (ntcPackageSuccessResponse.code() == LinkConfig.CODE_SUCCESS) {
                            ntcPackageSuccessResponseBody = ntcPackageSuccessResponse.body();
                            // Stores the status as a string; for example, a reply with status 409
                            // would give responseCode "409".
                            ntcPackageSuccessResponseBody.setResponseCode(String.valueOf(ntcPackageSuccessResponse.code()));
                        } else {
                            //code other than success
                            try {
                                // Error replies are parsed as JSON into the success class, so
                                // fields such as error keep the server's values. Only responseCode
                                // is written here.
                                ntcPackageSuccessResponseBody = gson.fromJson(ntcPackageSuccessResponse.errorBody().string(), NtcPackageSuccessResponse.class);
                                ntcPackageSuccessResponseBody.setResponseCode(String.valueOf(ntcPackageSuccessResponse.code()));
                                ntcPackageSuccessResponseBody.setResponseCode(String.valueOf(ntcPackageSuccessResponse.code()));

                            } catch (Exception e) {
                                // After a parse or read failure the exception is printed and the
                                // null body is posted below.
                                e.printStackTrace();
                            }
                        }
                        // Runs on the main thread because of observeOn, so the value reaches
                        // active observers directly.
                        ntcPackageSuccessResponseMutableLiveData.setValue(ntcPackageSuccessResponseBody);

                    }

                    @Override
                    public void onError(Throwable e) {
                        NtcPackageSuccessResponse ntcPackageSuccessResponse = new NtcPackageSuccessResponse();
                        // This marker separates a locally built failure from any HTTP status a
                        // server reply would carry.
                        ntcPackageSuccessResponse.setResponseCode("SelfErrorCode");
                        // The first matching type sets the error. For example, a ConnectException
                        // gives ERROR_CONNECT_EXCEPTION, and any type not listed gives
                        // ERROR_INTERNAL_SERVER_EXCEPTION.
                        if (e instanceof HttpException)     // We had non-2XX http error
                        {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException)   //NO internet exception
                        {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }

                        ntcPackageSuccessResponseMutableLiveData.setValue(ntcPackageSuccessResponse);

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        // Observers must attach to this object; the purchase result arrives later through it.
        return ntcPackageSuccessResponseMutableLiveData;
    }


    /**
     * Same flow as sendNtcKoseliPurchase against the buyNtcPackage endpoint, which also receives
     * app and appId.
     */
    public LiveData<NtcPackageSuccessResponse> sendNtcPackagePurchase(
            String token, String otpNumber, int packageId,
            String phone, String timeSpan, String duration, String type, String app, String appId) {

        final Retrofit retrofit = ApiManager.getAdapter();
        final MutableLiveData<NtcPackageSuccessResponse> ntcPackageSuccessResponseMutableLiveData = new MutableLiveData<>();

        packageApiInterface = retrofit.create(PackageApiInterface.class);

        // Sends app and appId after type; the argument order must match the interface method's
        // parameters.
        packageApiInterface.buyNtcPackage
                (token, otpNumber, packageId, phone, timeSpan, duration, type, app, appId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NtcPackageSuccessResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NtcPackageSuccessResponse> ntcPackageSuccessResponse) {
                        NtcPackageSuccessResponse ntcPackageSuccessResponseBody = null;

                        Gson gson = new Gson();

                        Timber.d("responsebody" + ntcPackageSuccessResponse.body());
                        Timber.e(TAG, "onNext: ");
                        // Uses the same success check as the Koseli method, with every
                        // non-matching status parsed from the error body.
                        if (ntcPackageSuccessResponse.code() == LinkConfig.CODE_SUCCESS) {
                            ntcPackageSuccessResponseBody = ntcPackageSuccessResponse.body();
                            ntcPackageSuccessResponseBody.setResponseCode(String.valueOf(ntcPackageSuccessResponse.code()));
                        } else {
                            //code other than success
                            try {
                                ntcPackageSuccessResponseBody = gson.fromJson(ntcPackageSuccessResponse.errorBody().string(), NtcPackageSuccessResponse.class);
                                ntcPackageSuccessResponseBody.setResponseCode(String.valueOf(ntcPackageSuccessResponse.code()));
                                ntcPackageSuccessResponseBody.setResponseCode(String.valueOf(ntcPackageSuccessResponse.code()));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // May post null if the error body could not be read or parsed.
                        ntcPackageSuccessResponseMutableLiveData.setValue(ntcPackageSuccessResponseBody);

                    }

                    @Override
                    public void onError(Throwable e) {
                        NtcPackageSuccessResponse ntcPackageSuccessResponse = new NtcPackageSuccessResponse();
                        // Uses the same local marker as the other method, so callers can apply one
                        // check to both flows.
                        ntcPackageSuccessResponse.setResponseCode("SelfErrorCode");
                        if (e instanceof HttpException)     // We had non-2XX http error
                        {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException)   //NO internet exception
                        {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }

                        // Each request ends in exactly one value, set either here or in onNext.
                        ntcPackageSuccessResponseMutableLiveData.setValue(ntcPackageSuccessResponse);

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return ntcPackageSuccessResponseMutableLiveData;
    }
}
