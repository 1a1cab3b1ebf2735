package com.caltelix.movienmasti.devicelogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of qr-code/register-device: the server's message. responseCode is the app's own: the
 * HTTP status, or 800 when no answer came.
 */
public class DeviceRegister {

    @SerializedName("message")
    @Expose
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
