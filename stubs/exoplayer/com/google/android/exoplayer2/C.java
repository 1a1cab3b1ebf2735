package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.10's C (that version isn't served, and the served 2.19 has another API):
 * the constants that ChannelPlayingActivity.kt and the stand-in player use.
 */
public final class C {
    /** A duration that isn't known, as for a live stream. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    public static final int TRACK_TYPE_VIDEO = 2;

    private C() {
    }
}
