/*
 * Binds the five @BindView fields of SubscriptionNettvActivity by looking each id up in the given
 * root view and casting it to the field's type; ButterKnife.bind(this) in onCreate reaches this
 * class through the one-argument constructor, which uses the window's decor view as the root.
 * unbind nulls the same five fields and works once, because clearing target makes a second call
 * throw.
 */
package com.caltelix.movienmasti.packages.subscription.nettv;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

import me.relex.circleindicator.CircleIndicator;

public class SubscriptionNettvActivity_ViewBinding implements Unbinder {
  private SubscriptionNettvActivity target;

  @UiThread
  public SubscriptionNettvActivity_ViewBinding(SubscriptionNettvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionNettvActivity_ViewBinding(SubscriptionNettvActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw, and the quoted field name is
    // used in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.package_progress, "field 'progressBar'", ProgressBar.class);
    target.no_package_available = Utils.findRequiredViewAsType(source, R.id.no_package_available, "field 'no_package_available'", TextView.class);
    target.view_pager_package = Utils.findRequiredViewAsType(source, R.id.view_pager_package, "field 'view_pager_package'", ViewPager.class);
    target.packgeIndicator = Utils.findRequiredViewAsType(source, R.id.package_indicator, "field 'packgeIndicator'", CircleIndicator.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.package_back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionNettvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.no_package_available = null;
    target.view_pager_package = null;
    target.packgeIndicator = null;
    target.backBtn = null;
  }
}
