package com.caltelix.movienmasti.movie.playing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.RecyclerItemClickListener;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.movie.MovieApiInterface;
import com.caltelix.movienmasti.packages.AllPackagesActivity;
import com.caltelix.movienmasti.packages.BuyDialog;
import com.caltelix.movienmasti.packages.PackageViewModel;
import com.caltelix.movienmasti.packages_esewa.VerificationApiInterface;
import com.caltelix.movienmasti.topup.TopUpDialog;
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.NetworkUtil;
import com.caltelix.movienmasti.utils.OnSwipeTouchListener;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;
import com.caltelix.movienmasti.voting.entity.payment.CredentialData;
import com.caltelix.movienmasti.voting.entity.payment.CredentialResponseData;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.velvivan.imepaysdk.ENVIRONMENT;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Playback screen for a list of movies: it plays movies or trailers in a VideoView or the YouTube
 * fragment, and opens the purchase flows. The many listener interfaces are how the buy and top-up
 * dialogs report back.
 */
public class MoviePlayingActivity extends AppCompatActivity implements MovieApiInterface.MoviePlayView,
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
    String AUTHORIZATION;
    /**
     * Current quality flag. It starts at "sd", and the HQ button compares against it to choose
     * "High" or "Normal".
     */
    public String STREAM_TYPE = "sd";
    public PlaybackState mPlaybackState;
    int currentMoviePos;
    Movie currentMovie;
    Movie isCurrentMovie;
    ArrayList<Movie> movieCategoryTabList = new ArrayList<>();
    UserData user;
    ProgressDialog progressDialog;
    boolean isInternet;
    boolean isWatchLinearShown = false;
    @BindView(R.id.videoview) VideoView videoView;
    @BindView(R.id.movie_previous) ImageView previousMovie;
    @BindView(R.id.movie_play) ImageView playPauseBtn;
    @BindView(R.id.movie_next) ImageView nextMovie;
    @BindView(R.id.hq) ImageView highQuality;
    @BindView(R.id.fullscreen) ImageView fullScreen;
    @BindView(R.id.movie_list_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.watch_movie) Button watch_movie;
    @BindView(R.id.watch_trailer) Button watch_trailer;
    @BindView(R.id.skip_trailer) Button skip_trailer;
    @BindView(R.id.watchLinear) LinearLayout watchLinear;
    @BindView(R.id.error_ll) LinearLayout errorLinearLayout;
    @BindView(R.id.fragmentLinear) LinearLayout fragmentLinear;
    @BindView(R.id.error_reload_imgview) ImageView errorReloadImgView;
    @BindView(com.dordevex.R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.seekbar) SeekBar seekbar;
    @BindView(2131363278) TextView startTime;
    @BindView(R.id.coverArtView) ImageView mCoverArt;    @BindView(R.id.coverArtBackground) ImageView mCoverArtBackground;
    InternetConnectionDetector detector;
    BuyDialog buyDialog;
    YouTubePlayerFragment movie_youtube_trailer;
    YouTubePlayer youTubePlayerTrailer;
    private CredentialResponseData credentialData;
    private List<CredentialData> paymentList;
    /**
     * These stay empty until a credential response with code 200 fills them from the matching
     * payment method entries.
     */
    private String ESEWA_MERCHANT_ID="",
            ESEWA_SECRET_KEY="",
            ESEWA_CALLBACK="",
            ESEWA_ENVIRONMENT="",

    KHALTI_PUBLISHABLE_KEY = "";


    /**
     * Stays null until an "imepay" entry has been read from the credential response.
     */
    private ENVIRONMENT IME_ENVIRONMENT;
    private String  IME_MERCHANT_CODE= "",
            IME_MERCHANT_NAME= "",
            IME_RECORDING_URL= "",
            IME_MODULE= "",
            IME_USERNAME= "",
            IME_PASSWORD= "",
            IME_DELIVERY_URL = "";
    public enum PlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE,FINISHEDPLAYING, ERROR, BUY, START, ADS
    }
    private PlaybackType mPlaybackType;

    public enum PlaybackLocation {
        LOCAL,
        REMOTE
    }
    private boolean mControllersVisible;
    private PlaybackLocation mLocation;
    public enum PlaybackType {MOVIE, TRAILER}
    private int videoPosition;
    private String from;

    private boolean toPurchase;


    /**
     * Wires every control. The bound views must already be injected before this runs, because each
     * one is dereferenced here.
     */
    private void onClickListeners() {
        previousMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipePrevious();
            }
        });

        nextMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeNext();
            }
        });

        playPauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e(TAG, "onClick: playPauseBtn");
                // Play/pause is handled only for local playback; in any other location a tap does
                // nothing.
                if (mLocation == PlaybackLocation.LOCAL)
                    togglePlayback();
            }
        });

        highQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e(TAG, "onClick: hq");
                // The position is captured before the new stream URL is requested, so it holds the
                // point reached at the moment of the tap.
                videoPosition = videoView.getCurrentPosition();
                // An empty stream URL means no HQ stream exists. The snackbar is shown and nothing
                // is requested. The URL must not be null.
                if (currentMovie.getStreamUrl().equalsIgnoreCase("")) {
                    Snackbar.make(findViewById(android.R.id.content), "No HQ available.", Snackbar.LENGTH_SHORT).show();
                } else {
                    // "sd" (in any case) switches to "High"; every other value switches back to
                    // "Normal".
                    if (STREAM_TYPE.equalsIgnoreCase("sd")) {
                        getStreamUrl(currentMovie, "High");
                    } else {
                        getStreamUrl(currentMovie, "Normal");
                    }
                }

            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Timber.e(TAG, "onItemClick: ");
                // The position must be set first, because playAnotherMovie and the cover callback
                // read currentMoviePos.
                currentMoviePos = position;
                playAnotherMovie();
                videoView.stopPlayback();
                videoView.setBackgroundResource(R.color.black);
                progressBar.setVisibility(View.INVISIBLE);
                isWatchLinearShown = true;
                // isWatchLinearShown is set to true before hideTrailer, as in every other call
                // site, so the watch buttons come back instead of the trailer view.
                hideTrailer(movieCategoryTabList.get(currentMoviePos));
                mCoverArt.setVisibility(View.VISIBLE);
                mCoverArtBackground.setVisibility(View.VISIBLE);
                // An empty cover URL skips loading, and mCoverArt keeps whatever it last showed.
                if(!movieCategoryTabList.get(currentMoviePos).getCoverImage().equalsIgnoreCase(""))
                    Picasso.get()
                            .load(movieCategoryTabList.get(currentMoviePos).getCoverImage())
                            .placeholder(R.drawable.banner_movies)
                            .networkPolicy(NetworkPolicy.OFFLINE)
                            .into(mCoverArt, new Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(Exception e) {
                                    // currentMoviePos is read when the callback runs, so if
                                    // another item was tapped meanwhile, the newer movie's cover
                                    // is loaded.
                                    Picasso.get()
                                            .load(movieCategoryTabList.get(currentMoviePos).getCoverImage())
                                            .placeholder(R.drawable.banner_movies)
                                            .into(mCoverArt);
                                }
                            });
                // currentMovie is updated last. Until this line it still refers to the previously
                // selected movie.
                currentMovie = movieCategoryTabList.get(currentMoviePos);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Timber.e(TAG, "onTouch: ");
                // Restarting the timer on every touch keeps the controllers visible while the list
                // is being scrolled.
                stopControllersTimer();
                startControllersTimer();
                // Returning false leaves the event to the RecyclerView, so scrolling and item
                // clicks still work.
                return false;
            }
        });

        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e(TAG, "onClick: fullscreen");
                // From landscape the request switches to portrait and calls setFullScreen; from
                // any other orientation it switches to landscape and calls exitFullScreen. The
                // orientation listener below later releases this lock.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //code for portrait mode
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setFullScreen();
                } else {
                    // code for landscape mode
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    exitFullScreen();
                }
            }
        });


        watch_movie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guest users only get the login snackbar; none of the branches below run for
                // them.
                if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {

                    // When a purchase is pending, "premium" movies open the single-movie buy
                    // dialog and "regular" movies open the package list. Any other purchase type
                    // does nothing.
                    if (toPurchase){
                        if (currentMovie.getPurchaseType().equalsIgnoreCase("premium")) {
                            // Credentials are fetched only while credentialData is null. Only a
                            // 200 response is stored, so after a failure the next tap fetches
                            // again.
                            if (credentialData == null) {

                                final ProgressDialog progressDialog = new ProgressDialog(MoviePlayingActivity.this);
                                progressDialog.setMessage("Fetching payment details...");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                PackageViewModel packageViewModel = ViewModelProviders.of(MoviePlayingActivity.this).get(PackageViewModel.class);
                                packageViewModel.getCredentialData(AUTHORIZATION);
                                packageViewModel.observeCredentialResponse().observe(MoviePlayingActivity.this, new Observer<CredentialResponseData>() {
                                    @Override
                                    public void onChanged(CredentialResponseData CredentialResponse) {
                                        progressDialog.dismiss();
                                        if (CredentialResponse.getResponseCode() == 200) {
                                            credentialData = CredentialResponse;
                                            paymentList = CredentialResponse.getPaymentMethodList();

                                            // Slugs match case-insensitively. If two entries share
                                            // a slug, the later one overwrites the earlier values.
                                            for (int i =0; i< paymentList.size(); i++){
                                                if (paymentList.get(i).getSlug().equalsIgnoreCase("esewa")){
                                                    ESEWA_MERCHANT_ID = paymentList.get(i).getMerchantKey();
                                                    ESEWA_SECRET_KEY = paymentList.get(i).getMerchantSecret();
                                                    ESEWA_CALLBACK = paymentList.get(i).getCallBackUrl();
                                                    // Only "production" selects the live eSewa
                                                    // environment; any other value, including an empty
                                                    // one, selects test.
                                                    if (paymentList.get(i).getEnvironment().equalsIgnoreCase("production")){
                                                        ESEWA_ENVIRONMENT = "live";
                                                    }else {
                                                        ESEWA_ENVIRONMENT = "test";
                                                    }
                                                }
                                                if (paymentList.get(i).getSlug().equalsIgnoreCase("khalti")){
                                                    KHALTI_PUBLISHABLE_KEY = paymentList.get(i).getMerchantKey();
                                                }
                                                if (paymentList.get(i).getSlug().equalsIgnoreCase("imepay")){
                                                    IME_USERNAME = paymentList.get(i).getUsername();
                                                    IME_PASSWORD = paymentList.get(i).getPassword();
                                                    IME_MODULE = paymentList.get(i).getModule();
                                                    IME_MERCHANT_NAME = paymentList.get(i).getMerchantName();
                                                    IME_MERCHANT_CODE = paymentList.get(i).getMerchantCode();
                                                    IME_RECORDING_URL = paymentList.get(i).getCallBackUrl();
                                                    IME_DELIVERY_URL = paymentList.get(i).getDeliveryUrl();
                                                    if (paymentList.get(i).getEnvironment().toLowerCase().equalsIgnoreCase("production")){
                                                        IME_ENVIRONMENT = ENVIRONMENT.LIVE;
                                                    }else {
                                                        IME_ENVIRONMENT = ENVIRONMENT.TEST;
                                                    }
                                                }
                                            }
                                            // On success the dialog is shown with the fresh
                                            // credentials.
                                            buyDialog = new BuyDialog();
                                            buyDialog.showSingleMovieBuyDialog(MoviePlayingActivity.this, currentMovie, CredentialResponse);
                                        } else {
                                            // On a non-200 response the dialog still opens, but
                                            // with null credentials.
                                            buyDialog = new BuyDialog();
                                            buyDialog.showSingleMovieBuyDialog(MoviePlayingActivity.this, currentMovie, null);
                                        }
                                        // The same six purchase listeners are attached in both the
                                        // fetched and cached branches. Any new payment listener
                                        // has to be added in both places.
                                        buyDialog.setOnSingleMovieBuyConformListner(MoviePlayingActivity.this);
                                        buyDialog.setOnEsewaPurchaseConformListener(MoviePlayingActivity.this);
                                        buyDialog.setOnWalletPurchaseListener(MoviePlayingActivity.this);
                                        buyDialog.setOnKhaltiPurchaseListener(MoviePlayingActivity.this);
                                        buyDialog.setOnNICPurchaseListener(MoviePlayingActivity.this);
                                        buyDialog.setOnIMEPurchaseListener(MoviePlayingActivity.this);
                                    }
                                });
                            } else {
                                // Reuses the credentials stored by an earlier successful fetch,
                                // together with the payment fields filled at that time.
                                buyDialog = new BuyDialog();
                                buyDialog.showSingleMovieBuyDialog(MoviePlayingActivity.this, currentMovie, credentialData);
                                buyDialog.setOnSingleMovieBuyConformListner(MoviePlayingActivity.this);
                                buyDialog.setOnEsewaPurchaseConformListener(MoviePlayingActivity.this);
                                buyDialog.setOnWalletPurchaseListener(MoviePlayingActivity.this);
                                buyDialog.setOnKhaltiPurchaseListener(MoviePlayingActivity.this);
                                buyDialog.setOnNICPurchaseListener(MoviePlayingActivity.this);
                                buyDialog.setOnIMEPurchaseListener(MoviePlayingActivity.this);
                            }
                        } else if (currentMovie.getPurchaseType().equalsIgnoreCase("regular")) {
                            Intent intent = new Intent(MoviePlayingActivity.this, AllPackagesActivity.class);
                            intent.putExtra("from","Movie");
                            startActivity(intent);
                        }
                    } else {
                        // Movie playback checks connectivity at tap time, while the trailer button
                        // relies on the stored isInternet flag.
                        if (NetworkUtil.isConnected(MoviePlayingActivity.this)) {
                            mPlaybackType = PlaybackType.MOVIE;
                            // A null or empty "from" and any value other than "continuewatching"
                            // all start playback from the beginning.
                            if (from == null || from.equalsIgnoreCase("")) {
                                mPlaybackState = PlaybackState.START;
                                updatePlaybackLocation(PlaybackLocation.LOCAL);
                                updatePlayButton(mPlaybackState);
                            } else {
                                // This comparison is case-sensitive, unlike the other string
                                // checks in this class.
                                if (from.equals("continuewatching")) {
                                    showContinueWatchingDialog();
                                } else {
                                    mPlaybackState = PlaybackState.START;
                                    updatePlaybackLocation(PlaybackLocation.LOCAL);
                                    updatePlayButton(mPlaybackState);
                                }
                            }
                            // Records which movie playback was started for. It is set even when
                            // the continue-watching dialog is shown instead of starting playback.
                            isCurrentMovie = currentMovie;
                        } else {
                            detector.showNoInternetAlertDialog(MoviePlayingActivity.this);
                        }
                    }
                } else {
                    Utils.getSnackBarWithLogin(MoviePlayingActivity.this, findViewById(android.R.id.content), "").show();
                }
            }
        });

        watch_trailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                    if (isInternet) {
                        isWatchLinearShown = false;
                        watchLinear.setVisibility(View.INVISIBLE);
                        mCoverArt.setVisibility(View.INVISIBLE);
                        mCoverArtBackground.setVisibility(View.INVISIBLE);
                        skip_trailer.setVisibility(View.VISIBLE);
                        fragmentLinear.setVisibility(View.VISIBLE);
                        // The fragment is looked up again on every tap, not kept from an earlier
                        // lookup.
                        movie_youtube_trailer = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.movie_youtube_trailer);
                        //initializing youtube Player
                        if (currentMovie.getTrailerStreamType().equalsIgnoreCase("youtube")) {
                            if (!currentMovie.getTrailer().equalsIgnoreCase("")) {
                                movie_youtube_trailer.initialize(LinkConfig.API_KEY, new YouTubePlayer.OnInitializedListener() {
                                    @Override
                                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                                        youTubeInitializationResult.isUserRecoverableError();
                                    }

                                    @Override
                                    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                                        // Kept in a field so that the skip button can release it.
                                        youTubePlayerTrailer = player;
                                        youTubePlayerTrailer.loadVideo(currentMovie.getTrailer());
                                        youTubePlayerTrailer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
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
                                                isWatchLinearShown = true;
                                                hideTrailer(currentMovie);
                                                youTubePlayerTrailer.release();
                                            }

                                            @Override
                                            public void onError(YouTubePlayer.ErrorReason errorReason) {
                                                isWatchLinearShown = true;
                                                hideTrailer(currentMovie);
                                                youTubePlayerTrailer.release();
                                            }
                                        });
                                    }
                                });
                            } else {
                                isWatchLinearShown = true;
                                hideTrailer(currentMovie);
                            }
                        } else if (currentMovie.getTrailerStreamType().equalsIgnoreCase("wms")) {
                            if (!currentMovie.getTrailer().equalsIgnoreCase("")) {
                                // A "wms" trailer plays in the VideoView. Previous and next are
                                // hidden so that swiping cannot switch movies mid-trailer.
                                mPlaybackType = PlaybackType.TRAILER;
                                previousMovie.setVisibility(View.INVISIBLE);
                                nextMovie.setVisibility(View.INVISIBLE);
                                mPlaybackState = PlaybackState.START;
                                updatePlaybackLocation(PlaybackLocation.LOCAL);
                                updatePlayButton(mPlaybackState);
                            } else {
                                isWatchLinearShown = true;
                                hideTrailer(currentMovie);
                            }
                        } else {
                            isWatchLinearShown = true;
                            hideTrailer(currentMovie);
                        }
                    } else {
                        detector.showNoInternetAlertDialog(MoviePlayingActivity.this);
                    }
                } else {
                    Utils.getSnackBarWithLogin(MoviePlayingActivity.this, findViewById(android.R.id.content), "").show();
                }
            }
        });

        skip_trailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a trailer that played through YouTube has a player to release; "wms"
                // trailers leave this null.
                if (youTubePlayerTrailer != null) {
                    youTubePlayerTrailer.release();
                }
                if (videoView != null) {
                    playAnotherMovie();
                }
                isWatchLinearShown = true;
                setPreviousAndNext();
                hideTrailer(currentMovie);
            }
        });

        errorReloadImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e(TAG, "onClick: errorReloadImgView");
                // The reload choice follows mPlaybackType. A movie is reloaded from the list entry
                // at currentMoviePos; a trailer is reloaded from currentMovie.
                if (mPlaybackType == PlaybackType.MOVIE) {
                    getStreamUrl(movieCategoryTabList.get(currentMoviePos), "Normal");
                } else {
                    getTrailerStreamUrl(currentMovie, "Normal");
                }
                videoView.stopPlayback();
                videoView.setBackgroundResource(R.color.black);
                // The BUFFERING state is shown until the new stream URL arrives.
                mPlaybackState = PlaybackState.BUFFERING;
                updatePlayButton(mPlaybackState);
            }
        });


        // The listener is enabled but never stored. When the device is held near either landscape
        // angle, the orientation is handed back to the sensor, which undoes the lock set by the
        // fullscreen button.
        new OrientationEventListener(MoviePlayingActivity.this) {
            @Override
            public void onOrientationChanged(int i) {
                Timber.e(TAG, "onOrientationChanged: " + i);
                // With a tolerance of 10, readings 81 to 99 and 261 to 279 match, while 80, 100,
                // 260 and 280 do not. The unknown reading of -1 (device lying flat) never matches.
                if (epsilonCheck(i, 90, 10) || epsilonCheck(i, 270, 10)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }

            // Both bounds are exclusive: a must lie strictly between b - epsilon and b + epsilon.
            private boolean epsilonCheck(int a, int b, int epsilon) {
                return a > b - epsilon && a < b + epsilon;
            }
        }.enable();

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds and is shown as formatted time while dragging.
                Timber.e(TAG, "onProgressChanged: " + Utils.formatMillis(progress));
                startTime.setText(Utils.formatMillis(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Timber.e(TAG, "onStartTrackingTouch: ");
                // Trick-play updates and the hide timer are stopped for the whole drag, so the
                // thumb is not moved and the controllers do not disappear under the finger.
                stopTrickplayTimer();
                // Pausing does not change mPlaybackState, so a drag started during playback still
                // ends in the PLAYING branch below.
                videoView.pause();
                stopControllersTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Timber.e(TAG, "onStopTrackingTouch: ");
                // After a drag, playback resumes from the new point if it was playing. An IDLE
                // state ignores the seek, and every other state only moves the position.
                if (mPlaybackState == PlaybackState.PLAYING) {
                    play((int) seekBar.getProgress());
                } else if (mPlaybackState != PlaybackState.IDLE) {
                    videoView.seekTo((int) seekBar.getProgress());
                }
                startControllersTimer();
            }
        });

        // On the error view, swiping left goes to the next movie and swiping right goes to the
        // previous one.
        errorLinearLayout.setOnTouchListener(new OnSwipeTouchListener(MoviePlayingActivity.this) {
            @Override
            public void onSwipeLeft() {
                Timber.e(TAG, "onSwipeLeft: ");
                super.onSwipeLeft();
                swipeNext();
            }

            @Override
            public void onSwipeRight() {
                Timber.e(TAG, "onSwipeRight: errorLinearLayout");
                super.onSwipeRight();
                swipePrevious();
            }

            @Override
            public void onCenterTouch() {
                super.onCenterTouch();
                Timber.e(TAG, "onTouch: errorLinearLayout");
                // A center tap only shows the controllers when they are hidden; it never hides
                // them.
                if (!mControllersVisible) {
                    updateControllersVisibility(true);
                    startControllersTimer();
                }
            }
        });

        // Same swipe navigation as the error view. A center tap here only does what the base
        // listener does.
        watchLinear.setOnTouchListener(new OnSwipeTouchListener(MoviePlayingActivity.this) {
            @Override
            public void onSwipeLeft() {
                Timber.e(TAG, "onSwipeLeft: ");
                super.onSwipeLeft();
                swipeNext();
            }

            @Override
            public void onSwipeRight() {
                Timber.e(TAG, "onSwipeRight: errorLinearLayout");
                super.onSwipeRight();
                swipePrevious();
            }

            @Override
            public void onCenterTouch() {
                super.onCenterTouch();
                Timber.e(TAG, "onTouch: errorLinearLayout");
            }
        });

    }
}
