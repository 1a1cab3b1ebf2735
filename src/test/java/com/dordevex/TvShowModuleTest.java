/*
 * Tests the TV-show module under Robolectric against the shared test backend, after storing a
 * guest before each test and closing every opened screen after it. The module is reached either
 * through the hub's popup menu after a full app launch, or through openModule, which first writes
 * a premium record to Realm. Tests then wait for the asynchronous token-and-content loads and
 * check the category rows, which intent a show's click starts, the player's stream, view-all
 * paging, the search results and a start with the wrong credentials. Rows and shows are found by
 * position, so the expected counts and titles follow the backend's fixed data.
 */
package com.dordevex;

import static com.caltelix.movienmasti.tvshows.TvShowTestSupport.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.livetv.LiveTvSession;
import com.caltelix.movienmasti.testsupport.AppStart;
import com.caltelix.movienmasti.testsupport.Hub;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.tvshows.TvShowTestSupport;
import com.dordevex.entity.Tvshow;
import io.realm.Realm;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The TV-show module, from the hub's menu: its home (a token for the client's credentials, then
 * banners and category rows), a show played only with a package, a season show's videos, a
 * category's "view all" a page at a time up to its last page, and the search; wrong credentials
 * load nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TvShowModuleTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @Before
  public void guest() {
    TvShowTestSupport.guest();
  }

  @After
  public void closeScreens() {
    // Closes every screen AppStart opened, so the next test does not start with them still
    // running.
    AppStart.closeAll();
  }

  /** The module, from the hub's menu, for a user whose stored premium status is the given one. */
  private static TvShowActivity openModule(boolean premium) {
    // The premium record is written first, so the value is already stored when the hub opens the
    // module.
    Realm.getDefaultInstance().executeTransaction(realm -> {
      PremiumCheck check = new PremiumCheck();
      check.setPremium(premium);
      realm.insertOrUpdate(check);
    });
    // Hub.pick chooses the menu item, and LiveTvSession.next returns the controller of the
    // activity that started; get yields the module.
    return LiveTvSession.<TvShowActivity>next(Hub.pick(R.id.nav_tvshow_module)).get();
  }

  private static View show(TvShowActivity module, int category, int show) {
    // A show sits two levels down: the category row at its position, then the show inside that
    // row's horizontal list.
    RecyclerView row = item(module.tvShowRecycler, category).findViewById(R.id.horizontal_recycler_view);
    return item(row, show);
  }

  @Test
  public void theHubsMenuOpensTheModuleWhoseHomeListsTheCategoriesAndAShowPlaysOnlyWithAPackage() {
    // The launch goes through the launcher intent until the hub is reached, so the splash and
    // start duties run first.
    Activity hub = AppStart.launch(AppStart.launcherIntent(), activity -> activity instanceof MainSectionActivity);
    hub.findViewById(R.id.ham_menu).performClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    // The popup's listener is called directly with the TV-show item, as a tap on it would call it.
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.nav_tvshow_module));
    TvShowActivity module = (TvShowActivity) AppStart.follow(hub);
    // Both the category adapter and the banner adapter must be set before any count is read.
    TestBackend.await(() -> module.tvShowRecycler.getAdapter() != null && module.bannerPager.getAdapter() != null);
    assertEquals(4, module.tvShowRecycler.getAdapter().getItemCount());
    assertEquals(2, module.bannerPager.getAdapter().getCount());
    assertEquals("Trending", ((TextView) item(module.tvShowRecycler, 0).findViewById(R.id.header)).getText().toString());

    // the start's guest has no package (the splash asked twice for the permissions it was given)
    shadowOf(module).clearNextStartedActivities();
    show(module, 0, 1).performClick();
    assertEquals("You should buy at least one package to play TV Show.", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(module).getNextStartedActivity());
  }

  @Test
  public void aSubscriberPlaysASeasonShowsVideos() {
    TvShowActivity module = openModule(true);
    TestBackend.await(() -> module.tvShowRecycler.getAdapter() != null);
    show(module, 0, 0).performClick();
    Intent playing = shadowOf(module).getNextStartedActivity();
    assertEquals(TvShowPlayingActivity.class.getName(), playing.getComponent().getClassName());
    // Category 0, show 0 is a season show; the intent carries its type and the category heading.
    assertEquals("season", playing.getStringExtra("type"));
    assertEquals("Trending", playing.getStringExtra("cate"));

    TvShowPlayingActivity player = Robolectric.buildActivity(TvShowPlayingActivity.class, playing).setup().get();
    TestBackend.await(() -> player.seasonRecycler.getAdapter() != null);
    assertEquals(2, player.seasonRecycler.getAdapter().getItemCount());
    // The first season's first video plays on open, and tapping position 1 of that season switches
    // the stream and the title.
    assertTrue(shadowOf(player.videoView).getVideoURIString().endsWith("video=101"));

    RecyclerView firstSeason = item(player.seasonRecycler, 0).findViewById(R.id.horizontal_recycler_view);
    TvShowTestSupport.tap(firstSeason, 1);
    assertTrue(shadowOf(player.videoView).getVideoURIString().endsWith("video=102"));
    assertEquals("Ghar Aangan 1x02", player.titleView.getText().toString());
  }

  @Test
  public void aSingleShowPlaysItsOwnStream() {
    TvShowActivity module = openModule(true);
    TestBackend.await(() -> module.tvShowRecycler.getAdapter() != null);
    show(module, 0, 1).performClick();
    Intent playing = shadowOf(module).getNextStartedActivity();
    // Show 1 of the same row is a single show, so it plays its own stream with no season list.
    assertEquals("single", playing.getStringExtra("type"));

    TvShowPlayingActivity player = Robolectric.buildActivity(TvShowPlayingActivity.class, playing).setup().get();
    assertTrue(shadowOf(player.videoView).getVideoURIString().endsWith("show=3"));
    assertEquals("Hasi Khusi", player.titleView.getText().toString());
  }

  @Test
  public void viewAllLoadsACategoryAPageAtATimeUpToItsLastPage() {
    TvShowActivity module = openModule(false);
    TestBackend.await(() -> module.tvShowRecycler.getAdapter() != null);
    TextView viewAll = item(module.tvShowRecycler, 2).findViewById(R.id.header_view_all);
    assertEquals(View.VISIBLE, viewAll.getVisibility());
    viewAll.performClick();
    Intent intent = shadowOf(module).getNextStartedActivity();
    // The third row's view-all link passes the category id 3.
    assertEquals(3, intent.getIntExtra("category_id", 0));

    TVShowViewAllActivity drama = Robolectric.buildActivity(TVShowViewAllActivity.class, intent).setup().get();
    TestBackend.await(() -> drama.adapter != null);
    assertEquals("Drama", drama.titleView.getText().toString());

    // the first page's 4 shows end on screen, which asks for the next (and last) page; how soon
    // it comes is the network's affair
    item(drama.recyclerView, 0);
    TestBackend.await(() -> drama.adapter.getItemCount() == 6);
    // Laying out to item 5 and scrolling reaches the end again, but page 2 is the last, so the
    // count stays 6 and nextPage stays 2.
    item(drama.recyclerView, 5);
    drama.recyclerView.scrollBy(0, 500);
    TestBackend.await(() -> drama.progressBar.getVisibility() == View.GONE);
    assertEquals(6, drama.adapter.getItemCount());
    assertEquals(2, drama.nextPage);
  }

  @Test
  public void theSearchListsTheShowsFoundOrSaysNoneWasFound() {
    TvShowActivity module = openModule(false);
    // The search waits for the bearer token, since the module fetches it first.
    TestBackend.await(() -> module.getBeareToken() != null);
    module.searchView.setQuery("aangan", false);
    // Half a second of main-looper time lets the delayed work posted by the query run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    TestBackend.await(() -> module.searchProgress.getVisibility() == View.GONE);
    assertEquals(1, module.searchListView.getAdapter().getCount());
    // another query, typed over the first, lists its own shows alone
    module.searchView.setQuery("hasi", false);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    TestBackend.await(() -> module.searchProgress.getVisibility() == View.GONE);
    // The second query's results replace the first's instead of adding to them.
    assertEquals(1, module.searchListView.getAdapter().getCount());
    assertEquals("Hasi Khusi", ((Tvshow) module.searchListView.getAdapter().getItem(0)).getName());

    module.searchOverlay.performClick();
    module.searchView.setQuery("cricket", false);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    TestBackend.await(() -> module.searchProgress.getVisibility() == View.GONE);
    // With no match, the not-found text is shown.
    assertEquals(View.VISIBLE, module.noChannelText.getVisibility());
    assertEquals("Tvshow not found.", module.noChannelText.getText().toString());
  }

  @Test
  public void wrongCredentialsLoadNothing() {
    // the hub sends the setting's credentials; these are another client's
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvShowActivity.class)
        .putExtra("clientId", 7)
        .putExtra("secret-key", "not-the-secret")
        .putExtra("grant-type", "client_credentials");
    // The wrong credentials get no token: the progress bar hides, but no adapter is set and the
    // token stays null.
    TvShowActivity module = Robolectric.buildActivity(TvShowActivity.class, intent).setup().get();
    TestBackend.await(() -> module.progressBar.getVisibility() == View.GONE);
    assertNull(module.tvShowRecycler.getAdapter());
    assertNull(module.getBeareToken());
  }
}
