/*
 * Butter Knife binding for MpinActivity. It looks up each bound view by id under a root view and
 * assigns it to the activity's fields, and unbind sets those fields back to null.
 */
package com.caltelix.movienmasti.ntcpassword.set;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class MpinActivity_ViewBinding implements Unbinder {
  private MpinActivity target;

  @UiThread
  public MpinActivity_ViewBinding(MpinActivity target) {
    // With no root given, the window's decor view is used, so the binding must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MpinActivity_ViewBinding(MpinActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // thrown message names the field.
    target.new_mpin_form = Utils.findRequiredViewAsType(source, R.id.new_mpin_form, "field 'new_mpin_form'", RelativeLayout.class);
    target.mpin_form = Utils.findRequiredViewAsType(source, R.id.mpin_form, "field 'mpin_form'", RelativeLayout.class);
    target.cross_mpin = Utils.findRequiredViewAsType(source, R.id.cross_mpin, "field 'cross_mpin'", ImageView.class);
    target.new_mpin = Utils.findRequiredViewAsType(source, R.id.new_mpin, "field 'new_mpin'", EditText.class);
    target.new_confirm_mpin = Utils.findRequiredViewAsType(source, R.id.new_confirm_mpin, "field 'new_confirm_mpin'", EditText.class);
    target.new_send_mpin = Utils.findRequiredViewAsType(source, R.id.new_send_mpin, "field 'new_send_mpin'", Button.class);
    target.mpin = Utils.findRequiredViewAsType(source, R.id.mpin, "field 'mpin'", EditText.class);
    target.send_mpin = Utils.findRequiredViewAsType(source, R.id.send_mpin, "field 'send_mpin'", Button.class);
    target.forgot_mpin = Utils.findRequiredViewAsType(source, R.id.forgot_mpin, "field 'forgot_mpin'", TextView.class);
    target.progress_mpin = Utils.findRequiredViewAsType(source, R.id.progress_mpin, "field 'progress_mpin'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MpinActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later unbind fails the check above.
    this.target = null;

    target.new_mpin_form = null;
    target.mpin_form = null;
    target.cross_mpin = null;
    target.new_mpin = null;
    target.new_confirm_mpin = null;
    target.new_send_mpin = null;
    target.mpin = null;
    target.send_mpin = null;
    target.forgot_mpin = null;
    target.progress_mpin = null;
  }
}
