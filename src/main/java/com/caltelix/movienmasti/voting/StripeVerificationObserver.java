/*
 * Observes the Stripe verification result. Success hides the card panel and dim, records the
 * payment time in preferences and calls the activity's success handler, while failure shows the
 * server error and re-enables the form, including the close button.
 */
package com.caltelix.movienmasti.voting;

import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.voting.entity.PaymentResponseData;
import com.caltelix.movienmasti.utils.LinkConfig;

//<editor-fold desc="Stripe Verification Response">
class StripeVerificationObserver implements Observer<PaymentResponseData> {
    final StripeTokenCallback callback;

    StripeVerificationObserver(StripeTokenCallback callback) {
        this.callback=callback;
    }

    @Override
    public void onChanged(PaymentResponseData data) {
        // A null data value would throw here, since the code is read without a check.
        if (data.getResponseCode() == LinkConfig.CODE_SUCCESS) {
            callback.listener.progressBar.setVisibility(View.GONE);
            callback.listener.activity.stripSlideUp.hide();
            callback.listener.activity.dim.setVisibility(View.GONE);
            SharedPreferences.Editor editor = VotingPackageActivity.getPreferences(callback.listener.activity).edit();
            // Stores the wall-clock time in milliseconds under stripeLastTransaction; apply writes
            // asynchronously.
            editor.putLong("stripeLastTransaction",
                    System.currentTimeMillis());
            editor.apply();
            VotingPackageActivity.onPaymentSuccess(callback.listener.activity);
        }
        else {
            Snackbar snackbar = Utils.getSnackbar(callback.listener.activity, callback.listener.activity.findViewById(android.R.id.content), data.getError());
            snackbar.show();
            callback.listener.progressBar.setVisibility(View.GONE);
            callback.listener.cardWidget.setEnabled(true);
            callback.listener.proceedButton.setText("Proceed");
            callback.listener.proceedButton.setEnabled(true);
            // Unlike the token error path, the close button is re-enabled here as well.
            callback.listener.closeButton.setEnabled(true);
        }
    }
}
//</editor-fold>
