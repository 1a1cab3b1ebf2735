/*
 * Sends purchase tokens to the backend for verification and turns each outcome into a value posted
 * on a new LiveData. Both methods build an API proxy from ApiManager's Retrofit adapter, run the
 * request on the io scheduler and switch to the main thread. They return the LiveData immediately,
 * before any result exists. Because the endpoints return Response wrappers, HTTP responses of any
 * status arrive in onNext, and only transport or conversion failures reach onError. Both callbacks
 * post a value, so failures reach the UI as a filled-in object rather than an exception.
 */
package com.caltelix.movienmasti.inapp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.PurchaseApiInterface;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.inapp.InAppTopUp;
import com.caltelix.movienmasti.entity.inapp.InAppTopUpLiveData;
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

public class InAppDataModel {

    /**
     * Created on the first getInstance call and reused afterwards; the class keeps no other state,
     * so each verification gets its own LiveData.
     */
    private static InAppDataModel inAppDataModel;

    public static InAppDataModel getInstance() {
        if (inAppDataModel == null) {
            inAppDataModel = new InAppDataModel();
        }
        return inAppDataModel;
    }

    /**
     * Verifies a top-up purchase; the platform argument is always sent as "android", and the
     * caller supplies the amount and package name as text.
     */
    public LiveData<InAppTopUpLiveData> verifyInAppTopup(String authorizationToken, String productId, String purchaseToken, String amount, String packageName) {
        PurchaseApiInterface purchaseApiInterface = ApiManager.getAdapter().create(PurchaseApiInterface.class);
        MutableLiveData<InAppTopUpLiveData> inAppTopUpLiveData = new MutableLiveData<>();

        // Network work runs on the io scheduler while callbacks run on the main thread, which
        // MutableLiveData.setValue requires; disposal is also sent back to io.
        purchaseApiInterface
                .verifyInAppPurchase(authorizationToken, productId, purchaseToken, amount, "android", packageName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<InAppTopUp>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<InAppTopUp> response) {

                        // Stays null when no response object arrives, and the observer then
                        // receives null.
                        InAppTopUpLiveData inApp = null;
                        Gson gson = new Gson();

                        if (response != null) {
                            // Any status other than LinkConfig.CODE_SUCCESS is handled as a
                            // failure; the body is read only in the success case.
                            if (response.code() == LinkConfig.CODE_SUCCESS) {
                                inApp = new InAppTopUpLiveData();
                                inApp.setResponseCode(LinkConfig.CODE_SUCCESS);
                                inApp.setInAppTopUp(response.body());
                            } else {
                                // The wrapper is created and given the status code before the
                                // error body is parsed, so if reading or parsing fails the
                                // observer still gets the code, just without a message.
                                try {
                                    inApp = new InAppTopUpLiveData();
                                    inApp.setResponseCode(response.code());
                                    // string() reads the whole error body into memory and consumes
                                    // it; the JSON is mapped to ErrorMessageResponse, whose error
                                    // field becomes the message.
                                    ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);
                                    inApp.setMessage(errorMessageResponse.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        inAppTopUpLiveData.setValue(inApp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures get a fresh wrapper with response code 420; the
                        // message is chosen by testing the exception type in turn, with the
                        // internal server message as the fallback.
                        InAppTopUpLiveData inApp = new InAppTopUpLiveData();
                        inApp.setResponseCode(420);

                        e.printStackTrace();

                        if(e instanceof HttpException) {
                            inApp.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            inApp.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if(e instanceof SocketTimeoutException) {
                            inApp.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            inApp.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            inApp.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        inAppTopUpLiveData.setValue(inApp);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return inAppTopUpLiveData;
    }

    /**
     * Verifies a package purchase, sending the plan's time span, duration, package id and type
     * with the token, plus "android" as the platform and LinkConfig.APP_NAME as the app name.
     */
    public LiveData<NtcPackageSuccessResponse> verifyInAppPurchase(String authorizationToken, String productId, String purchaseToken, String timeSpan, int duration, int packageId, String type, String packageName) {
        Retrofit retrofit = ApiManager.getAdapter();
        MutableLiveData<NtcPackageSuccessResponse> inConfirmedLiveData = new MutableLiveData<>();

        retrofit.create(PackageApiInterface.class)
            .inAppPurchaseVerify(authorizationToken, productId, purchaseToken, timeSpan, duration, packageId, type, "android", packageName, LinkConfig.APP_NAME)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe(new Observer<Response<NtcPackageSuccessResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response<NtcPackageSuccessResponse> packageSuccessResponse) {

                    NtcPackageSuccessResponse purchaseResponse = null;
                    Gson gson = new Gson();

                    if (packageSuccessResponse != null) {

                        // On success the server's own body object is reused, and because
                        // setResponseCode takes a string the status is stored as its decimal text.
                        if (packageSuccessResponse.code() == LinkConfig.CODE_SUCCESS) {
                            purchaseResponse = packageSuccessResponse.body();
                            purchaseResponse.setResponseCode(String.valueOf(packageSuccessResponse.code()));
                        } else {

                            purchaseResponse = new NtcPackageSuccessResponse();
                            purchaseResponse.setResponseCode(String.valueOf(packageSuccessResponse.code()));

                            // The failure message is picked in a fixed order: a "message" response
                            // header wins, then the not-found code, then 500, and only then the
                            // JSON error body. Each message is prefixed with the status in
                            // brackets, so a 403 whose header message is "Expired" becomes
                            // "[403]Expired".
                            if (packageSuccessResponse.headers().get("message") != null) {
                                purchaseResponse.setMessage("[" + packageSuccessResponse.code() + "]" + packageSuccessResponse.headers().get("message"));
                            } else if (packageSuccessResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                purchaseResponse.setMessage("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            } else if (packageSuccessResponse.code() == 500) {
                                purchaseResponse.setMessage("[500]" + LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            } else {
                                try {
                                    // charStream() lets Gson read the body as a stream; if the
                                    // body is missing or not valid JSON the exception is caught
                                    // and the message stays unset while the code is kept.
                                    ErrorMessageResponse errorMessageResponse = gson.fromJson(packageSuccessResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    purchaseResponse.setMessage("[" + packageSuccessResponse.code() + "]" + errorMessageResponse.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    inConfirmedLiveData.setValue(purchaseResponse);
                }

                @Override
                public void onError(Throwable e) {
                    // Transport failures are reported with response code "800" as text, using the
                    // same exception-to-message mapping as the top-up path.
                    NtcPackageSuccessResponse responseError = new NtcPackageSuccessResponse();
                    responseError.setResponseCode("800");

                    e.printStackTrace();

                    if (e instanceof HttpException) {
                        responseError.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                    } else if (e instanceof UnknownHostException) {
                        responseError.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                    } else if(e instanceof SocketTimeoutException) {
                        responseError.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                    } else if (e instanceof ConnectException) {
                        responseError.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                    } else {
                        responseError.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    }

                    inConfirmedLiveData.setValue(responseError);
                }

                @Override
                public void onComplete() {

                }
            });

        // Returned before the request completes; the value appears once the main-thread callback
        // runs.
        return inConfirmedLiveData;
    }

}
