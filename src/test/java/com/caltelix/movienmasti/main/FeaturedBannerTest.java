/*
 * Signs in, launches the app from its launcher intent and waits for a main screen whose featured
 * banner is visible, then works the banner's pages. play finds the pages whose type label matches,
 * clicks their play image and follows the activity that opens. The tests check the opened screens
 * and that a stream starts. They also check that the banner hides on another tab but stays on the
 * home tab after a menu screen opens. closeScreens shuts the launched activities after each test,
 * so the next launch does not find them.
 */
package com.caltelix.movienmasti.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.testsupport.AppStart;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.SignedIn;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.AutoScrollViewPager;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The featured banner over the home tab: a page per featured item, whose play button opens the
 * item's screen, which plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturedBannerTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @After
  public void closeScreens() {
    AppStart.closeAll();
  }

  /** The screen that the play button of the banner's page of this type opens. */
  private static Activity play(Activity hub, String type) {
    // Scans the pager's child views rather than its adapter, so only pages that exist as views can
    // be matched.
    AutoScrollViewPager banner = hub.findViewById(R.id.featured_banner);
    for (int i = 0; i < banner.getChildCount(); i++) {
      TextView shown = banner.getChildAt(i).findViewById(R.id.txt_type);
      // Every page whose label equals type is clicked, with no break; AppStart.follow then returns
      // the screen that was started.
      if (shown.getText().toString().equals(type)) banner.getChildAt(i).findViewById(R.id.play_image).performClick();
    }
    return AppStart.follow(hub);
  }

  @Test
  public void eachPagesPlayButtonOpensItsItemWhichPlays() {
    SignedIn.as("asha@example.com", "secret123");
    Activity hub = AppStart.launch(AppStart.launcherIntent(), activity -> activity instanceof MainSectionActivity
        && activity.findViewById(R.id.featured_banner).getVisibility() == View.VISIBLE);
    AutoScrollViewPager banner = hub.findViewById(R.id.featured_banner);
    // Two featured items are served, and the play calls below use their type labels, Movie and
    // Karaoke.
    assertEquals(2, banner.getAdapter().getCount());

    Activity movie = play(hub, "Movie");
    assertEquals("The Long Road", ((TextView) movie.findViewById(R.id.movie_title)).getText().toString());
    movie.findViewById(R.id.watch_movie).performClick();
    Screens.awaitSampleStream(movie);
    // The Karaoke page's screen is expected to stream straight away, with no watch-button click
    // like the movie's.
    Screens.awaitSampleStream(play(hub, "Karaoke"));

    // Another tab hides it.
    hub.findViewById(R.id.nav_more).performClick();
    assertEquals(View.GONE, banner.getVisibility());
  }

  @Test
  public void aScreenOpenedFromTheMenuLeavesItOnTheHomeTab() {
    SignedIn.as("asha@example.com", "secret123");
    Activity hub = AppStart.launch(AppStart.launcherIntent(), activity -> activity instanceof MainSectionActivity
        && activity.findViewById(R.id.featured_banner).getVisibility() == View.VISIBLE);
    hub.findViewById(R.id.ham_menu).performClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    // The popup's click listener is called directly through the shadow, as a tap on the shown menu
    // item would call it.
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.nav_settings));
    assertEquals(View.VISIBLE, hub.findViewById(R.id.featured_banner).getVisibility());
  }
}
