package com.caltelix.movienmasti.movie.playing;

import android.app.Dialog;
import android.view.View;

/**
 * Starts top-up verification with the parent's amount and token, then blocks input and shows
 * progress before closing the dialog.
 */
class VerifyClickListener implements View.OnClickListener {

	final InAppTopUpTransaction parent;
	final Dialog dialog;

	VerifyClickListener(com.caltelix.movienmasti.movie.playing.InAppTopUpTransaction p1, android.app.Dialog p2) {
		super();
		this.parent = p1;
		this.dialog = p2;
		return;
	}

	@Override
	public void onClick(android.view.View p4) {
		com.caltelix.movienmasti.movie.playing.MoviePlayingActivity.access$4100(this.parent.activity).verifyKhaltiTopUp(this.parent.activity.AUTHORIZATION, this.parent.amount, this.parent.token);
		com.caltelix.movienmasti.movie.playing.MoviePlayingActivity.access$4200(this.parent.activity, this.parent.amount, this.parent.token);
		// 16 = FLAG_NOT_TOUCHABLE: block touches while verification runs
		this.parent.activity.getWindow().setFlags(16, 16);
		// Nothing in this listener clears the untouchable flag again.
		this.parent.activity.progressDialog.show();
		// The dialog closes only after the progress dialog is showing.
		this.dialog.dismiss();
		return;
	}
}
