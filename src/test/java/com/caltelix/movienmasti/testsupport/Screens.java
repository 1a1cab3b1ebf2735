package com.caltelix.movienmasti.testsupport;

import static com.caltelix.movienmasti.tvshows.TvShowTestSupport.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.VideoView;
import backend.BackendServer;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.SplashScreenActivity;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.livetv.LiveTvSession;
import com.caltelix.movienmasti.login.LoginMainActivity;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import io.realm.Realm;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

/**
 * Driving the app's screens as a user does: start one, tap, type, and follow the screen it opens;
 * wait for a Snackbar or a dialog. The program's start, {@link #launch()}, writes a guest's
 * session; a user's is stored before it as a login stores it (packages.Customer.signIn, or
 * {@link #user} for another kind of login).
 */
public final class Screens {

  private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

  private Screens() {}

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static <T extends Activity> T start(Class<T> screen, Intent intent) {
    T activity = Robolectric.buildActivity(screen, intent).setup().get();
    idle();
    return activity;
  }

  /**
   * Waits until the screen has started another, which must be of the given class, and opens it.
   * Permission requests (the system's own screen) are passed over.
   */
  public static <T extends Activity> T next(Activity from, Class<T> screen) {
    return start(screen, awaitStarted(from, screen));
  }

  /** The next screen started, permission requests passed over; null if none. */
  public static Intent started(Activity from) {
    Intent intent;
    do {
      intent = shadowOf(from).getNextStartedActivity();
    } while (intent != null && PERMISSIONS.equals(intent.getAction()));
    return intent;
  }

  /** Waits until the screen has started another, which must be of the given class, not opened. */
  public static Intent awaitStarted(Activity from, Class<?> screen) {
    TestBackend.await(() -> {
      Intent intent = shadowOf(from).peekNextStartedActivity();
      if (intent != null && PERMISSIONS.equals(intent.getAction())) shadowOf(from).getNextStartedActivity();
      return intent != null && !PERMISSIONS.equals(intent.getAction());
    });
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return intent;
  }

  /** The hub's section menu, behind the menu button, and its item with this id picked. */
  public static void pickSection(Activity hub, int itemId) {
    click(hub.findViewById(R.id.ham_menu));
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    idle();
  }

  public static void click(View view) {
    assertNotNull(view);
    view.performClick();
    idle();
  }

  public static void type(TextView field, String text) {
    field.setText(text);
  }

  /**
   * Waits until a Snackbar in the window of this view shows the text, the clock moving on a little
   * each time so that a Snackbar shown before it can go.
   *
   * <p>Snackbars take turns through one SnackbarManager, which holds the one waiting for its turn
   * only weakly: if the shown one goes slowly (a test's own clock), or never (its timeout is dropped
   * with the looper's queue when a test ends), a garbage collection can lose the waiting one before
   * it shows. So once a Snackbar is seen, the next one starts with a new manager, as the first of
   * the app's does (and each test starts with one, TestApplication).
   */
  public static void assertSnackbar(String expected, View anyView) {
    try {
      TestBackend.await(() -> {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return snackbarShows(anyView.getRootView(), expected);
      });
    } catch (AssertionError timedOut) {
      throw new AssertionError("no snackbar shows " + expected);
    }
    newSnackbarManager();
  }

  static void newSnackbarManager() {
    try {
      ReflectionHelpers.setStaticField(
          Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** Whether this view, or one within it, is a Snackbar's text that shows this. */
  public static boolean snackbarShows(View view, String text) {
    if (view.getId() == com.google.android.material.R.id.snackbar_text) {
      return text.contentEquals(((TextView) view).getText());
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      if (snackbarShows(((ViewGroup) view).getChildAt(i), text)) return true;
    }
    return false;
  }

  /** Waits until the screen's video view is given the sample stream that the server serves. */
  public static void awaitSampleStream(Activity screen) {
    VideoView video = screen.findViewById(R.id.videoview);
    TestBackend.await(() -> (TestBackend.start().url() + "media/sample.wav").equals(shadowOf(video).getVideoURIString()));
  }

  public static Dialog dialog() {
    return ShadowDialog.getLatestDialog();
  }

  /** Waits for the dialog that holds this view. */
  public static Dialog awaitDialog(int viewId) {
    TestBackend.await(() -> dialog() != null && dialog().findViewById(viewId) != null);
    return dialog();
  }

  /** The code that the server sent to this address, once the app shows the dialog that asks for it. */
  public static String codeSentTo(BackendServer server, String address) {
    awaitDialog(R.id.edit_text_one);
    return server.lastCodeSentTo(address);
  }

  /** Waits for the code dialog and types the code into its six fields. */
  public static Dialog typeCode(String code) {
    Dialog codeDialog = awaitDialog(R.id.edit_text_one);
    int[] fields = {R.id.edit_text_one, R.id.edit_text_two, R.id.edit_text_three,
        R.id.edit_text_fourth, R.id.edit_text_fifth, R.id.edit_text_sixth};
    for (int i = 0; i < 6; i++) type(codeDialog.findViewById(fields[i]), code.substring(i, i + 1));
    return codeDialog;
  }

  /**
   * The program's start: the launcher, its storage permissions allowed, and the main screen that it
   * opens (a guest's session written on a first start, a stored user's after a short delay).
   */
  public static MainSectionActivity launch() {
    LiveTvSession.picasso();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    SplashScreenActivity splash = start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    return next(splash, MainSectionActivity.class);
  }

  /** A guest's way from the start to the login hub: More, then its first item, login. */
  public static LoginMainActivity loginHub() {
    MainSectionActivity hub = launch();
    click(hub.findViewById(R.id.nav_more));
    TestBackend.await(() -> hub.findViewById(R.id.menu_list) != null);
    click(item(hub.findViewById(R.id.menu_list), 0));
    return next(hub, LoginMainActivity.class);
  }

  public static UserData user(UserData user, String loginType) {
    user.setUserType(loginType);
    RealmCreateOrUpdate.addUserDataInfo(user, Realm.getDefaultInstance());
    return user;
  }

  public static UserData stored() {
    return RealmRead.findUser(Realm.getDefaultInstance());
  }
}
