/*
 * Runs an audio search screen that pairs an instant title match over catalogue items stored in
 * Realm with a delayed server search, and hosts a sliding mini/full player driven by the shared
 * AudioStreamingManager. Each non-empty query change runs offlineSearch, which also fills the
 * trackData, albumData, playlistData and artistData fields, then schedules onlineSearch 500 ms
 * later. onlineSearch prepends those local items to the matching server sections, so offlineSearch
 * must run first. Playback events arrive through the CurrentSessionCallback methods, which mirror
 * play, pause and buffering on both player layouts. showMediaInfo saves the current song to
 * SharedPreferences and checkAlreadyPlaying reads it back on resume; the queue is stored in Realm
 * as QueueRealmData rows.
 */
package com.caltelix.movienmasti.audio.search;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.audio.SearchRecyclerAdapter;
import com.caltelix.movienmasti.adapter.homepage.HomeSearchTypeAdapter;
import com.caltelix.movienmasti.adapter.search.RecentSearchAdapter;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.audio.AudioApiInterface;
import com.caltelix.movienmasti.audio.AudioViewModel;
import com.caltelix.movienmasti.audio.SlideUpMenu;
import com.caltelix.movienmasti.audio.entity.AudioData;
import com.caltelix.movienmasti.audio.entity.CurrentSongList;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.entity.queuedata.QueueRealmData;
import com.caltelix.movienmasti.audio.entity.searchdata.SearchData;
import com.caltelix.movienmasti.audio.entity.searchdata.SearchLiveData;
import com.caltelix.movienmasti.audio.entity.singletrack.SingleTrackData;
import com.caltelix.movienmasti.audio.queue.QueueListSlideUp;
import com.caltelix.movienmasti.audio.streaming.AudioPlaybackListener;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingService;
import com.caltelix.movienmasti.audio.streaming.CurrentSessionCallback;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.home.HomeItem;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed;
import com.caltelix.movienmasti.log.CRBTLogData;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmDelete;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.recentitems.RecentNFavoriteViewModel;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Acts as click, session-callback, queue-click, query-text and search-type listener, so most UI
 * events end up in methods of this class. The session callback is attached to the streaming
 * manager in onStart and detached in onDestroy.
 */
public class AudioSearchActivity extends AppCompatActivity implements View.OnClickListener, CurrentSessionCallback, QueueListSlideUp.OnQueueItemClickListener,
        SearchView.OnQueryTextListener, HomeSearchTypeAdapter.SearchTypeClickListener {


    @BindView(R.id.search_recycler)
    RecyclerView searchRecyclerView;

    @BindView(R.id.type_tabs)
    RecyclerView typeRecyclerView;

    @BindView(R.id.recent_search_recycler)
    RecyclerView recentSearchRecycler;

    @BindView(R.id.dim)
    View dim;

    @BindView(R.id.popup_menu)
    View popupMenu;

    @BindView(R.id.close)
    ImageView backButton;

    /**
     * Bottom sheet for the track options menu. onCreate builds it hidden, showPopupMenu opens it,
     * and onBackPressed closes it before any other layer.
     */
    SlideUp slideUpMenu;

    @BindView(R.id.no_results)
    TextView emptyResults;

    @BindView(R.id.search_progress)
    ProgressBar searchProgressBar;

    @BindView(R.id.search_view)
    SearchView searchView;

    /**
     * Built over recentSearchData in prepareRecentQueryView. Later refreshes go through
     * notifyChanges with a list read again from Realm.
     */
    private RecentSearchAdapter recentSearchAdapter;

    /**
     * Bound here and looked up again by the same id in onCreate, so both assignments give the same
     * view.
     */
    @BindView(R.id.sliding_up_panel)
    SlidingUpPanelLayout slidingUpPanelLayout;
    private View queuePopUpMenu;
    private View queuePopUpDim;
    private RelativeLayout wholePlayerlayout;
    private SeekBar seekBar;
    private ImageView playerAudioImage;
    private TextView audioTitle;
    private TextView audioOwner;
    private TextView fullPlayerTitle;
    private TextView fullPlayerOwner;
    private SeekBar fullSeekBar;
    private ImageView fullAudioImage;
    private TextView audioMaxLength;
    private TextView audioProgress;
    private ImageButton miniPlayButton;
    private ImageButton fullPlayBtn;
    private ImageButton miniPauseButton;
    private ImageButton fullPauseButton;
    private RelativeLayout playerLayout;
    private ImageButton previousButton;
    private ImageButton miniNextButton;
    private ImageButton miniPreviousButton;
    private ImageButton nextButton;
    private ImageButton repeatButton;
    private ImageButton shuffleButton;
    private RelativeLayout miniPlayButtonLayout;
    private RelativeLayout fullPlayButtonLayout;
    private ImageView backgroundImage;
    private ImageView moreButton;
    /**
     * Taken from the static AudioStreamingManager instance when one exists, so this screen drives
     * the same player as the rest of the app. onResume reads the instance again.
     */
    private AudioStreamingManager streamingManager;
    private MediaMetaData currentSong;
    private ProgressBar playerProgressBar;
    private ProgressBar fullPlayerProgressBar;
    /**
     * onClick keeps shuffle and repeat mutually exclusive: turning one on turns the other off.
     * Both flags are pushed to the manager after every change.
     */
    boolean isShuffle = false;
    boolean isRepeat = false;
    private LinearLayout fullPlayerLayout;
    /**
     * Sections the type tabs filter. offlineSearch sets it to the local sections, and onlineSearch
     * then replaces it with the server list, which it mutates in place, so it also holds the
     * merged local items.
     */
    private List<SearchData> searchResult;
    private List<String> typeList;
    /**
     * Local match sections from the latest offlineSearch call. onlineSearch reads their item
     * lists, so they must be set before a server result arrives.
     */
    private SearchData trackData;
    private SearchData albumData;
    private SearchData playlistData;
    private SearchData artistData;
    private SharedPreferences sharedPreferences;
    /**
     * Track length in milliseconds: setUpSeekBar divides it by 1000 to get seconds. It is also the
     * maximum of both seek bars.
     */
    private int songDuration;

    private View queueDim;
    /**
     * Last play list handed to the manager. onResume rebuilds it from CurrentSongList, and
     * onQueueItemClick rebuilds it from the tapped queue.
     */
    List<MediaMetaData> metaDataList;
    private SlideUp queueSlideUp;
    private ImageView queueButton;
    private View queueListLayout;
    private SlideUp queuePopUpSlider;
    private ImageView closeFullPlayer, closeMiniPlayer;
    /**
     * Saved queries read from Realm. Its size decides whether the recent-search row appears on
     * focus or on attach.
     */
    List<RecentSearchData> recentSearchData = new ArrayList<>();
    private HomeSearchTypeAdapter searchTypeAdapter;
    /**
     * Main-thread handler used only to debounce server searches. removeCallbacksAndMessages(null)
     * drops any search that has not fired yet.
     */
    Handler handler = new Handler();
    /**
     * Holds "Bearer " plus the user token, set only for non-guest users. For guests it stays null
     * and is passed unchanged to every API and view-model call.
     */
    private String AUTHORIZATION;
    /**
     * onQueryTextChange creates it on each non-empty change, and a recent-query tap creates it if
     * it is missing. onlineSearch and onSearchTypeClicked call it directly, so one of those paths
     * must run first.
     */
    private SearchRecyclerAdapter searchAdapter;
    private AudioViewModel audioViewModel;
    private LinearLayout crbtButton;
    private ImageView offlineIconMini, offlineIconFull;
    private Realm realm;
    UserData user;
    private MainApplication mainApplication;
    AudioData audioData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_search);
        ButterKnife.bind(this);
        // Opens a Realm for the lifetime of the activity. Every Realm read and write below uses
        // it, and onDestroy closes it.
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        mainApplication = (MainApplication) getApplicationContext();
        // Decides the authorization header once, before any request. A guest user leaves it null.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            AUTHORIZATION = "Bearer " + user.getToken();
        }


        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(AudioSearchActivity.this, RecyclerView.VERTICAL, false));
        // The ViewModel is scoped to this activity, so its search LiveData outlives a single
        // query. That is why onlineSearch detaches old observers before adding a new one.
        audioViewModel = ViewModelProviders.of(AudioSearchActivity.this).get(AudioViewModel.class);

        //hooking up recycler view to setup the tabs
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(AudioSearchActivity.this, RecyclerView.HORIZONTAL, false));
        //setting up the recycler view for displaying recent searched queries

        recentSearchData = RealmRead.getRecentSearchQuery(realm);
        // Must run after recentSearchData is loaded, because the adapter is built over that list.
        prepareRecentQueryView();
        searchView.requestFocus();
        // Hides the soft keyboard, then goes through onBackPressed, so an open menu or an expanded
        // player is closed before the screen itself.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                onBackPressed();
            }
        });

        // Any touch on the results drops search focus and the keyboard. Returning false lets the
        // RecyclerView still scroll and handle taps.
        searchRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchView.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                return false;
            }
        });
        //setting up slideup dialog for showing more popup_menu
        slideUpMenu = new SlideUpBuilder(popupMenu).withStartGravity(Gravity.BOTTOM).withStartState(SlideUp.State.HIDDEN).build();
        //initializing some views
        sharedPreferences = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Reuses the running manager when there is one; otherwise getInstance creates it with this
        // activity as context.
        if (AudioStreamingManager.instance != null) {
            streamingManager = AudioStreamingManager.instance;
        } else {
            streamingManager = AudioStreamingManager.getInstance(AudioSearchActivity.this);
        }
        slidingUpPanelLayout = findViewById(R.id.sliding_up_panel);
        wholePlayerlayout = findViewById(R.id.player_root);
        fullPlayerTitle = wholePlayerlayout.findViewById(R.id.audio_title);
        fullPlayerOwner = wholePlayerlayout.findViewById(R.id.audio_owner);
        miniPlayButton = wholePlayerlayout.findViewById(R.id.audioPlay);
        fullPlayBtn = wholePlayerlayout.findViewById(R.id.play_btn);
        miniPauseButton = wholePlayerlayout.findViewById(R.id.audioPause);
        fullPauseButton = wholePlayerlayout.findViewById(R.id.pause_btn);
        audioMaxLength = wholePlayerlayout.findViewById(R.id.audio_length);
        audioProgress = wholePlayerlayout.findViewById(R.id.audio_progress);
        playerLayout = wholePlayerlayout.findViewById(R.id.mini_player_layout);
        audioTitle = wholePlayerlayout.findViewById(R.id.audioTitle);
        audioOwner = wholePlayerlayout.findViewById(R.id.audioOwner);
        seekBar = wholePlayerlayout.findViewById(R.id.seekBar);
        playerAudioImage = wholePlayerlayout.findViewById(R.id.audio_image);
        playerProgressBar = wholePlayerlayout.findViewById(R.id.player_progress_bar);
        fullPlayerLayout = wholePlayerlayout.findViewById(R.id.full_player_layout);
        fullAudioImage = wholePlayerlayout.findViewById(R.id.full_audio_image);
        previousButton = wholePlayerlayout.findViewById(R.id.previous_btn);
        miniNextButton = wholePlayerlayout.findViewById(R.id.mini_next);
        miniPreviousButton = wholePlayerlayout.findViewById(R.id.mini_previous);
        nextButton = wholePlayerlayout.findViewById(R.id.forward_btn);
        fullSeekBar = wholePlayerlayout.findViewById(R.id.full_audio_seekBar);
        fullPlayerProgressBar = wholePlayerlayout.findViewById(R.id.full_player_progress_bar);
        repeatButton = wholePlayerlayout.findViewById(R.id.repeat_btn);
        shuffleButton = wholePlayerlayout.findViewById(R.id.shuffle_btn);
        miniPlayButtonLayout = wholePlayerlayout.findViewById(R.id.mini_play_btn_layout);
        fullPlayButtonLayout = wholePlayerlayout.findViewById(R.id.play_btn_layout);
        closeFullPlayer = wholePlayerlayout.findViewById(R.id.close_full_layout);
        closeMiniPlayer = wholePlayerlayout.findViewById(R.id.close_player);
        backgroundImage = wholePlayerlayout.findViewById(R.id.background_image);
        moreButton = wholePlayerlayout.findViewById(R.id.more);
        queueButton = wholePlayerlayout.findViewById(R.id.show_queue_list);
        queueListLayout = wholePlayerlayout.findViewById(R.id.queue_list);
        queuePopUpMenu = wholePlayerlayout.findViewById(R.id.queue_pop_menu);
        queueDim = wholePlayerlayout.findViewById(R.id.view);
        queuePopUpDim = wholePlayerlayout.findViewById(R.id.view1);
        offlineIconMini = wholePlayerlayout.findViewById(R.id.offline_mini);
        offlineIconFull = wholePlayerlayout.findViewById(R.id.offline_full);
        crbtButton = wholePlayerlayout.findViewById(R.id.activate_crbt);
        //setting up queue dim layout for the audio player
        queueDim.setClickable(true);
        queuePopUpDim.setClickable(true);
        queueSlideUp = new SlideUpBuilder(queueListLayout).withStartGravity(Gravity.BOTTOM).withStartState(SlideUp.State.HIDDEN).build();
        queuePopUpSlider = new SlideUpBuilder(queuePopUpMenu).withStartGravity(Gravity.BOTTOM).withStartState(SlideUp.State.HIDDEN).build();
        // Closing the queue list also turns panel dragging back on. onClick turns it off when the
        // queue opens.
        queueDim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queueSlideUp.hide();
                queueDim.setVisibility(View.GONE);
                slidingUpPanelLayout.setTouchEnabled(true);
            }
        });
        queuePopUpDim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queuePopUpSlider.hide();
                queuePopUpDim.setVisibility(View.GONE);
            }
        });
        //setting up click listener on all the necessary buttons
        fullPlayButtonLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        miniPlayButtonLayout.setOnClickListener(this);
        miniNextButton.setOnClickListener(this);
        miniPreviousButton.setOnClickListener(this);
        shuffleButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        queueButton.setOnClickListener(this);
        crbtButton.setOnClickListener(this);
        // Builds an Item of type "track" from currentSong and opens the options menu for it.
        // currentSong is set by showMediaInfo, checkAlreadyPlaying or mediaDuration.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Item item = new Item();
                item.setSlug(currentSong.getMediaId());
                item.setTitle(currentSong.getMediaTitle());
                item.setLogo(currentSong.getMediaArt());
                item.setArtist(currentSong.getMediaArtist());
                item.setDuration(currentSong.getMediaDuration());
                item.setCrbtMessage(currentSong.getCrbtMsg());
                item.setCrbtReceipent(currentSong.getCrbtNum());
                item.setType("track");
                showPopupMenu(item);
            }
        });
        fullPlayerTitle.setSelected(true);

        //adding a listener to sliding up player
        closeFullPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        // Closing the mini player hides the whole panel and has the manager clean up the player.
        // closeFullPlayer, by contrast, only collapses the panel.
        closeMiniPlayer.setOnClickListener(view -> {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            streamingManager.cleanupPlayer(AudioSearchActivity.this, true, true);
        });
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {
                Timber.e("onPanelSlide: ");

            }

            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Timber.e("onPanelStateChanged: pre " + previousState);
                Timber.e("onPanelStateChanged: new " + newState);
                if ((previousState == SlidingUpPanelLayout.PanelState.COLLAPSED && newState == SlidingUpPanelLayout.PanelState.DRAGGING) ||
                        (previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.EXPANDED)) {
                    playerLayout.setVisibility(View.GONE);
                    slidingUpPanelLayout.getChildAt(1).setOnClickListener(null);
                }
                if ((previousState == SlidingUpPanelLayout.PanelState.EXPANDED || previousState == SlidingUpPanelLayout.PanelState.DRAGGING)
                        && !(newState == SlidingUpPanelLayout.PanelState.EXPANDED)) {
                    playerLayout.setVisibility(View.VISIBLE);
                    slidingUpPanelLayout.getChildAt(1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                        }
                    });
                }

            }
        });


        searchView.setOnQueryTextListener(this);


        // Closing the search view drops focus and hides the recent list. Returning false keeps
        // SearchView's default close handling.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.e("onClose: ", "sd");
                searchView.clearFocus();
                recentSearchRecycler.setVisibility(View.GONE);
                return false;
            }
        });


        // Shows saved queries when the box gains focus, but only if at least one exists. Losing
        // focus leaves the row as it is.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (recentSearchData.size() > 0) {
                        recentSearchRecycler.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Attach shows saved queries when any exist. Detach clears focus, the progress bar, the
        // recent row and the keyboard, and refreshes whichever adapters exist.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                Timber.d("onViewAttachedToWindow: ");
                if (recentSearchData.size() > 0) {
                    recentSearchRecycler.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                Timber.d("onViewDetachedFromWindow: ");
                searchView.clearFocus();
                searchProgressBar.setVisibility(View.GONE);
                recentSearchRecycler.setVisibility(View.GONE);
                if (searchAdapter != null)
                    searchAdapter.notifyDataSetChanged();
                if (searchTypeAdapter != null)
                    searchTypeAdapter.notifyDataSetChanged();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
        });
    }

    /**
     * Updates the mini and full player controls for the given playback state
     */
    @Override
    public void updatePlaybackState(int state) {
        // Each state sets the mini and full controls together, so both layouts show the same
        // state. BUFFERING uses INVISIBLE rather than GONE, so the buttons keep their space while
        // the spinners show. The skipping states and unknown values change nothing.
        switch (state) {
            case PlaybackStateCompat.STATE_NONE:
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                fullPauseButton.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                if (currentSong != null)
                    currentSong.setPlayState(PlaybackStateCompat.STATE_NONE);
                break;
            case PlaybackStateCompat.STATE_STOPPED:
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                if (currentSong != null)
                    currentSong.setPlayState(PlaybackStateCompat.STATE_STOPPED);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                fullPauseButton.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                if (currentSong != null)
                    currentSong.setPlayState(PlaybackStateCompat.STATE_PAUSED);
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                miniPlayButton.setVisibility(View.GONE);
                fullPlayBtn.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.VISIBLE);
                fullPauseButton.setVisibility(View.VISIBLE);
                if (currentSong != null)
                    currentSong.setPlayState(PlaybackStateCompat.STATE_PLAYING);
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                playerProgressBar.setVisibility(View.VISIBLE);
                fullPlayerProgressBar.setVisibility(View.VISIBLE);
                miniPlayButton.setVisibility(View.INVISIBLE);
                fullPlayBtn.setVisibility(View.INVISIBLE);
                miniPauseButton.setVisibility(View.INVISIBLE);
                fullPauseButton.setVisibility(View.INVISIBLE);
                if (currentSong != null)
                    currentSong.setPlayState(PlaybackStateCompat.STATE_BUFFERING);
                break;
            case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
            case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
            case PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM:
            default:
                break;
        }
    }

    /**
     * Sets up the seek bar to show the progress of and duration of the song
     */
    private void setUpSeekBar(SeekBar seekBar, int progress) {

        // Converts milliseconds to mm:ss with zero padding. Example: songDuration 185000 → 185 s →
        // 3 min 5 s → "03:05"; 725000 gives "12:05". Minutes above 99 print with three digits.
        int duration = songDuration / 1000; //seconds
        long minutesTotal = duration / 60;
        int seconds = duration % 60;
        if (minutesTotal < 10) {
            if (seconds < 10)
                audioMaxLength.setText("0" + minutesTotal + ":" + "0" + seconds);
            else
                audioMaxLength.setText("0" + minutesTotal + ":" + seconds);
        } else {
            if (seconds < 10)
                audioMaxLength.setText(minutesTotal + ":" + "0" + seconds);
            else
                audioMaxLength.setText(minutesTotal + ":" + seconds);
        }
        // Progress is set on the bar in milliseconds, the same unit as songDuration and the bar
        // maximum. Only then is it reduced to seconds for the label; 65000 gives "01:05".
        seekBar.setProgress(progress);
        progress = progress / 1000; //seconds
        minutesTotal = progress / 60;
        seconds = progress % 60;

        if (minutesTotal < 10) {
            if (seconds < 10)
                audioProgress.setText("0" + minutesTotal + ":" + "0" + seconds);
            else
                audioProgress.setText("0" + minutesTotal + ":" + seconds);
        } else {
            if (seconds < 10)
                audioProgress.setText(minutesTotal + ":" + "0" + seconds);
            else
                audioProgress.setText(minutesTotal + ":" + seconds);
        }
        // A new listener replaces the previous one on every position update. Only user drags seek,
        // because progress set from code reports fromUser false. After a seek the manager is asked
        // to schedule seek bar updates again.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    streamingManager.onSeekTo(progress);
                    streamingManager.scheduleSeekBarUpdate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Shows information about the current song played for seek bar and progress
     */
    private void showMediaInfo(MediaMetaData metaData) {

        // The keys written here are the ones checkAlreadyPlaying reads back, so renaming a key on
        // one side breaks restoring the player on resume.
        currentSong = metaData;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mediaId", metaData.getMediaId());
        editor.putString("mediaTitle", metaData.getMediaTitle());
        editor.putString("mediaArtist", metaData.getMediaArtist());
        editor.putString("mediaUrl", metaData.getMediaUrl());
        editor.putString("mediaImage", metaData.getMediaArt());
        editor.putString("mediaDuration", metaData.getMediaDuration());
        editor.putBoolean("downloaded", metaData.isLocal());
        editor.putString("crbtNum", metaData.getCrbtNum());
        editor.putString("crbtMsg", metaData.getCrbtMsg());
        editor.apply();
        // When songDuration is exactly 1, both bars are reset to zero before the maximum is
        // applied.
        if (songDuration == 1) {
            seekBar.setProgress(0);
            fullSeekBar.setProgress(0);
        }
        seekBar.setMax(songDuration);
        fullSeekBar.setMax(songDuration);
    }

    /**
     * Shows the current seek bar position
     */
    @Override
    public void currentSeekBarPosition(int progress) {
        // Called by the manager with the position in milliseconds. Both bars get the same value,
        // and the shared time labels are written twice.
        setUpSeekBar(seekBar, progress);
        setUpSeekBar(fullSeekBar, progress);
    }

    /**
     * Sets up the media duration
     */
    @Override
    public void mediaDuration(int songDuration, MediaMetaData currentAudio) {
        // A reported duration of exactly 1 is ignored, so the previous duration, saved song and
        // layouts stay as they were. Any other value updates all three.
        if (songDuration != 1) {
            this.songDuration = songDuration;
            showMediaInfo(currentAudio);
            loadSongDetails(currentAudio);
        }
    }

    /**
     * Loads the current song details
     */
    private void loadSongDetails(MediaMetaData audio) {
        // Fills both layouts from one MediaMetaData. For non-local songs the full offline icon
        // becomes INVISIBLE and the mini one GONE.
        audioTitle.setText(audio.getMediaTitle());
        audioOwner.setText(audio.getMediaArtist());
        fullPlayerTitle.setText(audio.getMediaTitle());
        fullPlayerOwner.setText(audio.getMediaArtist());
        if (audio.isLocal()) {
            offlineIconMini.setVisibility(View.VISIBLE);
            offlineIconFull.setVisibility(View.VISIBLE);
        } else {
            offlineIconFull.setVisibility(View.INVISIBLE);
            offlineIconMini.setVisibility(View.GONE);
        }
        // Art is loaded into three image views, with the same placeholder for loading and failure.
        // A null or empty art URL sets the placeholder directly, without a Picasso request.
        if (audio.getMediaArt() != null && !audio.getMediaArt().equalsIgnoreCase("")) {
            Picasso.get().load(audio.getMediaArt()).placeholder(R.drawable.placeholder_song).error(R.drawable.placeholder_song).into(backgroundImage);
            Picasso.get().load(audio.getMediaArt()).placeholder(R.drawable.placeholder_song).error(R.drawable.placeholder_song).into(playerAudioImage);
            Picasso.get().load(audio.getMediaArt()).placeholder(R.drawable.placeholder_song).error(R.drawable.placeholder_song).into(fullAudioImage);
        } else {
            backgroundImage.setImageResource(R.drawable.placeholder_song);
            playerAudioImage.setImageResource(R.drawable.placeholder_song);
            fullAudioImage.setImageResource(R.drawable.placeholder_song);
        }
    }

    /**
     * Provides methods for actions on songs
     */
    @Override
    public void playCurrent(int indexInQueue, MediaMetaData currentAudio) {
    }

    /**
     * Looks the song up among downloads by case-insensitive slug. On a match the song is marked
     * local, the downloaded item's getReleasedDate value becomes its media URL, and it plays at
     * once. Otherwise getPlayableUrl fetches the URL and plays when the reply arrives.
     * loadSongDetails runs before that reply, so the titles change immediately.
     */
    @Override
    public void playNext(int indexInQueue, MediaMetaData currentAudio) {
        List<DownloadRealmData> downloadDataList = realm.where(DownloadRealmData.class).findAll();
        int download = 0;
        for (int down = 0; down < downloadDataList.size(); down++) {
            if (currentAudio.getMediaId().equalsIgnoreCase(downloadDataList.get(down).getItem().getSlug())) {
                currentAudio.setLocal(true);
                currentAudio.setMediaUrl(downloadDataList.get(down).getItem().getReleasedDate());
                download = 1;
                break;
            }
        }
        if (download != 0) {
            streamingManager.onPlay(currentAudio);
        } else {
            getPlayableUrl(currentAudio.getMediaId(), currentAudio);
        }
        loadSongDetails(currentAudio);
    }

    /**
     * Same download lookup and play path as playNext.
     */
    @Override
    public void playPrevious(int indexInQueue, MediaMetaData currentAudio) {
        List<DownloadRealmData> downloadDataList = realm.where(DownloadRealmData.class).findAll();
        int download = 0;
        for (int down = 0; down < downloadDataList.size(); down++) {
            if (currentAudio.getMediaId().equalsIgnoreCase(downloadDataList.get(down).getItem().getSlug())) {
                currentAudio.setLocal(true);
                currentAudio.setMediaUrl(downloadDataList.get(down).getItem().getReleasedDate());
                download = 1;
                break;
            }
        }
        if (download != 0) {
            streamingManager.onPlay(currentAudio);
        } else {
            getPlayableUrl(currentAudio.getMediaId(), currentAudio);
        }
        loadSongDetails(currentAudio);
    }

    @Override
    public void playSongComplete() {

        // On completion the manager is rewound to 0 and the play buttons are shown, leaving the
        // song ready to start again.
        streamingManager.onSeekTo(0L);
        streamingManager.scheduleSeekBarUpdate();
        miniPlayButton.setVisibility(View.VISIBLE);
        fullPlayBtn.setVisibility(View.VISIBLE);
        miniPauseButton.setVisibility(View.GONE);
        fullPauseButton.setVisibility(View.GONE);

    }


    @Override
    public void onBackPressed() {
        // Back closes the innermost open layer first: the options menu. With the player expanded
        // it then closes, in order, the queue popup, the queue list (also restoring panel
        // dragging), or the expanded player. Only when none of these is open does the activity
        // itself go back.
        if (slideUpMenu.isVisible()) {
            slideUpMenu.hide();
            dim.setVisibility(View.GONE);

        } else if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            if (queuePopUpSlider.isVisible()) {
                queuePopUpSlider.hide();
                queuePopUpDim.setVisibility(View.GONE);
            } else if (queueSlideUp.isVisible()) {
                queueSlideUp.hide();
                queueDim.setVisibility(View.GONE);
                slidingUpPanelLayout.setTouchEnabled(true);
            } else
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
        // The branches are independent ifs on the view id, and each view has one id. Skipping
        // ahead first turns repeat off and sends false to the manager, then skips.
        if (view.getId() == R.id.forward_btn || view.getId() == R.id.mini_next) {
            if (isRepeat) {
                isRepeat = false;
                repeatButton.setColorFilter(getResources().getColor(R.color.text_white));
            }
            streamingManager.onRepeat(isRepeat);
            streamingManager.onSkipToNext();
        }
        if (view.getId() == R.id.previous_btn || view.getId() == R.id.mini_previous) {
            streamingManager.onSkipToPrevious();
        }
        // Play/pause does nothing until a song is loaded into currentSong.
        if (view.getId() == R.id.play_btn_layout || view.getId() == R.id.mini_play_btn_layout) {
            if (currentSong != null) {
                playPauseEvent(view);
            }
        }
        // Turning repeat on also turns shuffle off. The colour filters mark state: accent for on,
        // white for off.
        if (view.getId() == R.id.repeat_btn) {
            if (isRepeat) {
                isRepeat = false;
                repeatButton.setColorFilter(getResources().getColor(R.color.text_white));
            } else {
                isRepeat = true;
                isShuffle = false;
                repeatButton.setColorFilter(getResources().getColor(R.color.colorAccent));
                shuffleButton.setColorFilter(getResources().getColor(R.color.text_white));
            }
            streamingManager.onShuffle(isShuffle);
            streamingManager.onRepeat(isRepeat);

        }
        if (view.getId() == R.id.shuffle_btn) {
            if (isShuffle) {
                isShuffle = false;
                shuffleButton.setColorFilter(getResources().getColor(R.color.text_white));
            } else {
                isShuffle = true;
                isRepeat = false;
                shuffleButton.setColorFilter(getResources().getColor(R.color.colorAccent));
                repeatButton.setColorFilter(getResources().getColor(R.color.text_white));

            }
            streamingManager.onRepeat(isRepeat);
            streamingManager.onShuffle(isShuffle);
        }
        // Opening the queue turns panel dragging off so swipes reach the sheet. QueueListSlideUp
        // gets this activity as listener, and onQueueItemClick or onQueueClosed turn dragging back
        // on.
        if (view.getId() == R.id.show_queue_list) {
            if (queueSlideUp.isVisible()) {
                queueDim.setVisibility(View.GONE);
                queueSlideUp.hide();
            } else {
                slidingUpPanelLayout.setTouchEnabled(false);
                QueueListSlideUp qsUp = new QueueListSlideUp(AudioSearchActivity.this, queueSlideUp, queueListLayout, queueDim,
                        queuePopUpSlider, queuePopUpMenu, queuePopUpDim, streamingManager, this);
                qsUp.showQueueList();
            }
        }
        // An empty CRBT message only shows a toast. Otherwise the request is logged with the user
        // id, then the SMS app opens with the song's CRBT number and message.
        if (view.getId() == R.id.activate_crbt) {
            if (!currentSong.getCrbtMsg().equalsIgnoreCase("")) {
                Utils.sendCrbtLogToServer(AUTHORIZATION, new CRBTLogData(user.getUserId(), currentSong.getMediaId(), currentSong.getCrbtMsg()));
                Utils.openSmsMsgAppFnc(AudioSearchActivity.this, currentSong.getCrbtNum(), currentSong.getCrbtMsg());
            } else {
                Toast.makeText(this, "CRBT not available for this song.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * change the playback state
     */
    private void playPauseEvent(View view) {
        // Decides from the manager's isPlaying and flips the buttons at once, rather than waiting
        // for updatePlaybackState. Resuming passes currentSong to onPlay.
        if (streamingManager.isPlaying()) {
            streamingManager.onMusicPause();
            miniPlayButton.setVisibility(View.VISIBLE);
            fullPlayBtn.setVisibility(View.VISIBLE);
            miniPauseButton.setVisibility(View.GONE);
            fullPauseButton.setVisibility(View.GONE);
        } else {
            streamingManager.onPlay(currentSong);
            miniPlayButton.setVisibility(View.GONE);
            fullPlayBtn.setVisibility(View.GONE);
            miniPauseButton.setVisibility(View.VISIBLE);
            fullPauseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the popup_menu for options available on the audio tracks
     */
    private void showPopupMenu(Item items) {
        // Builds a new SlideUpMenu for each call around the shared sheet, dim view and manager.
        SlideUpMenu slideUpMenu = new SlideUpMenu(this, popupMenu, dim, this.slideUpMenu, items, streamingManager, "", false);
        slideUpMenu.showPopupMenu();
    }

    /**
     * Requests track details on an IO thread and handles the reply on the main thread. On success
     * with a body, the URL from getTrackDetail is written into the given song, which is then
     * played. Nothing is returned, so callers that updated the UI first see playback start only
     * after this reply.
     */
    private void getPlayableUrl(String id, MediaMetaData currentSong1) {
        final AudioApiInterface audioApi = ApiManager.getAudioAdapter().create(AudioApiInterface.class);
        audioApi.getTrackData(AUTHORIZATION, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SingleTrackData>>() {
                    SingleTrackData playbackData;

                    @Override
                    public void onError(Throwable t) {
                        // Failures are mapped to a fixed LinkConfig message by exception type,
                        // checked in this order. Any other throwable gets the internal-server
                        // message.
                        t.printStackTrace();
                        String error;
                        if (t instanceof HttpException) {
                            error = LinkConfig.ERROR_HTTP_EXCEPTION;
                        } else if (t instanceof UnknownHostException) {
                            error = LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION;
                        } else if (t instanceof SocketTimeoutException) {
                            error = LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION;
                        } else if (t instanceof ConnectException) {
                            error = LinkConfig.ERROR_CONNECT_EXCEPTION;
                        } else {
                            error = LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION;
                        }
                        Toast.makeText(AudioSearchActivity.this, error, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Response<SingleTrackData> playbackResponse) {
                        Gson gson = new Gson();
                        // Only the success code with a body starts playback. The no-content code
                        // and 500 get fixed toasts. Any other code tries to parse the error body
                        // as ErrorMessageResponse, and a parse failure is only printed.
                        if (playbackResponse.code() == LinkConfig.CODE_SUCCESS) {

                            if (playbackResponse.body() != null) {
                                playbackData = playbackResponse.body();
                                currentSong1.setMediaUrl(playbackData.getTrackDetail().getUrl());
                                streamingManager.onPlay(currentSong1);
                            }

                        } else if (playbackResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            Toast.makeText(AudioSearchActivity.this, LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED, Toast.LENGTH_SHORT).show();
                        } else if (playbackResponse.code() == 500) {
                            Toast.makeText(AudioSearchActivity.this, "Error: Internal server error", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(playbackResponse.errorBody().string(), ErrorMessageResponse.class);
                                Toast.makeText(AudioSearchActivity.this, errorMessageResponse.getError(), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void checkAlreadyPlaying() {
        // checking if the service is running previously and playing the song and showing its data in player
        if (isMyServiceRunning(AudioStreamingService.class)) {
            String mediaId = sharedPreferences.getString("mediaId", "");
            String mediaTitle = sharedPreferences.getString("mediaTitle", "");
            String mediaArtist = sharedPreferences.getString("mediaArtist", "");
            String mediaUrl = sharedPreferences.getString("mediaUrl", "");
            String mediaImage = sharedPreferences.getString("mediaImage", "");
            String mediaDuration = sharedPreferences.getString("mediaDuration", "");
            boolean mediaDownloaded = sharedPreferences.getBoolean("downloaded", false);
            String crbtNum = sharedPreferences.getString("crbtNum", "");
            String crbtMsg = sharedPreferences.getString("crbtMsg", "");
            MediaMetaData currentSong1 = new MediaMetaData();
            currentSong1.setMediaId(mediaId);
            currentSong1.setMediaUrl(mediaUrl);
            currentSong1.setMediaArt(mediaImage);
            currentSong1.setMediaTitle(mediaTitle);
            currentSong1.setMediaArtist(mediaArtist);
            currentSong1.setMediaDuration(mediaDuration);
            currentSong1.setLocal(mediaDownloaded);
            currentSong1.setCrbtNum(crbtNum);
            currentSong1.setCrbtMsg(crbtMsg);
            // Only a HIDDEN panel is changed, so an expanded player stays expanded on resume.
            if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN)) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_PAUSED) {
                currentSong1.setPlayState(PlaybackStateCompat.STATE_PAUSED);
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
            } else if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_NONE) {
                currentSong1.setPlayState(PlaybackStateCompat.STATE_NONE);
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
            } else if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_PLAYING) {
                // In the playing case the manager's own current song is taken and the buttons
                // change only if it exists. showMediaInfo below still replaces currentSong with
                // the rebuilt copy.
                currentSong = streamingManager.getCurrentAudio();
                if (currentSong != null) {
                    currentSong.setPlayState(streamingManager.mLastPlaybackState);
                    currentSong1.setPlayState(PlaybackStateCompat.STATE_PLAYING);
                    miniPlayButton.setVisibility(View.GONE);
                    fullPlayBtn.setVisibility(View.GONE);
                    miniPauseButton.setVisibility(View.VISIBLE);
                    fullPauseButton.setVisibility(View.VISIBLE);
                    playerProgressBar.setVisibility(View.GONE);
                    fullPlayerProgressBar.setVisibility(View.GONE);
                }

            } else if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_BUFFERING) {
                currentSong1.setPlayState(PlaybackStateCompat.STATE_BUFFERING);
                miniPlayButton.setVisibility(View.GONE);
                fullPlayBtn.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.VISIBLE);
                fullPlayerProgressBar.setVisibility(View.VISIBLE);
            }
            // Duration and position come from the shared ExoPlayer, in milliseconds. setUpSeekBar
            // runs before showMediaInfo, so the labels use the new duration, while setMax is
            // applied afterwards.
            songDuration = (int) AudioPlaybackListener.exoPlayer.getDuration();
            setUpSeekBar(seekBar, (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());
            setUpSeekBar(fullSeekBar, (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());
            showMediaInfo(currentSong1);
            loadSongDetails(currentSong1);
        } else {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }


    /**
     * Compares the class name with each running service the system reports, and returns true on
     * the first match.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the manager instance again when one exists; otherwise the one from onCreate is
        // kept.
        if (AudioStreamingManager.instance != null) {
            streamingManager = AudioStreamingManager.instance;
        }
        //check dynamic playlist
        RealmResults<CurrentSongList> currentSongList = realm.where(CurrentSongList.class).findAll();
        // Empties the queue table, then rebuilds it from CurrentSongList with one transaction per
        // song. Each row is keyed by the song slug and stamped with the current time.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.delete(QueueRealmData.class);
            }
        });
        if (currentSongList != null) {
            metaDataList = new ArrayList<>();
            for (int x = 0; x < currentSongList.size(); x++) {
                int finalX = x;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        QueueRealmData queueRealmData = new QueueRealmData();
                        queueRealmData.setId(currentSongList.get(finalX).getSong().getSlug());
                        queueRealmData.setDate(System.currentTimeMillis());
                        queueRealmData.setItem(currentSongList.get(finalX).getSong());
                        realm.insertOrUpdate(queueRealmData);
                    }
                });
                // The entries handed to the manager carry titles, art and CRBT data, but no URL or
                // local flag. playNext and playPrevious fill those in when a track is reached.
                MediaMetaData metaData = new MediaMetaData();
                metaData.setMediaId(currentSongList.get(x).getSong().getSlug());
                metaData.setMediaArtist(currentSongList.get(x).getSong().getArtist());
                metaData.setMediaArt(currentSongList.get(x).getSong().getLogo());
                metaData.setMediaTitle(currentSongList.get(x).getSong().getTitle());
                metaData.setMediaDuration(currentSongList.get(x).getSong().getDuration());
                metaData.setCrbtMsg(currentSongList.get(x).getSong().getCrbtMessage());
                metaData.setCrbtNum(currentSongList.get(x).getSong().getCrbtReceipent());
                metaDataList.add(metaData);
            }
            streamingManager.setMediaList(metaDataList);

        }

        checkAlreadyPlaying();
    }


    /**
     * initialize the recent view
     */
    private void prepareRecentQueryView() {
        // Saved queries appear as one horizontal row.
        recentSearchRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recentSearchAdapter = new RecentSearchAdapter(this, recentSearchData, new RecentSearchAdapter.RecentQueryClickListener() {
            @Override
            public void onQueryClicked(String query) {
                // setQuery with submit true puts the saved text in the box. Local results show at
                // once, and removeCallbacksAndMessages drops any delayed search still queued,
                // including one the text change may have posted. onlineSearch then runs
                // immediately.
                searchView.setQuery(query, true);
                //set offline search data
                List<SearchData> searchList = offlineSearch(query);
                recentSearchRecycler.setVisibility(View.GONE);
                searchRecyclerView.setVisibility(View.VISIBLE);
                emptyResults.setVisibility(View.GONE);
                searchProgressBar.setVisibility(View.VISIBLE);
                handler.removeCallbacksAndMessages(null);
                // Reuses the existing adapter when there is one, otherwise creates it, because
                // onlineSearch updates searchAdapter directly.
                if (searchAdapter != null) {
                    searchAdapter.notifyDataChanged(searchList);
                } else {
                    searchAdapter = new SearchRecyclerAdapter(AudioSearchActivity.this, searchList);
                    searchRecyclerView.setAdapter(searchAdapter);
                }
                onlineSearch(query);
            }

            @Override
            public void onQueryDelete(String query) {
                // The query is deleted in Realm first and the list read back from it, so the row
                // matches storage. The row hides when the last query is deleted.
                RealmDelete.deleteRecentQuery(realm, query);
                recentSearchData = RealmRead.getRecentSearchQuery(realm);
                recentSearchAdapter.notifyChanges(recentSearchData);
                if (recentSearchData.isEmpty()) {
                    recentSearchRecycler.setVisibility(View.GONE);
                }
            }
        });
        recentSearchRecycler.setAdapter(recentSearchAdapter);
    }


    @Override
    public void onDestroy() {
        // Detaches from the manager before closing Realm. A failure while detaching is only
        // printed, so Realm is still closed.
        try {
            if (streamingManager != null) {
                streamingManager.unSubscribeCallBack();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        realm.close();
        super.onDestroy();

    }


    @Override
    public void onPlayError(String error) {
        // The error text from the manager is not shown; a fixed toast is used instead.
        Toast.makeText(this, "Error playing url", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onQueueItemClick(List<Item> itemList, int position) {
        // Turns panel dragging back on, builds MediaMetaData for the tapped item and checks it
        // against downloads. A local copy plays at once; with a connection the URL is fetched;
        // offline, only a snackbar with an empty message appears. In the first two cases
        // updateListAndPlayer gets currentSession true, so the Realm queue and the panel state
        // stay as they are.
        slidingUpPanelLayout.setTouchEnabled(true);
        metaDataList = new ArrayList<>();
        MediaMetaData metaData = new MediaMetaData();
        metaData.setMediaId(itemList.get(position).getSlug());
        metaData.setMediaTitle(itemList.get(position).getTitle());
        metaData.setMediaArtist(itemList.get(position).getArtist());
        metaData.setMediaDuration(itemList.get(position).getDuration());
        metaData.setMediaArt(itemList.get(position).getLogo());
        metaData.setCrbtNum(itemList.get(position).getCrbtReceipent());
        metaData.setCrbtMsg(itemList.get(position).getCrbtMessage());
        List<DownloadRealmData> downloadDataList = realm.where(DownloadRealmData.class).findAll();
        int download = 0;
        for (int down = 0; down < downloadDataList.size(); down++) {
            if (itemList.get(position).getSlug().equalsIgnoreCase(downloadDataList.get(down).getItem().getSlug())) {
                metaData.setLocal(true);
                metaData.setMediaUrl(downloadDataList.get(down).getItem().getReleasedDate());
                download = 1;
                break;
            }
        }
        if (download != 0) {
            streamingManager.onPlay(metaData);
            updateListAndPlayer(metaData, itemList, position, metaDataList, true);
        } else if (NetworkUtil.isConnected(this)) {
            getPlayableUrl(itemList.get(position).getSlug(), metaData);
            updateListAndPlayer(metaData, itemList, position, metaDataList, true);
        } else {
            Utils.getSnackbar(this, findViewById(android.R.id.content), "").show();
        }
    }


    @Override
    public void onQueueClosed() {
        slidingUpPanelLayout.setTouchEnabled(true);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        Timber.d("onQueryTextSubmit: ");
        // Returns false so SearchView does its default submit handling. Searches already run on
        // text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(final String newText) {
        Timber.d("onQueryTextChange: ");
        // Any non-empty text shows local matches at once in a fresh adapter and schedules the
        // server search 500 ms later, cancelling the pending one. Example: typing "a" then "b" 200
        // ms apart drops the search for "a" and runs only "ab", 500 ms after the second key. The
        // tabs are hidden after offlineSearch may have shown them, and return with server results.
        if (newText.length() >= 1) {
            List<SearchData> searchList = offlineSearch(newText);
            typeRecyclerView.setVisibility(View.GONE);
            recentSearchRecycler.setVisibility(View.GONE);
            searchRecyclerView.setVisibility(View.VISIBLE);
            emptyResults.setVisibility(View.GONE);
            searchProgressBar.setVisibility(View.VISIBLE);
            handler.removeCallbacksAndMessages(null);
            searchAdapter = new SearchRecyclerAdapter(AudioSearchActivity.this, searchList);
            searchRecyclerView.setAdapter(searchAdapter);
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onlineSearch(newText);
                    }
                }, 500);
            }
        } else {
            // Empty text keeps the current results and only refreshes the adapter.
            if (searchAdapter != null)
                searchAdapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public void onSearchTypeClicked(String type, int position) {
        List<SearchData> searchData = new ArrayList<>();

        if (!type.equalsIgnoreCase("all")) {
            for (int i = 0; i < searchResult.size(); i++) {
                if (searchResult.get(i).getName().contains(type)) {
                    searchData.add(searchResult.get(i));
                    break;
                }
            }
        } else
            searchData = searchResult;
        searchAdapter.notifyDataChanged(searchData);
        searchTypeAdapter.onDataSetChanged(typeList, position);
    }

    @Override
    public void onStart() {
        // Subscribes to the manager's callbacks on every start. Unsubscribing happens only in
        // onDestroy.
        super.onStart();
        try {
            if (streamingManager != null) {
                streamingManager.subscribesCallBack(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void successfullyPlayed(MediaMetaData parent) {
        // Each successfully played song is saved locally in two places and reported to the server.
        addToRecentlyPlayed(parent);
    }

    /**
     * Saves the song as a PreviouslyPlayedSongs entry and as a RecentlyPlayed home-screen entry,
     * both keyed by media id and stamped with the current time. It then sends a "recent_played"
     * record through RecentNFavoriteViewModel with this screen's authorization.
     */
    private void addToRecentlyPlayed(MediaMetaData parent) {
        //add to recently played Songs
        Item item = new Item();
        item.setSlug(parent.getMediaId());
        item.setTitle(parent.getMediaTitle());
        item.setLogo(parent.getMediaArt());
        item.setArtist(parent.getMediaArtist());
        item.setDuration(parent.getMediaDuration());
        item.setLocal(parent.isLocal());
        item.setCrbtReceipent(parent.getCrbtNum());
        item.setCrbtMessage(parent.getCrbtMsg());
        item.setType("track");
        PreviouslyPlayedSongs previouslyPlayedSongs = new PreviouslyPlayedSongs();
        previouslyPlayedSongs.setDate(System.currentTimeMillis());
        previouslyPlayedSongs.setSlug(parent.getMediaId());
        previouslyPlayedSongs.setItem(item);
        RealmCreateOrUpdate.addRecentlyPlayedSong(previouslyPlayedSongs, realm);

        //add to recently played for home screen
        HomeItem homeItem = new HomeItem();
        homeItem.setSlug(parent.getMediaId());
        homeItem.setTitle(parent.getMediaTitle());
        homeItem.setLogo(parent.getMediaArt());
        homeItem.setArtist(parent.getMediaArtist());
        homeItem.setType("track");
        homeItem.setPlaylist(false);
        homeItem.setCount(0);
        RecentlyPlayed recentlyPlayed = new RecentlyPlayed();
        recentlyPlayed.setId(parent.getMediaId());
        recentlyPlayed.setDate(System.currentTimeMillis());
        recentlyPlayed.setHomeItem(homeItem);
        RealmCreateOrUpdate.addRecentlyPlayedForHome(recentlyPlayed, realm);
        ViewModelProviders.of(AudioSearchActivity.this).get(RecentNFavoriteViewModel.class).senRecentDataToServer(AUTHORIZATION, parent.getMediaId(), "track", parent.getMediaTitle(), "recent_played");
    }


    /**
     * Builds one MediaMetaData per item, then puts metaData at position so the chosen entry keeps
     * its URL and local flag. The list passed in must start empty, because entries are appended
     * before set(position). Example: items [a, b, c] and position 1 give [a', metaData, c']. With
     * currentSession false, the Realm queue is replaced and the panel collapsed.
     */
    public void updateListAndPlayer(MediaMetaData metaData, List<Item> playbackResponse, int position, List<MediaMetaData> metaDataList, boolean currentSession) {
        loadSongDetails(metaData);
        if (!currentSession) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realm.delete(QueueRealmData.class);
                }
            });
        }
        for (int x = 0; x < playbackResponse.size(); x++) {
            if (!currentSession) {
                int finalX = x;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        QueueRealmData queueRealmData = new QueueRealmData();
                        queueRealmData.setId(playbackResponse.get(finalX).getSlug());
                        queueRealmData.setDate(System.currentTimeMillis());
                        queueRealmData.setItem(playbackResponse.get(finalX));
                        realm.insertOrUpdate(queueRealmData);
                    }
                });
            }

            MediaMetaData metaData1 = new MediaMetaData();
            metaData1.setMediaId(playbackResponse.get(x).getSlug());
            metaData1.setMediaTitle(playbackResponse.get(x).getTitle());
            metaData1.setMediaArtist(playbackResponse.get(x).getArtist());
            metaData1.setMediaDuration(playbackResponse.get(x).getDuration());
            metaData1.setMediaArt(playbackResponse.get(x).getLogo());
            metaData1.setCrbtMsg(playbackResponse.get(x).getCrbtMessage());
            metaData1.setCrbtNum(playbackResponse.get(x).getCrbtReceipent());
            metaDataList.add(metaData1);
        }
        metaDataList.set(position, metaData);
        if (!currentSession)
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        // Gives the manager the notification flag, the notification intent, multi-track mode and
        // the new list.
        streamingManager.setShowPlayerNotification(true);
        streamingManager.setPendingIntentAct(getNotificationPendingIntent());
        streamingManager.setPlayMultiple(true);
        streamingManager.setMediaList(metaDataList);
    }

    private PendingIntent getNotificationPendingIntent() {
        // The notification opens MainSectionActivity with "audio" and position 1 as extras.
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its extras
        // each time.
        Intent intent = new Intent(AudioSearchActivity.this, MainSectionActivity.class);
        intent.putExtra("fragment", "audio");
        intent.putExtra("position", 1);
        return PendingIntent.getActivity(AudioSearchActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    }


    private void onlineSearch(String query) {
        // Removes this activity's old observers first, so only the observer for the latest query
        // handles results. The query captured here is the text saved as a recent search.
        if (audioViewModel.sendSearchDataToObserver() != null) {
            audioViewModel.sendSearchDataToObserver().removeObservers(this);
        }
        audioViewModel.getSearchData(AUTHORIZATION, query);
        audioViewModel.sendSearchDataToObserver().observe(this, new androidx.lifecycle.Observer<SearchLiveData>() {
            @Override
            public void onChanged(@Nullable final SearchLiveData searchLiveData) {
                searchProgressBar.setVisibility(View.GONE);
                recentSearchRecycler.setVisibility(View.GONE);
                if (searchLiveData != null) {
                    // On success the trimmed query is saved as a recent search. Sections with zero
                    // total items are dropped, and tab names come from sections with non-empty
                    // item lists. isEmpty counts server items only, decided before local items are
                    // merged.
                    if (searchLiveData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        // searchResult points to the server list itself, so the removals and
                        // merges below also apply to tab filtering.
                        searchResult = searchLiveData.getSearchData();
                        //add to realm
                        RecentSearchData recentQuery = new RecentSearchData();
                        recentQuery.setDate(System.currentTimeMillis());
                        recentQuery.setQuery(query.trim());
                        RealmCreateOrUpdate.addRecentSearchQuery(recentQuery, realm);
                        recentSearchData = RealmRead.getRecentSearchQuery(realm);
                        recentSearchAdapter.notifyChanges(recentSearchData);
                        List<SearchData> searchNUll = new ArrayList<>();
                        boolean isEmpty = true;
                        typeList = new ArrayList<>();
                        for (int x = 0; x < searchLiveData.getSearchData().size(); x++) {

                            if (searchLiveData.getSearchData().get(x).getItemList().size() > 0) {
                                typeList.add(searchLiveData.getSearchData().get(x).getName());
                                isEmpty = false;
                            }
                            if (searchLiveData.getSearchData().get(x).getTotalItems() == 0)
                                searchNUll.add(searchLiveData.getSearchData().get(x));
                        }
                        // removeAll removes exactly the section objects collected above.
                        searchLiveData.getSearchData().removeAll(searchNUll);
                        // Local matches from the preceding offlineSearch go to the front of the
                        // server section of the same type. Tracks are inserted last to first,
                        // keeping local order. Albums, playlists and artists are inserted first to
                        // last, each at index 0, so local [A, B] ends up as [B, A, ...server
                        // items].
                        for (int i = 0; i < searchLiveData.getSearchData().size(); i++) {
                            if (searchLiveData.getSearchData().get(i).getType().contains("track")) {
                                for (int x = trackData.getItemList().size() - 1; x >= 0; x--) {
                                    searchLiveData.getSearchData().get(i).getItemList().add(0, trackData.getItemList().get(x));
                                }
                            }
                            if (searchLiveData.getSearchData().get(i).getType().contains("album")) {
                                for (int x = 0; x < albumData.getItemList().size(); x++) {
                                    searchLiveData.getSearchData().get(i).getItemList().add(0, albumData.getItemList().get(x));
                                }
                            }
                            if(searchLiveData.getSearchData().get(i).getType().contains("playlist")){
                                for (int x=0;x<playlistData.getItemList().size();x++){
                                    searchLiveData.getSearchData().get(i).getItemList().add(0,playlistData.getItemList().get(x));
                                }
                            }
                            if(searchLiveData.getSearchData().get(i).getType().contains("artist")){
                                for (int x=0;x<artistData.getItemList().size();x++){
                                    searchLiveData.getSearchData().get(i).getItemList().add(0,artistData.getItemList().get(x));
                                }
                            }
                        }
                        // if search has no data to show then the empty view is shown
                        if (!isEmpty) {
                            emptyResults.setVisibility(View.GONE);
                            searchRecyclerView.setVisibility(View.VISIBLE);
                            searchAdapter.notifyDataChanged(searchLiveData.getSearchData());
                            typeRecyclerView.setVisibility(View.VISIBLE);
                            typeList.add(0, "All");
                            searchTypeAdapter = new HomeSearchTypeAdapter(AudioSearchActivity.this, typeList, 0, AudioSearchActivity.this::onSearchTypeClicked);
                            typeRecyclerView.setAdapter(searchTypeAdapter);
                        } else
                            emptyResults.setVisibility(View.VISIBLE);
                    } else {
                        // A failure code shows the server message in a snackbar, with 500 replaced
                        // by the fixed internal-server text. A null result gets a generic message.
                        String message = searchLiveData.getMessage();
                        if (searchLiveData.getResponseCode() == 500) {
                            message = LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION;
                        }
                        Utils.getSnackbar(AudioSearchActivity.this, findViewById(android.R.id.content), message).show();
                    }
                } else {
                    Utils.getSnackbar(AudioSearchActivity.this, findViewById(android.R.id.content), "Something went wrong. Try again later!").show();
                }
            }
        });
    }

    /**
     * Flattens the items of every stored AudioData record and keeps those whose title contains the
     * query, ignoring case. Example: "Love" matches "Lovely Day". Each match goes to the first of
     * tracks, albums, playlists, artists whose keyword its type contains; items of other types are
     * dropped. An item stored under two records appears twice.
     */
    private List<SearchData> offlineSearch(String query) {
        List<AudioData> list = realm.where(AudioData.class).findAll();
        List<Item> total = new ArrayList<>();
        for (int x = 0; x < list.size(); x++) {
            total.addAll(list.get(x).getItems());
        }
        List<SearchData> searchData = new ArrayList<>();
        // The four section fields are replaced on every call, so onlineSearch merges whatever the
        // most recent call found.
        trackData = new SearchData();
        trackData.setType("tracks");
        trackData.setName("Tracks");
        trackData.setTotalPage(1);
        artistData = new SearchData();
        artistData.setType("artists");
        artistData.setName("Artists");
        artistData.setTotalPage(1);
        playlistData = new SearchData();
        playlistData.setType("playlists");
        playlistData.setName("Playlists");
        playlistData.setTotalPage(1);
        albumData = new SearchData();
        albumData.setType("albums");
        albumData.setName("Albums");
        albumData.setTotalPage(1);
        List<Item> playlistList = new ArrayList<>();
        List<Item> trackList = new ArrayList<>();
        List<Item> artistList = new ArrayList<>();
        List<Item> albumList = new ArrayList<>();
        for (int x = 0; x < total.size(); x++) {
            Item i = total.get(x);
            if (i.getTitle().toLowerCase().contains(query.toLowerCase())) {
                if (i.getType().contains("track")) {
                    trackList.add(i);
                } else if (i.getType().contains("album")) {
                    albumList.add(i);
                } else if (i.getType().contains("playlist")) {
                    playlistList.add(i);
                } else if (i.getType().contains("artist")) {
                    artistList.add(i);
                }
            }
        }
        trackData.setItemList(trackList);
        albumData.setItemList(albumList);
        playlistData.setItemList(playlistList);
        artistData.setItemList(artistList);
        // Only non-empty sections are returned, in the fixed order tracks, albums, playlists,
        // artists. An empty list means no local match.
        if (!trackData.getItemList().isEmpty()) {
            searchData.add(trackData);
        }

        if (!albumData.getItemList().isEmpty()) {
            searchData.add(albumData);
        }
        if (!playlistData.getItemList().isEmpty()) {
            searchData.add(playlistData);
        }

        if (!artistData.getItemList().isEmpty()) {
            searchData.add(artistData);
        }

        // Shows the tabs when there is a local match, though only onlineSearch builds their
        // adapter. Setting searchResult lets tab taps filter local data until the server answers.
        if (!searchData.isEmpty())
            typeRecyclerView.setVisibility(View.VISIBLE);
        this.searchResult = searchData;
        return searchData;
    }
}
