/*
 * Tests the e-learning section and its search, channel and playlist screens as a guest against the
 * test backend. openSection() picks the section from the hub, keeps the host activity in host, and
 * waits for the fragment's progress bar to hide. That wait ends on a failed load as well as a
 * successful one, so the failure tests reuse it. The backend reference is kept so that two tests
 * can stop it to force a failed load, and each resumes it in finally so later tests reach it
 * again. Started activities are read as intents from the shadows of the host or screen.
 */
package com.caltelix.movienmasti.elearning;

import static com.caltelix.movienmasti.tvshows.TvShowTestSupport.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.elearning.search.ElearningSearchActivity;
import com.caltelix.movienmasti.testsupport.Hub;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.tvshows.PlaylistPlayerActivity;
import com.caltelix.movienmasti.tvshows.TvShowTestSupport;
import com.caltelix.movienmasti.tvshows.YoutubeChannelActivity;
import com.caltelix.movienmasti.utils.LinkConfig;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * E-learning (learning/1), from the hub's menu: its channels open their playlists; the search; a channel by playlist
 * in tabs, each playlist's videos played from the one tapped; a failed load offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class ELearningTest {

  /**
   * Kept from start() so tests can stop and resume the same server.
   */
  private static BackendServer server;
  /**
   * Set by openSection(); tests read the title and started intents from it.
   */
  private AppCompatActivity host;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  @Before
  public void guest() {
    TvShowTestSupport.guest();
  }

  private ELearningFragment openSection() {
    host = Hub.pick(R.id.nav_elearning);
    ELearningFragment section = Hub.section(host);
    // The progress bar hides when loading ends, whether it succeeded or failed.
    TestBackend.await(() -> section.progressBar.getVisibility() == View.GONE);
    return section;
  }

  @Test
  public void aChannelOpensItsPlaylists() {
    ELearningFragment section = openSection();
    assertEquals("E-Learning", host.getTitle());
    assertEquals(2, section.recyclerView.getAdapter().getItemCount());
    View codeNepal = item(section.recyclerView, 1);
    assertEquals("Code Nepal", ((TextView) codeNepal.findViewById(R.id.txt_title)).getText().toString());
    // The click goes to the row's image view, which starts the channel screen with its channel id.
    codeNepal.findViewById(R.id.image_view).performClick();
    Intent channel = shadowOf(host).getNextStartedActivity();
    assertEquals(YoutubeChannelActivity.class.getName(), channel.getComponent().getClassName());
    assertEquals("UCCodeNepal", channel.getStringExtra("channelID"));
  }

  @Test
  public void theSearchListsTheChannelsFoundOrSaysThereAreNone() {
    ELearningFragment section = openSection();
    // Waits until the menu has created the search view and enabled its item before the query is
    // typed.
    TestBackend.await(() -> section.searchView != null && section.searchViewItem.isEnabled());
    // Passing true submits the query, which starts the search results screen.
    section.searchView.setQuery("maths", true);
    Intent search = shadowOf(host).getNextStartedActivity();
    assertEquals(ElearningSearchActivity.class.getName(), search.getComponent().getClassName());

    // The results screen is shown before the backend answers, so its progress bar is awaited
    // rather than assumed.
    ElearningSearchActivity results = TvShowTestSupport.showBeforeTheAnswers(ElearningSearchActivity.class, search);
    View progress = results.findViewById(R.id.progress_bar);
    TestBackend.await(() -> progress.getVisibility() == View.GONE);
    RecyclerView found = results.findViewById(R.id.recyclerview);
    assertEquals(1, found.getAdapter().getItemCount());
    item(found, 0).performClick();
    assertEquals("UCPathshala", shadowOf(results).getNextStartedActivity().getStringExtra("channelID"));

    Toolbar toolbar = results.findViewById(R.id.toolbar);
    ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("cooking", true);
    TestBackend.await(() -> progress.getVisibility() == View.GONE);
    TextView none = results.findViewById(R.id.no_elearnings_found_tv);
    assertEquals(View.VISIBLE, none.getVisibility());
    assertEquals("No e-learnings found.", none.getText().toString());
  }

  @Test
  public void aChannelByPlaylistPlaysThePlaylistOfTheVideoTapped() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElearningViewPagerActivity.class)
        .putExtra("channelID", "UCPathshala");
    ElearningViewPagerActivity channel = Robolectric.buildActivity(ElearningViewPagerActivity.class, intent).setup().get();
    // Waits for the first load, after which the channel's two playlists are laid out as tabs.
    TestBackend.await(() -> channel.progressBar.getVisibility() == View.GONE);
    assertEquals(2, channel.tabLayout.getTabCount());
    assertEquals("Grade 9 Maths", channel.tabLayout.getTabAt(0).getText().toString());

    RecyclerView videos = channel.viewPager.findViewById(R.id.recycler_view);
    // The video list sits inside the view pager's page and gets its adapter after its own load.
    TestBackend.await(() -> videos.getAdapter() != null);
    assertEquals(2, videos.getAdapter().getItemCount());
    // Item 1 is the second video. The player receives both the playlist id and this video's id, so
    // it can start from the video tapped.
    item(videos, 1).performClick();
    Intent player = shadowOf(channel).getNextStartedActivity();
    assertEquals(PlaylistPlayerActivity.class.getName(), player.getComponent().getClassName());
    assertEquals("playlist", player.getStringExtra("from"));
    assertEquals("PLMathsGrade9", player.getStringExtra("playlistId"));
    assertEquals("vMaths902", player.getStringExtra("videoId"));
  }

  @Test
  public void aChannelByPlaylistThatFailsToLoadStopsLoadingAndSaysWhy() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElearningViewPagerActivity.class)
        .putExtra("channelID", "UCPathshala");
    // Stopping the server before the screen is built makes its first load fail; resume in finally
    // restores the server for later tests.
    server.stop();
    try {
      ElearningViewPagerActivity channel = Robolectric.buildActivity(ElearningViewPagerActivity.class, intent).setup().get();
      TestBackend.await(() -> channel.progressBar.getVisibility() == View.GONE);
    } finally {
      server.resume();
    }
    // On the failed load the toast must carry LinkConfig's connect-error text.
    assertEquals(LinkConfig.ERROR_CONNECT_EXCEPTION, ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aFailedLoadOffersARetry() throws Exception {
    server.stop();
    ELearningFragment section;
    try {
      section = openSection();
    } finally {
      server.resume();
    }
    assertEquals(View.VISIBLE, section.retry_loading.getVisibility());
    // The retry text only has to start with the connect-error text; more may follow it.
    assertTrue(section.retry_text.getText().toString().startsWith(LinkConfig.ERROR_CONNECT_EXCEPTION));

    // The retry runs with the server back, reloading the same fragment until its list shows both
    // channels.
    section.retry_loading.performClick();
    TestBackend.await(() -> section.recyclerView.getAdapter() != null);
    assertEquals(2, section.recyclerView.getAdapter().getItemCount());
  }
}
