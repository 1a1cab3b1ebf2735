package com.velvivan.imepaysdk;

/**
 * Stand-in for IME Pay's payment callback (the SDK isn't served). onSuccess gets the response
 * code (100 paid, 101 a message to show), the message, token, msisdn, amount and reference id;
 * onTransactionCancelled a message.
 */
public interface IMEPaymentCallback {

    void onSuccess(int responseCode, String message, String token, String msisdn, String amount,
                   String refId);

    void onTransactionCancelled(String message);
}
