/*
 * Binds KaraokeSearchActivity's five view fields from a layout root and clears them on unbind. The
 * one-argument constructor starts the lookup at the window's decor view and delegates to the
 * two-argument one. unbind nulls the target before the fields, so a second call finds it null and
 * throws.
 */
package com.caltelix.movienmasti.karaokesongs.search;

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

public class KaraokeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private KaraokeSearchActivity target;

  @UiThread
  public KaraokeSearchActivity_ViewBinding(KaraokeSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaraokeSearchActivity_ViewBinding(KaraokeSearchActivity target, View source) {
    this.target = target;

    // Any absent id or wrong view class throws here, naming the field given in the quoted string.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.noKaraokesFoundTv = Utils.findRequiredViewAsType(source, R.id.no_karaokes_found_tv, "field 'noKaraokesFoundTv'", TextView.class);
    // progress_bar comes from com.dordevex.R. A missing id or wrong view type throws at bind time.
    target.progressBar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.searchResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'searchResultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaraokeSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's result callbacks use progressBar and the other fields, so they must not run
    // after this.
    target.recyclerView = null;
    target.noKaraokesFoundTv = null;
    target.progressBar = null;
    target.backBtn = null;
    target.searchResultTv = null;
  }
}
