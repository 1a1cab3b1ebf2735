package com.caltelix.movienmasti.audio.browse;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.audio.artist.ArtistDetailActivity;
import com.caltelix.movienmasti.audio.musichomefragment.MusicHomeFragment;
import com.caltelix.movienmasti.audio.AudioFragment;
import com.caltelix.movienmasti.testsupport.TestBackend;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the music browsing tests share: the hub opened on its music tab, a page of the tab, lists
 * laid out as on a phone's screen, and the screen an action opened.
 */
final class MusicTab {

  private MusicTab() {}

  private static final List<ActivityController<?>> screens = new ArrayList<>();

  /**
   * A new default EventBus and SnackbarManager, as in a new process: the screens of an earlier
   * test are never destroyed, so they would still take the events (a tapped song, a menu) that a
   * stopped screen on a device no longer gets, and a snackbar of theirs that never finished hiding
   * would keep every later one from showing.
   */
  static void freshSingletons() {
    MusicSession.newDefaultEventBus();
    MusicSession.newSnackbarManager();
  }

  /** The hub on its music tab (position 1), as a push or the bottom navigation opens it. */
  static MainSectionActivity open(Intent extras) {
    MusicSession.forgetTabLists();
    return show(MainSectionActivity.class, extras.putExtra("position", 1));
  }

  /** The screen as its intent opens it, until {@link #closeAll()}. */
  static <T extends Activity> T show(Class<T> screen, Intent intent) {
    ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
    screens.add(controller);
    return controller.get();
  }

  /**
   * Stops the test's screens as leaving them does, so that nothing of theirs runs on into the
   * next test (the music home's banner scrolls itself every 3 s until it is stopped). They stay
   * in their windows: a snackbar in a window that is gone never finishes hiding, and no later
   * snackbar would show.
   */
  static void closeAll() {
    for (ActivityController<?> screen : screens) screen.pause().stop();
    screens.clear();
  }

  /** The music tab's page of this class. */
  static <T extends Fragment> T page(MainSectionActivity hub, Class<T> type) {
    for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof AudioFragment) {
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
          if (type.isInstance(page)) return type.cast(page);
        }
      }
    }
    throw new AssertionError("no " + type.getSimpleName());
  }

  /** The artist of the music home's third banner, opened as tapping it opens it. */
  static ArtistDetailActivity artistOfTheBanner(MainSectionActivity hub) {
    MusicSession.row(MusicSession.list(page(hub, MusicHomeFragment.class).getView(), R.id.recycler_slider, 3), 2).performClick();
    return show(ArtistDetailActivity.class, MusicSession.started(hub, ArtistDetailActivity.class));
  }

  /** The list of the artist's or composer's tab at this position, once it is shown. */
  static RecyclerView pagerTab(FragmentActivity screen, int position, int rows) {
    ViewPager pager = screen.findViewById(R.id.viewpager);
    TestBackend.await(() -> pager.getAdapter() != null);
    pager.setCurrentItem(position);
    MusicSession.play(0);
    Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
    return MusicSession.list(page.getView(), R.id.songs_recycler, rows);
  }
}
