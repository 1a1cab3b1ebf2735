package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

/**
 * Stand-in for Stripe's card entry widget (the Stripe SDK served here is pre-AndroidX, and
 * payments aren't rebuilt): the place in a layout where the card is entered, which the caller
 * enables and disables. Nothing is typed into it here, so the card it gives holds no details.
 */
public class CardMultilineWidget extends LinearLayout {

    public CardMultilineWidget(Context context) {
        super(context);
    }

    public CardMultilineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The card entered, or null when its details are incomplete. */
    public Card getCard() {
        return new Card();
    }
}
