/*
 * Binds the views of the AudioSearchActivity layout into that activity's fields, and unbind clears
 * them again. The constructor looks up each id under one root view and assigns it. It stops at the
 * first view that is missing or of the wrong type. Build the binding only after the activity's
 * content view is set, and call unbind at most once per instance.
 */
package com.caltelix.movienmasti.audio.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class AudioSearchActivity_ViewBinding implements Unbinder {
  private AudioSearchActivity target;

  @UiThread
  public AudioSearchActivity_ViewBinding(AudioSearchActivity target) {
    // Using the window's decor view as the root means every id is searched across the whole
    // window, so setContentView must already have run or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioSearchActivity_ViewBinding(AudioSearchActivity target, View source) {
    this.target = target;

    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'searchRecyclerView'", RecyclerView.class);
    target.searchProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'searchProgressBar'", ProgressBar.class);
    target.emptyResults = Utils.findRequiredViewAsType(source, R.id.no_results, "field 'emptyResults'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    // popupMenu and dim go through findRequiredView rather than the typed variant, so any View
    // type is accepted for them.
    target.popupMenu = Utils.findRequiredView(source, R.id.popup_menu, "field 'popupMenu'");
    target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_up_panel, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageView.class);
    target.recentSearchRecycler = Utils.findRequiredViewAsType(source, R.id.recent_search_recycler, "field 'recentSearchRecycler'", RecyclerView.class);
    target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_tabs, "field 'typeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioSearchActivity target = this.target;
    // The target field is cleared before the view fields, so a second unbind call fails this check
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRecyclerView = null;
    target.searchProgressBar = null;
    target.emptyResults = null;
    target.searchView = null;
    target.popupMenu = null;
    target.dim = null;
    target.slidingUpPanelLayout = null;
    target.backButton = null;
    target.recentSearchRecycler = null;
    target.typeRecyclerView = null;
  }
}
