/*
 * Connects LoginMainActivity's view fields to its layout by resource id, and sets them back to
 * null in unbind. The one-argument constructor searches the activity's decor view. Each required
 * lookup fails at bind time if the id is missing or the view has another type.
 */
package com.caltelix.movienmasti.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class LoginMainActivity_ViewBinding implements Unbinder {
  private LoginMainActivity target;

  @UiThread
  public LoginMainActivity_ViewBinding(LoginMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginMainActivity_ViewBinding(LoginMainActivity target, View source) {
    this.target = target;

    target.login_ntc = Utils.findRequiredViewAsType(source, R.id.login_ntc, "field 'login_ntc'", LinearLayout.class);
    target.login_fb = Utils.findRequiredViewAsType(source, R.id.login_fb, "field 'login_fb'", LinearLayout.class);
    target.login_google = Utils.findRequiredViewAsType(source, R.id.login_google, "field 'login_google'", LinearLayout.class);
    // Here sign_in_button is bound as a TextView, while LoginActivity_ViewBinding binds the same
    // id as a Button. Each binding is checked only against its own activity's layout.
    target.sign_in_button = Utils.findRequiredViewAsType(source, R.id.sign_in_button, "field 'sign_in_button'", TextView.class);
    target.sign_up_button = Utils.findRequiredViewAsType(source, R.id.sign_up_button, "field 'sign_up_button'", TextView.class);
    // This binding requires login_progress to be a ProgressBar, while the binding for the other
    // screen accepts any View.
    target.login_progress = Utils.findRequiredViewAsType(source, R.id.login_progress, "field 'login_progress'", ProgressBar.class);
    target.vianetLogin = Utils.findRequiredViewAsType(source, R.id.vianet_login, "field 'vianetLogin'", ImageView.class);
      target.prabhuLogin = Utils.findRequiredViewAsType(source, R.id.prabhu_login, "field 'prabhuLogin'", ImageView.class);
      target.skipLogin = Utils.findRequiredViewAsType(source, R.id.skip_login, "field 'skipLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMainActivity target = this.target;
    // Clearing target on the first unbind makes a second call throw instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_ntc = null;
    target.login_fb = null;
    target.login_google = null;
    target.sign_in_button = null;
    target.sign_up_button = null;
    target.login_progress = null;
    target.vianetLogin = null;
      target.prabhuLogin = null;
      target.skipLogin = null;
  }
}
