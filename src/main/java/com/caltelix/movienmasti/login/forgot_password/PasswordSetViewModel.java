/*
 * Keeps the LiveData from the latest sendNewPassword call on the shared PasswordSetDataModel.
 * sendNewPasswordObservable returns null until a send has run, and each send replaces the stored
 * LiveData, so an observer of the earlier one sees no later results.
 */
package com.caltelix.movienmasti.login.forgot_password;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.login.UserData;

public class PasswordSetViewModel extends AndroidViewModel {
    private LiveData<UserData> userDataLiveData;

    public PasswordSetViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendNewPassword(String hashCode, String password, String confirmPassword) {
        userDataLiveData = PasswordSetDataModel.getInstance().sendNewPassword(hashCode, password, confirmPassword);
    }

    public LiveData<UserData> sendNewPasswordObservable() {

        return userDataLiveData;
    }
}
