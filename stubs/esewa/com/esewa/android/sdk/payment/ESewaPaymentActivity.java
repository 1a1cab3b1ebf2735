package com.esewa.android.sdk.payment;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the eSewa SDK's checkout screen (the SDK isn't served, and payments aren't rebuilt
 * here). The customer never pays: the screen closes at once with RESULT_CANCELED, so the caller's
 * onActivityResult takes its cancelled path. A test that needs the paid path delivers the result
 * itself (RESULT_OK with the confirmation JSON in "com.esewa.android.sdk.paymentConfirmation").
 */
public class ESewaPaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
