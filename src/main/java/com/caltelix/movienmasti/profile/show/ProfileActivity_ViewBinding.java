/*
 * Binds ProfileActivity's annotated view fields to the views under a root view and can clear them
 * again. The one-argument constructor uses the window's decor view as the root, so it needs
 * setContentView to have run first. Any missing view or wrong type makes construction throw.
 * unbind nulls each bound field and works only once, because the target reference is cleared first
 * and a second call finds it null and throws.
 */
package com.caltelix.movienmasti.profile.show;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The decor view holds the whole content layout, so every id below is searched in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type. The toolbar id comes from
    // com.dordevex.R, to match its annotation.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The imported R is com.dordevex.R, so the app's own ids are written with their full package.
    target.setting_profile = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.setting_profile, "field 'setting_profile'", CircleImageView.class);
    target.setting_edit_password = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.setting_edit_password, "field 'setting_edit_password'", ImageView.class);
    target.setting_edit_user = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.setting_edit_user, "field 'setting_edit_user'", Button.class);
    target.profile_name = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.profile_name, "field 'profile_name'", TextView.class);
    target.profile_email = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.profile_email, "field 'profile_email'", TextView.class);
    target.profile_phone = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.profile_phone, "field 'profile_phone'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.profile_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second call finds target already null and fails instead of quietly nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.setting_profile = null;
    target.setting_edit_password = null;
    target.setting_edit_user = null;
    target.profile_name = null;
    target.profile_email = null;
    target.profile_phone = null;
    target.progressBar = null;
  }
}
