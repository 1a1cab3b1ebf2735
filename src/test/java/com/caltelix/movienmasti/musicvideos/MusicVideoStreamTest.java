/*
 * Checks that asking the music video presenter for the stream of a video for sale ends in a
 * refusal that carries the server's message and no stream. The backend starts once for the class,
 * the test logs in against it for a token, and the presenter reports through one of three view
 * callbacks. Each callback stores its argument in the same one-slot array, which the test polls
 * until it is filled.
 */
package com.caltelix.movienmasti.musicvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.caltelix.movienmasti.entity.common.Streaming;
import com.caltelix.movienmasti.entity.common.StreamingFailure;
import com.caltelix.movienmasti.musicvideos.wmsplay.MusicVideoPlayingPresImpl;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A music video for sale streams to no one who hasn't bought it: the player shows why. */
@RunWith(RobolectricTestRunner.class)
public class MusicVideoStreamTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @Test
  public void theStreamOfAVideoForSaleIsRefusedWithTheServersMessage() {
    // The token from the backend login is prefixed with "Bearer " to make the authorization value
    // the presenter sends with the request.
    String authorization = "Bearer " + TestBackend.logIn("asha@example.com", "secret123").getToken();
    // A one-slot array lets the anonymous view write its result, since the inner class can only
    // capture effectively final locals.
    Object[] answer = new Object[1];
    // The stream URL is built from url() on the value returned by TestBackend.start(), with the
    // path of video 3 appended.
    new MusicVideoPlayingPresImpl(
            new MusicVideoInterface.MusicVideoPlayView() {
              @Override
              public void onFinishedGettingMusicVideoPlayData(Streaming streaming) {
                answer[0] = streaming;
              }

              @Override
              public void onFinishedGettingMusicVideoPlayData(StreamingFailure streamingFailure) {
                answer[0] = streamingFailure;
              }

              @Override
              public void onErrorGettingMusicVideoPlayData(String errorMessage) {
                answer[0] = errorMessage;
              }
            })
        .getMusicVideoPlayData(authorization, TestBackend.start().url() + "api/v1/music-videos/3/stream");
    // The wait ends as soon as any callback fills the slot, so the cast below throws
    // ClassCastException if a Streaming or an error string came instead of a StreamingFailure.
    TestBackend.await(() -> answer[0] != null);

    StreamingFailure refused = (StreamingFailure) answer[0];
    assertNull(refused.getStream());
    assertEquals("Buy this music video to watch it.", refused.getMessage());
  }
}
