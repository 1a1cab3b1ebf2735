/*
 * Looks up every view the playing screen needs from an inflated layout by resource id and stores
 * each one in a field of a MoviePlayingActivity. On unbind it clears those same fields again. All
 * lookups happen at construction, so the layout must already be set on the activity. Unbind may be
 * called once, after which the binding holds no reference to the activity. When a view is added or
 * removed, the fields written in the constructor and the fields nulled in unbind must be kept in
 * step.
 */
package com.caltelix.movienmasti.movie.playing;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and release all its view
 * references with a single unbind call.
 */
public class MoviePlayingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and reset to null by the first unbind. Its null state is what makes a
     * second unbind fail.
     */
    private MoviePlayingActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must be set
     * before this runs; otherwise the required lookups below cannot find their ids.
     */
    @UiThread
    public MoviePlayingActivity_ViewBinding(MoviePlayingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, so the views can be searched under a chosen parent instead of the
     * whole window. Each lookup is required: if an id is absent under source, or the view has
     * another class, ButterKnife's Utils throws with the quoted field description in its message.
     * The constructor then stops part way, with the earlier fields already assigned.
     */
    @UiThread
    public MoviePlayingActivity_ViewBinding(MoviePlayingActivity target, View source) {
        // Stored before any field is filled, so unbind can later reach the same activity.
        this.target = target;

        // The class passed last must match the view in the layout or be a supertype of it. For
        // example, a RelativeLayout under parent_layout would fail here, because LinearLayout is
        // requested.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
        target.videoViewFL = Utils.findRequiredViewAsType(source, R.id.videoview_fl, "field 'videoViewFL'", FrameLayout.class);
        target.nitvAdVideoViewRL = Utils.findRequiredViewAsType(source, R.id.nitvad_videoview_rl, "field 'nitvAdVideoViewRL'", RelativeLayout.class);
        target.nitvAdVideoViewImgView = Utils.findRequiredViewAsType(source, R.id.nitvad_videoview_imgview, "field 'nitvAdVideoViewImgView'", ImageView.class);
        target.nitvAdCloseTv = Utils.findRequiredViewAsType(source, R.id.nitvad_close_videoview_tv, "field 'nitvAdCloseTv'", TextView.class);
        // Bound as a VideoView, so the layout element with this id must be a VideoView or a
        // subclass of it.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", VideoView.class);
        target.nettv_watermark = Utils.findRequiredViewAsType(source, R.id.nettv_watermark, "field 'nettv_watermark'", RelativeLayout.class);
        target.mainControllerRL = Utils.findRequiredViewAsType(source, R.id.main_controller_rl, "field 'mainControllerRL'", RelativeLayout.class);
        target.controllerFL = Utils.findRequiredViewAsType(source, R.id.controller_fl, "field 'controllerFL'", FrameLayout.class);
        target.currentMovieNameLandscape = Utils.findRequiredViewAsType(source, R.id.current_movie_name_landscape, "field 'currentMovieNameLandscape'", TextView.class);
        target.seekbar_and_recylcerview_ll = Utils.findRequiredViewAsType(source, R.id.seekbar_and_recylcerview_ll, "field 'seekbar_and_recylcerview_ll'", LinearLayout.class);
        target.previousMovie = Utils.findRequiredViewAsType(source, R.id.movie_previous, "field 'previousMovie'", ImageView.class);
        target.playPauseBtn = Utils.findRequiredViewAsType(source, R.id.movie_play, "field 'playPauseBtn'", ImageView.class);
        target.nextMovie = Utils.findRequiredViewAsType(source, R.id.movie_next, "field 'nextMovie'", ImageView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
        // The seek bar and its start and end time labels have three separate ids, and each is
        // required. Removing any one of them from the layout makes the whole binding throw.
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
        target.highQuality = Utils.findRequiredViewAsType(source, R.id.hq, "field 'highQuality'", ImageView.class);
        target.fullScreen = Utils.findRequiredViewAsType(source, R.id.fullscreen, "field 'fullScreen'", ImageView.class);
        // Two RecyclerView fields are bound: this one from movie_list_recycler_view and
        // recycler_view_list from morelikelist. They are different ids and must not be swapped.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.movie_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.errorLinearLayout = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLinearLayout'", LinearLayout.class);
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
        target.errorReloadImgView = Utils.findRequiredViewAsType(source, R.id.error_reload_imgview, "field 'errorReloadImgView'", ImageView.class);
        // This id comes from com.dordevex.R, not this app's R. The inflated layout must still
        // contain a ProgressBar with that id.
        target.progressBar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.adFrame = Utils.findRequiredViewAsType(source, R.id.adFrame, "field 'adFrame'", FrameLayout.class);
        target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
        target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
        target.watchLinear = Utils.findRequiredViewAsType(source, R.id.watchLinear, "field 'watchLinear'", LinearLayout.class);
        // watch_movie, watch_trailer and skip_trailer are bound as Button, unlike the ImageView
        // controls above, so the layout must use a Button or a subclass for these ids.
        target.watch_movie = Utils.findRequiredViewAsType(source, R.id.watch_movie, "field 'watch_movie'", Button.class);
        target.watch_or = Utils.findRequiredViewAsType(source, R.id.watch_or, "field 'watch_or'", TextView.class);
        target.watch_trailer = Utils.findRequiredViewAsType(source, R.id.watch_trailer, "field 'watch_trailer'", Button.class);
        target.skip_trailer = Utils.findRequiredViewAsType(source, R.id.skip_trailer, "field 'skip_trailer'", Button.class);
        target.mCoverArt = Utils.findRequiredViewAsType(source, R.id.coverArtView, "field 'mCoverArt'", ImageView.class);
        target.mCoverArtBackground = Utils.findRequiredViewAsType(source, R.id.coverArtBackground, "field 'mCoverArtBackground'", ImageView.class);
        target.movie_image = Utils.findRequiredViewAsType(source, R.id.movie_image, "field 'movie_image'", ImageView.class);
        target.movie_genre = Utils.findRequiredViewAsType(source, R.id.movie_genre, "field 'movie_genre'", TextView.class);
        target.movie_title = Utils.findRequiredViewAsType(source, R.id.movie_title, "field 'movie_title'", TextView.class);
        target.movie_year = Utils.findRequiredViewAsType(source, R.id.movie_year, "field 'movie_year'", TextView.class);
        target.movie_rate = Utils.findRequiredViewAsType(source, R.id.movie_rate, "field 'movie_rate'", RatingBar.class);
        target.movie_duration = Utils.findRequiredViewAsType(source, R.id.movie_duration, "field 'movie_duration'", TextView.class);
        target.movie_vendor = Utils.findRequiredViewAsType(source, R.id.movie_vendor, "field 'movie_vendor'", TextView.class);
        target.movie_watch = Utils.findRequiredViewAsType(source, R.id.movie_watch, "field 'movie_watch'", TextView.class);
        target.movie_synopsis_relative = Utils.findRequiredViewAsType(source, R.id.movie_synopsis_relative, "field 'movie_synopsis_relative'", RelativeLayout.class);
        target.movie_synopsis_content = Utils.findRequiredViewAsType(source, R.id.movie_synopsis_content, "field 'movie_synopsis_content'", TextView.class);
        target.fragmentLinear = Utils.findRequiredViewAsType(source, R.id.fragmentLinear, "field 'fragmentLinear'", LinearLayout.class);
        target.movie_morelike_relative = Utils.findRequiredViewAsType(source, R.id.movie_morelike_relative, "field 'movie_morelike_relative'", RelativeLayout.class);
        target.recycler_view_list = Utils.findRequiredViewAsType(source, R.id.morelikelist, "field 'recycler_view_list'", RecyclerView.class);
        // A second progress bar, separate from progressBar above, looked up under an id from this
        // app's own R.
        target.progress_bar_movie = Utils.findRequiredViewAsType(source, R.id.progress_bar_movie, "field 'progress_bar_movie'", ProgressBar.class);
        target.playerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'playerLayout'", RelativeLayout.class);
        // nonPlayerLayout is a ScrollView, so the noplayer_layout element must be a ScrollView or
        // a subclass of it.
        target.nonPlayerLayout = Utils.findRequiredViewAsType(source, R.id.noplayer_layout, "field 'nonPlayerLayout'", ScrollView.class);
    }

    /**
     * Must be called at most once. Because of CallSuper, any subclass that overrides this method
     * is required to call this version, so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first, so the nulling below still reaches the activity after
        // this.target becomes null.
        MoviePlayingActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is set back to null here, so the views can be
        // collected with their layout. Any use of these fields after unbind sees null.
        target.parentLayout = null;
        target.videoViewFL = null;
        target.nitvAdVideoViewRL = null;
        target.nitvAdVideoViewImgView = null;
        target.nitvAdCloseTv = null;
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
        target.recyclerView = null;
        target.errorLinearLayout = null;
        target.errorTextView = null;
        target.errorReloadImgView = null;
        target.progressBar = null;
        target.adFrame = null;
        target.adLinlay = null;
        target.nitvAdImageView = null;
        target.watchLinear = null;
        target.watch_movie = null;
        target.watch_or = null;
        target.watch_trailer = null;
        target.skip_trailer = null;
        target.mCoverArt = null;
        target.mCoverArtBackground = null;
        target.movie_image = null;
        target.movie_genre = null;
        target.movie_title = null;
        target.movie_year = null;
        target.movie_rate = null;
        target.movie_duration = null;
        target.movie_vendor = null;
        target.movie_watch = null;
        target.movie_synopsis_relative = null;
        target.movie_synopsis_content = null;
        target.fragmentLinear = null;
        target.movie_morelike_relative = null;
        target.recycler_view_list = null;
        target.progress_bar_movie = null;
        target.playerLayout = null;
        target.nonPlayerLayout = null;
    }
}
