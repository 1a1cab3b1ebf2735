package com.caltelix.movienmasti.movie.playing;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.failed_to_load_record.FailedToLoadViewModel;
import com.caltelix.movienmasti.log.LogData;
import com.caltelix.movienmasti.movie.MovieApiInterface;
import com.caltelix.movienmasti.packages.BuyDialog;
import com.caltelix.movienmasti.packages_esewa.VerificationApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.topup.TopUpDialog;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.OnSwipeTouchListener;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;
import com.caltelix.nitvadnetwork.nitvad.NettvAdUtil;

import io.realm.Realm;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Plays a movie or trailer in a VideoView and writes play logs. It also handles buy and top-up
 * callbacks for the purchase dialogs.
 */
public class MoviePlayingActivity extends AppCompatActivity implements
        MovieApiInterface.MoviePlayView,
        BuyDialog.SingleMovieBuyConformListener,
        BuyDialog.EsewaPurchaseConformListener,
        NtcDialog.PhoneNumberToGenerateOtpToPurchaseConfirmListener,
        NtcDialog.OtpConfirmListener,
        VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView,
        NtcDialog.PhoneNumberConfirmListener,
        BuyDialog.WalletPurchaseListener,
        TopUpDialog.InAppPurchaseSuccessListener,
        TopUpDialog.EsewaRechargeListener,
        TopUpDialog.FonePayRechargeListener, MainApplication.AdsListener,
        TopUpDialog.KhaltiRechargeListener, BuyDialog.KhaltiPurchaseListener,
        TopUpDialog.NICRechargeListener, TopUpDialog.IMERechargeListener,
        BuyDialog.NICPurchaseListener, BuyDialog.IMEPurchaseListener {



    Movie currentMovie;
    private boolean toPurchase;

    String AUTHORIZATION;
    boolean isInternet;

    UserData user;
    int userId;
    Realm realm;

    private long startVideoTime, endVideoTime;


    @BindView(R.id.main_controller_rl)
    RelativeLayout mainControllerRL;

    @BindView(R.id.nitvad_videoview_rl)
    RelativeLayout nitvAdVideoViewRL;


    @BindView(R.id.videoview)
    VideoView videoView;

    @BindView(R.id.seekbar)
    SeekBar seekbar;

    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;

    final String TAG = MoviePlayingActivity.class.getSimpleName();
    String errorPlayingMsg;



    private Timer mPlayVideoTimer;

    /**
     * Adds one to mPlayVideoCounter per timer tick. It runs on the Timer thread, not the UI
     * thread.
     */
    private class UpdatePlayVideoTask extends TimerTask {

        @Override
        public void run() {
            Timber.e("Play Time Updated: UpdatePlayVideoTask " + mPlayVideoCounter);

            mPlayVideoCounter++;

        }
    }

    boolean isProgressBarShown = true;
    boolean isOnPreparedCalled = false;


    boolean isVideoViewAdsShown = false;
    boolean isWatchLinearShown = false;

    private int warningShow = 0;

    @BindView(R.id.nettv_watermark)
    RelativeLayout nettv_watermark;

    Runnable runnable;

    // last seen playback position, used to detect buffering
    private int oldDuration;

    private Timer mSeekbarTimer;

    public enum PlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE, FINISHEDPLAYING, ERROR, BUY, START, ADS
    }

    public enum PlaybackType {
        MOVIE, TRAILER
    }

    public enum PlaybackLocation {
        LOCAL, REMOTE
    }




    private int videoPosition;
    private boolean mControllersVisible;
    private int mDuration;
    private PlaybackType mPlaybackType;


    private void playMovieViaOffer(String url) {

        videoView.setVideoURI(Uri.parse(url));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(final MediaPlayer mp) {
                Timber.e(TAG, "onPrepared: ");

                // This flag is reset to false on error and on completion.
                if (!isOnPreparedCalled) {
                    isOnPreparedCalled = true;

                }


                mPlaybackState = PlaybackState.PLAYING;
                updatePlaybackLocation(PlaybackLocation.LOCAL);
                updatePlayButton(mPlaybackState);
                progressBar.setVisibility(View.GONE);


                videoView.start();
                videoView.setBackgroundResource(android.R.color.transparent);

                // Resumes from a saved position after start. 0 means play from the beginning.
                if (videoPosition != 0) {
                    videoView.seekTo(videoPosition);
                }

                // The duration is in milliseconds and the seekbar max is set to it, so seekbar
                // progress is also in milliseconds.
                mDuration = mp.getDuration();
                endTime.setText(Utils.formatMillis(mDuration));
                seekbar.setMax(mDuration);

                restartTrickplayTimer();
                nettv_watermark.setVisibility(View.VISIBLE);

                if (mPlaybackType == PlaybackType.MOVIE) {
                    // The start time is kept in whole seconds and only for movies, since trailers
                    // write no play log.
                    startVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    Timber.e("Play Time Updated: Video Start Time: " + startVideoTime);
                }

                // Pending show and hide callbacks are cleared before a new cycle starts, so a
                // second onPrepared does not run two overlapping user-id cycles.
                userIdHandler.removeCallbacks(runnableToShowUserId);
                handlerToShowUserId.removeCallbacks(runnableToShowUserId);
                handlerToHideUserId.removeCallbacks(runnableToHideUserId);
                randomDisplayUserID();

                addToRecentlyPlayed();
                Timber.e("Warning Value: %s", warningShow);


                //ads related
                nitvAdVideoViewRL.setVisibility(View.GONE);
                if (!isVideoViewAdsShown && !NettvAdUtil.videoViewAdsImageLink.equals(""))
                    showVideoViewAds(NettvAdUtil.videoViewAdsImageLink);

                // This loop reposts itself every 1000 ms until it is removed. Each onPrepared call
                // creates another handler and loop, and the runnable field keeps only the newest
                // one.
                final Handler handler = new Handler();

                // shows the progress bar while playback position does not advance
                runnable = new Runnable() {
                    public void run() {
                        int newDuration = videoView.getCurrentPosition();


                        // A position that stays the same between two ticks while the video reports
                        // playing counts as a stall. For example, 12000 ms on both ticks shows the
                        // spinner and hides the controls. A paused video is not playing, so it
                        // never shows the spinner.
                        if (oldDuration == newDuration && videoView.isPlaying()) {
                            progressBar.setVisibility(View.VISIBLE);
                            mainControllerRL.setVisibility(View.GONE);
                            isProgressBarShown = true;
                        } else {
                            progressBar.setVisibility(View.GONE);
                            isProgressBarShown = false;
                        }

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

                Timber.e(TAG, "OnErrorListener.onError(): VideoView encountered an "
                        + "error, what: " + what + ", extra: " + extra);

                String msg;

                // When offline, the connection message is always shown and no failure is reported.
                // When online, the extra code is checked before the what code, so a matching extra
                // wins.
                if (isInternet) {
                    // An extra of -1 gets the connection message and, unlike the branches below,
                    // is not reported to the server.
                    if (extra == -1) {

                        msg = getString(R.string.MEDIA_ERROR_CONNECT);
                    } else if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                        msg = getString(R.string.MEDIA_ERROR_IO);

                        FailedToLoadViewModel failedToLoadViewModel = ViewModelProviders.of(MoviePlayingActivity.this).get(FailedToLoadViewModel.class);
                        // The report sends the movie id, the content type "movies" and the
                        // matching LinkConfig code.
                        failedToLoadViewModel.sendFailedToLoad(AUTHORIZATION,currentMovie.getId(),"movies",LinkConfig.MEDIA_ERROR_IO);


                    } else if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
                        msg = getString(R.string.MEDIA_ERROR_MALFORMED);

                        FailedToLoadViewModel failedToLoadViewModel = ViewModelProviders.of(MoviePlayingActivity.this).get(FailedToLoadViewModel.class);
                        failedToLoadViewModel.sendFailedToLoad(AUTHORIZATION,currentMovie.getId(),"movies",LinkConfig.MEDIA_ERROR_MALFORMED);

                    } else if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
                        msg = getString(R.string.MEDIA_ERROR_UNSUPPORTED);

                        FailedToLoadViewModel failedToLoadViewModel = ViewModelProviders.of(MoviePlayingActivity.this).get(FailedToLoadViewModel.class);
                        failedToLoadViewModel.sendFailedToLoad(AUTHORIZATION,currentMovie.getId(),"movies",LinkConfig.MEDIA_ERROR_UNSUPPORTED);

                    } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                        msg = getString(R.string.MEDIA_ERROR_TIMED_OUT);

                        FailedToLoadViewModel failedToLoadViewModel = ViewModelProviders.of(MoviePlayingActivity.this).get(FailedToLoadViewModel.class);
                        failedToLoadViewModel.sendFailedToLoad(AUTHORIZATION,currentMovie.getId(),"movies",LinkConfig.MEDIA_ERROR_TIMED_OUT);

                    } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                        msg = getString(R.string.MEDIA_ERROR_UNKNOWN);

                        FailedToLoadViewModel failedToLoadViewModel = ViewModelProviders.of(MoviePlayingActivity.this).get(FailedToLoadViewModel.class);
                        failedToLoadViewModel.sendFailedToLoad(AUTHORIZATION,currentMovie.getId(),"movies",LinkConfig.MEDIA_ERROR_UNKNOWN);
                    } else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                        msg = getString(R.string.MEDIA_ERROR_SERVER_DIED);

                        FailedToLoadViewModel failedToLoadViewModel = ViewModelProviders.of(MoviePlayingActivity.this).get(FailedToLoadViewModel.class);
                        failedToLoadViewModel.sendFailedToLoad(AUTHORIZATION,currentMovie.getId(),"movies",LinkConfig.MEDIA_ERROR_SERVER_DIED);

                    } else {
                        msg = getString(R.string.MEDIA_ERROR_UNKNOWN);

                        FailedToLoadViewModel failedToLoadViewModel = ViewModelProviders.of(MoviePlayingActivity.this).get(FailedToLoadViewModel.class);
                        failedToLoadViewModel.sendFailedToLoad(AUTHORIZATION,currentMovie.getId(),"movies",LinkConfig.MEDIA_ERROR_UNKNOWN);
                    }
                } else {
                    msg = getString(R.string.MEDIA_ERROR_CONNECT);
                }

                errorPlayingMsg = msg;

                // The state is set to ERROR and the prepared flag is cleared so the next attempt
                // starts fresh.
                videoView.stopPlayback();
                videoView.setBackgroundResource(R.color.black);
                mPlaybackState = PlaybackState.ERROR;
                updatePlayButton(mPlaybackState);
                isOnPreparedCalled = false;



                if (mPlaybackType == PlaybackType.MOVIE) {
                    playvideoDataSave(msg);
                }

                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener. Without it the play log would be written a second time
                // with an empty error message.
                return true;
            }


        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override

            public void onCompletion(MediaPlayer mp) {
                Timber.e(TAG, "onCompletion: ");

                // The seekbar timer is stopped before the playback toggle so no tick runs after
                // the end.
                stopTrickplayTimer();

                Timber.e(TAG, "setOnCompletionListener()");

                togglePlayback();
                isOnPreparedCalled = false;

                videoView.setBackgroundResource(R.drawable.player_bg_gradient_dark);
                progressBar.setVisibility(View.INVISIBLE);

                mPlaybackState = PlaybackState.FINISHEDPLAYING;

                updatePlayButton(mPlaybackState);

                if (mPlaybackType == PlaybackType.MOVIE) {
                    // An empty message marks a normal finish in the play log.
                    playvideoDataSave("");
                }

                // The button returns to "Watch Movie" so the movie can be started again.
                watch_movie.setText("Watch Movie");

            }

        });

        videoView.setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onSwipeRight() {
                Timber.e(TAG, "onSwipeRight: ");
                super.onSwipeRight();

            }

            public void onSwipeLeft() {
                Timber.e(TAG, "onSwipeLeft: ");
                super.onSwipeLeft();

            }

            @Override
            public void onCenterTouch() {
                super.onCenterTouch();
                Timber.e(TAG, "onTouch: ");

                // Taps are ignored while the buffering spinner is showing.
                if (!isProgressBarShown){

                    if (!mControllersVisible) {
                        updateControllersVisibility(true);
                        startControllersTimer();
                    }
                }


            }
        });
    }

    /**
     * Stops the play timer and writes one play log for the current movie to Realm. user and
     * currentMovie must be non-null.
     */
    private void playvideoDataSave(String errorMessage) {


        stopPlayVideoTimer();


        realm = Realm.getDefaultInstance();



        // If playback failed before onPrepared set the start time, start and end are both "now".
        // playedTime is then 0 and the log records the movie as not played successfully.
        if (startVideoTime == 0) {
            startVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

            Timber.e("Play Time Updated: Video Start Time Next: " + startVideoTime);
        }


        endVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

        Timber.e("Play Time Updated: Video End Time: " + endVideoTime);

        // This is the difference in whole seconds. For example, a start of 1000 and an end of 1090
        // gives 90.
        int playedTime = (int) (endVideoTime - startVideoTime);


        // The log id is built from the user id and the current time in milliseconds.
        String sss = user.getUserId() + System.currentTimeMillis() + "";

        String logId = "" + sss;

        LogData logData = new LogData();

        logData.setLogId(logId);
        logData.setDate(System.currentTimeMillis() + "");

        logData.setUserId(user.getUserId() + "");
        logData.setUserEmail(user.getUserEmail());
        logData.setUserName(user.getName());
        logData.setPhone(user.getTelephone());
        logData.setCountry(user.getCountryName());

        logData.setApp(getResources().getString(R.string.app_name));
        logData.setPlatform("android");
        logData.setMobileVersion(Build.VERSION.RELEASE);
        logData.setIpAddress("");

        logData.setContentType("movie");
        logData.setContentId("" + currentMovie.getId());
        logData.setContentName(currentMovie.getName());
        logData.setPlayedTime(playedTime + "");
        logData.setPurchaseType(currentMovie.getPurchaseType());
        logData.setGenre(currentMovie.getGenre());
        logData.setErrorMessage(errorMessage);


        // A play counts as successful only if at least one whole second elapsed.
        if (playedTime > 0) {
            logData.setPlayedSuccessfully("1");
        } else {
            logData.setPlayedSuccessfully("0");
        }

        RealmCreateOrUpdate.addLogData(logData, realm);


    }

    /**
     * Shows the user id as an overlay that appears 90 s after the call, stays visible for 5 s,
     * hides for 90 s, and repeats for as long as the callbacks are not removed. Each margin is a
     * random 0–499 px, and both runnables share one params object.
     */
    private void randomDisplayUserID() {

        TextView tvboxID = (TextView) findViewById(R.id.tvUserID);

        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tvboxID.getLayoutParams());

        runnableToHideUserId = new Runnable() {
            @Override
            public void run() {

                //Randomly position the user id
                params.setMargins(random.nextInt(500), random.nextInt(500),
                        random.nextInt(500), random.nextInt(500));

                tvboxID.setLayoutParams(params);
                tvboxID.setVisibility(View.INVISIBLE);
                Timber.e("box is invisible");

                // Hiding schedules the next show, and showing schedules the next hide, so the two
                // runnables keep each other going.
                handlerToShowUserId.postDelayed(runnableToShowUserId, 90 * 1000); // 90 seconds
            }
        };


        runnableToShowUserId = new Runnable() {
            @Override
            public void run() {

                //Randomly position the user id
                params.setMargins(random.nextInt(500), random.nextInt(500),
                        random.nextInt(500), random.nextInt(500));

                //Make sure the user id appears on top of VideoView
                tvboxID.setText(String.valueOf(userId));
                // Without bringToFront the id could be drawn under the VideoView.
                tvboxID.bringToFront();
                tvboxID.setLayoutParams(params);
                tvboxID.setVisibility(View.VISIBLE);
                Timber.e("box is visible");

                handlerToHideUserId.postDelayed(runnableToHideUserId, 5 * 1000); // 5 seconds

            }
        };

        // Only the first show goes through userIdHandler. Later cycles use the show and hide
        // handlers, which is why onPrepared clears all three.
        userIdHandler.postDelayed(runnableToShowUserId, 90 * 1000);

    }

    final Random random = new Random();
    final Handler userIdHandler = new Handler();
    final Handler handlerToShowUserId = new Handler();
    final Handler handlerToHideUserId = new Handler();
    private Runnable runnableToShowUserId, runnableToHideUserId;


    /*****************
     * START PLAY VIDEO TIMER
     ***********************************************************/


    private void restartPlayVideoTimer() {
        stopPlayVideoTimer();
        mPlayVideoTimer = new Timer();
        // The first tick comes after 100 ms, then one every 1000 ms, on the Timer's own thread.
        mPlayVideoTimer.scheduleAtFixedRate(new UpdatePlayVideoTask(), 100, 1000);
        Timber.e(TAG, "Play Time Updated: Restarted Play Video Timer");
    }

    private class UpdateSeekbarTask extends TimerTask {

        @Override
        public void run() {
            // The Timer runs on its own thread, so the position read and the seekbar update are
            // handed off to controllerAndSeekbarHandler.
            controllerAndSeekbarHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The seekbar follows VideoView only for local playback.
                    if (mLocation == PlaybackLocation.LOCAL) {

                        int currentPos = videoView.getCurrentPosition();

                        updateSeekbar(currentPos, mDuration);

                    }
                }
            });
        }
    }

    private void restartTrickplayTimer() {
        // The old timer is stopped first so that only one seekbar timer ticks at a time.
        stopTrickplayTimer();
        mSeekbarTimer = new Timer();
        mSeekbarTimer.scheduleAtFixedRate(new UpdateSeekbarTask(), 100, 1000);

        Timber.e(TAG, "Restarted TrickPlay Timer");
    }


    private void setActivityToFullScreen() {

        // API 19 and up gets sticky immersive full screen. Older versions get visibility value 8
        // plus FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= 19)
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        else {
            getWindow().getDecorView().setSystemUiVisibility(8);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @BindView(R.id.coverArtView)
    ImageView mCoverArt;

    @BindView(R.id.watch_movie)
    Button watch_movie;

    @BindView(R.id.endTime)
    TextView endTime;


    @BindView(R.id.coverArtBackground)
    ImageView mCoverArtBackground;

    public PlaybackState mPlaybackState;


    /**
     * Sets the button text and toPurchase from the movie's purchase status. Trial users and movies
     * that are free, empty or "bought" can always be watched. "buy" or "expired" means buy, unless
     * the purchase type contains "regular" and the user is premium. Any other status leaves the
     * button and toPurchase unchanged. isPurchase() must not be null.
     */
    private void setAndCheckBuyInfo() {

        if (user.isTrial()) {
            progressBar.setVisibility(View.INVISIBLE);
            isWatchLinearShown = true;

            hideTrailer(currentMovie);
            mCoverArt.setVisibility(View.VISIBLE);
            mCoverArtBackground.setVisibility(View.VISIBLE);
            watch_movie.setText("Watch Movie");
            toPurchase = false;
        } else {
            //1. check video is free or paid

            if (currentMovie.isPurchase().equalsIgnoreCase("free") || currentMovie.isPurchase().equalsIgnoreCase("")) {
                progressBar.setVisibility(View.INVISIBLE);
                isWatchLinearShown = true;

                hideTrailer(currentMovie);
                mCoverArt.setVisibility(View.VISIBLE);
                mCoverArtBackground.setVisibility(View.VISIBLE);
                watch_movie.setText("Watch Movie");
                toPurchase = false;

            } else {
                //2. check video is bought or not if paid
                if (currentMovie.isPurchase().equalsIgnoreCase("bought")) {

                    progressBar.setVisibility(View.INVISIBLE);
                    isWatchLinearShown = true;

                    hideTrailer(currentMovie);
                    mCoverArt.setVisibility(View.VISIBLE);
                    mCoverArtBackground.setVisibility(View.VISIBLE);
                    watch_movie.setText("Watch Movie");
                    toPurchase = false;
                } else if ((currentMovie.isPurchase().equalsIgnoreCase("buy")) || currentMovie.isPurchase().equalsIgnoreCase("expired")) {
                    progressBar.setVisibility(View.INVISIBLE);
                    isWatchLinearShown = true;

                    hideTrailer(currentMovie);
                    mCoverArt.setVisibility(View.VISIBLE);
                    mCoverArtBackground.setVisibility(View.VISIBLE);
                    // getPurchaseType() and getUserPremium() must both be non-null here.
                    if (currentMovie.getPurchaseType().contains("regular") && user.getUserPremium().getPremium()){
                        watch_movie.setText("Watch Movie");
                        toPurchase = false;
                    }else {
                        watch_movie.setText("Buy Movie");
                        toPurchase = true;
                    }

                }

            }

        }
    }

}
