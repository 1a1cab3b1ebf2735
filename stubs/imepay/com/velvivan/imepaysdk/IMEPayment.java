package com.velvivan.imepaysdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for IME Pay's payment entry point (the SDK isn't served, and payments aren't rebuilt
 * here; the checked-in utils/GeneralUtils.java beside it is the SDK's own helper). The customer
 * never pays: performPaymentV1 reports, on the main thread, that the transaction was cancelled,
 * so the caller's not-paid path runs.
 */
public class IMEPayment {

    public IMEPayment(Context context, ENVIRONMENT environment) {
    }

    /** The nine strings are the merchant's and the product's details, in the order the caller keeps. */
    public void performPaymentV1(String merchantCode, String merchantName, String recordingUrl,
                                 String deliveryUrl, String amount, String referenceId, String module,
                                 String userName, String password, final IMEPaymentCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onTransactionCancelled("The payment was cancelled."));
    }
}
