package com.caltelix.movienmasti.entity;

import com.caltelix.movienmasti.entity.login.UserData;

/**
 * Result of a login call handed to the screen: the HTTP code (420 when no answer came), the user
 * on success, the error text otherwise.
 */
public class LoginLiveData {

    private int responseCode;
    private UserData userData;
    private String message;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
