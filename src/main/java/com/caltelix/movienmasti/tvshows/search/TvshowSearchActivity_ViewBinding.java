/*
 * Binds the views of the TV-show search layout to fields of TvshowSearchActivity and later clears
 * them. Each required lookup casts the found view to its field's type and throws if the id is
 * missing. Both constructors run on the UI thread. unbind nulls the same five fields and may
 * succeed once.
 */
package com.caltelix.movienmasti.tvshows.search;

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

public class TvshowSearchActivity_ViewBinding implements Unbinder {
  private TvshowSearchActivity target;

  @UiThread
  public TvshowSearchActivity_ViewBinding(TvshowSearchActivity target) {
    // Searching from the decor view means the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvshowSearchActivity_ViewBinding(TvshowSearchActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.noTvshowsFoundTv = Utils.findRequiredViewAsType(source, R.id.no_tvshows_found_tv, "field 'noTvshowsFoundTv'", TextView.class);
    // The progress bar id comes from com.dordevex.R, not the app's R.
    target.progressBar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.searchResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'searchResultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvshowSearchActivity target = this.target;
    // A repeated unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noTvshowsFoundTv = null;
    target.progressBar = null;
    target.backBtn = null;
    target.searchResultTv = null;
  }
}
