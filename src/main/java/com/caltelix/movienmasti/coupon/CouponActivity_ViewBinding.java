/*
 * Binds CouponActivity's four view fields by finding their ids in a given view, which defaults to
 * the window's decor view, and clears them again on unbind. Butter Knife's findRequiredViewAsType
 * throws if an id is absent or the view has a different type.
 */
package com.caltelix.movienmasti.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // This form searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    target.hamImage = Utils.findRequiredViewAsType(source, R.id.ham_menu_coupon, "field 'hamImage'", ImageView.class);
    target.btnReddemOffer = Utils.findRequiredViewAsType(source, R.id.btn_redeem_offer, "field 'btnReddemOffer'", Button.class);
    target.editCoupon = Utils.findRequiredViewAsType(source, R.id.coupon_edittext, "field 'editCoupon'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hamImage = null;
    target.btnReddemOffer = null;
    target.editCoupon = null;
    target.progressBar = null;
  }
}
