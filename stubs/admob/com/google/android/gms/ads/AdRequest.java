package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdRequest (play-services-ads 19 and older; an ad service is not rebuilt): a
 * request for an ad, made by its Builder. The stand-in serves no ads, so every request ends with
 * ERROR_CODE_NO_FILL.
 */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
