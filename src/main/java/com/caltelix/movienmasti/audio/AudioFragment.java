/*
 * Audio tab screen: it inflates and binds the layout and opens a Realm that lives until onDestroy.
 * For non-guest users it shows the notification badge, then requests the user's favourites and
 * stores each returned item locally. It also hosts the tab pager. The search box never searches in
 * place; focusing or submitting it launches the separate search activity. While started, the
 * fragment takes sticky EventBus events: a favourite selection launches the single-song player
 * (when offline, only if the song is in the download table), and a notification count updates the
 * badge.
 */
package com.caltelix.movienmasti.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.search.SearchAdapter;
import com.caltelix.movienmasti.audio.entity.AudioData;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData;
import com.caltelix.movienmasti.audio.search.AudioSearchActivity;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.entity.home.HomeDatum;
import com.caltelix.movienmasti.entity.home.HomeItem;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.notificationlist.NotificationActivity;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.recentitems.RecentNFavoriteViewModel;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioFragment extends Fragment implements View.OnClickListener, SearchView.OnQueryTextListener {

    public String TAG = AudioFragment.class.getSimpleName();
    Handler handler = new Handler();
    @BindView(R.id.number_notification)
    TextView notificationNumber;
    @BindView(R.id.notification)
    FrameLayout notification;
    /**
     * Bearer header value built from the stored token. It is set only for non-guest users, so for
     * guests it stays null when passed to the favourites request.
     */
    String AUTHORIZATION;
    TabLayout tabLayout;
    ViewPager viewPager;
    @BindView(R.id.dim)
    View dim;
    @BindView(R.id.search_overlay_relative)
    RelativeLayout searchOverlayRelative;
    @BindView(R.id.home_search_view)
    SearchView searchView;
    @BindView(R.id.search_listview)
    RecyclerView searchListView;
    private SearchAdapter searchAdapter;
    /**
     * Scratch lists for offlineSearch: the raw title matches, the deduplicated matches, and the
     * query followed by the matched titles.
     */
    private List<Item> searchResultTempList = new ArrayList<>();
    private List<Item> searchResultList = new ArrayList<>();
    private ArrayList<String> searchAudioNameList = new ArrayList<>();
    private View view;
    /**
     * Opened in onCreateView and closed in onDestroy; every Realm query and write in this fragment
     * goes through it.
     */
    private Realm realm;
    private MainApplication mainApplication;

    private UserData userData;

    private MediaMetaData currentSong;

    /**
     * Built once in onCreateView with a custom layout; shown when an offline user picks a
     * favourite that has not been downloaded.
     */
    private Snackbar snackbar;

    public AudioFragment() {

    }

    /**
     * Stores each favourite returned by the server in Realm, copying only slug, title, artist and
     * logo into a fresh Item and using the slug as the record id. Iteration runs from last to
     * first and the time is read per item, so earlier entries get equal or later dates: with three
     * items, index 2 is saved first and index 0 last. Nothing is written unless the response code
     * is success and the list is non-empty.
     */
    private void observeFavourite(RecentNFavoriteViewModel homeViewModel) {
        homeViewModel.sendDataToObserver().observe(this, new Observer<HomeDatum>() {
            @Override
            public void onChanged(HomeDatum homeDatum) {
                if (homeDatum.getResponseCode() == LinkConfig.CODE_SUCCESS && homeDatum.getItems().size() != 0) {
                    for (int i = homeDatum.getItems().size() - 1; i >= 0; i--) {
                        Item item = new Item();
                        item.setSlug(homeDatum.getItems().get(i).getSlug());
                        item.setTitle(homeDatum.getItems().get(i).getTitle());
                        item.setArtist(homeDatum.getItems().get(i).getArtist());
                        item.setLogo(homeDatum.getItems().get(i).getLogo());

                        UserFavouriteData userFavouriteData = new UserFavouriteData();
                        userFavouriteData.setId(homeDatum.getItems().get(i).getSlug());
                        userFavouriteData.setDate(System.currentTimeMillis());
                        userFavouriteData.setItem(item);
                        RealmCreateOrUpdate.addFavouriteSongs(userFavouriteData, realm);
                    }
                }
            }
        });
    }

    /**
     * Matches the query against the title of every Item in every stored AudioData, ignoring case,
     * so "rain" matches "Purple Rain". Results replace whatever the three lists held before. A
     * HashSet drops duplicates, so equality follows Item's equals and hashCode, and result order
     * is not the stored order. searchAudioNameList ends up holding the query first, then one title
     * per distinct match.
     */
    private void offlineSearch(String searchData) {
        searchResultTempList.clear();
        searchResultList.clear();
        searchAudioNameList.clear();

        searchAudioNameList.add(searchData);

        RealmResults<AudioData> audioDataRealmResults = realm.where(AudioData.class).findAll();
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < audioDataRealmResults.size(); i++) {
            items.addAll(audioDataRealmResults.get(i).getItems());
        }

        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            if (items.get(i).getTitle().toLowerCase().contains(searchData.toLowerCase())) {
                searchResultTempList.add(item);
            }
        }

        // drop duplicate matches
        Set<Item> set = new HashSet<>(searchResultTempList);

        for (Item i : set) {
            searchResultList.add(i);
            searchAudioNameList.add(i.getTitle());
        }

    }

    /**
     * Binding must run before any bound view is touched, and the realm must be open before the
     * user lookup. A stored user is required, because its type is read directly.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AudioFragment audioFragment = this;
        view = inflater.inflate(R.layout.fragment_audio, container, false);
        ButterKnife.bind(audioFragment, view);
        realm = Realm.getDefaultInstance();

        userData = RealmRead.findUser(realm);

        // Guests keep the notification icon at its layout visibility and get no token. Other users
        // see the badge only when the stored count is positive: 0 hides it, and 3 shows "3".
        if (!userData.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            notification.setVisibility(View.VISIBLE);
            AUTHORIZATION = "Bearer " + userData.getToken();
            if (userData.getNotificationCount() <= 0) {
                notificationNumber.setVisibility(View.GONE);
            } else {
                notificationNumber.setVisibility(View.VISIBLE);
                notificationNumber.setText(userData.getNotificationCount() + "");
            }
        }
        // Opening the notification list hides the badge at once; the stored count changes only
        // through the count event handler.
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationNumber.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), NotificationActivity.class));
            }
        });

        // Requests the favourites list with the token and the "user_favourite" key, then attaches
        // the observer that saves the results.
        RecentNFavoriteViewModel homeViewModel = ViewModelProviders.of(this).get(RecentNFavoriteViewModel.class);
        homeViewModel.getRecentlyPlayedFromServer(AUTHORIZATION, "user_favourite");
        observeFavourite(homeViewModel);

        // The snackbar is anchored to the activity content view with empty text. Its children are
        // replaced by a custom layout whose action image dismisses it, and zero padding lets that
        // layout fill the bar.
        snackbar = Snackbar
                .make(getActivity().findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);

        View snackbar_custom_layout = inflater.inflate(R.layout.snackbar_custom_layout, null);

        ViewGroup layout = (ViewGroup) snackbar.getView();
        snackbar.getView().setPadding(0, 0, 0, 0);
        layout.removeAllViews();
        layout.addView(snackbar_custom_layout);

        ImageView snackbarActionImage = snackbar_custom_layout.findViewById(R.id.snackbar_action);

        snackbarActionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.fragment_container);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate those child fragments.
        viewPager.setOffscreenPageLimit(3);

        // A non-negative download position on the main activity opens the second tab (index 1)
        // instead of the first.
        if (MainSectionActivity.downloadListPosition > -1) {
            viewPager.setCurrentItem(1);
        }

        // Tapping the overlay resets the search: focus and query are cleared, the overlay is
        // hidden, the results are emptied and the dim layer is made invisible.
        searchOverlayRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.clearFocus();
                searchView.setQuery("", false);
                searchOverlayRelative.setVisibility(View.GONE);
                searchResultList.clear();
                dim.setVisibility(View.INVISIBLE);
            }
        });

        searchView.setOnQueryTextListener(this);

        // Returning false lets SearchView run its default close behaviour after focus is dropped.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.e("onClose: ", "sd");
                searchView.clearFocus();
                return false;
            }
        });

        // focusing the search box opens the dedicated search screen instead
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus is cleared before launching, so the box is not left focused. The empty
                // bundle opens the search screen with no query, and the zero transition ids
                // suppress the activity animation.
                if (hasFocus) {
                    searchView.clearFocus();
                    Intent intent = new Intent(getActivity(), AudioSearchActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(0, 0);
                }
            }
        });

        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // When the search view leaves the window, the overlay is hidden and the soft
                // keyboard dismissed.
                searchView.clearFocus();
                searchOverlayRelative.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Passes the submitted text to the search activity under the "search" key, then resets the box
     * and hides the keyboard. Returning false leaves SearchView's default submit handling in
     * place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Intent intent = new Intent(getActivity(), AudioSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("search", query);
        intent.putExtras(bundle);
        startActivity(intent);
        searchOverlayRelative.setVisibility(View.GONE);
        searchView.clearFocus();
        searchView.setQuery("", false);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The guard skips a realm that was never opened or is already closed.
     */
    @Override
    public void onDestroy() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * Registering delivers any pending sticky event right away; unregistering in onStop keeps the
     * handlers from running after the fragment stops.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Plays a favourite chosen elsewhere. Each item's type is set to "track" on the event's own
     * objects before they are collected. Online, the player gets the whole list, the chosen
     * position and single-page paging (page 1 of 1, no next URL). Offline, it plays only if the
     * slug at position matches any downloaded item's slug, ignoring case; otherwise the snackbar
     * is shown. position must be a valid index. Removing the sticky event afterwards stops it from
     * being redelivered on the next onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(FavouriteEventItem event) {
        int pos = event.getPosition();
        List<Item> songList = new ArrayList<>();
        for (int i = 0; i < event.getFavouriteData().size(); i++) {
            event.getFavouriteData().get(i).getItem().setType("track");
            songList.add(event.getFavouriteData().get(i).getItem());
        }

        if (NetworkUtil.isConnected(getActivity())) {

            Intent songIntent = new Intent(getActivity(), SingleSongPlayerActivity.class);
            Bundle b = new Bundle();
            b.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) new ArrayList<Item>(songList));
            b.putInt("position", pos);
            b.putInt("currentPage", 1);
            b.putString("nextPageUrl", "");
            b.putInt("totalPage", 1);
            b.putString("category", "");
            songIntent.putExtras(b);
            getActivity().startActivity(songIntent);
        } else {
            // offline: only play if the selected song has been downloaded
            RealmResults<DownloadRealmData> downloadRealmDataList = realm.where(DownloadRealmData.class).findAll();
            boolean checkDownload = false;

            for (int i = 0; i < downloadRealmDataList.size(); i++) {
                if (songList.get(pos).getSlug().equalsIgnoreCase(downloadRealmDataList.get(i).getItem().getSlug())) {
                    checkDownload = true;
                }
            }

            if (checkDownload) {

                Intent songIntent = new Intent(getActivity(), SingleSongPlayerActivity.class);
                Bundle b = new Bundle();
                b.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) new ArrayList<Item>(songList));
                b.putInt("position", pos);
                b.putInt("currentPage", 1);
                b.putString("nextPageUrl", "");
                b.putInt("totalPage", 1);
                b.putString("category", "");
                songIntent.putExtras(b);
                getActivity().startActivity(songIntent);
            } else {
                snackbar.show();
            }
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Updates the badge from a posted count: 5 shows "5", while 0 or less hides it. The count is
     * also written to the stored user inside a transaction, so the next onCreateView reads it.
     * Removing the sticky event stops the same count from being replayed on the next registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(Integer notiCount) {
        Log.d("haancha", "onMessageEvent: noti ko aayo");
        notificationNumber.setText(notiCount + "");
        notificationNumber.setVisibility(notiCount > 0 ? View.VISIBLE : View.GONE);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                userData.setNotificationCount(notiCount);
                realm.insertOrUpdate(userData);
            }
        });
        EventBus.getDefault().removeStickyEvent(notiCount);
    }
}
