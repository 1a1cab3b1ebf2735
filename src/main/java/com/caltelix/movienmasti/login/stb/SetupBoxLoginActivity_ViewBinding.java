/*
 * Looks up the activity's toolbar, id and password fields, box-name label and submit button under
 * a source view and assigns them to its fields, failing when any view is missing or of the wrong
 * type; unbind clears them again.
 */
package com.caltelix.movienmasti.login.stb;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevex.R;

public class SetupBoxLoginActivity_ViewBinding implements Unbinder {
  private SetupBoxLoginActivity target;

  @UiThread
  public SetupBoxLoginActivity_ViewBinding(SetupBoxLoginActivity target) {
    // The one-argument form searches the whole window by using its decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupBoxLoginActivity_ViewBinding(SetupBoxLoginActivity target, View source) {
    this.target = target;

    // The toolbar id comes from com.dordevex.R, while the other ids come from the app's own R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userName = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.cas_id, "field 'userName'", EditText.class);
    target.casPassword = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.cas_password, "field 'casPassword'", EditText.class);
    target.stbName = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.stb_name, "field 'stbName'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.submit_button, "field 'submitButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupBoxLoginActivity target = this.target;
    // Unbinding is allowed only once; a second call throws because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.userName = null;
    target.casPassword = null;
    target.stbName = null;
    target.submitButton = null;
  }
}
