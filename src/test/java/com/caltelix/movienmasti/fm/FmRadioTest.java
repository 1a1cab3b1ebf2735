/*
 * Drives FmActivity in Robolectric against the test backend. open builds the screen from an
 * intent, and stations waits until its list holds the backend's three stations, then lays it out
 * so that rows have view holders. Most tests then tap a row, a player button or the service's
 * notification, and wait on MusicSession for the id that plays. The home-screen tests hand over
 * their own three stations and a position instead. stopPlaying ends playback after each test so
 * that the next one starts idle.
 */
package com.caltelix.movienmasti.fm;

import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.lib.music.activity.FMPlayingFragment;
import com.caltelix.lib.music.adapter.AdapterMusic;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingService;
import com.caltelix.movienmasti.testsupport.TestBackend;
import io.realm.Realm;
import java.util.ArrayList;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 5: FM radio. FmActivity, opened from the More menu, lists the stations of fm/list in
 * FMPlayingFragment, which plays the one tapped, then the next and the previous.
 */
@RunWith(RobolectricTestRunner.class)
public class FmRadioTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /** The calls of this test's screens answer before the next test's engine starts. */
  @After
  public void stopPlaying() {
    MusicSession.stopPlaying();
  }

  private static FmActivity open(Intent intent) {
    // setup runs create, start and resume, so the screen's request for its stations is already
    // sent when this returns.
    return Robolectric.buildActivity(FmActivity.class, intent).setup().get();
  }

  private static RecyclerView stations(FmActivity fm) {
    // The wait is for exactly three items, the number of stations the backend lists; any other
    // count keeps this waiting.
    TestBackend.await(() -> {
      RecyclerView list = fm.findViewById(R.id.musicList);
      return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
    });
    RecyclerView list = fm.findViewById(R.id.musicList);
    // A RecyclerView that is never measured and laid out binds no rows, and
    // findViewHolderForAdapterPosition would then return null; 1080 by 1920 gives room for all
    // three.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    return list;
  }

  @Test
  public void playsAStationThenTheNextAndThePrevious() {
    MusicSession.signIn("asha@example.com", false);
    FmActivity fm = open(new Intent().putExtra("from", ""));
    RecyclerView stations = stations(fm);

    // Position 1 is the second station, id "2"; playing it also stores a RecentlyPlayed row with
    // that id in Realm, as the query below checks.
    stations.findViewHolderForAdapterPosition(1).itemView.performClick();
    MusicSession.awaitPlaying("2");
    View player = fm.findViewById(R.id.include_sliding_panel_childtwo);
    assertEquals("Pokhara FM", ((TextView) player.findViewById(R.id.audioTitle)).getText().toString());
    assertEquals("2", Realm.getDefaultInstance().where(com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed.class)
        .equalTo("id", "2").findFirst().getId());

    player.findViewById(R.id.next_btn).performClick();
    MusicSession.awaitPlaying("3");
    assertEquals("Himal FM", ((TextView) player.findViewById(R.id.audioTitle)).getText().toString());
    player.findViewById(R.id.previous_btn).performClick();
    MusicSession.awaitPlaying("2");

    // The play button toggles: pressed while a station plays, it pauses, so isPlaying turns false.
    player.findViewById(R.id.play_btn_layout).performClick();
    assertFalse(AudioStreamingManager.instance.isPlaying());
  }

  @Test
  public void thePlayersNotificationOpensTheRadio() {
    MusicSession.signIn("asha@example.com", false);
    FmActivity fm = open(new Intent().putExtra("from", ""));
    stations(fm).findViewHolderForAdapterPosition(1).itemView.performClick();
    MusicSession.awaitPlaying("2");

    // A fresh service given a start command raises its foreground notification; that
    // notification's content intent is what a tap on it would start.
    AudioStreamingService service = Robolectric.buildService(AudioStreamingService.class,
        new Intent(RuntimeEnvironment.getApplication(), AudioStreamingService.class)).create().startCommand(0, 1).get();
    Intent tapped = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent();
    assertEquals(FmActivity.class.getName(), tapped.getComponent().getClassName());
    // The intent from the notification, opened as a new screen, must still load all three
    // stations.
    stations(open(tapped));
  }

  @Test
  public void anAdLoadedForAShortStationListKeepsEveryStation() {
    MusicSession.signIn("asha@example.com", false);
    RecyclerView stations = stations(open(new Intent().putExtra("from", "")));
    ((AdapterMusic) stations.getAdapter()).onAdsLoaded();
    // The list is laid out again so that rows bound after onAdsLoaded are in place before the
    // count is read; loading an ad must not drop any of the three stations.
    stations.layout(0, 0, 1080, 1920);
    assertEquals(3, stations.getAdapter().getItemCount());
  }

  /** What the home screen's FM row hands on when its third of three stations is tapped. */
  private static Bundle thirdOfThreeHomeStations() {
    ArrayList<SingleFm> list = new ArrayList<>();
    for (int id = 1; id <= 3; id++) {
      SingleFm station = new SingleFm();
      station.setMediaId(id);
      station.setMediaTitle("Station " + id);
      // TestBackend.start() is called here to reach the running server's url; each station streams
      // the backend's sample sound and shows its placeholder image.
      station.setMediaUrl(TestBackend.start().url() + "media/sample.wav");
      station.setMediaArt(TestBackend.start().url() + "media/placeholder.png");
      list.add(station);
    }
    Bundle extras = new Bundle();
    extras.putString("from", "home");
    extras.putParcelableArrayList("fm_list", list);
    // Position 2 is the third station, whose id is 3, which is why the home-screen test waits for
    // "3" to play.
    extras.putInt("position", 2);
    return extras;
  }

  @Test
  public void aStationTappedOnTheHomeScreenPlaysAtOnce() {
    MusicSession.signIn("asha@example.com", false);
    Bundle extras = thirdOfThreeHomeStations();
    // The station list's answer rebuilds the player: it comes before the station plays, a second
    // later on a device's clock.
    FmActivity fm = open(new Intent().putExtras(extras));
    // The progress bar turning GONE marks that the station list has answered, before the delayed
    // play; MusicSession.play is then given 1000 ms, the second the screen waits.
    TestBackend.await(() -> fm.findViewById(com.dordevex.R.id.progress_bar).getVisibility() == View.GONE);
    MusicSession.play(1000);
    MusicSession.awaitPlaying("3");
  }

  @Test
  public void leavingAStationTappedOnTheHomeScreenAtOncePlaysNothing() {
    MusicSession.signIn("asha@example.com", false);
    Bundle extras = thirdOfThreeHomeStations();
    // Back within the second the screen waits before it plays the station.
    Robolectric.buildActivity(FmActivity.class, new Intent().putExtras(extras)).setup().pause().stop().destroy();
    MusicSession.play(1000);
    // No current audio shows that the pending play was dropped along with the screen.
    assertNull(AudioStreamingManager.instance.getCurrentAudio());
  }

  @Test
  public void aGuestIsAskedToLogInInsteadOfPlaying() {
    MusicSession.signInAsGuest();
    FmActivity fm = open(new Intent().putExtra("from", ""));

    // A guest tapping the first station gets the login snackbar over the content view, and no
    // audio is set.
    stations(fm).findViewHolderForAdapterPosition(0).itemView.performClick();
    MusicSession.play(0);
    assertSnackbar("Please login to use this feature.", fm.findViewById(android.R.id.content));
    assertNull(AudioStreamingManager.instance.getCurrentAudio());
  }
}
