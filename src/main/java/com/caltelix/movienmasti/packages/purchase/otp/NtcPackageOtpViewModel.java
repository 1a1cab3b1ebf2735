/*
 * Keeps, for the UI, the LiveData of the latest OTP request in each flow, and hands the network
 * calls to the shared NtcPackageOtpDataModel. A send method must run before its matching getter:
 * each send replaces the stored LiveData, and the getter returns null until the first send.
 */
package com.caltelix.movienmasti.packages.purchase.otp;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.ntc.NtcPhoneNumberResponse;

public class NtcPackageOtpViewModel extends AndroidViewModel {
    private LiveData<NtcPhoneNumberResponse> ntcPhoneNumberResponseLiveData;
    private LiveData<NtcPhoneNumberResponse> ntcKoseliOtpLiveData;

    public NtcPackageOtpViewModel(@NonNull Application application) {
        super(application);
    }

    /*ntc koseli otp*/
    public void sendKoseliNtcOtp(String token, int productId, String phone, String timeSpan, String duration, String productType, String email) {
        NtcPackageOtpDataModel ntcPackageOtpDataModel = NtcPackageOtpDataModel.getInstance();
        // A later send replaces this field, so observers left on the earlier LiveData receive
        // nothing from the new request.
        ntcKoseliOtpLiveData = ntcPackageOtpDataModel.sendKoseliNtcOtp(token, productId, phone, timeSpan, duration, productType, email);
    }

    /**
     * Call after sendKoseliNtcOtp and observe the returned object again after each new send.
     */
    public LiveData<NtcPhoneNumberResponse> sendNtcOtpObservable() {
        return ntcKoseliOtpLiveData;
    }


    public void sendNtcPhoneNumberForOTP(String token, int packageId, String phone, String timeSpan, String duration, String type) {

        NtcPackageOtpDataModel ntcPackageOtpDataModel = NtcPackageOtpDataModel.getInstance();
        // Replaces the previous LiveData, as the Koseli method does.
        ntcPhoneNumberResponseLiveData = ntcPackageOtpDataModel.sendNtcPhoneNumberForOTP(token,packageId, phone, timeSpan, duration, type);
    }

    /**
     * Returns null if sendNtcPhoneNumberForOTP has not been called yet.
     */
    public LiveData<NtcPhoneNumberResponse> sendNtcPhoneNumberObservable() {
        return ntcPhoneNumberResponseLiveData;
    }

}
