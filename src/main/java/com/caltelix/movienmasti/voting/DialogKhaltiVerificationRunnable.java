/*
 * Delayed step of the dialog Khalti flow. It sends a verification request that mixes the product
 * name, product identity and token from the checkout map with the activity's selected package and
 * contestant data, then hands the same token to the response handler.
 */
package com.caltelix.movienmasti.voting;

import java.util.Map;

//<editor-fold desc="Khalti Handler">
class DialogKhaltiVerificationRunnable implements Runnable {
    final DialogKhaltiCheckoutListener checkoutListener;
    /**
     * Raw map from the Khalti success callback; values are cast to String when read, so a
     * non-String entry throws ClassCastException.
     */
    final Map data;
    DialogKhaltiVerificationRunnable(DialogKhaltiCheckoutListener checkoutListener, Map data) {
        this.checkoutListener=checkoutListener;
        this.data=data;
    }
    @Override
    public void run() {
        // The token fills two argument slots; if the map lacks a key, get returns null and that
        // null is passed on.
        VotingPackageActivity.getVotingViewModel(checkoutListener.dismissListener.activity).getKhaltiVerification(checkoutListener.dismissListener.activity.AUTHORIZATION, checkoutListener.dismissListener.activity.packageList.get(VotingPackageActivity.getSelectedPosition(checkoutListener.dismissListener.activity)).getVoteId(), VotingPackageActivity.getContestantData(checkoutListener.dismissListener.activity).getId(), checkoutListener.dismissListener.activity.packageList.get(VotingPackageActivity.getSelectedPosition(checkoutListener.dismissListener.activity)).getNoOfVotes(), (String) data.get("product_name"), (String) data.get("product_identity"), checkoutListener.dismissListener.activity.packageList.get(VotingPackageActivity.getSelectedPosition(checkoutListener.dismissListener.activity)).getPrice(), (String) data.get("token"), VotingPackageActivity.getContestantData(checkoutListener.dismissListener.activity).getContestantNo(), VotingPackageActivity.getContestantData(checkoutListener.dismissListener.activity).getRoundId(),checkoutListener.dismissListener.activity.emailAdd, VotingPackageActivity.getContestantData(checkoutListener.dismissListener.activity).getName(), VotingPackageActivity.getContestantData(checkoutListener.dismissListener.activity).getRoundName(), (String) data.get("token"));
        // Observes the answer, with the same token that was just sent for verification.
        VotingPackageActivity.handleKhaltiResponse(checkoutListener.dismissListener.activity,(String) data.get("token"));
    }
}
//</editor-fold>
