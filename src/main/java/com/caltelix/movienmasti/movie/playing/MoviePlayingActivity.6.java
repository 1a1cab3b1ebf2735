package com.caltelix.movienmasti.movie.playing;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.movie.MovieApiInterface;
import com.caltelix.movienmasti.packages.BuyDialog;
import com.caltelix.movienmasti.packages_esewa.VerificationApiInterface;
import com.caltelix.movienmasti.topup.TopUpDialog;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;
import com.caltelix.nitvadnetwork.nitvad.NettvAdUtil;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

/**
 * This activity plays a movie or its trailer from a list, with its own controllers, seekbar,
 * prev/next navigation and an image ad overlay. It also receives the purchase, top-up and ad
 * callbacks listed here.
 */
public class MoviePlayingActivity extends AppCompatActivity
        implements MovieApiInterface.MoviePlayView,
        BuyDialog.SingleMovieBuyConformListener,
        BuyDialog.EsewaPurchaseConformListener,
        NtcDialog.PhoneNumberToGenerateOtpToPurchaseConfirmListener,
        NtcDialog.OtpConfirmListener,
        VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView,
        NtcDialog.PhoneNumberConfirmListener,
        BuyDialog.WalletPurchaseListener,
        TopUpDialog.InAppPurchaseSuccessListener,
        TopUpDialog.EsewaRechargeListener,
        TopUpDialog.FonePayRechargeListener,
        MainApplication.AdsListener,
        TopUpDialog.KhaltiRechargeListener,
        BuyDialog.KhaltiPurchaseListener,
        TopUpDialog.NICRechargeListener,
        TopUpDialog.IMERechargeListener,
        BuyDialog.NICPurchaseListener,
        BuyDialog.IMEPurchaseListener {

    final String TAG = MoviePlayingActivity.class.getSimpleName();
    ArrayList<Movie> movieCategoryTabList = new ArrayList<Movie>();
    boolean isProgressBarShown = true;
    boolean isVideoViewAdsShown = false;
    /**
     * This counts seconds left before the ad can be skipped.
     */
    int adsSkipCount = 5;
    boolean isWatchLinearShown = false;
    Movie currentMovie;
    int currentMoviePos;
    String errorPlayingMsg;
    private boolean isUserPremium;
    private Timer mControllersTimer;
    private PlaybackLocation mLocation;
    private Timer mPlayVideoTimer;
    public PlaybackState mPlaybackState;
    private PlaybackType mPlaybackType;
    private Timer mSeekbarTimer;
    private int videoPosition;
    @BindView(R.id.adFrame)
    FrameLayout adFrame;
    @BindView(R.id.controller_fl)
    FrameLayout controllerFL;
    @BindView(R.id.current_movie_name_landscape)
    TextView currentMovieNameLandscape;
    @BindView(2131362226)
    TextView endTime;
    @BindView(R.id.error_ll)
    LinearLayout errorLinearLayout;
    @BindView(R.id.errorTextView)
    TextView errorTextView;
    @BindView(R.id.fullscreen)
    ImageView fullScreen;
    @BindView(R.id.main_controller_rl)
    RelativeLayout mainControllerRL;
    @BindView(R.id.movie_next)
    ImageView nextMovie;
    @BindView(R.id.nitvad_close_videoview_tv)
    TextView nitvAdCloseTv;
    @BindView(R.id.nitvad_videoview_imgview)
    ImageView nitvAdVideoViewImgView;
    @BindView(R.id.nitvad_videoview_rl)
    RelativeLayout nitvAdVideoViewRL;
    @BindView(2131362899)
    ScrollView nonPlayerLayout;
    @BindView(R.id.movie_play)
    ImageView playPauseBtn;
    @BindView(2131362996)
    RelativeLayout playerLayout;
    @BindView(R.id.movie_previous)
    ImageView previousMovie;
    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.movie_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.seekbar_and_recylcerview_ll)
    LinearLayout seekbar_and_recylcerview_ll;
    @BindView(2131363278)
    TextView startTime;
    @BindView(R.id.videoview)
    VideoView videoView;
    @BindView(R.id.videoview_fl)
    FrameLayout videoViewFL;
    @BindView(R.id.watchLinear)
    LinearLayout watchLinear;

    public enum PlaybackLocation {
        LOCAL,
        REMOTE
    }

    /**
     * updatePlayButton maps each state to a fixed set of view visibilities. ADS marks that the
     * image ad overlay is covering the video.
     */
    public enum PlaybackState {
        PLAYING,
        PAUSED,
        BUFFERING,
        IDLE,
        FINISHEDPLAYING,
        ERROR,
        BUY,
        START,
        ADS,
    }

    public enum PlaybackType {
        MOVIE,
        TRAILER
    }

    // Hides the player controllers on the UI thread once the controllers timer fires.
    private class HideControllersTask extends TimerTask {
        public void run() {
            controllerAndSeekbarHandler.post(new Runnable() {
                public void run() {
                    updateControllersVisibility(false);
                    mControllersVisible = false;
                }
            });
        }
    }

    private void setFullScreen() {
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        // -1 is MATCH_PARENT for the width, and the height is the full display height in pixels.
        int width = -1;
        int height = display.heightPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM. The same params object is given to both
        // playerLayout and videoViewFL.
        params.addRule(12);
        playerLayout.setLayoutParams(params);
        videoViewFL.setLayoutParams(params);
        setActivityToFullScreen();
        fullScreen.setImageDrawable(getResources().getDrawable(R.drawable.maximize));
        recyclerView.setVisibility(View.VISIBLE);
        currentMovieNameLandscape.setVisibility(View.VISIBLE);
        adFrame.setVisibility(View.GONE);
        nonPlayerLayout.setVisibility(View.GONE);
    }

    private void setFullScreenController() {
        fullScreen.setImageDrawable(getResources().getDrawable(R.drawable.minimize));
        recyclerView.setVisibility(View.VISIBLE);
        currentMovieNameLandscape.setVisibility(View.VISIBLE);
    }

    private void setPortraitController() {
        fullScreen.setImageDrawable(getResources().getDrawable(R.drawable.maximize));
        recyclerView.setVisibility(View.GONE);
        currentMovieNameLandscape.setVisibility(View.GONE);
    }

    private void setPreviousAndNext() {
        previousMovie.setVisibility(View.VISIBLE);
        nextMovie.setVisibility(View.VISIBLE);
        // With zero or one movie, both arrows are hidden. Otherwise the first position hides
        // "previous" and the last hides "next"; for example, with 3 movies, position 2 hides
        // "next". INVISIBLE keeps the arrows' layout space.
        if (movieCategoryTabList.size() > 1) {
            previousMovie.setVisibility(View.VISIBLE);
            nextMovie.setVisibility(View.VISIBLE);
            if (currentMoviePos == 0) {
                previousMovie.setVisibility(View.INVISIBLE);
            }
            if (currentMoviePos == movieCategoryTabList.size() - 1) {
                nextMovie.setVisibility(View.INVISIBLE);
            }
        } else {
            previousMovie.setVisibility(View.INVISIBLE);
            nextMovie.setVisibility(View.INVISIBLE);
        }
        // While the end-of-movie panel is shown, the play button and seekbar stay hidden.
        if (isWatchLinearShown) {
            playPauseBtn.setVisibility(View.GONE);
            seekbar_and_recylcerview_ll.setVisibility(View.GONE);
        } else {
            playPauseBtn.setVisibility(View.VISIBLE);
            seekbar_and_recylcerview_ll.setVisibility(View.VISIBLE);
        }
    }

    private void showContinueWatchingDialog() {
        AlertDialog.Builder adbInfo = new AlertDialog.Builder(this);
        adbInfo.setTitle("Continue");
        adbInfo.setMessage("Do you want to resume");
        // Returning true consumes every key while the dialog is up. Back closes the activity
        // instead of the dialog, and with setCancelable(false) the user must pick one of the two
        // buttons.
        adbInfo.setOnKeyListener(new Dialog.OnKeyListener() {
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                }
                return true;
            }
        });
        adbInfo.setPositiveButton("CONTINUE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // CONTINUE resumes from the movie's stored seek position, and STARTOVER uses 0. In
                // both cases the state is set before updatePlaybackLocation, which reads it; START
                // stops the controller timer.
                videoPosition = currentMovie.getSeekPosition();
                mPlaybackState = PlaybackState.START;
                updatePlaybackLocation(PlaybackLocation.LOCAL);
                // Passing START to updatePlayButton is what begins fetching the stream URL.
                updatePlayButton(mPlaybackState);
            }
        });
        adbInfo.setNegativeButton("STARTOVER", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                videoPosition = 0;
                mPlaybackState = PlaybackState.START;
                updatePlaybackLocation(PlaybackLocation.LOCAL);
                updatePlayButton(mPlaybackState);
            }
        });
        AlertDialog adInfo = adbInfo.create();
        adInfo.setCancelable(false);
        adInfo.show();
    }

    private void showVideoViewAds(final String adImage) {
        if (!isUserPremium) {
            // This is reset on every call, because the 30-minute timer re-enters this method and
            // the countdown must start from 5 again.
            adsSkipCount = 5;
            // The skip label stays disabled until the countdown's onFinish enables it.
            nitvAdCloseTv.setEnabled(false);
            Picasso.get().load(adImage).into(nitvAdVideoViewImgView, new com.squareup.picasso.Callback() {

                @Override
                public void onSuccess() {
                    nitvAdVideoViewRL.setVisibility(View.VISIBLE);
                    nitvAdVideoViewImgView.setVisibility(View.VISIBLE);

                    // The first onTick fires at once, so the label reads "Skip in 5" down to "Skip
                    // in 1" over about five seconds. When adsSkipCount reaches 0, onFinish() is
                    // called early. The timer's own onFinish at 6000 ms then sets the same text
                    // and enabled state again.
                    CountDownTimer videoViewCountDownTimer = new CountDownTimer(6000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (adsSkipCount == 0) {
                                onFinish();
                            } else {
                                nitvAdCloseTv.setText("Skip in " + adsSkipCount);
                                adsSkipCount = adsSkipCount - 1;
                            }
                        }

                        @Override
                        public void onFinish() {
                            nitvAdCloseTv.setText("Skip");
                            nitvAdCloseTv.setEnabled(true);
                        }
                    }.start();

                    nitvAdVideoViewRL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty action means the ad has no link, so tapping it only hides
                            // the overlay.
                            if (!NettvAdUtil.videoViewAdsAction.equals("")) {
                                openPlaystore(NettvAdUtil.videoViewAdsAction);
                            }
                            nitvAdVideoViewRL.setVisibility(View.GONE);
                            // The countdown is cancelled so it does not re-enable the skip label
                            // after the overlay is gone.
                            videoViewCountDownTimer.cancel();
                        }
                    });
                    isVideoViewAdsShown = true;
                    mPlaybackState = PlaybackState.ADS;
                    updatePlayButton(mPlaybackState);
                }

                // If the ad image fails to load, the overlay is never shown and the playback state
                // is left unchanged.
                @Override
                public void onError(Exception e) {

                }
            });

            // This listener is attached whether or not the image loads, and each call replaces the
            // previous one.
            nitvAdCloseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nitvAdVideoViewRL.setVisibility(View.GONE);
                    isVideoViewAdsShown = false;
                    // The state is set to PAUSED before togglePlayback(), so the toggle sees the
                    // player as paused.
                    mPlaybackState = PlaybackState.PAUSED;
                    togglePlayback();
                    // Show the ad again after 30 minutes of playback
                    new CountDownTimer(30 * 60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // The video is paused before the ad is shown again.
                            videoView.pause();
                            showVideoViewAds(adImage);
                        }
                    }.start();
                }
            });
        }
    }

    public static void start(Context context, int currentmoviepos, String from, List<Movie> object) {
        Intent intent = new Intent(context, MoviePlayingActivity.class);
        intent.putExtra("currentmoviepos", currentmoviepos);
        intent.putExtra("from", from);
        // putParcelableArrayListExtra needs an ArrayList of Parcelables, so the list is copied
        // into one. These extra keys must match the ones read when the activity starts.
        intent.putParcelableArrayListExtra("moviecategorytablist", new ArrayList<>(object));
        context.startActivity(intent);
    }

    /**
     * Any pending hide is cancelled first, so only one hide is ever scheduled. A cancelled Timer
     * cannot be reused, which is why a new one is created each time.
     */
    private void startControllersTimer() {
        if (mControllersTimer != null) {
            mControllersTimer.cancel();
        }
        // For REMOTE playback the controllers are left as they are and no auto-hide is scheduled.
        if (mLocation == PlaybackLocation.REMOTE) {
            return;
        }
        mControllersTimer = new Timer();
        // The controllers hide 5000 ms after the last restart of this timer.
        mControllersTimer.schedule(new HideControllersTask(), 5000);
    }

    private void stopControllersTimer() {
        if (mControllersTimer != null) {
            mControllersTimer.cancel();
        }
    }

    private void stopPlayVideoTimer() {
        Timber.e(TAG, "Play Time Updated: Stopped Play Video Timer");
        if (mPlayVideoTimer != null) {
            mPlayVideoTimer.cancel();
        }
    }

    private void stopTrickplayTimer() {
        Timber.e(TAG, "Stopped TrickPlay Timer");
        if (mSeekbarTimer != null) {
            mSeekbarTimer.cancel();
        }
    }

    /**
     * Passing true toggles the controllers rather than forcing them on. isShown() also checks
     * ancestor visibility, so a controller inside a hidden parent counts as not shown and becomes
     * VISIBLE.
     */
    private void updateControllersVisibility(boolean show) {
        if (show) {
            if (mainControllerRL.isShown()) {
                mainControllerRL.setVisibility(View.INVISIBLE);
            } else {
                mainControllerRL.setVisibility(View.VISIBLE);
            }
        } else {
            mainControllerRL.setVisibility(View.INVISIBLE);
        }
    }

    private void updateMetadata(boolean landscape) {
        Timber.e(TAG, "updateMetadata: ");
        if (!landscape) {
            // -1 is MATCH_PARENT. The video frame and controller frame get the same params so the
            // controllers overlay the video exactly.
            RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(-1, -1);
            playerParams.setMargins(0, 0, 0, 0);
            playerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoViewFL.setLayoutParams(playerParams);
            videoViewFL.invalidate();
            controllerFL.setLayoutParams(playerParams);
            controllerFL.invalidate();
            return;
        }
        Point displaySize = Utils.getDisplaySize(this);
        int width = displaySize.x;
        // The landscape=true branch gives a top-aligned 16:9 box. For example, a width of 1080
        // gives 1080 * 0.5625 = 607.5, which truncates to 607.
        RelativeLayout.LayoutParams playerParams2 = new RelativeLayout.LayoutParams(width, (int) (((float) width) * 0.5625f));
        playerParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        videoViewFL.setLayoutParams(playerParams2);
        videoViewFL.invalidate();
        controllerFL.setLayoutParams(playerParams2);
        controllerFL.invalidate();
    }

    private void updatePlayButton(PlaybackState state) {
        Timber.e(TAG, "Controls: PlayBackState: " + state);
        // The controllers are made visible first, and most states below hide them again.
        mainControllerRL.setVisibility(View.VISIBLE);
        switch (state) {
            case PLAYING:
                videoView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                isProgressBarShown = false;
                playPauseBtn.setVisibility(View.VISIBLE);
                playPauseBtn.setImageDrawable(getResources().getDrawable(R.drawable.movie_controller_pause));
                seekbar_and_recylcerview_ll.setVisibility(View.VISIBLE);
                // The play-video timer runs only for movies, so trailers never start or stop it.
                if (mPlaybackType == PlaybackType.MOVIE) {
                    restartPlayVideoTimer();
                    break;
                }
                break;
            case PAUSED:
                videoView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                isProgressBarShown = false;
                playPauseBtn.setVisibility(View.VISIBLE);
                playPauseBtn.setImageDrawable(getResources().getDrawable(R.drawable.movie_controller_play));
                seekbar_and_recylcerview_ll.setVisibility(View.VISIBLE);
                mainControllerRL.setVisibility(View.INVISIBLE);
                nitvAdVideoViewRL.setVisibility(View.GONE);
                if (mPlaybackType == PlaybackType.MOVIE) {
                    stopPlayVideoTimer();
                    break;
                }
                break;
            case ERROR:
                mainControllerRL.setVisibility(View.VISIBLE);
                errorLinearLayout.setVisibility(View.VISIBLE);
                errorTextView.setText(errorPlayingMsg);
                videoView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.GONE);
                isProgressBarShown = false;
                playPauseBtn.setVisibility(View.GONE);
                seekbar_and_recylcerview_ll.setVisibility(View.GONE);
                if (mPlaybackType == PlaybackType.MOVIE) {
                    stopPlayVideoTimer();
                    break;
                }
                break;
            case IDLE:
                progressBar.setVisibility(View.VISIBLE);
                isProgressBarShown = true;
                playPauseBtn.setVisibility(View.VISIBLE);
                seekbar_and_recylcerview_ll.setVisibility(View.VISIBLE);
                mainControllerRL.setVisibility(View.INVISIBLE);
                videoView.setVisibility(View.INVISIBLE);
                errorLinearLayout.setVisibility(View.GONE);
                break;
            case BUFFERING:
                videoView.setVisibility(View.VISIBLE);
                playPauseBtn.setVisibility(View.VISIBLE);
                seekbar_and_recylcerview_ll.setVisibility(View.VISIBLE);
                isProgressBarShown = true;
                mainControllerRL.setVisibility(View.INVISIBLE);
                errorLinearLayout.setVisibility(View.GONE);
                if (mPlaybackType == PlaybackType.MOVIE) {
                    stopPlayVideoTimer();
                    break;
                }
                break;
            case FINISHEDPLAYING:
                watchLinear.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                mainControllerRL.setVisibility(View.INVISIBLE);
                videoView.setVisibility(View.VISIBLE);
                isProgressBarShown = true;
                errorLinearLayout.setVisibility(View.GONE);
                playPauseBtn.setVisibility(View.GONE);
                seekbar_and_recylcerview_ll.setVisibility(View.GONE);
                if (mPlaybackType == PlaybackType.MOVIE) {
                    stopPlayVideoTimer();
                    break;
                }
                break;
            // START has a side effect: it requests the movie or trailer stream URL, depending on
            // mPlaybackType.
            case START:
                progressBar.setVisibility(View.VISIBLE);
                isProgressBarShown = true;
                videoView.setVisibility(View.VISIBLE);
                mainControllerRL.setVisibility(View.INVISIBLE);
                errorLinearLayout.setVisibility(View.INVISIBLE);
                playPauseBtn.setVisibility(View.VISIBLE);
                seekbar_and_recylcerview_ll.setVisibility(View.VISIBLE);
                if (mPlaybackType == PlaybackType.MOVIE) {
                    getStreamUrl(this.currentMovie, "Normal");
                    break;
                } else {
                    getTrailerStreamUrl(this.currentMovie, "Normal");
                    break;
                }
            case BUY:
                mainControllerRL.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                isProgressBarShown = false;
                videoView.setVisibility(View.INVISIBLE);
                errorLinearLayout.setVisibility(View.INVISIBLE);
                playPauseBtn.setVisibility(View.GONE);
                seekbar_and_recylcerview_ll.setVisibility(View.VISIBLE);
                break;
            // While the ad is up, the play button and seekbar are hidden so the user cannot resume
            // under the overlay.
            case ADS:
                videoView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                isProgressBarShown = false;
                playPauseBtn.setVisibility(View.GONE);
                playPauseBtn.setImageDrawable(getResources().getDrawable(R.drawable.movie_controller_play));
                seekbar_and_recylcerview_ll.setVisibility(View.GONE);
                mainControllerRL.setVisibility(View.INVISIBLE);
                nitvAdVideoViewRL.setVisibility(View.VISIBLE);
                isVideoViewAdsShown = true;
                break;
        }
    }

    /**
     * For local playback, controllers auto-hide only while PLAYING or BUFFERING, and any other
     * state keeps them up. For remote playback they are hidden at once.
     */
    private void updatePlaybackLocation(PlaybackLocation location) {
        this.mLocation = location;
        if (location == PlaybackLocation.LOCAL) {
            if (mPlaybackState == PlaybackState.PLAYING || mPlaybackState == PlaybackState.BUFFERING) {
                startControllersTimer();
            } else {
                stopControllersTimer();
            }
        } else {
            stopControllersTimer();
            updateControllersVisibility(false);
        }
    }

    /**
     * Both values are milliseconds, formatted with Utils.formatMillis for the start and end
     * labels.
     */
    private void updateSeekbar(int position, int duration) {
        seekbar.setProgress(position);
        seekbar.setMax(duration);
        startTime.setText(Utils.formatMillis(position));
        endTime.setText(Utils.formatMillis(duration));
    }
}
