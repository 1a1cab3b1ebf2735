/*
 * Plays karaoke songs from the list screen against the test backend; each tap in the list's rows
 * starts an intent, which is then built into KaraokeSongsPlayingActivity. The first test plays a
 * bought stream, switches to a YouTube item from the list under the player, then checks Realm for
 * recently played songs and, once the player is destroyed, for karaoke log entries. The second
 * test stops the server while the player starts, so the stream fails to load; it resumes the
 * server in a finally block, then uses the reload button to play.
 */
package com.caltelix.movienmasti.karaokesongs.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.recentlyplayed.KaraokeRecentlyPlayed;
import com.caltelix.movienmasti.karaokesongs.list.KaraokeSongsActivity;
import com.caltelix.movienmasti.livetv.LiveTvSession;
import com.caltelix.movienmasti.log.LogData;
import com.caltelix.movienmasti.packages.Customer;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.tvshows.TvShowTestSupport;
import com.caltelix.movienmasti.utils.LinkConfig;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Singing along: a song from the karaoke list plays its stream in the video view (City Nights, for
 * sale, to bikash@example.com, who bought it), the next one in the list plays in the YouTube player; both are recently played (on the list too), and each play
 * is logged; a stream that fails to load shows why, and the reload button plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class KaraokeSingAlongTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void aSongPlaysItsStreamTheNextPlaysOnYouTubeAndBothAreRecentlyPlayedAndLogged() throws Exception {
    Customer.signIn("bikash@example.com");
    KaraokeSongsActivity list = Robolectric.buildActivity(KaraokeSongsActivity.class).setup().get();
    RecyclerView rows = list.findViewById(R.id.karoake_recycler_view);
    TestBackend.await(() -> rows.getAdapter() != null);
    RecyclerView pop = TvShowTestSupport.item(rows, 0).findViewById(R.id.karaoke_horizontal_recycler_view);
    // Item 2 of the first row is City Nights, a song for sale, which bikash has bought, so it
    // plays instead of showing the buy bar.
    TvShowTestSupport.item(pop, 2).performClick();
    Intent intent = shadowOf(list).getNextStartedActivity();

    ActivityController<KaraokeSongsPlayingActivity> controller =
        Robolectric.buildActivity(KaraokeSongsPlayingActivity.class, intent).setup();
    KaraokeSongsPlayingActivity player = controller.get();
    assertEquals("City Nights", player.mTvTitle.getText().toString());
    assertEquals("bought", player.currentKaraoke.isPurchase());
    // The stream URI is set only after the song's details answer, so the check waits for it; the
    // URI must be the backend's sample sound.
    TestBackend.await(() -> shadowOf(player.videoView).getVideoURIString() != null);
    assertEquals(TestBackend.start().url() + "media/sample.wav", shadowOf(player.videoView).getVideoURIString());
    // mediaFrameworkOpens stands in for the video view being prepared, after which the player's
    // state must be PLAYING.
    LiveTvSession.mediaFrameworkOpens(player.videoView);
    assertEquals(KaraokeSongsPlayingActivity.PlaybackState.PLAYING, player.mPlaybackState);

    // the next song, a YouTube video, from the list under the player
    View summerBreeze = TvShowTestSupport.item(player.karaokeRecyclerView, 3);
    assertEquals("Summer Breeze", text(summerBreeze, R.id.title));
    // Item 3 under the player is a YouTube video: tapping it creates the YouTube player, shows its
    // fragment, hides the video frame and marks the item as now playing.
    TvShowTestSupport.tap(player.karaokeRecyclerView, 3);
    TestBackend.await(() -> player.youtubePlayerView != null);
    assertEquals("Summer Breeze", player.mTvTitle.getText().toString());
    assertEquals(View.VISIBLE, player.fragment_youtube.getVisibility());
    assertEquals(View.GONE, player.videoViewFL.getVisibility());
    assertEquals(View.VISIBLE, TvShowTestSupport.item(player.karaokeRecyclerView, 3).findViewById(R.id.nowPlaying).getVisibility());

    Realm realm = Realm.getDefaultInstance();
    List<String> recent = new ArrayList<>();
    // Both songs must be stored as recently played in Realm, whatever else earlier plays left
    // there.
    for (KaraokeRecentlyPlayed played : RealmRead.getRecentlyPlayedKaraoke(realm)) recent.add(played.getKaraoke().getName());
    assertTrue(recent.toString(), recent.contains("City Nights") && recent.contains("Summer Breeze"));
    View first = TvShowTestSupport.item(rows, 0);
    // The list screen's first row now reads "Recently Played", so the list shows the songs just
    // played.
    assertEquals("Recently Played", text(first, R.id.karaoke_title));

    // The logs are read only after the player is paused, stopped and destroyed; each must be of
    // type karaoke, and the id "7" must be among them.
    controller.pause().stop().destroy();
    List<String> logged = new ArrayList<>();
    for (LogData log : RealmRead.findLogData(realm)) {
      assertEquals("karaoke", log.getContentType());
      logged.add(log.getContentId());
    }
    assertTrue(logged.toString(), logged.contains("7"));
  }

  @Test
  public void aStreamThatFailsToLoadShowsWhyAndTheReloadButtonPlaysIt() throws Exception {
    Customer.signIn("asha@example.com");
    KaraokeSongsActivity list = Robolectric.buildActivity(KaraokeSongsActivity.class).setup().get();
    RecyclerView rows = list.findViewById(R.id.karoake_recycler_view);
    TestBackend.await(() -> rows.getAdapter() != null);
    TvShowTestSupport.item(TvShowTestSupport.item(rows, 0).findViewById(R.id.karaoke_horizontal_recycler_view), 0).performClick();
    Intent intent = shadowOf(list).getNextStartedActivity();

    // start returns the running server, which is stopped so that the player's request for the
    // stream fails to connect.
    BackendServer server = TestBackend.start();
    server.stop();
    KaraokeSongsPlayingActivity player;
    try {
      player = Robolectric.buildActivity(KaraokeSongsPlayingActivity.class, intent).setup().get();
      TestBackend.await(() -> player.errorLinearLayout.getVisibility() == View.VISIBLE);
    } finally {
      // Resuming in finally keeps the server up for the reload below and for later tests, even if
      // the wait throws.
      server.resume();
    }
    assertEquals(LinkConfig.ERROR_CONNECT_EXCEPTION, player.errorTextView.getText().toString());
    // The failed load shows LinkConfig's connect message and gives the video view no URI.
    assertNull(shadowOf(player.videoView).getVideoURIString());

    // With the server back, reload fetches the stream again; the URI gets set, the song plays, and
    // the error view is hidden.
    player.errorReloadImgView.performClick();
    TestBackend.await(() -> shadowOf(player.videoView).getVideoURIString() != null);
    LiveTvSession.mediaFrameworkOpens(player.videoView);
    assertEquals(KaraokeSongsPlayingActivity.PlaybackState.PLAYING, player.mPlaybackState);
    assertEquals(View.GONE, player.errorLinearLayout.getVisibility());
  }
}
