/*
 * Holds the LiveData of the latest registration request for the screen. sendRegisterEmail must run
 * before sendRegisterEmailObservable, which returns null until then. Each send swaps in a new
 * LiveData from the data model, so observers must subscribe again after every send.
 */
package com.caltelix.movienmasti.register.register;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.login.UserData;

public class RegisterEmailViewModel extends AndroidViewModel {

    private LiveData<UserData> registerEmailSuccessResponseLiveData;

    public RegisterEmailViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendRegisterEmail(String first_name, String last_name, String email, String phone, String password, String password_confirmation,String code,String userType) {
        registerEmailSuccessResponseLiveData = RegisterEmailDataModel.getInstance().sendRegisterEmail(
                first_name, last_name, email, phone, password, password_confirmation,code,userType);
    }

    public LiveData<UserData> sendRegisterEmailObservable() {
        return registerEmailSuccessResponseLiveData;
    }
}
