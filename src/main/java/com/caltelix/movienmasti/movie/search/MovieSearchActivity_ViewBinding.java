/*
 * Fills five view fields of MovieSearchActivity by resource id and clears them again on unbind. A
 * missing view or wrong widget type makes the lookup throw, naming the field. unbind is valid once
 * and nulls every field it filled.
 */
package com.caltelix.movienmasti.movie.search;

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

public class MovieSearchActivity_ViewBinding implements Unbinder {
  private MovieSearchActivity target;

  @UiThread
  public MovieSearchActivity_ViewBinding(MovieSearchActivity target) {
    // Searches the whole window, so it works only after the activity has set its content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieSearchActivity_ViewBinding(MovieSearchActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.noMoviesFoundTv = Utils.findRequiredViewAsType(source, R.id.no_movies_found_tv, "field 'noMoviesFoundTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.searchResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'searchResultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieSearchActivity target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noMoviesFoundTv = null;
    target.progressBar = null;
    target.backBtn = null;
    target.searchResultTv = null;
  }
}
