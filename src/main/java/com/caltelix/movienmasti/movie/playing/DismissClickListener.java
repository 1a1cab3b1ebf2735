package com.caltelix.movienmasti.movie.playing;

import android.app.Dialog;
import android.view.View;

/**
 * On any click of the view it is attached to, this listener closes the dialog it was built with;
 * the parent is kept but plays no part in onClick.
 */
class DismissClickListener implements View.OnClickListener {

	final InAppTopUpTransaction parent;
	final Dialog dialog;

	DismissClickListener(InAppTopUpTransaction parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
