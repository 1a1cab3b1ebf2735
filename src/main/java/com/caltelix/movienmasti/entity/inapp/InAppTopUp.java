/*
 * Carries the result of an in-app top-up as decoded from JSON: a currency type, the resulting
 * balance and a success value kept as a string.
 */
package com.caltelix.movienmasti.entity.inapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InAppTopUp {

    @SerializedName("currency_type")
    @Expose
    private String currenyType;
    @SerializedName("new_balance")
    @Expose
    private double newBalance;
    @SerializedName("success")
    @Expose
    private String success;

    public InAppTopUp() {
    }

    public String getCurrenyType() {
        return currenyType;
    }

    public double getNewBalance() {
        return newBalance;
    }

    public String getSuccess() {
        return success;
    }

    public void setCurrenyType(String currenyType) {
        this.currenyType = currenyType;
    }

    public void setNewBalance(double newBalance) {
        this.newBalance = newBalance;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
