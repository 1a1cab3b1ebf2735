/*
 * Looks up each view that a MovieFragment layout needs from a source view, stores it in the
 * fragment's fields, and clears those fields again on unbind. The constructor does every lookup on
 * the UI thread. ButterKnife's Utils.findRequiredViewAsType throws if an id is absent or the view
 * is not of the requested class, so a layout that drops or retypes a view fails at bind time.
 * unbind works once per binding: it nulls the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.caltelix.movienmasti.movie.list;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.utils.AutoScrollViewPager;

import me.relex.circleindicator.CircleIndicator;

public class MovieFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null means the bindings are already
   * cleared.
   */
  private MovieFragment target;

  @UiThread
  public MovieFragment_ViewBinding(MovieFragment target, View source) {
    this.target = target;

    target.movieNestedScroll = Utils.findRequiredViewAsType(source, R.id.movieNestedScroll, "field 'movieNestedScroll'", NestedScrollView.class);
    target.movieRelative = Utils.findRequiredViewAsType(source, R.id.movieRelative, "field 'movieRelative'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    // The view under this id must be an AutoScrollViewPager or a subclass, not a plain ViewPager,
    // or the typed lookup throws.
    target.movieslider = Utils.findRequiredViewAsType(source, R.id.movieslider, "field 'movieslider'", AutoScrollViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.movieRecyclerView = Utils.findRequiredViewAsType(source, R.id.movie_recycler_view, "field 'movieRecyclerView'", RecyclerView.class);
    target.movieSortRecyclerView = Utils.findRequiredViewAsType(source, R.id.movie_sort_recycler_view, "field 'movieSortRecyclerView'", RecyclerView.class);
    target.categorySort = Utils.findRequiredViewAsType(source, R.id.category_sort, "field 'categorySort'", LinearLayout.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
    target.dismissButton = Utils.findRequiredViewAsType(source, R.id.dismiss_button, "field 'dismissButton'", ImageView.class);
    target.sortButton = Utils.findRequiredViewAsType(source, R.id.sortButton, "field 'sortButton'", LinearLayout.class);
    target.movie_progress = Utils.findRequiredViewAsType(source, R.id.movie_progress, "field 'movie_progress'", ProgressBar.class);
    // Field and id names differ here: searchListView is filled from rv_serach_view, so the id must
    // keep that exact spelling.
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.rv_serach_view, "field 'searchListView'", RecyclerView.class);
    target.searchOverlayRelative = Utils.findRequiredViewAsType(source, R.id.search_overlay_relative, "field 'searchOverlayRelative'", RelativeLayout.class);
    // The up button is bound from id upFAB into upButton, so renaming either one needs a change
    // here.
    target.upButton = Utils.findRequiredViewAsType(source, R.id.upFAB, "field 'upButton'", FloatingActionButton.class);
    target.retry_loading = Utils.findRequiredViewAsType(source, R.id.retry_loading, "field 'retry_loading'", LinearLayout.class);
    target.retry_text = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retry_text'", TextView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    // This is the appcompat SearchView, so the layout must declare that widget and not the
    // framework android.widget.SearchView, or the class check fails.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.home_search_view, "field 'searchView'", SearchView.class);
    target.searchProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'searchProgressBar'", FrameLayout.class);
    // noChannelFoundSearchTextView is filled from txt_nochannel; renaming the id in the layout
    // requires changing it here.
    target.noChannelFoundSearchTextView = Utils.findRequiredViewAsType(source, R.id.txt_nochannel, "field 'noChannelFoundSearchTextView'", TextView.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.number_notification, "field 'notificationNumber'", TextView.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before anything else, so a repeated
    // call reaches the exception instead of clearing twice.
    MovieFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every bound field on the fragment is null, so fragment code that
    // runs after unbind must not touch these views.
    target.movieNestedScroll = null;
    target.movieRelative = null;
    target.relativeLayout = null;
    target.movieslider = null;
    target.indicator = null;
    target.movieRecyclerView = null;
    target.movieSortRecyclerView = null;
    target.categorySort = null;
    target.okButton = null;
    target.dismissButton = null;
    target.sortButton = null;
    target.movie_progress = null;
    target.searchListView = null;
    target.searchOverlayRelative = null;
    target.upButton = null;
    target.retry_loading = null;
    target.retry_text = null;
    target.pullToRefresh = null;
    target.searchView = null;
    target.searchProgressBar = null;
    target.noChannelFoundSearchTextView = null;
    target.notificationNumber = null;
    target.notification = null;
  }
}
