/*
 * Binds and clears AllSongsFragment's songsRecycler. The constructor looks up the required
 * RecyclerView by id in the given root view, and unbind nulls that field and the stored target.
 */
package com.caltelix.movienmasti.audio.artist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class AllSongsFragment_ViewBinding implements Unbinder {
  private AllSongsFragment target;

  @UiThread
  public AllSongsFragment_ViewBinding(AllSongsFragment target, View source) {
    this.target = target;

    target.songsRecycler = Utils.findRequiredViewAsType(source, R.id.songs_recycler, "field 'songsRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSongsFragment target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songsRecycler = null;
  }
}
