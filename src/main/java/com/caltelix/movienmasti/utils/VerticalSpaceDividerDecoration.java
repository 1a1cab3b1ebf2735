/*
 * Reserves room below every item but the last in getItemOffsets, and onDraw paints the theme's
 * divider into that room with half the gap above it. Both methods use the adapter position and the
 * state's item count to skip the final item, and both size the divider through dividerHeight, so
 * the reserved room and the drawn divider agree.
 */
package com.caltelix.movienmasti.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list's divider: the theme's list divider drawn across the list below each item but
 * the last, with a small gap above and below it.
 */
public class VerticalSpaceDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = {android.R.attr.listDivider};
    private final Drawable divider;
    private final int space;

    public VerticalSpaceDividerDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        // The gap is 8 dp in pixels, for example Math.round(8 * 2.0) = 16 px on a screen of
        // density 2.
        space = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            // With a 16 px gap and a 2 px divider, each item but the last gets 18 px below it.
            outRect.bottom = space + dividerHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // A theme without listDivider gives a null drawable, and then only the gaps remain.
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // This is the same test as getItemOffsets, so no divider is drawn where no room was
            // reserved.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Continuing the example, the divider runs from 8 px to 10 px below the child's bottom
            // margin, inside its 18 px offset.
            int top = child.getBottom() + params.bottomMargin + space / 2;
            divider.setBounds(left, top, right, top + dividerHeight());
            divider.draw(canvas);
        }
    }

    private int dividerHeight() {
        // A drawable with no intrinsic height (which reports -1) still gets 1 px, while a missing
        // one takes no room.
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }
}
