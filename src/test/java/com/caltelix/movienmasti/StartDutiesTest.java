/*
 * Drives the main screen through its start-up work for a signed-in user, against one test backend
 * started for the whole class. Each test signs in and launches the launcher intent until a
 * MainSectionActivity shows. It then waits for the start-up calls to land, either as Realm records
 * or as backend log entries that lastLog searches. The last test starts the recents-watching
 * service and plays a song on the shared audio engine. After each test, closeScreens ends the
 * launched screens so the next launch starts afresh.
 */
package com.caltelix.movienmasti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.entity.LastUpdated;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.log.LogData;
import com.caltelix.movienmasti.main.OnClearFromRecentService;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.testsupport.AppStart;
import com.caltelix.movienmasti.testsupport.SignedIn;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.google.gson.JsonObject;
import io.realm.Realm;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the main screen does at each start for a signed-in user: the version check (an app too
 * old must be updated; the tabs learn what changed), the premium status, the play time and the
 * menu clicks kept since the last start; and the app removed from recents stops the music.
 */
@RunWith(RobolectricTestRunner.class)
public class StartDutiesTest {

  /**
   * Started once in startBackend and shared by all tests of the class; lastLog reads the entries
   * the app posted to it.
   */
  private static backend.BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  @After
  public void closeScreens() {
    AppStart.closeAll();
  }

  /**
   * Launches the app as a device's launcher does and returns once a MainSectionActivity is
   * showing.
   */
  private static Activity startApp() {
    return AppStart.launch(AppStart.launcherIntent(), activity -> activity instanceof MainSectionActivity);
  }

  /**
   * Scans every entry and keeps overwriting found, so the newest entry of that kind wins over any
   * earlier one; returns null when none matches.
   */
  private static JsonObject lastLog(String kind) {
    JsonObject found = null;
    for (JsonObject entry : server.logs()) if (entry.get("kind").getAsString().equals(kind)) found = entry;
    return found;
  }

  @Test
  public void theVersionCheckMarksWhatChangedAndAnOldAppMustUpdate() {
    SignedIn.as("asha@example.com", "secret123");
    startApp();
    // The version check answers asynchronously, so the test waits for the LastUpdated record
    // before reading it.
    TestBackend.await(() -> RealmRead.getLastUpdated(Realm.getDefaultInstance()) != null);
    LastUpdated lastUpdated = RealmRead.getLastUpdated(Realm.getDefaultInstance());
    // At the installed version the home tab is marked as changed, with home version 1.0, and no
    // update dialog appears.
    assertTrue(lastUpdated.isUpdateHome());
    assertEquals(1.0, lastUpdated.getHomeLast(), 0);
    assertNull(ShadowDialog.getLatestDialog());

    // The first screens are closed so that the next launch runs the version check again with the
    // lowered version.
    AppStart.closeAll();
    // An installed version older than the server's minimum.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
    // Version 0.9 is below the server's minimum, so this start must show the update dialog.
    startApp();
    TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
    AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
    // Not cancelable, so back or a tap outside cannot dismiss it and leave the old app in use.
    assertFalse(shadowOf(update).isCancelable());
    update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Runs the work the click posted to the main looper, so the store intent has been started
    // before it is read.
    shadowOf(Looper.getMainLooper()).idle();
    Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
  }

  @Test
  public void aPremiumUserSeesNoBanner() {
    SignedIn.as("bikash@example.com", "secret123");
    Activity hub = startApp();
    // Waits until a PremiumCheck row exists and says premium, since the status arrives from the
    // server after launch.
    TestBackend.await(() -> Realm.getDefaultInstance().where(PremiumCheck.class).findFirst() != null
        && Realm.getDefaultInstance().where(PremiumCheck.class).findFirst().isPremium());
    // GONE rather than INVISIBLE: the bottom banner takes no space for a premium user.
    assertEquals(View.GONE, hub.findViewById(R.id.gad_bottom).getVisibility());
  }

  @Test
  public void thePlayTimeAndMenuClicksKeptAreSentAtTheNextStart() {
    SignedIn.as("asha@example.com", "secret123");
    // A movie played for 90 s, as the player logs it.
    LogData played = new LogData();
    played.setLogId("log-1");
    played.setDate(String.valueOf(System.currentTimeMillis()));
    played.setContentType("movie");
    played.setContentId("3");
    played.setPlayedTime("90");
    RealmCreateOrUpdate.addLogData(played, Realm.getDefaultInstance());

    Activity hub = startApp();
    // An empty log table shows that the start sent the kept entries and then removed them.
    TestBackend.await(() -> RealmRead.findLogData(Realm.getDefaultInstance()).isEmpty());
    // The newest play-time log carries the movie under data.movies, with id 3 and viewTime 90.
    JsonObject movie = lastLog("play time").getAsJsonObject("data").getAsJsonArray("movies").get(0).getAsJsonObject();
    assertEquals(3, movie.get("id").getAsInt());
    assertEquals(90, movie.get("viewTime").getAsInt());

    // Opening the movies twice is counted, and sent at the next start.
    hub.findViewById(R.id.nav_movies).performClick();
    // Going home in between makes the second movies click a new one, so two opens of the movies
    // tab count 2.
    hub.findViewById(R.id.nav_home).performClick();
    hub.findViewById(R.id.nav_movies).performClick();
    assertEquals(2, RealmRead.findMenuClick(Realm.getDefaultInstance()).getMovies());
    // Closing and relaunching makes a new start, which is when kept clicks are sent.
    AppStart.closeAll();
    startApp();
    // The menu-click record is gone once sent, so its absence marks the upload as done.
    TestBackend.await(() -> RealmRead.findMenuClick(Realm.getDefaultInstance()) == null);
    assertEquals(2, lastLog("menu clicks").getAsJsonObject("clicks").get("movies").getAsInt());
  }

  @Test
  public void theAppRemovedFromRecentsStopsTheMusic() {
    // Releases any engine and player an earlier test left, and makes every media source a
    // ten-second track that prepares at once.
    MusicSession.mediaPlays();
    startApp();
    // Launching the app starts the service that watches for removal from recents; its intent is
    // reused below to create the service.
    Intent watching = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(OnClearFromRecentService.class.getName(), watching.getComponent().getClassName());
    // A song plays.
    MediaMetaData song = new MediaMetaData();
    song.setMediaId("track-1");
    song.setMediaUrl(server.url() + "media/sample.wav");
    AudioStreamingManager engine = AudioStreamingManager.getInstance(RuntimeEnvironment.getApplication());
    engine.onPlay(song);
    // Playback starts through the main looper, so the test waits until the engine reports playing.
    TestBackend.await(engine::isPlaying);

    // Creates the service with the intent the app sent and calls onTaskRemoved, as the system does
    // when the app is swiped away.
    Robolectric.buildService(OnClearFromRecentService.class, watching).create().get().onTaskRemoved(watching);
    // Playback must be stopped by that call itself, with no looper run in between.
    assertFalse(engine.isPlaying());
  }
}
