/*
 * Shows a list of tracks received through the launching Intent, with a sliding mini and full
 * player, and starts playing the chosen track through the shared AudioStreamingManager. A track
 * that has a DownloadRealmData record plays from its stored location; any other track first
 * fetches a stream URL from the track API and plays when the response arrives. The manager reports
 * back through the CurrentSessionCallback methods (seek position, duration, next, previous, state
 * changes), and these keep position, metaDataList and the player views in step. Realm holds the
 * queue, download records and recently played rows. SharedPreferences keeps the last shown song so
 * checkAlreadyPlaying can rebuild the player in onResume, and download progress arrives through
 * local broadcasts and EventBus.
 */
package com.caltelix.movienmasti.audio.singlesong;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.caltelix.movienmasti.audio.download.Download;
import com.caltelix.movienmasti.audio.download.DownloadModel;
import com.caltelix.movienmasti.audio.entity.AudioData;
import com.caltelix.movienmasti.audio.entity.CurrentSongList;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs;
import com.caltelix.movienmasti.audio.entity.ViewAllPaginationResponse;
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
import com.caltelix.movienmasti.audio.viewall.ViewAllPaginationViewModel;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.home.HomeItem;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed;
import com.caltelix.movienmasti.log.CRBTLogData;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.recentitems.RecentNFavoriteViewModel;
import com.caltelix.movienmasti.utils.CheckNetworkType;
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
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
 * This class is the streaming manager's session callback (registered in onStart), the click
 * listener for the player buttons, the adapter's row listener and the queue sheet's listener, so
 * most user and player events end up in methods of this class.
 */
public class SingleSongPlayerActivity extends AppCompatActivity implements CurrentSessionCallback, View.OnClickListener, AudioRecyclerViewAdapter.OnClickListener, QueueListSlideUp.OnQueueItemClickListener {

    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.artist_image)
    ImageView albumCover;
    ImageView backgroundImage;
    @BindView(R.id.artist_name)
    TextView albumName;
    ImageButton previousButton;
    ImageButton nextButton;
    TextView fullPlayerTitle;
    TextView fullPlayerOwner;
    @BindView(R.id.tracks_number)
    TextView tracksNumber;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    TextView audioMaxLength;
    TextView audioProgress;
    ImageButton shuffleButton;
    ImageButton repeatButton;
    ImageButton miniPlayButton;
    ImageButton miniPauseButton;
    ImageButton fullPlayBtn;
    ImageButton fullPauseButton;
    RelativeLayout playerLayout;
    SeekBar seekBar;
    ImageView playerAudioImage;
    ImageView fullAudioImage;
    LinearLayout fullPlayerLayout;
    RelativeLayout miniPlayButtonLayout;
    RelativeLayout fullPlayButtonLayout;
    @BindView(R.id.player_layout)
    RelativeLayout wholePlayerlayout;
    ImageView closeFullPlayer;
    ImageView closeMiniPlayer;
    TextView audioTitle;
    TextView audioOwner;
    /**
     * One Realm instance, opened in onCreate, serves every query and transaction in this class,
     * all of which run on the main thread.
     */
    Realm realm;
    ImageView queueButton;
    private View queueListLayout;
    private View queuePopUpMenu;
    private SlideUp queuePopUpSlider;
    private View queuePopUpDim;
    /**
     * Bearer header built once in onCreate from the stored user's token and reused for the track,
     * pagination, download, recent-played and CRBT log requests.
     */
    String AUTHORIZATION;
    InternetConnectionDetector detector;
    boolean isInternet;
    @BindView(R.id.playlist_layout)
    LinearLayout playlistLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Public static, so it outlives this activity instance; checkAlreadyPlaying sets it to the
     * song restored from preferences.
     */
    public static MediaMetaData playingSong;
    /**
     * Static adapter; the broadcast receiver, the EventBus handler and notifyAdapter all update
     * rows through it.
     */
    static AudioRecyclerViewAdapter adapter;
    private AudioStreamingManager streamingManager;
    /**
     * The song the player controls act on; set by showMediaInfo and by the PLAYING branch of
     * checkAlreadyPlaying, and used by play/pause, the more menu and the CRBT button.
     */
    private MediaMetaData currentSong;
    @BindView(R.id.s)View dim;
    ImageView moreButton;
    @BindView(R.id.popup_menu)View popupMenu;
    private View queueDim;
    private SlideUp queueSlideUp;
    SlideUp slideUpMenu;
    /**
     * Track length in milliseconds, taken from mediaDuration or from the player in
     * checkAlreadyPlaying; it sets both seek bar maximums and the length label.
     */
    int songDuration;
    private MainApplication mainApplication;
    CheckNetworkType checkNetworkType;
    SharedPreferences sharedPreferences;
    String nextPageUrl;
    int currentPage;
    int totalPage;
    int nextPage;
    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
    @BindView(R.id.sliding_up_panel)
    SlidingUpPanelLayout slidingUpPanelLayout;
    /**
     * The track at the launch position; its metadata is rebuilt whenever the play-all button is
     * pressed.
     */
    Item currentItem;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    /**
     * Repeat and shuffle are kept mutually exclusive by the two toggle buttons, and both flags are
     * sent to the manager after every change.
     */
    boolean isRepeat = false;
    boolean isShuffle = false;
    @BindView(R.id.pagination_progress)
    ProgressBar paginationProgress;
    /**
     * Points at the list held by MainApplication, so download records added here are visible to
     * other screens using the same application object.
     */
    private List<DownloadList> downloadLists;
    private Snackbar buySnackBar;
    ImageView offlineIconMini;
    ImageView offlineIconFull;
    ViewAllPaginationViewModel viewAllPaginationViewModel;
    int previousPage = 0;
    /**
     * Index of the playing track in songList and metaDataList; written by row taps, queue taps,
     * the next and previous buttons and the manager's playNext and playPrevious, and read when a
     * fetched URL arrives in getPlayableUrl.
     */
    int position;
    /**
     * Pagination state; its item list starts as songList and grows by one page each time a page
     * response succeeds.
     */
    AudioData audioData;
    Intent intent;
    List<Item> songList;
    private Snackbar snackbar;
    private UserData user;
    private String category;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Playback list handed to the manager, one MediaMetaData per track in the same order as the
     * track list, so one index means the same track in both lists.
     */
    private List<MediaMetaData> metaDataList;
    @BindView(R.id.download_btn)LinearLayout downloadButton;
    @BindView(R.id.play_all_btn)LinearLayout playAllBtn;
    SeekBar fullSeekBar;
    ProgressBar playerProgressBar;
    ProgressBar fullPlayerProgressBar;
    LinearLayout crbtButton;
    /**
     * True from the moment a page request's observer is attached until its response arrives, so
     * further scrolling cannot start a second request meanwhile.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        ButterKnife.bind(this);
        intent = getIntent();
        checkNetworkType = new CheckNetworkType(this);
        progressBar.setVisibility(View.GONE);
        // Defaults to -1 when the extra is absent, and songList.get(-1) below would throw, so
        // every launching Intent must carry a valid index.
        position = intent.getIntExtra("position", -1);
        // getExtras() is dereferenced without a null check, so the Intent must carry extras
        // holding the "data" list.
        songList = intent.getExtras().getParcelableArrayList("data");
        try {
            // Bundle.getString returns null for a missing key, so an Intent without a category
            // leaves the toolbar title empty rather than reaching the catch.
            category = intent.getExtras().getString("category");
            toolbarTitle.setText(category);
        } catch (Exception e){
            e.printStackTrace();
        }
        currentItem = songList.get(position);
        try {
            // Any non-null "from" extra opens the SMS app at once with the launch track's CRBT
            // recipient and message.
            if(intent.getExtras().getString("from")!=null){
                Utils.openSmsMsgAppFnc(this,currentItem.getCrbtReceipent(),currentItem.getCrbtMessage());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        slideUpMenu = new SlideUpBuilder(popupMenu)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        // user is dereferenced right away, so a stored user row is needed before this screen can
        // open.
        AUTHORIZATION = "Bearer " + user.getToken();
        mainApplication = ((MainApplication) getApplicationContext());
        // Picks the banner source from the application flag: the NITV banner gets the AdMob code
        // as well, otherwise only an AdMob banner is loaded.
        if (mainApplication.isNitvBannerAd()){
            mainApplication.loadNitvBannerAd(this, adLinlay, mainApplication.nitvBannerAdCode, MainApplication.adCodeAdMobBanner, nitvAdImageView);}
        else {
            mainApplication.loadAdMobBannerAd(this, adLinlay, MainApplication.adCodeAdMobBanner);}
        // Empty-text snackbar shown when an action is refused because the device is offline;
        // buySnackBar is shown when downloads are not allowed for this user.
        snackbar = Utils.getSnackbar(this, findViewById(android.R.id.content), "");
        buySnackBar = Utils.getSnackBarWithAction(SingleSongPlayerActivity.this, findViewById(android.R.id.content), "You should buy Geet package to enable this feature.");
        albumName.setText(currentItem.getTitle());
        if (currentItem.getLogo() != null && !currentItem.getLogo().equalsIgnoreCase("")) {
            Picasso.get().load(currentItem.getLogo()).placeholder(R.drawable.placeholder_song).into(albumCover);
        }
        sharedPreferences = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Reuses the existing manager so playback started on another screen keeps its state;
        // getInstance is only called when no instance exists yet.
        if(AudioStreamingManager.instance!=null){
            streamingManager=AudioStreamingManager.instance;
        } else {
            streamingManager = AudioStreamingManager.getInstance(this);
        }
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
        // Making the dim overlays clickable lets their listeners below close the sheet instead of
        // passing taps to the views underneath.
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
        // Closing the queue sheet through its dim also re-enables the sliding panel, which onClick
        // disables when the queue opens.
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
        // Hides the whole panel and asks the manager to clean up the player.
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
        // Builds an Item from currentSong so the popup menu acts on the track that is playing, not
        // on a list row; currentSong is only set after showMediaInfo or checkAlreadyPlaying has
        // run.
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
        // setSelected(true) lets a TextView with marquee ellipsizing scroll a long title.
        fullPlayerTitle.setSelected(true);

        playlistLayout.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AudioRecyclerViewAdapter(this, songList, "playlist",this);
        recyclerView.setAdapter(adapter);
        // Scrolls the list so the tapped track is in view.
        recyclerView.scrollToPosition(position);
        try {
            // Missing pagination extras give null and 0, and a totalPage of 0 keeps the scroll
            // listener from ever loading another page.
            nextPageUrl = intent.getExtras().getString("nextPageUrl");
            currentPage = intent.getExtras().getInt("currentPage");
            totalPage = intent.getExtras().getInt("totalPage");
            audioData = new AudioData();
            audioData.setItems(songList);
            audioData.setTotalPage(totalPage);
            audioData.setCurrentPage(currentPage);
            audioData.setNextPageUrl(nextPageUrl);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i1) {
                    super.onScrolled(recyclerView, i, i1);
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // Only lists with more than one page and a non-empty next page URL paginate;
                    // offline, the listener returns without any message.
                    if (audioData.getTotalPage() > 1 && audioData.getNextPageUrl() != null && !audioData.getNextPageUrl().isEmpty()) {
                        if (!NetworkUtil.isConnected(SingleSongPlayerActivity.this)) {
                            return;
                        }
                        if (!isLoading) {
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                                paginationProgress.setVisibility(View.VISIBLE);
                                // ViewModelProviders returns the same ViewModel for this activity
                                // on every call, so each request goes through one shared instance.
                                viewAllPaginationViewModel = ViewModelProviders.of(SingleSongPlayerActivity.this).get(ViewAllPaginationViewModel.class);
                                viewAllPaginationViewModel.getAudioPagination(AUTHORIZATION, audioData.getNextPageUrl());
                                observeResponse();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        metaDataList = new ArrayList<>();
        // Metadata for the launch track; unlike the list entries built below, it also gets the
        // local flag and URL when a download record exists.
        MediaMetaData mediaMetaData = new MediaMetaData();
        mediaMetaData.setMediaId(currentItem.getSlug());
        mediaMetaData.setMediaTitle(currentItem.getTitle());
        mediaMetaData.setMediaArtist(currentItem.getArtist());
        mediaMetaData.setMediaDuration(currentItem.getDuration());
        mediaMetaData.setMediaArt(currentItem.getLogo());
        mediaMetaData.setCrbtMsg(currentItem.getCrbtMessage());
        mediaMetaData.setCrbtNum(currentItem.getCrbtReceipent());
        boolean downloaded = false;
        // The first download record whose slug matches, ignoring case, marks the track as local,
        // and that record's item getReleasedDate value becomes the media URL passed to playback.
        RealmResults<DownloadRealmData> downloadList = realm.where(DownloadRealmData.class).findAll();
        for (int i = 0; i < downloadList.size(); i++) {
            if (currentItem.getSlug().equalsIgnoreCase(downloadList.get(i).getItem().getSlug())) {
                downloaded = true;
                mediaMetaData.setLocal(true);
                mediaMetaData.setMediaUrl(downloadList.get(i).getItem().getReleasedDate());
                break;
            }
        }
        // Each track is written to the queue table in its own transaction and converted in list
        // order, so metaDataList index i always describes songList index i.
        for (int i = 0; i < songList.size(); i++) {
            final int finalI = i;
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    QueueRealmData queueData = new QueueRealmData();
                    queueData.setId(songList.get(finalI).getSlug());
                    queueData.setDate(System.currentTimeMillis());
                    queueData.setItem(songList.get(finalI));
                    realm.insertOrUpdate(queueData);
                }
            });
            MediaMetaData mediaData = new MediaMetaData();
            mediaData.setMediaId(songList.get(i).getSlug());
            mediaData.setMediaTitle(songList.get(i).getTitle());
            mediaData.setMediaArtist(songList.get(i).getArtist());
            mediaData.setMediaDuration(songList.get(i).getDuration());
            mediaData.setMediaArt(songList.get(i).getLogo());
            mediaData.setCrbtNum(songList.get(i).getCrbtReceipent());
            mediaData.setCrbtMsg(songList.get(i).getCrbtMessage());
            metaDataList.add(mediaData);
        }
        // The list is handed to the manager with multi-track playback enabled before playback
        // starts below.
        streamingManager.setMediaList(metaDataList);
        streamingManager.setPlayMultiple(true);
        // Guests see a hidden panel and a login snackbar; nothing plays and the player views stay
        // empty.
        if(user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)){
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            Utils.getSnackBarWithLogin(SingleSongPlayerActivity.this, findViewById(android.R.id.content), "").show();
        }
        else {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            streamingManager.setShowPlayerNotification(true);
            streamingManager.setPendingIntentAct(getNotificationPendingIntent(position));
            // A downloaded track plays at once; otherwise getPlayableUrl plays it after the URL
            // arrives. The labels and adapter highlight update immediately in both cases, so the
            // track shows while its URL is still loading.
            if (downloaded) {
                streamingManager.onPlay(mediaMetaData);
            } else {
                getPlayableUrl(currentItem.getSlug(), mediaMetaData);
            }
            loadSongDetails(mediaMetaData);
            notifyAdapter(mediaMetaData);
        }
        // Empties the queue table once setup is done; onResume fills it again from the
        // CurrentSongList rows.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(QueueRealmData.class);
            }
        });
        detector = new InternetConnectionDetector(this);
        // A snapshot taken at creation; the click handlers check connectivity again with
        // NetworkUtil when they run.
        isInternet = detector.isConnectingToInternet();
        playAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)){
                    // A fresh empty list is needed because updateListAndPlayer appends one entry
                    // per track and then replaces the entry at position.
                    metaDataList = new ArrayList<>();
                    MediaMetaData mediaMetaData = new MediaMetaData();
                    mediaMetaData.setMediaId(currentItem.getSlug());
                    mediaMetaData.setMediaTitle(currentItem.getTitle());
                    mediaMetaData.setMediaArtist(currentItem.getArtist());
                    mediaMetaData.setMediaDuration(currentItem.getDuration());
                    mediaMetaData.setMediaArt(currentItem.getLogo());
                    mediaMetaData.setCrbtMsg(currentItem.getCrbtMessage());
                    mediaMetaData.setCrbtNum(currentItem.getCrbtReceipent());
                    boolean downloaded = false;
                    RealmResults<DownloadRealmData> downloadList = realm.where(DownloadRealmData.class).findAll();
                    for (int i = 0; i < downloadList.size(); i++) {
                        if (currentItem.getSlug().equalsIgnoreCase(downloadList.get(i).getItem().getSlug())) {
                            downloaded = true;
                            mediaMetaData.setLocal(true);
                            mediaMetaData.setMediaUrl(downloadList.get(i).getItem().getReleasedDate());
                            break;
                        }
                    }
                    // Both a downloaded and a streamed track rebuild the list at the current
                    // position. The offline check only applies to tracks that are not
                    // downloaded.
                    if (downloaded) {
                        streamingManager.onPlay(mediaMetaData);
                        updateListAndPlayer(mediaMetaData, songList, position, metaDataList,false);
                    } else {
                        if (!NetworkUtil.isConnected(SingleSongPlayerActivity.this)) {
                            snackbar.show();
                            return;
                        }
                        // getPlayableUrl returns before its response, and the response is
                        // delivered on the main thread, so updateListAndPlayer has refilled
                        // metaDataList before onNext writes the URL into slot position.
                        getPlayableUrl(mediaMetaData.getMediaId(), mediaMetaData);
                        updateListAndPlayer(mediaMetaData, songList, position, metaDataList,false);
                    }
                } else {
                    Utils.getSnackBarWithLogin(SingleSongPlayerActivity.this, findViewById(android.R.id.content), "").show();
                }
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)){
                    if(checkNetworkType.isOnline()){
                        // Only trial users or users who bought the audio pack may download;
                        // everyone else sees buySnackBar.
                        if(!user.isTrial() && !user.isAudioPackPurchased()){
                            buySnackBar.show();
                        }else{
                    // The shared download list is created on MainApplication the first time and
                    // reused after that.
                    if (mainApplication.getDownloadLists() == null) {
                        downloadLists = new ArrayList<>();
                        mainApplication.setDownloadLists(downloadLists);
                    }
                    downloadLists = mainApplication.getDownloadLists();
                    // Counts tracks already flagged as downloading; when all of them are, for
                    // example 3 of 3, only "Download on progress." is shown.
                    int downloadedCount = 0;
                    for (int i = 0; i < songList.size(); i++) {
                        if (songList.get(i).isDownloading()) {
                            downloadedCount = downloadedCount + 1;
                        }
                    }
                    if (downloadedCount < songList.size()) {
                        // A list with more than one track gets an album row keyed and titled by
                        // category, created only when no row with that id exists yet.
                        if (songList.size() > 1 && realm.where(AlbumDownloadRealmData.class).equalTo("id", category).findAll().size() <= 0) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    AlbumDownloadRealmData albumDownloadRealmData = new AlbumDownloadRealmData();
                                    albumDownloadRealmData.setId(category);
                                    albumDownloadRealmData.setDate(System.currentTimeMillis());
                                    albumDownloadRealmData.setTitle(category);
                                    realm.insertOrUpdate(albumDownloadRealmData);
                                }
                            });
                        }
                        RealmResults<DownloadRealmData> downloadRealmData = realm.where(DownloadRealmData.class).findAll();
                        // The receiver is registered before any request is started here, so
                        // progress broadcasts for these downloads reach the adapter.
                        registerReceiver();
                        // For tracks [A, B] and one record for B: at i = 0 nothing matches, count
                        // stays -1 and A is downloaded; at i = 1 the record matches, so count = 1
                        // and matchIndex = 0, and B goes to the album branch.
                        int count = -1;
                        int matchIndex = -1;
                        for (int i = 0; i < songList.size(); i++) {
                            for (int j = 0; j < downloadRealmData.size(); j++) {
                                if (downloadRealmData.get(j).getItem().getSlug().equalsIgnoreCase(songList.get(i).getSlug())) {
                                    count = i;
                                    matchIndex = j;
                                }
                            }
                            // i != count means this track has no download record, so a download
                            // starts unless the track is already flagged as downloading.
                            if (i != count) {
                                if (!songList.get(i).isDownloading()) {
                                    DownloadList downloadList = new DownloadList();
                                    downloadList.setId(songList.get(i).getSlug());
                                    downloadList.setItem(songList.get(i));
                                    downloadLists.add(downloadList);
                                    mainApplication.setDownloadLists(downloadLists);
                                    DownloadModel downloadModel;
                                    // An album download passes true and the category so the record
                                    // can be attached to the album row; a single track passes
                                    // false and an empty name.
                                    if (songList.size() > 1) {
                                        downloadModel = new DownloadModel(SingleSongPlayerActivity.this, songList.get(i), AUTHORIZATION, true, category);
                                    } else {
                                        downloadModel = new DownloadModel(SingleSongPlayerActivity.this, songList.get(i), AUTHORIZATION, false, "");
                                    }
                                    // Marks the row as downloading before the request, so the
                                    // download count above sees it on the next press.
                                    adapter.notifyDownloading(songList.get(i).getSlug(), null, "bulk_download");
                                    downloadModel.getDownloadUrlFromServer();
                                    try {
                                        // Sleeps on the main thread between requests, so starting
                                        // 10 downloads blocks the screen for about 400 ms.
                                        Thread.sleep(40);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if(songList.size()>1){
                                // The album row exists here because the block above creates it for
                                // any list of more than one track.
                                AlbumDownloadRealmData currentAlbum = realm.where(AlbumDownloadRealmData.class).equalTo("id", category).findFirst();
                                List<DownloadRealmData> itemList = currentAlbum.getItemList();
                                boolean isDownloaded = false;
                                for (int k = 0; k < itemList.size(); k++) {
                                    if (songList.get(i).getSlug().equalsIgnoreCase(itemList.get(k).getItem().getSlug())) {
                                        isDownloaded = true;
                                    }
                                }
                                // Copied into a final local so the transaction can capture it; it
                                // holds the index of this track's download record, found in the
                                // inner loop for the same i.
                                int finalMatch = matchIndex;
                                if (!isDownloaded) {
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            // Links the existing download record to the album only
                                            // when the album's list does not hold that slug yet,
                                            // so pressing again adds no duplicate.
                                            currentAlbum.getItemList().add(downloadRealmData.get(finalMatch));
                                            realm.insertOrUpdate(currentAlbum);
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        Utils.getSnackbar(SingleSongPlayerActivity.this, findViewById(android.R.id.content), "Download on progress.").show();
                    }
                }
                }else {
                    snackbar.show();
                }
                } else {
                    Utils.getSnackBarWithLogin(SingleSongPlayerActivity.this, findViewById(android.R.id.content), "").show();
                }
            }
        });

        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

                Timber.e("onPanelSlide: ");
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

                Timber.e("onPanelStateChanged: pre " + previousState);
                Timber.e("onPanelStateChanged: new " + newState);

                // && binds tighter than ||, so this reads as two transitions: collapsed to
                // dragging, or dragging to expanded. Both hide the mini player and drop the tap
                // handler on child 1.
                if (previousState == SlidingUpPanelLayout.PanelState.COLLAPSED && newState == SlidingUpPanelLayout.PanelState.DRAGGING
                        || (previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.EXPANDED)) {
                    playerLayout.setVisibility(View.GONE);
                    slidingUpPanelLayout.getChildAt(1).setOnClickListener(null);
                }
                // Leaving expanded or dragging for any state other than expanded shows the mini
                // player again and makes a tap on child 1 expand the panel.
                if (previousState == SlidingUpPanelLayout.PanelState.EXPANDED || previousState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    if (newState != SlidingUpPanelLayout.PanelState.EXPANDED) {
                        playerLayout.setVisibility(View.VISIBLE);
                        slidingUpPanelLayout.getChildAt(1).setOnClickListener(new View.OnClickListener() {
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

    private void getPlayableUrl(String slug, MediaMetaData mediaMetaData) {
        // Fetches the track data on the io scheduler and delivers the Response on the main thread,
        // where the views and position can be used.
        ApiManager.getAudioAdapter().create(AudioApiInterface.class).getTrackData(AUTHORIZATION, slug).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SingleTrackData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SingleTrackData> singleTrackDataResponse) {
                        Gson gson = new Gson();
                        if (singleTrackDataResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (singleTrackDataResponse.body() != null) {
                                // On success the URL goes into the given metadata, which replaces
                                // slot position (the field's value when the response arrives), and
                                // the list is sent to the manager again before playback starts.
                                mediaMetaData.setMediaUrl(singleTrackDataResponse.body().getTrackDetail().getUrl());
                                metaDataList.set(position, mediaMetaData);
                                streamingManager.setMediaList(metaDataList);
                                streamingManager.onPlay(mediaMetaData);
                            }
                        } else if (singleTrackDataResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            Toast.makeText(SingleSongPlayerActivity.this, LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED, Toast.LENGTH_SHORT).show();
                        } else if (singleTrackDataResponse.code() == 500) {
                            Toast.makeText(SingleSongPlayerActivity.this, "Error: Internal server error", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(singleTrackDataResponse.errorBody().string(), ErrorMessageResponse.class);
                                Toast.makeText(SingleSongPlayerActivity.this, errorMessageResponse.getError(), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        String message;
                        // Transport failures map to a message by exception type, checked in this
                        // order, and anything unmatched gets the internal server error text.
                        if (e instanceof HttpException) {
                            message = LinkConfig.ERROR_HTTP_EXCEPTION;
                        } else if (e instanceof UnknownHostException) {
                            message = LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION;
                        } else if (e instanceof SocketTimeoutException) {
                            message = LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION;
                        } else if (e instanceof ConnectException) {
                            message = LinkConfig.ERROR_CONNECT_EXCEPTION;
                        } else {
                            message = LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION;
                        }
                        Toast.makeText(SingleSongPlayerActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void addToRecentlyPlayed(MediaMetaData mediaMetaData) {
        // Uses the first track in songList with a matching slug; a song not in the current list
        // records nothing.
        for (int i = 0; i < songList.size(); i++) {
            if (songList.get(i).getSlug().equalsIgnoreCase(mediaMetaData.getMediaId())) {
                PreviouslyPlayedSongs previouslyPlayedSongs = new PreviouslyPlayedSongs();
                previouslyPlayedSongs.setDate(System.currentTimeMillis());
                previouslyPlayedSongs.setSlug(mediaMetaData.getMediaId());
                previouslyPlayedSongs.setItem(songList.get(i));
                // Writes both local recent tables, sends a "recent_played" entry to the server,
                // and posts a sticky Item so subscribers registered later still receive it.
                RealmCreateOrUpdate.addRecentlyPlayedSong(previouslyPlayedSongs, realm);
                HomeItem homeItem = new HomeItem();
                homeItem.setSlug(mediaMetaData.getMediaId());
                homeItem.setTitle(mediaMetaData.getMediaTitle());
                homeItem.setLogo(mediaMetaData.getMediaArt());
                homeItem.setArtist(mediaMetaData.getMediaArtist());
                homeItem.setType("track");
                homeItem.setPlaylist(false);
                homeItem.setCount(0);
                RecentlyPlayed recentlyPlayed = new RecentlyPlayed();
                recentlyPlayed.setId(mediaMetaData.getMediaId());
                recentlyPlayed.setDate(System.currentTimeMillis());
                recentlyPlayed.setHomeItem(homeItem);
                RealmCreateOrUpdate.addRecentlyPlayedForHome(recentlyPlayed, realm);
                RecentNFavoriteViewModel recentNFavoriteViewModel = ViewModelProviders.of(SingleSongPlayerActivity.this).get(RecentNFavoriteViewModel.class);
                recentNFavoriteViewModel.senRecentDataToServer(AUTHORIZATION, mediaMetaData.getMediaId(), "track", mediaMetaData.getMediaTitle(), "recent_played");
                EventBus.getDefault().postSticky(songList.get(i));
                break;
            }
        }
    }

    private void checkAlreadyPlaying() {
        // The saved song is only restored while AudioStreamingService is running; otherwise the
        // player keeps whatever onCreate showed.
        boolean isServiceRunning = isMyServiceRunning(AudioStreamingService.class);
        if (isServiceRunning) {
            // Reads the keys showMediaInfo writes, falling back to empty strings and false when a
            // key was never saved.
            String mediaId = sharedPreferences.getString("mediaId", "");
            String mediaTitle = sharedPreferences.getString("mediaTitle", "");
            String mediaArtist = sharedPreferences.getString("mediaArtist", "");
            String mediaUrl = sharedPreferences.getString("mediaUrl", "");
            String mediaImage = sharedPreferences.getString("mediaImage", "");
            String mediaDuration = sharedPreferences.getString("mediaDuration", "");
            boolean isLocal = sharedPreferences.getBoolean("downloaded", false);
            String crbtNumber = sharedPreferences.getString("crbtNum", "");
            String crbtMessage = sharedPreferences.getString("crbtMsg", "");
            MediaMetaData mediaMetaData = new MediaMetaData();
            mediaMetaData.setMediaId(mediaId);
            mediaMetaData.setMediaUrl(mediaUrl);
            mediaMetaData.setMediaArt(mediaImage);
            mediaMetaData.setMediaTitle(mediaTitle);
            mediaMetaData.setMediaArtist(mediaArtist);
            mediaMetaData.setMediaDuration(mediaDuration);
            mediaMetaData.setLocal(isLocal);
            mediaMetaData.setCrbtNum(crbtNumber);
            mediaMetaData.setCrbtMsg(crbtMessage);
            // Reopens a hidden panel in collapsed form so the restored song is visible.
            if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN)) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            // Sets the buttons from the manager's last playback state. The PLAYING branch only
            // runs when the manager has a current audio, which then replaces currentSong; other
            // states leave the buttons as they are.
            if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_PAUSED || streamingManager.mLastPlaybackState==PlaybackStateCompat.STATE_NONE) {
                if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_NONE) {
                    mediaMetaData.setPlayState(PlaybackStateCompat.STATE_NONE);
                } else {
                    mediaMetaData.setPlayState(PlaybackStateCompat.STATE_PAUSED);
                }
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
            } else if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_PLAYING) {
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
            // Position and length come straight from the static player, which must exist while the
            // service runs; the long milliseconds are cast to int for the seek bars.
            Timber.d("checkAlreadyPlaying: "+ ((int)AudioPlaybackListener.exoPlayer.getCurrentPosition()));
            songDuration = (int)AudioPlaybackListener.exoPlayer.getDuration();
            setUpSeekBar(seekBar, (int)AudioPlaybackListener.exoPlayer.getCurrentPosition());
            setUpSeekBar(fullSeekBar, (int)AudioPlaybackListener.exoPlayer.getCurrentPosition());
            // showMediaInfo makes the restored song currentSong and saves it to preferences again
            // under the same keys.
            playingSong = mediaMetaData;
            showMediaInfo(mediaMetaData);
            loadSongDetails(mediaMetaData);
        }
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by class name. On Android 8.0 and later getRunningServices only lists the
        // caller's own services, which still includes this app's streaming service.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refreshes every title, artist, offline icon and cover view for the given song, so the list
     * header, mini player and full player always show the same track.
     */
    private void loadSongDetails(MediaMetaData metaData) {
        albumName.setText(metaData.getMediaTitle());
        audioTitle.setText(metaData.getMediaTitle());
        audioOwner.setText(metaData.getMediaArtist());
        fullPlayerTitle.setText(metaData.getMediaTitle());
        fullPlayerOwner.setText(metaData.getMediaArtist());
        // INVISIBLE rather than GONE keeps the icon's space, so the title layout does not shift
        // between local and streamed tracks.
        if(metaData.isLocal()){
            offlineIconFull.setVisibility(View.VISIBLE);
            offlineIconMini.setVisibility(View.VISIBLE);
        }else{
            offlineIconFull.setVisibility(View.INVISIBLE);
            offlineIconMini.setVisibility(View.INVISIBLE);
        }
        // Null or empty art sets the placeholder on all four image views without any network load.
        if (metaData.getMediaArt() != null && !metaData.getMediaArt().equalsIgnoreCase("")) {
            Picasso.get().load(metaData.getMediaArt()).placeholder(R.drawable.placeholder_song).into(albumCover);
            Picasso.get().load(metaData.getMediaArt()).placeholder(R.drawable.placeholder_song).error(R.drawable.placeholder_song).into(backgroundImage);
            Picasso.get().load(metaData.getMediaArt()).placeholder(R.drawable.placeholder_song).error(R.drawable.placeholder_song).into(playerAudioImage);
            Picasso.get().load(metaData.getMediaArt()).placeholder(R.drawable.placeholder_song).error(R.drawable.placeholder_song).into(fullAudioImage);
        } else {
            albumCover.setImageResource(R.drawable.placeholder_song);
            backgroundImage.setImageResource(R.drawable.placeholder_song);
            playerAudioImage.setImageResource(R.drawable.placeholder_song);
            fullAudioImage.setImageResource(R.drawable.placeholder_song);
        }
    }

    private void notifyAdapter(MediaMetaData mediaMetaData) {
        // Tells the adapter which track is playing so it can update its rows.
        adapter.notify(mediaMetaData);

    }

    private PendingIntent getNotificationPendingIntent(int position) {
        // Only "data" and "position" are added, so a relaunch from the notification has no
        // category, pagination or "from" values, and onCreate falls back to null and 0 for them.
        Intent intent = new Intent(SingleSongPlayerActivity.this, SingleSongPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", new ArrayList<Item>(songList));
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_SINGLE_TOP delivers the Intent to the existing instance when this activity
        // is already on top instead of creating another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means each call updates the extras of the same
        // PendingIntent rather than creating a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(SingleSongPlayerActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    private void observeResponse() {
        // Set before the observer is attached; onChanged clears it whether the page succeeds or
        // fails.
        isLoading = true;
        viewAllPaginationViewModel.sendPaginationDataToObserver().observe(this, new androidx.lifecycle.Observer<ViewAllPaginationResponse>() {
            @Override
            public void onChanged(@Nullable ViewAllPaginationResponse viewAllPaginationResponse) {
                paginationProgress.setVisibility(View.GONE);
                isLoading = false;
                if (viewAllPaginationResponse != null) {
                    if (viewAllPaginationResponse.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        // Appends the new page's items, copies the page fields into audioData,
                        // points songList at the grown list and passes the full list to the
                        // adapter.
                        audioData.getItems().addAll(viewAllPaginationResponse.getAudioData().getItems());
                        audioData.setName(viewAllPaginationResponse.getAudioData().getName());
                        audioData.setNextPageUrl(viewAllPaginationResponse.getAudioData().getNextPageUrl());
                        audioData.setPerPageItems(viewAllPaginationResponse.getAudioData().getPerPageItems());
                        audioData.setPrevPageUrl(viewAllPaginationResponse.getAudioData().getPrevPageUrl());
                        audioData.setSlug(viewAllPaginationResponse.getAudioData().getSlug());
                        audioData.setTotalItems(viewAllPaginationResponse.getAudioData().getTotalItems());
                        audioData.setTotalPage(viewAllPaginationResponse.getAudioData().getTotalPage());
                        audioData.setCurrentPage(nextPage);
                        songList = audioData.getItems();
                        adapter.notifyPagination(audioData.getItems());
                    } else {
                        // The snackbar uses the server message, replaced by a fixed text for the
                        // no-content code and for 500.
                        previousPage = previousPage - 1;
                        String message = viewAllPaginationResponse.getMessage();
                        if (viewAllPaginationResponse.getResponseCode() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            message = LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED;
                        }
                        if (viewAllPaginationResponse.getResponseCode() == 500) {
                            message = "Error: Internal server error";
                        }
                        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Formats the track length and the given position as zero-padded minutes:seconds, then moves
     * the bar to progress. For example, a songDuration of 245000 ms gives minutes = 4 and
     * seconds = 5, shown as "04:05", and 754000 ms shows "12:34". A length of 100 minutes or more
     * prints with three digits.
     */
    private void setUpSeekBar(SeekBar seekBar, int progress) {
        long minutes = songDuration / 1000 / 60;
        long seconds = (songDuration / 1000) % 60;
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
        seekBar.setProgress(progress);

        // The current position uses the same format: progress 65000 ms gives 1 minute and 5
        // seconds, shown as "01:05".
        long progressMinutes = (progress / 1000) / 60;
        long progressSeconds = (progress / 1000) % 60;
        if (progressMinutes < 10) {
            if (progressSeconds < 10)
                audioProgress.setText("0" + progressMinutes + ":0" + progressSeconds);
            else
                audioProgress.setText("0" + progressMinutes + ":" + progressSeconds);
        } else {
            if (progressSeconds < 10)
                audioProgress.setText(progressMinutes + ":0" + progressSeconds);
            else
                audioProgress.setText(progressMinutes + ":" + progressSeconds);
        }
        // A new listener replaces the old one on every call. Only user drags (fromUser) seek the
        // player, so the setProgress calls from playback updates never feed back into a seek.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    streamingManager.onSeekTo(progress);
                    // After a seek the manager restarts its periodic updates, which arrive here
                    // through currentSeekBarPosition.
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

    private void showMediaInfo(MediaMetaData mediaMetaData) {
        // Makes this song the one play/pause, the more menu and CRBT act on, and saves it under
        // the keys checkAlreadyPlaying reads.
        this.currentSong = mediaMetaData;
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
        // apply() writes asynchronously, so the UI thread does not wait for the disk.
        editor.apply();
        // mediaDuration never stores a duration of 1, but checkAlreadyPlaying copies whatever the
        // player reports; in that case both bars go back to zero before the maximums are set.
        if (songDuration == 1) {
            seekBar.setProgress(0);
            fullSeekBar.setProgress(0);
        }
        seekBar.setMax(songDuration);
        fullSeekBar.setMax(songDuration);
    }

    private void playPauseEvent(View view) {
        // Pausing shows the play buttons; otherwise currentSong, non-null because onClick checks
        // it, is played and the pause buttons show.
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
    public void onQueueItemClick(List<Item> songList, int clickedPosition) {
        // The queue disabled the panel when it opened, so picking a track turns it back on.
        slidingUpPanelLayout.setEnabled(true);
        slidingUpPanelLayout.setClickable(true);
        position = clickedPosition;
        metaDataList = new ArrayList<>();
        MediaMetaData mediaMetaData = new MediaMetaData();
        // Builds metadata from the list the queue sheet passes in, not from songList, and sets
        // position first so a fetched URL lands in the right slot.
        mediaMetaData.setMediaId(songList.get(clickedPosition).getSlug());
        mediaMetaData.setMediaTitle(songList.get(clickedPosition).getTitle());
        mediaMetaData.setMediaArtist(songList.get(clickedPosition).getArtist());
        mediaMetaData.setMediaDuration(songList.get(clickedPosition).getDuration());
        mediaMetaData.setMediaArt(songList.get(clickedPosition).getLogo());
        mediaMetaData.setCrbtNum(songList.get(clickedPosition).getCrbtReceipent());
        mediaMetaData.setCrbtMsg(songList.get(clickedPosition).getCrbtMessage());
        boolean downloaded = false;
        RealmResults<DownloadRealmData> downloadList = realm.where(DownloadRealmData.class).findAll();
        for (int j = 0; j < downloadList.size(); j++) {
            if (songList.get(clickedPosition).getSlug().equalsIgnoreCase(downloadList.get(j).getItem().getSlug())) {
                downloaded = true;
                mediaMetaData.setLocal(true);
                mediaMetaData.setMediaUrl(downloadList.get(j).getItem().getReleasedDate());
                break;
            }
        }

        if (downloaded) {
            streamingManager.onPlay(mediaMetaData);
            // fromQueue = true keeps the queue table as it is and leaves the panel state
            // unchanged.
            updateListAndPlayer(mediaMetaData, songList, clickedPosition, metaDataList, true);
        } else {
            if (!NetworkUtil.isConnected(SingleSongPlayerActivity.this)) {
                snackbar.show();
                return;
            }
            getPlayableUrl(mediaMetaData.getMediaId(), mediaMetaData);
            updateListAndPlayer(mediaMetaData, songList, clickedPosition, metaDataList, true);
        }
    }

    @Override
    public void onQueueClosed() {
        slidingUpPanelLayout.setEnabled(true);
        slidingUpPanelLayout.setClickable(true);
    }

    @Override
    public void onBackPressed() {
        // Back closes layers from the top down: the popup menu, then, with the panel expanded, the
        // queue menu, the queue sheet, or the panel itself; only with none open does the activity
        // finish.
        if(slideUpMenu.isVisible()){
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forward_btn || v.getId() == R.id.mini_next) {
            // Repeat is switched off first so next moves to another track; position stops at the
            // last index, so with 5 tracks, 4 stays 4.
            if (isRepeat) {
                isRepeat = false;
                repeatButton.setColorFilter(getResources().getColor(R.color.text_white));
            } if (position < this.songList.size() - 1) {
                this.position++;
            }
            streamingManager.onRepeat(isRepeat);
            streamingManager.onSkipToNext();
        }
        if (v.getId() == R.id.previous_btn || v.getId() == R.id.mini_previous) {
            // Position stops at 0 when previous is pressed on the first track.
            if(position != 0){
                this.position--;
            }
            streamingManager.onSkipToPrevious();
        }
        // Play and pause do nothing until a song has been shown and currentSong is set.
        if ((v.getId() == R.id.play_btn_layout || v.getId() == R.id.mini_play_btn_layout) && currentSong != null) {
            playPauseEvent(v);
        }
        if (v.getId() == R.id.repeat_btn) {
            // Turning repeat on turns shuffle off; both flags are then sent, shuffle first.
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
        if (v.getId() == R.id.shuffle_btn) {
            // Turning shuffle on turns repeat off; both flags are then sent, repeat first.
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
        if (v.getId() == R.id.show_queue_list) {
            if (queueSlideUp.isVisible()) {
                queueDim.setVisibility(View.GONE);
                queueSlideUp.hide();
            } else {
                // Opening the queue disables the panel so drags on the sheet cannot move the
                // player; the dim, back button and onQueueClosed turn it on again.
                slidingUpPanelLayout.setEnabled(false);
                slidingUpPanelLayout.setClickable(false);
                new QueueListSlideUp(this, queueSlideUp, queueListLayout, queueDim, queuePopUpSlider, queuePopUpMenu, queuePopUpDim, streamingManager, this).showQueueList();
            }
        }
        if(v.getId() == R.id.activate_crbt){
            // A non-empty CRBT message is logged to the server and then opened in the SMS app; an
            // empty one only shows a toast. currentSong and its message must be non-null here.
            if(!currentSong.getCrbtMsg().equalsIgnoreCase("")){
                Utils.sendCrbtLogToServer(AUTHORIZATION, new CRBTLogData(user.getUserId(), currentSong.getMediaId(), currentSong.getCrbtMsg()));
                Utils.openSmsMsgAppFnc(SingleSongPlayerActivity.this, currentSong.getCrbtNum(), currentSong.getCrbtMsg());
            }else{
                Toast.makeText(this, "CRBT not available for this song.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void currentSeekBarPosition(int progress) {
        // The manager's progress ticks, in milliseconds, update both bars and the position label.
        setUpSeekBar(seekBar, progress);
        setUpSeekBar(fullSeekBar, progress);
    }

    @Override
    public void mediaDuration(int duration, MediaMetaData mediaMetaData) {
        // A reported duration of 1 is ignored; any other value becomes songDuration and refreshes
        // the player views and saved song.
        if(duration!=1){
            songDuration=duration;
            showMediaInfo(mediaMetaData);
            loadSongDetails(mediaMetaData);
        }
    }

    @Override
    public void playNext(int playingIndex, MediaMetaData mediaId) {
        // Stores the manager's index before fetching, so the URL response in getPlayableUrl
        // replaces the right slot.
        position = playingIndex;
        boolean downloaded = false;
        RealmResults<DownloadRealmData> downloadList = realm.where(DownloadRealmData.class).findAll();
        for (int j = 0; j < downloadList.size(); j++) {
            if (mediaId.getMediaId().equalsIgnoreCase(downloadList.get(j).getItem().getSlug())) {
                downloaded = true;
                mediaId.setLocal(true);
                mediaId.setMediaUrl(downloadList.get(j).getItem().getReleasedDate());
                break;
            }
        }
        // Same download lookup as a row tap: a local track plays at once, otherwise its URL is
        // fetched first.
        if (downloaded) {
            streamingManager.onPlay(mediaId);
        } else {
            getPlayableUrl(mediaId.getMediaId(), mediaId);
        }
        loadSongDetails(mediaId);
        notifyAdapter(mediaId);
        if(metaDataList!=null){
            // Puts the resolved metadata, with its local flag and URL, back into the list at the
            // manager's index.
            metaDataList.set(playingIndex, mediaId);
        }
    }

    @Override
    public void playPrevious(int playingIndex, MediaMetaData mediaId) {
        // Mirrors playNext for the previous track: same index, lookup and list update.
        position = playingIndex;
        boolean downloaded = false;
        RealmResults<DownloadRealmData> downloadList = realm.where(DownloadRealmData.class).findAll();
        for (int j = 0; j < downloadList.size(); j++) {
            if (mediaId.getMediaId().equalsIgnoreCase(downloadList.get(j).getItem().getSlug())) {
                downloaded = true;
                mediaId.setLocal(true);
                mediaId.setMediaUrl(downloadList.get(j).getItem().getReleasedDate());
                break;
            }
        }
        if (downloaded) {
            streamingManager.onPlay(mediaId);
        } else {
            getPlayableUrl(mediaId.getMediaId(), mediaId);
        }
        loadSongDetails(mediaId);
        notifyAdapter(mediaId);
        if(metaDataList!=null){
            metaDataList.set(playingIndex, mediaId);
        }
    }

    @Override
    public void playCurrent(int indexOnPlayer, MediaMetaData mediaId) {
        // Only the adapter highlight changes; playback and labels stay as they are.
        notifyAdapter(mediaId);
    }

    @Override
    public void playSongComplete() {
        // Rewinds to the start and restarts seek updates, then shows the play buttons so the
        // finished track can be played again.
        streamingManager.onSeekTo(0);
        streamingManager.scheduleSeekBarUpdate();
        miniPlayButton.setVisibility(View.VISIBLE);
        fullPlayBtn.setVisibility(View.VISIBLE);
        miniPauseButton.setVisibility(View.GONE);
        fullPauseButton.setVisibility(View.GONE);
    }

    @Override
    public void successfullyPlayed(MediaMetaData mediaMetaData) {
        // A track counts as recently played only once the manager reports it played successfully.
        addToRecentlyPlayed(mediaMetaData);
    }

    @Override
    public void onPlayError(String error) {
        Toast.makeText(this, "Error playing url", Toast.LENGTH_SHORT).show();
        if (currentSong != null) {
            // Removes this song's previously played rows because it could not be played.
            RealmResults<PreviouslyPlayedSongs> previouslyPlayed = realm.where(PreviouslyPlayedSongs.class).equalTo("slug", currentSong.getMediaId()).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    previouslyPlayed.deleteAllFromRealm();
                }
            });
        }
        // Posts the first track as a sticky event, so songList must not be empty here.
        EventBus.getDefault().postSticky(songList.get(0));
    }

    @Override
    public void updatePlaybackState(int state) {
        switch (state) {
            // NONE and PAUSED share one branch: play buttons shown, spinners hidden.
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_PAUSED:
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                fullPauseButton.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                if (currentSong != null) {
                    currentSong.setPlayState(state);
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
                    currentSong.setPlayState(state);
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
                    currentSong.setPlayState(state);
                }
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                playerProgressBar.setVisibility(View.VISIBLE);
                fullPlayerProgressBar.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the buttons' space while the spinners show, so
                // the controls do not move.
                miniPlayButton.setVisibility(View.INVISIBLE);
                fullPlayBtn.setVisibility(View.INVISIBLE);
                miniPauseButton.setVisibility(View.INVISIBLE);
                fullPauseButton.setVisibility(View.INVISIBLE);
                if (currentSong != null) {
                    currentSong.setPlayState(state);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(List<Item> songList, int position) {
        // Guests only see the login snackbar; members can play rows of type "track", and taps on
        // other row types do nothing.
        if(user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)){
            Utils.getSnackBarWithLogin(SingleSongPlayerActivity.this, findViewById(android.R.id.content), "").show();
        } else {
            if (songList.get(position).getType().equalsIgnoreCase("track")) {
                this.position = position;
                // A fresh list so updateListAndPlayer rebuilds it to the tapped list's size before
                // replacing slot position.
                metaDataList = new ArrayList<>();
                MediaMetaData mediaData = new MediaMetaData();
                mediaData.setMediaId(songList.get(position).getSlug());
                mediaData.setMediaTitle(songList.get(position).getTitle());
                mediaData.setMediaArtist(songList.get(position).getArtist());
                mediaData.setMediaDuration(songList.get(position).getDuration());
                mediaData.setMediaArt(songList.get(position).getLogo());
                mediaData.setCrbtMsg(songList.get(position).getCrbtMessage());
                mediaData.setCrbtNum(songList.get(position).getCrbtReceipent());
                boolean downloaded = false;
                RealmResults<DownloadRealmData> downloadList = realm.where(DownloadRealmData.class).findAll();
                for (int j = 0; j < downloadList.size(); j++) {
                    if (songList.get(position).getSlug().equalsIgnoreCase(downloadList.get(j).getItem().getSlug())) {
                        downloaded = true;
                        mediaData.setLocal(true);
                        mediaData.setMediaUrl(downloadList.get(j).getItem().getReleasedDate());
                        break;
                    }
                }
                if (downloaded) {
                    streamingManager.onPlay(mediaData);
                    updateListAndPlayer(mediaData, songList, position, metaDataList,false);
                } else {
                    // Offline taps on a track that is not downloaded only show the snackbar;
                    // downloaded tracks still play.
                    if (!NetworkUtil.isConnected(SingleSongPlayerActivity.this)) {
                        snackbar.show();
                        return;
                    }
                    getPlayableUrl(mediaData.getMediaId(), mediaData);
                    updateListAndPlayer(mediaData, songList, position, metaDataList,false);
                }
            }
        }
    }

    /**
     * Reloads the labels, rebuilds the playback list from topSong and hands it to the manager. The
     * metaDataList parameter shadows the field; callers pass the field after resetting it to an
     * empty list, so the field ends up filled as well.
     */
    public void updateListAndPlayer(MediaMetaData mediaMetaData, List<Item> topSong, int position, List<MediaMetaData> metaDataList, boolean fromQueue) {
        loadSongDetails(mediaMetaData);
        // Unless the tap came from the queue, the queue table is cleared and rewritten from
        // topSong, one transaction per track.
        if(!fromQueue){
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.delete(QueueRealmData.class);
                }
            });
        }
        for (int i = 0; i < topSong.size(); i++) {
            if(!fromQueue){
                final int finalI = i;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        QueueRealmData queueData = new QueueRealmData();
                        queueData.setId(topSong.get(finalI).getSlug());
                        queueData.setDate(System.currentTimeMillis());
                        queueData.setItem(topSong.get(finalI));
                        realm.insertOrUpdate(queueData);
                    }
                });
            }
            MediaMetaData mediaData = new MediaMetaData();
            mediaData.setMediaId(topSong.get(i).getSlug());
            mediaData.setMediaTitle(topSong.get(i).getTitle());
            mediaData.setMediaArtist(topSong.get(i).getArtist());
            mediaData.setMediaDuration(topSong.get(i).getDuration());
            mediaData.setMediaArt(topSong.get(i).getLogo());
            mediaData.setCrbtNum(topSong.get(i).getCrbtReceipent());
            mediaData.setCrbtMsg(topSong.get(i).getCrbtMessage());
            metaDataList.add(mediaData);
        }
        // Replaces the plain entry at position with the resolved metadata: with 3 tracks and
        // position 1, the list has 3 entries and entry 1 carries the local flag and URL.
        metaDataList.set(position, mediaMetaData);
        if(!fromQueue)
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        streamingManager.setShowPlayerNotification(true);
        // The notification intent is rebuilt for the new position before the new list is handed to
        // the manager.
        streamingManager.setPendingIntentAct(getNotificationPendingIntent(position));
        streamingManager.setPlayMultiple(true);
        streamingManager.setMediaList(metaDataList);
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("message_progress");
        intentFilter.addAction("message_error");
        intentFilter.addAction("message_cancel");
        // Unregistering first, a no-op when not registered, keeps a single registration even
        // though both download paths call this on every download.
        LocalBroadcastManager.getInstance(SingleSongPlayerActivity.this).unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(SingleSongPlayerActivity.this).registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Progress broadcasts carry a Download parcelable for the row's progress; error and cancel
     * reset the row, and an error also shows a toast.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String slug = intent.getStringExtra("slug");
            if (intent.getAction().equals("message_progress")) {
                // download keeps the latest progress value received.
                download = intent.getParcelableExtra("download");
                adapter.notifyDownloading(slug, download, intent.getAction());
            } else {
                adapter.notifyDownloading(slug, null, intent.getAction());
                if (intent.getAction().equals("message_error")) {
                    Toast.makeText(SingleSongPlayerActivity.this, "Error occurred while downloading. Try Again.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    Download download;
    ImageView downloadBtn;
    ImageView downloadComplete;
    ProgressBar downloadProgressBar;
    Item songData;

    @Override
    public void onDownloadClick(Item songData, ImageView downloadBtn, ImageView downloadComplete, ProgressBar downloadProgressBar) {
        // The row's views are stored in fields for later use; the adapter updates the row itself
        // by slug.
        this.songData = songData;
        this.downloadBtn = downloadBtn;
        this.downloadComplete = downloadComplete;
        this.downloadProgressBar = downloadProgressBar;
        if(!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)){
        if(!user.isTrial() && !user.isAudioPackPurchased()){
            // Sending "message_error" resets the row the adapter marked as downloading, before
            // buySnackBar is shown.
            adapter.notifyDownloading(songData.getSlug(), null,"message_error");
            buySnackBar.show();
        }else {
            DownloadModel downloadModel;
            downloadModel = new DownloadModel(SingleSongPlayerActivity.this, songData, AUTHORIZATION, false, "");
            registerReceiver();
            // A single-track download is never linked to an album row.
            downloadModel.getDownloadUrlFromServer();
            }}
        else {
            adapter.notifyDownloading(songData.getSlug(), null,"message_error");
            Utils.getSnackBarWithLogin(SingleSongPlayerActivity.this, findViewById(android.R.id.content), "").show();
        }
    }

    @Override
    public void onMenuClick(Item item) {
        showPopupMenu(item);
    }

    private void showPopupMenu(Item item) {
        // A new SlideUpMenu wraps the shared slider and dim view on every call, so each menu acts
        // on the item passed in.
        SlideUpMenu slideUpMenu = new SlideUpMenu(this, popupMenu, dim, this.slideUpMenu, item, streamingManager, "",false);
        slideUpMenu.showPopupMenu();
    }

    ImageButton miniNextButton;
    ImageButton miniPreviousButton;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadingQueueItem downloadingQueueItem) {
        try {
            adapter.notifyDownloading(downloadingQueueItem.getSongSlug(), downloadingQueueItem.getDownload(), downloadingQueueItem.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if(streamingManager!=null){
                // Points the manager's callbacks at this instance each time the screen becomes
                // visible, so the CurrentSessionCallback methods above update these views.
                streamingManager.subscribesCallBack(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Registered here and unregistered in onStop, so EventBus never sees this object
        // registered twice, which it would reject.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.e("onPause: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered only when a download starts, so unregistering here is a no-op
        // when no download was started.
        LocalBroadcastManager.getInstance(SingleSongPlayerActivity.this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a manager instance created since onCreate.
        if(AudioStreamingManager.instance!=null){
            streamingManager=AudioStreamingManager.instance;
        }
        // findAll returns a result set that is empty when there are no rows, so the block below
        // runs on every resume and replaces metaDataList with one entry per CurrentSongList row.
        final RealmResults<CurrentSongList> currentSongList = realm.where(CurrentSongList.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(QueueRealmData.class);
            }
        });
        if(currentSongList!=null){
            metaDataList = new ArrayList<>();
            for (int i = 0; i < currentSongList.size(); i++) {
                final int finalI = i;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        QueueRealmData queueData = new QueueRealmData();
                        queueData.setId(currentSongList.get(finalI).getSong().getSlug());
                        queueData.setDate(System.currentTimeMillis());
                        queueData.setItem(currentSongList.get(finalI).getSong());
                        realm.insertOrUpdate(queueData);
                    }
                });
                // These entries carry no local flag or URL; playNext and the row taps add them
                // when a track is played.
                MediaMetaData mediaData = new MediaMetaData();
                mediaData.setMediaId(currentSongList.get(i).getSong().getSlug());
                mediaData.setMediaArtist(currentSongList.get(i).getSong().getArtist());
                mediaData.setMediaArt(currentSongList.get(i).getSong().getLogo());
                mediaData.setMediaTitle(currentSongList.get(i).getSong().getTitle());
                mediaData.setMediaDuration(currentSongList.get(i).getSong().getDuration());
                mediaData.setCrbtNum(currentSongList.get(i).getSong().getCrbtReceipent());
                mediaData.setCrbtMsg(currentSongList.get(i).getSong().getCrbtMessage());
                metaDataList.add(mediaData);
            }
            streamingManager.setMediaList(metaDataList);
        }
        // Runs after the manager has the rebuilt list, so the restored player state matches it.
        checkAlreadyPlaying();
    }
}
