/*
 * Exercises the movies tab against the test backend, as a guest set up before each test or as a
 * signed-in user. Rows and items are located by their text with find, views are reached through
 * getParent from the found text, and asynchronous loads are waited on with TestBackend.await. Two
 * tests stop the server around one request and resume it in a finally block. They then check the
 * error snackbar and what the screen does once the server answers again.
 */
package com.caltelix.movienmasti.movie;

import static com.caltelix.movienmasti.livetv.LiveTvSession.find;
import static com.caltelix.movienmasti.movie.MovieScreens.next;
import static com.caltelix.movienmasti.movie.MovieScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import android.widget.CheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.movie.search.MovieSearchActivity;
import com.caltelix.movienmasti.movie.viewall.MovieSortViewAllActivity;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.testsupport.AppStart;
import com.caltelix.movienmasti.testsupport.Hub;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import io.realm.Realm;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The movies tab: its sections and categories, a sort by category, "view all" a page at a time,
 * and search.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieBrowseTest {
  /**
   * Kept so that tests can stop and resume the backend around a single request.
   */
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  @Before
  public void guest() {
    // Each test starts as a guest; the notification test replaces this with a signed-in user.
    MovieScreens.asGuest();
  }

  @Test
  public void aGuestBrowsesSortsAndViewsAllOfACategory() {
    MainSectionActivity hub = MovieScreens.openMoviesTab();
    RecyclerView rows = hub.findViewById(R.id.movie_recycler_view);
    // The section name is passed as the assertion message, so a failure names the missing section.
    for (String section : new String[] {"Premium Movies", "Recently Added", "Trending", "Featured", "Comedy"}) {
      assertNotNull(section, find(rows, section));
    }
    assertNotNull(find(rows, "City Lights"));

    // sort by category: the panel lists the categories; Comedy is chosen
    hub.findViewById(R.id.category_sort).performClick();
    RecyclerView panel = hub.findViewById(R.id.movie_sort_recycler_view);
    TestBackend.await(() -> find(panel, "Comedy") != null);
    ((View) find(panel, "Comedy").getParent()).findViewById(R.id.sortCheck).performClick();
    hub.findViewById(R.id.ok_button).performClick();
    // The sorted screen may start after a delay, so the test polls until an activity has been
    // started before next takes it.
    TestBackend.await(() -> org.robolectric.Shadows.shadowOf(hub).peekNextStartedActivity() != null);
    MovieSortViewAllActivity sorted = next(hub, MovieSortViewAllActivity.class);
    RecyclerView comedies = sorted.findViewById(R.id.movie_list_recycler);
    // The adapter may not be set yet when the screen opens, hence the null check; two items is the
    // full Comedy result.
    TestBackend.await(() -> comedies.getAdapter() != null && comedies.getAdapter().getItemCount() == 2);
    assertNotNull(find(comedies, "Festival Night"));

    // "view all" of Drama: its first page, then the next one as the list reaches its end
    View dramaRow = (View) find(rows, "Drama").getParent().getParent();
    dramaRow.findViewById(R.id.viewall).performClick();
    MovieSortViewAllActivity drama = next(hub, MovieSortViewAllActivity.class);
    RecyclerView dramas = drama.findViewById(R.id.movie_list_recycler);
    // The first page brings the list to five items. Scrolling to the last one, index 4, makes the
    // list ask for the next page, which holds Rice Fields.
    TestBackend.await(() -> dramas.getAdapter().getItemCount() == 5);
    dramas.scrollToPosition(4);
    TestBackend.await(() -> find(dramas, "Rice Fields") != null);
  }

  @Test
  public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
    MainSectionActivity hub = MovieScreens.openMoviesTab();
    View dramaRow = (View) find(hub.findViewById(R.id.movie_recycler_view), "Drama").getParent().getParent();
    MovieSortViewAllActivity drama;
    // The server is stopped before the click, so the view-all screen's page request fails. resume
    // sits in finally so that a failed assertion cannot leave the backend down for later tests.
    server.stop();
    try {
      dramaRow.findViewById(R.id.viewall).performClick();
      drama = next(hub, MovieSortViewAllActivity.class);
      Screens.assertSnackbar(LinkConfig.ERROR_CONNECT_EXCEPTION, drama.findViewById(R.id.movie_list_recycler));
    } finally {
      server.resume();
    }
    RecyclerView dramas = drama.findViewById(R.id.movie_list_recycler);
    // With its request failed, the list still shows three items, the same count the Drama row
    // holds on the tab in the next test.
    assertEquals(3, dramas.getAdapter().getItemCount());

    // back on line, the list asks for its next page again as the user scrolls
    dramas.scrollToPosition(2);
    TestBackend.await(() -> dramas.getAdapter().getItemCount() == 5);
  }

  @Test
  public void aSectionScrolledAfterTheRowsAreRedrawnLoadsNoOtherSectionsPage() {
    MainSectionActivity hub = MovieScreens.openMoviesTab();
    RecyclerView rows = hub.findViewById(R.id.movie_recycler_view);
    // a page loaded in Trending's "view all" redraws the tab's rows
    ((View) find(rows, "Trending").getParent().getParent()).findViewById(R.id.viewall).performClick();
    RecyclerView trending = next(hub, MovieSortViewAllActivity.class).findViewById(R.id.movie_list_recycler);
    // Four items in Trending's list means a page there has loaded.
    TestBackend.await(() -> trending.getAdapter() != null && trending.getAdapter().getItemCount() == 4);

    RecyclerView recents = ((View) find(rows, "Recently Added").getParent().getParent())
        .findViewById(R.id.horizontal_recycler_view);
    // Scrolling Recently Added toward its end makes it load more, so its count grows past three.
    recents.smoothScrollToPosition(2);
    TestBackend.await(() -> recents.getAdapter().getItemCount() > 3);
    TestBackend.settle();
    View dramaRow = (View) find(rows, "Drama").getParent().getParent();
    // Drama still holds three items, so the Recently Added page was added to no other row.
    assertEquals(3, ((RecyclerView) dramaRow.findViewById(R.id.horizontal_recycler_view)).getAdapter().getItemCount());
  }

  @Test
  public void aSortThatFailsStopsItsSpinnerAndSaysWhy() throws Exception {
    MainSectionActivity hub = MovieScreens.openMoviesTab();
    View dramaRow = (View) find(hub.findViewById(R.id.movie_recycler_view), "Drama").getParent().getParent();
    dramaRow.findViewById(R.id.viewall).performClick();
    MovieSortViewAllActivity drama = next(hub, MovieSortViewAllActivity.class);
    drama.findViewById(R.id.category_sort).performClick();
    RecyclerView panel = drama.findViewById(R.id.movie_sort_recycler_view);
    TestBackend.await(() -> find(panel, "Comedy") != null);
    ((View) find(panel, "Comedy").getParent()).findViewById(R.id.sortCheck).performClick();

    // Only the sort request runs while the server is down, because the category panel was filled
    // before it was stopped.
    server.stop();
    try {
      drama.findViewById(R.id.ok_button).performClick();
      Screens.assertSnackbar(LinkConfig.ERROR_CONNECT_EXCEPTION, panel);
    } finally {
      server.resume();
    }
    // The progress view is GONE, so the failed sort did not leave the spinner running.
    assertEquals(View.GONE, drama.findViewById(R.id.movie_view_progress).getVisibility());
  }

  @Test
  public void newNotificationsShowOnTheBellThatShowedNone() {
    UserData user = MovieScreens.asUser("asha@example.com", "secret123");
    // none were new when the app last ran
    user.setNotificationCount(0);
    // The user is written with a zero count before the tab opens, which sets up the case where the
    // bell showed nothing.
    RealmCreateOrUpdate.addUserDataInfo(user, Realm.getDefaultInstance());
    TextView badge = Hub.section(MovieScreens.openMoviesTab()).getView().findViewById(R.id.number_notification);
    // runStartedServices runs the services that the app started, and the badge is then polled
    // until it reads 5.
    AppStart.runStartedServices();
    // contentEquals compares directly with the CharSequence that getText returns, without
    // converting it.
    TestBackend.await(() -> "5".contentEquals(badge.getText()));
    assertEquals(View.VISIBLE, badge.getVisibility());
  }

  @Test
  public void aSearchShowsTheMoviesFoundOrSaysThatNoneIs() {
    MainSectionActivity hub = MovieScreens.openMoviesTab();
    SearchView search = hub.findViewById(R.id.home_search_view);

    // setQuery with submit set to true opens a search screen for the query.
    search.setQuery("first", true);
    MovieSearchActivity found = next(hub, MovieSearchActivity.class);
    RecyclerView results = found.findViewById(R.id.recyclerview);
    TestBackend.await(() -> find(results, "First Rain") != null);
    assertEquals(1, results.getAdapter().getItemCount());

    search.setQuery("no such film", true);
    // A second submit from the same hub opens a new search screen, which next takes.
    MovieSearchActivity none = next(hub, MovieSearchActivity.class);
    TestBackend.await(() -> none.findViewById(R.id.no_movies_found_tv).getVisibility() == View.VISIBLE);
    // When nothing is found, the results list is hidden and the no-movies text is shown in its
    // place.
    assertEquals(View.GONE, none.findViewById(R.id.recyclerview).getVisibility());
  }
}
