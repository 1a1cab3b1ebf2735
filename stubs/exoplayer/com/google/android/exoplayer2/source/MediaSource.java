package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2.10's MediaSource (that version isn't served, and the served 2.19 has
 * another API): the media that the stand-in player prepares.
 */
public interface MediaSource {

    /**
     * Opens the media's URI, as preparing the player does first; throws when it can't be read.
     * Returns the media's duration in milliseconds, C.TIME_UNSET where it isn't known.
     */
    long open() throws IOException;
}
