/*
 * Butter Knife binding that looks up views and assigns them to the annotated fields of
 * DeviceRegisterActivity, then clears them again in unbind. Some ids come from com.dordevex.R and
 * others from the app's own R class. findRequiredViewAsType fails if a view is missing or of
 * another type, naming the field in its message.
 */
package com.caltelix.movienmasti.devicelogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevex.R;

public class DeviceRegisterActivity_ViewBinding implements Unbinder {
  private DeviceRegisterActivity target;

  @UiThread
  public DeviceRegisterActivity_ViewBinding(DeviceRegisterActivity target) {
    // The window's decor view serves as the root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceRegisterActivity_ViewBinding(DeviceRegisterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.registerLayout = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.register_layout, "field 'registerLayout'", LinearLayout.class);
    target.codeText = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.enter_code, "field 'codeText'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.code_submit, "field 'submitButton'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.clickToScan = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.click_to_scan, "field 'clickToScan'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of running again.
    this.target = null;

    target.toolbar = null;
    target.backBtn = null;
    target.registerLayout = null;
    target.codeText = null;
    target.submitButton = null;
    target.progressBar = null;
    target.clickToScan = null;
  }
}
