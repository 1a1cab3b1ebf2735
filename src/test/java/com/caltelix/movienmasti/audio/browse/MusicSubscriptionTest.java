package com.caltelix.movienmasti.audio.browse;

import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.audio.subscriptionfragment.MusicSubscriptionFragment;
import com.caltelix.movienmasti.packages.Customer;
import com.caltelix.movienmasti.testsupport.AppStart;
import com.caltelix.movienmasti.testsupport.Hub;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.SignedIn;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 7: the Geet packages (MusicSubscriptionFragment, audios/packages), which the hub's section
 * menu shows: each package's name, price, description, validity and expiry; a package the user
 * holds says so when tapped, one run out or not bought is left to buy, and a refused answer shows
 * the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSubscriptionTest {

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
    AppStart.closeAll();
  }

  /** The packages, as ham_menu's item shows them on the hub that the launcher opens. */
  private static View packages() {
    MainSectionActivity hub = (MainSectionActivity) AppStart.launch(AppStart.launcherIntent(), activity -> activity instanceof MainSectionActivity);
    Screens.pickSection(hub, R.id.nav_music_subscription);
    MusicSubscriptionFragment section = Hub.section(hub);
    View page = section.getView();
    TestBackend.await(() -> page.findViewById(com.dordevex.R.id.progress_bar).getVisibility() == View.GONE);
    return page;
  }

  @Test
  public void eachPackageShowsItsDetailsAndOneHeldSaysSo() {
    SignedIn.as("bikash@example.com", "secret123");
    View page = packages();
    RecyclerView list = MusicSession.list(page, R.id.recycler_view, 2);
    assertRow(list, 0, "Geet Weekly", "NPR 25", "Every song, for a week.", "1 week", "Expired On: 15 Jan 2024");
    assertRow(list, 1, "Geet Monthly", "NPR 80", "Every song, for a month.", "1 month", "Expiry Date: 15 Jan 2100");

    Customer.tap(list, 1);
    assertSnackbar("You have already purchased Geet Monthly .", list);
    // Geet Weekly has run out: it is left to buy.
    Customer.tap(list, 0);
    assertFalse(Customer.snackbarShows(list, "You have already purchased Geet Weekly ."));
  }

  private static void assertRow(RecyclerView list, int position, String... texts) {
    View row = MusicSession.row(list, position);
    int[] ids = {R.id.plan_title, R.id.plan_price, R.id.plan_description, R.id.time_span, R.id.expiry};
    for (int i = 0; i < ids.length; i++) assertEquals(texts[i], ((TextView) row.findViewById(ids[i])).getText().toString().trim());
  }

  @Test
  public void aGuestIsRefusedAndSeesTheEmptyView() {
    View page = packages();
    assertEquals(View.VISIBLE, page.findViewById(R.id.emptyView).getVisibility());
    assertEquals(View.GONE, page.findViewById(R.id.subscription_layout).getVisibility());
  }
}
