package com.caltelix.movienmasti.entity.inapp;

/**
 * The result of an in-app top-up verification: the status code, the server's answer on 200, and
 * the error message otherwise.
 */
public class InAppTopUpLiveData {

    private int responseCode;
    private String message;
    private InAppTopUp inAppTopUp;

    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public InAppTopUp getInAppTopUp() {
        return inAppTopUp;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setInAppTopUp(InAppTopUp inAppTopUp) {
        this.inAppTopUp = inAppTopUp;
    }
}
