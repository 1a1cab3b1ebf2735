/*
 * Robolectric tests open the channel list through "view all" on the hub's Live TV row and check
 * where a tapped channel leads. The outcome depends on the session LiveTvSession stores: a
 * signed-in viewer, a guest, or a guest with native ads turned on. Taps go through
 * LiveTvSession.tap, which clicks the nearest clickable ancestor of the view showing the text.
 * Each destination is read from the intent the list recorded.
 */
package com.caltelix.movienmasti.livetv.list;

import static com.caltelix.movienmasti.livetv.LiveTvSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.livetv.Channel;
import com.caltelix.movienmasti.livetv.LiveTvSession;
import com.caltelix.movienmasti.livetv.playing.ChannelPlayingActivity;
import com.caltelix.movienmasti.packages.AllPackagesActivity;
import com.caltelix.movienmasti.packages.subscription.nettv.SubscriptionNettvActivity;
import com.caltelix.movienmasti.testsupport.Hub;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.facebook.ads.NativeAdsManager;
import java.util.ArrayList;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The channel list ("view all" of the home page's Live TV row): the channels by category; a
 * channel the viewer may watch opens the player, a locked one the packages or subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /** The list, from "view all" of the Live TV row on the hub's home page. */
  private static ChannelActivity open() {
    MainSectionActivity hub = Hub.open();
    // The home row is picked because it contains a view whose text is "Live TV", not by its
    // position.
    Hub.homeRow(hub, row -> LiveTvSession.find(row, "Live TV") != null).findViewById(R.id.genre_viewall).performClick();
    ChannelActivity list = LiveTvSession.<ChannelActivity>next(hub).get();
    RecyclerView rows = list.findViewById(R.id.channel_recycler_view);
    // Tests read laid-out rows with getChildAt straight after this, so the wait needs a child as
    // well as an adapter.
    TestBackend.await(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
    return list;
  }

  @Test
  public void aPremiumViewerPlaysAFreeChannelAndIsSentToSubscribeForALockedOne() {
    LiveTvSession.signIn("bikash@example.com");
    ChannelActivity list = open();
    RecyclerView rows = list.findViewById(R.id.channel_recycler_view);
    assertEquals(5, rows.getAdapter().getItemCount());
    // The list starts at the top, so child 2 is the third category row.
    View row = rows.getChildAt(2);
    assertEquals("News", ((android.widget.TextView) row.findViewById(R.id.header)).getText().toString());

    tap(row, "News 24");
    Intent player = shadowOf(list).getNextStartedActivity();
    assertEquals(ChannelPlayingActivity.class.getName(), player.getComponent().getClassName());
    assertEquals("inner", player.getStringExtra("from"));
    // The player receives only the tapped category's channels, and the static
    // ChannelPlayingActivity.position holds the tapped channel's index in that list.
    ArrayList<Channel> channels = player.getParcelableArrayListExtra("channel-list");
    assertEquals("News 24", channels.get(ChannelPlayingActivity.position).getName());
    assertEquals(2, channels.size());

    // A locked channel in the same row leads to the subscription screen instead of the player.
    tap(row, "Kantipur");
    assertEquals(SubscriptionNettvActivity.class.getName(),
        shadowOf(list).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aGuestIsSentToThePackages() {
    LiveTvSession.guest();
    ChannelActivity list = open();

    // A guest who taps the channel that the signed-in viewer could play is sent to the packages
    // instead.
    tap(((RecyclerView) list.findViewById(R.id.channel_recycler_view)).getChildAt(2), "News 24");
    assertEquals(AllPackagesActivity.class.getName(),
        shadowOf(list).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aRowKeepsAllItsChannelsOnceAnAdHasLoaded() {
    LiveTvSession.guest();
    // the start's ad settings turn Facebook's native ads on, as the backend's do
    ((MainApplication) RuntimeEnvironment.getApplication()).setLoadFbAd(true);
    ChannelActivity list = open();
    RecyclerView rows = list.findViewById(R.id.channel_recycler_view);
    View recommended = rows.getChildAt(1);
    assertEquals("Recommended", ((android.widget.TextView) recommended.findViewById(R.id.header)).getText().toString());
    RecyclerView channels = recommended.findViewById(R.id.horizontal_recycler_view);

    // a native ad arrives for the row of two channels (a slot every fourth place)
    ((NativeAdsManager.Listener) channels.getAdapter()).onAdsLoaded();
    shadowOf(Looper.getMainLooper()).idle();
    // Both channels must still be shown after an ad slot is placed into the two-item row.
    assertNotNull(LiveTvSession.find(channels, "News 24"));
    assertNotNull(LiveTvSession.find(channels, "Sports One"));
  }
}
