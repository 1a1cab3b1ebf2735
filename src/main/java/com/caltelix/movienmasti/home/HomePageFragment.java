/*
 * Shows the home screen: an auto-scrolling banner row above a vertical list of content categories,
 * both built from a HomeNewData response. When the view is created, the last cached response is
 * read from Realm and shown first. fetchData then asks NetworkViewModel for fresh data, replaces
 * the cache, moves the first row whose slug contains "banner" into the banner, and merges a
 * "recently-played" row built from Realm and from the server. Searches reuse the same LiveData
 * with isSearching set, so the recently-played merge is skipped. Banner taps route by type string
 * to playback or voting screens, and Contestant events from EventBus trigger a voting check; a
 * Timer created in onStart and cancelled in onStop drives the banner's auto-scroll.
 */
package com.caltelix.movienmasti.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.homepage.HomeBannerRecyclerAdapter;
import com.caltelix.movienmasti.adapter.homepage.HomePageRecyclerAdapter;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity.AudioPlayerActivity;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.entity.LastUpdated;
import com.caltelix.movienmasti.entity.home.Genre;
import com.caltelix.movienmasti.entity.home.HomeBannerData;
import com.caltelix.movienmasti.entity.home.HomeDatum;
import com.caltelix.movienmasti.entity.home.HomeItem;
import com.caltelix.movienmasti.entity.home.HomeNewData;
import com.caltelix.movienmasti.entity.home.HomePageData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.recentlyplayed.MovieRecentlyPlayed;
import com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed;
import com.caltelix.movienmasti.karaokesongs.detail.KaraokeSongsPlayingActivity;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.musicvideos.MusicVideoPlayingActivity;
import com.caltelix.movienmasti.notificationlist.NotificationActivity;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.recentitems.RecentNFavoriteViewModel;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.NetworkUtil;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.voting.ContestantDetailActivity;
import com.caltelix.movienmasti.voting.VotingDetailActivity;
import com.caltelix.movienmasti.voting.VotingPackageActivity;
import com.caltelix.movienmasti.voting.VotingViewModel;
import com.caltelix.movienmasti.voting.entity.Contestant;
import com.caltelix.movienmasti.voting.entity.VotingDataResponse;
import com.caltelix.movienmasti.voting.entity.VotingPackage;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends Fragment implements SearchView.OnQueryTextListener, HomeBannerRecyclerAdapter.OnBannerClickListener {

    @BindView(R.id.upFAB)
    FloatingActionButton scrollUpBtn;
    @BindView(R.id.home_progressbar)
    ProgressBar mHomeProgressBar;
    @BindView(R.id.homepage_recyclerview)
    RecyclerView mainHomePageRecyclerView;
    @BindView(R.id.home_banner)
    RecyclerView bannerRecycler;
    @BindView(R.id.home_search_view)
    SearchView searchView;
    @BindView(R.id.txt_no_content)
    TextView noContent;
    @BindView((R.id.mainToolbar))
    Toolbar toolbar;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.notification)
    FrameLayout notification;
    @BindView(R.id.retry_loading)
    LinearLayout retry_loading;
    @BindView(R.id.retry_text)
    TextView retry_text;
    @BindView(R.id.number_notification)
    TextView notificationNumber;

    View view;
    int id;
    /**
     * Bearer header built from the stored token in onCreateView for non-guest users only; for
     * guests it stays null and is passed as is to every view-model request.
     */
    String AUTHORIZATION;
    NetworkViewModel networkViewModel;
    Realm realm;
    UserData userInfo;
    private HomePageRecyclerAdapter homePageRecyclerAdapter;
    private LinearLayoutManager linearLayoutManager;

    private AutoScrollTask task;
    private Timer timer;
    /**
     * Banner index that AutoScrollTask advances on each tick; onBannerClick also passes it to
     * KaraokeSongsPlayingActivity.
     */
    private int position;
    /**
     * Set by AutoScrollTask when the last banner is reached, telling that tick to jump back to
     * index 0.
     */
    private boolean end;
    /**
     * Set by the pull-to-refresh listener so the home-data observer in fetchData knows to stop the
     * refresh spinner.
     */
    private boolean isPulled = false;
    boolean isLoading = false;
    String paginationUrl = "";
    /**
     * Last home response shown, with its banner row already removed; null until the cache or the
     * network delivers one, and that null case decides whether the retry panel or only a snackbar
     * is shown.
     */
    private HomeNewData homeNewData;
    /**
     * True while onlineSearch results are shown; populateHomeCategory then leaves out the local
     * recently-played row, and fetchData sets it back to false.
     */
    private boolean isSearching = false;
    List<Genre> genreList;
    private HomePageData homePageData;
    private ProgressDialog progressDialog;
    boolean isVotingOpen;
    boolean freeVote;
    /**
     * Contestant from the latest EventBus event, forwarded to the voting screens by the redirect
     * methods.
     */
    private Contestant contestant;
    /**
     * Replaced by each successful voting response's package list; the same list is also written to
     * Realm.
     */
    List<VotingPackage> votingPackageList = new ArrayList<>();

    /**
     * Shows the cached home response if one exists; otherwise it fetches from the network when
     * connected, or shows the retry panel when offline.
     */
    private void fetchDataFromRealm() {

        // Hidden up front; it is shown again only when nothing is cached, nothing is in memory and
        // a network fetch starts.
        mHomeProgressBar.setVisibility(View.GONE);

        HomeNewData homeNewDataCached = realm.where(HomeNewData.class).findFirst();

        // Voting status is requested on every call, with or without a cache, with fromClick false
        // so results are stored but no dialog or redirect follows.
        getVotingDetails(false);

        if (homeNewDataCached != null) {
            // copyFromRealm gives a detached object, so removing the banner row below edits only
            // this copy, needs no write transaction, and leaves the cached response whole for the
            // next read.
            this.homeNewData = realm.copyFromRealm(homeNewDataCached);


            //Add up banner data
            HomeDatum banner = null;

            // Only the first row whose slug contains "banner" is taken. Breaking right after
            // remove(i) avoids skipping the element that shifts into index i. Example: slugs
            // [top-banner, trending] leave [trending] for the category list.
            for (int i = 0; i < homeNewData.getHomeDatumList().size(); i++) {
                if (homeNewData.getHomeDatumList().get(i).getSlug().contains("banner")) {
                    banner = homeNewData.getHomeDatumList().get(i);
                    homeNewData.getHomeDatumList().remove(i);
                    break;
                } else {
                    continue;
                }
            }

            if (banner != null) {
                populateHomeBanner(banner);
            }
            populateHomeCategory(homeNewData);
        } else {

            if (NetworkUtil.isConnected(getActivity())) {
                // The spinner is shown only when no response is in memory; otherwise the old list
                // stays visible while the request runs.
                if (homeNewData == null) {
                    mHomeProgressBar.setVisibility(View.VISIBLE);
                }
                fetchData();
            } else {
                // Offline with nothing to show: the retry panel appears with the no-internet text,
                // and tapping it retries the fetch.
                if (homeNewData == null) {
                    retry_loading.setVisibility(View.VISIBLE);
                    retry_text.setText(getString(R.string.no_internet_message) + getString(R.string.try_again));
                    mHomeProgressBar.setVisibility(View.GONE);
                } else {
                    // Offline with data already on screen: only a snackbar is shown, and the
                    // current list is kept.
                    Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), "").show();
                }

            }
        }
    }

    /**
     * Asks VotingViewModel for voting status and observes the result on the view lifecycle. With
     * fromClick true, the caller must already have shown progressDialog
     * (onMessageEvent(Contestant) does this), because both result branches dismiss it. With
     * fromClick false, results are stored silently and error responses are ignored.
     */
    private void getVotingDetails(boolean fromClick) {
        String deviceInfo = Utils.fetchDeviceInfo();
        VotingViewModel viewModel = ViewModelProviders.of(this).get(VotingViewModel.class);
        viewModel.getVotingData(AUTHORIZATION, deviceInfo);
        viewModel.sendDataToObserver().observe(getViewLifecycleOwner(), new Observer<VotingDataResponse>() {
            @Override
            public void onChanged(VotingDataResponse votingDataResponse) {
                if (votingDataResponse.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                    isVotingOpen = votingDataResponse.getIsVotingOpen();
                    freeVote = votingDataResponse.getHasFreeVote();
                    votingPackageList = votingDataResponse.getVotingPackages();
                    if (votingPackageList != null) {
                        // Delete then insert in one transaction, so the stored packages are
                        // exactly the latest response's list, with no rows left over from an
                        // earlier one.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.delete(VotingPackage.class);
                                realm.insertOrUpdate(votingDataResponse.getVotingPackages());
                            }
                        });
                    }
                    if (fromClick) {
                        progressDialog.dismiss();
                        // Opens package selection only when the server reports voting open;
                        // otherwise the user gets the no-vote snackbar.
                        if (isVotingOpen) {
                            redirectToVotingActivity();
                        } else {
                            Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content),
                                    getString(R.string.no_vote)).show();
                        }
                    }
                } else {
                    //other error code other than 200
                    if (fromClick) {
                        progressDialog.dismiss();
                        Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content),
                                votingDataResponse.getError()).show();
                    }
                }
            }
        });
    }

    private void hideKeyboard() {
        // Takes the window token from the activity's currently focused view; with nothing focused
        // there is no keyboard to hide, and the method does nothing.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Callers pass the live category list, so set and add here change the list the adapter was
     * built from.
     */
    private void observeRecentlyPlayed(RecentNFavoriteViewModel recentNFavoriteViewModel, List<HomeDatum> homeRows) {
        // Each response that arrives is handled here. Successful, non-empty results are saved to
        // Realm and the recently-played row is rebuilt; an empty or failed response leaves the
        // rows untouched.
        recentNFavoriteViewModel.sendDataToObserver().observe(HomePageFragment.this, new Observer<HomeDatum>() {
            @Override
            public void onChanged(HomeDatum decodeRecentlyPlayed) {
                if (decodeRecentlyPlayed.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                    if (decodeRecentlyPlayed.getItems().size() != 0) {
                        // Walks the server list from last to first, so the first server item is
                        // stored last and gets the latest System.currentTimeMillis timestamp.
                        for (int i = decodeRecentlyPlayed.getItems().size() - 1; i >= 0; i--) {

                            HomeItem homeItem = new HomeItem();
                            homeItem.setTitle(decodeRecentlyPlayed.getItems().get(i).getTitle());
                            homeItem.setLogo(decodeRecentlyPlayed.getItems().get(i).getLogo());
                            homeItem.setType(decodeRecentlyPlayed.getItems().get(i).getType());
                            RecentlyPlayed recentlyPlayed = new RecentlyPlayed();

                            // Audio types are keyed by slug, while radio and all other types are
                            // keyed by their numeric id as a string; that key is the id
                            // recentlyPlayed is stored under.
                            if (decodeRecentlyPlayed.getItems().get(i).getType().equalsIgnoreCase("track")
                                    || decodeRecentlyPlayed.getItems().get(i).getType().equalsIgnoreCase("album")
                                    || decodeRecentlyPlayed.getItems().get(i).getType().equalsIgnoreCase("playlist")) {
                                homeItem.setSlug(decodeRecentlyPlayed.getItems().get(i).getSlug());
                                homeItem.setArtist(decodeRecentlyPlayed.getItems().get(i).getArtist());
                                homeItem.setCount(decodeRecentlyPlayed.getItems().get(i).getCount());
                                recentlyPlayed.setId(decodeRecentlyPlayed.getItems().get(i).getSlug());
                                try {
                                    // The count is set a second time inside try/catch; any
                                    // exception from the getter is only printed, and the item is
                                    // still stored.
                                    homeItem.setCount(decodeRecentlyPlayed.getItems().get(i).getCount());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (decodeRecentlyPlayed.getItems().get(i).getType().equalsIgnoreCase("radio")) {
                                // Radio items carry media id, title, stream URL and art instead of
                                // a slug or redirect link.
                                homeItem.setMediaId(decodeRecentlyPlayed.getItems().get(i).getId());
                                homeItem.setMediaTitle(decodeRecentlyPlayed.getItems().get(i).getTitle());
                                homeItem.setMediaUrl(decodeRecentlyPlayed.getItems().get(i).getStreamUrl());
                                homeItem.setMediaArt(decodeRecentlyPlayed.getItems().get(i).getLogo());
                                recentlyPlayed.setId(String.valueOf(decodeRecentlyPlayed.getItems().get(i).getId()));
                            } else {
                                homeItem.setId(decodeRecentlyPlayed.getItems().get(i).getId());
                                recentlyPlayed.setId(String.valueOf(decodeRecentlyPlayed.getItems().get(i).getId()));

                                // Movies are also written to the separate movie recently-played
                                // store, with a Movie holding stream and purchase fields, and get
                                // a detail redirect link built from BASE_URL.
                                if (decodeRecentlyPlayed.getItems().get(i).getType().equalsIgnoreCase("movie")) {
                                    homeItem.setRedirectLink(LinkConfig.BASE_URL + "movies/" + decodeRecentlyPlayed.getItems().get(i).getId() + "/detail");
                                    MovieRecentlyPlayed movieRecentlyPlayed = new MovieRecentlyPlayed();
                                    movieRecentlyPlayed.setId(String.valueOf(decodeRecentlyPlayed.getItems().get(i).getId()));
                                    movieRecentlyPlayed.setDate(System.currentTimeMillis());
                                    Movie movie = new Movie();
                                    movie.setId(decodeRecentlyPlayed.getItems().get(i).getId());
                                    movie.setName(decodeRecentlyPlayed.getItems().get(i).getTitle());
                                    movie.setLogo(decodeRecentlyPlayed.getItems().get(i).getLogo());
                                    movie.setStreamUrl(decodeRecentlyPlayed.getItems().get(i).getStreamUrl());
                                    movie.setPurchase(decodeRecentlyPlayed.getItems().get(i).getIsPurchase());
                                    movie.setPurchaseType(decodeRecentlyPlayed.getItems().get(i).getPurchaseType());
                                    movie.setPrice(decodeRecentlyPlayed.getItems().get(i).getMoviePrice());
                                    movieRecentlyPlayed.setMovieItem(movie);
                                    //Update the movie recently played
                                    RealmCreateOrUpdate.addRecentlyPlayedMovie(movieRecentlyPlayed, Realm.getDefaultInstance());
                                }
                                // These type checks compare whole strings ignoring case, so
                                // "musicvideo" and "musicVideoPlaylist" each match only their own
                                // branch.
                                if (decodeRecentlyPlayed.getItems().get(i).getType().equalsIgnoreCase("musicvideo")) {
                                    homeItem.setRedirectLink(LinkConfig.BASE_URL + "music-videos/" + decodeRecentlyPlayed.getItems().get(i).getId());
                                    homeItem.setPlaylist(false);
                                }
                                if (decodeRecentlyPlayed.getItems().get(i).getType().equalsIgnoreCase("musicVideoPlaylist")) {
                                    homeItem.setPlaylist(true);
                                    homeItem.setCount(decodeRecentlyPlayed.getItems().get(i).getCount());
                                    homeItem.setRedirectLink(LinkConfig.BASE_URL + "music-video-playlist/" + decodeRecentlyPlayed.getItems().get(i).getId());
                                }
                                if (decodeRecentlyPlayed.getItems().get(i).getType().equalsIgnoreCase("karaoke")) {
                                    homeItem.setName(decodeRecentlyPlayed.getItems().get(i).getTitle());
                                    homeItem.setStreamUrl(decodeRecentlyPlayed.getItems().get(i).getStreamUrl());
                                    // Karaoke entries always get stream type "wms" and are marked
                                    // as not being playlists.
                                    homeItem.setStreamType("wms");
                                    homeItem.setKaraokePrice(decodeRecentlyPlayed.getItems().get(i).getKaraokePrice());
                                    homeItem.setPurchaseType(decodeRecentlyPlayed.getItems().get(i).getPurchaseType());
                                    homeItem.setIsPurchase(decodeRecentlyPlayed.getItems().get(i).getIsPurchase());
                                    homeItem.setPlaylist(false);
                                }
                            }
                            recentlyPlayed.setDate(System.currentTimeMillis());
                            recentlyPlayed.setHomeItem(homeItem);
                            RealmCreateOrUpdate.addRecentlyPlayedForHome(recentlyPlayed, Realm.getDefaultInstance());
                        }
                        //Get the Recently Played List from Realm and update

                        List<RecentlyPlayed> recentlyPlayedHomeList = RealmRead.getRecentlyPlayed(realm);
                        // The row is rebuilt from everything now in Realm, not only this
                        // response's items, so local entries saved earlier stay in it.
                        List<HomeItem> recentPlayed = new ArrayList<>();
                        for (int i = 0; i < recentlyPlayedHomeList.size(); i++) {
                            recentPlayed.add(recentlyPlayedHomeList.get(i).getHomeItem());
                        }
                        //find recently played so that it's added in the first
                        int position = 0;
                        boolean exist = false;
                        // Looks for an existing row by slug; position stays 0 when none is found,
                        // so a new row goes to the top. Example: slugs [trending, recently-played]
                        // give position 1 and that row is replaced; [trending, new] give an insert
                        // at index 0.
                        for (int i = 0; i < homeRows.size(); i++) {
                            if (homeRows.get(i).getSlug().equalsIgnoreCase("recently-played")) {
                                exist = true;
                                position = i;
                                break;
                            }
                        }

                        HomeDatum mainHomeDataItem = new HomeDatum();

                        mainHomeDataItem.setName("Recently Played");
                        // The name is fixed, while the slug and paging values come from the server
                        // response, so loading further pages follows the server's next-page URL.
                        mainHomeDataItem.setSlug(decodeRecentlyPlayed.getSlug());
                        mainHomeDataItem.setTotalItems(decodeRecentlyPlayed.getTotalItems());
                        mainHomeDataItem.setTotalPage(decodeRecentlyPlayed.getTotalPage());
                        mainHomeDataItem.setNextPageUrl(decodeRecentlyPlayed.getNextPageUrl());
                        mainHomeDataItem.setItems(recentPlayed);
                        //replace the old recently played
                        if (exist) {
                            homeRows.set(position, mainHomeDataItem);
                        } else {
                            //no older one so adding new to 1st position
                            homeRows.add(position, mainHomeDataItem);
                        }
                        // Hands the changed row list to the adapter that populateHomeCategory
                        // created.
                        homePageRecyclerAdapter.notifyRecentlyAdded(homeRows);
                    }
                }
            }
        });
    }

    //Populate the home banner
    private void populateHomeBanner(HomeDatum banner) {
        // Copies each field of the banner row's items into HomeBannerData one by one; a field
        // added to HomeItem reaches the banner adapter only if it is also copied here.
        List<HomeBannerData> bannerItems = new ArrayList<>();
        for (int i = 0; i < banner.getItems().size(); i++) {
            HomeBannerData homeBannerData = new HomeBannerData();
            homeBannerData.setId(banner.getItems().get(i).getId());
            homeBannerData.setTitle(banner.getItems().get(i).getTitle());
            homeBannerData.setSlug(banner.getItems().get(i).getSlug());
            homeBannerData.setLogo(banner.getItems().get(i).getLogo());
            homeBannerData.setBackground(banner.getItems().get(i).getBackground());
            homeBannerData.setPlaylist(banner.getItems().get(i).getPlaylist());
            homeBannerData.setCount(banner.getItems().get(i).getCount());
            homeBannerData.setRedirectLink(banner.getItems().get(i).getRedirectLink());
            homeBannerData.setCreatedDate(banner.getItems().get(i).getCreatedDate());
            homeBannerData.setType(banner.getItems().get(i).getType());
            homeBannerData.setArtist(banner.getItems().get(i).getArtist());
            homeBannerData.setMoviePrice(banner.getItems().get(i).getMoviePrice());
            homeBannerData.setIsPurchase(banner.getItems().get(i).getIsPurchase());
            homeBannerData.setPurchaseType(banner.getItems().get(i).getPurchaseType());
            bannerItems.add(homeBannerData);
        }
        // With no banner items the adapter is not replaced, so whatever the banner showed before
        // stays. The fragment is passed as the click listener, so taps arrive in onBannerClick.
        if (bannerItems.size() > 0) {
            HomeBannerRecyclerAdapter homeBannerRecyclerAdapter = new HomeBannerRecyclerAdapter(getActivity(), bannerItems, this);
            bannerRecycler.setAdapter(homeBannerRecyclerAdapter);
        }
    }

    //Populate the home category
    private void populateHomeCategory(HomeNewData homeData) {
        // At this point recently-played items come only from Realm; observeRecentlyPlayed later
        // merges in the server's version.
        List<RecentlyPlayed> recentlyPlayedHomeList = RealmRead.getRecentlyPlayed(realm);
        List<HomeItem> recentPlayed = new ArrayList<>();
        for (int i = 0; i < recentlyPlayedHomeList.size(); i++) {
            recentPlayed.add(recentlyPlayedHomeList.get(i).getHomeItem());
        }
        //find recently played so that it's added in the first
        int position = 0;
        boolean exist = false;
        for (int i = 0; i < homeData.getHomeDatumList().size(); i++) {
            if (homeData.getHomeDatumList().get(i).getSlug().equalsIgnoreCase("recently-played")) {
                exist = true;
                position = i;
                break;
            }
        }
        // Skipped during a search, so search results show only server rows, and also skipped when
        // nothing has been played locally.
        if (!recentlyPlayedHomeList.isEmpty() && !isSearching) {
            HomeDatum mainHomeDataItem = new HomeDatum();
            // When no row exists, position is 0, so the name and slug are first taken from row 0
            // and then overwritten below.
            mainHomeDataItem.setName(homeData.getHomeDatumList().get(position).getName());
            mainHomeDataItem.setSlug(homeData.getHomeDatumList().get(position).getSlug());
            // Paging values are fixed here (6 items, 2 pages, and page 2 of recent_played as the
            // next URL) until the server response replaces this row.
            mainHomeDataItem.setTotalItems(6);
            mainHomeDataItem.setTotalPage(2);
            mainHomeDataItem.setNextPageUrl(LinkConfig.BASE_URL + "user/app/data?data_type=recent_played&page=2");
            mainHomeDataItem.setItems(recentPlayed);
            //replace the old recently played
            if (exist) {
                homeData.getHomeDatumList().set(position, mainHomeDataItem);
            } else {
                //no older one so adding new to 1st position
                mainHomeDataItem.setName("Recently Played");
                mainHomeDataItem.setSlug("recently-played");
                homeData.getHomeDatumList().add(position, mainHomeDataItem);
            }
        }

        List<HomeDatum> homeMainDataList = homeData.getHomeDatumList();
        mainHomePageRecyclerView.setVisibility(View.VISIBLE);
        // Rows with no items are dropped from a copy, leaving homeData's own list unchanged.
        // Example: rows with 5, 0 and 3 items give an adapter list of two rows.
        List<HomeDatum> homeDataList = new ArrayList<>(homeMainDataList);
        for (int i = 0; i < homeMainDataList.size(); i++) {
            if (homeMainDataList.get(i).getItems().size() <= 0) {
                homeDataList.remove(homeMainDataList.get(i));
            }
        }
        // A new adapter is built on every call, replacing whatever list was shown before, whether
        // it came from the cache, the network or a search.
        homePageRecyclerAdapter = new HomePageRecyclerAdapter(getActivity(), homeDataList, this);
        mainHomePageRecyclerView.setAdapter(homePageRecyclerAdapter);
    }

    private void redirectToContestantDetailActivity() {
        // Sends the current contestant and the voting-open flag to the contestant screen.
        Intent intent = new Intent(getActivity(), ContestantDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("contestant", contestant);
        bundle.putBoolean("isVotingOpen", isVotingOpen);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    private void redirectToVotingActivity() {
        // Opens package selection with the contestant, the free-vote flag from the last voting
        // response, and fromHome set to true.
        Intent i = new Intent(getActivity(), VotingPackageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("contestant", contestant);
        bundle.putBoolean("freeVote", freeVote);
        bundle.putBoolean("fromHome", true);
        i.putExtras(bundle);
        getActivity().startActivity(i);
    }

    /*-------------------------Fetch Apis Call------------------------------*/
    public void fetchData() {
        // Clearing the flag lets populateHomeCategory merge recently played again after a search.
        isSearching = false;
        bannerRecycler.setVisibility(View.VISIBLE);
        // The recently-played view model is obtained here, but its request starts only after a
        // successful home response.
        RecentNFavoriteViewModel recentNFavoriteViewModel = ViewModelProviders.of(HomePageFragment.this).get(RecentNFavoriteViewModel.class);
        networkViewModel.getHomeNewData(AUTHORIZATION);
        // Observes the same LiveData that onlineSearch uses, with the fragment's lifecycle as
        // owner.
        networkViewModel.observeHomeNewData().observe(this, new Observer<HomeNewData>() {
            @Override
            public void onChanged(HomeNewData homeData) {
                if (isPulled) {
                    pullToRefresh.setRefreshing(false);
                }
                mHomeProgressBar.setVisibility(View.GONE);
                if (homeData != null) {
                    if (homeData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        retry_loading.setVisibility(View.GONE);
                        HomePageFragment.this.homeNewData = homeData;
                        // The cache holds a single response: delete and insert run in one
                        // transaction, and fetchDataFromRealm reads it back with findFirst. It is
                        // written before the banner row is removed below, so the cached copy still
                        // has that row and fetchDataFromRealm strips it again.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.delete(HomeNewData.class);
                                realm.insertOrUpdate(homeNewData);
                            }
                        });

                        //Add up banner data
                        HomeDatum banner = null;

                        for (int i = 0; i < homeNewData.getHomeDatumList().size(); i++) {
                            if (homeNewData.getHomeDatumList().get(i).getSlug().contains("banner")) {
                                banner = homeNewData.getHomeDatumList().get(i);
                                homeNewData.getHomeDatumList().remove(i);
                                break;
                            } else {
                                continue;
                            }
                        }

                        if (banner != null) {
                            populateHomeBanner(banner);
                        }
                        populateHomeCategory(homeNewData);

                        // Recently played is requested only after the rows exist, because its
                        // observer edits homeNewData's row list in place.
                        recentNFavoriteViewModel.getRecentlyPlayedFromServer(AUTHORIZATION, "recent_played");
                        observeRecentlyPlayed(recentNFavoriteViewModel, homeNewData.getHomeDatumList());
                    } else {
                        Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), homeData.getMessage()).show();
                        // The retry panel appears only when nothing has ever been loaded;
                        // otherwise the snackbar alone reports the failure over the old content.
                        if (HomePageFragment.this.homeNewData == null) {
                            retry_loading.setVisibility(View.VISIBLE);
                            retry_text.setText(homeData.getMessage() + getResources().getString(R.string.try_again));
                        }
                    }
                } else {
                    Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), "Response Exception").show();
                }
            }
        });
    }

    /**
     * Routes by the banner's type string through separate if checks rather than else-if, so a type
     * matching several checks runs each of them. Most checks use case-sensitive contains, so
     * "musicVideoPlaylist" does not match "playlist" because of its capital P.
     */
    @Override
    public void onBannerClick(HomeBannerData homeBannerData) {
        if (homeBannerData.getType().contains("movie")) {
            MoviePlayingActivity.start(getActivity(), "home", homeBannerData.getId(), 0);
        }

        if (homeBannerData.getType().equalsIgnoreCase("musicVideo") || homeBannerData.getType().equalsIgnoreCase("musicVideoPlaylist")) {
            // Guests get a login snackbar instead of playback; the karaoke branch below does the
            // same.
            if (userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                Utils.getSnackBarWithLogin(getActivity(), getActivity().findViewById(android.R.id.content), "").show();
            } else {
                MusicVideoPlayingActivity.start(getActivity(), "home", String.valueOf(homeBannerData.getId()), homeBannerData.getTitle(), homeBannerData.getLogo(),
                        "", "", homeBannerData.getPlaylist(), homeBannerData.getRedirectLink());
            }
        }

        if (homeBannerData.getType().contains("track")) {
            Item item = new Item();
            item.setLogo(homeBannerData.getLogo());
            item.setTitle(homeBannerData.getTitle());
            item.setSlug(homeBannerData.getSlug());
            item.setArtist(homeBannerData.getArtist());
            // The banner carries no duration, so "0" is passed.
            item.setDuration("0");
            item.setType(homeBannerData.getType());
            item.setCrbtMessage(homeBannerData.getCrbtMessage());
            item.setCrbtReceipent(homeBannerData.getCrbtReceipent());

            ArrayList<Item> items = new ArrayList<>();
            items.add(item);

            // Online, the single-item list opens at index 0 in the song player.
            if (NetworkUtil.isConnected(getActivity())) {
                Intent intent = new Intent(getActivity(), SingleSongPlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("data", items);
                bundle.putInt("position", 0);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            } else {
                // Offline, the song opens only if a downloaded item has the same slug, compared
                // ignoring case; otherwise the tap does nothing.
                RealmResults<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class)
                        .findAll();
                boolean songAvailable = false;
                for (int i = 0; i < downloadRealmData.size(); i++) {
                    if (homeBannerData.getSlug().equalsIgnoreCase(downloadRealmData.get(i).getItem().getSlug())) {
                        songAvailable = true;
                    }
                }

                if (songAvailable) {
                    Intent intent = new Intent(getActivity(), SingleSongPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("data", items);
                    bundle.putInt("position", 0);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            }
        }

        if (homeBannerData.getType().contains("album") || homeBannerData.getType().contains("playlist")) {
            // An album or playlist with a count of 0 or less shows "<type> is empty!" instead of
            // opening the player.
            if (homeBannerData.getCount() > 0) {
                Intent intent = new Intent(getActivity(), AudioPlayerActivity.class);
                intent.putExtra("type", homeBannerData.getType());
                intent.putExtra("title", homeBannerData.getTitle());
                intent.putExtra("logo", homeBannerData.getLogo());
                intent.putExtra("count", homeBannerData.getCount());
                intent.putExtra("slug", homeBannerData.getSlug());
                getActivity().startActivity(intent);
            } else {
                Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), homeBannerData.getType() + " is empty!").show();
            }
        }

        if (homeBannerData.getType().contains("karaoke")) {
            if (userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                Utils.getSnackBarWithLogin(getActivity(), getActivity().findViewById(android.R.id.content), "").show();
            } else {
                // position here is the banner index field that AutoScrollTask advances.
                KaraokeSongsPlayingActivity.start(getActivity(), position, homeBannerData.getTitle(), homeBannerData.getRedirectLink(), null);
            }
        }

        if (homeBannerData.getType().contains("votes")) {
            Intent intent = new Intent(getActivity(), VotingDetailActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Sets the shared LinkConfig.GENRE_CLICKED flag, which onCreateView resets to false.
        LinkConfig.GENRE_CLICKED = true;
        noContent.setVisibility(View.GONE);
        // The search starts before the banner and list are hidden; onlineSearch's observer hides
        // the spinner and then shows either the results or the no-content text.
        onlineSearch(query);
        bannerRecycler.setVisibility(View.GONE);
        mHomeProgressBar.setVisibility(View.VISIBLE);
        mainHomePageRecyclerView.setVisibility(View.GONE);
        // Returning false leaves SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Nothing is filtered while typing; only a submitted query triggers a search.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new Timer is needed on every start, because onStop cancels the previous one and a
        // cancelled Timer cannot schedule again.
        timer = new Timer();
        task = new HomePageFragment.AutoScrollTask();
        //this will schedule a autoscroll after 3 sec
        timer.scheduleAtFixedRate(task, 3000, 3000);
        // Registering delivers any sticky Integer notification count at once; Contestant events
        // arrive only while registered, between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Stops auto-scroll while the fragment is not visible; onStart makes a new timer and task.
        timer.cancel();
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // This Realm instance serves every Realm read and write in the fragment except the
        // recently-played writes, which use Realm.getDefaultInstance directly.
        realm = Realm.getDefaultInstance();
        // The user read here is used without a null check, so a stored user must exist before this
        // screen opens.
        userInfo = RealmRead.findUser(realm);
        LinkConfig.GENRE_CLICKED = false;
        id = userInfo.getUserId();
        // Only non-guests get the notification bell and a token header; for guests AUTHORIZATION
        // stays null.
        if (!userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            notification.setVisibility(View.VISIBLE);
            AUTHORIZATION = "Bearer " + userInfo.getToken();
            // The badge shows the stored count only when it is above 0.
            if (userInfo.getNotificationCount() <= 0) {
                notificationNumber.setVisibility(View.GONE);
            } else {
                notificationNumber.setVisibility(View.VISIBLE);
                notificationNumber.setText("" + userInfo.getNotificationCount());
            }
        }

        networkViewModel = ViewModelProviders.of(HomePageFragment.this).get(NetworkViewModel.class);

        bannerRecycler.setHasFixedSize(true);
        bannerRecycler.setNestedScrollingEnabled(false);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        bannerRecycler.setLayoutManager(linearLayoutManager);
        // Fling snapping ignores velocity: the target is the item that findSnapView picks as
        // closest to the snap point when the fling starts, so one fling never skips several
        // banners. NO_POSITION is returned when there is no view or adapter position to snap to.
        SnapHelper snapHelper = new LinearSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

                if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
                    return RecyclerView.NO_POSITION;
                }

                final View currentView = findSnapView(layoutManager);

                if (currentView == null) {
                    return RecyclerView.NO_POSITION;
                }

                int currentPosition = layoutManager.getPosition(currentView);

                if (currentPosition == RecyclerView.NO_POSITION) {
                    return RecyclerView.NO_POSITION;
                }

                int targetPos = currentPosition;

                return targetPos;
            }
        };
        snapHelper.attachToRecyclerView(bannerRecycler);
        // Every touch event restarts the timer, so auto-scroll resumes 3 s after the last touch;
        // returning false lets the RecyclerView still handle the gesture.
        bannerRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //if the user is moving his finger then cancel the auto scroll
                timer.cancel();
                //create a new one
                timer = new Timer();
                task = new HomePageFragment.AutoScrollTask();
                //start again
                timer.scheduleAtFixedRate(task, 3000, 3000);
                return false;
            }
        });

        mainHomePageRecyclerView.setHasFixedSize(true);
        mainHomePageRecyclerView.setNestedScrollingEnabled(false);
        // The category list scrolls vertically; each row's own layout comes from
        // HomePageRecyclerAdapter.
        mainHomePageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        return view;
    }

    /**
     * Updates the badge from an EventBus count and saves it on the user in Realm, so onCreateView
     * shows it next time. It then removes the sticky event, so the next registration in onStart
     * does not deliver it again. A count of 0 or less hides the badge.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    // If sticky is true we can receive the event even it is sent before this class is instantiated.
    public void onMessageEvent(final Integer noticount) {
        Log.d("haancha", "onMessageEvent: noti ko aayo");
        notificationNumber.setText("" + noticount);
        notificationNumber.setVisibility(noticount > 0 ? View.VISIBLE : View.GONE);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                userInfo.setNotificationCount(noticount);
                realm.insertOrUpdate(userInfo);
            }
        });

        EventBus.getDefault().removeStickyEvent(noticount);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached content is shown first; if the LastUpdated flag asks for a home refresh, the flag
        // is cleared and a network fetch follows.
        fetchDataFromRealm();

        LastUpdated lastUpdated = RealmRead.getLastUpdated(realm);

        // Example: with a cache present and isUpdateHome true, the cached rows appear, the flag is
        // saved as false, and fetchData replaces the rows when the response arrives.
        if (lastUpdated != null && lastUpdated.isUpdateHome()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    lastUpdated.setUpdateHome(false);
                    realm.insertOrUpdate(lastUpdated);
                }
            });
            fetchData();
        }

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge is hidden on tap; the stored count in Realm is left as it was.
                notificationNumber.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), NotificationActivity.class));
            }
        });

        // Online, fetchData's observer stops the spinner because isPulled is set; offline, it is
        // stopped here and the cached response is shown again.
        pullToRefresh.setOnRefreshListener(() -> {
            isPulled = true;
            if (NetworkUtil.isConnected(getActivity())) {
                fetchData();
            } else {

                if (isPulled) {
                    pullToRefresh.setRefreshing(false);
                }
                fetchDataFromRealm();
                if (getActivity() != null) {
                    Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), "").show();
                }
            }
        });

        searchView.setOnQueryTextListener(this);

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.e("onClose: ", "sd");
                searchView.clearFocus();
                return false;
            }
        });
        // Focusing the field only opens HomeSearchActivity. Focus is cleared first so the field
        // does not stay focused, and overridePendingTransition(0, 0) turns off the transition
        // animation.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    searchView.clearFocus();
                    Intent i = new Intent(getActivity(), HomeSearchActivity.class);
                    Bundle extras = new Bundle();
                    i.putExtras(extras);
                    startActivity(i);
                    getActivity().overridePendingTransition(0, 0);
                }
            }
        });

        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // When the search view leaves the window, focus is dropped and the keyboard is
                // hidden using the search view's own window token.
                searchView.clearFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
        });

        scrollUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first row without animation.
                mainHomePageRecyclerView.scrollToPosition(0);
            }
        });

        retry_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Online, the panel swaps for the spinner and fetchData runs; offline, the panel
                // stays with the no-internet text.
                if (NetworkUtil.isConnected(getActivity())) {
                    retry_loading.setVisibility(View.GONE);
                    mHomeProgressBar.setVisibility(View.VISIBLE);
                    fetchData();
                } else {
                    retry_loading.setVisibility(View.VISIBLE);
                    retry_text.setText("No Internet Connection!" + getResources().getString(R.string.try_again));
                    mHomeProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requests search results into the same LiveData that fetchData observes, and adds its own
     * observer. With isSearching true, populateHomeCategory skips the local recently-played row
     * and builds the list from the results alone. The banner stays hidden by onQueryTextSubmit,
     * and results are not written to the Realm cache.
     */
    public void onlineSearch(String query) {
        isSearching = true;
        networkViewModel.getHomePageSearchData(AUTHORIZATION, query);
        networkViewModel.observeHomeNewData().observe(this, new Observer<HomeNewData>() {
            @Override
            public void onChanged(HomeNewData homeData) {
                mHomeProgressBar.setVisibility(View.GONE);
                if (homeData != null) {
                    if (homeData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        // An empty successful result shows the no-content text and leaves the list
                        // hidden.
                        if (homeData.getHomeDatumList().size() > 0) {
                            populateHomeCategory(homeData);
                        } else {
                            noContent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A failed search only shows the server message; a null response hides the
                        // spinner and does nothing else.
                        Toast.makeText(getActivity(), homeData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Fires on the Timer's thread every 3 s and, on the main thread, advances the banner one step,
     * jumping back to 0 after the last item. With 3 items positions go 1, 2, 0, 1, 2, 0. With a
     * single item it stays at 0.
     */
    private class AutoScrollTask extends TimerTask {
        public void run() {
            bannerRecycler.post(new Runnable() {
                @Override
                public void run() {
                    // end changes only at the two ends of the list: the last index sets it and
                    // index 0 clears it.
                    if (position == linearLayoutManager.getItemCount() - 1) {
                        end = true;
                    } else if (position == 0) {
                        end = false;
                    }
                    if (!end) {
                        position = position + 1;
                    } else {
                        // jump back to the first banner
                        position = 0;
                    }
                    //scroll to the next image of the List
                    bannerRecycler.smoothScrollToPosition(position);
                }
            });
        }
    }

    /**
     * Starts a voting check when a Contestant is posted. It shows a non-cancelable dialog, which
     * getVotingDetails(true) dismisses when its response arrives, and that method then opens the
     * package screen if voting is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Contestant contestant) {
        this.contestant = contestant;
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Checking Voting availability..");
        progressDialog.show();
        getVotingDetails(true);
    }

}
