/*
 * Connects MusicVideoPlaylistAllActivity's five view fields to views found by id below a root
 * view, and nulls them in unbind. A lookup throws if its view is missing or has the wrong type,
 * and unbind throws if called a second time.
 */
package com.caltelix.movienmasti.musicvideos;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class MusicVideoPlaylistAllActivity_ViewBinding implements Unbinder {
  private MusicVideoPlaylistAllActivity target;

  @UiThread
  public MusicVideoPlaylistAllActivity_ViewBinding(MusicVideoPlaylistAllActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicVideoPlaylistAllActivity_ViewBinding(MusicVideoPlaylistAllActivity target,
      View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nameTextView'", TextView.class);
    target.viewAllListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'viewAllListView'", RecyclerView.class);
    // The toolbar id comes from com.dordevex.R, unlike the others, and must still resolve in this
    // layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.music_video_list_progress = Utils.findRequiredViewAsType(source, R.id.music_video_list_progress, "field 'music_video_list_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are nulled, so a repeated call throws
    // IllegalStateException.
    MusicVideoPlaylistAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.nameTextView = null;
    target.viewAllListView = null;
    target.mToolbar = null;
    target.music_video_list_progress = null;
  }
}
