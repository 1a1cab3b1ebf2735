/*
 * Feeds push messages straight into the app's messaging service, reads back the notification it
 * posts, then opens the intent behind that notification's tap. The helpers build Firebase
 * RemoteMessage bundles and read only the notification posted under id 0, so each test sees the
 * latest one. App starts are driven through AppStart, and every screen opened is closed after each
 * test.
 */
package com.caltelix.movienmasti.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import androidx.lifecycle.LiveData;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.SplashScreenActivity;
import com.caltelix.movienmasti.entity.pushnotification.RedirectContent;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.packages.AllPackagesActivity;
import com.caltelix.movienmasti.testsupport.AppStart;
import com.caltelix.movienmasti.testsupport.SignedIn;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.google.firebase.messaging.RemoteMessage;
import java.util.ArrayList;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A push message becomes a notification whose tap opens what it points at; for a user who is not
 * signed in it opens the app; a notification tapped while the app is closed goes through the
 * splash to its screen. A push with data alone shows too, and the tap of a second movie's push
 * opens that movie.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @After
  public void closeScreens() {
    // Without this, screens from one test would stay registered on the event bus and receive the
    // next test's events, including sticky ones.
    AppStart.closeAll();
  }

  private static RemoteMessage push(String title, String body, String type) {
    Bundle message = new Bundle();
    // The "gcm.n.e" flag set to "1" makes Firebase treat the bundle as a notification message, so
    // the title and body keys below become its notification payload; without it the message counts
    // as data alone.
    message.putString("gcm.n.e", "1");
    message.putString("gcm.n.title", title);
    message.putString("gcm.n.body", body);
    message.putString("type", type);
    return new RemoteMessage(message);
  }

  /** The intent that tapping the notification now showing sends. */
  private static Intent tap() {
    NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    // The shadow looks up the notification posted with id 0 and no tag, so a later notification
    // under that id replaces what this returns; with none showing, the next line throws.
    Notification shown = shadowOf(manager).getNotification(0);
    return shadowOf(shown.contentIntent).getSavedIntent();
  }

  /** The title of the notification now showing; null while none shows. */
  private static String shownTitle() {
    NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    Notification shown = shadowOf(manager).getNotification(0);
    // String.valueOf turns the CharSequence title into a String, so the caller can compare it with
    // equals.
    return shown == null ? null : String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE));
  }

  private static RemoteMessage moviePush(String title, String id) {
    Bundle message = new Bundle();
    message.putString("gcm.n.e", "1");
    message.putString("gcm.n.title", title);
    message.putString("type", "movie");
    // The id travels as a data key beside "type"; the tests below send movie ids 1 and 3 of the
    // test backend.
    message.putString("id", id);
    return new RemoteMessage(message);
  }

  @Test
  public void anAlertPushOpensItsMessage() {
    SignedIn.as("asha@example.com", "secret123");
    Robolectric.setupService(FirebaseCloudMessagingService.class)
        .onMessageReceived(push("Maintenance", "Short maintenance tonight.", "alert"));

    // The tap intent is opened directly as a screen, as the system would open it when the user
    // taps the notification.
    Activity hub = AppStart.open(tap());
    assertTrue(hub instanceof MainSectionActivity);
    Dialog alert = ShadowDialog.getLatestDialog();
    // The alert dialog shows the push's body, not its title.
    assertEquals("Short maintenance tonight.", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
  }

  @Test
  public void aPushWithDataAloneShowsItsNotification() {
    SignedIn.as("asha@example.com", "secret123");
    Bundle data = new Bundle();
    data.putString("type", "alert");
    // No "gcm.n.e" flag here, so Firebase sees no notification payload and the service has to
    // build the notification from the data alone.
    Robolectric.setupService(FirebaseCloudMessagingService.class).onMessageReceived(new RemoteMessage(data));
    assertEquals(MainSectionActivity.class.getName(), tap().getComponent().getClassName());
  }

  @Test
  public void aSecondMoviePushOpensItsOwnMovie() {
    SignedIn.as("asha@example.com", "secret123");
    Robolectric.setupService(FirebaseCloudMessagingService.class).onMessageReceived(moviePush("The Long Road", "1"));
    // Waits until the first movie's notification shows before the second push is sent, so the
    // second is seen replacing it under the same id rather than racing it.
    TestBackend.await(() -> "The Long Road".equals(shownTitle()));
    Robolectric.setupService(FirebaseCloudMessagingService.class).onMessageReceived(moviePush("City Lights", "3"));
    TestBackend.await(() -> "City Lights".equals(shownTitle()));

    // The tap carries its movie in a list extra; element 0 must be movie 3, the second push's, not
    // movie 1 from the first.
    ArrayList<Movie> movies = tap().getParcelableArrayListExtra("moviecategorytablist");
    assertEquals("City Lights", movies.get(0).getName());
  }

  @Test
  public void theRedirectContentOfAMovieHoldsThatMovie() {
    // The result arrives later through LiveData, so its value is polled until it is set; movie 3
    // of the test backend is "City Lights", the same movie the second push above names.
    LiveData<RedirectContent> content = RedirectContentDataModel.getInstance().sendRedirectContent("", "movies", 3);
    TestBackend.await(() -> content.getValue() != null);
    assertEquals("City Lights", content.getValue().getMovie().getName());
  }

  @Test
  public void aPushToAGuestOpensTheApp() {
    // No sign-in here, so the app runs as a guest until the main screen shows.
    AppStart.launch(AppStart.launcherIntent(), activity -> activity instanceof MainSectionActivity);
    Robolectric.setupService(FirebaseCloudMessagingService.class)
        .onMessageReceived(push("New movie", "A new movie is out.", "movie"));
    // For a guest, the tap leads to the splash rather than to the movie.
    assertEquals(SplashScreenActivity.class.getName(), tap().getComponent().getClassName());
  }

  @Test
  public void aNotificationTappedWhileTheAppIsClosedOpensItsScreenThroughTheSplash() {
    SignedIn.as("asha@example.com", "secret123");
    // The launcher intent gets the "type" extra that a closed app's notification tap carries;
    // launch then follows each screen the app starts from it, splash first, until the packages
    // screen shows, or fails after 10 s.
    Intent tapped = AppStart.launcherIntent();
    tapped.putExtra("type", "package");
    Activity screen = AppStart.launch(tapped, activity -> activity instanceof AllPackagesActivity);
    assertTrue(screen instanceof AllPackagesActivity);
  }
}
