/*
 * Sends a failed-to-load report for item 12 of "movies" through FailedToLoadDataModel against the
 * test backend, then checks the response code and the message in the answer. The server starts
 * once for the class. The connection test stops it and resumes it in a finally block, so the other
 * test finds it running whichever order JUnit picks.
 */
package com.caltelix.movienmasti.failed_to_load_record;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;
import backend.BackendServer;
import com.caltelix.movienmasti.entity.failed_to_load_record.FailedToLoadSuccess;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The report of an item that can't play, refused: an unknown session, a connection refused (a
 * player's report itself: ChannelPlayingTest).
 */
@RunWith(RobolectricTestRunner.class)
public class FailedToLoadReportTest {
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  /**
   * The report always names item 12 in "movies" with the IO media error, so only the authorization
   * varies between tests; the answer arrives asynchronously, hence the wait until the LiveData
   * holds a value.
   */
  private static FailedToLoadSuccess report(String authorization) {
    LiveData<FailedToLoadSuccess> result =
        FailedToLoadDataModel.getInstance()
            .failedToLoadSuccessLiveData(authorization, 12, "movies", LinkConfig.MEDIA_ERROR_IO);
    TestBackend.await(() -> result.getValue() != null);
    return result.getValue();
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
    // With no server to answer, the code is not an HTTP status but the model's own "SelfErrorCode"
    // marker, and the message is LinkConfig's connect error.
    assertEquals("SelfErrorCode", answer.getResponseCode());
    assertEquals(LinkConfig.ERROR_CONNECT_EXCEPTION, answer.getError());
  }
}
