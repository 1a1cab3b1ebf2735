/*
 * Fills each @BindView field of the activity from its view tree and clears them again on unbind.
 * Each lookup is required: ButterKnife's Utils.findRequiredViewAsType throws if the id is missing
 * from the layout or the view has another type, so the layout and the field types must stay in
 * step.
 */
package com.caltelix.movienmasti.karaokesongs.viewall;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevex.R;

public class KaraokeSongsViewAllActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards.
   */
  private KaraokeSongsViewAllActivity target;

  @UiThread
  public KaraokeSongsViewAllActivity_ViewBinding(KaraokeSongsViewAllActivity target) {
    // Without an explicit root, the window's decor view is searched, which holds the whole content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaraokeSongsViewAllActivity_ViewBinding(KaraokeSongsViewAllActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.backBtn = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.txt_name, "field 'nameTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.karaoke_list_recycler, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.karaoke_list_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaraokeSongsViewAllActivity target = this.target;
    // A second unbind throws, since target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.backBtn = null;
    target.nameTextView = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
