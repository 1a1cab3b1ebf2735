package com.paytm.pgsdk;

/**
 * Stand-in for the Paytm payment SDK's order (the SDK isn't served): the order that the merchant's
 * server opened with Paytm, and the transaction token that lets the checkout pay it. The
 * stand-in's checkout never pays, so it keeps none of them.
 */
public class PaytmOrder {

    public PaytmOrder(String orderId, String mid, String txnToken, String amount, String callbackUrl) {
    }
}
