package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.10's Format (that version isn't served, and the served 2.19 has another
 * API): a track's format, of which the code reads the video height. The stand-in decodes no media,
 * so it finds no formats.
 */
public final class Format {
    public int height;
}
