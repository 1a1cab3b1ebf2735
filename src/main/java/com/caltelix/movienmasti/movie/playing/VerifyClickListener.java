package com.caltelix.movienmasti.movie.playing;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

/**
 * On click, asks the activity's view model to verify a top-up using the activity's authorization
 * and the parent's amount and token, and hands the same values to the activity's response handler.
 */
class VerifyClickListener implements View.OnClickListener {

	final InAppTopUpTransaction parent;
	final Dialog dialog;

	VerifyClickListener(InAppTopUpTransaction parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.parent.activity.khaltiVerificationViewModel.verifyKhaltiTopUp(this.parent.activity.AUTHORIZATION, this.parent.amount, this.parent.token);
		this.parent.activity.handleKhaltiResponse(this.parent.amount, this.parent.token);
		// Block touches while verification runs.
		this.parent.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		// The progress dialog is shown before the click's own dialog is dismissed, so there is no
		// moment when neither dialog is on screen.
		this.parent.activity.progressDialog.show();
		this.dialog.dismiss();
	}
}
