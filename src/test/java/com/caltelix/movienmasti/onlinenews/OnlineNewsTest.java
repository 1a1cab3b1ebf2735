/*
 * Tests the news screen opened from the hub's menu as a guest, against the backend server. Tests
 * wait for the first page, scroll to the bottom to ask for the next page, open an item and its web
 * page, and filter by a publisher. A stopped server is used to show the retry view, and the server
 * is resumed before the retry. The server is kept so its URL can be checked and it can be stopped.
 */
package com.caltelix.movienmasti.onlinenews;

import static com.caltelix.movienmasti.livetv.LiveTvSession.find;
import static com.caltelix.movienmasti.livetv.LiveTvSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import backend.BackendServer;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.livetv.LiveTvSession;
import com.caltelix.movienmasti.onlinenews.list.OnlineNewsActivity;
import com.caltelix.movienmasti.onlinenews.single.NewsWebActivity;
import com.caltelix.movienmasti.onlinenews.single.OnlineNewsSingleActivity;
import com.caltelix.movienmasti.testsupport.Hub;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The news (the hub's menu, News): the first page with its slider, paging to the last
 * page, one item and its own page; the publisher filter; a failed request and its retry.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineNewsTest {

  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  /**
   * Starts the app as a guest, picks News in the hub's menu, and returns the activity that this
   * starts.
   */
  private static OnlineNewsActivity open() {
    LiveTvSession.guest();
    return LiveTvSession.<OnlineNewsActivity>next(Hub.pick(R.id.nav_news)).get();
  }

  private static RecyclerView list(OnlineNewsActivity news) {
    return news.findViewById(R.id.news_recycler_view);
  }

  /**
   * Returns 0 while the list has no adapter, so waits can poll before the first page arrives.
   */
  private static int rows(OnlineNewsActivity news) {
    RecyclerView list = list(news);
    return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
  }

  /**
   * The child's height minus the viewport's height is the largest offset. For example, 2000 - 800
   * = 1200 puts the view at its bottom.
   */
  private static void scrollToBottom(OnlineNewsActivity news) {
    NestedScrollView scroll = news.findViewById(R.id.newsNestedScroll);
    // the screen's scroll listener runs at once: a page it asks for shows the spinner
    scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  @Test
  public void theNewsPagesToTheLastPageAndAnItemOpensWithItsOwnPage() {
    OnlineNewsActivity news = open();
    // The first page has 6 items, with 5 in the slider and 3 publishers.
    TestBackend.await(() -> rows(news) == 6);
    assertEquals(5, ((ViewPager) news.findViewById(R.id.movieslider)).getAdapter().getCount());
    assertEquals(3, ((RecyclerView) news.findViewById(R.id.vendor_recycler_view)).getAdapter().getItemCount());

    scrollToBottom(news);
    // The spinner shows at once, because the scroll listener asks for page 2 during the scroll.
    assertEquals(View.VISIBLE, news.findViewById(R.id.progressBar).getVisibility());
    // Page 2 adds 3 items, for 9 in all.
    TestBackend.await(() -> rows(news) == 9);
    // page 2 of 2 was the last: the bottom asks for no more
    scrollToBottom(news);
    assertEquals(View.GONE, news.findViewById(R.id.progressBar).getVisibility());

    tap(list(news), "Parliament passes the new budget");
    // Tapping the item by its title opens its own screen, whose fields are checked below.
    OnlineNewsSingleActivity item = LiveTvSession.<OnlineNewsSingleActivity>next(news).get();
    assertEquals("Parliament passes the new budget", text(item.getWindow().getDecorView(), R.id.textViewTitle));
    assertEquals("Fri, 08 Mar 2024", text(item.getWindow().getDecorView(), R.id.textViewDate));
    assertEquals("Politics", text(item.getWindow().getDecorView(), R.id.tvCategory));
    assertEquals("Kathmandu Daily", text(item.getWindow().getDecorView(), R.id.tvSource));

    // "Load more" opens the item's web page; its action bar shows the source in capitals and loads
    // the article URL on the test server.
    item.findViewById(R.id.tvLoadMore).performClick();
    NewsWebActivity page = LiveTvSession.<NewsWebActivity>next(item).get();
    assertEquals("KATHMANDU DAILY", page.getSupportActionBar().getTitle());
    assertEquals(server.url() + "news/budget-2024", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
  }

  @Test
  public void aPublisherChosenShowsOnlyItsNews() {
    OnlineNewsActivity news = open();
    TestBackend.await(() -> rows(news) == 6);

    // Opening the publisher list makes the vendor list visible, so a publisher's check box can be
    // tapped.
    news.findViewById(R.id.llVendor).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView publishers = news.findViewById(R.id.vendor_recycler_view);
    assertEquals(View.VISIBLE, publishers.getVisibility());
    View valleyPost = find(publishers, "Valley Post");
    assertNotNull(valleyPost);
    ((View) valleyPost.getParent()).findViewById(R.id.sortCheck).performClick();
    // OK applies the chosen publisher and reloads the list.
    news.findViewById(R.id.ok_button).performClick();

    TestBackend.await(() -> rows(news) == 3);
    // Only the attached child views are checked, so each row on screen must show the chosen
    // publisher.
    for (int i = 0; i < list(news).getChildCount(); i++) {
      assertEquals("Valley Post", text(list(news).getChildAt(i), R.id.news_list_vendor));
    }
    // Applying the filter hides the publisher list again.
    assertEquals(View.GONE, publishers.getVisibility());
  }

  @Test
  public void aFailedRequestOffersARetryThatLoadsTheNews() throws Exception {
    // With the server stopped, the first request fails with a connection error.
    server.stop();
    // Final so the wait lambda can use it, and set inside try so the server is resumed even if an
    // assert fails.
    final OnlineNewsActivity news;
    try {
      news = open();
      TestBackend.await(() -> news.findViewById(R.id.retry_loading).getVisibility() == View.VISIBLE);
      assertTrue(text(news.getWindow().getDecorView(), R.id.retry_text).startsWith(LinkConfig.ERROR_CONNECT_EXCEPTION));
      assertEquals(View.GONE, news.findViewById(R.id.newsNestedScroll).getVisibility());
    } finally {
      // Resuming in finally keeps the server up for the retry and for later tests.
      server.resume();
    }

    // The retry, made with the server back, loads the first page and swaps the retry view for the
    // news.
    news.findViewById(R.id.retry_loading).performClick();
    TestBackend.await(() -> rows(news) == 6);
    assertEquals(View.VISIBLE, news.findViewById(R.id.newsNestedScroll).getVisibility());
    assertEquals(View.GONE, news.findViewById(R.id.retry_loading).getVisibility());
  }
}
