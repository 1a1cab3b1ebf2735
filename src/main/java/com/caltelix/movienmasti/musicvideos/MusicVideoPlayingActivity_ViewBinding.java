/*
 * Connects the view fields of MusicVideoPlayingActivity to views in its layout and releases them
 * again. The one-argument constructor searches from the window's decor view, while the
 * two-argument constructor searches from a given root view. For each id it finds the view below
 * that root, checks its type and stores it in the matching field of the activity. unbind clears
 * the stored activity reference first and then nulls every field, so it can run only once after
 * construction.
 */
package com.caltelix.movienmasti.musicvideos;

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

public class MusicVideoPlayingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields receive the views. It becomes null in unbind, and that null is
   * how a repeated unbind is detected.
   */
  private MusicVideoPlayingActivity target;

  @UiThread
  public MusicVideoPlayingActivity_ViewBinding(MusicVideoPlayingActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found from it. The content view must already be set, or the first required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicVideoPlayingActivity_ViewBinding(MusicVideoPlayingActivity target, View source) {
    this.target = target;

    // Each lookup finds the view with this id below source and casts it to the given class.
    // ButterKnife throws IllegalStateException, naming the quoted field, when the id is absent or
    // the view has another type. A layout change that removes or retypes any of these views
    // therefore stops construction instead of leaving a null field.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.videoViewFL = Utils.findRequiredViewAsType(source, R.id.videoview_fl, "field 'videoViewFL'", FrameLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", VideoView.class);
    target.nettv_watermark = Utils.findRequiredViewAsType(source, R.id.nettv_watermark, "field 'nettv_watermark'", RelativeLayout.class);
    target.mainControllerRL = Utils.findRequiredViewAsType(source, R.id.main_controller_rl, "field 'mainControllerRL'", RelativeLayout.class);
    target.controllerFL = Utils.findRequiredViewAsType(source, R.id.controller_fl, "field 'controllerFL'", FrameLayout.class);
    target.currentMovieNameLandscape = Utils.findRequiredViewAsType(source, R.id.current_movie_name_landscape, "field 'currentMovieNameLandscape'", TextView.class);
    target.seekbar_and_recylcerview_ll = Utils.findRequiredViewAsType(source, R.id.seekbar_and_recylcerview_ll, "field 'seekbar_and_recylcerview_ll'", LinearLayout.class);
    // The lookups do not depend on each other, so their order has no meaning. A new field needs a
    // line here and a matching null in unbind.
    target.previousMovie = Utils.findRequiredViewAsType(source, R.id.movie_previous, "field 'previousMovie'", ImageView.class);
    target.playPauseBtn = Utils.findRequiredViewAsType(source, R.id.movie_play, "field 'playPauseBtn'", ImageView.class);
    target.nextMovie = Utils.findRequiredViewAsType(source, R.id.movie_next, "field 'nextMovie'", ImageView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.highQuality = Utils.findRequiredViewAsType(source, R.id.hq, "field 'highQuality'", ImageView.class);
    target.fullScreen = Utils.findRequiredViewAsType(source, R.id.fullscreen, "field 'fullScreen'", ImageView.class);
    target.errorLinearLayout = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLinearLayout'", LinearLayout.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
    target.errorReloadImgView = Utils.findRequiredViewAsType(source, R.id.error_reload_imgview, "field 'errorReloadImgView'", ImageView.class);
    // This id comes from com.dordevex.R while the rest come from this package's R; it must still
    // resolve to a view in this layout. It is a different view from mProgressBar, which is looked
    // up by R.id.progressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.watchLinear = Utils.findRequiredViewAsType(source, R.id.watchLinear, "field 'watchLinear'", LinearLayout.class);
    target.watch_movie = Utils.findRequiredViewAsType(source, R.id.watch_movie, "field 'watch_movie'", Button.class);
    target.mCoverArt = Utils.findRequiredViewAsType(source, R.id.coverArtView, "field 'mCoverArt'", ImageView.class);
    target.mCoverArtBackground = Utils.findRequiredViewAsType(source, R.id.coverArtBackground, "field 'mCoverArtBackground'", ImageView.class);
    target.fragment_youtube = Utils.findRequiredViewAsType(source, R.id.fragment_youtube, "field 'fragment_youtube'", LinearLayout.class);
    target.musicVideosRecyclerView = Utils.findRequiredViewAsType(source, R.id.music_videos_recycler_view, "field 'musicVideosRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.nitvAdVideoViewRL = Utils.findRequiredViewAsType(source, R.id.nitvad_videoview_rl, "field 'nitvAdVideoViewRL'", RelativeLayout.class);
    target.nitvAdVideoViewImgView = Utils.findRequiredViewAsType(source, R.id.nitvad_videoview_imgview, "field 'nitvAdVideoViewImgView'", ImageView.class);
    target.nitvAdCloseTv = Utils.findRequiredViewAsType(source, R.id.nitvad_close_videoview_tv, "field 'nitvAdCloseTv'", TextView.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", RelativeLayout.class);
    target.nonPlayerLayout = Utils.findRequiredViewAsType(source, R.id.nonPlayerLayout, "field 'nonPlayerLayout'", RelativeLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicVideoPlayingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same 34 fields that the constructor set. Nulling them lets the views, and the
    // context they hold, be collected even if the activity object is still referenced elsewhere.
    target.parentLayout = null;
    target.videoViewFL = null;
    target.videoView = null;
    target.nettv_watermark = null;
    target.mainControllerRL = null;
    target.controllerFL = null;
    target.currentMovieNameLandscape = null;
    target.seekbar_and_recylcerview_ll = null;
    target.previousMovie = null;
    target.playPauseBtn = null;
    target.nextMovie = null;
    target.startTime = null;
    target.seekbar = null;
    target.endTime = null;
    target.highQuality = null;
    target.fullScreen = null;
    target.errorLinearLayout = null;
    target.errorTextView = null;
    target.errorReloadImgView = null;
    target.progressBar = null;
    target.watchLinear = null;
    target.watch_movie = null;
    target.mCoverArt = null;
    target.mCoverArtBackground = null;
    target.fragment_youtube = null;
    target.musicVideosRecyclerView = null;
    target.mTvTitle = null;
    target.mProgressBar = null;
    target.nitvAdVideoViewRL = null;
    target.nitvAdVideoViewImgView = null;
    target.nitvAdCloseTv = null;
    target.playerLayout = null;
    target.nonPlayerLayout = null;
    target.description = null;
  }
}
