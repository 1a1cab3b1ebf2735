/*
 * Fills twenty view fields of MovieYoutubePlayingActivity from its layout and clears them again on
 * unbind. The constructor looks up each view by resource id inside the source view and casts it to
 * the field's widget type. Utils.findRequiredViewAsType throws when a view is missing or has the
 * wrong type, and the quoted field name goes into that message. unbind is valid only once after
 * construction: it drops the activity reference and nulls every field it filled, so the activity
 * no longer holds those views.
 */
package com.caltelix.movienmasti.movie.playing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class MovieYoutubePlayingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private MovieYoutubePlayingActivity target;

  @UiThread
  public MovieYoutubePlayingActivity_ViewBinding(MovieYoutubePlayingActivity target) {
    // The decor view is the root of the whole window, so this form finds the views only after the
    // activity has set its content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieYoutubePlayingActivity_ViewBinding(MovieYoutubePlayingActivity target, View source) {
    this.target = target;

    target.youtube_relative = Utils.findRequiredViewAsType(source, R.id.youtube_relative, "field 'youtube_relative'", RelativeLayout.class);
    target.watchLinear = Utils.findRequiredViewAsType(source, R.id.watchLinear, "field 'watchLinear'", LinearLayout.class);
    target.watch_movie = Utils.findRequiredViewAsType(source, R.id.watch_movie, "field 'watch_movie'", Button.class);
    target.watch_trailer = Utils.findRequiredViewAsType(source, R.id.watch_trailer, "field 'watch_trailer'", Button.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.skip_trailer = Utils.findRequiredViewAsType(source, R.id.skip_trailer, "field 'skip_trailer'", Button.class);
    // The field name differs from the id here: the coverArtView id fills mCoverArt, and the
    // coverArtBackground id fills mCoverArtBackground.
    target.mCoverArt = Utils.findRequiredViewAsType(source, R.id.coverArtView, "field 'mCoverArt'", ImageView.class);
    target.mCoverArtBackground = Utils.findRequiredViewAsType(source, R.id.coverArtBackground, "field 'mCoverArtBackground'", ImageView.class);
    target.youtube_progress = Utils.findRequiredViewAsType(source, R.id.youtube_progress, "field 'youtube_progress'", ProgressBar.class);
    target.movie_image = Utils.findRequiredViewAsType(source, R.id.movie_image, "field 'movie_image'", ImageView.class);
    target.movie_genre = Utils.findRequiredViewAsType(source, R.id.movie_genre, "field 'movie_genre'", TextView.class);
    target.movie_title = Utils.findRequiredViewAsType(source, R.id.movie_title, "field 'movie_title'", TextView.class);
    target.movie_year = Utils.findRequiredViewAsType(source, R.id.movie_year, "field 'movie_year'", TextView.class);
    target.movie_rate = Utils.findRequiredViewAsType(source, R.id.movie_rate, "field 'movie_rate'", RatingBar.class);
    target.movie_duration = Utils.findRequiredViewAsType(source, R.id.movie_duration, "field 'movie_duration'", TextView.class);
    target.movie_vendor = Utils.findRequiredViewAsType(source, R.id.movie_vendor, "field 'movie_vendor'", TextView.class);
    target.movie_watch = Utils.findRequiredViewAsType(source, R.id.movie_watch, "field 'movie_watch'", TextView.class);
    target.movie_synopsis_content = Utils.findRequiredViewAsType(source, R.id.movie_synopsis_content, "field 'movie_synopsis_content'", TextView.class);
    // The morelikelist id fills the recycler_view_list field, so a layout change must keep that
    // id.
    target.recycler_view_list = Utils.findRequiredViewAsType(source, R.id.morelikelist, "field 'recycler_view_list'", RecyclerView.class);
    target.fragmentLinear = Utils.findRequiredViewAsType(source, R.id.fragmentLinear, "field 'fragmentLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieYoutubePlayingActivity target = this.target;
    // A second unbind, or one after an earlier clear, lands here and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding counts as spent even
    // if a later step fails.
    this.target = null;

    // Each field assigned in the constructor is reset here, in the same order; a field added there
    // also needs a line here.
    target.youtube_relative = null;
    target.watchLinear = null;
    target.watch_movie = null;
    target.watch_trailer = null;
    target.errorText = null;
    target.skip_trailer = null;
    target.mCoverArt = null;
    target.mCoverArtBackground = null;
    target.youtube_progress = null;
    target.movie_image = null;
    target.movie_genre = null;
    target.movie_title = null;
    target.movie_year = null;
    target.movie_rate = null;
    target.movie_duration = null;
    target.movie_vendor = null;
    target.movie_watch = null;
    target.movie_synopsis_content = null;
    target.recycler_view_list = null;
    target.fragmentLinear = null;
  }
}
