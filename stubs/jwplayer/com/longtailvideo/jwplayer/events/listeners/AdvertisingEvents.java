package com.longtailvideo.jwplayer.events.listeners;

/**
 * Stand-in for JW Player 2.x's AdvertisingEvents (the SDK isn't served here): the ad listener that
 * the checked-in PlayerStateTracker implements. The stand-in plays no ads, so it never calls it.
 */
public interface AdvertisingEvents {

    interface OnAdTimeListener {
        void onAdTime(String tag, long position, long duration, int sequence);
    }
}
