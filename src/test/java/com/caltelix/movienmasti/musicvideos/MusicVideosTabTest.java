/*
 * Drives the music videos tab in Robolectric against the test backend. The backend starts once per
 * class, and a login runs before each test. Tests open the tab, read its rows, tap "view all" or
 * the search, and then build the next screen from the intent the tap started. Paging is driven by
 * synthetic finger swipes, with a wait for new items after each swipe. Intents are passed through
 * a parcel first, so the screens under test get copies of the extras, as they would from the
 * system.
 */
package com.caltelix.movienmasti.musicvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.musicvideos.list.MusicVideosFragment;
import com.caltelix.movienmasti.musicvideos.playlist.MusicVideoPlaylistActivity;
import com.caltelix.movienmasti.musicvideos.search.MusicVideoSearchActivity;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.testsupport.AppStart;
import com.caltelix.movienmasti.testsupport.TestBackend;
import io.realm.Realm;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The music videos tab: its rows from the server, "view all" a page at a time up to the last
 * page, all the playlists, one playlist, and the search, which may find nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicVideosTabTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @Before
  public void logIn() {
    MusicVideoSession.logIn("asha@example.com", "secret123");
  }

  /**
   * Only usable after the tab's view exists, so tests call it on a fragment returned by openTab.
   */
  private static RecyclerView rows(MusicVideosFragment tab) {
    return tab.getView().findViewById(R.id.musicRecycler);
  }

  private static String rowTitle(MusicVideosFragment tab, int row) {
    // findViewByPosition returns only rows that are laid out, so a row off screen gives null and
    // the next line throws.
    View rowView = rows(tab).getLayoutManager().findViewByPosition(row);
    return ((TextView) rowView.findViewById(R.id.txt_title)).getText().toString();
  }

  /** "View all" of a row opens its screen with the row's first page. */
  private static Intent viewAll(MusicVideosFragment tab, int row) {
    rows(tab).getLayoutManager().findViewByPosition(row).findViewById(R.id.txt_view_all).performClick();
    // The started intent is taken from the tab's activity and passed through delivered, so the
    // screen built from it sees parcelled extras.
    return delivered(shadowOf(tab.getActivity()).getNextStartedActivity());
  }

  /** A swipe up on the grid, as a finger makes it. */
  private static void swipeUp(RecyclerView grid) {
    // Idling first lets pending layout and posted work finish, so the gesture starts on a settled
    // grid.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    long now = android.os.SystemClock.uptimeMillis();
    // All three events share the same down time; the finger goes from y=400 to y=100, a 300-pixel
    // upward drag over 100 ms, which scrolls the grid toward its end.
    grid.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
    grid.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 100, 100, 0));
    grid.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
  }

  /** Swipes the grid until the pages it asks for hold the expected number of items. */
  private static void scrollForMore(RecyclerView grid, int expected) {
    // The loop stops when the count reaches the expected value or after 5 swipes, so a grid that
    // stops paging ends the loop and the assert below fails. For example, from 3 items toward 8,
    // each swipe must raise the count before the next one.
    for (int swipes = 0; grid.getAdapter().getItemCount() < expected && swipes < 5; swipes++) {
      int before = grid.getAdapter().getItemCount();
      swipeUp(grid);
      // before is copied into a fresh local each pass, so the lambda compares against the count
      // taken just before that swipe.
      TestBackend.await(() -> grid.getAdapter().getItemCount() > before);
    }
    assertEquals(expected, grid.getAdapter().getItemCount());
  }

  /** The intent as the system hands it over: its extras are copies (parcelled), not the sender's. */
  private static Intent delivered(Intent intent) {
    // Writing, rewinding and reading builds a new Intent whose extras are unmarshalled copies of
    // the original ones.
    android.os.Parcel parcel = android.os.Parcel.obtain();
    intent.writeToParcel(parcel, 0);
    // Without the rewind, createFromParcel would start reading at the end of the written data.
    parcel.setDataPosition(0);
    Intent copy = Intent.CREATOR.createFromParcel(parcel);
    // The parcel goes back to the pool once the copy is made, and the copy does not depend on it.
    parcel.recycle();
    return copy;
  }

  @Test
  public void theRowsAndViewAllPageByPageToTheLastPage() {
    MusicVideosFragment tab = MusicVideoSession.openTab();
    // The server gives three rows: row 0 is the latest videos, and row 2 is the playlists.
    assertEquals(3, rows(tab).getAdapter().getItemCount());
    assertEquals("Latest Music Videos", rowTitle(tab, 0));
    assertEquals("Music Video Playlists", rowTitle(tab, 2));

    Intent intent = viewAll(tab, 0);
    assertEquals(MusicVideoAllActivity.class.getName(), intent.getComponent().getClassName());
    // The "view all" screen is built from the delivered intent and starts with the row's first
    // page of 3 items.
    MusicVideoAllActivity viewAll = Robolectric.buildActivity(MusicVideoAllActivity.class, intent).setup().get();
    assertEquals("Latest Music Videos", viewAll.nameTextView.getText().toString());
    assertEquals(3, viewAll.viewAllListView.getAdapter().getItemCount());

    // Paging has to grow the grid from 3 to 8 items, which the pagination then reports as the last
    // page.
    scrollForMore(viewAll.viewAllListView, 8);
    // the last page has no next page: scrolling asks for nothing more
    assertNull(viewAll.musicVideoPagination.getNextPageUrl());
    // With no next page URL, a further swipe must neither show the progress bar nor add items.
    swipeUp(viewAll.viewAllListView);
    // Idling runs whatever the swipe posted, so the checks below see its effect.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(View.GONE, viewAll.music_video_list_progress.getVisibility());
    assertEquals(8, viewAll.viewAllListView.getAdapter().getItemCount());
  }

  @Test
  public void newNotificationsShowOnTheBellThatShowedNone() {
    // none were new when the app last ran
    UserData user = RealmRead.findUser(Realm.getDefaultInstance());
    // The stored count is set to 0 and written back before the tab opens, so the badge starts from
    // "none new".
    user.setNotificationCount(0);
    RealmCreateOrUpdate.addUserDataInfo(user, Realm.getDefaultInstance());
    // The badge is looked up before the services run, so the wait below sees it change.
    TextView badge = MusicVideoSession.openTab().getView().findViewById(R.id.number_notification);
    AppStart.runStartedServices();
    // contentEquals compares with the CharSequence that getText returns, without converting it to
    // a String first.
    TestBackend.await(() -> "5".contentEquals(badge.getText()));
    assertEquals(View.VISIBLE, badge.getVisibility());
  }

  @Test
  public void allThePlaylistsAndOnePlaylist() {
    MusicVideosFragment tab = MusicVideoSession.openTab();
    // "View all" on row 2 opens the playlists screen, not the one row 0 opens.
    Intent intent = viewAll(tab, 2);
    assertEquals(MusicVideoPlaylistAllActivity.class.getName(), intent.getComponent().getClassName());
    MusicVideoPlaylistAllActivity playlists =
        Robolectric.buildActivity(MusicVideoPlaylistAllActivity.class, intent).setup().get();
    assertEquals(3, playlists.viewAllListView.getAdapter().getItemCount());
    // Paging takes the playlist list from 3 to 4 entries.
    scrollForMore(playlists.viewAllListView, 4);

    // The single playlist screen is built directly, with the extras "name" and "view_all_url" that
    // it reads.
    MusicVideoPlaylistActivity playlist =
        Robolectric.buildActivity(
                MusicVideoPlaylistActivity.class,
                new Intent()
                    .putExtra("name", "Evening Mix")
                    .putExtra("view_all_url", TestBackend.start().url() + "api/v1/music-videos/playlist/1"))
            .setup()
            .get();
    RecyclerView videos = playlist.findViewById(R.id.list_view);
    TestBackend.await(() -> videos.getAdapter() != null);
    assertEquals(3, videos.getAdapter().getItemCount());
  }

  @Test
  public void anEmptyPlaylistSaysSo() {
    // Playlist 4 on the test server has no videos, so the screen shows its retry text with the
    // empty message.
    MusicVideoPlaylistActivity playlist =
        Robolectric.buildActivity(
                MusicVideoPlaylistActivity.class,
                new Intent()
                    .putExtra("name", "Coming Soon")
                    .putExtra("view_all_url", TestBackend.start().url() + "api/v1/music-videos/playlist/4"))
            .setup()
            .get();
    TextView message = playlist.findViewById(R.id.retry_text);
    TestBackend.await(() -> message.getVisibility() == View.VISIBLE);
    assertEquals("There are no videos in this playlist.", message.getText().toString());
  }

  @Test
  public void aSearchFromTheTabFindsTheVideosByTitleOrSaysThatNoneIs() {
    MusicVideosFragment tab = MusicVideoSession.openTab();
    ((androidx.appcompat.widget.SearchView) tab.getView().findViewById(R.id.home_search_view)).setQuery("song", true);
    // Submitting the query starts the search screen, and the query travels in the "search" extra.
    Intent intent = delivered(shadowOf(tab.getActivity()).getNextStartedActivity());
    assertEquals(MusicVideoSearchActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("song", intent.getStringExtra("search"));

    MusicVideoSearchActivity search = Robolectric.buildActivity(MusicVideoSearchActivity.class, intent).setup().get();
    RecyclerView found = search.findViewById(R.id.recyclerview);
    TestBackend.await(() -> found.getAdapter() != null);
    assertEquals(1, found.getAdapter().getItemCount());
    // With one result, the "nothing found" text must not be visible.
    assertTrue(search.findViewById(R.id.no_musicVideos_found_tv).getVisibility() != View.VISIBLE);

    ((androidx.appcompat.widget.SearchView) tab.getView().findViewById(R.id.home_search_view)).setQuery("no such video", true);
    // A second query from the same tab starts another search screen, built from the next started
    // intent.
    MusicVideoSearchActivity none = Robolectric.buildActivity(MusicVideoSearchActivity.class,
        delivered(shadowOf(tab.getActivity()).getNextStartedActivity())).setup().get();
    TextView nothing = none.findViewById(R.id.no_musicVideos_found_tv);
    TestBackend.await(() -> nothing.getVisibility() == View.VISIBLE);
    // The empty result shows the text instead of an empty list.
    assertEquals("No music videos found.", nothing.getText().toString());
  }
}
