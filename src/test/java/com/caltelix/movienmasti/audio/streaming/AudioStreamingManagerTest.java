/*
 * Drives the streaming engine singleton directly, with Robolectric's shadow media player under it,
 * to pin down the rules its song players rely on. Before each test the engine is fetched and a
 * callback is subscribed that records next, previous, completion and error events in order in
 * heard, and list playback is switched on. A test builds songs with song(), which also appends
 * them to songs, hands that list to setMediaList, and starts one with onPlay. It then advances
 * playback with MusicSession.play and waits with awaitPlaying. The asserts read the engine's last
 * playback state and the newest entry in heard.
 */
package com.caltelix.movienmasti.audio.streaming;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.media.session.PlaybackStateCompat;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.audio.SongEncryption;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.testsupport.TestBackend;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The rules of the music engine that the song players rest on: a song whose URL the screen still
 * fetches waits for it; at a song's end repeat plays it again, else the list plays on and stops
 * after the last; a downloaded song plays from a decrypted copy of its encrypted file.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioStreamingManagerTest {

  /** The application the test starts reads the backend's address, so the backend comes first. */
  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /**
   * Callback events in arrival order; tests mostly compare the last entry, so events earlier in a
   * test don't disturb later checks.
   */
  private final List<String> heard = new ArrayList<>();
  /**
   * song() appends here, so the list's order is the order of creation and decides the indexes
   * reported as "next 1" or "previous 1".
   */
  private final List<MediaMetaData> songs = new ArrayList<>();
  private AudioStreamingManager engine;

  private MediaMetaData song(String id, String url) {
    MediaMetaData song = new MediaMetaData();
    song.setMediaId(id);
    song.setMediaUrl(url);
    songs.add(song);
    return song;
  }

  @Before
  public void setUp() {
    MusicSession.mediaPlays();
    // The engine is one shared instance, so this test's callback is subscribed on the same object
    // each time.
    engine = AudioStreamingManager.getInstance(RuntimeEnvironment.getApplication());
    engine.subscribesCallBack(new CurrentSessionCallback() {
      public void updatePlaybackState(int state) {}
      public void playSongComplete() { heard.add("complete"); }
      public void currentSeekBarPosition(int progress) {}
      public void playCurrent(int index, MediaMetaData audio) {}
      public void playNext(int index, MediaMetaData audio) { heard.add("next " + index); }
      public void playPrevious(int index, MediaMetaData audio) { heard.add("previous " + index); }
      public void onPlayError(String error) { heard.add("error"); }
    });
    // The next and previous checks below assume the engine moves through the whole list, which
    // this switches on before every test.
    engine.setPlayMultiple(true);
  }

  @Test
  public void aSongWaitsForItsUrlThenPlays() {
    MediaMetaData first = song("a", "http://localhost/a.wav");
    // A null URL models a song whose address the screen is still fetching.
    MediaMetaData second = song("b", null);
    engine.setMediaList(songs);
    engine.onPlay(first);
    MusicSession.awaitPlaying("a");

    engine.onSkipToNext();
    // Skipping onto the URL-less song leaves the engine buffering and not playing, while the
    // callback has still reported index 1.
    assertEquals(PlaybackStateCompat.STATE_BUFFERING, engine.mLastPlaybackState);
    assertFalse(engine.isPlaying());
    assertEquals("next 1", heard.get(heard.size() - 1));

    // Once the URL is filled in, playing the same object again must start it, and no error
    // callback may have fired in the whole test.
    second.setMediaUrl("http://localhost/b.wav");
    engine.onPlay(second);
    MusicSession.awaitPlaying("b");
    assertTrue(heard.stream().noneMatch("error"::equals));
  }

  @Test
  public void atASongsEndRepeatReplaysItElseTheListPlaysOnUntilTheLast() {
    MediaMetaData first = song("a", "http://localhost/a.wav");
    song("b", "http://localhost/b.wav");
    engine.setMediaList(songs);
    // With repeat on, running past the song's length by 500 ms must leave song "a" playing again
    // rather than moving to "b".
    engine.onRepeat(true);
    engine.onPlay(first);
    MusicSession.play(MusicSession.SONG_MILLIS + 500);
    MusicSession.awaitPlaying("a");

    engine.onRepeat(false);
    // With repeat off, the end of "a" leads to "b"; the end of "b", the last song, stops with
    // STATE_STOPPED and keeps "b" as the current audio.
    MusicSession.play(MusicSession.SONG_MILLIS + 500);
    MusicSession.awaitPlaying("b");
    MusicSession.play(MusicSession.SONG_MILLIS + 500);
    assertFalse(engine.isPlaying());
    assertEquals(PlaybackStateCompat.STATE_STOPPED, engine.mLastPlaybackState);
    assertEquals("b", engine.getCurrentAudio().getMediaId());

    // From the last song, skipping ahead reports index 0. With shuffle then on, skipping back
    // reports index 1, as the asserts require.
    engine.onSkipToNext();
    assertEquals("next 0", heard.get(heard.size() - 1));
    engine.onShuffle(true);
    engine.onSkipToPrevious();
    assertEquals("previous 1", heard.get(heard.size() - 1));
  }

  @Test
  public void aDownloadedSongPlaysFromADecryptedCopy() throws Exception {
    // The file is written in plain bytes and then encrypted in place, so stored holds the
    // encrypted form that is kept in encrypted for the final check.
    File stored = new File(RuntimeEnvironment.getApplication().getFilesDir(), "195.mp3");
    byte[] sound = {1, 2, 3, 4, 5, 6, 7, 8};
    Files.write(stored.toPath(), sound);
    new SongEncryption().encrypt(stored.getPath());
    byte[] encrypted = Files.readAllBytes(stored.toPath());
    List<DataSource> sources = new ArrayList<>();
    // Records every data source the shadow player is given and reports each one as SONG_MILLIS
    // long, so playback can be prepared.
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      sources.add(source);
      return new ShadowMediaPlayer.MediaInfo(MusicSession.SONG_MILLIS, 0);
    });

    MediaMetaData downloaded = song("a", stored.getPath());
    downloaded.setLocal(true);
    engine.setMediaList(songs);
    engine.onPlay(downloaded);
    MusicSession.awaitPlaying("a");

    File played = null;
    // Picks the cache file whose path equals the first data source opened; if none matches, played
    // stays null and the next line fails.
    for (File copy : RuntimeEnvironment.getApplication().getCacheDir().listFiles()) {
      if (DataSource.toDataSource(copy.getPath()).equals(sources.get(0))) played = copy;
    }
    // The played copy must hold the plain bytes, while the stored file must still hold exactly its
    // encrypted bytes.
    assertArrayEquals(sound, Files.readAllBytes(played.toPath()));
    assertArrayEquals(encrypted, Files.readAllBytes(stored.toPath()));
  }
}
