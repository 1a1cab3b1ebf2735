/*
 * Second stage of the payment-option Khalti flow, run on the main thread after the checkout
 * listener's delay. It sends verification with the activity's selected package and contestant plus
 * the product name, product identity and token from the checkout map, then observes the answer
 * using that token.
 */
package com.caltelix.movienmasti.voting;

import java.util.Map;

//<editor-fold desc="Khalti Handler">
class KhaltiVerificationRunnable implements Runnable {
    final KhaltiCheckoutListener checkoutListener;
    /**
     * Raw-typed Map, so every get returns Object and needs a String cast; a non-String value
     * throws ClassCastException.
     */
    final Map data;
    KhaltiVerificationRunnable(KhaltiCheckoutListener checkoutListener,Map data) {
        this.checkoutListener=checkoutListener;
        this.data=data;
    }
    @Override
    public void run() {
        // The selected position is read at run time, so if it changed during the two-second delay
        // the request carries the package now selected.
        VotingPackageActivity.getVotingViewModel(checkoutListener.optionListener.activity).getKhaltiVerification(checkoutListener.optionListener.activity.AUTHORIZATION, checkoutListener.optionListener.activity.packageList.get(VotingPackageActivity.getSelectedPosition(checkoutListener.optionListener.activity)).getVoteId(), VotingPackageActivity.getContestantData(checkoutListener.optionListener.activity).getId(), checkoutListener.optionListener.activity.packageList.get(VotingPackageActivity.getSelectedPosition(checkoutListener.optionListener.activity)).getNoOfVotes(), (String) data.get("product_name"), (String) data.get("product_identity"), checkoutListener.optionListener.activity.packageList.get(VotingPackageActivity.getSelectedPosition(checkoutListener.optionListener.activity)).getPrice(), (String) data.get("token"), VotingPackageActivity.getContestantData(checkoutListener.optionListener.activity).getContestantNo(), VotingPackageActivity.getContestantData(checkoutListener.optionListener.activity).getRoundId(),checkoutListener.optionListener.activity.emailAdd, VotingPackageActivity.getContestantData(checkoutListener.optionListener.activity).getName(), VotingPackageActivity.getContestantData(checkoutListener.optionListener.activity).getRoundName(), (String) data.get("token"));
        // Observes the answer, with the same token that was just sent for verification.
        VotingPackageActivity.handleKhaltiResponse(checkoutListener.optionListener.activity,(String) data.get("token"));
    }
}
//</editor-fold>
