package com.caltelix.movienmasti.entity.login;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a logout: whether the server ended the session, and the text to show.
 */
public class Logout {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
