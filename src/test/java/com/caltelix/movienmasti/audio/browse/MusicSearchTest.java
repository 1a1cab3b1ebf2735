/*
 * Tests the music search screen against the test backend. The type helper sets the SearchView's
 * text, advances half a second for the delayed search, and waits for the progress view to hide.
 * Recent queries are read straight from Realm. The tests cover opening each kind of result and
 * paging the all-tracks screen. They also cover a query with no results and an emptied box,
 * filtering by kind after tapping a recent search, and re-running and deleting recent searches.
 */
package com.caltelix.movienmasti.audio.browse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.audio.composer.ComposerDetailActivity;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.searchdata.SearchData;
import com.caltelix.movienmasti.audio.musichomefragment.MusicHomeFragment;
import com.caltelix.movienmasti.audio.search.AudioSearchActivity;
import com.caltelix.movienmasti.audio.search.AudioSearchViewAllActivity;
import com.caltelix.movienmasti.audio.search.RecentSearchData;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.testsupport.TestBackend;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 3: music search. The music tab's search box opens AudioSearchActivity, which searches
 * audios/search as the user types (half a second after the last key), keeps each search in Realm
 * as a recent one, and opens a kind's "all" list (AudioSearchViewAllActivity, a page at a time).
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSearchTest {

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
   * Builds the search activity from the given intent through MusicTab.show.
   */
  private static AudioSearchActivity searchScreen(Intent intent) {
    return MusicTab.show(AudioSearchActivity.class, intent);
  }

  /** Types the words, waits the half second, and gives the kinds found, once they are shown. */
  private static RecyclerView type(AudioSearchActivity search, String words, int kinds) {
    ((SearchView) search.findViewById(R.id.search_view)).setQuery(words, false);
    // 500 matches the half-second wait after the last key before a search is sent.
    MusicSession.play(500);
    // A search has finished once its progress indicator is hidden again.
    TestBackend.await(() -> search.findViewById(R.id.search_progress).getVisibility() == View.GONE);
    // With kinds 0 no result list is expected, so null is returned and the caller checks the
    // no-results view instead.
    return kinds == 0 ? null : MusicSession.list(search.getWindow().getDecorView(), R.id.search_recycler, kinds);
  }

  /**
   * Reads the query of every RecentSearchData in Realm, in the order findAll returns them.
   */
  private static List<String> recentSearches() {
    List<String> queries = new ArrayList<>();
    for (RecentSearchData recent : Realm.getDefaultInstance().where(RecentSearchData.class).findAll()) {
      queries.add(recent.getQuery());
    }
    return queries;
  }

  @Test
  public void findsSongsArtistsAndComposersAndOpensThem() {
    MusicSession.signIn("asha@example.com", false);
    MainSectionActivity hub = MusicTab.open(new Intent());
    ((SearchView) hub.findViewById(R.id.home_search_view)).setQuery("a", true);
    // Submitting on the hub's search box starts AudioSearchActivity, which is then built from that
    // intent.
    AudioSearchActivity search = searchScreen(MusicSession.started(hub, AudioSearchActivity.class));

    // "a" is expected to give three kinds, with tracks first, artists second and composers third.
    RecyclerView kinds = type(search, "a", 3);
    View tracks = MusicSession.row(kinds, 0);
    assertEquals("tracks", ((TextView) tracks.findViewById(R.id.item_type)).getText().toString());
    assertEquals("all Tracks", ((TextView) tracks.findViewById(R.id.more)).getText().toString());
    assertEquals("artists", ((TextView) MusicSession.row(kinds, 1).findViewById(R.id.item_type)).getText().toString());
    // Only one "a" is kept, though it was both submitted on the hub and typed on the search
    // screen.
    assertEquals(Collections.singletonList("a"), recentSearches());

    // The third track is tapped; the player gets position 2 and a list whose item at that index
    // has the title shown on the row.
    View third = MusicSession.row(MusicSession.layOut(tracks.findViewById(R.id.recycler_view)), 2);
    third.performClick();
    Intent song = MusicSession.started(search, SingleSongPlayerActivity.class);
    assertEquals(2, song.getIntExtra("position", -1));
    assertEquals(((TextView) third.findViewById(R.id.title)).getText().toString(),
        song.<Item>getParcelableArrayListExtra("data").get(2).getTitle());
    RecyclerView composers = MusicSession.layOut(MusicSession.row(kinds, 2).findViewById(R.id.recycler_view));
    MusicSession.row(composers, 0).performClick();
    // The first composer row opens ComposerDetailActivity with that composer's Item.
    assertEquals(Integer.valueOf(301), MusicSession.started(search, ComposerDetailActivity.class)
        .<Item>getParcelableExtra("data").getId());

    tracks.findViewById(R.id.more).performClick();
    Intent allTracks = MusicSession.started(search, AudioSearchViewAllActivity.class);
    // The songs found in the music home's kept rows come first, then the server's first page.
    int shown = allTracks.<SearchData>getParcelableExtra("view_all_data").getItemList().size();
    AudioSearchViewAllActivity all = MusicTab.show(AudioSearchViewAllActivity.class, allTracks);
    // They fill less than a screen, so the list's first layout asks for the server's second (and
    // last) page.
    MusicSession.layOut(all.findViewById(R.id.list_view));
    // One more row than the intent carried is expected, and that extra row is "Sunkeshari".
    RecyclerView grid = MusicSession.list(all.getWindow().getDecorView(), R.id.list_view, shown + 1);
    assertEquals("Sunkeshari", ((TextView) MusicSession.row(grid, shown).findViewById(R.id.album_name)).getText().toString());
    MusicSession.layOut(grid);
    // Laying out again leaves the progress hidden, since the server's last page has no next page.
    assertEquals(View.GONE, all.findViewById(R.id.list_progress).getVisibility());
  }

  @Test
  public void nothingFoundSaysSoAndAnEmptyBoxSearchesNothing() {
    MusicSession.signIn("asha@example.com", false);
    // The search screen is opened directly, without the hub.
    AudioSearchActivity search = searchScreen(new Intent());

    // "zzz" finds no kinds, so no list is awaited and the no-results view shows.
    type(search, "zzz", 0);
    assertEquals(View.VISIBLE, search.findViewById(R.id.no_results).getVisibility());

    ((SearchView) search.findViewById(R.id.search_view)).setQuery("", false);
    // After the box is emptied and a full second passes, the progress stays hidden and "zzz" is
    // still the only recent, so an empty query is neither searched nor kept.
    MusicSession.play(1000);
    assertEquals(View.GONE, search.findViewById(R.id.search_progress).getVisibility());
    assertEquals(Collections.singletonList("zzz"), recentSearches());
  }

  @Test
  public void aKindTappedBeforeARecentSearchIsAnsweredShowsThatKindOfTheKeptMatches() {
    MusicSession.signIn("asha@example.com", false);
    MainSectionActivity hub = MusicTab.open(new Intent());
    // The home's three rows are loaded before the search screen opens, so there are kept rows for
    // the search to match.
    MusicSession.list(MusicTab.page(hub, MusicHomeFragment.class).getView(), R.id.recycler_view, 3);
    AudioSearchActivity search = searchScreen(new Intent());
    type(search, "a", 3);
    // Focusing the search box shows the recent searches, and the recent row is tapped straight
    // away.
    search.findViewById(R.id.search_view).requestFocus();
    MusicSession.row(MusicSession.list(search.getWindow().getDecorView(), R.id.recent_search_recycler, 1), 0).performClick();

    RecyclerView tabs = search.findViewById(R.id.type_tabs);
    assertEquals(View.VISIBLE, tabs.getVisibility());
    // The kind tabs show, with "Tracks" at index 1; tapping it leaves the results with the tracks
    // kind only.
    assertEquals("Tracks", ((TextView) MusicSession.row(tabs, 1).findViewById(R.id.title)).getText().toString());
    MusicSession.row(tabs, 1).performClick();
    RecyclerView kinds = MusicSession.layOut(search.findViewById(R.id.search_recycler));
    assertEquals(1, kinds.getAdapter().getItemCount());
    assertEquals("tracks", ((TextView) MusicSession.row(kinds, 0).findViewById(R.id.item_type)).getText().toString());
  }

  @Test
  public void recentSearchesAreKeptToSearchAgainOrRemove() {
    MusicSession.signIn("asha@example.com", false);
    AudioSearchActivity first = searchScreen(new Intent());
    // "sano" gives one kind and "geet" two, and each query is kept as a recent.
    type(first, "sano", 1);
    type(first, "geet", 2);

    // A second search screen reads the recents from Realm, and the latest query, "geet", is listed
    // first.
    AudioSearchActivity search = searchScreen(new Intent());
    RecyclerView recents = MusicSession.list(search.getWindow().getDecorView(), R.id.recent_search_recycler, 2);
    assertEquals(View.VISIBLE, recents.getVisibility());
    assertEquals("geet", ((TextView) MusicSession.row(recents, 0).findViewById(R.id.title)).getText().toString());

    // Tapping the older "sano" runs it again; its one kind's first song is "Sano Sano Kura".
    MusicSession.row(recents, 1).performClick();
    TestBackend.await(() -> search.findViewById(R.id.search_progress).getVisibility() == View.GONE);
    RecyclerView kinds = MusicSession.list(search.getWindow().getDecorView(), R.id.search_recycler, 1);
    RecyclerView songs = MusicSession.layOut(MusicSession.row(kinds, 0).findViewById(R.id.recycler_view));
    assertEquals("Sano Sano Kura", ((TextView) MusicSession.row(songs, 0).findViewById(R.id.title)).getText().toString());

    // Searched again, "sano" is the latest; removing it leaves "geet".
    View latest = MusicSession.row(recents, 0);
    assertEquals("sano", ((TextView) latest.findViewById(R.id.title)).getText().toString());
    // The delete button removes "sano" from Realm as well as from the list.
    latest.findViewById(R.id.delete).performClick();
    assertEquals(Collections.singletonList("geet"), recentSearches());
  }
}
