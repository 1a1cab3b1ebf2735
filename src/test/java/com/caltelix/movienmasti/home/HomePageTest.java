package com.caltelix.movienmasti.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.entity.home.HomeNewData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.livetv.LiveTvSession;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.recentitems.RecentnFavoriteApiInterface;
import com.caltelix.movienmasti.testsupport.AppStart;
import com.caltelix.movienmasti.testsupport.Hub;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.SignedIn;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import io.realm.Realm;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page shows the rows of the home feed, whose items open screens that show or play them
 * (a movie, a song, an album, a karaoke song streamed or on YouTube); a row's "view all" opens its
 * section; a signed-in user's recently played row comes from the server.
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
    MusicSession.stopPlaying();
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

  /** The row of the home list with this title, scrolled to. */
  private static View homeRow(Activity hub, String title) {
    return Hub.homeRow((MainSectionActivity) hub, row -> {
      TextView name = row.findViewById(R.id.genre_title);
      return name != null && name.getText().toString().equals(title);
    });
  }

  /** The screen that a tap on the item showing this text, in the row with this title, opens. */
  private static Activity open(Activity hub, String rowTitle, String item) {
    LiveTvSession.tap(homeRow(hub, rowTitle), item);
    return AppStart.follow(hub);
  }

  @Test
  public void theRowsShowAndOpenTheirItems() {
    MusicSession.mediaPlays();
    SignedIn.as("asha@example.com", "secret123");
    Activity hub = homeShowing("Latest Movies");
    assertTrue(AppStart.texts(hub).containsAll(java.util.Arrays.asList("Trending Songs", "The Long Road", "River Song")));

    Activity movie = open(hub, "Latest Movies", "Mountain Echo");
    TestBackend.await(() -> "Mountain Echo".contentEquals(((TextView) movie.findViewById(R.id.movie_title)).getText()));
    open(hub, "Trending Songs", "Sano Sano Kura");
    MusicSession.awaitPlaying("sano-sano-kura");
    Activity album = open(hub, "New Albums", "Folk Hits");
    assertTrue(AppStart.texts(MusicSession.list(album.getWindow().getDecorView(), R.id.recycler_view, 3)).contains("Pahadi Hawa"));
    Activity karaoke = open(hub, "Karaoke", "Sing Along");
    Screens.awaitSampleStream(karaoke);
    Activity youtube = open(hub, "Karaoke", "Old Classics");
    TestBackend.await(() -> youtube.findViewById(R.id.fragment_youtube).getVisibility() == View.VISIBLE);

    // The movie row has more than a page: "view all" opens the movies section.
    homeRow(hub, "Latest Movies").findViewById(R.id.genre_viewall).performClick();
    assertEquals(R.id.nav_movies, ((BottomNavigationView) hub.findViewById(R.id.bottom_navigation)).getSelectedItemId());
  }

  @Test
  public void swipingTheBannerKeepsOneAutoScrollTimer() throws InterruptedException {
    RecyclerView banner = homeShowing("Latest Movies").findViewById(R.id.home_banner);
    long before = timerThreads();
    long now = SystemClock.uptimeMillis();
    for (int i = 0; i < 5; i++) {
      banner.dispatchTouchEvent(MotionEvent.obtain(now, now + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100 - 10 * i, 50, 0));
    }
    // a cancelled timer's thread ends at once
    Thread.sleep(500);
    assertTrue(timerThreads() <= before);
  }

  @Test
  public void newNotificationsShowOnTheBellThatShowedNone() {
    UserData user = SignedIn.as("asha@example.com", "secret123");
    // none were new when the app last ran
    user.setNotificationCount(0);
    RealmCreateOrUpdate.addUserDataInfo(user, Realm.getDefaultInstance());
    TextView badge = homeShowing("Latest Movies").findViewById(R.id.number_notification);
    AppStart.runStartedServices();
    TestBackend.await(() -> "5".contentEquals(badge.getText()));
    assertEquals(View.VISIBLE, badge.getVisibility());
  }

  @Test
  public void aFeedWithoutABannerShowsItsRows() {
    // the feed cached at an earlier start, when the server featured no banner
    HomeNewData feed = new Gson().fromJson("{'data': [{'name': 'Latest Movies', 'slug': 'movies-latest', 'total_items': 1,"
        + " 'total_page': 1, 'items': [{'id': 1, 'title': 'The Long Road', 'type': 'movie', 'is_purchase': 'free'}]}]}", HomeNewData.class);
    Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(feed));
    assertTrue(AppStart.texts(homeShowing("Latest Movies")).contains("The Long Road"));
  }

  /** The live threads of java.util.Timer objects. */
  private static long timerThreads() {
    return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
  }

  @Test
  public void aSignedInUsersRecentlyPlayedRowComesFromTheServer() {
    String authorization = "Bearer " + SignedIn.as("asha@example.com", "secret123").getToken();
    // The song played earlier, as the player reported it.
    ApiManager.getAdapter().create(RecentnFavoriteApiInterface.class)
        .sendRecentToServer(authorization, "pahadi-hawa", "track", "Pahadi Hawa", "recent_played").blockingFirst();

    // The feed's own row shows first; the user's list from the server then fills it, with the
    // plays of earlier tests: the row is scrolled until the song shows.
    Activity hub = homeShowing("Recently Played");
    int[] next = {0};
    TestBackend.await(() -> {
      RecyclerView items = row(hub, "Recently Played").findViewById(R.id.genre_horizontal_recycler_view);
      if (AppStart.texts(items).contains("Pahadi Hawa")) return true;
      items.scrollToPosition(next[0]++ % Math.max(1, items.getAdapter().getItemCount()));
      return false;
    });
  }
}
