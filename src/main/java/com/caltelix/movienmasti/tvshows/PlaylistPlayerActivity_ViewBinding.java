/*
 * Binds PlaylistPlayerActivity's mProgressBar to the view with id progressBar. By default the view
 * is looked up under the activity window's decor view. unbind clears the field and can run only
 * once.
 */
package com.caltelix.movienmasti.tvshows;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class PlaylistPlayerActivity_ViewBinding implements Unbinder {
  private PlaylistPlayerActivity target;

  @UiThread
  public PlaylistPlayerActivity_ViewBinding(PlaylistPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaylistPlayerActivity_ViewBinding(PlaylistPlayerActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a ProgressBar; the field name goes
    // into the message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistPlayerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
