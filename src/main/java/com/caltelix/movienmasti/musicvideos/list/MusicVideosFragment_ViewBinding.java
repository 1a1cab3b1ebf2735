/*
 * Binds MusicVideosFragment's view fields to their widgets under a layout root and clears them
 * again. The constructor looks up each id under source and casts it to the field's type;
 * Utils.findRequiredViewAsType throws if an id is missing or has the wrong type, so the layout
 * must contain all fourteen. unbind nulls the same fields, so the fragment no longer holds those
 * views.
 */
package com.caltelix.movienmasti.musicvideos.list;

import android.view.View;
import android.widget.FrameLayout;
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

public class MusicVideosFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the binding as cleared.
   */
  private MusicVideosFragment target;

  /**
   * Must run on the UI thread; each description string names the field in the error raised when
   * its lookup fails.
   */
  @UiThread
  public MusicVideosFragment_ViewBinding(MusicVideosFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // recyclerView is the main list (musicRecycler), while searchListView is bound to
    // searchRecycler; swapping the ids would swap the list and the search results.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.musicRecycler, "field 'recyclerView'", RecyclerView.class);
    target.musicVideoNestedScroll = Utils.findRequiredViewAsType(source, R.id.music_video_nested, "field 'musicVideoNestedScroll'", NestedScrollView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchListView'", RecyclerView.class);
    target.searchOverlayRelative = Utils.findRequiredViewAsType(source, R.id.search_overlay_relative, "field 'searchOverlayRelative'", RelativeLayout.class);
    target.scrollUpBtn = Utils.findRequiredViewAsType(source, R.id.upFAB, "field 'scrollUpBtn'", FloatingActionButton.class);
    target.retry_loading = Utils.findRequiredViewAsType(source, R.id.retry_loading, "field 'retry_loading'", LinearLayout.class);
    target.retry_text = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retry_text'", TextView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.home_search_view, "field 'searchView'", SearchView.class);
    // searchProgressBar and notification are cast to FrameLayout, not ProgressBar, so their
    // declared field types must accept a FrameLayout.
    target.searchProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'searchProgressBar'", FrameLayout.class);
    target.noChannelFoundSearchTextView = Utils.findRequiredViewAsType(source, R.id.txt_nochannel, "field 'noChannelFoundSearchTextView'", TextView.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.number_notification, "field 'notificationNumber'", TextView.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", FrameLayout.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null, so each binding can
   * be released once.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be cleared before the fragment's fields are nulled through
    // it.
    MusicVideosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerView = null;
    target.musicVideoNestedScroll = null;
    target.searchListView = null;
    target.searchOverlayRelative = null;
    target.scrollUpBtn = null;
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
