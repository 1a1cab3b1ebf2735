package com.caltelix.movienmasti.entity.ntc;

/**
 * The code typed into the OTP dialog, with the phone number it was sent to.
 */
public class NtcOTP {

    private String code;
    private String phone;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
