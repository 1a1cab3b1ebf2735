/*
 * Robolectric tests drive the karaoke list against a test backend that starts once per class, with
 * a customer signed in before each test. Each screen change takes the intent the current activity
 * recorded and builds the next activity from it, so extras arrive as they would on a device.
 * Loading is asynchronous, so each step polls with TestBackend.await before asserting. The failure
 * test stops the server and resumes it in a finally block before it checks that a retry loads the
 * list.
 */
package com.caltelix.movienmasti.karaokesongs.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.karaokesongs.detail.KaraokeSongsPlayingActivity;
import com.caltelix.movienmasti.karaokesongs.search.KaraokeSearchActivity;
import com.caltelix.movienmasti.karaokesongs.viewall.KaraokeSongsViewAllActivity;
import com.caltelix.movienmasti.packages.Customer;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.tvshows.TvShowTestSupport;
import com.caltelix.movienmasti.utils.LinkConfig;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The karaoke list (as the home row, the More menu and a push open it): the songs by category,
 * "view all" of a full category, and the search by name; a search that finds nothing and a list
 * that fails to load.
 */
@RunWith(RobolectricTestRunner.class)
public class KaraokeSongsTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @Before
  public void signIn() {
    // Signing in before each test makes prices depend on this customer's purchases, which the
    // view-all price check relies on.
    Customer.signIn("asha@example.com");
  }

  /**
   * setup() takes the activity through create, start and resume, but the adapter is assigned only
   * once the categories arrive, so the wait keeps callers from reading an empty list.
   */
  private static KaraokeSongsActivity openList() {
    KaraokeSongsActivity list = Robolectric.buildActivity(KaraokeSongsActivity.class).setup().get();
    TestBackend.await(() -> list.karaokeRecyclerViewAdapter != null);
    return list;
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void theSongsComeByCategoryAndAFullCategoryOpensInViewAllWhereASongPlays() {
    KaraokeSongsActivity list = openList();
    RecyclerView rows = list.karaokeRecyclerView;
    assertEquals(3, rows.getAdapter().getItemCount());
    View pop = TvShowTestSupport.item(rows, 0);
    assertEquals("Pop Hits", text(pop, R.id.karaoke_title));
    // Only the first category's view-all link is tapped below; the second category's link is
    // hidden.
    assertEquals(View.GONE, TvShowTestSupport.item(rows, 1).findViewById(R.id.karaoke_viewall).getVisibility());

    pop.findViewById(R.id.karaoke_viewall).performClick();
    // The shadow records started intents instead of launching them, and the view-all activity is
    // then built from that intent so it receives the category extras.
    Intent intent = shadowOf(list).getNextStartedActivity();
    KaraokeSongsViewAllActivity all = Robolectric.buildActivity(KaraokeSongsViewAllActivity.class, intent).setup().get();
    assertEquals("Pop Hits", ((TextView) all.findViewById(R.id.txt_name)).getText().toString());
    RecyclerView grid = all.findViewById(R.id.karaoke_list_recycler);
    assertEquals(9, grid.getAdapter().getItemCount());
    View cityNights = TvShowTestSupport.item(grid, 2);
    // for sale: asha@example.com hasn't bought it
    assertEquals("NPR 40.0", text(cityNights, R.id.purchase));

    cityNights.findViewById(R.id.karaoke_image).performClick();
    Intent play = shadowOf(all).getNextStartedActivity();
    assertEquals(KaraokeSongsPlayingActivity.class.getName(), play.getComponent().getClassName());
    assertEquals(2, play.getIntExtra("position", -1));
    ArrayList<Karaoke> songs = play.getParcelableArrayListExtra("list");
    assertEquals(9, songs.size());
    assertEquals("City Nights", songs.get(2).getName());
  }

  @Test
  public void aSearchFindsSongsByNameAndSaysSoWhenItFindsNone() {
    KaraokeSongsActivity list = openList();
    SearchView search = (SearchView) list.searchViewItem.getActionView();
    assertTrue(list.searchViewItem.isEnabled());
    // Passing true submits the query, which starts the search activity instead of filtering this
    // list.
    search.setQuery("dan", true);
    Intent intent = shadowOf(list).getNextStartedActivity();
    assertEquals("dan", intent.getStringExtra("search"));

    KaraokeSearchActivity found = TvShowTestSupport.showBeforeTheAnswers(KaraokeSearchActivity.class, intent);
    RecyclerView results = found.findViewById(R.id.recyclerview);
    // The results come from the backend after the activity is shown, so the adapter is awaited
    // before counting.
    TestBackend.await(() -> results.getAdapter() != null);
    assertEquals(2, results.getAdapter().getItemCount());
    assertEquals("Rain Dance", text(TvShowTestSupport.item(results, 0), R.id.tvTitle));

    TextView none = found.findViewById(R.id.no_karaokes_found_tv);
    // The search screen has its own search item in its options menu, so a second query runs there
    // without leaving it.
    SearchView again = (SearchView) shadowOf(found).getOptionsMenu().findItem(R.id.action_search).getActionView();
    again.setQuery("lullaby", true);
    TestBackend.await(() -> none.getVisibility() == View.VISIBLE);
    assertEquals("No karaokes found.", none.getText().toString());
    assertEquals(View.GONE, results.getVisibility());
  }

  @Test
  public void aListThatFailsToLoadOffersARetryThatLoadsIt() throws Exception {
    BackendServer server = TestBackend.start();
    // Stopping the server makes the list's first request fail with a connection error.
    server.stop();
    KaraokeSongsActivity list;
    try {
      list = Robolectric.buildActivity(KaraokeSongsActivity.class).setup().get();
      TestBackend.await(() -> list.retry_loading.getVisibility() == View.VISIBLE);
    } finally {
      server.resume();
    }
    // The retry text is the connect-error message followed directly by the try-again string, with
    // no separator.
    assertEquals(LinkConfig.ERROR_CONNECT_EXCEPTION + list.getString(R.string.try_again), list.retry_text.getText().toString());
    assertEquals(View.GONE, list.karaokeProgressBar.getVisibility());

    // The tap reloads the categories, and the new adapter hides the retry view.
    list.retry_loading.performClick();
    TestBackend.await(() -> list.karaokeRecyclerViewAdapter != null);
    assertEquals(View.GONE, list.retry_loading.getVisibility());
    assertEquals(3, list.karaokeRecyclerView.getAdapter().getItemCount());
  }
}
