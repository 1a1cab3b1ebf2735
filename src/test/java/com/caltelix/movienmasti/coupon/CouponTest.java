/*
 * Redeems coupon codes on one coupon screen opened as entry 2 of the More tab by a signed-in
 * customer. The redeem() helper sets the code field and clicks the redeem button, and the test
 * feeds it three codes in turn. A blank code shows an error on the field itself. An unknown code
 * shows a snackbar. A valid purchase coupon shows a dialog whose button starts the main screen.
 */
package com.caltelix.movienmasti.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.packages.Customer;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Redeeming a coupon, from the More tab: a blank code is not sent; an unknown code is refused; a
 * purchase coupon gives its package and leads back to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  private static void redeem(CouponActivity screen, String code) {
    // The screen's code field and button are reached directly as fields, without looking views up.
    screen.editCoupon.setText(code);
    screen.btnReddemOffer.performClick();
  }

  @Test
  public void aCouponIsRedeemedAndAnUnknownOneIsRefused() {
    Customer.signIn("asha@example.com");
    CouponActivity screen = Customer.fromMore(2, CouponActivity.class);

    redeem(screen, "");
    // The blank-code error sits on the edit field itself rather than in a snackbar.
    assertEquals("Coupon can't be blank", screen.editCoupon.getError().toString());

    redeem(screen, "NOPE");
    Screens.assertSnackbar("The coupon code is invalid.", screen.editCoupon);

    redeem(screen, "FREEMONTH");
    // The answer is asynchronous, so the test waits for the progress bar to hide and for a dialog
    // to exist.
    TestBackend.await(() -> screen.progressBar.getVisibility() == View.GONE && ShadowDialog.getLatestDialog() != null);
    Dialog redeemed = ShadowDialog.getLatestDialog();
    assertEquals("Movies Monthly is yours for a month.", ((TextView) redeemed.findViewById(R.id.redeem_description)).getText().toString());
    redeemed.findViewById(R.id.btn_go_home_back).performClick();
    // The dialog's button must start the main section activity.
    assertEquals(MainSectionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }
}
