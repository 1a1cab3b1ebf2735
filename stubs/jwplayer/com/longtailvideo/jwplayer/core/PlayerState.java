package com.longtailvideo.jwplayer.core;

/**
 * Stand-in for JW Player 2.x's PlayerState (the SDK isn't served here): the states that the
 * checked-in PlayerStateTracker keeps.
 */
public enum PlayerState {
    IDLE, BUFFERING, PAUSED, PLAYING
}
