/*
 * Fills the fragment's bound view fields from a source view and clears them again. The constructor
 * looks up each id through Utils, which throws an IllegalStateException naming the field if the
 * view is missing or has the wrong type.
 */
package com.caltelix.movienmasti.audio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class AudioFragment_ViewBinding implements Unbinder {
  private AudioFragment target;

  @UiThread
  public AudioFragment_ViewBinding(AudioFragment target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.home_search_view, "field 'searchView'", SearchView.class);
    target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");
    target.searchOverlayRelative = Utils.findRequiredViewAsType(source, R.id.search_overlay_relative, "field 'searchOverlayRelative'", RelativeLayout.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_list_view, "field 'searchListView'", RecyclerView.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.number_notification, "field 'notificationNumber'", TextView.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", FrameLayout.class);
  }

  /**
   * Drops the target first, so a second call fails with "Bindings already cleared.", then nulls
   * every bound field; after that, the fragment must not touch those views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AudioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.dim = null;
    target.searchOverlayRelative = null;
    target.searchListView = null;
    target.notificationNumber = null;
    target.notification = null;
  }
}
