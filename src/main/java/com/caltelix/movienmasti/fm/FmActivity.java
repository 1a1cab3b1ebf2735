/*
 * Hosts the FM screen: reads the cached FmData, the user and the PremiumCheck from Realm, then
 * fills R.id.frame with an FMPlayingFragment built from the station list. A launch whose from
 * extra is home replaces that fragment at once and starts the chosen station a second later; the
 * list is then loaded from Realm, from the network through FmViewModel, or both. Network results
 * replace the single cached FmData row and rebuild the fragment, so every source ends in a
 * fragment replacement under the tag fm. Search filters the cached stations by title into a list
 * shared with FMSearchListAdapter, and a picked result rebuilds the fragment and plays that
 * station.
 */
package com.caltelix.movienmasti.fm;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.lib.music.activity.FMPlayingFragment;
import com.caltelix.lib.music.activity.ViewManager;
import com.caltelix.lib.music.slideup.SlidingUpPanelLayout;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.home.HomeItem;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.recentitems.RecentNFavoriteViewModel;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FmActivity extends AppCompatActivity  implements SearchView.OnQueryTextListener,FMPlayingFragment.OnClickCallback {
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.search_progress)
    FrameLayout searchProgressBar;
    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Opened in onCreate and closed in onDestroy; onAddToRecentlyPlayed opens its own default
     * instance instead of using this one.
     */
    private Realm realm;

    @BindView(R.id.search_overlay_relative)
    RelativeLayout searchOverlayRelative;
    @BindView(R.id.home_search_view)
    SearchView searchView;
    @BindView(R.id.txt_nochannel)
    TextView noChannelFoundSearchTextView;
    @BindView(R.id.search_list_view)
    ListView searchListView;
    /**
     * Matches for the current query. The adapter holds this same list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<SingleFm> fmSearchResultList = new ArrayList<>();
    private FMSearchListAdapter fmSearchListAdapter;
    /**
     * Holds the title of each match in the same order as fmSearchResultList, or the text FM not
     * found. when nothing matches.
     */
    private ArrayList<String> searchFmNameList = new ArrayList<>();
    private String fbAdUnit;

    private boolean isDataLoaded;
    /**
     * Keeps getFmDataFromApi from registering a second LiveData observer.
     */
    private boolean isFmDataObserved;
    /**
     * The delayed launch playback is posted here, and onDestroy removes its callbacks.
     */
    private final Handler handler = new Handler();
    private MainApplication mainApplication;

    /**
     * Set on the first pull-to-refresh and not reset, so from then on every response also stops
     * the refresh spinner.
     */
    boolean isPulled = false;
    FmData fmData;
    /**
     * Bearer header built from the stored user token and sent with recently-played updates.
     */
    private String AUTHORIZATION;
    ViewManager viewManager;
    private boolean isUserPremium;
    UserData user;
    private boolean isUserGuest, isUserTrial;


    @BindView(R.id.iv_backBtn)
    ImageView backBtn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fm);


        ButterKnife.bind(this);
        final FmViewModel fmViewModel = ViewModelProviders.of(this).get(FmViewModel.class);

        mainApplication = (MainApplication) getApplicationContext();
        fbAdUnit = MainApplication.adCodeFb;
        realm = Realm.getDefaultInstance();
        fmData = realm.where(FmData.class).findFirst();
        user = RealmRead.findUser(realm);
        // A stored user is required; a null result from RealmRead.findUser would fail on getToken.
        AUTHORIZATION = "Bearer " + user.getToken();

        // Guest status is a case-insensitive match of the user type against
        // LinkConfig.LOGIN_GUEST.
        if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            isUserGuest = true;
        } else {
            isUserGuest = false;
        }

        isUserTrial = user.isTrial();

        final PremiumCheck premiumCheck = realm.where(PremiumCheck.class).findFirst();

        // A stored PremiumCheck row is required here as well.
        isUserPremium = premiumCheck.isPremium();


        viewManager = ViewManager.getInstance();
        viewManager.setRadioType(true);


        // getExtras() must not be null, so the activity expects to be started with extras even
        // when from is absent.
        String from = getIntent().getExtras().getString("from");

        // Only a launch from home carries fm_list and position; every other launch goes straight
        // to loading the list.
        if (from != null && from.equalsIgnoreCase("home")) {

            final List<SingleFm> fmList = getIntent().getExtras().getParcelableArrayList("fm_list");

            // position defaults to 0 when absent and must index into fm_list; e.g. position 2 in a
            // three-item list picks the third station.
            int fmPosition = getIntent().getExtras().getInt("position");


            if (fmList != null) {

                // The selected station is converted on its own so the delayed Runnable can start
                // it; every MediaMetaData built in this activity gets duration "0".
                final MediaMetaData mediaMetaData = new MediaMetaData();
                mediaMetaData.setMediaDuration("0");
                mediaMetaData.setMediaTitle(fmList.get(fmPosition).getMediaTitle());
                mediaMetaData.setMediaArt(fmList.get(fmPosition).getMediaArt());
                mediaMetaData.setMediaId(String.valueOf(fmList.get(fmPosition).getMediaId()));
                mediaMetaData.setMediaUrl(fmList.get(fmPosition).getMediaUrl());


                // The whole list is converted too, so the fragment receives every station, not
                // only the selected one.
                ArrayList<MediaMetaData> metaDataArrayList = new ArrayList<>();

                for (int i = 0; i < fmList.size(); i++) {
                    MediaMetaData mediaMetaData2 = new MediaMetaData();
                    mediaMetaData2.setMediaDuration("0");
                    mediaMetaData2.setMediaTitle(fmList.get(i).getMediaTitle());
                    mediaMetaData2.setMediaArt(fmList.get(i).getMediaArt());
                    mediaMetaData2.setMediaId(String.valueOf(fmList.get(i).getMediaId()));
                    mediaMetaData2.setMediaUrl(fmList.get(i).getMediaUrl());

                    metaDataArrayList.add(mediaMetaData2);
                }


                Fragment fragment = FMPlayingFragment.getInstance(metaDataArrayList,isUserPremium,isUserTrial,isUserGuest,fbAdUnit);
                getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment, "fm").commit();

                // Give the fragment time to attach before starting playback
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Looking up by tag returns the fragment committed last under fm, so if
                        // the Realm or network load below replaced it within the second, playback
                        // starts on that newer instance.
                        FMPlayingFragment fmPlayingFragment = (FMPlayingFragment) getSupportFragmentManager().findFragmentByTag("fm");
                        fmPlayingFragment.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                        fmPlayingFragment.playSong(mediaMetaData);

                    }
                }, 1000);

            }

        }

        // Four cases: online with no cache shows the progress bar and waits for the network;
        // online with a cache shows it at once and fetches a second later; offline with a cache
        // shows it; offline with no cache only shows a snackbar.
        if (NetworkUtil.isConnected(this)) {
            if (fmData == null) {
                progressBar.setVisibility(View.VISIBLE);
                getFmDataFromApi(fmViewModel);
            } else {

                loadDataFromRealm();
                // Posted on its own Handler rather than the handler field, so onDestroy does not
                // remove it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFmDataFromApi(fmViewModel);

                    }
                }, 1000);


            }
        } else {
            if (fmData != null) {

                loadDataFromRealm();

            } else {
                Snackbar.make(findViewById(android.R.id.content), "No Internet Connection. Please check your network connection.", Snackbar.LENGTH_LONG).show();
            }

        }

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                isPulled = true;
                if (NetworkUtil.isConnected(FmActivity.this)) {

                    getFmDataFromApi(fmViewModel);

                } else {

                    if (isPulled)
                        pullToRefresh.setRefreshing(false);

                    // loadDataFromRealm reads fmData.getData() with no null check, so this offline
                    // path requires a cached FmData row.
                    loadDataFromRealm();

                    Utils.getSnackbar(FmActivity.this, findViewById(android.R.id.content), "").show();
                }

            }
        });

        // Tapping the overlay cancels the search: it clears the query without submitting, hides
        // every search view, empties both lists and refreshes the adapter if one exists.
        searchOverlayRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                searchView.clearFocus();
                searchView.setQuery("", false);
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                noChannelFoundSearchTextView.setVisibility(View.GONE);
                searchProgressBar.setVisibility(View.GONE);
                searchFmNameList.clear();
                fmSearchResultList.clear();

                if (fmSearchListAdapter != null)
                    fmSearchListAdapter.notifyDataSetChanged();


            }
        });


        searchView.setOnQueryTextListener(this);

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {

                Timber.d("onClose: ");
                searchView.clearFocus();
                // Returning false lets SearchView run its default close handling after focus is
                // cleared.
                return false;
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus) {

                    searchOverlayRelative.setVisibility(View.VISIBLE);
                } else {
                    // On focus loss the overlay stays while results are showing, so a tap on it
                    // can still dismiss them.
                    if (searchListView.getVisibility() != View.VISIBLE)
                        searchOverlayRelative.setVisibility(View.GONE);
                }
            }
        });

        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

                Timber.d("onViewAttachedToWindow: ");

            }

            @Override
            public void onViewDetachedFromWindow(View view) {

                // Resets the search views and hides the soft keyboard; fmSearchResultList is left
                // as it is until the next performFMSearch clears it.
                Timber.d("onViewDetachedFromWindow: ");
                searchView.clearFocus();

                searchProgressBar.setVisibility(View.GONE);
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                noChannelFoundSearchTextView.setVisibility(View.GONE);
                searchFmNameList.clear();

                if (fmSearchListAdapter != null)
                    fmSearchListAdapter.notifyDataSetChanged();

                InputMethodManager inputManager = (InputMethodManager) FmActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
        });


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FmActivity.this.onBackPressed();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Pending launch playback is removed before the Realm closes, so that Runnable cannot
        // reach the fragment after destruction.
        handler.removeCallbacksAndMessages(null);
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onFmClick() {
        // Called from the fragment: users who are not guests are told a package is required, while
        // guests get the login snackbar.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {

            Utils.getSnackBarWithAction(this, findViewById(android.R.id.content), "You should buy atleast one package to play FM.").show();

        } else {
            Utils.getSnackBarWithLogin(FmActivity.this, findViewById(android.R.id.content), "").show();

        }
    }

    @Override
    public void onAddToRecentlyPlayed(MediaMetaData mediaMetaData) {
        HomeItem item = new HomeItem();
        // Integer.valueOf throws NumberFormatException for a non-numeric id; ids built in this
        // activity come from String.valueOf(SingleFm.getMediaId()).
        item.setMediaId(Integer.valueOf(mediaMetaData.getMediaId()));
        item.setMediaTitle(mediaMetaData.getMediaTitle());
        item.setMediaUrl(mediaMetaData.getMediaUrl());
        item.setMediaArt(mediaMetaData.getMediaArt());
        item.setType("radio");

        RecentlyPlayed recentlyPlayed = new RecentlyPlayed();
        // The media id doubles as the record id and the current time in milliseconds as its date,
        // so replaying a station gives a record with the same id and a newer date.
        recentlyPlayed.setId(mediaMetaData.getMediaId());
        recentlyPlayed.setDate(System.currentTimeMillis());
        recentlyPlayed.setHomeItem(item);


        RealmCreateOrUpdate.addRecentlyPlayedForHome(recentlyPlayed, Realm.getDefaultInstance());

        RecentNFavoriteViewModel recentNFavoriteViewModel = ViewModelProviders.of(this).get(RecentNFavoriteViewModel.class);
        // The same play is also reported to the server with the bearer header, type radio and the
        // recent_played tag.
        recentNFavoriteViewModel.senRecentDataToServer(AUTHORIZATION, mediaMetaData.getMediaId(), "radio", mediaMetaData.getMediaTitle(), "recent_played");
    }
    /**
     * The first call registers an observer bound to this activity's lifecycle. Later calls, such
     * as each pull-to-refresh, only request new data.
     */
    private void getFmDataFromApi(final FmViewModel fmViewModel) {
        // The request is sent before the guard, so every refresh still fetches even though the
        // observer already exists.
        fmViewModel.getFmData();
        if (isFmDataObserved)
            return;
        isFmDataObserved = true;
        fmViewModel.sendFmDataToObserver().observe(this, new Observer<FmResponseData>() {
            @Override
            public void onChanged(@Nullable FmResponseData fmResponseData) {
                // Every delivered response, success or failure, stops the spinner and hides the
                // progress bar; a null response does nothing more.
                if (isPulled) {

                    pullToRefresh.setRefreshing(false);
                }
                progressBar.setVisibility(View.GONE);

                if (fmResponseData != null) {
                    if (fmResponseData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        final FmData fmData = fmResponseData.getFmData();

                        // When a cached row was loaded, all FmData rows are deleted in one
                        // transaction and the new row is inserted in a second, leaving one row for
                        // findFirst to read.
                        if (FmActivity.this.fmData != null) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {

                                    realm.delete(FmData.class);
                                }
                            });

                        }
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.insertOrUpdate(fmData);

                            }
                        });

                        // Same SingleFm to MediaMetaData mapping as in loadDataFromRealm, but read
                        // from the response object.
                        ArrayList<MediaMetaData> metaDataArrayList = new ArrayList<>();

                        for (int i = 0; i < fmData.getData().size(); i++) {
                            MediaMetaData mediaMetaData = new MediaMetaData();
                            mediaMetaData.setMediaDuration("0");
                            mediaMetaData.setMediaTitle(fmData.getData().get(i).getMediaTitle());
                            mediaMetaData.setMediaArt(fmData.getData().get(i).getMediaArt());
                            mediaMetaData.setMediaId(String.valueOf(fmData.getData().get(i).getMediaId()));
                            mediaMetaData.setMediaUrl(fmData.getData().get(i).getMediaUrl());

                            metaDataArrayList.add(mediaMetaData);
                        }



                            Fragment fragment = FMPlayingFragment.getInstance(metaDataArrayList,isUserPremium,isUserTrial,isUserGuest,fbAdUnit);
                            // commit() throws IllegalStateException once the activity state has
                            // been saved; catching it leaves the previous fragment in place.
                            try {

                                getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment, "fm").commit();

                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                            isDataLoaded = true;


                    } else {
                        String errorMessage = fmResponseData.getErrorMessage();

                        // Two codes get fixed texts, LinkConfig.CODE_NO_CONTENT_AVAILABLE and 500;
                        // any other failure shows getErrorMessage().
                        if (fmResponseData.getResponseCode() == LinkConfig.CODE_NO_CONTENT_AVAILABLE)
                            errorMessage = "Error 404: Not Found.";
                        if (fmResponseData.getResponseCode() == 500)
                            errorMessage = "Error: Internal server error";


                        Snackbar.make(findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        Timber.d("onQueryTextSubmit: ");
        // Returning false leaves submit to SearchView's default handling; results already update
        // on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        Timber.d("onQueryTextChange: ");

        searchFmNameList.clear();
        searchListView.setVisibility(View.GONE);

        // Any non-empty text filters; e.g. typing ra matches every cached station whose title
        // contains ra in any case.
        if (newText.length() >= 1) {
            searchProgressBar.setVisibility(View.VISIBLE);
            noChannelFoundSearchTextView.setVisibility(View.GONE);

            // The search runs synchronously on the cached list before the adapter is built, so the
            // new adapter sees the matches at once.
            performFMSearch(newText);


            searchListView.setVisibility(View.VISIBLE);

            // Each keystroke builds a new adapter over the same shared list and swaps it in.
            fmSearchListAdapter = new FMSearchListAdapter(this, R.layout.search_single_item, fmSearchResultList);

            searchListView.setAdapter(fmSearchListAdapter);
            fmSearchListAdapter.notifyDataSetChanged();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                searchListView.setNestedScrollingEnabled(true);

            // The listener reads fmSearchResultList at the clicked index, which lines up with the
            // rows because the adapter shows that same list.
            searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!fmSearchResultList.isEmpty()) {


                        // Guests get the login snackbar instead of playback.
                        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {


                                MediaMetaData mediaMetaData = new MediaMetaData();
                                mediaMetaData.setMediaDuration("0");
                                mediaMetaData.setMediaTitle(fmSearchResultList.get(i).getMediaTitle());
                                mediaMetaData.setMediaArt(fmSearchResultList.get(i).getMediaArt());
                                mediaMetaData.setMediaId(String.valueOf(fmSearchResultList.get(i).getMediaId()));
                                mediaMetaData.setMediaUrl(fmSearchResultList.get(i).getMediaUrl());


                                // The playlist is the full cached station list, and the clicked
                                // match only picks the station to start with.
                                FmData fm = realm.where(FmData.class).findFirst();

                                if (fm != null) {
                                    ArrayList<MediaMetaData> metaDataArrayList = new ArrayList<>();

                                    for (int j = 0; j < fm.getData().size(); j++) {
                                        MediaMetaData mediaMetaData2 = new MediaMetaData();
                                        mediaMetaData2.setMediaDuration("0");
                                        mediaMetaData2.setMediaTitle(fm.getData().get(j).getMediaTitle());
                                        mediaMetaData2.setMediaArt(fm.getData().get(j).getMediaArt());
                                        mediaMetaData2.setMediaId(String.valueOf(fm.getData().get(j).getMediaId()));
                                        mediaMetaData2.setMediaUrl(fm.getData().get(j).getMediaUrl());

                                        metaDataArrayList.add(mediaMetaData2);
                                    }


                                    Fragment fragment = FMPlayingFragment.getInstance(metaDataArrayList,isUserPremium,isUserTrial,isUserGuest,fbAdUnit);
                                    // commitNow() attaches the fragment synchronously, so
                                    // findFragmentById returns it right away and playback needs
                                    // none of the delay used on launch.
                                    getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment, "fm").commitNow();


                                    FMPlayingFragment fmPlayingFragment = (FMPlayingFragment) getSupportFragmentManager().findFragmentById(R.id.frame);
                                    fmPlayingFragment.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                                    fmPlayingFragment.playSong(mediaMetaData);


                                }



                        } else {
                            Utils.getSnackBarWithLogin(FmActivity.this, findViewById(android.R.id.content), "").show();
                        }
                    }

                    // Whichever branch ran, the search is then reset: results cleared, overlay
                    // hidden and focus dropped.
                    searchListView.setVisibility(View.GONE);
                    searchFmNameList.clear();
                    fmSearchResultList.clear();
                    fmSearchListAdapter.notifyDataSetChanged();
                    searchOverlayRelative.setVisibility(View.GONE);
                    searchView.clearFocus();
                    // Setting empty text calls onQueryTextChange again with "", which takes the
                    // else branch and hides the list.
                    searchView.setQuery("", false);
                }
            });
        } else {
            // Empty text hides the list; fmSearchResultList keeps its items until the next
            // performFMSearch clears it.
            searchListView.setVisibility(View.GONE);
            searchFmNameList.clear();
            if (fmSearchListAdapter != null)
                fmSearchListAdapter.notifyDataSetChanged();
        }
        return false;

    }

    /**
     * Case-insensitive substring match of the query against every cached title, filling both lists
     * in stored order; e.g. query Fm matches both Alpha fm and FM Two. If there are no matches,
     * the views are switched to the not-found state.
     */
    private void performFMSearch(String query) {
        fmSearchResultList.clear();
        searchFmNameList.clear();
        searchProgressBar.setVisibility(View.GONE);

        FmData fmData = realm.where(FmData.class).findFirst();
        if (fmData != null) {
            for (int j = 0; j < fmData.getData().size(); j++) {
                SingleFm singleFm = fmData.getData().get(j);
                // toLowerCase() uses the default locale, and every stored station needs a non-null
                // title here.
                if (singleFm.getMediaTitle().toLowerCase().contains(query.toLowerCase())) {
                    fmSearchResultList.add(singleFm);
                    searchFmNameList.add(singleFm.getMediaTitle());
                }
            }
        }

        // The placeholder title goes only into searchFmNameList, so the adapter stays empty while
        // the not-found text and the overlay are shown.
        if (fmSearchResultList.isEmpty()) {
            SingleFm singleFm = new SingleFm();
            singleFm.setMediaTitle("FM not found.");
            searchFmNameList.add(singleFm.getMediaTitle());

            searchProgressBar.setVisibility(View.GONE);
            searchOverlayRelative.setVisibility(View.VISIBLE);

            noChannelFoundSearchTextView.setText("FM not found.");
            noChannelFoundSearchTextView.setVisibility(View.VISIBLE);

            searchListView.setVisibility(View.GONE);

        }


    }

    /**
     * Requires a stored FmData row. Rebuilds the fragment from it and replaces whatever is in
     * R.id.frame, including a fragment started from the launch extras.
     */
    void loadDataFromRealm() {
        isDataLoaded = true;

        // Refreshing the field lets a later network success see that a cached row exists and
        // delete it before inserting.
        fmData = realm.where(FmData.class).findFirst();
        ArrayList<MediaMetaData> metaDataArrayList = new ArrayList<>();

        for (int i = 0; i < fmData.getData().size(); i++) {
            MediaMetaData mediaMetaData = new MediaMetaData();
            mediaMetaData.setMediaDuration("0");
            mediaMetaData.setMediaTitle(fmData.getData().get(i).getMediaTitle());
            mediaMetaData.setMediaArt(fmData.getData().get(i).getMediaArt());
            mediaMetaData.setMediaId(String.valueOf(fmData.getData().get(i).getMediaId()));
            mediaMetaData.setMediaUrl(fmData.getData().get(i).getMediaUrl());

            metaDataArrayList.add(mediaMetaData);
        }


        Fragment fragment = FMPlayingFragment.getInstance(metaDataArrayList,isUserPremium,isUserTrial,isUserGuest,fbAdUnit);
        try {

            getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment, "fm").commit();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }
}
