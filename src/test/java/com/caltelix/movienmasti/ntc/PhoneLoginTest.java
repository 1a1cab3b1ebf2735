/*
 * Tests phone login from the login hub in Robolectric against the backend server. Each test opens
 * the hub, then taps NTC login and types a number into the dialog that appears. A new number gets
 * a code; a simulated SMS fills the code dialog, and the user then sets an MPIN. A registered
 * number goes straight to the MPIN screen. The server records the codes it sends, so tests can
 * read them or check that none was sent. The stored user is then checked for telephone, login type
 * or login state.
 */
package com.caltelix.movienmasti.ntc;

import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static com.caltelix.movienmasti.testsupport.Screens.click;
import static com.caltelix.movienmasti.testsupport.Screens.codeSentTo;
import static com.caltelix.movienmasti.testsupport.Screens.awaitDialog;
import static com.caltelix.movienmasti.testsupport.Screens.idle;
import static com.caltelix.movienmasti.testsupport.Screens.next;
import static com.caltelix.movienmasti.testsupport.Screens.stored;
import static com.caltelix.movienmasti.testsupport.Screens.type;
import static com.caltelix.movienmasti.testsupport.Screens.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Telephony;
import android.widget.EditText;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import backend.BackendServer;
import com.android.internal.telephony.GsmAlphabet;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.login.LoginMainActivity;
import com.caltelix.movienmasti.ntcpassword.set.MpinActivity;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import java.io.ByteArrayOutputStream;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Phone (NTC) login from the hub: off the NTC network the number is asked for; a new number gets
 * a code by SMS, which fills the code dialog by itself, then sets an MPIN; a registered number
 * logs in with its MPIN; a wrong code is refused, and a short number is marked and not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
  /**
   * Kept for the class so tests can read the last code the server sent to a number.
   */
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  private LoginMainActivity hub;

  @Before
  public void openTheHub() {
    hub = Screens.loginHub();
  }

  /** Taps NTC login and, once the network check sends to the number dialog, gives the number. */
  private Dialog giveNumber(String phone) {
    // The tap starts a network check, and the number dialog appears only after it, hence the wait
    // for its field.
    click(hub.findViewById(R.id.login_ntc));
    Dialog numberDialog = awaitDialog(R.id.phone_nos_ntc);
    type(numberDialog.findViewById(R.id.phone_nos_ntc), phone);
    click(numberDialog.findViewById(R.id.login_dbtn_send_code));
    return numberDialog;
  }

  /** The SMS the NTC gateway sends, as a GSM SMS-DELIVER broadcast to the app's receiver. */
  private static void receiveSms(String text) throws Exception {
    // The PDU is a fixed header followed by the text packed in the GSM 7-bit alphabet.
    ByteArrayOutputStream pdu = new ByteArrayOutputStream();
    byte[] header = {0x00, 0x04, 0x04, (byte) 0x81, 0x14, 0x51, 0x00, 0x00, 0x42, 0x50, 0x61, 0x21, 0x43, 0x00, 0x00};
    pdu.write(header, 0, header.length);
    byte[] body = GsmAlphabet.stringToGsm7BitPacked(text);
    pdu.write(body, 0, body.length);
    Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
    // The receiver reads an array of PDUs under "pdus", here one, and the "3gpp" format tells it
    // how to parse them.
    sms.putExtra("pdus", new Object[] {pdu.toByteArray()});
    sms.putExtra("format", "3gpp");
    RuntimeEnvironment.getApplication().sendBroadcast(sms);
    // Idling lets the broadcast reach the receiver and lets its work run before the test goes on.
    idle();
  }

  @Test
  public void aNewNumberRegistersWithTheCodeFromTheSmsAndSetsAnMpin() throws Exception {
    giveNumber("9860000101");
    Dialog codeDialog = awaitDialog(R.id.edit_text_one);
    // The code is appended to the end of the message text, where the receiver takes it to fill the
    // dialog by itself.
    receiveSms("Dear Subscriber,Your Password for MOMO - More Music More Movies is  "
        + server.lastCodeSentTo("9860000101"));
    // substring(5) of a six-digit code is its last digit, which must be in the sixth box once the
    // SMS has filled the dialog.
    assertEquals(server.lastCodeSentTo("9860000101").substring(5),
        ((TextView) codeDialog.findViewById(R.id.edit_text_sixth)).getText().toString());
    click(codeDialog.findViewById(R.id.login_dbtn_verify_code));

    // next waits for the activity started from the hub and checks its type.
    MpinActivity setMpin = next(hub, MpinActivity.class);
    type(setMpin.findViewById(R.id.new_mpin), "246810");
    type(setMpin.findViewById(R.id.new_confirm_mpin), "246810");
    click(setMpin.findViewById(R.id.new_send_mpin));

    next(setMpin, MainSectionActivity.class);
    // After the MPIN is set, the stored user holds the number and the NTC login type.
    assertEquals("9860000101", stored().getTelephone());
    assertEquals(LinkConfig.LOGIN_NTC, stored().getUserType());
  }

  @Test
  public void aRegisteredNumberLogsInWithItsMpin() {
    // A registered number skips the code and goes straight to the MPIN login screen.
    giveNumber("9851000003");
    MpinActivity login = next(hub, MpinActivity.class);
    type(login.findViewById(R.id.mpin), "123456");
    click(login.findViewById(R.id.send_mpin));

    next(login, MainSectionActivity.class);
    assertEquals("9851000003", stored().getTelephone());
    assertTrue(stored().isLoggedin());
  }

  @Test
  public void aWrongCodeIsRefused() {
    giveNumber("9860000102");
    // The code picked is sure to differ from the one sent: "111111" if the server sent "000000",
    // otherwise "000000".
    String wrong = codeSentTo(server, "9860000102").equals("000000") ? "111111" : "000000";
    Dialog codeDialog = typeCode(wrong);
    click(codeDialog.findViewById(R.id.login_dbtn_verify_code));

    assertSnackbar("The verification code is incorrect.", codeDialog.findViewById(R.id.edit_text_one));
    // A refused code leaves the stored user of guest type.
    assertEquals(LinkConfig.LOGIN_GUEST, stored().getUserType());
  }

  @Test
  public void aShortNumberIsMarkedAndNotSent() {
    // Five digits fall short of the ten the dialog needs.
    Dialog numberDialog = giveNumber("98600");

    assertEquals("Phone number must be of 10 digit.",
        ((EditText) numberDialog.findViewById(R.id.phone_nos_ntc)).getError().toString());
    assertTrue(numberDialog.isShowing());
    // No code is recorded for the short number, so no request reached the server.
    assertNull(server.lastCodeSentTo("98600"));
  }
}
