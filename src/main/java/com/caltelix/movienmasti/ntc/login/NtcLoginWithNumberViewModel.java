/*
 * Asks the shared login data model to send a phone number and keeps the LiveData it returns.
 * sendNtcPhoneNumberForOTP must run first: until then sendNtcPhoneNumberObservable returns null,
 * and each new send replaces the held LiveData.
 */
package com.caltelix.movienmasti.ntc.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.ntc.NtcPhoneNumberResponse;

public class NtcLoginWithNumberViewModel extends AndroidViewModel {

    private LiveData<NtcPhoneNumberResponse> ntcPhoneNumberResponseLiveData  ;

    public NtcLoginWithNumberViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendNtcPhoneNumberForOTP(String phoneNumber) {

        ntcPhoneNumberResponseLiveData = NtcLoginWithNumberDataModel.getInstance().sendNtcPhoneNumberForOTP(phoneNumber);

    }

    public LiveData<NtcPhoneNumberResponse> sendNtcPhoneNumberObservable(){

        return ntcPhoneNumberResponseLiveData ;

    }


}
