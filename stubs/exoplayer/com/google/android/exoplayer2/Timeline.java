package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.10's Timeline (that version isn't served, and the served 2.19 has another
 * API): the media's timeline. The code uses it as a listener's parameter type only, and the stand-in player never
 * reports one.
 */
public final class Timeline {
}
