/*
 * Drives the sign-up form from the login hub against the test backend, which keeps the code it
 * mails so that the test can type it in. Each test starts on a fresh form. register fills every
 * field with fixed details and varies only the address, and the session stored afterwards tells
 * success from refusal.
 */
package com.caltelix.movienmasti.register;

import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static com.caltelix.movienmasti.testsupport.Screens.click;
import static com.caltelix.movienmasti.testsupport.Screens.codeSentTo;
import static com.caltelix.movienmasti.testsupport.Screens.next;
import static com.caltelix.movienmasti.testsupport.Screens.stored;
import static com.caltelix.movienmasti.testsupport.Screens.type;
import static com.caltelix.movienmasti.testsupport.Screens.typeCode;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import backend.BackendServer;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.login.LoginMainActivity;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-up from the login hub: the form, then the code mailed to the address, opens the main
 * screen as the new user; an address already registered is refused with the server's reason.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
  /**
   * Kept so that a test can read the verification code the server sent to an address.
   */
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  private RegisterActivity form;

  @Before
  public void openTheForm() {
    LoginMainActivity hub = Screens.loginHub();
    click(hub.findViewById(R.id.sign_up_button));
    // The form under test is the screen that the hub starts on the sign-up tap.
    form = next(hub, RegisterActivity.class);
  }

  private void register(String email) {
    type(form.findViewById(R.id.first_name), "Kiran");
    type(form.findViewById(R.id.last_name), "Adhikari");
    type(form.findViewById(R.id.email), email);
    // The phone and both password fields are fixed, and the two passwords match, so only the
    // address decides the outcome.
    type(form.findViewById(R.id.phone), "9841000030");
    type(form.findViewById(R.id.password), "kiran123");
    type(form.findViewById(R.id.confirmpassword), "kiran123");
    click(form.findViewById(R.id.register_button));
  }

  @Test
  public void theMailedCodeCompletesTheRegistration() {
    register("kiran@example.com");
    // The code the server holds for this address is typed into the verification dialog, whose
    // verify button finishes the sign-up.
    Dialog codeDialog = typeCode(codeSentTo(server, "kiran@example.com"));
    click(codeDialog.findViewById(R.id.login_dbtn_verify_code));

    next(form, MainSectionActivity.class);
    // The stored name joins the first and last names typed into the form, with a space between
    // them.
    assertEquals("Kiran Adhikari", stored().getName());
    assertEquals(LinkConfig.LOGIN_NORMAL, stored().getUserType());
  }

  @Test
  public void anAddressAlreadyRegisteredIsRefused() {
    // The test backend already holds this address, so the server refuses it with a reason.
    register("asha@example.com");

    assertSnackbar("The e-mail address has already been taken.", form.findViewById(R.id.email));
    // After the refused sign-up, the stored session must still be a guest one.
    assertEquals(LinkConfig.LOGIN_GUEST, stored().getUserType());
  }
}
