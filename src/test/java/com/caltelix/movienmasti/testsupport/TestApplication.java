package com.caltelix.movienmasti.testsupport;

import com.caltelix.movienmasti.MainApplication;
import java.lang.reflect.Method;
import org.robolectric.TestLifecycleApplication;

/**
 * The app as the tests run it (robolectric.properties): MainApplication, with a new
 * SnackbarManager before each test, since the looper's queue, and with it the timeout of a
 * snackbar that the test before left showing, is dropped between tests (Screens.assertSnackbar).
 */
public class TestApplication extends MainApplication implements TestLifecycleApplication {

  @Override
  public void beforeTest(Method method) {
    Screens.newSnackbarManager();
  }

  @Override
  public void prepareTest(Object test) {}

  @Override
  public void afterTest(Method method) {}
}
