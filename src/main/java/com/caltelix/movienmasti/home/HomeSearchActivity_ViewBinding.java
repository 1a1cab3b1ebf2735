/*
 * Connects the search screen's views to fields of a HomeSearchActivity. The constructor looks up
 * each view by id under a root view and casts it to its field's type, and unbind clears those
 * fields again. Butter Knife's findRequiredViewAsType throws when an id is missing or the view has
 * another type, so binding needs the layout to be set first.
 */
package com.caltelix.movienmasti.home;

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

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the exception thrown when this id is absent or the view
    // is not a RecyclerView.
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'searchRecyclerView'", RecyclerView.class);
    target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_tabs, "field 'typeRecyclerView'", RecyclerView.class);
    target.searchProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'searchProgressBar'", ProgressBar.class);
    target.emptyResults = Utils.findRequiredViewAsType(source, R.id.no_results, "field 'emptyResults'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageView.class);
    target.recentSearchRecycler = Utils.findRequiredViewAsType(source, R.id.recent_search_recycler, "field 'recentSearchRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchActivity target = this.target;
    // Clearing target before the fields makes each binding single-use: a second unbind fails here
    // instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRecyclerView = null;
    target.typeRecyclerView = null;
    target.searchProgressBar = null;
    target.emptyResults = null;
    target.searchView = null;
    target.backButton = null;
    target.recentSearchRecycler = null;
  }
}
