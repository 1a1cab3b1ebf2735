/*
 * Binds seven views of the activity's layout onto fields of a KoseliActivity and later clears
 * them. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. Each lookup goes by resource id and must find a view of the stated
 * type. unbind releases the references and can run only once per binding.
 */
package com.caltelix.movienmasti.koseli;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class KoseliActivity_ViewBinding implements Unbinder {
  private KoseliActivity target;

  @UiThread
  public KoseliActivity_ViewBinding(KoseliActivity target) {
    // Delegates with the decor view as root, so the window must already hold the inflated layout
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KoseliActivity_ViewBinding(KoseliActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is of another type, so
    // the layout must keep all seven ids.
    target.editTextUserName = Utils.findRequiredViewAsType(source, R.id.editText_username, "field 'editTextUserName'", EditText.class);
    target.giftSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_drop, "field 'giftSpinner'", Spinner.class);
    target.imgSpinnerGift = Utils.findRequiredViewAsType(source, R.id.spinner_gift, "field 'imgSpinnerGift'", ImageView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    target.userBalance = Utils.findRequiredViewAsType(source, R.id.user_balance_txt, "field 'userBalance'", TextView.class);
    target.btnSendGift = Utils.findRequiredViewAsType(source, R.id.btn_send_gift, "field 'btnSendGift'", Button.class);
    target.progressGiftBar = Utils.findRequiredViewAsType(source, R.id.gift_progess, "field 'progressGiftBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KoseliActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail the null check above.
    this.target = null;

    target.editTextUserName = null;
    target.giftSpinner = null;
    target.imgSpinnerGift = null;
    target.textPrice = null;
    target.userBalance = null;
    target.btnSendGift = null;
    target.progressGiftBar = null;
  }
}
