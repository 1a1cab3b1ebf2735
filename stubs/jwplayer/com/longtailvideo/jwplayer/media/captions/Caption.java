package com.longtailvideo.jwplayer.media.captions;

/**
 * Stand-in for JW Player 2.x's Caption (the SDK isn't served here): a captions track. The stand-in decodes no
 * media, so it never reports one; the code uses it as a type only.
 */
public class Caption {
}
