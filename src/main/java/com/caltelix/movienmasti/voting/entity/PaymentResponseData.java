package com.caltelix.movienmasti.voting.entity;

import java.io.Serializable;

/**
 * The server's answer to a vote or a vote payment's verification. VotingDataModel sets the HTTP
 * status and, for a refusal, the error text; FonePayWebActivity hands it back as the "response"
 * extra, hence Serializable.
 */
public class PaymentResponseData implements Serializable {

    private String error;

    private int responseCode;

    public String getError() {
        return error;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
