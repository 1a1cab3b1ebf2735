/*
 * Binds the list, progress bar and empty-text views of KoseliFragment into its fields and clears
 * them on unbind. Each lookup under the fragment's root view throws if the id is missing or the
 * view has another class. unbind() nulls its own target first, so calling it a second time throws
 * IllegalStateException.
 */
package com.caltelix.movienmasti.purchaseditems;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class KoseliFragment_ViewBinding implements Unbinder {
  private KoseliFragment target;

  @UiThread
  public KoseliFragment_ViewBinding(KoseliFragment target, View source) {
    this.target = target;

    target.recyclerViewKoseliList = Utils.findRequiredViewAsType(source, R.id.recyler_koseli_list, "field 'recyclerViewKoseliList'", RecyclerView.class);
    target.progressKoselist = Utils.findRequiredViewAsType(source, R.id.progress_bar_koselist, "field 'progressKoselist'", ProgressBar.class);
    target.noKoseli = Utils.findRequiredViewAsType(source, R.id.no_koseli, "field 'noKoseli'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KoseliFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the fragment's old view hierarchy be collected after
    // unbinding.
    target.recyclerViewKoseliList = null;
    target.progressKoselist = null;
    target.noKoseli = null;
  }
}
