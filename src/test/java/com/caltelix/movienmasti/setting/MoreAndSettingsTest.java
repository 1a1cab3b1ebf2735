/*
 * Opens the More tab of the main screen as a guest or as a signed-in user, and checks the menu,
 * the profile and the settings reached from it. Sign-in happens before launch, so the screen is
 * built for that user. Each test reads the menus through the shared item helper, and a tap that
 * starts another screen is checked with awaitStarted or next.
 */
package com.caltelix.movienmasti.setting;

import static com.caltelix.movienmasti.testsupport.Screens.awaitStarted;
import static com.caltelix.movienmasti.testsupport.Screens.click;
import static com.caltelix.movienmasti.testsupport.Screens.dialog;
import static com.caltelix.movienmasti.testsupport.Screens.next;
import static com.caltelix.movienmasti.testsupport.Screens.pickSection;
import static com.caltelix.movienmasti.testsupport.Screens.stored;
import static com.caltelix.movienmasti.tvshows.TvShowTestSupport.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.WebViewAcitivity;
import com.caltelix.movienmasti.login.LoginMainActivity;
import com.caltelix.movienmasti.packages.Customer;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The More tab and the settings: a guest is offered login first and no wallet; a user sees the
 * profile, the balance and the longer menu, whose settings list the pages (opened in the web
 * view) and the account; from the main menu's settings a user with a recurring package turns its
 * renewal off.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAndSettingsTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  private static MainSectionActivity openMore() {
    MainSectionActivity hub = Screens.launch();
    click(hub.findViewById(R.id.nav_more));
    return hub;
  }

  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  @Test
  public void aGuestIsOfferedLoginFirst() {
    MainSectionActivity hub = openMore();
    RecyclerView menu = hub.findViewById(R.id.menu_list);

    // A guest's menu has 7 rows against a user's 9, and its row 0 leads to login.
    assertEquals(7, menu.getAdapter().getItemCount());
    // GONE rather than invisible, so the wallet takes no space for a guest.
    assertEquals(View.GONE, hub.findViewById(R.id.balance_layout).getVisibility());
    click(item(menu, 0));
    awaitStarted(hub, LoginMainActivity.class);
  }

  @Test
  public void aUserSeesTheAccountAndTheSettingsPages() {
    Customer.signIn("asha@example.com");
    MainSectionActivity hub = openMore();
    RecyclerView menu = hub.findViewById(R.id.menu_list);

    assertEquals(9, menu.getAdapter().getItemCount());
    assertEquals("Asha Shrestha", text(hub.findViewById(R.id.user_name)));
    assertEquals("asha@example.com", text(hub.findViewById(R.id.user_contact)));
    // The balance is shown with its currency and one decimal, so 250 reads "NPR 250.0".
    assertEquals("NPR 250.0", text(hub.findViewById(R.id.user_balance)));
    // Row 8 opens the settings on this same screen, with two account rows and an about list.
    click(item(menu, 8));
    assertEquals(2, ((RecyclerView) hub.findViewById(R.id.list_account)).getAdapter().getItemCount());
    // Row 0 of the about list opens the terms page in the web view screen.
    click(item(hub.findViewById(R.id.list_about), 0));

    WebViewAcitivity page = next(hub, WebViewAcitivity.class);
    // The page's URL must be LinkConfig.BASE_URL followed by "setting/terms".
    assertEquals(LinkConfig.BASE_URL + "setting/terms",
        shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
  }

  @Test
  public void aUserTurnsTheRecurringPackageOff() {
    Customer.signIn("pooja@example.com");
    MainSectionActivity hub = Screens.launch();
    // Here the settings come from the main menu's section rather than from More, and they open as
    // a screen of their own.
    pickSection(hub, R.id.nav_settings);
    SettingActivity settings = next(hub, SettingActivity.class);
    RecyclerView account = settings.findViewById(R.id.list_account);
    // For a user with a recurring package, row 0 of the account list offers Unsubscribe.
    assertEquals("Unsubscribe", text(item(account, 0).findViewById(R.id.account_terms_title)));

    click(item(account, 0));
    // The unsubscribe goes ahead on the dialog's negative button.
    click(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
    // Polling waits for the success toast before the checks below read the account list and the
    // stored user.
    TestBackend.await(() -> "Successfully unsubscribed!".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(2, account.getAdapter().getItemCount());
    // The flag must be cleared both in the local store and on the server, as the fresh login on
    // the next line shows.
    assertFalse(stored().isRecurringPurchased());
    assertFalse(TestBackend.logIn("pooja@example.com", "secret123").isRecurringPurchased());
  }
}
