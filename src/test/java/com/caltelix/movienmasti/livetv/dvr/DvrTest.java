package com.caltelix.movienmasti.livetv.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.livetv.DvrStickyListAdapter;
import com.caltelix.movienmasti.livetv.LiveTvSession;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.livetv.Channel;
import com.caltelix.movienmasti.livetv.ChannelApiInterface;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.longtailvideo.jwplayer.JWPlayerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DVR, which the player's DVR button opens: the channel's last 24 hours play, and a programme
 * picked in the guide plays from its start.
 */
@RunWith(RobolectricTestRunner.class)
public class DvrTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @Test
  public void anEarlierProgrammeIsPlayedFromTheGuide() {
    String token = LiveTvSession.signIn("bikash@example.com").getToken();
    // the player's DVR button opens it with the playing channel (the player waits for the hub)
    Channel news = ApiManager.getAdapter().create(ChannelApiInterface.class)
        .getChannelData("Bearer " + token).blockingFirst().body().getChannels().get(0).getChannels().get(0);
    DvrActivity dvr = Robolectric.buildActivity(DvrActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), DvrActivity.class).putExtra("channel", news)).setup().get();
    assertEquals("News 24", ((TextView) dvr.findViewById(R.id.channel_name_txt)).getText().toString());
    JWPlayerView view = dvr.findViewById(R.id.playerView);
    TestBackend.await(() -> dvr.dvrStickyListAdapter != null && view.getDuration() != 0);

    assertEquals(-24 * 3600 * 1000L, view.getDuration());
    // what the DVR holds: yesterday from this hour on, and today up to now, hour by hour
    DvrStickyListAdapter guide = dvr.dvrStickyListAdapter;
    assertEquals(25, guide.getCount());

    // the programme that began two hours ago (row 22) plays from its start
    List<Integer> seeks = new ArrayList<>();
    view.addOnSeekListener((from, to) -> seeks.add(to));
    guide.getView(22, null, dvr.stickyListHeadersListView.getWrappedList()).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, seeks.size());
    assertTrue(seeks.get(0) + "", seeks.get(0) <= -2 * 3600 && seeks.get(0) > -3 * 3600);
    assertEquals(22, DvrStickyListAdapter.onAirEpgPosition);
  }

  @Test
  public void aChannelNotBoughtHasNoDvrStream() {
    String token = LiveTvSession.signIn("bikash@example.com").getToken();
    Channel kantipur = ApiManager.getAdapter().create(ChannelApiInterface.class)
        .getChannelData("Bearer " + token).blockingFirst().body().getChannels().get(0).getChannels().get(1);
    DvrActivity dvr = Robolectric.buildActivity(DvrActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), DvrActivity.class).putExtra("channel", kantipur)).setup().get();
    TestBackend.await(() -> dvr.reloadRL.getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, dvr.progressBar.getVisibility());
  }
}
