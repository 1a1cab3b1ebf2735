/*
 * Shows one audio category as a two-column grid that loads more pages as the user scrolls, and
 * hosts a sliding mini and full player driven by the shared AudioStreamingManager. Tapping a grid
 * item or a search result opens an artist screen, a playlist or album player, or a single-track
 * player, chosen by the item's type. The search box filters only the items already loaded into
 * audioData. Songs picked from the queue play from their Realm download record if they were
 * downloaded; otherwise a stream URL is fetched from the API first. The manager reports back
 * through the CurrentSessionCallback methods, which set button visibility and the seek bars and
 * save the last song's details in SharedPreferences so onResume can restore the player.
 */
package com.caltelix.movienmasti.audio.viewall;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import androidx.annotation.Nullable;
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
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.audio.AudioViewAllRecyclerViewAdapter;
import com.caltelix.movienmasti.adapter.search.SearchAdapter;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.audio.AudioApiInterface;
import com.caltelix.movienmasti.audio.SlideUpMenu;
import com.caltelix.movienmasti.audio.artist.ArtistDetailActivity;
import com.caltelix.movienmasti.audio.entity.AudioData;
import com.caltelix.movienmasti.audio.entity.CurrentSongList;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.PaginatedAudioListEvent;
import com.caltelix.movienmasti.audio.entity.ViewAllPaginationResponse;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.entity.queuedata.QueueRealmData;
import com.caltelix.movienmasti.audio.entity.singletrack.SingleTrackData;
import com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity.AudioPlayerActivity;
import com.caltelix.movienmasti.audio.queue.QueueListSlideUp;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.audio.streaming.AudioPlaybackListener;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingService;
import com.caltelix.movienmasti.audio.streaming.CurrentSessionCallback;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.log.CRBTLogData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.NetworkUtil;
import com.caltelix.movienmasti.utils.RecyclerItemClickListener;
import com.caltelix.movienmasti.utils.Utils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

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

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Serves as the click listener for the player buttons, the session callback for the streaming
 * manager, the grid adapter's click target, the queue's item listener and the search query
 * listener, so all of these paths work on this instance's fields.
 */
public class AudioViewAllActivity extends AppCompatActivity implements View.OnClickListener,
        CurrentSessionCallback, AudioViewAllRecyclerViewAdapter.OnClickListener, QueueListSlideUp.OnQueueItemClickListener,
        SearchView.OnQueryTextListener {

    @BindView(com.dordevex.R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_name)
    TextView nameTextView;
    @BindView(R.id.list_progress)
    ProgressBar progressBar;
    @BindView(R.id.list_view)
    RecyclerView viewAllListView;
    @BindView(R.id.back_button)
    ImageView backBtn;
    @BindView(R.id.search_dim)
    View searchDim;
    @BindView(R.id.popup_menu)
    View popupMenu;
    @BindView(R.id.dim)
    View dim;
    @BindView(R.id.sliding_up_panel)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.search_overlay_relative)
    RelativeLayout searchOverlayRelative;
    @BindView(R.id.txt_nochannel)
    TextView noChannelFoundSearchTextView;
    @BindView(R.id.search_list)
    RecyclerView searchListView;
    @BindView(R.id.search_progress)
    FrameLayout searchProgressBar;
    final String TAG = AudioViewAllActivity.class.getSimpleName();
    /**
     * Holds the intent's parcelable page data. It is the one list that the grid adapter, the
     * offline search and the track launch all read, and pagination appends to its items in place.
     */
    AudioData audioData;
    /**
     * songsList is a copy of the first page, taken in onCreate; songsListNew holds only the items
     * of the most recently loaded page.
     */
    ArrayList<Item> songsList, songsListNew;
    List<MediaMetaData> metaDataList;
    String category, artistName;
    /**
     * Only previousPage has an explicit initializer, but as int fields currentPage and nextPage
     * also start at zero. previousPage is decremented when a page request comes back with a
     * failure code.
     */
    int currentPage, nextPage, previousPage = 0;

    private AudioViewAllRecyclerViewAdapter recyclerAdapter;
    ViewAllPaginationViewModel viewAllPaginationViewModel;
    RelativeLayout wholePlayerlayout, playerLayout, fullPlayButtonLayout, miniPlayButtonLayout;
    TextView audioTitle, audioOwner, fullPlayerTitle, fullPlayerOwner, audioMaxLength, audioProgress;
    ImageButton nextButton, previousButton, miniNextButton, miniPreviousButton, shuffleButton, repeatButton;
    /**
     * Mirror the repeat and shuffle flags last sent to the manager; onClick makes sure they are
     * never both true.
     */
    boolean isShuffle = false, isRepeat = false;
    public ImageButton miniPlayButton, fullPlayBtn;
    ImageButton miniPauseButton, fullPauseButton;
    ImageView playerAudioImage, fullAudioImage, backgroundImage, closeFullPlayer,
            closeMiniPlayer, moreButton, queueButton, offlineIconMini, offlineIconFull;
    LinearLayout fullPlayerLayout, crbtButton;
    SlideUp slideUpMenu;
    private SlideUp queueSlideUp, queuePopUpSlider;
    SeekBar seekBar, fullSeekBar;
    Intent serviceIntent;
    /**
     * songDuration is in milliseconds. It comes from the player or from mediaDuration, and it sets
     * both seek bars' maximum and the total-time label.
     */
    int songId, seekPosition, songDuration, songPosition;
    String trackTitle, songType, songImage;
    private MainApplication mainApplication;
    SharedPreferences sharedPreferences;
    ProgressBar playerProgressBar, fullPlayerProgressBar;
    @Nullable
    private MediaMetaData currentSong;

    /**
     * Bearer value for API calls. onCreate sets it only for non-guest users; for guests it stays
     * null and is passed on as it is.
     */
    String AUTHORIZATION;
    private Snackbar snackbar;
    Realm realm;
    private UserData user;
    private View queueListLayout;
    private View queuePopUpMenu;
    private View queueDim;
    private View queuePopUpDim;

    /**
     * Manager that plays the audio and calls back into this activity; onResume replaces it with
     * the static instance whenever one exists.
     */
    private AudioStreamingManager streamingManager;

    // For search
    SearchView searchView;
    MenuItem searchViewItem;
    private SearchAdapter searchAdapter;
    private RecyclerItemClickListener searchItemTouchListener;
    /**
     * searchSongNameList feeds the search adapter and lines up index for index with
     * searchResultList, so a tapped row's position finds its Item. searchResultTempList is scratch
     * space for offlineSearch.
     */
    ArrayList<String> searchSongNameList = new ArrayList<>();
    List<Item> searchResultList = new ArrayList<>();
    List<Item> searchResultTempList = new ArrayList<>();
    /**
     * True from the moment a page request is observed until its result arrives; the scroll
     * listener uses it so it never starts a second request while one is pending.
     */
    private boolean isLoading = false;

    /**
     * Restores the player panel when the streaming service is already running, for example on
     * returning to this screen. The song details come from the SharedPreferences keys that
     * showMediaInfo writes, and the button states come from the manager's last playback state. If
     * the service is not running, the panel is hidden.
     */
    private void checkAlreadyPlaying() {
        if (isMyServiceRunning(AudioStreamingService.class)) {
            String mediaId = sharedPreferences.getString("mediaId", "");
            String mediaTitle = sharedPreferences.getString("mediaTitle", "");
            String mediaArtist = sharedPreferences.getString("mediaArtist", "");
            String mediaUrl = sharedPreferences.getString("mediaUrl", "");
            String image = sharedPreferences.getString("mediaImage", "");
            String duration = sharedPreferences.getString("mediaDuration", "");
            boolean isDownloaded = sharedPreferences.getBoolean("downloaded", false);
            String crbtNumber = sharedPreferences.getString("crbtNum", "");
            String crbtMessage = sharedPreferences.getString("crbtMsg", "");


            MediaMetaData mediaMetaData = new MediaMetaData();
            mediaMetaData.setMediaId(mediaId);
            mediaMetaData.setMediaUrl(mediaUrl);
            mediaMetaData.setMediaArt(image);
            mediaMetaData.setMediaTitle(mediaTitle);
            mediaMetaData.setMediaArtist(mediaArtist);
            mediaMetaData.setMediaDuration(duration);
            mediaMetaData.setLocal(isDownloaded);
            mediaMetaData.setCrbtNum(crbtNumber);
            mediaMetaData.setCrbtMsg(crbtMessage);

            // Only a hidden panel is raised to collapsed; an expanded panel stays expanded.
            if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN)) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }

            // Each handled state shows exactly one of play, pause or the spinner in both players.
            // Any state other than these four leaves the buttons as they were.
            int currentState = streamingManager.mLastPlaybackState;
            if (currentState == PlaybackStateCompat.STATE_PAUSED) {
                mediaMetaData.setPlayState(PlaybackStateCompat.STATE_PAUSED);
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
            } else if (currentState == PlaybackStateCompat.STATE_NONE) {
                mediaMetaData.setPlayState(PlaybackStateCompat.STATE_NONE);
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
            } else if (currentState == PlaybackStateCompat.STATE_PLAYING) {
                // In the playing branch the buttons change only if the manager has a current
                // audio; otherwise they keep their previous visibility.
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
            } else if (currentState == PlaybackStateCompat.STATE_BUFFERING) {
                mediaMetaData.setPlayState(PlaybackStateCompat.STATE_BUFFERING);
                miniPlayButton.setVisibility(View.GONE);
                fullPlayBtn.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.VISIBLE);
                fullPlayerProgressBar.setVisibility(View.VISIBLE);
            }

            Log.d(TAG, "checkAlreadyPlaying: " + (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());
            // songDuration must be set before setUpSeekBar and showMediaInfo run, because they use
            // it for the total-time label and the bars' maximum. The player's long millisecond
            // values are cast to int.
            this.songDuration = (int) AudioPlaybackListener.exoPlayer.getDuration();
            setUpSeekBar(this.seekBar, (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());
            setUpSeekBar(this.fullSeekBar, (int) AudioPlaybackListener.exoPlayer.getCurrentPosition());
            // showMediaInfo makes the rebuilt metadata the current song and writes it back to the
            // preferences; loadSongDetails then fills in the titles, artwork and offline badges.
            showMediaInfo(mediaMetaData);
            loadSongDetails(mediaMetaData);
        } else {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }


    /**
     * Builds the intent that the player notification opens: this activity with the same category
     * and page data. FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top and delivers the
     * intent through onNewIntent. FLAG_UPDATE_CURRENT with request code 0 replaces the extras of
     * any earlier pending intent of this kind.
     */
    private PendingIntent getNotificationPendingIntent() {
        Intent intent = new Intent(this, AudioViewAllActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("view_all_data", this.audioData);
        intent.putExtras(bundle);
        intent.putExtra("category", this.category);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Fetches the stream URL for a track slug on the IO scheduler and handles the result on the
     * main thread. Only a success code with a body sets the URL on the given metadata and starts
     * playback; every other outcome just shows a toast. Callers such as playNext update the labels
     * without waiting for this result.
     */
    private void getPlayableUrl(String slug, MediaMetaData mediaMetaData) {
        ApiManager.getAudioAdapter()
                .create(AudioApiInterface.class)
                .getTrackData(AUTHORIZATION, slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SingleTrackData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are mapped to fixed messages by exception type; any type not
                        // listed falls back to the internal-server message.
                        e.printStackTrace();
                        String response = "";
                        if (e instanceof HttpException) {
                            response = LinkConfig.ERROR_HTTP_EXCEPTION;
                        } else if (e instanceof UnknownHostException) {
                            response = LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION;
                        } else if (e instanceof SocketTimeoutException) {
                            response = LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION;
                        } else if (e instanceof ConnectException) {
                            response = LinkConfig.ERROR_CONNECT_EXCEPTION;
                        } else {
                            response = LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION;
                        }
                        Toast.makeText(AudioViewAllActivity.this, response, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Response<SingleTrackData> response) {
                        Gson gson = new Gson();
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            if (response.body() != null) {
                                mediaMetaData.setMediaUrl(response.body().getTrackDetail().getUrl());
                                streamingManager.onPlay(mediaMetaData);
                            }
                        } else if (response.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            Toast.makeText(AudioViewAllActivity.this, LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED, Toast.LENGTH_SHORT).show();
                        } else if (response.code() == 500) {
                            Toast.makeText(AudioViewAllActivity.this, "Error: Internal server error", Toast.LENGTH_SHORT).show();
                        } else {
                            // If the error body is missing or is not the expected JSON, the
                            // exception is only printed and no message appears.
                            try {
                                ErrorMessageResponse error = gson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);
                                Toast.makeText(AudioViewAllActivity.this, error.getError(), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Scans the running services reported by ActivityManager and compares fully qualified class
     * names; returns false when none matches.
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
     * Fills in both players' title and artist labels, offline badges and artwork from the given
     * metadata, without touching the playback state.
     */
    private void loadSongDetails(MediaMetaData mediaMetaData) {
        audioTitle.setText(mediaMetaData.getMediaTitle());
        audioOwner.setText(mediaMetaData.getMediaArtist());
        fullPlayerTitle.setText(mediaMetaData.getMediaTitle());
        fullPlayerOwner.setText(mediaMetaData.getMediaArtist());

        // The full player's badge is set to INVISIBLE and keeps its space, while the mini player's
        // badge is set to GONE and gives its space up.
        if (mediaMetaData.isLocal()) {
            this.offlineIconMini.setVisibility(View.VISIBLE);
            this.offlineIconFull.setVisibility(View.VISIBLE);
        } else {
            this.offlineIconFull.setVisibility(View.INVISIBLE);
            this.offlineIconMini.setVisibility(View.GONE);
        }

        // Picasso loads the artwork only for a non-null, non-empty URL, showing the placeholder
        // while loading and on error; otherwise all three images get the placeholder directly.
        if (mediaMetaData.getMediaArt() != null && !mediaMetaData.getMediaArt().equalsIgnoreCase("")) {
            Picasso.get().load(mediaMetaData.getMediaArt()).placeholder(R.drawable.placeholder_song)
                    .error(R.drawable.placeholder_song)
                    .into(backgroundImage);
            Picasso.get().load(mediaMetaData.getMediaArt()).placeholder(R.drawable.placeholder_song)
                    .error(R.drawable.placeholder_song)
                    .into(playerAudioImage);
            Picasso.get().load(mediaMetaData.getMediaArt()).placeholder(R.drawable.placeholder_song)
                    .error(R.drawable.placeholder_song)
                    .into(fullAudioImage);
        } else {
            backgroundImage.setImageResource(R.drawable.placeholder_song);
            playerAudioImage.setImageResource(R.drawable.placeholder_song);
            fullAudioImage.setImageResource(R.drawable.placeholder_song);
        }
    }

    /**
     * Marks a page load as in progress and observes the view model's pagination LiveData for as
     * long as this activity's lifecycle allows. On success it appends the new items to audioData,
     * copies the response's paging fields over, refreshes the adapter and republishes the grown
     * list with its category as a sticky event. A failure code shows a snackbar, and a null
     * response only clears the loading flag.
     */
    private void observeResponse() {
        isLoading = true;
        viewAllPaginationViewModel.sendPaginationDataToObserver().observe(this, new androidx.lifecycle.Observer<ViewAllPaginationResponse>() {
            @Override
            public void onChanged(@Nullable ViewAllPaginationResponse viewAllPaginationResponse) {
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                if (viewAllPaginationResponse != null) {
                    if (viewAllPaginationResponse.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        songsListNew = new ArrayList<>();
                        songsListNew.addAll(viewAllPaginationResponse.getAudioData().getItems());
                        // Items are appended rather than replaced, so earlier pages stay in the
                        // grid and in the data handed to the track player.
                        audioData.getItems().addAll(songsListNew);
                        audioData.setName(viewAllPaginationResponse.getAudioData().getName());
                        audioData.setNextPageUrl(viewAllPaginationResponse.getAudioData().getNextPageUrl());
                        audioData.setPerPageItems(viewAllPaginationResponse.getAudioData().getPerPageItems());
                        audioData.setPrevPageUrl(viewAllPaginationResponse.getAudioData().getPrevPageUrl());
                        audioData.setSlug(viewAllPaginationResponse.getAudioData().getSlug());
                        audioData.setTotalItems(viewAllPaginationResponse.getAudioData().getTotalItems());
                        audioData.setTotalPage(viewAllPaginationResponse.getAudioData().getTotalPage());
                        // The page count is kept here: onCreate sets it to 1 and each successful
                        // page adds one, so after two loaded pages it is 3.
                        audioData.setCurrentPage(audioData.getCurrentPage() + 1);
                        recyclerAdapter.sendNotifyData(audioData);
                        // postSticky keeps the latest event so that subscribers registering later
                        // still receive it.
                        EventBus.getDefault().postSticky(new PaginatedAudioListEvent(audioData, category));
                    } else {
                        previousPage--;
                        String message = viewAllPaginationResponse.getMessage();
                        // For no-content and 500 codes, the server's message is replaced with
                        // fixed text.
                        if (viewAllPaginationResponse.getResponseCode() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            message = LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED;
                        }
                        if (viewAllPaginationResponse.getResponseCode() == 500) {
                            message = "Error: Internal server error";
                        }
                        Utils.getSnackbar(AudioViewAllActivity.this, findViewById(android.R.id.content), message).show();
                    }
                }
            }
        });
    }


    /**
     * Chooses pause or play from the manager's isPlaying state and flips the play and pause
     * buttons at once, without waiting for updatePlaybackState. Resuming passes currentSong to
     * onPlay, so callers must make sure it is non-null, as onClick does.
     */
    private void playPauseEvent(View view) {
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
     * Moves one seek bar to the given position and rewrites the shared total-time and elapsed-time
     * labels as zero-padded mm:ss. For example, songDuration 185000 and curTime 65000 give 185 s,
     * shown as "03:05", and 65 s, shown as "01:05". Minutes are not capped, so 3600000 ms shows as
     * "60:00".
     */
    private void setUpSeekBar(SeekBar bar, int curTime) {

        long minutes = (this.songDuration / 1000) / 60;
        int second = (this.songDuration / 1000) % 60;
        if (minutes < 10) {
            if (second < 10) {
                audioMaxLength.setText("0" + minutes + ":" + "0" + second);
            } else {
                audioMaxLength.setText("0" + minutes + ":" + second);
            }
        } else {
            if (second < 10) {
                audioMaxLength.setText(minutes + ":" + "0" + second);
            } else {
                audioMaxLength.setText(minutes + ":" + second);
            }
        }

        // Progress is in milliseconds, the same unit as the maximum that showMediaInfo takes from
        // songDuration.
        bar.setProgress(curTime);
        int cTime = curTime / 1000;
        long cMinutes = cTime / 60;
        int cSecond = cTime % 60;
        if (cMinutes < 10) {
            if (cSecond < 10) {
                audioProgress.setText("0" + cMinutes + ":" + "0" + cSecond);
            } else {
                audioProgress.setText("0" + cMinutes + ":" + cSecond);
            }
        } else {
            if (cSecond < 10) {
                audioProgress.setText(cMinutes + ":" + "0" + cSecond);
            } else {
                audioProgress.setText(cMinutes + ":" + cSecond);
            }
        }

        // Every call replaces the bar's listener, and a call happens on each position update. Only
        // drags by the user seek, so progress set from code never comes back into onSeekTo.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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
     * Makes the given metadata the current song and saves its fields under the keys that
     * checkAlreadyPlaying reads back; apply writes them asynchronously. It then sets both seek
     * bars' maximum to songDuration, so that field must already hold the new song's length.
     */
    private void showMediaInfo(MediaMetaData mediaMetaData) {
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
        editor.apply();

        // When songDuration is exactly 1, both bars are also reset to zero.
        if (this.songDuration == 1) {
            this.seekBar.setProgress(0);
            this.fullSeekBar.setProgress(0);
        }
        this.seekBar.setMax(this.songDuration);
        this.fullSeekBar.setMax(this.songDuration);
    }


    /**
     * Hands the options sheet for one item to SlideUpMenu, along with this activity's popup view,
     * dim overlay, slider and the streaming manager.
     */
    private void showPopupMenu(Item item) {
        new SlideUpMenu(this, this.popupMenu, this.dim, this.slideUpMenu, item, this.streamingManager, "", false).showPopupMenu();
    }

    /**
     * Position updates from the manager drive both bars; the shared labels are written twice with
     * the same text.
     */
    @Override
    public void currentSeekBarPosition(int curTime) {
        setUpSeekBar(seekBar, curTime);
        setUpSeekBar(fullSeekBar, curTime);
    }

    @Override
    public void successfullyPlayed(MediaMetaData mediaMetaData) {

    }


    /**
     * A reported duration of exactly 1 is ignored. Any other value becomes songDuration before
     * showMediaInfo runs, so the bars' maximum matches the new song; for example, 240000 sets both
     * maxima to 240000.
     */
    @Override
    public void mediaDuration(int duration, MediaMetaData mediaMetaData) {
        if (duration != 1) {
            this.songDuration = duration;
            showMediaInfo(mediaMetaData);
            loadSongDetails(mediaMetaData);
        }
    }

    @Override
    public void playCurrent(int songPosition, MediaMetaData mediaMetaData) {

    }

    /**
     * Searches only the items already loaded in audioData, with a case-insensitive substring match
     * on the title; the query "love" matches "Endless Love". The matches pass through a HashSet,
     * which drops entries that are equal under Item's equals and hashCode and loses the list
     * order. They then fill searchResultList and searchSongNameList in the same loop, so the two
     * lists' indexes line up. An empty result shows the overlay and the no-results text.
     */
    public void offlineSearch(String query) {
        this.searchResultTempList.clear();
        this.searchResultList.clear();
        this.searchSongNameList.clear();

        for (int i = 0; i < this.audioData.getItems().size(); i++) {
            if (this.audioData.getItems().get(i).getTitle().toLowerCase().contains(query.toLowerCase())) {
                searchResultTempList.add(this.audioData.getItems().get(i));
            }
        }


        Set<Item> searchResultHashSet = new HashSet<>(searchResultTempList);

        for (Item item : searchResultHashSet) {
            this.searchResultList.add(item);
            this.searchSongNameList.add(item.getTitle());
        }


        if (this.searchResultList.isEmpty()) {
            searchOverlayRelative.setVisibility(View.VISIBLE);
            noChannelFoundSearchTextView.setText("No results found.");
            noChannelFoundSearchTextView.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.GONE);
        }
    }

    /**
     * Back closes the topmost layer first: the item options sheet. While the full player is
     * expanded, it then closes the queue item popup, then the queue list (re-enabling panel
     * drags), then collapses the player. Only when none of these applies does super finish the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (this.slideUpMenu.isVisible()) {
            this.slideUpMenu.hide();
            this.dim.setVisibility(View.GONE);
        } else if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            if (queuePopUpSlider.isVisible()) {
                queuePopUpSlider.hide();
                queuePopUpDim.setVisibility(View.GONE);
            } else {
                if (this.queueSlideUp.isVisible()) {
                    this.queueSlideUp.hide();
                    this.queueDim.setVisibility(View.GONE);
                    slidingUpPanelLayout.setTouchEnabled(true);
                } else {
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Handles the player controls registered in onCreate. Each check is a separate if on the view
     * id, and because the ids differ, a tap runs only the branch for its own button.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Skipping forward first turns repeat off, resets its tint and sends the flag to the
        // manager, and only then skips.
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

        // Play/pause is ignored until a current song exists.
        if (v.getId() == R.id.play_btn_layout || v.getId() == R.id.mini_play_btn_layout) {
            if (currentSong != null) {
                playPauseEvent(v);
            }
        }

        // Repeat and shuffle exclude each other: turning one on turns the other off, and both
        // flags are sent to the manager every time. Turning one off leaves the other unchanged.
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

        // Toggles the queue list. While it is open, panel dragging is disabled; tapping queueDim,
        // pressing back or onQueueClosed turns dragging back on.
        if (v.getId() == R.id.show_queue_list) {
            if (queueSlideUp.isVisible()) {
                this.queueDim.setVisibility(View.GONE);
                this.queueSlideUp.hide();
            } else {
                slidingUpPanelLayout.setTouchEnabled(false);
                new QueueListSlideUp(this, queueSlideUp, queueListLayout, queueDim,
                        queuePopUpSlider, queuePopUpMenu, queuePopUpDim, streamingManager, this)
                        .showQueueList();
            }
        }

        // CRBT needs a non-empty message on the current song. The request is logged to the server
        // with the user id, song id and message, and then the SMS app opens with the song's number
        // and message filled in.
        if (v.getId() == R.id.activate_crbt) {
            if (!currentSong.getCrbtMsg().equalsIgnoreCase("")) {
                Utils.sendCrbtLogToServer(AUTHORIZATION, new CRBTLogData(user.getUserId(), currentSong.getMediaId(), currentSong.getCrbtMsg()));
                Utils.openSmsMsgAppFnc(this, currentSong.getCrbtNum(), currentSong.getCrbtMsg());
            } else {
                Toast.makeText(this, "CRBT not available for this song.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the category and first page from the intent, gets the user's token from Realm, sets up
     * the paginated grid, the player views and the sliders, and wires all listeners. The streaming
     * manager is obtained here, but onStart subscribes to it and onResume restores the player
     * state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.e(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_view_all_activity);
        ButterKnife.bind(this);

        // Missing extras are only printed. The page counter starts at 1 so that observeResponse
        // can count the loaded pages from there.
        try {
            this.category = getIntent().getExtras().getString("category");
            this.audioData = getIntent().getExtras().getParcelable("view_all_data");
            this.audioData.setCurrentPage(1);
            nameTextView.setText(this.category);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setSupportActionBar(mToolbar);

        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        // Guest users get no Authorization value.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            this.AUTHORIZATION = "Bearer " + user.getToken();
        }

        mainApplication = (MainApplication) getApplicationContext();
        snackbar = Utils.getSnackbar(this, findViewById(android.R.id.content), "");
        this.songsList = new ArrayList<>(this.audioData.getItems());
        slideUpMenu = new SlideUpBuilder(popupMenu)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        // Two-column grid; setItemViewCacheSize keeps up to 10 off-screen item views ready for
        // reuse while the list grows.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        this.viewAllListView.setLayoutManager(gridLayoutManager);
        this.viewAllListView.setHasFixedSize(true);
        this.viewAllListView.setItemViewCacheSize(10);
        this.viewAllListView.setDrawingCacheEnabled(true);
        this.recyclerAdapter = new AudioViewAllRecyclerViewAdapter(this, this.audioData, this);
        this.viewAllListView.setAdapter(recyclerAdapter);

        // Requests the next page when the end of the grid is in view, the category has more than
        // one page, a next-page URL exists, the device is online and no request is pending. For
        // example, 6 visible children starting at position 14 of 20 items give 6 + 14 >= 20, so a
        // load starts; a first position of -1 (empty layout) never triggers. Scrolling while
        // offline only shows the snackbar.
        this.viewAllListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = gridLayoutManager.getChildCount();
                int totalItemCount = gridLayoutManager.getItemCount();
                int pastVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();

                Log.d("haancha", "onScrolled: " + visibleItemCount + ":" + totalItemCount + ":" + pastVisibleItem);

                if (audioData.getTotalPage() > 1) {
                    if (audioData.getNextPageUrl() != null && !audioData.getNextPageUrl().isEmpty()) {
                        if (!NetworkUtil.isConnected(AudioViewAllActivity.this)) {
                            snackbar.show();
                        } else {

                            if (!isLoading) {
                                // Load the next page once the end of the list is reached
                                if (((visibleItemCount + pastVisibleItem) >= totalItemCount)
                                        && (pastVisibleItem >= 0)) {
                                    progressBar.setVisibility(View.VISIBLE);
                                    // ViewModelProviders returns the same view model for this
                                    // activity each time, so repeated loads share it;
                                    // observeResponse sets isLoading before any result can arrive.
                                    viewAllPaginationViewModel = ViewModelProviders.of(AudioViewAllActivity.this).get(ViewAllPaginationViewModel.class);
                                    viewAllPaginationViewModel.getAudioPagination(AUTHORIZATION, audioData.getNextPageUrl());
                                    observeResponse();
                                }
                            }
                        }
                    }
                }
            }
        });

        sharedPreferences = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, MODE_PRIVATE);

        // Reuses the manager's existing static instance when there is one, so playback started on
        // another screen can still be controlled here.
        if (AudioStreamingManager.instance != null) {
            streamingManager = AudioStreamingManager.instance;
        } else {
            streamingManager = AudioStreamingManager.getInstance(this);
        }

        // The player views sit inside the players_layout_section container, so they are looked up
        // under that parent after it is found.
        slidingUpPanelLayout = findViewById(R.id.sliding_up_panel);
        wholePlayerlayout = findViewById(R.id.players_layout_section);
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
        // Clickable dims take the taps themselves, so taps do not pass through to views beneath an
        // open queue sheet.
        queueDim.setClickable(true);
        queuePopUpDim.setClickable(true);
        // Both queue sliders start hidden and rise from the bottom; QueueListSlideUp receives them
        // and shows them.
        queueSlideUp = new SlideUpBuilder(queueListLayout)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        queuePopUpSlider = new SlideUpBuilder(queuePopUpMenu)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        // Tapping outside the open queue closes it and hands drag control back to the sliding
        // panel.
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
        // Builds an Item from currentSong's fields, typed as a track, so the shared options sheet
        // can act on the song now loaded in the player.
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

        closeFullPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        // Closing the mini player hides the panel and asks the manager to clean up the player,
        // passing true for both flags.
        closeMiniPlayer.setOnClickListener(v -> {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            streamingManager.cleanupPlayer(AudioViewAllActivity.this, true, true);
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Switches between the mini player row and the full player as the panel moves; the logging
        // calls only trace the states.
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Timber.e(TAG, "onPanelSlide: ");
            }


            @Override
            public void onPanelStateChanged(View panel,
                                            SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {

                Timber.e(TAG, "onPanelStateChanged: pre " + previousState);
                Timber.e(TAG, "onPanelStateChanged: new " + newState);
                // Once the panel starts leaving the collapsed state or finishes expanding, the
                // mini player row is hidden and the click handler on the panel's second child is
                // removed.
                if ((previousState == SlidingUpPanelLayout.PanelState.COLLAPSED && newState == SlidingUpPanelLayout.PanelState.DRAGGING)
                        || (previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.EXPANDED)) {
                    playerLayout.setVisibility(View.GONE);
                    slidingUpPanelLayout.getChildAt(1).setOnClickListener(null);
                }
                // Moving from expanded or dragging to any state other than expanded brings the
                // mini player back, and a tap on the panel's second child then expands it again.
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

        // Tapping the dark overlay behind the search box collapses the search view if it is open,
        // hides all search views and clears the suggestion list.
        this.searchOverlayRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e("MovieFragment onClick: searchOverlayRelative");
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
     * Sets up the search action view: its hint, white text, cursor style, and the listeners that
     * show or reset the search overlay.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu_item, menu);

        searchViewItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setQueryHint("Enter a song, artist or album name");

        // The SearchView's inner text field is found by its appcompat id so its text colour can be
        // set to white.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        try {
            // The cursor drawable is changed by reflection on a private TextView field; any
            // failure is ignored, so the menu is still built.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchEditText, 0); //This sets the cursor resource ID to 0 or @null
        } catch (Exception ignored) {
        }

        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.e("onClose: ", "sd");
                return false;
            }
        });

        // Expanding the search view attaches it and shows the overlay with an empty list;
        // collapsing it detaches it and resets the search views, the results and the keyboard.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Timber.d("onViewAttachedToWindow: ");
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.VISIBLE);

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Timber.d("onViewDetachedFromWindow: ");
                searchView.clearFocus();
                searchProgressBar.setVisibility(View.GONE);
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                noChannelFoundSearchTextView.setVisibility(View.GONE);
                searchSongNameList.clear();
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only stores the new intent. The category and page data were read in onCreate and are not
     * reloaded, so a notification tap that reaches the single-top instance keeps the current list.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onPlayError(String error) {
        Toast.makeText(this, "Error playing url", Toast.LENGTH_SHORT).show();
    }

    /**
     * Every text change searches the loaded items again and rebuilds the list's layout manager,
     * adapter and item-click listener. Empty text only hides and clears the list. Returning false
     * leaves the SearchView's default handling in place.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        Timber.d("onQueryTextChange: ");
        this.searchSongNameList.clear();
        this.searchListView.setVisibility(View.GONE);

        if (newText.length() >= 1) {
            noChannelFoundSearchTextView.setVisibility(View.GONE);
            offlineSearch(newText);

            this.searchListView.setVisibility(View.VISIBLE);
            this.searchListView.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            this.searchListView.setLayoutManager(mLayoutManager);
            searchAdapter = new SearchAdapter(this, this.searchSongNameList, true);
            this.searchListView.setAdapter(searchAdapter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.searchListView.setNestedScrollingEnabled(true);
            }
            searchAdapter.notifyDataSetChanged();

            // The previous touch listener is removed first; otherwise each keystroke would add one
            // more, and a single tap would run several handlers.
            if (searchItemTouchListener != null) {
                searchListView.removeOnItemTouchListener(searchItemTouchListener);
            }
            searchItemTouchListener = new RecyclerItemClickListener(this, searchListView,
                    new RecyclerItemClickListener.ClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            Timber.d("onItemClick: position: %s", position);

                            // A row's position maps to searchResultList because offlineSearch
                            // fills both lists in one loop.
                            if (!searchResultList.isEmpty()) {
                                if (NetworkUtil.isConnected(AudioViewAllActivity.this)) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

                                    // Types are matched ignoring case, and the three checks are
                                    // independent; an item of any other type only closes the
                                    // search.
                                    if (searchResultList.get(position).getType().equalsIgnoreCase("artist")) {
                                        Intent intent = new Intent(AudioViewAllActivity.this, ArtistDetailActivity.class);
                                        intent.putExtra("type", "artist");
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("data", searchResultList.get(position));
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                    if (searchResultList.get(position).getType().equalsIgnoreCase("playlist") || searchResultList.get(position).getType().equalsIgnoreCase("album")) {
                                        Intent intent = new Intent(AudioViewAllActivity.this, AudioPlayerActivity.class);
                                        intent.putExtra("type", searchResultList.get(position).getType());
                                        intent.putExtra("title", searchResultList.get(position).getTitle());
                                        intent.putExtra("logo", searchResultList.get(position).getLogo());
                                        intent.putExtra("count", searchResultList.get(position).getCount());
                                        intent.putExtra("slug", searchResultList.get(position).getSlug());
                                        startActivity(intent);
                                    }
                                    if (searchResultList.get(position).getType().equalsIgnoreCase("track")) {
                                        // Finds the tapped track's position in audioData by slug.
                                        // The last match wins, and 0 is used when nothing matches,
                                        // so the player opens on the full loaded list at that
                                        // index.
                                        int index = 0;
                                        for (int i = 0; i < audioData.getItems().size(); i++) {
                                            if (searchResultList.get(position).getSlug().equalsIgnoreCase(audioData.getItems().get(i).getSlug())) {
                                                index = i;
                                            }
                                        }
                                        // The player gets a copy of every loaded item plus the
                                        // paging state, so it can go on loading later pages for
                                        // the same category.
                                        Intent intent = new Intent(AudioViewAllActivity.this, SingleSongPlayerActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelableArrayList("data", new ArrayList<>(audioData.getItems()));
                                        bundle.putInt("position", index);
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

                            // The search closes after every tap, even when offline or when the
                            // type is not handled.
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

        return false;
    }

    /**
     * Submitting does nothing extra, because results already update on each text change; false
     * keeps the default handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Timber.d("onQueryTextSubmit: ");
        return false;
    }

    /**
     * The queue sheet was closed by other code, so panel dragging is turned back on here.
     */
    @Override
    public void onQueueClosed() {
        slidingUpPanelLayout.setTouchEnabled(true);
    }


    /**
     * Plays the tapped queue entry. A downloaded song starts at once from its stored record;
     * otherwise its stream URL is fetched first. When offline, only the snackbar appears. Both
     * playing paths call updateListAndPlayer with isFromQueue true, which rebuilds the manager's
     * list from the whole queue and leaves the stored queue and the panel state as they are.
     */
    @Override
    public void onQueueItemClick(List<Item> itemList, int position) {
        slidingUpPanelLayout.setTouchEnabled(true);
        metaDataList = new ArrayList<>();
        MediaMetaData mediaMetaData = new MediaMetaData();
        mediaMetaData.setMediaId(itemList.get(position).getSlug());
        mediaMetaData.setMediaTitle(itemList.get(position).getTitle());
        mediaMetaData.setMediaArtist(itemList.get(position).getArtist());
        mediaMetaData.setMediaDuration(itemList.get(position).getDuration());
        mediaMetaData.setMediaArt(itemList.get(position).getLogo());
        mediaMetaData.setCrbtNum(itemList.get(position).getCrbtReceipent());
        mediaMetaData.setCrbtMsg(itemList.get(position).getCrbtMessage());

        boolean isDownloaded = false;

        // Downloaded songs are matched by slug, ignoring case. The first match supplies the local
        // URL, taken from the stored item's getReleasedDate value.
        List<DownloadRealmData> downloadedItemList = realm.where(DownloadRealmData.class).findAll();
        for (int i = 0; i < downloadedItemList.size(); i++) {
            if (itemList.get(position).getSlug().equalsIgnoreCase(downloadedItemList.get(i).getItem().getSlug())) {
                mediaMetaData.setLocal(true);
                mediaMetaData.setMediaUrl(downloadedItemList.get(i).getItem().getReleasedDate());
                isDownloaded = true;
                break;
            }
        }

        if (isDownloaded) {
            streamingManager.onPlay(mediaMetaData);
            updateListAndPlayer(mediaMetaData, itemList, position, metaDataList, true);
        } else {
            if (NetworkUtil.isConnected(this)) {
                getPlayableUrl(itemList.get(position).getSlug(), mediaMetaData);
                // The player list is updated right away, even though playback waits for the URL
                // request.
                updateListAndPlayer(mediaMetaData, itemList, position, metaDataList, true);
            } else {
                snackbar.show();
            }

        }
    }


    /**
     * Refreshes the manager reference, rebuilds the QueueRealmData table and the manager's media
     * list from the stored CurrentSongList, and then restores the player panel through
     * checkAlreadyPlaying. The queue table is cleared first, so it holds only the entries rebuilt
     * here, each inserted with its slug as id and the current time.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (AudioStreamingManager.instance != null) {
            streamingManager = AudioStreamingManager.instance;
        }

        List<CurrentSongList> currentSongList = realm.where(CurrentSongList.class).findAll();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(QueueRealmData.class);
            }
        });

        if (currentSongList != null) {
            this.metaDataList = new ArrayList<>();
            for (int i = 0; i < currentSongList.size(); i++) {
                // finalI copies the loop index because the anonymous transaction can only capture
                // effectively final locals.
                int finalI = i;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        QueueRealmData queueRealmData = new QueueRealmData();
                        queueRealmData.setId(currentSongList.get(finalI).getSong().getSlug());
                        queueRealmData.setDate(System.currentTimeMillis());
                        queueRealmData.setItem(currentSongList.get(finalI).getSong());
                        realm.insertOrUpdate(queueRealmData);
                    }
                });

                // No URL or local flag is set on these entries; playNext and playPrevious set them
                // when they handle a song.
                MediaMetaData mediaMetaData = new MediaMetaData();
                mediaMetaData.setMediaId(currentSongList.get(i).getSong().getSlug());
                mediaMetaData.setMediaArtist(currentSongList.get(i).getSong().getArtist());
                mediaMetaData.setMediaArt(currentSongList.get(i).getSong().getLogo());
                mediaMetaData.setMediaTitle(currentSongList.get(i).getSong().getTitle());
                mediaMetaData.setMediaDuration(currentSongList.get(i).getSong().getDuration());
                mediaMetaData.setCrbtMsg(currentSongList.get(i).getSong().getCrbtMessage());
                mediaMetaData.setCrbtNum(currentSongList.get(i).getSong().getCrbtReceipent());

                metaDataList.add(mediaMetaData);
            }
            streamingManager.setMediaList(metaDataList);
        }
        checkAlreadyPlaying();
    }

    /**
     * Registers this activity for the manager's callbacks each time it becomes visible.
     * Registration is skipped if no manager was obtained, and any exception is only printed.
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
     * Called by the manager to move to the next song. It takes a local URL from the download
     * records when the song was downloaded, otherwise it requests a stream URL, and in either case
     * it updates the labels immediately.
     */
    @Override
    public void playNext(int songPosition, MediaMetaData mediaMetaData) {
        boolean isDownloaded = false;

        List<DownloadRealmData> downloadedItemList = realm.where(DownloadRealmData.class).findAll();
        for (int i = 0; i < downloadedItemList.size(); i++) {
            if (mediaMetaData.getMediaId().equalsIgnoreCase(downloadedItemList.get(i).getItem().getSlug())) {
                mediaMetaData.setLocal(true);
                mediaMetaData.setMediaUrl(downloadedItemList.get(i).getItem().getReleasedDate());
                isDownloaded = true;
                break;
            }
        }
        if (isDownloaded) {
            streamingManager.onPlay(mediaMetaData);
        } else {
            getPlayableUrl(mediaMetaData.getMediaId(), mediaMetaData);
        }
        loadSongDetails(mediaMetaData);
    }

    /**
     * Same download lookup and URL request as playNext, for the previous song.
     */
    @Override
    public void playPrevious(int songPosition, MediaMetaData mediaMetaData) {
        boolean isDownloaded = false;

        List<DownloadRealmData> downloadedItemList = realm.where(DownloadRealmData.class).findAll();
        for (int i = 0; i < downloadedItemList.size(); i++) {
            if (mediaMetaData.getMediaId().equalsIgnoreCase(downloadedItemList.get(i).getItem().getSlug())) {
                mediaMetaData.setLocal(true);
                mediaMetaData.setMediaUrl(downloadedItemList.get(i).getItem().getReleasedDate());
                isDownloaded = true;
                break;
            }
        }
        if (isDownloaded) {
            streamingManager.onPlay(mediaMetaData);
        } else {
            getPlayableUrl(mediaMetaData.getMediaId(), mediaMetaData);
        }
        loadSongDetails(mediaMetaData);
    }


    /**
     * When a song finishes, the position goes back to zero, the bar update is scheduled again, and
     * both players show the play button.
     */
    @Override
    public void playSongComplete() {
        streamingManager.onSeekTo(0L);
        streamingManager.scheduleSeekBarUpdate();
        miniPlayButton.setVisibility(View.VISIBLE);
        fullPlayBtn.setVisibility(View.VISIBLE);
        miniPauseButton.setVisibility(View.GONE);
        fullPauseButton.setVisibility(View.GONE);
    }

    /**
     * Shows the chosen song, turns itemList into metadata appended to the given list, and puts
     * currentSong at position so the playing entry keeps its URL and local flag. The list then
     * goes to the manager with notifications and multi-track play turned on. When isFromQueue is
     * false, the stored queue is replaced by itemList and the panel is collapsed. The caller's
     * list should start empty, because entries are appended and position indexes the result.
     */
    public void updateListAndPlayer(MediaMetaData currentSong, List<Item> itemList, int position, List<MediaMetaData> metaDataList, boolean isFromQueue) {
        loadSongDetails(currentSong);
        if (!isFromQueue) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.delete(QueueRealmData.class);
                }
            });
        }
        for (int i = 0; i < itemList.size(); i++) {
            if (!isFromQueue) {
                int finalI = i;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        QueueRealmData queueRealmData = new QueueRealmData();
                        queueRealmData.setId(itemList.get(finalI).getSlug());
                        queueRealmData.setDate(System.currentTimeMillis());
                        queueRealmData.setItem(itemList.get(finalI));
                        realm.insertOrUpdate(queueRealmData);
                    }
                });
            }
            MediaMetaData mediaMetaData = new MediaMetaData();
            mediaMetaData.setMediaId(itemList.get(i).getSlug());
            mediaMetaData.setMediaTitle(itemList.get(i).getTitle());
            mediaMetaData.setMediaArtist(itemList.get(i).getArtist());
            mediaMetaData.setMediaDuration(itemList.get(i).getDuration());
            mediaMetaData.setMediaArt(itemList.get(i).getLogo());
            mediaMetaData.setCrbtMsg(itemList.get(i).getCrbtMessage());
            mediaMetaData.setCrbtNum(itemList.get(i).getCrbtReceipent());

            metaDataList.add(mediaMetaData);
        }
        // For example, three items and position 1 give the list [m0, currentSong, m2].
        metaDataList.set(position, currentSong);
        if (!isFromQueue) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        // The notification opens this activity through getNotificationPendingIntent, with the
        // current category and data.
        streamingManager.setShowPlayerNotification(true);
        streamingManager.setPendingIntentAct(getNotificationPendingIntent());
        streamingManager.setPlayMultiple(true);
        streamingManager.setMediaList(metaDataList);
    }


    /**
     * Maps the manager's playback states onto the play, pause and spinner views and records the
     * state on currentSong when there is one; unlisted states change nothing. Buffering makes the
     * buttons INVISIBLE, so they keep their space while the spinners show.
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
                if (this.currentSong != null) {
                    this.currentSong.setPlayState(state);
                }
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                miniPlayButton.setVisibility(View.GONE);
                fullPlayBtn.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.VISIBLE);
                fullPauseButton.setVisibility(View.VISIBLE);
                if (this.currentSong != null) {
                    this.currentSong.setPlayState(state);
                }
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                fullPauseButton.setVisibility(View.GONE);
                miniPauseButton.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.GONE);
                if (this.currentSong != null) {
                    this.currentSong.setPlayState(state);
                }
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                this.playerProgressBar.setVisibility(View.VISIBLE);
                this.fullPlayerProgressBar.setVisibility(View.VISIBLE);
                miniPlayButton.setVisibility(View.INVISIBLE);
                fullPlayBtn.setVisibility(View.INVISIBLE);
                miniPauseButton.setVisibility(View.INVISIBLE);
                fullPauseButton.setVisibility(View.INVISIBLE);
                if (this.currentSong != null) {
                    this.currentSong.setPlayState(state);
                }
                break;
            case PlaybackStateCompat.STATE_STOPPED:
                playerProgressBar.setVisibility(View.GONE);
                fullPlayerProgressBar.setVisibility(View.GONE);
                miniPlayButton.setVisibility(View.VISIBLE);
                fullPlayBtn.setVisibility(View.VISIBLE);
                miniPauseButton.setVisibility(View.GONE);
                fullPauseButton.setVisibility(View.GONE);
                if (this.currentSong != null) {
                    this.currentSong.setPlayState(state);
                }
                break;
        }
    }

    /**
     * Handles a tap on a grid item from the adapter. Offline, it only shows the snackbar. Online,
     * it opens the artist screen, the playlist or album player, or the single-track player, chosen
     * by the item's type, matched ignoring case.
     */
    @Override
    public void onClick(AudioData audioData, int position) {
        if (NetworkUtil.isConnected(this)) {
            if (audioData.getItems().get(position).getType().equalsIgnoreCase("artist")) {
                Intent intent = new Intent(AudioViewAllActivity.this, ArtistDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", audioData.getItems().get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
            if (audioData.getItems().get(position).getType().equalsIgnoreCase("playlist") || audioData.getItems().get(position).getType().equalsIgnoreCase("album")) {
                Intent intent = new Intent(AudioViewAllActivity.this, AudioPlayerActivity.class);
                intent.putExtra("type", audioData.getItems().get(position).getType());
                intent.putExtra("title", audioData.getItems().get(position).getTitle());
                intent.putExtra("logo", audioData.getItems().get(position).getLogo());
                intent.putExtra("count", audioData.getItems().get(position).getCount());
                intent.putExtra("slug", audioData.getItems().get(position).getSlug());
                startActivity(intent);
            }
            // Tracks open with a copy of all loaded items and the paging fields, so the tapped
            // position indexes that list.
            if (audioData.getItems().get(position).getType().equalsIgnoreCase("track")) {
                Intent intent = new Intent(AudioViewAllActivity.this, SingleSongPlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("data", new ArrayList<>(audioData.getItems()));
                bundle.putInt("position", position);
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
}
