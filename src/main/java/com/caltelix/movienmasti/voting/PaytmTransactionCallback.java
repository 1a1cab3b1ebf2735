/*
 * Paytm SDK transaction callback. A transaction response locks touch, shows loader and dim, and
 * schedules PaytmVerificationRunnable with the response bundle on the main looper after two
 * seconds. Client authentication failure and back-press cancellation show snackbars, error-proceed
 * is only logged, and the other callbacks do nothing.
 */
package com.caltelix.movienmasti.voting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.utils.Utils;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

//<editor-fold desc="Transaction Callback">
class PaytmTransactionCallback implements PaytmPaymentTransactionCallback {
    final PaytmPaymentListener paymentListener;
    PaytmTransactionCallback(PaytmPaymentListener paymentListener) {
        this.paymentListener=paymentListener;
    }
    @Override
    public void someUIErrorOccurred(String inErrorMessage) {

    }

    @Override
    public void onTransactionResponse(Bundle inResponse) {
        Log.d("paytm","onTransactionResponse: "+inResponse.toString() );

        // Every response goes to verification; the bundle's status is not inspected here.
        paymentListener.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Handler handler=new Handler(Looper.getMainLooper());
        // The bundle is kept so the runnable can read ORDERID later.
        handler.postDelayed(new PaytmVerificationRunnable(this,inResponse),2000);
        paymentListener.activity.loader.setVisibility(View.VISIBLE);
        paymentListener.activity.dim.setVisibility(View.VISIBLE);

    }

    @Override
    public void networkNotAvailable() {

    }

    @Override
    public void onErrorProceed(String inErrorMessage) {
        Log.d("paytm","onErrorProceed: paytm error::::"+inErrorMessage);

    }

    @Override
    public void clientAuthenticationFailed(String inErrorMessage) {

        // The SDK's message is shown unchanged in a snackbar on the content view.
        Snackbar snackbar=Utils.getSnackbar(paymentListener.activity,paymentListener.activity.findViewById(android.R.id.content),inErrorMessage);
        snackbar.show();

    }

    @Override
    public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {

    }

    @Override
    public void onBackPressedCancelTransaction() {
        Snackbar snackbar=Utils.getSnackbar(paymentListener.activity,paymentListener.activity.findViewById(android.R.id.content),"Transaction Cancelled.");
        snackbar.show();
    }

    @Override
    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {

    }
}
//</editor-fold>
