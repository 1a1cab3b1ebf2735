package com.longtailvideo.jwplayer.configuration;

/**
 * Stand-in for JW Player 2.x's PlayerConfig (the SDK isn't served here): the player's settings, of
 * which the code reads only whether the controls show.
 */
public class PlayerConfig {
    private final boolean controls;

    public PlayerConfig(boolean controls) {
        this.controls = controls;
    }

    public boolean getControls() {
        return controls;
    }
}
