/*
 * Holds the LiveData of the latest email OTP request for the screen. sendNormalEmailOTP must run
 * before sendNormalEmailOTPObservable, which returns null until then. Each send replaces the held
 * LiveData, so observers must subscribe to the one returned after that send.
 */
package com.caltelix.movienmasti.register.otp_email;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.login.NormalEmailOTPSuccessResponse;

public class NormalEmailOTPViewModel extends AndroidViewModel {

    private LiveData<NormalEmailOTPSuccessResponse> normalEmailOTPSuccessResponseLiveData;

    public NormalEmailOTPViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendNormalEmailOTP(String first_name, String last_name, String email, String phone, String password, String password_confirmation) {
        normalEmailOTPSuccessResponseLiveData = NormalEmailOTPDataModel.getInstance().sendNormalEmailForOTP(
                first_name, last_name, email, phone, password, password_confirmation);
    }

    public LiveData<NormalEmailOTPSuccessResponse> sendNormalEmailOTPObservable() {
        return normalEmailOTPSuccessResponseLiveData;
    }
}
