package com.caltelix.movienmasti.entity.esewa;

import com.google.gson.annotations.SerializedName;

/**
 * The "transactionDetails" of eSewa's payment confirmation: the reference id that the server
 * verifies the payment by.
 */
public class TransactionDetails {

    @SerializedName("referenceId")
    private String referenceId;

    public String getReferenceId() {
        return referenceId;
    }
}
