/*
 * Loads the first page of a contestant's highlights through the app's data model, shows it in a
 * bare activity's list, taps the second episode and rebuilds the player from the intent that tap
 * started. It then checks that the now-playing mark follows each tap and that the player fetches
 * the next page once the first page's end is on screen (2 plus 1 makes 3 items). Finally, it
 * checks that a scroll after the last page starts no further load.
 */
package com.caltelix.movienmasti.youtube;

import static com.caltelix.movienmasti.tvshows.TvShowTestSupport.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.tvshows.TvShowTestSupport;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.voting.VotingDataModel;
import com.caltelix.movienmasti.voting.adapter.EpisodeRecyclerAdapter;
import com.caltelix.movienmasti.voting.entity.EpisodeData;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The episode player: the episode tapped in a contestant's list plays, marked "now playing"; a
 * tap on another plays that one; the list's next page comes in at its end, and none after the last.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubePlayerTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @Before
  public void guest() {
    TvShowTestSupport.guest();
  }

  /**
   * True when the row's nowPlaying marker is visible; the row is fetched with the shared item
   * helper.
   */
  private static boolean nowPlaying(RecyclerView list, int position) {
    return item(list, position).findViewById(R.id.nowPlaying).getVisibility() == View.VISIBLE;
  }

  @Test
  public void theTappedEpisodePlaysAndTheListPagesToItsEnd() {
    // The highlights of contestant 101 are fetched with an empty first argument, and the LiveData
    // is filled asynchronously.
    LiveData<EpisodeData> firstPage =
        VotingDataModel.getInstance().getPaginatedVideoData("", LinkConfig.BASE_URL + "votes/contestants/101/highlights");
    TestBackend.await(() -> firstPage.getValue() != null);
    AppCompatActivity contestant = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    RecyclerView episodes = new RecyclerView(contestant);
    episodes.setLayoutManager(new LinearLayoutManager(contestant));
    episodes.setAdapter(new EpisodeRecyclerAdapter(contestant, firstPage.getValue()));
    contestant.setContentView(episodes);
    // Position 1 is the second episode, and its click starts the player with the intent read on
    // the next line.
    item(episodes, 1).performClick();
    Intent intent = shadowOf(contestant).getNextStartedActivity();

    YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup().get();
    RecyclerView list = player.recyclerView;
    assertEquals(true, nowPlaying(list, 1));
    // both episodes of the first page are on screen, so its end is: the next page comes in
    TestBackend.await(() -> list.getAdapter().getItemCount() == 3);
    // The tap waits until the page load's progress bar hides, so it is not made mid-load.
    TestBackend.await(() -> player.progressBar.getVisibility() == View.GONE);
    TvShowTestSupport.tap(list, 2);
    assertEquals(true, nowPlaying(list, 2));
    assertEquals(false, nowPlaying(list, 1));

    // Scrolling after the last page must neither show the progress bar nor add items.
    list.scrollBy(0, 10);
    assertEquals(View.GONE, player.progressBar.getVisibility());
    assertEquals(3, list.getAdapter().getItemCount());
  }
}
