/*
 * Fills the five view fields of ElearningSearchActivity from the layout by id and sets them back
 * to null on unbind.
 */
package com.caltelix.movienmasti.elearning.search;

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

public class ElearningSearchActivity_ViewBinding implements Unbinder {
  private ElearningSearchActivity target;

  @UiThread
  public ElearningSearchActivity_ViewBinding(ElearningSearchActivity target) {
    // When no source view is given, the activity's window decor view is the root for every lookup
    // below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElearningSearchActivity_ViewBinding(ElearningSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if any id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.noElearningsFoundTv = Utils.findRequiredViewAsType(source, R.id.no_elearnings_found_tv, "field 'noElearningsFoundTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.searchResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'searchResultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElearningSearchActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.recyclerView = null;
    target.noElearningsFoundTv = null;
    target.progressBar = null;
    target.backBtn = null;
    target.searchResultTv = null;
  }
}
