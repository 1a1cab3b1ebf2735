/*
 * Wraps a list of payment method settings read from the JSON "data" array. It also holds a
 * response code and an error message, which carry no annotations and so are filled only by their
 * setters or by a Gson that reads unexposed fields.
 */
package com.caltelix.movienmasti.voting.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CredentialResponseData {

    int responseCode;
    String error;


    /**
     * Null rather than empty when "data" is missing.
     */
    @SerializedName("data")
    @Expose
    private List<CredentialData> paymentMethodList;

    public String getError() {
        return error;
    }

    public List<CredentialData> getPaymentMethodList() {
        return paymentMethodList;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setPaymentMethodList(List<CredentialData> paymentMethodList) {
        this.paymentMethodList = paymentMethodList;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
