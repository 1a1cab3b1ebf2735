package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Facebook Audience Network 5.x's MediaView (the SDK isn't served, and an ad service is
 * not rebuilt): the view that a layout names, which shows a native ad's image or video. No ad ever loads, so it stays empty.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
