/*
 * Walks one logged-in user through every payment way in the buy dialog of the music video player,
 * in order: eSewa, Khalti, IMEPay, then the wallet and its top-up. After each, assertLocked checks
 * that the buy panel is visible, the playback state is BUY and no stream URI was set. buyWith
 * opens the buy dialog, selects a way and clicks purchase. confirm accepts the latest alert, and
 * runEsewa runs eSewa's activity and returns its result to the player. Each helper idles the main
 * looper after acting, so posted work finishes first.
 */
package com.caltelix.movienmasti.musicvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying a music video from its locked player: each payment way answers unpaid, and a wallet
 * too low for the price leads to the top-up, which doesn't pay either; the video stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicVideoBuyTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The buy button, then the way to pay in the buy dialog (with the server's payment ways). */
  private static void buyWith(MusicVideoPlayingActivity player, String way) {
    // The fields of the player are read directly because the test shares their package.
    player.watch_movie.performClick();
    // All three conditions must hold. Checking for the purchase button tells the buy dialog apart
    // from an older dialog that may still be the latest.
    TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.okPurchaseButton) != null
        && ShadowDialog.getLatestDialog().isShowing());
    Dialog buy = ShadowDialog.getLatestDialog();
    Spinner ways = buy.findViewById(R.id.spinnerPaymentType);
    for (int i = 0; i < ways.getCount(); i++) {
      // With duplicate items the last match stays selected. A way that isn't listed leaves the
      // spinner unchanged without failing.
      if (way.equals(ways.getItemAtPosition(i))) ways.setSelection(i);
    }
    idle();
    buy.findViewById(R.id.okPurchaseButton).performClick();
    idle();
  }

  private static void confirm() {
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  /** eSewa's checkout (its stand-in) runs, and its answer comes back to the player. */
  private static void runEsewa(MusicVideoPlayingActivity player) {
    // eSewa is started for a result. Taking that record lets receiveResult deliver the answer to
    // the player's result callback.
    ShadowActivity.IntentForResult started = shadowOf(player).getNextStartedActivityForResult();
    assertEquals(ESewaPaymentActivity.class.getName(), started.intent.getComponent().getClassName());
    Activity esewa = Robolectric.buildActivity(ESewaPaymentActivity.class, started.intent).setup().get();
    // The eSewa activity already finishes during setup, so its result code and intent are ready to
    // be handed back.
    assertTrue(esewa.isFinishing());
    shadowOf(player).receiveResult(started.intent, shadowOf(esewa).getResultCode(), shadowOf(esewa).getResultIntent());
    idle();
  }

  private static void assertLocked(MusicVideoPlayingActivity player) {
    assertEquals(View.VISIBLE, player.watchLinear.getVisibility());
    assertEquals(MusicVideoPlayingActivity.PlaybackState.BUY, player.mPlaybackState);
    // A null URI shows that the player never set a stream after the unpaid answer.
    assertNull(shadowOf(player.videoView).getVideoURIString());
  }

  @Test
  public void eachPaymentWayAnswersUnpaidAndTheVideoStaysLocked() {
    MusicVideoSession.logIn("laxmi@example.com", "secret123");
    MusicVideoPlayingActivity player = MusicVideoSession.tapCard(1, 1).get();
    idle();
    assertEquals("Home Again", player.mTvTitle.getText().toString());

    buyWith(player, "ESEWA");
    confirm();
    runEsewa(player);
    assertLocked(player);

    buyWith(player, "KHALTI");
    confirm();
    idle();
    // The Khalti checkout reports that it closed before payment. That is all this step checks
    // besides the lock.
    assertTrue(ShadowToast.getTextOfLatestToast().contains("closed before payment"));
    assertLocked(player);

    buyWith(player, "IMEPAY");
    confirm();
    idle();
    assertLocked(player);

    // the wallet (nothing in it) offers the top-up; eSewa's top-up isn't paid either
    buyWith(player, "WALLET");
    AlertDialog insufficient = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("You don't have enough balance to perform this transaction.",
        ((android.widget.TextView) insufficient.findViewById(android.R.id.message)).getText().toString());
    insufficient.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The positive button opens a separate top-up dialog. The wait holds until the latest dialog
    // has the top-up payment list.
    TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.payment_recycler) != null);
    Dialog topUp = ShadowDialog.getLatestDialog();
    RecyclerView topUpWays = topUp.findViewById(R.id.payment_recycler);
    // Idling lets the list lay out its rows. Otherwise findViewHolderForAdapterPosition can return
    // null.
    idle();
    topUpWays.findViewHolderForAdapterPosition(1).itemView.performClick();
    ((EditText) topUp.findViewById(R.id.esewa_amount)).setText("50");
    topUp.findViewById(R.id.submit_button).performClick();
    runEsewa(player);
    assertLocked(player);
  }
}
