/*
 * Builds the movie home screen: a banner slider plus a vertical list of movie sections, each with
 * a title and a page of movies. Data comes from the MovieData cached in Realm or, failing that,
 * from MoviePresenterImpl, whose result arrives in setMovieData. Each rebuild fills keyHash with
 * section titles in display order and moviesHash with the page for each title, then hands both to
 * MovieRecyclerViewAdapter. The same fragment runs a category sort flow through SortingPresImpl
 * and a sort picker, and an inline search over cached categories. Sticky EventBus events then
 * patch purchases, pages, recently played movies and the notification badge. onCreateView must run
 * first, since it opens the Realm and loads the user and presenters that every later handler uses.
 */
package com.caltelix.movienmasti.movie.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.movie.AutoScrollMovieAdapter;
import com.caltelix.movienmasti.adapter.movie.MovieRecyclerViewAdapter;
import com.caltelix.movienmasti.adapter.movie.MovieSortRecyclerViewAdapter;
import com.caltelix.movienmasti.adapter.search.SearchAdapter;
import com.caltelix.movienmasti.entity.LastUpdated;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.movies.MovieData;
import com.caltelix.movienmasti.entity.movies.MovieList;
import com.caltelix.movienmasti.entity.movies.MovieListEvent;
import com.caltelix.movienmasti.entity.movies.MoviePagination;
import com.caltelix.movienmasti.entity.movies.MovieSortData;
import com.caltelix.movienmasti.entity.movies.MoviesEventBus;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.entity.recentlyplayed.MovieRecentlyPlayed;
import com.caltelix.movienmasti.entity.sorting.SortCategory;
import com.caltelix.movienmasti.entity.sorting.SortEvent;
import com.caltelix.movienmasti.entity.sorting.SortList;
import com.caltelix.movienmasti.entity.sorting.SortVendor;
import com.caltelix.movienmasti.movie.MovieApiInterface;
import com.caltelix.movienmasti.movie.MoviePresenterImpl;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.movie.playing.MovieYoutubePlayingActivity;
import com.caltelix.movienmasti.movie.search.MovieSearchActivity;
import com.caltelix.movienmasti.movie.viewall.MovieSortViewAllActivity;
import com.caltelix.movienmasti.notificationlist.NotificationActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.sorting.SortingApiInterface;
import com.caltelix.movienmasti.sorting.SortingPresImpl;
import com.caltelix.movienmasti.utils.AutoScrollViewPager;
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.RecyclerItemClickListener;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as the view for both presenters, whose callbacks (setMovieData, setMovieSort, setSortList,
 * onError, onSortError) switch the progress bar, retry panel, main list and sort picker on and
 * off, and as the query listener of the embedded SearchView.
 */
public class MovieFragment extends Fragment implements
        MovieApiInterface.MovieView,
        SortingApiInterface.SortingView, SearchView.OnQueryTextListener {

    /**
     * Log tag shared by the ad listeners and the lifecycle logging.
     */
    public String TAG = MovieFragment.class.getSimpleName();
    @BindView(R.id.movie_recycler_view)
    RecyclerView movieRecyclerView;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    /**
     * Banner pager, filled by populateData only when the data has at least one banner.
     */
    @BindView(R.id.movieslider)
    AutoScrollViewPager movieslider;
    AutoScrollMovieAdapter img_adapter;
    List<Movie> bannerArray;
    /**
     * Maps each section title to its page; a HashMap keeps no order, so keyHash carries the
     * display order and the two must be changed together. They stay in step only while titles are
     * distinct, because a repeated title adds a second key but replaces the earlier map entry.
     */
    HashMap<String, MoviePagination> moviesHash;
    /**
     * Scratch reference reassigned for each section while the maps are built; it holds no lasting
     * state.
     */
    MoviePagination movies;
    List<String> keyHash;
    /**
     * Scratch title reassigned for each section during a rebuild.
     */
    String headerTitle;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    MovieRecyclerViewAdapter movieRecyclerViewAdapter;
    MoviePresenterImpl moviePresenterImpl;
    SortingPresImpl sortingPresImpl;
    @BindView(R.id.sortButton)
    LinearLayout sortButton;
    @BindView(R.id.upFAB)
    FloatingActionButton upButton;
    /**
     * "Bearer " plus the user's token, set in onCreateView for non-guest users only; for guests it
     * stays null and is passed to the presenters as is.
     */
    String AUTHORIZATION;
    @BindView(R.id.retry_text)
    TextView retry_text;
    @BindView(R.id.category_sort)
    LinearLayout categorySort;
    @BindView(R.id.ok_button)
    Button okButton;
    @BindView(R.id.dismiss_button)
    ImageView dismissButton;
    @BindView(R.id.movie_sort_recycler_view)
    RecyclerView movieSortRecyclerView;
    MovieSortRecyclerViewAdapter movieSortAdapter;
    /**
     * Category titles from the last sort result, sent to MovieSortViewAllActivity alongside the
     * matching pages.
     */
    ArrayList<String> sortCategoryTitles;
    @BindView(R.id.movieNestedScroll)
    NestedScrollView movieNestedScroll;
    @BindView(R.id.retry_loading)
    LinearLayout retry_loading;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.movie_progress)
    ProgressBar movie_progress;
    int id;
    /**
     * Connectivity read once in onCreateView; later checks call NetworkUtil.isConnected instead.
     */
    Boolean isInternet;
    @BindView(R.id.movieRelative)
    RelativeLayout movieRelative;
    @BindView(R.id.notification)
    FrameLayout notification;
    @BindView(R.id.number_notification)
    TextView notificationNumber;
    InternetConnectionDetector detector;
    private MovieList movieList;
    /**
     * One MovieList (title plus page) per sorted category, built in setMovieSort and sent as a
     * parcelable list extra.
     */
    private ArrayList<MovieList> movieListArrayList;
    /**
     * Opened in onCreateView with Realm.getDefaultInstance and used by every later read and
     * transaction on this thread.
     */
    Realm realm;
    private UserData user;
    /**
     * Set on the first pull and not reset, so after one pull every later load result or error also
     * stops the refresh spinner.
     */
    private boolean isPulled = false;
    /**
     * The Realm-managed MovieData from findFirst, not a copy; search, purchase updates and
     * pagination read it directly, and writes to it go through realm transactions.
     */
    private MovieData movieData;
    /**
     * Selections delivered by SortEvent and sent by the OK button; it is emptied whenever the sort
     * panel is opened.
     */
    ArrayList<String> sortList = new ArrayList<>();
    /**
     * Sort kind from SortEvent; also used in the empty-selection message, e.g. "category" gives
     * "No category is selected.".
     */
    String sortBy = "";

    @BindView(R.id.home_search_view)
    SearchView searchView;
    SearchAdapter searchAdapter;
    @BindView(R.id.rv_search)
    RecyclerView searchListView;
    @BindView(R.id.search_overlay_relative)
    RelativeLayout searchOverlayRelative;

    @BindView(R.id.search_progress)
    FrameLayout searchProgressBar;
    @BindView(R.id.txt_nochannel)
    TextView noChannelFoundSearchTextView;
    MenuItem searchViewItem;
    /**
     * Raw substring matches, possibly with the same movie found in several categories;
     * deduplicated into searchResultList.
     */
    List<Movie> searchResultTempList = new ArrayList<>();
    /**
     * Deduplicated matches; index i here matches row i + 1 of searchMovieNameList, because row 0
     * holds the typed query.
     */
    List<Movie> searchResultList = new ArrayList<>();

    /**
     * Rows shown by SearchAdapter: the query text first, then the name of each match in
     * searchResultList order.
     */
    ArrayList<String> searchMovieNameList = new ArrayList<>();
    ArrayList<Movie> searchedMovies;
    /**
     * True once MovieData has been shown, from cache or network; offline search runs only then,
     * since it reads movieData.
     */
    boolean isDataLoaded;

    /**
     * Set to 1 when a sort request is sent; onResume then clears the progress bar and retry panel
     * once and resets it to 0.
     */
    private int statechange = 0;

    private Snackbar snackbar;

    /**
     * True while a sort list request is outstanding, so onError shows a snackbar instead of the
     * full-screen retry panel.
     */
    private boolean sorting = false;

    /**
     * Cache-first load: a stored MovieData is shown at once and no request is made here, while an
     * empty cache triggers a network request when online or the retry panel when offline.
     */
    private void fetchDataFromRealm() {
        movie_progress.setVisibility(View.GONE);
        movieData = realm.where(MovieData.class).findFirst();
        if (movieData != null) {
            // copyFromRealm yields a detached copy, so building the section lists from it leaves
            // the managed movieData unchanged.
            MovieData data = realm.copyFromRealm(movieData);
            isDataLoaded = true;
            populateData(data);
        } else {
            if (NetworkUtil.isConnected(getActivity())) {
                if (movieData == null) {
                    movie_progress.setVisibility(View.VISIBLE);
                }
                // The presenter answers through setMovieData on success or onError on failure;
                // both hide the progress bar shown just above.
                moviePresenterImpl.getMovieData(AUTHORIZATION);
            } else {
                if (movieData == null) {
                    // No cache and no connection leaves nothing to show, so the retry panel
                    // replaces the content and a tap on it runs the retry listener below.
                    retry_loading.setVisibility(View.VISIBLE);
                    retry_text.setText("No Internet Connection!" + getResources().getString(R.string.try_again));
                    movie_progress.setVisibility(View.GONE);
                } else {
                    snackbar.show();
                }
            }
        }
    }

    /**
     * Requests a native ad for the LinkConfig placement and, on success, stores it in
     * MainApplication.nativeGridAds and then requests the large variant, so the second request
     * follows a successful first one. Construction or load exceptions are caught and printed.
     */
    private void loadNativeGridAd() {
        try {
            NativeAdBase nativeAd = new NativeAd(getContext(), LinkConfig.FACEBOOK_NATIVE_ADS_ANDROID);
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e(TAG, "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError error) {
                }

                @Override
                public void onAdLoaded(Ad nativeGridAds) {
                    Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                    MainApplication.nativeGridAds = nativeGridAds;
                    // Chained request; its result lands in MainApplication.nativeGridLargeAds.
                    loadNativeGridLArgeAd();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "Native ad impression logged!");
                }
            };
            nativeAd.setAdListener(listener);
            nativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Second link of the ad chain: same placement, result stored in
     * MainApplication.nativeGridLargeAds, with failures logged with the SDK's error message.
     */
    private void loadNativeGridLArgeAd() {
        try {
            NativeAdBase nativeAd = new NativeAd(getContext(), LinkConfig.FACEBOOK_NATIVE_ADS_ANDROID);
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e(TAG, "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    // Native ad failed to load
                    Log.e(TAG, "Native ad failed to load: " + error.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad nativeGridLargeAds) {
                    Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                    MainApplication.nativeGridLargeAds = nativeGridLargeAds;
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "Native ad impression logged!");
                }
            };
            nativeAd.setAdListener(listener);
            nativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Rebuilds the banners and all sections from scratch. Sections come in this order, each only
     * when non-empty: Recently Played (from Realm), Premium Movies, Recently Added, Trending,
     * Featured, then categories in server order. Example: 2 recently played, premium empty, 5
     * recent, trending null, 4 featured, categories Action (3) and Drama (0) give keyHash
     * ["Recently Played", "Recently Added", "Featured", "Action"].
     */
    private void populateData(MovieData data) {
        retry_loading.setVisibility(View.GONE);
        movie_progress.setVisibility(View.GONE);
        movieNestedScroll.setVisibility(View.VISIBLE);
        // The banner container stays hidden unless the data carries at least one banner.
        relativeLayout.setVisibility(View.GONE);
        bannerArray = new ArrayList<Movie>();

        if (data.getBanners() != null && data.getBanners().size() > 0) {
            relativeLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < data.getBanners().size(); i++) {
                Movie movie = data.getBanners().get(i);
                bannerArray.add(movie);
            }

            img_adapter = new AutoScrollMovieAdapter(getActivity(), bannerArray, "movies");
            movieslider.setAdapter(img_adapter);
            movieslider.startAutoScroll(4000);
            // Bound after the pager has its adapter, so the indicator can read the banner count.
            indicator.setViewPager(movieslider);
        }

        moviesHash = new HashMap<>();
        keyHash = new ArrayList<>();
        movies = new MoviePagination();

        // Recently played movies come from their own Realm records, not from data, and are wrapped
        // in a new MoviePagination so the adapter treats them like any other section.
        List<MovieRecentlyPlayed> recentlyPlayedMovies = RealmRead.getRecentlyPlayedMovies(realm);
        List<Movie> movieArrayList = new ArrayList<>();
        for (int i = 0; i < recentlyPlayedMovies.size(); i++) {
            movieArrayList.add(recentlyPlayedMovies.get(i).getMovieItem());
        }
        RealmList<Movie> realmList = new RealmList<>();
        realmList.addAll(movieArrayList);
        if (movieArrayList.size() > 0) {
            headerTitle = "Recently Played";
            MoviePagination moviePagination = new MoviePagination();
            moviePagination.setMovies(realmList);
            movies = moviePagination;
            keyHash.add(headerTitle);
            moviesHash.put(headerTitle, movies);
        }
        // data.getMovies() is dereferenced without a check, so a MovieData without its movies
        // block fails here; each fixed list is added only when present and non-empty.
        if (data.getMovies().getPremiumMovies() != null) {
            if (data.getMovies().getPremiumMovies().getMovies().size() > 0) {
                headerTitle = "Premium Movies";
                movies = data.getMovies().getPremiumMovies();
                keyHash.add(headerTitle);
                moviesHash.put(headerTitle, movies);
            }
        }
        if (data.getMovies().getRecentMovies() != null) {
            if (data.getMovies().getRecentMovies().getMovies().size() > 0) {
                headerTitle = "Recently Added";
                movies = data.getMovies().getRecentMovies();
                keyHash.add(headerTitle);
                moviesHash.put(headerTitle, movies);
            }
        }
        if (data.getMovies().getTrendingMovies() != null) {
            if (data.getMovies().getTrendingMovies().getMovies().size() > 0) {
                headerTitle = "Trending";
                movies = data.getMovies().getTrendingMovies();
                keyHash.add(headerTitle);
                moviesHash.put(headerTitle, movies);
            }
        }
        if (data.getMovies().getFeatureMovies() != null) {
            if (data.getMovies().getFeatureMovies().getMovies().size() > 0) {
                headerTitle = "Featured";
                movies = data.getMovies().getFeatureMovies();
                keyHash.add(headerTitle);
                moviesHash.put(headerTitle, movies);
            }
        }

        // Each category uses its name as the title; its page and movie list are dereferenced
        // without a null check, and empty categories are skipped.
        if (data.getCategories() != null) {
            if (data.getCategories().size() > 0) {
                for (int i = 0; i < data.getCategories().size(); i++) {
                    headerTitle = data.getCategories().get(i).getName();
                    movies = data.getCategories().get(i).getMovies();
                    if (movies.getMovies().size() > 0) {
                        keyHash.add(headerTitle);
                        moviesHash.put(headerTitle, movies);
                    }
                }
            }
        }
        // A new adapter is created on each full rebuild; later partial updates go through
        // sendNotifyData and notifyRecentlyPlayedUpdated on this instance.
        movieRecyclerViewAdapter = new MovieRecyclerViewAdapter(getActivity(), keyHash, moviesHash, "movies_list", this);
        movieRecyclerView.setAdapter(movieRecyclerViewAdapter);
    }

    /**
     * Case-insensitive substring search over category movies in movieData; banners and the fixed
     * sections are not searched. Example: "man" matching "Batman" and "Iron Man" gives
     * searchMovieNameList ["man", "Batman", "Iron Man"] with the last two in HashSet iteration
     * order, and searchResultList in that same order.
     */
    public void offlineSearch(String searchTxt) {
        searchResultTempList.clear();
        searchResultList.clear();
        searchMovieNameList.clear();
        searchMovieNameList.add(searchTxt);
        // Reads the managed movieData, so the caller must make sure it is set; onQueryTextChange
        // does this by checking isDataLoaded first.
        for (int i = 0; i < movieData.getCategories().size(); i++) {
            for (int j = 0; j < movieData.getCategories().get(i).getMovies().getMovies().size(); j++) {
                Movie movieItem = movieData.getCategories().get(i).getMovies().getMovies().get(j);
                if (movieItem.getName().toLowerCase().contains(searchTxt.toLowerCase())) {
                    searchResultTempList.add(movieItem);
                }
            }
        }
        // Duplicates are dropped by Movie's equals and hashCode; a HashSet gives no order, but
        // both result lists are filled in the same loop, so row i + 1 still matches result i.
        Set<Movie> uniqueElements = new HashSet<>(searchResultTempList);
        for (Movie movieItem : uniqueElements) {
            searchResultList.add(movieItem);
            searchMovieNameList.add(movieItem.getName());
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.e(TAG,"onCreate: ");
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true);
    }

    /**
     * Order matters: views are bound, then the Realm and user are loaded, then the presenters and
     * snackbar are created, all before fetchDataFromRealm, which may use any of them. Listeners
     * are wired after the first load starts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie, container, false);
        ButterKnife.bind(this, view);
        detector = new InternetConnectionDetector(getActivity());
        isInternet = detector.isConnectingToInternet();
        realm = Realm.getDefaultInstance();
        // The user record is dereferenced without a check, so a stored user must exist before this
        // screen opens.
        user = RealmRead.findUser(realm);
        id = user.getUserId();
        // Guests keep the notification view at its layout default and send a null AUTHORIZATION.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            notification.setVisibility(View.VISIBLE);
            AUTHORIZATION = "Bearer " + user.getToken();
            if (user.getNotificationCount() <= 0) {
                notificationNumber.setVisibility(View.GONE);
            } else {
                notificationNumber.setVisibility(View.VISIBLE);
                notificationNumber.setText("" + user.getNotificationCount());
            }
        }
        // Tapping hides the badge locally only; the stored count changes through the Integer event
        // handler.
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationNumber.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), NotificationActivity.class));
            }
        });


        // Content stays invisible and the progress bar shows until populateData or an error
        // replaces them.
        movieNestedScroll.setVisibility(View.INVISIBLE);
        movie_progress.setVisibility(View.VISIBLE);
        moviePresenterImpl = new MoviePresenterImpl(this);
        sortingPresImpl = new SortingPresImpl(this);
        // Built once and reused by the offline branches; its default content is swapped for a
        // custom layout with a close icon.
        snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);
        View mView = inflater.inflate(R.layout.snackbar_custom_layout, null);
        // Zero padding lets the custom layout fill the snackbar.
        snackbar.getView().setPadding(0, 0, 0, 0);
        ViewGroup snackLayout = (ViewGroup) snackbar.getView();
        snackLayout.removeAllViews();
        snackLayout.addView(mView);
        ImageView closeImg = mView.findViewById(R.id.snackbar_action);

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });

        // The cache is shown first, so the forced refresh below only replaces what is already on
        // screen.
        fetchDataFromRealm();

        LastUpdated lastUpdated = RealmRead.getLastUpdated(realm);
        if (lastUpdated != null) {
            // The update flag is cleared in a transaction before the request is sent, so one flag
            // triggers one refresh even if that request fails.
            if (lastUpdated.isUpdateMovie()) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        lastUpdated.setUpdateMovie(false);
                        realm.insertOrUpdate(lastUpdated);
                    }
                });
                moviePresenterImpl.getMovieData(AUTHORIZATION);
            }
        }

        // Opening the sort panel needs a connection. It marks a sort in progress so a failure
        // reaches the snackbar, and it drops earlier selections; the answer arrives in
        // setSortList.
        categorySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isConnected(getActivity())) {
                    sorting = true;
                    sortList = new ArrayList<>();
                    sortingPresImpl.getSortList(AUTHORIZATION, "category");
                } else {
                    snackbar.show();
                }

            }
        });

        // Sends the sort only when SortEvent has delivered at least one selection; the result
        // opens MovieSortViewAllActivity via setMovieSort, and statechange lets onResume tidy the
        // screen on return.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statechange = 1;
                if (sortList.size() != 0) {
                    movie_progress.setVisibility(View.VISIBLE);
                    sortButton.setVisibility(View.GONE);
                    movieSortRecyclerView.setVisibility(View.GONE);
                    movieRecyclerView.setVisibility(View.VISIBLE);

                    moviePresenterImpl.getMovieSort(AUTHORIZATION, sortList, sortBy);
                } else {
                    Snackbar.make(getActivity().findViewById(android.R.id.content), "No " + sortBy + " is selected.", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // Closes the sort picker and returns to the main section list without sending any request.
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissButton.setVisibility(View.GONE);
                categorySort.setVisibility(View.VISIBLE);
                movieRecyclerView.setVisibility(View.VISIBLE);
                movieSortRecyclerView.setVisibility(View.GONE);
                sortButton.setVisibility(View.GONE);
            }
        });

        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fling(0) stops any scroll in progress before the smooth scroll back to the top.
                movieNestedScroll.fling(0);
                movieNestedScroll.smoothScrollTo(0, 0);
            }
        });
        movieRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the NestedScrollView moves the banner and the list as one.
        movieRecyclerView.setNestedScrollingEnabled(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        movieRecyclerView.setLayoutManager(layoutManager);
        // Scrolling down hides the up button and scrolling up shows it, but it stays hidden while
        // the first fully visible row is below 8. Example: scrolling up at row 10 shows it, at row
        // 5 it is shown then hidden. findFirstCompletelyVisibleItemPosition returns -1 when no row
        // is fully visible, which also hides it.
        movieRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    if (upButton.getVisibility() == View.VISIBLE) {
                        upButton.setVisibility(View.GONE);
                    }
                } else if (dy < 0) {
                    if (upButton.getVisibility() != View.VISIBLE) {
                        upButton.setVisibility(View.VISIBLE);
                    }
                }
                int firstVisibleItemPos = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisibleItemPos < 8)
                    upButton.setVisibility(View.GONE);
            }
        });
        // Online, a pull re-requests data and the result clears the spinner through isPulled.
        // Offline, the spinner stops at once, the cache is shown again, and a snackbar from Utils
        // is displayed.
        pullToRefresh.setOnRefreshListener(() -> {
            isPulled = true;
            if (NetworkUtil.isConnected(getActivity())) {
                moviePresenterImpl.getMovieData(AUTHORIZATION);
            } else {
                if (isPulled) {
                    pullToRefresh.setRefreshing(false);
                }
                fetchDataFromRealm();
                if (getActivity() != null) {
                    Utils.getSnackbar(getActivity(),
                            getActivity().findViewById(android.R.id.content), "").show();
                }
            }
        });

        // Search suggestions take up only part of the window height
        ViewGroup.LayoutParams layoutParams = searchListView.getLayoutParams();
        // Dividing by 1.7 gives about 59% of the window, e.g. a 1920 px decor view gives 1129 px
        // after int truncation.
        layoutParams.height = (int) (getActivity().getWindow().getDecorView().getHeight() / 1.7);
        // Tapping the dim overlay closes search: focus is dropped, the query is emptied without
        // submitting, and the suggestion rows are cleared.
        searchOverlayRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e("MovieFragment onClick: searchOverlayRelative");
                searchView.clearFocus();
                searchView.setQuery("", false);
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                noChannelFoundSearchTextView.setVisibility(View.GONE);
                searchProgressBar.setVisibility(View.GONE);
                searchMovieNameList.clear();
                if (searchAdapter != null)
                    searchAdapter.notifyDataSetChanged();
            }
        });

        searchView.setOnQueryTextListener(this);


        // Returning false keeps SearchView's own close behaviour after focus is cleared.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.e("onClose: ", "sd");
                searchView.clearFocus();
                return false;
            }
        });
        // Losing focus hides the overlay only when the suggestion list is not shown, so
        // suggestions stay tappable after the keyboard closes.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchOverlayRelative.setVisibility(View.VISIBLE);
                } else {
                    if (searchListView.getVisibility() != View.VISIBLE)
                        searchOverlayRelative.setVisibility(View.GONE);
                }
            }
        });
        // When the search view leaves the window, the whole search UI is reset and the keyboard is
        // hidden, so nothing from an old query stays visible on return.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Timber.d("onViewAttachedToWindow: ");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Timber.d("onViewDetachedFromWindow: ");
                searchView.clearFocus();
                searchProgressBar.setVisibility(View.GONE);
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                noChannelFoundSearchTextView.setVisibility(View.GONE);
                searchMovieNameList.clear();
                if (searchAdapter != null)
                    searchAdapter.notifyDataSetChanged();

                InputMethodManager inputMethodManager =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
        });

        // Retry repeats the network load when online; offline, it leaves the panel up with the
        // no-connection text.
        retry_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtil.isConnected(getActivity())) {
                    retry_loading.setVisibility(View.GONE);
                    movie_progress.setVisibility(View.VISIBLE);
                    moviePresenterImpl.getMovieData(AUTHORIZATION);

                } else {
                    retry_loading.setVisibility(View.VISIBLE);
                    retry_text.setText("No Internet Connection!" + getResources().getString(R.string.try_again));
                    movie_progress.setVisibility(View.GONE);
                }
            }
        });


        return view;
    }

    /**
     * Presenter failure. Outside a sort request the retry panel shows the message followed by the
     * try-again text, e.g. "Timeout" plus that string; during a sort request the flag is reset and
     * a snackbar shows instead.
     */
    @Override
    public void onError(String error) {
        if (isPulled) {
            pullToRefresh.setRefreshing(false);
        }
        if (!sorting) {
            retry_loading.setVisibility(View.VISIBLE);
            retry_text.setText(error + getResources().getString(R.string.try_again));
        } else {
            sorting = false;
            Snackbar.make(getActivity().findViewById(android.R.id.content), error, Snackbar.LENGTH_SHORT).show();
        }
        movie_progress.setVisibility(View.GONE);
    }

    /**
     * Not sticky and registered only between onStart and onStop, so selections posted while the
     * fragment is stopped are not received. It only stores them; the OK button sends them.
     */
    @Subscribe
    public void onMessageEvent(SortEvent event) {
        sortList = event.sortList;
        sortBy = event.sortBy;
    }

    /**
     * Applies a purchase to the cached data: in each fixed list and in banners, the first movie
     * whose id equals the package id gets the new purchase type inside a transaction, because
     * movieData is Realm-managed. Then it rebuilds Premium Movies through categories from a copy
     * and pushes them to the existing adapter. It needs movieData and the adapter to be set.
     */
    public void onMovieUpdateMessageEvent(final NtcPackageSuccessResponse ntcMoviePackageSuccessResponse) {
        if (movieData.getBanners() != null) {
            for (int i = 0; i < movieData.getBanners().size(); i++) {
                if (movieData.getBanners().get(i).getId() == ntcMoviePackageSuccessResponse.getPackageId()) {
                    int finalI = i;
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            movieData.getBanners().get(finalI).setPurchase(ntcMoviePackageSuccessResponse.getPurchaseType());
                        }
                    });
                    break;
                }
            }
        }

        // getMovies() is dereferenced without a check here and in the three blocks below.
        if (movieData.getMovies().getPremiumMovies() != null) {
            for (int i = 0; i < movieData.getMovies().getPremiumMovies().getMovies().size(); i++) {
                if (movieData.getMovies().getPremiumMovies().getMovies().get(i).getId() == ntcMoviePackageSuccessResponse.getPackageId()) {
                    int finalI = i;
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            movieData.getMovies().getPremiumMovies().getMovies().get(finalI).setPurchase(ntcMoviePackageSuccessResponse.getPurchaseType());
                        }
                    });
                    break;
                }
            }
        }

        if (movieData.getMovies().getRecentMovies() != null) {
            for (int i = 0; i < movieData.getMovies().getRecentMovies().getMovies().size(); i++) {
                if (movieData.getMovies().getRecentMovies().getMovies().get(i).getId() == ntcMoviePackageSuccessResponse.getPackageId()) {
                    int finalI = i;
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            movieData.getMovies().getRecentMovies().getMovies().get(finalI).setPurchase(ntcMoviePackageSuccessResponse.getPurchaseType());

                        }
                    });
                    break;
                }
            }
        }

        if (movieData.getMovies().getTrendingMovies() != null) {
            for (int i = 0; i < movieData.getMovies().getTrendingMovies().getMovies().size(); i++) {
                if (movieData.getMovies().getTrendingMovies().getMovies().get(i).getId() == ntcMoviePackageSuccessResponse.getPackageId()) {
                    int finalI = i;
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            movieData.getMovies().getTrendingMovies().getMovies().get(finalI).setPurchase(ntcMoviePackageSuccessResponse.getPurchaseType());


                        }
                    });
                    break;
                }
            }
        }

        if (movieData.getMovies().getFeatureMovies() != null) {
            for (int i = 0; i < movieData.getMovies().getFeatureMovies().getMovies().size(); i++) {
                if (movieData.getMovies().getFeatureMovies().getMovies().get(i).getId() == ntcMoviePackageSuccessResponse.getPackageId()) {
                    int finalI = i;
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            movieData.getMovies().getFeatureMovies().getMovies().get(finalI).setPurchase(ntcMoviePackageSuccessResponse.getPurchaseType());

                        }
                    });
                    break;
                }
            }
        }

        if (movieData.getCategories() != null) {
            for (int i = 0; i < movieData.getCategories().size(); i++) {
                for (int j = 0; j < movieData.getCategories().get(i).getMovies().getMovies().size(); j++) {
                    if (movieData.getCategories().get(i).getMovies().getMovies().get(j).getId() == ntcMoviePackageSuccessResponse.getPackageId()) {
                        int finalI = i;
                        int finalJ = j;
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                movieData.getCategories().get(finalI).getMovies().getMovies().get(finalJ).setPurchase(ntcMoviePackageSuccessResponse.getPurchaseType());

                            }
                        });
                        // This break leaves only the inner loop, so every category is scanned and
                        // at most one movie per category is updated; a movie in both Action and
                        // Drama is updated in both.
                        break;
                    }
                }
            }
        }

        // Vendors are updated in the cache here but are not part of the rebuilt sections.
        if (movieData.getVendors() != null) {
            for (int i = 0; i < movieData.getVendors().size(); i++) {
                for (int j = 0; j < movieData.getVendors().get(i).getMovies().getMovies().size(); j++) {
                    if (movieData.getVendors().get(i).getMovies().getMovies().get(j).getId() == ntcMoviePackageSuccessResponse.getPackageId()) {
                        int finalI = i;
                        int finalJ = j;
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                movieData.getVendors().get(finalI).getMovies().getMovies().get(finalJ).setPurchase(ntcMoviePackageSuccessResponse.getPurchaseType());

                            }
                        });
                        break;
                    }
                }
            }
        }
        // A detached copy is handed to the adapter, so later Realm writes do not change its lists
        // behind its back.
        MovieData data = realm.copyFromRealm(movieData);
        moviesHash = new HashMap<>();
        keyHash = new ArrayList<>();
        movies = new MoviePagination();

        if (data.getMovies().getPremiumMovies() != null) {
            if (data.getMovies().getPremiumMovies().getMovies().size() > 0) {
                headerTitle = "Premium Movies";
                movies = data.getMovies().getPremiumMovies();
                keyHash.add(headerTitle);
                moviesHash.put(headerTitle, movies);
            }
        }
        if (data.getMovies().getRecentMovies() != null) {
            if (data.getMovies().getRecentMovies().getMovies().size() > 0) {
                headerTitle = "Recently Added";
                movies = data.getMovies().getRecentMovies();
                keyHash.add(headerTitle);
                moviesHash.put(headerTitle, movies);
            }
        }
        if (data.getMovies().getTrendingMovies() != null) {
            if (data.getMovies().getTrendingMovies().getMovies().size() > 0) {
                headerTitle = "Trending";
                movies = data.getMovies().getTrendingMovies();
                keyHash.add(headerTitle);
                moviesHash.put(headerTitle, movies);
            }
        }
        if (data.getMovies().getFeatureMovies() != null) {
            if (data.getMovies().getFeatureMovies().getMovies().size() > 0) {
                headerTitle = "Featured";
                movies = data.getMovies().getFeatureMovies();
                keyHash.add(headerTitle);
                moviesHash.put(headerTitle, movies);
            }
        }

        if (data.getCategories() != null) {
            if (data.getCategories().size() > 0) {
                for (int i = 0; i < data.getCategories().size(); i++) {
                    headerTitle = data.getCategories().get(i).getName();
                    movies = data.getCategories().get(i).getMovies();
                    if (movies.getMovies().size() > 0) {
                        keyHash.add(headerTitle);
                        moviesHash.put(headerTitle, movies);
                    }
                }
            }
        }

        // Updates the adapter already on screen rather than replacing it as populateData does.
        movieRecyclerViewAdapter.sendNotifyData(keyHash, moviesHash);
    }

    /**
     * Replaces one section's page with the page carried by the event, matched case-insensitively
     * by key: "premium", "recents", "trending" and "feature" select fixed lists, and any other key
     * is compared with category and vendor names. Example: key "Trending" replaces the trending
     * list. The fixed list named by the key must exist in movieData, since it is dereferenced
     * without a check.
     */
    public void onMovieUpdatePaginationMessageEvent(final MovieListEvent movieListEvent) {
        if (movieListEvent.getKunbataako().equalsIgnoreCase("premium")) {
            // The list is emptied and refilled rather than replaced, so the pagination object
            // keeps its identity while its page number and contents follow the event.
            movieData.getMovies().getPremiumMovies().getMovies().clear();
            movieData.getMovies().getPremiumMovies().setCurrentPage(movieListEvent.getMovies().getCurrentPage());
            movieData.getMovies().getPremiumMovies().getMovies().addAll(movieListEvent.getMovies().getMovies());
        }
        if (movieListEvent.getKunbataako().equalsIgnoreCase("recents")) {
            movieData.getMovies().getRecentMovies().getMovies().clear();
            movieData.getMovies().getRecentMovies().setCurrentPage(movieListEvent.getMovies().getCurrentPage());
            movieData.getMovies().getRecentMovies().getMovies().addAll(movieListEvent.getMovies().getMovies());
        }
        if (movieListEvent.getKunbataako().equalsIgnoreCase("trending")) {
            movieData.getMovies().getTrendingMovies().getMovies().clear();
            movieData.getMovies().getTrendingMovies().setCurrentPage(movieListEvent.getMovies().getCurrentPage());
            movieData.getMovies().getTrendingMovies().getMovies().addAll(movieListEvent.getMovies().getMovies());
        }
        if (movieListEvent.getKunbataako().equalsIgnoreCase("feature")) {
            movieData.getMovies().getFeatureMovies().getMovies().clear();
            movieData.getMovies().getFeatureMovies().setCurrentPage(movieListEvent.getMovies().getCurrentPage());
            movieData.getMovies().getFeatureMovies().getMovies().addAll(movieListEvent.getMovies().getMovies());
        }
        // A category whose name equals the key gets the event's whole pagination object; a
        // category named like a fixed key, e.g. "premium", is replaced here as well.
        if (movieData.getCategories() != null) {
            for (int i = 0; i < movieData.getCategories().size(); i++) {
                if (movieListEvent.getKunbataako().equalsIgnoreCase(movieData.getCategories().get(i).getName())) {
                    movieData.getCategories().get(i).setMovies(movieListEvent.getMovies());
                }
            }
        }
        if (movieData.getVendors() != null) {
            for (int i = 0; i < movieData.getVendors().size(); i++) {
                if (movieListEvent.getKunbataako().equalsIgnoreCase(movieData.getVendors().get(i).getName())) {
                    movieData.getVendors().get(i).setMovies(movieListEvent.getMovies());
                }
            }
        }
        moviesHash = new HashMap<>();
        keyHash = new ArrayList<>();
        movies = new MoviePagination();

        // The rebuild reads movieData directly rather than a copy, with the same order and
        // empty-section rules as populateData minus Recently Played.
        if (movieData.getMovies().getPremiumMovies() != null) {
            if (movieData.getMovies().getPremiumMovies().getMovies().size() > 0) {
                headerTitle = "Premium Movies";
                movies = movieData.getMovies().getPremiumMovies();
                keyHash.add(headerTitle);
                moviesHash.put(headerTitle, movies);
            }
        }
        if (movieData.getMovies().getRecentMovies() != null) {
            if (movieData.getMovies().getRecentMovies().getMovies().size() > 0) {
                headerTitle = "Recently Added";
                movies = movieData.getMovies().getRecentMovies();
                keyHash.add(headerTitle);
                moviesHash.put(headerTitle, movies);
            }
        }
        if (movieData.getMovies().getTrendingMovies() != null) {
            if (movieData.getMovies().getTrendingMovies().getMovies().size() > 0) {
                headerTitle = "Trending";
                movies = movieData.getMovies().getTrendingMovies();
                keyHash.add(headerTitle);
                moviesHash.put(headerTitle, movies);
            }
        }
        if (movieData.getMovies().getFeatureMovies() != null) {
            if (movieData.getMovies().getFeatureMovies().getMovies().size() > 0) {
                headerTitle = "Featured";
                movies = movieData.getMovies().getFeatureMovies();
                keyHash.add(headerTitle);
                moviesHash.put(headerTitle, movies);
            }
        }

        if (movieData.getCategories() != null) {
            if (movieData.getCategories().size() > 0) {
                for (int i = 0; i < movieData.getCategories().size(); i++) {
                    headerTitle = movieData.getCategories().get(i).getName();
                    movies = movieData.getCategories().get(i).getMovies();
                    if (movies.getMovies().size() > 0) {
                        keyHash.add(headerTitle);
                        moviesHash.put(headerTitle, movies);
                    }
                }
            }
        }

        movieRecyclerViewAdapter.sendNotifyData(keyHash, moviesHash);
    }

    /**
     * Rebuilds suggestions on every keystroke: row 0 is the typed text and the rest are cached
     * matches. Before any data has loaded, offlineSearch is skipped and the list stays empty. An
     * empty query hides the list.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        Timber.d("onQueryTextChange: ");
        searchMovieNameList.clear();
        searchListView.setVisibility(View.GONE);

        if (newText.length() >= 1) {
            if (isDataLoaded)
                offlineSearch(newText);

            searchListView.setVisibility(View.VISIBLE);
            searchListView.setHasFixedSize(true);
            // A new adapter and layout manager are created for each change, bound to the shared
            // searchMovieNameList filled just above.
            searchAdapter = new SearchAdapter(getActivity(), searchMovieNameList, false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            searchListView.setLayoutManager(linearLayoutManager);
            searchListView.setAdapter(searchAdapter);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                searchListView.setNestedScrollingEnabled(true);
            }
            searchAdapter.notifyDataSetChanged();

            // Row taps are handled by RecyclerItemClickListener; the handler reads the shared
            // lists at tap time, not the values from when it was added.
            searchListView.addOnItemTouchListener(new RecyclerItemClickListener(
                    getContext(), searchListView, new RecyclerItemClickListener.ClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Timber.d("onItemClick: position: %s", position);
                    // Row 0 is the typed query itself, the rest are matched movies
                    if (position == 0) {
                        // The query row opens the full search screen under the "search" extra, the
                        // same key onQueryTextSubmit uses.
                        Intent intent = new Intent(getActivity(), MovieSearchActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("search", searchMovieNameList.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // Rows after the first map to searchResultList[position - 1]; e.g. tapping
                        // row 2 of ["man", "Batman", "Iron Man"] plays result 1. A "wms" stream
                        // type goes to MoviePlayingActivity, any other type to
                        // MovieYoutubePlayingActivity, and each gets the index and the whole
                        // result list.
                        if (!searchResultList.isEmpty()) {
                            searchedMovies = new ArrayList<Movie>();
                            searchedMovies.add(searchResultList.get(position - 1));

                            if (searchResultList.get(position - 1).getStreamType().equalsIgnoreCase("wms")) {
                                MoviePlayingActivity.start(getActivity(), position - 1, "", searchResultList);
                            } else {
                                MovieYoutubePlayingActivity.start(getActivity(), position - 1, true, searchResultList);
                            }
                            searchedMovies.clear();
                        }
                    }
                    // After any tap the search state is reset, focus cleared, the query emptied
                    // and the keyboard hidden, so returning shows a closed search.
                    searchListView.setVisibility(View.GONE);
                    searchMovieNameList.clear();
                    searchAdapter.notifyDataSetChanged();
                    searchResultList.clear();
                    searchView.clearFocus();
                    searchView.setQuery("", false);
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }
            ));
        } else {
            searchListView.setVisibility(View.GONE);
            searchMovieNameList.clear();
            if (searchAdapter != null)
                searchAdapter.notifyDataSetChanged();
        }
        // Returning false lets SearchView still run its default suggestion handling.
        return false;
    }


    /**
     * Submitting sends the raw query to MovieSearchActivity and then resets the inline search UI
     * so it is closed on return.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Timber.d("onQueryTextSubmit: ");
        Intent intent = new Intent(getActivity(), MovieSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("search", query);
        intent.putExtras(bundle);
        startActivity(intent);
        searchListView.setVisibility(View.GONE);
        searchProgressBar.setVisibility(View.GONE);
        searchOverlayRelative.setVisibility(View.GONE);
        noChannelFoundSearchTextView.setVisibility(View.GONE);
        searchView.clearFocus();
        searchView.setQuery("", false);
        searchMovieNameList.clear();
        if (searchAdapter != null)
            searchAdapter.notifyDataSetChanged();
        return false;
    }

    /**
     * The sort picker is hidden on every resume. After a sort request, statechange clears the
     * progress bar and retry panel once, e.g. on return from MovieSortViewAllActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        movieSortRecyclerView.setVisibility(View.GONE);
        sortButton.setVisibility(View.GONE);
        if (statechange == 1) {
            statechange = 0;
            retry_loading.setVisibility(View.GONE);
            movie_progress.setVisibility(View.GONE);
        }
    }

    /**
     * Shown only while the fragment has an activity with a content view, so a late error after
     * detaching is dropped.
     */
    @Override
    public void onSortError(String error) {
        if (getActivity() != null && getActivity().findViewById(android.R.id.content) != null) {
            movie_progress.setVisibility(View.GONE);
            Snackbar.make(getActivity().findViewById(android.R.id.content), error, Snackbar.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart delivers sticky events posted while stopped; it must stay paired
        // with onStop, since EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Network load succeeded. The screen is built from the passed data, while movieData is re-read
     * from Realm so search and later updates use the stored record, which may be null if nothing
     * was stored.
     */
    @Override
    public void setMovieData(MovieData data) {
        isDataLoaded = true;
        if (isPulled) {
            pullToRefresh.setRefreshing(false);
        }
        if (searchViewItem != null) {
            searchViewItem.setEnabled(true);
        }
        movieData = realm.where(MovieData.class).findFirst();
        populateData(data);
    }

    /**
     * Turns the sort result into one MovieList per category, empty ones included, and opens
     * MovieSortViewAllActivity with them under "movieList" and their titles under "kunbataako".
     * Example: categories Action and Comedy give two entries in that order. It also replaces the
     * shared keyHash and moviesHash fields that the Movie event handler reads next.
     */
    @Override
    public void setMovieSort(MovieSortData data, String name) {
        dismissButton.setVisibility(View.GONE);
        categorySort.setVisibility(View.VISIBLE);
        moviesHash = new HashMap<>();
        keyHash = new ArrayList<>();
        movies = new MoviePagination();
        sortCategoryTitles = new ArrayList<>();
        for (int i = 0; i < data.getCategories().size(); i++) {
            headerTitle = data.getCategories().get(i).getName();
            movies = data.getCategories().get(i).getMovies();
            keyHash.add(headerTitle);
            moviesHash.put(headerTitle, movies);
            sortCategoryTitles.add(headerTitle);
        }


        movieListArrayList = new ArrayList<>();
        for (int i = 0; i < keyHash.size(); i++) {
            movieList = new MovieList();
            movieList.setMovieCat(keyHash.get(i));
            movieList.setMovieList(moviesHash.get(keyHash.get(i)));
            movieListArrayList.add(movieList);
        }
        Intent intent = new Intent(getActivity(), MovieSortViewAllActivity.class);
        intent.putParcelableArrayListExtra("movieList", movieListArrayList);
        intent.putExtra("kunbataako", sortCategoryTitles);
        getActivity().startActivity(intent);
    }

    /**
     * Drops vendors and categories with no movies before showing the picker; e.g. vendor counts
     * [5, 0, 2] become [5, 2]. The Iterator's remove avoids the ConcurrentModificationException
     * that removing inside a for-each would raise. Both lists must be non-null and removable.
     */
    @Override
    public void setSortList(SortList sortList, String name) {
        sorting = false;
        Iterator<SortVendor> sortVendorIterator = sortList.getVendors().iterator();
        while (sortVendorIterator.hasNext()) {
            SortVendor temp = sortVendorIterator.next();
            if (temp.getTotalMovies() <= 0) {
                sortVendorIterator.remove();
            }
        }
        Iterator<SortCategory> sortCategoryIterator = sortList.getCategories().iterator();
        while (sortCategoryIterator.hasNext()) {
            SortCategory temp = sortCategoryIterator.next();
            if (temp.getTotalMovies() <= 0) {
                sortCategoryIterator.remove();
            }
        }
        // Switches the screen from the section list to the sort picker with its OK and dismiss
        // controls.
        dismissButton.setVisibility(View.VISIBLE);
        categorySort.setVisibility(View.GONE);
        retry_loading.setVisibility(View.GONE);
        movie_progress.setVisibility(View.GONE);
        movieRecyclerView.setVisibility(View.GONE);
        movieSortRecyclerView.setVisibility(View.VISIBLE);
        sortButton.setVisibility(View.VISIBLE);
        movieSortRecyclerView.setHasFixedSize(true);
        movieSortRecyclerView.setNestedScrollingEnabled(false);
        movieSortAdapter = new MovieSortRecyclerViewAdapter(getActivity(), sortList, name);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        movieSortRecyclerView.setLayoutManager(layoutManager);
        movieSortRecyclerView.setAdapter(movieSortAdapter);
    }

    /**
     * Sticky and on the main thread, so a purchase posted while this screen was stopped is applied
     * on the next onStart. Removing the sticky event afterwards applies it once; movieData must
     * already be set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NtcPackageSuccessResponse NtcPackageSuccessResponse) {
        Timber.e("Movie Bought Movie Fragment: " + NtcPackageSuccessResponse.getPackageId());
        onMovieUpdateMessageEvent(NtcPackageSuccessResponse);
        EventBus.getDefault().removeStickyEvent(NtcPackageSuccessResponse);
    }

    /**
     * Same purchase path as above, with the response wrapped in MoviesEventBus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MoviesEventBus moviesEventBus) {
        Timber.e("Movie Bought Movie Fragment: " + moviesEventBus.getNtcMoviePackageSuccessResponse());
        onMovieUpdateMessageEvent(moviesEventBus.getNtcMoviePackageSuccessResponse());
        EventBus.getDefault().removeStickyEvent(moviesEventBus);
    }

    /**
     * A page loaded elsewhere is written into this screen's cache, then the sticky event is
     * removed so it is applied once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MovieListEvent movieListEvent) {
        Timber.e("Movie List Movie Fragment: " + movieListEvent.getKunbataako());
        onMovieUpdatePaginationMessageEvent(movieListEvent);
        EventBus.getDefault().removeStickyEvent(movieListEvent);
    }

    /**
     * The posted Movie itself is not read: any sticky Movie re-reads recently played movies from
     * Realm. An existing "Recently Played" page has its list replaced; otherwise the title is
     * appended after every other section. keyHash, moviesHash and the adapter must already exist.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Movie movie) {
        List<MovieRecentlyPlayed> recentlyPlayedMovies = RealmRead.getRecentlyPlayedMovies(realm);
        List<Movie> movieArrayList = new ArrayList<>();
        for (int i = 0; i < recentlyPlayedMovies.size(); i++) {
            movieArrayList.add(recentlyPlayedMovies.get(i).getMovieItem());
        }
        RealmList<Movie> realmList = new RealmList<>();
        realmList.addAll(movieArrayList);
        if (movieArrayList.size() > 0) {
            headerTitle = "Recently Played";
            MoviePagination moviePagination = new MoviePagination();
            moviePagination.setMovies(realmList);
            movies = moviePagination;
            if (keyHash.contains(headerTitle)) {
                moviesHash.get(headerTitle).setMovies(realmList);
            } else {
                keyHash.add(headerTitle);
                moviesHash.put(headerTitle, movies);
            }
            // Called only when there is at least one recently played movie; with none, nothing
            // changes but the event is still removed.
            movieRecyclerViewAdapter.notifyRecentlyPlayedUpdated(keyHash, moviesHash);
        }
        EventBus.getDefault().removeStickyEvent(movie);
    }


    /**
     * Updates the badge, shown for a positive count and hidden for zero, and stores the count on
     * the user.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer notiCount) {
        Log.d("haancha", "onMessageEvent: noti ko aayo");
        // The count is always written, e.g. 0 becomes "0", but the next line hides the badge
        // unless the count is positive.
        notificationNumber.setText("" + notiCount);
        notificationNumber.setVisibility(notiCount > 0 ? View.VISIBLE : View.GONE);
        // Stored in the user record so onCreateView shows the same badge the next time the screen
        // is built.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                user.setNotificationCount(notiCount);
                realm.insertOrUpdate(user);
            }
        });
        // Any sticky Integer on the bus reaches this handler, since the type is its only filter;
        // removing it keeps one count from being applied again on the next onStart.
        EventBus.getDefault().removeStickyEvent(notiCount);
    }
}
