/*
 * Finds each registration form widget in a view tree and assigns it to the matching field of a
 * RegisterActivity, then sets those fields back to null in unbind. The one-argument constructor
 * searches the activity's window decor view, so it must run after the activity's content view is
 * set. Each lookup is required: ButterKnife's Utils throws if an id is missing or the view is not
 * of the requested type, so the constructor fails rather than leaving a field null.
 */
package com.caltelix.movienmasti.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; null means the bindings were already cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // The string names the field in the exception message if this view is missing or has the wrong
    // type.
    target.mFirstnameView = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mFirstnameView'", EditText.class);
    target.mLastnameView = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mLastnameView'", EditText.class);
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailView'", EditText.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", EditText.class);
    target.mConfirmPasswordView = Utils.findRequiredViewAsType(source, R.id.confirmpassword, "field 'mConfirmPasswordView'", EditText.class);
    target.mRegisterButton = Utils.findRequiredViewAsType(source, R.id.register_button, "field 'mRegisterButton'", Button.class);
    target.mSignInButton = Utils.findRequiredViewAsType(source, R.id.sign_in_button, "field 'mSignInButton'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.register_progress, "field 'mProgressView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a later failure leaves this binding marked as used.
    this.target = null;

    // Dropping these references lets the widgets be released with the view tree while the activity
    // object lives on.
    target.mFirstnameView = null;
    target.mLastnameView = null;
    target.mEmailView = null;
    target.mPhoneView = null;
    target.mPasswordView = null;
    target.mConfirmPasswordView = null;
    target.mRegisterButton = null;
    target.mSignInButton = null;
    target.mProgressView = null;
  }
}
