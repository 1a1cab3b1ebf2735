package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network 5.x's AudienceNetworkAds (the SDK isn't served, and an ad
 * service is not rebuilt): the SDK's start. There is no ad service to reach, so it does nothing.
 */
public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
