package com.caltelix.movienmasti.devicelogin;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to pairing a device by its code: the text to show, and the HTTP status (800 when no
 * answer came), set by the model.
 */
public class DeviceRegister {

    @SerializedName("message")
    private String message;

    private int responseCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
