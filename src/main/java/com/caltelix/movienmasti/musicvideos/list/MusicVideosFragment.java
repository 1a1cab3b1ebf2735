/*
 * Shows the music video screen: rows of videos, each with its own paged item list, plus a
 * notification badge, pull-to-refresh, a retry panel and an inline search suggestion list.
 * onCreateView binds the views, reads the stored user and calls fetchDataFromRealm. That method
 * either shows the cached MusicVideoData or asks MusicVideoImpresImpl to fetch it; the answer
 * comes back through setMusicVideoDataToView or onErrorOccured. musicVideoData is the working copy
 * shared by every handler. The EventBus handlers change it (purchases, page swaps, recently
 * played) and then push the whole row list to the adapter with sendNotifyData. Events arrive only
 * between onStart and onStop.
 */
package com.caltelix.movienmasti.musicvideos.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.musicvideos.MusicVideoMainAdapter;
import com.caltelix.movienmasti.adapter.search.SearchAdapter;
import com.caltelix.movienmasti.entity.LastUpdated;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideo;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideosEventBus;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideosListEvent;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideosPlaylistListEvent;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.entity.recentlyplayed.MusicVideoRecentlyPlayed;
import com.caltelix.movienmasti.musicvideos.MusicVideoInterface;
import com.caltelix.movienmasti.musicvideos.MusicVideoPlayingActivity;
import com.caltelix.movienmasti.musicvideos.search.MusicVideoSearchActivity;
import com.caltelix.movienmasti.notificationlist.NotificationActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.RecyclerItemClickListener;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MusicVideosFragment extends Fragment implements MusicVideoInterface.MusicVideoView
        , SearchView.OnQueryTextListener {

    final String TAG = MusicVideosFragment.class.getSimpleName();
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.retry_text)
    TextView retry_text;
    @BindView(R.id.retry_loading)
    LinearLayout retry_loading;
    @BindView(R.id.musicRecycler)
    RecyclerView recyclerView;
    @BindView(R.id.search_progress)
    FrameLayout searchProgressBar;
    @BindView(R.id.notification)
    FrameLayout notification;
    @BindView(R.id.number_notification)
    TextView notificationNumber;
    @BindView(R.id.search_overlay_relative)
    RelativeLayout searchOverlayRelative;
    @BindView(R.id.home_search_view)
    androidx.appcompat.widget.SearchView searchView;
    @BindView(R.id.txt_nochannel)
    TextView noChannelFoundSearchTextView;
    @BindView(R.id.music_video_nested)
    NestedScrollView musicVideoNestedScroll;
    @BindView(R.id.upFAB)
    FloatingActionButton scrollUpBtn;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.searchList)
    RecyclerView searchListView;
    /**
     * Created in populateData; the paging, purchase and recently-played handlers call
     * sendNotifyData on it, so they rely on populateData having run first.
     */
    MusicVideoMainAdapter musicVideoMainAdapter;
    /**
     * Built with this fragment as its MusicVideoView; this class overrides setMusicVideoDataToView
     * and onErrorOccured from that interface.
     */
    MusicVideoImpresImpl musicVideoImpres;
    MenuItem searchViewItem;
    Realm realm;
    int id;
    /**
     * Set to "Bearer " plus the token only for non-guest users; for guests it stays null and is
     * passed as is to every getMusicVideoData call.
     */
    String AUTHORIZATION;
    /**
     * Null until the first non-empty query, which is why the reset paths check it before
     * notifying.
     */
    SearchAdapter searchAdapter;
    /**
     * Set once data is shown from cache or network; onQueryTextChange runs offlineSearch only when
     * it is true, because offlineSearch walks musicVideoData.
     */
    boolean isDataLoaded;
    private UserData user;
    /**
     * Either a detached copy of the cached row or the object just received from the network; the
     * event handlers change it in place.
     */
    private MusicVideoData musicVideoData;
    /**
     * Set by the pull-to-refresh listener; the result, error and offline paths stop the refresh
     * spinner only when it is true.
     */
    private boolean isPulled = false;

    /**
     * Collects every matching item across all searched rows, so an item found in two rows appears
     * twice here before deduplication.
     */
    List<MusicVideos> searchResultTempList = new ArrayList<>();
    /**
     * Deduplicated matches; entry i belongs to suggestion position i + 1, because position 0 holds
     * the typed query.
     */
    List<MusicVideos> searchResultList = new ArrayList<>();
    /**
     * One-item playlist handed to MusicVideoPlayingActivity when a suggestion is tapped.
     */
    ArrayList<MusicVideos> searchedMusicVideo;

    /**
     * Backs SearchAdapter: element 0 is the raw query and the titles of searchResultList follow in
     * the same order.
     */
    ArrayList<String> searchMusicVideoNameList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.d("onCreate: ");
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the host activity's options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.e(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_music_videos, container, false);
        // Must run before any @BindView field is touched; every view access below depends on it.
        ButterKnife.bind(this, view);
        getActivity().setTitle("Music Videos");
        // This one Realm instance serves all reads and transactions the fragment makes.
        realm = Realm.getDefaultInstance();

        // The result is dereferenced at once, so a stored user must exist before this view is
        // created.
        user = RealmRead.findUser(realm);
        id = user.getUserId();
        // Guests get no badge and no authorization header; the notification frame keeps its layout
        // visibility.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            notification.setVisibility(View.VISIBLE);
            AUTHORIZATION = "Bearer " + user.getToken();
            // A count of zero or less hides the badge; a positive count, here or from
            // onMessageEvent, shows it.
            if (user.getNotificationCount() <= 0) {
                notificationNumber.setVisibility(View.GONE);
            } else {
                notificationNumber.setVisibility(View.VISIBLE);
                notificationNumber.setText(user.getNotificationCount() + "");
            }
        }



        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the badge locally only; the stored count changes only when an Integer
                // event arrives.
                notificationNumber.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), NotificationActivity.class));
            }
        });


        // Content stays hidden until populateData makes the scroll view visible; the spinner may
        // be hidden again right away by fetchDataFromRealm.
        musicVideoNestedScroll.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // Also captured by the scroll listener below to read the first fully visible position.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


        // Must exist before fetchDataFromRealm, which may call getMusicVideoData on it.
        musicVideoImpres = new MusicVideoImpresImpl(this);

        fetchDataFromRealm();

        // When the update flag is set, cached data may already be on screen and a fresh fetch is
        // still requested. The flag is cleared before the request, so it stays cleared even if
        // that fetch fails.
        LastUpdated lastUpdated = RealmRead.getLastUpdated(realm);

        if (lastUpdated != null && lastUpdated.isUpdateVideos()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    lastUpdated.setUpdateVideos(false);
                    realm.insertOrUpdate(lastUpdated);
                }
            });
            musicVideoImpres.getMusicVideoData(AUTHORIZATION);
        }

        scrollUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero-velocity fling replaces any fling in progress before smoothScrollTo
                // scrolls the content back to the top.
                musicVideoNestedScroll.fling(0);
                musicVideoNestedScroll.smoothScrollTo(0, 0);
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down hides the button and scrolling up shows it. For example, dy = -20
                // with position 12 first fully visible shows it, while dy = -20 at position 5
                // shows it and then hides it in the same call.
                if (dy > 0) {//check for scroll down
                    if (scrollUpBtn.getVisibility() == View.VISIBLE) {
                        scrollUpBtn.setVisibility(View.GONE);
                    }
                } else if (dy < 0) {
                    if (!(scrollUpBtn.getVisibility() == View.VISIBLE))
                        scrollUpBtn.setVisibility(View.VISIBLE);
                }

                // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible,
                // and -1 is below 8, so the button is hidden in that case too.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() < 8) {
                    scrollUpBtn.setVisibility(View.GONE);
                }
            }
        });


        ViewGroup.LayoutParams layoutParams = searchListView.getLayoutParams();
        // The suggestion list is sized from the window height at this moment; for example, a 1700
        // px decor view gives 1700 / 1.7 = 1000 px.
        layoutParams.height = (int) (getActivity().getWindow().getDecorView().getHeight() / 1.7);


        // Tapping outside the suggestions dismisses the whole search state: focus, query, list,
        // overlay, empty text, spinner and suggestion data.
        searchOverlayRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e("MovieFragment %s", "onClick: searchOverlayRelative");
                searchView.clearFocus();
                searchView.setQuery("", false);
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                noChannelFoundSearchTextView.setVisibility(View.GONE);
                searchProgressBar.setVisibility(View.GONE);
                searchMusicVideoNameList.clear();
                if (searchAdapter != null)
                    searchAdapter.notifyDataSetChanged();
            }
        });

        searchView.setOnQueryTextListener(this);

        searchView.setOnCloseListener(new androidx.appcompat.widget.SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.e("onClose: ", "sd");
                searchView.clearFocus();
                // Returning false keeps SearchView's default close handling of clearing and
                // dismissing the field.
                return false;
            }
        });


        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On focus loss the overlay stays while suggestions are showing, so they remain
                // reachable for a tap.
                if (b) {
                    searchOverlayRelative.setVisibility(View.VISIBLE);
                } else {
                    if (!(searchListView.getVisibility() == View.VISIBLE))
                        searchOverlayRelative.setVisibility(View.GONE);
                }
            }
        });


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
                searchMusicVideoNameList.clear();
                if (searchAdapter != null)
                    searchAdapter.notifyDataSetChanged();

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
        });

        retry_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when online; otherwise it shows the no-connection message again and
                // keeps the spinner hidden.
                if (NetworkUtil.isConnected(getActivity())) {
                    retry_loading.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    musicVideoImpres.getMusicVideoData(AUTHORIZATION);
                } else {
                    retry_loading.setVisibility(View.VISIBLE);
                    retry_text.setText("No Internet Connection!" + getResources().getString(R.string.try_again));
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // Online, the spinner is stopped later by setMusicVideoDataToView or onErrorOccured.
        // Offline, it is stopped here, the cache is reloaded and a snackbar is shown.
        pullToRefresh.setOnRefreshListener(() -> {
            isPulled = true;
            if (NetworkUtil.isConnected(getActivity())) {
                musicVideoImpres.getMusicVideoData(AUTHORIZATION);
            } else {
                if (isPulled) {
                    pullToRefresh.setRefreshing(false);
                }
                // copyFromRealm makes a fresh detached copy, so the Recently Played row that
                // populateData prepends replaces the old one rather than adding a second.
                fetchDataFromRealm();
                if (getActivity() != null)
                    Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), "").show();


            }
        });


        return view;
    }


    @Override
    public void onErrorOccured(String errorMessage) {
        if (isPulled) {
            pullToRefresh.setRefreshing(false);
        }
        if (getActivity() != null && getActivity().findViewById(android.R.id.content) != null) {
            retry_loading.setVisibility(View.VISIBLE);
            retry_text.setText(errorMessage + getResources().getString(R.string.try_again));
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sticky, so a purchase posted while the fragment was stopped is delivered when onStart
     * registers it; removing the event afterwards prevents a second delivery.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NtcPackageSuccessResponse ntcMusicVideosPackageSuccessResponse) {
        Timber.e("Music Videos Bought Music Videos Fragment: " + ntcMusicVideosPackageSuccessResponse.getPackageId());
        onMusicVideosUpdateMessageEvent(ntcMusicVideosPackageSuccessResponse);
        EventBus.getDefault().removeStickyEvent(ntcMusicVideosPackageSuccessResponse);
    }

    /**
     * Swaps in a newly fetched page for every row whose name matches getKunbataako, ignoring case.
     * The page replaces the old items rather than being appended: a row holding page 1 of 5 that
     * gets a page 2 event ends with only page 2's items and currentPage 2.
     */
    public void onMusicVideosPaginateUpdateMessageEvent(MusicVideosListEvent musicVideosListEvent) {

        for (int i = 0; i < musicVideoData.getMusicVideos().size(); i++) {
            if (musicVideoData.getMusicVideos().get(i).getName()
                    .equalsIgnoreCase(musicVideosListEvent.getKunbataako())) {

                // Clears and refills the existing data list instead of setting a new one, then
                // copies each paging field across one by one.
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination().getData().clear();
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination().getData()
                        .addAll(musicVideosListEvent.getMusicVideoPagination().getData());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setCurrentPage(musicVideosListEvent.getMusicVideoPagination().getCurrentPage());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setFrom(musicVideosListEvent.getMusicVideoPagination().getFrom());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setLastPage(musicVideosListEvent.getMusicVideoPagination().getLastPage());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setNextPageUrl(musicVideosListEvent.getMusicVideoPagination().getNextPageUrl());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setPath(musicVideosListEvent.getMusicVideoPagination().getPath());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setPerPage(musicVideosListEvent.getMusicVideoPagination().getPerPage());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setPrevPageUrl(musicVideosListEvent.getMusicVideoPagination().getPrevPageUrl());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setTo(musicVideosListEvent.getMusicVideoPagination().getTo());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setTotal(musicVideosListEvent.getMusicVideoPagination().getTotal());
            }
        }
        // Runs even when no row matched, which just re-sends the unchanged rows.
        musicVideoMainAdapter.sendNotifyData(musicVideoData.getMusicVideos());

    }

    /**
     * Same page swap as onMusicVideosPaginateUpdateMessageEvent, driven by the playlist event
     * type.
     */
    public void onMusicVideosPlaylistPaginateUpdateMessageEvent(MusicVideosPlaylistListEvent musicVideosPlaylistListEvent) {

        for (int i = 0; i < musicVideoData.getMusicVideos().size(); i++) {
            if (musicVideoData.getMusicVideos().get(i).getName()
                    .equalsIgnoreCase(musicVideosPlaylistListEvent.getKunbataako())) {

                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination().getData().clear();
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination().getData()
                        .addAll(musicVideosPlaylistListEvent.getMusicVideoPagination().getData());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setCurrentPage(musicVideosPlaylistListEvent.getMusicVideoPagination().getCurrentPage());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setFrom(musicVideosPlaylistListEvent.getMusicVideoPagination().getFrom());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setLastPage(musicVideosPlaylistListEvent.getMusicVideoPagination().getLastPage());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setNextPageUrl(musicVideosPlaylistListEvent.getMusicVideoPagination().getNextPageUrl());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setPath(musicVideosPlaylistListEvent.getMusicVideoPagination().getPath());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setPerPage(musicVideosPlaylistListEvent.getMusicVideoPagination().getPerPage());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setPrevPageUrl(musicVideosPlaylistListEvent.getMusicVideoPagination().getPrevPageUrl());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setTo(musicVideosPlaylistListEvent.getMusicVideoPagination().getTo());
                musicVideoData.getMusicVideos().get(i).getMusicVideoPagination()
                        .setTotal(musicVideosPlaylistListEvent.getMusicVideoPagination().getTotal());
            }
        }
        musicVideoMainAdapter.sendNotifyData(musicVideoData.getMusicVideos());

    }

    /**
     * Only the first stored MusicVideoData is read. It is copied out of Realm, so later changes to
     * musicVideoData need no transaction and do not reach the store.
     */
    private void fetchDataFromRealm() {
        progressBar.setVisibility(View.GONE);
        MusicVideoData savedMusicVideoData = realm.where(MusicVideoData.class).findFirst();
        if (savedMusicVideoData != null) {
            musicVideoData = realm.copyFromRealm(savedMusicVideoData);
            isDataLoaded = true;
            populateData(musicVideoData);
        } else {
            // With no cache, the spinner is shown only when nothing is on screen yet. Offline, the
            // retry panel appears if there is no data at all, otherwise just a snackbar.
            if (NetworkUtil.isConnected(getActivity())) {
                if (musicVideoData == null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                musicVideoImpres.getMusicVideoData(AUTHORIZATION);
            } else {
                if (musicVideoData == null) {
                    retry_loading.setVisibility(View.VISIBLE);
                    retry_text.setText("No Internet Connection!" + getResources().getString(R.string.try_again));
                    progressBar.setVisibility(View.GONE);
                } else {
                    Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), "").show();
                }
            }
        }
    }

    /**
     * Prepends a Recently Played row built from stored play history to the given data, then
     * replaces the adapter with one over all rows.
     */
    private void populateData(MusicVideoData musicVideoData) {
        hideProgress();
        musicVideoNestedScroll.setVisibility(View.VISIBLE);
        // The rows sit inside a NestedScrollView, so the RecyclerView lays out at a fixed size and
        // leaves scrolling to the parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        List<MusicVideoRecentlyPlayed> musicVideoRecentlyPlayedList = RealmRead.getRecentlyPlayedMusicVideos(realm);
        List<MusicVideos> musicVideosList = new ArrayList<>();
        for (int i = 0; i < musicVideoRecentlyPlayedList.size(); i++) {
            musicVideosList.add(musicVideoRecentlyPlayedList.get(i).getMusicVideos());
        }
        // Detached copies, so the type defaulting below does not need a Realm transaction.
        List<MusicVideos> unmanagedMusicVideosList = realm.copyFromRealm(musicVideosList);

        for (int i = 0; i < unmanagedMusicVideosList.size(); i++) {
            // Items with no type are marked "musicVideo"; items that already have a type keep it.
            if (unmanagedMusicVideosList.get(i).getType() == null)
                unmanagedMusicVideosList.get(i).setType("musicVideo");
        }
        // The row's page data is built as a standalone RealmList from the detached copies.
        RealmList<MusicVideos> musicVideosRealmList = new RealmList<>();
        musicVideosRealmList.addAll(unmanagedMusicVideosList);

        // An empty play history adds no row.
        if (musicVideosRealmList.size() > 0) {
            MusicVideoPagination musicVideoPagination = new MusicVideoPagination();
            musicVideoPagination.setData(musicVideosRealmList);

            MusicVideo musicVideo = new MusicVideo();
            musicVideo.setName("Recently Played");
            // Typed "recent", so offlineSearch, which only looks at "video" rows, skips this row.
            musicVideo.setType("recent");
            musicVideo.setMusicVideoPagination(musicVideoPagination);

            musicVideoData.getMusicVideos().add(0, musicVideo);
        }
        musicVideoMainAdapter = new MusicVideoMainAdapter(getActivity(), musicVideoData.getMusicVideos());
        recyclerView.setAdapter(musicVideoMainAdapter);
    }

    /**
     * INVISIBLE keeps the spinner's layout space, whereas the retry panel is removed from layout
     * with GONE.
     */
    public void hideProgress() {
        retry_loading.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * Matches are case-insensitive substrings of item titles taken from rows typed "video". For
     * query "love", titles "Love Song" and "Lovely" match and "Blue" does not, giving suggestions
     * "love", "Love Song", "Lovely".
     */
    public void offlineSearch(String query) {
        searchResultTempList.clear();
        searchResultList.clear();
        searchMusicVideoNameList.clear();
        searchMusicVideoNameList.add(query);
        for (int i = 0; i < musicVideoData.getMusicVideos().size(); i++) {
            if (musicVideoData.getMusicVideos().get(i).getType().equalsIgnoreCase("video")) {

                for (int j = 0; j < musicVideoData.getMusicVideos().get(i).getMusicVideoPagination().getData().size();
                     j++) {
                    if (musicVideoData.getMusicVideos().get(i).getMusicVideoPagination().getData().get(j)
                            .getTitle().toLowerCase().contains(query.toLowerCase())) {
                        searchResultTempList.add(musicVideoData.getMusicVideos().get(i).getMusicVideoPagination().getData().get(j));
                    }
                }
            }
        }



        // The HashSet drops duplicates by MusicVideos equality, and its iteration order is not row
        // order. Both lists are filled in the same loop, so suggestion i + 1 still matches
        // searchResultList index i.
        for (MusicVideos m : new HashSet<>(searchResultTempList)) {
            searchResultList.add(m);
            searchMusicVideoNameList.add(m.getTitle());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration here also delivers any sticky events posted while the fragment was stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop ends delivery to this fragment while it is stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void setMusicVideoDataToView(MusicVideoData musicVideoData) {
        // Enables offline search from this point on.
        isDataLoaded = true;

        if (isPulled) {
            pullToRefresh.setRefreshing(false);
        }


        if (searchViewItem != null)
            searchViewItem.setEnabled(true);

        this.musicVideoData = musicVideoData;

        // Deleting before inserting leaves one stored MusicVideoData, so findFirst in
        // fetchDataFromRealm returns this one. The insert runs before populateData prepends
        // Recently Played, so the stored copy never contains that row.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(MusicVideoData.class);
                realm.insertOrUpdate(musicVideoData);
            }
        });

        populateData(musicVideoData);
    }

    /**
     * Counterpart of hideProgress: hides retry and the rows and shows the spinner.
     */
    public void showProgress() {
        retry_loading.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }


    /**
     * Same purchase handling as the NtcPackageSuccessResponse handler, with the response taken
     * from this wrapper event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicVideosEventBus musicVideosEventBus) {
        Timber.e("Music Videos Bought Music Videos Fragment: " + musicVideosEventBus.getNtcPackageSuccessResponse());
        onMusicVideosUpdateMessageEvent(musicVideosEventBus.getNtcPackageSuccessResponse());
        EventBus.getDefault().removeStickyEvent(musicVideosEventBus);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicVideosListEvent musicVideosListEvent) {
        Timber.e("Music Videos Playlist Pagination: " + musicVideosListEvent.getMusicVideos());
        onMusicVideosPaginateUpdateMessageEvent(musicVideosListEvent);
        EventBus.getDefault().removeStickyEvent(musicVideosListEvent);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicVideosPlaylistListEvent musicVideosPlaylistListEvent) {
        Timber.e("Music Videos Playlist Pagination: " + musicVideosPlaylistListEvent.getMusicVideosPlaylist());
        onMusicVideosPlaylistPaginateUpdateMessageEvent(musicVideosPlaylistListEvent);
        EventBus.getDefault().removeStickyEvent(musicVideosPlaylistListEvent);
    }

    /**
     * Sets the purchase type on every item whose id equals the package id in all rows except those
     * typed "playlist"; an item found in several rows is updated in each.
     */
    public void onMusicVideosUpdateMessageEvent(NtcPackageSuccessResponse ntcMusicVideosPackageSuccessResponse) {
        for (int i = 0; i < musicVideoData.getMusicVideos().size(); i++) {
            if (!musicVideoData.getMusicVideos().get(i).getType().equalsIgnoreCase("playlist")) {
                for (int j = 0; j < musicVideoData.getMusicVideos().get(i).getMusicVideoPagination().getData().size(); j++) {
                    if (musicVideoData.getMusicVideos().get(i).getMusicVideoPagination().getData().get(j).getId() == ntcMusicVideosPackageSuccessResponse.getPackageId()) {
                        // Anonymous classes can capture only effectively final locals, so the loop
                        // indexes are copied before the transaction.
                        int finalI = i;
                        int finalJ = j;
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                musicVideoData.getMusicVideos().get(finalI).getMusicVideoPagination().getData().get(finalJ)
                                        .setPurchase(ntcMusicVideosPackageSuccessResponse.getPurchaseType());
                                // Writes the updated item back to its own index in the row's data
                                // list.
                                musicVideoData.getMusicVideos().get(finalI).getMusicVideoPagination().getData().set(finalJ,
                                        musicVideoData.getMusicVideos().get(finalI).getMusicVideoPagination().getData().get(finalJ));
                            }
                        });
                    }
                }
            }
        }
        musicVideoMainAdapter.sendNotifyData(musicVideoData.getMusicVideos());
    }


    /**
     * Rebuilds the Recently Played row from stored history. Unlike populateData, the items are not
     * copied out of Realm and null types are not defaulted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicVideos musicVideo) {
        List<MusicVideoRecentlyPlayed> musicVideoRecentlyPlayedList = RealmRead.getRecentlyPlayedMusicVideos(realm);
        List<MusicVideos> musicVideosList = new ArrayList<>();
        for (int i = 0; i < musicVideoRecentlyPlayedList.size(); i++) {
            musicVideosList.add(musicVideoRecentlyPlayedList.get(i).getMusicVideos());
        }


        RealmList<MusicVideos> musicVideosRealmList = new RealmList<>();
        musicVideosRealmList.addAll(musicVideosList);
        // With an empty history, nothing changes apart from removing the sticky event.
        if (musicVideosRealmList.size() > 0) {

            // recentlyPlayedIndex ends as the index of the last row whose name contains "Recently Played", or -1
            // when there is none.
            int recentlyPlayedIndex = -1;

            for (int i = 0; i < musicVideoData.getMusicVideos().size(); i++) {
                if (musicVideoData.getMusicVideos().get(i).getName().contains("Recently Played")) {
                    recentlyPlayedIndex = i;
                }
            }

            if (recentlyPlayedIndex > -1) {
                // Only the row's item list is replaced; its name, type and other paging fields
                // stay as they were.
                musicVideoData.getMusicVideos().get(recentlyPlayedIndex)
                        .getMusicVideoPagination()
                        .setData(musicVideosRealmList);

            } else {
                MusicVideoPagination musicVideoPagination = new MusicVideoPagination();
                musicVideoPagination.setData(musicVideosRealmList);

                MusicVideo musicVideo1 = new MusicVideo();
                musicVideo1.setName("Recently Played");
                // Typed "video", unlike the row built in populateData, so offlineSearch includes
                // its items.
                musicVideo1.setType("video");
                musicVideo1.setMusicVideoPagination(musicVideoPagination);
                musicVideoData.getMusicVideos().add(0, musicVideo1);
            }
            musicVideoMainAdapter.sendNotifyData(musicVideoData.getMusicVideos());
        }
        EventBus.getDefault().removeStickyEvent(musicVideo);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final Integer notiCount) {
        Log.d("haancha", "onMessageEvent: noti ko aayo");

        // Updates the badge, which shows only for a positive count, and stores the count on the
        // user so the next onCreateView starts from it.
        notificationNumber.setText(notiCount + "");
        notificationNumber.setVisibility(notiCount > 0 ? View.VISIBLE : View.GONE);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                user.setNotificationCount(notiCount);
                realm.insertOrUpdate(user);
            }
        });


        // Removing the sticky event keeps the same count from being delivered again on the next
        // onStart.
        EventBus.getDefault().removeStickyEvent(notiCount);

    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        Timber.d("onQueryTextSubmit: ");
        Intent searchIntent = new Intent(getActivity(), MusicVideoSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("search", s);
        searchIntent.putExtras(bundle);
        startActivity(searchIntent);
        searchListView.setVisibility(View.GONE);
        searchProgressBar.setVisibility(View.GONE);
        searchOverlayRelative.setVisibility(View.GONE);
        noChannelFoundSearchTextView.setVisibility(View.GONE);
        searchView.clearFocus();
        searchView.setQuery("", false);
        searchMusicVideoNameList.clear();
        if (searchAdapter != null)
            searchAdapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        Timber.d("onQueryTextChange: ");
        // Old suggestions are cleared first, so before data has loaded a non-empty query shows an
        // empty list.
        searchMusicVideoNameList.clear();
        searchListView.setVisibility(View.GONE);
        if (s.length() >= 1) {
            if (isDataLoaded) {
                offlineSearch(s);
            }
            searchListView.setVisibility(View.VISIBLE);
            searchListView.setHasFixedSize(true);
            // A new adapter and layout manager are built over searchMusicVideoNameList on each
            // non-empty change.
            searchAdapter = new SearchAdapter(getActivity(), searchMusicVideoNameList, false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            searchListView.setLayoutManager(layoutManager);
            searchListView.setAdapter(searchAdapter);
            // setNestedScrollingEnabled is called only on Lollipop and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                searchListView.setNestedScrollingEnabled(true);
            }

            searchAdapter.notifyDataSetChanged();


            searchListView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), searchListView, new RecyclerItemClickListener.ClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Timber.d("onItemClick: position: %s", position);
                    // Position 0 is the typed query, so it opens the full search screen. Other
                    // positions map to searchResultList at position - 1, so position 2 plays the
                    // second deduplicated match.
                    if (position == 0) {
                        Intent searchIntent = new Intent(getActivity(), MusicVideoSearchActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("search", searchMusicVideoNameList.get(position));
                        searchIntent.putExtras(bundle);
                        startActivity(searchIntent);
                    } else {
                        if (!searchResultList.isEmpty()) {

                            // Guests get a login snackbar instead of the player.
                            if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                                searchedMusicVideo = new ArrayList<>();
                                searchedMusicVideo.add(searchResultList.get(position - 1));
                                // The playlist always holds one item, so lastIndex is 0 and that
                                // item's title and videoId go to the player.
                                int lastIndex = searchedMusicVideo.size() - 1;
                                Intent intent = new Intent(getActivity(), MusicVideoPlayingActivity.class);
                                intent.putParcelableArrayListExtra("playlist", searchedMusicVideo);
                                intent.putExtra("position", lastIndex);
                                intent.putExtra("playlistTitle", searchedMusicVideo.get(lastIndex).getTitle());
                                intent.putExtra("videoId", searchedMusicVideo.get(lastIndex).getVideoId());
                                getActivity().startActivity(intent);
                                searchedMusicVideo.clear();
                            } else {
                                Utils.getSnackBarWithLogin(getActivity(), getActivity().findViewById(android.R.id.content), "").show();
                            }
                        }
                    }
                    // Every tap, whatever the outcome, closes the suggestions, clears the query
                    // and results, and hides the keyboard.
                    searchListView.setVisibility(View.GONE);
                    searchMusicVideoNameList.clear();
                    searchAdapter.notifyDataSetChanged();
                    searchResultList.clear();
                    searchView.clearFocus();
                    searchView.setQuery("", false);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));
        } else {
            // An empty query hides the list and empties the suggestions without running a search.
            searchListView.setVisibility(View.GONE);
            searchMusicVideoNameList.clear();
            if (searchAdapter != null)
                searchAdapter.notifyDataSetChanged();
        }
        return false;
    }

}
