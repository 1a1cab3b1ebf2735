/*
 * Shows the tracks of one playlist or downloaded album and runs a mini and full player panel on
 * the shared AudioStreamingManager. The list comes either from the server through
 * ArtistDetailViewModel or, for a downloaded album, from its Realm record. Row clicks, play-all
 * and queue clicks each build a MediaMetaData, use a downloaded copy if Realm has one or else
 * fetch a stream URL, then hand the whole list to the manager through updateListAndPlayer. The
 * manager reports back through the CurrentSessionCallback methods, which drive the seek bars, the
 * play and pause buttons and the row highlight. The current song is saved to SharedPreferences so
 * that checkAlreadyPlaying can rebuild the player on resume, while downloads report progress to
 * the adapter through local broadcasts and EventBus events.
 */
package com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity;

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
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.audio.AudioRecyclerViewAdapter;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.audio.AudioApiInterface;
import com.caltelix.movienmasti.audio.DownloadingQueueItem;
import com.caltelix.movienmasti.audio.SlideUpMenu;
import com.caltelix.movienmasti.audio.artist.ArtistDetailViewModel;
import com.caltelix.movienmasti.audio.download.Download;
import com.caltelix.movienmasti.audio.download.DownloadModel;
import com.caltelix.movienmasti.audio.entity.CurrentSongList;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs;
import com.caltelix.movienmasti.audio.entity.downloaddata.AlbumDownloadRealmData;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadList;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.entity.playlistdata.PlaylistData;
import com.caltelix.movienmasti.audio.entity.playlistdata.PlaylistLiveData;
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

public class AudioPlayerActivity extends AppCompatActivity implements CurrentSessionCallback, View.OnClickListener,
        AudioRecyclerViewAdapter.OnClickListener,QueueListSlideUp.OnQueueItemClickListener {
    /**
     * Bearer header for API calls, built in onCreate from the stored user's token. For guest users
     * it stays null and is still passed to every request.
     */
    String AUTHORIZATION;
    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
    ImageView queueButton;
    @BindView(R.id.artist_name)
    TextView albumName;
    @BindView(R.id.artist_image)
    ImageView albumCover;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tracks_number)
    TextView tracksNumber;
    @BindView(R.id.play_all_btn)
    LinearLayout playAllBtn;
    @BindView(R.id.download_btn)
    LinearLayout downloadButton;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.playlist_layout)
    LinearLayout playlistLayout;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.popup_menu)
    View popupMenu;
    /**
     * Track options menu. It starts hidden at the bottom; showPopupMenu opens it and onBackPressed
     * closes it together with the dim view.
     */
    SlideUp slideUpMenu;
    @BindView(R.id.dim)
    View dim;
    ArtistDetailViewModel artistDetailViewModel;
    ProgressBar downloadProgressBar;
    ProgressBar playerProgressBar;
    ImageView downloadBtn;
    ImageView downloadComplete;
    RelativeLayout playerLayout;
    @BindView(R.id.player_layout)
    RelativeLayout wholePlayerlayout;
    RelativeLayout fullPlayButtonLayout;
    RelativeLayout miniPlayButtonLayout;
    TextView audioTitle;
    TextView audioOwner;
    TextView audioProgress;
    TextView audioMaxLength;
    SeekBar seekBar;
    ImageView playerAudioImage;
    ImageView fullAudioImage;
    LinearLayout fullPlayerLayout;
    SharedPreferences sharedPreferences;
    ProgressBar fullPlayerProgressBar;
    SeekBar fullSeekBar;
    TextView fullPlayerTitle;
    TextView fullPlayerOwner;
    @BindView(R.id.sliding_up_panel)
    SlidingUpPanelLayout slidingUpPanelLayout;
    /**
     * Launch extras read once in onCreate. type decides between the server playlist and the
     * downloaded album, and slug is the key for both the request and the Realm album record.
     */
    Intent intent;
    String playlistSlug;
    String type;
    int trackCount;
    String playlistTitle;
    String playlistLogo;
    ImageButton previousButton;
    ImageButton nextButton;
    /**
     * Static, so it holds the play button of whichever instance ran onCreate last.
     */
    public static ImageButton fullPlayBtn;
    ImageButton fullPauseButton;
    public static ImageButton playerPlayButton;
    ImageButton miniPauseButton;
    ImageButton miniPlayButton;
    ImageButton miniPreviousButton;
    ImageButton miniNextButton;
    ImageButton repeatButton;
    ImageButton shuffleButton;
    /**
     * Length of the current track in milliseconds. setUpSeekBar uses it for the total-time label
     * and showMediaInfo uses it as the seek bar maximum. mediaDuration ignores a reported value of
     * 1.
     */
    int songDuration;
    ImageView closeMiniPlayer;
    ImageView closeFullPlayer;
    ImageView backgroundImage;
    ImageView moreButton;
    public String TAG = AudioPlayerActivity.class.getSimpleName();
    ImageView offlineIconMini;
    ImageView offlineIconFull;
    LinearLayout crbtButton;
    /**
     * Repeat and shuffle are kept mutually exclusive by the click handler: switching one on
     * switches the other off, and both flags are then sent to the manager.
     */
    boolean isRepeat = false;
    boolean isShuffle = false;
    PlaylistData playlistData;
    MainApplication mainApplication;
    /**
     * The same list object held by MainApplication, so the bulk download code appends to the
     * application-wide list.
     */
    private List<DownloadList> downloadLists;
    Item songData;
    Download download;
    private View queueDim;
    private SlideUp queueSlideUp;
    private SlideUp queuePopUpSlider;
    private View queueListLayout;
    private View queuePopUpMenu;
    private View queuePopUpDim;
    private Snackbar buySnackbar;
    private Snackbar snackbar;
    /**
     * Static so the broadcast receiver and the EventBus handler can reach it. It is replaced each
     * time a track list is shown, and it stays null until the first list is built.
     */
    static AudioRecyclerViewAdapter adapter;
    /**
     * Static record of the song last rebuilt by checkAlreadyPlaying. List setup uses it to
     * highlight that track and scroll to it.
     */
    public static MediaMetaData playingSong;
    /**
     * List currently handed to the manager. playNext and playPrevious write the resolved song back
     * into it at the index the manager reports.
     */
    private List<MediaMetaData> metaDataList;
    /**
     * Song shown in the player. showMediaInfo and the playing branch of checkAlreadyPlaying set
     * it, and the play/pause, more and CRBT handlers read it.
     */
    private MediaMetaData currentSong;
    private AudioStreamingManager streamingManager;
    /**
     * Default Realm instance opened in onCreate. Every query and transaction in this activity runs
     * on it from the main thread, except the home recently-played write.
     */
    Realm realm;
    UserData user;
    List<Item> playlistItems = new ArrayList<>();
    /**
     * Handles the local broadcasts subscribed in registerReceiver. A progress message carries a
     * Download parcel for the adapter row. Any other action clears the row with a null download,
     * and an error action also shows a snackbar chosen by its "error" extra.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String slug = intent.getStringExtra("slug");
            // The action string picks the branch, so every broadcast sent here needs an action.
            if (intent.getAction().equals("message_progress")) {
                download = intent.getParcelableExtra("download");
                adapter.notifyDownloading(slug, download, intent.getAction());

            } else {
                // Cancel and error broadcasts both reach this line with a null download, so the
                // adapter decides from the action name how to reset the row.
                adapter.notifyDownloading(slug, null, intent.getAction());
                if (intent.getAction().equals("message_error")) {
                    String errorMessage = intent.getStringExtra("error");
                    // "buy" shows the purchase snackbar and "cancel" shows a fixed retry text,
                    // both matched ignoring case. Any other value is shown as it is.
                    if (errorMessage != null && errorMessage.equalsIgnoreCase("buy")) {
                        buySnackbar.show();
                    } else if (errorMessage != null && errorMessage.equalsIgnoreCase("cancel")) {
                        Utils.getSnackbar(AudioPlayerActivity.this,
                                findViewById(android.R.id.content), "Error occurred while downloading. Try Again.").show();
                    } else {
                        Utils.getSnackbar(AudioPlayerActivity.this,
                                findViewById(android.R.id.content), errorMessage).show();
                    }
                }
            }
        }
    };


    /**
     * Builds the screen. It binds views, reads the launch extras, prepares ads and snackbars,
     * finds the player views, wires their listeners, and then loads the track list either from the
     * server or from the downloaded album record.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        // Must run before any @BindView field is used, because those fields are null until
        // binding.
        ButterKnife.bind(this);
        intent = getIntent();
        type = intent.getStringExtra("type");
        playlistSlug = intent.getStringExtra("slug");
        playlistTitle = intent.getStringExtra("title");
        playlistLogo = intent.getStringExtra("logo");
        // A missing count gives 0, so the header then reads "0 tracks".
        trackCount = intent.getIntExtra("count", 0);
        slideUpMenu = new SlideUpBuilder(popupMenu)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        // Only signed-in users get a token header. Each action that needs an account checks the
        // user type again.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            AUTHORIZATION = "Bearer "+user.getToken();
        }
        mainApplication = (MainApplication) getApplicationContext();
        // Picks between the two banner loaders. The flag and the ad codes are held by
        // MainApplication.
        if (mainApplication.isNitvBannerAd()) {
            mainApplication.loadNitvBannerAd(this, adLinlay, mainApplication.nitvBannerAdCode,
                    MainApplication.adCodeAdMobBanner, nitvAdImageView);
        } else {
            mainApplication.loadAdMobBannerAd(this, adLinlay, MainApplication.adCodeAdMobBanner);
        }
        // Default purchase prompt. observePlaylistData replaces it with a premium-specific text
        // when a premium playlist is opened by a user who has not bought the pack.
        buySnackbar = Utils.getSnackBarWithAction(this, findViewById(android.R.id.content), "You should buy Geet " +
                "package to enable this feature.");
        // Created with empty text and reused wherever there is no connection.
        snackbar = Utils.getSnackbar(this, findViewById(android.R.id.content), "");
        albumName.setText(playlistTitle);
        toolbarTitle.setText(playlistTitle);
        try {
            // The disk cache is turned off, so the cover is loaded again on each open. Any
            // exception from the load setup is caught and only printed.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.banner_song)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this)
                    .load(playlistLogo)
                    .apply(requestOptions)
                    .into(albumCover);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the count from the launch intent, not the number of loaded tracks. For example, a
        // count of 12 gives "12 tracks".
        tracksNumber.setText(trackCount + " tracks");
        sharedPreferences = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Reuses the running manager when one exists, so the activity attaches to playback that is
        // already going on.
        if (AudioStreamingManager.instance != null) {
            streamingManager = AudioStreamingManager.instance;
        } else {
            streamingManager = AudioStreamingManager.getInstance(this);
        }
        // The player views live inside the included player layout, so they are looked up on it
        // rather than bound by ButterKnife.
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
        // The dim views are clickable so taps on them close the sheets instead of reaching the
        // views below.
        queueDim.setClickable(true);
        queuePopUpDim.setClickable(true);
        // Both queue sheets start hidden at the bottom. QueueListSlideUp shows them, and the dims,
        // the back key and the queue callbacks hide them.
        queueSlideUp = new SlideUpBuilder(queueListLayout)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();
        queuePopUpSlider = new SlideUpBuilder(queuePopUpMenu)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();
        // Closing the queue through its dim turns the sliding panel back on, since the queue
        // button turned it off while the list was open.
        queueDim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queueSlideUp.hide();
                queueDim.setVisibility(View.GONE);
                slidingUpPanelLayout.setEnabled(true);
                slidingUpPanelLayout.setClickable(true);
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
        closeFullPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        // Hides the whole player and tells the manager to clean up. What the two true flags select
        // is decided inside cleanupPlayer.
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
        // Turns the current song into a track Item so the shared options menu can work with it.
        // This reads currentSong, which is set only after a song has been shown.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Item item = new Item();
                item.setSlug(currentSong.getMediaId());
                item.setTitle(currentSong.getMediaTitle());
                item.setLogo(currentSong.getMediaArt());
                item.setArtist(currentSong.getMediaArtist());
                item.setDuration(currentSong.getMediaDuration());
                item.setCrbtReceipent(currentSong.getCrbtNum());
                item.setCrbtMessage(currentSong.getCrbtMsg());
                item.setType("track");
                showPopupMenu(item);
            }
        });
        // Selection is needed for a single-line TextView to scroll its text as a marquee.
        fullPlayerTitle.setSelected(true);
        artistDetailViewModel = ViewModelProviders.of(this).get(ArtistDetailViewModel.class);
        // Only the downloaded-album type reads from Realm. Every other type goes to the server.
        if (!type.equalsIgnoreCase("downloadedAlbum")) {
            if (NetworkUtil.isConnected(this)) {
                // The request is sent before the observer is attached; the LiveData keeps its
                // latest value, so a fast response still reaches the observer.
                artistDetailViewModel.getPlaylistData(AUTHORIZATION, type, playlistSlug);
                observePlaylistData();
            } else {
                // Offline: the spinner stops and an indefinite snackbar offers Retry, which sends
                // the request again and attaches another observer.
                progressBar.setVisibility(View.GONE);
                if (findViewById(android.R.id.content) != null) {
                    Snackbar snack = Snackbar.make(findViewById(android.R.id.content),
                            "Connection to internet is unavailable", Snackbar.LENGTH_INDEFINITE).setAction(
                            "Retry", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    progressBar.setVisibility(View.VISIBLE);
                                    artistDetailViewModel.getPlaylistData(AUTHORIZATION, type, playlistSlug);
                                    observePlaylistData();
                                }
                            });
                    snack.setActionTextColor(getResources().getColor(R.color.colorAccent));
                    snack.show();
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
            playlistData = new PlaylistData();
            playlistData.setTitle(playlistTitle);
            playlistData.setLogo(playlistLogo);
            // The album record is keyed by the playlist slug. copyFromRealm detaches it, so the
            // item list can be read without a live Realm object.
            AlbumDownloadRealmData albumDownloadRealmData = realm.where(AlbumDownloadRealmData.class)
                    .equalTo("id", playlistSlug)
                    .findFirst();
            List<DownloadRealmData> list = realm.copyFromRealm(albumDownloadRealmData).getItemList();
            playlistItems = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                playlistItems.add(list.get(i).getItem());
            }
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(AudioPlayerActivity.this, LinearLayoutManager.VERTICAL
                    , false));
            adapter = new AudioRecyclerViewAdapter(this, playlistItems,
                    "playlist", AudioPlayerActivity.this);
            recyclerView.setAdapter(adapter);
            // Highlights and scrolls to the track already playing. The scroll runs for every
            // matching slug, so the last match decides the position.
            if (playingSong != null) {
                adapter.notify(playingSong);
                for (int i = 0; i < playlistItems.size(); i++) {
                    if (playingSong.getMediaId().equalsIgnoreCase(playlistItems.get(i).getSlug())) {
                        recyclerView.scrollToPosition(i);
                    }
                }
            }
            // The download button is hidden because these tracks are already stored. Play all here
            // skips the guest and premium checks used for server playlists.
            downloadButton.setVisibility(View.GONE);
            playAllBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playlistItems.size() > 0) {
                        playAllSongs(playlistItems);
                    }
                }
            });
        }
        // Keeps the mini player bar in step with the panel: it is hidden while the full player
        // opens, and when it comes back a tap on the panel expands it again.
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Timber.e("onPanelSlide: ");
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                Timber.e("onPanelStateChanged: pre " + previousState);
                Timber.e("onPanelStateChanged: new " + newState);
                // Starting to drag up from collapsed, or settling into expanded, hides the mini
                // bar and removes the expand-on-tap listener from the panel's second child.
                if ((previousState == SlidingUpPanelLayout.PanelState.COLLAPSED && newState == SlidingUpPanelLayout.PanelState.DRAGGING) ||
                        previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    playerLayout.setVisibility(View.GONE);
                    slidingUpPanelLayout.getChildAt(1).setOnClickListener(null);
                }
                // Leaving expanded or dragging for any state other than expanded shows the mini
                // bar again and makes a tap on the panel expand it. A move from dragging to
                // expanded is handled by the branch above.
                if ((previousState == SlidingUpPanelLayout.PanelState.EXPANDED || previousState == SlidingUpPanelLayout.PanelState.DRAGGING)
                        && newState != SlidingUpPanelLayout.PanelState.EXPANDED) {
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
     * Attaches to the ViewModel's playlist LiveData for this activity's lifecycle. Each successful
     * result rebuilds the list, the adapter and the button actions, and each failed result shows
     * an error snackbar.
     */
    public void observePlaylistData() {
        // An empty PlaylistData until the response arrives, so code that reads it before then
        // finds an object instead of null.
        playlistData = new PlaylistData();
        artistDetailViewModel.sendPlaylistDataToObserver().observe(this, new androidx.lifecycle.Observer<PlaylistLiveData>() {
            @Override
            public void onChanged(@Nullable PlaylistLiveData playlistLiveData) {
                progressBar.setVisibility(View.GONE);
                if (playlistLiveData != null) {
                    // On success the header becomes visible and playlistItems is replaced by the
                    // server track list. The play-all and download buttons are wired only at this
                    // point, because their handlers read playlistData.
                    if (playlistLiveData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        playlistLayout.setVisibility(View.VISIBLE);
                        playlistData = playlistLiveData.getPlaylistDataMain().getPlaylistData();
                        playlistItems = playlistData.getTracks();
                        enableClickPlayAllnDownload();
                        // Premium content for a user without the pack: the purchase prompt gets a
                        // premium-specific text and is shown at once. Later buy prompts reuse this
                        // text.
                        if (playlistData.getPremium() && !user.isAudioPackPurchased()) {
                            buySnackbar = Utils.getSnackBarWithAction(AudioPlayerActivity.this,
                                    findViewById(android.R.id.content), "This is a PREMIUM playlist. To play/download, buy a GEET package");
                            buySnackbar.show();
                        }
                        try {
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.banner_song)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE);
                            Glide.with(AudioPlayerActivity.this)
                                    .load(playlistData.getLogo())
                                    .apply(requestOptions)
                                    .into(albumCover);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemViewCacheSize(20);
                        recyclerView.setDrawingCacheEnabled(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(AudioPlayerActivity.this, LinearLayoutManager.VERTICAL, false));
                        // playingSong is null when nothing has been rebuilt, so the try block
                        // catches that case and simply skips scrolling.
                        try {
                            for (int i = 0; i < playlistItems.size(); i++) {
                                if (playingSong.getMediaId().equalsIgnoreCase(playlistItems.get(i).getSlug())) {
                                    recyclerView.scrollToPosition(i);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adapter = new AudioRecyclerViewAdapter(AudioPlayerActivity.this,
                                playlistLiveData.getPlaylistDataMain().getPlaylistData().getTracks(),
                                "playlist", AudioPlayerActivity.this);
                        recyclerView.setAdapter(adapter);
                        // Marks the playing track in the new adapter so its row shows the current
                        // state.
                        if (playingSong != null) {
                            adapter.notify(playingSong);
                        }
                    } else {
                        // Failure text: a no-content code gets the shared could-not-fetch message,
                        // 500 gets a fixed server-error text, and any other code shows the
                        // server's own message.
                        String message = playlistLiveData.getMessage();
                        if (playlistLiveData.getResponseCode() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            message = LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED;
                        }
                        if (playlistLiveData.getResponseCode() == 500) {
                            message = "Error: Internal server error";
                        }
                        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });

    }

    /**
     * Wires the header buttons once server data is present. Play all starts from the first track,
     * and the download button starts downloads for the whole playlist and records it as a
     * downloaded album.
     */
    private void enableClickPlayAllnDownload() {
        playAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests get a login prompt. Signed-in users need either a non-premium playlist or
                // a bought pack, and an empty list does nothing.
                if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                    if (!playlistData.getPremium() || user.isAudioPackPurchased()) {
                        if (playlistItems.size() > 0) {
                            playAllSongs(playlistItems);
                        }
                    } else {
                        buySnackbar.show();
                    }
                } else {
                    Utils.getSnackBarWithLogin(AudioPlayerActivity.this, findViewById(android.R.id.content), "").show();
                }
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                    if (NetworkUtil.isConnected(AudioPlayerActivity.this)) {
                        // Bulk download needs an account, a connection, and either a trial or a
                        // bought pack, checked in that order. Each failed check shows its own
                        // snackbar.
                        if (user.isTrial() || user.isAudioPackPurchased()) {
                            // Creates the application-wide download list the first time, so later
                            // clicks append to the same list.
                            if (mainApplication.getDownloadLists() == null) {
                                downloadLists = new ArrayList<>();
                                mainApplication.setDownloadLists(downloadLists);
                            }
                            downloadLists = mainApplication.getDownloadLists();
                            // Counts tracks already downloading. For example, with 10 tracks all
                            // downloading, down is 10 and the user only gets the in-progress
                            // message.
                            int down = 0;
                            for (int i = 0; i < playlistItems.size(); i++) {
                                if (playlistItems.get(i).isDownloading()) {
                                    down++;
                                }
                            }
                            if (down < playlistItems.size()) {
                                // Upserts the album record under the playlist slug with the
                                // current time. Tracks are linked to it below when they are
                                // already downloaded; new downloads get the slug through
                                // DownloadModel.
                                final AlbumDownloadRealmData albumDownloadRealmData = new AlbumDownloadRealmData();
                                albumDownloadRealmData.setId(playlistData.getSlug());
                                albumDownloadRealmData.setDate(System.currentTimeMillis());
                                albumDownloadRealmData.setTitle(playlistData.getTitle());
                                albumDownloadRealmData.setLogo(playlistData.getLogo());
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.insertOrUpdate(albumDownloadRealmData);
                                        Timber.e("haancha" + realm.where(AlbumDownloadRealmData.class).findAll().size());
                                    }
                                });
                                // Live results of all downloaded tracks. The receiver is
                                // registered before any download starts, so no progress broadcast
                                // is missed.
                                final List<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();
                                registerReceiver();
                                // a is set to the current index when some downloaded record has
                                // the same slug, and matchedIndex keeps the last such record.
                                // Comparing a with i means only a match in this iteration counts.
                                int a = -1;
                                int matchedIndex = -1;
                                for (int i = 0; i < playlistItems.size(); i++) {
                                    for (int j = 0; j < downloadRealmData.size(); j++) {
                                        if (downloadRealmData.get(j).getItem().getSlug().equalsIgnoreCase(playlistItems.get(i).getSlug())) {
                                            a = i;
                                            matchedIndex = j;
                                        }
                                    }
                                    if (i != a) {
                                        // A track that is neither downloaded nor downloading is
                                        // added to the shared list, marked as bulk on its row, and
                                        // handed to a bulk DownloadModel that carries the album
                                        // slug.
                                        if (!playlistItems.get(i).isDownloading()) {
                                            DownloadList downloadList = new DownloadList();
                                            downloadList.setId(playlistItems.get(i).getSlug());
                                            downloadList.setItem(playlistItems.get(i));
                                            downloadLists.add(downloadList);
                                            mainApplication.setDownloadLists(downloadLists);
                                            Timber.d("kati choti");
                                            DownloadModel downloadModel = new DownloadModel(AudioPlayerActivity.this,
                                                    playlistItems.get(i),
                                                    AUTHORIZATION,
                                                    true, playlistData.getSlug());
                                            adapter.notifyDownloading(playlistItems.get(i).getSlug(), null, "bulk_download");
                                            downloadModel.getDownloadUrlFromServer();
                                            // Waits 40 ms between starting downloads. This runs on
                                            // the main thread, so a large playlist blocks the UI
                                            // for roughly 40 ms per track.
                                            try {
                                                Thread.sleep(40);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        // A track already downloaded is attached to the album
                                        // record if its slug is not in the album's list yet, so it
                                        // appears in the downloaded album without being fetched
                                        // again.
                                        final AlbumDownloadRealmData albumData = realm.where(AlbumDownloadRealmData.class)
                                                .equalTo("id", playlistData.getSlug())
                                                .findFirst();
                                        List<DownloadRealmData> list1 = albumData.getItemList();
                                        boolean exists = false;
                                        for (int j = 0; j < list1.size(); j++) {
                                            if (playlistItems.get(i).getSlug().equalsIgnoreCase(list1.get(j).getItem().getSlug())) {
                                                exists = true;
                                            }
                                        }
                                        if (!exists) {
                                            // Copied into a final local so the transaction's inner
                                            // class can capture it.
                                            final int finalMatchedIndex = matchedIndex;
                                            realm.executeTransaction(new Realm.Transaction() {
                                                @Override
                                                public void execute(Realm realm) {
                                                    albumData.getItemList().add(downloadRealmData.get(finalMatchedIndex));
                                                    realm.insertOrUpdate(albumData);
                                                }
                                            });
                                        }
                                    }
                                }
                            } else {
                                Utils.getSnackbar(AudioPlayerActivity.this, findViewById(android.R.id.content),
                                        "Download on progress.").show();
                            }
                        } else {
                            buySnackbar.show();
                        }
                    } else {
                        snackbar.show();
                    }
                } else {
                    Utils.getSnackBarWithLogin(AudioPlayerActivity.this, findViewById(android.R.id.content), "").show();
                }
            }
        });
    }

    /**
     * Fills the mini and full player with title and artist and shows the offline badge for local
     * files. Artwork goes into three image views, or the placeholder is used when the art URL is
     * null or empty.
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
            // INVISIBLE keeps the badge's space, so the layout does not move between local and
            // streamed songs.
            offlineIconFull.setVisibility(View.INVISIBLE);
            offlineIconMini.setVisibility(View.INVISIBLE);
        }
        if (mediaMetaData.getMediaArt() != null && !mediaMetaData.getMediaArt().equalsIgnoreCase("")) {
            Picasso.get().load(mediaMetaData.getMediaArt()).placeholder(R.drawable.placeholder_song)
                    .error(R.drawable.placeholder_song).into(backgroundImage);
            Picasso.get().load(mediaMetaData.getMediaArt()).placeholder(R.drawable.placeholder_song)
                    .error(R.drawable.placeholder_song).into(playerAudioImage);
            Picasso.get().load(mediaMetaData.getMediaArt()).placeholder(R.drawable.placeholder_song)
                    .error(R.drawable.placeholder_song).into(fullAudioImage);
        } else {
            backgroundImage.setImageResource(R.drawable.placeholder_song);
            playerAudioImage.setImageResource(R.drawable.placeholder_song);
            fullAudioImage.setImageResource(R.drawable.placeholder_song);
        }
    }

    /**
     * Toggles playback from the manager's isPlaying state and switches the button pair at once,
     * before updatePlaybackState reports the new state. Resuming hands currentSong back to onPlay.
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
     * Asks the server for a track's stream URL on the IO scheduler and handles the answer on the
     * main thread. On success it writes the URL into the given MediaMetaData and starts playback,
     * so callers have already queued that same object before the URL arrives.
     */
    private void getPlayableUrl(String slug, MediaMetaData playingSong) {
        AudioApiInterface apiInterface = ApiManager.getAudioAdapter().create(AudioApiInterface.class);
        apiInterface.getTrackData(AUTHORIZATION, slug)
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
                                // The object passed in is changed in place, so the entry
                                // updateListAndPlayer put in the manager's list gets the URL too.
                                playingSong.setMediaUrl(singleTrackDataResponse.body().getTrackDetail().getUrl());
                                streamingManager.onPlay(playingSong);
                            }
                        } else if (singleTrackDataResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            Toast.makeText(AudioPlayerActivity.this, LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED,
                                    Toast.LENGTH_SHORT).show();
                        } else if (singleTrackDataResponse.code() == 500) {
                            Toast.makeText(AudioPlayerActivity.this, "Error: Internal server error",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(singleTrackDataResponse.errorBody().string(),
                                        ErrorMessageResponse.class);
                                Toast.makeText(AudioPlayerActivity.this, errorMessageResponse.getError(),
                                        Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        String errorMessage;
                        // Each network exception type maps to a shared message. Anything not
                        // listed falls back to the internal-server message.
                        if (e instanceof HttpException) {
                            errorMessage = LinkConfig.ERROR_HTTP_EXCEPTION;
                        } else if (e instanceof UnknownHostException) {
                            errorMessage = LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION;
                        } else if (e instanceof SocketTimeoutException) {
                            errorMessage = LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION;
                        } else if (e instanceof ConnectException) {
                            errorMessage = LinkConfig.ERROR_CONNECT_EXCEPTION;
                        } else {
                            errorMessage = LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION;
                        }
                        Toast.makeText(AudioPlayerActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The manager reports the playback position in milliseconds, and both seek bars and the time
     * labels follow it.
     */
    @Override
    public void currentSeekBarPosition(int position) {
        setUpSeekBar(seekBar, position);
        setUpSeekBar(fullSeekBar, position);
    }

    /**
     * A duration of 1 is ignored here, so the previous duration and song info stay on screen. Any
     * other value becomes songDuration before showMediaInfo uses it as the seek bar maximum.
     */
    @Override
    public void mediaDuration(int duration, MediaMetaData mediaMetaData) {
        if (duration != 1) {
            songDuration = duration;
            showMediaInfo(mediaMetaData);
            loadSongDetails(mediaMetaData);
        }
    }

    /**
     * Makes the song current and saves its fields under nine keys that checkAlreadyPlaying reads
     * back. apply() writes them asynchronously.
     */
    private void showMediaInfo(MediaMetaData mediaMetaData) {
        currentSong = mediaMetaData;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mediaId", mediaMetaData.getMediaId());
        editor.putString("mediaTitle", mediaMetaData.getMediaTitle());
        editor.putString("mediaArtist", mediaMetaData.getMediaArtist());
        editor.putString("mediaUrl", mediaMetaData.getMediaUrl());
        editor.putString("mediaImage", mediaMetaData.getMediaArt());
        editor.putString("mediaDuration", mediaMetaData.getMediaDuration());
        editor.putBoolean("downloaded", mediaMetaData.isLocal());
        editor.putString("crbtNum", mediaMetaData.getCrbtNum());
        editor.putString("crbtMsg", mediaMetaData.getCrbtMsg());
        editor.apply();
        if (songDuration == 1) {
            seekBar.setProgress(0);
            fullSeekBar.setProgress(0);
        }
        seekBar.setMax(songDuration);
        fullSeekBar.setMax(songDuration);
    }

    /**
     * Writes the total length and the position into the shared labels as mm:ss. For example,
     * 245000 ms gives 245 s, which is 4 minutes and 5 seconds and shows as "04:05", while 754000
     * ms shows as "12:34". Ten minutes or more prints the minutes without a leading zero.
     */
    private void setUpSeekBar(SeekBar seekBar, int progress) {
        //max time
        long millis = songDuration;
        long minutes = (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;
        if (minutes < 10) {
            if (seconds < 10) {
                audioMaxLength.setText("0" + minutes + ":0" + seconds);
            } else {
                audioMaxLength.setText("0" + minutes + ":" + seconds);
            }
        } else {
            if (seconds < 10) {
                audioMaxLength.setText(minutes + ":0" + seconds);
            } else {
                audioMaxLength.setText(minutes + ":" + seconds);
            }
        }

        // Set before the listener below is replaced. A programmatic change reports fromUser as
        // false, so it never seeks.
        seekBar.setProgress(progress);

        // progress time
        long miliSeconds = progress;
        long minutesProgress = (miliSeconds / 1000) / 60;
        int secondsProgress = (int) (miliSeconds / 1000) % 60;
        if (minutesProgress < 10) {
            if (secondsProgress < 10) {
                audioProgress.setText("0" + minutesProgress + ":0" + secondsProgress);
            } else {
                audioProgress.setText("0" + minutesProgress + ":" + secondsProgress);
            }
        } else {
            if (secondsProgress < 10) {
                audioProgress.setText(minutesProgress + ":0" + secondsProgress);
            } else {
                audioProgress.setText(minutesProgress + ":" + secondsProgress);
            }
        }
        // Replaced on each position update. Only a user drag seeks the manager and restarts its
        // seek bar updates.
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
     * Only the row highlight changes here. Details and seek bars come from the other callbacks.
     */
    @Override
    public void playCurrent(int indexP, MediaMetaData currentAudio) {
        notifyAdapter(currentAudio);
    }

    private void notifyAdapter(MediaMetaData mediaMetaData) {
        adapter.notify(mediaMetaData);
    }

    /**
     * The manager has moved to the next song. A downloaded copy is played at once from the URL
     * stored in the download record's released-date field. Otherwise the URL is fetched and
     * playback starts when it arrives. The resolved object is written back into metaDataList at
     * the reported index, which must lie inside the list.
     */
    @Override
    public void playNext(int index, MediaMetaData currentAudio) {
        boolean exists = false;
        List<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();
        for (int j = 0; j < downloadRealmData.size(); j++) {
            if (currentAudio.getMediaId().equalsIgnoreCase(downloadRealmData.get(j).getItem().getSlug())) {
                currentAudio.setLocal(true);
                currentAudio.setMediaUrl(downloadRealmData.get(j).getItem().getReleasedDate());
                exists = true;
                break;
            }
        }
        if (exists) {
            streamingManager.onPlay(currentAudio);
        } else {
            getPlayableUrl(currentAudio.getMediaId(), currentAudio);
        }
        loadSongDetails(currentAudio);
        notifyAdapter(currentAudio);
        if (metaDataList != null) {
            metaDataList.set(index, currentAudio);
        }
    }

    /**
     * Same flow as playNext for a move to the previous song: a downloaded copy plays at once,
     * otherwise the URL is fetched, and the list entry at index is replaced.
     */
    @Override
    public void playPrevious(int index, MediaMetaData currentAudio) {
        boolean exists = false;
        List<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();
        for (int j = 0; j < downloadRealmData.size(); j++) {
            if (currentAudio.getMediaId().equalsIgnoreCase(downloadRealmData.get(j).getItem().getSlug())) {
                currentAudio.setLocal(true);
                currentAudio.setMediaUrl(downloadRealmData.get(j).getItem().getReleasedDate());
                exists = true;
                break;
            }
        }
        if (exists) {
            streamingManager.onPlay(currentAudio);
        } else {
            getPlayableUrl(currentAudio.getMediaId(), currentAudio);
        }
        loadSongDetails(currentAudio);
        notifyAdapter(currentAudio);
        if (metaDataList != null) {
            metaDataList.set(index, currentAudio);
        }
    }

    /**
     * Maps the manager's playback state to the spinners and button pairs and records it on the
     * current song. Buffering hides all four buttons with INVISIBLE so the spinners take their
     * place. Any other state changes nothing.
     */
    @Override
    public void updatePlaybackState(int state) {
        switch (state) {
            case PlaybackStateCompat.STATE_PLAYING: {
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
            }
            case PlaybackStateCompat.STATE_BUFFERING: {
                playerProgressBar.setVisibility(View.VISIBLE);
                fullPlayerProgressBar.setVisibility(View.VISIBLE);
                miniPlayButton.setVisibility(View.INVISIBLE);
                fullPlayBtn.setVisibility(View.INVISIBLE);
                miniPauseButton.setVisibility(View.INVISIBLE);
                fullPauseButton.setVisibility(View.INVISIBLE);
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_BUFFERING);
                }
                break;
            }
            case PlaybackStateCompat.STATE_PAUSED: {
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_PAUSED);
                }
                break;
            }
            case PlaybackStateCompat.STATE_STOPPED: {
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                fullPauseButton.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_STOPPED);
                }
                break;
            }
            case PlaybackStateCompat.STATE_NONE: {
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
            }
        }
    }

    /**
     * Rebuilds the player after a return, but only while the streaming service runs. The saved
     * preferences give the song, the manager's last state sets the controls, and the static player
     * gives the position and duration. Without the service the panel is hidden.
     */
    private void checkAlreadyPlaying() {
        if (isMyServiceRunning(AudioStreamingService.class)) {
            // Missing keys fall back to empty strings and false, so the rebuilt object never holds
            // null for these fields.
            String mediaId = sharedPreferences.getString("mediaId", "");
            String mediaTitle = sharedPreferences.getString("mediaTitle", "");
            String mediaArtist = sharedPreferences.getString("mediaArtist", "");
            String mediaUrl = sharedPreferences.getString("mediaUrl", "");
            String mediaImage = sharedPreferences.getString("mediaImage", "");
            String mediaDuration = sharedPreferences.getString("mediaDuration", "");
            boolean local = sharedPreferences.getBoolean("downloaded", false);
            String crbtNumber = sharedPreferences.getString("crbtNum", "");
            String crbtMessage = sharedPreferences.getString("crbtMsg", "");
            MediaMetaData mediaMetaData = new MediaMetaData();
            mediaMetaData.setMediaId(mediaId);
            mediaMetaData.setMediaUrl(mediaUrl);
            mediaMetaData.setMediaArt(mediaImage);
            mediaMetaData.setMediaTitle(mediaTitle);
            mediaMetaData.setMediaArtist(mediaArtist);
            mediaMetaData.setMediaDuration(mediaDuration);
            mediaMetaData.setLocal(local);
            mediaMetaData.setCrbtNum(crbtNumber);
            mediaMetaData.setCrbtMsg(crbtMessage);
            // Only a hidden panel is raised to collapsed. An expanded player stays as it is.
            if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN)) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            // Only the playing state replaces currentSong with the manager's own object. The other
            // states keep the saved copy and only set the buttons, and a stopped state leaves them
            // unchanged.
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
            // getDuration returns a long in milliseconds. The int cast is exact for any track
            // shorter than about 24 days.
            songDuration = (int) AudioPlaybackListener.exoPlayer.getDuration();
            // songDuration was set just above, so the total-time label is formatted from the
            // player's own duration before showMediaInfo sets the maximum.
            setUpSeekBar(seekBar, (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());
            setUpSeekBar(fullSeekBar, (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());
            playingSong = mediaMetaData;
            showMediaInfo(mediaMetaData);
            loadSongDetails(mediaMetaData);
        } else {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    /**
     * Finds a running service by its class name. On newer Android versions getRunningServices
     * lists only the caller's own services, which covers this app's streaming service.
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
     * Subscribes to progress, error and cancel broadcasts. The receiver is removed first, so
     * repeated download clicks never register it twice; removing a receiver that is not registered
     * does nothing.
     */
    private void registerReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("message_progress");
        intentFilter.addAction("message_error");
        intentFilter.addAction("message_cancel");
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Plays the playlist from its first track, so the list must not be empty; both callers check
     * this. A downloaded first track plays at once. Otherwise its URL is fetched when online, and
     * offline shows the no-connection snackbar without queuing anything.
     */
    private void playAllSongs(List<Item> playlistItems) {
        metaDataList = new ArrayList<>();
        MediaMetaData mediaMetaData = new MediaMetaData();
        mediaMetaData.setMediaId(playlistItems.get(0).getSlug());
        mediaMetaData.setMediaTitle(playlistItems.get(0).getTitle());
        mediaMetaData.setMediaArtist(playlistItems.get(0).getArtist());
        mediaMetaData.setMediaDuration(playlistItems.get(0).getDuration());
        mediaMetaData.setMediaArt(playlistItems.get(0).getLogo());
        mediaMetaData.setCrbtNum(playlistItems.get(0).getCrbtReceipent());
        mediaMetaData.setCrbtMsg(playlistItems.get(0).getCrbtMessage());
        boolean isPresentInDownloadedAlbums = false;
        final List<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();
        for (int i = 0; i < downloadRealmData.size(); i++) {
            if (playlistItems.get(0).getSlug().equalsIgnoreCase(downloadRealmData.get(i).getItem().getSlug())) {
                mediaMetaData.setLocal(true);
                mediaMetaData.setMediaUrl(downloadRealmData.get(i).getItem().getReleasedDate());
                isPresentInDownloadedAlbums = true;
                break;
            }
        }
        if (isPresentInDownloadedAlbums) {
            streamingManager.onPlay(mediaMetaData);
            // The local track is played before the list is handed to the manager. In the streamed
            // case playback waits for the URL response.
            updateListAndPlayer(mediaMetaData, playlistItems, 0, metaDataList, false);
        } else {
            if (NetworkUtil.isConnected(this)) {
                getPlayableUrl(playlistItems.get(0).getSlug(), mediaMetaData);
                updateListAndPlayer(mediaMetaData, playlistItems, 0, metaDataList, false);
            } else {
                snackbar.show();
            }
        }
    }

    /**
     * Opens the shared track menu on this screen's popup views, passing the manager so menu
     * actions can reach playback.
     */
    private void showPopupMenu(Item item) {
        new SlideUpMenu(this, popupMenu, dim, slideUpMenu,
                item,
                streamingManager,
                "",
                false).showPopupMenu();
    }

    @Override
    public void successfullyPlayed(MediaMetaData metaData) {
        addToRecentlyPlayed(metaData);
    }

    /**
     * Runs only when the played song belongs to this playlist, and at most once thanks to the
     * break. It records the playlist, not the song, as recently played both locally and for the
     * home screen, tells the server, and posts the matching track as a sticky event.
     */
    private void addToRecentlyPlayed(MediaMetaData metaData) {
        for (int i = 0; i < playlistItems.size(); i++) {
            if (playlistItems.get(i).getSlug().equalsIgnoreCase(metaData.getMediaId())) {
                PreviouslyPlayedSongs previouslyPlayedSongs = new PreviouslyPlayedSongs();
                previouslyPlayedSongs.setDate(System.currentTimeMillis());
                previouslyPlayedSongs.setSlug(playlistSlug);
                Item item = new Item();
                item.setSlug(playlistSlug);
                item.setLogo(playlistLogo);
                item.setTitle(playlistTitle);
                item.setCount(trackCount);
                item.setType(type);
                item.setIsPremium(playlistData.getPremium());
                previouslyPlayedSongs.setItem(item);
                RealmCreateOrUpdate.addRecentlyPlayedSong(previouslyPlayedSongs, realm);

                HomeItem homeItem = new HomeItem();
                homeItem.setSlug(playlistSlug);
                homeItem.setTitle(playlistTitle);
                homeItem.setLogo(playlistLogo);
                homeItem.setType(type);
                homeItem.setPlaylist(true);
                homeItem.setCount(trackCount);
                homeItem.setIsPremium(playlistData.getPremium());
                RecentlyPlayed recentlyPlayed = new RecentlyPlayed();
                recentlyPlayed.setId(playlistSlug);
                recentlyPlayed.setDate(System.currentTimeMillis());
                recentlyPlayed.setHomeItem(homeItem);
                // The home record is written through a fresh default Realm instance, not the
                // activity's field.
                RealmCreateOrUpdate.addRecentlyPlayedForHome(recentlyPlayed, Realm.getDefaultInstance());
                RecentNFavoriteViewModel recentNFavoriteViewModel = ViewModelProviders.of(this).get(RecentNFavoriteViewModel.class);
                recentNFavoriteViewModel.senRecentDataToServer(AUTHORIZATION, playlistSlug, type, playlistTitle, "recent_played");
                EventBus.getDefault().postSticky(playlistItems.get(i));
                break;
            }
        }
    }

    /**
     * At the end of a track the manager is rewound to zero and the play buttons come back.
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
     * This drops the previously played entries for the failed track and posts the first playlist
     * item as a sticky event. So playlistItems must not be empty.
     */
    @Override
    public void onPlayError(String message) {
        Toast.makeText(AudioPlayerActivity.this, "Error playing url", Toast.LENGTH_SHORT).show();
        // Live results for the failed track's media id. The delete below has to run inside the
        // transaction.
        final RealmResults<PreviouslyPlayedSongs> previouslyPlayedSongs = realm.where(PreviouslyPlayedSongs.class)
                .equalTo("slug", streamingManager.getCurrentAudio().getMediaId())
                .findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                previouslyPlayedSongs.deleteAllFromRealm();
            }
        });
        EventBus.getDefault().postSticky(playlistItems.get(0));
    }

    /**
     * Notification tap target. It reopens this screen with type, slug, count and title so onCreate
     * can reload the same list, and SINGLE_TOP reuses the instance already on top.
     * FLAG_UPDATE_CURRENT replaces the extras of an earlier intent with request code 0.
     */
    private PendingIntent getNotificationPendingIntent() {
        Intent activityIntent = new Intent(this, AudioPlayerActivity.class);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activityIntent.putExtra("type", type);
        activityIntent.putExtra("slug", playlistSlug);
        activityIntent.putExtra("count", trackCount);
        activityIntent.putExtra("title", playlistTitle);
        return PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Single-track download from a row. The row's views are kept in fields. Guests and users with
     * neither trial nor pack get the row reset through an error notification and a prompt. Others
     * start a non-bulk DownloadModel after the receiver is registered.
     */
    @Override
    public void onDownloadClick(Item songData, ImageView downloadBtn, ImageView downloadComplete,
                                ProgressBar downloadProgressBar) {
        this.songData = songData;
        this.downloadBtn = downloadBtn;
        this.downloadComplete = downloadComplete;
        this.downloadProgressBar = downloadProgressBar;
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            if (!user.isTrial() && !user.isAudioPackPurchased()) {
                adapter.notifyDownloading(songData.getSlug(), null, "message_error");
                buySnackbar.show();
            } else {
                DownloadModel downloadModel = new DownloadModel(this, songData, AUTHORIZATION,
                        false, "");
                registerReceiver();
                downloadModel.getDownloadUrlFromServer();
            }
        } else {
            adapter.notifyDownloading(songData.getSlug(), null, "message_error");
            Utils.getSnackBarWithLogin(this, findViewById(android.R.id.content), "").show();
        }
    }

    @Override
    public void onMenuClick(Item item) {
        showPopupMenu(item);
    }

    /**
     * Row tap. Guests get a login prompt and premium playlists need the pack. Only rows of type
     * "track" play: the tapped song becomes playable from a download or a fetched URL, and the
     * whole list is queued with that song at its position.
     */
    @Override
    public void onClick(List<Item> items, int position) {
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            if (playlistData.getPremium() && !user.isAudioPackPurchased()) {
                buySnackbar.show();
            } else {
                if (items.get(position).getType().equalsIgnoreCase("track")) {
                    metaDataList = new ArrayList<>();
                    MediaMetaData mediaMetaData = new MediaMetaData();
                    mediaMetaData.setMediaId(items.get(position).getSlug());
                    mediaMetaData.setMediaTitle(items.get(position).getTitle());
                    mediaMetaData.setMediaArtist(items.get(position).getArtist());
                    mediaMetaData.setMediaDuration(items.get(position).getDuration());
                    mediaMetaData.setMediaArt(items.get(position).getLogo());
                    mediaMetaData.setCrbtMsg(items.get(position).getCrbtMessage());
                    mediaMetaData.setCrbtNum(items.get(position).getCrbtReceipent());
                    boolean isPresentInDownloadedAlbums = false;
                    final List<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();
                    for (int i = 0; i < downloadRealmData.size(); i++) {
                        if (items.get(position).getSlug().equalsIgnoreCase(downloadRealmData.get(i).getItem().getSlug())) {
                            mediaMetaData.setLocal(true);
                            mediaMetaData.setMediaUrl(downloadRealmData.get(i).getItem().getReleasedDate());
                            isPresentInDownloadedAlbums = true;
                            break;
                        }
                    }
                    if (isPresentInDownloadedAlbums) {
                        streamingManager.onPlay(mediaMetaData);
                        // Queued with isQueue false, so the stored queue is rebuilt from these
                        // items and the panel collapses to show the mini player.
                        updateListAndPlayer(mediaMetaData, items, position, metaDataList, false);
                    } else {
                        if (NetworkUtil.isConnected(this)) {
                            getPlayableUrl(items.get(position).getSlug(), mediaMetaData);
                            updateListAndPlayer(mediaMetaData, items, position, metaDataList, false);
                        } else {
                            snackbar.show();
                        }
                    }
                }
            }
        } else {
            Utils.getSnackBarWithLogin(this, findViewById(android.R.id.content), "").show();
        }
    }

    /**
     * Brings the manager's list back in line with the stored current-song list before the player
     * is rebuilt. The Realm queue is cleared and rewritten from that list, one transaction per
     * song, so upserts by slug merge repeated songs into one row. The list is then passed to the
     * manager and checkAlreadyPlaying restores the controls.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A manager created since onCreate replaces the reference held here.
        if (AudioStreamingManager.instance!=null) {
            streamingManager = AudioStreamingManager.instance;
        }
        List<CurrentSongList> songLists = realm.where(CurrentSongList.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(QueueRealmData.class);
            }
        });
        if (songLists != null) {
            metaDataList = new ArrayList<>();
            for (int i = 0; i < songLists.size(); i++) {
                int finalI = i;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        QueueRealmData queueRealmData = new QueueRealmData();
                        queueRealmData.setId(songLists.get(finalI).getSong().getSlug());
                        queueRealmData.setDate(System.currentTimeMillis());
                        queueRealmData.setItem(songLists.get(finalI).getSong());
                        realm.insertOrUpdate(queueRealmData);
                    }
                });
                // These entries have no URL and no local flag. playNext and playPrevious resolve
                // both when the manager reaches them.
                MediaMetaData mediaMetaData = new MediaMetaData();
                mediaMetaData.setMediaId(songLists.get(i).getSong().getSlug());
                mediaMetaData.setMediaArtist(songLists.get(i).getSong().getArtist());
                mediaMetaData.setMediaArt(songLists.get(i).getSong().getLogo());
                mediaMetaData.setMediaTitle(songLists.get(i).getSong().getTitle());
                mediaMetaData.setMediaDuration(songLists.get(i).getSong().getDuration());
                mediaMetaData.setCrbtNum(songLists.get(i).getSong().getCrbtReceipent());
                mediaMetaData.setCrbtMsg(songLists.get(i).getSong().getCrbtMessage());
                metaDataList.add(mediaMetaData);
            }
            streamingManager.setMediaList(metaDataList);
        }
        checkAlreadyPlaying();
    }

    /**
     * Callbacks are subscribed again on each start so this instance receives player events.
     * EventBus throws when the same subscriber registers twice, so this call must stay paired with
     * the unregister in onStop.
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
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches the player controls by view id. Skipping forward switches repeat off first and
     * tells the manager, so the skip moves to the next song. Play and pause need a current song.
     */
    @Override
    public void onClick(View v) {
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
        if ((v.getId() == R.id.play_btn_layout || v.getId() == R.id.mini_play_btn_layout) && currentSong != null) {
            playPauseEvent(v);
        }
        // Turning repeat on turns shuffle off. Shuffle is sent before repeat, so the manager gets
        // the flag the user just changed last.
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
        // The reverse of repeat: turning shuffle on turns repeat off, and repeat is sent first.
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
        // Toggles the queue sheet. While it is open the sliding panel is disabled so drags act on
        // the list. The dim, the back key, onQueueItemClick and onQueueClosed turn it back on.
        if (v.getId() == R.id.show_queue_list) {
            if (queueSlideUp.isVisible()) {
                queueDim.setVisibility(View.GONE);
                queueSlideUp.hide();
            } else {
                slidingUpPanelLayout.setEnabled(false);
                slidingUpPanelLayout.setClickable(false);
                new QueueListSlideUp(this, queueSlideUp,
                        queueListLayout,
                        queueDim,
                        queuePopUpSlider,
                        queuePopUpMenu,
                        queuePopUpDim,
                        streamingManager, this).showQueueList();
            }
        }
        // Nothing happens before a current song is set. An empty CRBT message shows a toast.
        // Otherwise the request is logged to the server and the SMS app opens with the number and
        // message.
        if (v.getId() == R.id.activate_crbt && currentSong != null) {
            if (!currentSong.getCrbtMsg().equalsIgnoreCase("")) {
                Utils.sendCrbtLogToServer(AUTHORIZATION,new CRBTLogData(user.getUserId(),currentSong.getMediaId(),
                        currentSong.getCrbtMsg()));
                Utils.openSmsMsgAppFnc(this, currentSong.getCrbtNum(), currentSong.getCrbtMsg());
            } else {
                Toast.makeText(this, "CRBT not available for this song.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the manager's play list from items. Each item becomes a MediaMetaData, then the entry
     * at index is replaced by the prepared song that carries its URL or local flag. For example,
     * tapping row 3 of 10 gives a 10-entry list whose entry 3 is the playable one. metaDataList
     * must start empty and index must be less than items.size().
     */
    public void updateListAndPlayer(MediaMetaData mediaMetaData, List<Item> items, int index,
                                    List<MediaMetaData> metaDataList, boolean isQueue) {
        loadSongDetails(mediaMetaData);

        // Outside the queue the stored queue is replaced with these items. A queue click keeps the
        // stored queue.
        if (!isQueue) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.delete(QueueRealmData.class);
                }
            });
        }
        for (int i = 0; i < items.size(); i++) {
            if (!isQueue) {
                int finalI1 = i;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        QueueRealmData queueRealmData = new QueueRealmData();
                        queueRealmData.setId(items.get(finalI1).getSlug());
                        queueRealmData.setDate(System.currentTimeMillis());
                        queueRealmData.setItem(items.get(finalI1));
                        realm.insertOrUpdate(queueRealmData);
                    }
                });
            }
            MediaMetaData mediaMetaData1 = new MediaMetaData();
            mediaMetaData1.setMediaId(items.get(i).getSlug());
            mediaMetaData1.setMediaTitle(items.get(i).getTitle());
            mediaMetaData1.setMediaArtist(items.get(i).getArtist());
            mediaMetaData1.setMediaDuration(items.get(i).getDuration());
            mediaMetaData1.setMediaArt(items.get(i).getLogo());
            mediaMetaData1.setCrbtMsg(items.get(i).getCrbtMessage());
            mediaMetaData1.setCrbtNum(items.get(i).getCrbtReceipent());
            metaDataList.add(mediaMetaData1);
        }
        // The same object getPlayableUrl fills in later, so the list entry gets its URL when the
        // response arrives.
        metaDataList.set(index, mediaMetaData);
        // A queue click comes from the open full player, so only other starts collapse the panel
        // to the mini bar.
        if (!isQueue) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        // Notification, its tap target, multi-song mode and the list are set on the manager in
        // this order after the list is complete.
        streamingManager.setShowPlayerNotification(true);
        streamingManager.setPendingIntentAct(getNotificationPendingIntent());
        streamingManager.setPlayMultiple(true);
        streamingManager.setMediaList(metaDataList);
    }

    /**
     * The back key closes the topmost layer first: the track menu, then (with the full player
     * open) the queue menu, the queue list with the panel turned back on, or the full player
     * itself. Only when none is open does the activity close.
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
            } else {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Download updates posted on EventBus are delivered on the main thread. The adapter is null
     * until a list is shown, and that exception is caught.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadingQueueItem downloadingQueueItem) {
        try {
            adapter.notifyDownloading(downloadingQueueItem.getSongSlug(),
                    downloadingQueueItem.getDownload(),
                    downloadingQueueItem.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.e("onPause: ");
    }

    /**
     * Unregisters the download receiver. LocalBroadcastManager ignores a receiver that was never
     * registered.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }


    /**
     * Queue tap. It turns the sliding panel back on and starts the tapped song the same way a row
     * tap does, but with isQueue true, so the stored queue is kept and the panel stays expanded.
     * No guest or premium check runs here.
     */
    @Override
    public void onQueueItemClick(List<Item> items, int position) {
        slidingUpPanelLayout.setEnabled(true);
        slidingUpPanelLayout.setClickable(true);
        metaDataList = new ArrayList<>();
        MediaMetaData mediaMetaData = new MediaMetaData();
        mediaMetaData.setMediaId(items.get(position).getSlug());
        mediaMetaData.setMediaTitle(items.get(position).getTitle());
        mediaMetaData.setMediaArtist(items.get(position).getArtist());
        mediaMetaData.setMediaDuration(items.get(position).getDuration());
        mediaMetaData.setMediaArt(items.get(position).getLogo());
        mediaMetaData.setCrbtNum(items.get(position).getCrbtReceipent());
        mediaMetaData.setCrbtMsg(items.get(position).getCrbtMessage());
        boolean isPresentInDownloadedAlbums = false;
        final List<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();
        for (int i = 0; i < downloadRealmData.size(); i++) {
            if (items.get(position).getSlug().equalsIgnoreCase(downloadRealmData.get(i).getItem().getSlug())) {
                mediaMetaData.setLocal(true);
                mediaMetaData.setMediaUrl(downloadRealmData.get(i).getItem().getReleasedDate());
                isPresentInDownloadedAlbums = true;
                break;
            }
        }
        if (isPresentInDownloadedAlbums) {
            streamingManager.onPlay(mediaMetaData);
            updateListAndPlayer(mediaMetaData, items, position, metaDataList, true);
        } else {
            if (NetworkUtil.isConnected(this)) {
                getPlayableUrl(items.get(position).getSlug(), mediaMetaData);
                updateListAndPlayer(mediaMetaData, items, position, metaDataList, true);
            } else {
                snackbar.show();
            }
        }
    }

    /**
     * Called when the queue sheet closes by other means, so the panel that was disabled for the
     * queue works again.
     */
    @Override
    public void onQueueClosed() {
        slidingUpPanelLayout.setEnabled(true);
        slidingUpPanelLayout.setClickable(true);
    }
}
