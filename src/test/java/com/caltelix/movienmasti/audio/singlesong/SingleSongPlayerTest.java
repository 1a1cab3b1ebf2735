/*
 * Plays the first Top Songs song in SingleSongPlayerActivity and walks through the player's
 * controls in one test, each step starting from the song and position the previous one left.
 * tapTopSong opens the hub's music tab and taps a song of the home list's first row, whose songs
 * make the player's queue; title reads the player's title view. Playback is checked through
 * MusicSession.awaitPlaying, AudioStreamingManager.instance and AudioPlaybackListener.exoPlayer,
 * and stopped after the test.
 */
package com.caltelix.movienmasti.audio.singlesong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs;
import com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData;
import com.caltelix.movienmasti.audio.musichomefragment.MusicHomeFragment;
import com.caltelix.movienmasti.audio.streaming.AudioPlaybackListener;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.testsupport.TestBackend;
import io.realm.Realm;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1: a song of the music home's "Top Songs" row plays in SingleSongPlayerActivity, with the
 * row as its queue: next, previous, pause, seek, repeat, shuffle, favourite and recently played.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleSongPlayerTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /** The calls of this test's screens answer before the next test's engine starts. */
  @After
  public void stopPlaying() {
    MusicSession.stopPlaying();
  }

  private static SingleSongPlayerActivity tapTopSong(int position) {
    MainSectionActivity hub = MusicSession.openMusicTab(new Intent());
    View home = MusicSession.page(hub, MusicHomeFragment.class).getView();
    // Row 0 of the home list is Top Songs; position picks the tapped song in its horizontal list.
    View topSongs = MusicSession.row(MusicSession.list(home, R.id.recycler_view, 3), 0);
    RecyclerView songs = MusicSession.layOut(topSongs.findViewById(R.id.genre_horizontal_recycler_view));
    MusicSession.row(songs, position).performClick();
    return MusicSession.opened(hub, SingleSongPlayerActivity.class);
  }

  private static String title(SingleSongPlayerActivity player) {
    return ((TextView) player.findViewById(R.id.audioTitle)).getText().toString();
  }

  @Test
  public void playsTheRowSongBySongWithTheFullPlayersControls() {
    MusicSession.signIn("asha@example.com", false);
    SingleSongPlayerActivity player = tapTopSong(0);
    MusicSession.awaitPlaying("resham-firiri");
    assertEquals("Resham Firiri", title(player));
    // Playing a song records it once in PreviouslyPlayedSongs under its slug.
    assertEquals(1, Realm.getDefaultInstance().where(PreviouslyPlayedSongs.class)
        .equalTo("slug", "resham-firiri").findAll().size());

    // forward_btn moves to the row's next song, Sano Sano Kura, and mini_previous goes back to the
    // first.
    player.findViewById(R.id.forward_btn).performClick();
    MusicSession.awaitPlaying("sano-sano-kura");
    assertEquals("Sano Sano Kura", title(player));
    player.findViewById(R.id.mini_previous).performClick();
    MusicSession.awaitPlaying("resham-firiri");

    SeekBar seek = player.findViewById(R.id.full_audio_seekBar);
    // The listener is called as if the user dragged the bar (fromUser true) to 500 ms before the
    // end, SONG_MILLIS - 500; after play(0) the player's position is at least that far.
    shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, MusicSession.SONG_MILLIS - 500, true);
    MusicSession.play(0);
    assertTrue(AudioPlaybackListener.exoPlayer.getCurrentPosition() >= MusicSession.SONG_MILLIS - 500);
    // play_btn_layout toggles: the first click pauses, the second resumes the same song.
    player.findViewById(R.id.play_btn_layout).performClick();
    assertFalse(AudioStreamingManager.instance.isPlaying());
    player.findViewById(R.id.play_btn_layout).performClick();
    MusicSession.awaitPlaying("resham-firiri");

    // repeat plays the song again at its end; shuffle turns repeat off, and the row plays on
    player.findViewById(R.id.repeat_btn).performClick();
    // The song was left about 500 ms from its end, so 600 ms of play with repeat on carries it
    // past the end and it starts again, under 1000 ms in.
    MusicSession.play(600);
    MusicSession.awaitPlaying("resham-firiri");
    assertTrue(AudioPlaybackListener.exoPlayer.getCurrentPosition() < 1000);
    player.findViewById(R.id.shuffle_btn).performClick();
    // SONG_MILLIS + 100 ms is more than a whole song, so the end is reached with repeat off; which
    // song follows is not fixed under shuffle, so the wait only asks that it is not resham-firiri.
    MusicSession.play(MusicSession.SONG_MILLIS + 100);
    TestBackend.await(() -> AudioStreamingManager.instance.isPlaying()
        && !"resham-firiri".equals(AudioStreamingManager.instance.getCurrentAudio().getMediaId()));

    // The favourite item sits behind the more button; it is stored in Realm under the id of the
    // song playing when tapped, read right after for the check.
    player.findViewById(R.id.more).performClick();
    player.findViewById(R.id.favourite).performClick();
    String playing = AudioStreamingManager.instance.getCurrentAudio().getMediaId();
    assertTrue(Realm.getDefaultInstance().where(UserFavouriteData.class).equalTo("id", playing).findFirst() != null);
  }
}
