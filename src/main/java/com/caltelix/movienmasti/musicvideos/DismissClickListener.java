/*
 * Click listener whose only action is to dismiss the dialog it was built with; onClick never reads
 * the stored InAppTopUpTransaction.
 */
package com.caltelix.movienmasti.musicvideos;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final InAppTopUpTransaction parent;
    final Dialog dialog;

    DismissClickListener(final InAppTopUpTransaction parent, final Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
