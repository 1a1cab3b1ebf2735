package com.caltelix.movienmasti.notificationlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.testsupport.AppStart;
import com.caltelix.movienmasti.testsupport.SignedIn;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Notifications: the bell on the home page shows how many are new and opens the list, which then
 * counts as seen; the list pages as the user scrolls, and an alert opens its message.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreenTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @After
  public void closeScreens() {
    AppStart.closeAll();
  }

  private static Activity openList(Activity hub) {
    hub.findViewById(R.id.notification).performClick();
    Activity list = AppStart.follow(hub);
    TestBackend.await(() -> list.findViewById(R.id.header).getVisibility() == View.VISIBLE);
    return list;
  }

  @Test
  public void theBellCountsTheNewOnesAndOpensTheList() {
    SignedIn.as("bikash@example.com", "secret123");
    Activity hub = AppStart.launch(AppStart.launcherIntent(), activity -> activity instanceof MainSectionActivity);
    AppStart.runStartedServices();
    TestBackend.await(() -> "5".equals(((TextView) hub.findViewById(R.id.number_notification)).getText().toString()));

    Activity list = openList(hub);
    assertEquals("5 new Notifications", ((TextView) list.findViewById(R.id.new_noti_count)).getText().toString());
    assertTrue(AppStart.texts(list).contains("A new movie is out this week."));

    // The next page comes as the user scrolls; its alert opens the message.
    RecyclerView items = list.findViewById(R.id.today_recycler);
    items.scrollBy(0, 10);
    TestBackend.await(() -> items.getAdapter().getItemCount() == 5);
    items.scrollToPosition(4);
    TestBackend.await(() -> items.findViewHolderForAdapterPosition(4) != null);
    items.findViewHolderForAdapterPosition(4).itemView.performClick();
    Dialog alert = ShadowDialog.getLatestDialog();
    assertTrue(alert.isShowing());
    assertEquals("Short maintenance tonight at 2 AM.", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());

    // Once listed, they are seen.
    assertEquals("0 new Notifications", ((TextView) openList(hub).findViewById(R.id.new_noti_count)).getText().toString());
  }
}
