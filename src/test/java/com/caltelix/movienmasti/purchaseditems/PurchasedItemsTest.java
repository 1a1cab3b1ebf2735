/*
 * Opens the purchase history from the More tab as a signed-in user and checks both of its tabs
 * against the test backend's data. Each test signs in first. The two helpers read whichever pager
 * page is current, so a tab's list can be read only after the pager has moved to that tab.
 */
package com.caltelix.movienmasti.purchaseditems;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.packages.Customer;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The purchase history, which the More tab's menu opens: the packages and the movies that the
 * user has bought, in two tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasedItemsTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @Before
  public void signIn() {
    // Signs in before each test, so that the purchase history is read for this user.
    Customer.signIn("bikash@example.com");
  }

  private static RecyclerView shownList(PurchasedItemsActivity activity) {
    // Takes the pager's child at the current index, which holds only while the pager's children
    // sit in page order, with child 0 being page 0.
    View page = activity.purchasedViewpager.getChildAt(activity.purchasedViewpager.getCurrentItem());
    return page.findViewById(R.id.contents_recycler_view);
  }

  private static String firstText(RecyclerView list, int id) {
    // Reads row 0 as laid out, so the list must have laid out at least one row or this throws.
    return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheBoughtPackagesThenTheBoughtMovies() {
    PurchasedItemsActivity activity = Customer.fromMore(1, PurchasedItemsActivity.class);
    TestBackend.await(() -> activity.purchasedTabs.getVisibility() == View.VISIBLE);

    assertEquals(2, activity.purchasedTabs.getTabCount());
    assertEquals("Packages", activity.purchasedTabs.getTabAt(0).getText().toString());
    RecyclerView packages = shownList(activity);
    assertEquals(2, packages.getAdapter().getItemCount());
    // The first package row shows its duration text, read from the duration view rather than a
    // title.
    assertEquals("Movies Monthly", firstText(packages, R.id.duration));

    activity.purchasedTabs.getTabAt(1).select();
    // The pager is polled until it reports page 1, so that shownList reads the movies page and not
    // the packages page again.
    TestBackend.await(() -> activity.purchasedViewpager.getCurrentItem() == 1);
    RecyclerView movies = shownList(activity);
    assertEquals(3, movies.getAdapter().getItemCount());
    assertEquals("Mountain Song", firstText(movies, R.id.title));
  }
}
