/*
 * Click handler that sends the top-up verification with the amount and token held by the parent
 * transaction, then blocks touches and shows the progress dialog while waiting, and finally
 * dismisses its own dialog.
 */
package com.caltelix.movienmasti.musicvideos;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

class VerifyKhaltiClickListener implements View.OnClickListener {
    final InAppTopUpTransaction parent;
    final Dialog dialog;

    VerifyKhaltiClickListener(final InAppTopUpTransaction parent, final Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        // The amount and token must be set on the parent before this click; otherwise 0 and null
        // are sent.
        this.parent.activity.khaltiVerificationViewModel.verifyKhaltiTopUp(this.parent.activity.AUTHORIZATION, this.parent.amount, this.parent.token);
        this.parent.activity.handleKhaltiResponse(this.parent.amount, this.parent.token);
        this.parent.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.parent.activity.progressDialog.show();
        this.dialog.dismiss();
    }
}
