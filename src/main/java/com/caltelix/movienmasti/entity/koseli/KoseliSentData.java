package com.caltelix.movienmasti.entity.koseli;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to sending a koseli: the success message, or the error. responseCode is filled by
 * the app from the HTTP status.
 */
public class KoseliSentData {

    @SerializedName("success")
    private String success;
    @SerializedName("error")
    private String error;
    private String responseCode;

    public String getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
