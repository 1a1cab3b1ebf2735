package com.caltelix.movienmasti.paytm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The order that the server opened with Paytm for a vote payment: its id and the transaction
 * token with which the Paytm checkout starts.
 */
public class Success {
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("txn_token")
    @Expose
    private String txnToken;

    public String getOrderId() {
        return orderId;
    }

    public String getTxnToken() {
        return txnToken;
    }
}
