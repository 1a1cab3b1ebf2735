package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdSize (play-services-ads 19 and older; an ad service is not rebuilt): the
 * size of a banner. SMART_BANNER is as wide as the screen.
 */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
