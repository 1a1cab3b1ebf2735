package com.stripe.android;

import com.stripe.android.model.Token;

/**
 * Stand-in for Stripe's card-token callback (the Stripe SDK served here is pre-AndroidX, and
 * payments aren't rebuilt).
 */
public interface TokenCallback {

    void onError(Exception error);

    void onSuccess(Token token);
}
