/*
 * Binds FonePayWebActivity's webView field to the web_view view and clears it again on unbind. The
 * one-argument constructor searches the activity's decor view, and the lookup throws if no view
 * has that id or the view is not a WebView.
 */
package com.caltelix.movienmasti.fonepay;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class FonePayWebActivity_ViewBinding implements Unbinder {
  private FonePayWebActivity target;

  @UiThread
  public FonePayWebActivity_ViewBinding(FonePayWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FonePayWebActivity_ViewBinding(FonePayWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FonePayWebActivity target = this.target;
    // Unbinding a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
