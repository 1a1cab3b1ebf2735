/*
 * Exercises the music home page against the test backend. Each test signs in and opens the hub's
 * music tab with an empty intent, then waits for the banner and row lists to reach their expected
 * counts. The tests cover the three banners and a row's songs, the banners' automatic scrolling
 * thread, and the view-all screen paging to its last page. They also cover a row click made
 * through the fragment's onClick, and the offline retry view. Most checks read the extras of the
 * activity a click starts.
 */
package com.caltelix.movienmasti.audio.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.audio.artist.ArtistDetailActivity;
import com.caltelix.movienmasti.audio.entity.AudioData;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.musichomefragment.MusicHomeFragment;
import com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity.AudioPlayerActivity;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.audio.viewall.AudioViewAllActivity;
import com.caltelix.movienmasti.testsupport.TestBackend;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1: the music home. The hub's music tab opens on MusicHomeFragment, which shows the banners
 * and the rows of audios/home; a banner or an item opens its player, album or artist, and a row's
 * "view all" opens AudioViewAllActivity, which loads the rest of the row a page at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicHomeTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @Before
  public void freshSingletons() {
    MusicTab.freshSingletons();
  }

  @After
  public void closeScreens() {
    MusicTab.closeAll();
  }

  /**
   * Returns the root view of the hub's MusicHomeFragment page, where the banner and row lists are
   * found.
   */
  private static View home(MainSectionActivity hub) {
    return MusicTab.page(hub, MusicHomeFragment.class).getView();
  }

  @Test
  public void theBannersAndRowsOpenTheirPlayersAlbumsAndArtists() {
    MusicSession.signIn("asha@example.com", false);
    MainSectionActivity hub = MusicTab.open(new Intent());
    View home = home(hub);
    // The home is expected to show three banners and three rows before anything is tapped.
    RecyclerView banners = MusicSession.list(home, R.id.recycler_slider, 3);
    RecyclerView rows = MusicSession.list(home, R.id.recycler_view, 3);

    // The banners are expected to be a song, an album and an artist in that order, so each click
    // starts a different screen.
    MusicSession.row(banners, 0).performClick();
    Intent song = MusicSession.started(hub, SingleSongPlayerActivity.class);
    ArrayList<Item> played = song.getParcelableArrayListExtra("data");
    // A banner song is played alone: the data list holds just that one item.
    assertEquals(1, played.size());
    assertEquals("resham-firiri", played.get(0).getSlug());
    MusicSession.row(banners, 1).performClick();
    Intent album = MusicSession.started(hub, AudioPlayerActivity.class);
    assertEquals("folk-hits", album.getStringExtra("slug"));
    // The album player receives the album's slug and its song count, 3.
    assertEquals(3, album.getIntExtra("count", 0));
    MusicSession.row(banners, 2).performClick();
    assertEquals("folk-ensemble", MusicSession.started(hub, ArtistDetailActivity.class)
        .<Item>getParcelableExtra("data").getSlug());

    View topSongs = MusicSession.row(rows, 0);
    assertEquals("Top Songs", ((TextView) topSongs.findViewById(R.id.genre_title)).getText().toString());
    // The row's inner horizontal list is laid out explicitly before one of its rows is taken.
    RecyclerView songs = MusicSession.layOut(topSongs.findViewById(R.id.genre_horizontal_recycler_view));
    MusicSession.row(songs, 1).performClick();
    song = MusicSession.started(hub, SingleSongPlayerActivity.class);
    // Tapping the second song passes position 1, the row title as category, and totalPage 2, the
    // row's page count on the backend, which the view-all test pages through.
    assertEquals(1, song.getIntExtra("position", -1));
    assertEquals("Top Songs", song.getStringExtra("category"));
    assertEquals(2, song.getIntExtra("totalPage", 0));
  }

  @Test
  public void theBannersScrollThemselvesOnTheMainThread() {
    MusicSession.signIn("asha@example.com", false);
    MainSectionActivity hub = MusicTab.open(new Intent());
    RecyclerView banners = MusicSession.list(home(hub), R.id.recycler_slider, 3);
    // A CopyOnWriteArrayList is used because the scroll call may be recorded on another thread
    // while the test thread polls it.
    List<Thread> scrolledOn = new CopyOnWriteArrayList<>();
    // Swaps in a layout manager that records the thread of every smooth scroll request and then
    // scrolls as usual.
    banners.setLayoutManager(new LinearLayoutManager(hub, LinearLayoutManager.HORIZONTAL, false) {
      @Override
      public void smoothScrollToPosition(RecyclerView list, RecyclerView.State state, int position) {
        scrolledOn.add(Thread.currentThread());
        super.smoothScrollToPosition(list, state, position);
      }
    });

    // Waits for the first automatic banner scroll, then asserts that it was requested on the main
    // looper's thread.
    TestBackend.await(() -> !scrolledOn.isEmpty());
    assertEquals(Looper.getMainLooper().getThread(), scrolledOn.get(0));
  }

  @Test
  public void viewAllLoadsTheRowToItsLastPage() {
    MusicSession.signIn("asha@example.com", false);
    MainSectionActivity hub = MusicTab.open(new Intent());
    RecyclerView rows = MusicSession.list(home(hub), R.id.recycler_view, 3);

    MusicSession.row(rows, 0).findViewById(R.id.genre_viewall).performClick();
    // The view-all screen is built from the intent the row's "view all" click started.
    AudioViewAllActivity viewAll = MusicTab.show(AudioViewAllActivity.class,
        MusicSession.started(hub, AudioViewAllActivity.class));
    assertEquals("Top Songs", ((TextView) viewAll.findViewById(R.id.title_name)).getText().toString());
    // The first page's three songs fill less than a screen, so the list's first layout asks for
    // the second (and last) page.
    MusicSession.layOut(viewAll.findViewById(R.id.list_view));
    // After the second page arrives the grid holds four songs: the first page's three plus the
    // last page's one at index 3.
    RecyclerView grid = MusicSession.list(viewAll.getWindow().getDecorView(), R.id.list_view, 4);
    assertEquals("Sunkeshari", ((TextView) MusicSession.row(grid, 3).findViewById(R.id.album_name)).getText().toString());
    // The last page has no next page: the list laid out again (which is when it asks for the
    // next page, showing its progress) asks for nothing more.
    MusicSession.layOut(grid);
    // The progress stays hidden and the count stays at four, showing that no further page was
    // requested.
    assertEquals(View.GONE, viewAll.findViewById(R.id.list_progress).getVisibility());
    assertEquals(4, grid.getAdapter().getItemCount());

    MusicSession.row(grid, 3).performClick();
    Intent song = MusicSession.started(viewAll, SingleSongPlayerActivity.class);
    // Tapping the fourth song passes its position, 3, together with all four loaded songs.
    assertEquals(3, song.getIntExtra("position", -1));
    assertEquals(4, song.<Item>getParcelableArrayListExtra("data").size());
  }

  @Test
  public void aSongTappedInARowWithAnAlbumPlaysAloneAndLeavesTheRowWhole() {
    MusicSession.signIn("asha@example.com", false);
    MainSectionActivity hub = MusicTab.open(new Intent());
    MusicHomeFragment page = MusicTab.page(hub, MusicHomeFragment.class);
    MusicSession.list(page.getView(), R.id.recycler_view, 3);
    // A row built by the test has an album with count 3 at index 0 and a track at index 1.
    AudioData row = new AudioData();
    row.setItems(Arrays.asList(item("album", "folk-hits", 3), item("track", "resham-firiri", 0)));

    // The fragment's onClick is called directly with the row, the tapped index 1 and the category
    // "Folk".
    page.onClick(row, 1, "Folk");
    ArrayList<Item> played = MusicSession.started(hub, SingleSongPlayerActivity.class).getParcelableArrayListExtra("data");
    assertEquals("resham-firiri", played.get(0).getSlug());
    assertEquals(1, played.size());
    // The player gets only the track, and the row passed in still has both items, so building the
    // play list left it unchanged.
    assertEquals(2, row.getItems().size());
  }

  /**
   * Builds an Item with only type, slug and count set, enough for the row click test.
   */
  private static Item item(String type, String slug, int count) {
    Item item = new Item();
    item.setType(type);
    item.setSlug(slug);
    item.setCount(count);
    return item;
  }

  @Test
  public void offlineWithNothingKeptItOffersToRetry() {
    MusicSession.signIn("asha@example.com", false);
    ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network makes ConnectivityManager report no connection before the hub opens.
    shadowOf(network).setActiveNetworkInfo(null);
    MainSectionActivity hub = MusicTab.open(new Intent());
    View home = home(hub);
    View retry = home.findViewById(R.id.retry_loading);
    assertEquals(View.VISIBLE, retry.getVisibility());
    assertEquals("No Internet Connection!\nPlease try again.",
        ((TextView) home.findViewById(R.id.retry_text)).getText().toString());

    // A connected Wi-Fi network is restored before retrying; the retry then loads the three rows
    // and hides the retry view.
    shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
        android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
        android.net.NetworkInfo.State.CONNECTED));
    retry.performClick();
    MusicSession.list(home, R.id.recycler_view, 3);
    assertEquals(View.GONE, retry.getVisibility());
  }
}
