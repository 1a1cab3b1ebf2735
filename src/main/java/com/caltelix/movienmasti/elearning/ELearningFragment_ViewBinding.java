/*
 * Connects the fragment's view fields to the views in its inflated layout and releases them again.
 * The constructor looks up each id in source and assigns the view to the matching field, and
 * unbind sets those fields back to null.
 */
package com.caltelix.movienmasti.elearning;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltelix.movienmasti.R;

public class ELearningFragment_ViewBinding implements Unbinder {
  private ELearningFragment target;

  @UiThread
  public ELearningFragment_ViewBinding(ELearningFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_view_listview, "field 'searchListView'", RecyclerView.class);
    target.searchOverlayRelative = Utils.findRequiredViewAsType(source, R.id.search_overlay_relative, "field 'searchOverlayRelative'", RelativeLayout.class);
    target.scrollUpBtn = Utils.findRequiredViewAsType(source, R.id.upFAB, "field 'scrollUpBtn'", FloatingActionButton.class);
    target.retry_loading = Utils.findRequiredViewAsType(source, R.id.retry_loading, "field 'retry_loading'", LinearLayout.class);
    target.retry_text = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retry_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ELearningFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after they are released.
    target.progressBar = null;
    target.recyclerView = null;
    target.searchListView = null;
    target.searchOverlayRelative = null;
    target.scrollUpBtn = null;
    target.retry_loading = null;
    target.retry_text = null;
  }
}
