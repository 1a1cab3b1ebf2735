package com.mancj.slideup;

import android.util.Log;
import android.view.View;

import java.util.List;

/**
 * Small replacement for the SlideUp library (com.mancj:SlideUp-Android isn't served): shows and
 * hides the view it was built for, at once, and tells its Slide listeners how far it is hidden,
 * in percent (0 shown, 100 hidden).
 */
public class SlideUp {
    private static final String TAG = "SlideUp";

    private final View sliderView;
    private final List<Listener> listeners;
    private final boolean loggingEnabled;
    private State state;

    SlideUp(View sliderView, State startState, List<Listener> listeners, boolean loggingEnabled) {
        this.sliderView = sliderView;
        this.listeners = listeners;
        this.loggingEnabled = loggingEnabled;
        moveTo(startState);
    }

    public void show() {
        moveTo(State.SHOWED);
    }

    public void hide() {
        moveTo(State.HIDDEN);
    }

    /** There is no slide animation here, so this is the same as hide(). */
    public void hideImmediately() {
        moveTo(State.HIDDEN);
    }

    public boolean isVisible() {
        return state == State.SHOWED;
    }

    private void moveTo(State newState) {
        state = newState;
        sliderView.setVisibility(newState == State.SHOWED ? View.VISIBLE : View.GONE);
        float percent = newState == State.SHOWED ? 0f : 100f;
        for (Listener listener : listeners) {
            if (listener instanceof Listener.Slide) {
                ((Listener.Slide) listener).onSlide(percent);
            }
        }
        if (loggingEnabled) {
            Log.d(TAG, "state " + newState + ", hidden " + percent + "%");
        }
    }

    public enum State {
        HIDDEN,
        SHOWED
    }

    public interface Listener {

        interface Slide extends Listener {
            void onSlide(float percent);
        }
    }
}
