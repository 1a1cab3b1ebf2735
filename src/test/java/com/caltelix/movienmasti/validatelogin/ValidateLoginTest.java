package com.caltelix.movienmasti.validatelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caltelix.movienmasti.entity.RegionChangedResponse;
import com.caltelix.movienmasti.entity.login.ValidateLogin;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.validatelogin.validate.ValidateLoginPresImpl;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session and version check: an old app is told to update; an unknown session is cleared. */
@RunWith(RobolectricTestRunner.class)
public class ValidateLoginTest {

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
    new ValidateLoginPresImpl(view).getValidateLoginData(authorization, "android", version);
    TestBackend.await(() -> view.answer != null || view.error != null);
    return view;
  }

  @Test
  public void aGuestWithTheCurrentVersionNeedsNoUpdate() {
    ValidateLogin answer = check("Bearer ", "1.0").answer;
    assertFalse(answer.getForceUpdate());
    assertFalse(answer.getUpdateRequired());
    assertTrue(answer.isServerStatus());
    assertNull(answer.getUser());
  }

  @Test
  public void anOlderVersionMustUpdate() {
    ValidateLogin answer = check("Bearer ", "0.9").answer;
    assertTrue(answer.getForceUpdate());
    assertTrue(answer.getUpdateRequired());
  }

  @Test
  public void anUnknownSessionIsCleared() {
    assertEquals("cleardata", check("Bearer no-such-token", "1.0").error);
  }
}
