/*
 * Click listener whose only effect is to close the dialog handed to its constructor.
 */
package com.caltelix.movienmasti.karaokesongs.detail;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {


  final Dialog dialog;
  final InAppTopUpTransaction parent;

  DialogDismissListener(final InAppTopUpTransaction parent, final Dialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View v) {
    this.dialog.dismiss();
  }
}
