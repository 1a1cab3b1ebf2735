/*
 * Checks that a push token already saved in shared preferences reaches the backend after an e-mail
 * login. The token is written before the hub is opened, and the login goes through the same form
 * as the e-mail tests. The test then polls the backend's account record until it holds that token,
 * and checks the stored user's copy.
 */
package com.caltelix.movienmasti.login;

import static com.caltelix.movienmasti.testsupport.Screens.click;
import static com.caltelix.movienmasti.testsupport.Screens.next;
import static com.caltelix.movienmasti.testsupport.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import backend.Accounts;
import backend.BackendServer;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a login the device's push token (kept by the start) goes to the server for the user. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  @Test
  public void theTokenIsUploadedAfterALogin() {
    // commit writes synchronously, unlike apply, so the token is in preferences before any screen
    // reads it.
    RuntimeEnvironment.getApplication().getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE)
        .edit().putString(LinkConfig.FIREBASE_TOKEN, "device-push-token-7").commit();
    LoginMainActivity hub = Screens.loginHub();
    click(hub.findViewById(R.id.sign_in_button));
    LoginActivity form = next(hub, LoginActivity.class);
    type(form.findViewById(R.id.username), "asha@example.com");
    type(form.findViewById(R.id.password), "secret123");
    click(form.findViewById(R.id.sign_in_button));

    next(form, MainSectionActivity.class);
    // The upload can complete after the main screen has opened, so the test polls with await
    // rather than asserting at once.
    TestBackend.await(() -> "device-push-token-7".equals(Accounts.pushToken(server, "asha@example.com")));
    assertEquals("device-push-token-7", Screens.stored().getFirebaseToken());
  }
}
