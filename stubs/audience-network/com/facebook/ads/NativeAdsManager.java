package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Facebook Audience Network 5.x's NativeAdsManager (the SDK isn't served, and an ad
 * service is not rebuilt): loads several native ads for one placement. The stand-in serves no ads,
 * so loadAds() ends, on the main thread after it returns, in the listener's onAdError with no fill,
 * and nextNativeAd() has none to give (null).
 */
public class NativeAdsManager {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        mainThread.post(() -> {
            if (listener != null) {
                listener.onAdError(AdError.NO_FILL);
            }
        });
    }

    public NativeAd nextNativeAd() {
        return null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }
}
