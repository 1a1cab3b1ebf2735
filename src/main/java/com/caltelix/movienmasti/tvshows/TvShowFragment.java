/*
 * Builds a TV show screen: an auto-scrolling banner pager with a dot indicator above a vertical
 * list of show groups, a vendor filter panel, and a search box that suggests matching titles from
 * already loaded data. onCreateView reads the stored user from Realm, builds a bearer header, and
 * passes this fragment as the view to the TV show and sorting presenters. Their results arrive in
 * setTvShowDataToView, setTvShowVendorDataToView, setSortList, onError and onErrorOccured, which
 * switch panels and install adapters. Vendor selections come in as SortEvent over EventBus, only
 * while the fragment is between onStart and onStop, and are sent when Submit is tapped.
 */
package com.caltelix.movienmasti.tvshows;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.movie.MovieSortRecyclerViewAdapter;
import com.caltelix.movienmasti.adapter.search.SearchAdapter;
import com.caltelix.movienmasti.adapter.tvshows.AutoScrollTvshowAdapter;
import com.caltelix.movienmasti.adapter.tvshows.TvShowRecyclerViewAdapter;
import com.caltelix.movienmasti.entity.common.AutoScrollImage;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.sorting.SortEvent;
import com.caltelix.movienmasti.entity.sorting.SortList;
import com.caltelix.movienmasti.entity.sorting.SortVendor;
import com.caltelix.movienmasti.entity.tvshow.TvShowData;
import com.caltelix.movienmasti.entity.tvshow.Tvshows;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.sorting.SortingApiInterface;
import com.caltelix.movienmasti.sorting.SortingPresImpl;
import com.caltelix.movienmasti.tvshows.search.TvshowSearchActivity;
import com.caltelix.movienmasti.utils.AutoScrollViewPager;
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
import com.caltelix.movienmasti.utils.RecyclerItemClickListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Implements both presenter view contracts, so one fragment receives show data, vendor lists and
 * errors from the two presenters it creates.
 */
public class TvShowFragment extends Fragment implements TvShowsApiInterface.TvShowView, SortingApiInterface.SortingView {

    /**
     * Passed as the format string of the log call in onCreateView.
     */
    final String TAG = TvShowFragment.class.getSimpleName();

    @BindView(R.id.tvshowslider)
    AutoScrollViewPager slider;
    @BindView(R.id.tvshows_nested_view)
    NestedScrollView tvShowNestedView;
    @BindView(R.id.tvShowRecycler)
    RecyclerView tvShowRecyclerView;
    @BindView(R.id.indicator)
    CircleIndicator circleIndicator;

    /**
     * Shown with the vendor list and hidden by Dismiss or when either kind of show data arrives.
     */
    @BindView(R.id.sortButton)
    LinearLayout sortLinearLayout;
    /**
     * Tapping this opens the vendor filter, fetching the vendor list on first use.
     */
    @BindView(R.id.vendor_layout)
    LinearLayout mVendorLinearLayout;
    @BindView(R.id.vendorRecycler)
    RecyclerView mVendorRecyclerView;
    @BindView(R.id.dismiss_button)
    Button mDismissButton;
    @BindView(R.id.submit_btn)
    Button mSubmitButton;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Shown only by onErrorOccured, with the error text, and tapping it requests the full data
     * again.
     */
    @BindView(R.id.retry_loading)
    LinearLayout retry_loading;
    @BindView(R.id.upFAB)
    FloatingActionButton scrollUpBtn;
    /**
     * Made visible once the first full data set arrives in setTvShowDataToView.
     */
    @BindView(R.id.contraintLayout)
    LinearLayout contraintLayout;
    @BindView(R.id.retry_text)
    TextView retry_text;

    /**
     * Opened in onCreateView and closed in onDestroyView, so it is only usable while the view
     * exists.
     */
    Realm realm;
    /**
     * Holds "Bearer " plus the stored token, and is passed to every presenter request.
     */
    String AUTHORIZATION;
    int id;

    TvShowPresImpl tvShowPres;
    /**
     * Latest full response; null until setTvShowDataToView runs, and offlineSearch reads it, so
     * search must not run before then.
     */
    private TvShowData tvShowData;
    AutoScrollTvshowAdapter tvShowSlider;
    ArrayList<AutoScrollImage> bannerArray;

    /**
     * Set on the first full load; onCreateOptionsMenu reads it so the search item stays enabled if
     * data arrived before the menu was built.
     */
    boolean isDataLoaded;
    InternetConnectionDetector detector;
    /**
     * Captured once in onCreateView; onResume and every click handler reuse this snapshot rather
     * than checking the connection again.
     */
    Boolean isInternet;

    SortingPresImpl sortingPresImpl;
    /**
     * Empty until setSortList caches the vendors; while empty, a vendor tap fetches the list
     * instead of just reopening the panel.
     */
    List<SortVendor> sortList = new ArrayList<>();
    MovieSortRecyclerViewAdapter movieSortAdapter;
    /**
     * Replaced by each SortEvent; when empty, Submit reloads the full unfiltered data instead of
     * vendor data.
     */
    ArrayList<String> vendorList = new ArrayList<>();

    SearchView searchView;
    MenuItem searchViewItem;

    @BindView(R.id.forSearchList)
    RecyclerView searchListView;
    @BindView(R.id.search_overlay_relative)
    RelativeLayout searchOverlayRelative;

    SearchAdapter searchAdapter;

    List<Tvshows> searchResultList = new ArrayList<>();
    /**
     * Rebuilt as a one-item list on each suggestion click, holding the chosen show.
     */
    ArrayList<Tvshows> searchedTvshows;
    /**
     * Backs the suggestion adapter and stays aligned with searchResultList: for query "ma"
     * matching titles A and B, this holds ["ma", A, B] while searchResultList holds [A, B].
     */
    ArrayList<String> searchTvshowNameList = new ArrayList<>();

    /** Fills the suggestion list with the query itself followed by matching titles. */
    public void offlineSearch(String name) {
        // Both lists are cleared together so the one-position shift between them stays true.
        searchResultList.clear();
        searchTvshowNameList.clear();
        searchTvshowNameList.add(name);
        // Scans every item of every group; precondition is a loaded tvShowData, which the disabled
        // search item enforces until the first load.
        for (int i = 0; i < tvShowData.getTvshows().size(); i++) {
            for (int j = 0; j < tvShowData.getTvshows().get(i).getData().size(); j++) {
                Tvshows tvshow = tvShowData.getTvshows().get(i).getData().get(j);
                // Case-insensitive substring match; each matching item is added, so two shows with
                // the same title give two rows.
                if (tvshow.getTitle().toLowerCase().contains(name.toLowerCase())) {
                    searchResultList.add(tvshow);
                    searchTvshowNameList.add(tvshow.getTitle());
                }
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.d("onCreate: ");
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu is never called and no search box
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Timber.d("onCreateOptionsMenu: ");
        inflater.inflate(R.menu.search_menu_item, menu);
        searchViewItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setQueryHint("Enter a TV Show name");
        // Starts disabled while offlineSearch has nothing to scan; setTvShowDataToView enables it
        // once data arrives.
        if(!isDataLoaded){
            searchViewItem.setEnabled(false);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Timber.d("onQueryTextSubmit: ");
                Intent intent = new Intent(getActivity(), TvshowSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("search", query);
                intent.putExtras(bundle);
                startActivity(intent);
                searchListView.setVisibility(View.GONE);
                searchView.clearFocus();
                searchTvshowNameList.clear();
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Timber.d("onQueryTextChange: ");
                searchTvshowNameList.clear();
                searchListView.setVisibility(View.GONE);
                // Only non-empty text is searched, since an empty query would match every title.
                if (newText.length() >= 1) {
                    offlineSearch(newText);
                    searchListView.setVisibility(View.VISIBLE);
                    searchListView.setHasFixedSize(true);
                    searchAdapter = new SearchAdapter(getActivity(), searchTvshowNameList, false);
                    LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    searchListView.setLayoutManager(searchLayoutManager);
                    searchListView.setAdapter(searchAdapter);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        searchListView.setNestedScrollingEnabled(true);
                    }
                    searchAdapter.notifyDataSetChanged();

                    searchListView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), searchListView, new RecyclerItemClickListener.ClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Timber.d("onItemClick: position: %s", position);
                            // Position 0 is the raw query; the rest map to searchResultList shifted by one.
                            if (position == 0) {
                                Intent intent = new Intent(getActivity(), TvshowSearchActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("search", searchTvshowNameList.get(position));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if (!searchResultList.isEmpty()) {
                                searchedTvshows = new ArrayList<>();
                                searchedTvshows.add(searchResultList.get(position - 1));
                                // The list was just created with one element, so this index is
                                // always 0.
                                final int videoPos = searchedTvshows.size() - 1;
                                // Chooses the screen by channel type, compared ignoring case:
                                // "channel" opens the channel screen with name and id, "playlist"
                                // opens the playlist player, and any other type plays a single
                                // video by id.
                                if(searchedTvshows.get(videoPos).getChannelType().equalsIgnoreCase("channel")) {
                                    Intent channelIntent = new Intent(getActivity(), YoutubeChannelActivity.class);
                                    channelIntent.putExtra("channelName", searchedTvshows.get(videoPos).getTitle());
                                    channelIntent.putExtra("channelID", searchedTvshows.get(videoPos).getVideoId());
                                    getActivity().startActivity(channelIntent);
                                } else  if(searchedTvshows.get(videoPos).getChannelType().equalsIgnoreCase("playlist")) {
                                    Intent playlistIntent = new Intent(getActivity(), PlaylistPlayerActivity.class);
                                    playlistIntent.putExtra("from", "playlist");
                                    playlistIntent.putExtra("playlistTitle", searchedTvshows.get(videoPos).getTitle());
                                    playlistIntent.putExtra("playlistId", searchedTvshows.get(videoPos).getVideoId());
                                    getActivity().startActivity(playlistIntent);
                                } else{
                                    Intent intent = new Intent(getActivity(), SingleVideoPlayActivity.class);
                                    intent.putExtra("videoId", searchedTvshows.get(videoPos).getVideoId());
                                    getActivity().startActivity(intent);
                                }
                                // After launching, hides and empties the suggestions and drops
                                // focus so the list does not reappear on return.
                                searchListView.setVisibility(View.GONE);
                                searchTvshowNameList.clear();
                                searchAdapter.notifyDataSetChanged();
                                searchedTvshows.clear();
                                searchResultList.clear();
                                searchView.clearFocus();
                            }
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {

                        }
                    }));

                } else {
                    // Clearing the text hides the list and empties the names so stale rows are not
                    // shown.
                    searchListView.setVisibility(View.GONE);
                    searchTvshowNameList.clear();
                    if (searchAdapter != null) {
                        searchAdapter.notifyDataSetChanged();
                    }
                }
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

        // The overlay is shown while the search view is attached to the window and removed with
        // the suggestions when it is detached.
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
                searchTvshowNameList.clear();
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }

            }
        });
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Logs with TAG as the format string and the message as an argument.
        Timber.e(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_tvshows_viewpager, container, false);
        // Must run first: every bound view used below is null until this binds the inflated
        // layout.
        ButterKnife.bind(this, view);
        getActivity().setTitle("TV Shows");
        realm = Realm.getDefaultInstance();
        detector = new InternetConnectionDetector(getActivity());
        isInternet = detector.isConnectingToInternet();

        // Assumes a stored user exists; its token forms the header used by every request in this
        // fragment.
        UserData user = RealmRead.findUser(realm);
        id = user.getUserId();
        AUTHORIZATION = "Bearer " + user.getToken();

        // Both presenters receive this fragment as their view, so they are created before the
        // first request below.
        sortingPresImpl = new SortingPresImpl(this);
        tvShowPres = new TvShowPresImpl(this);

        // Full data is requested only when online at creation; otherwise the no-internet dialog is
        // shown and nothing loads until retry.
        if (isInternet) {
            tvShowPres.getTvShowData(AUTHORIZATION);
        } else {
            detector.showNoInternetAlertDialog(getActivity());
        }

        // First tap fetches vendors with the "vendor" filter and shows the progress bar; later
        // taps reuse the cached sortList and just show the panel. Either way the vendor list
        // replaces the show list on screen.
        mVendorLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternet) {
                    if (sortList.isEmpty()) {
                        retry_loading.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.VISIBLE);
                        sortingPresImpl.getSortList(AUTHORIZATION, "vendor");
                    } else {
                        sortLinearLayout.setVisibility(View.VISIBLE);
                    }
                    mVendorRecyclerView.setVisibility(View.VISIBLE);
                    tvShowRecyclerView.setVisibility(View.GONE);
                } else {
                    detector.showNoInternetAlertDialog(getActivity());
                }
            }
        });
        // Returns to the show list without sending any selection.
        mDismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVendorRecyclerView.setVisibility(View.GONE);
                tvShowRecyclerView.setVisibility(View.VISIBLE);
                sortLinearLayout.setVisibility(View.GONE);
            }
        });

        // With vendors selected, requests vendor-filtered data behind the progress bar; with none,
        // reloads the full data set.
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternet) {
                    if (vendorList.size() != 0) {
                        retry_loading.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.VISIBLE);
                        tvShowPres.getTvVendorData(AUTHORIZATION, vendorList);
                    } else {
                        tvShowPres.getTvShowData(AUTHORIZATION);
                    }
                } else {
                    detector.showNoInternetAlertDialog(getActivity());
                }

            }
        });
        scrollUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing 0 stops any running fling so the smooth scroll to the top is not
                // overridden.
                tvShowNestedView.fling(0);
                tvShowNestedView.smoothScrollTo(0, 0);
            }
        });
        tvShowNestedView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The up button appears only past 1200 scrolled pixels: at 1300 it shows, at
                // exactly 1200 it hides.
                if (scrollY > 1200) {
                    scrollUpBtn.setVisibility(View.VISIBLE);
                } else {
                    scrollUpBtn.setVisibility(View.GONE);
                }
            }
        });
        // Tapping the dimmed overlay collapses an expanded search view, then hides the suggestions
        // and overlay and empties the list.
        searchOverlayRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e("MovieFragment %s", "onClick: searchOverlayRelative");
                searchView.clearFocus();
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                    searchView.onActionViewCollapsed();
                    MenuItemCompat.collapseActionView(searchViewItem);
                }
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                searchTvshowNameList.clear();
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }

            }
        });

        // Reloads the full data set, swapping the retry row for the progress bar while the request
        // runs.
        retry_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternet) {
                    retry_loading.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    tvShowPres.getTvShowData(AUTHORIZATION);
                } else {
                    detector.showNoInternetAlertDialog(getActivity());
                }
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the snapshot from onCreateView, so a fragment created offline shows the dialog
        // again on every resume.
        if(!isInternet) detector.showNoInternetAlertDialog(getActivity());
    }

    /**
     * Hides both retry row and progress bar, leaving only a short snackbar, so no retry option is
     * offered for this kind of error.
     */
    @Override
    public void onError(String error) {
        retry_loading.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
       Snackbar.make(getActivity().findViewById(android.R.id.content), error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorOccured(String error) {
        retry_loading.setVisibility(View.VISIBLE);
        retry_text.setText(error + getResources().getString(R.string.try_again));
        mProgressBar.setVisibility(View.GONE);
        Snackbar.make(getActivity().findViewById(android.R.id.content), error, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Stores the response for offline search, switches from progress or vendor panels back to the
     * show list, then rebuilds the banner pager and list adapter.
     */
    @Override
    public void setTvShowDataToView(TvShowData tvshows) {
        isDataLoaded = true;
        // The menu may not exist yet; if so, isDataLoaded keeps the item enabled when
        // onCreateOptionsMenu later runs.
        if(searchViewItem != null){
            searchViewItem.setEnabled(true);
        }
            this.tvShowData = tvshows;
            retry_loading.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            contraintLayout.setVisibility(View.VISIBLE);
            mVendorRecyclerView.setVisibility(View.GONE);
            sortLinearLayout.setVisibility(View.GONE);
            tvShowRecyclerView.setVisibility(View.VISIBLE);

            // Copies title, image, video id and type from each banner into the items the slider
            // adapter shows.
            bannerArray = new ArrayList<>();
            for (int i = 0; i < tvshows.getBanners().size(); i++) {
                AutoScrollImage eachScrollImage = new AutoScrollImage();
                eachScrollImage.setTitle(tvshows.getBanners().get(i).getBannerTitle());
                eachScrollImage.setImage(tvshows.getBanners().get(i).getBannerImage());
                eachScrollImage.setVideoId(tvshows.getBanners().get(i).getVideoId());
                eachScrollImage.setType(tvshows.getBanners().get(i).getVideo_type());
                bannerArray.add(eachScrollImage);
            }

            tvShowSlider = new AutoScrollTvshowAdapter(getActivity(), bannerArray, "tvshows");
            slider.setAdapter(tvShowSlider);
            slider.startAutoScroll(4000);
            // Attached after the adapter is set so the indicator can read the pager's pages.
            circleIndicator.setViewPager(slider);
            tvShowRecyclerView.setHasFixedSize(true);
            // Lets the outer NestedScrollView do the scrolling, so its listener sees scrollY for
            // the up button.
            tvShowRecyclerView.setNestedScrollingEnabled(false);
            TvShowRecyclerViewAdapter tvShowRecyclerAdapter = new TvShowRecyclerViewAdapter(getActivity(), tvshows.getTvshows());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            tvShowRecyclerView.setLayoutManager(layoutManager);
            tvShowRecyclerView.setAdapter(tvShowRecyclerAdapter);
    }

    @Override
    public void setSortList(SortList sortVendorList, String filter) {
        // Caching the vendors here means the next vendor tap reopens the panel without fetching
        // again.
        sortList = sortVendorList.getVendors();
        retry_loading.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        sortLinearLayout.setVisibility(View.VISIBLE);
        mVendorRecyclerView.setHasFixedSize(true);
        mVendorRecyclerView.setNestedScrollingEnabled(false);
        // The adapter receives the whole SortList and the filter name passed back with it.
        movieSortAdapter = new MovieSortRecyclerViewAdapter(getActivity(), sortVendorList, filter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mVendorRecyclerView.setLayoutManager(layoutManager);
        mVendorRecyclerView.setAdapter(movieSortAdapter);
    }

    @Subscribe
    public void onMessageEvent(SortEvent event) {
        // Replaces the reference rather than merging, so the latest event alone decides what
        // Submit sends.
        vendorList = event.sortList;
    }


    @Override
    public void setTvShowVendorDataToView(TvShowData sortVendorTvShows) {
        retry_loading.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        tvShowRecyclerView.setVisibility(View.VISIBLE);
        mVendorRecyclerView.setVisibility(View.GONE);
        sortLinearLayout.setVisibility(View.GONE);
        TvShowRecyclerViewAdapter tvShowRecyclerAdapter = new TvShowRecyclerViewAdapter(getActivity(), sortVendorTvShows.getTvshows());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        tvShowRecyclerView.setLayoutManager(layoutManager);
        tvShowRecyclerView.setAdapter(tvShowRecyclerAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop limit SortEvent delivery to the visible
        // period.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Closes the instance opened in onCreateView; a new one is opened each time the view is
        // recreated.
        realm.close();
        super.onDestroyView();
    }

}
