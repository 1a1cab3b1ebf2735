package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer 2.10's TrackGroupArray (that version isn't served, and the served 2.19 has
 * another API): the track groups of one renderer.
 */
public final class TrackGroupArray {
    public final int length;
    private final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = trackGroups;
        this.length = trackGroups.length;
    }

    public TrackGroup get(int index) {
        return trackGroups[index];
    }
}
