package com.caltelix.movienmasti.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import backend.BackendServer;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.login.LoginApiInterface;
import com.caltelix.movienmasti.utils.LinkConfig;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import org.robolectric.util.ReflectionHelpers;
import retrofit2.Response;

/**
 * The backend stand-in (stubs/server) for Robolectric tests.
 *
 * <p>Call {@code TestBackend.start()} from a {@code @BeforeClass} method. It starts the server
 * once per Robolectric sandbox on a free port and sets the system property backend.url, which
 * LinkConfig reads once, when it is first loaded; Robolectric runs {@code @BeforeClass} inside the
 * sandbox before it creates the Application, so nothing has loaded LinkConfig yet. The server, its
 * state (e.g. {@code lastCodeSentTo(phone)}, {@code logs()}) and LinkConfig all live in the
 * sandbox's class loader, so the instance returned is the one the app talks to.
 *
 * <p>The app's calls run on RxJava's io threads and answer on the main looper: after starting
 * one, {@code TestBackend.await(() -> liveData.getValue() != null)} runs the main looper until
 * the condition holds (10 s at most). {@code TestBackend.logIn(email, password)} gives a session
 * (the user with its token) through the app's login route, for a test of a logged-in user.
 */
public final class TestBackend {

  private static BackendServer server;
  /** The app's RxJava tasks running now (a call's answer is handed to the main looper in one). */
  private static final AtomicInteger working = new AtomicInteger();

  private TestBackend() {}

  public static synchronized BackendServer start() {
    if (server == null) {
      try {
        server = BackendServer.start(0);
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
      System.setProperty("backend.url", server.url());
      RxJavaPlugins.setScheduleHandler(task -> () -> {
        working.incrementAndGet();
        try {
          task.run();
        } finally {
          working.decrementAndGet();
        }
      });
      if (!LinkConfig.BACKEND_URL.equals(server.url())) {
        throw new IllegalStateException(
            "LinkConfig was loaded before TestBackend.start(): call it from @BeforeClass");
      }
    }
    return server;
  }

  public static void await(BooleanSupplier condition) {
    // a busy machine (a CI runner) can take many seconds over a call or a song's start
    long end = System.currentTimeMillis() + 30_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /**
   * Lets the calls that the app's screens started answer on the main looper, for a test's end: an
   * answer that came later would reach the next test's screens and storage.
   */
  public static void settle() {
    OkHttpClient client = ReflectionHelpers.getStaticField(ApiManager.class, "client");
    try {
      await(() -> client.dispatcher().runningCallsCount() == 0 && working.get() == 0);
    } catch (AssertionError stillRunning) {
      // a call that takes longer is left to run
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static UserData logIn(String email, String password) {
    Response<UserData> answer =
        ApiManager.getAdapter()
            .create(LoginApiInterface.class)
            .getLoginUrl(email, password)
            .blockingFirst();
    if (answer.code() != LinkConfig.CODE_SUCCESS) throw new AssertionError("login: " + answer.code());
    return answer.body();
  }
}
