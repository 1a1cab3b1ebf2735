/*
 * Binds the list fragment's two views and later clears them. The fragment passes its inflated root
 * as source, so ids are searched only inside that view.
 */
package com.caltelix.movienmasti.publicawareness.viewall;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class PublicAwarenessListFragment_ViewBinding implements Unbinder {
  private PublicAwarenessListFragment target;

  @UiThread
  public PublicAwarenessListFragment_ViewBinding(PublicAwarenessListFragment target, View source) {
    this.target = target;

    // Both ids must exist in fragment_movie_list with these types, otherwise the lookup throws and
    // the error names the field.
    target.movie_list_progress = Utils.findRequiredViewAsType(source, R.id.movie_list_progress, "field 'movie_list_progress'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.movie_list_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicAwarenessListFragment target = this.target;
    // A second unbind throws rather than repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movie_list_progress = null;
    target.recyclerView = null;
  }
}
