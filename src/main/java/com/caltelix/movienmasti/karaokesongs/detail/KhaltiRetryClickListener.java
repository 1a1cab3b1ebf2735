/*
 * Retry button for Khalti top-up verification: it resends verification and calls
 * handleKhaltiResponse with the parent's current amount and token, blocks touch input, shows the
 * progress dialog, then closes its own dialog.
 */
package com.caltelix.movienmasti.karaokesongs.detail;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

class KhaltiRetryClickListener implements View.OnClickListener {


  final Dialog dialog;
  final InAppTopUpTransaction parent;

  KhaltiRetryClickListener(final InAppTopUpTransaction parent, final Dialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View v) {
    this.parent.activity.khaltiVerificationViewModel
        .verifyKhaltiTopUp(this.parent.activity.AUTHORIZATION, this.parent.amount, this.parent.token);
    this.parent.activity.handleKhaltiResponse(this.parent.amount, this.parent.token);
    // Touches stay blocked until the flag is cleared; this listener does not clear it.
    this.parent.activity.getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    this.parent.activity.progressDialog.show();
    this.dialog.dismiss();
  }
}
