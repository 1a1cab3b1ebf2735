package com.caltelix.movienmasti.entity.login;

/**
 * The code typed into the OTP dialog, with the e-mail address it was sent to.
 */
public class NormalOTP {

    private String code;
    private String email;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
