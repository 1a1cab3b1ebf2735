/*
 * Connects a TvShowFragment to the views of its layout: the constructor looks up sixteen views by
 * id inside the given root view and stores each in the matching fragment field, and unbind later
 * sets all of them back to null. The constructor must run before unbind, and unbind may run only
 * once for each binding object.
 */
package com.caltelix.movienmasti.tvshows;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.utils.AutoScrollViewPager;

import me.relex.circleindicator.CircleIndicator;

public class TvShowFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; setting it to null is what marks this binding as cleared.
   */
  private TvShowFragment target;

  /**
   * source must be the fragment's inflated root view. Each lookup throws IllegalStateException
   * naming the quoted field if the id is absent under source or the view is not of the requested
   * class, so a layout change that drops or retypes one of these ids fails here rather than later.
   */
  @UiThread
  public TvShowFragment_ViewBinding(TvShowFragment target, View source) {
    this.target = target;

    target.slider = Utils.findRequiredViewAsType(source, R.id.tvshowslider, "field 'slider'", AutoScrollViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circleIndicator'", CircleIndicator.class);
    target.tvShowRecyclerView = Utils.findRequiredViewAsType(source, R.id.tvShowRecycler, "field 'tvShowRecyclerView'", RecyclerView.class);
    target.mVendorRecyclerView = Utils.findRequiredViewAsType(source, R.id.vendorRecycler, "field 'mVendorRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.contraintLayout = Utils.findRequiredViewAsType(source, R.id.contraintLayout, "field 'contraintLayout'", LinearLayout.class);
    target.mVendorLinearLayout = Utils.findRequiredViewAsType(source, R.id.vendor_layout, "field 'mVendorLinearLayout'", LinearLayout.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitButton'", Button.class);
    target.mDismissButton = Utils.findRequiredViewAsType(source, R.id.dismiss_button, "field 'mDismissButton'", Button.class);
    // The sortButton id is bound to a LinearLayout field, so that view in the layout must be a
    // LinearLayout (or a subclass), not a Button.
    target.sortLinearLayout = Utils.findRequiredViewAsType(source, R.id.sortButton, "field 'sortLinearLayout'", LinearLayout.class);
    target.tvShowNestedView = Utils.findRequiredViewAsType(source, R.id.tvshows_nested_view, "field 'tvShowNestedView'", NestedScrollView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.searchListView, "field 'searchListView'", RecyclerView.class);
    target.searchOverlayRelative = Utils.findRequiredViewAsType(source, R.id.search_overlay_relative, "field 'searchOverlayRelative'", RelativeLayout.class);
    target.scrollUpBtn = Utils.findRequiredViewAsType(source, R.id.upFAB, "field 'scrollUpBtn'", FloatingActionButton.class);
    target.retry_loading = Utils.findRequiredViewAsType(source, R.id.retry_loading, "field 'retry_loading'", LinearLayout.class);
    target.retry_text = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retry_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before any view is released, so a second call
    // finds null and throws instead of silently doing nothing.
    TvShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the fragment's view is gone, even
    // if the fragment object itself lives on.
    target.slider = null;
    target.circleIndicator = null;
    target.tvShowRecyclerView = null;
    target.mVendorRecyclerView = null;
    target.mProgressBar = null;
    target.contraintLayout = null;
    target.mVendorLinearLayout = null;
    target.mSubmitButton = null;
    target.mDismissButton = null;
    target.sortLinearLayout = null;
    target.tvShowNestedView = null;
    target.searchListView = null;
    target.searchOverlayRelative = null;
    target.scrollUpBtn = null;
    target.retry_loading = null;
    target.retry_text = null;
  }
}
