package com.caltelix.movienmasti.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caltelix.movienmasti.entity.login.Logout;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging out ends the session on the server: the same token is refused afterwards. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

  private static class View implements LogoutApiInterface.LogoutView {
    Logout logout;
    String error;

    @Override
    public void setLogout(Logout body) {
      logout = body;
    }

    @Override
    public void onError(String errorMsg) {
      error = errorMsg;
    }
  }

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  private static View logOut(String authorization) {
    View view = new View();
    new LogoutPresenterImpl(view).getLogout(authorization);
    TestBackend.await(() -> view.logout != null || view.error != null);
    return view;
  }

  @Test
  public void loggingOutEndsTheSession() {
    String authorization = "Bearer " + TestBackend.logIn("bikash@example.com", "secret123").getToken();

    Logout logout = logOut(authorization).logout;
    assertTrue(logout.getStatus());
    assertEquals("You have been logged out.", logout.getMessage());

    assertEquals("Your session has expired. Please log in again.", logOut(authorization).error);
  }
}
