/*
 * Binds the fragment's annotated view fields: the constructor looks up each view by id in the
 * inflated layout and assigns it to the target, and unbind clears them again. Unbinding can only
 * happen once per binding.
 */
package com.caltelix.movienmasti.purchaseditems.listing;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class PurchasedContentsFragment_ViewBinding implements Unbinder {
  private PurchasedContentsFragment target;

  @UiThread
  public PurchasedContentsFragment_ViewBinding(PurchasedContentsFragment target, View source) {
    this.target = target;

    target.contents_recycler_view = Utils.findRequiredViewAsType(source, R.id.contents_recycler_view, "field 'contents_recycler_view'", RecyclerView.class);
    target.package_description = Utils.findRequiredViewAsType(source, R.id.package_description, "field 'package_description'", RelativeLayout.class);
    target.package_name = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'package_name'", TextView.class);
    target.expired_date = Utils.findRequiredViewAsType(source, R.id.expired_date, "field 'expired_date'", TextView.class);
    target.purchasedProgress = Utils.findRequiredViewAsType(source, R.id.purchasedProgress, "field 'purchasedProgress'", ProgressBar.class);
    target.contents_error = Utils.findRequiredViewAsType(source, R.id.contents_error, "field 'contents_error'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedContentsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind fail instead of clearing fields twice.
    this.target = null;

    target.contents_recycler_view = null;
    target.package_description = null;
    target.package_name = null;
    target.expired_date = null;
    target.purchasedProgress = null;
    target.contents_error = null;
  }
}
