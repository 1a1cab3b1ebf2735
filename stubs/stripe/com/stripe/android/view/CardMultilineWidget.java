package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for Stripe's card entry widget (the Stripe SDK served here is pre-AndroidX, and
 * payments aren't rebuilt): the place in a layout where the card is entered, which the caller
 * enables and disables.
 */
public class CardMultilineWidget extends LinearLayout {

    public CardMultilineWidget(Context context) {
        super(context);
    }

    public CardMultilineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
