package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for Facebook Audience Network 5.x's AdChoicesView (the SDK isn't served, and an ad
 * service is not rebuilt): the "AdChoices" mark shown beside a loaded native ad. No ad ever loads,
 * so it stays empty.
 */
public class AdChoicesView extends LinearLayout {

    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
    }
}
