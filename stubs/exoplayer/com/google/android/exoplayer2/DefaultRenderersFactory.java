package com.google.android.exoplayer2;

import android.content.Context;

/**
 * Stand-in for ExoPlayer 2.10's DefaultRenderersFactory (that version isn't served, and the served
 * 2.19 has another API): what a player renders with. The stand-in player renders nothing; it has
 * one video renderer that shows nothing.
 */
public class DefaultRenderersFactory {

    public DefaultRenderersFactory(Context context) {
    }
}
