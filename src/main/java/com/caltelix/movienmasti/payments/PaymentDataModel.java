/*
 * Runs IME Pay purchases, IME Pay top-ups and NIC Asia status checks, and gives each outcome to
 * the caller as a LiveData that receives one value when the request finishes. Each method creates
 * a fresh MutableLiveData, runs the Retrofit call on the io scheduler and sets the value from
 * main-thread callbacks. Every reply is mapped the same way. A success body is tagged with
 * responseCode 200. Otherwise a new object gets error text from, in order, the error header, the
 * not-found code, a 500, or the JSON error body. Transport failures produce an object with
 * responseCode 800.
 */
package com.caltelix.movienmasti.payments;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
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

public class PaymentDataModel {

    /**
     * Public and static; getInstance only reads it.
     */
    public static PaymentDataModel paymentDataModel;

    /**
     * Returns the stored instance when the field is set; otherwise it returns a new one that is
     * not stored. The class keeps no other state, so a new instance behaves like a shared one.
     */
    public static PaymentDataModel getInstance() {
        if (paymentDataModel == null) {
            return new PaymentDataModel();
        } else {
            return paymentDataModel;
        }
    }

    /**
     * Returns at once with no value set, and the value arrives once, later. The caller supplies
     * referenceId, unlike the NIC Asia purchase, which makes its own.
     */
    public LiveData<NtcPackageSuccessResponse> performIMEPurchase(String auth, int productId, String timeSpan, String duration, double amount, String productName, String paymentMethod, String productType, String referenceId) {
        MutableLiveData<NtcPackageSuccessResponse> purchaseResponses = new MutableLiveData<>();
        ApiManager.getHomeAdapter().create(PaymentApiInterface.class)
                .imePurchase(auth, productId, amount, referenceId, duration, timeSpan, productName, productType, paymentMethod, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NtcPackageSuccessResponse>>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Response<NtcPackageSuccessResponse> responseResponseBody) {
                        // Stays null when a success reply has no body, so observers can receive
                        // null and must check for it.
                        NtcPackageSuccessResponse successResponse = null;
                        if (responseResponseBody.code() == LinkConfig.CODE_SUCCESS) {
                            if (responseResponseBody.body() != null) {
                                successResponse = responseResponseBody.body();
                                // Marks the server's own object as a success; the error objects
                                // built below are left without a response code.
                                successResponse.setResponseCode("200");
                            }
                        } else {
                            successResponse = new NtcPackageSuccessResponse();
                            Gson errorConverter = new Gson();
                            // Checked first, so the header beats the status: code 409 with header
                            // error: Duplicate reference gives [409]Duplicate reference.
                            if (responseResponseBody.headers().get("error") != null) {
                                successResponse.setError("[" + responseResponseBody.code() + "]" + responseResponseBody.headers().get("error"));
                            } else if (responseResponseBody.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                successResponse.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            } else if (responseResponseBody.code() == 500) {
                                successResponse.setError("[500]Error: Internal server error");
                            } else {
                                try {
                                    // A missing or non-JSON error body, or one that Gson reads as
                                    // null, throws here and falls back to [code]Something went
                                    // wrong.
                                    ErrorMessageResponse errorMessageResponse = errorConverter.fromJson(responseResponseBody.errorBody().charStream(), ErrorMessageResponse.class);
                                    successResponse.setError("[" + responseResponseBody.code() + "]" + errorMessageResponse.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    successResponse.setError("[" + responseResponseBody.code() + "]Something went wrong.");
                                }
                            }

                        }

                        // Runs on the main thread because of observeOn; setValue throws when
                        // called from any other thread.
                        purchaseResponses.setValue(successResponse);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        NtcPackageSuccessResponse ntcPackageSuccessResponse = new NtcPackageSuccessResponse();
                        // Every onError result carries responseCode 800, which separates it from
                        // the 200 of a success.
                        ntcPackageSuccessResponse.setResponseCode("800");
                        e.printStackTrace();
                        // Maps the exception type to a LinkConfig message; any other type, such as
                        // an SSL failure, gets the fixed timeout text.
                        if (e instanceof HttpException) {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            ntcPackageSuccessResponse.setError("TIME OUT Please check you connection.");
                        }
                        purchaseResponses.setValue(ntcPackageSuccessResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


        // LiveData keeps its latest value, so an observer attached after the reply arrives still
        // receives it.
        return purchaseResponses;
    }

    /**
     * Same flow as performIMEPurchase but with the imeTopUp call. amount is an int, LinkConfig.APP
     * fills the app field and paymentType is sent as topup_from.
     */
    public LiveData<NtcPackageSuccessResponse> performIMETopup(String AUTH, int amount, String referenceId, String paymentType) {
        MutableLiveData<NtcPackageSuccessResponse> purchaseResponses = new MutableLiveData<>();
        ApiManager.getHomeAdapter().create(PaymentApiInterface.class)
                .imeTopUp(AUTH, amount, referenceId, LinkConfig.APP, paymentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NtcPackageSuccessResponse>>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Response<NtcPackageSuccessResponse> responseResponseBody) {
                        NtcPackageSuccessResponse successResponse = null;
                        if (responseResponseBody.code() == LinkConfig.CODE_SUCCESS) {
                            if (responseResponseBody.body() != null) {
                                successResponse = responseResponseBody.body();
                                successResponse.setResponseCode("200");
                            }
                        } else {
                            successResponse = new NtcPackageSuccessResponse();
                            Gson errorConverter = new Gson();
                            if (responseResponseBody.headers().get("error") != null) {
                                successResponse.setError("[" + responseResponseBody.code() + "]" + responseResponseBody.headers().get("error"));
                            } else if (responseResponseBody.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                successResponse.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            } else if (responseResponseBody.code() == 500) {
                                successResponse.setError("[500]Error: Internal server error");
                            } else {
                                try {
                                    ErrorMessageResponse errorMessageResponse = errorConverter.fromJson(responseResponseBody.errorBody().charStream(), ErrorMessageResponse.class);
                                    successResponse.setError("[" + responseResponseBody.code() + "]" + errorMessageResponse.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    successResponse.setError("[" + responseResponseBody.code() + "]Something went wrong.");
                                }
                            }

                        }

                        purchaseResponses.setValue(successResponse);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        NtcPackageSuccessResponse ntcPackageSuccessResponse = new NtcPackageSuccessResponse();
                        ntcPackageSuccessResponse.setResponseCode("800");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            ntcPackageSuccessResponse.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            ntcPackageSuccessResponse.setError("TIME OUT Please check you connection.");
                        }
                        purchaseResponses.setValue(ntcPackageSuccessResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return purchaseResponses;
    }

    /**
     * Same reply mapping, applied to the NIC Asia status check and without a dialog. Unlike the
     * IME methods, every transport failure here gets the single text Something went wrong, still
     * with code 800.
     */
    public LiveData<NtcPackageSuccessResponse> performVerification(String auth, String referenceId, String type) {
        MutableLiveData<NtcPackageSuccessResponse> purchaseResponses = new MutableLiveData<>();

        ApiManager.getHomeAdapter().create(PaymentApiInterface.class)
                .verifyNICTransaction(auth, referenceId, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NtcPackageSuccessResponse>>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Response<NtcPackageSuccessResponse> ntcPackageSuccessResponseResponse) {
                        NtcPackageSuccessResponse successResponse = null;
                        if (ntcPackageSuccessResponseResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (ntcPackageSuccessResponseResponse.body() != null) {
                                successResponse = ntcPackageSuccessResponseResponse.body();
                                successResponse.setResponseCode("200");
                            }
                        } else {
                            successResponse = new NtcPackageSuccessResponse();
                            Gson errorConverter = new Gson();
                            if (ntcPackageSuccessResponseResponse.headers().get("error") != null) {
                                successResponse.setError("[" + ntcPackageSuccessResponseResponse.code() + "]" + ntcPackageSuccessResponseResponse.headers().get("error"));
                            } else if (ntcPackageSuccessResponseResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                successResponse.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            } else if (ntcPackageSuccessResponseResponse.code() == 500) {
                                successResponse.setError("[500]Error: Internal server error");
                            } else {
                                try {
                                    ErrorMessageResponse errorMessageResponse = errorConverter.fromJson(ntcPackageSuccessResponseResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    successResponse.setError("[" + ntcPackageSuccessResponseResponse.code() + "]" + errorMessageResponse.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    successResponse.setError("[" + ntcPackageSuccessResponseResponse.code() + "]Something went wrong.");
                                }
                            }
                        }
                        // Null when a 200 reply has no body.
                        purchaseResponses.setValue(successResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        NtcPackageSuccessResponse ntcPackageSuccessResponse = new NtcPackageSuccessResponse();
                        ntcPackageSuccessResponse.setResponseCode("800");
                        ntcPackageSuccessResponse.setError("Something went wrong.");
                        purchaseResponses.setValue(ntcPackageSuccessResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Returned before the request finishes, so observe it rather than reading getValue
        // straight away.
        return purchaseResponses;

    }
}
