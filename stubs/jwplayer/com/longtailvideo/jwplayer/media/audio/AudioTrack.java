package com.longtailvideo.jwplayer.media.audio;

/**
 * Stand-in for JW Player 2.x's AudioTrack (the SDK isn't served here): an audio track of the stream. The stand-in decodes no
 * media, so it never reports one; the code uses it as a type only.
 */
public class AudioTrack {
}
