package com.caltelix.movienmasti.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * An AdMob interstitial: requestNewInterstitial loads the ad of the given unit and shows it over
 * the activity as soon as it has loaded. An ad that fails to load shows nothing.
 */
public class FullScreenAd {
    private final InterstitialAd interstitialAd;

    public FullScreenAd(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
    }

    public void requestNewInterstitial(String adCode) {
        interstitialAd.setAdUnitId(adCode == null ? "" : adCode);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
