package com.caltelix.movienmasti.entity.login;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a forgotten-password request by e-mail. On success "success" holds the text that
 * the code dialog shows; on failure the model copies it into error.
 */
public class ForgetPasswordResponse {

    @SerializedName("success")
    private String success;

    @SerializedName("error")
    private String error;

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

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
