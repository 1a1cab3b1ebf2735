/*
 * Estimates, in pixels, how far a ScrollView, ListView or RecyclerView has scrolled from its top
 * when isSlidingUp is true, or how far it still is from its bottom otherwise. A null view, an
 * empty list, a missing adapter or any other view type gives 0. The list cases assume every row
 * has the height of the child they measure.
 */
package com.caltelix.lib.music.slideup;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollableViewHelper {

    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView == null) return 0;

        if (scrollableView instanceof ScrollView) {
            if (isSlidingUp) {
                return scrollableView.getScrollY();
            } else {
                ScrollView sv = (ScrollView) scrollableView;
                View child = sv.getChildAt(0);
                // This is the part of the single child still below the visible area, that is, the
                // distance left to scroll down.
                return (child.getBottom() - (sv.getHeight() + sv.getScrollY()));
            }
        } else if (scrollableView instanceof ListView && ((ListView) scrollableView).getChildCount() > 0) {
            ListView lv = (ListView) scrollableView;
            if (lv.getAdapter() == null) {
                return 0;
            }

            if (isSlidingUp) {
                View child = lv.getChildAt(0);
                // Rows above the first visible one are counted at that child's height. For
                // example, first position 3, height 100 and top -40 give 300 + 40 = 340.
                return lv.getFirstVisiblePosition() * child.getHeight() - child.getTop();
            } else {
                View child = lv.getChildAt(lv.getChildCount() - 1);
                // Rows after the last visible one are counted at its height, plus any overhang.
                // For example, count 20, last visible 9, height 100, child bottom 620 and list
                // bottom 600 give 1000 + 20 = 1020.
                return (lv.getAdapter().getCount() - lv.getLastVisiblePosition() - 1) * child.getHeight() + child.getBottom() - lv.getBottom();
            }
        } else if (scrollableView instanceof RecyclerView && ((RecyclerView) scrollableView).getChildCount() > 0) {
            RecyclerView recyclerView = (RecyclerView) scrollableView;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (recyclerView.getAdapter() == null) {
                return 0;
            }

            if (isSlidingUp) {
                View child = recyclerView.getChildAt(0);
                // Uses the decorated height and top so item decorations are included in the
                // estimate.
                return recyclerView.getChildLayoutPosition(child) * layoutManager.getDecoratedMeasuredHeight(child) - layoutManager.getDecoratedTop(child);
            } else {
                View child = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                return (recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(child) - 1) * layoutManager.getDecoratedMeasuredHeight(child) + layoutManager.getDecoratedBottom(child) - recyclerView.getBottom();
            }
        }
        // Covers any other view type, as well as lists with no laid-out children.
        return 0;
    }
}
