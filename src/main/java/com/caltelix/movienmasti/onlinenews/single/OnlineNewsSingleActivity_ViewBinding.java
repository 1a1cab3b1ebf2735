/*
 * Fills the fourteen view fields of OnlineNewsSingleActivity from views under a root view and sets
 * the same fourteen to null in unbind. Each lookup goes through Utils.findRequiredViewAsType,
 * which checks that the view exists and has the expected class. The string argument names the
 * field in the error it raises if either check fails. The one-argument constructor uses the
 * window's decor view as the root, so the content view must already be set.
 */
package com.caltelix.movienmasti.onlinenews.single;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltelix.movienmasti.R;

public class OnlineNewsSingleActivity_ViewBinding implements Unbinder {
  private OnlineNewsSingleActivity target;

  @UiThread
  public OnlineNewsSingleActivity_ViewBinding(OnlineNewsSingleActivity target) {
    // The decor view contains the whole window, so ids from any part of the layout, including the
    // toolbar, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineNewsSingleActivity_ViewBinding(OnlineNewsSingleActivity target, View source) {
    this.target = target;

    // Binding order does not matter, because each lookup is independent and only writes one field.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // Only the toolbar id comes from com.dordevex.R. Every other id comes from the app's own R
    // class.
    target.toolbar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_image = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'toolbar_image'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'mTitleTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'mDateTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.textViewContent, "field 'mContentTv'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    // The field progressBar is bound to the id progressBar_news, not to an id named progressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_news, "field 'progressBar'", ProgressBar.class);
    // The ad container field is bound to gad_bottom, and the ad image view to nitvAdImageView.
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
    target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated unbind fail fast
    // instead of clearing the fields twice.
    OnlineNewsSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.toolbar_image = null;
    target.mTitleTv = null;
    target.mDateTv = null;
    target.mContentTv = null;
    target.tvCategory = null;
    target.ivShare = null;
    target.tvSource = null;
    target.tvLoadMore = null;
    target.progressBar = null;
    target.adLinlay = null;
    target.nitvAdImageView = null;
  }
}
