/*
 * Connects the six annotated view fields of ContestantListActivity to views in its layout, and
 * nulls them again on unbind. The one-argument constructor searches from the window decor view, so
 * it has to run after setContentView. unbind clears the activity reference before the fields, so a
 * second call throws IllegalStateException.
 */
package com.caltelix.movienmasti.voting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevex.R;

public class ContestantListActivity_ViewBinding implements Unbinder {
  private ContestantListActivity target;

  @UiThread
  public ContestantListActivity_ViewBinding(ContestantListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContestantListActivity_ViewBinding(ContestantListActivity target, View source) {
    this.target = target;

    // The toolbar id comes from com.dordevex.R and the rest from com.caltelix.movienmasti.R.
    // Each lookup throws if the view is missing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.title, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.contestant_recycler, "field 'recyclerView'", RecyclerView.class);
    // The view with this id must be the androidx.appcompat SearchView the activity imports, or the
    // type check fails.
    target.searchView = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.searchView, "field 'searchView'", SearchView.class);
    target.noResults = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.no_result, "field 'noResults'", TextView.class);
    target.filterRecycler = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.filterRecycler, "field 'filterRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestantListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These clears match the constructor's assignments one for one, so adding a bound field means
    // adding it in both places.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.searchView = null;
    target.noResults = null;
    target.filterRecycler = null;
  }
}
