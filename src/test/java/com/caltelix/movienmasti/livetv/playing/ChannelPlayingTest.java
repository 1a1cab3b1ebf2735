/*
 * Robolectric tests open the live TV player either from the hub's home row or from the intent that
 * a tap in the channel list produces. They check its stream, guide, channel switching, play log,
 * failure reporting, logout on a dropped session, and local play after a cast search. The backend
 * server is kept in a static field so tests can build expected stream addresses and read the logs
 * it received. A new stream load is detected when the VideoView's prepared listener changes
 * identity, and mediaFrameworkOpens then prepares the video or reports an error, as the media
 * framework would.
 */
package com.caltelix.movienmasti.livetv.playing;

import static com.caltelix.movienmasti.livetv.LiveTvSession.find;
import static com.caltelix.movienmasti.livetv.LiveTvSession.mediaFrameworkOpens;
import static com.caltelix.movienmasti.livetv.LiveTvSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.viewpager.widget.ViewPager;
import backend.BackendServer;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.livetv.LiveTvSession;
import com.caltelix.movienmasti.log.LogData;
import com.caltelix.movienmasti.login.LoginMainActivity;
import com.caltelix.movienmasti.logout.LogoutApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import io.realm.Realm;
import java.util.Calendar;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The live TV player, opened from the home page's Live TV row (or the channel list): the
 * channel's stream and the day's guide, the next and previous channels, the play log, a stream
 * that fails, a session the server has dropped, and casting, which finds no device.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPlayingTest {
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  /**
   * Builds the player from the list's tap intent, skipping the hub, so the category and channel
   * come from the list's data.
   */
  static ActivityController<ChannelPlayingActivity> play(String category, String channel) {
    return Robolectric.buildActivity(ChannelPlayingActivity.class, LiveTvSession.tapInList(category, channel)).setup();
  }

  private static ShadowVideoView video(ChannelPlayingActivity player) {
    return shadowOf((VideoView) player.findViewById(R.id.videoView1));
  }

  private static String text(ChannelPlayingActivity player, int id) {
    return ((TextView) player.findViewById(id)).getText().toString();
  }

  /** Waits until the player has loaded a stream other than the one it had. */
  private static void awaitStream(ChannelPlayingActivity player, MediaPlayer.OnPreparedListener before) {
    // The comparison is by identity: any listener object other than before counts as a new load,
    // and with null any listener counts.
    TestBackend.await(() -> video(player).getOnPreparedListener() != null
        && video(player).getOnPreparedListener() != before);
  }

  @Test
  public void aChannelPlaysWithTheDaysGuideAndSwipesToTheNextAndThePrevious() throws Exception {
    LiveTvSession.signIn("bikash@example.com");
    ChannelPlayingActivity player = LiveTvSession.playFromHome("News 24").get();
    awaitStream(player, null);
    // The guide arrives separately from the stream, so the on-air name is awaited as well.
    TestBackend.await(() -> !text(player, R.id.on_air_txt_name).isEmpty());

    assertEquals(server.url() + "media/live/1.m3u8", video(player).getVideoURIString());
    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    String[] programmes = {"Morning Headlines", "News at the Hour", "Market Watch", "Evening Bulletin"};
    assertEquals(String.format("%02d:00 - %02d:59", hour, hour), text(player, R.id.onair_txt_time));
    // The backend's guide runs hour by hour and cycles through the four names by hour modulo 4; at
    // 14:20, say, the time reads "14:00 - 14:59" and the name is programmes[2], "Market Watch".
    assertEquals(programmes[hour % 4], text(player, R.id.on_air_txt_name));
    mediaFrameworkOpens(player.findViewById(R.id.videoView1));
    // Once the video is reported prepared, the player starts it.
    assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());

    // the next channel of the category is Kantipur, whose package this viewer bought and let expire
    player.findViewById(R.id.ivNext).performClick();
    // The title and buy message are checked straight after the click, with no wait on the backend.
    assertEquals("Kantipur", text(player, R.id.toolbarTitle));
    assertEquals(View.VISIBLE, player.findViewById(R.id.buyMsg).getVisibility());
    assertEquals("You have to subscribe Kantipur", text(player, R.id.buyTextView));
    // The newest log entry belongs to content 1, the channel just left, whose stream address ends
    // in 1.m3u8.
    List<LogData> log = RealmRead.findLogData(Realm.getDefaultInstance());
    LogData played = log.get(log.size() - 1);
    assertEquals("liveTV", played.getContentType());
    assertEquals("1", played.getContentId());

    // Kantipur's listener is kept so the wait below ends only when the previous channel's stream
    // has loaded.
    MediaPlayer.OnPreparedListener kantipur = video(player).getOnPreparedListener();
    player.findViewById(R.id.ivPrev).performClick();
    awaitStream(player, kantipur);
    assertEquals("News 24", text(player, R.id.toolbarTitle));
    assertEquals(View.GONE, player.findViewById(R.id.buyMsg).getVisibility());

    // a channel picked in another category's tab plays here
    TabLayout tabs = player.findViewById(R.id.tabLayout);
    assertEquals(3, tabs.getTabCount());
    assertEquals("Entertainment", tabs.getTabAt(2).getText().toString());
    ((ViewPager) player.findViewById(R.id.relatedContentPager)).setCurrentItem(2);
    // Idling lets the pager create the Entertainment page's fragment before its channels are
    // searched.
    shadowOf(Looper.getMainLooper()).idle();
    MediaPlayer.OnPreparedListener news = video(player).getOnPreparedListener();
    // Several channel list fragments can be alive at once, so the one showing "Himalaya" is chosen
    // as the Entertainment tab's list.
    tap(player.getSupportFragmentManager().getFragments().stream()
        .filter(tab -> tab instanceof ChannelListFragment && find(tab.getView(), "Himalaya") != null)
        .findFirst().get().getView(), "Hasya TV");
    awaitStream(player, news);
    assertEquals("Hasya TV", text(player, R.id.toolbarTitle));
    // The stream address carries the channel's id, 5 for this one, the same id the failure report
    // below is matched on.
    assertEquals(server.url() + "media/live/5.m3u8", video(player).getVideoURIString());
  }

  @Test
  public void aStreamTheServerDoesNotServeIsReportedAsFailedToLoad() throws Exception {
    LiveTvSession.signIn("bikash@example.com");
    ChannelPlayingActivity player = play("Entertainment", "Hasya TV").get();
    awaitStream(player, null);

    // The server does not serve this channel's stream, so mediaFrameworkOpens calls the video's
    // error listener.
    mediaFrameworkOpens(player.findViewById(R.id.videoView1));
    assertEquals(View.VISIBLE, player.findViewById(R.id.errorTv).getVisibility());
    assertEquals("Media error unknown.", text(player, R.id.errorTextView));
    // Other logs (the hub's, a player's) may come after it.
    JsonObject[] report = {null};
    TestBackend.await(() -> {
      for (JsonObject log : server.logs()) {
        // Each poll rescans the whole log list and keeps the last entry for content 5.
        if (log.has("content_id") && "5".equals(log.get("content_id").getAsString())) report[0] = log;
      }
      return report[0] != null;
    });
    assertEquals("failed to load", report[0].get("kind").getAsString());
    assertEquals("1", report[0].get("reason_id").getAsString());
  }

  @Test
  public void aSessionTheServerHasDroppedLogsTheViewerOut() {
    String token = LiveTvSession.signIn("bikash@example.com").getToken();
    // The tap intent is taken before logging out, so the list still loads with a valid session.
    Intent intent = LiveTvSession.tapInList("News", "News 24");
    // Logging out on the server with the stored token drops the session while the app still holds
    // it, and blockingFirst waits for the answer.
    ApiManager.getAdapter().create(LogoutApiInterface.class).getLogoutUrl("Bearer " + token).blockingFirst();

    ChannelPlayingActivity player = Robolectric.buildActivity(ChannelPlayingActivity.class, intent).setup().get();
    // the player asks for the stream as it starts and again as it resumes: each answer logs out
    TestBackend.await(() -> ShadowToast.shownToastCount() == 2);
    assertTrue(player.isFinishing());
    assertEquals("Your session has been expired.", ShadowToast.getTextOfLatestToast());
    assertEquals(LoginMainActivity.class.getName(),
        shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    // Besides finishing and opening the login screen, the player removes the stored user from
    // Realm.
    assertNull(RealmRead.findUser(Realm.getDefaultInstance()));
  }

  @Test
  public void castingFindsNoDeviceSoTheChannelPlaysOnLocally() throws Exception {
    LiveTvSession.signIn("bikash@example.com");
    ActivityController<ChannelPlayingActivity> controller = LiveTvSession.playFromHome("News 24");
    ChannelPlayingActivity player = controller.get();
    awaitStream(player, null);
    mediaFrameworkOpens(player.findViewById(R.id.videoView1));
    assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
    // The play circle stays invisible while the channel plays on this device, and no cast message
    // is shown.
    assertEquals(View.INVISIBLE, player.findViewById(R.id.play_circle).getVisibility());
    assertNull(find(player.findViewById(android.R.id.content), "News 24 is Casted to Cast Device"));

    // back from looking for a cast device, the channel is fetched and played here again
    MediaPlayer.OnPreparedListener first = video(player).getOnPreparedListener();
    // pause().resume() puts the activity through the lifecycle steps it goes through when the cast
    // search returns; the wait then needs a listener other than first.
    controller.pause().resume();
    awaitStream(player, first);
    assertNotSame(first, video(player).getOnPreparedListener());
    mediaFrameworkOpens(player.findViewById(R.id.videoView1));
    assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
    // The channel is unchanged, since the address still ends with channel 1's stream.
    assertTrue(video(player).getVideoURIString().endsWith("media/live/1.m3u8"));
  }
}
