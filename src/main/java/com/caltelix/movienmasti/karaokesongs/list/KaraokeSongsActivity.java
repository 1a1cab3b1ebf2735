/*
 * Loads karaoke categories through the presenter, shows them in a vertical list, and offers a
 * suggestion dropdown that searches the loaded data without a network call. onCreate reads the
 * stored user from Realm, builds the bearer header for non-guests and requests the list when
 * connected. onFinishedGettingKaraokeListData keeps the result, puts a "Recently Played" category
 * first and enables search. Typing runs offlineSearch, which fills the suggestion names and the
 * matched karaokes in step, and row clicks depend on that pairing. Sticky EventBus events,
 * received between onStart and onStop, refresh the recently played category and purchase flags in
 * the loaded list.
 */
package com.caltelix.movienmasti.karaokesongs.list;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.karaokes.KaraokeRecyclerViewAdapter;
import com.caltelix.movienmasti.adapter.search.SearchAdapter;
import com.caltelix.movienmasti.entity.karaokes.Category;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.entity.karaokes.KaraokesListData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.entity.recentlyplayed.KaraokeRecentlyPlayed;
import com.caltelix.movienmasti.karaokesongs.KaraokeSongsApiInterface;
import com.caltelix.movienmasti.karaokesongs.detail.KaraokeSongsPlayingActivity;
import com.caltelix.movienmasti.karaokesongs.search.KaraokeSearchActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.RecyclerItemClickListener;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as the presenter's view: the presenter reports back through
 * onFinishedGettingKaraokeListData or onErrorGettingKaraokeListData.
 */
public class KaraokeSongsActivity extends AppCompatActivity implements KaraokeSongsApiInterface.KaraokeListView {

    @BindView(com.dordevex.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.karoake_recycler_view) RecyclerView karaokeRecyclerView;
    /**
     * Despite its id, this list shows the suggestion rows built by offlineSearch.
     */
    @BindView(R.id.swipe_list_view) RecyclerView searchListView;
    /**
     * Shown while the search view is attached to the window; tapping it closes search and empties
     * the suggestions.
     */
    @BindView(R.id.search_overlay_relative) RelativeLayout searchOverlayRelative;
    @BindView(R.id.pullToRefresh) SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.gad_bottom) LinearLayout adLinlay;
    @BindView(R.id.nitvAdImageView) ImageView nitvAdImageView;

    /**
     * Shown when there is no connection or loading fails; tapping it retries the request.
     */
    @BindView(R.id.retry_loading)
    LinearLayout retry_loading;
    @BindView(R.id.retry_text)
    TextView retry_text;


    KaraokeSongsPresImpl karaokeSongsPres;
    ProgressBar karaokeProgressBar;
    KaraokeRecyclerViewAdapter karaokeRecyclerViewAdapter;
    /**
     * Left null for guest users; otherwise "Bearer " plus the stored token, passed to every list
     * request.
     */
    String AUTHORIZATION;
    final String TAG = KaraokeSongsActivity.class.getSimpleName();
    /**
     * Set only when loading succeeds; search, purchase updates and recently played updates all
     * read this list.
     */
    private KaraokesListData karaokesListData;
    SearchAdapter searchAdapter;
    MenuItem searchViewItem;
    SearchView searchView;

    /**
     * One-item list built for each suggestion click and handed to the player screen.
     */
    ArrayList<Karaoke> searchedKaraoke;
    /**
     * Raw matches from offlineSearch, which may repeat when a karaoke appears in more than one
     * category.
     */
    List<Karaoke> searchResultTempList = new ArrayList<>();
    /**
     * Matched karaokes; entry i pairs with suggestion row i + 1, because row 0 holds the query.
     */
    List<Karaoke> searchResultList = new ArrayList<>();
    /**
     * Backs the suggestion adapter: the typed query first, then the matched names in the same
     * order as searchResultList.
     */
    ArrayList<String> searchKaraokeNameList = new ArrayList<>();
    boolean isInternet;
    /**
     * Becomes true on the first successful load; until then the menu disables the search item.
     */
    boolean isDataLoaded;

    private UserData user;
    InternetConnectionDetector detector;
    Realm realm;
    @BindView(R.id.backBtn) ImageView backBtn;

    int id;



    /**
     * Looks through every karaoke of every category and, where its id equals the event's package
     * id, stores the event's purchase type on it. A karaoke listed in several categories, such as
     * Recently Played and its own category, is updated in each place. Each match is written in its
     * own Realm transaction.
     */
    private void onKaraokeUpdateMessageEvent(NtcPackageSuccessResponse ntcPackageSuccessResponse) {
        if (karaokesListData.getCategories() != null) {
            for (int i = 0; i < karaokesListData.getCategories().size(); i++) {
                for (int j = 0; j < karaokesListData.getCategories().get(i).getKaraokes().size(); j++) {
                    if (karaokesListData.getCategories().get(i).getKaraokes().get(j).getId() == ntcPackageSuccessResponse.getPackageId()) {

                        // Copied into final locals so the anonymous transaction can capture the
                        // loop indexes.
                        int finalI = i;
                        int finalJ = j;

                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                karaokesListData.getCategories().get(finalI).getKaraokes().get(finalJ).setIsPurchase(ntcPackageSuccessResponse.getPurchaseType());

                            }
                        });

                    }
                }
            }
        }

        // The adapter gets the whole category list again whether or not any karaoke matched.
        karaokeRecyclerViewAdapter.notifyItemsAdded(karaokesListData.getCategories());
    }


    /**
     * Case-insensitive substring match on names across all categories. For example, the query "lo"
     * against "Hello", "Blue" and "Lonely" keeps "Hello" and "Lonely". The name list then reads
     * ["lo", then the two names], and searchResultList holds the same two karaokes in the same
     * order.
     */
    public void offlineSearch(String newSearch) {
        searchResultTempList.clear();
        searchResultList.clear();
        searchKaraokeNameList.clear();

        // Added first so suggestion row 0 always repeats the query itself.
        searchKaraokeNameList.add(newSearch);

        for (int i = 0; i < karaokesListData.getCategories().size(); i++) {
            for (int j = 0; j < karaokesListData.getCategories().get(i).getKaraokes().size(); j++) {
                Karaoke karaoke = karaokesListData.getCategories().get(i).getKaraokes().get(j);

                if (karaoke.getName().toLowerCase().contains(newSearch.toLowerCase())) {
                    searchResultTempList.add(karaoke);
                }

            }
        }

        // Collapses entries that Karaoke's equals and hashCode treat as the same; the HashSet's
        // iteration order decides the order of the suggestions.
        Set<Karaoke> uniqueKaraokes = new HashSet<>(searchResultTempList);

        // Both lists are filled in one loop so index i in searchResultList lines up with row i + 1
        // in the name list.
        for (Karaoke independentKaraoke : uniqueKaraokes) {
            searchResultList.add(independentKaraoke);
            searchKaraokeNameList.add(independentKaraoke.getName());
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.d("onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_karaoke_songs);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        realm = Realm.getDefaultInstance();

        // The user record has to exist, since its fields are read directly here and in the click
        // handlers.
        user = RealmRead.findUser(realm);
        id = user.getUserId();
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            AUTHORIZATION = "Bearer " + user.getToken();
        }

        MainApplication mainApplication = (MainApplication) getApplicationContext();

        // Premium users get no banner ad.
        if (!user.getUserPremium().getPremium()) {
            mainApplication.loadAdMobBannerAd(this, adLinlay, MainApplication.adCodeAdMobBanner);
        }

        karaokeSongsPres = new KaraokeSongsPresImpl(this);
        karaokeProgressBar = findViewById(R.id.karaoke_progress_bar);


        // When offline, no request is made; the retry row shows the message and the spinner is
        // hidden.
        if (NetworkUtil.isConnected(this)) {
            karaokeSongsPres.getKaraokeListData(AUTHORIZATION);
        }else {
            retry_loading.setVisibility(View.VISIBLE);
            retry_text.setText("No Internet Connection!" + getResources().getString(R.string.try_again));
            karaokeProgressBar.setVisibility(View.GONE);
        }

        // A pull reloads the list when connected; otherwise the refresh indicator is stopped at
        // once and a snackbar is shown.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtil.isConnected(KaraokeSongsActivity.this)){
                    karaokeSongsPres.getKaraokeListData(AUTHORIZATION);
                } else {
                    pullToRefresh.setRefreshing(false);
                    Utils.getSnackbar(KaraokeSongsActivity.this,findViewById(android.R.id.content),"").show();
                    karaokeProgressBar.setVisibility(View.GONE);
                }
            }
        });

        karaokeRecyclerView.setHasFixedSize(true);
        karaokeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));


        // Collapses the search view only if it is expanded, then hides the suggestions and empties
        // their names.
        searchOverlayRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e("onClick: searchOverlayRelative");
                searchView.clearFocus();
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                    searchView.onActionViewCollapsed();
                    MenuItemCompat.collapseActionView(searchViewItem);
                }
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                searchKaraokeNameList.clear();
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });


        // When connected, the spinner replaces the retry row before the request so there is
        // visible progress; otherwise the offline message is shown again.
        retry_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtil.isConnected(KaraokeSongsActivity.this) ){
                    retry_loading.setVisibility(View.GONE);
                    karaokeProgressBar.setVisibility(View.VISIBLE);
                    karaokeSongsPres.getKaraokeListData(AUTHORIZATION);
                }else{
                    retry_loading.setVisibility(View.VISIBLE);
                    retry_text.setText("No Internet Connection!" + getResources().getString(R.string.try_again));
                    karaokeProgressBar.setVisibility(View.GONE);
                }
            }
        });

        backBtn.setOnClickListener(view -> onBackPressed());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Timber.d("onCreateOptionsMenu: ");
        // Builds the search action view, styles its text field and wires the query, close and
        // attach listeners.
        getMenuInflater().inflate(R.menu.search_menu_item, menu);
        searchViewItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setQueryHint("Enter a song name");
        EditText mEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        mEditText.setHintTextColor(getResources().getColor(R.color.search_title));
        mEditText.setTextColor(getResources().getColor(R.color.white));

        // A cursor drawable of 0 makes the cursor take the text colour
        try {
            // Reads a private framework field by reflection; any exception is swallowed, so the
            // cursor just keeps its default look.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(mEditText, 0);
        } catch (Exception e) {

        }
        // Covers the menu being created before data arrives; onFinishedGettingKaraokeListData
        // enables the item once loading succeeds.
        if (!isDataLoaded) {
            searchViewItem.setEnabled(false);
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Timber.d("onQueryTextSubmit: ");
                Intent intent = new Intent(KaraokeSongsActivity.this, KaraokeSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("search", query);
                intent.putExtras(bundle);
                startActivity(intent);
                searchListView.setVisibility(View.GONE);
                searchViewItem.collapseActionView();
                searchView.setIconified(true);
                searchView.clearFocus();
                searchKaraokeNameList.clear();
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
                // Returning false leaves the SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Timber.d("onQueryTextChange: ");
                searchKaraokeNameList.clear();


                searchListView.setVisibility(View.GONE);
                if (newText.length() >= 1) {
                    offlineSearch(newText);

                    searchListView.setVisibility(View.VISIBLE);
                    searchListView.setHasFixedSize(true);
                    // The adapter is handed the list itself, so later clears of
                    // searchKaraokeNameList show up after notifyDataSetChanged.
                    searchAdapter = new SearchAdapter(KaraokeSongsActivity.this, searchKaraokeNameList, false);
                    LinearLayoutManager llm = new LinearLayoutManager(KaraokeSongsActivity.this, LinearLayoutManager.VERTICAL, false);
                    searchListView.setLayoutManager(llm);
                    searchListView.setAdapter(searchAdapter);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        searchListView.setNestedScrollingEnabled(true);
                    }

                    searchAdapter.notifyDataSetChanged();

                    searchListView.addOnItemTouchListener(new RecyclerItemClickListener(KaraokeSongsActivity.this, searchListView, new RecyclerItemClickListener.ClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Timber.d("onItemClick: position: %s", position);
                            // The first row holds the typed query itself
                            if (position == 0) {
                                Intent intent = new Intent(KaraokeSongsActivity.this, KaraokeSearchActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("search", searchKaraokeNameList.get(position));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                // Row p maps to searchResultList.get(p - 1); for example, row 2
                                // opens the second match. Guests get a login snackbar instead of
                                // playback.
                                if (!searchResultList.isEmpty()) {
                                    String userType = user.getUserType();
                                    if (!userType.equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                                        searchedKaraoke = new ArrayList<>();
                                        searchedKaraoke.add(searchResultList.get(position - 1));
                                        // The list holds one item, so this index is always 0 and
                                        // the player receives that karaoke's name and stream URL.
                                        int lastKaraoke = searchedKaraoke.size() - 1;
                                        KaraokeSongsPlayingActivity.start(KaraokeSongsActivity.this, lastKaraoke, searchedKaraoke.get(lastKaraoke).getName(), searchedKaraoke.get(lastKaraoke).getStreamUrl(), searchedKaraoke);
                                        searchedKaraoke.clear();
                                    } else {
                                        Utils.getSnackBarWithLogin(KaraokeSongsActivity.this, findViewById(android.R.id.content), "").show();
                                    }
                                }
                            }

                            // After any row click the suggestions and matches are emptied, search
                            // is collapsed and the soft keyboard is hidden.
                            searchListView.setVisibility(View.GONE);
                            searchOverlayRelative.setVisibility(View.GONE);
                            searchKaraokeNameList.clear();

                            searchAdapter.notifyDataSetChanged();
                            searchResultList.clear();
                            searchView.setIconified(true);
                            searchViewItem.collapseActionView();
                            searchView.clearFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {

                        }
                    }));
                } else {
                    searchListView.setVisibility(View.GONE);
                    searchKaraokeNameList.clear();
                    if (searchAdapter != null) {
                        searchAdapter.notifyDataSetChanged();
                    }
                }
                // Returning false lets the SearchView keep its default handling of text changes.
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Timber.d("onClose: ");
                return false;
            }
        });

        // Overlay visibility follows the search view being attached to or detached from the
        // window; detaching also empties the suggestions.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Timber.d("onViewAttachedToWindow: ");
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.VISIBLE);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Timber.d("onViewDetachedFromWindow: ");
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                searchKaraokeNameList.clear();
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        Timber.e(TAG, "onDestroy: ");
        super.onDestroy();
    }


    @Override
    public void onErrorGettingKaraokeListData(String errorMessage) {
        Timber.e(TAG, "onErrorGettingKaraokeListData: ");
        pullToRefresh.setRefreshing(false);
        retry_loading.setVisibility(View.VISIBLE);
        retry_text.setText(errorMessage + getResources().getString(R.string.try_again));
        karaokeProgressBar.setVisibility(View.GONE);
        Snackbar.make(findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onFinishedGettingKaraokeListData(KaraokesListData karaokesListData) {
        isDataLoaded = true;
        pullToRefresh.setRefreshing(false);

        if (searchViewItem != null) {
            searchViewItem.setEnabled(true);
        }

        List<KaraokeRecentlyPlayed> recentlyPlayedKaraoke = RealmRead.getRecentlyPlayedKaraoke(realm);
        List<Karaoke> recentlyPlayKaraokeList = new ArrayList<>();
        for (int i = 0; i < recentlyPlayedKaraoke.size(); i++) {
            recentlyPlayKaraokeList.add(recentlyPlayedKaraoke.get(i).getKaraoke());
        }

        if (recentlyPlayKaraokeList.size() > 0) {
            Category recentlyPlayedCategory = new Category();
            recentlyPlayedCategory.setName("Recently Played");
            recentlyPlayedCategory.setKaraokes(recentlyPlayKaraokeList);
            // Inserted at index 0 of the received category list so it shows above the fetched
            // categories.
            karaokesListData.getCategories().add(0, recentlyPlayedCategory);
        }


        this.karaokesListData = karaokesListData;
        Timber.e(TAG, "onFinishedGettingKaraokeListData: ");
        retry_loading.setVisibility(View.GONE);
        karaokeProgressBar.setVisibility(View.GONE);
        // A fresh adapter is created on each successful load, including pull-to-refresh and retry.
        karaokeRecyclerViewAdapter = new KaraokeRecyclerViewAdapter(this, karaokesListData.getCategories());
        karaokeRecyclerView.setAdapter(karaokeRecyclerViewAdapter);
    }

    /**
     * Sticky delivery means a karaoke event posted while this screen was stopped arrives when
     * onStart registers. The event's karaoke is only used to remove the event. The list is rebuilt
     * from Realm's recently played records.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Karaoke karaoke) {
        List<KaraokeRecentlyPlayed> recentlyPlayedKaraoke = RealmRead.getRecentlyPlayedKaraoke(realm);
        List<Karaoke> recentlyPlayKaraokeList = new ArrayList<>();
        for (int i = 0; i < recentlyPlayedKaraoke.size(); i++) {
            recentlyPlayKaraokeList.add(recentlyPlayedKaraoke.get(i).getKaraoke());
        }

        int recentlyPlayedPos = -1;
        if (recentlyPlayKaraokeList.size() > 0) {
            // Finds the category whose name contains "Recently Played"; if several match, the last
            // index is kept.
            for (int i = 0; i < karaokesListData.getCategories().size(); i++) {
                if (karaokesListData.getCategories().get(i).getName().contains("Recently Played")) {
                    recentlyPlayedPos = i;
                }
            }

            // Replaces the karaokes of the existing category in place, or inserts a new category
            // first when none exists.
            if (recentlyPlayedPos > -1) {
                karaokesListData.getCategories().get(recentlyPlayedPos).setKaraokes(recentlyPlayKaraokeList);
            } else {
                Category recentlyPlayedCategory = new Category();
                recentlyPlayedCategory.setName("Recently Played");
                recentlyPlayedCategory.setKaraokes(recentlyPlayKaraokeList);
                karaokesListData.getCategories().add(0, recentlyPlayedCategory);
            }

            // The adapter is only refreshed when Realm has recently played entries.
            karaokeRecyclerViewAdapter.notifyItemsAdded(karaokesListData.getCategories());
        }


        // Removing the sticky event stops it from being delivered again on the next onStart.
        EventBus.getDefault().removeStickyEvent(karaoke);
    }

    @Override
    public void onPause() {
        Timber.e(TAG, "onPause: ");
        super.onPause();

    }

    @Override
    public void onResume() {
        Timber.e(TAG, "onResume: ");
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here delivers any pending sticky events at once, and their handlers read
        // karaokesListData and the adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregistering in onStop pairs with onStart, so events arrive only while the screen is
        // started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NtcPackageSuccessResponse ntcPackageSuccessResponse) {
        Timber.e("Movie Bought Movie Fragment: " + ntcPackageSuccessResponse.getPackageId());
        onKaraokeUpdateMessageEvent(ntcPackageSuccessResponse);
        EventBus.getDefault().removeStickyEvent(ntcPackageSuccessResponse);
    }
}
