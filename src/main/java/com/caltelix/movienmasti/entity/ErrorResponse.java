/*
 * Gson-mapped error reply holding success and error from their JSON keys, plus responseCode, all
 * exposed through plain getters and setters.
 */
package com.caltelix.movienmasti.entity;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    String responseCode;
    @SerializedName("success")
    String success;
    @SerializedName("error")
    String error;


    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
