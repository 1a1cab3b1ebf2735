/*
 * Binds eighteen views of the SingleSongPlayerActivity layout into the activity's fields, and
 * unbind releases them. The constructor resolves each id under one root in source order. The first
 * view that is missing or of the wrong type throws an IllegalStateException naming its field, and
 * every field after it stays unassigned. unbind nulls the same eighteen fields and throws if the
 * binding was already cleared. Build the binding only after the activity's content view is set.
 */
package com.caltelix.movienmasti.audio.singlesong;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.caltelix.movienmasti.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class SingleSongPlayerActivity_ViewBinding implements Unbinder {
  private SingleSongPlayerActivity target;

  @UiThread
  public SingleSongPlayerActivity_ViewBinding(SingleSongPlayerActivity target) {
    // Passes the window's decor view as root, so the ids are searched across the whole window and
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleSongPlayerActivity_ViewBinding(SingleSongPlayerActivity target, View source) {
    this.target = target;

    target.albumCover = Utils.findRequiredViewAsType(source, R.id.artist_image, "field 'albumCover'", ImageView.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'albumName'", TextView.class);
    target.tracksNumber = Utils.findRequiredViewAsType(source, R.id.tracks_number, "field 'tracksNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Unlike the other fields, progressBar's id comes from com.dordevex.R. The layout must use that
    // module's id.
    target.progressBar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.playAllBtn = Utils.findRequiredViewAsType(source, R.id.play_all_btn, "field 'playAllBtn'", LinearLayout.class);
    target.wholePlayerlayout = Utils.findRequiredViewAsType(source, R.id.whole_player_layout, "field 'wholePlayerlayout'", RelativeLayout.class);
    target.downloadButton = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'downloadButton'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backBtn'", ImageView.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_up_panel, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.playlistLayout = Utils.findRequiredViewAsType(source, R.id.playlist_layout, "field 'playlistLayout'", LinearLayout.class);
    // popupMenu and dim skip the type check, so any View subclass satisfies these two lookups.
    target.popupMenu = Utils.findRequiredView(source, R.id.popup_menu, "field 'popupMenu'");
    target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");
    // The adLinlay field is resolved from the gad_bottom id, so a layout edit must keep that id on
    // a LinearLayout or binding fails.
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
    target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
    // paginationProgress is a second ProgressBar, separate from progressBar and resolved from this
    // app's R, so the layout must contain both.
    target.paginationProgress = Utils.findRequiredViewAsType(source, R.id.pagination_progress, "field 'paginationProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSongPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind call reaches the exception above
    // instead of clearing the fields twice.
    this.target = null;

    target.albumCover = null;
    target.albumName = null;
    target.tracksNumber = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.playAllBtn = null;
    target.wholePlayerlayout = null;
    target.downloadButton = null;
    target.backBtn = null;
    target.slidingUpPanelLayout = null;
    target.appBarLayout = null;
    target.toolbarTitle = null;
    target.playlistLayout = null;
    target.popupMenu = null;
    target.dim = null;
    target.adLinlay = null;
    target.nitvAdImageView = null;
    target.paginationProgress = null;
  }
}
