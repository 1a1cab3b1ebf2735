package com.caltelix.movienmasti.livetv.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.livetv.DvrStickyListAdapter;
import com.caltelix.movienmasti.livetv.LiveTvSession;
import com.caltelix.movienmasti.livetv.playing.ChannelPlayingActivity;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.longtailvideo.jwplayer.JWPlayerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * DVR, from the player's DVR button (the player opened from the home page's Live TV row): the
 * channel's last 24 hours play, and a programme picked in the guide plays from its start; a
 * channel not bought opens none.
 */
@RunWith(RobolectricTestRunner.class)
public class DvrTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /** The player once it has loaded its channel's stream (its answer would come after the taps). */
  private static ChannelPlayingActivity loaded(ChannelPlayingActivity player) {
    VideoView video = player.findViewById(R.id.videoView1);
    TestBackend.await(() -> shadowOf(video).getOnPreparedListener() != null);
    return player;
  }

  @Test
  public void anEarlierProgrammeIsPlayedFromTheGuide() {
    LiveTvSession.signIn("bikash@example.com");
    ChannelPlayingActivity player = loaded(LiveTvSession.playFromHome("News 24").get());
    player.findViewById(R.id.imageViewDVR).performClick();
    DvrActivity dvr = LiveTvSession.<DvrActivity>next(player).get();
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
  public void aChannelNotBoughtOpensNoDvr() {
    LiveTvSession.signIn("bikash@example.com");
    ChannelPlayingActivity player = loaded(LiveTvSession.playFromHome("News 24").get());
    player.findViewById(R.id.ivNext).performClick();
    assertEquals(View.VISIBLE, player.findViewById(R.id.buyMsg).getVisibility());
    player.findViewById(R.id.imageViewDVR).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shadowOf(player).getNextStartedActivity());
    Screens.assertSnackbar("You have to subscribe this channel to watch DVR.", player.findViewById(android.R.id.content));
  }
}
