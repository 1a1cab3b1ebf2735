/*
 * Connects the view fields of a HomePageFragment to views found by id in its layout, and clears
 * them again. The constructor looks up each required view and casts it to the type of its field.
 * unbind sets the same twelve fields to null and drops the fragment reference, so each binding can
 * be released only once.
 */
package com.caltelix.movienmasti.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltelix.movienmasti.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    target.mainHomePageRecyclerView = Utils.findRequiredViewAsType(source, R.id.homepage_recyclerview, "field 'mainHomePageRecyclerView'", RecyclerView.class);
    target.mHomeProgressBar = Utils.findRequiredViewAsType(source, R.id.home_progressbar, "field 'mHomeProgressBar'", ProgressBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.home_search_view, "field 'searchView'", SearchView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.txt_no_content, "field 'noContent'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mainToolbar, "field 'toolbar'", Toolbar.class);
    target.retry_loading = Utils.findRequiredViewAsType(source, R.id.retry_loading, "field 'retry_loading'", LinearLayout.class);
    target.retry_text = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retry_text'", TextView.class);
    target.scrollUpBtn = Utils.findRequiredViewAsType(source, R.id.upFAB, "field 'scrollUpBtn'", FloatingActionButton.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.bannerRecycler = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'bannerRecycler'", RecyclerView.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.number_notification, "field 'notificationNumber'", TextView.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A second unbind finds target already null and throws, which reports a double release instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is cleared first, so this binding stops holding the fragment even
    // before its fields are nulled.
    this.target = null;

    // Setting the fields to null lets the old views be garbage collected while the fragment object
    // itself stays alive.
    target.mainHomePageRecyclerView = null;
    target.mHomeProgressBar = null;
    target.searchView = null;
    target.noContent = null;
    target.toolbar = null;
    target.retry_loading = null;
    target.retry_text = null;
    target.scrollUpBtn = null;
    target.pullToRefresh = null;
    target.bannerRecycler = null;
    target.notificationNumber = null;
    target.notification = null;
  }
}
