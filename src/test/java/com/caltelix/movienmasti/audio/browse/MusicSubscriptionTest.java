package com.caltelix.movienmasti.audio.browse;

import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.audio.subscriptionfragment.MusicSubscriptionFragment;
import com.caltelix.movienmasti.packages.Customer;
import com.caltelix.movienmasti.testsupport.Hub;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Job 7: the Geet packages (MusicSubscriptionFragment, audios/packages), which the hub's section
 * menu shows: a package the user holds says so when tapped, one run out or not bought is left to
 * buy, and a refused answer shows the empty view.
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
    MusicTab.closeAll();
  }

  /** The packages, as ham_menu's item shows them on the hub. */
  private static View packages() {
    MainSectionActivity hub = MusicTab.show(MainSectionActivity.class, new Intent());
    hub.findViewById(R.id.ham_menu).performClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.nav_music_subscription));
    MusicSession.play(0);
    MusicSubscriptionFragment section = Hub.section(hub);
    View page = section.getView();
    TestBackend.await(() -> page.findViewById(com.dordevex.R.id.progress_bar).getVisibility() == View.GONE);
    return page;
  }

  @Test
  public void aPackageHeldSaysSoAndTheOthersAreLeftToBuy() {
    MusicSession.signIn("bikash@example.com", false);
    View page = packages();
    RecyclerView list = MusicSession.list(page, R.id.recycler_view, 2);

    Customer.tap(list, 1);
    assertSnackbar("You have already purchased Geet Monthly .", list);
    // Geet Weekly has run out: it is left to buy.
    Customer.tap(list, 0);
    assertFalse(Customer.snackbarShows(list, "You have already purchased Geet Weekly ."));
  }

  @Test
  public void aGuestIsRefusedAndSeesTheEmptyView() {
    MusicSession.signInAsGuest();
    View page = packages();
    assertEquals(View.VISIBLE, page.findViewById(R.id.emptyView).getVisibility());
    assertEquals(View.GONE, page.findViewById(R.id.subscription_layout).getVisibility());
  }
}
