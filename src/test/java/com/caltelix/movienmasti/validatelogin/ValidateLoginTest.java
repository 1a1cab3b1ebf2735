/*
 * Checks that the presenter's session-and-version call, sent with a bearer token the test backend
 * does not recognise, ends in the view's error callback with the message "cleardata". A recording
 * view keeps whichever of its two callbacks arrives. The check helper starts the call on the
 * shared backend and waits until either field is filled, and the test then reads the error.
 */
package com.caltelix.movienmasti.validatelogin;

import static org.junit.Assert.assertEquals;

import com.caltelix.movienmasti.entity.RegionChangedResponse;
import com.caltelix.movienmasti.entity.login.ValidateLogin;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.validatelogin.validate.ValidateLoginPresImpl;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The session and version check of a session the server doesn't know: the view is told to clear it
 * (the check itself runs at each start, in StartDutiesTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ValidateLoginTest {

  /**
   * Only the answer and error callbacks are recorded, and region changes are ignored, so only
   * those two outcomes end the wait in check.
   */
  private static class View implements ValidateLoginApiInterface.ValidateLoginView {
    ValidateLogin answer;
    String error;

    @Override
    public void onFinishedGettingValidateLoginData(ValidateLogin validateLoginResponse) {
      answer = validateLoginResponse;
    }

    @Override
    public void onErrorGettingValidateLoginData(String message) {
      error = message;
    }

    @Override
    public void onRegionChanged(RegionChangedResponse response) {}
  }

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  private static View check(String authorization, String version) {
    View view = new View();
    // The platform argument is fixed to "android", so each test varies only the token and the
    // version.
    new ValidateLoginPresImpl(view).getValidateLoginData(authorization, "android", version);
    // The condition is true on either outcome, because the call reports success or failure but not
    // both; waiting on one field alone would miss the other outcome.
    TestBackend.await(() -> view.answer != null || view.error != null);
    return view;
  }

  @Test
  public void anUnknownSessionIsCleared() {
    assertEquals("cleardata", check("Bearer no-such-token", "1.0").error);
  }
}
