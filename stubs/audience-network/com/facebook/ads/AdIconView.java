package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Facebook Audience Network 5.x's AdIconView (the SDK isn't served, and an ad service is
 * not rebuilt): the view that a layout names, which shows a native ad's icon. No ad ever loads, so it stays empty.
 */
public class AdIconView extends FrameLayout {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
