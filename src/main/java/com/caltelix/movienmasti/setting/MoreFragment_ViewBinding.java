/*
 * Binds MoreFragment's views for ButterKnife: the constructor looks up nine views by id inside the
 * given root view and writes each one into the matching fragment field, and unbind sets those same
 * nine fields back to null. The instance holds the fragment between the two calls, so unbind must
 * follow construction and may run only once.
 */
package com.caltelix.movienmasti.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  /**
   * Each lookup is required, so a missing id or a view of another type fails the bind here instead
   * of leaving a null field for the fragment to hit later.
   */
  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    target.recyclerMenuList = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'recyclerMenuList'", RecyclerView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'circleImageView'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userContact = Utils.findRequiredViewAsType(source, R.id.user_contact, "field 'userContact'", TextView.class);
    target.more_progress = Utils.findRequiredViewAsType(source, R.id.more_progress, "field 'more_progress'", ProgressBar.class);
    target.rechargeButton = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'rechargeButton'", Button.class);
    target.userBalance = Utils.findRequiredViewAsType(source, R.id.user_balance, "field 'userBalance'", TextView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.balance_layout, "field 'balanceLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so a second call finds null and
    // throws rather than clearing twice.
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMenuList = null;
    target.circleImageView = null;
    target.userName = null;
    target.userContact = null;
    target.more_progress = null;
    target.rechargeButton = null;
    target.userBalance = null;
    target.pullToRefresh = null;
    target.balanceLayout = null;
  }
}
