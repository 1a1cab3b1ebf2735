/*
 * Logs out through More's settings as a signed-in user and checks the app's store and the server
 * afterwards. openSettings signs in, opens the main screen, then More and its settings.
 * endOnTheServer calls the logout endpoint directly with a token and returns the HTTP status, so
 * the server's view of a session can be probed on either side of the app's own logout.
 */
package com.caltelix.movienmasti.setting;

import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static com.caltelix.movienmasti.testsupport.Screens.awaitStarted;
import static com.caltelix.movienmasti.testsupport.Screens.click;
import static com.caltelix.movienmasti.testsupport.Screens.started;
import static com.caltelix.movienmasti.testsupport.Screens.stored;
import static com.caltelix.movienmasti.tvshows.TvShowTestSupport.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.login.LoginMainActivity;
import com.caltelix.movienmasti.logout.LogoutApiInterface;
import com.caltelix.movienmasti.packages.Customer;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Log out from More's settings: the server ends the session, the stored data is wiped and the
 * login hub opens; a session that has ended meanwhile gets the server's reason.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutFromSettingsTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /** The main screen of this signed-in user, More, then its settings. */
  private static MainSectionActivity openSettings(String email) {
    Customer.signIn(email);
    MainSectionActivity hub = Screens.launch();
    click(hub.findViewById(R.id.nav_more));
    // Row 8 of the signed-in user's nine-row More menu opens the settings on the same screen.
    click(item(hub.findViewById(R.id.menu_list), 8));
    return hub;
  }

  private static int endOnTheServer(String token) {
    // blockingFirst waits for the response, so the status code comes back synchronously; the token
    // goes in a Bearer authorization header.
    return ApiManager.getAdapter().create(LogoutApiInterface.class).getLogoutUrl("Bearer " + token).blockingFirst().code();
  }

  @Test
  public void logOutEndsTheSessionAndWipesTheStore() {
    MainSectionActivity hub = openSettings("bikash@example.com");
    String token = stored().getToken();
    // Row 1 of the account list is the log-out entry.
    click(item(hub.findViewById(R.id.list_account), 1));

    awaitStarted(hub, LoginMainActivity.class);
    assertNull(stored());
    // The app has already ended this token, so ending it again gets 401.
    assertEquals(401, endOnTheServer(token));
  }

  @Test
  public void aSessionEndedMeanwhileShowsTheServersReason() {
    MainSectionActivity hub = openSettings("asha@example.com");
    // Ending the session first, with 200, means the app's own logout that follows meets a session
    // that has already ended.
    assertEquals(200, endOnTheServer(stored().getToken()));
    click(item(hub.findViewById(R.id.list_account), 1));

    assertSnackbar("Your session has expired. Please log in again.", hub.findViewById(R.id.list_account));
    // No screen starts and the user stays stored, so the app keeps its session when the server
    // refuses the logout.
    assertNull(started(hub));
    assertEquals("asha@example.com", stored().getUserEmail());
  }
}
