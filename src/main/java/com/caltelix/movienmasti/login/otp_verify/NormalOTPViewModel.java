/*
 * Exposes OTP verification to the UI. sendNormalOTP starts a request through the shared
 * NormalOTPDataModel and stores its LiveData, which sendNormalOTPObservable then returns.
 */
package com.caltelix.movienmasti.login.otp_verify;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.login.NormalOTP;
import com.caltelix.movienmasti.entity.login.NormalOTPSuccessResponse;

public class NormalOTPViewModel extends AndroidViewModel {

    /**
     * Null before the first send and replaced on each send, so observers must fetch it again after
     * every sendNormalOTP call.
     */
    private LiveData<NormalOTPSuccessResponse> normalOTPSuccessResponseLiveData;

    public NormalOTPViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendNormalOTP(NormalOTP normalOTP) {
        normalOTPSuccessResponseLiveData = NormalOTPDataModel.getInstance().sendNormalEmailForOTP(normalOTP);
    }

    public LiveData<NormalOTPSuccessResponse> sendNormalOTPObservable() {
        return normalOTPSuccessResponseLiveData;
    }
}
