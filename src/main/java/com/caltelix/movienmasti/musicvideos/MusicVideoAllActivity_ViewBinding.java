/*
 * ButterKnife binding that looks up the activity's five annotated views by id, fails fast if any
 * is missing or has the wrong type, and sets them back to null in unbind.
 */
package com.caltelix.movienmasti.musicvideos;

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

import com.caltelix.movienmasti.R;

public class MusicVideoAllActivity_ViewBinding implements Unbinder {
  private MusicVideoAllActivity target;

  @UiThread
  public MusicVideoAllActivity_ViewBinding(MusicVideoAllActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicVideoAllActivity_ViewBinding(MusicVideoAllActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the field name, when the id is absent or the view has
    // another type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtn'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nameTextView'", TextView.class);
    target.viewAllListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'viewAllListView'", RecyclerView.class);
    // The toolbar id comes from com.dordevex.R, while the other ids come from
    // com.caltelix.movienmasti.R.
    target.mToolbar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.music_video_list_progress = Utils.findRequiredViewAsType(source, R.id.music_video_list_progress, "field 'music_video_list_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicVideoAllActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the view fields are nulled.
    this.target = null;

    target.backBtn = null;
    target.nameTextView = null;
    target.viewAllListView = null;
    target.mToolbar = null;
    target.music_video_list_progress = null;
  }
}
