package com.caltelix.lib.music.slideup;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The music library's sliding panel, the FM player's: the same panel as
 * com.sothree.slidinguppanel.SlidingUpPanelLayout under this package's name, so it is one, with
 * its PanelState and PanelSlideListener. Layouts inflate it.
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
