/*
 * Binds the activity's annotated view fields by looking up each id in a source view, and sets them
 * back to null on unbind.
 */
package com.caltelix.movienmasti.musicvideos.playlist;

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

public class MusicVideoPlaylistActivity_ViewBinding implements Unbinder {
  private MusicVideoPlaylistActivity target;

  /**
   * Uses the window's decor view as the lookup root, so every id in the content layout can be
   * found.
   */
  @UiThread
  public MusicVideoPlaylistActivity_ViewBinding(MusicVideoPlaylistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicVideoPlaylistActivity_ViewBinding(MusicVideoPlaylistActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'backBtn'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nameTextView'", TextView.class);
    target.viewAllListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'viewAllListView'", RecyclerView.class);
    // Unlike the other views, the toolbar id comes from com.dordevex.R, matching the activity's
    // annotation.
    target.mToolbar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.retry_text = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retry_text'", TextView.class);
    target.playlist_progress = Utils.findRequiredViewAsType(source, R.id.playlist_progress, "field 'playlist_progress'", ProgressBar.class);
  }

  /**
   * Can succeed only once: the first call clears target, so a second call throws. Nulling the
   * fields stops the activity from holding views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MusicVideoPlaylistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.nameTextView = null;
    target.viewAllListView = null;
    target.mToolbar = null;
    target.retry_text = null;
    target.playlist_progress = null;
  }
}
