/*
 * Drives the movie player's buy dialog in Robolectric against the shared test backend and checks,
 * after each payment path, that the watch button still reads "Buy Movie". Each test gets its
 * player from openBuyDialog, which logs in, opens the "Premium Movies" row, taps City Lights,
 * builds the player from the intent the hub started, and opens the buy dialog. The helpers dialog,
 * choose and press find the latest dialog that is still showing, pick spinner items and tap alert
 * buttons. choose and press then idle the main looper, so posted callbacks finish before the next
 * assertion.
 */
package com.caltelix.movienmasti.movie;

import static com.caltelix.movienmasti.livetv.LiveTvSession.find;
import static com.caltelix.movienmasti.movie.MovieScreens.nextController;
import static com.caltelix.movienmasti.movie.MovieScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying a movie inside the player: the single-movie dialog, a discount coupon (not a blank one), a gateway that
 * isn't paid, an NTC purchase that NTC refuses after its code, and a rental that costs more than the wallet holds,
 * which offers a top-up. The movie stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieBuyTest {

  @BeforeClass
  public static void startBackend() {
    // The returned server isn't kept here. The NTC test calls start again at the point where it
    // needs the server to read the code it sent.
    TestBackend.start();
  }

  /** The player of City Lights, a movie for sale, with its buy dialog open. */
  private static MoviePlayingActivity openBuyDialog(String email) {
    MovieScreens.asUser(email, "secret123");
    MainSectionActivity hub = MovieScreens.openMoviesTab();
    RecyclerView rows = hub.findViewById(R.id.movie_recycler_view);
    // find matches the text view of the row title. Climbing two parents reaches the section view
    // that also holds that row's horizontal list.
    View premium = (View) find(rows, "Premium Movies").getParent().getParent();
    tap(premium.findViewById(R.id.horizontal_recycler_view), "City Lights");
    // Robolectric only records the intents an activity starts. nextController checks that the hub
    // started a MoviePlayingActivity and then builds and sets up that activity itself.
    MoviePlayingActivity player = nextController(hub, MoviePlayingActivity.class).get();
    Button buy = player.findViewById(R.id.watch_movie);
    assertEquals("Buy Movie", buy.getText().toString());
    buy.performClick();
    // Waiting for the movie's name in the title makes sure this is the filled-in buy dialog, not
    // only a dialog that is showing.
    TestBackend.await(() -> dialog() != null && find(dialog().findViewById(R.id.title), "City Lights") != null);
    return player;
  }

  private static Dialog dialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // getLatestDialog can return a dialog that was already dismissed. Mapping it to null keeps
    // waits and casts from acting on a closed dialog.
    return dialog != null && dialog.isShowing() ? dialog : null;
  }

  /** Picks the item of one of the dialog's spinners (the rental, the payment way). */
  private static void choose(Dialog buy, int spinner, String item) {
    Spinner choices = buy.findViewById(spinner);
    for (int i = 0; i < choices.getCount(); i++) {
      // The loop has no break, so with duplicate items the last match stays selected. An item that
      // isn't listed leaves the selection unchanged and raises no error.
      if (item.equals(choices.getItemAtPosition(i))) choices.setSelection(i);
    }
    // The spinner reports its selection through the main looper. Idling lets the dialog react
    // before the caller reads values such as the total.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps a button of an alert; the alert hands the tap on through the main looper. */
  private static void press(AlertDialog alert, int button) {
    alert.getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void aUserPaysWithACouponThroughESewaWhichIsNotPaidAndTheMovieStaysLocked() {
    MoviePlayingActivity player = openBuyDialog("asha@example.com");
    Dialog buy = dialog();
    TextView total = buy.findViewById(R.id.totalamount);
    // With the default rental, the total starts at 50.0. The coupon below must lower it.
    assertEquals("NPR 50.0", total.getText().toString());

    // a blank code isn't sent
    EditText code = buy.findViewById(R.id.edit_redeem);
    buy.findViewById(R.id.reedem_button).performClick();
    assertEquals("Code can't be blank", code.getError().toString());
    assertEquals(View.GONE, buy.findViewById(R.id.new_price).getVisibility());

    code.setText("SAVE20");
    buy.findViewById(R.id.reedem_button).performClick();
    // Redemption is answered by the backend, so the test waits for the new price to appear rather
    // than checking at once.
    TestBackend.await(() -> buy.findViewById(R.id.new_price).getVisibility() == View.VISIBLE);
    // The accepted coupon turns the 50.0 total into 40.0.
    assertNotNull(find(buy.findViewById(R.id.new_price), "NPR 40.0"));

    choose(buy, R.id.spinnerPaymentType, "ESEWA");
    buy.findViewById(R.id.okPurchaseButton).performClick();
    // Confirming the purchase alert is what starts eSewa's checkout activity from the player.
    press((AlertDialog) dialog(), DialogInterface.BUTTON_POSITIVE);
    Intent payment = shadowOf(player).getNextStartedActivity();
    assertEquals(ESewaPaymentActivity.class.getName(), payment.getComponent().getClassName());
    Activity eSewa = Robolectric.buildActivity(ESewaPaymentActivity.class, payment).setup().get();
    // The eSewa activity finishes during setup. Its result code and intent are handed to the
    // player as the result of the intent that started it.
    shadowOf(player).receiveResult(payment, shadowOf(eSewa).getResultCode(), shadowOf(eSewa).getResultIntent());

    assertEquals("Buy Movie", ((Button) player.findViewById(R.id.watch_movie)).getText().toString());
  }

  @Test
  public void theWalletWithoutEnoughBalanceOffersATopUp() {
    MoviePlayingActivity player = openBuyDialog("asha@example.com");
    Dialog buy = dialog();
    choose(buy, R.id.spinner, "1 year");
    choose(buy, R.id.spinnerPaymentType, "WALLET");
    // Choosing the yearly rental raises the total from 50.0 to 400.0. With the wallet as the
    // payment way, this total is checked against the balance.
    assertEquals("NPR 400.0", ((TextView) buy.findViewById(R.id.totalamount)).getText().toString());
    buy.findViewById(R.id.okPurchaseButton).performClick();

    // For the wallet, no confirmation alert comes first. The purchase click leads straight to the
    // insufficient-balance alert.
    AlertDialog insufficient = (AlertDialog) dialog();
    assertNotNull(find(insufficient.getWindow().getDecorView(), "Insufficient Balance"));
    press(insufficient, DialogInterface.BUTTON_POSITIVE);
    // The top-up dialog shows up asynchronously after the positive button, so the test waits for
    // its text.
    TestBackend.await(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "Top up your wallet") != null);
    assertEquals("Buy Movie", ((Button) player.findViewById(R.id.watch_movie)).getText().toString());
  }

  @Test
  public void aKhaltiCheckoutClosedBeforePaymentLeavesTheMovieLocked() {
    MoviePlayingActivity player = openBuyDialog("asha@example.com");
    Dialog buy = dialog();
    choose(buy, R.id.spinnerPaymentType, "KHALTI");
    buy.findViewById(R.id.okPurchaseButton).performClick();
    press((AlertDialog) dialog(), DialogInterface.BUTTON_POSITIVE);

    // The Khalti checkout ends with a toast whose text begins with "Error", and nothing is bought.
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
    assertEquals("Buy Movie", ((Button) player.findViewById(R.id.watch_movie)).getText().toString());
  }

  @Test
  public void anNtcPurchaseIsRefusedAfterItsCodeAndTheMovieStaysLocked() {
    MoviePlayingActivity player = openBuyDialog("asha@example.com");
    Dialog buy = dialog();
    choose(buy, R.id.spinnerPaymentType, "NTC");
    buy.findViewById(R.id.okPurchaseButton).performClick();
    press((AlertDialog) dialog(), DialogInterface.BUTTON_POSITIVE);

    // The confirmed NTC purchase opens a dialog that asks for the phone number to charge.
    Dialog phone = dialog();
    Screens.type(phone.findViewById(R.id.phone_nos_ntc), "9841000002");
    Screens.click(phone.findViewById(R.id.login_dbtn_send_code));
    // The verification code is read from what the server recorded for that number and then typed
    // into the code dialog.
    String code = Screens.codeSentTo(TestBackend.start(), "9841000002");
    Dialog codeDialog = Screens.typeCode(code);
    Screens.click(codeDialog.findViewById(R.id.login_dbtn_verify_code));

    // The refusal appears in a snackbar anchored on the verify button, after the code itself was
    // accepted.
    Screens.assertSnackbar("NTC refused the charge: the balance of 9841000002 is too low.", codeDialog.findViewById(R.id.login_dbtn_verify_code));
    assertEquals("Buy Movie", ((Button) player.findViewById(R.id.watch_movie)).getText().toString());
  }
}
