/*
 * Exercises the live TV channel home and player screens against the test backend as a signed-in
 * user. open() picks Live TV from the hub and waits until the genre list has laid out at least one
 * row. options() finds a channel by name in the first genre row and opens its options panel. Tests
 * then click panel entries or channels and idle the main looper, so the work posted by clicks runs
 * before they assert. Two tests change the JVM's default locale or time zone and restore the
 * previous one in a finally block, so a failure does not leak that setting into later tests.
 */
package com.caltelix.movienmasti.channel;

import static com.caltelix.movienmasti.livetv.LiveTvSession.find;
import static com.caltelix.movienmasti.livetv.LiveTvSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.channel.models.ChannelDataRepository;
import com.caltelix.movienmasti.channel.models.EPGDataRepository;
import com.caltelix.movienmasti.livetv.LiveTvSession;
import com.caltelix.movienmasti.testsupport.Hub;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.tvshows.TvShowTestSupport;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The newer live TV screens (the hub's menu, Live TV): the banner and the genre rows, a favourite
 * kept first, and the player with its stream and week guide, and an earlier programme of the guide
 * played from the DVR.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelScreensTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /** As in a new process: the repositories' last answers go with the stored channels. */
  @Before
  public void forgetLastAnswers() {
    ChannelDataRepository.Companion.getInstance().getLiveChannelData().setValue(null);
    ChannelDataRepository.Companion.getInstance().getLiveChannelPlayData().setValue(null);
    EPGDataRepository.Companion.getInstance().getEpgDataList().setValue(null);
  }

  private static ChannelActivity open() {
    LiveTvSession.signIn("asha@example.com");
    // LiveTvSession.next turns what the hub's Live TV pick started into a ChannelActivity.
    ChannelActivity home = LiveTvSession.<ChannelActivity>next(Hub.pick(R.id.nav_livetv)).get();
    RecyclerView genres = home.findViewById(R.id.recylcer_channel);
    // Waits for both an adapter and a laid-out child, because callers read getChildAt(0) right
    // after this returns.
    TestBackend.await(() -> genres.getAdapter() != null && genres.getChildCount() > 0);
    return home;
  }

  private static void options(ChannelActivity home, String name) {
    // Climbs from the view matching the name up to the enclosing channel item that holds the
    // options button.
    View channel = find(((RecyclerView) home.findViewById(R.id.recylcer_channel)).getChildAt(0), name);
    while (channel.findViewById(R.id.tvOptions) == null) channel = (View) channel.getParent();
    channel.findViewById(R.id.tvOptions).performClick();
    // Idling the main looper runs what the click posted, so the panel is shown before the caller
    // checks it.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  @Test
  public void theBannerAndGenresShowAndAFavouriteComesFirst() {
    ChannelActivity home = open();
    RecyclerView genres = home.findViewById(R.id.recylcer_channel);
    // The backend's data gives three genre rows with News first and two banner pages.
    assertEquals(3, genres.getAdapter().getItemCount());
    assertEquals("News", text(genres.getChildAt(0), R.id.genre));
    assertEquals(2, ((ViewPager) home.findViewById(R.id.autoscroll_channel)).getAdapter().getCount());

    View channel = find(genres.getChildAt(0), "Kantipur");
    while (channel.findViewById(R.id.tvOptions) == null) channel = (View) channel.getParent();
    channel.findViewById(R.id.tvOptions).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, home.findViewById(R.id.slideViewDetails).getVisibility());
    assertEquals("Kantipur", text(home.getWindow().getDecorView(), R.id.tvChannelName));

    // Favouriting adds a row: the count goes from 3 to 4, "Favourite" comes first holding the
    // channel, and the label flips to unfavourite.
    home.findViewById(R.id.llFAV).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Set as UnFavorite", text(home.getWindow().getDecorView(), R.id.txtFav));
    assertEquals(4, genres.getAdapter().getItemCount());
    assertEquals("Favourite", text(genres.getChildAt(0), R.id.genre));
    assertTrue(find(genres.getChildAt(0), "Kantipur") != null);
  }

  @Test
  public void searchCanBeUsedOnceTheFirstLoadShowsTheChannels() {
    LiveTvSession.signIn("asha@example.com");
    // Only the intent is taken here, so showBeforeTheAnswers can put the screen up before the
    // backend has answered.
    Intent live = shadowOf(Hub.pick(R.id.nav_livetv)).getNextStartedActivity();
    ChannelActivity home = TvShowTestSupport.showBeforeTheAnswers(ChannelActivity.class, live);
    RecyclerView genres = home.findViewById(R.id.recylcer_channel);
    TestBackend.await(() -> genres.getAdapter() != null);
    // Search is checked the moment the adapter first appears, which is when the first load shows
    // the channels.
    assertTrue(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).isEnabled());
  }

  @Test
  public void aFavouriteStoredBeforeTheScreenOpensCanBeUnfavourited() {
    // The first screen stores the favourite, so the second open must show the Favourite row from
    // its first load.
    ChannelActivity first = open();
    options(first, "Kantipur");
    first.findViewById(R.id.llFAV).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    ChannelActivity home = open();
    RecyclerView genres = home.findViewById(R.id.recylcer_channel);
    assertEquals("Favourite", text(genres.getChildAt(0), R.id.genre));

    options(home, "Kantipur");
    home.findViewById(R.id.llFAV).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Unfavouriting restores the three original rows with News back in first place.
    assertEquals("Set as Favorite", text(home.getWindow().getDecorView(), R.id.txtFav));
    assertEquals(3, genres.getAdapter().getItemCount());
    assertEquals("News", text(genres.getChildAt(0), R.id.genre));
  }

  @Test
  public void theWeekGuideOpensOnADeviceInNepali() {
    inNepali(() -> {
      ChannelActivity home = open();
      options(home, "Kantipur");
      home.findViewById(R.id.llEPG).performClick();
      RecyclerView programmes = home.findViewById(R.id.epg_program);
      TestBackend.await(() -> programmes.getAdapter() != null);
      // Even under the Nepali locale, the guide must show seven days and 24 programmes for the
      // selected day.
      assertEquals(7, ((RecyclerView) home.findViewById(R.id.epg_day)).getAdapter().getItemCount());
      assertEquals(24, programmes.getAdapter().getItemCount());
    });
  }

  @Test
  public void thePlayersWeekGuideOpensOnADeviceInNepali() {
    inNepali(() -> {
      ChannelActivity home = open();
      tap(((RecyclerView) home.findViewById(R.id.recylcer_channel)).getChildAt(0), "News 24");
      ChannelPlayingActivity player = LiveTvSession.<ChannelPlayingActivity>next(home).get();
      // The info panel must be visible before the more-schedule button is tapped.
      TestBackend.await(() -> player.findViewById(R.id.non_player_layout).getVisibility() == View.VISIBLE);
      player.findViewById(R.id.more_schedule).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(24, ((RecyclerView) player.findViewById(R.id.full_epg).findViewById(R.id.epg_program)).getAdapter().getItemCount());
    });
  }

  /** Runs the steps with the device's language set to Nepali, then sets it back. */
  private static void inNepali(Runnable steps) {
    Locale locale = Locale.getDefault();
    // The previous default locale is saved above and restored in finally, even when a step throws.
    Locale.setDefault(new Locale("ne", "NP"));
    try {
      steps.run();
    } finally {
      Locale.setDefault(locale);
    }
  }

  @Test
  public void aChannelFoundBySearchPlaysUnderItsOwnGenre() {
    ChannelActivity home = open();
    ((SearchView) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView())
        .setQuery("News 24", false);
    shadowOf(Looper.getMainLooper()).idle();
    TvShowTestSupport.tap((RecyclerView) home.findViewById(R.id.search_listview), 0);
    // The started player receives the channel's own genre "News", even though the channel was
    // reached through search.
    assertEquals("News", shadowOf(home).getNextStartedActivity().getStringExtra("genre"));
  }

  @Test
  public void aChannelPlaysWithItsWeekGuide() {
    ChannelActivity home = open();
    tap(((RecyclerView) home.findViewById(R.id.recylcer_channel)).getChildAt(0), "News 24");
    ChannelPlayingActivity player = LiveTvSession.<ChannelPlayingActivity>next(home).get();
    // Waits until both the watermark and the info panel are visible before reading the programme
    // fields.
    TestBackend.await(() -> player.findViewById(R.id.watermark).getVisibility() == View.VISIBLE
        && player.findViewById(R.id.non_player_layout).getVisibility() == View.VISIBLE);

    assertEquals("LIVE", text(player.getWindow().getDecorView(), R.id.liveOrDvr));
    assertEquals("News", text(player.getWindow().getDecorView(), R.id.genre_name));
    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    String[] programmes = {"Morning Headlines", "News at the Hour", "Market Watch", "Evening Bulletin"};
    // The programme names rotate by hour; at 14:00 local time this expects programmes[14 % 4] =
    // "Market Watch" with the start time "14:00".
    assertEquals(programmes[hour % 4], text(player.getWindow().getDecorView(), R.id.program_name));
    assertEquals(String.format("%02d:00", hour), text(player.getWindow().getDecorView(), R.id.start_time));

    player.findViewById(R.id.more_schedule).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View week = player.findViewById(R.id.full_epg);
    assertEquals(View.VISIBLE, week.getVisibility());
    assertEquals(7, ((RecyclerView) week.findViewById(R.id.epg_day)).getAdapter().getItemCount());
    assertEquals(24, ((RecyclerView) week.findViewById(R.id.epg_program)).getAdapter().getItemCount());
  }

  @Test
  public void anEarlierProgrammePlaysAsDvrAndTheLiveEntryGoesLiveAgain() {
    // the clock reads noon (in a zone of its own), so the programme an hour back is today's
    TimeZone zone = TimeZone.getDefault();
    // Shifts the zone so that local time reads noon: if UTC reads 03, hours is 9 and the zone is
    // "GMT+09:00"; if UTC reads 20, hours is -8 and the zone is "GMT-08:00".
    int hours = 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
    TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hours)));
    try {
      ChannelActivity home = open();
      tap(((RecyclerView) home.findViewById(R.id.recylcer_channel)).getChildAt(0), "News 24");
      ChannelPlayingActivity player = LiveTvSession.<ChannelPlayingActivity>next(home).get();
      TestBackend.await(() -> player.findViewById(R.id.watermark).getVisibility() == View.VISIBLE
          && player.findViewById(R.id.non_player_layout).getVisibility() == View.VISIBLE);
      View screen = player.getWindow().getDecorView();
      RecyclerView today = player.findViewById(R.id.today_epg_recycler);

      // Position 11 is the 11:00 entry, one hour before noon. Picking it plays it from the DVR as
      // programmes[11 % 4] = "Evening Bulletin".
      today.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.linearLayout).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals("DVR", text(screen, R.id.liveOrDvr));
      assertEquals("Evening Bulletin", text(screen, R.id.program_name));
      assertEquals("11:00", text(screen, R.id.start_time));

      // the entry that the guide now marks on air goes back to the live stream
      today.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.linearLayout).performClick();
      // Returning to live depends on the backend, so the test polls until the label reads LIVE.
      TestBackend.await(() -> "LIVE".equals(text(screen, R.id.liveOrDvr)));
    } finally {
      // Restores the saved zone so later tests see the real clock again.
      TimeZone.setDefault(zone);
    }
  }
}
