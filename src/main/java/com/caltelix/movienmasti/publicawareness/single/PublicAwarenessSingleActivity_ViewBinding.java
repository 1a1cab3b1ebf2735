/*
 * Binds the single-item activity's views by id and clears them again. The constructor looks up
 * each required view in the source view and stores it straight into the activity's fields, and
 * unbind sets them all to null. unbind may be called only once per binding.
 */
package com.caltelix.movienmasti.publicawareness.single;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltelix.movienmasti.R;

public class PublicAwarenessSingleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private PublicAwarenessSingleActivity target;

  @UiThread
  public PublicAwarenessSingleActivity_ViewBinding(PublicAwarenessSingleActivity target) {
    // With no explicit root, the search uses the activity window's decor view, so the whole
    // content hierarchy is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicAwarenessSingleActivity_ViewBinding(PublicAwarenessSingleActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // description string names the field in the error. The layout must therefore contain every one
    // of these ids with the matching view type.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The toolbar id comes from com.dordevex.R rather than this app's R, and it must still resolve
    // to a view in this layout.
    target.toolbar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.toolbar_image = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'toolbar_image'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'mTitleTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'mDateTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.textViewContent, "field 'mContentTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_news, "field 'progressBar'", ProgressBar.class);
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicAwarenessSingleActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views.
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.fab = null;
    target.toolbar_image = null;
    target.mTitleTv = null;
    target.mDateTv = null;
    target.mContentTv = null;
    target.progressBar = null;
    target.adLinlay = null;
  }
}
