package com.dordevex;

/**
 * The HTTP status of the answer that filled a response, as text ("200", ...). The view model sets
 * it; the screens compare it before they read the data.
 */
public class ResponseErrorCode {
    private String responseCode;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
