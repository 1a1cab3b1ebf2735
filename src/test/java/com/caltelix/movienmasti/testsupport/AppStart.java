package com.caltelix.movienmasti.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Runs the app as a user does: launches an intent (the launcher's, or a notification's), grants
 * the permissions the screen asks for as a user who taps "Allow", and opens each screen of the
 * app that a screen starts, running the main looper while the app talks to the backend.
 */
public final class AppStart {

  private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

  private AppStart() {}

  /** The intent the launcher sends: the app's MAIN/LAUNCHER activity. */
  public static Intent launcherIntent() {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (intent == null) throw new AssertionError("the manifest names no launcher activity");
    return intent;
  }

  /**
   * Opens the intent's screen and follows the app's own screens that it starts, until one shows
   * that {@code until} accepts (10 s at most); returns it.
   */
  public static Activity launch(Intent intent, Predicate<Activity> until) {
    startProviders();
    Activity current = open(intent);
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Activity next = follow(current);
      if (next != null) current = next;
      if (until.test(current)) return current;
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out on " + current.getClass().getSimpleName() + ": " + texts(current));
      }
      sleep();
    }
  }

  /**
   * Starts the content providers that the manifest declares, as a device does when it starts the
   * app's process (Robolectric starts none by itself).
   */
  @SuppressWarnings("unchecked")
  public static void startProviders() {
    Application app = RuntimeEnvironment.getApplication();
    try {
      ProviderInfo[] providers = app.getPackageManager()
          .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
      for (int i = 0; providers != null && i < providers.length; i++) {
        Robolectric.setupContentProvider(
            (Class<? extends ContentProvider>) Class.forName(providers[i].name), providers[i].authority);
      }
    } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** Opens the next screen of this app that the activity started, or returns null. */
  public static Activity follow(Activity from) {
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (next == null || next.getComponent() == null
        || !next.getComponent().getPackageName().equals(from.getPackageName())) {
      return null;
    }
    return open(next);
  }

  /** Creates, starts and resumes the intent's activity, and grants what it asks for. */
  @SuppressWarnings("unchecked")
  public static Activity open(Intent intent) {
    Class<? extends Activity> type;
    try {
      type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
    opened.add(controller);
    Activity activity = controller.get();
    ShadowActivity shadow = shadowOf(activity);
    ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
    if (request != null) {
      // The permission dialog pauses the screen; the user allows; the screen resumes.
      controller.pause();
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
      int[] granted = new int[request.requestedPermissions.length];
      for (int i = 0; i < granted.length; i++) granted[i] = PackageManager.PERMISSION_GRANTED;
      activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
      controller.resume();
    }
    return activity;
  }

  /**
   * Runs the app's intent services that were started (a started service doesn't run by itself
   * under Robolectric), each on its intent.
   */
  @SuppressWarnings("unchecked")
  public static void runStartedServices() {
    Application app = RuntimeEnvironment.getApplication();
    for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
      try {
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        if (IntentService.class.isAssignableFrom(type)) {
          Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent();
        }
      } catch (ClassNotFoundException e) {
        throw new AssertionError(e);
      }
    }
  }

  /**
   * Lets the calls of the screens opened here answer, then closes every screen (for a test's end),
   * so that none stays registered on the event bus for the next test, and drops the bus's sticky
   * events, which the next test's screens would be handed.
   */
  public static void closeAll() {
    TestBackend.settle();
    for (ActivityController<? extends Activity> controller : opened) {
      try {
        if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
      } catch (RuntimeException alreadyStopped) {
        // a screen that the app had already closed
      }
    }
    opened.clear();
    EventBus.getDefault().removeAllStickyEvents();
  }

  /** The texts that a user sees on the screen, in the order of the view tree. */
  public static List<String> texts(Activity activity) {
    return texts(activity.getWindow().getDecorView());
  }

  /** The texts shown in this view and those within it. */
  public static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    collect(view, texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text.length() == 0) text = ((TextView) view).getHint();
      if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
    }
  }

  private static void sleep() {
    try {
      Thread.sleep(10);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }
}
