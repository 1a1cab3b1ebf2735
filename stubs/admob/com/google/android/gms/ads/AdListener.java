package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener (play-services-ads 19 and older; an ad service is not rebuilt):
 * hears how loading an ad went. Callers override what they need and call super. The stand-in only
 * ever calls onAdFailedToLoad, with AdRequest.ERROR_CODE_NO_FILL.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
