/*
 * Binds the activity's fields to views in its layout, each looked up by id, and sets them back to
 * null on unbind. Building the binding fills every field at once; unbind clears them and can run
 * only once.
 */
package com.caltelix.movienmasti.profile.update_password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevex.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if a view with the id is absent or of another type, so a layout
   * change without matching ids fails here.
   */
  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target, View source) {
    this.target = target;

    // The toolbar id comes from com.dordevex.R and the rest from the app's R. Keep these in step
    // with the @BindView ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit_oldpsd = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.edit_opsd, "field 'edit_oldpsd'", EditText.class);
    target.edit_newpsd = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.edit_npsd, "field 'edit_newpsd'", EditText.class);
    target.edit_confirmpsd = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.edit_cnpsd, "field 'edit_confirmpsd'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.dbtn_send_change, "field 'send'", Button.class);
    target.update_password_progress = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.update_password_progress, "field 'update_password_progress'", ProgressBar.class);
  }

  /**
   * The first call drops the target and nulls each field; a second call throws because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit_oldpsd = null;
    target.edit_newpsd = null;
    target.edit_confirmpsd = null;
    target.send = null;
    target.update_password_progress = null;
  }
}
