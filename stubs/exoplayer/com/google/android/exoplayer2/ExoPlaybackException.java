package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2.10's ExoPlaybackException (that version isn't served, and the served 2.19
 * has another API): why the stand-in player could not play its source, the error from opening it.
 */
public final class ExoPlaybackException extends Exception {

    ExoPlaybackException(IOException cause) {
        super(cause);
    }
}
