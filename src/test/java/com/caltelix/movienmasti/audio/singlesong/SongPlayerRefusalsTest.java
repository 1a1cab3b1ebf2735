/*
 * Checks three refusals of the single-song player, each through the real activity built by
 * Robolectric against the shared test backend. The play helper packs the songs into an intent
 * bundle and launches the player on it. Each test first signs in the kind of account under test.
 * It then checks the message the user sees and checks that the streaming engine singleton did not
 * take up the song. The backend is started once for the class before any screen, and the music
 * session is stopped after each test.
 */
package com.caltelix.movienmasti.audio.singlesong;

import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.testsupport.TestBackend;
import java.util.ArrayList;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the song player refuses: a premium song to an account without it (the server's 403), any
 * song to a guest, and a download to an account without a Geet package.
 */
@RunWith(RobolectricTestRunner.class)
public class SongPlayerRefusalsTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /** The calls of this test's screens answer before the next test's engine starts. */
  @After
  public void stopPlaying() {
    MusicSession.stopPlaying();
  }

  /** The player on these songs, as the home page opens it for a song tapped there. */
  private static SingleSongPlayerActivity play(int position, String... slugs) {
    // Each slug doubles as the title, with type "track" and an empty logo, so only the slug tells
    // songs apart.
    ArrayList<Item> songs = new ArrayList<>();
    for (String slug : slugs) {
      Item song = new Item();
      song.setSlug(slug);
      song.setTitle(slug);
      song.setType("track");
      song.setLogo("");
      songs.add(song);
    }
    // The player reads the song list under "data" and the index of the song to start with under
    // "position".
    Bundle extras = new Bundle();
    extras.putParcelableArrayList("data", songs);
    extras.putInt("position", position);
    // setup() takes the activity through create, start and resume, so the returned player is
    // already visible with its song list bound.
    return Robolectric.buildActivity(SingleSongPlayerActivity.class, new Intent().putExtras(extras)).setup().get();
  }

  @Test
  public void aPremiumSongIsRefusedWithTheServersReason() {
    MusicSession.signIn("asha@example.com", false);
    play(0, "sunkeshari");
    // The refusal arrives from the backend asynchronously, so the test polls until any toast
    // exists and only then compares its text.
    TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("This is a premium song. Buy a Geet package to play it.", ShadowToast.getTextOfLatestToast());
    assertFalse(AudioStreamingManager.instance.isPlaying());
  }

  @Test
  public void aGuestIsAskedToLogInAndNothingPlays() {
    MusicSession.signInAsGuest();
    SingleSongPlayerActivity player = play(0, "resham-firiri");
    MusicSession.play(0);
    assertSnackbar("Please login to use this feature.", player.findViewById(android.R.id.content));
    // A guest must leave the engine with no current audio at all, which is stronger than merely
    // not playing.
    assertNull(AudioStreamingManager.instance.getCurrentAudio());
  }

  @Test
  public void aDownloadWithoutAGeetPackageIsRefused() {
    MusicSession.signIn("asha@example.com", false);
    SingleSongPlayerActivity player = play(0, "resham-firiri", "sano-sano-kura");
    // Waits until the first song plays, so the download is tried on a running player with its list
    // rows laid out.
    MusicSession.awaitPlaying("resham-firiri");
    // The list is expected to hold both songs; row 1 is the second song, whose own download button
    // is clicked.
    MusicSession.row(MusicSession.list(player.getWindow().getDecorView(), R.id.recycler_view, 2), 1)
        .findViewById(R.id.download).performClick();
    MusicSession.play(0);
    assertSnackbar("You should buy Geet package to enable this feature.", player.findViewById(android.R.id.content));
    // Drains every service started on the application and fails if any of them is the download
    // service; an empty queue passes.
    for (Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); started != null;
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
      assertFalse(started.getComponent().getClassName().endsWith("DownloadService"));
    }
  }
}
