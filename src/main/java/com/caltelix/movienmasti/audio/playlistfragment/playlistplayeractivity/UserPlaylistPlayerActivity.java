/*
 * Plays the tracks of a user's saved playlist and shows them in a list, with a mini player and a
 * full player in a sliding panel. onCreate reads the playlist from the "playlist" intent extra,
 * binds the views and wires the buttons. A tap on a track, "play all" or a queue entry looks for a
 * downloaded copy in Realm, then either plays it directly or fetches a stream URL from the server,
 * and hands the whole list to the shared AudioStreamingManager. The manager reports back through
 * the CurrentSessionCallback methods, which update the buttons, seek bars and the highlighted row.
 * Download progress reaches the list adapter through local broadcasts and EventBus events.
 */
package com.caltelix.movienmasti.audio.playlistfragment.playlistplayeractivity;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.caltelix.movienmasti.audio.AudioViewModel;
import com.caltelix.movienmasti.audio.DownloadingQueueItem;
import com.caltelix.movienmasti.audio.SlideUpMenu;
import com.caltelix.movienmasti.audio.artist.ArtistDetailViewModel;
import com.caltelix.movienmasti.audio.download.Download;
import com.caltelix.movienmasti.audio.download.DownloadModel;
import com.caltelix.movienmasti.audio.entity.CurrentSongList;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs;
import com.caltelix.movienmasti.audio.entity.artistdata.ArtistDataMain;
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
import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class UserPlaylistPlayerActivity extends AppCompatActivity implements CurrentSessionCallback,
        View.OnClickListener, AudioRecyclerViewAdapter.OnClickListener, QueueListSlideUp.OnQueueItemClickListener {

    /**
     * Static, so it outlives this activity; onCreate uses it to highlight and scroll to the
     * playing row in a new instance, and checkAlreadyPlaying replaces it with the song rebuilt
     * from shared preferences.
     */
    public static MediaMetaData playingSong;
    /**
     * Per-instance tag string; log calls below go through Timber rather than this field.
     */
    public String TAG = UserPlaylistPlayerActivity.class.getSimpleName();

    /**
     * Header value "Bearer " plus the stored user token, built in onCreate and sent with every
     * track, download, recent-play and CRBT request.
     */
    String AUTHORIZATION;
    CheckNetworkType checkNetworkType;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.artist_image)
    ImageView albumCover;
    @BindView(R.id.artist_name)
    TextView albumName;
    @BindView(R.id.tracks_number)
    TextView tracksNumber;
    /**
     * Static, so the broadcast receiver and EventBus handler reach whichever adapter the most
     * recent onCreate built.
     */
    static AudioRecyclerViewAdapter adapter;
    private MainApplication mainApplication;
    SharedPreferences sharedPreferences;
    SlidingUpPanelLayout slidingUpPanelLayout;
    /**
     * Playlist passed in the intent extras; its item list backs the adapter, play-all, bulk
     * download and the recently-played lookup.
     */
    UserSavedPlaylistList playlistData;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
    @BindView(R.id.popup_menu)
    View popupMenu;
    SlideUp slideUpMenu;
    Realm realm;
    /**
     * Song the player controls act on; set by showMediaInfo and by the playing branch of
     * checkAlreadyPlaying, and null until one of them runs, which is why the play/pause and CRBT
     * clicks check it.
     */
    private MediaMetaData currentSong;
    TextView audioTitle, audioOwner;
    TextView fullPlayerTitle, fullPlayerOwner;
    Intent intent;
    public ImageButton fullPlayBtn;
    ImageButton fullPauseButton, miniPlayButton, miniPauseButton, previousButton, nextButton;
    TextView audioMaxLength, audioProgress;
    RelativeLayout playerLayout;
    ImageView playerAudioImage, fullAudioImage, backgroundImage;
    SeekBar seekBar, fullSeekBar;
    RelativeLayout wholePlayerlayout;
    ProgressBar playerProgressBar, fullPlayerProgressBar;
    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;
    LinearLayout fullPlayerLayout;
    /**
     * Application-wide download list, taken from MainApplication so that queued downloads are
     * shared across screens.
     */
    private List<DownloadList> downloadLists;
    ImageButton miniPreviousButton, miniNextButton;
    RelativeLayout miniPlayButtonLayout, fullPlayButtonLayout;
    ImageButton repeatButton, shuffleButton;
    ImageView offlineIconMini, offlineIconFull;
    /**
     * Shared player singleton; onCreate and onResume take AudioStreamingManager.instance when it
     * exists, so every screen drives the same player.
     */
    private AudioStreamingManager streamingManager;
    /**
     * Track length in milliseconds, used as the seek bar max and for the "mm:ss" length text;
     * mediaDuration ignores a reported value of 1.
     */
    int songDuration;
    InternetConnectionDetector detector;
    boolean isInternet;
    /**
     * Repeat and shuffle are kept mutually exclusive by onClick: turning one on turns the other
     * off.
     */
    boolean isRepeat = false;
    boolean isShuffle = false;
    private Snackbar snackbar;
    ImageView closeMiniPlayer, closeFullPlayer;
    Item itemData;
    private UserData user;
    ArtistDetailViewModel artistDetailViewModel;
    private ArtistDataMain artistDataMain;
    ImageView moreButton, queueButton;
    @BindView(R.id.dim)
    View dim;
    private View queueListLayout;
    private View queuePopUpMenu;
    private View queueDim;
    private View queuePopUpDim;
    private SlideUp queuePopUpSlider;
    private SlideUp queueSlideUp;
    @BindView(R.id.play_all_btn)
    LinearLayout playAllBtn;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.download_btn)
    LinearLayout downloadButton;
    /**
     * List handed to the streaming manager as the play queue; each play path replaces it with a
     * new empty list before updateListAndPlayer fills it, so indexes line up with the item list.
     */
    private List<MediaMetaData> metaDataList;
    AudioViewModel audioViewModel;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.playlist_layout)
    LinearLayout playlistLayout;
    String type;
    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;
    /**
     * Receives the download broadcasts registered in registerReceiver and forwards them to the
     * adapter by track slug, so the matching row can show progress, error or cancel.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String slug;
            slug = intent.getStringExtra("slug");
            // Only the progress action carries a Download parcelable; for error and cancel the
            // adapter gets null with the action name so it can reset the row.
            if (intent.getAction().equals("message_progress")) {
                Download download = intent.getParcelableExtra("download");
                adapter.notifyDownloading(slug, download, intent.getAction());
            } else {
                adapter.notifyDownloading(slug, null, intent.getAction());
                if (intent.getAction().equals("message_error")) {
                    Toast.makeText(UserPlaylistPlayerActivity.this, "Error occurred while downloading. Try Again.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    LinearLayout crbtButton;


    /**
     * Records a track as recently played, but only when its slug matches an item of this playlist,
     * compared without case. The first match writes a PreviouslyPlayedSongs row, a home-screen
     * RecentlyPlayed entry of type "track", reports the play to the server and posts the item as a
     * sticky EventBus event; the break stops after that match.
     */
    private void addToRecentlyPlayed(MediaMetaData mediaMetaData) {


        PreviouslyPlayedSongs previouslyPlayedSongs;

        for (int i = 0; i < playlistData.getItem().size(); i++) {
            if (playlistData.getItem().get(i).getSlug()
                    .equalsIgnoreCase(mediaMetaData.getMediaId())) {

                previouslyPlayedSongs = new PreviouslyPlayedSongs();
                previouslyPlayedSongs.setDate(System.currentTimeMillis());
                previouslyPlayedSongs.setSlug(mediaMetaData.getMediaId());
                // The stored item is the playlist's own Item, which keeps fields that
                // MediaMetaData does not carry.
                previouslyPlayedSongs.setItem(playlistData.getItem().get(i));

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

                // The home entry goes through a separate default Realm instance rather than the
                // activity's realm field.
                RealmCreateOrUpdate.addRecentlyPlayedForHome(recentlyPlayed, Realm.getDefaultInstance());


                RecentNFavoriteViewModel recentNFavoriteViewModel;

                recentNFavoriteViewModel = ViewModelProviders.of(UserPlaylistPlayerActivity.this)
                        .get(RecentNFavoriteViewModel.class);
                recentNFavoriteViewModel
                        .senRecentDataToServer(AUTHORIZATION, mediaMetaData.getMediaId(), "track", mediaMetaData.getMediaTitle(), "recent_played");

                // postSticky keeps the item so a subscriber registered later still receives it.
                EventBus.getDefault().postSticky(this.playlistData.getItem().get(i));
                break;
            }
        }

    }

    /**
     * Restores the player UI when the streaming service is already running, for example after
     * returning to this screen. Song data comes from the shared-preference keys that showMediaInfo
     * writes, with empty strings or false when a key is absent. The buttons follow the manager's
     * last playback state, and the seek bars take position and duration from the static ExoPlayer.
     * When the service is not running the panel is hidden.
     */
    private void checkAlreadyPlaying() {
        if (isMyServiceRunning(AudioStreamingService.class)) {
            String mediaId = sharedPreferences.getString("mediaId", "");
            String mediaTitle = sharedPreferences.getString("mediaTitle", "");
            String mediaArtist = sharedPreferences.getString("mediaArtist", "");
            String mediaUrl = sharedPreferences.getString("mediaUrl", "");
            String mediaImage = sharedPreferences.getString("mediaImage", "");
            String mediaDuration = sharedPreferences.getString("mediaDuration", "");
            boolean downloaded = sharedPreferences.getBoolean("downloaded", false);
            String crbtNum = sharedPreferences.getString("crbtNum","");
            String crbtMessage = sharedPreferences.getString("crbtMsg", "");

            MediaMetaData metaData = new MediaMetaData();
            metaData.setMediaId(mediaId);
            metaData.setMediaUrl(mediaUrl);
            metaData.setMediaArt(mediaImage);
            metaData.setMediaTitle(mediaTitle);
            metaData.setMediaArtist(mediaArtist);
            metaData.setMediaDuration(mediaDuration);
            metaData.setLocal(downloaded);
            metaData.setCrbtNum(crbtNum);
            metaData.setCrbtMsg(crbtMessage);
            // A hidden panel is brought back as the collapsed mini player; an expanded panel is
            // left as it is.
            if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN)) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_PAUSED) {
                metaData.setPlayState(PlaybackStateCompat.STATE_PAUSED);
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
            } else if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_NONE) {
                metaData.setPlayState(PlaybackStateCompat.STATE_NONE);
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
            } else if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_PLAYING) {
                // The playing branch alone refreshes currentSong from the manager; if
                // getCurrentAudio is null the buttons keep their current state. States not listed
                // here, such as stopped, leave the buttons unchanged.
                currentSong = streamingManager.getCurrentAudio();
                if (currentSong != null) {
                    currentSong.setPlayState(streamingManager.mLastPlaybackState);
                    metaData.setPlayState(PlaybackStateCompat.STATE_PLAYING);
                    miniPlayButton.setVisibility(View.GONE);
                    fullPlayBtn.setVisibility(View.GONE);
                    miniPauseButton.setVisibility(View.VISIBLE);
                    fullPauseButton.setVisibility(View.VISIBLE);
                    playerProgressBar.setVisibility(View.GONE);
                    fullPlayerProgressBar.setVisibility(View.GONE);
                }
            } else if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_BUFFERING) {
                metaData.setPlayState(PlaybackStateCompat.STATE_BUFFERING);
                miniPlayButton.setVisibility(View.GONE);
                fullPlayBtn.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.VISIBLE);
                fullPlayerProgressBar.setVisibility(View.VISIBLE);
            }

            Timber.d("checkAlreadyPlaying: " + (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());


            // songDuration has to be set before setUpSeekBar, which formats the length text from
            // it, and before showMediaInfo, which sets it as the seek bar max.
            songDuration = (int) AudioPlaybackListener.exoPlayer.getDuration();
            setUpSeekBar(seekBar, (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());
            setUpSeekBar(fullSeekBar, (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());
            playingSong = metaData;
            showMediaInfo(metaData);
            loadSongDetails(metaData);

        } else {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    /**
     * Builds the intent that the player notification opens: this activity with the same playlist
     * under the "playlist" key that onCreate reads. SINGLE_TOP reuses the instance when it is
     * already on top, and FLAG_UPDATE_CURRENT with request code 0 replaces the extras of an
     * earlier pending intent built the same way.
     */
    private PendingIntent getNotificationPendingIntent() {
        Intent intent = new Intent(this, UserPlaylistPlayerActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("playlist", playlistData);
        intent.putExtras(bundle);

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Asks the server for the stream URL of one track, on the io scheduler, and handles the reply
     * on the main thread. On success the URL is written into the given metaData and playback
     * starts; callers therefore return before the song plays and must not expect a URL in metaData
     * right after this call. Failures only show a toast.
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
                    public void onNext(Response<SingleTrackData> response) {
                        Gson gson = new Gson();
                        // A success code with a null body does nothing, so neither playback nor a
                        // message follows.
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            if (response.body() != null) {
                                metaData.setMediaUrl(response.body().getTrackDetail().getUrl());
                                streamingManager.onPlay(metaData);
                            }
                        } else {


                            if (response.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {

                                Toast.makeText(UserPlaylistPlayerActivity.this, LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED, Toast.LENGTH_SHORT).show();

                            } else if (response.code() == 500) {

                                Toast.makeText(UserPlaylistPlayerActivity.this, "Error: Internal server error", Toast.LENGTH_SHORT).show();
                            } else {
                                // For other codes the error body is parsed as JSON into
                                // ErrorMessageResponse; if reading or parsing throws, the trace is
                                // printed and no toast appears.
                                try {
                                    ErrorMessageResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);
                                    Toast.makeText(UserPlaylistPlayerActivity.this, errorResponse.getError(), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {

                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // The checks run in order: HttpException, unknown host, socket timeout,
                        // connect failure, and anything else falls back to the internal-server
                        // message.
                        String message = e instanceof HttpException ? LinkConfig.ERROR_HTTP_EXCEPTION :
                                e instanceof UnknownHostException ? LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION :
                                        e instanceof SocketTimeoutException ? LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION :
                                                e instanceof ConnectException ? LinkConfig.ERROR_CONNECT_EXCEPTION : LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION;

                        Toast.makeText(UserPlaylistPlayerActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns true when a running service has the same fully qualified class name;
     * Integer.MAX_VALUE asks for the whole running list so no entry is cut off.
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
     * Fills the mini and full player titles, artists and artwork from metaData and shows the
     * offline icon for local tracks. With a null or empty art URL the placeholder is set directly;
     * otherwise Picasso loads the same URL into all three image views, using the placeholder while
     * loading and on error.
     */
    private void loadSongDetails(MediaMetaData metaData) {
        audioTitle.setText(metaData.getMediaTitle());
        audioOwner.setText(metaData.getMediaArtist());
        fullPlayerTitle.setText(metaData.getMediaTitle());
        fullPlayerOwner.setText(metaData.getMediaArtist());

        if (metaData.isLocal()) {
            offlineIconMini.setVisibility(View.VISIBLE);
            offlineIconFull.setVisibility(View.VISIBLE);
        } else {
            offlineIconFull.setVisibility(View.INVISIBLE);
            offlineIconMini.setVisibility(View.INVISIBLE);
        }
        if (metaData.getMediaArt() != null && !metaData.getMediaArt().equalsIgnoreCase("")) {
            Picasso.get().load(metaData.getMediaArt()).placeholder(R.drawable.placeholder_song).error(R.drawable.placeholder_song).into(backgroundImage);
            Picasso.get().load(metaData.getMediaArt()).placeholder(R.drawable.placeholder_song).error(R.drawable.placeholder_song).into(playerAudioImage);
            Picasso.get().load(metaData.getMediaArt()).placeholder(R.drawable.placeholder_song).error(R.drawable.placeholder_song).into(fullAudioImage);
        } else {
            backgroundImage.setImageResource(R.drawable.placeholder_song);
            playerAudioImage.setImageResource(R.drawable.placeholder_song);
            fullAudioImage.setImageResource(R.drawable.placeholder_song);
        }
    }

    /**
     * Lets the adapter mark the row that matches the given song as the current one.
     */
    private void notifyAdapter(MediaMetaData metaData) {

        adapter.notify(metaData);


    }

    /**
     * Starts the playlist from its first item and queues all items behind it. Item 0 is read
     * directly, so the playlist must hold at least one item. A downloaded copy plays at once;
     * otherwise a connection is required and the URL is fetched, and without one only the offline
     * snackbar is shown and the queue is left unchanged.
     */
    private void playAllSongs() {

        metaDataList = new ArrayList<>();
        MediaMetaData metaData = new MediaMetaData();
        metaData.setMediaId(playlistData.getItem().get(0).getSlug());
        metaData.setMediaTitle(playlistData.getItem().get(0).getTitle());
        metaData.setMediaArtist(playlistData.getItem().get(0).getArtist());
        metaData.setMediaDuration(playlistData.getItem().get(0).getDuration());
        metaData.setMediaArt(playlistData.getItem().get(0).getLogo());
        metaData.setCrbtNum(playlistData.getItem().get(0).getCrbtReceipent());
        metaData.setCrbtMsg(playlistData.getItem().get(0).getCrbtMessage());
        boolean localAvailable = false;

        // A downloaded track is found by slug, compared without case, and its stored
        // getReleasedDate value becomes the media URL with the local flag set.
        List<DownloadRealmData> downloadRealmDataList = realm.where(DownloadRealmData.class).findAll();
        for (int j = 0; j < downloadRealmDataList.size(); j++) {
            if (playlistData.getItem().get(0).getSlug().equalsIgnoreCase(downloadRealmDataList.get(j).getItem().getSlug())) {
                localAvailable = true;
                metaData.setLocal(true);
                metaData.setMediaUrl(downloadRealmDataList.get(j).getItem().getReleasedDate());
                break;
            }
        }
        if (localAvailable) {

            streamingManager.onPlay(metaData);
            updateListAndPlayer(metaData, playlistData.getItem(), 0, metaDataList, false);
        } else {
            if (NetworkUtil.isConnected(this)) {
                // getPlayableUrl is asynchronous, so updateListAndPlayer builds the queue before
                // playback begins.
                getPlayableUrl(metaData.getMediaId(), metaData);
                updateListAndPlayer(metaData, playlistData.getItem(), 0, metaDataList, false);
            } else {
                snackbar.show();
            }
        }

    }

    /**
     * Toggles playback: pauses when the manager reports playing, otherwise resumes currentSong.
     * The buttons swap at once; updatePlaybackState corrects them later when the manager reports
     * the real state.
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
     * Registers the receiver for the three download actions. Unregistering first means repeated
     * download taps leave a single registration instead of delivering each broadcast several
     * times.
     */
    private void registerReceiver() {
        LocalBroadcastManager bcm = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("message_progress");
        intentFilter.addAction("message_error");
        intentFilter.addAction("message_cancel");
        bcm.unregisterReceiver(broadcastReceiver);
        bcm.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Writes the total length and the elapsed time as "mm:ss" and moves the given bar to
     * currentPosition, in milliseconds. Example: songDuration 215000 gives 215 s, 3 min 35 s and
     * "03:35"; position 65000 gives 65 s and "01:05". Minutes of 10 or more are printed without
     * padding, so 125 minutes shows as "125:00". The listener is set again on every call.
     */
    private void setUpSeekBar(SeekBar seekBar, int currentPosition) {
        long minutes = (songDuration / 1000) / 60;
        int second = (songDuration / 1000) % 60;
        if (minutes < 10) {
            if (second < 10) {
                audioMaxLength.setText("0" + minutes + ":0" + second);
            } else {
                audioMaxLength.setText("0" + minutes + ":" + second);
            }
        } else {
            if (second < 10) {
                audioMaxLength.setText(minutes + ":0" + second);
            } else {
                audioMaxLength.setText(minutes + ":" + second);
            }
        }
        // The bar is set in milliseconds, matching the max that showMediaInfo sets from
        // songDuration.
        seekBar.setProgress(currentPosition);

        currentPosition /= 1000;
        minutes = currentPosition / 60;
        second = currentPosition % 60;
        if (minutes < 10) {
            if (second < 10) {
                audioProgress.setText("0" + minutes + ":0" + second);
            } else {
                audioProgress.setText("0" + minutes + ":" + second);
            }
        } else {
            if (second < 10) {
                audioProgress.setText(minutes + ":0" + second);
            } else {
                audioProgress.setText(minutes + ":" + second);
            }
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player; programmatic setProgress calls from position
                // updates report fromUser false and are ignored, so they do not feed back into the
                // player.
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
     * Makes metaData the current song, saves its fields to shared preferences for
     * checkAlreadyPlaying to rebuild after a restart, and sets both seek bar maxima to
     * songDuration. apply writes the preferences asynchronously.
     */
    private void showMediaInfo(MediaMetaData metaData) {
        currentSong = metaData;
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("mediaId", metaData.getMediaId());
        editor.putString("mediaTitle", metaData.getMediaTitle());
        editor.putString("mediaArtist", metaData.getMediaArtist());
        editor.putString("mediaUrl", metaData.getMediaUrl());
        editor.putString("mediaImage", metaData.getMediaArt());
        editor.putString("mediaDuration", metaData.getMediaDuration());
        editor.putBoolean("downloaded", metaData.isLocal());
        editor.putString("crbtNum",metaData.getCrbtNum());
        editor.putString("crbtMsg",metaData.getCrbtMsg());
        editor.apply();
        // When the duration is the value 1, both bars are moved back to the start before the max
        // is set.
        if (songDuration == 1) {
            seekBar.setProgress(0);
            fullSeekBar.setProgress(0);
        }
        seekBar.setMax(songDuration);
        fullSeekBar.setMax(songDuration);

    }

    /**
     * Called by the streaming manager with the position in milliseconds; both bars and the elapsed
     * text are refreshed.
     */
    @Override
    public void currentSeekBarPosition(int progress) {
        setUpSeekBar(seekBar, progress);
        setUpSeekBar(fullSeekBar, progress);
    }

    /**
     * A duration of 1 is skipped, so the song info and artwork are updated only once a different
     * value arrives.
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
     * Back closes the innermost open layer first: the track menu, then, with the full player
     * expanded, the queue pop-up, the queue list, and finally the full player itself, which
     * collapses to the mini player. Panel dragging is re-enabled because showing the queue
     * disables it. Only when nothing is open does the activity close.
     */
    @Override
    public void onBackPressed() {
        if (this.slideUpMenu.isVisible()) {
            this.slideUpMenu.hide();
            this.dim.setVisibility(View.GONE);
        } else if (this.slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            if (queuePopUpSlider.isVisible()) {
                queuePopUpSlider.hide();
                queuePopUpDim.setVisibility(View.GONE);
            } else if (queueSlideUp.isVisible()) {
                queueSlideUp.hide();
                queueDim.setVisibility(View.GONE);
            } else {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            slidingUpPanelLayout.setEnabled(true);
            slidingUpPanelLayout.setClickable(true);
        } else {
            Timber.d("onBackPressed");
            super.onBackPressed();
        }

    }


    @Override
    public void onClick(View v) {

        // Skipping forward always turns repeat off first and tells the manager, so the skip moves
        // to another track instead of repeating the current one.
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
        // Play/pause is ignored until a current song is known.
        if ((v.getId() == R.id.play_btn_layout || v.getId() == R.id.mini_play_btn_layout) && currentSong != null) {
            playPauseEvent(v);
        }
        // Turning repeat on also turns shuffle off; turning it off leaves shuffle as it was. Both
        // flags are sent to the manager each time.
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
        // Mirror of the repeat toggle: enabling shuffle clears repeat, and both flags are sent.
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
        // While the queue is open the sliding panel is disabled so swipes reach the queue;
        // onQueueClosed, onQueueItemClick, the dim view and back re-enable it.
        if (v.getId() == R.id.show_queue_list) {
            if (queueSlideUp.isVisible()) {

                queueDim.setVisibility(View.GONE);
                queueSlideUp.hide();
            } else {

                slidingUpPanelLayout.setEnabled(false);
                slidingUpPanelLayout.setClickable(false);
                new QueueListSlideUp(this,
                        queueSlideUp,
                        queueListLayout,
                        queueDim,
                        queuePopUpSlider,
                        queuePopUpMenu, queuePopUpDim, streamingManager, this).showQueueList();
            }

        }
        // An empty CRBT message means the song has none. Otherwise the request is logged to the
        // server with the user id, track slug and message, and then the SMS app opens with the
        // stored number and message.
        if (v.getId() == R.id.activate_crbt && currentSong != null){
            if (!currentSong.getCrbtMsg().equalsIgnoreCase("")){
                Utils.sendCrbtLogToServer(AUTHORIZATION, new CRBTLogData(user.getUserId(), currentSong.getMediaId(), currentSong.getCrbtMsg()));
                Utils.openSmsMsgAppFnc(this, currentSong.getCrbtNum(),currentSong.getCrbtMsg());
            } else {
                Toast.makeText(this, "CRBT not available for this song.", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Sets up the screen in a fixed order: view binding, the Realm user whose token builds
     * AUTHORIZATION, the banner ad, the offline snackbar, the streaming manager, then the playlist
     * list and the player views. The intent must carry a "playlist" extra and Realm must hold a
     * user, since both are dereferenced without checks.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);

        ButterKnife.bind(this);
        checkNetworkType = new CheckNetworkType(this);

        progressBar.setVisibility(View.GONE);
        audioViewModel = ViewModelProviders.of(this).get(AudioViewModel.class);
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);

        AUTHORIZATION = "Bearer " + user.getToken();
        mainApplication = (MainApplication) getApplicationContext();


        // The Nitv banner is loaded when the application flag asks for it; otherwise an AdMob
        // banner goes into the same layout.
        if (mainApplication.isNitvBannerAd()) {
            mainApplication.loadNitvBannerAd(this, adLinlay, mainApplication.nitvBannerAdCode, MainApplication.adCodeAdMobBanner, nitvAdImageView);
        } else {
            mainApplication.loadAdMobBannerAd(this, adLinlay, MainApplication.adCodeAdMobBanner);

        }

        // The snackbar's own children are removed and replaced with a custom layout, so the empty
        // text passed to make never shows; its dismiss image is the only way to close it before
        // the long timeout.
        snackbar = Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);
        LayoutInflater inflater = LayoutInflater.from(this);
        View snackbarLayout = inflater.inflate(R.layout.snackbar_custom_layout, null);


        snackbar.getView().setPadding(0, 0, 0, 0);
        ((ViewGroup) snackbar.getView()).removeAllViews();
        ((ViewGroup) snackbar.getView()).addView(snackbarLayout);

        ImageView dismissImage = snackbarLayout.findViewById(R.id.snackbar_action);
        dismissImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();

            }
        });

        slidingUpPanelLayout = findViewById(R.id.sliding_up_panel);

        sharedPreferences = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Reuses the existing manager singleton so playback started elsewhere keeps its state.
        if (AudioStreamingManager.instance != null) {
            streamingManager = AudioStreamingManager.instance;
        } else {
            streamingManager = AudioStreamingManager.getInstance(UserPlaylistPlayerActivity.this);
        }

        playlistData = getIntent().getExtras().getParcelable("playlist");
        slideUpMenu = new SlideUpBuilder(popupMenu)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();
        albumName.setText(playlistData.getName());
        toolbarTitle.setText(playlistData.getName());
        tracksNumber.setText(playlistData.getItem().size() + " tracks");
        albumCover.setImageResource(R.drawable.playlist_placeholder);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AudioRecyclerViewAdapter(this, playlistData.getItem(), "playlist", this);
        recyclerView.setAdapter(adapter);
        // A song left playing by an earlier screen is highlighted, and the list scrolls to its
        // row; the loop does not stop, so the last matching index wins.
        if (playingSong != null) {
            adapter.notify(playingSong);
            for (int i = 0; i < playlistData.getItem().size(); i++) {
                if (playingSong.getMediaId().equalsIgnoreCase(playlistData.getItem().get(i).getSlug())) {
                    recyclerView.scrollToPosition(i);
                }
            }
        }


        playAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Play-all requires a premium user; others get a snackbar offering the package.
                if (user.getUserPremium().getPremium()) {
                    playAllSongs();
                } else {
                    Utils.getSnackBarWithAction(UserPlaylistPlayerActivity.this, findViewById(android.R.id.content), "You should buy Geet package to enable this feature.").show();
                }
            }
        });
        // Bulk download of the playlist, requiring a connection and a purchased audio pack. An
        // album record keyed by the playlist id is written first. Each item not already downloaded
        // and not already downloading starts its own DownloadModel; items already downloaded are
        // linked to the album record instead.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetworkType.isOnline()) {
                    if (user.isAudioPackPurchased()) {
                        if (mainApplication.getDownloadLists() == null) {
                            downloadLists = new ArrayList<>();
                            mainApplication.setDownloadLists(downloadLists);
                        }
                        downloadLists = mainApplication.getDownloadLists();

                        // Counts items already downloading; the bulk download runs only when at
                        // least one item is idle. Example: with 5 items all downloading the
                        // "Download on progress" snackbar appears, with 4 downloading the loop
                        // starts only the remaining one.
                        int x = 0;
                        for (int i = 0; i < playlistData.getItem().size(); i++) {
                            if (playlistData.getItem().get(i).isDownloading()) {
                                x++;
                            }
                        }
                        if (x < playlistData.getItem().size()) {

                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    AlbumDownloadRealmData albumDownloadRealmData = new AlbumDownloadRealmData();
                                    albumDownloadRealmData.setId(playlistData.getId());
                                    albumDownloadRealmData.setDate(System.currentTimeMillis());
                                    albumDownloadRealmData.setTitle(playlistData.getName());
                                    realm.insertOrUpdate(albumDownloadRealmData);
                                }
                            });
                            List<DownloadRealmData> downloadRealmDataList = realm.where(DownloadRealmData.class).findAll();
                            registerReceiver();
                            // existing is set to i only when item i matches a stored download, so
                            // "i != existing" means item i has no downloaded copy; existingData
                            // holds the last matching stored record for the linking branch.
                            int existing = -1;
                            DownloadRealmData existingData = null;
                            for (int i = 0; i < playlistData.getItem().size(); i++) {

                                for (int z = 0; z < downloadRealmDataList.size(); z++) {
                                    if (downloadRealmDataList.get(z).getItem().getSlug().equalsIgnoreCase(playlistData.getItem().get(i).getSlug())) {
                                        existing = i;
                                        existingData = downloadRealmDataList.get(z);
                                    }
                                }
                                if (i != existing) {
                                    if (!playlistData.getItem().get(i).isDownloading()) {
                                        DownloadList downloadList = new DownloadList();
                                        downloadList.setId(playlistData.getItem().get(i).getSlug());
                                        downloadList.setItem(playlistData.getItem().get(i));
                                        downloadLists.add(downloadList);
                                        mainApplication.setDownloadLists(downloadLists);
                                        // The true flag and the playlist id are passed for the
                                        // bulk case, while single-track downloads in
                                        // onDownloadClick pass false and an empty id.
                                        DownloadModel model = new DownloadModel(UserPlaylistPlayerActivity.this, playlistData.getItem().get(i), AUTHORIZATION, true, playlistData.getId());
                                        adapter.notifyDownloading(playlistData.getItem().get(i).getSlug(), null, "bulk_download");
                                        model.getDownloadUrlFromServer();
                                        try {
                                            // Sleeps 40 ms on the main thread after each start, so
                                            // starting 10 downloads holds the UI for about 400 ms.
                                            Thread.sleep(40);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // The album record was inserted at the top of this handler, so
                                    // this lookup finds it.
                                    AlbumDownloadRealmData albumDownloadRealmData = realm.where(AlbumDownloadRealmData.class).equalTo("id", playlistData.getId()).findFirst();
                                    List<DownloadRealmData> downloadRealmDataList1 = albumDownloadRealmData.getItemList();
                                    boolean find = false;
                                    for (int j = 0; j < downloadRealmDataList1.size(); j++) {
                                        if (playlistData.getItem().get(i).getSlug().equalsIgnoreCase(downloadRealmDataList1.get(j).getItem().getSlug())) {
                                            find = true;
                                        }
                                    }

                                    if (!find) {
                                        // already downloaded track that is not yet linked to this album
                                        DownloadRealmData finalExistingData = existingData;
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                albumDownloadRealmData.getItemList().add(finalExistingData);
                                                realm.insertOrUpdate(albumDownloadRealmData);
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            Snackbar.make(findViewById(android.R.id.content), "Download on progress.", Snackbar.LENGTH_LONG).show();
                        }
                    } else {

                        Toast.makeText(UserPlaylistPlayerActivity.this, "Please buy any songs package and try again.", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    snackbar.show();
                }

            }
        });

        // The player views are looked up inside the whole-player layout rather than through
        // ButterKnife, since several ids are found relative to that layout.
        wholePlayerlayout = (RelativeLayout) findViewById(R.id.whole_player_layout);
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

        // Making the dim views clickable lets them take taps, so touches behind an open queue or
        // pop-up do not reach the list.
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
        // Closing the full player only collapses the panel to the mini player; playback continues.
        closeFullPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        // Closing the mini player hides the panel and has the manager clean up the player.
        closeMiniPlayer.setOnClickListener(v -> {
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                    streamingManager.cleanupPlayer(this, true, true);
                }
        );
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Rebuilds an Item from currentSong to open the same track menu used for list rows; it
        // reads currentSong without a null check, so a song must have been shown first.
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
                UserPlaylistPlayerActivity.this.showPopupMenu(item);
            }
        });
        fullPlayerTitle.setSelected(true);

        // Swaps the mini player and full player as the panel moves. With && binding tighter than
        // ||, the first test matches collapsed to dragging or dragging to expanded and hides the
        // mini player. The second matches leaving expanded or dragging for any other state, for
        // example dragging to collapsed, and shows the mini player again with a tap on child 1
        // expanding the panel.
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Timber.e("onPanelSlide: ");
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Timber.e("onPanelStateChanged: pre " + previousState);
                Timber.e("onPanelStateChanged: new " + newState);

                if (previousState == SlidingUpPanelLayout.PanelState.COLLAPSED && newState == SlidingUpPanelLayout.PanelState.DRAGGING || previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    playerLayout.setVisibility(View.GONE);
                    slidingUpPanelLayout.getChildAt(1).setOnClickListener(null);
                }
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
     * Single-track download from a list row; it needs the audio pack. Without it the row is reset
     * through the same "message_error" path a failed download uses, and a toast is shown.
     */
    @Override
    public void onDownloadClick(Item item, ImageView statusImg, ImageView downloadImage, ProgressBar progressBar) {
        if (user.isAudioPackPurchased()) {
            DownloadModel downloadModel = new DownloadModel(UserPlaylistPlayerActivity.this, item, AUTHORIZATION, false, "");
            registerReceiver();
            downloadModel.getDownloadUrlFromServer();
        } else {
            adapter.notifyDownloading(item.getSlug(), null, "message_error");
            Toast.makeText(UserPlaylistPlayerActivity.this, "Please buy any songs package and try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMenuClick(Item data) {
        showPopupMenu(data);
    }

    /**
     * Opens the slide-up track menu for the given item; the empty string and false are passed
     * unchanged to SlideUpMenu.
     */
    private void showPopupMenu(Item data) {
        new SlideUpMenu(this, this.popupMenu, this.dim, this.slideUpMenu, data, streamingManager, "", false).showPopupMenu();
    }

    /**
     * Download updates posted on EventBus are delivered on the main thread and forwarded to the
     * adapter; any exception from the adapter is printed and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadingQueueItem item) {
        try {
            adapter.notifyDownloading(item.getSongSlug(), item.getDownload(), item.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Needs the manager to still report a current audio, since its media id selects the rows to
     * delete.
     */
    @Override
    public void onPlayError(String error) {
        Toast.makeText(this, "Error playing url", Toast.LENGTH_SHORT).show();
        // A track that fails to play is removed from the previously played songs. This expects
        // the playlist to have at least one item, because item 0 is posted as the sticky event.
        RealmResults<PreviouslyPlayedSongs> previouslyPlayedSongs = realm.where(PreviouslyPlayedSongs.class)
                .equalTo("slug", streamingManager.getCurrentAudio().getMediaId())
                .findAll();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                previouslyPlayedSongs.deleteAllFromRealm();

            }
        });

        EventBus.getDefault().postSticky(playlistData.getItem().get(0));
    }

    /**
     * Called when the queue list closes, restoring the panel drag that was disabled when it
     * opened.
     */
    @Override
    public void onQueueClosed() {
        slidingUpPanelLayout.setEnabled(true);
        slidingUpPanelLayout.setClickable(true);
    }

    /**
     * Plays a track picked from the queue, resolving a local copy or a stream URL as the list tap
     * does. The true flag keeps the stored queue rows and the panel state, and only rebuilds the
     * manager's list with the chosen item at its position.
     */
    @Override
    public void onQueueItemClick(List<Item> items, int position) {
        slidingUpPanelLayout.setEnabled(true);
        slidingUpPanelLayout.setClickable(true);
        metaDataList = new ArrayList<>();
        MediaMetaData metaData = new MediaMetaData();
        metaData.setMediaId(items.get(position).getSlug());
        metaData.setMediaTitle(items.get(position).getTitle());
        metaData.setMediaArtist(items.get(position).getArtist());
        metaData.setMediaDuration(items.get(position).getDuration());
        metaData.setCrbtNum(items.get(position).getCrbtReceipent());
        metaData.setCrbtMsg(items.get(position).getCrbtMessage());
        metaData.setMediaArt(items.get(position).getLogo());
        boolean localAvailable = false;

        List<DownloadRealmData> downloadRealmDataList = realm.where(DownloadRealmData.class).findAll();
        for (int j = 0; j < downloadRealmDataList.size(); j++) {
            if (items.get(position).getSlug().equalsIgnoreCase(downloadRealmDataList.get(j).getItem().getSlug())) {
                localAvailable = true;
                metaData.setLocal(true);
                metaData.setMediaUrl(downloadRealmDataList.get(j).getItem().getReleasedDate());
                break;
            }
        }
        if (localAvailable) {
            streamingManager.onPlay(metaData);
            updateListAndPlayer(metaData, items, position, metaDataList, true);

        } else {
            if (NetworkUtil.isConnected(this)) {
                getPlayableUrl(metaData.getMediaId(), metaData);
                updateListAndPlayer(metaData, items, position, metaDataList, true);
            } else {

                snackbar.show();
            }
        }

    }

    /**
     * Rebuilds the stored queue from the CurrentSongList rows each time the screen comes back. The
     * queue table is cleared, each song is written back with one transaction per song, and the
     * manager's list is replaced with entries that have no URL or local flag. checkAlreadyPlaying
     * then restores the player UI.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AudioStreamingManager.instance != null) {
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
                MediaMetaData metaData = new MediaMetaData();
                metaData.setMediaId(songLists.get(i).getSong().getSlug());
                metaData.setMediaArtist(songLists.get(i).getSong().getArtist());
                metaData.setMediaArt(songLists.get(i).getSong().getLogo());
                metaData.setMediaTitle(songLists.get(i).getSong().getTitle());
                metaData.setMediaDuration(songLists.get(i).getSong().getDuration());
                metaData.setCrbtNum(songLists.get(i).getSong().getCrbtReceipent());
                metaData.setCrbtMsg(songLists.get(i).getSong().getCrbtMessage());
                metaDataList.add(metaData);
            }
            streamingManager.setMediaList(metaDataList);
        }
        checkAlreadyPlaying();
    }

    /**
     * The callback subscription makes this activity receive the playback callbacks; EventBus
     * registration is paired with the unregister in onStop.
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
     * Unregisters the local download receiver registered by registerReceiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * The manager has already started this item, so only the list highlight moves.
     */
    @Override
    public void playCurrent(int indexInQueue, MediaMetaData currentMedia) {
        notifyAdapter(currentMedia);
    }

    /**
     * The manager moved to the next track; it is played from a downloaded copy when one exists,
     * otherwise its URL is fetched first. Details and the highlight update immediately, before a
     * streamed track has started.
     */
    @Override
    public void playNext(int indexInQueue, MediaMetaData currentMedia) {
        boolean isLocalAvailable = false;
        List<DownloadRealmData> downloadRealmDataList = realm.where(DownloadRealmData.class).findAll();
        for (int i = 0; i < downloadRealmDataList.size(); i++) {
            if (currentMedia.getMediaId().equalsIgnoreCase(downloadRealmDataList.get(i).getItem().getSlug())) {
                isLocalAvailable = true;
                currentMedia.setLocal(true);
                currentMedia.setMediaUrl(downloadRealmDataList.get(i).getItem().getReleasedDate());
                break;
            }
        }
        if (isLocalAvailable) {
            streamingManager.onPlay(currentMedia);
        } else {
            getPlayableUrl(currentMedia.getMediaId(), currentMedia);
        }
        loadSongDetails(currentMedia);
        notifyAdapter(currentMedia);
    }

    /**
     * Same resolution as playNext for the previous track.
     */
    @Override
    public void playPrevious(int indexInQueue, MediaMetaData currentMedia) {
        boolean isLocalAvailable = false;
        List<DownloadRealmData> downloadRealmDataList = realm.where(DownloadRealmData.class).findAll();
        for (int i = 0; i < downloadRealmDataList.size(); i++) {
            if (currentMedia.getMediaId().equalsIgnoreCase(downloadRealmDataList.get(i).getItem().getSlug())) {
                isLocalAvailable = true;
                currentMedia.setLocal(true);
                currentMedia.setMediaUrl(downloadRealmDataList.get(i).getItem().getReleasedDate());
                break;
            }
        }
        if (isLocalAvailable) {
            streamingManager.onPlay(currentMedia);
        } else {
            getPlayableUrl(currentMedia.getMediaId(), currentMedia);
        }
        loadSongDetails(currentMedia);
        notifyAdapter(currentMedia);
    }

    /**
     * At the end of a track the position returns to 0 and the play buttons show, so a tap on play
     * restarts it.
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
     * Recording happens only after the manager reports that playback succeeded, so tracks that
     * fail to start are not recorded.
     */
    @Override
    public void successfullyPlayed(MediaMetaData data) {
        addToRecentlyPlayed(data);

    }

    /**
     * Shows metaData in the player and loads the item list into the manager as the play queue.
     * Without the queue flag the stored queue table is replaced with the items, one transaction
     * each, and the panel collapses to show the mini player. The list is built from the items and
     * the entry at position is then replaced with metaData, which carries the URL and local flag.
     * Example: 3 items, position 1 gives [item0, metaData, item2]. metaDataList must be empty on
     * entry so indexes match.
     */
    public void updateListAndPlayer(MediaMetaData metaData, List<Item> items, int position, List<MediaMetaData> metaDataList, boolean queue) {
        loadSongDetails(metaData);
        if (!queue) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.delete(QueueRealmData.class);
                }
            });
        }
        for (int i = 0; i < items.size(); i++) {
            if (!queue) {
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
            MediaMetaData metaData1 = new MediaMetaData();
            metaData1.setMediaId(items.get(i).getSlug());
            metaData1.setMediaTitle(items.get(i).getTitle());
            metaData1.setMediaArtist(items.get(i).getArtist());
            metaData1.setMediaDuration(items.get(i).getDuration());
            metaData1.setMediaArt(items.get(i).getLogo());
            metaData1.setCrbtMsg(items.get(i).getCrbtMessage());
            metaData1.setCrbtNum(items.get(i).getCrbtReceipent());
            metaDataList.add(metaData1);
        }
        metaDataList.set(position, metaData);

        if (!queue) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        // The notification is enabled with a pending intent that reopens this playlist, and
        // multiple-track play is switched on before the list is set.
        streamingManager.setShowPlayerNotification(true);
        streamingManager.setPendingIntentAct(getNotificationPendingIntent());
        streamingManager.setPlayMultiple(true);
        streamingManager.setMediaList(metaDataList);
    }

    /**
     * Maps playback states to the buttons and spinners and copies the state onto currentSong.
     * Buffering hides the buttons with INVISIBLE, keeping their space, while the other states use
     * GONE. States not listed leave the UI unchanged.
     */
    @Override
    public void updatePlaybackState(int state) {
        switch (state) {

            case PlaybackStateCompat.STATE_PLAYING:
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                miniPlayButton.setVisibility(View.GONE);
                fullPlayBtn.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.VISIBLE);
                fullPauseButton.setVisibility(View.VISIBLE);
                if (currentSong != null)
                    currentSong.setPlayState(state);
                break;
            case PlaybackStateCompat.STATE_NONE:
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                fullPauseButton.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);

                if (currentSong != null)
                    currentSong.setPlayState(state);
                break;
            case PlaybackStateCompat.STATE_STOPPED:
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);

                if (currentSong != null)
                    currentSong.setPlayState(state);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                fullPauseButton.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);

                if (currentSong != null)
                    currentSong.setPlayState(state);
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                playerProgressBar.setVisibility(View.VISIBLE);
                fullPlayerProgressBar.setVisibility(View.VISIBLE);
                miniPlayButton.setVisibility(View.INVISIBLE);
                fullPlayBtn.setVisibility(View.INVISIBLE);
                miniPauseButton.setVisibility(View.INVISIBLE);
                fullPauseButton.setVisibility(View.INVISIBLE);
                if (currentSong != null)
                    currentSong.setPlayState(state);
                break;
        }
    }

    /**
     * A list row tap needs the audio pack, and only items of type "track" are played; other types
     * are ignored. Playback follows the same local-or-stream path as play-all, starting at the
     * tapped position with the whole list queued.
     */
    @Override
    public void onClick(List<Item> items, int position) {
        if (!user.isAudioPackPurchased()) {
            Utils.getSnackBarWithAction(this, findViewById(android.R.id.content), "You should buy Geet package to enable this feature.").show();
        } else if (items.get(position).getType().equalsIgnoreCase("track")) {
            metaDataList = new ArrayList<>();
            MediaMetaData metaData = new MediaMetaData();
            metaData.setMediaId(items.get(position).getSlug());
            metaData.setMediaTitle(items.get(position).getTitle());
            metaData.setMediaArtist(items.get(position).getArtist());
            metaData.setMediaDuration(items.get(position).getDuration());
            metaData.setMediaArt(items.get(position).getLogo());
            metaData.setCrbtMsg(items.get(position).getCrbtMessage());
            metaData.setCrbtNum(items.get(position).getCrbtReceipent());
            boolean localAvailable = false;

            List<DownloadRealmData> downloadRealmDataList = realm.where(DownloadRealmData.class).findAll();
            for (int j = 0; j < downloadRealmDataList.size(); j++) {
                if (items.get(position).getSlug().equalsIgnoreCase(downloadRealmDataList.get(j).getItem().getSlug())) {
                    localAvailable = true;
                    metaData.setLocal(true);
                    metaData.setMediaUrl(downloadRealmDataList.get(j).getItem().getReleasedDate());
                    break;
                }
            }
            if (localAvailable) {

                streamingManager.onPlay(metaData);
                updateListAndPlayer(metaData, items, position, metaDataList, false);
            } else {
                if (NetworkUtil.isConnected(this)) {
                    getPlayableUrl(metaData.getMediaId(), metaData);
                    updateListAndPlayer(metaData, items, position, metaDataList, false);
                } else {
                    snackbar.show();
                }
            }
        }

    }
}
