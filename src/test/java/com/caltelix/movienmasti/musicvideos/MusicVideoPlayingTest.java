/*
 * Tests the music video player opened by tapping cards through MusicVideoSession, against the
 * shared backend, whose server is kept for its URL and logs. waitForStream waits until the player
 * sets a stream URI. openStream then probes that URI over HTTP: a 200 answer prepares a two-second
 * media player and calls the prepared listener, and any other status fires an I/O error. Results
 * are read from the player's fields, from Realm's recently played entries and play logs, and from
 * the server's failed-to-load reports.
 */
package com.caltelix.movienmasti.musicvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.recentlyplayed.MusicVideoRecentlyPlayed;
import com.caltelix.movienmasti.log.LogData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.testsupport.TestBackend;
import io.realm.Realm;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/**
 * Playing a music video from the tab: its stream, the list of next videos, what is kept of each
 * play, the report of a stream that fails, a playlist of the tab, and a video of another server.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicVideoPlayingTest {
  /**
   * The server is kept for its URL and for the reports that players send it.
   */
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  @Before
  public void logIn() {
    MusicVideoSession.logIn("asha@example.com", "secret123");
  }

  private static ShadowVideoView waitForStream(MusicVideoPlayingActivity player) {
    ShadowVideoView video = shadowOf(player.videoView);
    // The player sets the stream's URI asynchronously after the tap.
    TestBackend.await(() -> video.getVideoURIString() != null);
    return video;
  }

  /** The device's media player opens the stream: it plays (what the server serves) or fails. */
  private static void openStream(ShadowVideoView video) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(video.getVideoURIString()).openConnection();
    int status = connection.getResponseCode();
    // Only the status code is needed to decide between playing and failing, so the connection is
    // closed at once.
    connection.disconnect();
    if (status == 200) {
      // the server's sample is two seconds long
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getVideoURIString()), new ShadowMediaPlayer.MediaInfo(2000, 0));
      MediaPlayer mediaPlayer = new MediaPlayer();
      mediaPlayer.setDataSource(video.getVideoURIString());
      mediaPlayer.prepare();
      // The prepared listener is what moves the player into its PLAYING state.
      video.getOnPreparedListener().onPrepared(mediaPlayer);
    } else video.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
  }

  private static LogData lastPlay() {
    List<LogData> plays = RealmRead.findLogData(Realm.getDefaultInstance());
    // Takes the last entry of the stored log list. With no logs stored, the list is empty and this
    // throws.
    return plays.get(plays.size() - 1);
  }

  @Test
  public void aVideoOfTheTabPlaysWithTheNextVideosAndEachPlayIsKept() throws Exception {
    ActivityController<MusicVideoPlayingActivity> controller = MusicVideoSession.tapCard(0, 2);
    MusicVideoPlayingActivity player = controller.get();
    assertEquals("Old Friends", player.mTvTitle.getText().toString());
    // The list of next videos holds three videos.
    assertEquals(3, player.musicVideosRecyclerView.getAdapter().getItemCount());

    ShadowVideoView video = waitForStream(player);
    assertEquals(server.url() + "media/sample.wav", video.getVideoURIString());
    openStream(video);
    assertEquals(MusicVideoPlayingActivity.PlaybackState.PLAYING, player.mPlaybackState);
    List<MusicVideoRecentlyPlayed> recent = RealmRead.getRecentlyPlayedMusicVideos(Realm.getDefaultInstance());
    // The video that started playing, id 6, is first in the recently played list.
    assertEquals(6, recent.get(0).getMusicVideos().getId());

    // the previous video in the list: this play is kept, and the other one plays
    player.previousMovie.performClick();
    // The kept play is stored as content type "musicVideo", while the server's failure report
    // below uses "music-videos".
    assertEquals("musicVideo", lastPlay().getContentType());
    assertEquals("6", lastPlay().getContentId());
    assertEquals("Monsoon", player.mTvTitle.getText().toString());
  }

  @Test
  public void aStreamTheServerDoesNotServeIsReportedAsFailedToLoad() throws Exception {
    MusicVideoPlayingActivity player = MusicVideoSession.tapCard(0, 1).get();
    ShadowVideoView video = waitForStream(player);
    openStream(video);

    assertEquals(View.VISIBLE, player.errorLinearLayout.getVisibility());
    assertEquals(player.getString(R.string.MEDIA_ERROR_IO), player.errorTextView.getText().toString());
    // the server's reports of other tests' players may come in between: this video's is looked for
    TestBackend.await(() -> server.logs().stream().anyMatch(log -> "failed to load".equals(log.get("kind").getAsString())
        && "7".equals(log.get("content_id").getAsString()) && "music-videos".equals(log.get("content_type").getAsString())));
    // The failed stream also leaves a local play log for content "7".
    assertEquals("7", lastPlay().getContentId());
  }

  @Test
  public void aPlaylistOfTheTabPlaysItsVideos() {
    MusicVideoPlayingActivity player = MusicVideoSession.tapCard(2, 0).get();
    // The playlist's adapter is only set once its videos are fetched, so the count is read after
    // that.
    TestBackend.await(() -> player.musicVideosRecyclerView.getAdapter() != null);
    assertEquals(3, player.musicVideosRecyclerView.getAdapter().getItemCount());
    assertEquals("River Song", player.mTvTitle.getText().toString());
    assertTrue(waitForStream(player).getVideoURIString().endsWith("media/sample.wav"));
  }

  @Test
  public void aVideoOfAnotherServerPlaysInTheYouTubePlayer() {
    MusicVideoPlayingActivity player = MusicVideoSession.tapCard(1, 0).get();
    // The YouTube player view is created asynchronously. Its panel is then shown instead of the
    // video view, which never gets a URI.
    TestBackend.await(() -> player.youtubePlayerView != null);
    assertEquals(View.VISIBLE, player.fragment_youtube.getVisibility());
    assertEquals(View.GONE, player.videoViewFL.getVisibility());
    assertNull(shadowOf(player.videoView).getVideoURIString());
    // The video played in the YouTube player, id 2, is still first in the recently played list.
    assertEquals(2, RealmRead.getRecentlyPlayedMusicVideos(Realm.getDefaultInstance()).get(0).getMusicVideos().getId());
  }
}
