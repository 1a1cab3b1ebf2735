/*
 * Presses each social login button on the hub and lets the sign-in end without a user.
 * assertStillAGuestOnAUsableHub then checks that the stored user is still a guest, that the
 * progress view is hidden and that the window takes touches again. For Google, the sign-in intent
 * the hub started is run as an activity, and its result is handed back to the hub by hand.
 */
package com.caltelix.movienmasti.login;

import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static com.caltelix.movienmasti.testsupport.Screens.click;
import static com.caltelix.movienmasti.testsupport.Screens.idle;
import static com.caltelix.movienmasti.testsupport.Screens.started;
import static com.caltelix.movienmasti.testsupport.Screens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.google.android.gms.auth.api.signin.GoogleSignInActivity;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Facebook and Google login from the hub: the sign-in is cancelled (no one signs in with the
 * stand-ins), the hub is usable again and the user stays a guest.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  private LoginMainActivity hub;

  @Before
  public void openTheHub() {
    hub = Screens.loginHub();
  }

  /**
   * All three checks would fail on a hub left mid-login. The bitwise AND is zero only when
   * FLAG_NOT_TOUCHABLE is clear, so the window accepts touches.
   */
  private void assertStillAGuestOnAUsableHub() {
    assertEquals(LinkConfig.LOGIN_GUEST, stored().getUserType());
    assertEquals(View.GONE, hub.findViewById(R.id.login_progress).getVisibility());
    assertEquals(0, hub.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
  }

  @Test
  public void aCancelledFacebookLoginLeavesAGuest() {
    click(hub.findViewById(R.id.login_fb));

    // started returns null because the Facebook button launched no activity here; the hub has to
    // recover without any activity result.
    assertNull(started(hub));
    assertStillAGuestOnAUsableHub();
  }

  @Test
  public void aCancelledGoogleLoginLeavesAGuest() {
    click(hub.findViewById(R.id.login_google));
    Intent signIn = started(hub);
    // setup takes the picker through its lifecycle, and receiveResult passes its result code and
    // intent to the hub as onActivityResult would receive them.
    Activity picker = Robolectric.buildActivity(GoogleSignInActivity.class, signIn).setup().get();
    shadowOf(hub).receiveResult(signIn, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    // idle is called so the hub has reacted to the result before the checks run.
    idle();

    assertSnackbar("User cancelled or server couldn't respond while login. Please try again !!", hub.findViewById(R.id.login_google));
    assertStillAGuestOnAUsableHub();
  }
}
