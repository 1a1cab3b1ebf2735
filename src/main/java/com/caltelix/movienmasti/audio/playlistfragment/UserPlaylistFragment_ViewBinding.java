/*
 * Binds UserPlaylistFragment's three view fields from the inflated layout and clears them again.
 * The constructor looks up each id in source and casts the view, and findRequiredViewAsType throws
 * if a view is missing or has the wrong type. unbind sets the fields and the stored target back to
 * null.
 */
package com.caltelix.movienmasti.audio.playlistfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class UserPlaylistFragment_ViewBinding implements Unbinder {
  private UserPlaylistFragment target;

  @UiThread
  public UserPlaylistFragment_ViewBinding(UserPlaylistFragment target, View source) {
    this.target = target;

    target.createPlaylist = Utils.findRequiredViewAsType(source, R.id.add_playlist, "field 'createPlaylist'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // This id comes from com.dordevex.R, not this app's R.
    target.progressBar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPlaylistFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createPlaylist = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
