package com.caltelix.movienmasti.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.testsupport.AppStart;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.AutoScrollViewPager;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The featured banner over the home tab: a page per featured item, whose play button opens it. */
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

  @Test
  public void aFeaturedMoviesPlayButtonOpensTheMovie() {
    Activity hub = AppStart.launch(AppStart.launcherIntent(), activity -> activity instanceof MainSectionActivity
        && activity.findViewById(R.id.featured_banner).getVisibility() == View.VISIBLE);
    AutoScrollViewPager banner = hub.findViewById(R.id.featured_banner);
    assertEquals(2, banner.getAdapter().getCount());

    View moviePage = null;
    for (int i = 0; i < banner.getChildCount(); i++) {
      TextView type = banner.getChildAt(i).findViewById(R.id.txt_type);
      if (type.getText().toString().equals("Movie")) moviePage = banner.getChildAt(i);
    }
    moviePage.findViewById(R.id.play_image).performClick();
    Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(MoviePlayingActivity.class.getName(), opened.getComponent().getClassName());

    // Another tab hides it.
    hub.findViewById(R.id.nav_more).performClick();
    assertEquals(View.GONE, banner.getVisibility());
  }
}
