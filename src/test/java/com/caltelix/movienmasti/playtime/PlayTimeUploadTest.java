package com.caltelix.movienmasti.playtime;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;
import backend.BackendServer;
import com.caltelix.movienmasti.entity.playtime.PlayDurationMovies;
import com.caltelix.movienmasti.entity.playtime.PlayTime;
import com.caltelix.movienmasti.entity.playtime.PlayVideo;
import com.caltelix.movienmasti.entity.playtime.PlayVideoResponse;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.google.gson.JsonObject;
import java.util.Collections;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The time spent watching each item goes to the backend's log. */
@RunWith(RobolectricTestRunner.class)
public class PlayTimeUploadTest {
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  @Test
  public void theWatchedTimeIsLogged() {
    PlayDurationMovies movie = new PlayDurationMovies();
    movie.setId(7);
    movie.setViewTime(95);
    PlayTime playTime = new PlayTime();
    playTime.setPlayMovies(Collections.singletonList(movie));
    PlayVideo playVideo = new PlayVideo();
    playVideo.setPlayTime(playTime);

    LiveData<PlayVideoResponse> answer =
        PlayTimeDataModel.getInstance().sendPlayTime("Bearer ", playVideo);
    TestBackend.await(() -> answer.getValue() != null);

    assertEquals("200", answer.getValue().getResponseCode());
    List<JsonObject> logs = server.logs();
    JsonObject logged = logs.get(logs.size() - 1);
    assertEquals("play time", logged.get("kind").getAsString());
    JsonObject sent = logged.getAsJsonObject("data").getAsJsonArray("movies").get(0).getAsJsonObject();
    assertEquals(7, sent.get("id").getAsInt());
    assertEquals(95, sent.get("viewTime").getAsInt());
  }
}
