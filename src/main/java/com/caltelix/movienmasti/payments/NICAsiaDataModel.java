/*
 * Sends NIC Asia purchase and top-up requests to the server and shows a progress dialog that the
 * user cannot cancel while each one runs. On HTTP success it opens NICWebActivity with the
 * response body as its checkout page, along with the auth token, the reference id and a type of
 * buy or topup. performPurchase takes everything as arguments and makes its own reference id.
 * performTopUp reads fields that only the five-argument constructor sets, so that constructor must
 * be used first. Failures become snackbar text chosen in a fixed order: the error header, the
 * not-found code, a 500, then the JSON error body.
 */
package com.caltelix.movienmasti.payments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.voting.NICWebActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Starts NIC Asia purchases and top-ups, then opens NICWebActivity with the checkout page the
 * server sends back. It can also ask the server for a transaction's status.
 */
public class NICAsiaDataModel {
    /**
     * Set by performVerification: reset to an empty response before the request, then replaced by
     * the result or the error object from the callbacks.
     */
    NtcPackageSuccessResponse response;
    /**
     * Only the five-argument constructor sets context, AUTHORIZATION, amount, referenceId and
     * paymentType, and only performTopUp reads them; performPurchase declares locals with the same
     * names and leaves these fields untouched.
     */
    private Activity context;
    private String AUTHORIZATION;
    private int amount;
    private String referenceId;
    private String paymentType;

    /**
     * Leaves every field unset, which suits performPurchase and performVerification because they
     * take their own activity and token as arguments.
     */
    public NICAsiaDataModel() {
    }

    /**
     * mContext and AUTH are used later from the callbacks, on the main thread. amount is sent as a
     * double here, unlike the int amount field used for top-ups.
     */
    public void performPurchase(Activity mContext, String AUTH, int productId, String timeSpan, String duration, double amount, String productName, String paymentMethod, String productType) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Connecting to NICAsia...");
        progressDialog.show();
        final Activity context = mContext;
        final String AUTHORIZATION = AUTH;
        // Built from the clock, so a time of 1234 ms gives NIC_1234; the same id goes to the
        // server and into the web activity's refId extra.
        final String referenceId = "NIC" + "_" + System.currentTimeMillis();
        // isRecurring is always sent as 0. Because the call yields Response<ResponseBody>, HTTP
        // error statuses arrive in onNext with their code, and only failures such as a lost
        // connection reach onError. The request runs on the io scheduler and the callbacks run on
        // the main thread, where views can be touched and activities started.
        ApiManager.getHomeAdapter().create(PaymentApiInterface.class).nicPurchase(AUTHORIZATION, productId, amount, referenceId, duration, timeSpan, productName, productType, paymentMethod, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<ResponseBody>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Response<ResponseBody> responseBodyResponse) {
                // Only the exact code LinkConfig.CODE_SUCCESS opens the checkout page; every other
                // status takes the error branch.
                if (responseBodyResponse.code() == LinkConfig.CODE_SUCCESS) {
                    String checkoutPage = null;
                    try {
                        // The success body is the checkout page, which NICWebActivity shows as HTML.
                        // string() consumes the body, so it can be read only once. If reading
                        // fails, checkoutPage stays null and the activity still starts.
                        checkoutPage = responseBodyResponse.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(context, NICWebActivity.class);
                    intent.putExtra("url", checkoutPage);
                    intent.putExtra("auth", AUTHORIZATION);
                    intent.putExtra("refId", referenceId);
                    intent.putExtra("type", "buy");
                    // The outcome returns to the calling activity's onActivityResult with request
                    // code 666.
                    context.startActivityForResult(intent, 666);
                } else {
                    Gson errorConverter = new Gson();
                    // The error header wins over every status check: a 403 with header error:
                    // Invalid token shows [403]Invalid token, and a 500 that carries the header
                    // shows the header text, not the fixed 500 message.
                    if (responseBodyResponse.headers().get("error") != null) {
                        Utils.getSnackbar(context, context.findViewById(android.R.id.content), "[" + responseBodyResponse.code() + "]" + responseBodyResponse.headers().get("error")).show();
                    } else if (responseBodyResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                        // The shown prefix is [404] whatever value CODE_NO_CONTENT_AVAILABLE
                        // holds.
                        Utils.getSnackbar(context, context.findViewById(android.R.id.content), "[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION).show();
                    } else if (responseBodyResponse.code() == 500) {
                        Utils.getSnackbar(context, context.findViewById(android.R.id.content), "[500]Error: Internal server error").show();
                    } else {
                        try {
                            // Any failure here is caught and shown as [code]Something went wrong.
                            // That covers a missing error body, text that is not JSON, or an empty
                            // body that Gson returns as null.
                            ErrorMessageResponse errorMessageResponse = errorConverter.fromJson(responseBodyResponse.errorBody().charStream(), ErrorMessageResponse.class);
                            Utils.getSnackbar(context, context.findViewById(android.R.id.content), "[" + responseBodyResponse.code() + "]" + errorMessageResponse.getError()).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.getSnackbar(context, context.findViewById(android.R.id.content), "[" + responseBodyResponse.code() + "]Something went wrong.").show();
                        }
                    }

                }
                // Dismissed after every branch, including after the web activity has been started.
                progressDialog.dismiss();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Reached for transport failures, not for HTTP error statuses; the dialog is
                // dismissed here as well, so it does not stay on screen.
                e.printStackTrace();
                progressDialog.dismiss();
                Utils.getSnackbar(context, context.findViewById(android.R.id.content), "Something went wrong.").show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Must be used before performTopUp, which takes its activity, token, amount, reference id and
     * payment type from these fields.
     */
    public NICAsiaDataModel(Activity c, String auth, int receivedAmount, String reference, String payType) {
        context = c;
        AUTHORIZATION = auth;
        amount = receivedAmount;
        referenceId = reference;
        paymentType = payType;
    }

    /**
     * Same flow as performPurchase, with these differences: the request is nicTopUp,
     * LinkConfig.APP fills the app field and paymentType is sent as topup_from. The reference id
     * is the one given to the constructor, and the web activity gets type topup.
     */
    public void performTopUp() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Connecting to NICAsia...");
        progressDialog.show();
        ApiManager.getHomeAdapter().create(PaymentApiInterface.class).nicTopUp(AUTHORIZATION, amount, referenceId, LinkConfig.APP, paymentType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<ResponseBody>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Response<ResponseBody> responseBodyResponse) {
                if (responseBodyResponse.code() == LinkConfig.CODE_SUCCESS) {
                    String checkoutPage = null;
                    try {
                        checkoutPage = responseBodyResponse.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(context, NICWebActivity.class);
                    intent.putExtra("url", checkoutPage);
                    intent.putExtra("auth", AUTHORIZATION);
                    intent.putExtra("refId", referenceId);
                    intent.putExtra("type", "topup");
                    // Uses the same request code 666 as a purchase; the type extra is the value
                    // that differs between the two.
                    context.startActivityForResult(intent, 666);
                } else {
                    Gson errorConverter = new Gson();
                    if (responseBodyResponse.headers().get("error") != null) {
                        Utils.getSnackbar(context, context.findViewById(android.R.id.content), "[" + responseBodyResponse.code() + "]" + responseBodyResponse.headers().get("error")).show();
                    } else if (responseBodyResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                        Utils.getSnackbar(context, context.findViewById(android.R.id.content), "[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION).show();
                    } else if (responseBodyResponse.code() == 500) {
                        Utils.getSnackbar(context, context.findViewById(android.R.id.content), "[500]Error: Internal server error").show();
                    } else {
                        try {
                            ErrorMessageResponse errorMessageResponse = errorConverter.fromJson(responseBodyResponse.errorBody().charStream(), ErrorMessageResponse.class);
                            Utils.getSnackbar(context, context.findViewById(android.R.id.content), "[" + responseBodyResponse.code() + "]" + errorMessageResponse.getError()).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.getSnackbar(context, context.findViewById(android.R.id.content), "[" + responseBodyResponse.code() + "]Something went wrong.").show();
                        }
                    }

                }
                progressDialog.dismiss();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                progressDialog.dismiss();
                Utils.getSnackbar(context, context.findViewById(android.R.id.content), "Something went wrong.").show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shows its own dialog and posts the status check to the server. A 200 reply gets responseCode
     * "200". Any other status gets an object with only the error text set, chosen in the same
     * order as the purchase flow. A transport failure gets the text Something went wrong.
     */
    public NtcPackageSuccessResponse performVerification(Activity context, String auth, String referenceId, String type) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
        progressDialog.show();
        // Reset before subscribing, so the outcome of an earlier call is not kept while this one
        // runs.
        response = new NtcPackageSuccessResponse();

        ApiManager.getHomeAdapter().create(PaymentApiInterface.class).verifyNICTransaction(auth, referenceId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<NtcPackageSuccessResponse>>() {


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
                progressDialog.dismiss();
                // The callbacks store the outcome in this field; a null here means a 200 reply
                // that had no body.
                response = successResponse;
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                progressDialog.dismiss();
                NtcPackageSuccessResponse errorResponse = new NtcPackageSuccessResponse();
                errorResponse.setError("Something went wrong.");
                response = errorResponse;
            }

            @Override
            public void onComplete() {

            }
        });
        return response;

    }
}
