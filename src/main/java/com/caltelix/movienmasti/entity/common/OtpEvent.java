/*
 * Mutable holder for one OTP string, readable and settable through accessors.
 */
package com.caltelix.movienmasti.entity.common;

public class OtpEvent {

    String otp;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
