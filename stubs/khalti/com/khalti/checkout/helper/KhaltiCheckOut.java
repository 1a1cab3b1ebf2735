package com.khalti.checkout.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Khalti's checkout sheet (the SDK isn't served, and payments aren't rebuilt here).
 * The customer never pays: show() reports, on the main thread, that the checkout was closed
 * before payment, through the listener's onError, so the caller's not-paid path runs.
 */
public class KhaltiCheckOut {
    private final Config config;

    public KhaltiCheckOut(Context context, Config config) {
        this.config = config;
    }

    public void show() {
        final Map<String, String> errorMap = new HashMap<>();
        errorMap.put("detail", "The checkout for " + config.getProductName() + " ("
                + config.getAmount() + " paisa) was closed before payment.");
        new Handler(Looper.getMainLooper()).post(
                () -> config.getOnCheckOutListener().onError("checkout", errorMap));
    }
}
