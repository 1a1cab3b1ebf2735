package com.caltelix.movienmasti.entity.login;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a registration form: on success the message that the code dialog shows, else the
 * reason in message and error.
 */
public class NormalEmailOTPSuccessResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private String error;

    /**
     * The HTTP status as text, or "SelfErrorCode" when no answer came; set by the model.
     */
    private String responseCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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
