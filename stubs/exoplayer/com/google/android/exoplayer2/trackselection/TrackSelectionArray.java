package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2.10's TrackSelectionArray (that version isn't served, and the served 2.19 has another
 * API): the tracks selected for each renderer. The code uses it as a listener's parameter type only, and the stand-in player never
 * reports one.
 */
public final class TrackSelectionArray {
}
