/*
 * Links TvShowsViewAllActivity to its four views: the constructor finds each one by id and writes
 * it into the activity's field, and unbind clears them, once only.
 */
package com.caltelix.movienmasti.tvshows;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class TvShowsViewAllActivity_ViewBinding implements Unbinder {
  private TvShowsViewAllActivity target;

  @UiThread
  public TvShowsViewAllActivity_ViewBinding(TvShowsViewAllActivity target) {
    // This convenience form searches the whole window, so it must run after setContentView has
    // filled it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvShowsViewAllActivity_ViewBinding(TvShowsViewAllActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backBtn'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nameTextView'", TextView.class);
    target.viewAllListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'viewAllListView'", RecyclerView.class);
    // The toolbar id comes from com.dordevex.R and the other three from
    // com.caltelix.movienmasti.R. All four must exist in the content view.
    target.mToolbar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvShowsViewAllActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.nameTextView = null;
    target.viewAllListView = null;
    target.mToolbar = null;
  }
}
