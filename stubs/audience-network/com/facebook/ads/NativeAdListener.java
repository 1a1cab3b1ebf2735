package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network 5.x's NativeAdListener (the SDK isn't served, and an ad
 * service is not rebuilt): hears how loading one native ad went. The stand-in only ever calls
 * onError, with no fill.
 */
public interface NativeAdListener {
    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
