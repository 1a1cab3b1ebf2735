/*
 * Shows a paged news feed with a five-item auto-scrolling slider, a publisher filter panel and a
 * banner ad, loading page one on open and further pages when the scroll view reaches its bottom.
 * Four presenters feed it through the view callbacks: the unfiltered and the filtered first page
 * both rebuild the list and slider through setNewsToRecyclerAndSlider, while the two pagination
 * callbacks append to newsList. The shared newsData holds the last received page, whose page
 * number and total decide the next request, and the loading flag keeps a second page request from
 * starting before the first returns. Publisher choices arrive as EventBus NewsSortEvents while the
 * activity is started.
 */
package com.caltelix.movienmasti.onlinenews.list;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.news.AutoScrollNewsAdapter;
import com.caltelix.movienmasti.adapter.news.NewsSortRecyclerViewAdapter;
import com.caltelix.movienmasti.adapter.news.OnlineNewsRecyclerViewAdapter;
import com.caltelix.movienmasti.entity.common.AutoScrollImage;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.news.News;
import com.caltelix.movienmasti.entity.news.NewsData;
import com.caltelix.movienmasti.entity.news.NewsSortEvent;
import com.caltelix.movienmasti.onlinenews.OnlineNewsApiInterface;
import com.caltelix.movienmasti.onlinenews.pagination.with_vendor.NewsPaginationVendorPresImpl;
import com.caltelix.movienmasti.onlinenews.pagination.without_vendor.NewsPaginationPresImpl;
import com.caltelix.movienmasti.onlinenews.sorting.SortedNewsPresImpl;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.AutoScrollViewPager;
import com.caltelix.movienmasti.utils.VerticalSpaceDividerDecoration;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class OnlineNewsActivity extends AppCompatActivity implements
        OnlineNewsApiInterface.OnlineNewsView,
        OnlineNewsApiInterface.SortedOnlineNewsView,
        OnlineNewsApiInterface.NewsPaginationView,
        OnlineNewsApiInterface.NewsPaginationVendorView {

    @BindView(R.id.movieslider)
    AutoScrollViewPager movieslider;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.relativeLayout)
    RelativeLayout movieRelative;
    @BindView(R.id.news_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.sortButton)
    LinearLayout llSortButton;
    @BindView(R.id.dismiss_button)
    ImageView dismissButton;
    @BindView(R.id.vendor_recycler_view)
    RecyclerView vendorRecyclerView;
    @BindView(R.id.llVendor)
    LinearLayout llVendor;
    @BindView(R.id.llVendor1)
    RelativeLayout frameLayout;
    @BindView(R.id.view2)
    View viewLine;
    @BindView(R.id.upFAB)
    FloatingActionButton scrollUpBtn;
    @BindView(R.id.newsNestedScroll)
    NestedScrollView newsNestedScroll;

    @BindView(R.id.retry_loading)
    LinearLayout retry_loading;
    @BindView(R.id.retry_text)
    TextView retry_text;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;
    @BindView(R.id.ok_button)
    Button okButton;
    @BindView(R.id.backButton)
    ImageView backBtn;

    AutoScrollNewsAdapter img_adapter;
    NewsSortRecyclerViewAdapter newsSortRecyclerViewAdapter;
    OnlineNewsRecyclerViewAdapter onlineNewsRecyclerViewAdapter;
    OnlineNewsPresImpl mNewsPres;
    NewsPaginationPresImpl newsPaginationPres;
    NewsPaginationVendorPresImpl newsPaginationVendorPres;
    SortedNewsPresImpl sortedNewsPres;
    /**
     * Publishers picked in the filter panel, replaced by each NewsSortEvent; an empty list makes
     * pagination request the unfiltered feed.
     */
    ArrayList<String> selectedVendors = new ArrayList<>();
    /**
     * Source names from the unfiltered first page; the sort adapter holds this same list, so it is
     * refilled with clear and addAll rather than reassigned.
     */
    ArrayList<String> newsVendorList = new ArrayList<>();
    /**
     * Last page received from any callback; null until the first reply, and its page and total
     * drive the next-page calculation.
     */
    NewsData newsData;
    Realm realm;
    int id;
    LinearLayoutManager recyclerLayoutManager;
    LinearLayoutManager vendorLayoutManager;

    /**
     * Backing list for the main adapter; first-page callbacks clear it, pagination callbacks
     * append to it.
     */
    List<News> newsList = new ArrayList<>();
    ArrayList<AutoScrollImage> bannerArray;

    /**
     * Bearer header built from the stored user token and sent with every request.
     */
    String AUTHORIZATION;
    int currentPage;
    /**
     * Cleared when a next-page request starts and set again by every data callback, so repeated
     * bottom-scroll events can't request the same page twice. onError leaves it false, so paging
     * stays blocked until a first page loads again.
     */
    boolean loading = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_online_news);
        ButterKnife.bind(this);

        // Opened here and closed in onDestroy; the user lookup below reads from it.
        realm = Realm.getDefaultInstance();

        // The stored user supplies the id and the token used in the Bearer value.
        UserData user = RealmRead.findUser(realm);
        id = user.getUserId();
        AUTHORIZATION = "Bearer " + user.getToken();
        MainApplication application = ((MainApplication) getApplicationContext());

        // The application's flag picks which banner loader fills adLinlay.
        if (application.isNitvBannerAd()) {
            application.loadNitvBannerAd(this, adLinlay, application.nitvBannerAdCode, MainApplication.adCodeAdMobBanner, nitvAdImageView);
        } else {
            application.loadAdMobBannerAd(this, adLinlay, MainApplication.adCodeAdMobBanner);
        }

        /*NEWS without vendor*/
        mNewsPres = new OnlineNewsPresImpl(this);
        /*NEWS with vendor*/
        sortedNewsPres = new SortedNewsPresImpl(this);
        /*news pagination - without vendor*/
        newsPaginationPres = new NewsPaginationPresImpl(this);
        /*news pagination with vendor*/
        newsPaginationVendorPres = new NewsPaginationVendorPresImpl(this);

        // The spinner stays until a data callback, onError or the offline branch hides it.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off because the list sits inside newsNestedScroll, whose scroll
        // listener drives paging.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new VerticalSpaceDividerDecoration(this));

        recyclerLayoutManager = new LinearLayoutManager(this);
        vendorLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(recyclerLayoutManager);
        // The sort adapter gets the same newsVendorList instance that setOnlineNewsData fills
        // later.
        newsSortRecyclerViewAdapter = new NewsSortRecyclerViewAdapter(this, newsVendorList);
        vendorRecyclerView.setHasFixedSize(true);
        vendorRecyclerView.setNestedScrollingEnabled(false);
        vendorRecyclerView.setAdapter(newsSortRecyclerViewAdapter);
        vendorRecyclerView.setLayoutManager(vendorLayoutManager);


        // Only unfiltered page 1 is requested at start; when offline the retry panel is shown
        // instead.
        if (NetworkUtil.isConnected(this)) {
            mNewsPres.getOnlineNewsData(AUTHORIZATION, 1);
        } else {
            progressBar.setVisibility(View.GONE);
            retry_loading.setVisibility(View.VISIBLE);
            retry_text.setText("No Internet Connection!" + getResources().getString(R.string.try_again));
        }
        scrollUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fling(0) halts any ongoing fling so it does not fight the smooth scroll to the
                // top.
                newsNestedScroll.fling(0);
                newsNestedScroll.smoothScrollTo(0, 0);
            }
        });

        /*online news nested Scroll*/
        newsNestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The back-to-top button shows once the scroll passes 1200 px.
                if (scrollY > 1200) {
                    scrollUpBtn.setVisibility(View.VISIBLE);
                } else {
                    scrollUpBtn.setVisibility(View.GONE);
                }

                // reached the bottom: load the next page
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    Timber.i("Nested Scroll %s", "BOTTOM SCROLL");
                    if (loading) {
                        // The next page is one past the page of the last reply, e.g. page "2"
                        // gives 3, and it is fetched only while 3 is no more than getTotal().
                        // newsData must already be set, since this parse sits outside the try.
                        currentPage = Integer.parseInt(newsData.getPage());
                        currentPage++;
                        if (currentPage <= newsData.getTotal()) {
                            try {
                                {
                                    retry_loading.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.VISIBLE);

                                    // An empty selection uses the unfiltered pagination presenter;
                                    // otherwise the selected publishers go with each page request.
                                    if (selectedVendors.size() == 0) {
                                        newsPaginationPres.getPaginatedNews(AUTHORIZATION, currentPage);
                                    } else {
                                        newsPaginationVendorPres.getPaginatedVendorNews(AUTHORIZATION, selectedVendors, currentPage);
                                    }
                                    // Blocks further bottom-scroll requests until a data callback
                                    // sets loading back to true.
                                    loading = false;
                                } } catch(Exception e){
                                    e.printStackTrace();
                                }
                            Timber.d("Current Page: Api " + "" + currentPage);


                        }
                    }
                }

            }
        });

        retry_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads unfiltered page 1 through the same first-page presenter used at
                // start.
                if (NetworkUtil.isConnected(OnlineNewsActivity.this)) {
                    retry_loading.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    mNewsPres.getOnlineNewsData(AUTHORIZATION, 1);
                } else {
                    progressBar.setVisibility(View.GONE);
                    retry_loading.setVisibility(View.VISIBLE);
                    retry_text.setText("No Internet Connection!" + getResources().getString(R.string.try_again));
                }
            }
        });

        // Opens the publisher panel and hides the news list until dismiss or a filtered reply.
        llVendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissButton.setVisibility(View.VISIBLE);
                vendorRecyclerView.setVisibility(View.VISIBLE);
                llVendor.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                llSortButton.setVisibility(View.VISIBLE);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Reverses the panel toggle; the selected publishers are kept.
     */
    @OnClick(R.id.dismiss_button)
    public void onDismissClick() {
        dismissButton.setVisibility(View.GONE);
        vendorRecyclerView.setVisibility(View.GONE);
        llVendor.setVisibility(View.VISIBLE);
        llSortButton.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * Shared by all four view contracts: any failure hides the scroll content and lists and shows
     * the message, with the try-again text appended, in the retry panel.
     */
    @Override
    public void onError(String ErrorMessage) {
        retry_loading.setVisibility(View.VISIBLE);
        retry_text.setText(ErrorMessage + getResources().getString(R.string.try_again));
        progressBar.setVisibility(View.GONE);
        newsNestedScroll.setVisibility(View.GONE);
        dismissButton.setVisibility(View.GONE);
        vendorRecyclerView.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Delivered only between onStart and onStop, while the activity is registered; the event's
     * list replaces selectedVendors by reference.
     */
    @Subscribe
    public void onMessageEvent(NewsSortEvent newsSortEvent) {
        this.selectedVendors = newsSortEvent.newsVendorList;
    }

    /**
     * Requests filtered page 1 only when online and at least one publisher is picked; otherwise a
     * snackbar says which condition failed.
     */
    @OnClick(R.id.ok_button)
    public void onOkClick() {

        if (NetworkUtil.isConnected(this)) {
            if (selectedVendors.size() != 0) {
                // bringToFront keeps the spinner above the vendor list, which stays visible during
                // the request.
                progressBar.bringToFront();
                progressBar.setVisibility(View.VISIBLE);
                vendorRecyclerView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
                llSortButton.setVisibility(View.GONE);
                sortedNewsPres.getSortedNews(AUTHORIZATION, selectedVendors, 1);
            } else
                Snackbar.make(findViewById(android.R.id.content), "Select at least one publisher.", Snackbar.LENGTH_SHORT).show();

        } else
            Snackbar.make(findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_SHORT).show();

    }

    /**
     * Re-checks connectivity each time the screen returns to the foreground and shows the retry
     * panel if offline, without reloading.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!NetworkUtil.isConnected(this)) {
            progressBar.setVisibility(View.GONE);
            retry_loading.setVisibility(View.VISIBLE);
            retry_text.setText("No Internet Connection!" + getResources().getString(R.string.try_again));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so sort events sent while stopped are not
        // received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Closes the Realm opened in onCreate.
        realm.close();
        super.onDestroy();
    }

    /**
     * Resets the screen for a fresh first page: restores the list view, hides the panel, replaces
     * newsList with this page and rebuilds both adapters.
     */
    public void setNewsToRecyclerAndSlider(NewsData newsData) {
        this.newsData = newsData;

        dismissButton.setVisibility(View.GONE);
        vendorRecyclerView.setVisibility(View.GONE);
        llVendor.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);
        retry_loading.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        llSortButton.setVisibility(View.GONE);
        newsNestedScroll.setVisibility(View.VISIBLE);

        newsList.clear();
        newsList.addAll(this.newsData.getData());

        List<News> newsListForSlider;
        // The slider shows at most the first five items, e.g. 8 items give indices 0 to 4; subList
        // is a view of the page's own list, not a copy.
        if (this.newsData.getData().size() > 5) {
            newsListForSlider = this.newsData.getData().subList(0, 5);
        } else {
            newsListForSlider = this.newsData.getData();
        }

        img_adapter = new AutoScrollNewsAdapter(this, newsListForSlider);
        movieslider.setAdapter(img_adapter);
        // Slides advance every 4000 ms.
        movieslider.startAutoScroll(4000);
        indicator.setViewPager(movieslider);

        // A new adapter over newsList is set on each first page, so the pagination callbacks
        // depend on one having been created here.
        onlineNewsRecyclerViewAdapter = new OnlineNewsRecyclerViewAdapter(this, newsList);
        recyclerView.setAdapter(onlineNewsRecyclerViewAdapter);

    }

    @Override
    public void setOnlineNewsData(NewsData newsData) {
        // Only the unfiltered first page refreshes the publisher list; filtered pages keep the
        // earlier one.
        newsVendorList.clear();
        newsVendorList.addAll(newsData.getSource());
        setNewsToRecyclerAndSlider(newsData);
        // Re-enables paging once the first page has arrived.
        loading = true;
    }

    /**
     * Appends the next unfiltered page to newsList and refreshes the existing adapter instead of
     * building a new one.
     */
    @Override
    public void setPaginatedNews(NewsData newsData) {
        this.newsData = newsData;
        retry_loading.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        vendorRecyclerView.setVisibility(View.GONE);
        llSortButton.setVisibility(View.GONE);
        newsNestedScroll.setVisibility(View.VISIBLE);

        newsList.addAll(newsData.getData());
        onlineNewsRecyclerViewAdapter.setNotifyData(newsList);
        onlineNewsRecyclerViewAdapter.notifyDataSetChanged();
        loading = true;
    }

    /**
     * Same append path as setPaginatedNews, used for publisher-filtered pages.
     */
    @Override
    public void setPaginatedVendorNews(NewsData newsData) {
        this.newsData = newsData;
        retry_loading.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        vendorRecyclerView.setVisibility(View.GONE);
        llSortButton.setVisibility(View.GONE);
        newsNestedScroll.setVisibility(View.VISIBLE);

        newsList.addAll(newsData.getData());
        onlineNewsRecyclerViewAdapter.setNotifyData(newsList);
        onlineNewsRecyclerViewAdapter.notifyDataSetChanged();
        loading = true;
    }

    /**
     * A filtered first page replaces the list and slider but leaves newsVendorList unchanged.
     */
    @Override
    public void setSortedNews(NewsData newsData) {
        setNewsToRecyclerAndSlider(newsData);
        loading = true;
    }

}
