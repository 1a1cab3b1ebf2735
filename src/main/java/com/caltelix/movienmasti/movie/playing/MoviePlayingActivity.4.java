package com.caltelix.movienmasti.movie.playing;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.movie.MoviePlayControllerRecyclerAdapter;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.failed_to_load_record.FailedToLoadViewModel;
import com.caltelix.movienmasti.movie.MovieApiInterface;
import com.caltelix.movienmasti.packages.BuyDialog;
import com.caltelix.movienmasti.packages_esewa.VerificationApiInterface;
import com.caltelix.movienmasti.topup.TopUpDialog;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.OnSwipeTouchListener;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;
import com.caltelix.nitvadnetwork.nitvad.NettvAdUtil;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class MoviePlayingActivity extends AppCompatActivity implements MovieApiInterface.MoviePlayView,
        BuyDialog.SingleMovieBuyConformListener, BuyDialog.EsewaPurchaseConformListener,
        NtcDialog.PhoneNumberToGenerateOtpToPurchaseConfirmListener, NtcDialog.OtpConfirmListener,
        VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView,
        NtcDialog.PhoneNumberConfirmListener,
        BuyDialog.WalletPurchaseListener, TopUpDialog.InAppPurchaseSuccessListener,
        TopUpDialog.EsewaRechargeListener, TopUpDialog.FonePayRechargeListener,
        MainApplication.AdsListener, TopUpDialog.KhaltiRechargeListener,
        BuyDialog.KhaltiPurchaseListener, TopUpDialog.NICRechargeListener,
        TopUpDialog.IMERechargeListener, BuyDialog.NICPurchaseListener, BuyDialog.IMEPurchaseListener {

    final String TAG = MoviePlayingActivity.class.getSimpleName();

    Movie currentMovie;
    String AUTHORIZATION;
    MoviePlayControllerRecyclerAdapter moviePlayControllerRecyclerAdapter;
    String errorPlayingMsg;
    Runnable runnable;

    final Handler userIdHandler = new Handler();
    final Handler handlerToShowUserId = new Handler();
    final Handler handlerToHideUserId = new Handler();

    boolean isProgressBarShown = true;
    boolean isVideoViewAdsShown = false;
    boolean isWatchLinearShown = false;

    public enum PlaybackState { PLAYING, PAUSED, BUFFERING, IDLE,FINISHEDPLAYING,
        ERROR , BUY ,
        START, ADS }
    public enum PlaybackLocation { LOCAL, REMOTE }
    public enum PlaybackType { MOVIE, TRAILER }

    public PlaybackState mPlaybackState;
    private PlaybackType mPlaybackType;
    private PlaybackLocation mLocation;

    @BindView(R.id.videoview)
    VideoView videoView;

    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.nitvad_videoview_rl)
    RelativeLayout nitvAdVideoViewRL;
    @BindView(R.id.end)
    TextView endTime;

    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.watch_movie)
    Button watch_movie;

    @BindView(R.id.error_ll)
    LinearLayout errorLinearLayout;

    @BindView(R.id.nettv_watermark)
    RelativeLayout nettv_watermark;

    @BindView(R.id.main_controller_rl)
    RelativeLayout mainControllerRL;

    @BindView(R.id.movie_list_recycler_view)
    RecyclerView recyclerView;

    private int mDuration;
    private int oldDuration;

    private long startVideoTime;
    private int videoPosition;
    private boolean mControllersVisible;

    private Runnable runnableToHideUserId, runnableToShowUserId;

    /**
     * Seeks before starting so a resumed or scrubbed position takes effect from the first frame.
     * The REMOTE branch only marks the state as buffering and leaves the local view untouched.
     */
    private void play(int position) {
        startControllersTimer();
        switch (mLocation) {
            case LOCAL:
                videoView.seekTo(position);
                videoView.start();
                // The view's background is drawn over the video surface, so it is cleared once
                // playback runs and set to black or a gradient when stopped.
                videoView.setBackgroundResource(android.R.color.transparent);
                break;
            case REMOTE:
                mPlaybackState = PlaybackState.BUFFERING;
                updatePlayButton(mPlaybackState);
                break;
            default:
                break;
        }
        restartTrickplayTimer();
    }
    private void playAnotherMovie(){
        // Records the current movie's watch data before the position and duration below are reset;
        // the empty string means no error.
        if (mPlaybackType == PlaybackType.MOVIE) {
            playvideoDataSave("");
        }
        //stop all currently running tasks
        errorLinearLayout.setVisibility(View.GONE);
        isProgressBarShown = true;
        isOnPreparedCalled = false;
        // Zeroing the saved position keeps onPrepared from seeking the next movie to where the
        // previous one stopped.
        videoPosition = 0;
        mDuration = 0;
        seekbar.setProgress(0);
        restartTrickplayTimer();
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
            videoView.setBackgroundResource(R.color.black);
        }
        // FINISHEDPLAYING is reused as the idle state between movies so the play button shows the
        // start control.
        mPlaybackState = PlaybackState.FINISHEDPLAYING;
        updatePlayButton(mPlaybackState);
        //fill the views again with new Data
        fillTheView();
        //update the recycler view
        moviePlayControllerRecyclerAdapter.setSelectedMovie(currentMoviePos);
        moviePlayControllerRecyclerAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(currentMoviePos);
    }
    boolean isOnPreparedCalled = false ;

    private void playMovie(String url) {
        Timber.e(TAG, "playMovie: ");
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mMediaPlayer) {
                Timber.e(TAG, "onPrepared: ");
                // Set on every successful prepare and cleared again on error, completion and
                // switching movies.
                if (!isOnPreparedCalled) {
                    isOnPreparedCalled = true;
                }
                mPlaybackState = PlaybackState.PLAYING;
                updatePlaybackLocation(PlaybackLocation.LOCAL);
                updatePlayButton(mPlaybackState);
                videoView.start();
                videoView.setBackgroundResource(android.R.color.transparent);
                // A non-zero videoPosition resumes an earlier session; zero starts from the
                // beginning.
                if (videoPosition != 0) {
                    videoView.seekTo(videoPosition);
                }

                // Duration is in milliseconds, so the seek bar's progress is also in milliseconds.
                mDuration = mMediaPlayer.getDuration();
                endTime.setText(Utils.formatMillis(mDuration));
                seekbar.setMax(mDuration);
                restartTrickplayTimer();
                nettv_watermark.setVisibility(View.VISIBLE);

                if (mPlaybackType == PlaybackType.MOVIE) {
                    // Start time is kept in whole epoch seconds and only for movies; trailer time
                    // is not tracked.
                    startVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    Timber.e("Play Time Updated: Video Start Time: " + startVideoTime);
                }
                // Pending show and hide callbacks are dropped first so that a second prepare does
                // not stack another user-ID cycle on top of the running one.
                userIdHandler.removeCallbacks(runnableToShowUserId);
                handlerToShowUserId.removeCallbacks(runnableToShowUserId);
                handlerToHideUserId.removeCallbacks(runnableToHideUserId);
                randomDisplayUserID();

                addToRecentlyPlayed();
                //VideoView Ads Start
                nitvAdVideoViewRL.setVisibility(View.GONE);
                // The overlay ad is shown only when none has been shown yet and an image link is
                // present.
                if (!isVideoViewAdsShown && !NettvAdUtil.videoViewAdsImageLink.equals("")) {
                    showVideoViewAds(NettvAdUtil.videoViewAdsImageLink);
                }
                //VideoView Ads End


                final Handler handler = new Handler();

                // Shows the progress bar while playback position is stuck (buffering)
                runnable = new Runnable() {
                    @Override
                    public void run() {

                        // Polled once a second. If the position has not moved while the player
                        // reports playing, it is treated as buffering. Example: 5000 ms, then 5000
                        // ms a second later, shows the spinner and hides the controllers; 6000 ms
                        // on the next check hides it again.
                        int newDuration = videoView.getCurrentPosition();
                        if (oldDuration == newDuration && videoView.isPlaying()) {
                            progressBar.setVisibility(View.VISIBLE);
                            mainControllerRL.setVisibility(View.GONE);
                            isProgressBarShown = true;
                        } else {
                            progressBar.setVisibility(View.GONE);
                            isProgressBarShown = false;

                        }
                        // Stored for the next poll's comparison.
                        oldDuration = newDuration;
                        handler.postDelayed(runnable, 1000);
                    }
                };
                handler.postDelayed(runnable, 0);

            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                String error;
                Timber.e(TAG, "OnErrorListener.onError(): VideoView encountered an "
                        + "error, what: " + what + ", extra: " + extra);
                // Offline failures always show the connection message and are not reported to the
                // server.
                if (isInternet) {
                    // The extra code is checked before what, so an I/O or timeout extra wins over
                    // a server-died what. An extra of -1 shows the connection message and is not
                    // reported.
                    if (extra == -1) {
                        error = getString(R.string.MEDIA_ERROR_CONNECT);
                    } else
                    if (extra == -1004) {
                        error = getString(R.string.MEDIA_ERROR_IO);
                        ViewModelProviders.of(MoviePlayingActivity.this)
                                .get(FailedToLoadViewModel.class)
                                .sendFailedToLoad(AUTHORIZATION, currentMovie.getId(), "movies", LinkConfig.MEDIA_ERROR_IO);
                    } else if (extra == -1007) {
                        error = getString(R.string.MEDIA_ERROR_MALFORMED);
                        ViewModelProviders.of(MoviePlayingActivity.this)
                                .get(FailedToLoadViewModel.class)
                                .sendFailedToLoad(AUTHORIZATION, currentMovie.getId(), "movies", LinkConfig.MEDIA_ERROR_MALFORMED);
                    } else if (extra == -1010) {
                        error = getString(R.string.MEDIA_ERROR_UNSUPPORTED);
                        ViewModelProviders.of(MoviePlayingActivity.this)
                                .get(FailedToLoadViewModel.class)
                                .sendFailedToLoad(AUTHORIZATION, currentMovie.getId(), "movies", LinkConfig.MEDIA_ERROR_UNSUPPORTED);
                    } else if (extra == -110) {
                        error = getString(R.string.MEDIA_ERROR_TIMED_OUT);
                        ViewModelProviders.of(MoviePlayingActivity.this)
                                .get(FailedToLoadViewModel.class)
                                .sendFailedToLoad(AUTHORIZATION, currentMovie.getId(), "movies", LinkConfig.MEDIA_ERROR_TIMED_OUT);
                    } else if (what == 1) {
                        error = getString(R.string.MEDIA_ERROR_UNKNOWN);
                        ViewModelProviders.of(MoviePlayingActivity.this)
                                .get(FailedToLoadViewModel.class)
                                .sendFailedToLoad(AUTHORIZATION, currentMovie.getId(), "movies", LinkConfig.MEDIA_ERROR_UNKNOWN);
                    } else if (what == 100) {
                        error = getString(R.string.MEDIA_ERROR_SERVER_DIED);
                        ViewModelProviders.of(MoviePlayingActivity.this)
                                .get(FailedToLoadViewModel.class)
                                .sendFailedToLoad(AUTHORIZATION, currentMovie.getId(), "movies", LinkConfig.MEDIA_ERROR_SERVER_DIED);
                    } else {
                        error = getString(R.string.MEDIA_ERROR_UNKNOWN);
                        ViewModelProviders.of(MoviePlayingActivity.this)
                                .get(FailedToLoadViewModel.class)
                                .sendFailedToLoad(AUTHORIZATION, currentMovie.getId(), "movies", LinkConfig.MEDIA_ERROR_UNKNOWN);
                    }
                } else {
                    error = getString(R.string.MEDIA_ERROR_CONNECT);
                }

                // Kept so the error screen can show the message after the player is released.
                errorPlayingMsg = error;

                videoView.stopPlayback();
                videoView.setBackgroundResource(R.color.black);

                mPlaybackState = PlaybackState.ERROR;
                updatePlayButton(mPlaybackState);
                // Cleared so that a retry goes through onPrepared again.
                isOnPreparedCalled = false;
                if (mPlaybackType == PlaybackType.MOVIE) {
                    playvideoDataSave(error);
                }
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own and does not go on to call onCompletion.
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Timber.e(TAG, "onCompletion: ");
                stopTrickplayTimer();
                Timber.e(TAG, "setOnCompletionListener()");
                // togglePlayback runs before the state is forced to FINISHEDPLAYING below, so
                // whatever state it sets is overwritten.
                togglePlayback();
                isOnPreparedCalled = false;
                videoView.setBackgroundResource(R.drawable.player_bg_gradient_dark);
                progressBar.setVisibility(View.INVISIBLE);
                isWatchLinearShown = true;
                hideTrailer(currentMovie);
                mPlaybackState = PlaybackState.FINISHEDPLAYING;
                updatePlayButton(mPlaybackState);
                if (mPlaybackType == PlaybackType.MOVIE) {
                    playvideoDataSave("");
                }
                watch_movie.setText("Watch Movie");
            }
        });

        videoView.setOnTouchListener(new OnSwipeTouchListener(MoviePlayingActivity.this) {

            @Override
            public void onCenterTouch() {
                super.onCenterTouch();
                Timber.e(TAG, "onTouch: ");
                // Taps are ignored while buffering or while the controllers are already visible,
                // so the hide timer is not restarted needlessly.
                if (!isProgressBarShown && !mControllersVisible) {
                    updateControllersVisibility(true);
                    startControllersTimer();
                }
            }

            @Override
            public void onSwipeRight() {
                Timber.e(TAG, "onSwipeRight: ");
                super.onSwipeRight();
                swipePrevious();
            }

            @Override
            public void onSwipeLeft() {
                Timber.e(TAG, "onSwipeLeft: ");
                super.onSwipeLeft();
                swipeNext();
            }
        });
    }




    int currentMoviePos;
    boolean isInternet;

}
