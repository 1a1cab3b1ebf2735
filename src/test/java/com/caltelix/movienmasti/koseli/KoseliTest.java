/*
 * A single Robolectric test signs a customer in and opens the Koseli section of the main screen.
 * It walks from the list of sent koselis, through sending a new one, to an eSewa payment that
 * comes back cancelled. Dialogs are read through latest(), which drains the main looper first so
 * that dialogs shown by posted work exist before they are looked up.
 */
package com.caltelix.movienmasti.koseli;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.packages.Customer;
import com.caltelix.movienmasti.purchaseditems.KoseliFragment;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Koseli, from the main screen's menu: the koselis sent, each with its details; sending one
 * checks the receiver (none given, or an unknown one, is refused), confirms the pack and its
 * price, and its eSewa payment is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class KoseliTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /**
   * Returns the most recently shown dialog, or null if none has been shown yet, which is why the
   * wait below checks for null.
   */
  private static Dialog latest() {
    shadowOf(Looper.getMainLooper()).idle();
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void aKoseliIsSentToAKnownUserAndNotPaid() {
    Customer.signIn("bikash@example.com");
    MainSectionActivity hub = Screens.launch();
    Screens.pickSection(hub, R.id.nav_koseli);
    KoseliFragment koselis = (KoseliFragment) hub.getSupportFragmentManager().findFragmentById(R.id.main_container);
    RecyclerView sent = koselis.getView().findViewById(R.id.recyler_koseli_list);
    TestBackend.await(() -> sent.getAdapter() != null);
    // Idling after the adapter appears lets the RecyclerView lay out its rows, so getChildAt(0)
    // returns a row.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, sent.getAdapter().getItemCount());
    sent.getChildAt(0).findViewById(R.id.gift_viewAll).performClick();
    assertEquals("Nrs. 299", ((TextView) latest().findViewById(R.id.gift_price_dicount)).getText().toString());
    latest().findViewById(R.id.back_channel).performClick();

    koselis.getView().findViewById(R.id.send_koseli).performClick();
    KoseliActivity koseli = Screens.next(hub, KoseliActivity.class);

    koseli.btnSendGift.performClick();
    // With no receiver entered, the error is set on the name field rather than shown as a
    // snackbar.
    assertEquals(koseli.getString(R.string.error_field_required), koseli.editTextUserName.getError().toString());

    koseli.editTextUserName.setText("nobody@example.com");
    koseli.btnSendGift.performClick();
    Screens.assertSnackbar("No user found with \"nobody@example.com\".", koseli.btnSendGift);

    koseli.editTextUserName.setText("asha@example.com");
    koseli.btnSendGift.performClick();
    // The details dialog shown earlier has no gift_username view, so the wait only ends once the
    // confirmation for the known receiver is shown.
    TestBackend.await(() -> latest() != null && latest().findViewById(R.id.gift_username) != null);
    Dialog confirm = latest();
    assertEquals("Asha Shrestha", ((TextView) confirm.findViewById(R.id.gift_username)).getText().toString());
    assertEquals("Monthly Pack", ((TextView) confirm.findViewById(R.id.tx_week_coupon)).getText().toString());
    assertEquals("299.0", ((TextView) confirm.findViewById(R.id.price_confirm_copuon)).getText().toString());
    // Confirming the pack opens a second dialog that holds the payment choice.
    confirm.findViewById(R.id.copun_confirm).performClick();
    latest().findViewById(R.id.esewa_pay).performClick();

    ShadowActivity.IntentForResult eSewa = shadowOf(koseli).getNextStartedActivityForResult();
    Activity checkout = Robolectric.buildActivity(ESewaPaymentActivity.class, eSewa.intent).setup().get();
    // The eSewa activity is set up with only its started intent, and the result code it holds
    // afterwards is handed back to the koseli screen with no data, which the screen reports as a
    // cancelled transaction.
    shadowOf(koseli).receiveResult(eSewa.intent, shadowOf(checkout).getResultCode(), null);
    Screens.assertSnackbar("Your transaction has been cancelled.", koseli.btnSendGift);
  }
}
