/*
 * Process-wide settings holder reached through a lazily created single instance: a radio-mode
 * flag, which FMPlayingFragment reads while creating its view, and three button ids, all plain
 * getters and setters. setRadioType must be called before that fragment builds its view for the
 * radio layout to apply.
 */
package com.caltelix.lib.music.activity;

public class ViewManager {
    private static ViewManager instance;

    private boolean radioType;
    private int nextButtonId;
    private int prevButtonId;
    private int playButtonId;

    private ViewManager() {

    }

    /**
     * Creates the instance on first call; later calls return that same object, so settings persist
     * for the process.
     */
    public static ViewManager getInstance() {
        if (instance == null) instance = new ViewManager();
        return instance;
    }

    public int getNextButtonId() {
        return nextButtonId;
    }

    public int getPlayButtonId() {
        return playButtonId;
    }

    public int getPrevButtonId() {
        return prevButtonId;
    }

    public boolean isRadioType() {
        return radioType;
    }

    public void setNextButtonId(int nextButtonId) {
        this.nextButtonId = nextButtonId;
    }

    public void setPlayButtonId(int playButtonId) {
        this.playButtonId = playButtonId;
    }

    public void setPrevButtonId(int prevButtonId) {
        this.prevButtonId = prevButtonId;
    }

    public void setRadioType(boolean radioType) {
        this.radioType = radioType;
    }
}
