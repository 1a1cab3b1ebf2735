/*
 * Exposes the forgot-password OTP request to the UI: the send method stores the LiveData returned
 * by the shared data model, and the getter hands back that stored object, which is null until the
 * first send.
 */
package com.caltelix.movienmasti.ntc.forgetpassword;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.ntc.NtcPhoneNumberResponse;

public class NtcForgotPasswordWithNumberViewModel extends AndroidViewModel {

    private LiveData<NtcPhoneNumberResponse> ntcPhoneNumberResponseLiveData;

    public NtcForgotPasswordWithNumberViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each send replaces the field, so the UI must fetch and observe the new LiveData after every
     * call.
     */
    public void sendNtcPhoneNumberForOTPToForgotPassword(String ntcPhoneNumber) {
        ntcPhoneNumberResponseLiveData = NtcForgotPasswordWithNumberDataModel.getInstance().sendNtcPhoneNumberForOTPToForgotPassword(ntcPhoneNumber);
    }

    public LiveData<NtcPhoneNumberResponse> sendNtcPhoneNumberToForgotPasswordObservable() {
        return ntcPhoneNumberResponseLiveData;
    }


}
