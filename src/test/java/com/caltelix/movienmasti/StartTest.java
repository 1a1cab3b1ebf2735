package com.caltelix.movienmasti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.pushnotification.FirebaseCloudMessagingService;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.testsupport.AppStart;
import com.caltelix.movienmasti.testsupport.SignedIn;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import io.realm.Realm;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher opens the splash, which gives a new user a guest session, loads the ad
 * settings and opens the main screen on its home tab; a signed-in user's new push token goes to
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @After
  public void closeScreens() {
    AppStart.closeAll();
  }

  @Test
  public void aNewUserLandsOnTheHomeTabAsAGuestWithTheAdSettings() {
    Activity screen = AppStart.launch(AppStart.launcherIntent(), activity -> activity instanceof MainSectionActivity);

    UserData user = RealmRead.findUser(Realm.getDefaultInstance());
    assertEquals(LinkConfig.LOGIN_GUEST, user.getUserType());
    assertFalse(user.isLoggedin());
    assertEquals(R.id.nav_home, ((BottomNavigationView) screen.findViewById(R.id.bottom_navigation)).getSelectedItemId());

    // The server's ad settings: the NITV network has the lower priority, so it serves banners.
    // (The static codes may still hold an earlier start's: this application's own code is awaited.)
    MainApplication app = (MainApplication) screen.getApplication();
    TestBackend.await(() -> "mnm-banner".equals(app.getNitvBannerAdCode()));
    assertEquals("mnm-banner", MainApplication.adCodeNitvBanner);
    assertTrue(app.isNitvBannerAd());
    assertEquals("admob-banner", MainApplication.adCodeAdMobBanner);
  }

  @Test
  public void aSignedInUsersNewPushTokenIsSent() {
    SignedIn.as("asha@example.com", "secret123");
    // Firebase hands the app a new token.
    Robolectric.setupService(FirebaseCloudMessagingService.class).onNewToken("push-token-2");

    AppStart.launch(AppStart.launcherIntent(), activity -> activity instanceof MainSectionActivity);

    assertEquals("push-token-2", RealmRead.findUser(Realm.getDefaultInstance()).getFirebaseToken());
    assertEquals("push-token-2", RuntimeEnvironment.getApplication()
        .getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE)
        .getString(LinkConfig.FIREBASE_TOKEN, ""));
  }
}
