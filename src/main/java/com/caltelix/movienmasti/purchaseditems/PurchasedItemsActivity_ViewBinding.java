/*
 * Binds the back button, tabs, pager, retry row, retry text and progress bar of
 * PurchasedItemsActivity into its fields and clears them on unbind. The one-argument constructor
 * uses the window decor view as the lookup root. The two-argument constructor fetches each id with
 * findRequiredViewAsType, which throws when the view is missing or not of the named class, for
 * example if purchasedViewpager were a plain ViewPager. unbind() nulls its stored target before
 * clearing the fields, so a second call throws IllegalStateException.
 */
package com.caltelix.movienmasti.purchaseditems;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.utils.CustomViewPager;

public class PurchasedItemsActivity_ViewBinding implements Unbinder {
  private PurchasedItemsActivity target;

  @UiThread
  public PurchasedItemsActivity_ViewBinding(PurchasedItemsActivity target) {
    // The decor view contains the whole window, so every id from the activity's content layout can
    // be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasedItemsActivity_ViewBinding(PurchasedItemsActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.purchasedTabs = Utils.findRequiredViewAsType(source, R.id.purchasedTabs, "field 'purchasedTabs'", TabLayout.class);
    target.purchasedViewpager = Utils.findRequiredViewAsType(source, R.id.purchasedViewpager, "field 'purchasedViewpager'", CustomViewPager.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry_loading, "field 'retry'", LinearLayout.class);
    target.retryText = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retryText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedItemsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity must not touch these fields again, since each one is
    // now null.
    target.backBtn = null;
    target.purchasedTabs = null;
    target.purchasedViewpager = null;
    target.retry = null;
    target.retryText = null;
    target.progressBar = null;
  }
}
