/*
 * Click handler for a payment option that carries a reference ID. It locks touch, shows loader and
 * dim, closes the dialog, then picks by gateway name, compared case-insensitively, one of three
 * verification requests built from the activity's selected package and contestant, and starts that
 * gateway's response handler.
 */
package com.caltelix.movienmasti.voting;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

//<editor-fold desc="Payment Option Listener">
class PaymentOptionClickListener implements View.OnClickListener {
    final Dialog dialog;
    /**
     * Compared without case against esewa, khalti and ime; any other value only locks the screen,
     * shows the loader and closes the dialog.
     */
    final String gateway;
    final String referenceId;
    final VotingPackageActivity activity;
    PaymentOptionClickListener(VotingPackageActivity activity, Dialog dialog,String gateway,String ref) {
        this.activity=activity;
        this.dialog=dialog;
        this.gateway=gateway;
        this.referenceId=ref;
    }
    @Override
    public void onClick(View view) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        activity.loader.setVisibility(View.VISIBLE);
        activity.dim.setVisibility(View.VISIBLE);
        // Dismissed before the branch, so the dialog closes whichever gateway runs.
        dialog.dismiss();
        if (gateway.equalsIgnoreCase("esewa")) {
            activity.votingViewModel.getEsewaVerification(activity.AUTHORIZATION, activity.packageList.get(activity.selectedPosition).getPrice(), activity.packageList.get(activity.selectedPosition).getVoteId(), activity.contestantData.getId(), referenceId,activity.packageList.get(activity.selectedPosition).getNoOfVotes(),activity.contestantData.getContestantNo(),activity.contestantData.getRoundId(),activity.emailAdd, activity.contestantData.getName(), activity.contestantData.getRoundName());
            activity.handleEsewaResponseData();
        }
        else if (gateway.equalsIgnoreCase("khalti")) {
            // The reference ID fills both the token slot and the last argument, and product name
            // and ID come from activity fields, not a checkout map.
            activity.votingViewModel.getKhaltiVerification(activity.AUTHORIZATION, activity.packageList.get(activity.selectedPosition).getVoteId(), activity.contestantData.getId(), activity.packageList.get(activity.selectedPosition).getNoOfVotes(),activity.productName,activity.productId,activity.packageList.get(activity.selectedPosition).getPrice(),referenceId,activity.contestantData.getContestantNo(),activity.contestantData.getRoundId(),activity.emailAdd, activity.contestantData.getName(), activity.contestantData.getRoundName(),referenceId);
            activity.handleKhaltiResponse(referenceId);
        }
        else if (gateway.equalsIgnoreCase("ime")) {
            // Reference ID comes before the vote count here, the same argument order the IME
            // runnables use.
            activity.votingViewModel.getImePayVerification(activity.AUTHORIZATION, activity.packageList.get(activity.selectedPosition).getVoteId(), activity.contestantData.getId(), referenceId, activity.packageList.get(activity.selectedPosition).getNoOfVotes(), activity.packageList.get(activity.selectedPosition).getPrice(), activity.contestantData.getContestantNo(), activity.contestantData.getRoundId(),activity.emailAdd, activity.contestantData.getName(), activity.contestantData.getRoundName());
            activity.handleImePayResponseData();
        }
    }
}
//</editor-fold>
