/*
 * Plays YouTube videos in a YouTubePlayerView, with a tappable list below that switches the video
 * and title. The "from" intent extra chooses the list source. For "banner", the list comes from a
 * parcelable extra. Otherwise a playlist of up to 30 items is fetched from the YouTube API and its
 * first video is loaded. The player initializes asynchronously from onCreate and loads videoId
 * once ready. A playlist response that arrives after that loads its first video directly.
 * onFullscreen and onConfigurationChanged keep the player's fullscreen state and the screen
 * orientation in step.
 */
package com.caltelix.movienmasti.tvshows;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.tvshows.YoutubePlaylistItemClickAdapter;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.common.AutoScrollImage;
import com.caltelix.movienmasti.entity.tvshow.Tvshows;
import com.caltelix.movienmasti.entity.youtube.FeaturedPlaylist;
import com.caltelix.movienmasti.entity.youtube.Item;
import com.caltelix.movienmasti.entity.youtube.YoutubePlaylist;
import com.caltelix.movienmasti.utils.CheckServiceRunning;
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class PlaylistPlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener {


    /**
     * Below GINGERBREAD the sensor-based orientations are unavailable, so a fixed portrait
     * orientation is used instead.
     */
    @SuppressLint("InlinedApi")
    private static final int PORTRAIT_ORIENTATION = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    InternetConnectionDetector detector;
    /**
     * Connection state captured once in onCreate. onResume checks this stored value, not the live
     * connection.
     */
    Boolean isInternet;
    YoutubePlaylist youtubePlaylist;
    int maxResult;
    String playlistId, playlistTitle;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    ArrayList<String> viewsList;
    ArrayList<Item> itemsList;
    ListView mListView;
    int mPositionofPlaylist;
    TextView mTvTitle;
    /**
     * The video the player loads. It starts as the intent extra and is replaced by the first
     * playlist item or by a tapped row.
     */
    String videoId;
    @SuppressLint("InlinedApi")
    private static final int LANDSCAPE_ORIENTATION = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    private ArrayList<AutoScrollImage> bannerContent;
    /**
     * True when the system auto-rotate setting is on. It decides which fullscreen flags the player
     * gets.
     */
    private boolean mAutoRotation = false;
    ArrayList<Tvshows> singleVideoArrayList;
    private String TAG = "YoutubePlayerActivity";

    CheckServiceRunning checkServiceRunning;
     /**
      * Selects the list source. onCreate calls equalsIgnoreCase on it, so the intent must carry a
      * "from" extra.
      */
     String from;

    /**
     * Null until onInitializationSuccess runs with wasRestored false. The playlist response checks
     * for null because it can arrive before the player is ready.
     */
    YouTubePlayer youTubePlayer;
    YouTubePlayerView youTubePlayerView;
    /**
     * Kept from onSubscribe so that onDestroy can cancel a playlist request still in flight.
     */
    private Disposable playlistDisposable;


    /**
     * Shows the message in a short Snackbar anchored to the activity's content root.
     */
    private void OnErrorOccured(String message) {
        Snackbar.make(
                findViewById(android.R.id.content), message,
                Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Requests the "snippet" part of the playlist's items, passing maxResult as a string; onCreate
     * passes "30". The response fills the list and may start playback.
     */
    public void loadingPlaylistVideos(final String playlistId, final String maxResult) {

        ApiManager.getYoutubeAdapter().create(YoutubeApiInterface.class).getYoutubeFeaturedPlaylist("snippet", playlistId, maxResult, LinkConfig.API_KEY)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(
                        new Observer<Response<FeaturedPlaylist>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                playlistDisposable = d;
                            }

                            @Override
                            public void onNext(final Response<FeaturedPlaylist> featuredPlaylistResponse) {
                                Gson gson = new Gson();

                                if (featuredPlaylistResponse.code() == LinkConfig.CODE_SUCCESS) {
                                    mProgressBar.setVisibility(View.GONE);

                                    // With an empty playlist no video is loaded, and videoId keeps
                                    // its intent value. The adapter below is still set, with the
                                    // empty item list.
                                    if (!featuredPlaylistResponse.body().getItems().isEmpty()) {
                                        videoId = featuredPlaylistResponse.body().getItems().get(0).getSnippet().getResourceId().getVideoId();
                                        // If the player is not initialized yet, the stored videoId
                                        // is picked up by onInitializationSuccess instead.
                                        if (youTubePlayer != null) {
                                            youTubePlayer.loadVideo(videoId);
                                        }
                                    }


                                    // Playlist mode passes the fetched items in the first list
                                    // slot and null where the banner path passes bannerContent.
                                    YoutubePlaylistItemClickAdapter youtubePlaylistItemClickAdapter = new YoutubePlaylistItemClickAdapter(PlaylistPlayerActivity.this, featuredPlaylistResponse.body().getItems(), null, null, from);

                                    mListView.setAdapter(youtubePlaylistItemClickAdapter);

                                    // The handler reads from the captured response, so a click
                                    // position indexes the same item list the adapter shows.
                                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            videoId = featuredPlaylistResponse.body().getItems().get(position).getSnippet().getResourceId().getVideoId();
                                            youTubePlayer.loadVideo(videoId);
                                            mTvTitle.setText(featuredPlaylistResponse.body().getItems().get(position).getSnippet().getTitle());
                                        }
                                    });

                                }else if (featuredPlaylistResponse.code() >= 401 &&
                                        featuredPlaylistResponse.code() <= 404
                                        || featuredPlaylistResponse.code() == 422) {
                                    // This branch handles 401 through 404 or 422. It shows the
                                    // message from the JSON error body, or the generic server
                                    // message if the body cannot be read or parsed.
                                    try {
                                        ErrorMessageResponse errorMessageResponse = gson.fromJson(featuredPlaylistResponse.errorBody().string(),
                                                ErrorMessageResponse.class);
                                        OnErrorOccured(errorMessageResponse.getMessage());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        OnErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                                    }

                                } else if (featuredPlaylistResponse.code() == 503 || featuredPlaylistResponse.code() == 500 ) {

                                    OnErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                                } else {
                                    OnErrorOccured(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // Transport failures map to one message per exception type;
                                // anything unmatched gets the generic server message.
                                if (e instanceof HttpException) {

                                    OnErrorOccured(LinkConfig.ERROR_HTTP_EXCEPTION);


                                }else if(e instanceof UnknownHostException) {
                                    OnErrorOccured(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                                }
                                else if(e instanceof SocketTimeoutException) {
                                    OnErrorOccured(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                                }
                                else if(e instanceof ConnectException) {
                                    OnErrorOccured(LinkConfig.ERROR_CONNECT_EXCEPTION);
                                }


                                else {
                                    OnErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                                }

                            }

                            @Override
                            public void onComplete() {

                            }
                        }
                );

    }


    /**
     * Landscape switches the player into fullscreen and portrait switches it out. Before the
     * player exists, the change is ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && youTubePlayer != null) {

            youTubePlayer.setFullscreen(true);

        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && youTubePlayer != null) {
            youTubePlayer.setFullscreen(false);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // super.onCreate runs first. FLAG_FULLSCREEN is set before setContentView.
        // ButterKnife.bind must follow setContentView because mProgressBar is looked up in the
        // inflated layout and used below.
        Timber.e(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        // The setting is 1 when auto-rotate is on. It defaults to 0, treated as off, when the
        // setting cannot be read.
        mAutoRotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.playlist_player_activity);

        checkServiceRunning = new CheckServiceRunning(getApplicationContext());


        ButterKnife.bind(this);

        // setNavigationBarColor exists only from LOLLIPOP on, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = PlaylistPlayerActivity.this.getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        youTubePlayerView = findViewById(R.id.youtube_view);
        detector = new InternetConnectionDetector(getApplicationContext());
        isInternet = detector.isConnectingToInternet();
        mListView = findViewById(R.id.videoListView);
        mTvTitle = findViewById(R.id.tvTitle);

        playlistId = getIntent().getStringExtra("playlistId");
        playlistTitle = getIntent().getStringExtra("playlistTitle");
        from = getIntent().getStringExtra("from");
        videoId = getIntent().getStringExtra("videoId");
        // Banner mode keeps the bar hidden. INVISIBLE still reserves its space, and the playlist
        // branch below shows it before fetching.
        mProgressBar.setVisibility(View.INVISIBLE);

        if (from.equalsIgnoreCase("banner")) {
            // In banner mode the list and its click handler use bannerContent by position, and
            // nothing is fetched.
            bannerContent = getIntent().getParcelableArrayListExtra("bannerContent");

            YoutubePlaylistItemClickAdapter youtubePlaylistItemClickAdapter = new YoutubePlaylistItemClickAdapter(PlaylistPlayerActivity.this, null, null, bannerContent, from);

            mListView.setAdapter(youtubePlaylistItemClickAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    videoId = bannerContent.get(position).getVideoId();
                    youTubePlayer.loadVideo(videoId);
                    mTvTitle.setText(bannerContent.get(position).getTitle());
                }
            });

        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            if (isInternet) {
                loadingPlaylistVideos(playlistId, "30");

            } else {
                // Offline, no fetch is made and the progress bar stays visible. onResume shows
                // this dialog again on each return to the foreground.
                detector.showNoInternetAlertDialog(PlaylistPlayerActivity.this);
            }
        }
        // Both modes start with the intent's title, which a row tap later replaces.
        mTvTitle.setText(playlistTitle);
        // Initialization is asynchronous and reports back through onInitializationSuccess or
        // onInitializationFailure.
        youTubePlayerView.initialize(LinkConfig.API_KEY, this);

    }

    /**
     * Called when the player enters or leaves fullscreen. It requests the matching sensor-based
     * orientation so the screen turns with the player.
     */
    @Override
    public void onFullscreen(boolean isFullscreen) {
        if (isFullscreen) {
            setRequestedOrientation(LANDSCAPE_ORIENTATION);
        } else {
            setRequestedOrientation(PORTRAIT_ORIENTATION);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // A user-recoverable result shows the library's own error dialog with request code 1. Any
        // other failure shows a Snackbar with a fixed text.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, 1).show();
        } else {
            OnErrorOccured("Error Message");
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When wasRestored is true the player has restored its own state. Loading and
        // configuration are skipped, and the youTubePlayer field stays unassigned.
        if (!wasRestored) {
            youTubePlayer = player;
            // Loads either the intent's videoId or a playlist's first video that was fetched
            // before the player became ready.
            youTubePlayer.loadVideo(videoId);
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            player.setShowFullscreenButton(true);
            // With auto-rotate on, turning to landscape also forces fullscreen. Both branches let
            // the player drive orientation and system UI with a custom layout.
            if (mAutoRotation) {
                player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE
                        | YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT
                        | YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION
                        | YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);
            } else {
                player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION
                        | YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT
                        | YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);
            }
        }
    }

    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on each return to the foreground. It reuses the stored
        // connection result rather than checking again.
        if (!isInternet) {
            detector.showNoInternetAlertDialog(PlaylistPlayerActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending playlist response from touching views of a destroyed activity.
        if (playlistDisposable != null) {
            playlistDisposable.dispose();
        }
        super.onDestroy();
    }


}
