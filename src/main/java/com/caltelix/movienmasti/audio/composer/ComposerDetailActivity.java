/*
 * Shows one composer's detail screen and drives the app's shared audio player from it. onCreate
 * fills the header from the Item passed as the "data" extra and asks ArtistDetailViewModel for the
 * track list, which goes into a one-tab pager of AllSongsFragment. Play requests come from Play
 * All, sticky SongListEvent posts, queue clicks and the manager's next/previous callbacks. Each
 * first looks for a downloaded copy in Realm, otherwise fetches a stream URL, then rebuilds the
 * Realm queue and the media list of the singleton AudioStreamingManager. showMediaInfo saves the
 * current track to SharedPreferences, and checkAlreadyPlaying, run from onResume, reads it back to
 * restore the mini and full player.
 */
package com.caltelix.movienmasti.audio.composer;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.audio.AudioApiInterface;
import com.caltelix.movienmasti.audio.SlideUpMenu;
import com.caltelix.movienmasti.audio.artist.AllSongsFragment;
import com.caltelix.movienmasti.audio.artist.ArtistDetailViewModel;
import com.caltelix.movienmasti.audio.download.Download;
import com.caltelix.movienmasti.audio.download.DownloadModel;
import com.caltelix.movienmasti.audio.entity.CurrentSongList;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.MenuItemEvent;
import com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs;
import com.caltelix.movienmasti.audio.entity.SongListEvent;
import com.caltelix.movienmasti.audio.entity.composerdata.ComposerResponseData;
import com.caltelix.movienmasti.audio.entity.downloaddata.AlbumDownloadRealmData;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadList;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.entity.queuedata.QueueRealmData;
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
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.recentitems.RecentNFavoriteViewModel;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.NetworkUtil;
import com.caltelix.movienmasti.utils.Utils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements CurrentSessionCallback so AudioStreamingManager can push playback state, seek
 * position, duration, track changes and errors back into this screen once onStart subscribes it.
 * View.OnClickListener receives the player buttons wired in onCreate, and OnQueueItemClickListener
 * receives item picks and closing from QueueListSlideUp.
 */
public class ComposerDetailActivity extends AppCompatActivity implements CurrentSessionCallback, View.OnClickListener,
        QueueListSlideUp.OnQueueItemClickListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.popup_menu)
    View popupMenu;
    @BindView(R.id.artist_image)
    ImageView artistImage;
    @BindView(R.id.artist_name)
    TextView artistKoName;
    @BindView(R.id.tracks_number)
    TextView songsCount;
    @BindView(R.id.play_all_btn)
    LinearLayout playAllBtn;
    @BindView(R.id.download_btn)
    LinearLayout downloadButton;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;

    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    /**
     * Loading spinner for the track list, taken from another package's R class;
     * observeTrackListData hides it when any response arrives, and the offline branch of onCreate
     * hides it at once.
     */
    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.sliding_up_panel)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.dim)
    View dim;

    /**
     * Bottom sheet for the song options menu, built hidden in onCreate; showPopupMenu hands it to
     * SlideUpMenu and onBackPressed hides it before anything else.
     */
    SlideUp slideUpMenu;
    /**
     * Shared player; onCreate reuses AudioStreamingManager.instance when it exists and onResume
     * picks it up again, so every call here goes to the same manager other screens use.
     */
    private AudioStreamingManager streamingManager;
    /**
     * Header value "Bearer " plus the stored user token, sent with the track list, stream URL,
     * download, recently played and CRBT log requests.
     */
    String AUTHORIZATION;

    RelativeLayout wholePlayerLayout;

    TextView fullPlayerTitle, fullPlayerOwner, audioProgress, audioMaxLength,
            audioOwner, audioTitle;

    /**
     * Static, so these two refer to the buttons of the most recently created instance of this
     * activity and are replaced by each onCreate.
     */
    public static ImageButton miniPlayButton;
    ImageButton miniPauseButton;
    public static ImageButton fullPlayBtn;
    ImageButton fullPauseButton;
    ImageButton nextButton, previousButton;
    SeekBar seekBar, fullSeekBar;
    LinearLayout fullPlayerLayout, crbtButton;
    ImageView fullAudioImage, playerAudioImage, backgroundImage, moreButton,
            closeMiniPlayer,closeFullPlayer, offlineIconMini, offlineIconFull;
    ProgressBar playerProgressBar, fullPlayerProgressBar;

    RelativeLayout miniPlayButtonLayout, fullPlayButtonLayout, playerLayout;
    ImageButton repeatButton, shuffleButton, miniNextButton, miniPreviousButton;

    /**
     * Kept mutually exclusive by onClick: switching one on switches the other off, and both flags
     * are always pushed to the manager together.
     */
    private boolean isShuffle = false, isRepeat = false;
    UserData user;
    /**
     * songDuration is in milliseconds, set from the player in checkAlreadyPlaying or from
     * mediaDuration; it sets both seek bar maximums and the total length text, and a value of 1 is
     * treated as not yet known.
     */
    int seekPosition, songDuration;
    private Snackbar snackbar, buySnackbar;
    int songId;
    String songType;
    String trackTitle, songImage;
    Realm realm;
    /**
     * Item from the "data" extra; supplies the header title, description and logo, the type and id
     * for the track list request, the slug that keys the album download row, and the extra put
     * back into the notification intent.
     */
    Item artistData;
    /**
     * Null until observeTrackListData receives a success code; the Play All and download listeners
     * are only attached after that, and the pager adapter, addToRecentlyPlayed and onPlayError all
     * read it.
     */
    ComposerResponseData trackListData;
    ViewPagerAdapter viewPagerAdapter;
    SharedPreferences sharedPreferences;

    /**
     * Static copy of the metadata that checkAlreadyPlaying rebuilds from SharedPreferences; it is
     * only written here.
     */
    public static MediaMetaData playingSong;
    /**
     * Track shown in the player; showMediaInfo sets it. Play/pause and CRBT clicks do nothing
     * while it is null, while the more button reads it without a check.
     */
    private MediaMetaData currentSong;
    ArtistDetailViewModel artistDetailViewModel;

    ImageView queueButton;
    private View queuePopUpDim;
    private View queueDim;
    private View queueListLayout;
    private View queuePopUpMenu;
    private SlideUp queueSlideUp, queuePopUpSlider;
    /**
     * Alias of the list held by MainApplication; the download listener creates and stores it when
     * missing, then appends every track it starts so the list is shared across screens.
     */
    private List<DownloadList> downloadLists;
    private MainApplication mainApplication;
    /**
     * Rebuilt from scratch on every play request and in onResume, then handed to
     * streamingManager.setMediaList as the playing order.
     */
    private List<MediaMetaData> metaDataList;
    Intent serviceIntent;
    int songPosition;
    String artistName;

    /**
     * Requires an Item under the "data" extra, since getExtras() returns null without extras and
     * the chain would throw. Order matters: views are bound first, Realm and the user give the
     * header value needed by the first request, and the player views are found and wired
     * afterwards.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_artist_detail);
        ButterKnife.bind(this);

        //initializing views and common variables
        artistData = getIntent().getExtras().getParcelable("data");
        realm = Realm.getDefaultInstance();
        // A user record must exist, because its token is read right away; guests also have one and
        // are stopped later by the user type checks.
        user = RealmRead.findUser(realm);
        AUTHORIZATION = "Bearer " + user.getToken();
        mainApplication = (MainApplication) getApplicationContext();
        // The application flag picks between its own banner, which also gets the AdMob code, and a
        // plain AdMob banner, both placed into adLinlay.
        if (mainApplication.isNitvBannerAd())
            mainApplication.loadNitvBannerAd(this, adLinlay, mainApplication.nitvBannerAdCode, MainApplication.adCodeAdMobBanner, nitvAdImageView);
        else mainApplication.loadAdMobBannerAd(this, adLinlay, MainApplication.adCodeAdMobBanner);
        // Empty-text snackbar shown when a play or download is tried offline; buySnackbar is shown
        // when the user is neither on trial nor has bought the audio pack.
        snackbar = Utils.getSnackbar(this, findViewById(android.R.id.content), "");
        buySnackbar = Utils.getSnackBarWithAction(this, findViewById(android.R.id.content),
                "You should buy Geet package to enable this feature.");
        // The options menu starts hidden and slides in from the bottom edge.
        slideUpMenu = new SlideUpBuilder(popupMenu)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        artistKoName.setText(artistData.getTitle());
        toolbarTitle.setText(artistData.getTitle());
        songsCount.setText(artistData.getDescription());

        // Only a non-null, non-empty logo is loaded; otherwise artistImage keeps whatever the
        // layout gives it.
        if (artistData.getLogo() != null && !artistData.getLogo().equalsIgnoreCase("")) {
            Picasso.get().load(artistData.getLogo())
                    .placeholder(R.drawable.placeholder_song)
                    .into(artistImage);
        }

        // Same preferences file that showMediaInfo writes the current track to and
        // checkAlreadyPlaying reads it from.
        sharedPreferences = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE);

        // Reuses the manager that already exists so calls here reach the player already in use;
        // getInstance(this) is only called when none has been created.
        if (AudioStreamingManager.instance != null) {
            streamingManager = AudioStreamingManager.instance;
        } else
            streamingManager = AudioStreamingManager.getInstance(this);

        // The request starts first and the observer is attached right after; LiveData delivers the
        // latest value to a new observer, so the result is not lost either way.
        artistDetailViewModel = ViewModelProviders.of(this).get(ArtistDetailViewModel.class);
        if (NetworkUtil.isConnected(this)) {
            artistDetailViewModel.getTrackListData(AUTHORIZATION, artistData.getType(), artistData.getId());
            observeTrackListData();
        } else {
            // Offline: the spinner is hidden and an indefinite snackbar offers Retry, which
            // repeats the request and attaches another observer without checking the network
            // again.
            progressBar.setVisibility(View.GONE);
            if (findViewById(android.R.id.content) != null) {
                Snackbar sn = Snackbar.make(findViewById(android.R.id.content),
                        "Connection to internet is unavailable", Snackbar.LENGTH_INDEFINITE)
                        .setAction("Retry", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                progressBar.setVisibility(View.VISIBLE);
                                artistDetailViewModel.getTrackListData(AUTHORIZATION, artistData.getType(), artistData.getId());
                                observeTrackListData();
                            }
                        });
                sn.setActionTextColor(getResources().getColor(R.color.colorAccent));
                sn.show();
            }
        }

        // The player views live inside the included player layout and are looked up from it by
        // hand rather than bound by ButterKnife.
        wholePlayerLayout=findViewById(R.id.player_layout);

        fullPlayerTitle = wholePlayerLayout.findViewById(R.id.audio_title);
        fullPlayerOwner = wholePlayerLayout.findViewById(R.id.audio_owner);
        miniPlayButton = wholePlayerLayout.findViewById(R.id.audioPlay);
        fullPlayBtn = wholePlayerLayout.findViewById(R.id.play_btn);
        miniPauseButton = wholePlayerLayout.findViewById(R.id.audioPause);
        fullPauseButton = wholePlayerLayout.findViewById(R.id.pause_btn);
        audioMaxLength = wholePlayerLayout.findViewById(R.id.audio_length);
        audioProgress = wholePlayerLayout.findViewById(R.id.audio_progress);
        playerLayout = wholePlayerLayout.findViewById(R.id.mini_player_layout);
        audioTitle = wholePlayerLayout.findViewById(R.id.audioTitle);
        audioOwner = wholePlayerLayout.findViewById(R.id.audioOwner);
        seekBar = wholePlayerLayout.findViewById(R.id.seekBar);
        playerAudioImage = wholePlayerLayout.findViewById(R.id.audio_image);
        playerProgressBar = wholePlayerLayout.findViewById(R.id.player_progress_bar);
        fullPlayerLayout = wholePlayerLayout.findViewById(R.id.full_player_layout);
        fullAudioImage = wholePlayerLayout.findViewById(R.id.full_audio_image);
        previousButton = wholePlayerLayout.findViewById(R.id.previous_btn);
        miniNextButton = wholePlayerLayout.findViewById(R.id.mini_next);
        miniPreviousButton = wholePlayerLayout.findViewById(R.id.mini_previous);
        nextButton = wholePlayerLayout.findViewById(R.id.forward_btn);
        fullSeekBar = wholePlayerLayout.findViewById(R.id.full_audio_seekBar);
        fullPlayerProgressBar = wholePlayerLayout.findViewById(R.id.full_player_progress_bar);
        repeatButton = wholePlayerLayout.findViewById(R.id.repeat_btn);
        shuffleButton = wholePlayerLayout.findViewById(R.id.shuffle_btn);
        miniPlayButtonLayout = wholePlayerLayout.findViewById(R.id.mini_play_btn_layout);
        fullPlayButtonLayout = wholePlayerLayout.findViewById(R.id.play_btn_layout);
        closeFullPlayer = wholePlayerLayout.findViewById(R.id.close_full_layout);
        closeMiniPlayer = wholePlayerLayout.findViewById(R.id.close_player);
        backgroundImage = wholePlayerLayout.findViewById(R.id.background_image);
        moreButton = wholePlayerLayout.findViewById(R.id.more);
        queueButton = wholePlayerLayout.findViewById(R.id.show_queue_list);
        queueListLayout = wholePlayerLayout.findViewById(R.id.queue_list);
        queueDim = wholePlayerLayout.findViewById(R.id.view);
        queuePopUpMenu = wholePlayerLayout.findViewById(R.id.queue_pop_menu);
        queuePopUpDim = wholePlayerLayout.findViewById(R.id.view1);
        offlineIconMini = wholePlayerLayout.findViewById(R.id.offline_mini);
        offlineIconFull = wholePlayerLayout.findViewById(R.id.offline_full);
        crbtButton = wholePlayerLayout.findViewById(R.id.activate_crbt);

        // A clickable dim view takes the taps on itself, so touching outside an open queue sheet
        // closes it through the listeners below instead of reaching the views underneath.
        queuePopUpDim.setClickable(true);
        queueDim.setClickable(true);
        // Two more sheets, both starting hidden at the bottom: the queue list and the menu that
        // opens over it; QueueListSlideUp receives both.
        queueSlideUp = new SlideUpBuilder(queueListLayout)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        queuePopUpSlider = new SlideUpBuilder(queuePopUpMenu)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        // Tapping the dim behind the queue menu hides only that menu and leaves the queue list
        // open.
        queuePopUpDim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queuePopUpSlider.hide();
                queuePopUpDim.setVisibility(View.GONE);
            }
        });

        // Closing the queue list also turns the sliding panel back on, undoing what onClick does
        // when it opens the list.
        queueDim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queueSlideUp.hide();
                queueDim.setVisibility(View.GONE);
                slidingUpPanelLayout.setEnabled(true);
                slidingUpPanelLayout.setClickable(true);
            }
        });

        // All these buttons go to onClick(View), which tells them apart by view id.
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

        // Closing the full player only collapses the panel back to the mini player; playback goes
        // on.
        closeFullPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        // Closing the mini player hides the whole panel and hands the player to cleanupPlayer.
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

        // Builds an Item of type "track" from currentSong for the options menu; this reads
        // currentSong without a null check, so it relies on a track having been shown first.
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

        // Selecting the title lets it scroll when the layout sets marquee ellipsizing.
        fullPlayerTitle.setSelected(true);

        // Swaps between mini and full player: the mini bar is hidden while the panel opens and
        // shown again when it leaves the expanded state. Child 1 of the panel is given a
        // tap-to-expand listener only while not expanded, so taps on the open full player do not
        // re-expand it.
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Timber.e("onPanelSlide: ");
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Timber.e("onPanelStateChanged: "+"pre "+previousState);
                Timber.e("onPanelStateChanged: "+"new "+newState);

                // && binds tighter than ||, so this holds for COLLAPSED to DRAGGING or for
                // DRAGGING to EXPANDED, the two steps of opening.
                if (previousState == SlidingUpPanelLayout.PanelState.COLLAPSED && newState == SlidingUpPanelLayout.PanelState.DRAGGING
                        || previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    playerLayout.setVisibility(View.GONE);
                    slidingUpPanelLayout.getChildAt(1).setOnClickListener(null);
                }

                // Holds when leaving EXPANDED or DRAGGING for any state but EXPANDED, for example
                // DRAGGING to COLLAPSED or EXPANDED to HIDDEN.
                if ((previousState == SlidingUpPanelLayout.PanelState.EXPANDED || previousState == SlidingUpPanelLayout.PanelState.DRAGGING) && newState != SlidingUpPanelLayout.PanelState.EXPANDED) {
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
    }

    /**
     * Tied to this activity's lifecycle, so callbacks stop on destroy. A success stores the data,
     * turns on the buttons and builds the pager; any other code shows a snackbar, and a null value
     * only hides the spinner.
     */
    private void observeTrackListData() {
        artistDetailViewModel.sendTrackListDataToObserver().observe(this, new androidx.lifecycle.Observer<ComposerResponseData>() {
            @Override
            public void onChanged(@Nullable ComposerResponseData composerResponseData) {

                progressBar.setVisibility(View.GONE);
                if (composerResponseData != null) {
                    if (composerResponseData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        // Must be stored before the adapter is built, because
                        // ViewPagerAdapter.getItem reads trackListData when creating the tab's
                        // fragment.
                        trackListData = composerResponseData;

                        //play all and download all click listener
                        enableClickPlayAllnDownload();

                        // A new adapter on each success replaces the previous one;
                        // setupWithViewPager then builds the tab from getPageTitle.
                        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
                        viewPager.setAdapter(viewPagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);

                    } else {
                        // Message choice: the no-content code gets a fixed text, 500 gets "Error:
                        // Internal server error", and anything else shows the server's own error
                        // text.
                        String msg = composerResponseData.getError();
                        if (composerResponseData.getResponseCode() == LinkConfig.CODE_NO_CONTENT_AVAILABLE)
                            msg = LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED;

                        if (composerResponseData.getResponseCode() == 500)
                            msg = "Error: Internal server error";

                        Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Both listeners are set only after a successful load, so trackListData is non-null inside
     * them. Guests get the login snackbar from both.
     */
    private void enableClickPlayAllnDownload() {
        playAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                    // metaDataList is refilled by updateListAndPlayer with one entry per track of
                    // the loaded list.
                    metaDataList = new ArrayList<>();
                    boolean isThere = false;
                    MediaMetaData meta = new MediaMetaData();
                    // Play All starts from the first track, so nothing happens when the loaded
                    // item list is empty.
                    if (trackListData.getTrackListData().getItems().isEmpty())
                        return;
                    // The first track becomes the one to play; the rest of the list is queued
                    // behind it by updateListAndPlayer with index 0.
                    meta.setMediaId(trackListData.getTrackListData().getItems().get(0).getSlug());
                    meta.setMediaTitle(trackListData.getTrackListData().getItems().get(0).getTitle());
                    meta.setMediaArtist(trackListData.getTrackListData().getItems().get(0).getArtist());
                    meta.setMediaDuration(trackListData.getTrackListData().getItems().get(0).getDuration());
                    meta.setMediaArt(trackListData.getTrackListData().getItems().get(0).getLogo());
                    meta.setCrbtNum(trackListData.getTrackListData().getItems().get(0).getCrbtReceipent());
                    meta.setCrbtMsg(trackListData.getTrackListData().getItems().get(0).getCrbtMessage());

                    // Downloads are matched by slug ignoring case; the first match marks the track
                    // local and uses the saved item's getReleasedDate value as its media URL.
                    RealmResults<DownloadRealmData> listData = realm.where(DownloadRealmData.class).findAll();
                    for (int i = 0; i < listData.size(); i++) {
                        if (trackListData.getTrackListData().getItems().get(0).getSlug().equalsIgnoreCase(listData.get(i).getItem().getSlug())) {
                            isThere = true;
                            meta.setLocal(true);
                            meta.setMediaUrl(listData.get(i).getItem().getReleasedDate());
                            break;
                        }
                    }

                    // A local track plays at once. A network track plays later, when
                    // getPlayableUrl's response sets its URL, but the queue and player text are
                    // rebuilt right away in both cases.
                    if (isThere) {
                        //local
                        streamingManager.onPlay(meta);
                        updateListAndPlayer(meta, trackListData.getTrackListData().getItems(), 0, metaDataList, false);
                    } else {
                        //network
                        if (NetworkUtil.isConnected(ComposerDetailActivity.this)) {
                            getPlayableUrl(meta.getMediaId(), meta);
                            updateListAndPlayer(meta, trackListData.getTrackListData().getItems(), 0, metaDataList, false);
                        } else snackbar.show();
                    }
                } else
                    Utils.getSnackBarWithLogin(ComposerDetailActivity.this, findViewById(android.R.id.content), "").show();
            }
        });

        // Checks run in order: guest gets login, offline gets the plain snackbar, and a user
        // without trial or purchase gets buySnackbar; only then does a download start.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                    if (NetworkUtil.isConnected(ComposerDetailActivity.this)) {
                        if (user.isTrial() || user.isAudioPackPurchased()) {
                            // The application-wide list is created once and reused, so tracks
                            // started from other screens stay in the same list.
                            if (mainApplication.getDownloadLists() == null) {
                                downloadLists = new ArrayList<>();
                                mainApplication.setDownloadLists(downloadLists);
                            }
                            downloadLists = mainApplication.getDownloadLists();

                            // Counts tracks already marked as downloading; only if every track is
                            // (for example 10 of 10) does the "Download on progress." snackbar
                            // show, while 9 of 10 starts the loop.
                            int count = 0;
                            for (int i = 0; i < trackListData.getTrackListData().getItems().size(); i++) {
                                if (trackListData.getTrackListData().getItems().get(i).isDownloading())
                                    count++;
                            }

                            if (count < trackListData.getTrackListData().getItems().size()) {
                                // The album row keyed by the composer slug is written first with
                                // the current time and title, so the findFirst further down finds
                                // it for tracks already downloaded.
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        AlbumDownloadRealmData albumData = new AlbumDownloadRealmData();
                                        albumData.setId(artistData.getSlug());
                                        albumData.setDate(System.currentTimeMillis());
                                        albumData.setTitle(artistData.getTitle());
                                        realm.insertOrUpdate(albumData);
                                    }
                                });

                                DownloadModel downloadModel;
                                // k and matchIndex keep the track and download index of the last
                                // match and are not reset per track. Example: track 2 matches, so
                                // k is 2; at track 3 with no match k stays 2, 3 != 2, and track 3
                                // is downloaded.
                                int k = -1;
                                int matchIndex = -1;
                                RealmResults<DownloadRealmData> listData = realm.where(DownloadRealmData.class).findAll();

                                // The receiver is registered before any download starts so the
                                // first progress broadcasts reach the song list.
                                registerReceiver();

                                for (int i = 0; i < trackListData.getTrackListData().getItems().size(); i++) {

                                    // Every download row is checked; when more than one row shares
                                    // the slug, the last one sets matchIndex.
                                    for (int j = 0; j < listData.size(); j++) {
                                        if (listData.get(j).getItem().getSlug().equalsIgnoreCase(trackListData.getTrackListData().getItems().get(i).getSlug())) {
                                            k = i;
                                            matchIndex = j;
                                        }
                                    }

                                    // Not downloaded yet: a track already downloading is skipped,
                                    // otherwise it is added to the shared list, marked in the song
                                    // list as "bulk_download", and DownloadModel is asked for its
                                    // URL.
                                    if (i != k) {

                                        if (!trackListData.getTrackListData().getItems().get(i).isDownloading()) {
                                            DownloadList downloadList = new DownloadList();
                                            downloadList.setId(trackListData.getTrackListData().getItems().get(i).getSlug());
                                            downloadList.setItem(trackListData.getTrackListData().getItems().get(i));
                                            downloadLists.add(downloadList);
                                            mainApplication.setDownloadLists(downloadLists);

                                            downloadModel = new DownloadModel(ComposerDetailActivity.this,
                                                    trackListData.getTrackListData().getItems().get(i), AUTHORIZATION, true, artistData.getSlug());
                                            if (AllSongsFragment.adapter != null)
                                                AllSongsFragment.adapter.notifyDownloading(trackListData.getTrackListData().getItems().get(i).getSlug(), null, "bulk_download");
                                            downloadModel.getDownloadUrlFromServer();
                                            // The loop sleeps 40 ms on the calling thread after
                                            // each download request before starting the next.
                                            try {
                                                Thread.sleep(40);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        // Already downloaded: its download row is added to the
                                        // album's item list unless a row with the same slug is
                                        // already there, so repeated taps do not add duplicates.
                                        boolean isThere = false;
                                        AlbumDownloadRealmData albumData = realm.where(AlbumDownloadRealmData.class).equalTo("id", artistData.getSlug()).findFirst();
                                        List<DownloadRealmData> albumList = albumData.getItemList();
                                        for (int j = 0; j < albumList.size(); j++)
                                            if (trackListData.getTrackListData().getItems().get(i).getSlug().equalsIgnoreCase(albumList.get(j).getItem().getSlug()))
                                                isThere = true;

                                        if (!isThere) {
                                            // Copied into an effectively final local so the
                                            // anonymous transaction can read it; listData is
                                            // reused from the query above.
                                            int finalMatchIndex = matchIndex;
                                            realm.executeTransaction(new Realm.Transaction() {
                                                @Override
                                                public void execute(Realm realm) {
                                                    albumData.getItemList().add(listData.get(finalMatchIndex));
                                                    realm.insertOrUpdate(albumData);
                                                }
                                            });
                                        }
                                    }
                                }
                            } else {
                                // Reached only when every loaded track is already downloading.
                                Utils.getSnackbar(ComposerDetailActivity.this, findViewById(android.R.id.content), "Download on progress.")
                                        .show();
                            }
                        } else {
                            buySnackbar.show();
                        }
                    } else snackbar.show();
                } else
                    Utils.getSnackBarWithLogin(ComposerDetailActivity.this, findViewById(android.R.id.content), "").show();
            }
        });
    }

    /**
     * Restores the player after returning to this screen. While the streaming service runs, the
     * saved track is read back, the panel is shown collapsed if hidden, buttons follow
     * mLastPlaybackState, and the seek bars take exoPlayer's position; otherwise the panel is
     * hidden.
     */
    private void checkAlreadyPlaying() {
        if (isMyServiceRunning(AudioStreamingService.class)) {

            // These keys match the ones showMediaInfo writes; each falls back to an empty string,
            // or false for "downloaded", when nothing was saved.
            String mediaID = sharedPreferences.getString("mediaId", "");
            String mediaTitle = sharedPreferences.getString("mediaTitle", "");
            String mediaOwner = sharedPreferences.getString("mediaArtist", "");
            String mediaUrl = sharedPreferences.getString("mediaUrl", "");
            String mediaImage = sharedPreferences.getString("mediaImage", "");
            String mediaDuration = sharedPreferences.getString("mediaDuration", "");
            boolean isLocal = sharedPreferences.getBoolean("downloaded", false);
            String crbtNumber = sharedPreferences.getString("crbtNum", "");
            String crbtMessage = sharedPreferences.getString("crbtMsg", "");

            MediaMetaData meta = new MediaMetaData();
            meta.setMediaId(mediaID);
            meta.setMediaUrl(mediaUrl);
            meta.setMediaArt(mediaImage);
            meta.setMediaTitle(mediaTitle);
            meta.setMediaArtist(mediaOwner);
            meta.setMediaDuration(mediaDuration);
            meta.setLocal(isLocal);
            meta.setCrbtNum(crbtNumber);
            meta.setCrbtMsg(crbtMessage);

            // Only a hidden panel is changed, so a panel the user left expanded stays expanded.
            if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN))
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

            // Paused and none show the play buttons, playing shows pause, buffering shows only the
            // spinners; any other state leaves the buttons as they are.
            if (streamingManager.mLastPlaybackState ==
                    PlaybackStateCompat.STATE_PAUSED) {
                meta.setPlayState(PlaybackStateCompat.STATE_PAUSED);
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);

            } else if (streamingManager.mLastPlaybackState ==
                    PlaybackStateCompat.STATE_NONE) {
                meta.setPlayState(PlaybackStateCompat.STATE_NONE);
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
            } else if (streamingManager.mLastPlaybackState ==
                    PlaybackStateCompat.STATE_PLAYING) {
                // In the playing case the button change depends on the manager having a current
                // track; showMediaInfo further down sets currentSong to meta in every case.
                this.currentSong = streamingManager.getCurrentAudio();
                if (currentSong != null) {
                    currentSong.setPlayState(streamingManager.mLastPlaybackState);
                    meta.setPlayState(PlaybackStateCompat.STATE_PLAYING);
                    miniPlayButton.setVisibility(View.GONE);
                    fullPlayBtn.setVisibility(View.GONE);
                    miniPauseButton.setVisibility(View.VISIBLE);
                    fullPauseButton.setVisibility(View.VISIBLE);
                    playerProgressBar.setVisibility(View.GONE);
                    fullPlayerProgressBar.setVisibility(View.GONE);
                }
            } else if (streamingManager.mLastPlaybackState ==
                    PlaybackStateCompat.STATE_BUFFERING) {
                meta.setPlayState(PlaybackStateCompat.STATE_BUFFERING);
                miniPlayButton.setVisibility(View.GONE);
                fullPlayBtn.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.VISIBLE);
                fullPlayerProgressBar.setVisibility(View.VISIBLE);
            }

            // exoPlayer is a static field of AudioPlaybackListener; its position and duration are
            // milliseconds cast to int.
            Timber.d("checkAlreadyPlaying: " + (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());

            // songDuration has to be set before setUpSeekBar, which formats it into the total
            // length text.
            songDuration = (int) AudioPlaybackListener.exoPlayer.getDuration();
            setUpSeekBar(seekBar, (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());
            setUpSeekBar(fullSeekBar, (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());

            // meta is saved back to preferences by showMediaInfo and drawn by loadSongDetails, so
            // the restored track becomes currentSong.
            playingSong = meta;

            showMediaInfo(meta);

            loadSongDetails(meta);

        } else {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    /**
     * Walks the running services and compares class names; true on the first match, false when
     * none match or the list is empty.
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

    /**
     * Pager adapter with a single tab. getItem ignores the position and builds an AllSongsFragment
     * with type "composer" and the loaded track list, so it needs trackListData to be set.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * Its length is the tab count, here 1, and getPageTitle indexes it by position.
         */
        String titleList[] = {"All Songs"};

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titleList.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new AllSongsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "composer");
            bundle.putParcelable("artist_data", trackListData.getTrackListData());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList[position];
        }
    }

    /**
     * Builds a new SlideUpMenu on each call from the shared menu views and the item, then shows
     * it.
     */
    private void showPopupMenu(Item item) {
        SlideUpMenu slideUpMenu1 = new SlideUpMenu(this, popupMenu, dim, slideUpMenu,
                item, streamingManager, "", false);
        slideUpMenu1.showPopupMenu();
    }

    /**
     * Sticky, so a SongListEvent posted before onStart registers this activity is still delivered
     * once it registers. The event's position picks the track, and the event's list becomes the
     * queue.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SongListEvent event) {
        // Guests get the login snackbar instead; the sticky event is removed in both branches so
        // it is not delivered again.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            int position = event.getPosition();

            //play all meta list
            metaDataList = new ArrayList<>();
            boolean isThere = false;
            MediaMetaData meta = new MediaMetaData();
            meta.setMediaId(event.getSongList().get(position).getSlug());
            meta.setMediaTitle(event.getSongList().get(position).getTitle());
            meta.setMediaArtist(event.getSongList().get(position).getArtist());
            meta.setMediaDuration(event.getSongList().get(position).getDuration());
            meta.setMediaArt(event.getSongList().get(position).getLogo());
            meta.setCrbtNum(event.getSongList().get(position).getCrbtReceipent());
            meta.setCrbtMsg(event.getSongList().get(position).getCrbtMessage());

            // Same local lookup as Play All: matching by slug ignoring case, a match marks the
            // track local and takes its URL from the saved item.
            RealmResults<DownloadRealmData> listData = realm.where(DownloadRealmData.class).findAll();
            for (int i = 0; i < listData.size(); i++) {
                if (event.getSongList().get(position).getSlug().equalsIgnoreCase(listData.get(i).getItem().getSlug())) {
                    isThere = true;
                    meta.setLocal(true);
                    meta.setMediaUrl(listData.get(i).getItem().getReleasedDate());
                    break;
                }
            }

            // A local track plays at once; a network track plays when getPlayableUrl returns,
            // while queue and player text update immediately.
            if (isThere) {
                //local
                streamingManager.onPlay(meta);
                updateListAndPlayer(meta, event.getSongList(), position, metaDataList, false);
            } else {
                //network
                if (NetworkUtil.isConnected(this)) {
                    getPlayableUrl(meta.getMediaId(), meta);
                    updateListAndPlayer(meta, event.getSongList(), position, metaDataList, false);
                } else snackbar.show();
            }
        } else
            Utils.getSnackBarWithLogin(this, findViewById(android.R.id.content), "").show();

        // Removing the sticky event stops it being replayed on the next registration in onStart.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Sticky menu request from another view; it opens the options menu for the item, then the
     * event is removed so it fires once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MenuItemEvent event) {
        showPopupMenu(event.getItem());
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Rebuilds the play order. items and position must match: the entry at position is replaced by
     * meta, which carries the local flag and URL. position must be below items.size(), or set
     * throws. Queue clicks pass isQueueClicked true to keep the Realm queue and panel state.
     */
    public void updateListAndPlayer(MediaMetaData meta, List<Item> items, int position,
                                    List<MediaMetaData> metaDataList, boolean isQueueClicked) {

        // Player text and art switch to the new track before any network answer arrives.
        loadSongDetails(meta);
        // A new list replaces the saved queue: every QueueRealmData row is deleted before one row
        // per item is written.
        if (!isQueueClicked)
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.delete(QueueRealmData.class);
                }
            });

        MediaMetaData mediaMeta;
        // Each item is written in its own transaction with its slug as id and the current time.
        // Example: 5 items give 5 queue rows and 5 new metadata entries appended to metaDataList.
        for (int i = 0; i < items.size(); i++) {
            if (!isQueueClicked) {
                int finalI = i;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        QueueRealmData queueRealmData = new QueueRealmData();
                        queueRealmData.setId(items.get(finalI).getSlug());
                        queueRealmData.setDate(System.currentTimeMillis());
                        queueRealmData.setItem(items.get(finalI));
                        realm.insertOrUpdate(queueRealmData);
                    }
                });
            }

            // Built entries carry no URL or local flag; the manager fills the URL later through
            // playNext, playPrevious or getPlayableUrl.
            mediaMeta = new MediaMetaData();
            mediaMeta.setMediaId(items.get(i).getSlug());
            mediaMeta.setMediaTitle(items.get(i).getTitle());
            mediaMeta.setMediaArtist(items.get(i).getArtist());
            mediaMeta.setMediaDuration(items.get(i).getDuration());
            mediaMeta.setMediaArt(items.get(i).getLogo());
            mediaMeta.setCrbtNum(items.get(i).getCrbtReceipent());
            mediaMeta.setCrbtMsg(items.get(i).getCrbtMessage());
            metaDataList.add(mediaMeta);
        }
        // Example: 5 items and position 2 give a list of 5 where index 2 is the meta being played.
        metaDataList.set(position, meta);

        // Collapsed shows the mini player for a new list; queue clicks leave the panel open
        // because the user is in the full player.
        if (!isQueueClicked)
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // The notification reopens this screen through getNotificationPendingIntent, and
        // setPlayMultiple together with the list lets the manager step through tracks.
        streamingManager.setShowPlayerNotification(true);
        streamingManager.setPendingIntentAct(getNotificationPendingIntent());
        streamingManager.setPlayMultiple(true);
        streamingManager.setMediaList(metaDataList);
    }

    /**
     * Fetches the stream URL for a slug and plays meta once it arrives. The request runs on the io
     * scheduler and the answer comes back on the main thread, so toasts and onPlay run there; the
     * subscription is not kept.
     */
    private void getPlayableUrl(String slug, MediaMetaData meta) {

        AudioApiInterface audioApiInterface = ApiManager.getAudioAdapter().create(AudioApiInterface.class);

        // onNext receives the whole Retrofit Response, so HTTP error codes arrive here and only
        // network failures reach onError.
        audioApiInterface.getTrackData(AUTHORIZATION, slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SingleTrackData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SingleTrackData> single) {

                        Gson gson = new Gson();

                        // Success with a body sets the URL and plays; a success without a body
                        // does nothing. The no-content code and 500 get fixed toasts.
                        if (single.code() == LinkConfig.CODE_SUCCESS) {

                            if (single.body() != null) {
                                meta.setMediaUrl(single.body().getTrackDetail().getUrl());
                                streamingManager.onPlay(meta);
                            }
                        } else if (single.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE)
                            Toast.makeText(ComposerDetailActivity.this, LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED, Toast.LENGTH_SHORT).show();
                        else if (single.code() == 500)
                            Toast.makeText(ComposerDetailActivity.this, "Error: Internal server error", Toast.LENGTH_SHORT).show();
                        else {
                            // Any other code: the error body is read as JSON into
                            // ErrorMessageResponse and its message is shown; failing to read or
                            // parse only prints the stack trace.
                            try {
                                ErrorMessageResponse response = gson.fromJson(single.errorBody().string(), ErrorMessageResponse.class);
                                Toast.makeText(ComposerDetailActivity.this, response.getError(), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        String msg;
                        // Network failures are mapped by exception type to LinkConfig messages;
                        // any other type gets the internal server message.
                        if (e instanceof HttpException)
                            msg = LinkConfig.ERROR_HTTP_EXCEPTION;
                        else if (e instanceof UnknownHostException)
                            msg = LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION;
                        else if (e instanceof SocketTimeoutException)
                            msg = LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION;
                        else if (e instanceof ConnectException)
                            msg = LinkConfig.ERROR_CONNECT_EXCEPTION;
                        else
                            msg = LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION;

                        Toast.makeText(ComposerDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Notification tap target: this activity with the same composer Item, so onCreate can rebuild
     * the screen from the extra.
     */
    private PendingIntent getNotificationPendingIntent() {
        // Creates an Intent for the Activity
        Intent notifyIntent = new Intent(this, ComposerDetailActivity.class);
        // The extra uses the "data" key that onCreate reads back.
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", artistData);

        notifyIntent.putExtras(bundle);

        // SINGLE_TOP keeps a second copy of this screen from being created when it is already on
        // top. Request code 0 with FLAG_UPDATE_CURRENT makes each call reuse one PendingIntent and
        // swap in the new extras.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Creates the PendingIntent
        return PendingIntent.getActivity(
                this,
                0,
                notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    /**
     * Writes title and artist into both players, shows the offline icons for local tracks, and
     * loads the art into three image views.
     */
    private void loadSongDetails(MediaMetaData meta) {

        audioTitle.setText(meta.getMediaTitle());
        audioOwner.setText(meta.getMediaArtist());
        fullPlayerTitle.setText(meta.getMediaTitle());
        fullPlayerOwner.setText(meta.getMediaArtist());

        // INVISIBLE rather than GONE keeps the icon's space so the text around it does not move.
        if (meta.isLocal()) {
            offlineIconMini.setVisibility(View.VISIBLE);
            offlineIconFull.setVisibility(View.VISIBLE);
        } else {
            offlineIconFull.setVisibility(View.INVISIBLE);
            offlineIconMini.setVisibility(View.INVISIBLE);
        }

        // Null or empty art gets the placeholder directly; a load that fails also falls back to it
        // through error().
        if (meta.getMediaArt() != null && !meta.getMediaArt().equalsIgnoreCase("")) {
            Picasso.get().load(meta.getMediaArt()).placeholder(R.drawable.placeholder_song)
                    .error(R.drawable.placeholder_song).into(backgroundImage);
            Picasso.get().load(meta.getMediaArt()).placeholder(R.drawable.placeholder_song)
                    .error(R.drawable.placeholder_song).into(playerAudioImage);
            Picasso.get().load(meta.getMediaArt()).placeholder(R.drawable.placeholder_song)
                    .error(R.drawable.placeholder_song).into(fullAudioImage);
        } else {
            backgroundImage.setImageResource(R.drawable.placeholder_song);
            playerAudioImage.setImageResource(R.drawable.placeholder_song);
            fullAudioImage.setImageResource(R.drawable.placeholder_song);
        }

    }

    /**
     * Mirrors the manager's state onto both players and into currentSong. Playing shows pause,
     * paused, stopped and none show play, buffering shows only the spinners; other states change
     * nothing.
     */
    @Override
    public void updatePlaybackState(int playbackState) {

        switch (playbackState) {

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

            // While buffering both play and pause are INVISIBLE rather than GONE, so the button
            // area keeps its size around the spinners.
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
        }
    }

    /**
     * Takes the manager again, replaces the Realm queue with the CurrentSongList rows and pushes
     * them to the manager as metadata, then restores the player through checkAlreadyPlaying.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (AudioStreamingManager.instance != null) {
            streamingManager = AudioStreamingManager.instance;
        }

        // The query runs before the delete below, but its results hold CurrentSongList rows, which
        // that delete does not touch.
        RealmResults<CurrentSongList> listData = realm.where(CurrentSongList.class).findAll();

        // Every queue row is removed before the CurrentSongList rows are written back, so the
        // queue ends up equal to that list; with no rows it ends empty.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(QueueRealmData.class);
            }
        });

        if (listData != null) {
            metaDataList = new ArrayList<>();

            // One transaction per song, with id set to the song's slug. The metadata built below
            // has no URL or local flag.
            for (int i = 0; i < listData.size(); i++) {
                int finalI = i;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        QueueRealmData queueRealmData = new QueueRealmData();
                        queueRealmData.setId(listData.get(finalI).getSong().getSlug());
                        queueRealmData.setDate(System.currentTimeMillis());
                        queueRealmData.setItem(listData.get(finalI).getSong());
                        realm.insertOrUpdate(queueRealmData);
                    }
                });

                MediaMetaData desc = new MediaMetaData();
                desc.setMediaId(listData.get(i).getSong().getSlug());
                desc.setMediaArtist(listData.get(i).getSong().getArtist());
                desc.setMediaArt(listData.get(i).getSong().getLogo());
                desc.setMediaTitle(listData.get(i).getSong().getTitle());
                desc.setMediaDuration(listData.get(i).getSong().getDuration());
                desc.setCrbtMsg(listData.get(i).getSong().getCrbtMessage());
                desc.setCrbtNum(listData.get(i).getSong().getCrbtReceipent());
                metaDataList.add(desc);
            }
            // The manager's list is replaced even when the list is empty.
            streamingManager.setMediaList(metaDataList);
        }

        // Runs last so the restored player state follows the list just set.
        checkAlreadyPlaying();
    }

    /**
     * Subscribing here lets the manager call this screen's CurrentSessionCallback methods; a
     * failure to subscribe is only printed.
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

        // Registering delivers any sticky SongListEvent or MenuItemEvent posted while this screen
        // was stopped or not yet started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this, events posted before the next onStart wait as sticky ones instead of
        // arriving here.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Track changes are skipped while AllSongsFragment.adapter is not set.
     */
    private void notifyAdapter(MediaMetaData meta) {
        if (AllSongsFragment.adapter != null)
            AllSongsFragment.adapter.notify(meta);
    }

    /**
     * The manager calls this with the next track. A downloaded copy plays at once, otherwise the
     * URL is fetched and played on arrival; player text and the song list update straight away
     * either way.
     */
    @Override
    public void playNext(int position, MediaMetaData audio) {
        boolean isThere = false;
        // Same slug lookup as the other play paths; the first matching download supplies the local
        // URL.
        RealmResults<DownloadRealmData> listData = realm.where(DownloadRealmData.class).findAll();
        for (int i = 0; i < listData.size(); i++) {
            if (audio.getMediaId().equalsIgnoreCase(listData.get(i).getItem().getSlug())) {
                isThere = true;
                audio.setLocal(true);
                audio.setMediaUrl(listData.get(i).getItem().getReleasedDate());
                break;
            }
        }

        if (isThere) streamingManager.onPlay(audio);
        else getPlayableUrl(audio.getMediaId(), audio);

        loadSongDetails(audio);
        notifyAdapter(audio);
    }

    /**
     * Mirror of playNext for the previous track, with the same local lookup, play path and
     * updates.
     */
    @Override
    public void playPrevious(int position, MediaMetaData audio) {
        boolean isThere = false;
        RealmResults<DownloadRealmData> listData = realm.where(DownloadRealmData.class).findAll();
        for (int i = 0; i < listData.size(); i++) {
            if (audio.getMediaId().equalsIgnoreCase(listData.get(i).getItem().getSlug())) {
                isThere = true;
                audio.setLocal(true);
                audio.setMediaUrl(listData.get(i).getItem().getReleasedDate());
                break;
            }
        }
        if (isThere) streamingManager.onPlay(audio);
        else getPlayableUrl(audio.getMediaId(), audio);

        loadSongDetails(audio);
        notifyAdapter(audio);
    }

    /**
     * Only the song list is updated; nothing is played from here.
     */
    @Override
    public void playCurrent(int indexP, MediaMetaData currentAudio) {
        notifyAdapter(currentAudio);
    }

    /**
     * At the end of a track the manager rewinds to 0, the seek bar updates restart, and both
     * players show play instead of pause.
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
     * The manager reports the position in milliseconds, and both bars and the position text are
     * updated from it.
     */
    @Override
    public void currentSeekBarPosition(int progress) {
        setUpSeekBar(seekBar, progress);
        setUpSeekBar(fullSeekBar, progress);
    }

    /**
     * Formats songDuration into audioMaxLength and progress into audioProgress as mm:ss, sets the
     * bar, and replaces its listener. Both bars write the same two text views. The bar maximum is
     * set elsewhere, in showMediaInfo.
     */
    private void setUpSeekBar(SeekBar seekBar, int progress) {

        // Example: 245000 ms is 245 s, 4 min and 5 s, so the text is "04:05"; 754000 ms is 12 min
        // 34 s and gives "12:34". Minutes of 100 or more print three digits.
        int sec = songDuration / 1000;
        long minute = sec / 60;
        int second = sec % 60;

        if (minute < 10) {
            if (second < 10)
                audioMaxLength.setText("0" + minute + ":0" + second);
            else
                audioMaxLength.setText("0" + minute + ":" + second);
        } else {
            if (second < 10)
                audioMaxLength.setText(minute + ":0" + second);
            else
                audioMaxLength.setText(minute + ":" + second);
        }

        // setProgress fires onProgressChanged with fromUser false, which the listener below
        // ignores, so code updates never seek.
        seekBar.setProgress(progress);

        // Same split for the position: 65000 ms is 65 s, 1 min and 5 s, giving "01:05".
        int currentSec = progress / 1000;
        long currentMinute = currentSec / 60;
        int currentSecond = currentSec % 60;

        if (currentMinute < 10) {
            if (currentSecond < 10)
                audioProgress.setText("0" + currentMinute + ":0" + currentSecond);
            else
                audioProgress.setText("0" + currentMinute + ":" + currentSecond);
        } else {
            if (currentSecond < 10)
                audioProgress.setText(currentMinute + ":0" + currentSecond);
            else
                audioProgress.setText(currentMinute + ":" + currentSecond);
        }

        // A new listener replaces the old one on every update; only drags by the user seek the
        // player and restart the seek bar updates.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    streamingManager.onSeekTo(progress);
                    streamingManager.scheduleSeekBarUpdate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    /**
     * The manager reports the duration once it is known, in milliseconds.
     */
    @Override
    public void mediaDuration(int duration, MediaMetaData meta) {
        // 1 is skipped as not yet known; any other value becomes songDuration, and the track is
        // saved and drawn again with the new maximum.
        if (duration != 1) {
            songDuration = duration;
            showMediaInfo(meta);
            loadSongDetails(meta);
        }
    }

    /**
     * The manager calls this once playback starts; the track is then recorded as recently played.
     */
    @Override
    public void successfullyPlayed(MediaMetaData meta) {
        //store the played song in recently played
        addToRecentlyPlayed(meta);
    }

    /**
     * Only tracks from this composer's loaded list are recorded, and nothing is recorded before
     * trackListData is loaded. A match is saved locally for the song list and the home list, and sent to the
     * server. The item is then posted sticky.
     */
    private void addToRecentlyPlayed(MediaMetaData meta) {
        // Without a loaded list no track can match, so nothing is recorded.
        if (trackListData == null)
            return;
        Item item;
        // Only the first item whose slug matches the track id, ignoring case, is recorded; break
        // ends the loop after it.
        for (int i = 0; i < trackListData.getTrackListData().getItems().size(); i++) {
            item = trackListData.getTrackListData().getItems().get(i);
            int finalI1 = i;
            if (item.getSlug().equalsIgnoreCase(meta.getMediaId())) {
                PreviouslyPlayedSongs songs = new PreviouslyPlayedSongs();
                songs.setDate(System.currentTimeMillis());
                songs.setSlug(meta.getMediaId());
                songs.setItem(trackListData.getTrackListData().getItems().get(finalI1));
                // Local record for the song list, keyed by slug with the current time.
                RealmCreateOrUpdate.addRecentlyPlayedSong(songs, realm);

                final HomeItem homeItem = new HomeItem();
                homeItem.setSlug(meta.getMediaId());
                homeItem.setTitle(meta.getMediaTitle());
                homeItem.setLogo(meta.getMediaArt());
                homeItem.setArtist(meta.getMediaArtist());
                homeItem.setType("track");
                homeItem.setPlaylist(false);
                homeItem.setCount(0);

                final RecentlyPlayed played = new RecentlyPlayed();
                played.setId(meta.getMediaId());
                played.setDate(System.currentTimeMillis());
                played.setHomeItem(homeItem);

                // The home list record is written through a new default Realm instance rather than
                // the activity's realm field.
                RealmCreateOrUpdate.addRecentlyPlayedForHome(played, Realm.getDefaultInstance());
                // The view model belongs to this activity, so each call gets the same instance
                // before sending the "recent_played" entry for the track.
                RecentNFavoriteViewModel recentNFavoritesViewModel = ViewModelProviders.of(ComposerDetailActivity.this)
                        .get(RecentNFavoriteViewModel.class);
                recentNFavoritesViewModel.senRecentDataToServer(AUTHORIZATION, meta.getMediaId(),
                        "track", meta.getMediaTitle(),
                        "recent_played");

                // The matched Item is posted sticky, so a subscriber that registers later still
                // receives it.
                EventBus.getDefault().postSticky(trackListData.getTrackListData().getItems().get(i));
                break;
            }
        }
    }

    /**
     * On a play error, the previously played rows for the song that failed are deleted and the
     * first track of the list is posted sticky. This needs trackListData to be set.
     */
    @Override
    public void onPlayError(String error) {
        // Needs the manager to still have a current track, whose id picks the rows to delete.
        Toast.makeText(ComposerDetailActivity.this, "Error playing url", Toast.LENGTH_SHORT).show();
        //delete the id from realm
        RealmResults<PreviouslyPlayedSongs> result = realm.where(PreviouslyPlayedSongs.class).equalTo("slug", streamingManager.getCurrentAudio().getMediaId()).findAll();
        // Realm allows deletes only inside a write transaction, so the result set is removed
        // within one.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                result.deleteAllFromRealm();
            }
        });
        // Reads the first loaded item, so the list has to be loaded and non-empty.
        EventBus.getDefault().postSticky(trackListData.getTrackListData().getItems().get(0));
    }

    /**
     * Every check below is a separate if, tested by view id; a click matches only one of them.
     */
    @Override
    public void onClick(View v) {
        // Next clears repeat before skipping, so the manager gets repeat off and then the skip.
        if (v.getId() == R.id.forward_btn || v.getId() == R.id.mini_next) {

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

        // Play and pause act only once a track has been shown; before that the click is ignored.
        if ((v.getId() == R.id.play_btn_layout || v.getId() == R.id.mini_play_btn_layout) && currentSong != null) {
            playPauseEvent(v);
        }

        // Turning repeat on also turns shuffle off, and both flags go to the manager, shuffle
        // first, so its state matches the buttons.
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

        // Mirror of repeat: turning shuffle on turns repeat off, and repeat is sent first.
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

        // Toggles the queue list. Showing it disables the sliding panel so drags do not move the
        // player under the sheet; queueDim taps, back, queue item clicks and onQueueClosed turn it
        // on again.
        if (v.getId() == R.id.show_queue_list) {
            if (queueSlideUp.isVisible()) {
                queueDim.setVisibility(View.GONE);
                queueSlideUp.hide();
            } else {
                slidingUpPanelLayout.setEnabled(false);
                slidingUpPanelLayout.setClickable(false);
                new QueueListSlideUp(this, queueSlideUp, queueListLayout,
                        queueDim, queuePopUpSlider, queuePopUpMenu, queuePopUpDim,
                        streamingManager, this)
                        .showQueueList();
            }
        }

        // An empty CRBT message means the track has none. Otherwise the request is logged to the
        // server, then the SMS app opens with the number and message. Nothing happens before
        // currentSong is set.
        if (v.getId() == R.id.activate_crbt && currentSong != null) {
            if (!currentSong.getCrbtMsg().equalsIgnoreCase("")) {
                CRBTLogData crbtLogData = new CRBTLogData(user.getUserId(), currentSong.getMediaId(),
                        currentSong.getCrbtMsg());
                Utils.sendCrbtLogToServer(AUTHORIZATION, crbtLogData);
                Utils.openSmsMsgAppFnc(this, currentSong.getCrbtNum(), currentSong.getCrbtMsg());
            } else Toast.makeText(this, "CRBT not available for this song.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the manager whether it is playing, then pauses, or plays currentSong. The buttons are
     * switched at once, and updatePlaybackState adjusts them later from the manager's reports.
     */
    private void playPauseEvent(View v) {
        if (streamingManager.isPlaying()) {
            streamingManager.onMusicPause();
            miniPlayButton.setVisibility(View.VISIBLE);
            fullPlayBtn.setVisibility(View.VISIBLE);
            miniPauseButton.setVisibility(View.GONE);
            fullPauseButton.setVisibility(View.GONE);
        } else {
            // onPlay gets the whole currentSong metadata, including the URL or local flag saved
            // with it.
            streamingManager.onPlay(currentSong);
            miniPlayButton.setVisibility(View.GONE);
            fullPlayBtn.setVisibility(View.GONE);
            miniPauseButton.setVisibility(View.VISIBLE);
            fullPauseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes meta the current track, saves it under the keys checkAlreadyPlaying reads, and sets
     * both bar maximums from songDuration.
     */
    private void showMediaInfo(MediaMetaData meta) {

        currentSong = meta;

        // apply() writes in the background; the values in memory are updated at once, so
        // checkAlreadyPlaying sees them on its next read.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mediaId", meta.getMediaId());
        editor.putString("mediaTitle", meta.getMediaTitle());
        editor.putString("mediaArtist", meta.getMediaArtist());
        editor.putString("mediaUrl", meta.getMediaUrl());
        editor.putString("mediaImage", meta.getMediaArt());
        editor.putString("mediaDuration", meta.getMediaDuration());
        editor.putBoolean("downloaded", meta.isLocal());
        editor.putString("crbtNum", meta.getCrbtNum());
        editor.putString("crbtMsg", meta.getCrbtMsg());
        editor.apply();

        // With the duration not yet known (1) both bars go back to 0, so the old track's position
        // is not shown for the new one.
        if (songDuration == 1) {
            seekBar.setProgress(0);
            fullSeekBar.setProgress(0);
        }
        // Before any duration arrives songDuration is 0, so both bars have a maximum of 0.
        seekBar.setMax(songDuration);
        fullSeekBar.setMax(songDuration);
    }

    @Override
    public void onDestroy() {
        // Unregistering a receiver that was never registered does nothing in
        // LocalBroadcastManager, so this also runs when no bulk download started.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Listens for the download progress, error and cancel actions sent within the app by the
     * download code.
     */
    private void registerReceiver() {

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("message_progress");
        intentFilter.addAction("message_error");
        intentFilter.addAction("message_cancel");

        // Removing it first keeps repeated download taps from registering the same receiver twice.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Forwards download updates for the slug in the intent to the song list adapter, which has to
     * exist when a broadcast arrives.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The slug names the track the broadcast is about.
            String result = intent.getStringExtra("slug");

            // Progress broadcasts carry a Download parcelable; error and cancel pass null with
            // their action, and only error also shows a toast.
            if (intent.getAction().equals("message_progress")) {
                Download download = intent.getParcelableExtra("download");
                AllSongsFragment.adapter.notifyDownloading(result, download, intent.getAction());
            } else {
                AllSongsFragment.adapter.notifyDownloading(result, null, intent.getAction());
                if (intent.getAction().equals("message_error")) {
                    Toast.makeText(ComposerDetailActivity.this, "Error occurred while downloading. Try Again.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Back closes layers in order: options menu, then, while the full player is expanded, the
     * queue menu, the queue list, and finally collapses the player; only then does default back
     * handling run.
     */
    @Override
    public void onBackPressed() {

        if (slideUpMenu.isVisible()) {
            slideUpMenu.hide();
            dim.setVisibility(View.GONE);
        } else {
            // Back leaves the screen at once when the panel is collapsed or hidden, even if a
            // queue sheet is still showing.
            if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {

                if (queuePopUpSlider.isVisible()) {
                    queuePopUpSlider.hide();
                    queuePopUpDim.setVisibility(View.GONE);
                } else if (queueSlideUp.isVisible()) {
                    queueSlideUp.hide();
                    queueDim.setVisibility(View.GONE);
                    slidingUpPanelLayout.setEnabled(true);
                    slidingUpPanelLayout.setClickable(true);
                } else
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else super.onBackPressed();
        }
    }

    /**
     * Plays the picked queue item with the same local or network path as the other play paths,
     * passing isQueueClicked true so the saved queue and the expanded player stay as they are.
     */
    @Override
    public void onQueueItemClick(List<Item> items, int position) {
        // The queue sheet had turned the panel off; picking an item turns it back on.
        slidingUpPanelLayout.setEnabled(true);
        slidingUpPanelLayout.setClickable(true);

        // A new metaDataList is built because updateListAndPlayer appends one entry per queue item
        // to it.
        boolean isThere = false;
        metaDataList = new ArrayList<>();
        MediaMetaData mediaMetaData = new MediaMetaData();
        mediaMetaData.setMediaId(items.get(position).getSlug());
        mediaMetaData.setMediaTitle(items.get(position).getTitle());
        mediaMetaData.setMediaArtist(items.get(position).getArtist());
        mediaMetaData.setMediaDuration(items.get(position).getDuration());
        mediaMetaData.setMediaArt(items.get(position).getLogo());
        mediaMetaData.setCrbtMsg(items.get(position).getCrbtMessage());
        mediaMetaData.setCrbtNum(items.get(position).getCrbtReceipent());

        // Same lookup as the other play paths: the first download whose slug matches, ignoring
        // case, supplies the local URL.
        RealmResults<DownloadRealmData> list = realm.where(DownloadRealmData.class).findAll();

        for (int i = 0; i < list.size(); i++) {
            if (items.get(position).getSlug().equalsIgnoreCase(list.get(i).getItem().getSlug())) {
                isThere = true;
                mediaMetaData.setLocal(true);
                mediaMetaData.setMediaUrl(list.get(i).getItem().getReleasedDate());
                break;
            }
        }

        // Offline with no downloaded copy, only the snackbar shows and neither the player nor the
        // list changes.
        if (isThere) {
            //local
            streamingManager.onPlay(mediaMetaData);
            updateListAndPlayer(mediaMetaData, items, position, metaDataList, true);
        } else {
            //network
            if (NetworkUtil.isConnected(this)) {
                getPlayableUrl(items.get(position).getSlug(), mediaMetaData);
                updateListAndPlayer(mediaMetaData, items, position, metaDataList, true);
            } else snackbar.show();
        }
    }

    /**
     * The queue sheet closed on its own, so the sliding panel is turned back on.
     */
    @Override
    public void onQueueClosed() {
        slidingUpPanelLayout.setEnabled(true);
        slidingUpPanelLayout.setClickable(true);
    }


}
