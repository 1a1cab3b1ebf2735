/*
 * Opens the search screen from the home page's search field and drives HomeSearchActivity with
 * queries against the test backend. searchScreen focuses the field and follows the screen that the
 * focus starts. kind finds a result block by its type label among the rows on screen. After each
 * query, one second of main-looper time passes, the pause after typing that the screen waits for
 * before it searches. closeScreens shuts every screen after each test.
 */
package com.caltelix.movienmasti.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.testsupport.AppStart;
import com.caltelix.movienmasti.testsupport.TestBackend;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Search across the app from the home page's search field: results come by kind; a kind with
 * more than a page opens its view-all, which loads the next page as the user scrolls.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @After
  public void closeScreens() {
    AppStart.closeAll();
  }

  private static Activity searchScreen() {
    Activity hub = HomePageTest.homeShowing("Latest Movies");
    SearchView field = hub.findViewById(R.id.home_search_view);
    // Focusing the text field is enough to start the search screen, with nothing typed; follow
    // returns the activity the hub started.
    field.findViewById(androidx.appcompat.R.id.search_src_text).requestFocus();
    Activity search = AppStart.follow(hub);
    assertTrue(search instanceof HomeSearchActivity);
    return search;
  }

  /**
   * Only the RecyclerView's attached children are scanned, so a kind scrolled out of view gives
   * null, as does a kind with no results.
   */
  private static View kind(Activity search, String name) {
    RecyclerView kinds = search.findViewById(R.id.search_recycler);
    for (int i = 0; i < kinds.getChildCount(); i++) {
      TextView type = kinds.getChildAt(i).findViewById(R.id.item_type);
      if (type.getText().toString().equals(name)) return kinds.getChildAt(i);
    }
    return null;
  }

  @Test
  public void searchFindsEachKindAndAKindsViewAllPages() {
    Activity search = searchScreen();
    ((SearchView) search.findViewById(R.id.search_view)).setQuery("i", false);
    // The search runs once the user stops typing for a second.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    TestBackend.await(() -> kind(search, "Latest Movies") != null);
    assertTrue(AppStart.texts(search).contains("Mountain Echo"));

    // 7 movies match, more than a page of 6.
    TextView all = kind(search, "Latest Movies").findViewById(R.id.more);
    // The link's label joins "all" with the kind's name.
    assertEquals("all Latest Movies", all.getText().toString());
    all.performClick();
    // The view-all screen is started by the search screen, so it is followed from there rather
    // than from the hub.
    Activity viewAll = AppStart.follow(search);
    assertTrue(viewAll instanceof HomeViewAllActivity);
    // It came with the first 6; the 7th is the next page's, loaded as the grid's end shows.
    RecyclerView grid = viewAll.findViewById(R.id.list_view);
    // A count of 7 means the next page's single movie was added to the first 6 that the screen
    // came with.
    TestBackend.await(() -> grid.getAdapter().getItemCount() == 7);
  }

  @Test
  public void textClearedBeforeTheSearchRunsSearchesNothing() {
    Activity search = searchScreen();
    SearchView field = search.findViewById(R.id.search_view);
    // Clearing the text inside the one-second window must cancel the pending search: afterwards
    // the progress view is GONE and no movie is listed.
    field.setQuery("i", false);
    field.setQuery("", false);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    TestBackend.settle();
    assertEquals(View.GONE, search.findViewById(R.id.search_progress).getVisibility());
    assertFalse(AppStart.texts(search).contains("Mountain Echo"));
  }

  @Test
  public void aSearchThatFindsNothingSaysSo() {
    Activity search = searchScreen();
    ((SearchView) search.findViewById(R.id.search_view)).setQuery("zzz", false);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // "zzz" matches no title, so the wait ends only when the no-results view shows.
    TestBackend.await(() -> search.findViewById(R.id.no_results).getVisibility() == View.VISIBLE);
  }
}
