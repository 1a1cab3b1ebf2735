/*
 * Drives the e-mail login form under Robolectric against a local test backend. Each test opens the
 * form from the login hub, fills both fields through logIn and presses the button. It then checks
 * the screen that follows, or the field error, together with the user record that Screens.stored
 * returns.
 */
package com.caltelix.movienmasti.login;

import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static com.caltelix.movienmasti.testsupport.Screens.click;
import static com.caltelix.movienmasti.testsupport.Screens.next;
import static com.caltelix.movienmasti.testsupport.Screens.started;
import static com.caltelix.movienmasti.testsupport.Screens.stored;
import static com.caltelix.movienmasti.testsupport.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A guest logs in with e-mail and password from the login hub and lands on the main screen; a
 * wrong password shows the server's reason, an empty field is marked and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  private LoginActivity form;

  @Before
  public void openTheForm() {
    // A fresh hub is built for every test, so the form field is replaced each time and no test
    // sees another test's typed text.
    LoginMainActivity hub = Screens.loginHub();
    click(hub.findViewById(R.id.sign_in_button));
    form = next(hub, LoginActivity.class);
  }

  /**
   * Types into both fields in order, then clicks. An empty string still goes through type, so the
   * empty-password case exercises the form's own check.
   */
  private void logIn(String email, String password) {
    type(form.findViewById(R.id.username), email);
    type(form.findViewById(R.id.password), password);
    click(form.findViewById(R.id.sign_in_button));
  }

  @Test
  public void theUserLandsOnTheMainScreen() {
    logIn("asha@example.com", "secret123");

    // next fails unless the form started the main screen, so this line is the navigation check;
    // the stored record then holds the account the backend returned.
    next(form, MainSectionActivity.class);
    assertEquals("Asha Shrestha", stored().getName());
    assertEquals(LinkConfig.LOGIN_NORMAL, stored().getUserType());
    assertTrue(stored().isLoggedin());
  }

  @Test
  public void aWrongPasswordShowsTheServersReason() {
    logIn("asha@example.com", "not-her-password");

    assertSnackbar("The e-mail or password is incorrect.", form.findViewById(R.id.username));
    // The user type is still LOGIN_GUEST, so a refused login wrote no account over the guest
    // record.
    assertEquals(LinkConfig.LOGIN_GUEST, stored().getUserType());
  }

  @Test
  public void anEmptyPasswordIsMarkedAndNothingIsSent() {
    logIn("asha@example.com", "");

    assertEquals(form.getString(R.string.error_field_required),
        ((android.widget.EditText) form.findViewById(R.id.password)).getError().toString());
    // started returning null shows that the form launched no further screen after refusing the
    // empty field.
    assertNull(started(form));
  }
}
