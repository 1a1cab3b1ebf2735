/*
 * Click handler that only closes its dialog; the payment callbacks reach the activity through this
 * listener's activity field.
 */
package com.caltelix.movienmasti.voting;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final VotingPackageActivity activity;
    DialogDismissListener(VotingPackageActivity activity,Dialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
