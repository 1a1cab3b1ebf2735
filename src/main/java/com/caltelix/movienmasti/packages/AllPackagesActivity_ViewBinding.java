/*
 * Looks up the six views of the AllPackagesActivity layout by id and assigns them to the
 * activity's fields, then clears them again on unbind. Each lookup is required, so a missing id or
 * a view of the wrong class fails at bind time instead of surfacing later as a null field.
 */
package com.caltelix.movienmasti.packages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class AllPackagesActivity_ViewBinding implements Unbinder {
  private AllPackagesActivity target;

  @UiThread
  public AllPackagesActivity_ViewBinding(AllPackagesActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllPackagesActivity_ViewBinding(AllPackagesActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'backBtn'", ImageView.class);
    target.retry_loading = Utils.findRequiredViewAsType(source, R.id.retry_loading, "field 'retry_loading'", LinearLayout.class);
    target.retry_text = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retry_text'", TextView.class);
    target.package_progress = Utils.findRequiredViewAsType(source, R.id.package_progress, "field 'package_progress'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPackagesActivity target = this.target;
    // A second unbind fails here because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views so they are not touched
    // after teardown.
    target.backBtn = null;
    target.retry_loading = null;
    target.retry_text = null;
    target.package_progress = null;
    target.recyclerView = null;
    target.pullToRefresh = null;
  }
}
