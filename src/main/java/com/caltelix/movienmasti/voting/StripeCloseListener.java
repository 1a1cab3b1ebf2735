/*
 * Close-button handler for the Stripe card panel that also holds the position and card views read
 * by StripeTokenCallback and StripeVerificationObserver.
 */
package com.caltelix.movienmasti.voting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.stripe.android.view.CardMultilineWidget;

//<editor-fold desc="Stripe Close Button Listener">
class StripeCloseListener implements View.OnClickListener {
    /**
     * Never assigned in this class; they must be set before tokenizing, since the callbacks read
     * them.
     */
    int finalPosition;
    ProgressBar progressBar;
    CardMultilineWidget cardWidget;
    Button proceedButton;
    EditText emailField;
    View closeButton;
    final VotingPackageActivity activity;
    StripeCloseListener(VotingPackageActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.stripSlideUp.hide();
        // Dim stays while slideUp is still showing.
        if (!activity.slideUp.isVisible()) {
            activity.dim.setVisibility(View.GONE);
        }
    }
}
//</editor-fold>
