/*
 * Gives the UI the LiveData from the set-MPIN data model. sendNewMpin starts a request and
 * replaces the stored LiveData, and sendNewMpinObservable returns the last one stored, which is
 * null before the first send.
 */
package com.caltelix.movienmasti.ntcpassword.set.register;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.login.UserData;

public class MpinSetViewModel extends AndroidViewModel {

    private LiveData<UserData> userDataLiveData;

    public MpinSetViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendNewMpin(String hashCode,String mpin,String confirmMpin) {
        userDataLiveData = MpinSetDataModel.getInstance().sendNewMpin(hashCode,mpin,confirmMpin);
    }

    public LiveData<UserData> sendNewMpinObservable() {
        return userDataLiveData;
    }
}
