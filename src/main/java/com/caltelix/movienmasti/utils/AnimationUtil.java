package com.caltelix.movienmasti.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The slide that the players give their video area when the user swipes to another item: the
 * view comes in from the side that the swipe points away from.
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    /** The next item: the view comes in from the right. */
    public void SlideLeft(View view, Context context) {
        slideIn(view, 1f);
    }

    /** The previous item: the view comes in from the left. */
    public void SlideRight(View view, Context context) {
        slideIn(view, -1f);
    }

    private void slideIn(View view, float fromXWidths) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromXWidths, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }
}
