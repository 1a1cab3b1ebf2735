/*
 * Binds the list and error-text views of PurchaseListFragment by id under its root view and clears
 * them on unbind. A missing or wrongly typed view throws during binding, and a second unbind()
 * call throws because the target is already null.
 */
package com.caltelix.movienmasti.purchaseditems;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class PurchaseListFragment_ViewBinding implements Unbinder {
  private PurchaseListFragment target;

  @UiThread
  public PurchaseListFragment_ViewBinding(PurchaseListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contents_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.contents_error, "field 'emptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyContent = null;
  }
}
