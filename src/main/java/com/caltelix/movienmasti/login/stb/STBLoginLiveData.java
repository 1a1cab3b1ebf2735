package com.caltelix.movienmasti.login.stb;

import com.caltelix.movienmasti.entity.login.UserData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of a set-top-box or MPIN login handed to the screen: the HTTP code (or the model's own
 * code when no answer came), the user on success, the message otherwise (read from an error
 * body's "message").
 */
public class STBLoginLiveData {

    private int responseCode;
    private UserData userData;
    @SerializedName("message")
    @Expose
    private String message;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
