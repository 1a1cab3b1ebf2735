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
    public void sendKoseliNtcOtp(String userPhoneNumber, int packageId, String channel, String simNumber, String keyword, String language, String deviceId) {
        // Arguments are forwarded by position, so channel arrives as commandKeyword, simNumber as
        // channel, language as profileId and deviceId as accessToken.
        NtcPackageOtpDataModel ntcPackageOtpDataModel = NtcPackageOtpDataModel.getInstance();
        ntcKoseliOtpLiveData = ntcPackageOtpDataModel.sendKoseliNtcOtp(userPhoneNumber, packageId, channel, simNumber, keyword, language, deviceId);
    }

    /**
     * Null until sendKoseliNtcOtp runs, and replaced on every send, so observe again after each
     * call.
     */
    public LiveData<NtcPhoneNumberResponse> sendNtcOtpObservable() {
        return ntcKoseliOtpLiveData;
    }


    public void sendNtcPhoneNumberForOTP(String phoneNumber, int packageId, String channel, String simNumber, String keyword, String profileId) {

        NtcPackageOtpDataModel ntcPackageOtpDataModel = NtcPackageOtpDataModel.getInstance();
        ntcPhoneNumberResponseLiveData = ntcPackageOtpDataModel.sendNtcPhoneNumberForOTP(phoneNumber,packageId, channel, simNumber, keyword, profileId);
    }

    /**
     * Null before the first sendNtcPhoneNumberForOTP call.
     */
    public LiveData<NtcPhoneNumberResponse> sendNtcPhoneNumberObservable() {
        return ntcPhoneNumberResponseLiveData;
    }

}
