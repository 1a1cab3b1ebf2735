package com.caltelix.movienmasti.movie.playing;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.khalti.checkout.helper.Config;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.movie.MovieHorizontalRecyclerViewAdapter;
import com.caltelix.movienmasti.adapter.movie.MoviePlayControllerRecyclerAdapter;
import com.caltelix.movienmasti.entity.esewa.EsewaSuccess;
import com.caltelix.movienmasti.entity.home.HomeItem;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.ntc.NtcPackageEventBus;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.entity.playtime.PlayDateTime;
import com.caltelix.movienmasti.entity.recentlyplayed.MovieRecentlyPlayed;
import com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed;
import com.caltelix.movienmasti.khalti.KhaltiVerificationViewModel;
import com.caltelix.movienmasti.movie.MovieApiInterface;
import com.caltelix.movienmasti.packages.BuyDialog;
import com.caltelix.movienmasti.packages_esewa.PackagesEsewaVerificationPresImpl;
import com.caltelix.movienmasti.packages_esewa.VerificationApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.recentitems.RecentNFavoriteViewModel;
import com.caltelix.movienmasti.topup.TopUpDialog;
import com.caltelix.movienmasti.utils.CheckServiceRunning;
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;
import com.caltelix.movienmasti.utils.dialog.SendOtpToDialog;
import com.caltelix.movienmasti.voting.entity.payment.CredentialData;
import com.caltelix.movienmasti.voting.entity.payment.CredentialResponseData;
import com.velvivan.imepaysdk.ENVIRONMENT;

import io.realm.Realm;
import io.realm.RealmList;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MoviePlayingActivity extends AppCompatActivity implements MovieApiInterface.MoviePlayView, BuyDialog.SingleMovieBuyConformListener, BuyDialog.EsewaPurchaseConformListener,
        NtcDialog.PhoneNumberToGenerateOtpToPurchaseConfirmListener, NtcDialog.OtpConfirmListener, VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView, NtcDialog.PhoneNumberConfirmListener, BuyDialog.WalletPurchaseListener,
        TopUpDialog.InAppPurchaseSuccessListener, TopUpDialog.EsewaRechargeListener, TopUpDialog.FonePayRechargeListener, MainApplication.AdsListener, TopUpDialog.KhaltiRechargeListener, BuyDialog.KhaltiPurchaseListener, TopUpDialog.NICRechargeListener, TopUpDialog.IMERechargeListener, BuyDialog.NICPurchaseListener, BuyDialog.IMEPurchaseListener {

    CheckServiceRunning checkServiceRunning;
    final String TAG = MoviePlayingActivity.class.getSimpleName();
    InternetConnectionDetector detector;
    boolean isInternet;
    String referenceId;
    String couponCode;
    YouTubePlayer youTubePlayerTrailer;
    YouTubePlayerFragment movie_youtube_trailer;
    @BindView(R.id.videoview)
    VideoView videoView;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    final Random random = new Random();
    final Handler userIdHandler = new Handler();
    final Handler handlerToShowUserId = new Handler();
    final Handler handlerToHideUserId = new Handler();
    @BindView(R.id.movie_duration)
    TextView movie_duration;
    @BindView(R.id.movie_play)
    ImageView playPauseBtn;
    @BindView(R.id.main_controller_rl)
    RelativeLayout mainControllerRL;
    @BindView(R.id.movie_image)
    ImageView movie_image;
    @BindView(R.id.hq)
    ImageView highQuality;
    @BindView(R.id.fullscreen)
    ImageView fullScreen;
    @BindView(R.id.watch_movie)
    Button watch_movie;
    @BindView(R.id.watch_trailer)
    Button watch_trailer;
    @BindView(R.id.skip_trailer)
    Button skip_trailer;

    @BindView(R.id.movie_previous)
    ImageView previousMovie;
    @BindView(R.id.movie_next)
    ImageView nextMovie;
    @BindView(R.id.coverArtView)
    ImageView mCoverArt;
    @BindView(R.id.coverArtBackground)
    ImageView mCoverArtBackground;
    @BindView(R.id.watch_or)
    TextView watch_or;
    @BindView(R.id.watchLinear)
    LinearLayout watchLinear;
    @BindView(R.id.movie_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
    @BindView(R.id.movie_morelike_relative)
    RelativeLayout movie_morelike_relative;
    @BindView(R.id.movie_vendor)
    TextView movie_vendor;
    @BindView(R.id.movie_title)
    TextView movie_title;
    @BindView(R.id.movie_genre)
    TextView movie_genre;
    @BindView(R.id.movie_year)
    TextView movie_year;
    @BindView(R.id.seekbar_and_recylcerview_ll)
    LinearLayout seekbar_and_recylcerview_ll;
    @BindView(R.id.movie_rate)
    RatingBar movie_rate;
    @BindView(R.id.movie_synopsis_content)
    TextView movie_synopsis_content;
    @BindView(R.id.movie_watch)
    TextView movie_watch;
    @BindView(R.id.fragmentLinear)
    LinearLayout fragmentLinear;
    @BindView(R.id.movie_synopsis_relative)
    RelativeLayout movie_synopsis_relative;
    @BindView(R.id.morelikelist)
    RecyclerView recycler_view_list;
    @BindView(R.id.current_movie_name_landscape)
    TextView currentMovieNameLandscape;
    @BindView(R.id.nettv_watermark)
    RelativeLayout nettv_watermark;
    @BindView(R.id.adFrame)
    FrameLayout adFrame;
    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.controller_fl)
    FrameLayout controllerFL;
    /**
     * This is static, so the count is shared by every instance of this activity for the life of
     * the process.
     */
    public static int mPlayVideoCounter = 0;
    public PlaybackState mPlaybackState;
    int userId;
    ArrayList<Movie> movieCategoryTabList = new ArrayList<>();
    ArrayList<Movie> movieCategoryTabStarting;
    Movie currentMovie;
    boolean isProgressBarShown = true;
    boolean isOnPreparedCalled = false;
    boolean isVideoViewAdsShown = false;
    int adsSkipCount = 5;
    Runnable runnable;

    @BindView(R.id.error_ll)
    LinearLayout errorLinearLayout;
    @BindView(R.id.error_reload_imgview)
    ImageView errorReloadImgView;
    MoviePlayingPresImpl moviePlayingPres;
    UserData user;
    String errorPlayingMsg;
    @BindView(R.id.errorTextView)
    TextView errorTextView;
    @BindView(R.id.progress_bar_movie)
    ProgressBar progress_bar_movie;
    @BindView(R.id.nonPlayerLayout)
    ScrollView nonPlayerLayout;
    @BindView(R.id.playerLayout)
    RelativeLayout playerLayout;
    //For Ads
    private MainApplication mainApplication;
    @BindView(R.id.nitvad_videoview_rl)
    RelativeLayout nitvAdVideoViewRL;
    @BindView(R.id.nitvad_videoview_imgview)
    ImageView nitvAdVideoViewImgView;
    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;
    @BindView(R.id.nitvad_close_videoview_tv)
    TextView nitvAdCloseTv;
    @BindView(R.id.videoview_fl)
    FrameLayout videoViewFL;
    MoviePlayControllerRecyclerAdapter moviePlayControllerRecyclerAdapter;
    private String streamUrl;
    boolean isWatchLinearShown = false;
    Handler handlerToPlayVideo = new Handler();
    private Timer mPlayVideoTimer;
    MovieHorizontalRecyclerViewAdapter horizontalRecyclerViewAdapter;
    private boolean isUserPremium;
    int currentMoviePos;
    private PlaybackLocation mLocation;
    private PlaybackType mPlaybackType;
    ProgressDialog progressDialog;
    ProgressDialog progressDialogForBuy;
    private int mDuration;
    private int oldDuration;
    private Timer mSeekbarTimer;
    private Timer mControllersTimer;
    private boolean mControllersVisible;
    int countSimilar = 0;
    BuyDialog buyDialog;
    SendOtpToDialog sendOtpToDialog;
    RealmList<PlayDateTime> playDateTimeRealmList;
    Realm realm;
    Movie isCurrentMovie;


    EsewaSuccess esewaSuccess;
    private boolean toPurchase;
    private int packageIds;


    String AUTHORIZATION;
    PackagesEsewaVerificationPresImpl esewaVerificationPres;

    //For Play Duration Track
    private Timer mPlayVideoDataTimer;
    private String timeSpans;
    private String durations;
    private int videoPosition;
    private String from;
    private String type;
    private long startVideoTime;
    private long endVideoTime;

    private Runnable runnableToShowUserId;
    private Runnable runnableToHideUserId;

    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;


    private String secret_key;
    private KhaltiVerificationViewModel khaltiVerificationViewModel;

    private Config config;

    private CredentialResponseData credentialData;
    private List<CredentialData> paymentList;

    private MyPhoneStateListener phoneStateListener;
    private boolean shouldStartPlayback = true;

    private ENVIRONMENT IME_ENVIRONMENT;

    private Timer mWarning;
    private int warningShow = 0;
    private Handler warningHandler = new Handler();
    private Handler controllerAndSeekbarHandler = new Handler();

    public int ESEWA_GATEWAY_TYPE = 0;
    public String STREAM_TYPE = "sd";
    private String ESEWA_MERCHANT_ID = "";
    private String ESEWA_SECRET_KEY = "";
    private String ESEWA_CALLBACK = "";
    private String ESEWA_ENVIRONMENT = "";
    private String KHALTI_PUBLISHABLE_KEY = "";
    private String IME_MERCHANT_CODE = "";
    private String IME_MERCHANT_NAME = "";
    private String IME_RECORDING_URL = "";
    private String IME_MODULE = "";
    private String IME_USERNAME = "";
    private String IME_PASSWORD = "";
    private String IME_DELIVERY_URL = "";

    /**
     * Records the current movie in two Realm tables and reports it to the server as
     * "recent_played". It then posts the movie as a sticky event. currentMovie must be non-null.
     */
    private void addToRecentlyPlayed() {
        final HomeItem homeItem = new HomeItem();
        homeItem.setId(currentMovie.getId());
        homeItem.setTitle(currentMovie.getName());
        homeItem.setSlug(currentMovie.getId() + "");
        homeItem.setLogo((currentMovie.getLogo()));
        homeItem.setPlaylist(false);
        homeItem.setCount(1);
        homeItem.setRedirectLink(LinkConfig.BASE_URL + "movies/" + currentMovie.getId() + "/detail");
        homeItem.setCreatedDate(currentMovie.getReleasedYear() + "");
        homeItem.setType("Movie");

        //For Home Recently Viewed
        RecentlyPlayed recentlyPlayed = new RecentlyPlayed();
        // Both records use the movie id as a string key and the current wall-clock time in
        // milliseconds. A repeat play of the same movie reuses the key.
        recentlyPlayed.setId(currentMovie.getId() + "");
        recentlyPlayed.setDate(System.currentTimeMillis());
        recentlyPlayed.setHomeItem(homeItem);

        //For Recently Played Movies
        MovieRecentlyPlayed movieRecentlyPlayed = new MovieRecentlyPlayed();
        movieRecentlyPlayed.setId(currentMovie.getId() + "");
        movieRecentlyPlayed.setDate(System.currentTimeMillis());
        movieRecentlyPlayed.setMovieItem(currentMovie);

        // Each call to Realm.getDefaultInstance() here gets its own instance reference, one per
        // write.
        RealmCreateOrUpdate.addRecentlyPlayedForHome(recentlyPlayed, Realm.getDefaultInstance());
        RealmCreateOrUpdate.addRecentlyPlayedMovie(movieRecentlyPlayed, Realm.getDefaultInstance());
        RecentNFavoriteViewModel recentNFavoriteViewModel = ViewModelProviders.of(this).get(RecentNFavoriteViewModel.class);
        recentNFavoriteViewModel.senRecentDataToServer(AUTHORIZATION, currentMovie.getId() + "", "movie", currentMovie.getName(), "recent_played");
        // A sticky post keeps this movie as the latest Movie event, so subscribers that register
        // later still receive it.
        EventBus.getDefault().postSticky(currentMovie);
    }



    /**
     * An inner, non-static class, so it can read and change the activity's playback state
     * directly.
     */
    public class MyPhoneStateListener extends PhoneStateListener {
        public String getincomno;
        private Context context;

        public MyPhoneStateListener(Context context) {
            Log.i("CallRecorder", "PhoneListener constructor");
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // The number is stored only when one is given, so a later callback with an empty
            // number keeps the last known one.
            if (!TextUtils.isEmpty(incomingNumber)) {
                getincomno = incomingNumber;
            }
            // Only RINGING is handled. OFFHOOK and IDLE do nothing, so playback is not resumed
            // when a call ends.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // Pause playback while the phone is ringing
                    Timber.e("CALL_STATE_RINGING");
                    // The state is set to PLAYING just before togglePlayback, so the toggle always
                    // starts from PLAYING whatever the state was before.
                    mPlaybackState = PlaybackState.PLAYING;
                    togglePlayback();
            }
        }
    }

    /**
     * These are the states the player moves through. BUY and ADS cover the purchase prompt and ad
     * playback as well as normal playback.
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
        ADS
    }

    public enum PlaybackType {
        MOVIE,
        TRAILER
    }

    public enum PlaybackLocation {
        LOCAL,
        REMOTE
    }


    private void exitActivityFromFullScreen() {
        // Below API 19 only the window FULLSCREEN flag is cleared. From 19 on, all system UI
        // visibility flags are reset to 0, which restores the status and navigation bars.
        if (Build.VERSION.SDK_INT < 19) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    private void exitFullScreen() {


        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;

        // Integer division runs before the multiply, so the result is 35 percent of the display
        // height rounded down to whole hundreds first. For example, a height of 1920 gives 1920 /
        // 100 = 19, and 19 * 35 = 665 rather than 672.
        int seventyPercentHeight = (height / 100) * 35;
        RelativeLayout.LayoutParams videoViewRLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                seventyPercentHeight);
        videoViewRLParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        playerLayout.setLayoutParams(videoViewRLParams);
        // The same LayoutParams instance is given to both the player layout and the video frame,
        // so the two always share one height and the top-alignment rule.
        videoViewFL.setLayoutParams(videoViewRLParams);
        fullScreen.setImageDrawable(getResources().getDrawable(R.drawable.maximize));
        recyclerView.setVisibility(View.GONE);
        currentMovieNameLandscape.setVisibility(View.GONE);
        nonPlayerLayout.setVisibility(View.VISIBLE);
        // This runs after the layout changes, so the system bars reappear only once the player has
        // already shrunk.
        exitActivityFromFullScreen();
    }

    private void fillTheView() {
        // from must be non-null here, or equalsIgnoreCase throws. When from is "home", or the list
        // is null or empty, currentMovie keeps whatever value it already had and must already be
        // set. Otherwise currentMoviePos must be a valid index into movieCategoryTabList.
        if (!from.equalsIgnoreCase("home") && movieCategoryTabList != null && movieCategoryTabList.size() != 0)
            currentMovie = movieCategoryTabList.get(currentMoviePos);

        // From here on currentMovie is dereferenced without a null check.
        setCurrentMovieInfos(currentMovie);

        currentMovieNameLandscape.setText(currentMovie.getName());


        // The buy check runs after the movie info is set, so it sees the movie just chosen from
        // the list.
        setAndCheckBuyInfo();
        setPreviousAndNext();
        startControllersTimer();
    }

    private void handleKhaltiPurchaseResponse(final int amount, final String productId, final String timeSpan, final String duration, final String token) {
        // Each call adds another observer to the same LiveData, tied to this activity's lifecycle.
        // The retry path below calls this method again, which adds one more observer each time.
        khaltiVerificationViewModel.sendKhaltiPurchaseToObserver().observe(this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(final NtcPackageSuccessResponse ntcPackageSuccessResponse) {
                // The progress dialog is dismissed on every emission, including null and failure,
                // so it must have been created before verification starts.
                progressDialog.dismiss();
                if (ntcPackageSuccessResponse != null) {
                    // Success is only the string response code "200", compared without regard to
                    // case. A null response code would throw here.
                    if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                        // A fresh object is built with the fields copied one by one, and it is
                        // posted twice as a sticky event. The first post is the bare response. The
                        // second wraps it with the "movies" tag for subscribers of
                        // NtcPackageEventBus.
                        NtcPackageSuccessResponse ntcPackageSuccessResponse1 = new NtcPackageSuccessResponse();
                        ntcPackageSuccessResponse1.setError(ntcPackageSuccessResponse.getError());
                        ntcPackageSuccessResponse1.setExpiryDate(ntcPackageSuccessResponse.getExpiryDate());
                        ntcPackageSuccessResponse1.setExpiryFlag(ntcPackageSuccessResponse.getExpiryFlag());
                        ntcPackageSuccessResponse1.setMessage(ntcPackageSuccessResponse.getMessage());
                        ntcPackageSuccessResponse1.setPackageId(ntcPackageSuccessResponse.getPackageId());
                        ntcPackageSuccessResponse1.setPurchaseType(ntcPackageSuccessResponse.getPurchaseType());
                        ntcPackageSuccessResponse1.setResponseCode(ntcPackageSuccessResponse.getResponseCode());

                        EventBus.getDefault().postSticky(ntcPackageSuccessResponse1);
                        EventBus.getDefault().postSticky(new NtcPackageEventBus(ntcPackageSuccessResponse1, "movies"));

                        // Both purchase and purchaseType are set from the response's purchase type
                        // before the buy state is checked again.
                        currentMovie.setPurchase(ntcPackageSuccessResponse.getPurchaseType());
                        currentMovie.setPurchaseType(ntcPackageSuccessResponse.getPurchaseType());
                        // Refreshing here lets the player reflect the new purchase without
                        // reloading the activity.
                        setAndCheckBuyInfo();
                        Snackbar.make(findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage(), Snackbar.LENGTH_SHORT).show();

                    } else {
                        // getError() is shown as the Snackbar text, so the server must send an
                        // error message on non-200 responses.
                        Snackbar.make(findViewById(android.R.id.content), ntcPackageSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();


                        // The failure dialog is not cancelable, so the user has to choose OK or
                        // Retry.
                        final Dialog dialog = new Dialog(MoviePlayingActivity.this);
                        // The window is sized and the title feature requested before
                        // setContentView, the order Dialog requires for requestWindowFeature.
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_esewa_verify);
                        dialog.setCancelable(false);
                        TextView header = dialog.findViewById(R.id.topup_header);
                        TextView message = dialog.findViewById(R.id.topup_message);
                        Button okButton = dialog.findViewById(R.id.topup_ok);
                        Button retry = dialog.findViewById(R.id.topup_retry);
                        retry.setVisibility(View.VISIBLE);
                        header.setText("Khalti Payment");
                        // The token is shown so the user can quote it to support when verification
                        // fails.
                        message.setText("Sorry! We couldn't verify your transaction. Please note your Product Identity (" + token + ") and contact our customer support. Thank You.");

                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        retry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Retry sends the same amount, product, span, duration and token
                                // again. It uses the couponCode field as it is at the moment of
                                // the tap, not as it was on the first attempt.
                                khaltiVerificationViewModel.verifyKhaltiPurchase(AUTHORIZATION, amount, productId, timeSpan, duration, "movies", token, couponCode);
                                // A new observer is attached so the retry's result is handled by
                                // this same method.
                                handleKhaltiPurchaseResponse(amount, productId, timeSpan, duration, token);
                                // Touch input to the whole activity window stays blocked until
                                // this flag is cleared, which keeps the user from acting during
                                // verification.
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                // The progress dialog is shown again so the dismiss in onChanged
                                // has a matching show for the retry.
                                progressDialog.show();
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }

                }
            }
        });
    }

}
