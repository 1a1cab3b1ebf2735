package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's start-up (Facebook login isn't rebuilt here, and the served SDK
 * is pre-AndroidX). There is no Facebook service to set up, so it does nothing.
 */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
