/*
 * Gives the UI the LiveData from the MPIN login data model. sendLoginMpin starts a request and
 * replaces the stored LiveData, and sendLoginMpinObservable returns the last one stored, which is
 * null until the first send.
 */
package com.caltelix.movienmasti.ntcpassword.set.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.login.stb.STBLoginLiveData;

public class MpinLoginViewModel extends AndroidViewModel {

    private LiveData<STBLoginLiveData> userDataLiveData;

    public MpinLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendLoginMpin(String phoneNumber,String mpin) {
        userDataLiveData = MpinLoginDataModel.getInstance().sendLoginMpin(phoneNumber,mpin);
    }

    public LiveData<STBLoginLiveData> sendLoginMpinObservable() {
        return userDataLiveData;
    }
}
