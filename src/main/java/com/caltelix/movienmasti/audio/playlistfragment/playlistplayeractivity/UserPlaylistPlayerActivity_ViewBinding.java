/*
 * Binds the player activity's view fields to their layout views and clears them again. The
 * two-argument constructor looks up each id inside the given root view and assigns the result to
 * the matching field of the activity. The one-argument form uses the window's decor view as that
 * root, so it must run after the content view is set. unbind nulls every field and then refuses a
 * second call.
 */
package com.caltelix.movienmasti.audio.playlistfragment.playlistplayeractivity;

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

public class UserPlaylistPlayerActivity_ViewBinding implements Unbinder {
  private UserPlaylistPlayerActivity target;

  @UiThread
  public UserPlaylistPlayerActivity_ViewBinding(UserPlaylistPlayerActivity target) {
    // Delegates with the decor view, so lookups search the whole window hierarchy. If the content
    // view is not yet set, the required views are absent and the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPlaylistPlayerActivity_ViewBinding(UserPlaylistPlayerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source, or if the view found is not of the
    // requested class. The quoted field text only names the field in that error message. A layout
    // missing artist_image therefore fails here, not later through a null field.
    target.albumCover = Utils.findRequiredViewAsType(source, R.id.artist_image, "field 'albumCover'", ImageView.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'albumName'", TextView.class);
    target.tracksNumber = Utils.findRequiredViewAsType(source, R.id.tracks_number, "field 'tracksNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // This id comes from com.dordevex.R rather than the app's own R class.
    target.progressBar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.playAllBtn = Utils.findRequiredViewAsType(source, R.id.play_all_btn, "field 'playAllBtn'", LinearLayout.class);
    target.downloadButton = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'downloadButton'", LinearLayout.class);
    target.wholePlayerlayout = Utils.findRequiredViewAsType(source, R.id.whole_playerlayout, "field 'wholePlayerlayout'", RelativeLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_up_panel, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.playlistLayout = Utils.findRequiredViewAsType(source, R.id.playlist_layout, "field 'playlistLayout'", LinearLayout.class);
    // popupMenu and dim are kept as plain View, so the lookup checks only that they exist, not
    // their type.
    target.popupMenu = Utils.findRequiredView(source, R.id.popup_menu, "field 'popupMenu'");
    target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
    target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPlaylistPlayerActivity target = this.target;
    // Clearing target first marks the binding as spent, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once unbound.
    target.albumCover = null;
    target.albumName = null;
    target.tracksNumber = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.playAllBtn = null;
    target.downloadButton = null;
    target.wholePlayerlayout = null;
    target.backBtn = null;
    target.slidingUpPanelLayout = null;
    target.appBarLayout = null;
    target.toolbarTitle = null;
    target.playlistLayout = null;
    target.popupMenu = null;
    target.dim = null;
    target.adLinlay = null;
    target.nitvAdImageView = null;
  }
}
