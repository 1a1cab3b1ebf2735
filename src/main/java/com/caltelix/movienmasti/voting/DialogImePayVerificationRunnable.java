/*
 * Runs two seconds after the IME Pay success callback in the dialog flow. It sends a verification
 * request built from the reference ID and the activity's selected package and contestant, then
 * starts handling the response.
 */
package com.caltelix.movienmasti.voting;

//<editor-fold desc="Imepay Handler">
class DialogImePayVerificationRunnable implements Runnable {
    final DialogImePaymentListener listener;
    final String refId;
    DialogImePayVerificationRunnable(DialogImePaymentListener listener,String refId) {
        this.listener=listener;
        this.refId=refId;
    }
    @Override
    public void run() {
        // The package is read three times at the selected position at run time, so that position
        // must still index packageList when the delayed run fires, or get throws.
        VotingPackageActivity.getVotingViewModel(listener.dismissListener.activity).getImePayVerification(listener.dismissListener.activity.AUTHORIZATION, listener.dismissListener.activity.packageList.get(VotingPackageActivity.getSelectedPosition(listener.dismissListener.activity)).getVoteId(), VotingPackageActivity.getContestantData(listener.dismissListener.activity).getId(), refId, listener.dismissListener.activity.packageList.get(VotingPackageActivity.getSelectedPosition(listener.dismissListener.activity)).getNoOfVotes(), listener.dismissListener.activity.packageList.get(VotingPackageActivity.getSelectedPosition(listener.dismissListener.activity)).getPrice(), VotingPackageActivity.getContestantData(listener.dismissListener.activity).getContestantNo(), VotingPackageActivity.getContestantData(listener.dismissListener.activity).getRoundId(),listener.dismissListener.activity.emailAdd, VotingPackageActivity.getContestantData(listener.dismissListener.activity).getName(), VotingPackageActivity.getContestantData(listener.dismissListener.activity).getRoundName());
        // Response handling starts right after the request is issued, on the same activity.
        VotingPackageActivity.handleImePayResponse(listener.dismissListener.activity);
    }
}
//</editor-fold>
