package com.longtailvideo.jwplayer.media.adaptive;

/**
 * Stand-in for JW Player 2.x's VisualQuality (the SDK isn't served here): the quality being shown. The stand-in decodes no
 * media, so it never reports one; the code uses it as a type only.
 */
public class VisualQuality {
}
