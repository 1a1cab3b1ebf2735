/*
 * Plays YouTube episodes in an embedded player and shows the episode list underneath, growing it
 * page by page. onCreate reads the episode data and start position from the intent extras, builds
 * the bearer token for non-guest users, and starts the first video. It also wires the list's click
 * and scroll listeners. Clicking a row marks it as now playing and loads its video into the same
 * player, which is created on first use. Scrolling to the end asks VotingViewModel for the next
 * page. The isLoading flag blocks overlapping requests until the observer appends the new page to
 * episodeData.
 */
package com.caltelix.movienmasti.youtube;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.CheckNetworkType;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.RecyclerItemClickListener;
import com.caltelix.movienmasti.voting.VotingViewModel;
import com.caltelix.movienmasti.voting.entity.EpisodeData;
import com.caltelix.movienmasti.voting.entity.EpisodeDatum;
import com.dordevex.R;

import io.realm.Realm;

import java.util.List;

public class YoutubePlayerActivity extends AppCompatActivity {
    private YouTubePlayerFragment youtubePlayerFragment;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Index into episodeData's items of the video now playing. It starts from the "pos" extra and
     * changes on each row click.
     */
    private int itemPosition;
    private VotingViewModel paginationViewModel;
    private String videoId;
    private String playlistId;
    private YouTubePlayer youtubePlayer;
    /**
     * Stays null for guest users and is otherwise "Bearer " plus the stored token. It is sent with
     * each page request.
     */
    private String AUTHORIZATION;
    private CheckNetworkType checkNetworkType;
    private EpisodeData episodeData;
    private List<EpisodeDatum> episodeList;
    @BindView(com.caltelix.movienmasti.R.id.videoListView)
    RecyclerView recyclerView;
    private YoutubeVideoRecyclerAdapter youtubeVideoRecyclerAdapter;
    /**
     * Set true when a page request starts and false when its result arrives, so scrolling cannot
     * start a second request for the same page.
     */
    private boolean isLoading = false;

    private void observePaginationResponse() {
        paginationViewModel.getEpisodeDataLiveData().observe(this, new Observer<EpisodeData>() {
            @Override
            public void onChanged(EpisodeData episodeData) {
                // Reset even when the result is null or a failure, so a later scroll can retry.
                isLoading = false;
                progressBar.setVisibility(View.GONE);
                if (episodeData != null) {
                    if (episodeData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        // Appends the new page to the activity's own episodeData and stores its
                        // next page URL. The scroll listener then reads that URL to find the
                        // following page.
                        YoutubePlayerActivity.this.episodeData.getItems().addAll(episodeData.getItems());
                        YoutubePlayerActivity.this.episodeData.setNextPageUrl(episodeData.getNextPageUrl());
                        youtubeVideoRecyclerAdapter.dataAdded(YoutubePlayerActivity.this.episodeData.getItems());
                    }
                }
            }
        });

    }

    /**
     * The first call initializes the fragment's player asynchronously and loads the video once it
     * is ready. Later calls reuse the stored player and only switch the video.
     */
    private void playVideo(String videoId) {
        if (youtubePlayer == null) {
            youtubePlayerFragment.initialize(LinkConfig.API_KEY, new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                    // Keeping the player makes later playVideo calls skip initialization.
                    youtubePlayer = youTubePlayer;
                    youtubePlayer.loadVideo(videoId);
                    youtubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                        @Override
                        public void onLoading() {
                        }

                        @Override
                        public void onLoaded(String s) {
                        }

                        @Override
                        public void onAdStarted() {

                        }

                        @Override
                        public void onVideoStarted() {
                        }

                        @Override
                        public void onVideoEnded() {
                        }

                        @Override
                        public void onError(YouTubePlayer.ErrorReason errorReason) {

                        }
                    });
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                    // A recoverable failure shows the YouTube library's error dialog with request
                    // code 1. Any other failure shows the result text in a long Toast.
                    if (youTubeInitializationResult.isUserRecoverableError()) {
                        youTubeInitializationResult.getErrorDialog(YoutubePlayerActivity.this, 1).show();
                    } else {
                        Toast.makeText(YoutubePlayerActivity.this, youTubeInitializationResult.toString(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            youtubePlayer.loadVideo(videoId);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape turns fullscreen on and portrait turns it off. Any other orientation leaves it
        // as it is, and nothing happens before the player exists.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (youtubePlayer != null) {
                youtubePlayer.setFullscreen(true);
            }
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (youtubePlayer != null) {
                youtubePlayer.setFullscreen(false);
            }
        }

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.caltelix.movienmasti.R.layout.youtube_player_activity);
        ButterKnife.bind(this);
        // Requires a "data" parcelable in the extras. "pos" falls back to 0 and must be a valid
        // index into its items.
        episodeData = getIntent().getExtras().getParcelable("data");
        itemPosition = getIntent().getExtras().getInt("pos", 0);
        Log.d("haancha", "onCreate: " + episodeData);
        videoId = episodeData.getItems().get(itemPosition).getVideoId(); //intent data
        Realm localRealm = Realm.getDefaultInstance();
        UserData userData = RealmRead.findUser(localRealm);
        // Guest users get no token, so AUTHORIZATION stays null.
        if (!userData.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST))
            AUTHORIZATION = "Bearer " + userData.getToken();   //getting token from storage
        // The Realm is closed once the user data has been read.
        localRealm.close();
        checkNetworkType = new CheckNetworkType(YoutubePlayerActivity.this);
        youtubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(com.caltelix.movienmasti.R.id.youtube_view);
        paginationViewModel = ViewModelProviders.of(this).get(VotingViewModel.class);

        if (videoId != null) {
            progressBar.setVisibility(View.GONE);
            playVideo(videoId);
        }

        recyclerView.setHasFixedSize(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets the same items reference and the start position, so the first row it
        // marks as now playing matches the video that is playing.
        youtubeVideoRecyclerAdapter = new YoutubeVideoRecyclerAdapter(this, episodeData.getItems(), itemPosition);
        recyclerView.setAdapter(youtubeVideoRecyclerAdapter);
        Handler handler = new Handler(Looper.myLooper());
        // The scroll is posted 200 ms later on this thread's looper, so it runs after onCreate has
        // returned and the list has been set up.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(itemPosition);
            }
        }, 200);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Updates the shared position first, so the adapter highlight and the video that
                // is loaded refer to the same row.
                itemPosition = position;
                youtubeVideoRecyclerAdapter.videoSelected(itemPosition);
                playVideo(episodeData.getItems().get(itemPosition).getVideoId());
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                // Pagination only applies when there is more than one page and a non-empty next
                // page URL.
                if (episodeData.getTotalPage() > 1) {
                    if ((episodeData.getNextPageUrl() != null) && (!episodeData.getNextPageUrl().equalsIgnoreCase(""))) {
                        if (!isLoading) {
                            // Fires once the last item is on screen. For example, 5 visible rows
                            // from position 15 of 20 gives 5 + 15 = 20 >= 20.
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                // findFirstVisibleItemPosition returns -1 when no row is visible,
                                // and no request is made then.
                                if (pastVisibleItems >= 0) {
                                    isLoading = true;
                                    progressBar.setVisibility(View.VISIBLE);
                                    paginationViewModel.getEpisodePaginatedData(episodeData.getNextPageUrl(), AUTHORIZATION);
                                    // Registers the observer that handles this page's result, tied
                                    // to the activity's lifecycle.
                                    observePaginationResponse();
                                }
                            }
                        }
                    }
                }
            }
        });
    }
}
