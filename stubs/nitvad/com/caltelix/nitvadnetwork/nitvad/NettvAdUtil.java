package com.caltelix.nitvadnetwork.nitvad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Stand-in for the NITV ad library's NettvAdUtil (com.caltelix.nitvadnetwork; not in the checkout
 * and not served, and an ad service is not rebuilt): requests banner, full-screen, grid and
 * video-view ads for an ad code. The stand-in serves no ads: every request ends in the listener's
 * onNitvAdFailure with "No fill", on the main thread after the current task, the image views are
 * left as they are, and the video-view ad's image link and action stay empty.
 */
public class NettvAdUtil {
    /** The last video-view ad's image and where tapping it leads; empty while none has loaded. */
    public static String videoViewAdsImageLink = "";
    public static String videoViewAdsAction = "";

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private OnAdStatusListener listener;

    public NettvAdUtil(Activity activity) {
    }

    public void onNitvAdListener(OnAdStatusListener listener) {
        this.listener = listener;
    }

    public void setBannerAd(String adCode, ImageView imageView) {
        noFill();
    }

    public void setFullScreenAd(String adCode) {
        noFill();
    }

    public void setGridAds(String adCode) {
        noFill();
    }

    public void setGridLargeAds(String adCode) {
        noFill();
    }

    public void setVideoViewAds(String adCode, ImageView imageView, int status) {
        noFill();
    }

    private void noFill() {
        mainThread.post(() -> {
            if (listener != null) {
                listener.onNitvAdFailure("No fill");
            }
        });
    }
}
