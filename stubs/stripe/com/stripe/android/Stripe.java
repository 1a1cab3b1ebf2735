package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;

/**
 * Stand-in for Stripe's client (the Stripe SDK served here is pre-AndroidX, and payments aren't
 * rebuilt). No card is ever tokenised: createToken reports, on the main thread, that the card
 * was declined, so the caller's not-paid path runs. A test that needs the paid path calls the
 * caller's TokenCallback.onSuccess with a Token it makes.
 */
public class Stripe {

    public Stripe(Context context, String publishableKey) {
    }

    public void createToken(Card card, final TokenCallback callback) {
        final Exception declined = new Exception("Your card was declined: no card payment is taken here.");
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(declined));
    }
}
