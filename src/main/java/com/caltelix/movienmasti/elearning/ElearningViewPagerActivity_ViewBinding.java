/*
 * Fills the three view fields of ElearningViewPagerActivity from the layout by id, and unbind
 * clears them again.
 */
package com.caltelix.movienmasti.elearning;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.movienmasti.R;

public class ElearningViewPagerActivity_ViewBinding implements Unbinder {
  private ElearningViewPagerActivity target;

  @UiThread
  public ElearningViewPagerActivity_ViewBinding(ElearningViewPagerActivity target) {
    // With no source view given, the window's decor view is the root for all the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElearningViewPagerActivity_ViewBinding(ElearningViewPagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.elearning_progress, "field 'progressBar'", ProgressBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.yoututbe_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.youtube_tab_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElearningViewPagerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding holds no reference to the activity
    // afterwards.
    this.target = null;

    target.progressBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
