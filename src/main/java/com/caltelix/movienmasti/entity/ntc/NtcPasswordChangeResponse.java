package com.caltelix.movienmasti.entity.ntc;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to an MPIN change: the text shown and the new session token, or the reason.
 */
public class NtcPasswordChangeResponse {

    @SerializedName("success")
    private String success;

    @SerializedName("error")
    private String error;

    @SerializedName("token")
    private String token;

    /**
     * The HTTP status as text, or "SelfErrorCode" when no answer came; set by the model.
     */
    private String responseCode;

    public String getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getToken() {
        return token;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
