package com.caltelix.movienmasti.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.recentitems.RecentnFavoriteApiInterface;
import com.caltelix.movienmasti.testsupport.AppStart;
import com.caltelix.movienmasti.testsupport.SignedIn;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home page shows the rows of the home feed and opens what each item is; a row's "view all"
 * opens its section; a signed-in user's recently played row comes from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @After
  public void closeScreens() {
    AppStart.closeAll();
  }

  /** The started app, once the home page shows the row with this title. */
  static Activity homeShowing(String rowTitle) {
    return AppStart.launch(AppStart.launcherIntent(), activity ->
        activity instanceof MainSectionActivity && row(activity, rowTitle) != null);
  }

  /** The row of the home list with this title, or null. */
  static View row(Activity hub, String title) {
    RecyclerView rows = hub.findViewById(R.id.homepage_recyclerview);
    for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
      TextView name = rows.getChildAt(i).findViewById(R.id.genre_title);
      if (name != null && name.getText().toString().equals(title)) return rows.getChildAt(i);
    }
    return null;
  }

  @Test
  public void theRowsShowAndOpenTheirItems() {
    Activity hub = homeShowing("Latest Movies");
    assertTrue(AppStart.texts(hub).containsAll(java.util.Arrays.asList("Trending Songs", "The Long Road", "River Song")));

    RecyclerView movies = row(hub, "Latest Movies").findViewById(R.id.genre_horizontal_recycler_view);
    movies.getChildAt(1).performClick();
    Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(MoviePlayingActivity.class.getName(), opened.getComponent().getClassName());

    // The movie row has more than a page: "view all" opens the movies section.
    row(hub, "Latest Movies").findViewById(R.id.genre_viewall).performClick();
    assertEquals(R.id.nav_movies, ((BottomNavigationView) hub.findViewById(R.id.bottom_navigation)).getSelectedItemId());
  }

  @Test
  public void aSignedInUsersRecentlyPlayedRowComesFromTheServer() {
    String authorization = "Bearer " + SignedIn.as("asha@example.com", "secret123").getToken();
    // The song played earlier, as the player reported it.
    ApiManager.getAdapter().create(RecentnFavoriteApiInterface.class)
        .sendRecentToServer(authorization, "track-3", "track", "Hill Song", "recent_played").blockingFirst();

    // The feed's own row shows first; the user's list from the server then fills it, with the
    // plays of earlier tests: the row is scrolled until the song shows.
    Activity hub = homeShowing("Recently Played");
    int[] next = {0};
    TestBackend.await(() -> {
      RecyclerView items = row(hub, "Recently Played").findViewById(R.id.genre_horizontal_recycler_view);
      if (AppStart.texts(items).contains("Hill Song")) return true;
      items.scrollToPosition(next[0]++ % Math.max(1, items.getAdapter().getItemCount()));
      return false;
    });
  }
}
