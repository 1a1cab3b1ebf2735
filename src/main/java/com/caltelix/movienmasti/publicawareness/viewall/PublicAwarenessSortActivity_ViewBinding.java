/*
 * Binds the views of PublicAwarenessSortActivity into its fields and clears them again on unbind.
 * The one-argument constructor searches the activity's window decor view; the two-argument
 * constructor looks up each id under the given root with findRequiredViewAsType. That lookup
 * throws when a view is absent or is not of the requested class. Because unbind() nulls the stored
 * target before clearing the fields, a second call to it throws instead of running twice.
 */
package com.caltelix.movienmasti.publicawareness.viewall;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dordevex.R;

public class PublicAwarenessSortActivity_ViewBinding implements Unbinder {
  private PublicAwarenessSortActivity target;

  @UiThread
  public PublicAwarenessSortActivity_ViewBinding(PublicAwarenessSortActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content
    // layout, including the toolbar, can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicAwarenessSortActivity_ViewBinding(PublicAwarenessSortActivity target, View source) {
    this.target = target;

    // The toolbar id comes from com.dordevex.R, while every other id below comes from this app's R
    // class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.categorySort = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.category_sort, "field 'categorySort'", LinearLayout.class);
    target.vendorSort = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.vendor_sort, "field 'vendorSort'", LinearLayout.class);
    target.okButton = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.ok_button, "field 'okButton'", Button.class);
    target.dismissButton = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.dismiss_button, "field 'dismissButton'", Button.class);
    target.sortButton = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.sortButton, "field 'sortButton'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.toolbar_tab, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.viewPager_tab, "field 'mViewPager'", ViewPager.class);
    target.publicAwarenessSortRecyclerView = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.public_awareness_sort_recycler_view, "field 'publicAwarenessSortRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicAwarenessSortActivity target = this.target;
    // A null target means unbind() already ran; throwing here makes a repeated unbind fail loudly
    // rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the activity's views be collected after unbinding; the
    // activity must not touch these fields after this point.
    target.toolbar = null;
    target.categorySort = null;
    target.vendorSort = null;
    target.okButton = null;
    target.dismissButton = null;
    target.sortButton = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.publicAwarenessSortRecyclerView = null;
  }
}
