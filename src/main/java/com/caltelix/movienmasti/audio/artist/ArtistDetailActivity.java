/*
 * Shows one artist's page and hosts a two-size audio player in a sliding panel. Artist data is
 * fetched through ArtistDetailViewModel; once it arrives, the track count is filled in, the
 * play-all and download buttons are armed, and a three-tab pager of AllSongsFragment instances is
 * built. Playback requests come from play-all, sticky SongListEvent posts and queue taps. Each one
 * builds a MediaMetaData, looks for a downloaded copy in Realm, and either plays it locally or
 * fetches a stream URL first, then rewrites the Realm queue and the streaming manager's list.
 * AudioStreamingManager calls back through CurrentSessionCallback to drive buttons, seek bars and
 * song details, and the current song is kept in SharedPreferences so checkAlreadyPlaying can
 * restore the player on resume.
 */
package com.caltelix.movienmasti.audio.artist;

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
import com.caltelix.movienmasti.audio.download.Download;
import com.caltelix.movienmasti.audio.download.DownloadModel;
import com.caltelix.movienmasti.audio.entity.CurrentSongList;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.MenuItemEvent;
import com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs;
import com.caltelix.movienmasti.audio.entity.SongListEvent;
import com.caltelix.movienmasti.audio.entity.artistdata.ArtistDataMain;
import com.caltelix.movienmasti.audio.entity.artistdata.ArtistLiveData;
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

public class ArtistDetailActivity extends AppCompatActivity implements CurrentSessionCallback, View.OnClickListener, QueueListSlideUp.OnQueueItemClickListener {

    ArtistDetailViewModel artistDetailViewModel;
    /**
     * Null until the first successful artist response in observeArtistData; the play-all and
     * download listeners are only attached after that point, and addToRecentlyAdded checks it for
     * null.
     */
    ArtistDataMain artistDataMain;
    @BindView(R.id.artist_name)
    TextView artistKoName;

    @BindView(R.id.artist_image)
    ImageView artistImage;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * The artist Item passed in the launching intent under "data"; its slug drives the artist
     * request, and the same Item is put back into the notification intent so tapping the
     * notification reopens this artist.
     */
    Item artistData;

    /**
     * audioMaxLength and audioProgress are single labels inside the full player, and setUpSeekBar
     * rewrites them for both the mini and the full seek bar.
     */
    TextView audioMaxLength;

    TextView audioProgress;
    @BindView(R.id.tracks_number)
    TextView songsCount;

    @BindView(R.id.play_all_btn)
    LinearLayout playAllBtn;

    @BindView(R.id.download_btn)
    LinearLayout downloadButton;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    String trackTitle;

    String artistName;

    String songImage;

    private MainApplication mainApplication;

    int songPosition;

    int songId;

    Intent serviceIntent;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    ViewPagerAdapter viewPagerAdapter;

    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;

    UserData user;

    /**
     * "Bearer " plus the stored user token, sent as the authorization value on every server call
     * made from this screen.
     */
    String AUTHORIZATION;

    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;

    private Snackbar snackbar, buySnackbar;

    Realm realm;

    /**
     * Static, so it outlives this activity instance; checkAlreadyPlaying sets it to the song
     * rebuilt from preferences.
     */
    public static MediaMetaData playingSong;

    String songType;

    /**
     * Replaced with a fresh empty list before each play request, then filled by
     * updateListAndPlayer or onResume and handed to the streaming manager as the play order.
     */
    private List<MediaMetaData> metaDataList;

    /**
     * Points at the application-wide download list held by MainApplication, so every bulk download
     * adds to the same shared list.
     */
    private List<DownloadList> downloadLists;

    @BindView(R.id.sliding_up_panel)
    SlidingUpPanelLayout slidingUpPanelLayout;

    @BindView(R.id.popup_menu)
    View popupMenu;

    SlideUp slideUpMenu;

    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;

    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;

    SharedPreferences sharedPreferences;

    RelativeLayout wholePlayerLayout;

    TextView fullPlayerTitle;

    TextView fullPlayerOwner;

    /**
     * miniPlayButton and fullPlayBtn are public static, so they keep referring to the views of the
     * most recently created instance.
     */
    public static ImageButton miniPlayButton;

    public static ImageButton fullPlayBtn;

    ImageButton miniPauseButton;

    ImageButton fullPauseButton;

    SeekBar seekBar;

    SeekBar fullSeekBar;

    TextView audioTitle;

    TextView audioOwner;

    LinearLayout fullPlayerLayout;

    ImageView fullAudioImage;

    ImageView playerAudioImage;

    /**
     * Length of the current song in milliseconds; it feeds the seek bar maximum and the
     * total-length label, and a value of 1 is treated specially by mediaDuration and
     * showMediaInfo.
     */
    int songDuration;

    ImageButton previousButton;

    ImageButton nextButton;

    int seekPosition;

    ImageView closeFullPlayer;

    ImageView closeMiniPlayer;

    ProgressBar playerProgressBar;

    ProgressBar fullPlayerProgressBar;

    RelativeLayout playerLayout;

    private MediaMetaData currentSong;

    ImageButton repeatButton;

    ImageButton shuffleButton;

    ImageButton miniNextButton;

    ImageButton miniPreviousButton;

    RelativeLayout miniPlayButtonLayout;

    RelativeLayout fullPlayButtonLayout;

    ImageView backgroundImage;

    ImageView moreButton;

    ImageView offlineIconMini;

    ImageView offlineIconFull;

    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.background_blur_view)
    View dim;

    LinearLayout crbtButton;

    ImageView queueButton;

    private View queueListLayout;

    private View queueDim;

    private View queuePopUpDim;

    private View queuePopUpMenu;

    private SlideUp queueSlideUp;

    private SlideUp queuePopUpSlider;

    /**
     * isShuffle and isRepeat are never both true after a tap, because turning one on clears the
     * other in onClick; both are pushed to the streaming manager each time either changes.
     */
    private boolean isShuffle = false;

    private boolean isRepeat = false;

    private AudioStreamingManager streamingManager;

    /**
     * Receives local broadcasts from downloads started by the download button and forwards each
     * one to the song list adapter by slug; it is registered in registerReceiver and removed in
     * onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String slug = intent.getStringExtra("slug");
            // Only progress broadcasts carry a Download parcelable; error and cancel pass null so
            // the adapter can reset the row for that slug.
            if (intent.getAction().equals("message_progress")) {
                Download download = intent.getParcelableExtra("download");
                AllSongsFragment.adapter.notifyDownloading(slug, download, intent.getAction());
            } else {
                AllSongsFragment.adapter.notifyDownloading(slug, null, intent.getAction());
                // A cancel only updates the row, while an error also tells the user with a toast.
                if (intent.getAction().equals("message_error")) {
                    Toast.makeText(ArtistDetailActivity.this, "Error occurred while downloading. Try Again.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


    /**
     * Setup order matters: views are bound first, then the user row is read so the authorization
     * header exists before the artist request is made, and the player views are looked up only
     * after the fetch has started.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_artist_detail);
        ButterKnife.bind(this);

        // The activity expects a parcelable Item under the key "data"; getExtras() is dereferenced
        // directly, so launching it without extras fails here.
        artistData = getIntent().getExtras().getParcelable("data");

        realm = Realm.getDefaultInstance();

        // The token of this user row builds AUTHORIZATION, and its type, trial and package flags
        // later gate play-all, download and song taps.
        user = RealmRead.findUser(realm);

        AUTHORIZATION = "Bearer " + user.getToken();

        mainApplication = (MainApplication) getApplicationContext();

        // The application chooses between two banner sources; either way the ad is loaded into
        // adLinlay.
        if (mainApplication.isNitvBannerAd())
            mainApplication.loadNitvBannerAd(ArtistDetailActivity.this, adLinlay, mainApplication.nitvBannerAdCode, MainApplication.adCodeAdMobBanner, nitvAdImageView);
        else
            mainApplication.loadAdMobBannerAd(this, adLinlay, MainApplication.adCodeAdMobBanner);

        snackbar = Utils.getSnackbar(this, findViewById(android.R.id.content), "");

        // Shown by the download button when the user is neither on a trial nor has bought the
        // audio pack.
        buySnackbar = Utils.getSnackBarWithAction(this, findViewById(android.R.id.content), "You should buy Geet package to enable this feature.");

        // The item menu starts hidden at the bottom; showPopupMenu opens it and onBackPressed
        // hides it together with the dim view.
        slideUpMenu = new SlideUpBuilder(popupMenu)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        artistKoName.setText(artistData.getTitle());
        toolbarTitle.setText(artistData.getTitle());
        // The logo is only requested when it is non-null and non-empty; otherwise the image view
        // keeps what the layout gives it.
        if (artistData.getLogo() != null && !artistData.getLogo().equalsIgnoreCase(""))
            Picasso.get()
                    .load(artistData.getLogo())
                    .placeholder(R.drawable.placeholder_song)
                    .into(artistImage);

        sharedPreferences = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, MODE_PRIVATE);

        // Reuses the manager that already exists so playback started on another screen keeps
        // going; getInstance is only called when there is none yet.
        if (AudioStreamingManager.instance != null)
            streamingManager = AudioStreamingManager.instance;
        else
            streamingManager = AudioStreamingManager.getInstance(this);

        artistDetailViewModel = ViewModelProviders.of(this).get(ArtistDetailViewModel.class);

        // The request is only made while connected. Offline, the spinner is hidden and an
        // indefinite snackbar offers Retry, which shows the spinner again and repeats the same
        // request and observation.
        if (NetworkUtil.isConnected(this)) {
            artistDetailViewModel.getArtistData(AUTHORIZATION, artistData.getSlug());
            observeArtistData();
        } else {
            progressBar.setVisibility(View.GONE);
            if (findViewById(android.R.id.content) != null) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Connection to internet is unavailable", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressBar.setVisibility(View.VISIBLE);
                        artistDetailViewModel.getArtistData(AUTHORIZATION, artistData.getSlug());
                        observeArtistData();
                    }
                });
                snackbar.setActionTextColor(getResources().getColor(R.color.colorAccent));
                snackbar.show();
            }
        }

        // This container holds both the mini player and the full player, so every player view
        // below is found inside it rather than through the activity.
        wholePlayerLayout = (RelativeLayout) findViewById(R.id.more_fromArtistLayout);
        fullPlayerTitle = wholePlayerLayout.findViewById(R.id.audio_title);
        fullPlayerOwner = wholePlayerLayout.findViewById(R.id.audio_owner);
        miniPlayButton = wholePlayerLayout.findViewById(R.id.audioPlay);
        fullPlayBtn = wholePlayerLayout.findViewById(R.id.play_btn);
        miniPauseButton = (ImageButton) wholePlayerLayout.findViewById(R.id.audioPause);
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

        // Making the dim views clickable lets them take taps instead of passing them through to
        // the views underneath while a queue sheet is open.
        queuePopUpDim.setClickable(true);
        queueDim.setClickable(true);

        // The queue list and the popup over a queue item are separate sheets, both starting hidden
        // at the bottom.
        queueSlideUp = new SlideUpBuilder(queueListLayout)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        queuePopUpSlider = new SlideUpBuilder(queuePopUpMenu)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        // A tap on the dim behind the queue item popup closes only that popup and leaves the queue
        // list open.
        queuePopUpDim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queuePopUpSlider.hide();
                queuePopUpDim.setVisibility(View.GONE);
            }
        });

        // Closing the queue also re-enables the sliding panel, which onClick disabled when the
        // queue was opened so dragging could not move the player underneath.
        queueDim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queueSlideUp.hide();
                queueDim.setVisibility(View.GONE);
                slidingUpPanelLayout.setEnabled(true);
                slidingUpPanelLayout.setClickable(true);
            }
        });

        // The player controls all go to this activity's onClick, which dispatches on view id.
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


        closeFullPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        // Closing the mini player hides the whole panel and also tears down the player through the
        // streaming manager.
        closeMiniPlayer.setOnClickListener((View v) -> {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            streamingManager.cleanupPlayer(ArtistDetailActivity.this, true, true);
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The menu is built from currentSong, which showMediaInfo and checkAlreadyPlaying assign,
        // and the item type is fixed to "track".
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

        // The selected state is what TextView needs for marquee scrolling when the layout asks for
        // it.
        fullPlayerTitle.setSelected(true);

        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Timber.e("onPanelSlide: ");
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

                Timber.e("onPanelStateChanged: pre " + previousState);
                Timber.e("onPanelStateChanged: new " + newState);

                // Starting a drag from collapsed, or finishing an expand, hides the mini player
                // and removes the tap listener from panel child 1, so taps on the full player do
                // nothing. Example: COLLAPSED to DRAGGING hides it, and DRAGGING to EXPANDED hides
                // it again while the second check below is skipped.
                if ((previousState == SlidingUpPanelLayout.PanelState.COLLAPSED &&
                        newState == SlidingUpPanelLayout.PanelState.DRAGGING) ||
                        (previousState == SlidingUpPanelLayout.PanelState.DRAGGING &&
                                newState == SlidingUpPanelLayout.PanelState.EXPANDED)) {
                    playerLayout.setVisibility(View.GONE);
                    ((SlidingUpPanelLayout) findViewById(R.id.sliding_up_panel)).getChildAt(1).setOnClickListener(null);
                }

                // Any move out of EXPANDED or DRAGGING that does not end in EXPANDED brings the
                // mini player back and makes panel child 1 expand the panel on tap. Example:
                // EXPANDED to DRAGGING to COLLAPSED restores it on both steps, and COLLAPSED to
                // DRAGGING to COLLAPSED hides it and then restores it.
                if (previousState == SlidingUpPanelLayout.PanelState.EXPANDED || previousState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    if (newState != SlidingUpPanelLayout.PanelState.EXPANDED) {
                        playerLayout.setVisibility(View.VISIBLE);
                        ((SlidingUpPanelLayout) findViewById(R.id.sliding_up_panel)).getChildAt(1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Each emission hides the spinner, and a null emission does nothing more. On success the pager
     * is only built now, because every tab's getItem reads artistDataMain.getData().
     */
    private void observeArtistData() {
        artistDetailViewModel.sendArtistDataToObserver().observe(this, new androidx.lifecycle.Observer<ArtistLiveData>() {
            @Override
            public void onChanged(@Nullable ArtistLiveData artistData) {
                progressBar.setVisibility(View.GONE);
                if (artistData != null) {
                    if (artistData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        artistDataMain = artistData.getArtistDataMain();
                        // The count is the size of the track list, so 12 tracks show "12 Tracks".
                        songsCount.setText(artistDataMain.getData().getTracks().size() + " Tracks");
                        enableClickPlayAllnDownload();

                        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
                        viewPager.setAdapter(viewPagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);

                    } else {
                        // The server's message is used by default; the no-content code and 500
                        // replace it with fixed texts before it is shown in a long snackbar.
                        String error = artistData.getMessage();
                        if (artistData.getResponseCode() == LinkConfig.CODE_NO_CONTENT_AVAILABLE)
                            error = LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED;
                        if (artistData.getResponseCode() == 500)
                            error = "Error: Internal server error";
                        Snackbar.make(findViewById(android.R.id.content), error, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
    }


    /**
     * Both listeners read artistDataMain, which is why they are attached only from the success
     * branch of observeArtistData.
     */
    private void enableClickPlayAllnDownload() {

        playAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guest users get a login snackbar instead of playback.
                if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                    boolean isOffline = false;
                    metaDataList = new ArrayList<>();
                    MediaMetaData metaData = new MediaMetaData();
                    // Play all always starts at track 0, so nothing happens when the track list is
                    // empty.
                    if (artistDataMain.getData().getTracks().isEmpty())
                        return;
                    // The first track becomes the song to start, and its fields are copied into
                    // the metadata the player uses.
                    metaData.setMediaId(artistDataMain.getData().getTracks().get(0).getSlug());
                    metaData.setMediaTitle(artistDataMain.getData().getTracks().get(0).getTitle());
                    metaData.setMediaArtist(artistDataMain.getData().getTracks().get(0).getArtist());
                    metaData.setMediaDuration(artistDataMain.getData().getTracks().get(0).getDuration());
                    metaData.setMediaArt(artistDataMain.getData().getTracks().get(0).getLogo());
                    metaData.setCrbtNum(artistDataMain.getData().getTracks().get(0).getCrbtReceipent());
                    metaData.setCrbtMsg(artistDataMain.getData().getTracks().get(0).getCrbtMessage());

                    // Each downloaded row is compared by slug, ignoring case, and the first match
                    // stops the scan. The matched item's getReleasedDate value becomes the media
                    // URL and the local flag is set.
                    List<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();

                    for (int d = 0; d < downloadRealmData.size(); d++) {
                        if (artistDataMain.getData().getTracks().get(0).getSlug().equalsIgnoreCase(downloadRealmData.get(d).getItem().getSlug())) {
                            isOffline = true;
                            metaData.setLocal(true);
                            metaData.setMediaUrl(downloadRealmData.get(d).getItem().getReleasedDate());
                            break;
                        }
                    }
                    // A local copy plays at once. Otherwise getPlayableUrl starts playback later
                    // when the server replies, while updateListAndPlayer runs right away in both
                    // cases. With no copy and no connection, only the offline snackbar is shown.
                    if (isOffline) {
                        streamingManager.onPlay(metaData);
                        updateListAndPlayer(metaData, artistDataMain.getData().getTracks(), 0, metaDataList, false);
                    } else if (NetworkUtil.isConnected(ArtistDetailActivity.this)) {
                        getPlayableUrl(metaData.getMediaId(), metaData);
                        updateListAndPlayer(metaData, artistDataMain.getData().getTracks(), 0, metaDataList, false);
                    } else
                        snackbar.show();
                } else {
                    Utils.getSnackBarWithLogin(ArtistDetailActivity.this, findViewById(android.R.id.content), "").show();
                }
            }
        });

        // Checks run in order: guest gets a login prompt, no connection gets the offline snackbar,
        // no trial and no purchased pack gets the buy snackbar, and only then do downloads start.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                    if (NetworkUtil.isConnected(ArtistDetailActivity.this)) {
                        if (!user.isTrial() && !user.isAudioPackPurchased())
                            buySnackbar.show();
                        else if (user.isTrial() || user.isAudioPackPurchased()) {
                            // Creates the application's download list on first use; the field is
                            // then read back from MainApplication so it refers to the shared list
                            // either way.
                            if (mainApplication.getDownloadLists() == null) {
                                downloadLists = new ArrayList<>();
                                mainApplication.setDownloadLists(downloadLists);
                            }
                            downloadLists = mainApplication.getDownloadLists();
                            // Counts tracks already marked as downloading. If every track is,
                            // nothing new can start and "Download on progress." is shown. Example:
                            // 10 tracks with 10 downloading shows the message, while 9 of 10 goes
                            // ahead.
                            int downloadingSongsCount = 0;
                            for (int i = 0; i < artistDataMain.getData().getTracks().size(); i++)
                                if (artistDataMain.getData().getTracks().get(i).isDownloading())
                                    downloadingSongsCount++;
                            if (downloadingSongsCount < artistDataMain.getData().getTracks().size()) {
                                // Creates or refreshes the album record keyed by the artist slug,
                                // stamping the current time and title; the already-downloaded
                                // branch below relies on this record existing.
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        AlbumDownloadRealmData albumDownloadRealmData = new AlbumDownloadRealmData();
                                        albumDownloadRealmData.setId(artistDataMain.getData().getSlug());
                                        albumDownloadRealmData.setDate(System.currentTimeMillis());
                                        albumDownloadRealmData.setTitle(artistDataMain.getData().getTitle());
                                        realm.insertOrUpdate(albumDownloadRealmData);
                                    }
                                });

                                // A snapshot of downloaded rows taken before the loop, so
                                // downloads started in this loop are not seen as downloaded.
                                List<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();
                                // The receiver is registered before any download starts, so the
                                // first progress broadcasts reach the adapter.
                                registerReceiver();
                                // entrance keeps the last track index that matched a downloaded
                                // row and downloadIndex keeps that row. Neither is reset per
                                // track, but i != entrance still works because a track with no
                                // match leaves entrance at an older index. Example: tracks A, B, C
                                // with only B downloaded at row 4 starts A, links B through row 4,
                                // and starts C.
                                int entrance = -1;
                                int downloadIndex = -1;

                                for (int i = 0; i < artistDataMain.getData().getTracks().size(); i++) {
                                    for (int j = 0; j < downloadRealmData.size(); j++) {
                                        if (downloadRealmData.get(j).getItem().getSlug().equalsIgnoreCase(artistDataMain.getData().getTracks().get(i).getSlug())) {
                                            entrance = i;
                                            downloadIndex = j;
                                        }
                                    }

                                    if (i != entrance) {
                                        // Tracks already marked as downloading are skipped, so
                                        // repeated taps do not start them twice.
                                        if (!artistDataMain.getData().getTracks().get(i).isDownloading()) {
                                            // Each new track is added to the shared download list
                                            // before its DownloadModel asks the server for a
                                            // download URL. The model is given the bulk flag and
                                            // the artist slug as the album id.
                                            DownloadList downloadList = new DownloadList();
                                            downloadList.setId(artistDataMain.getData().getTracks().get(i).getSlug());
                                            downloadList.setItem(artistDataMain.getData().getTracks().get(i));
                                            downloadLists.add(downloadList);
                                            mainApplication.setDownloadLists(downloadLists);
                                            DownloadModel downloadModel = new DownloadModel(ArtistDetailActivity.this, artistDataMain.getData().getTracks().get(i), AUTHORIZATION, true, artistDataMain.getData().getSlug());
                                            // Marks the row as part of a bulk download before the
                                            // request starts; the adapter null check covers the
                                            // songs tab not being created yet.
                                            if (AllSongsFragment.adapter != null)
                                                AllSongsFragment.adapter.notifyDownloading(artistDataMain.getData().getTracks().get(i).getSlug(), null, "bulk_download");
                                            downloadModel.getDownloadUrlFromServer();
                                            // Pauses 40 ms between starting each track. This runs
                                            // inside the click handler on the main thread, so 25
                                            // new tracks hold it for about one second.
                                            try {
                                                Thread.sleep(40);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        // For a track that is already downloaded, the album record
                                        // written above is loaded, and its downloaded row is
                                        // linked into the album's item list unless it is already
                                        // there.
                                        AlbumDownloadRealmData albumDownloads = realm.where(AlbumDownloadRealmData.class).equalTo("id", artistDataMain.getData().getSlug()).findFirst();
                                        final AlbumDownloadRealmData albumDownloadRealmData = albumDownloads;
                                        List<DownloadRealmData> songsList = albumDownloadRealmData.getItemList();
                                        boolean isAlreadyInAlbum = false;

                                        // The scan does not stop at the first match; any match is
                                        // enough to set the flag.
                                        for (int k = 0; k < songsList.size(); k++) {
                                            if (artistDataMain.getData().getTracks().get(i).getSlug().equalsIgnoreCase(songsList.get(k).getItem().getSlug()))
                                                isAlreadyInAlbum = true;
                                        }

                                        if (!isAlreadyInAlbum) {
                                            // Copied into an effectively final local so the
                                            // anonymous transaction can read it.
                                            int finalDownloadIndex = downloadIndex;
                                            realm.executeTransaction(new Realm.Transaction() {
                                                @Override
                                                public void execute(Realm realm) {
                                                    albumDownloadRealmData.getItemList().add(downloadRealmData.get(finalDownloadIndex));
                                                    realm.insertOrUpdate(albumDownloadRealmData);
                                                }
                                            });
                                        }
                                    }
                                }
                            } else {
                                Utils.getSnackbar(ArtistDetailActivity.this, findViewById(android.R.id.content), "Download on progress.").show();
                            }
                        }
                    } else
                        snackbar.show();
                } else {
                    Utils.getSnackBarWithLogin(ArtistDetailActivity.this, findViewById(android.R.id.content), "").show();
                }
            }
        });
    }


    /**
     * Unregistering first keeps a single registration when the download button is tapped more than
     * once.
     */
    private void registerReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        bManager.unregisterReceiver(broadcastReceiver);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("message_progress");
        intentFilter.addAction("message_error");
        intentFilter.addAction("message_cancel");
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * A new SlideUpMenu is built for each item, but every one shares the same popup view, dim view
     * and slide-up instance.
     */
    private void showPopupMenu(Item item) {
        SlideUpMenu popupMenu = new SlideUpMenu(this, this.popupMenu, dim, slideUpMenu, item, streamingManager, "",false);
        popupMenu.showPopupMenu();
    }

    /**
     * Looks for a running service whose class name matches the given class.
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
     * When the streaming service is running, the last song is rebuilt from the preference keys
     * written by showMediaInfo, the panel is shown collapsed if it was hidden, and the buttons are
     * set from the manager's last playback state. Without the service, the panel is hidden.
     */
    private void checkAlreadyPlaying() {

        if (isMyServiceRunning(AudioStreamingService.class)) {

            // A missing key reads as an empty string, or false for the downloaded flag.
            String songId = sharedPreferences.getString("mediaId", "");
            String title = sharedPreferences.getString("mediaTitle", "");
            String artist = sharedPreferences.getString("mediaArtist", "");
            String url = sharedPreferences.getString("mediaUrl", "");
            String image = sharedPreferences.getString("mediaImage", "");
            String duration = sharedPreferences.getString("mediaDuration", "");
            boolean offline = sharedPreferences.getBoolean("downloaded", false);
            String crbtNum = sharedPreferences.getString("crbtNum", "");
            String crbtMsg = sharedPreferences.getString("crbtMsg", "");

            MediaMetaData mediaMetaData = new MediaMetaData();
            mediaMetaData.setMediaId(songId);
            mediaMetaData.setMediaUrl(url);
            mediaMetaData.setMediaArt(image);
            mediaMetaData.setMediaTitle(title);
            mediaMetaData.setMediaArtist(artist);
            mediaMetaData.setMediaDuration(duration);
            mediaMetaData.setLocal(offline);
            mediaMetaData.setCrbtNum(crbtNum);
            mediaMetaData.setCrbtMsg(crbtMsg);

            if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN))
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

            // Only these four states change the buttons; any other state leaves them as they were.
            // In the playing case currentSong comes from the manager, but showMediaInfo below
            // replaces it with the song rebuilt from preferences.
            if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_PLAYING) {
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
            } else if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_PAUSED) {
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
            } else if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_BUFFERING) {
                mediaMetaData.setPlayState(PlaybackStateCompat.STATE_BUFFERING);
                miniPlayButton.setVisibility(View.GONE);
                fullPlayBtn.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.VISIBLE);
                fullPlayerProgressBar.setVisibility(View.VISIBLE);
            }

            Timber.d("checkAlreadyPlaying: " + (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());
            // The duration is read before setUpSeekBar runs, because the total-length label is
            // formatted from songDuration; both player values are milliseconds cast to int.
            songDuration = (int) AudioPlaybackListener.exoPlayer.getDuration();
            setUpSeekBar(seekBar, (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());
            setUpSeekBar(fullSeekBar, (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());
            playingSong = mediaMetaData;
            showMediaInfo(mediaMetaData);
            loadSongDetails(mediaMetaData);
        } else
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    /**
     * The manager already plays the song, so only the list highlight is refreshed.
     */
    @Override
    public void playCurrent(int indexP, MediaMetaData currentAudio) {
        notifyAdapter(currentAudio);
    }

    /**
     * The manager hands over the next song without a URL it can use. The same local-or-server
     * resolution as the other play paths is applied here, and the local flag it sets lets
     * loadSongDetails show the offline icons.
     */
    @Override
    public void playNext(int indexP, MediaMetaData currentAudio) {
        boolean isOffline = false;

        List<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();

        for (int d = 0; d < downloadRealmData.size(); d++) {
            if (currentAudio.getMediaId().equalsIgnoreCase(downloadRealmData.get(d).getItem().getSlug())) {
                isOffline = true;
                currentAudio.setLocal(true);
                currentAudio.setMediaUrl(downloadRealmData.get(d).getItem().getReleasedDate());
                break;
            }
        }
        if (isOffline) {
            streamingManager.onPlay(currentAudio);
        } else {
            getPlayableUrl(currentAudio.getMediaId(), currentAudio);
        }
        loadSongDetails(currentAudio);
        notifyAdapter(currentAudio);
    }

    /**
     * Same resolution as playNext, applied to the previous song.
     */
    @Override
    public void playPrevious(int indexP, MediaMetaData currentAudio) {
        boolean isOffline = false;

        List<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();

        for (int d = 0; d < downloadRealmData.size(); d++) {
            if (currentAudio.getMediaId().equalsIgnoreCase(downloadRealmData.get(d).getItem().getSlug())) {
                isOffline = true;
                currentAudio.setLocal(true);
                currentAudio.setMediaUrl(downloadRealmData.get(d).getItem().getReleasedDate());
                break;
            }
        }
        if (isOffline) {
            streamingManager.onPlay(currentAudio);
        } else {
            getPlayableUrl(currentAudio.getMediaId(), currentAudio);
        }
        loadSongDetails(currentAudio);
        notifyAdapter(currentAudio);
    }

    /**
     * After the last song ends, playback is rewound to 0 and seek updates are rescheduled so the
     * bars show the start again, and both play buttons return.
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
     * progress is in milliseconds, matching the maximum set from songDuration, and both bars share
     * the same time labels.
     */
    @Override
    public void currentSeekBarPosition(int progress) {
        setUpSeekBar(seekBar, progress);
        setUpSeekBar(fullSeekBar, progress);
    }

    /**
     * PreviouslyPlayedSongs rows for the slug of the song that failed are deleted.
     */
    @Override
    public void onPlayError(String message) {
        // The query is built before the transaction because Realm deletes must run inside a write
        // transaction. The first track is then posted as a sticky event, so this path expects the
        // artist data to be loaded with at least one track.
        Toast.makeText(this, "Error playing url", Toast.LENGTH_SHORT).show();
        final RealmResults previouslyPlayedSong = realm.where(PreviouslyPlayedSongs.class).equalTo("slug", streamingManager.getCurrentAudio().getMediaId()).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                previouslyPlayedSong.deleteAllFromRealm();
            }
        });
        EventBus.getDefault().postSticky(artistDataMain.getData().getTracks().get(0));
    }

    @Override
    public void successfullyPlayed(MediaMetaData metaData) {
        addToRecentlyAdded(metaData);
    }

    /**
     * Returns early when playback succeeds before the artist data has arrived. Only a song from
     * this artist's track list is recorded, using the first slug match ignoring case, and the loop
     * stops there.
     */
    private void addToRecentlyAdded(MediaMetaData metaData) {
        if (artistDataMain == null)
            return;

        for (int i = 0; i < artistDataMain.getData().getTracks().size(); i++) {
            if (artistDataMain.getData().getTracks().get(i).getSlug().equalsIgnoreCase(metaData.getMediaId())) {
                // The same play is written in three places: the local recently played songs, the
                // home screen's recently played list, and the server through
                // RecentNFavoriteViewModel.
                PreviouslyPlayedSongs previouslyPlayedSong = new PreviouslyPlayedSongs();
                previouslyPlayedSong.setDate(System.currentTimeMillis());
                previouslyPlayedSong.setSlug(metaData.getMediaId());
                previouslyPlayedSong.setItem(artistDataMain.getData().getTracks().get(i));
                RealmCreateOrUpdate.addRecentlyPlayedSong(previouslyPlayedSong, realm);

                HomeItem homeItem = new HomeItem();
                homeItem.setSlug(metaData.getMediaId());
                homeItem.setTitle(metaData.getMediaTitle());
                homeItem.setLogo(metaData.getMediaArt());
                homeItem.setArtist(metaData.getMediaArtist());
                homeItem.setType("track");
                homeItem.setPlaylist(false);
                homeItem.setCount(0);

                RecentlyPlayed recentlyPlayed = new RecentlyPlayed();
                recentlyPlayed.setId(metaData.getMediaId());
                recentlyPlayed.setDate(System.currentTimeMillis());
                recentlyPlayed.setHomeItem(homeItem);
                // This call is given a newly obtained default Realm, not the activity's realm
                // field.
                RealmCreateOrUpdate.addRecentlyPlayedForHome(recentlyPlayed, Realm.getDefaultInstance());

                RecentNFavoriteViewModel recentNFavoriteViewModel = ViewModelProviders.of(this).get(RecentNFavoriteViewModel.class);
                // The server entry is sent with type "track" and the tag "recent_played".
                recentNFavoriteViewModel.senRecentDataToServer(AUTHORIZATION, metaData.getMediaId(), "track",metaData.getMediaTitle(),"recent_played");

                // The matched track is then posted as a sticky event for any subscriber that
                // registers later.
                EventBus.getDefault().postSticky(artistDataMain.getData().getTracks().get(i));
                break;
            }
        }
    }

    /**
     * Maps each manager state to the play, pause and spinner visibility of both players, and
     * mirrors it onto currentSong when one is set. Buffering uses INVISIBLE so the buttons keep
     * their space under the spinner, while fast forward and rewind change nothing.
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
            case PlaybackStateCompat.STATE_FAST_FORWARDING:
                break;
            case PlaybackStateCompat.STATE_REWINDING:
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
        }
    }

    @Override
    public void mediaDuration(int duration, MediaMetaData currentSong) {
        // A reported duration of exactly 1 is ignored. Any other value becomes songDuration first,
        // so showMediaInfo sets the bar maximum from it before the text and images are refreshed.
        if (duration != 1) {
            songDuration = duration;
            showMediaInfo(currentSong);
            loadSongDetails(currentSong);
        }
    }

    /**
     * Fills the titles and artists of both players, shows the offline icons only for local songs,
     * and loads the art into three image views.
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
            // INVISIBLE rather than GONE keeps the icon's space so the text around it does not
            // shift.
            offlineIconFull.setVisibility(View.INVISIBLE);
            offlineIconMini.setVisibility(View.INVISIBLE);
        }

        // Null or empty art skips Picasso and sets the placeholder directly; otherwise a failed
        // load also falls back to the placeholder.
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
     * songDuration and progress are both milliseconds, turned into whole minutes and seconds with
     * a leading zero below 10. Example: 245000 ms gives 4 and 5, shown as "04:05", and 725000 ms
     * gives "12:05". The listener is attached again on every call.
     */
    private void setUpSeekBar(final SeekBar seekBar, int progress) {

        long minutes = (songDuration / 1000) / 60;
        int seconds = (songDuration / 1000) % 60;

        if (minutes < 10) {
            if (seconds < 10)
                audioMaxLength.setText("0" + minutes + ":0" + seconds);
            else
                audioMaxLength.setText("0" + minutes + ":" + seconds);
        } else {
            if (seconds < 10)
                audioMaxLength.setText(minutes + ":0" + seconds);
            else
                audioMaxLength.setText(minutes + ":" + seconds);
        }

        // Setting progress from code also fires onProgressChanged, which is why the listener below
        // seeks only when fromUser is true; otherwise each position update would seek the player
        // back to itself.
        seekBar.setProgress(progress);

        // Example: progress 75000 ms is 75 seconds, shown as "01:15".
        int currentPosition = progress / 1000;

        long currentMinutes = currentPosition / 60;
        int currentSeconds = currentPosition % 60;

        if (currentMinutes < 10) {
            if (currentSeconds < 10)
                audioProgress.setText("0" + currentMinutes + ":0" + currentSeconds);
            else
                audioProgress.setText("0" + currentMinutes + ":" + currentSeconds);
        } else {
            if (currentSeconds < 10)
                audioProgress.setText(currentMinutes + ":0" + currentSeconds);
            else
                audioProgress.setText(currentMinutes + ":" + currentSeconds);
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (fromUser) {
                    // After a user drag, the player seeks to the new millisecond position and the
                    // periodic bar updates are rescheduled.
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
     * Makes this song the current one and writes it under the keys checkAlreadyPlaying reads back.
     * apply() saves in the background without blocking the UI.
     */
    private void showMediaInfo(MediaMetaData metaData) {
        this.currentSong = metaData;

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

        // A songDuration of 1 resets both bars to the start before the maximum is set.
        if (songDuration == 1) {
            seekBar.setProgress(0);
            fullSeekBar.setProgress(0);
        }
        seekBar.setMax(songDuration);

        fullSeekBar.setMax(songDuration);
    }

    /**
     * Back closes layers from the top down: the item menu first. If the full player is expanded,
     * it closes the queue item popup, then the queue list (re-enabling the panel), and otherwise
     * collapses to the mini player. Only when none of these apply does the activity finish.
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
                slidingUpPanelLayout.setEnabled(true);
                slidingUpPanelLayout.setClickable(true);
            } else
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // Next always turns repeat off before skipping, and tells the manager the new repeat flag
        // before asking for the next song.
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

        // Play and pause are ignored until a current song is known.
        if (v.getId() == R.id.play_btn_layout || v.getId() == R.id.mini_play_btn_layout) {
            if (currentSong != null) {
                playPauseEvent(v);
            }
        }

        // Turning repeat on clears shuffle and tints only the repeat button in the accent colour.
        // Both flags are then sent, shuffle first, so the manager never holds both as true.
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

        // Mirror image of the repeat toggle, sending repeat first and then shuffle.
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

        // Opening the queue disables the sliding panel so it cannot be dragged under the sheet.
        // The dim, back, a queue item tap and onQueueClosed turn it back on.
        if (v.getId() == R.id.show_queue_list) {
            if (queueSlideUp.isVisible()) {
                queueDim.setVisibility(View.GONE);
                queueSlideUp.hide();
            } else {
                slidingUpPanelLayout.setEnabled(false);
                slidingUpPanelLayout.setClickable(false);
                new QueueListSlideUp(this, queueSlideUp, queueListLayout, queueDim, queuePopUpSlider, queuePopUpMenu, queuePopUpDim, streamingManager, this).showQueueList();
            }
        }

        // Needs a current song. A non-empty crbt message is first logged to the server with the
        // user id and song id, and then the SMS app is opened with the song's crbt number and
        // message. An empty message only shows a toast.
        if (v.getId() == R.id.activate_crbt && currentSong != null) {
            if (!currentSong.getCrbtMsg().equalsIgnoreCase("")) {
                Utils.sendCrbtLogToServer(AUTHORIZATION, new CRBTLogData(user.getUserId(), currentSong.getMediaId(), currentSong.getCrbtMsg()));
                Utils.openSmsMsgAppFnc(this, currentSong.getCrbtNum(), currentSong.getCrbtMsg());
            } else
                Toast.makeText(this, "CRBT not available for this song.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The buttons are flipped at once from the manager's isPlaying, without waiting for
     * updatePlaybackState; resuming plays currentSong.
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

    @Override
    public void onDestroy() {
        // Removes the download receiver registered by registerReceiver before the activity goes
        // away.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Three tabs, each an AllSongsFragment given the same artist data and a "type" argument of
     * "song", "album" or "artist"; the tab count and titles both come from titleList.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        String[] titleList = new String[]{"All Songs", "Albums", "Similar Artists "};

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titleList.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 gets the "artist" type.
            if (position == 0) {
                Fragment allSongsFragment = new AllSongsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "song");
                bundle.putParcelable("artist_data", artistDataMain.getData());
                allSongsFragment.setArguments(bundle);
                return allSongsFragment;
            } else if (position == 1) {
                Fragment albumFragment = new AllSongsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "album");
                bundle.putParcelable("artist_data", artistDataMain.getData());
                albumFragment.setArguments(bundle);
                return albumFragment;
            } else {
                Fragment similarArtistFragment = new AllSongsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "artist");
                bundle.putParcelable("artist_data", artistDataMain.getData());
                similarArtistFragment.setArguments(bundle);
                return similarArtistFragment;
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList[position];
        }
    }

    /**
     * On each resume, the manager reference is refreshed, the Realm queue is rebuilt from the
     * stored current song list, the manager's media list is replaced, and finally
     * checkAlreadyPlaying restores the player views.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (AudioStreamingManager.instance != null) {
            streamingManager = AudioStreamingManager.instance;
        }

        List<CurrentSongList> currentSongList = realm.where(CurrentSongList.class).findAll();
        final List<CurrentSongList> songLists = currentSongList;

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The queue table is cleared first, so it ends up holding only the rows written in
                // the loop below.
                realm.delete(QueueRealmData.class);
            }
        });

        if (currentSongList != null) {
            metaDataList = new ArrayList<>();
            for (int i = 0; i < currentSongList.size(); i++) {
                final int p = i;
                // Each song gets its own write transaction, keyed by its slug and stamped with the
                // current time.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        QueueRealmData queueRealmData = new QueueRealmData();
                        queueRealmData.setId(songLists.get(p).getSong().getSlug());
                        queueRealmData.setDate(System.currentTimeMillis());
                        queueRealmData.setItem(songLists.get(p).getSong());
                        realm.insertOrUpdate(queueRealmData);
                    }
                });
                // These entries carry no URL or local flag; playNext and playPrevious resolve
                // those when the manager moves to them.
                MediaMetaData metaData = new MediaMetaData();
                metaData.setMediaId(currentSongList.get(i).getSong().getSlug());
                metaData.setMediaArtist(currentSongList.get(i).getSong().getArtist());
                metaData.setMediaArt(currentSongList.get(i).getSong().getLogo());
                metaData.setMediaTitle(currentSongList.get(i).getSong().getTitle());
                metaData.setMediaDuration(currentSongList.get(i).getSong().getDuration());
                metaData.setCrbtMsg(currentSongList.get(i).getSong().getCrbtMessage());
                metaData.setCrbtNum(currentSongList.get(i).getSong().getCrbtReceipent());
                metaDataList.add(metaData);
            }
            streamingManager.setMediaList(metaDataList);
        }

        // Runs after the media list is set, so the restored player sits on top of the rebuilt
        // list.
        checkAlreadyPlaying();

    }

    @Override
    public void onStart() {
        super.onStart();
        // The manager may still be null here if onCreate did not set it; an exception while
        // subscribing is only printed, so the screen still opens.
        try {
            if (streamingManager != null)
                streamingManager.subscribesCallBack(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registering in onStart and unregistering in onStop means sticky events posted while the
        // screen was stopped are delivered on the next start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Handles a song tap posted from a list, using the same guest check, local lookup and play
     * flow as play-all but at the event's position. The sticky event is removed afterwards, for
     * guests too, so it is not handled again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SongListEvent songListEvent) {

        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            boolean isOffline = false;

            int position = songListEvent.getPosition();

            metaDataList = new ArrayList<>();
            MediaMetaData metaData = new MediaMetaData();
            metaData.setMediaId(songListEvent.getSongList().get(position).getSlug());
            metaData.setMediaTitle(songListEvent.getSongList().get(position).getTitle());
            metaData.setMediaArtist(songListEvent.getSongList().get(position).getArtist());
            metaData.setMediaDuration(songListEvent.getSongList().get(position).getDuration());
            metaData.setMediaArt(songListEvent.getSongList().get(position).getLogo());
            metaData.setCrbtNum(songListEvent.getSongList().get(position).getCrbtReceipent());
            metaData.setCrbtMsg(songListEvent.getSongList().get(position).getCrbtMessage());

            // Same downloaded-copy lookup as play-all: first slug match ignoring case, with
            // getReleasedDate used as the local URL.
            List<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();

            for (int d = 0; d < downloadRealmData.size(); d++) {
                if (songListEvent.getSongList().get(position).getSlug().equalsIgnoreCase(downloadRealmData.get(d).getItem().getSlug())) {
                    isOffline = true;
                    metaData.setLocal(true);
                    metaData.setMediaUrl(downloadRealmData.get(d).getItem().getReleasedDate());
                    break;
                }
            }
            if (isOffline) {
                streamingManager.onPlay(metaData);
                updateListAndPlayer(metaData, songListEvent.getSongList(), position, metaDataList, false);
            } else if (NetworkUtil.isConnected(this)) {
                getPlayableUrl(metaData.getMediaId(), metaData);
                updateListAndPlayer(metaData, songListEvent.getSongList(), position, metaDataList, false);
            } else
                snackbar.show();
        } else {
            Utils.getSnackBarWithLogin(this, findViewById(android.R.id.content), "").show();
        }
        EventBus.getDefault().removeStickyEvent(songListEvent);
    }

    /**
     * Opens the item menu for the posted item, then removes the sticky event so it does not reopen
     * on the next start.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MenuItemEvent menuItemEvent) {
        showPopupMenu(menuItemEvent.getItem());
        EventBus.getDefault().removeStickyEvent(menuItemEvent);
    }


    /**
     * Fetches the track on the io scheduler and handles the reply on the main thread. On success
     * with a body, the stream URL is written into the given metadata and playback starts. No
     * content and 500 show fixed toasts, and other codes show the error field parsed from the JSON
     * error body.
     */
    private void getPlayableUrl(String id, MediaMetaData metaData) {
        ApiManager.getAudioAdapter()
                .create(AudioApiInterface.class)
                .getTrackData(AUTHORIZATION, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SingleTrackData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SingleTrackData> singleTrackDataResponse) {
                        Gson gson = new Gson();
                        if (singleTrackDataResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (singleTrackDataResponse.body() != null) {
                                // This local currentSong is the same object as metaData, not the
                                // activity field of that name.
                                MediaMetaData currentSong = metaData;
                                currentSong.setMediaUrl(singleTrackDataResponse.body().getTrackDetail().getUrl());
                                streamingManager.onPlay(currentSong);
                            }
                        } else if (singleTrackDataResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            Toast.makeText(ArtistDetailActivity.this, LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED, Toast.LENGTH_SHORT).show();
                        } else if (singleTrackDataResponse.code() == 500) {
                            Toast.makeText(ArtistDetailActivity.this, "Error: Internal server error", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(singleTrackDataResponse.errorBody().string(), ErrorMessageResponse.class);
                                Toast.makeText(ArtistDetailActivity.this, errorMessageResponse.getError(), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        String errorMessage = "";
                        // Transport failures are matched by exception type to a fixed message, and
                        // anything not listed falls back to the internal server error text.
                        if (throwable instanceof HttpException) {
                            errorMessage = LinkConfig.ERROR_HTTP_EXCEPTION;
                        } else if (throwable instanceof UnknownHostException) {
                            errorMessage = LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION;
                        } else if (throwable instanceof SocketTimeoutException) {
                            errorMessage = LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION;
                        } else if (throwable instanceof ConnectException) {
                            errorMessage = LinkConfig.ERROR_CONNECT_EXCEPTION;
                        } else {
                            errorMessage = LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION;
                        }
                        Toast.makeText(ArtistDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Re-enables the sliding panel that opening the queue disabled, then plays the tapped song
     * with the same local or server lookup. Passing true keeps the Realm queue rows and leaves the
     * panel where it is.
     */
    @Override
    public void onQueueItemClick(List<Item> songList, int position) {
        slidingUpPanelLayout.setEnabled(true);
        slidingUpPanelLayout.setClickable(true);
        boolean isOffline = false;

        metaDataList = new ArrayList<>();
        MediaMetaData metaData = new MediaMetaData();
        metaData.setMediaId(songList.get(position).getSlug());
        metaData.setMediaTitle(songList.get(position).getTitle());
        metaData.setMediaArtist(songList.get(position).getArtist());
        metaData.setMediaDuration(songList.get(position).getDuration());
        metaData.setMediaArt(songList.get(position).getLogo());
        metaData.setCrbtMsg(songList.get(position).getCrbtMessage());
        metaData.setCrbtNum(songList.get(position).getCrbtReceipent());

        List<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();

        for (int d = 0; d < downloadRealmData.size(); d++) {
            if (songList.get(position).getSlug().equalsIgnoreCase(downloadRealmData.get(d).getItem().getSlug())) {
                isOffline = true;
                metaData.setLocal(true);
                metaData.setMediaUrl(downloadRealmData.get(d).getItem().getReleasedDate());
                break;
            }
        }
        if (isOffline) {
            streamingManager.onPlay(metaData);
            updateListAndPlayer(metaData, songList, position, metaDataList, true);
        } else if (NetworkUtil.isConnected(this)) {
            getPlayableUrl(songList.get(position).getSlug(), metaData);
            updateListAndPlayer(metaData, songList, position, metaDataList, true);
        } else
            snackbar.show();
    }

    /**
     * Callers pass a freshly created empty list, so after the loop each index matches its song.
     * Example: 5 songs with position 2 gives 5 entries, and index 2 is replaced by the resolved
     * metaData, which carries the local flag or the URL. The manager then gets the notification
     * settings, multi-song mode and the new list.
     */
    public void updateListAndPlayer(MediaMetaData metaData, List<Item> songList, int position, List<MediaMetaData> metaDataList, boolean isComingFromQueue) {

        loadSongDetails(metaData);

        // Plays from lists replace the stored queue: it is cleared here and rewritten one
        // transaction per song in the loop. Plays from the queue itself leave it untouched.
        if (!isComingFromQueue) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.delete(QueueRealmData.class);
                }
            });
        }

        for (int i = 0; i < songList.size(); i++) {

            final int p = i;

            if (!isComingFromQueue) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        QueueRealmData queueRealmData = new QueueRealmData();
                        queueRealmData.setId(songList.get(p).getSlug());
                        queueRealmData.setDate(System.currentTimeMillis());
                        queueRealmData.setItem(songList.get(p));
                        realm.insertOrUpdate(queueRealmData);
                    }
                });
            }

            MediaMetaData mediaMetaData = new MediaMetaData();
            mediaMetaData.setMediaId(songList.get(i).getSlug());
            mediaMetaData.setMediaTitle(songList.get(i).getTitle());
            mediaMetaData.setMediaArtist(songList.get(i).getArtist());
            mediaMetaData.setMediaDuration(songList.get(i).getDuration());
            mediaMetaData.setMediaArt(songList.get(i).getLogo());
            mediaMetaData.setCrbtNum(songList.get(i).getCrbtReceipent());
            mediaMetaData.setCrbtMsg(songList.get(i).getCrbtMessage());
            metaDataList.add(mediaMetaData);
        }
        metaDataList.set(position, metaData);

        // A new list collapses the panel to show the mini player; a queue tap leaves the expanded
        // player open.
        if (!isComingFromQueue)
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        streamingManager.setShowPlayerNotification(true);
        streamingManager.setPendingIntentAct(getNotificationPendingIntent());
        streamingManager.setPlayMultiple(true);
        streamingManager.setMediaList(metaDataList);
    }

    @Override
    public void onQueueClosed() {
        slidingUpPanelLayout.setEnabled(true);
        slidingUpPanelLayout.setClickable(true);
    }

    /**
     * Reopens this activity for the same artist. SINGLE_TOP reuses it when it is already on top,
     * and request code 0 with FLAG_UPDATE_CURRENT replaces the extras of any existing matching
     * pending intent.
     */
    private PendingIntent getNotificationPendingIntent() {
        Intent intent = new Intent(this, ArtistDetailActivity.class);
        Bundle intentBundle = new Bundle();
        intentBundle.putParcelable("data", artistData);
        intent.putExtras(intentBundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Track changes are skipped while AllSongsFragment.adapter is not set.
     */
    private void notifyAdapter(MediaMetaData data) {
        // notify(data) is the adapter's own one-argument method, not Object.notify().
        if (AllSongsFragment.adapter != null)
            AllSongsFragment.adapter.notify(data);
    }
}
