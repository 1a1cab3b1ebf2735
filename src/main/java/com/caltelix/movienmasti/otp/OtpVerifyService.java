/*
 * IntentService that reads an "otp" string extra from each incoming intent and implements the
 * verify view contract. It logs any Login message or error through Timber.
 */
package com.caltelix.movienmasti.otp;

import android.app.IntentService;
import android.content.Intent;

import com.caltelix.movienmasti.entity.login.Login;

import timber.log.Timber;

public class OtpVerifyService extends IntentService implements OtpApiInterface.OtpVerifyView {

    public OtpVerifyService() {
        super(TAG);
    }

    /**
     * The field is static, so it is set when the class loads, before the constructor passes it to
     * super as the worker thread's name.
     */
    private static String TAG= OtpVerifyService.class.getSimpleName();

    private void verifyOtp(String otp) {
        new OtpVerifyPresImpl(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String otp=intent.getStringExtra("otp");
            verifyOtp(otp);
        }
    }

    @Override
    public void response(Login login) {
        Timber.d("login %s",login.getMessage());
    }

    @Override
    public void onError(String msg) {
        Timber.d("error %s",msg);
    }
}
