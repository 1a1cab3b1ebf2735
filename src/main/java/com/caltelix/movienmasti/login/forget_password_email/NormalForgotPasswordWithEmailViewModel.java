/*
 * Starts the forgot-password email request through the shared data model and keeps the LiveData it
 * returns. sendEmailToForgotPasswordObservable returns null until sendEmailForOTPToForgotPassword
 * has run, and each send replaces the stored LiveData.
 */
package com.caltelix.movienmasti.login.forget_password_email;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.login.ForgetPasswordResponse;

public class NormalForgotPasswordWithEmailViewModel extends AndroidViewModel {
    private LiveData<ForgetPasswordResponse> emailResponseLiveData;

    public NormalForgotPasswordWithEmailViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendEmailForOTPToForgotPassword(String email) {
        emailResponseLiveData = NormalForgotPasswordWithEmailDataModel.getInstance().sendEmailForOTPToForgotPassword(email);
    }

    public LiveData<ForgetPasswordResponse> sendEmailToForgotPasswordObservable() {

        return emailResponseLiveData;
    }
}
