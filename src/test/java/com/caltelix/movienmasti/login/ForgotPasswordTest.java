/*
 * Walks both password-reset paths through the app's screens against the test backend. The backend
 * instance is kept in a static field so the tests can read the code it sent to an address or a
 * number. askByEmail and forgetTheMpinOf each carry a test from the hub up to the dialog where a
 * code is asked for; typeCode enters the code, and setPassword finishes on the password form. The
 * failure tests stop at the server's message and check that the dialog stays open or that no code
 * was recorded.
 */
package com.caltelix.movienmasti.login;

import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static com.caltelix.movienmasti.testsupport.Screens.awaitDialog;
import static com.caltelix.movienmasti.testsupport.Screens.click;
import static com.caltelix.movienmasti.testsupport.Screens.codeSentTo;
import static com.caltelix.movienmasti.testsupport.Screens.dialog;
import static com.caltelix.movienmasti.testsupport.Screens.next;
import static com.caltelix.movienmasti.testsupport.Screens.stored;
import static com.caltelix.movienmasti.testsupport.Screens.type;
import static com.caltelix.movienmasti.testsupport.Screens.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import backend.BackendServer;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.ntcpassword.set.MpinActivity;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A forgotten password, from the login screens: by e-mail (the e-mail form's link) and by phone
 * (the MPIN form's link), a code, then a new password that logs the user in and replaces the old;
 * an address or a number that no account has gets the server's reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
  /**
   * Shared by all tests; codeSentTo and lastCodeSentTo read from it what the backend delivered for
   * an address or number.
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

  /** Types the new password twice on the password form and sends it. */
  private static void setPassword(MpinActivity form, String password) {
    // The same value goes into both new-password fields. These new_ ids belong to the reset form,
    // while the MPIN login types into mpin and sends with send_mpin.
    type(form.findViewById(R.id.new_mpin), password);
    type(form.findViewById(R.id.new_confirm_mpin), password);
    click(form.findViewById(R.id.new_send_mpin));
  }

  /** The e-mail form's link to a forgotten password, and the address given in its dialog. */
  private LoginMainActivity askByEmail(String email) {
    click(hub.findViewById(R.id.sign_in_button));
    LoginActivity form = next(hub, LoginActivity.class);
    click(form.findViewById(R.id.forget_password_button));
    // The forgot-password link leads to a new LoginMainActivity, not back to the original hub, and
    // the caller must follow this returned instance to the later screens.
    LoginMainActivity forgot = next(form, LoginMainActivity.class);
    // awaitDialog waits for the dialog that contains the given view; no code is requested until
    // normal_send_code is clicked.
    Dialog emailDialog = awaitDialog(R.id.normal_email);
    type(emailDialog.findViewById(R.id.normal_email), email);
    click(emailDialog.findViewById(R.id.normal_send_code));
    return forgot;
  }

  /** A registered number's MPIN login, and its link to a forgotten MPIN. */
  private MpinActivity forgetTheMpinOf(String phone) {
    click(hub.findViewById(R.id.login_ntc));
    Dialog numberDialog = awaitDialog(R.id.phone_nos_ntc);
    type(numberDialog.findViewById(R.id.phone_nos_ntc), phone);
    click(numberDialog.findViewById(R.id.login_dbtn_send_code));
    // A registered number leads from the number dialog to the MPIN login screen, whose forgot_mpin
    // link opens a yes/no dialog.
    MpinActivity login = next(hub, MpinActivity.class);
    click(login.findViewById(R.id.forgot_mpin));
    // Only waits for the dialog; the caller chooses the path by clicking yes_mpin or no_mpin.
    awaitDialog(R.id.yes_mpin);
    return login;
  }

  @Test
  public void byEmail() {
    LoginMainActivity forgot = askByEmail("laxmi@example.com");
    // codeSentTo reads the code the backend recorded for this address, typeCode enters it and
    // returns the code dialog, and that dialog's verify button is clicked.
    click(typeCode(codeSentTo(server, "laxmi@example.com")).findViewById(R.id.login_dbtn_verify_code));
    setPassword(next(forgot, MpinActivity.class), "laxmi456");

    next(forgot, MainSectionActivity.class);
    assertEquals("laxmi@example.com", stored().getUserEmail());
    // Logging in again directly with the new password shows that the server replaced the old
    // password, not just the app's copy.
    assertEquals("Laxmi Poudel", TestBackend.logIn("laxmi@example.com", "laxmi456").getName());
  }

  @Test
  public void byPhone() {
    MpinActivity login = forgetTheMpinOf("9851000022");
    // Yes leads to a LoginMainActivity where a code for this number is sent.
    click(dialog().findViewById(R.id.yes_mpin));
    LoginMainActivity forgot = next(login, LoginMainActivity.class);
    click(typeCode(codeSentTo(server, "9851000022")).findViewById(R.id.login_dbtn_verify_code));
    setPassword(next(forgot, MpinActivity.class), "864200");

    next(forgot, MainSectionActivity.class);
    assertEquals("9851000022", stored().getTelephone());
  }

  @Test
  public void anUnknownAddressGetsTheServersReason() {
    askByEmail("nobody@example.com");

    assertSnackbar("No account has the e-mail address nobody@example.com.", dialog().findViewById(R.id.normal_email));
    // The dialog is still showing, so the user can correct the address without starting over.
    assertTrue(dialog().isShowing());
  }

  @Test
  public void anotherNumberThatIsNotRegisteredGetsTheServersReason() {
    MpinActivity login = forgetTheMpinOf("9851000021");
    // No returns to a hub whose number dialog is used to try a different number.
    click(dialog().findViewById(R.id.no_mpin));
    next(login, LoginMainActivity.class);
    Dialog numberDialog = awaitDialog(R.id.phone_nos_ntc);
    type(numberDialog.findViewById(R.id.phone_nos_ntc), "9869999999");
    click(numberDialog.findViewById(R.id.login_dbtn_send_code));

    assertSnackbar("9869999999 is not registered.", numberDialog.findViewById(R.id.phone_nos_ntc));
    // No code was recorded for the unregistered number, so the refusal came before any code was
    // sent.
    assertNull(server.lastCodeSentTo("9869999999"));
  }
}
