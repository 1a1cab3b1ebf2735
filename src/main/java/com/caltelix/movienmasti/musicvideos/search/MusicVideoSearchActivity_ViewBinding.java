/*
 * Binds the search activity's view fields to the views in its layout and clears them again on
 * unbind. Lookup uses ButterKnife's required-view helpers, so a missing or mistyped view fails at
 * bind time rather than later.
 */
package com.caltelix.movienmasti.musicvideos.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class MusicVideoSearchActivity_ViewBinding implements Unbinder {
  private MusicVideoSearchActivity target;

  @UiThread
  public MusicVideoSearchActivity_ViewBinding(MusicVideoSearchActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicVideoSearchActivity_ViewBinding(MusicVideoSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type. The quoted field name goes
    // into that exception's message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.noMusicVideosFoundTv = Utils.findRequiredViewAsType(source, R.id.no_musicVideos_found_tv, "field 'noMusicVideosFoundTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.Back_iv, "field 'backBtn'", ImageView.class);
    target.searchResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'searchResultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicVideoSearchActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference and nulling its fields lets the views be released.
    this.target = null;

    target.recyclerView = null;
    target.noMusicVideosFoundTv = null;
    target.progressBar = null;
    target.backBtn = null;
    target.searchResultTv = null;
  }
}
