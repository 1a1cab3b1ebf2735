package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2.10's AdaptiveTrackSelection (that version isn't served, and the served
 * 2.19 has another API): the rule that picks a video quality by bandwidth. The stand-in player
 * decodes nothing, so there is nothing to pick; the code only hands its Factory to the selector.
 */
public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory {
    }
}
