/*
 * Looks up the fragment's progress bar and RecyclerView in the view given to ButterKnife.bind and
 * nulls them on unbind. Both views are required; a missing id or a wrong type throws during
 * binding.
 */
package com.caltelix.movienmasti.karaokesongs.viewall;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class KaraokeSongsViewAllFragment_ViewBinding implements Unbinder {
  private KaraokeSongsViewAllFragment target;

  @UiThread
  public KaraokeSongsViewAllFragment_ViewBinding(KaraokeSongsViewAllFragment target, View source) {
    this.target = target;

    target.karaoke_list_progress = Utils.findRequiredViewAsType(source, R.id.karaoke_list_progress, "field 'karaoke_list_progress'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.karaoke_list_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaraokeSongsViewAllFragment target = this.target;
    // Guards against a second unbind; the fragment avoids one by nulling its Unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.karaoke_list_progress = null;
    target.recyclerView = null;
  }
}
