package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Small replacement for SlidingUpPanelLayout (the served 3.4.0 needs the pre-AndroidX support
 * libraries, whose resources clash with AndroidX's under aapt here). Its first child is the main
 * content and its second the panel, which slides up over it. Collapsed, the panel shows its own
 * first child (the bar at its top) at the bottom of the layout; expanded, it covers the layout;
 * hidden, it is below it. A state change is made at once, passing through DRAGGING as a drag
 * would, and the listeners hear both steps. With touch enabled, a fling up on the panel expands
 * it and a fling down collapses it.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    private final List<PanelSlideListener> listeners = new CopyOnWriteArrayList<>();
    private final GestureDetector flingDetector;
    private PanelState state = PanelState.COLLAPSED;
    private boolean touchEnabled = true;
    private int barHeight;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                if (velocityY < 0 && state == PanelState.COLLAPSED) {
                    setPanelState(PanelState.EXPANDED);
                } else if (velocityY > 0 && state == PanelState.EXPANDED) {
                    setPanelState(PanelState.COLLAPSED);
                } else {
                    return false;
                }
                return true;
            }
        });
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public PanelState getPanelState() {
        return state;
    }

    /** Moves the panel to the given state; DRAGGING only happens on the way. */
    public void setPanelState(PanelState newState) {
        if (newState == null || newState == PanelState.DRAGGING || newState == state) {
            return;
        }
        View panel = getPanel();
        PanelState previous = state;
        state = PanelState.DRAGGING;
        for (PanelSlideListener listener : listeners) {
            listener.onPanelStateChanged(panel, previous, PanelState.DRAGGING);
        }
        float offset = slideOffset(newState);
        for (PanelSlideListener listener : listeners) {
            listener.onPanelSlide(panel, offset);
        }
        state = newState;
        for (PanelSlideListener listener : listeners) {
            listener.onPanelStateChanged(panel, PanelState.DRAGGING, newState);
        }
        requestLayout();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /** 1 expanded, 0 collapsed, below 0 when the bar too is hidden. */
    private float slideOffset(PanelState target) {
        int range = getHeight() - barHeight;
        switch (target) {
            case EXPANDED:
                return 1f;
            case HIDDEN:
                return range > 0 ? -(float) barHeight / range : -1f;
            default:
                return 0f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        View panel = getPanel();
        barHeight = 0;
        if (panel != null && panel.getVisibility() != GONE) {
            panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            barHeight = panel instanceof ViewGroup && ((ViewGroup) panel).getChildCount() > 0
                    ? ((ViewGroup) panel).getChildAt(0).getMeasuredHeight()
                    : panel.getMeasuredHeight();
        }
        if (getChildCount() > 0) {
            int contentHeight = state == PanelState.HIDDEN ? height : Math.max(0, height - barHeight);
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.layout(0, 0, width, content.getMeasuredHeight());
        }
        View panel = getPanel();
        if (panel != null) {
            int shown = state == PanelState.EXPANDED ? height : state == PanelState.HIDDEN ? 0 : barHeight;
            int panelTop = height - shown;
            panel.layout(0, panelTop, width, panelTop + panel.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || !touchEnabled || !onPanel(event)) {
            return false;
        }
        flingDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !touchEnabled || !onPanel(event)) {
            return super.onTouchEvent(event);
        }
        return flingDetector.onTouchEvent(event);
    }

    private boolean onPanel(MotionEvent event) {
        View panel = getPanel();
        return panel != null && event.getY() >= panel.getTop();
    }

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        HIDDEN,
        DRAGGING
    }

    public interface PanelSlideListener {

        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }
}
