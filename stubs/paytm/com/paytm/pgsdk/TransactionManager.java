package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Paytm payment SDK's checkout (the SDK isn't served, and payments aren't rebuilt
 * here). The customer never pays: startTransaction reports, on the main thread, that the checkout
 * was closed with the back button, so the caller's cancelled path runs. A test that needs the
 * paid path calls the caller's callback.onTransactionResponse with the order's bundle itself.
 */
public class TransactionManager {
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.callback = callback;
    }

    public void startTransaction(Activity activity, int requestCode) {
        new Handler(Looper.getMainLooper()).post(callback::onBackPressedCancelTransaction);
    }
}
