/*
 * Animates three vertical bars for a playing station and rests them at a fixed low level when
 * stopped. An infinitely repeating ValueAnimator sweeps a phase value and redraws the view on each
 * frame. onDraw checks whether the animator is started to choose between the moving height and the
 * rest height, so starting or cancelling it is all that switches the mode.
 */
package com.caltelix.lib.music.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three bars that rise and fall while a station plays (animateBars) and rest at a low level when
 * it pauses (stopBars). The bars take the view's whole area.
 */
public class MusicEqualizerBarView extends View {
    private static final int BARS = 3;
    private static final float REST_LEVEL = 0.25f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The phase runs from 0 to 2π every 900 ms, and |sin| repeats every π, so each bar rises and
     * falls twice per cycle.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
    private float phase;

    public MusicEqualizerBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE53935);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void animateBars() {
        // The guard keeps the bars moving without a jump when playback is reported again, because
        // start would restart the animation at phase 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopBars() {
        // After cancel, isStarted is false, so the next draw uses REST_LEVEL for all three bars.
        animator.cancel();
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Three bars with two gaps of equal width share the width: 100 px gives bars 20 px wide at
        // x 0, 40 and 80.
        float barWidth = getWidth() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            // Bars are offset by 1.3 radians so they move out of step, and their heights stay
            // between 0.2 and 1.0 of the view height.
            float level = animator.isStarted()
                    ? 0.2f + 0.8f * (float) Math.abs(Math.sin(phase + i * 1.3))
                    : REST_LEVEL;
            float left = i * 2 * barWidth;
            canvas.drawRect(left, getHeight() * (1 - level), left + barWidth, getHeight(), paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the infinite animator from invalidating a view that is no
        // longer shown.
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
