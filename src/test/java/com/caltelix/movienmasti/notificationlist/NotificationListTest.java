package com.caltelix.movienmasti.notificationlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The notification list comes a page at a time, the next page from the server's link; what a
 * user has marked seen is no longer new.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  private static NotificationData await(LiveData<NotificationData> data) {
    TestBackend.await(() -> data.getValue() != null);
    return data.getValue();
  }

  @Test
  public void aGuestPagesThroughTheNotifications() {
    NotificationData first = await(NotificationDataModel.getInstance().getNotificationList("Bearer "));
    assertEquals(200, first.getResponseCode());
    assertEquals(3, first.getItems().size());
    assertEquals("New movie", first.getItems().get(0).getTitle());
    assertEquals(5, (int) first.getNewCount());

    NotificationData second =
        await(
            NotificationDataModel.getInstance()
                .getNotificationPaginatedList("Bearer ", first.getNextPageUrl()));
    assertEquals(2, second.getItems().size());
    assertEquals("Maintenance", second.getItems().get(1).getTitle());
    assertNull(second.getNextPageUrl());
  }

  @Test
  public void whatAUserHasSeenIsNoLongerNew() {
    String authorization =
        "Bearer " + TestBackend.logIn("asha@example.com", "secret123").getToken();
    NotificationDataModel model = NotificationDataModel.getInstance();
    assertEquals(5, (int) await(model.getNotificationList(authorization)).getNewCount());

    model.setNotificationSeen(authorization);
    TestBackend.await(() -> await(model.getNotificationList(authorization)).getNewCount() == 0);
    assertTrue(await(model.getNotificationList(authorization)).getItems().get(0).getIsViewed());
  }

  @Test
  public void anUnknownSessionShowsTheServersError() {
    NotificationData answer =
        await(NotificationDataModel.getInstance().getNotificationList("Bearer no-such-token"));
    assertEquals(401, answer.getResponseCode());
    assertEquals("[401]Your session has expired. Please log in again.", answer.getError());
  }
}
