/*
 * Binds SplashScreenActivity's version text, progress bar and logo by id and clears them on
 * unbind, under ButterKnife's Unbinder contract; a lookup fails at bind time if an id is missing
 * or has the wrong view type.
 */
package com.caltelix.movienmasti;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashScreenActivity_ViewBinding implements Unbinder {
   private SplashScreenActivity target;

   @UiThread
   public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
      this.target = target;
      target.versionTxt = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionTxt'", TextView.class);
      target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
      target.splashLogo = Utils.findRequiredViewAsType(source, R.id.splash_logo, "field 'splashLogo'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      SplashScreenActivity target = this.target;
      // A second unbind throws because the first one already cleared target.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.versionTxt = null;
         target.progressBar = null;
         target.splashLogo = null;
      }
   }
}
