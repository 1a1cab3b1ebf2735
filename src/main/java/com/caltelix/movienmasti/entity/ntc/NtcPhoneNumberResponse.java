/*
 * Holds a reply parsed by Gson with a success string, an error string and an unannotated response
 * code.
 */
package com.caltelix.movienmasti.entity.ntc;

import com.google.gson.annotations.SerializedName;

public class NtcPhoneNumberResponse {

    /**
     * The field is named message but maps to the "success" key, and getSuccess and setSuccess are
     * its accessors.
     */
    @SerializedName("success")
    String message;

    @SerializedName("error")
    String error;

    String responseCode;


    public String getError() {
        return error;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSuccess() {
        return message;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSuccess(String sms) {
        this.message = sms;
    }
}
