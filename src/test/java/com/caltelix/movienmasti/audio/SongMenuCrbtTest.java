package com.caltelix.movienmasti.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.musichomefragment.MusicHomeFragment;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.google.gson.JsonObject;
import com.caltelix.movienmasti.testsupport.TestBackend;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4: a song's menu (SlideUpMenu) sets it as the caller ring-back tone: the request is logged on
 * the server (report/crbt) and the SMS app opens with the song's CRBT code to send; a song with no
 * CRBT says so and logs nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SongMenuCrbtTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /** The calls of this test's screens answer before the next test's engine starts. */
  @After
  public void stopPlaying() {
    MusicSession.stopPlaying();
  }

  private static List<JsonObject> crbtLogs() {
    return TestBackend.start().logs().stream()
        .filter(log -> "crbt".equals(log.get("kind").getAsString())).collect(Collectors.toList());
  }

  /** The song player opened on the music home's Top Songs, and the menu of the song at this row. */
  private static SingleSongPlayerActivity menuOf(int row) {
    MusicSession.signIn("asha@example.com", false);
    MainSectionActivity hub = MusicSession.openMusicTab(new Intent());
    View home = MusicSession.page(hub, MusicHomeFragment.class).getView();
    View topSongs = MusicSession.row(MusicSession.list(home, R.id.recycler_view, 3), 0);
    MusicSession.row(MusicSession.layOut(topSongs.findViewById(R.id.genre_horizontal_recycler_view)), 0).performClick();
    SingleSongPlayerActivity player = MusicSession.opened(hub, SingleSongPlayerActivity.class);
    RecyclerView songs = MusicSession.list(player.getWindow().getDecorView(), R.id.recycler_view, 3);
    MusicSession.row(songs, row).findViewById(R.id.menu).performClick();
    return player;
  }

  @Test
  public void theSongMenuLogsTheRequestAndOpensTheSmsToSend() {
    int before = crbtLogs().size();
    SingleSongPlayerActivity player = menuOf(1);
    player.findViewById(R.id.crbt).performClick();

    Intent sms = shadowOf(player).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, sms.getAction());
    assertEquals("smsto:1414", sms.getDataString());
    assertEquals("CRBT 102", sms.getStringExtra("sms_body"));
    TestBackend.await(() -> crbtLogs().size() == before + 1);
    JsonObject log = crbtLogs().get(before);
    assertEquals("sano-sano-kura", log.get("track_slug").getAsString());
    assertEquals("CRBT 102", log.get("crbt_message").getAsString());
  }

  @Test
  public void aSongWithNoCrbtSaysSoAndLogsNothing() {
    int before = crbtLogs().size();
    SingleSongPlayerActivity player = menuOf(2);
    player.findViewById(R.id.crbt).performClick();

    assertEquals("CRBT not available for this song.", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(player).getNextStartedActivity());
    MusicSession.play(100);
    assertEquals(before, crbtLogs().size());
  }
}
