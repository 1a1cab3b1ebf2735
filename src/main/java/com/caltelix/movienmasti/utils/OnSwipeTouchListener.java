/*
 * Feeds every touch on a view to one GestureDetector, whose listener turns a mainly horizontal
 * fling past both thresholds into onSwipeRight or onSwipeLeft and a single tap into onCenterTouch.
 * The three hooks do nothing until a subclass overrides them.
 */
package com.caltelix.movienmasti.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells a player's swipes from its taps: a horizontal fling calls onSwipeLeft or onSwipeRight, a
 * tap calls onCenterTouch. Screens override the ones they act on.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    private static final int SWIPE_DISTANCE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true from onDown claims the gesture; without it the detector would stop
            // receiving the stream and never report the later fling or tap.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onCenterTouch();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The starting event can be null when the detector did not see the down, so such a
                // fling is ignored.
                if (e1 == null || e2 == null) {
                    return false;
                }
                float distanceX = e2.getX() - e1.getX();
                float distanceY = e2.getY() - e1.getY();
                // For example, 150 px right and 40 px down at 800 px/s passes all three tests and
                // calls onSwipeRight, while 150 px right and 200 px down counts as vertical and
                // returns false.
                if (Math.abs(distanceX) > Math.abs(distanceY)
                        && Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD
                        && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (distanceX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onCenterTouch() {
    }
}
