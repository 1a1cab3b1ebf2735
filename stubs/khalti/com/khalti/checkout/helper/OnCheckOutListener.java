package com.khalti.checkout.helper;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Stand-in for Khalti's checkout listener (the SDK isn't served): onSuccess gets the payment's
 * data ("token", "amount"), onError the action that failed and an error map.
 */
public interface OnCheckOutListener {

    void onError(@NonNull String action, @NonNull Map<String, String> errorMap);

    void onSuccess(@NonNull Map<String, Object> data);
}
