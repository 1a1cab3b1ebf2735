/*
 * Sends Khalti verification requests for wallet top-ups and package purchases and turns each reply
 * into an NtcPackageSuccessResponse delivered through a fresh LiveData. Both methods build the
 * service from ApiManager's Retrofit adapter, run the request on the IO scheduler and switch to
 * the main thread before setValue, which LiveData requires there. HTTP replies set the response
 * code to the HTTP status, while transport failures use the code "800" with an error text chosen
 * by exception type, so observers can tell the two apart. The LiveData is returned at once and
 * receives its value later.
 */
package com.caltelix.movienmasti.khalti;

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

public class VerificationDataModel {

    /**
     * Holds the shared instance; stays null until getInstance first runs, which creates it and
     * then returns that same one on later calls.
     */
    public static VerificationDataModel verificationDataModel;

    public static VerificationDataModel getInstance() {
        if (verificationDataModel == null) {
            verificationDataModel = new VerificationDataModel();
        }
        return verificationDataModel;
    }

    /**
     * Returns an empty LiveData right away; the top-up verification result, success or failure, is
     * set on it once the request finishes, since Retrofit's Observable emits one Response or one
     * error.
     */
    public  LiveData<NtcPackageSuccessResponse> getKhaltiTopUpVerification(String authToken, int amount, String token) {

        MutableLiveData<NtcPackageSuccessResponse> khaltiSuccessData = new MutableLiveData<>();


        // A new service proxy is created on each call from ApiManager's adapter.
        VerificationApiInterface verificationApiInterface = ApiManager.getAdapter().create(VerificationApiInterface.class);

        // The request runs on the IO scheduler and results come back on the main thread, which
        // setValue requires; the Disposable from onSubscribe is not kept, so the request is not
        // cancelled from here.
        verificationApiInterface.verifyKhaltiTopup(authToken,  "momo", amount, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NtcPackageSuccessResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NtcPackageSuccessResponse> ntcPackageSuccessResponseResponse) {
                        Gson gson = new Gson();
                        NtcPackageSuccessResponse ntcPackageSuccessResponse = null;
                        // Success path: the body is used as is, with the status code stamped on it
                        // as text. If the body is null, the LiveData gets null. Any other status,
                        // including other 2xx codes, goes to the error branch.
                        if (ntcPackageSuccessResponseResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (ntcPackageSuccessResponseResponse.body() != null) {
                                ntcPackageSuccessResponse = ntcPackageSuccessResponseResponse.body();
                                ntcPackageSuccessResponse.setResponseCode(String.valueOf(ntcPackageSuccessResponseResponse.code()));
                            }
                        } else {
                            // Non-success: a new response carries the status code, and its error
                            // text is picked by the first match among an "error" header, the
                            // no-content code, 500, or the parsed error body.
                            ntcPackageSuccessResponse = new NtcPackageSuccessResponse();
                            ntcPackageSuccessResponse.setResponseCode(String.valueOf(ntcPackageSuccessResponseResponse.code()));
                            if (ntcPackageSuccessResponseResponse.headers().get("error") != null) {
                                // Header text wins over every other source, e.g. status 403 with
                                // the header error: Expired gives "[403]Expired".
                                ntcPackageSuccessResponse.setError("[" + ntcPackageSuccessResponseResponse.code() + "]" + ntcPackageSuccessResponseResponse.headers().get("error"));
                            } else if (ntcPackageSuccessResponseResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                // The prefix here is the literal "[404]", whatever the numeric
                                // value of CODE_NO_CONTENT_AVAILABLE.
                                ntcPackageSuccessResponse.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            } else if (ntcPackageSuccessResponseResponse.code() == 500) {
                                ntcPackageSuccessResponse.setError("[500]Error: Internal server error");
                            } else {
                                try {
                                    // Reads the error body as JSON into ErrorMessageResponse; if
                                    // the body is missing or not parseable, the exception is only
                                    // printed, and the response is posted with its code but
                                    // without setError being called.
                                    ErrorMessageResponse errorResponse = gson.fromJson(ntcPackageSuccessResponseResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    ntcPackageSuccessResponse.setError("[" + ntcPackageSuccessResponseResponse.code() + "]" + errorResponse.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Runs on the main thread because of observeOn, so setValue is allowed
                        // here.
                        khaltiSuccessData.setValue(ntcPackageSuccessResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NtcPackageSuccessResponse ntcPackageSuccessResponse = new NtcPackageSuccessResponse();
                        // 800 is not an HTTP status here; it tags failures where no Response
                        // arrived, e.g. an unknown host or a timeout.
                        ntcPackageSuccessResponse.setResponseCode(String.valueOf(800));

                        e.printStackTrace();

                        // Each known exception type maps to its LinkConfig message; anything else
                        // gets the generic time-out text.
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

                        khaltiSuccessData.setValue(ntcPackageSuccessResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return khaltiSuccessData;
    }

    /**
     * Same flow as the top-up method, for a package purchase: the extra package, time span,
     * duration, type and coupon fields are forwarded unchanged, and each call returns its own
     * LiveData.
     */
    public  LiveData<NtcPackageSuccessResponse> getKhaltiPurchaseVerification(String authToken, int amount,
                                                  String packageId, String timeSpan, String duration,
                                                  String type, String token, String coupon_code) {

        MutableLiveData<NtcPackageSuccessResponse> ntcPackageSuccessResponseMutableLiveData = new MutableLiveData<>();

        VerificationApiInterface verificationApiInterface = ApiManager.getAdapter().create(VerificationApiInterface.class);

        // Same threading as the top-up call: IO for the request, main thread for delivery.
        verificationApiInterface.verifyKhaltiPurchase(authToken, "momo", amount, packageId, timeSpan, duration, type, token, coupon_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NtcPackageSuccessResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NtcPackageSuccessResponse> ntcPackageSuccessResponseResponse) {
                        Gson gson = new Gson();
                        NtcPackageSuccessResponse ntcPackageSuccessResponse = null;
                        // Same status handling as the top-up reply: only CODE_SUCCESS uses the
                        // body, and a null body posts null.
                        if (ntcPackageSuccessResponseResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (ntcPackageSuccessResponseResponse.body() != null) {
                                ntcPackageSuccessResponse = ntcPackageSuccessResponseResponse.body();
                                ntcPackageSuccessResponse.setResponseCode(String.valueOf(ntcPackageSuccessResponseResponse.code()));
                            }
                        } else {
                            ntcPackageSuccessResponse = new NtcPackageSuccessResponse();
                            ntcPackageSuccessResponse.setResponseCode(String.valueOf(ntcPackageSuccessResponseResponse.code()));
                            if (ntcPackageSuccessResponseResponse.headers().get("error") != null) {
                                ntcPackageSuccessResponse.setError("[" + ntcPackageSuccessResponseResponse.code() + "]" + ntcPackageSuccessResponseResponse.headers().get("error"));
                            } else if (ntcPackageSuccessResponseResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                ntcPackageSuccessResponse.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            } else if (ntcPackageSuccessResponseResponse.code() == 500) {
                                ntcPackageSuccessResponse.setError("[500]Error: Internal server error");
                            } else {
                                try {
                                    // Parse failures are printed and leave the error unset, as in
                                    // the top-up path.
                                    ErrorMessageResponse errorResponse = gson.fromJson(ntcPackageSuccessResponseResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    ntcPackageSuccessResponse.setError("[" + ntcPackageSuccessResponseResponse.code() + "]" + errorResponse.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        ntcPackageSuccessResponseMutableLiveData.setValue(ntcPackageSuccessResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NtcPackageSuccessResponse ntcPackageSuccessResponse = new NtcPackageSuccessResponse();
                        // Same "800" tag as the top-up path, for requests that produced no
                        // Response.
                        ntcPackageSuccessResponse.setResponseCode(String.valueOf(800));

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

                        ntcPackageSuccessResponseMutableLiveData.setValue(ntcPackageSuccessResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return ntcPackageSuccessResponseMutableLiveData;
    }



}
