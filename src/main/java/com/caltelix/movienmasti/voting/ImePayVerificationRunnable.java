/*
 * Delayed IME Pay verification for the payment-option flow. It reaches the activity through the
 * listener's option listener, sends the reference ID with the selected package and contestant
 * fields, then starts response handling.
 */
package com.caltelix.movienmasti.voting;

//<editor-fold desc="Imepay Handler">
class ImePayVerificationRunnable implements Runnable {
    final ImePaymentListener listener;
    final String refId;
    ImePayVerificationRunnable(ImePaymentListener listener,String refId) {
        this.listener=listener;
        this.refId=refId;
    }
    @Override
    public void run() {
        // Package data is looked up by the selected position when this runs, two seconds after the
        // callback, not when the payment finished.
        VotingPackageActivity.getVotingViewModel(listener.optionListener.activity).getImePayVerification(listener.optionListener.activity.AUTHORIZATION, listener.optionListener.activity.packageList.get(VotingPackageActivity.getSelectedPosition(listener.optionListener.activity)).getVoteId(), VotingPackageActivity.getContestantData(listener.optionListener.activity).getId(), refId, listener.optionListener.activity.packageList.get(VotingPackageActivity.getSelectedPosition(listener.optionListener.activity)).getNoOfVotes(), listener.optionListener.activity.packageList.get(VotingPackageActivity.getSelectedPosition(listener.optionListener.activity)).getPrice(), VotingPackageActivity.getContestantData(listener.optionListener.activity).getContestantNo(), VotingPackageActivity.getContestantData(listener.optionListener.activity).getRoundId(),listener.optionListener.activity.emailAdd, VotingPackageActivity.getContestantData(listener.optionListener.activity).getName(), VotingPackageActivity.getContestantData(listener.optionListener.activity).getRoundName());
        // Response handling is started only after the request has been issued.
        VotingPackageActivity.handleImePayResponse(listener.optionListener.activity);
    }
}
//</editor-fold>
