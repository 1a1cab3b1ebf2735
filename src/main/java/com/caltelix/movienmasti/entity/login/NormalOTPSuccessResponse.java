package com.caltelix.movienmasti.entity.login;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to an e-mail verification code: the hash-code that the password reset then sends.
 */
public class NormalOTPSuccessResponse {

    @SerializedName("error")
    private String error;

    @SerializedName("hash-code")
    private String hashvalue;

    /**
     * The HTTP status as text, or "SelfErrorCode" when no answer came; set by the model.
     */
    private String responseCode;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getHashvalue() {
        return hashvalue;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
