/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks. A GestureDetector
 * built in the constructor reads the events that RecyclerView offers to onInterceptTouchEvent. The
 * child view under the finger and its adapter position then go to the OnItemClickListener. Touches
 * are never consumed, so scrolling and the children's own handlers keep working.
 */
package com.caltelix.movienmasti.audio;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView,
                                     OnItemClickListener listener) {
        mListener = listener;
        // The detector keeps gesture state across the events fed to it, so it depends on receiving
        // them in order through onInterceptTouchEvent.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && mListener != null) {
                    // Long press reports the adapter position, as a tap does, not the layout
                    // position. The two can differ while a layout update is pending.
                    mListener.onLongClick(childView,
                            recyclerView.getChildAdapterPosition(childView));
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }


    private String TAG = RecyclerItemClickListener.class.getSimpleName();

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        Timber.e(TAG, "onInterceptTouchEvent: ");
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // Because of short-circuiting, the detector sees an event only when a child lies under it
        // and a listener is set.
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
        }
        // Returning false leaves the gesture with RecyclerView, so scrolling and child clicks
        // still happen.
        return false;
    }


    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
