/*
 * Shows a two-column grid of audio search results handed in through the intent and fetches further
 * pages when the user scrolls to the end. A toolbar SearchView filters the items already loaded
 * and routes a tapped result by its type to the artist, composer, album/playlist or single-track
 * screens. A sliding panel holds a mini and a full player that mirror the AudioStreamingManager
 * through the CurrentSessionCallback methods. showMediaInfo saves the current song to
 * SharedPreferences, and checkAlreadyPlaying reads it back in onResume to restore the panel while
 * the streaming service runs. The play queue is mirrored in Realm as QueueRealmData rows and as a
 * MediaMetaData list passed to the manager.
 */
package com.caltelix.movienmasti.audio.search;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.adapter.audio.AudioSearchViewAllAdapter;
import com.caltelix.movienmasti.adapter.search.SearchAdapter;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.audio.AudioApiInterface;
import com.caltelix.movienmasti.audio.SlideUpMenu;
import com.caltelix.movienmasti.audio.artist.ArtistDetailActivity;
import com.caltelix.movienmasti.audio.composer.ComposerDetailActivity;
import com.caltelix.movienmasti.audio.entity.CurrentSongList;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.entity.queuedata.QueueRealmData;
import com.caltelix.movienmasti.audio.entity.searchdata.SearchData;
import com.caltelix.movienmasti.audio.entity.searchdata.SearchPaginationData;
import com.caltelix.movienmasti.audio.entity.singletrack.SingleTrackData;
import com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity.AudioPlayerActivity;
import com.caltelix.movienmasti.audio.queue.QueueListSlideUp;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.audio.streaming.AudioPlaybackListener;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingService;
import com.caltelix.movienmasti.audio.streaming.CurrentSessionCallback;
import com.caltelix.movienmasti.audio.viewall.ViewAllPaginationViewModel;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.log.CRBTLogData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.RecyclerItemClickListener;
import com.caltelix.movienmasti.utils.Utils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The activity registers itself as the listener for its own views, the playback session, grid item
 * taps, queue taps and search text, so all of these callbacks arrive on this one instance.
 */
public class AudioSearchViewAllActivity extends AppCompatActivity implements View.OnClickListener, CurrentSessionCallback,
        AudioSearchViewAllAdapter.OnClickListener,QueueListSlideUp.OnQueueItemClickListener,SearchView.OnQueryTextListener {

    /**
     * Log tag built from the class's simple name.
     */
    final String TAG = AudioSearchViewAllActivity.class.getSimpleName();
    /**
     * Set only for users who are not guests, so guest requests pass null as the authorization
     * header value.
     */
    String AUTHORIZATION;
    @BindView(com.dordevex.R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    /**
     * Two-column grid of the items in audioData; later pages are appended to the same list.
     */
    @BindView(R.id.list_view)
    RecyclerView viewAllListView;
    Realm realm;
    private UserData user;
    @BindView(R.id.popup_menu)
    View popupMenu;
    @BindView(R.id.dim)
    View dim;
    /**
     * Bottom sheet that holds a track's option menu, built over popupMenu and shown together with
     * the dim view.
     */
    SlideUp slideUpMenu;
    @BindView(R.id.sliding_up_panel)
    SlidingUpPanelLayout slidingUpPanelLayout;
    RelativeLayout wholePlayerlayout;
    // full player layout
    TextView fullPlayerTitle, fullPlayerOwner;
    public ImageButton miniPlayButton;
    public ImageButton fullPlayBtn;
    ImageButton fullPauseButton;
    ImageButton miniPauseButton;
    // music seek bar initializations
    SeekBar seekBar, fullSeekBar;
    TextView audioMaxLength, audioProgress;
    // mini player layout
    RelativeLayout playerLayout;
    TextView audioTitle, audioOwner;

    ImageView playerAudioImage;
    ImageView fullAudioImage;
    // All the buttons initializations
    ImageButton previousButton, miniNextButton, miniPreviousButton, nextButton;
    SharedPreferences sharedPreferences;
    /**
     * Length of the current track in milliseconds, as read from the player; setUpSeekBar formats
     * it and showMediaInfo uses it as the seek-bar maximum. A value of 1 is handled as "length not
     * known yet".
     */
    int songDuration;
    int seekPosition;
    int songId;
    int songPosition;
    String songImage;
    String songType;
    String trackTitle;
    String artistName;
    /**
     * Track the player controls act on; showMediaInfo sets it, and the play/pause, more-menu and
     * CRBT handlers read it.
     */
    private MediaMetaData currentSong;
    /**
     * Shared streaming manager; onCreate and onResume take the existing singleton when one exists.
     */
    private AudioStreamingManager streamingManager;

    ProgressBar playerProgressBar;
    ProgressBar fullPlayerProgressBar;

    ImageButton repeatButton;
    ImageButton shuffleButton;

    ImageView moreButton;
    ImageView queueButton;

    LinearLayout crbtButton;
    RelativeLayout miniPlayButtonLayout;
    RelativeLayout fullPlayButtonLayout;

    LinearLayout fullPlayerLayout;
    ImageView offlineIconMini, offlineIconFull;

    // close player and full player image view
    ImageView closeFullPlayer;
    ImageView closeMiniPlayer;
    ImageView backgroundImage;

    /**
     * Heading from the intent, shown in the title and passed on to the single-track player and the
     * notification intent.
     */
    String category;
    private Snackbar snackbar;
    private MainApplication mainApplication;

    @BindView(R.id.search_dim)
    View searchDim;

    private View queueDim;
    private View queuePopUpDim;
    private View queueListLayout;
    private View queuePopUpMenu;
    /**
     * Bottom sheet with the play queue; while it is open, touch on the sliding panel is turned
     * off.
     */
    private SlideUp queueSlideUp;
    /**
     * Option menu for a queue entry, stacked above the queue list with its own dim view.
     */
    private SlideUp queuePopUpSlider;

    @BindView(R.id.title_name)
    TextView nameTextView;
    @BindView(R.id.list_progress)
    ProgressBar progressBar;
    @BindView(R.id.search_overlay_relative)
    RelativeLayout searchOverlayRelative;
    @BindView(R.id.search_list)
    RecyclerView searchListView;
    @BindView(R.id.txt_nochannel)
    TextView noChannelFoundSearchTextView;
    @BindView(R.id.search_progress)
    FrameLayout searchProgressBar;

    SearchView searchView;
    MenuItem searchViewItem;

    private SearchAdapter searchAdapter;
    private RecyclerItemClickListener searchItemTouchListener;
    private AudioSearchViewAllAdapter recyclerAdapter;
    /**
     * Result set for this screen; it starts with the first page from the intent, and
     * observeResponse appends each later page and updates its paging fields.
     */
    SearchData audioData;
    /**
     * Matches from the latest local search after duplicates are removed; the search list's tap
     * positions index into it.
     */
    List<Item> searchResultList = new ArrayList<>();
    /**
     * Raw title matches collected before duplicates are removed.
     */
    List<Item> searchResultTempList = new ArrayList<>();
    /**
     * Titles shown by SearchAdapter, filled in the same loop as searchResultList so index i refers
     * to the same item in both.
     */
    ArrayList<String> searchSongNameList = new ArrayList<>();

    int currentPage;
    int previousPage = 0;
    int nextPage;
    ViewAllPaginationViewModel viewAllPaginationViewModel;

    /**
     * Shuffle and repeat are kept mutually exclusive: switching one on switches the other off
     * before both are sent to the manager.
     */
    boolean isShuffle = false;
    boolean isRepeat = false;

    /**
     * Binds views, reads the first page and heading from the intent, loads the user from Realm,
     * sets up the grid with scroll paging, wires all player controls and panel listeners, and sets
     * up the search overlay; player state is restored later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.e(TAG,"onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_view_all_activity);
        ButterKnife.bind(this);
        try {
            // Exceptions while reading the extras are caught and printed, so a missing bundle does
            // not stop the setup here.
            category = getIntent().getExtras().getString("category");
            audioData = getIntent().getExtras().getParcelable("view_all_data");
            // The page counter restarts at 1 for the page carried in the intent; observeResponse
            // adds one for each page it appends.
            audioData.setCurrentPage(1);
            nameTextView.setText(category);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setSupportActionBar(mToolbar);
        // This Realm instance is held by the activity and used by every Realm read and write
        // below.
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);

        // Guests keep AUTHORIZATION null; every other user type sends the stored token with the
        // Bearer scheme.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            AUTHORIZATION = "Bearer " + user.getToken();
        }
        mainApplication = (MainApplication) getApplicationContext();
        // One snackbar built here is reused for the "no connection" cases in the click handlers.
        snackbar = Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);
        // replace the snackbar content with a custom layout
        View custom = LayoutInflater.from(this).inflate(R.layout.snackbar_custom_layout, null);
        // The default snackbar children are removed and replaced by the custom layout, and the
        // padding is zeroed so the custom view fills the bar.
        snackbar.getView().setPadding(0, 0, 0, 0);
        ((ViewGroup) snackbar.getView()).removeAllViews();
        ((ViewGroup) snackbar.getView()).addView(custom);

        ImageView closeSnackbar = custom.findViewById(R.id.snackbar_action);
        closeSnackbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        // Copy of the first page's items made when the activity is created.
        songsList = new ArrayList<>(audioData.getItemList());

        // Starts hidden at the bottom; showPopupMenu hands it to SlideUpMenu to open.
        slideUpMenu = new SlideUpBuilder(popupMenu)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        // recycler view initializations
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Each of the two columns holds one item per row slot.
        viewAllListView.setLayoutManager(gridLayoutManager);
        viewAllListView.setHasFixedSize(true);
        // The adapter holds audioData itself; new pages are appended to that object and passed in
        // again through sendNotifyData.
        recyclerAdapter = new AudioSearchViewAllAdapter(this, audioData, this);
        viewAllListView.setAdapter(recyclerAdapter);

        viewAllListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // With 20 items loaded, 6 visible children and the first visible at position 14, 6
                // + 14 = 20 reaches the total of 20, so the next page is requested.
                int visibleItemCount = gridLayoutManager.getChildCount();
                int totalItemCount = gridLayoutManager.getItemCount();
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();

                // Paging runs only while there is more than one page and the server gave a
                // next-page URL; a null or empty URL on the last page stops further requests.
                if (audioData.getTotalPage() > 1 && (audioData.getNextPageUrl() != null && !audioData.getNextPageUrl().isEmpty())) {
                    // When offline, a snackbar is shown on each scroll callback that reaches this
                    // check.
                    if (!NetworkUtil.isConnected(AudioSearchViewAllActivity.this)) {
                        Utils.getSnackbar(AudioSearchViewAllActivity.this, findViewById(android.R.id.content), "").show();
                    } else {
                        // isLoading blocks a second request while the first is in flight, and the
                        // non-negative first position rules out RecyclerView.NO_POSITION (-1) when
                        // nothing is laid out.
                        if (!isLoading && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                            progressBar.setVisibility(View.VISIBLE);
                            // ViewModelProviders returns the same ViewModel for this activity on
                            // each scroll, so every request goes through one instance.
                            viewAllPaginationViewModel = ViewModelProviders.of(AudioSearchViewAllActivity.this).get(ViewAllPaginationViewModel.class);
                            viewAllPaginationViewModel.getSearchPagination(AUTHORIZATION, audioData.getNextPageUrl());
                            // observeResponse sets isLoading before any further scroll event can
                            // pass the check above.
                            observeResponse();
                        }
                    }
                }
            }
        });

        sharedPreferences = this.getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Reuses the running manager's singleton so playback state is shared with other screens;
        // otherwise one is created for this context.
        if (AudioStreamingManager.instance != null) {
            streamingManager = AudioStreamingManager.instance;
        } else {
            streamingManager = AudioStreamingManager.getInstance(this);
        }
        slidingUpPanelLayout = findViewById(R.id.sliding_up_panel);
        wholePlayerlayout = findViewById(R.id.whole_player_layout);
        // Both the mini bar and the full player are children of wholePlayerlayout, so every
        // control is looked up inside it.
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

        // The dim layers take clicks so taps behind an open queue are consumed and go to the
        // dismiss listeners below.
        queueDim.setClickable(true);
        queuePopUpDim.setClickable(true);

        queueSlideUp = new SlideUpBuilder(queueListLayout)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        queuePopUpSlider = new SlideUpBuilder(queuePopUpMenu)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        // Closing the queue by tapping its dim also turns panel dragging back on, since opening
        // the queue turned it off.
        queueDim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queueSlideUp.hide();
                queueDim.setVisibility(View.GONE);
                slidingUpPanelLayout.setTouchEnabled(true);
            }
        });

        queuePopUpDim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queuePopUpSlider.hide();
                queuePopUpDim.setVisibility(View.GONE);
            }
        });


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

        // Builds an Item from the current song so the same option menu used for list items can be
        // opened from the full player; the type is fixed to "track".
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // A TextView only runs a marquee while selected, so this lets a long title scroll if the
        // layout sets marquee ellipsizing.
        fullPlayerTitle.setSelected(true);

        closeFullPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        // Closing the mini player hides the whole panel and asks the manager to clean up the
        // player.
        closeMiniPlayer.setOnClickListener(v -> {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            streamingManager.cleanupPlayer(this, true, true);
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Switches between the mini bar and the full player as the panel moves.
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Timber.e(TAG,"onPanelSlide: ");

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Timber.e(TAG,"onPanelStateChanged: pre "+previousState);
                Timber.e(TAG,"onPanelStateChanged: new "+newState);

                // When the panel starts dragging up from collapsed, or finishes expanding, the
                // mini bar is hidden and the sliding child's click listener removed, so taps
                // inside the full player do not try to expand it again.
                if (((previousState == SlidingUpPanelLayout.PanelState.COLLAPSED && newState == SlidingUpPanelLayout.PanelState.DRAGGING))
                        || (previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.EXPANDED)) {
                    playerLayout.setVisibility(View.GONE);
                    slidingUpPanelLayout.getChildAt(1).setOnClickListener(null);

                }
                // When the panel leaves expanded, or a drag ends anywhere other than expanded, the
                // mini bar comes back and tapping the sliding child expands the panel again.
                if ((previousState == SlidingUpPanelLayout.PanelState.EXPANDED && newState != SlidingUpPanelLayout.PanelState.EXPANDED)
                        || previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState != SlidingUpPanelLayout.PanelState.EXPANDED) {
                    playerLayout.setVisibility(View.VISIBLE);
                    slidingUpPanelLayout.getChildAt(1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                        }
                    });
                }

            }
        });

        // Tapping the dark overlay closes the search: it collapses the action view if it is open,
        // hides the result list, spinner and empty text, and clears the titles.
        searchOverlayRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e("MovieFragment " + "onClick: " + "searchOverlayRelative");
                searchView.clearFocus();
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                    searchView.onActionViewCollapsed();
                    MenuItemCompat.collapseActionView(searchViewItem);
                }
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                noChannelFoundSearchTextView.setVisibility(View.GONE);
                searchProgressBar.setVisibility(View.GONE);
                searchSongNameList.clear();
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
                dim.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Inflates the search action, styles its text field and ties the overlay and result list to
     * the search view's attach and detach events.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu_item, menu);
        searchViewItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setQueryHint("Enter a song, artist or album name");
        // Looks up the SearchView's inner text field so its hint and text colours can be set.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(getResources().getColor(R.color.search_title));
        searchEditText.setTextColor(getResources().getColor(R.color.white));

        // Private TextView field reached by reflection; any failure is swallowed so the menu is
        // still built.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchEditText, 0); // This sets the cursor resource ID to 0
        } catch (Exception e) {
        }
        searchView.setOnQueryTextListener(this);

        // Returning false keeps SearchView's default close behaviour.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.e("onClose: ", "sd");
                return false;
            }
        });


        // The action view is attached when search opens and detached when it closes, so these two
        // callbacks serve as the open and close signals.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View arg0) {
                // search was opened
                Timber.d("onViewAttachedToWindow: ");
                // The overlay shows at once, while the list stays hidden until text is typed.
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.VISIBLE);

            }

            @Override
            public void onViewDetachedFromWindow(View arg0) {
                // search was closed
                Timber.d("onViewDetachedFromWindow: ");
                // On close every search view goes away and the stale titles are cleared, so the
                // next search starts empty.
                searchView.clearFocus();
                searchProgressBar.setVisibility(View.GONE);
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                noChannelFoundSearchTextView.setVisibility(View.GONE);
                searchSongNameList.clear();
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
                // Hides the keyboard that was opened for the search field.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Registers for the paged search result; on success the new items are appended to audioData
     * and its paging fields and page counter updated, and on failure a snackbar shows the message.
     */
    private void observeResponse() {
        // Set before the request's answer arrives so the scroll listener cannot request the same
        // page twice.
        isLoading = true;
        viewAllPaginationViewModel.sendSearchPaginationDataToObserver().observe(this, new androidx.lifecycle.Observer<SearchPaginationData>() {
            @Override
            public void onChanged(SearchPaginationData searchPaginationData) {
                progressBar.setVisibility(View.GONE);
                // Cleared on every delivered result, success or failure, so a failed page can be
                // requested again on the next scroll.
                isLoading = false;
                if (searchPaginationData != null) {
                    if (searchPaginationData.getResponseCode() == LinkConfig.CODE_SUCCESS) {

                        songsListNew = new ArrayList<>();
                        songsListNew.addAll(searchPaginationData.getSearchData().getItemList());

                        // New items are appended after the existing ones, so the positions of
                        // items already shown stay the same.
                        audioData.getItemList().addAll(songsListNew);
                        audioData.setType(searchPaginationData.getSearchData().getType());
                        // The new next-page URL decides whether the scroll listener keeps paging;
                        // once it is null or empty, loading stops.
                        audioData.setNextPageUrl(searchPaginationData.getSearchData().getNextPageUrl());
                        audioData.setPerPageItems(searchPaginationData.getSearchData().getPerPageItems());
                        audioData.setPrevPageUrl(searchPaginationData.getSearchData().getPrevPageUrl());
                        audioData.setTotalItems(searchPaginationData.getSearchData().getTotalItems());
                        audioData.setTotalPage(searchPaginationData.getSearchData().getTotalPage());
                        // After the first extra page the counter goes from 1 to 2, and so on for
                        // each page appended.
                        audioData.setCurrentPage(audioData.getCurrentPage() + 1);
                        recyclerAdapter.sendNotifyData(audioData);

                    } else {
                        previousPage--;
                        // The server's message is the default; the no-content code and HTTP 500
                        // replace it with fixed texts.
                        String errorMsg = searchPaginationData.getMessage();
                        if (searchPaginationData.getResponseCode() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            errorMsg = LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED;
                        }
                        if(searchPaginationData.getResponseCode() == 500) {
                            errorMsg = "Error: Internal server error";
                        }
                        Snackbar.make(findViewById(android.R.id.content), errorMsg, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    private boolean isLoading = false;


    /**
     * Restores the player panel after the activity comes back: while AudioStreamingService runs,
     * it rebuilds the song from SharedPreferences, shows the panel collapsed, matches the buttons
     * to the last playback state and sets both seek bars; otherwise it hides the panel.
     */
    private void checkAlreadyPlaying() {

        if (isMyServiceRunning(AudioStreamingService.class)) {

            // These keys are the ones showMediaInfo writes; if a key is absent the value is an
            // empty string, or false for the downloaded flag.
            String mediaId = sharedPreferences.getString("mediaId", "");
            String mediaTitle = sharedPreferences.getString("mediaTitle", "");
            String mediaArtist = sharedPreferences.getString("mediaArtist", "");
            String mediaUrl = sharedPreferences.getString("mediaUrl", "");
            String mediaImage = sharedPreferences.getString("mediaImage", "");
            String mediaDuration = sharedPreferences.getString("mediaDuration", "");
            boolean downloaded = sharedPreferences.getBoolean("downloaded", false);
            String crbtNumber = sharedPreferences.getString("crbtNum", "");
            String crbtMSg = sharedPreferences.getString("crbtMsg", "");

            MediaMetaData mediaMetaData = new MediaMetaData();
            mediaMetaData.setMediaId(mediaId);
            mediaMetaData.setMediaUrl(mediaUrl);
            mediaMetaData.setMediaArt(mediaImage);
            mediaMetaData.setMediaTitle(mediaTitle);
            mediaMetaData.setMediaArtist(mediaArtist);
            mediaMetaData.setMediaDuration(mediaDuration);
            mediaMetaData.setLocal(downloaded);
            mediaMetaData.setCrbtNum(crbtNumber);
            mediaMetaData.setCrbtMsg(crbtMSg);

            // A hidden panel is brought back collapsed; a panel that is already collapsed or
            // expanded keeps its state.
            if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN)) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }

            // Only paused, none, playing and buffering are mapped; any other last state leaves the
            // buttons as they were.
            if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_PAUSED) {
                mediaMetaData.setPlayState(PlaybackStateCompat.STATE_PAUSED);
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);

            } else if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_NONE) {
                mediaMetaData.setPlayState(PlaybackStateCompat.STATE_NONE);
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);

            } else if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_PLAYING) {
                // In the playing case the live song object is also given the state; showMediaInfo
                // below then sets currentSong to the rebuilt metadata.
                currentSong = streamingManager.getCurrentAudio();
                if (currentSong != null) {
                    currentSong.setPlayState(streamingManager.mLastPlaybackState);
                    mediaMetaData.setPlayState(PlaybackStateCompat.STATE_PLAYING);
                    miniPlayButton.setVisibility(View.GONE);
                    fullPlayBtn.setVisibility(View.GONE);
                    miniPauseButton.setVisibility(View.VISIBLE);
                    fullPauseButton.setVisibility(View.VISIBLE);
                    playerProgressBar.setVisibility(View.GONE);
                    fullPlayerProgressBar.setVisibility(View.GONE);

                }
            } else if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_BUFFERING) {
                mediaMetaData.setPlayState(PlaybackStateCompat.STATE_BUFFERING);
                miniPlayButton.setVisibility(View.GONE);
                fullPlayBtn.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.VISIBLE);
                fullPlayerProgressBar.setVisibility(View.VISIBLE);
            }


            Log.d(TAG, "checkAlreadyPlaying: " + (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());
            // The duration is stored before setUpSeekBar runs, because setUpSeekBar formats
            // songDuration for the length label.
            songDuration = (int) AudioPlaybackListener.exoPlayer.getDuration();
            setUpSeekBar(seekBar, (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());
            setUpSeekBar(fullSeekBar, (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());
            // showMediaInfo makes the rebuilt metadata the current song and sets the bar maximums;
            // loadSongDetails fills the titles, offline icons and artwork.
            showMediaInfo(mediaMetaData);
            loadSongDetails(mediaMetaData);

        } else {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }


    /**
     * Stores the new intent so later getIntent calls see it; since onCreate does not run again,
     * the grid is not rebuilt from these extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    Intent serviceIntent;
    List<MediaMetaData> metaDataList;

    /**
     * Builds the intent the playback notification opens: it returns to this activity with the
     * current result set and heading. SINGLE_TOP reuses an instance already on top, which then
     * gets onNewIntent, and FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent
     * with request code 0.
     */
    private PendingIntent getNotificationPendingIntent() {
        Intent openUI = new Intent(this, AudioSearchViewAllActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("view_all_data", audioData);
        bundle.putString("category", category);
        openUI.putExtras(bundle);
        openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(this, 0, openUI, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Fills both players with the song's title and artist, shows the offline icons for downloaded
     * tracks, and loads the artwork into the background, mini and full images.
     */
    private void loadSongDetails(MediaMetaData mediaMetaData) {

        audioTitle.setText(mediaMetaData.getMediaTitle());
        audioOwner.setText(mediaMetaData.getMediaArtist());
        fullPlayerTitle.setText(mediaMetaData.getMediaTitle());
        fullPlayerOwner.setText(mediaMetaData.getMediaArtist());

        if (mediaMetaData.isLocal()) {
            offlineIconMini.setVisibility(View.VISIBLE);
            offlineIconFull.setVisibility(View.VISIBLE);
        } else {
            // The full-player icon keeps its space when hidden, while the mini one collapses.
            offlineIconFull.setVisibility(View.INVISIBLE);
            offlineIconMini.setVisibility(View.GONE);
        }

        // Null or empty artwork skips loading and shows the placeholder directly in all three
        // images.
        if (mediaMetaData.getMediaArt() != null && !mediaMetaData.getMediaArt().equalsIgnoreCase("")) {
            Picasso.get()
                    .load(mediaMetaData.getMediaArt())
                    .placeholder(R.drawable.placeholder_song)
                    .error(R.drawable.placeholder_song)
                    .into(backgroundImage);

            Picasso.get()
                    .load(mediaMetaData.getMediaArt())
                    .placeholder(R.drawable.placeholder_song)
                    .error(R.drawable.placeholder_song)
                    .into(playerAudioImage);

            Picasso.get()
                    .load(mediaMetaData.getMediaArt())
                    .placeholder(R.drawable.placeholder_song)
                    .error(R.drawable.placeholder_song)
                    .into(fullAudioImage);
        } else {
            backgroundImage.setImageResource(R.drawable.placeholder_song);
            playerAudioImage.setImageResource(R.drawable.placeholder_song);
            fullAudioImage.setImageResource(R.drawable.placeholder_song);
        }
    }

    /**
     * Looks for a running service whose class name matches the given class; the first match
     * returns true, and no match returns false.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * A duration of 1 is ignored; any other value is stored first so showMediaInfo can use it as
     * the seek maximum before the song details are redrawn.
     */
    @Override
    public void mediaDuration(int duration, MediaMetaData metaData) {

        if (duration != 1) {
            songDuration = duration;
            showMediaInfo(metaData);
            loadSongDetails(metaData);
        }


    }

    /**
     * Both bars move to the same position, and the progress label is updated as well.
     */
    @Override
    public void currentSeekBarPosition(int progress) {
        setUpSeekBar(seekBar, progress);
        setUpSeekBar(fullSeekBar, progress);
    }

    /**
     * Called by the manager to move to the previous track. Downloads are checked by slug,
     * case-insensitively; a match is played from the local path held in the download item and
     * marked local, and any other track has its stream URL fetched first. Details are redrawn at
     * once, even before a remote URL arrives.
     */
    @Override
    public void playPrevious(int pos, MediaMetaData mediaMetaData) {
        boolean isLocal = false;
        List<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();
        for (int i = 0; i < downloadRealmData.size(); i++) {
            if (mediaMetaData.getMediaId().equalsIgnoreCase(downloadRealmData.get(i).getItem().getSlug())) {
                isLocal = true;
                mediaMetaData.setLocal(true);
                mediaMetaData.setMediaUrl(downloadRealmData.get(i).getItem().getReleasedDate());
                break;
            }
        }
        if (isLocal) {

            streamingManager.onPlay(mediaMetaData);

        } else {
            // play from server
            getPlayableUrl(mediaMetaData.getMediaId(), mediaMetaData);
        }

        loadSongDetails(mediaMetaData);
    }

    @Override
    public void onPlayError(String error) {
        // The error text from the manager is not shown; the user sees a general message.
        Toast.makeText(AudioSearchViewAllActivity.this, "Error playing url", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successfullyPlayed(MediaMetaData mediaMetaData) {

    }

    /**
     * Mirrors a playback state onto both players and into currentSong when one is set; states
     * other than the five listed change nothing.
     */
    @Override
    public void updatePlaybackState(int state) {

        switch (state) {

            case PlaybackStateCompat.STATE_NONE:
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                fullPauseButton.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_NONE);
                }
                break;

            case PlaybackStateCompat.STATE_STOPPED:
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_STOPPED);
                }
                break;

            case PlaybackStateCompat.STATE_PAUSED:
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                fullPauseButton.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_PAUSED);
                }
                break;

            case PlaybackStateCompat.STATE_PLAYING:
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                miniPlayButton.setVisibility(View.GONE);
                fullPlayBtn.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.VISIBLE);
                fullPauseButton.setVisibility(View.VISIBLE);
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_PLAYING);
                }
                break;

            case PlaybackStateCompat.STATE_BUFFERING:
                playerProgressBar.setVisibility(View.VISIBLE);
                fullPlayerProgressBar.setVisibility(View.VISIBLE);
                // During buffering the buttons become INVISIBLE rather than GONE, so they keep
                // their space while the spinners show.
                miniPlayButton.setVisibility(View.INVISIBLE);
                fullPlayBtn.setVisibility(View.INVISIBLE);
                miniPauseButton.setVisibility(View.INVISIBLE);
                fullPauseButton.setVisibility(View.INVISIBLE);
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_BUFFERING);
                }
                break;

        }
    }


    @Override
    public void playCurrent(int pos, MediaMetaData metaData) {

    }

    /**
     * Same as playPrevious but for the next track: a downloaded copy is played directly, otherwise
     * the stream URL is fetched, and the details are redrawn either way.
     */
    @Override
    public void playNext(int pos, MediaMetaData mediaMetaData) {
        boolean isLocal = false;
        List<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();
        for (int i = 0; i < downloadRealmData.size(); i++) {
            if (mediaMetaData.getMediaId().equalsIgnoreCase(downloadRealmData.get(i).getItem().getSlug())) {
                isLocal = true;
                mediaMetaData.setLocal(true);
                mediaMetaData.setMediaUrl(downloadRealmData.get(i).getItem().getReleasedDate());
                break;
            }
        }
        if (isLocal) {

            streamingManager.onPlay(mediaMetaData);

        } else {
            // play from server
            getPlayableUrl(mediaMetaData.getMediaId(), mediaMetaData);
        }

        loadSongDetails(mediaMetaData);
    }

    /**
     * When a track ends the player is rewound to 0, seek updates are scheduled again, and both
     * players show the play button.
     */
    @Override
    public void playSongComplete() {
        streamingManager.onSeekTo(0);
        streamingManager.scheduleSeekBarUpdate();
        miniPlayButton.setVisibility(View.VISIBLE);
        fullPlayBtn.setVisibility(View.VISIBLE);
        miniPauseButton.setVisibility(View.GONE);
        fullPauseButton.setVisibility(View.GONE);
    }

    /**
     * Subscribes this activity to session callbacks each time it starts; any exception is printed
     * and does not stop the start.
     */
    @Override
    public void onStart() {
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
    public void onStop() {
        super.onStop();
    }

    /**
     * Back closes layers from the top down: the option menu first; then, while the panel is
     * expanded, the queue entry menu, the queue list, or else the panel collapses; only when none
     * of these apply does the default back run.
     */
    @Override
    public void onBackPressed() {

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
                // Closing the queue turns panel dragging back on, since opening it turned dragging
                // off.
                slidingUpPanelLayout.setTouchEnabled(true);
            } else {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fetches the track's stream URL on the io scheduler and handles the result on the main
     * thread; on success with a body the URL is set on the metadata and playback starts, and any
     * other outcome shows a toast.
     */
    private void getPlayableUrl(String slug, MediaMetaData metaData) {
        ApiManager.getAudioAdapter().create(AudioApiInterface.class)
                .getTrackData(AUTHORIZATION, slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SingleTrackData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SingleTrackData> trackDataResponse) {
                        Gson gson = new Gson();
                        // A success code with a null body does nothing at all.
                        if (trackDataResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (trackDataResponse.body() != null) {
                                metaData.setMediaUrl(trackDataResponse.body().getTrackDetail().getUrl());
                                streamingManager.onPlay(metaData);
                            }
                        } else if (trackDataResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            Toast.makeText(AudioSearchViewAllActivity.this, LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED, Toast.LENGTH_SHORT).show();
                        } else if(trackDataResponse.code() == 500) {
                            Toast.makeText(AudioSearchViewAllActivity.this, "Error: Internal server error", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            ErrorMessageResponse error;
                            try {
                                // The error body is parsed into ErrorMessageResponse to show its
                                // message; a read or parse failure is printed and no toast
                                // appears.
                                error = gson.fromJson(trackDataResponse.errorBody().string(), ErrorMessageResponse.class);
                                Toast.makeText(AudioSearchViewAllActivity.this, error.getError(), Toast.LENGTH_SHORT).show();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        String errorMsg;
                        // Each network failure type gets its own message; any exception not listed
                        // falls back to the internal-error text.
                        if (e instanceof HttpException) {
                            errorMsg = LinkConfig.ERROR_HTTP_EXCEPTION;
                        } else if (e instanceof UnknownHostException) {
                            errorMsg = LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION;
                        } else if (e instanceof SocketTimeoutException) {
                            errorMsg = LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION;
                        } else if (e instanceof ConnectException) {
                            errorMsg = LinkConfig.ERROR_CONNECT_EXCEPTION;
                        } else {
                            errorMsg = LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION;
                        }
                        Toast.makeText(AudioSearchViewAllActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Handles the player controls by view id. The ids are all different, so at most one branch
     * runs for a click.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forward_btn || v.getId() == R.id.mini_next) {
            // Repeat is switched off and the manager told before skipping forward, so the repeat
            // button and the manager agree.
            if (isRepeat) {
                isRepeat = false;
                repeatButton.setColorFilter(getResources().getColor(R.color.text_white));
            }
            streamingManager.onRepeat(isRepeat);
            streamingManager.onSkipToNext();
        }

        if (v.getId() == R.id.previous_btn || v.getId() == R.id.mini_previous) {
            streamingManager.onSkipToPrevious();

        }
        // Play/pause does nothing until a current song has been set.
        if (v.getId() == R.id.play_btn_layout || v.getId() == R.id.mini_play_btn_layout) {
            if (currentSong != null) {
                playPauseEvent(v);
            }

        }

        // Turning repeat on also turns shuffle off and resets its tint; both flags are then sent
        // so the manager matches the buttons.
        if (v.getId() == R.id.repeat_btn) {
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

        // Turning shuffle on also turns repeat off; both flags are sent afterwards.
        if (v.getId() == R.id.shuffle_btn) {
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

        // Toggles the queue sheet. Opening it turns off panel dragging so gestures reach the
        // queue, and this activity is passed as the queue's listener to get onQueueItemClick and
        // onQueueClosed.
        if (v.getId() == R.id.show_queue_list) {

            if (queueSlideUp.isVisible()) {
                queueDim.setVisibility(View.GONE);
                queueSlideUp.hide();
            } else {
                // disable slidinguppanel
                slidingUpPanelLayout.setTouchEnabled(false);
                new QueueListSlideUp(this, queueSlideUp, queueListLayout,
                        queueDim, queuePopUpSlider, queuePopUpMenu,
                        queuePopUpDim, streamingManager, this).showQueueList();
            }
        }

        if (v.getId() == R.id.activate_crbt) {

            // With a message present, the request is logged to the server and the SMS app opened
            // with the stored number and message; an empty message shows a toast instead.
            if (!currentSong.getCrbtMsg().equalsIgnoreCase("")) {
                CRBTLogData crbtLogData = new CRBTLogData(user.getUserId(), currentSong.getMediaId(), currentSong.getCrbtMsg());
                Utils.sendCrbtLogToServer(AUTHORIZATION, crbtLogData);
                Utils.openSmsMsgAppFnc(this, currentSong.getCrbtNum(), currentSong.getCrbtMsg());
            } else {
                Toast.makeText(this, "CRBT not available for this song.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * The choice depends on the manager's isPlaying, not on which button was tapped; the view
     * argument is not read.
     */
    private void playPauseEvent(View v) {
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
     * Makes the metadata the current song and saves its fields under the keys checkAlreadyPlaying
     * reads; apply writes them in the background.
     */
    private void showMediaInfo(MediaMetaData mediaMetaData) {

        currentSong = mediaMetaData;

        SharedPreferences.Editor sharedPrfEditor = sharedPreferences.edit();
        sharedPrfEditor.putString("mediaId", currentSong.getMediaId());
        sharedPrfEditor.putString("mediaTitle", currentSong.getMediaTitle());
        sharedPrfEditor.putString("mediaArtist", currentSong.getMediaArtist());
        sharedPrfEditor.putString("mediaUrl", currentSong.getMediaUrl());
        sharedPrfEditor.putString("mediaImage", currentSong.getMediaArt());
        sharedPrfEditor.putString("mediaDuration", currentSong.getMediaDuration());
        sharedPrfEditor.putBoolean("downloaded", currentSong.isLocal());
        sharedPrfEditor.putString("crbtNum", currentSong.getCrbtNum());
        sharedPrfEditor.putString("crbtMsg", currentSong.getCrbtMsg());
        sharedPrfEditor.apply();


        // When the length is not known yet (1), both bars are reset to 0, and the maximum below
        // becomes 1.
        if (songDuration == 1) {
            seekBar.setProgress(0);
            fullSeekBar.setProgress(0);

        }
        seekBar.setMax(songDuration);
        fullSeekBar.setMax(songDuration);
    }

    /**
     * Writes songDuration and progress as zero-padded mm:ss labels, moves the given bar, and sets
     * its drag listener. A length of 245000 ms gives 245 s, that is 4 min 5 s, shown as "04:05";
     * 754000 ms shows "12:34". Minutes are not capped, so 3725000 ms shows "62:05".
     */
    private void setUpSeekBar(SeekBar seekBar, int progress) {

        long minutes = (songDuration / 1000) / 60;
        int seconds = (songDuration / 1000) % 60;

        if (minutes < 10) {
            if (seconds < 10) {
                audioMaxLength.setText("0" + minutes + ":0" + seconds);
            } else {
                audioMaxLength.setText("0" + minutes + ":" + seconds);
            }
        } else {
            if (seconds < 10) {
                audioMaxLength.setText("" + minutes + ":0" + seconds);
            } else {
                audioMaxLength.setText("" + minutes + ":" + seconds);
            }
        }

        // Progress set in code is reported with fromUser false, so it never triggers a seek in the
        // listener below.
        seekBar.setProgress(progress);
        long minutesProgress = ((progress / 1000)) / 60;
        int secondsProgress = (progress / 1000) % 60;

        if (minutesProgress < 10) {
            if (secondsProgress < 10) {
                audioProgress.setText("0" + minutesProgress + ":0" + secondsProgress);
            } else {
                audioProgress.setText("0" + minutesProgress + ":" + secondsProgress);
            }
        } else {
            if (secondsProgress < 10) {
                audioProgress.setText("" + minutesProgress + ":0" + secondsProgress);
            } else {
                audioProgress.setText("" + minutesProgress + ":" + secondsProgress);
            }
        }

        // Each call sets a new listener in place of the old one; only drags by the user seek the
        // player and restart the seek-bar updates.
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
     * Opens the shared option menu for the item, with an empty string and false as the last two
     * arguments.
     */
    private void showPopupMenu(Item item) {
        new SlideUpMenu(this, popupMenu, dim, slideUpMenu, item, streamingManager,"",false).showPopupMenu();
    }

    /**
     * Grid tap handler: opens the screen for the tapped item's type. Artist opens
     * ArtistDetailActivity; lyricist, composer and company open ComposerDetailActivity; playlist
     * and album open AudioPlayerActivity; track opens SingleSongPlayerActivity. Any other type
     * does nothing, and without a connection only the snackbar appears.
     */
    @Override
    public void onClick(SearchData data, int position) {
        if (NetworkUtil.isConnected(this)) {
            if (data.getItemList().get(position).getType().equalsIgnoreCase("artist")) {
                Intent intent = new Intent(this, ArtistDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", data.getItemList().get(position));
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            }
            // There is no return here, but the later type checks cannot match these types, so only
            // one screen opens.
            if (data.getItemList().get(position).getType().equalsIgnoreCase("lyricist") ||
                    data.getItemList().get(position).getType().equalsIgnoreCase("composer") ||
                    data.getItemList().get(position).getType().equalsIgnoreCase("company")) {
                Intent intent = new Intent(this, ComposerDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", data.getItemList().get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
            if (data.getItemList().get(position).getType().equalsIgnoreCase("playlist") ||
                    data.getItemList().get(position).getType().equalsIgnoreCase("album")) {
                Intent intent = new Intent(this, AudioPlayerActivity.class);
                intent.putExtra("type", data.getItemList().get(position).getType());
                intent.putExtra("title", data.getItemList().get(position).getTitle());
                intent.putExtra("logo", data.getItemList().get(position).getLogo());
                intent.putExtra("count", data.getItemList().get(position).getCount());
                intent.putExtra("slug", data.getItemList().get(position).getSlug());
                startActivity(intent);
                return;
            }
            // The full loaded list, the position and the paging fields are passed so the
            // single-track player can go through this result set and keep paging it.
            if (data.getItemList().get(position).getType().equalsIgnoreCase("track")) {
                Intent intent = new Intent(this, SingleSongPlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("data", new ArrayList<>(data.getItemList()));
                bundle.putInt("position", position);
                bundle.putInt("currentPage", data.getCurrentPage());
                bundle.putString("nextPageUrl", data.getNextPageUrl());
                bundle.putString("category", category);
                bundle.putInt("totalPage", data.getTotalPage());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            snackbar.show();
        }

    }

    //Search
    @Override
    public boolean onQueryTextSubmit(String query) {
        Timber.d("onQueryTextSubmit: ");
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        Timber.d("onQueryTextChange: ");
        searchSongNameList.clear();
        searchListView.setVisibility(View.GONE);
        if (newText.length() >= 1) {
            noChannelFoundSearchTextView.setVisibility(View.GONE);

            offlineSearch(newText);

            searchListView.setVisibility(View.VISIBLE);

            searchListView.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            searchListView.setLayoutManager(mLayoutManager);
            searchAdapter = new SearchAdapter(this, searchSongNameList, true);
            searchListView.setAdapter(searchAdapter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                searchListView.setNestedScrollingEnabled(true);
            }
            searchAdapter.notifyDataSetChanged();

            // The old tap listener is removed before a new one is added, so one tap fires only one
            // handler.
            if (searchItemTouchListener != null) {
                searchListView.removeOnItemTouchListener(searchItemTouchListener);
            }
            searchItemTouchListener = new RecyclerItemClickListener(this, searchListView, new RecyclerItemClickListener.ClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Timber.d("onItemClick: position: %s", position);
                    // With no results the tap opens nothing, but the search still closes below.
                    if (!searchResultList.isEmpty()) {
                        if (NetworkUtil.isConnected(AudioSearchViewAllActivity.this)) {

                            InputMethodManager inputManager = (InputMethodManager)
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(
                                    searchView.getWindowToken(),
                                    0);

                            if (searchResultList.get(position).getType().equalsIgnoreCase("artist")) {
                                Intent intent = new Intent(AudioSearchViewAllActivity.this, ArtistDetailActivity.class);
                                intent.putExtra("type", "artist");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("data", searchResultList.get(position));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            if (searchResultList.get(position).getType().equalsIgnoreCase("playlist") ||
                                    searchResultList.get(position).getType().equalsIgnoreCase("album")) {
                                Intent intent = new Intent(AudioSearchViewAllActivity.this, AudioPlayerActivity.class);
                                intent.putExtra("type", searchResultList.get(position).getType());
                                intent.putExtra("title", searchResultList.get(position).getTitle());
                                intent.putExtra("logo", searchResultList.get(position).getLogo());
                                intent.putExtra("count", searchResultList.get(position).getCount());
                                intent.putExtra("slug", searchResultList.get(position).getSlug());
                                startActivity(intent);
                            }
                            if (searchResultList.get(position).getType().equalsIgnoreCase("track")) {

                                // Finds the tapped track in the full list by slug; with duplicates
                                // the last match wins, and if none matches it starts at position
                                // 0.
                                int sharedPosition = 0;
                                for (int i = 0; i < audioData.getItemList().size(); i++) {
                                    if (searchResultList.get(position).getSlug().equalsIgnoreCase(audioData.getItemList().get(i).getSlug())) {
                                        sharedPosition = i;
                                    }
                                }

                                Intent intent = new Intent(AudioSearchViewAllActivity.this, SingleSongPlayerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("data", new ArrayList<>(audioData.getItemList()));
                                bundle.putInt("position", sharedPosition);
                                bundle.putInt("currentPage", audioData.getCurrentPage());
                                bundle.putString("nextPageUrl", audioData.getNextPageUrl());
                                bundle.putString("category", category);
                                bundle.putInt("totalPage", audioData.getTotalPage());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else {
                            snackbar.show();
                        }
                    }
                    // Any tap on a result closes the search and clears both result lists, whether
                    // or not a screen opened.
                    searchListView.setVisibility(View.GONE);
                    searchOverlayRelative.setVisibility(View.GONE);
                    searchSongNameList.clear();
                    searchAdapter.notifyDataSetChanged();
                    searchResultList.clear();

                    searchView.setIconified(true);
                    searchViewItem.collapseActionView();
                    searchView.clearFocus();
                }

                @Override
                public void onLongItemClick(View view, int position) {
                }
            });
            searchListView.addOnItemTouchListener(searchItemTouchListener);
        } else {
            searchListView.setVisibility(View.GONE);
            searchSongNameList.clear();
            if (searchAdapter != null) {

                searchAdapter.notifyDataSetChanged();
            }
        }
        // Returning false leaves SearchView's own handling of the text change in place.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Case-insensitive substring match on item titles over every loaded item; "love" matches both
     * "Lovely Day" and "Endless LOVE". A HashSet then removes duplicates as Item's equals and
     * hashCode define them, and its order decides the order of the results shown.
     */
    public void offlineSearch(String text) {
        searchResultTempList.clear();
        searchResultList.clear();
        searchSongNameList.clear();
        for (int searchDataList = 0; searchDataList < audioData.getItemList().size(); searchDataList++) {

            Item singleItem;
            singleItem = audioData.getItemList().get(searchDataList);
            if (singleItem.getTitle().toLowerCase().contains(text.toLowerCase())) {
                searchResultTempList.add(singleItem);
            }
        }

        Set<Item> hs = new HashSet<>(searchResultTempList);
        for (Item item : hs) {
            searchResultList.add(item);
            // Titles are added in the same loop as the items, so the adapter's positions line up
            // with searchResultList.
            searchSongNameList.add(item.getTitle());
        }

        // With no matches, the overlay and "No results found." text are shown; the caller then
        // makes the list visible, but it has no titles to show.
        if (searchResultList.isEmpty()) {
            searchOverlayRelative.setVisibility(View.VISIBLE);
            noChannelFoundSearchTextView.setText("No results found.");
            noChannelFoundSearchTextView.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.GONE);
        }
    }

    ArrayList<Item> songsList;
    ArrayList<Item> songsListNew;

    /**
     * Plays the tapped queue entry: builds its metadata, uses a downloaded copy by slug when one
     * exists, and otherwise needs a connection to fetch the stream URL. The manager's list is then
     * rebuilt from the queue with isFromList true, which leaves the Realm queue unchanged.
     */
    @Override
    public void onQueueItemClick(List<Item> info, int currentSongIndex) {
        slidingUpPanelLayout.setTouchEnabled(true);
        // A new empty list is required, because updateListAndPlayer appends to it and then
        // replaces the entry at currentSongIndex.
        metaDataList = new ArrayList<>();
        MediaMetaData metaData = new MediaMetaData();
        metaData.setMediaId(info.get(currentSongIndex).getSlug());
        metaData.setMediaTitle(info.get(currentSongIndex).getTitle());
        metaData.setMediaArtist(info.get(currentSongIndex).getArtist());
        metaData.setMediaDuration(info.get(currentSongIndex).getDuration());
        metaData.setMediaArt(info.get(currentSongIndex).getLogo());
        metaData.setCrbtMsg(info.get(currentSongIndex).getCrbtMessage());
        metaData.setCrbtNum(info.get(currentSongIndex).getCrbtReceipent());

        boolean isLocal = false;
        List<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();
        for (int i = 0; i < downloadRealmData.size(); i++) {
            if (info.get(currentSongIndex).getSlug().equalsIgnoreCase(downloadRealmData.get(i).getItem().getSlug())) {
                isLocal = true;
                metaData.setLocal(true);
                metaData.setMediaUrl(downloadRealmData.get(i).getItem().getReleasedDate());
                break;
            }
        }

        if (isLocal) {
            streamingManager.onPlay(metaData);
            updateListAndPlayer(metaData, info, currentSongIndex, metaDataList, true);
        } else {

            if (NetworkUtil.isConnected(AudioSearchViewAllActivity.this)) {
                // play from server
                getPlayableUrl(info.get(currentSongIndex).getSlug(), metaData);
                // The list is updated before the URL request returns; playback starts later from
                // getPlayableUrl.
                updateListAndPlayer(metaData, info, currentSongIndex, metaDataList, true);
            } else {
                // show message no internet connection
                snackbar.show();
            }

        }
    }

    /**
     * Turns panel dragging back on when the queue sheet closes by itself.
     */
    @Override
    public void onQueueClosed() {
        slidingUpPanelLayout.setTouchEnabled(true);
    }

    /**
     * Rebuilds the queue on each resume: the Realm queue is emptied, one QueueRealmData row is
     * written per CurrentSongList song with its slug as id and the current time as date, and the
     * matching metadata list is sent to the manager. checkAlreadyPlaying then restores the player
     * panel.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Takes the singleton again in case another screen created or replaced it while this one
        // was in the background.
        if (AudioStreamingManager.instance != null) {
            streamingManager = AudioStreamingManager.instance;
        }

        final List<CurrentSongList> songListRealmData = realm.where(CurrentSongList.class).findAll();


        // The old queue is removed in its own transaction before the rows are written again.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(QueueRealmData.class);
            }
        });


        if (songListRealmData != null) {
            metaDataList = new ArrayList<>();
            for (int i = 0; i < songListRealmData.size(); i++) {
                int finalI = i;
                // Each song is written in its own transaction.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        QueueRealmData queueRealmData = new QueueRealmData();
                        queueRealmData.setId(songListRealmData.get(finalI).getSong().getSlug());
                        queueRealmData.setDate(System.currentTimeMillis());
                        queueRealmData.setItem(songListRealmData.get(finalI).getSong());
                        realm.insertOrUpdate(queueRealmData);
                    }
                });

                MediaMetaData modelQueue = new MediaMetaData();
                modelQueue.setMediaId(songListRealmData.get(i).getSong().getSlug());
                modelQueue.setMediaArtist(songListRealmData.get(i).getSong().getArtist());
                modelQueue.setMediaArt(songListRealmData.get(i).getSong().getLogo());
                modelQueue.setMediaTitle(songListRealmData.get(i).getSong().getTitle());
                modelQueue.setMediaDuration(songListRealmData.get(i).getSong().getDuration());
                modelQueue.setCrbtNum(songListRealmData.get(i).getSong().getCrbtReceipent());
                modelQueue.setCrbtMsg(songListRealmData.get(i).getSong().getCrbtMessage());
                metaDataList.add(modelQueue);
            }

            // The metadata built here has no URL; local and URL details are filled in only for a
            // track that is started through the play paths.
            streamingManager.setMediaList(metaDataList);
        }

        checkAlreadyPlaying();
    }


    /**
     * Refreshes the player and hands the manager a new play list built from songsList. When
     * isFromList is false the Realm queue is replaced by songsList and the panel collapsed; when
     * true the stored queue is left as it is. The manager is also set to show a notification that
     * reopens this screen and to play several tracks.
     */
    public void updateListAndPlayer(MediaMetaData mediaMetaData, List<Item> songsList, int currentPosition, List<MediaMetaData> mediaMetaDataList, boolean isFromList) {

        loadSongDetails(mediaMetaData);

        if (!isFromList) {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.delete(QueueRealmData.class);
                }
            });
        }

        // One metadata entry is appended per song, so mediaMetaDataList must come in empty for
        // currentPosition to point at the right entry.
        for (int queue = 0; queue < songsList.size(); queue++) {

            if (!isFromList) {
                int finalQueue = queue;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        QueueRealmData queueRealmData = new QueueRealmData();
                        queueRealmData.setId(songsList.get(finalQueue).getSlug());
                        queueRealmData.setDate(System.currentTimeMillis());
                        queueRealmData.setItem(songsList.get(finalQueue));
                        realm.insertOrUpdate(queueRealmData);
                    }
                });

            }

            MediaMetaData metaData = new MediaMetaData();
            metaData.setMediaId(songsList.get(queue).getSlug());
            metaData.setMediaTitle(songsList.get(queue).getTitle());
            metaData.setMediaArtist(songsList.get(queue).getArtist());
            metaData.setMediaDuration(songsList.get(queue).getDuration());
            metaData.setMediaArt(songsList.get(queue).getLogo());
            metaData.setCrbtNum(songsList.get(queue).getCrbtReceipent());
            metaData.setCrbtMsg(songsList.get(queue).getCrbtMessage());

            mediaMetaDataList.add(metaData);
        }

        // The placeholder at the chosen position is replaced by the full metadata, which carries
        // the URL or local flag; currentPosition must be below songsList's size.
        mediaMetaDataList.set(currentPosition, mediaMetaData);

        if (!isFromList) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }

        streamingManager.setShowPlayerNotification(true);
        // The notification opens this activity again with the current result set and heading.
        streamingManager.setPendingIntentAct(getNotificationPendingIntent());
        streamingManager.setPlayMultiple(true);
        streamingManager.setMediaList(mediaMetaDataList);
    }
}
