/*
 * Asks the shared OTP data model to verify an NtcOTP and keeps the LiveData it returns. sendNtcOTP
 * must be called first: until then sendNtcOTPObservable returns null, and each new call replaces
 * the held LiveData.
 */
package com.caltelix.movienmasti.ntc.otp;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.ntc.NtcOTP;
import com.caltelix.movienmasti.entity.ntc.NtcOTPSuccessResponse;

public class NtcOTPViewModel extends AndroidViewModel {

    private LiveData<NtcOTPSuccessResponse> ntcOTPSuccessResponseLiveData  ;

    public NtcOTPViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendNtcOTP(NtcOTP ntcOTP) {

        ntcOTPSuccessResponseLiveData = NtcOTPDataModel.getInstance().sendNtcPhoneNumberForOTP(ntcOTP);

    }

    public LiveData<NtcOTPSuccessResponse> sendNtcOTPObservable(){

        return ntcOTPSuccessResponseLiveData ;

    }


}
