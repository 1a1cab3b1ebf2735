/*
 * Tests the YouTube channel and playlist screens against the test backend, with a guest session
 * stored before each test. showPlaylists builds a channel screen and waits until its load ends.
 * The first test goes from the TV shows tab to a channel, then to a playlist. It runs the player
 * twice: once with io tasks held until setup ends, once with them run during setup. The banner
 * test builds its intent by hand, and the last test gives ids the server does not know and reads
 * the snackbar.
 */
package com.caltelix.movienmasti.tvshows;

import static com.caltelix.movienmasti.tvshows.TvShowTestSupport.item;
import static com.caltelix.movienmasti.tvshows.TvShowTestSupport.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.common.AutoScrollImage;
import com.caltelix.movienmasti.testsupport.Hub;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A YouTube channel's playlists (youtube/v3/playlists), opened from the TV shows tab, newest
 * first, and a playlist played in its order (youtube/v3/playlistItems); a channel or playlist
 * that YouTube doesn't know is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeChannelTest {

  @BeforeClass
  public static void startBackend() {
    // Must run before the Application is created, so LinkConfig reads the server's URL.
    TestBackend.start();
  }

  @Before
  public void guest() {
    // Stores the guest session and sets up Picasso before each test.
    TvShowTestSupport.guest();
  }

  private static YoutubeChannelActivity showPlaylists(Intent intent) {
    YoutubeChannelActivity channel = Robolectric.buildActivity(YoutubeChannelActivity.class, intent).setup().get();
    // The progress bar is hidden for a found channel and for an unknown one alike, so both tests
    // can read the result right after this call.
    TestBackend.await(() -> channel.youtubeProgressBar.getVisibility() == View.GONE);
    return channel;
  }

  @Test
  public void aChannelsPlaylistOpensItsPlayerWhichPlaysItInOrder() {
    // The Comedy row's first show is a channel, as in TvShowsTest, so the tap starts
    // YoutubeChannelActivity.
    MainSectionActivity hub = Hub.pick(R.id.nav_tv_shows);
    TvShowFragment tab = Hub.section(hub);
    TestBackend.await(() -> tab.mProgressBar.getVisibility() == View.GONE);
    RecyclerView comedy = item(tab.tvShowRecyclerView, 0).findViewById(R.id.horizontal_recycler_view_tv);
    item(comedy, 0).findViewById(R.id.frameLayout).performClick();
    YoutubeChannelActivity channel = showPlaylists(shadowOf(hub).getNextStartedActivity());
    // Two playlists, newest first: position 0 is season 2, and its episode-number text reads 2.
    assertEquals(2, channel.mYoutubeChannelRecyclerView.getAdapter().getItemCount());
    View newest = item(channel.mYoutubeChannelRecyclerView, 0);
    assertEquals("Hasyang Dabali Season 2", ((TextView) newest.findViewById(R.id.txt_name)).getText().toString());
    assertEquals("2", ((TextView) newest.findViewById(R.id.txt_episode_number)).getText().toString());
    newest.findViewById(R.id.frameLayout).performClick();
    // This intent, with PLHasyangS2, is reused for both players below.
    Intent playlist = shadowOf(channel).getNextStartedActivity();
    assertEquals("PLHasyangS2", playlist.getStringExtra("playlistId"));

    // The playlist's answer comes after the screen has its player, as over a real network: it
    // loads the first video into that player.
    PlaylistPlayerActivity player = TvShowTestSupport.showBeforeTheAnswers(PlaylistPlayerActivity.class, playlist);
    // The adapter is set once the answer is handled. The first video is loaded at once, and a
    // click on position 1 (null view, id 1) switches to the second video and its title.
    TestBackend.await(() -> player.mListView.getAdapter() != null);
    assertEquals(2, player.mListView.getAdapter().getCount());
    assertEquals("vHasyang201", player.videoId);
    player.mListView.performItemClick(null, 1, 1);
    assertEquals("vHasyang202", player.videoId);
    assertEquals("Season 2, Episode 2", player.mTvTitle.getText().toString());

    // An answer that comes before the player is ready leaves its first video for the player.
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    // Trampoline runs io tasks at once on the calling thread, so the answer is handled during
    // setup, before the player is ready. The finally block resets the handler so later tests use
    // the default io scheduler.
    try {
      PlaylistPlayerActivity early = Robolectric.buildActivity(PlaylistPlayerActivity.class, playlist).setup().get();
      assertEquals(2, early.mListView.getAdapter().getCount());
      assertEquals("vHasyang201", early.videoId);
    } finally {
      RxJavaPlugins.setIoSchedulerHandler(null);
    }
  }

  @Test
  public void aBannerListPlaysTheTappedVideo() {
    // Two banners with empty images, whose video ids are the playlist's. With "from" set to
    // "banner", the player lists these banners instead of a fetched playlist.
    ArrayList<AutoScrollImage> banners = new ArrayList<>();
    for (String videoId : new String[] {"vHasyang201", "vHasyang202"}) {
      AutoScrollImage banner = new AutoScrollImage();
      banner.setTitle("Hasyang Dabali " + videoId);
      banner.setImage("");
      banner.setVideoId(videoId);
      banners.add(banner);
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaylistPlayerActivity.class)
        .putExtra("from", "banner")
        .putParcelableArrayListExtra("bannerContent", banners);
    PlaylistPlayerActivity player = Robolectric.buildActivity(PlaylistPlayerActivity.class, intent).setup().get();
    // Waits for the player before the tap; the title then comes from the tapped banner's title.
    TestBackend.await(() -> player.youTubePlayer != null);
    player.mListView.performItemClick(null, 1, 1);
    assertEquals("vHasyang202", player.videoId);
    assertEquals("Hasyang Dabali vHasyang202", player.mTvTitle.getText().toString());
  }

  @Test
  public void aChannelOrPlaylistThatYoutubeDoesNotKnowIsReported() {
    // An unknown channel leaves the list with no adapter, and the snackbar shows
    // LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION.
    YoutubeChannelActivity channel = showPlaylists(new Intent(RuntimeEnvironment.getApplication(), YoutubeChannelActivity.class)
        .putExtra("channelID", "UCNoSuchChannel").putExtra("channelName", "Nobody"));
    assertNull(channel.mYoutubeChannelRecyclerView.getAdapter());
    assertEquals(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION, snackbar(channel));

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaylistPlayerActivity.class)
        .putExtra("from", "playlist")
        .putExtra("playlistId", "PLNoSuchPlaylist");
    PlaylistPlayerActivity player = Robolectric.buildActivity(PlaylistPlayerActivity.class, intent).setup().get();
    // No progress bar is awaited here, so the wait is for the snackbar itself; the list then stays
    // without an adapter.
    TestBackend.await(() -> snackbar(player) != null);
    assertEquals(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION, snackbar(player));
    assertNull(player.mListView.getAdapter());
  }
}
