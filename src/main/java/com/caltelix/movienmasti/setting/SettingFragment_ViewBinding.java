/*
 * Binds SettingFragment's two lists from the fragment's inflated view and clears them on unbind;
 * ButterKnife.bind(this, view) in onCreateView supplies that view as the source.
 */
package com.caltelix.movienmasti.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.list_about = Utils.findRequiredViewAsType(source, R.id.list_about, "field 'list_about'", RecyclerView.class);
    target.list_account = Utils.findRequiredViewAsType(source, R.id.list_account, "field 'list_account'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Throws on a second unbind, since the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_about = null;
    target.list_account = null;
  }
}
