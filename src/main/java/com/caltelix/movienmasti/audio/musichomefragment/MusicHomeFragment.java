/*
 * Shows a music home screen: a horizontally snapping, auto-advancing banner slider above a
 * vertical list of audio categories, with a "Recently Played" row added first when Realm holds
 * play history. Categories are read first from the Realm cache. The server is asked through
 * AudioViewModel when the cache is empty and the device is online, when the stored update flag is
 * set, on pull-to-refresh and on retry, and each success replaces the cached categories. Sticky
 * EventBus events, registered from onStart to onStop, merge paginated category pages and refresh
 * the history row. Item clicks open a single-song player, a playlist/album player or an artist
 * screen, and offline only downloaded tracks play.
 */
package com.caltelix.movienmasti.audio.musichomefragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.audio.AudioHorizontalRecyclerAdapter;
import com.caltelix.movienmasti.adapter.audio.AudioVerticalRecyclerAdapter;
import com.caltelix.movienmasti.adapter.audio.RecyclerAutoScrollAdapter;
import com.caltelix.movienmasti.audio.AudioViewModel;
import com.caltelix.movienmasti.audio.artist.ArtistDetailActivity;
import com.caltelix.movienmasti.audio.entity.AudioData;
import com.caltelix.movienmasti.audio.entity.AudioLiveData;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.PaginatedAudioListEvent;
import com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity.AudioPlayerActivity;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.entity.LastUpdated;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passes itself to both the vertical category adapter and the banner adapter as their click
 * listener, so every item tap from either list ends in onClick or onBannerClick.
 */
public class MusicHomeFragment extends Fragment implements AudioHorizontalRecyclerAdapter.OnClickListener,
        RecyclerAutoScrollAdapter.OnBannerClickListener {

    public String TAG = MusicHomeFragment.class.getSimpleName();

    /**
     * Auto-scroll state flag: set once the slider sits on its last item, so the next tick jumps
     * back to item 0 instead of moving forward.
     */
    boolean end;

    @BindView(R.id.recycler_slider)
    RecyclerView recyclerViewSlider;
    @BindView(R.id.music_nested_scroll)
    NestedScrollView musicNestedScroll;
    @BindView(R.id.upFAB)
    FloatingActionButton scrollUpBtn;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.retry_loading)
    LinearLayout retry_loading;
    @BindView(R.id.retry_text)
    TextView retry_text;
    View rootView;
    AudioVerticalRecyclerAdapter adapter;
    RecyclerAutoScrollAdapter recyclerAutoScrollAdapter;
    AudioViewModel audioViewModel;
    MainApplication mainApplication;
    Timer timer;
    AutoScrollTask task;
    LinearLayoutManager layoutManager;
    Realm realm;
    /**
     * The categories currently shown, without the banner category, possibly with the "Recently
     * Played" row at index 0. It is either a detached Realm copy or the server list, and
     * pagination and history events change it in place before handing it to the adapter again.
     */
    List<AudioData> audioMainData;
    Snackbar snackbar;
    /**
     * Index of the banner item the auto-scroll last moved to. It is kept across ticks and across
     * timer restarts, because the touch listener makes a new task but leaves this value alone.
     */
    int position;
    /**
     * Set by the first pull-to-refresh and not cleared anywhere here, so after one pull every
     * observer callback also stops the refresh spinner.
     */
    boolean isPulled = false;
    /**
     * Holds "Bearer " plus the stored token for non-guest users. For guests it stays null, and
     * that null is what each getAudioData call receives.
     */
    String AUTHORIZATION;
    private AudioStreamingManager streamingManager;
    private UserData userData;

    /**
     * Items from the play history, newest first, that back the "Recently Played" row. It is
     * rebuilt from Realm on each populateCategories call and each Item event.
     */
    private List<Item> previouslyPlayedItems;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.music_home_fragment, container, false);
        // Fills every @BindView field from the inflated layout, so it has to run before any view
        // field below is touched.
        ButterKnife.bind(this, rootView);
        progressBar.setVisibility(View.VISIBLE);

        // This one Realm instance serves every read and write transaction in the fragment,
        // including those inside observers and event handlers.
        realm = Realm.getDefaultInstance();

        //get user credentials from realm
        userData = RealmRead.findUser(realm);
        // Guests get no authorization header. Any other user type builds one from the token saved
        // at login.
        if (!userData.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            String token = userData.getToken();
            AUTHORIZATION = "Bearer " + token;
        }

        mainApplication = (MainApplication) getActivity().getApplicationContext();
        audioViewModel = ViewModelProviders.of(this).get(AudioViewModel.class);

        // One snackbar with empty text, reused wherever the fragment reports being offline. Error
        // responses make their own snackbars with a message.
        snackbar = Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), "");

        // Draws whatever is cached right away. An empty cache starts a network load or shows the
        // retry panel.
        fetchDataFromRealm();

        //if data is updated then get the latest data from the server and update the realm
        LastUpdated lastUpdated = RealmRead.getLastUpdated(realm);
        // The flag is cleared in its own transaction before the request goes out, so a set flag
        // forces exactly one refresh, even if that request then fails.
        if (lastUpdated != null && lastUpdated.isUpdateSong()) {
            final LastUpdated finalLastUpdated = lastUpdated;
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    finalLastUpdated.setUpdateSong(false);
                    realm.insertOrUpdate(finalLastUpdated);
                }
            });
            // Starts the request, then observes the view model's response LiveData with this
            // fragment as lifecycle owner. The success handler overwrites both cache and screen.
            audioViewModel.getAudioData(AUTHORIZATION);
            observeAudioDataResponse();
        }


        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isPulled = true;
                // Online, a fresh fetch is started. Offline, the spinner is stopped at once, the
                // cached data is redrawn, and the shared offline snackbar is shown if the activity
                // still has a content view.
                if (NetworkUtil.isConnected(getActivity())) {
                    audioViewModel.getAudioData(AUTHORIZATION);
                    snackbar.dismiss();
                    observeAudioDataResponse();
                } else {
                    // isPulled was set just above, so this branch always stops the spinner.
                    if (isPulled) {
                        pullToRefresh.setRefreshing(false);
                    }
                    fetchDataFromRealm();

                    if (getActivity() != null && getActivity().findViewById(android.R.id.content) != null)
                        snackbar.show();
                }

            }
        });

        scrollUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fling(0) halts any momentum already under way, so the following smooth scroll to
                // the top is not carried past by it.
                musicNestedScroll.fling(0);
                musicNestedScroll.smoothScrollTo(0, 0);
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerViewSlider.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewSlider.setLayoutManager(layoutManager);

        // Ignores fling velocity and targets the item whose view is nearest the snap point when
        // the fling starts. A fast swipe therefore settles on that one item instead of skipping
        // several.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

                // Returning NO_POSITION tells SnapHelper not to handle the fling, leaving it to
                // RecyclerView's normal fling. LinearLayoutManager implements
                // ScrollVectorProvider, so the horizontal manager set above passes this check.
                if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
                    return RecyclerView.NO_POSITION;
                }

                View currentView = this.findSnapView(layoutManager);
                if (currentView == null) {
                    return RecyclerView.NO_POSITION;
                }
                int currentPosition = layoutManager.getPosition(currentView);

                if (currentPosition == RecyclerView.NO_POSITION) {
                    return RecyclerView.NO_POSITION;
                }
                return currentPosition;
            }
        };

        // Attach the SnapHelper to the RecyclerView
        linearSnapHelper.attachToRecyclerView(recyclerViewSlider);

        // Each touch event on the slider (down, every move, up) cancels the timer and starts a new
        // one, so auto-scroll waits 3 s after the last touch. A cancelled Timer cannot take new
        // tasks, which is why a new Timer is built here. Returning false leaves the touch to
        // RecyclerView for scrolling and snapping.
        recyclerViewSlider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                timer.cancel();
                timer = new Timer();
                task = new AutoScrollTask();
                timer.scheduleAtFixedRate(task, 3000L, 3000L);

                return false;
            }
        });

        // Retry either hides the panel, shows the spinner and fetches again, or, still offline,
        // keeps the panel up with the no-internet text.
        retry_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtil.isConnected(getActivity())) {
                    retry_loading.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    snackbar.dismiss();
                    audioViewModel.getAudioData(AUTHORIZATION);
                    observeAudioDataResponse();
                } else {
                    retry_loading.setVisibility(View.VISIBLE);
                    retry_text.setText("No Internet Connection!" + getResources().getString(R.string.try_again));
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        return rootView;
    }

    /**
     * Cache-first load. Any cached category means the screen is drawn from Realm and the method
     * returns without a network call.
     */
    private void fetchDataFromRealm() {
        progressBar.setVisibility(View.GONE);

        RealmResults<AudioData> audioData = realm.where(AudioData.class).findAll();
        // copyFromRealm gives detached objects, so taking the banner out and the later in-place
        // edits need no transaction and leave the stored rows unchanged.
        audioMainData = realm.copyFromRealm(audioData);

        if (audioData.size() > 0) {

            AudioData bannerData = new AudioData();

            // Only the first category whose name contains "anner" is taken out as the banner. If
            // none matches, an empty AudioData is passed to the banner adapter.
            for (int i = 0; i < audioMainData.size(); i++) {
                if (audioMainData.get(i).getName().contains("anner")) {
                    bannerData = audioMainData.get(i);
                    audioMainData.remove(i);
                    break;
                }
            }

            populateBanner(bannerData);
            populateCategories(audioMainData);
            return;
        }

        // Reached only with an empty cache. Online, the spinner shows while the server is asked.
        // Offline, the spinner hides and the retry panel appears with the no-internet text.
        if (NetworkUtil.isConnected(getActivity())) {
            if (!(audioData.size() > 0)) {
                progressBar.setVisibility(View.VISIBLE);
            }
            audioViewModel.getAudioData(AUTHORIZATION);
            observeAudioDataResponse();

        } else {
            if (!(audioData.size() > 0)) {
                progressBar.setVisibility(View.GONE);
                retry_loading.setVisibility(View.VISIBLE);
                retry_text.setText("No Internet Connection!" + getResources().getString(R.string.try_again));
            } else {
                snackbar.show();
            }
        }
    }

    //received when a paginated category list has been loaded
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaginatedAudioListEvent event) {
        // The sticky event is removed after handling. Otherwise it would be delivered again on the
        // next register in onStart and merged a second time.
        managePaginatedDataOnAdapter(event);
        EventBus.getDefault().removeStickyEvent(event);
    }

    //when pagination is successful, we update the same on particular index
    //replace the items and paging info of the matching category with the new data
    private void managePaginatedDataOnAdapter(PaginatedAudioListEvent event) {
        // Categories are matched by name, ignoring case, and every match is updated because the
        // loop does not break. The matched category's items are swapped in place and its paging
        // fields copied, then the whole list is pushed to the current adapter.
        for (int i = 0; i < audioMainData.size(); i++) {
            if (audioMainData.get(i).getName().equalsIgnoreCase(event.getCategory())) {
                audioMainData.get(i).getItems().clear();
                audioMainData.get(i).getItems().addAll(event.getAudioData().getItems());

                //now do a basic replacements on rest of the data
                audioMainData.get(i).setCurrentPage(event.getAudioData().getCurrentPage());
                audioMainData.get(i).setTotalPage(event.getAudioData().getTotalPage());
                audioMainData.get(i).setTotalItems(event.getAudioData().getTotalItems());
                audioMainData.get(i).setSlug(event.getAudioData().getSlug());
                audioMainData.get(i).setPrevPageUrl(event.getAudioData().getPrevPageUrl());
                audioMainData.get(i).setNextPageUrl(event.getAudioData().getNextPageUrl());
                audioMainData.get(i).setPerPageItems(event.getAudioData().getPerPageItems());
            }

        }
        adapter.notifyDataChanged(audioMainData);
    }

    /**
     * Handles responses to getAudioData. On success the cache and screen are rebuilt. On failure a
     * snackbar shows, and the screen keeps what it already had.
     */
    private void observeAudioDataResponse() {
        audioViewModel.sendAudioDataToObserver().observe(this, new Observer<AudioLiveData>() {
            @Override
            public void onChanged(@Nullable final AudioLiveData audioData) {
                if (isPulled) {
                    pullToRefresh.setRefreshing(false);
                }

                progressBar.setVisibility(View.GONE);

                if (audioData != null) {
                    //case of success
                    if (audioData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        // The server list replaces the in-memory categories; on success the banner
                        // is still part of it at this point.
                        audioMainData = audioData.getAudioMainData().getData();

                        // The delete runs before the insert, so the cache holds exactly the latest
                        // response. The transaction runs before the banner is removed below, so
                        // the banner stays cached and an offline start can still show it.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.delete(AudioData.class);
                                realm.insertOrUpdate(audioMainData);
                            }
                        });
                        AudioData bannerData = new AudioData();

                        //now get separate the banner data and pass this to your recycler adapter for banner
                        for (int i = 0; i < audioMainData.size(); i++) {
                            if (audioMainData.get(i).getName().contains("anner")) {
                                bannerData = audioMainData.get(i);
                                // Removal happens only in memory, after the cache write, so the
                                // vertical list never shows the banner category.
                                audioMainData.remove(i);
                                break;
                            }
                        }

                        populateBanner(bannerData);
                        populateCategories(audioMainData);

                        return;

                    }
                    //error response
                    String message = audioData.getMessage();
                    if (audioData.getResponseCode() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                        message = LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED;
                    }
                    if (audioData.getResponseCode() == 500) {
                        message = "Error: Internal server error";
                    }

                    Utils.getSnackbar(getActivity(), rootView, message).show();

                }
            }
        });
    }

    //observe to get response from API
    private void observeCategoryDataResponse(final List<AudioData> audioMainData) {
        // Handles category responses: every returned category with at least one item is appended
        // to the given list and stored in Realm in its own transaction. Categories with no items
        // are skipped in both places, and the list is then redrawn.
        audioViewModel.sendCategoryDataToObserver().observe(this, new Observer<AudioLiveData>() {
            @Override
            public void onChanged(@Nullable final AudioLiveData audioData) {
                if (isPulled) {
                    pullToRefresh.setRefreshing(false);
                }

                progressBar.setVisibility(View.GONE);

                if (audioData != null) {
                    //case of success
                    if (audioData.getResponseCode() == LinkConfig.CODE_SUCCESS) {

                        for (int i = 0; i < audioData.getAudioMainData().getData().size(); i++) {

                            if (audioData.getAudioMainData().getData().get(i).getItems().size() > 0) {
                                audioMainData.add(audioData.getAudioMainData().getData().get(i));
                                final int finalI = i;
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.insertOrUpdate(audioData.getAudioMainData().getData().get(finalI));
                                    }
                                });
                            }

                        }
                        populateCategories(audioMainData);

                    } else {
                        //error response
                        String message = audioData.getMessage();
                        if (audioData.getResponseCode() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            message = LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED;
                        }
                        if (audioData.getResponseCode() == 500) {
                            message = "Error: Internal server error";
                        }
                        Utils.getSnackbar(getActivity(), rootView, message).show();

                    }

                }
            }
        });
    }

    /**
     * Each call builds a new banner adapter over the given category, replacing the slider's
     * previous one.
     */
    private void populateBanner(AudioData bannerData) {
        recyclerAutoScrollAdapter = new RecyclerAutoScrollAdapter(getActivity(), bannerData, MusicHomeFragment.this);
        recyclerViewSlider.setAdapter(recyclerAutoScrollAdapter);
    }

    private void populateCategories(List<AudioData> audioMainData) {

        // History rows are read newest first by their "date" field and turned into plain Item
        // objects for the first row.
        RealmResults<PreviouslyPlayedSongs> recentlyPlayed = realm.where(PreviouslyPlayedSongs.class).sort("date", Sort.DESCENDING)
                .findAll();

        previouslyPlayedItems = new ArrayList<>();

        for (int i = 0; i < recentlyPlayed.size(); i++) {

            previouslyPlayedItems.add(i, recentlyPlayed.get(i).getItem());

        }

        // The row is added only when history exists, with one page. Because it is inserted at
        // index 0 of the passed list, the caller's audioMainData gains it too.
        if (previouslyPlayedItems.size() != 0) {
            AudioData audioData = new AudioData();
            audioData.setName("Recently Played");
            audioData.setTotalPage(1);
            audioData.setItems(previouslyPlayedItems);
            audioMainData.add(0, audioData);
        }

        //now get other data and pass those data to vertical recycler to load them up
        adapter = new AudioVerticalRecyclerAdapter(audioMainData, getActivity(), MusicHomeFragment.this, MusicHomeFragment.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

    }

    //auto scroll task class
    private class AutoScrollTask extends TimerTask {
        @Override
        public void run() {
            // The timer ticks on its own thread, so the step and the scroll are posted to the
            // main thread, where the list may be used.
            recyclerViewSlider.post(new Runnable() {
                @Override
                public void run() {
                    // Moves forward one item per tick, and from the last item jumps straight back
                    // to 0. With three items, starting at 0, the ticks go 1, 2, 0, 1, 2, 0. With a
                    // single item, position 0 is also the last index, so end is set and the slider
                    // stays on 0.
                    if (position == layoutManager.getItemCount() - 1) {
                        end = true;
                    } else if (position == 0) {
                        end = false;
                    }
                    if (!end) {
                        position++;
                    } else {
                        position = 0;
                    }
                    recyclerViewSlider.smoothScrollToPosition(position);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Timer start and EventBus registration here are paired with their teardown in onStop.
     * Registering delivers any waiting sticky PaginatedAudioListEvent or Item at once on the main
     * thread.
     */
    @Override
    public void onStart() {
        super.onStart();

        //timer for auto-scrolling the banner
        timer = new Timer();
        task = new AutoScrollTask();
        // The first tick comes 3 s after start, then one every 3 s at a fixed rate. onStop cancels
        // the timer.
        timer.scheduleAtFixedRate(task, 3000L, 3000L);
        // Register as a subscriber
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // A cancelled Timer cannot be reused, which is why onStart and the touch listener each
        // build a new one.
        timer.cancel();
        super.onStop();
    }

    /**
     * The Item itself is not read: its arrival is the signal to reload play history and refresh
     * the first row. If audioMainData is empty or no adapter exists yet, the exception is caught
     * and printed. The sticky event is still removed after the try block.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Item itemValue) {
        try {

            RealmResults<PreviouslyPlayedSongs> recentlyPlayed = realm.where(PreviouslyPlayedSongs.class).sort("date", Sort.DESCENDING)
                    .findAll();

            previouslyPlayedItems = new ArrayList<>();

            for (int i = 0; i < recentlyPlayed.size(); i++) {

                previouslyPlayedItems.add(i, recentlyPlayed.get(i).getItem());

            }

            if (previouslyPlayedItems != null && previouslyPlayedItems.size() > 0) {

                // If index 0 is already the history row, only its items are swapped. Otherwise a
                // new one-page "Recently Played" row is inserted at the front.
                if (audioMainData.get(0).getName().contains("Recently")) {
                    audioMainData.get(0).setItems(previouslyPlayedItems);
                } else {
                    AudioData audioData = new AudioData();
                    audioData.setName("Recently Played");
                    audioData.setItems(previouslyPlayedItems);
                    audioData.setTotalPage(1);
                    audioMainData.add(0, audioData);
                }

                adapter.notifyDataChanged(audioMainData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().removeStickyEvent(itemValue);

    }

    @Override
    public void onBannerClick(AudioData audioData, int position) {

        // A banner track plays on its own: the player gets a one-item list with position 0 and no
        // paging info.
        if (audioData.getItems().get(position).getType().equalsIgnoreCase("track")) {
            //check if net is on, else check if the file is downloaded or not and then if yes play else nope
            if (NetworkUtil.isConnected(getActivity())) {

                List<Item> audioDataList = new ArrayList<>();
                audioDataList.add(audioData.getItems().get(position));

                Intent intent = new Intent(getActivity(), SingleSongPlayerActivity.class);
                Bundle bundle = new Bundle();
                // The cast works because the list was created as an ArrayList just above.
                bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) audioDataList);
                bundle.putInt("position", 0);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            } else {
                //offline playback
                RealmResults<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();
                boolean isItemFound = false;

                // Looks for the clicked slug among downloaded items, ignoring case. Playback
                // proceeds on any match, and without one the offline snackbar shows.
                for (int i = 0; i < downloadRealmData.size(); i++) {
                    if (audioData.getItems().get(position).getSlug().equalsIgnoreCase(downloadRealmData.get(i).getItem().getSlug())) {
                        isItemFound = true;
                    }
                }

                if (isItemFound) {
                    List<Item> audioDataList = new ArrayList<>();
                    audioDataList.add(audioData.getItems().get(position));

                    Intent intent = new Intent(getActivity(), SingleSongPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) audioDataList);
                    bundle.putInt("position", 0);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);


                } else snackbar.show();
            }

        } else {
            // Non-track banner items open only when online. Playlists and albums need a count
            // above 0, or a "<type> is empty!" snackbar shows instead. Offline, these taps do
            // nothing.
            if (NetworkUtil.isConnected(getActivity())) {
                if (audioData.getItems().get(position).getType().equalsIgnoreCase("playlist") ||
                        audioData.getItems().get(position).getType().equalsIgnoreCase("album")) {
                    if (audioData.getItems().get(position).getCount() > 0) {
                        Intent intent = new Intent(getActivity(), AudioPlayerActivity.class);
                        intent.putExtra("type", audioData.getItems().get(position).getType());
                        intent.putExtra("title", audioData.getItems().get(position).getTitle());
                        intent.putExtra("logo", audioData.getItems().get(position).getLogo());
                        intent.putExtra("count", audioData.getItems().get(position).getCount());
                        intent.putExtra("slug", audioData.getItems().get(position).getSlug());
                        getActivity().startActivity(intent);
                    } else {
                        Utils.getSnackbar(getActivity(), rootView, audioData.getItems().get(position).getType() + " is empty!").show();
                    }
                }
                if (audioData.getItems().get(position).getType().equalsIgnoreCase("artist")) {
                    Intent intent = new Intent(getActivity(), ArtistDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", audioData.getItems().get(position));
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            }

        }
    }

    @Override
    public void onClick(AudioData audioData, int position, String category) {
        // The slug is kept so the clicked item can be found again after the list is filtered
        // below.
        String clickedItemSlug = audioData.getItems().get(position).getSlug();

        if (audioData.getItems().get(position).getType().equalsIgnoreCase("track")) {

            //remove items with count > 1 from a copy so only single tracks remain
            List<Item> itemList = new ArrayList<>(audioData.getItems());
            try {
                for (int i = 0; i < itemList.size(); i++) {
                    // After a removal, i is stepped back so the element that moved into slot i is
                    // checked next. With counts [1,3,5,1], removing the 3 and then the 5 leaves
                    // [1,1].
                    if (itemList.get(i).getCount() > 1) {
                        itemList.remove(i);
                        i--;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Maps the clicked index onto the filtered list by slug, and the last match wins. With
            // slugs [a,b,c,d] where b has count 3, a click on d at 3 becomes index 2 in [a,c,d].
            // With no match the original index is kept.
            int correctPosition = position;
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).getSlug().equalsIgnoreCase(clickedItemSlug)) {
                    correctPosition = i;
                }
            }
            //check if net is on, else check if the file is downloaded or not and then if yes play else nope
            if (NetworkUtil.isConnected(getActivity())) {

                Intent intent = new Intent(getActivity(), SingleSongPlayerActivity.class);
                Bundle bundle = new Bundle();

                // The player receives the filtered tracks, the start index, and the category's
                // current page, next-page URL, total pages and name.
                bundle.putParcelableArrayList("data", new ArrayList<Item>(itemList));
                bundle.putInt("position", correctPosition);
                bundle.putInt("currentPage", audioData.getCurrentPage());
                bundle.putString("nextPageUrl", audioData.getNextPageUrl());
                bundle.putInt("totalPage", audioData.getTotalPage());
                bundle.putString("category", category);

                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            } else {
                //offline playback
                RealmResults<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();
                boolean isItemFound = false;

                for (int i = 0; i < downloadRealmData.size(); i++) {
                    // The offline check uses the remapped item in the filtered list, found by the
                    // same case-insensitive slug match as banner clicks.
                    if (itemList.get(correctPosition).getSlug().equalsIgnoreCase(downloadRealmData.get(i).getItem().getSlug())) {
                        isItemFound = true;
                    }
                }

                if (isItemFound) {

                    Intent intent = new Intent(getActivity(), SingleSongPlayerActivity.class);
                    Bundle bundle = new Bundle();

                    bundle.putParcelableArrayList("data", new ArrayList<Item>(itemList));
                    bundle.putInt("position", correctPosition);
                    bundle.putInt("currentPage", audioData.getCurrentPage());
                    bundle.putString("nextPageUrl", audioData.getNextPageUrl());
                    bundle.putInt("totalPage", audioData.getTotalPage());
                    bundle.putString("category", category);

                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);

                } else snackbar.show();
            }

        } else {
            // Artists open their detail screen. Playlists and albums open the player only with a
            // count above 0, and otherwise show "<type> is empty!". Unlike banner taps, offline
            // taps here show the offline snackbar.
            if (NetworkUtil.isConnected(getActivity())) {
                if (audioData.getItems().get(position).getType().equalsIgnoreCase("artist")) {
                    Intent intent = new Intent(getActivity(), ArtistDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", audioData.getItems().get(position));
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
                if (audioData.getItems().get(position).getType().equalsIgnoreCase("playlist") ||
                        audioData.getItems().get(position).getType().equalsIgnoreCase("album")) {
                    if (audioData.getItems().get(position).getCount() > 0) {
                        Intent intent = new Intent(getActivity(), AudioPlayerActivity.class);
                        intent.putExtra("type", audioData.getItems().get(position).getType());
                        intent.putExtra("title", audioData.getItems().get(position).getTitle());
                        intent.putExtra("logo", audioData.getItems().get(position).getLogo());
                        intent.putExtra("count", audioData.getItems().get(position).getCount());
                        intent.putExtra("slug", audioData.getItems().get(position).getSlug());
                        getActivity().startActivity(intent);
                    } else {
                        Utils.getSnackbar(getActivity(), rootView, audioData.getItems().get(position).getType() + " is empty!").show();
                    }
                }
            } else {
                snackbar.show();
            }
        }
    }
}
