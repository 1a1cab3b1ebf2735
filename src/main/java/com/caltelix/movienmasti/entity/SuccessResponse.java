/*
 * Gson-mapped holder for a reply with responseCode, success, message and error strings, each read
 * and written through plain accessors; its fields match ErrorMessageResponse one for one.
 */
package com.caltelix.movienmasti.entity;

import com.google.gson.annotations.SerializedName;

public class SuccessResponse {
    String responseCode;
    @SerializedName("success")
    String success;
    @SerializedName("message")
    private String message;
    @SerializedName("error")
    String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
    public String getMessage() {
        return message;
    }


    public void setMessage(String message) {
        this.message = message;
    }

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

    /**
     * Only message appears in the output; the other three fields are left out.
     */
    @Override
    public String toString() {
        return
                "ErrorMessageResponse{" +
                        "message = '" + message + '\'' +
                        "}";
    }
}
