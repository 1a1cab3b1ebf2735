package com.caltelix.movienmasti.failed_to_load_record;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;
import backend.BackendServer;
import com.caltelix.movienmasti.entity.failed_to_load_record.FailedToLoadSuccess;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A player that can't play an item reports it to the backend, which logs it. */
@RunWith(RobolectricTestRunner.class)
public class FailedToLoadReportTest {
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  private static FailedToLoadSuccess report(String authorization) {
    LiveData<FailedToLoadSuccess> result =
        FailedToLoadDataModel.getInstance()
            .failedToLoadSuccessLiveData(authorization, 12, "movies", LinkConfig.MEDIA_ERROR_IO);
    TestBackend.await(() -> result.getValue() != null);
    return result.getValue();
  }

  @Test
  public void aGuestsReportIsLogged() {
    assertEquals("200", report("Bearer ").getResponseCode());

    List<JsonObject> logs = server.logs();
    JsonObject last = logs.get(logs.size() - 1);
    assertEquals("failed to load", last.get("kind").getAsString());
    assertEquals("12", last.get("content_id").getAsString());
    assertEquals("movies", last.get("content_type").getAsString());
    assertEquals(String.valueOf(LinkConfig.MEDIA_ERROR_IO), last.get("reason_id").getAsString());
  }

  @Test
  public void anUnknownSessionIsRefusedWithTheServersMessage() {
    FailedToLoadSuccess answer = report("Bearer no-such-token");
    assertEquals("401", answer.getResponseCode());
    assertEquals("Your session has expired. Please log in again.", answer.getError());
  }

  @Test
  public void aRefusedConnectionGivesTheConnectMessage() throws Exception {
    server.stop();
    FailedToLoadSuccess answer;
    try {
      answer = report("Bearer ");
    } finally {
      server.resume();
    }
    assertEquals("SelfErrorCode", answer.getResponseCode());
    assertEquals(LinkConfig.ERROR_CONNECT_EXCEPTION, answer.getError());
  }
}
