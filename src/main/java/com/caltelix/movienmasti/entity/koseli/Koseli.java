package com.caltelix.movienmasti.entity.koseli;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a recipient check: the user found (name, phone, email) on success, or the error.
 * responseCode is filled by the app from the HTTP status.
 */
public class Koseli {

    @SerializedName("error")
    private String error;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("user_email")
    private String userEmail;
    private String responseCode;

    public String getError() {
        return error;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
