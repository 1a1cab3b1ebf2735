/*
 * Receives the Stripe card token result. On error it shows the message and re-enables the card
 * widget and proceed button. On success it hides slideUp, sends the token with the package at the
 * stored position, the contestant and the typed email for verification, and observes the result
 * with StripeVerificationObserver.
 */
package com.caltelix.movienmasti.voting;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.utils.Utils;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Token;

//<editor-fold desc="Stripe Token Callback">
class StripeTokenCallback implements TokenCallback {
    final StripeCloseListener listener;
    StripeTokenCallback(StripeCloseListener listener) {
        this.listener=listener;
    }
    @Override
    public void onError(Exception e) {
        Snackbar snackbar = Utils.getSnackbar(listener.activity, listener.activity.findViewById(android.R.id.content), e.getLocalizedMessage());
        snackbar.show();
        // Restores the form so the card can be entered again.
        listener.progressBar.setVisibility(View.GONE);
        listener.cardWidget.setEnabled(true);
        listener.proceedButton.setText("Proceed");
        listener.proceedButton.setEnabled(true);
    }

    @Override
    public void onSuccess(Token token) {
        listener.activity.slideUp.hide();
        listener.proceedButton.setText("Processing..");
        // Uses finalPosition stored on the listener, not the activity's selected position, and
        // reads the email from the form field instead of the activity.
        VotingPackageActivity.getVotingViewModel(listener.activity).getStripeVerification(listener.activity.AUTHORIZATION, token.getId(), listener.activity.packageList.get(listener.finalPosition).getVoteId(), VotingPackageActivity.getContestantData(listener.activity).getId(), listener.activity.packageList.get(listener.finalPosition).getPrice(), listener.activity.packageList.get(listener.finalPosition).getNoOfVotes(), listener.emailField.getText().toString(), VotingPackageActivity.getContestantData(listener.activity).getContestantNo(), VotingPackageActivity.getContestantData(listener.activity).getRoundId(), VotingPackageActivity.getContestantData(listener.activity).getName(),VotingPackageActivity.getContestantData(listener.activity).getRoundName());
        // Each success attaches a new observer, tied to the activity's lifecycle.
        VotingPackageActivity.getVotingViewModel(listener.activity).getStripeDataFromModel().observe(listener.activity,new StripeVerificationObserver(this));
    }


}
//</editor-fold>
