/*
 * Holds a reply parsed by Gson with message, success, error and hash-code keys, all kept as
 * strings, plus a response code with no key annotation.
 */
package com.caltelix.movienmasti.entity.ntc;

import com.google.gson.annotations.SerializedName;

public class NtcOTPSuccessResponse {

    @SerializedName("message")
    String message;

    @SerializedName("success")
    String success;

    @SerializedName("error")
    String error;

    /**
     * The JSON key contains a hyphen, so the field needs this explicit name to be matched.
     */
    @SerializedName("hash-code")
    String hashvalue;

    String responseCode;

    public String getError() {
        return error;
    }

    public String getHashvalue() {
        return hashvalue;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSuccess() {
        return success;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setHashvalue(String hashvalue) {
        this.hashvalue = hashvalue;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
