/*
 * Delayed Paytm step that sends the order ID from the response bundle for verification, then
 * starts handling the reply.
 */
package com.caltelix.movienmasti.voting;

import android.os.Bundle;

class PaytmVerificationRunnable implements Runnable {
    final PaytmTransactionCallback callback;
    final Bundle bundle;
    PaytmVerificationRunnable(PaytmTransactionCallback callback,Bundle bundle) {
        this.callback=callback;
        this.bundle=bundle;
    }
    @Override
    public void run() {
        // A bundle without ORDERID makes getString return null, which is sent as the order ID.
        VotingPackageActivity.getVotingViewModel(callback.paymentListener.activity).getPaytmVerification(callback.paymentListener.activity.AUTHORIZATION, bundle.getString("ORDERID"));
        VotingPackageActivity.handlePaytmResponse(callback.paymentListener.activity);
    }
}
