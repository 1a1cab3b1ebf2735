/*
 * Drives the karaoke player's buy flow against the test backend for each way to pay, and checks
 * after each attempt that the song is still locked. songForSale signs a customer in, opens the
 * karaoke list, taps the first song of the second row and builds the player from the intent that
 * tap started. buyWith picks a way to pay in the buy dialog and confirms it. khaltiPays calls
 * Khalti's success callback with a token and an amount, then lets 2 s pass for verification. In
 * these tests no payment is verified, so the Khalti and eSewa paths end on the retry dialog;
 * picassoWithNoOldRequests runs before each test.
 */
package com.caltelix.movienmasti.karaokesongs.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.karaokesongs.list.KaraokeSongsActivity;
import com.caltelix.movienmasti.packages.Customer;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.tvshows.TvShowTestSupport;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.khalti.checkout.helper.Config;
import com.squareup.picasso.Picasso;
import io.realm.Realm;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Buying a karaoke song that is for sale: the buy dialog offers the ways to pay, each answers
 * unpaid (Khalti's checkout is closed, eSewa's cancelled, the wallet short, NTC refuses the
 * charge), a payment that the gateway has no record of is offered a retry, a short wallet leads to
 * a top-up, and the song stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class KaraokeBuyTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /**
   * Picasso's image requests left by earlier tests wait on its dispatcher until the clock moves on,
   * as it does here for the 2 s that a Khalti payment waits before it is verified: they would come
   * back into the other screens' adapters. A new Picasso, with the old one's dispatcher stopped,
   * has none.
   */
  @Before
  public void picassoWithNoOldRequests() {
    // Picasso keeps its shared instance in the private static field "singleton"; once it is null,
    // the next request for Picasso builds a new instance.
    Picasso old = ReflectionHelpers.getStaticField(Picasso.class, "singleton");
    if (old != null) {
      ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
      // The old dispatcher's HandlerThread is quit and its executor is stopped with shutdownNow,
      // so requests already queued on it are never delivered.
      Object dispatcher = ReflectionHelpers.getField(old, "dispatcher");
      ((HandlerThread) ReflectionHelpers.getField(dispatcher, "dispatcherThread")).quit();
      ((ExecutorService) ReflectionHelpers.getField(dispatcher, "service")).shutdownNow();
    }
  }

  /** The player on "Resham Firiri", the Folk row's song for sale, as a tap in the list opens it. */
  private static KaraokeSongsPlayingActivity songForSale(String email) {
    Customer.signIn(email);
    // The list screen is fully set up, so its request for the karaoke rows is sent before the rows
    // are read.
    return songForSale(Robolectric.buildActivity(KaraokeSongsActivity.class).setup().get());
  }

  private static KaraokeSongsPlayingActivity songForSale(KaraokeSongsActivity list) {
    RecyclerView rows = list.findViewById(R.id.karoake_recycler_view);
    TestBackend.await(() -> rows.getAdapter() != null);
    // Row 1, item 0 is the Folk row's song for sale. Robolectric records the started intent rather
    // than starting it, so the intent is built into a new player by hand.
    TvShowTestSupport.item(TvShowTestSupport.item(rows, 1).findViewById(R.id.karaoke_horizontal_recycler_view), 0).performClick();
    Intent intent = shadowOf(list).getNextStartedActivity();
    KaraokeSongsPlayingActivity player = Robolectric.buildActivity(KaraokeSongsPlayingActivity.class, intent).setup().get();
    assertEquals("Resham Firiri", player.mTvTitle.getText().toString());
    assertLocked(player);
    return player;
  }

  private static void assertLocked(KaraokeSongsPlayingActivity player) {
    // Locked means the buy bar is visible and reads "Buy Karaoke", the item is still marked "buy",
    // and the video view was never given a URI.
    assertEquals(View.VISIBLE, player.watchLinear.getVisibility());
    assertEquals("Buy Karaoke", player.watchVideo.getText().toString());
    assertEquals("buy", player.currentKaraoke.isPurchase());
    assertEquals(null, shadowOf(player.videoView).getVideoURIString());
  }

  /** Buy, then the way to pay chosen in the dialog, then OK (and OK to confirm, but for wallet). */
  private static void buyWith(KaraokeSongsPlayingActivity player, String way) {
    player.watchVideo.performClick();
    // The dialog waited for must have the payment spinner and be showing, so an earlier dialog
    // still on record is not taken for the buy dialog.
    TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.spinnerPaymentType) != null
        && ShadowDialog.getLatestDialog().isShowing());
    Dialog buy = ShadowDialog.getLatestDialog();
    assertEquals("Resham Firiri", ((TextView) buy.findViewById(R.id.title)).getText().toString());
    // NPR 40.0 is the song's price; khaltiPays reports it as 4000, the same 40 rupees counted in
    // paisa.
    assertEquals("NPR 40.0", ((TextView) buy.findViewById(R.id.totalamount)).getText().toString());
    Spinner ways = buy.findViewById(R.id.spinnerPaymentType);
    // Items are matched by their text, so way must equal a label exactly as the spinner shows it,
    // such as "KHALTI"; if none matches, the check after the loop fails.
    for (int i = 0; i < ways.getCount(); i++) {
      if (ways.getItemAtPosition(i).equals(way)) ways.setSelection(i);
    }
    assertEquals(way, ways.getSelectedItem());
    // Idling lets the spinner's selection listener run before OK is pressed, so the purchase uses
    // the chosen way.
    shadowOf(Looper.getMainLooper()).idle();
    buy.findViewById(R.id.okPurchaseButton).performClick();
    // Every way except the wallet opens a confirmation AlertDialog, and its positive button
    // carries on with the purchase.
    if (!way.equals("WALLET")) {
      AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
      confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The "couldn't verify your transaction" dialog: its retry is offered. */
  private static Dialog verifyFailedDialog(String header) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The header names the gateway, such as "Khalti Payment" or "Esewa Payment", and the retry
    // button must be visible.
    assertEquals(header, ((TextView) dialog.findViewById(R.id.topup_header)).getText().toString());
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.topup_retry).getVisibility());
    return dialog;
  }

  /** What Khalti's checkout reports when the customer pays (tests alone take this path). */
  private static void khaltiPays(Activity screen, Config config) {
    // The map has the shape of a successful checkout: a token and the amount in paisa, 40 NPR
    // times 100 giving 4000.
    Map<String, Object> paid = new HashMap<>();
    paid.put("token", "khalti-token-1");
    paid.put("amount", 4000);
    config.getOnCheckOutListener().onSuccess(paid);
    // Two seconds of looper time cover the wait after a Khalti payment before it is verified.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  @Test
  public void aKhaltiPaymentThatKhaltiHasNoRecordOfIsOfferedARetryAndTheSongStaysLocked() {
    KaraokeSongsPlayingActivity player = songForSale("asha@example.com");

    buyWith(player, "KHALTI");
    // The first attempt ends with Khalti's checkout closed, a toast saying so, and the song still
    // locked.
    assertTrue(ShadowToast.getTextOfLatestToast().contains("closed before payment"));
    assertLocked(player);

    // The screen's private Khalti Config holds the checkout listener, and calling it directly
    // stands for the customer paying.
    khaltiPays(player, ReflectionHelpers.getField(player, "config"));
    TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.topup_header) != null);
    Dialog retry = verifyFailedDialog("Khalti Payment");
    assertTrue(((TextView) retry.findViewById(R.id.topup_message)).getText().toString().contains("khalti-token-1"));
    // The server's 402 reply reaches the snackbar with its code in brackets before the message.
    assertEquals("[402]Khalti has no record of this payment.", TvShowTestSupport.snackbar(player));

    retry.findViewById(R.id.topup_retry).performClick();
    // Retry first dismisses this dialog; a new verification then shows a different dialog, which
    // must be showing and carry the same header.
    assertTrue(!retry.isShowing());
    TestBackend.await(() -> ShadowDialog.getLatestDialog() != retry && ShadowDialog.getLatestDialog().isShowing()
        && ShadowDialog.getLatestDialog().findViewById(R.id.topup_header) != null);
    verifyFailedDialog("Khalti Payment");
    assertLocked(player);
  }

  @Test
  public void anESewaPaymentCancelledOrUnverifiedLeavesTheSongLocked() {
    KaraokeSongsPlayingActivity player = songForSale("asha@example.com");

    buyWith(player, "ESEWA");
    // The eSewa checkout is started for a result, so its answer has to be delivered back to the
    // player by hand.
    Intent checkout = shadowOf(player).getNextStartedActivityForResult().intent;
    assertEquals(ESewaPaymentActivity.class.getName(), checkout.getComponent().getClassName());
    // RESULT_CANCELED with no data leads to the cancelled snackbar.
    shadowOf(player).receiveResult(checkout, Activity.RESULT_CANCELED, null);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Your transaction has been cancelled.", TvShowTestSupport.snackbar(player));

    buyWith(player, "ESEWA");
    checkout = shadowOf(player).getNextStartedActivityForResult().intent;
    // The extra holds the payment confirmation JSON under eSewa's key; its reference id ESW-0001
    // must show up in the retry dialog's message.
    Intent paid = new Intent().putExtra("com.esewa.android.sdk.paymentConfirmation",
        "{\"productId\":\"3\",\"totalAmount\":\"40.0\",\"environment\":\"test\",\"code\":\"00\","
            + "\"transactionDetails\":{\"referenceId\":\"ESW-0001\",\"status\":\"COMPLETE\"}}");
    shadowOf(player).receiveResult(checkout, Activity.RESULT_OK, paid);
    TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.topup_header) != null);
    Dialog retry = verifyFailedDialog("Esewa Payment");
    assertTrue(((TextView) retry.findViewById(R.id.topup_message)).getText().toString().contains("ESW-0001"));
    assertLocked(player);
  }

  @Test
  public void aWalletTooShortOffersATopUpWhoseUnverifiedKhaltiPaymentLeavesTheBalance() {
    // laxmi's stored balance is 0.0, as the end of the test confirms, which is less than the 40
    // the song costs, so paying by wallet is refused.
    KaraokeSongsPlayingActivity player = songForSale("laxmi@example.com");

    buyWith(player, "WALLET");
    AlertDialog shortOfMoney = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("You don't have enough balance to perform this transaction.",
        ((TextView) shortOfMoney.findViewById(android.R.id.message)).getText().toString());
    // The positive button of the short-balance dialog leads to the top-up dialog, recognised by
    // its list of payment ways.
    shortOfMoney.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.payment_recycler) != null);
    Dialog topUp = ShadowDialog.getLatestDialog();
    RecyclerView ways = topUp.findViewById(R.id.payment_recycler);
    // The payment ways are matched by their name text, and the one labelled "Khalti" is clicked.
    for (int i = 0; i < ways.getAdapter().getItemCount(); i++) {
      View way = TvShowTestSupport.item(ways, i);
      if (((TextView) way.findViewById(R.id.name)).getText().toString().equals("Khalti")) way.performClick();
    }
    ((EditText) topUp.findViewById(R.id.esewa_amount)).setText("100");
    // Submitting a top-up of 100 opens Khalti's checkout, which closes unpaid first, as the toast
    // shows.
    topUp.findViewById(R.id.submit_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowToast.getTextOfLatestToast().contains("closed before payment"));

    khaltiPays(player, ReflectionHelpers.getField(player, "config"));
    TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.topup_header) != null);
    verifyFailedDialog("Khalti Payment");
    // A top-up that was never verified leaves the stored balance at 0.0.
    assertEquals(0.0, RealmRead.findUser(Realm.getDefaultInstance()).getBalance(), 0.0);
    assertLocked(player);
  }

  @Test
  public void anNtcPurchaseFromTheLauncherRefusesANumberNotOnNtcThenNtcRefusesTheChargeAndTheSongStaysLocked() {
    Customer.signIn("asha@example.com");
    // This time the list is opened from the More menu through Customer.fromMore, rather than built
    // directly.
    KaraokeSongsPlayingActivity player = songForSale(Customer.fromMore(3, KaraokeSongsActivity.class));

    buyWith(player, "NTC");
    Dialog phone = Screens.awaitDialog(R.id.phone_nos_ntc);
    Screens.type(phone.findViewById(R.id.phone_nos_ntc), "9801000002");
    Screens.click(phone.findViewById(R.id.login_dbtn_send_code));
    // 9801000002 is refused as not an NTC number, with a snackbar over the send button.
    Screens.assertSnackbar("9801000002 is not an NTC number.", phone.findViewById(R.id.login_dbtn_send_code));

    // 9841000002 is accepted, and the code sent to it is then typed into the verification dialog.
    Screens.type(phone.findViewById(R.id.phone_nos_ntc), "9841000002");
    Screens.click(phone.findViewById(R.id.login_dbtn_send_code));
    Dialog codeDialog = Screens.typeCode(Screens.codeSentTo(TestBackend.start(), "9841000002"));
    Screens.click(codeDialog.findViewById(R.id.login_dbtn_verify_code));
    // NTC refuses the charge because that number's balance is too low, and the song stays locked.
    Screens.assertSnackbar("NTC refused the charge: the balance of 9841000002 is too low.", codeDialog.findViewById(R.id.login_dbtn_verify_code));
    assertLocked(player);
  }
}
