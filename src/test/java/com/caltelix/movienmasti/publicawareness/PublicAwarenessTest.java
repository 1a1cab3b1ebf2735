/*
 * Tests the public awareness section of the hub as a guest, against one backend started for the
 * class that serves three items by default. rows gives the item count, or -1 before any adapter is
 * set, so awaits can tell a list not yet loaded from one loaded empty. Rows are tapped by title
 * through LiveTvSession's helpers, and the opened item is read from its decor view. One test stops
 * the server and resumes it in a finally block; the last builds the category sort screen straight
 * from intent extras.
 */
package com.caltelix.movienmasti.publicawareness;

import static com.caltelix.movienmasti.livetv.LiveTvSession.find;
import static com.caltelix.movienmasti.livetv.LiveTvSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import backend.BackendServer;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.awareness.AwarenessData;
import com.caltelix.movienmasti.entity.awareness.AwarenessList;
import com.caltelix.movienmasti.entity.awareness.AwarenessSingle;
import com.caltelix.movienmasti.livetv.LiveTvSession;
import com.caltelix.movienmasti.publicawareness.single.PublicAwarenessSingleActivity;
import com.caltelix.movienmasti.publicawareness.viewall.PublicAwarenessSortActivity;
import com.caltelix.movienmasti.testsupport.Hub;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Public awareness (a section of the hub, picked in its menu): the items and one of them;
 * the vendor sort, with one vendor that has none; a failed request and its retry; the screen of
 * one sort by category, a tab each.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicAwarenessTest {

  /**
   * Kept so a test can stop the server and resume it.
   */
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  /** The hub, showing the section picked in its menu. */
  private static AppCompatActivity open() {
    // A guest session comes before the hub is opened on the awareness section.
    LiveTvSession.guest();
    return Hub.pick(R.id.nav_awareness);
  }

  private static int rows(AppCompatActivity host) {
    RecyclerView list = host.findViewById(R.id.news_recycler_view);
    // -1 before an adapter is set; 0 means a load that found no items.
    return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  private static void check(View list, String name) {
    ((View) find(list, name).getParent()).findViewById(R.id.sortCheck).performClick();
  }

  @Test
  public void theItemsShowAndOneOpens() {
    AppCompatActivity host = open();
    TestBackend.await(() -> rows(host) == 3);
    RecyclerView list = host.findViewById(R.id.news_recycler_view);
    assertEquals("Wash your hands", text(list.getChildAt(0), R.id.news_list_title));
    assertEquals("Himal Pictures", text(list.getChildAt(0), R.id.news_list_vendor));

    // how many rows fit depends on the images loaded by then
    list.scrollToPosition(1);
    // The idle lets the scrolled list bind the row for "Wear a helmet" before it is looked up by
    // title.
    shadowOf(Looper.getMainLooper()).idle();
    tap(list, "Wear a helmet");
    // The next screen started from the hub is the single item.
    PublicAwarenessSingleActivity item = LiveTvSession.<PublicAwarenessSingleActivity>next(host).get();
    assertEquals("Wear a helmet", text(item.getWindow().getDecorView(), R.id.textViewTitle));
    assertEquals("2024-03-04", text(item.getWindow().getDecorView(), R.id.textViewDate));
    assertTrue(text(item.getWindow().getDecorView(), R.id.textViewContent).startsWith("A helmet cuts the risk"));
  }

  @Test
  public void aVendorSortShowsItsItemsOrNoneForAVendorWithout() {
    AppCompatActivity host = open();
    TestBackend.await(() -> rows(host) == 3);

    // The vendor panel lists two vendors from the server once they load.
    host.findViewById(R.id.vendor_layout).performClick();
    RecyclerView vendors = host.findViewById(R.id.sort_recycler_view);
    TestBackend.await(() -> vendors.getAdapter() != null && vendors.getChildCount() == 2);
    check(vendors, "Valley Studio");
    host.findViewById(R.id.ok_button).performClick();
    // Valley Studio has no items, so the list empties and the vendor panel closes.
    TestBackend.await(() -> rows(host) == 0);
    assertEquals(View.GONE, vendors.getVisibility());

    // the vendors are kept: the panel opens again with the choice made
    host.findViewById(R.id.vendor_layout).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The first click unchecks Valley Studio, left checked from before; the second checks Himal
    // Pictures, giving three rows again.
    check(vendors, "Valley Studio");
    check(vendors, "Himal Pictures");
    host.findViewById(R.id.ok_button).performClick();
    TestBackend.await(() -> rows(host) == 3);

    RecyclerView list = host.findViewById(R.id.news_recycler_view);
    // Position 2 is scrolled to so the row for "Boil drinking water" is bound before the tap.
    list.scrollToPosition(2);
    shadowOf(Looper.getMainLooper()).idle();
    tap(list, "Boil drinking water");
    PublicAwarenessSingleActivity item = LiveTvSession.<PublicAwarenessSingleActivity>next(host).get();
    assertEquals("Boil drinking water", text(item.getWindow().getDecorView(), R.id.textViewTitle));
    assertEquals("2024-03-01", text(item.getWindow().getDecorView(), R.id.textViewDate));
  }

  @Test
  public void aReloadThatAnswersAfterTheSectionIsLeftLeavesItsListAlone() {
    AppCompatActivity host = open();
    TestBackend.await(() -> rows(host) == 3);
    RecyclerView list = host.findViewById(R.id.news_recycler_view);
    RecyclerView.Adapter<?> shown = list.getAdapter();

    // The OK click starts a reload, and the section is left before its answer arrives.
    host.findViewById(R.id.ok_button).performClick();
    ((BottomNavigationView) host.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_movies);
    // Runs the fragment change now, so the section is gone before the answer comes.
    host.getSupportFragmentManager().executePendingTransactions();
    // Lets the pending reload answer; the same adapter shows that answer changed nothing in the
    // list.
    TestBackend.settle();
    assertSame(shown, list.getAdapter());
  }

  @Test
  public void aFailedRequestOffersARetryThatLoadsTheItems() throws Exception {
    // With the server stopped, the section's first request fails and the retry view shows.
    server.stop();
    final AppCompatActivity host;
    try {
      host = open();
      TestBackend.await(() -> host.findViewById(R.id.retry_loading).getVisibility() == View.VISIBLE);
      // The retry text starts with the app's connect-error message.
      assertTrue(text(host.getWindow().getDecorView(), R.id.retry_text).startsWith(LinkConfig.ERROR_CONNECT_EXCEPTION));
    } finally {
      // The server resumes before the retry click, so the retry reaches it.
      server.resume();
    }

    // The retry loads the three items and hides the retry view again.
    host.findViewById(R.id.retry_loading).performClick();
    TestBackend.await(() -> rows(host) == 3);
    assertEquals(View.GONE, host.findViewById(R.id.retry_loading).getVisibility());
  }

  @Test
  public void oneSortShowsATabPerCategoryAndItsFilters() {
    LiveTvSession.guest();
    AwarenessList health = new AwarenessList();
    health.setAwarenessCat("Health");
    // Health holds two items and Safety one, each category becoming a tab.
    health.setAwarenessList(new ArrayList<>(Arrays.asList(new AwarenessSingle(), new AwarenessSingle())));
    AwarenessList safety = new AwarenessList();
    safety.setAwarenessCat("Safety");
    safety.setAwarenessList(new ArrayList<>(Arrays.asList(new AwarenessSingle())));
    Intent intent = new Intent()
        .putParcelableArrayListExtra("awarenessList", new ArrayList<>(Arrays.asList(health, safety)))
        .putExtra("awarenessData", new AwarenessData());
    // Built straight from the extras; no request to the server is awaited for the tabs.
    PublicAwarenessSortActivity sort = Robolectric.buildActivity(PublicAwarenessSortActivity.class, intent).setup().get();

    TabLayout tabs = sort.findViewById(R.id.toolbar_tab);
    assertEquals(2, tabs.getTabCount());
    // Tabs follow the list's order: Health first, Safety second.
    assertEquals("Safety", tabs.getTabAt(1).getText().toString());

    sort.findViewById(R.id.category_sort).performClick();
    RecyclerView filters = sort.findViewById(R.id.public_awareness_sort_recycler_view);
    // The sort panel waits for its four filter rows to be bound, while the pager is hidden behind
    // it.
    TestBackend.await(() -> filters.getAdapter() != null && filters.getChildCount() == 4);
    assertEquals(View.GONE, sort.findViewById(R.id.viewPager_tab).getVisibility());

    // Dismissing the panel shows the pager again and hides the filters.
    sort.findViewById(R.id.dismiss_button).performClick();
    assertEquals(View.VISIBLE, ((ViewPager) sort.findViewById(R.id.viewPager_tab)).getVisibility());
    assertEquals(View.GONE, filters.getVisibility());
  }
}
