/*
 * Follows a Nettv purchase paid through NTC, from a live channel's player to NTC's refusal,
 * against one backend started for the class that records the codes it sends. The test signs in,
 * builds the player from a tap in the channel list and, after the next-channel button, uses the
 * buy button to reach the subscription screen, waiting for its pager before reading it. From the
 * buy dialog it confirms, gives a phone number, reads the code the server sent to that number, and
 * types it in digit by digit. Idling the main looper before reading the latest dialog lets each
 * step's dialog appear.
 */
package com.caltelix.movienmasti.packages.subscription.nettv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.livetv.LiveTvSession;
import com.caltelix.movienmasti.livetv.playing.ChannelPlayingActivity;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Nettv channel packages, reached from the buy button of a channel not bought: a page per package lists its prices; a
 * subscribe label opens BuyDialog's Nettv dialog, whose NTC purchase asks for the phone number:
 * a number outside NTC is refused, and NTC refuses to charge an NTC number after its code.
 */
@RunWith(RobolectricTestRunner.class)
public class NettvPackagesTest {
  /**
   * Kept so the test can ask which code the server sent to a number.
   */
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  /**
   * Idles the main looper first, so any dialog posted by the last click is already shown, then
   * gives the latest one.
   */
  private static Dialog latest() {
    shadowOf(Looper.getMainLooper()).idle();
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void anNtcPurchaseIsRefused() {
    LiveTvSession.signIn("bikash@example.com");
    ChannelPlayingActivity player =
        Robolectric.buildActivity(ChannelPlayingActivity.class, LiveTvSession.tapInList("News", "News 24")).setup().get();
    player.findViewById(R.id.ivNext).performClick();
    Screens.click(player.findViewById(R.id.img_buy));
    SubscriptionNettvActivity screen = Screens.next(player, SubscriptionNettvActivity.class);
    // The pager is shown only once the packages have loaded; the idle after it lets the first page
    // lay out its price rows.
    TestBackend.await(() -> screen.view_pager_package.getVisibility() == View.VISIBLE);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Nettv Basic", screen.view_pager_package.getAdapter().getPageTitle(0).toString());

    // The pager's first child is the price list of the first package, Nettv Basic.
    RecyclerView prices = (RecyclerView) screen.view_pager_package.getChildAt(0);
    assertEquals(3, prices.getAdapter().getItemCount());
    // Row 2 is the one-month price, as the buy dialog's 1 month and NPR 200.0 confirm.
    TextView monthly = prices.getChildAt(2).findViewById(R.id.subscribe_package);
    assertEquals("Subscribe", monthly.getText().toString());
    monthly.performClick();

    Dialog buy = latest();
    assertEquals("1 month", ((TextView) buy.findViewById(R.id.time_span)).getText().toString());
    assertEquals("NPR 200.0", ((TextView) buy.findViewById(R.id.totalamount)).getText().toString());
    // OK on the buy dialog brings up an alert, and its positive button leads on to the phone
    // number dialog.
    buy.findViewById(R.id.okPurchaseButton).performClick();
    ((AlertDialog) latest()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    Dialog phone = latest();
    ((EditText) phone.findViewById(R.id.phone_nos_ntc)).setText("9801234567");
    phone.findViewById(R.id.login_dbtn_send_code).performClick();
    // A number that isn't NTC's is answered with a snackbar on the number field.
    Screens.assertSnackbar("9801234567 is not an NTC number.", phone.findViewById(R.id.phone_nos_ntc));

    ((EditText) phone.findViewById(R.id.phone_nos_ntc)).setText("9841000001");
    phone.findViewById(R.id.login_dbtn_send_code).performClick();
    // Waits until the server has recorded a code for this number and a newer dialog, the code
    // entry, has taken the phone dialog's place.
    TestBackend.await(() -> server.lastCodeSentTo("9841000001") != null && latest() != phone);
    Dialog code = latest();
    String sent = server.lastCodeSentTo("9841000001");
    int[] digits = {R.id.edit_text_one, R.id.edit_text_two, R.id.edit_text_three, R.id.edit_text_fourth, R.id.edit_text_fifth, R.id.edit_text_sixth};
    // Each field takes one digit: a sent code 482913 puts 4 in the first field and 3 in the sixth;
    // a code shorter than six characters would throw here.
    for (int i = 0; i < 6; i++) ((EditText) code.findViewById(digits[i])).setText(sent.substring(i, i + 1));
    code.findViewById(R.id.login_dbtn_verify_code).performClick();

    // The snackbar shows on the verify button, carrying the number NTC refused to charge.
    Screens.assertSnackbar("NTC refused the charge: the balance of 9841000001 is too low.", code.findViewById(R.id.login_dbtn_verify_code));
  }
}
