package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2.10's TransferListener (that version isn't served, and the served 2.19
 * has another API): hears about data transfers. The code passes none, so the stand-in calls none.
 */
public interface TransferListener {
}
