/*
 * Connects the view-all screen's toolbar, spinner, back button, title and list to fields of a
 * HomeViewAllActivity, and unbind nulls them again. The toolbar and back_btn ids resolve against
 * com.dordevex.R, while the others use the app's own R. A missing or mistyped view makes
 * findRequiredViewAsType throw while binding.
 */
package com.caltelix.movienmasti.home;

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

public class HomeViewAllActivity_ViewBinding implements Unbinder {
  private HomeViewAllActivity target;

  @UiThread
  public HomeViewAllActivity_ViewBinding(HomeViewAllActivity target) {
    // The decor view as root lets every id be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeViewAllActivity_ViewBinding(HomeViewAllActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The string names the field in the error raised when this id is absent or is not a
    // ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.list_progress, "field 'progressBar'", ProgressBar.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.title_name, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.list_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeViewAllActivity target = this.target;
    // Clearing target first makes the binding single-use, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.progressBar = null;
    target.backBtn = null;
    target.title = null;
    target.recyclerView = null;
  }
}
