/*
 * Drives the wallet top-up from the package store under Robolectric, against one test backend
 * started for the whole class. Each test signs a user in, opens the store, picks the third package
 * of the first group and confirms it; it then accepts the Insufficient Balance alert and works in
 * the top-up dialog that follows. Dialogs appear only after queued main-looper work runs, so the
 * looper is idled before the latest dialog is read. One test stops the shared server and resumes
 * it in a finally block, so later tests find it answering again.
 */
package com.caltelix.movienmasti.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.caltelix.movienmasti.R;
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
 * Topping up the wallet, from a package dearer than the balance: the top-up dialog lists the
 * payment ways from the server's credentials; Google Play shows its recharge cards; eSewa takes
 * an amount of at least 50, and its payment is cancelled, or, paid, is not verified by the server;
 * an NIC Asia top-up that can't reach the server says so and lets the store go.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTopUpTest {

  /**
   * The one backend of the class, kept so a test can stop and resume it around a request.
   */
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    // Started once for all tests; every test here reuses this running server.
    server = TestBackend.start();
  }

  /**
   * Gives the most recent dialog Robolectric has seen, after idling the main looper so that
   * dialogs posted by clicks exist; it may already be dismissed.
   */
  private static Dialog latest() {
    shadowOf(Looper.getMainLooper()).idle();
    return ShadowDialog.getLatestDialog();
  }

  /** The store's top-up, as a user without enough balance for Movies Monthly reaches it. */
  private static Dialog topUp(AllPackagesActivity store) {
    // Card 2 is Movies Monthly, dearer than the balance of these users, so confirming it raises
    // the balance alert instead of a charge.
    PackageStoreTest.choose(store, 2).findViewById(R.id.okPurchaseButton).performClick();
    // The cast fails the test with a ClassCastException if any other kind of dialog came last.
    AlertDialog insufficient = (AlertDialog) latest();
    assertEquals("Insufficient Balance", ((TextView) insufficient.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    insufficient.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The top-up dialog shows only once the server has answered with the payment credentials, so
    // this waits for a latest dialog that holds the payment list.
    TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.payment_recycler) != null);
    return latest();
  }

  @Test
  public void googlePlayShowsTheRechargeCards() {
    Dialog topUp = topUp(PackageStoreTest.openStore("asha@example.com"));
    RecyclerView ways = topUp.findViewById(R.id.payment_recycler);
    // The seven ways are what the server's credentials give for this user, with Google Play in the
    // first row.
    assertEquals(7, ways.getAdapter().getItemCount());
    assertEquals("Google Play", ((TextView) ways.getChildAt(0).findViewById(R.id.name)).getText().toString());

    ways.getChildAt(0).performClick();
    RecyclerView cards = topUp.findViewById(R.id.cardRecyclerView);
    // Visibility and adapter change at different moments, so both are awaited before the cards are
    // counted.
    TestBackend.await(() -> cards.getVisibility() == View.VISIBLE && cards.getAdapter() != null);
    // Idling lets the card list lay out its rows, without which getChildAt(0) would have nothing
    // to return.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(3, cards.getAdapter().getItemCount());
    assertEquals("$ 4.99", ((TextView) cards.getChildAt(0).findViewById(R.id.txt_top_balance)).getText().toString());
  }

  @Test
  public void anESewaTopUpIsCancelledOrNotVerified() {
    AllPackagesActivity store = PackageStoreTest.openStore("asha@example.com");
    Dialog topUp = topUp(store);
    ((RecyclerView) topUp.findViewById(R.id.payment_recycler)).getChildAt(1).performClick();
    EditText amount = topUp.findViewById(R.id.esewa_amount);
    // An amount of 20 is below the minimum of 50, so the snackbar shows next to the field and no
    // payment screen is started.
    amount.setText("20");
    topUp.findViewById(R.id.submit_button).performClick();
    Screens.assertSnackbar("Amount must be atleast Rs.50", amount);

    amount.setText("100");
    topUp.findViewById(R.id.submit_button).performClick();
    // With 100 the store starts the eSewa screen for a result; this takes that request so its
    // intent can be answered.
    ShadowActivity.IntentForResult eSewa = shadowOf(store).getNextStartedActivityForResult();
    assertEquals(ESewaPaymentActivity.class.getName(), eSewa.intent.getComponent().getClassName());

    // The stand-in answers as a customer who doesn't pay.
    Activity checkout = Robolectric.buildActivity(ESewaPaymentActivity.class, eSewa.intent).setup().get();
    // The checkout's result code after setup is handed back with no data, and the store answers
    // with the cancellation snackbar.
    shadowOf(store).receiveResult(eSewa.intent, shadowOf(checkout).getResultCode(), null);
    Screens.assertSnackbar("Your transaction has been cancelled.", store.recyclerView);

    // Paid, here alone: the server has no record of it.
    shadowOf(store).receiveResult(eSewa.intent, Activity.RESULT_OK, new Intent().putExtra(
        "com.esewa.android.sdk.paymentConfirmation", "{\"transactionDetails\": {\"referenceId\": \"REF-7\"}}"));
    // A RESULT_OK carrying referenceId REF-7 makes the store ask the server to verify it; with no
    // record, a dialog holding topup_message appears, and latest() idles on every poll.
    TestBackend.await(() -> latest().findViewById(R.id.topup_message) != null);
    assertEquals("Sorry! We couldn't verify your transaction. Please note your transaction ID (REF-7) and contact our customer support. Thank You.",
        ((TextView) latest().findViewById(R.id.topup_message)).getText().toString());
  }

  @Test
  public void aNicAsiaTopUpThatCannotReachTheServerLetsTheStoreGo() throws Exception {
    AllPackagesActivity store = PackageStoreTest.openStore("asha@example.com");
    Dialog topUp = topUp(store);
    ((RecyclerView) topUp.findViewById(R.id.payment_recycler)).getChildAt(4).performClick();
    ((EditText) topUp.findViewById(R.id.esewa_amount)).setText("100");
    // Stopping the server before the submit makes the top-up request fail to connect.
    server.stop();
    try {
      topUp.findViewById(R.id.submit_button).performClick();
      // Taken right after the click, as the dialog shown while the request runs.
      Dialog connecting = latest();
      Screens.assertSnackbar("Something went wrong.", store.recyclerView);
      // After the failure that dialog is closed, so the store can be used again.
      assertFalse(connecting.isShowing());
    } finally {
      server.resume();
    }
  }
}
