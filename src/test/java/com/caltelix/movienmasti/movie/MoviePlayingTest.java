/*
 * Exercises MoviePlayingActivity through Robolectric against the shared backend, whose server is
 * kept so tests can read its URL and its logs. Before each test a logged-in session is stored.
 * open walks the movies tab to a named row, taps a movie, builds the player from the intent the
 * hub started, and waits until the movie's page is visible. play then clicks watch, and
 * MovieScreens.openStream prepares the stream or raises an I/O error, depending on what the server
 * answers. Afterwards the tests check Realm for the seek position and play logs. They also check
 * the views, timer and sensor listener after teardown, the error report, the YouTube player, and a
 * playbackUrl link.
 */
package com.caltelix.movienmasti.movie;

import static com.caltelix.movienmasti.movie.MovieScreens.next;
import static com.caltelix.movienmasti.movie.MovieScreens.nextController;
import static com.caltelix.movienmasti.movie.MovieScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.livetv.LiveTvSession;
import com.caltelix.movienmasti.log.LogData;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.movie.playing.MovieYoutubePlayingActivity;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.google.gson.JsonObject;
import io.realm.Realm;
import io.realm.Sort;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

/**
 * Playing a movie from the movies tab: its detail, its stream, the position kept for continuing
 * and the play log; a stream the server doesn't serve is reported; a YouTube movie and a link
 * with a playbackUrl.
 */
@RunWith(RobolectricTestRunner.class)
public class MoviePlayingTest {
  /**
   * The server is kept so tests can build the expected stream URL and search its failed-to-load
   * reports.
   */
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  @Before
  public void user() {
    // asUser deletes all stored schemas before storing the user. Each test therefore starts
    // without the Realm data that earlier tests left behind.
    MovieScreens.asUser("asha@example.com", "secret123");
  }

  /** The movie's row in the movies tab, for a tap on one of its movies. */
  private static RecyclerView row(MainSectionActivity hub, String title) {
    RecyclerView rows = hub.findViewById(R.id.movie_recycler_view);
    // The same climb as in the buy test: two parents up from the row's title to the section that
    // holds its horizontal list.
    View section = (View) LiveTvSession.find(rows, title).getParent().getParent();
    return section.findViewById(R.id.horizontal_recycler_view);
  }

  /** The player of a movie tapped in a row of the movies tab, with the movie's page shown. */
  private static ActivityController<MoviePlayingActivity> open(String row, String movie) {
    MainSectionActivity hub = MovieScreens.openMoviesTab();
    tap(row(hub, row), movie);
    ActivityController<MoviePlayingActivity> player = nextController(hub, MoviePlayingActivity.class);
    // a "recently" row's player fetches its movie first, with the page hidden
    TestBackend.await(() -> player.get().findViewById(R.id.parent_layout).getVisibility() == View.VISIBLE);
    return player;
  }

  private static ActivityController<MoviePlayingActivity> play(String row, String movie) {
    ActivityController<MoviePlayingActivity> player = open(row, movie);
    ((Button) player.get().findViewById(R.id.watch_movie)).performClick();
    // The watch click sets the stream's URI. openStream waits for that URI and then plays the part
    // of the media engine.
    MovieScreens.openStream(player.get().findViewById(R.id.videoview));
    return player;
  }

  @Test
  public void aUserPlaysAMovieWhosePositionAndPlayAreKept() {
    ActivityController<MoviePlayingActivity> controller = play("Trending", "The Long Road");
    MoviePlayingActivity player = controller.get();
    assertEquals("The Long Road", ((TextView) player.findViewById(R.id.movie_title)).getText().toString());
    VideoView video = player.findViewById(R.id.videoview);
    assertTrue(video.isPlaying());

    // the user drags the seekbar to 30 s, then leaves the movie
    SeekBar seekbar = player.findViewById(R.id.seekbar);
    // The activity's own listener is driven as a drag would drive it: start tracking, move the
    // progress, stop tracking.
    SeekBar.OnSeekBarChangeListener drag = shadowOf(seekbar).getOnSeekBarChangeListener();
    drag.onStartTrackingTouch(seekbar);
    // Progress is in milliseconds, so 30_000 is 30 s, within the 60 s duration that openStream
    // gives the stream.
    seekbar.setProgress(30_000);
    drag.onStopTrackingTouch(seekbar);
    player.onBackPressed();
    // The full teardown runs the player's lifecycle callbacks. The seek position and the play log
    // are read only after them.
    controller.pause().stop().destroy();

    Realm realm = Realm.getDefaultInstance();
    // The position stored on movie id 1 matches the 30_000 the drag set.
    assertEquals(30_000, realm.where(Movie.class).equalTo("id", 1).findFirst().getSeekPosition());
    LogData played = realm.where(LogData.class).findFirst();
    // The log stores the content id as the string "1", not as a number.
    assertEquals("1", played.getContentId());
    assertEquals("movie", played.getContentType());
  }

  @Test
  public void aClosedPlayerNoLongerUpdatesItsViews() throws InterruptedException {
    ActivityController<MoviePlayingActivity> controller = play("Trending", "The Long Road");
    controller.pause().stop().destroy();
    View spinner = controller.get().findViewById(com.dordevex.R.id.progress_bar);
    SeekBar seekbar = controller.get().findViewById(R.id.seekbar);
    // These views are set to values the player would change. If they still hold them after the
    // timer ticks, the closed player stopped updating them.
    spinner.setVisibility(View.VISIBLE);
    seekbar.setMax(1);
    Thread.sleep(1_500); // the seekbar's timer ticks each second on its own thread
    // Idling the looper for 2 s runs anything the timer thread posted during the sleep.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(View.VISIBLE, spinner.getVisibility());
    assertEquals(1, seekbar.getMax());
  }

  @Test
  public void aMovieLeftAfterItsEndLogsNoFurtherTimeWatched() throws InterruptedException {
    ActivityController<MoviePlayingActivity> controller = play("Trending", "The Long Road");
    VideoView video = controller.get().findViewById(R.id.videoview);
    // Calling the completion listener directly ends the movie the way the media engine would.
    shadowOf(video).getOnCompletionListener().onCompletion(new MediaPlayer());
    Thread.sleep(1_100); // the user stays on the ended movie a while, then leaves it
    controller.pause().stop();

    // Logs are sorted oldest first. Index 1 is the second log, which is expected to add no time
    // for the period spent after the end.
    List<LogData> logs = Realm.getDefaultInstance().where(LogData.class).sort("date", Sort.ASCENDING).findAll();
    assertEquals("0", logs.get(1).getPlayedTime());
  }

  @Test
  public void aClosedPlayerNoLongerListensToTheDeviceTurning() {
    SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    // Without an accelerometer registered, the player would have no sensor to listen to. The
    // counts below would then prove nothing.
    shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    ActivityController<MoviePlayingActivity> controller = open("Trending", "The Long Road");
    // Opening the player registers exactly one sensor listener, and destroying it must remove that
    // listener.
    assertEquals(1, shadowOf(sensors).getListeners().size());
    controller.pause().stop().destroy();
    assertTrue(shadowOf(sensors).getListeners().isEmpty());
  }

  @Test
  public void aMoviePlayedIsRecentlyPlayedAndOpensFromItsDetail() {
    // Playing and leaving the movie is what puts it into the "Recently Played" row that is tapped
    // next.
    ActivityController<MoviePlayingActivity> controller = play("Featured", "Hidden Valley");
    controller.get().onBackPressed();
    controller.pause().stop().destroy();

    MainSectionActivity hub = MovieScreens.openMoviesTab();
    tap(row(hub, "Recently Played"), "Hidden Valley");
    MoviePlayingActivity player = next(hub, MoviePlayingActivity.class);
    // The player opened from the recently played row fetches the movie first. The title and genre
    // are read only once the page is visible.
    TestBackend.await(() -> player.findViewById(R.id.parent_layout).getVisibility() == View.VISIBLE);
    assertEquals("Hidden Valley", ((TextView) player.findViewById(R.id.movie_title)).getText().toString());
    assertEquals("Action", ((TextView) player.findViewById(R.id.movie_genre)).getText().toString());
  }

  @Test
  public void aMovieFetchedByItsIdGoesOnToTheMoviesLikeIt() {
    MoviePlayingActivity player = open("Recently Added", "Lost Reel").get();
    // From Lost Reel, the next button moves to The Long Road, a movie fetched by id.
    player.findViewById(R.id.movie_next).performClick();
    assertEquals("The Long Road", ((TextView) player.findViewById(R.id.movie_title)).getText().toString());
  }

  @Test
  public void aMovieFetchedByItsIdShowsItsListInTheControllerStrip() {
    MoviePlayingActivity player = open("Recently Added", "Lost Reel").get();
    RecyclerView strip = player.findViewById(R.id.movie_list_recycler_view);
    assertEquals(5, strip.getAdapter().getItemCount()); // Lost Reel and the four other dramas
  }

  @Test
  public void aStreamTheServerDoesNotServeIsReported() {
    // The server doesn't serve Lost Reel's stream. openStream therefore gets a non-200 answer and
    // raises MEDIA_ERROR_IO instead of preparing.
    MoviePlayingActivity player = play("Recently Added", "Lost Reel").get();
    assertEquals(View.VISIBLE, player.findViewById(R.id.error_ll).getVisibility());
    assertEquals(player.getString(R.string.MEDIA_ERROR_IO),
        ((TextView) player.findViewById(R.id.errorTextView)).getText().toString());
    // The report reaches the server asynchronously, so the test waits for the entry for content
    // "9". Its reason_id must equal LinkConfig.MEDIA_ERROR_IO.
    TestBackend.await(() -> report("9") != null);
    assertEquals(String.valueOf(LinkConfig.MEDIA_ERROR_IO), report("9").get("reason_id").getAsString());
  }

  /** The server's failed-to-load report of this content (other tests' players report too). */
  private static JsonObject report(String contentId) {
    for (JsonObject log : server.logs()) {
      // Returns the first matching log. It returns null when there is none, so the await above
      // keeps polling.
      if ("failed to load".equals(log.get("kind").getAsString()) && contentId.equals(log.get("content_id").getAsString())) return log;
    }
    return null;
  }

  @Test
  public void aYouTubeMovieOpensInTheYouTubePlayer() {
    MainSectionActivity hub = MovieScreens.openMoviesTab();
    tap(row(hub, "Documentary"), "Himalaya Diaries");
    // The tap opens MovieYoutubePlayingActivity rather than MoviePlayingActivity. next asserts the
    // started class.
    MovieYoutubePlayingActivity player = next(hub, MovieYoutubePlayingActivity.class);
    assertEquals("Himalaya Diaries", ((TextView) player.findViewById(R.id.movie_title)).getText().toString());
    TestBackend.await(() -> player.findViewById(R.id.youtube_progress).getVisibility() == View.GONE);
    assertEquals(View.VISIBLE, player.findViewById(R.id.fragmentLinear).getVisibility());
  }

  @Test
  public void aLinkWithAPlaybackUrlPlaysItsStream() {
    VideoView video = playLink().findViewById(R.id.videoview);
    // The link's playbackUrl ends in "sample.wav/", but the URI set on the video view must end in
    // "sample.wav".
    assertEquals(server.url() + "media/sample.wav", shadowOf(video).getVideoURIString());
    assertTrue(video.isPlaying());
  }

  @Test
  public void aLinkPlayedForAWhileClosesOnBack() {
    MoviePlayingActivity player = playLink();
    ((VideoView) player.findViewById(R.id.videoview)).seekTo(30_000); // 30 s into the stream
    player.onBackPressed();
    // After 30 s of playback, back finishes the player.
    assertTrue(player.isFinishing());
  }

  /** The player opened by a link to the server's sample stream, with the stream open. */
  private static MoviePlayingActivity playLink() {
    Uri link = Uri.parse("movienmasti://movie?playbackUrl=" + server.url() + "media/sample.wav/");
    MoviePlayingActivity player =
        Robolectric.buildActivity(MoviePlayingActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
    MovieScreens.openStream(player.findViewById(R.id.videoview));
    return player;
  }
}
