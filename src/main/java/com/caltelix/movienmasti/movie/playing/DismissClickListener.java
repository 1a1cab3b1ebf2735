package com.caltelix.movienmasti.movie.playing;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog only. No verification starts and no state changes.
 */
class DismissClickListener implements View.OnClickListener {

	final InAppTopUpTransaction parent;
	final Dialog dialog;

	DismissClickListener(com.caltelix.movienmasti.movie.playing.InAppTopUpTransaction p1, android.app.Dialog p2) {
		super();
		this.parent = p1;
		this.dialog = p2;
		return;
	}

	@Override
	public void onClick(android.view.View p2) {
		this.dialog.dismiss();
		return;
	}
}
