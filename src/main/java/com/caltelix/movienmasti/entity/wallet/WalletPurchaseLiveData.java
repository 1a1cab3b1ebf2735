/*
 * A plain holder with no logic: whoever performs the purchase fills it through the setters, and
 * the screen reads it through the getters. Anything not set stays 0 or null.
 */
package com.caltelix.movienmasti.entity.wallet;

import com.caltelix.movienmasti.wallet.WalletDataModel;

/**
 * The result of a wallet purchase: the status code, the server's answer on 200, and the error
 * message otherwise.
 */
public class WalletPurchaseLiveData {

    private int responseCode;
    private String message;
    /**
     * Stays null unless a success path sets it, so check responseCode before reading its fields.
     */
    private WalletDataModel.WalletPurchaseResponse walletPurchaseResponse;

    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public WalletDataModel.WalletPurchaseResponse getWalletPurchaseResponse() {
        return walletPurchaseResponse;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setWalletPurchaseResponse(WalletDataModel.WalletPurchaseResponse walletPurchaseResponse) {
        this.walletPurchaseResponse = walletPurchaseResponse;
    }
}
