/*
 * Binds the views of the karaoke playing screen to fields of KaraokeSongsPlayingActivity by
 * resource id, and clears them again in unbind. The one-argument constructor searches the
 * activity's decor view, so it must run after the content view is set; the two-argument form
 * searches any given root. Binding and clearing cover the same 24 fields, so a field added to one
 * list needs adding to the other.
 */
package com.caltelix.movienmasti.karaokesongs.detail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class KaraokeSongsPlayingActivity_ViewBinding implements Unbinder {
  private KaraokeSongsPlayingActivity target;

  @UiThread
  public KaraokeSongsPlayingActivity_ViewBinding(KaraokeSongsPlayingActivity target) {
    // The decor view is the window's top-level view, so every id below must be present in the
    // layout set on this activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaraokeSongsPlayingActivity_ViewBinding(KaraokeSongsPlayingActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the description string, if the id is
    // absent or the view is not of the requested class; binding stops at the first such failure.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.videoViewFL = Utils.findRequiredViewAsType(source, R.id.videoview_fl, "field 'videoViewFL'", FrameLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", VideoView.class);
    target.mainControllerRL = Utils.findRequiredViewAsType(source, R.id.main_controller_rl, "field 'mainControllerRL'", RelativeLayout.class);
    target.controllerFL = Utils.findRequiredViewAsType(source, R.id.controller_fl, "field 'controllerFL'", FrameLayout.class);
    target.currentMovieNameLandscape = Utils.findRequiredViewAsType(source, R.id.current_movie_name_landscape, "field 'currentMovieNameLandscape'", TextView.class);
    target.playPauseBtn = Utils.findRequiredViewAsType(source, R.id.movie_play, "field 'playPauseBtn'", ImageView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.highQuality = Utils.findRequiredViewAsType(source, R.id.hq, "field 'highQuality'", ImageView.class);
    target.fullScreen = Utils.findRequiredViewAsType(source, R.id.fullscreen, "field 'fullScreen'", ImageView.class);
    target.errorLinearLayout = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLinearLayout'", LinearLayout.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
    target.errorReloadImgView = Utils.findRequiredViewAsType(source, R.id.error_reload_imgview, "field 'errorReloadImgView'", ImageView.class);
    // This id comes from com.dordevex.R rather than the app's R, so that layout must still contain
    // the progress_bar id.
    target.progressBar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.fragment_youtube = Utils.findRequiredViewAsType(source, R.id.fragment_youtube, "field 'fragment_youtube'", LinearLayout.class);
    target.karaokeRecyclerView = Utils.findRequiredViewAsType(source, R.id.karaoke_recycler_view, "field 'karaokeRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // Separate from progressBar above: this uses the app's progressBar id, so the layout must hold
    // both progress_bar and progressBar.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.watchLinear = Utils.findRequiredViewAsType(source, R.id.watchLinear, "field 'watchLinear'", LinearLayout.class);
    target.watchVideo = Utils.findRequiredViewAsType(source, R.id.watch_movie, "field 'watchVideo'", Button.class);
    // playerLayout and nonPlayerLayout come from two separate ids, videoview_rl and non_player_rl.
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.videoview_rl, "field 'playerLayout'", RelativeLayout.class);
    target.nonPlayerLayout = Utils.findRequiredViewAsType(source, R.id.non_player_rl, "field 'nonPlayerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaraokeSongsPlayingActivity target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call reaches the check above.
    this.target = null;

    // After this the activity's fields no longer hold the views; code that reads them after unbind
    // gets null.
    target.parentLayout = null;
    target.videoViewFL = null;
    target.videoView = null;
    target.mainControllerRL = null;
    target.controllerFL = null;
    target.currentMovieNameLandscape = null;
    target.playPauseBtn = null;
    target.startTime = null;
    target.seekbar = null;
    target.endTime = null;
    target.highQuality = null;
    target.fullScreen = null;
    target.errorLinearLayout = null;
    target.errorTextView = null;
    target.errorReloadImgView = null;
    target.progressBar = null;
    target.fragment_youtube = null;
    target.karaokeRecyclerView = null;
    target.mTvTitle = null;
    target.mProgressBar = null;
    target.watchLinear = null;
    target.watchVideo = null;
    target.playerLayout = null;
    target.nonPlayerLayout = null;
  }
}
