/*
 * Gives the UI the LiveData from the forgot-MPIN data model. sendForgotMpin starts a request and
 * replaces the stored LiveData, and sendForgotMpinObservable returns the last one stored, which is
 * null before the first send.
 */
package com.caltelix.movienmasti.ntcpassword.set.forgot;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.login.UserData;

public class MpinForgotViewModel extends AndroidViewModel {

    private LiveData<UserData> userDataLiveData;

    public MpinForgotViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendForgotMpin(String hashCode,String mpin,String confirmMpin) {
        userDataLiveData = MpinForgotDataModel.getInstance().sendForgotMpin(hashCode,mpin,confirmMpin);
    }

    public LiveData<UserData> sendForgotMpinObservable() {
        return userDataLiveData;

    }
}
