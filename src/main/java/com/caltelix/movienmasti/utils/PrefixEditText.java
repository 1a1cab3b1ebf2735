package com.caltelix.movienmasti.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A phone number field that shows a fixed prefix, its android:tag (for example "+977"), before
 * what the user types. The prefix is drawn, not typed, so getText() holds the number alone.
 */
public class PrefixEditText extends AppCompatEditText {

    public PrefixEditText(Context context) {
        super(context);
    }

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String prefix() {
        return getTag() instanceof String ? getTag() + " " : "";
    }

    @Override
    public int getCompoundPaddingLeft() {
        return super.getCompoundPaddingLeft() + (int) getPaint().measureText(prefix());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(prefix(), super.getCompoundPaddingLeft() + getScrollX(), getLineBounds(0, null), getPaint());
    }
}
