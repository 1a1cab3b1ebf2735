package com.caltelix.movienmasti.notificationlist;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The notification list for a session the server doesn't know: the server's error (the list
 * itself, its pages and what is seen: NotificationScreenTest).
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
  public void anUnknownSessionShowsTheServersError() {
    NotificationData answer =
        await(NotificationDataModel.getInstance().getNotificationList("Bearer no-such-token"));
    assertEquals(401, answer.getResponseCode());
    assertEquals("[401]Your session has expired. Please log in again.", answer.getError());
  }
}
