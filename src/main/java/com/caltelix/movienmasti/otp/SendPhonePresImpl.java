/*
 * Presenter for sending the phone number: it passes the number to a SendPhoneNumModel constructed
 * with itself as listener. It then forwards the returned Register or error text to the view
 * without change.
 */
package com.caltelix.movienmasti.otp;

import com.caltelix.movienmasti.entity.register.Register;

public class SendPhonePresImpl implements OtpApiInterface.SendPhoneNumListener, OtpApiInterface.SendPhoneNumPresenter {

    OtpApiInterface.SendPhoneNumView sendPhoneNumView;
    OtpApiInterface.SendPhoneNumInteractor sendPhoneNumInteractor;

    public SendPhonePresImpl(OtpApiInterface.SendPhoneNumView sendPhoneNumView) {
        this.sendPhoneNumView=sendPhoneNumView;
        // This routes the model's callbacks to response and onError.
        sendPhoneNumInteractor=new SendPhoneNumModel(this);
    }

    @Override
    public void onError(String msg) {
        sendPhoneNumView.onError(msg);
    }

    @Override
    public void response(Register register) {
        sendPhoneNumView.response(register);
    }

    @Override
    public void sendNumber(String phone) {
        sendPhoneNumInteractor.sendNumber(phone);
    }
}
