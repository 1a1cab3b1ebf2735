/*
 * Connects a SubscriptionNettvListRecyclerViewAdapter.ViewHolder to the five TextViews of its row
 * layout. The constructor, reached through ButterKnife.bind in the holder's constructor, fills
 * each field from the inflated row, and unbind releases them again.
 */
package com.caltelix.movienmasti.adapter.packagepayment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class SubscriptionNettvListRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubscriptionNettvListRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public SubscriptionNettvListRecyclerViewAdapter$ViewHolder_ViewBinding(
      SubscriptionNettvListRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not a TextView, and the quoted field
    // name goes into the message, so a layout mismatch fails at bind time instead of leaving a
    // null field.
    target.itemSubscribe = Utils.findRequiredViewAsType(source, R.id.subscribe_package, "field 'itemSubscribe'", TextView.class);
    target.itemCurrency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'itemCurrency'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.pg_price, "field 'itemPrice'", TextView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.pg_text, "field 'itemText'", TextView.class);
    target.itemTxt = Utils.findRequiredViewAsType(source, R.id.text_pack, "field 'itemTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionNettvListRecyclerViewAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating; nulling the fields
    // afterwards lets the holder drop its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSubscribe = null;
    target.itemCurrency = null;
    target.itemPrice = null;
    target.itemText = null;
    target.itemTxt = null;
  }
}
