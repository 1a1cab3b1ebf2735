/*
 * Drives the TV shows section, picked from the hub's menu, against the test backend, with a guest
 * session stored before each test. openTab opens the hub on that section and waits for the load to
 * end. tapShow then lays out one section's row and one show in it, taps it, and returns the screen
 * the tap started. The tests check counts, extras and visibility against the server's answers. The
 * last test stops the server for the first load and resumes it before the retry.
 */
package com.caltelix.movienmasti.tvshows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.caltelix.movienmasti.tvshows.TvShowTestSupport.item;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.testsupport.Hub;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.tvshows.search.TvshowSearchActivity;
import com.caltelix.movienmasti.utils.LinkConfig;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The TV shows tab (vod), from the hub's menu: its sections and what a tap on each kind of show opens, a section's
 * "view all", the search, the vendor filter, and a failed load that offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class TvShowsTest {

  private static BackendServer server;
  /**
   * The hub that openTab opened; tapShow and the other tests read started screens from it, so
   * openTab must run first.
   */
  private AppCompatActivity host;

  @BeforeClass
  public static void startBackend() {
    // Runs before the Application is created, so LinkConfig picks up this server's URL; start()
    // returns the same server on later calls in the sandbox.
    server = TestBackend.start();
  }

  @Before
  public void guest() {
    // Stored before each test, so every test opens the tab as a guest.
    TvShowTestSupport.guest();
  }

  private TvShowFragment openTab() {
    host = Hub.pick(R.id.nav_tv_shows);
    TvShowFragment tab = Hub.section(host);
    // A hidden progress bar is taken as the end of the load, whether it succeeded or failed. In
    // aFailedLoadOffersARetry the failed load must hide it too, or this wait times out after 30 s.
    TestBackend.await(() -> tab.mProgressBar.getVisibility() == View.GONE);
    return tab;
  }

  private Intent tapShow(TvShowFragment tab, int section, int show) {
    // item measures the outer list 1080 wide, lays it out and returns the row at position section;
    // that row's own horizontal list holds the section's shows.
    RecyclerView shows = item(tab.tvShowRecyclerView, section).findViewById(R.id.horizontal_recycler_view_tv);
    // getNextStartedActivity removes the intent from the queue, so each later tapShow reads only
    // the screen its own tap started, or null if none.
    item(shows, show).findViewById(R.id.frameLayout).performClick();
    return shadowOf(host).getNextStartedActivity();
  }

  @Test
  public void aGuestBrowsesTheSectionsAndEachKindOfShowOpensItsScreen() {
    TvShowFragment tab = openTab();
    assertEquals("TV Shows", host.getTitle());
    // The server gives three sections and three slider banners; the third section has no shows, so
    // its no_data_text is shown.
    assertEquals(3, tab.tvShowRecyclerView.getAdapter().getItemCount());
    assertEquals(3, tab.slider.getAdapter().getCount());
    assertEquals(View.VISIBLE, item(tab.tvShowRecyclerView, 2).findViewById(R.id.no_data_text).getVisibility());

    // Section 0 holds one show of each kind, at positions 0, 1 and 2: a channel, a playlist and a
    // single video. Each opens its own screen with its id in an extra.
    Intent channel = tapShow(tab, 0, 0);
    assertEquals(YoutubeChannelActivity.class.getName(), channel.getComponent().getClassName());
    assertEquals("UCHasyangDabali", channel.getStringExtra("channelID"));
    Intent playlist = tapShow(tab, 0, 1);
    assertEquals(PlaylistPlayerActivity.class.getName(), playlist.getComponent().getClassName());
    assertEquals("PLMeriBassai", playlist.getStringExtra("playlistId"));
    Intent video = tapShow(tab, 0, 2);
    assertEquals(SingleVideoPlayActivity.class.getName(), video.getComponent().getClassName());

    // The player is built from the started intent; videoId is checked only after youTubePlayer is
    // set.
    SingleVideoPlayActivity player = Robolectric.buildActivity(SingleVideoPlayActivity.class, video).setup().get();
    TestBackend.await(() -> player.youTubePlayer != null);
    assertEquals("vJireWedding", player.videoId);
  }

  @Test
  public void viewAllListsEveryShowOfTheSection() {
    TvShowFragment tab = openTab();
    // "View all" of section 0 (Comedy) lists all three of its shows. Position 1 is the same
    // playlist as in the first test.
    item(tab.tvShowRecyclerView, 0).findViewById(R.id.txt_view_all).performClick();
    Intent viewAll = shadowOf(host).getNextStartedActivity();
    assertEquals(TvShowsViewAllActivity.class.getName(), viewAll.getComponent().getClassName());

    TvShowsViewAllActivity screen = Robolectric.buildActivity(TvShowsViewAllActivity.class, viewAll).setup().get();
    assertEquals("Comedy", screen.nameTextView.getText().toString());
    assertEquals(3, screen.viewAllListView.getAdapter().getItemCount());
    item(screen.viewAllListView, 1).findViewById(R.id.frameLayout).performClick();
    assertEquals("PLMeriBassai", shadowOf(screen).getNextStartedActivity().getStringExtra("playlistId"));
  }

  @Test
  public void theSearchListsTheShowsFoundOrSaysThereAreNone() {
    TvShowFragment tab = openTab();
    // The query is submitted only once the search view exists and its menu item is enabled.
    TestBackend.await(() -> tab.searchView != null && tab.searchViewItem.isEnabled());
    // With submit true, the tab starts TvshowSearchActivity with the query in the "search" extra.
    tab.searchView.setQuery("sajha", true);
    Intent search = shadowOf(host).getNextStartedActivity();
    assertEquals(TvshowSearchActivity.class.getName(), search.getComponent().getClassName());
    assertEquals("sajha", search.getStringExtra("search"));

    // Io tasks are held until setup ends, so the screen's menu exists by the time the answer
    // arrives.
    TvshowSearchActivity results = TvShowTestSupport.showBeforeTheAnswers(TvshowSearchActivity.class, search);
    View progress = results.findViewById(R.id.progress_bar);
    TestBackend.await(() -> progress.getVisibility() == View.GONE);
    RecyclerView found = results.findViewById(R.id.recyclerview);
    // "sajha" finds two shows, and the first is a channel.
    assertEquals(2, found.getAdapter().getItemCount());
    item(found, 0).performClick();
    assertEquals("UCSajhaKura", shadowOf(results).getNextStartedActivity().getStringExtra("channelID"));

    Toolbar toolbar = results.findViewById(R.id.toolbar);
    // The second query goes through the results screen's own toolbar search. "no such show"
    // matches nothing, so the empty-result text must show.
    TestBackend.await(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
    ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("no such show", true);
    TestBackend.await(() -> progress.getVisibility() == View.GONE);
    TextView none = results.findViewById(R.id.no_tvshows_found_tv);
    assertEquals(View.VISIBLE, none.getVisibility());
    assertEquals("No TV Shows found.", none.getText().toString());
  }

  @Test
  public void theVendorFilterKeepsOnlyTheChosenVendorsShows() {
    TvShowFragment tab = openTab();
    // The tap opens the vendor panel. Checking the vendor at position 1 and submitting applies the
    // filter, and the list is hidden once the filter is applied.
    tab.mVendorLinearLayout.performClick();
    TestBackend.await(() -> tab.sortLinearLayout.getVisibility() == View.VISIBLE);
    ((CheckBox) item(tab.mVendorRecyclerView, 1).findViewById(R.id.sortCheck)).setChecked(true);
    tab.mSubmitButton.performClick();
    TestBackend.await(() -> tab.mVendorRecyclerView.getVisibility() == View.GONE);

    RecyclerView comedy = item(tab.tvShowRecyclerView, 0).findViewById(R.id.horizontal_recycler_view_tv);
    // With that vendor, Comedy keeps 2 of its 3 shows and section 1 keeps none, so its
    // no_data_text shows.
    assertEquals(2, comedy.getAdapter().getItemCount());
    assertEquals(View.VISIBLE, item(tab.tvShowRecyclerView, 1).findViewById(R.id.no_data_text).getVisibility());
  }

  @Test
  public void aFailedLoadOffersARetry() throws Exception {
    // With the server stopped, the tab's first load fails with a connect error. The finally block
    // resumes the server even if openTab throws, so the other tests in this sandbox still have a
    // server.
    server.stop();
    TvShowFragment tab;
    try {
      tab = openTab();
    } finally {
      server.resume();
    }
    assertEquals(View.VISIBLE, tab.retry_loading.getVisibility());
    assertTrue(tab.retry_text.getText().toString().startsWith(LinkConfig.ERROR_CONNECT_EXCEPTION));

    // The server is running again, so the retry loads the same three sections; contraintLayout
    // becoming visible marks the loaded content.
    tab.retry_loading.performClick();
    TestBackend.await(() -> tab.contraintLayout.getVisibility() == View.VISIBLE);
    assertEquals(3, tab.tvShowRecyclerView.getAdapter().getItemCount());
  }
}
