package com.caltelix.movienmasti.entity.ntc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of password/change/ntc (and its error bodies): the success text, the new session token,
 * or the error. responseCode is the app's own, set from the HTTP status.
 */
public class NtcPasswordChangeResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("error")
    @Expose
    private String error;
    private String responseCode;

    public String getSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
