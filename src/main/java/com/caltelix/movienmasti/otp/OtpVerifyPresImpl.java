/*
 * Presenter for code verification: it hands the phone number, code and names to an OtpVerifyModel
 * built with itself as listener. It relays the resulting Login or error message to the view
 * unchanged.
 */
package com.caltelix.movienmasti.otp;

import com.caltelix.movienmasti.entity.login.Login;

public class OtpVerifyPresImpl implements OtpApiInterface.OtpVerifyPresenter,OtpApiInterface.OtpVerifyListener {

    OtpApiInterface.OtpVerifyView otpView;
    OtpApiInterface.OtpVerifyInteractor otpInteractor;

    public OtpVerifyPresImpl(OtpApiInterface.OtpVerifyView otpView) {
        this.otpView=otpView;
        // The model reports back through this object's response and onError.
        otpInteractor=new OtpVerifyModel(this);
    }

    @Override
    public void onError(String msg) {
        otpView.onError(msg);
    }

    @Override
    public void response(Login login) {
        otpView.response(login);
    }

    @Override
    public void sendNumber(String phone, String otp, String fname, String lname) {
        otpInteractor.sendNumber(phone,otp,fname,lname);
    }
}
