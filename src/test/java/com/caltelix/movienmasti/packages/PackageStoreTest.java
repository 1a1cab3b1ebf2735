package com.caltelix.movienmasti.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The package store, from the More tab: the packages come from the server; a package opens BuyDialog's package
 * dialog (in Nepal the wallet is its only way; outside Nepal and India Google Play comes first, and
 * its billing is unavailable), where a discount coupon lowers the price; the server doesn't charge
 * the wallet. A package the user holds shows its expiry and isn't sold again.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageStoreTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  static AllPackagesActivity openStore(String email) {
    Customer.signIn(email);
    AllPackagesActivity store = Customer.fromMore(0, AllPackagesActivity.class);
    TestBackend.await(() -> store.recyclerView.getAdapter() != null);
    shadowOf(Looper.getMainLooper()).idle();
    return store;
  }

  /** Taps a package of the first group (Movies) and gives the package dialog. */
  static Dialog choose(AllPackagesActivity store, int card) {
    Customer.tap(store.recyclerView.getChildAt(0).findViewById(R.id.recycler_view), card);
    shadowOf(Looper.getMainLooper()).idle();
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void aDiscountedPackageIsNotChargedToTheWallet() {
    AllPackagesActivity store = openStore("asha@example.com");
    assertEquals(3, store.recyclerView.getAdapter().getItemCount());

    Dialog dialog = choose(store, 0);
    assertEquals("Movies Daily", ((TextView) dialog.findViewById(R.id.package_name)).getText().toString());
    assertEquals(1, ((Spinner) dialog.findViewById(R.id.spinnerPaymentType)).getCount());
    ((EditText) dialog.findViewById(R.id.edit_redeem)).setText("SAVE20");
    dialog.findViewById(R.id.reedem_button).performClick();
    TextView discounted = dialog.findViewById(R.id.new_price);
    TestBackend.await(() -> discounted.getVisibility() == View.VISIBLE);
    assertEquals("NPR 12.0", discounted.getText().toString());
    dialog.findViewById(R.id.okPurchaseButton).performClick();

    Screens.assertSnackbar("The wallet could not be charged.", store.recyclerView);
  }

  @Test
  public void outsideNepalAndIndiaGooglePlayIsOfferedAndEndsUnpaid() {
    AllPackagesActivity store = openStore("rita@example.com");
    Dialog dialog = choose(store, 0);
    Spinner ways = dialog.findViewById(R.id.spinnerPaymentType);
    assertEquals(2, ways.getCount());
    assertEquals("INAPP", ways.getSelectedItem());
    assertEquals("$ 0.49", ((TextView) dialog.findViewById(R.id.total_amount)).getText().toString());
    dialog.findViewById(R.id.okPurchaseButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    // Google Play billing is unavailable here: no purchase comes back to be verified.
    assertEquals(dialog, ShadowDialog.getLatestDialog());
  }

  @Test
  public void aPackageHeldShowsItsExpiryAndIsNotSoldAgain() {
    AllPackagesActivity store = openStore("bikash@example.com");
    View movies = store.recyclerView.getChildAt(0);
    assertEquals(View.VISIBLE, movies.findViewById(R.id.expiry_layout).getVisibility());
    String expiry = ((TextView) movies.findViewById(R.id.expiry_date)).getText().toString();
    assertTrue(expiry, expiry.matches("01 Jan 2100|31 Dec 2099"));

    choose(store, 0);
    Screens.assertSnackbar("You have already bought this package.", store.recyclerView);
  }
}
