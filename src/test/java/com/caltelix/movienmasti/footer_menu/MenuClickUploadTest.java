package com.caltelix.movienmasti.footer_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;
import backend.BackendServer;
import com.caltelix.movienmasti.entity.SuccessResponse;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.google.gson.JsonObject;
import io.realm.Realm;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The counted menu clicks go to the backend, and the stored counts are cleared once it has them. */
@RunWith(RobolectricTestRunner.class)
public class MenuClickUploadTest {
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  @Test
  public void theCountsAreLoggedAndCleared() {
    Realm realm = Realm.getDefaultInstance();
    MenuClick clicks = new MenuClick();
    clicks.setMovies(3);
    clicks.setChannels(1);
    realm.executeTransaction(r -> r.insertOrUpdate(clicks));

    LiveData<SuccessResponse> answer =
        MenuClickDataModel.getInstance()
            .sendMenuClickData("Bearer ", realm.where(MenuClick.class).findFirst());
    TestBackend.await(() -> answer.getValue() != null);

    List<JsonObject> logs = server.logs();
    JsonObject sent = logs.get(logs.size() - 1).getAsJsonObject("clicks");
    assertEquals(3, sent.get("movies").getAsInt());
    assertEquals(1, sent.get("live-tv").getAsInt());
    assertNull(realm.where(MenuClick.class).findFirst());
  }
}
