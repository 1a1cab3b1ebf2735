package com.mancj.slideup;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small replacement for the SlideUp library's builder (not served): the view to slide, its start
 * state and its listeners. The slide has no animation here, so the side it comes from (the
 * gravity) doesn't change what is seen.
 */
public class SlideUpBuilder {
    private final View sliderView;
    private final List<SlideUp.Listener> listeners = new ArrayList<>();
    private SlideUp.State startState = SlideUp.State.HIDDEN;
    private boolean loggingEnabled;

    public SlideUpBuilder(View sliderView) {
        this.sliderView = sliderView;
    }

    public SlideUpBuilder withStartState(SlideUp.State startState) {
        this.startState = startState;
        return this;
    }

    public SlideUpBuilder withStartGravity(int gravity) {
        return this;
    }

    public SlideUpBuilder withListeners(SlideUp.Listener... listeners) {
        this.listeners.addAll(Arrays.asList(listeners));
        return this;
    }

    public SlideUpBuilder withLoggingEnabled(boolean enabled) {
        this.loggingEnabled = enabled;
        return this;
    }

    public SlideUp build() {
        return new SlideUp(sliderView, startState, listeners, loggingEnabled);
    }
}
