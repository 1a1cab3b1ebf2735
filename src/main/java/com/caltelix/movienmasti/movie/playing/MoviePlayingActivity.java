/*
 * Plays movies and trailers for one screen, which starts on one of three paths. A deep-link URI
 * plays a bare stream through playMovieViaOffer. A "home" start fetches the movie and its similar
 * titles first. Any other start takes a movie list and a position from the intent. Once a movie is
 * chosen, setAndCheckBuyInfo decides whether the main button plays or buys; playing asks
 * MoviePlayingPresImpl for a stream link, which comes back through onFinishedGettingMoviePlayData
 * into playMovie. mPlaybackState is the shared state that updatePlayButton turns into visible
 * controls, while java.util.Timer tasks and several Handlers refresh the seek bar, hide the
 * controllers, count playing seconds and move a user-id overlay. Payment callbacks verify each
 * payment with the server, then update the Realm user balance or the current movie's purchase
 * fields, post sticky EventBus events and rerun setAndCheckBuyInfo.
 */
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
import com.caltelix.movienmasti.entity.UserBalance;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.caltelix.movienmasti.audio.RecyclerItemClickListener;
import com.caltelix.movienmasti.packages.AllPackagesActivity;
import com.caltelix.movienmasti.packages.PackageViewModel;
import com.caltelix.movienmasti.utils.NetworkUtil;
import com.caltelix.movienmasti.utils.OnSwipeTouchListener;
import com.caltelix.movienmasti.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import android.media.MediaPlayer;
import android.net.Uri;
import com.caltelix.movienmasti.failed_to_load_record.FailedToLoadViewModel;
import com.caltelix.nitvadnetwork.nitvad.NettvAdUtil;
import java.util.concurrent.TimeUnit;
import com.caltelix.movienmasti.log.LogData;
import java.util.TimerTask;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import androidx.appcompat.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.esewa.android.sdk.payment.ESewaConfiguration;
import com.esewa.android.sdk.payment.ESewaPayment;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.khalti.checkout.helper.KhaltiCheckOut;
import com.khalti.checkout.helper.OnCheckOutListener;
import com.caltelix.movienmasti.entity.ntc.NtcPhoneNumberResponse;
import com.caltelix.movienmasti.fonepay.FonePay;
import com.caltelix.movienmasti.inapp.InAppViewModel;
import com.caltelix.movienmasti.packages.purchase.otp.NtcPackageOtpViewModel;
import com.caltelix.movienmasti.packages.purchase.purchase.NtcPackagePurchaseViewModel;
import com.caltelix.movienmasti.payments.NICAsiaDataModel;
import com.caltelix.movienmasti.payments.PaymentViewModel;
import com.velvivan.imepaysdk.IMEPayment;
import com.velvivan.imepaysdk.IMEPaymentCallback;
import java.util.Map;
import android.app.Activity;
import android.os.Bundle;
import butterknife.ButterKnife;
import com.google.gson.Gson;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.home.MoviesData;
import com.caltelix.movienmasti.home.NetworkViewModel;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.entity.common.OtpEvent;
import com.caltelix.movienmasti.entity.common.Streaming;
import com.caltelix.movienmasti.entity.ntc.NtcOTP;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.ActivityNotFoundException;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caltelix.movienmasti.entity.common.StreamingFailure;
import com.caltelix.movienmasti.utils.AnimationUtil;
import com.caltelix.movienmasti.wallet.WalletViewModel;
import com.caltelix.nitvadnetwork.nitvad.NitvAds;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Playback screen for a list of movies: it plays movies or trailers in a VideoView or the YouTube
 * fragment, and opens the purchase flows. The many listener interfaces are how the buy and top-up
 * dialogs report back. It starts either from a deep-link URI or from intent extras, writes play
 * logs, and refreshes the buy state once a purchase has been verified.
 */
public class MoviePlayingActivity extends AppCompatActivity implements MovieApiInterface.MoviePlayView, BuyDialog.SingleMovieBuyConformListener, BuyDialog.EsewaPurchaseConformListener,
        NtcDialog.PhoneNumberToGenerateOtpToPurchaseConfirmListener, NtcDialog.OtpConfirmListener, VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView, NtcDialog.PhoneNumberConfirmListener, BuyDialog.WalletPurchaseListener,
        TopUpDialog.InAppPurchaseSuccessListener, TopUpDialog.EsewaRechargeListener, TopUpDialog.FonePayRechargeListener, MainApplication.AdsListener, TopUpDialog.KhaltiRechargeListener, BuyDialog.KhaltiPurchaseListener, TopUpDialog.NICRechargeListener, TopUpDialog.IMERechargeListener, BuyDialog.NICPurchaseListener, BuyDialog.IMEPurchaseListener {

    CheckServiceRunning checkServiceRunning;
    final String TAG = MoviePlayingActivity.class.getSimpleName();
    InternetConnectionDetector detector;
    /**
     * Read once in onCreate from the detector and not refreshed afterwards. The trailer button and
     * both VideoView error handlers branch on it, while the movie button asks NetworkUtil afresh
     * on every tap.
     */
    boolean isInternet;
    /**
     * eSewa reference id parsed from the payment confirmation in onActivityResult; the Retry
     * button in onErrorPackagesEsewaVerificationAndBalanceUpdateData sends the same id again.
     */
    String referenceId;
    /**
     * Coupon from the latest buy confirmation. The eSewa package verification and the Khalti
     * purchase retry pass it on, so a newer confirmation replaces it for both.
     */
    String couponCode;
    /**
     * Set when the YouTube fragment finishes initializing. It is released when the trailer ends or
     * errors, or when skip_trailer is tapped.
     */
    YouTubePlayer youTubePlayerTrailer;
    YouTubePlayerFragment movie_youtube_trailer;
    @BindView(R.id.videoview)
    VideoView videoView;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    /**
     * The random margins and these three Handlers drive the moving user-id overlay in
     * randomDisplayUserID. Both onPrepared listeners and onDestroy remove their pending runnables,
     * so only one show/hide cycle runs at a time.
     */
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
     * Static, so every instance of this screen shares it. UpdatePlayVideoTask adds one about every
     * second while mPlayVideoTimer runs, and no code in this class resets it.
     */
    public static int mPlayVideoCounter = 0;
    /**
     * Current player state. Most branches assign it and then call updatePlayButton, which turns it
     * into visible controls; togglePlayback, the seek bar and the swipe animations also branch on
     * it.
     */
    public PlaybackState mPlaybackState;
    /**
     * Text of the moving overlay. Only the non-link branch of onCreate sets it, so on a deep link
     * it stays at its default of 0.
     */
    int userId;
    /**
     * Movies the user can move between, indexed by currentMoviePos. It holds the intent's list, or
     * on the "home" path the fetched movie followed by its similar titles.
     */
    ArrayList<Movie> movieCategoryTabList = new ArrayList<>();
    /**
     * List handed to the controller strip adapter. populateMovieData copies the reference only
     * while countSimilar is 0, and the "home" path sets it directly.
     */
    ArrayList<Movie> movieCategoryTabStarting;
    Movie currentMovie;
    /**
     * True while the buffering spinner is meant to be up. Center taps on the video reveal the
     * controllers only when it is false, and onResume resumes the VideoView only when it is false.
     */
    boolean isProgressBarShown = true;
    boolean isOnPreparedCalled = false;
    /**
     * Keeps the overlay ad to one showing per prepared stream. Closing the ad clears it again, so
     * the 30-minute countdown can show the ad anew.
     */
    boolean isVideoViewAdsShown = false;
    /**
     * Seconds left before the ad's Skip label is enabled; showVideoViewAds resets it to 5 on each
     * showing, and the countdown lowers it once per tick.
     */
    int adsSkipCount = 5;
    /**
     * The newest stall-check loop posted on handlerToPlayVideo. onDestroy clears the handler's
     * whole queue instead of removing this one runnable.
     */
    Runnable runnable;

    @BindView(R.id.error_ll)
    LinearLayout errorLinearLayout;
    @BindView(R.id.error_reload_imgview)
    ImageView errorReloadImgView;
    /**
     * Presenter that turns a movie or trailer link into a playable stream. It answers through the
     * onFinishedGetting... and onErrorGetting... callbacks of MoviePlayView.
     */
    MoviePlayingPresImpl moviePlayingPres;
    UserData user;
    /**
     * Text shown in errorTextView when updatePlayButton handles ERROR, so every path assigns it
     * before moving to that state.
     */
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
    /**
     * Last stream link the presenter returned. togglePlayback loads it again when the state is
     * IDLE.
     */
    private String streamUrl;
    /**
     * When true, the watch/buy panel covers the player, and setPreviousAndNext hides the play
     * button and the seek bar row.
     */
    boolean isWatchLinearShown = false;
    Handler handlerToPlayVideo = new Handler();
    private Timer mPlayVideoTimer;
    MovieHorizontalRecyclerViewAdapter horizontalRecyclerViewAdapter;
    /**
     * Read from the stored PremiumCheck row in onCreate. When it is true, no overlay ad is loaded
     * in populateMovieData or shown by showVideoViewAds.
     */
    private boolean isUserPremium;
    /**
     * Index into movieCategoryTabList. The swipe methods clamp it to the list bounds, and the
     * controller strip's item clicks set it directly.
     */
    int currentMoviePos;
    /**
     * Where playback happens. Every call to updatePlaybackLocation in this class passes LOCAL, and
     * togglePlayback, play and startControllersTimer branch on it.
     */
    private PlaybackLocation mLocation;
    /**
     * Null until a watch button chooses MOVIE or TRAILER. Play logs are written only for MOVIE,
     * and the reload button and the START state choose between the movie stream and the trailer by
     * it.
     */
    private PlaybackType mPlaybackType;
    /**
     * Shared verification dialog. Several payment callbacks replace it with a new instance, and
     * the handlers that finish verification dismiss whichever instance is current at that moment.
     */
    ProgressDialog progressDialog;
    ProgressDialog progressDialogForBuy;
    /**
     * Stream length in milliseconds from MediaPlayer. It is the seek bar's maximum and the end
     * time shown beside it.
     */
    private int mDuration;
    /**
     * Playback position seen by the previous one-second stall check. An unchanged position while
     * playing means the stream is buffering.
     */
    private int oldDuration;
    private Timer mSeekbarTimer;
    private Timer mControllersTimer;
    private boolean mControllersVisible;
    /**
     * Counts calls of populateMovieData that took the list from the intent, so
     * movieCategoryTabStarting is copied only on the first one.
     */
    int countSimilar = 0;
    BuyDialog buyDialog;
    SendOtpToDialog sendOtpToDialog;
    RealmList<PlayDateTime> playDateTimeRealmList;
    /**
     * Default Realm instance opened in onCreate. playvideoDataSave and saveForContinueWatching
     * assign a fresh getDefaultInstance to this field before writing.
     */
    Realm realm;
    /**
     * The movie chosen when playback was last started. On the "home" path it is the same object as
     * currentMovie.
     */
    Movie savedCurrentMovie;


    /**
     * Parsed eSewa confirmation. The verification error dialog reads its reference id, so it must
     * be set before the presenter can fail.
     */
    EsewaSuccess esewaSuccess;
    /**
     * True when the main button reads "Buy Movie". setAndCheckBuyInfo sets it, and the watch_movie
     * click opens the purchase flow instead of playback when it is true.
     */
    private boolean toPurchase;
    /**
     * Package id from the latest buy confirmation. The NTC OTP and purchase requests and the eSewa
     * package verification reuse it together with timeSpans, durations and type.
     */
    private int packageIds;


    /**
     * "Bearer " followed by the stored token. It stays null for guest users and on the deep-link
     * path, because onCreate builds it only for logged-in users.
     */
    String AUTHORIZATION;
    PackagesEsewaVerificationPresImpl esewaVerificationPres;

    //For Play Duration Track
    private Timer mPlayVideoDataTimer;
    /**
     * Time span and duration of the package being bought, stored by onEsewaPurchaseConform and
     * onSingleMovieBuyConform for the later verification and OTP calls.
     */
    private String timeSpans;
    private String durations;
    /**
     * Playback position in milliseconds. onPrepared seeks to it when it is not 0, so the quality
     * switch, onPause and the continue-watching dialog set it before a new stream is prepared.
     */
    private int videoPosition;
    /**
     * Intent extra naming the launch source. The value "home" fetches the movie,
     * "continuewatching" offers resume, and "redirect" sends the back key to MainSectionActivity.
     */
    private String from;
    /**
     * Product type sent with purchases; every purchase confirmation in this class sets it to
     * "movies".
     */
    private String type;
    /**
     * Start of the current playing span in epoch seconds. playvideoDataSave treats 0 as no span
     * started yet and resets it to 0 after each log.
     */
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

    /**
     * Payment credentials cached after the first successful fetch, so later Buy taps open the
     * dialog without asking the server again.
     */
    private CredentialResponseData credentialData;
    private List<CredentialData> paymentList;

    private MyPhoneStateListener phoneStateListener;
    private boolean shouldStartPlayback = true;

    /**
     * IME Pay environment chosen from the "imepay" credential entry: LIVE when its environment is
     * "production", TEST otherwise.
     */
    private ENVIRONMENT IME_ENVIRONMENT;

    private Timer mWarning;
    private int warningShow = 0;
    private Handler warningHandler = new Handler();
    private Handler controllerAndSeekbarHandler = new Handler();
    private OrientationEventListener orientationEventListener;
    private CountDownTimer videoViewAdsTimer;

    /**
     * Set by each payment entry point before its external flow starts, and read when results come
     * back. onEsewaPurchaseConform sets 100, esewaRechargeListener 200, fonePayRechargeListener
     * 300, onNICPurchase 420 and nicAsiaRechargeListener 500.
     */
    public int ESEWA_GATEWAY_TYPE = 0;
    /**
     * "sd" or "hq", set by getStreamUrl and getTrailerStreamUrl; the HQ button asks for the other
     * quality.
     */
    public String STREAM_TYPE = "sd";
    /**
     * eSewa, Khalti and IME Pay settings start empty and are filled from the credential response
     * in the watch_movie click before the buy dialog opens.
     */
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
     * Records the current movie in two Realm recently-played tables, tells the server about it,
     * and posts it as a sticky event. Both playMovie and playMovieViaOffer call it on every
     * onPrepared, so a resumed or re-prepared stream refreshes the entries again.
     */
    private void addToRecentlyPlayed() {
        final HomeItem homeItem = new HomeItem();
        homeItem.setId(currentMovie.getId());
        homeItem.setTitle(currentMovie.getName());
        homeItem.setSlug(currentMovie.getId() + "");
        homeItem.setLogo((currentMovie.getLogo()));
        homeItem.setPlaylist(false);
        homeItem.setCount(1);
        // The home entry links to the movie's detail page, built from LinkConfig.BASE_URL and the
        // movie id; the id is also used as the slug.
        homeItem.setRedirectLink(LinkConfig.BASE_URL + "movies/" + currentMovie.getId() + "/detail");
        homeItem.setCreatedDate(currentMovie.getReleasedYear() + "");
        homeItem.setType("Movie");

        //For Home Recently Viewed
        RecentlyPlayed recentlyPlayed = new RecentlyPlayed();
        recentlyPlayed.setId(currentMovie.getId() + "");
        recentlyPlayed.setDate(System.currentTimeMillis());
        recentlyPlayed.setHomeItem(homeItem);

        //For Recently Played Movies
        MovieRecentlyPlayed movieRecentlyPlayed = new MovieRecentlyPlayed();
        movieRecentlyPlayed.setId(currentMovie.getId() + "");
        movieRecentlyPlayed.setDate(System.currentTimeMillis());
        movieRecentlyPlayed.setMovieItem(currentMovie);

        // Each write gets its own getDefaultInstance result rather than the realm field.
        RealmCreateOrUpdate.addRecentlyPlayedForHome(recentlyPlayed, Realm.getDefaultInstance());
        RealmCreateOrUpdate.addRecentlyPlayedMovie(movieRecentlyPlayed, Realm.getDefaultInstance());
        RecentNFavoriteViewModel recentNFavoriteViewModel = ViewModelProviders.of(this).get(RecentNFavoriteViewModel.class);
        recentNFavoriteViewModel.senRecentDataToServer(AUTHORIZATION, currentMovie.getId() + "", "movie", currentMovie.getName(), "recent_played");
        // Sticky, so a subscriber that registers later still receives the last movie played.
        EventBus.getDefault().postSticky(currentMovie);
    }



    /**
     * Pauses playback when a call rings. onCreate registers it with TelephonyManager for
     * call-state changes, and onDestroy unregisters it.
     */
    public class MyPhoneStateListener extends PhoneStateListener {
        public String incomingNumber;
        private Context context;

        public MyPhoneStateListener(Context context) {
            Log.i("CallRecorder", "PhoneListener constructor");
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // An empty number leaves the last stored number in place.
            if (!TextUtils.isEmpty(incomingNumber)) {
                this.incomingNumber = incomingNumber;
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // Pause playback while the phone is ringing
                    Timber.e("CALL_STATE_RINGING");
                    // Setting PLAYING first makes togglePlayback take its pause branch, so the
                    // state ends as PAUSED whatever it was before the ring.
                    mPlaybackState = PlaybackState.PLAYING;
                    togglePlayback();
                    break;
            }
        }
    }

    /**
     * Player states that updatePlayButton maps to controls. START also starts the stream request,
     * ERROR shows errorPlayingMsg, and ADS hides the controls under the overlay ad.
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

    /**
     * Chooses between the movie stream and the trailer, and whether play-time logs are written;
     * only MOVIE writes them.
     */
    public enum PlaybackType {
        MOVIE,
        TRAILER
    }

    /**
     * Playback target. togglePlayback closes the screen when paused in REMOTE, and
     * startControllersTimer does not schedule hiding in REMOTE.
     */
    public enum PlaybackLocation {
        LOCAL,
        REMOTE
    }


    /**
     * Undoes setActivityToFullScreen: API levels below KitKat clear the fullscreen window flag,
     * and later ones reset the system UI flags to visible.
     */
    private void exitActivityFromFullScreen() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Portrait layout: the player takes the top part of the screen, the details scroll view shows
     * below it, and the landscape-only strip and title are hidden.
     */
    private void exitFullScreen() {


        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;

        // The height is divided by 100 before multiplying, so it is cut to whole hundredths first:
        // a height of 2340 gives 23 × 35 = 805 pixels.
        int seventyPercentHeight = (height / 100) * 35;
        RelativeLayout.LayoutParams videoViewRLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                seventyPercentHeight);
        videoViewRLParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        playerLayout.setLayoutParams(videoViewRLParams);
        // Both the player and the video frame get the same params, so the video fills the player
        // area exactly.
        videoViewFL.setLayoutParams(videoViewRLParams);
        fullScreen.setImageDrawable(getResources().getDrawable(R.drawable.maximize));
        recyclerView.setVisibility(View.GONE);
        currentMovieNameLandscape.setVisibility(View.GONE);
        nonPlayerLayout.setVisibility(View.VISIBLE);
        exitActivityFromFullScreen();
    }

    private void fillTheView() {
        // When the list is null or empty, currentMovie keeps whatever value it already had and must
        // already be set. Otherwise currentMoviePos must be a valid index into movieCategoryTabList.
        if (movieCategoryTabList != null && movieCategoryTabList.size() != 0)
            currentMovie = movieCategoryTabList.get(currentMoviePos);

        setCurrentMovieInfos(currentMovie);

        currentMovieNameLandscape.setText(currentMovie.getName());


        // setAndCheckBuyInfo must run before setPreviousAndNext, because it sets
        // isWatchLinearShown, which setPreviousAndNext reads to hide or show the play button and
        // seek bar row.
        setAndCheckBuyInfo();
        setPreviousAndNext();
        startControllersTimer();
    }

    /**
     * Observes the Khalti purchase verification result. On response code "200" it posts the
     * purchase as sticky events and unlocks the movie; otherwise it shows a dialog whose Retry
     * button sends the same verification again and observes it again.
     */
    private void handleKhaltiPurchaseResponse(final int amount, final String productId, final String timeSpan, final String duration, final String token) {
        khaltiVerificationViewModel.sendKhaltiPurchaseToObserver().observe(this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(final NtcPackageSuccessResponse ntcPackageSuccessResponse) {
                // The dialog is dismissed before the null check, so a null response just closes it
                // without a message.
                progressDialog.dismiss();
                if (ntcPackageSuccessResponse != null) {
                    if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                        // A fresh response holding only these seven fields is posted, so
                        // subscribers see the purchase result without any other data from the
                        // server reply.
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

                        // Both the purchase state and the purchase type take the returned purchase
                        // type, and setAndCheckBuyInfo then decides the button from the new
                        // values.
                        currentMovie.setPurchase(ntcPackageSuccessResponse.getPurchaseType());
                        currentMovie.setPurchaseType(ntcPackageSuccessResponse.getPurchaseType());
                        setAndCheckBuyInfo();
                        Snackbar.make(findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage(), Snackbar.LENGTH_SHORT).show();

                    } else {
                        Snackbar.make(findViewById(android.R.id.content), ntcPackageSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();


                        final Dialog dialog = new Dialog(MoviePlayingActivity.this);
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

                                // Retry repeats the verification with the same amount, product,
                                // span, duration, token and current coupon, registers a handler
                                // for its answer, and blocks touches until the dialog is
                                // dismissed.
                                khaltiVerificationViewModel.verifyKhaltiPurchase(AUTHORIZATION, amount, productId, timeSpan, duration, "movies", token, couponCode);
                                handleKhaltiPurchaseResponse(amount, productId, timeSpan, duration, token);
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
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

    /**
     * Observes the Khalti top-up verification result. On response code "200" it stores the new
     * balance in Realm and posts it; otherwise it offers a Retry that verifies the same amount and
     * token again.
     */
    private void handleKhaltiResponse(final int amount,final String token) {
        khaltiVerificationViewModel.sendKhaltiDataToObserver().observe(this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(final NtcPackageSuccessResponse packageTransactionStatus) {

                //unblock touches and hide progress dialog
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.dismiss();

                if (packageTransactionStatus != null) {
                    if (packageTransactionStatus.getResponseCode().equalsIgnoreCase("200")) {

                        Snackbar.make(findViewById(android.R.id.content), packageTransactionStatus.getMessage(), Snackbar.LENGTH_SHORT).show();

                        // The balance is written inside a Realm transaction so the stored user and
                        // the in-memory user agree before the sticky UserBalance event goes out.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                //Current Wallet Balance
                                user.setBalance(packageTransactionStatus.getNewBalance());
                                realm.insertOrUpdate(user);
                            }
                        });

                        EventBus.getDefault().postSticky(new UserBalance(user.getCurrencyCode(), packageTransactionStatus.getNewBalance()));
                    } else {

                        Snackbar.make(findViewById(android.R.id.content), packageTransactionStatus.getError(), Snackbar.LENGTH_SHORT).show();

                        final Dialog dialog = new Dialog(MoviePlayingActivity.this);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_esewa_verify);
                        dialog.setCancelable(false);

                        TextView topup_header = dialog.findViewById(R.id.topup_header);
                        TextView topup_message = dialog.findViewById(R.id.topup_message);
                        final Button dialog_ok = dialog.findViewById(R.id.topup_ok);

                        Button topup_retry = dialog.findViewById(R.id.topup_retry);
                        topup_retry.setVisibility(View.VISIBLE);
                        topup_header.setText("Khalti Payment");

                        topup_message.setText("Sorry! We couldn't verify your transaction. Please note your Product Identity (" + token + ") and contact our customer support. Thank You.");

                        dialog_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        topup_retry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                khaltiVerificationViewModel.verifyKhaltiTopUp(AUTHORIZATION, amount, token);
                                handleKhaltiResponse(amount,token);
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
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

    //Don't show trailer when trailer link is not available
    private void hideTrailer(final Movie movie) {
        // Shows the trailer button only when both the trailer stream type and the trailer link are
        // non-empty; every other combination shows the watch panel and cover art without it. Both
        // getters must return non-null strings.
        if (!movie.getTrailerStreamType().equalsIgnoreCase("")) {
            if (!movie.getTrailer().equalsIgnoreCase("")) {
                //Enable the trailer and cover art here
                watchLinear.setVisibility(View.VISIBLE);
                watch_or.setVisibility(View.VISIBLE);
                watch_trailer.setVisibility(View.VISIBLE);
                mCoverArt.setVisibility(View.VISIBLE);
                mCoverArtBackground.setVisibility(View.VISIBLE);
                skip_trailer.setVisibility(View.GONE);
            } else {
                //Hide the trailer button; keep the container and cover art
                watchLinear.setVisibility(View.VISIBLE);
                watch_or.setVisibility(View.GONE);
                watch_trailer.setVisibility(View.GONE);
                mCoverArt.setVisibility(View.VISIBLE);
                mCoverArtBackground.setVisibility(View.VISIBLE);
                skip_trailer.setVisibility(View.GONE);
            }
        } else {
            //Hide the trailer button; keep the container and cover art
            watchLinear.setVisibility(View.VISIBLE);
            watch_or.setVisibility(View.GONE);
            watch_trailer.setVisibility(View.GONE);
            mCoverArt.setVisibility(View.VISIBLE);
            mCoverArtBackground.setVisibility(View.VISIBLE);
            skip_trailer.setVisibility(View.GONE);
        }
    }


    /**
     * Wires every control of the list-based player. populateMovieData calls it once; a second call
     * would add another item-touch listener to the strip and enable another orientation listener.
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
                if (mLocation == PlaybackLocation.LOCAL)
                    togglePlayback();
            }
        });

        highQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e(TAG, "onClick: hq");
                // The position is captured first, so the newly prepared stream seeks back to it in
                // onPrepared.
                videoPosition = videoView.getCurrentPosition();
                // The check uses the high-quality link: with it empty there is nothing to switch
                // to. Otherwise an "sd" stream asks for "High" and an "hq" stream asks for
                // "Normal".
                if (currentMovie.getStreamUrl().equalsIgnoreCase("")) {
                    Snackbar.make(findViewById(android.R.id.content), "No HQ available.", Snackbar.LENGTH_SHORT).show();
                } else {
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
                // playAnotherMovie logs the old movie, loads the tapped one through fillTheView
                // and highlights it in the strip, so the index must be set first.
                currentMoviePos = position;
                playAnotherMovie();
                // Stopping playback after the switch keeps the player black until the user taps
                // Watch again.
                videoView.stopPlayback();
                videoView.setBackgroundResource(R.color.black);
                progressBar.setVisibility(View.INVISIBLE);
                isWatchLinearShown = true;
                hideTrailer(movieCategoryTabList.get(currentMoviePos));
                mCoverArt.setVisibility(View.VISIBLE);
                mCoverArtBackground.setVisibility(View.VISIBLE);
                // The cover is tried from Picasso's offline cache first, and the network is used
                // only when that load fails.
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
                                    Picasso.get()
                                            .load(movieCategoryTabList.get(currentMoviePos).getCoverImage())
                                            .placeholder(R.drawable.banner_movies)
                                            .into(mCoverArt);
                                }
                            });
                // playAnotherMovie has already set currentMovie to this entry, through fillTheView.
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
                // Any touch on the strip restarts the five-second hide countdown. Returning false
                // leaves the touch to the RecyclerView for scrolling and clicks.
                stopControllersTimer();
                startControllersTimer();
                return false;
            }
        });

        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e(TAG, "onClick: fullscreen");
                // The requested orientation is the opposite of the current one;
                // onConfigurationChanged, when the activity receives it, then applies the layout
                // for the orientation actually reached.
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

                // Guests get a login snackbar instead of playback or purchase.
                if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {

                    if (toPurchase){
                        // A "premium" movie opens the single-movie buy dialog; a "regular" movie
                        // opens the package list with "from" set to "Movie". Any other purchase
                        // type does nothing.
                        if (currentMovie.getPurchaseType().equalsIgnoreCase("premium")) {
                            // Credentials are fetched only when none are cached. A failed fetch
                            // still opens the dialog, but passes null in place of the credentials.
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
                                        if (CredentialResponse.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                                            credentialData = CredentialResponse;
                                            paymentList = CredentialResponse.getPaymentMethodList();

                                            // Each payment method is matched by slug. For example,
                                            // an "esewa" entry with environment "production" sets
                                            // ESEWA_ENVIRONMENT to "live", and any other
                                            // environment sets "test".
                                            for (int i =0; i< paymentList.size(); i++){
                                                if (paymentList.get(i).getSlug().equalsIgnoreCase("esewa")){
                                                    ESEWA_MERCHANT_ID = paymentList.get(i).getMerchantKey();
                                                    ESEWA_SECRET_KEY = paymentList.get(i).getMerchantSecret();
                                                    ESEWA_CALLBACK = paymentList.get(i).getCallBackUrl();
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
                                            buyDialog = new BuyDialog();
                                            buyDialog.showSingleMovieBuyDialog(MoviePlayingActivity.this, currentMovie, CredentialResponse);
                                        } else {
                                            buyDialog = new BuyDialog();
                                            buyDialog.showSingleMovieBuyDialog(MoviePlayingActivity.this, currentMovie, null);
                                        }
                                        // The listeners are attached after the dialog is shown;
                                        // the dialog reports back through the BuyDialog interfaces
                                        // this activity implements.
                                        buyDialog.setOnSingleMovieBuyConformListner(MoviePlayingActivity.this);
                                        buyDialog.setOnEsewaPurchaseConformListener(MoviePlayingActivity.this);
                                        buyDialog.setOnWalletPurchaseListener(MoviePlayingActivity.this);
                                        buyDialog.setOnKhaltiPurchaseListener(MoviePlayingActivity.this);
                                        buyDialog.setOnNICPurchaseListener(MoviePlayingActivity.this);
                                        buyDialog.setOnIMEPurchaseListener(MoviePlayingActivity.this);
                                    }
                                });
                            } else {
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
                        // A movie the user may watch starts at once with START, except for a
                        // "continuewatching" launch, which first asks whether to resume.
                        if (NetworkUtil.isConnected(MoviePlayingActivity.this)) {
                            mPlaybackType = PlaybackType.MOVIE;
                            if (from == null || from.equalsIgnoreCase("")) {
                                // updatePlayButton(START) is what requests the stream, so
                                // mPlaybackType must already be MOVIE here.
                                mPlaybackState = PlaybackState.START;
                                updatePlaybackLocation(PlaybackLocation.LOCAL);
                                updatePlayButton(mPlaybackState);
                            } else {
                                if (from.equals("continuewatching")) {
                                    showContinueWatchingDialog();
                                } else {
                                    mPlaybackState = PlaybackState.START;
                                    updatePlaybackLocation(PlaybackLocation.LOCAL);
                                    updatePlayButton(mPlaybackState);
                                }
                            }
                            // Remembers the movie whose playback was started.
                            savedCurrentMovie = currentMovie;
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
                // Trailers need a logged-in user and a connection. YouTube trailers play in the
                // embedded fragment, "wms" trailers go through the presenter into the VideoView,
                // and any other type or an empty link returns to the watch panel.
                if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                    if (isInternet) {
                        isWatchLinearShown = false;
                        watchLinear.setVisibility(View.INVISIBLE);
                        mCoverArt.setVisibility(View.INVISIBLE);
                        mCoverArtBackground.setVisibility(View.INVISIBLE);
                        skip_trailer.setVisibility(View.VISIBLE);
                        fragmentLinear.setVisibility(View.VISIBLE);
                        // The fragment is looked up on each tap, and initialize is called again
                        // each time.
                        movie_youtube_trailer = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.movie_youtube_trailer);
                        //initializing youtube Player
                        if (currentMovie.getTrailerStreamType().equalsIgnoreCase("youtube")) {
                            if (!currentMovie.getTrailer().equalsIgnoreCase("")) {
                                movie_youtube_trailer.initialize(LinkConfig.API_KEY, new YouTubePlayer.OnInitializedListener() {
                                    @Override
                                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                                        // The result of the recoverability check is not acted on,
                                        // so a failed initialization leaves the fragment blank.
                                        youTubeInitializationResult.isUserRecoverableError();
                                    }

                                    @Override
                                    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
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
                                                // When the trailer ends or fails, the watch panel
                                                // returns and the player is released; a new trailer
                                                // needs a fresh initialize.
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
                                // TRAILER makes updatePlayButton(START) call getTrailerStreamUrl.
                                // The previous and next arrows are hidden while the trailer plays.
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
                // Both players are reset: playAnotherMovie reloads the same currentMoviePos, which
                // stops the VideoView and restores the movie details.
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
                // The reload fetches the stream again according to mPlaybackType, then shows
                // BUFFERING until the new stream is prepared or fails.
                if (mPlaybackType == PlaybackType.MOVIE) {
                    getStreamUrl(movieCategoryTabList.get(currentMoviePos), "Normal");
                } else {
                    getTrailerStreamUrl(currentMovie, "Normal");
                }
                videoView.stopPlayback();
                videoView.setBackgroundResource(R.color.black);
                mPlaybackState = PlaybackState.BUFFERING;
                updatePlayButton(mPlaybackState);
            }
        });


        // The listener is kept so onDestroy can disable it. When the device is held near either
        // landscape angle, the orientation is handed back to the sensor, which undoes the lock set
        // by the fullscreen button.
        orientationEventListener = new OrientationEventListener(MoviePlayingActivity.this) {
            @Override
            public void onOrientationChanged(int i) {
                Timber.e(TAG, "onOrientationChanged: " + i);
                // Angles within 10 degrees of 90 or 270 hand control back to the sensor. For
                // example, 85 passes (80 < 85 < 100), while 75 does not.
                if (epsilonCheck(i, 90, 10) || epsilonCheck(i, 270, 10)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }

            private boolean epsilonCheck(int a, int b, int epsilon) {
                return a > b - epsilon && a < b + epsilon;
            }
        };
        orientationEventListener.enable();

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Timber.e(TAG, "onProgressChanged: " + Utils.formatMillis(progress));
                startTime.setText(Utils.formatMillis(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Timber.e(TAG, "onStartTrackingTouch: ");
                // Dragging stops seek-bar updates, pauses playback and keeps the controllers up,
                // so the thumb is not moved back under the finger.
                stopTrickplayTimer();
                videoView.pause();
                stopControllersTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Timber.e(TAG, "onStopTrackingTouch: ");
                // If the player was PLAYING, play seeks and starts again. Any state other than
                // IDLE only moves the position, and IDLE ignores the drag.
                if (mPlaybackState == PlaybackState.PLAYING) {
                    play(seekBar.getProgress());
                } else if (mPlaybackState != PlaybackState.IDLE) {
                    videoView.seekTo(seekBar.getProgress());
                }
                startControllersTimer();
            }
        });

        // Swipes on the error panel move between movies, and a center tap reveals the controllers
        // if they are hidden.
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
                if (!mControllersVisible) {
                    updateControllersVisibility(true);
                    startControllersTimer();
                }
            }
        });

        // The watch panel takes swipes for moving between movies; its center tap does nothing
        // here.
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

    /**
     * Starts local playback at a position and restarts the controller hide timer and the seek-bar
     * timer. A REMOTE location shows BUFFERING instead.
     */
    private void play(int position) {
        startControllersTimer();
        switch (mLocation) {
            case LOCAL:
                videoView.seekTo(position);
                videoView.start();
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
    /**
     * Switches to the movie at currentMoviePos. The old movie's play log is written first, because
     * fillTheView replaces currentMovie and playvideoDataSave reads it.
     */
    private void playAnotherMovie(){
        if (mPlaybackType == PlaybackType.MOVIE) {
            playvideoDataSave("");
        }
        //stop all currently running tasks
        errorLinearLayout.setVisibility(View.GONE);
        isProgressBarShown = true;
        isOnPreparedCalled = false;
        videoPosition = 0;
        mDuration = 0;
        // The seek bar, duration and saved position are reset so the next stream starts at 0
        // rather than at the old movie's position.
        seekbar.setProgress(0);
        restartTrickplayTimer();
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
            videoView.setBackgroundResource(R.color.black);
        }
        mPlaybackState = PlaybackState.FINISHEDPLAYING;
        updatePlayButton(mPlaybackState);
        //fill the views again with new Data
        fillTheView();
        //update the recycler view
        moviePlayControllerRecyclerAdapter.setSelectedMovie(currentMoviePos);
        moviePlayControllerRecyclerAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(currentMoviePos);
    }

    /**
     * Loads a stream into the VideoView and sets its prepared, error, completion and touch
     * listeners. VideoView keeps one listener of each kind, so each call replaces those from the
     * previous call.
     */
    private void playMovie(String url) {
        Timber.e(TAG, "playMovie: ");
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mMediaPlayer) {
                Timber.e(TAG, "onPrepared: ");
                if (!isOnPreparedCalled) {
                    isOnPreparedCalled = true;
                }
                mPlaybackState = PlaybackState.PLAYING;
                updatePlaybackLocation(PlaybackLocation.LOCAL);
                updatePlayButton(mPlaybackState);
                videoView.start();
                videoView.setBackgroundResource(android.R.color.transparent);
                // The seek comes after start, so a resumed or quality-switched stream jumps to
                // videoPosition once playback has begun.
                if (videoPosition != 0) {
                    videoView.seekTo(videoPosition);
                }

                // The duration is read only once the stream is prepared, and it sets the seek
                // bar's maximum and the end-time label.
                mDuration = mMediaPlayer.getDuration();
                endTime.setText(Utils.formatMillis(mDuration));
                seekbar.setMax(mDuration);
                restartTrickplayTimer();
                nettv_watermark.setVisibility(View.VISIBLE);

                if (mPlaybackType == PlaybackType.MOVIE) {
                    // Marks the start of a logged span in seconds; playvideoDataSave later
                    // subtracts it from the end time.
                    startVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    Timber.e("Play Time Updated: Video Start Time: " + startVideoTime);
                }
                // Pending overlay runnables are removed before randomDisplayUserID schedules new
                // ones, so re-preparing does not run two cycles.
                userIdHandler.removeCallbacks(runnableToShowUserId);
                handlerToShowUserId.removeCallbacks(runnableToShowUserId);
                handlerToHideUserId.removeCallbacks(runnableToHideUserId);
                randomDisplayUserID();

                addToRecentlyPlayed();
                //VideoView Ads Start
                nitvAdVideoViewRL.setVisibility(View.GONE);
                // The overlay ad shows only when its image link has loaded and it has not been
                // shown for this stream.
                if (!isVideoViewAdsShown && !NettvAdUtil.videoViewAdsImageLink.equals("")) {
                    showVideoViewAds(NettvAdUtil.videoViewAdsImageLink);
                }
                //VideoView Ads End


                final Handler handler = handlerToPlayVideo;

                // Shows the progress bar while playback position is stuck (buffering)
                runnable = new Runnable() {
                    @Override
                    public void run() {

                        int newDuration = videoView.getCurrentPosition();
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
                String error;
                Timber.e(TAG, "OnErrorListener.onError(): VideoView encountered an "
                        + "error, what: " + what + ", extra: " + extra);
                // The reason is chosen from extra first and then from what, and every branch but
                // the -1 one also reports a failure code for this movie through
                // FailedToLoadViewModel. Without a connection, the connection message is used and
                // nothing is reported.
                if (isInternet) {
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

                errorPlayingMsg = error;

                videoView.stopPlayback();
                videoView.setBackgroundResource(R.color.black);

                mPlaybackState = PlaybackState.ERROR;
                updatePlayButton(mPlaybackState);
                isOnPreparedCalled = false;
                if (mPlaybackType == PlaybackType.MOVIE) {
                    // A failed movie still gets a play log, with the error text as its message.
                    playvideoDataSave(error);
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Timber.e(TAG, "onCompletion: ");
                stopTrickplayTimer();
                Timber.e(TAG, "setOnCompletionListener()");
                // The state is still PLAYING at the end of a stream, so togglePlayback pauses it;
                // the lines after then move it to FINISHEDPLAYING and bring back the watch panel.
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
                // The button text returns to "Watch Movie" after the end of a stream.
                watch_movie.setText("Watch Movie");
            }
        });

        videoView.setOnTouchListener(new OnSwipeTouchListener(MoviePlayingActivity.this) {

            @Override
            public void onCenterTouch() {
                super.onCenterTouch();
                Timber.e(TAG, "onTouch: ");
                // Center taps reveal the controllers only when no spinner is up and they are
                // hidden; swipes move to the previous or next movie.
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

    /**
     * Counts playing seconds into the static mPlayVideoCounter. It runs on the Timer's own thread
     * and touches no views.
     */
    private class UpdatePlayVideoTask extends TimerTask {

        @Override
        public void run() {
            Timber.e("Play Time Updated: UpdatePlayVideoTask " + mPlayVideoCounter);
            mPlayVideoCounter++;

        }
    }


    /**
     * Plays a stream given by a deep link, with no movie list. Unlike playMovie, it hides the
     * spinner on prepare, keeps the watch panel away at completion, and its swipes do nothing
     * beyond the base listener.
     */
    private void playMovieViaOffer(String url) {

        videoView.setVideoURI(Uri.parse(url));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(final MediaPlayer mp) {
                Timber.e(TAG, "onPrepared: ");

                if (!isOnPreparedCalled) {
                    isOnPreparedCalled = true;

                }


                mPlaybackState = PlaybackState.PLAYING;
                updatePlaybackLocation(PlaybackLocation.LOCAL);
                updatePlayButton(mPlaybackState);
                progressBar.setVisibility(View.GONE);


                videoView.start();
                videoView.setBackgroundResource(android.R.color.transparent);

                if (videoPosition != 0) {
                    videoView.seekTo(videoPosition);
                }

                mDuration = mp.getDuration();
                endTime.setText(Utils.formatMillis(mDuration));
                seekbar.setMax(mDuration);

                restartTrickplayTimer();
                nettv_watermark.setVisibility(View.VISIBLE);

                if (mPlaybackType == PlaybackType.MOVIE) {
                    startVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    Timber.e("Play Time Updated: Video Start Time: " + startVideoTime);
                }

                userIdHandler.removeCallbacks(runnableToShowUserId);
                handlerToShowUserId.removeCallbacks(runnableToShowUserId);
                handlerToHideUserId.removeCallbacks(runnableToHideUserId);
                randomDisplayUserID();

                // A link plays a stream without a movie, so there is nothing to record then.
                if (currentMovie != null)
                    addToRecentlyPlayed();
                // Logs the warning counter for tracing; no code in this class changes it.
                Timber.e("Warning Value: %s", warningShow);


                //ads related
                nitvAdVideoViewRL.setVisibility(View.GONE);
                // The overlay ad follows the same rule as in playMovie: once per stream, and only
                // when its image link has loaded.
                if (!isVideoViewAdsShown && !NettvAdUtil.videoViewAdsImageLink.equals(""))
                    showVideoViewAds(NettvAdUtil.videoViewAdsImageLink);

                // This loop reposts itself every 1000 ms until it is removed. Each onPrepared call
                // starts another loop on handlerToPlayVideo, and the runnable field keeps only the
                // newest one.
                final Handler handler = handlerToPlayVideo;

                // shows the progress bar while playback position does not advance
                runnable = new Runnable() {
                    public void run() {
                        int newDuration = videoView.getCurrentPosition();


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

                if (isInternet) {
                    if (extra == -1) {

                        msg = getString(R.string.MEDIA_ERROR_CONNECT);
                    } else if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                        msg = getString(R.string.MEDIA_ERROR_IO);

                        FailedToLoadViewModel failedToLoadViewModel = ViewModelProviders.of(MoviePlayingActivity.this).get(FailedToLoadViewModel.class);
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

                videoView.stopPlayback();
                videoView.setBackgroundResource(R.color.black);
                mPlaybackState = PlaybackState.ERROR;
                updatePlayButton(mPlaybackState);
                isOnPreparedCalled = false;



                // On a deep link mPlaybackType stays null, so this log is skipped there.
                if (mPlaybackType == PlaybackType.MOVIE) {
                    playvideoDataSave(msg);
                }

                return true;
            }


        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override

            public void onCompletion(MediaPlayer mp) {
                Timber.e(TAG, "onCompletion: ");

                stopTrickplayTimer();

                Timber.e(TAG, "setOnCompletionListener()");

                // As in playMovie, the still-PLAYING state makes this toggle a pause before the
                // finished state is shown.
                togglePlayback();
                isOnPreparedCalled = false;

                videoView.setBackgroundResource(R.drawable.player_bg_gradient_dark);
                progressBar.setVisibility(View.INVISIBLE);

                mPlaybackState = PlaybackState.FINISHEDPLAYING;

                updatePlayButton(mPlaybackState);

                if (mPlaybackType == PlaybackType.MOVIE) {
                    playvideoDataSave("");
                }

                watch_movie.setText("Watch Movie");

            }

        });

        // On a deep link there is no list to move through, so swipes only run the base listener's
        // handling.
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

                // Center taps reveal the controllers only when no spinner is up and they are
                // hidden.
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
     * Writes one play log to Realm for the current movie: who played, what, for how many seconds
     * and with which error. It reads currentMovie and user, so it is called only when
     * mPlaybackType is MOVIE.
     */
    private void playvideoDataSave(String errorMessage) {


        // Stopping the counter timer first keeps the seconds counter from running on after the log
        // is written.
        stopPlayVideoTimer();


        realm = Realm.getDefaultInstance();



        // If no play started since the last log (playback failed before onPrepared set the start
        // time), start and end are both "now". playedTime is then 0 and the log records the movie
        // as not played successfully.
        if (startVideoTime == 0) {
            startVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

            Timber.e("Play Time Updated: Video Start Time Next: " + startVideoTime);
        }


        endVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

        Timber.e("Play Time Updated: Video End Time: " + endVideoTime);

        // Seconds between start and end: a start of 100 and an end of 160 log 60, which counts as
        // played successfully.
        int playedTime = (int) (endVideoTime - startVideoTime);
        // A later log counts from the next start, not again from this one.
        startVideoTime = 0;


        // An int plus a long adds up as numbers before the empty string makes text: user id 42 and
        // time 1000 give "1042".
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
        // The IP address is stored empty.
        logData.setIpAddress("");

        logData.setContentType("movie");
        logData.setContentId("" + currentMovie.getId());
        logData.setContentName(currentMovie.getName());
        logData.setPlayedTime(playedTime + "");
        logData.setPurchaseType(currentMovie.getPurchaseType());
        logData.setGenre(currentMovie.getGenre());
        logData.setErrorMessage(errorMessage);


        if (playedTime > 0) {
            logData.setPlayedSuccessfully("1");
        } else {
            logData.setPlayedSuccessfully("0");
        }

        // The log is queued in Realm; sending it to a server is not done in this class.
        RealmCreateOrUpdate.addLogData(logData, realm);


    }

    /**
     * Runs the moving user-id overlay: first shown 90 seconds after the call, visible for 5
     * seconds, hidden for 90, and so on until the runnables are removed. Each showing and hiding
     * moves it to new random margins.
     */
    private void randomDisplayUserID() {

        TextView tvboxID = (TextView) findViewById(R.id.tvUserID);

        // Both runnables share this one params object, so each showing and hiding overwrites the
        // margins the other set.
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
                // bringToFront keeps the text above the VideoView, which can otherwise draw over
                // it.
                tvboxID.bringToFront();
                tvboxID.setLayoutParams(params);
                tvboxID.setVisibility(View.VISIBLE);
                Timber.e("box is visible");

                handlerToHideUserId.postDelayed(runnableToHideUserId, 5 * 1000); // 5 seconds

            }
        };

        userIdHandler.postDelayed(runnableToShowUserId, 90 * 1000);

    }


    /*****************
     * START PLAY VIDEO TIMER
     ***********************************************************/


    private void restartPlayVideoTimer() {
        // The old timer is cancelled before a new one starts, so at most one counter task runs;
        // the first tick comes after 100 ms and the rest follow every 1000 ms.
        stopPlayVideoTimer();
        mPlayVideoTimer = new Timer();
        mPlayVideoTimer.scheduleAtFixedRate(new UpdatePlayVideoTask(), 100, 1000);
        Timber.e(TAG, "Play Time Updated: Restarted Play Video Timer");
    }

    /**
     * Runs on the Timer's thread and posts to the main-thread handler, because the VideoView and
     * seek bar may only be used on the main thread.
     */
    private class UpdateSeekbarTask extends TimerTask {

        @Override
        public void run() {

            controllerAndSeekbarHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLocation == PlaybackLocation.LOCAL) {
                        int currentPos = videoView.getCurrentPosition();
                        updateSeekbar(currentPos, mDuration);
                    }
                }
            });
        }
    }

    /**
     * Restarts the once-a-second seek-bar refresh. The old timer is cancelled first so two
     * refreshes never run together.
     */
    private void restartTrickplayTimer() {
        stopTrickplayTimer();
        mSeekbarTimer = new Timer();
        mSeekbarTimer.scheduleAtFixedRate(new UpdateSeekbarTask(), 100, 1000);

        Timber.e(TAG, "Restarted TrickPlay Timer");
    }


    /**
     * Hides the status and navigation bars. KitKat and later use sticky immersive mode, so swiping
     * shows the bars only for a moment; older versions fall back to the fullscreen window flag.
     */
    private void setActivityToFullScreen() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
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


    /**
     * Decides whether the main button plays or buys. Trial users, free or unmarked movies and
     * bought movies play. "buy" or "expired" movies play only when the purchase type contains
     * "regular" and the user is premium. Any other purchase state leaves the button and toPurchase
     * as they were.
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

    /**
     * Hides the controllers after the timer delay. It posts to the main thread because the Timer
     * runs it on its own thread.
     */
    private class HideControllersTask extends TimerTask {

        @Override
        public void run() {
            controllerAndSeekbarHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateControllersVisibility(false);
                    mControllersVisible = false;
                }
            });
        }
    }

    /**
     * Landscape layout: the player takes the full display height, the strip and landscape title
     * appear, and the ad frame and details view are hidden.
     */
    private void setFullScreen() {
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        int width = -1;
        int height = display.heightPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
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

    /**
     * Swaps only the fullscreen icon and the visibility of the landscape strip and title, without
     * changing any layout sizes.
     */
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

    /**
     * Shows the arrows according to the position: in a list of 3, index 0 hides previous and index
     * 2 hides next, and a one-item list hides both. With the watch panel up, the play button and
     * seek bar row are hidden too.
     */
    private void setPreviousAndNext() {
        previousMovie.setVisibility(View.VISIBLE);
        nextMovie.setVisibility(View.VISIBLE);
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
        if (isWatchLinearShown) {
            playPauseBtn.setVisibility(View.GONE);
            seekbar_and_recylcerview_ll.setVisibility(View.GONE);
        } else {
            playPauseBtn.setVisibility(View.VISIBLE);
            seekbar_and_recylcerview_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks whether to resume. Both buttons start playback with START; only the saved seek position
     * differs. The key listener returns true for every key, so keys other than Back are ignored
     * and Back closes the screen.
     */
    private void showContinueWatchingDialog() {
        AlertDialog.Builder adbInfo = new AlertDialog.Builder(this);
        adbInfo.setTitle("Continue");
        adbInfo.setMessage("Do you want to resume");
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
                // The movie's stored seek position becomes videoPosition, which onPrepared seeks
                // to once the stream is ready.
                videoPosition = currentMovie.getSeekPosition();
                mPlaybackState = PlaybackState.START;
                updatePlaybackLocation(PlaybackLocation.LOCAL);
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

    /**
     * Shows the overlay ad for non-premium users. The state becomes ADS only after Picasso has
     * loaded the image, so a failed load leaves playback untouched.
     */
    private void showVideoViewAds(final String adImage) {
        if (!isUserPremium) {
            adsSkipCount = 5;
            nitvAdCloseTv.setEnabled(false);
            Picasso.get().load(adImage).into(nitvAdVideoViewImgView, new Callback() {

                @Override
                public void onSuccess() {
                    nitvAdVideoViewRL.setVisibility(View.VISIBLE);
                    nitvAdVideoViewImgView.setVisibility(View.VISIBLE);

                    // Each tick shows the count and lowers it, so the label reads "Skip in 5" down
                    // to "Skip in 1"; a tick that finds 0 calls onFinish at once, and onFinish
                    // also runs when the timer ends.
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
                            // A tap on the ad opens its action link, when one is set, and closes
                            // the ad without resuming playback.
                            if (!NettvAdUtil.videoViewAdsAction.equals("")) {
                                openPlaystore(NettvAdUtil.videoViewAdsAction);
                            }
                            nitvAdVideoViewRL.setVisibility(View.GONE);
                            videoViewCountDownTimer.cancel();
                        }
                    });
                    // This flag marks the ad as shown for the current stream.
                    isVideoViewAdsShown = true;
                    mPlaybackState = PlaybackState.ADS;
                    updatePlayButton(mPlaybackState);
                }

                @Override
                public void onError(Exception e) {

                }
            });

            nitvAdCloseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nitvAdVideoViewRL.setVisibility(View.GONE);
                    isVideoViewAdsShown = false;
                    // Setting PAUSED first makes togglePlayback resume the video after the ad
                    // closes.
                    mPlaybackState = PlaybackState.PAUSED;
                    togglePlayback();
                    // Show the ad again after 30 minutes of playback
                    videoViewAdsTimer = new CountDownTimer(30 * 60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // When the countdown ends, the video is paused before the ad is shown
                            // again. Each close starts a new countdown in videoViewAdsTimer, and
                            // onDestroy cancels the newest one.
                            videoView.pause();
                            showVideoViewAds(adImage);
                        }
                    }.start();
                }
            });
        }
    }

    /**
     * Opens the list player with a movie list and a starting index. The list is copied into the
     * intent as parcelables.
     */
    public static void start(Context context, int currentmoviepos, String from, List<Movie> object) {
        Intent intent = new Intent(context, MoviePlayingActivity.class);
        intent.putExtra("currentmoviepos", currentmoviepos);
        intent.putExtra("from", from);
        intent.putParcelableArrayListExtra("moviecategorytablist", new ArrayList<>(object));
        context.startActivity(intent);
    }

    /**
     * Schedules the controllers to hide 5 seconds from now, replacing any earlier countdown. In
     * REMOTE the earlier countdown is still cancelled but no new one is scheduled.
     */
    private void startControllersTimer() {
        if (mControllersTimer != null) {
            mControllersTimer.cancel();
        }
        if (mLocation == PlaybackLocation.REMOTE) {
            return;
        }
        mControllersTimer = new Timer();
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
     * With true it toggles rather than shows: a visible controller panel is hidden and a hidden
     * one is shown. With false it always hides.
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

    /**
     * Sizes the video and controller frames together: portrait fills the parent and centers them,
     * landscape pins them to the top at 0.5625 times the display width.
     */
    private void updateMetadata(boolean landscape) {
        Timber.e(TAG, "updateMetadata: ");
        if (!landscape) {
            // The video frame and controller frame get the same params so the controllers overlay
            // the video exactly.
            RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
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
        // For example, a width of 1080 gives 1080 × 0.5625 = 607.5, cast down to 607.
        RelativeLayout.LayoutParams playerParams2 = new RelativeLayout.LayoutParams(width, (int) (((float) width) * 0.5625f));
        playerParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        videoViewFL.setLayoutParams(playerParams2);
        videoViewFL.invalidate();
        controllerFL.setLayoutParams(playerParams2);
        controllerFL.invalidate();
    }

    /**
     * Turns a state into visible controls. Each case sets the spinner, play button, seek bar row,
     * error panel and video visibility, and starts or stops the movie play-time counter.
     */
    private void updatePlayButton(PlaybackState state) {
        Timber.e(TAG, "Controls: PlayBackState: " + state);
        // Shown first for every state; cases that want the panel hidden override it below.
        mainControllerRL.setVisibility(View.VISIBLE);
        switch (state) {
            case PLAYING:
                videoView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                isProgressBarShown = false;
                playPauseBtn.setVisibility(View.VISIBLE);
                playPauseBtn.setImageDrawable(getResources().getDrawable(R.drawable.movie_controller_pause));
                seekbar_and_recylcerview_ll.setVisibility(View.VISIBLE);
                // The seconds counter runs only while a movie is PLAYING; PAUSED, ERROR, BUFFERING
                // and FINISHEDPLAYING stop it for movies.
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
            // START both shows the spinner and requests the stream, so setting mPlaybackType
            // before this call decides whether the movie or its trailer loads.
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
            // ADS hides every control under the overlay ad and marks the ad as shown.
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
     * Stores the location and starts the hide countdown only while playing or buffering locally. A
     * REMOTE location stops the countdown and hides the controllers.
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
     * Moves the thumb and refreshes both time labels. Setting progress also fires the listener
     * that rewrites the start label.
     */
    private void updateSeekbar(int position, int duration) {
        seekbar.setProgress(position);
        seekbar.setMax(duration);
        startTime.setText(Utils.formatMillis(position));
        endTime.setText(Utils.formatMillis(duration));
    }

    /**
     * Observes the IME Pay top-up verification. On code "200" it saves and posts the new balance;
     * otherwise it shows the error with the reference id to quote to support.
     */
    private void verifyIMETopUp(PaymentViewModel model, String refId) {
        model.getImeTopUpLiveData().observe(MoviePlayingActivity.this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(NtcPackageSuccessResponse ntcPackageSuccessResponse) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.dismiss();
                if (ntcPackageSuccessResponse != null) {
                    if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                        Utils.getSnackbar(MoviePlayingActivity.this, findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage()).show();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                user.setBalance(ntcPackageSuccessResponse.getNewBalance());
                                realm.insertOrUpdate(user);
                            }
                        });
                        EventBus.getDefault().postSticky(new UserBalance(user.getCurrencyCode(), ntcPackageSuccessResponse.getNewBalance()));
                    } else {
                        Utils.getSnackbar(MoviePlayingActivity.this, findViewById(android.R.id.content), ntcPackageSuccessResponse.getError()).show();
                        AlertDialog.Builder builder = new AlertDialog.Builder(MoviePlayingActivity.this);
                        builder.setTitle("IMEPay Error!");
                        builder.setMessage("Sorry! We couldn't verify your transaction. Please note your referenceId ("
                                + refId + ") and contact our customer support. Thank You.");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Observes the IME Pay purchase verification. On code "200" it posts the purchase, updates the
     * movie and reruns setAndCheckBuyInfo; otherwise it shows the error.
     */
    private void verifyIMEPuchase(PaymentViewModel model) {
        model.getImePurchaseLiveData().observe(MoviePlayingActivity.this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(NtcPackageSuccessResponse ntcPackageSuccessResponse) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.dismiss();
                if (ntcPackageSuccessResponse != null) {
                    if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                        Utils.getSnackbar(MoviePlayingActivity.this, findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage()).show();
                        EventBus.getDefault().postSticky(ntcPackageSuccessResponse);
                        EventBus.getDefault().postSticky(new NtcPackageEventBus(ntcPackageSuccessResponse, "movies"));
                        currentMovie.setPurchase(ntcPackageSuccessResponse.getPurchaseType());
                        currentMovie.setPurchaseType(ntcPackageSuccessResponse.getPurchaseType());
                        setAndCheckBuyInfo();
                    } else {
                        Utils.getSnackbar(MoviePlayingActivity.this, findViewById(android.R.id.content), ntcPackageSuccessResponse.getError()).show();
                    }
                }
            }
        });
    }

    /**
     * Starts an eSewa top-up with the keys passed in by the top-up dialog rather than the cached
     * ones. Gateway type 200 makes the result verify as a top-up. An environment of "production"
     * becomes "live", and any other value becomes "test".
     */
    @Override
    public void esewaRechargeListener(String productName, String productId, String amount, String clientId, String secretKey, String callbackUrl, String environmentName) {
        ESEWA_GATEWAY_TYPE = 200;
        environmentName = environmentName.toLowerCase();
        if (environmentName.equalsIgnoreCase("production")) {
            environmentName = "live";
        } else {
            environmentName = "test";
        }
        ESewaConfiguration eSewaConfiguration = new ESewaConfiguration()
                .clientId(clientId)
                .secretKey(secretKey)
                .environment(environmentName);

        ESewaPayment eSewaPayment = new ESewaPayment(String.valueOf(amount),
                productName, productId, callbackUrl);

        Intent intent = new Intent(MoviePlayingActivity.this, ESewaPaymentActivity.class);
        intent.putExtra("com.esewa.android.sdk.payment", eSewaPayment);
        intent.putExtra("com.esewa.android.sdk.config", eSewaConfiguration);
        // The result comes back in onActivityResult under ESEWA_REQUEST_CODE_PAYMENT.
        startActivityForResult(intent, LinkConfig.ESEWA_REQUEST_CODE_PAYMENT);

    }

    @Override
    public void fonePayRechargeListener(String productName, String productId, String amount) {
        ESEWA_GATEWAY_TYPE = 300;
        int startId = 0;
        String fpMerchantAd = "";
        // Starts a Fonepay top-up. Gateway type 300 makes onActivityResult store the returned
        // balance rather than a purchase.
        FonePay fonePay = new FonePay(MoviePlayingActivity.this, AUTHORIZATION, user.getUserId(), amount, getPackageName(), "topup", "", "", startId, fpMerchantAd);
        fonePay.performTransaction();
    }

    /**
     * Starts loading a movie stream: it hides the watch panel, shows the spinner and picks the
     * link. "Normal" uses the SD link and shows the HQ icon; any other value uses the HQ link and
     * shows the SD icon. The presenter's answer arrives in onFinishedGettingMoviePlayData.
     */
    public void getStreamUrl(Movie movie, String qulaity) {
        nettv_watermark.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.bringToFront();
        isWatchLinearShown = false;
        setPreviousAndNext();
        watchLinear.setVisibility(View.INVISIBLE);
        mCoverArt.setVisibility(View.INVISIBLE);
        mCoverArtBackground.setVisibility(View.INVISIBLE);
        fragmentLinear.setVisibility(View.INVISIBLE);

        String url;

        if (qulaity.equalsIgnoreCase("Normal")) {
            STREAM_TYPE = "sd";
            highQuality.setImageDrawable(getResources().getDrawable(R.drawable.hq));
            url = movie.getSdStreamUrl();
        } else {
            STREAM_TYPE = "hq";
            highQuality.setImageDrawable(getResources().getDrawable(R.drawable.ic_sd));
            url = movie.getStreamUrl();
        }

        moviePlayingPres.getMoviePlayData(AUTHORIZATION, url);

    }

    /**
     * Like getStreamUrl for the trailer. Both qualities send the same trailer link; only the icon
     * and STREAM_TYPE differ.
     */
    public void getTrailerStreamUrl(Movie movie, String qulaity) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.bringToFront();
        isWatchLinearShown = false;
        watchLinear.setVisibility(View.INVISIBLE);
        mCoverArt.setVisibility(View.INVISIBLE);
        mCoverArtBackground.setVisibility(View.INVISIBLE);
        fragmentLinear.setVisibility(View.INVISIBLE);

        String url;

        if (qulaity.equalsIgnoreCase("Normal")) {
            STREAM_TYPE = "sd";
            highQuality.setImageDrawable(getResources().getDrawable(R.drawable.hq));
            url = movie.getTrailer();
        } else {
            STREAM_TYPE = "hq";
            highQuality.setImageDrawable(getResources().getDrawable(R.drawable.ic_sd));
            url = movie.getTrailer();
        }

        moviePlayingPres.getMovieTrailerData(AUTHORIZATION, url);

    }

    /**
     * Starts an IME Pay top-up. Status 100 waits 2 seconds and then verifies the reference id with
     * the server, and status 101 shows the returned message.
     */
    @Override
    public void imePayRechargeListener(String amount, String productId, String merchantCode, String merchantName, String recordingUrl, String deliveryUrl, String module, String username, String password, ENVIRONMENT environment, String paymentType) {
        IMEPayment imePayment = new IMEPayment(MoviePlayingActivity.this, environment);
        imePayment.performPaymentV1(merchantCode, merchantName, recordingUrl, deliveryUrl, amount, productId, module, username, password, new IMEPaymentCallback() {
            @Override
            public void onSuccess(int status, String message, String token, String msisdn, String amount, String refId) {
                if (status == 100) {
                    //Verify Payment
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progressDialog = new ProgressDialog(MoviePlayingActivity.this);
                    progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PaymentViewModel model = ViewModelProviders.of(MoviePlayingActivity.this).get(PaymentViewModel.class);
                            // The amount must be whole-number text, because Integer.parseInt
                            // rejects anything else.
                            model.imeTopUp(AUTHORIZATION, Integer.parseInt(amount), refId, "imepay");
                            verifyIMETopUp(model, refId);
                        }
                    }, 2000);
                }
                if (status == 101) {
                    Utils.getSnackbar(MoviePlayingActivity.this, findViewById(android.R.id.content), message).show();
                }
            }

            @Override
            public void onTransactionCancelled(String s) {

            }
        });
    }

    /**
     * Verifies an in-app purchase with the server. The shared preferences keep the product, token
     * and price after a failure and blank them after success, so a failed purchase can be sent
     * again later.
     */
    @Override
    public void inAppPurchaseSuccess(String productId, String purchaseToken, String price) {
        final ProgressDialog progressDialog = new ProgressDialog(MoviePlayingActivity.this);
        progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        InAppViewModel model = ViewModelProviders.of(this).get(InAppViewModel.class);
        model.sendInAppDataToServer(AUTHORIZATION, productId, purchaseToken, price, getPackageName());
        model.sendInAppDataToObserver().observe(MoviePlayingActivity.this, data -> {
            SharedPreferences sharedPreferences = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, MODE_PRIVATE);
            progressDialog.dismiss();
            if (data.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        user.setBalance(data.getInAppTopUp().getNewBalance());
                        realm.insertOrUpdate(user);
                    }
                });
                EventBus.getDefault().postSticky(new UserBalance(data.getInAppTopUp().getCurrenyType(), data.getInAppTopUp().getNewBalance()));
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("sku", "");
                editor.putString("purchaseToken", "");
                editor.putString("price", "");
                editor.apply();
                Snackbar.make(findViewById(android.R.id.content), "Transaction verified successfully.", Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(findViewById(android.R.id.content), "Transaction cannot be verified. Please contact our support.", Snackbar.LENGTH_LONG).show();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("sku", productId);
                editor.putString("purchaseToken", purchaseToken);
                editor.putString("price", price);
                editor.apply();
            }
        });
    }

    @Override
    public void khaltiRechargeListener(String productName, String productId, int amount, String publicKey) {
        // The amount is multiplied by 100 before it goes to Khalti's config: 500 becomes 50000.
        config = new Config.Builder(publicKey, productId, productName, Long.parseLong((amount * 100) + ""), new OnCheckOutListener() {
            @Override
            public void onError(@NonNull String action, @NonNull Map<String, String> errorMap) {
                Toast.makeText(MoviePlayingActivity.this, "Error " + errorMap, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(@NonNull Map<String, Object> data) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog = new ProgressDialog(MoviePlayingActivity.this);
                progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The token from Khalti's success map is sent for verification first. Then
                        // handleKhaltiResponse is given the same amount and token.
                        // A missing "token" entry passes null to both calls. A value that is not a String throws
                        // at the cast.
                        khaltiVerificationViewModel.verifyKhaltiTopUp(AUTHORIZATION, amount, (String) data.get("token"));
                        handleKhaltiResponse(amount, (String) data.get("token"));
                    }
                }, 2000);
            }
        }).build();
        KhaltiCheckOut khaltiCheckOut = new KhaltiCheckOut(MoviePlayingActivity.this, config);
        khaltiCheckOut.show();

    }

    @Override
    public void nicAsiaRechargeListener(int amount, String orderId, String paymentType) {
        ESEWA_GATEWAY_TYPE = 500;
        NICAsiaDataModel nicAsiaDataModel = new NICAsiaDataModel(MoviePlayingActivity.this, AUTHORIZATION, amount, orderId, "nicasia");
        nicAsiaDataModel.performTopUp();
    }

    /**
     * Handles the NTC purchase answer. "SelfErrorCode" and unknown codes show the error in the
     * dialog's view; success closes the dialog, posts the purchase and unlocks the movie.
     */
    public void observeNtcPackageBuySuccess(NtcPackagePurchaseViewModel model, View mView, ProgressBar
            progressBar_ntc, Dialog mDialog) {
        model.sendNtcPackagePurchaseSuccessObservable().observe(MoviePlayingActivity.this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(@Nullable NtcPackageSuccessResponse ntcPackagePurchaseResponse) {
                progressBar_ntc.setVisibility(View.GONE);
                if (mDialog != null)
                    mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (ntcPackagePurchaseResponse != null) {
                    // Both the dialog's spinner and its touch block are cleared before any
                    // outcome, so the user can retry after an error.
                    if (ntcPackagePurchaseResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        Snackbar.make(mView, ntcPackagePurchaseResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    } else if (ntcPackagePurchaseResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {

                        if (mDialog != null)
                            mDialog.dismiss();
                        Snackbar.make(findViewById(android.R.id.content), ntcPackagePurchaseResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                        NtcPackageSuccessResponse newSuccess = new NtcPackageSuccessResponse();
                        newSuccess.setError(ntcPackagePurchaseResponse.getError());
                        newSuccess.setExpiryDate(ntcPackagePurchaseResponse.getExpiryDate());
                        newSuccess.setExpiryFlag(ntcPackagePurchaseResponse.getExpiryFlag());
                        newSuccess.setMessage(ntcPackagePurchaseResponse.getMessage());
                        newSuccess.setPackageId(ntcPackagePurchaseResponse.getPackageId());
                        newSuccess.setPurchaseType(ntcPackagePurchaseResponse.getPurchaseType());
                        newSuccess.setResponseCode(ntcPackagePurchaseResponse.getResponseCode());

                        EventBus.getDefault().postSticky(newSuccess);
                        EventBus.getDefault().postSticky(new NtcPackageEventBus(newSuccess, "movies"));
                        currentMovie.setPurchase(ntcPackagePurchaseResponse.getPurchaseType());
                        currentMovie.setPurchaseType(ntcPackagePurchaseResponse.getPurchaseType());
                        setAndCheckBuyInfo();

                    } else {
                        try {
                            Snackbar.make(mView, ntcPackagePurchaseResponse.getError(), Snackbar.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles the answer to the OTP request for a phone number. Success replaces the number dialog
     * with an OTP dialog, whose confirmations return to onOtpConfirm or
     * onPhoneNumberToGenerateOtpToPurchaseConfirm; every other code shows the server error.
     */
    public void observeNtcPackageOtpViewModel(NtcPackageOtpViewModel model, View mView, ProgressBar
            progressBar, String
                                                      phone_numbers, Dialog mDialog) {
        model.sendNtcPhoneNumberObservable().observe(MoviePlayingActivity.this, new Observer<NtcPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable NtcPhoneNumberResponse ntcPhoneNumberResponse) {
                progressBar.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (mDialog != null)
                    mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (ntcPhoneNumberResponse != null) {
                    if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        Snackbar.make(mView, ntcPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();

                    } else if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase(
                            String.valueOf(LinkConfig.CODE_SUCCESS))) {
                        if (mDialog != null)
                            mDialog.dismiss();
                        NtcDialog dialog = new NtcDialog();

                        dialog.showOtpDialog(MoviePlayingActivity.this, phone_numbers, ntcPhoneNumberResponse.getSuccess(), progressBar, "ntc_al_a_carte_purchase");
                        dialog.setOnOtpConfirmListner(MoviePlayingActivity.this);
                        dialog.setOnPhoneNumberToGenerateOtpToPurchaseConfirmListner(MoviePlayingActivity.this);
                    } else if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase
                            (String.valueOf(LinkConfig.CODE_NOT_IN_NTC_NETWORK))) {
                        try {
                            Snackbar.make(mView, ntcPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase("401")) {
                        try {
                            Snackbar.make(mView, ntcPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            Snackbar.make(mView, ntcPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });

    }

    /**
     * Handles results from the external payment screens. The request code picks the provider, and
     * ESEWA_GATEWAY_TYPE, set when the flow started, picks whether the result is a top-up or a
     * movie purchase.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Timber.d(requestCode + ", " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LinkConfig.ESEWA_REQUEST_CODE_PAYMENT) {

            if (resultCode == Activity.RESULT_OK) {

                try {
                    progress_bar_movie.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // block touches while the transaction is being verified
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                // The SDK returns the confirmation as JSON; its reference id is kept in
                // referenceId for verification and for the retry.
                String s = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");

                Timber.d("Proof of Payment:" + s);

                esewaSuccess = new Gson().fromJson(s, EsewaSuccess.class);
                referenceId = esewaSuccess.getTransactionDetails().getReferenceId();
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                // Type 100 came from onEsewaPurchaseConform and verifies the stored package
                // purchase; any other type verifies a top-up with no package fields.
                if (ESEWA_GATEWAY_TYPE == 100) {
                    esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION,
                            packageIds, timeSpans, durations,
                            type, referenceId, getPackageName(), "", couponCode);
                } else {
                    esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION,
                            0, "", "",
                            "topup", referenceId, getPackageName(), "", "");

                }
                Snackbar.make(findViewById(android.R.id.content), "Please wait we are verifying the transaction.", Snackbar.LENGTH_LONG).show();

            } else if (resultCode == Activity.RESULT_CANCELED) {

                try {
                    progress_bar_movie.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Snackbar.make(findViewById(android.R.id.content), "Your transaction has been cancelled.", Snackbar.LENGTH_LONG).show();


            } else if (resultCode == 2) {
                String s = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");
                Timber.d("Proof of Payment:" + s);

                try {
                    progress_bar_movie.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }


        }
        // The Fonepay result holds a parcelable response. Type 300 stores the new balance; any
        // other type applies the purchase to the current movie. A missing or broken result ends in
        // the catch.
        if (requestCode == LinkConfig.FONEPAY_REQUEST_CODE) {

            try {
                NtcPackageSuccessResponse ntcPackageSuccessResponse = (NtcPackageSuccessResponse) data.getParcelableExtra("response");

                if (ESEWA_GATEWAY_TYPE == 300) {
                    realm.executeTransaction(realm -> {
                        user.setBalance(ntcPackageSuccessResponse.getNewbalance());
                        user.setCurrencyCode(ntcPackageSuccessResponse.getCurrencytype());
                        realm.insertOrUpdate(user);
                    });
                    EventBus.getDefault().postSticky(new UserBalance(ntcPackageSuccessResponse.getCurrencytype(), ntcPackageSuccessResponse.getNewbalance()));
                } else {
                    EventBus.getDefault().postSticky(ntcPackageSuccessResponse);
                    EventBus.getDefault().postSticky(new NtcPackageEventBus(ntcPackageSuccessResponse, "movies"));

                    currentMovie.setPurchase(ntcPackageSuccessResponse.getPurchaseType());
                    currentMovie.setPurchaseType(ntcPackageSuccessResponse.getPurchaseType());

                }
                Snackbar snackbar = Snackbar.make(this.findViewById(android.R.id.content),
                        ntcPackageSuccessResponse.getMessage(), Snackbar.LENGTH_LONG);
                snackbar.show();
                setAndCheckBuyInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Results under request code 666 carry a "ref" extra. Type 500 verifies it as "topup" and
        // any other type as "purchase".
        if (requestCode == 666) {
            if (data != null) {

                String ref = data.getStringExtra("ref");

                if (ESEWA_GATEWAY_TYPE == 500) {
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                    progressDialog.show();

                    PaymentViewModel model = ViewModelProviders.of(this).get(PaymentViewModel.class);
                    model.verifyNIC(AUTHORIZATION, ref,
                            "topup");
                    model.getResponseLiveData().observe(this, new Observer<NtcPackageSuccessResponse>() {
                        @Override
                        public void onChanged(NtcPackageSuccessResponse ntcPackageSuccessResponse) {
                            progressDialog.dismiss();
                            if (ntcPackageSuccessResponse != null) {
                                if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                                    Utils.getSnackbar(MoviePlayingActivity.this,
                                            findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage()).show();

                                    realm.executeTransaction(realm -> {
                                        user.setBalance(ntcPackageSuccessResponse.getNewbalance());
                                        user.setCurrencyCode(ntcPackageSuccessResponse.getCurrencytype());
                                        realm.insertOrUpdate(user);
                                    });
                                    EventBus.getDefault().postSticky(new UserBalance(ntcPackageSuccessResponse.getCurrencytype(), ntcPackageSuccessResponse.getNewbalance()));
                                } else {
                                    Utils.getSnackbar(MoviePlayingActivity.this,
                                            findViewById(android.R.id.content), ntcPackageSuccessResponse.getError()).show();
                                }
                            }
                        }
                    });
                } else {
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                    progressDialog.show();

                    PaymentViewModel model = ViewModelProviders.of(this).get(PaymentViewModel.class);
                    model.verifyNIC(AUTHORIZATION, ref,
                            "purchase");
                    model.getResponseLiveData().observe(this, new Observer<NtcPackageSuccessResponse>() {
                        @Override
                        public void onChanged(NtcPackageSuccessResponse ntcPackageSuccessResponse) {
                            progressDialog.dismiss();
                            if (ntcPackageSuccessResponse != null) {
                                if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {

                                    Utils.getSnackbar(MoviePlayingActivity.this,
                                            findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage()).show();

                                    EventBus.getDefault().postSticky(ntcPackageSuccessResponse);
                                    EventBus.getDefault().postSticky(new NtcPackageEventBus(ntcPackageSuccessResponse, "movies"));

                                    currentMovie.setPurchase(ntcPackageSuccessResponse.getPurchaseType());
                                    currentMovie.setPurchaseType(ntcPackageSuccessResponse.getPurchaseType());
                                    setAndCheckBuyInfo();
                                } else {
                                    Utils.getSnackbar(MoviePlayingActivity.this,
                                            findViewById(android.R.id.content), ntcPackageSuccessResponse.getError()).show();
                                }


                            }
                        }
                    });
                }


            }
        }

    }

    /**
     * Saves the continue-watching position before leaving. A "redirect" launch then opens
     * MainSectionActivity on a fresh task at position 0.
     */
    @Override
    public void onBackPressed() {
        Timber.e(TAG, "onBackPressed: ");

        saveForContinueWatching();
        super.onBackPressed();
        if (from != null && !from.equalsIgnoreCase("")) {
            if (from.equals("redirect")) {
                Intent intent = new Intent(MoviePlayingActivity.this, MainSectionActivity.class);
                intent.putExtra("position", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Landscape gets the full-height player and portrait the split layout; the fullscreen button
     * and the orientation listener both lead here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Timber.e(TAG, "on configuration changed " + newConfig.orientation);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen();
        } else {
            exitFullScreen();
        }
    }

    /**
     * Sets up the window, then takes one of two paths. A deep link plays its stream at once with
     * its own minimal controls; otherwise the user, the presenters and the phone listener are set
     * up, and the movie list comes from the intent or from the server.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.e(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_playing);
        // FLAG_SECURE keeps the screen out of screenshots and non-secure displays; the screen also
        // stays on and fullscreen while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(MoviePlayingActivity.this);
        realm = Realm.getDefaultInstance();
        // A PremiumCheck row must already exist in the default Realm, because findFirst's result
        // is used directly.
        isUserPremium = realm.where(PremiumCheck.class).findFirst().isPremium();
        khaltiVerificationViewModel = ViewModelProviders.of(this).get(KhaltiVerificationViewModel.class);

        Uri data = getIntent().getData();

        // The link path never loads user, AUTHORIZATION or the movie list, so it skips
        // onClickListeners and sets only the play, reload and seek listeners it needs.
        if (data != null) {


            try {


                String movieId = data.getQueryParameter("playbackUrl");
                // The last character of the "playbackUrl" parameter is dropped: "stream1x" becomes
                // "stream1". A missing parameter throws, and the catch closes the screen.
                String finalMovieId = movieId.substring(0, movieId.length() - 1);

                Log.d(TAG, "onCreate: movieId = " + finalMovieId);

                watchLinear.setVisibility(View.INVISIBLE);
                fragmentLinear.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                nextMovie.setVisibility(View.GONE);
                previousMovie.setVisibility(View.GONE);
                highQuality.setVisibility(View.GONE);
                mCoverArt.setVisibility(View.INVISIBLE);
                mCoverArtBackground.setVisibility(View.INVISIBLE);
                mainControllerRL.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullScreen.setImageDrawable(getResources().getDrawable(R.drawable.minimize));

                // Portrait-style frame params make the player fill its parent while landscape is
                // requested.
                updateMetadata(false);
                mPlaybackState = PlaybackState.START;
                updatePlaybackLocation(PlaybackLocation.LOCAL);

                playPauseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        togglePlayback();
                    }
                });

                errorReloadImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Timber.e(TAG, "onClick: errorReloadImgView");
                        videoView.stopPlayback();
                        videoView.setBackgroundResource(R.color.black);
                        mPlaybackState = PlaybackState.BUFFERING;
                        updatePlayButton(mPlaybackState);

                        playMovieViaOffer(finalMovieId);
                    }
                });

                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Timber.e(TAG, "onProgressChanged: "+Utils.formatMillis(progress));
                        startTime.setText(Utils.formatMillis(progress));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        Timber.e(TAG, "onStartTrackingTouch: ");
                        stopTrickplayTimer();
                        videoView.pause();
                        stopControllersTimer();
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        Timber.e(TAG, "onStopTrackingTouch: ");
                        if (mPlaybackState == PlaybackState.PLAYING) {
                            play(seekBar.getProgress());
                        } else if (mPlaybackState != PlaybackState.IDLE) {
                            videoView.seekTo(seekBar.getProgress());
                        }
                        startControllersTimer();
                    }
                });

                playMovieViaOffer(finalMovieId);

            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }

        } else {
            // A user row must be stored, because its id and type are read at once. Guests get no
            // AUTHORIZATION header.
            user = RealmRead.findUser(realm);
            userId = user.getUserId();
            if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                String token = user.getToken();
                StringBuilder builder = new StringBuilder();
                builder.append("Bearer");
                builder.append(" ");
                builder.append(token);
                AUTHORIZATION = builder.toString();
            }

            checkServiceRunning = new CheckServiceRunning(getApplicationContext());
            mainApplication = (MainApplication) getApplicationContext();
            secret_key = MainSectionActivity.secretkey;
            detector = new InternetConnectionDetector(getApplicationContext());
            isInternet = detector.isConnectingToInternet();
            moviePlayingPres = new MoviePlayingPresImpl(this);
            esewaVerificationPres = new PackagesEsewaVerificationPresImpl(this);

            // Listening for calls can throw, for example without telephony access, so a failure is
            // only logged and playback goes on without the call pause.
            try {
                phoneStateListener = new MyPhoneStateListener(this);
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mainControllerRL.setVisibility(View.INVISIBLE);
            from = getIntent().getStringExtra("from");
            try {
                movieCategoryTabList = (getIntent().getExtras().getParcelableArrayList("moviecategorytablist"));
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The "from" extra must be present, because it is compared without a null check.
            // "home" fetches the movie by the "movieId" extra while the layout is hidden; any
            // other value uses the intent's list at once.
            if (from.equalsIgnoreCase("home")) {
                int movieId = getIntent().getIntExtra("movieId", 0);
                parentLayout.setVisibility(View.INVISIBLE);
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                NetworkViewModel model = ViewModelProviders.of(this).get(NetworkViewModel.class);
                model.getMoviePageData(AUTHORIZATION, movieId);
                model.observerMoviePageData().observe(this, new Observer<MoviesData>() {
                    @Override
                    public void onChanged(@Nullable MoviesData moviesData) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        if (moviesData != null) {
                            if (moviesData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                                // savedCurrentMovie and currentMovie refer to the same Movie object.
                                // The movie, then its similar movies, replace the list passed in the
                                // intent, so the movie sits at currentMoviePos 0 as on other paths.
                                currentMovie = moviesData.getData();
                                savedCurrentMovie = currentMovie;
                                movieCategoryTabList = new ArrayList<>();
                                movieCategoryTabList.add(currentMovie);
                                movieCategoryTabList.addAll(moviesData.getSimilarMovies());
                                // The controller strip shows this list too.
                                movieCategoryTabStarting = movieCategoryTabList;
                                parentLayout.setVisibility(View.VISIBLE);
                                populateMovieData();
                            } else {
                                Toast.makeText(MoviePlayingActivity.this, moviesData.getMessage(), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            Toast.makeText(MoviePlayingActivity.this, "Response Exception", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }
                });


            } else {
                populateMovieData();
            }
        }
    }


    @Override
    protected void onDestroy() {
        Timber.e(TAG, "onDestroy: ");
        // Call-state updates are stopped before the activity goes away; a failure here is only
        // logged.
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService
                    (Context.TELEPHONY_SERVICE);
            mTelephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // releaseInstance is available from Lollipop on.
            releaseInstance();
        }

        userIdHandler.removeCallbacks(runnableToShowUserId);
        handlerToShowUserId.removeCallbacks(runnableToShowUserId);
        handlerToHideUserId.removeCallbacks(runnableToHideUserId);
        // The timers' threads and the buffering loop would otherwise go on updating this screen.
        stopTrickplayTimer();
        stopControllersTimer();
        stopPlayVideoTimer();
        handlerToPlayVideo.removeCallbacksAndMessages(null);
        // A link's player, or one whose movie never loaded, has no orientation listener.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        // The ad's 30-minute countdown would otherwise show the ad again on this closed screen.
        if (videoViewAdsTimer != null) {
            videoViewAdsTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows the presenter's failure message as the ERROR state, on a black, stopped player.
     */
    @Override
    public void onErrorGettingMoviePlayData(String message) {
        Timber.e(TAG, "onErrorGettingMoviePlayData: ");
        errorPlayingMsg = message;
        videoView.stopPlayback();
        videoView.setBackgroundResource(R.color.black);
        mPlaybackState = PlaybackState.ERROR;
        updatePlayButton(mPlaybackState);
    }

    @Override
    public void onErrorGettingMovieTrailerData(String message) {
        Timber.e(TAG, "onErrorGettingMovieTrailerData: ");
        errorPlayingMsg = message;
        videoView.stopPlayback();
        videoView.setBackgroundResource(R.color.black);
        mPlaybackState = PlaybackState.ERROR;
        updatePlayButton(mPlaybackState);
    }

    @Override
    public void onErrorPackagesEsewaVerificationAndBalanceUpdateData(String message) {
        Timber.d("onErrorEsewaVerificationAndBalanceUpdateData: ");
        progress_bar_movie.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressDialog.dismiss();

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_esewa_verify);
        dialog.setCancelable(false);

        TextView dialogHeader = (TextView) dialog.findViewById(R.id.topup_header);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.topup_message);
        Button okButton = (Button) dialog.findViewById(R.id.topup_ok);
        Button retryButton = (Button) dialog.findViewById(R.id.topup_retry);
        retryButton.setVisibility(View.VISIBLE);

        dialogHeader.setText("Esewa Payment");
        dialogMessage.setText("Sorry! We couldn't verify your transaction. Please note your transaction ID (" + esewaSuccess.getTransactionDetails().getReferenceId() + ") and contact our customer support. Thank You.");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ESEWA_GATEWAY_TYPE == 100) {
                    esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION,
                            packageIds, timeSpans, durations, type, referenceId, getPackageName(), "", couponCode);
                } else {
                    esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION,
                            0, "", "", "topup", referenceId, getPackageName(), "", "");
                }
                progressDialog.show();
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                dialog.dismiss();

            }
        });
        dialog.show();
    }



    /**
     * Starts an eSewa package purchase with the cached credentials. The package fields and type
     * 100 are stored first, because onActivityResult and the retry need them after the SDK screen
     * returns.
     */
    @Override
    public void onEsewaPurchaseConform(String phoneNumber, int packageId, String timeSpan, String duration, double packagePrice, String description, int position, String couponCode) {
        progress_bar_movie.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.couponCode = couponCode;
        this.packageIds = packageId;
        this.timeSpans = timeSpan;
        this.durations = duration;
        type = "movies";
        this.ESEWA_GATEWAY_TYPE = 100;
        ESewaConfiguration eSewaConfiguration = new ESewaConfiguration()
                .clientId(ESEWA_MERCHANT_ID)
                .secretKey(ESEWA_SECRET_KEY)
                .environment(ESEWA_ENVIRONMENT);

        // The package id doubles as the product id sent to eSewa.
        ESewaPayment eSewaPayment = new ESewaPayment(String.valueOf(packagePrice), description, String.valueOf(packageIds), ESEWA_CALLBACK);
        Intent intent = new Intent(this, ESewaPaymentActivity.class);
        intent.putExtra("com.esewa.android.sdk.config", eSewaConfiguration);
        intent.putExtra("com.esewa.android.sdk.payment", eSewaPayment);
        startActivityForResult(intent, LinkConfig.ESEWA_REQUEST_CODE_PAYMENT);
    }

    /**
     * The presenter's stream link goes straight into playMovie, and it is kept in streamUrl for
     * togglePlayback's IDLE restart.
     */
    @Override
    public void onFinishedGettingMoviePlayData(Streaming streaming) {

        Timber.e(TAG, "onFinishedGettingMoviePlayData: stream link: " + streaming.getStream());
        streamUrl = streaming.getStream();
        playMovie(streamUrl);
    }

    @Override
    public void onFinishedGettingMovieTrailerData(Streaming streaming) {
        Timber.e(TAG, "onFinishedGettingMovieTrailerData: stream link: " + streaming.getStream());
        streamUrl = streaming.getStream();
        playMovie(streamUrl);
    }

    /**
     * Applies a verified eSewa result. Type 100 posts the purchase and updates the movie; any
     * other type saves the new balance. The button is then recalculated.
     */
    @Override
    public void onFinishedPackagesEsewaVerificationAndBalanceUpdateData(NtcPackageSuccessResponse ntcPackageSuccessResponse) {
        Timber.d("onFinishedEsewaVerificationAndBalanceUpdateData: ");
        progress_bar_movie.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressDialog.dismiss();

        Snackbar.make(findViewById(android.R.id.content),
                ntcPackageSuccessResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
        if (ESEWA_GATEWAY_TYPE == 100) {
            NtcPackageSuccessResponse packageSuccessResponse = new NtcPackageSuccessResponse();
            packageSuccessResponse.setError(ntcPackageSuccessResponse.getError());
            packageSuccessResponse.setExpiryDate(ntcPackageSuccessResponse.getExpiryDate());
            packageSuccessResponse.setExpiryFlag(ntcPackageSuccessResponse.getExpiryFlag());
            packageSuccessResponse.setMessage(ntcPackageSuccessResponse.getMessage());
            packageSuccessResponse.setPackageId(ntcPackageSuccessResponse.getPackageId());
            packageSuccessResponse.setPurchaseType(ntcPackageSuccessResponse.getPurchaseType());
            packageSuccessResponse.setResponseCode(ntcPackageSuccessResponse.getResponseCode());
            EventBus.getDefault().postSticky(packageSuccessResponse);
            EventBus.getDefault().postSticky(new NtcPackageEventBus(packageSuccessResponse, "movies"));
            currentMovie.setPurchase(ntcPackageSuccessResponse.getPurchaseType());
            currentMovie.setPurchaseType(ntcPackageSuccessResponse.getPurchaseType());
        } else {
            realm.executeTransaction(realm1 -> {
                user.setBalance(ntcPackageSuccessResponse.getNewbalance());
                user.setCurrencyCode(ntcPackageSuccessResponse.getCurrencytype());
                realm1.insertOrUpdate(user);
            });
            EventBus.getDefault().postSticky(new UserBalance(ntcPackageSuccessResponse.getCurrencytype(),
                    ntcPackageSuccessResponse.getNewbalance()));
        }
        setAndCheckBuyInfo();
    }



    /**
     * Starts an IME Pay movie purchase. The product id sent to IME is the item id and the current
     * time joined by a colon, for example "12:1000". Code 100 verifies after a 2-second delay with
     * the transaction reference from the callback.
     */
    @Override
    public void onIMEPurchase(int itemId, String timeSpan, String duration, double packagePrice, String productName, int position, String couponCode, String paymentType) {
        String refId = itemId + ":" + System.currentTimeMillis();
        // The type field is set to "movies", and imePurchase below receives it as the product
        // type.
        this.type = "movies";
        IMEPayment imePayment = new IMEPayment(this, IME_ENVIRONMENT);
        imePayment.performPaymentV1(IME_MERCHANT_CODE, IME_MERCHANT_NAME, IME_RECORDING_URL, IME_DELIVERY_URL, String.valueOf(packagePrice), refId, IME_MODULE, IME_USERNAME, IME_PASSWORD, new IMEPaymentCallback() {
            @Override
            public void onSuccess(int code, String msg, String txnId, String token, String merchantName, String transactionRefId) {
                if (code == 100) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progressDialog = new ProgressDialog(MoviePlayingActivity.this);
                    progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    new Handler().postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      PaymentViewModel paymentViewModel = ViewModelProviders.of(MoviePlayingActivity.this).get(PaymentViewModel.class);
                                                      paymentViewModel.imePurchase(AUTHORIZATION, itemId, timeSpan, duration, packagePrice, productName, "imepay", MoviePlayingActivity.this.type, transactionRefId);
                                                      verifyIMEPuchase(paymentViewModel);
                                                  }
                                              }
                            , 2000);
                }
                if (code == 101) {
                    Utils.getSnackbar(MoviePlayingActivity.this, findViewById(android.R.id.content), msg).show();
                }
            }

            @Override
            public void onTransactionCancelled(String msg) {

            }
        });
    }

    /**
     * Starts a Khalti movie purchase. Khalti receives the price times 100, for example 150.0
     * becomes 15000, while verification sends the price cast to int, so 149.5 becomes 149.
     */
    @Override
    public void onKhaltiPurchase(int itemId, String timeSpan, String duration, double packagePrice, String productName, int position, String couponCode) {
        this.couponCode = couponCode;
        config = new Config.Builder(KHALTI_PUBLISHABLE_KEY, String.valueOf(itemId), productName, (long) (packagePrice * 100), new OnCheckOutListener() {

            @Override
            public void onError(@NonNull String action, @NonNull Map<String, String> errorMap) {
                Toast.makeText(MoviePlayingActivity.this, "Error " + errorMap, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(@NonNull Map<String, Object> data) {
                progressDialog = new ProgressDialog(MoviePlayingActivity.this);
                progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {

                                                  khaltiVerificationViewModel.verifyKhaltiPurchase(AUTHORIZATION, (int) packagePrice,
                                                          String.valueOf(itemId), timeSpan,
                                                          duration, "movies",
                                                          (String) data.get("token"), couponCode);

                                                  //handle the response coming back from our server
                                                  handleKhaltiPurchaseResponse((int) packagePrice,
                                                          String.valueOf(itemId), timeSpan, duration, (String) data.get("token"));
                                              }
                                          }
                        , 2000);
            }
        }).build();
        KhaltiCheckOut khaltiCheckOut = new KhaltiCheckOut(this, config);
        khaltiCheckOut.show();
    }

    /**
     * OTP codes arrive on the main thread through EventBus. sendOtp must have stored the dialog
     * first, because the event is forwarded to it directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OtpEvent event) {
        Timber.e("OTP code for dialog: "+event.getOtp());
        sendOtpToDialog.sendOtp(event);

    }

    /**
     * Starts a NIC Asia movie purchase. Type 420 makes the request-code 666 result verify as
     * "purchase".
     */
    @Override
    public void onNICPurchase(int itemId, String timeSpan, String duration, double packagePrice, String productName, int position, String couponCode, String paymentType) {
        this.type = "movies";
        this.ESEWA_GATEWAY_TYPE = 420;

        NICAsiaDataModel nicAsiaDatamodel = new NICAsiaDataModel();
        nicAsiaDatamodel.performPurchase(this, AUTHORIZATION, itemId, timeSpan, duration, packagePrice, productName, paymentType, this.type);
    }

    /**
     * Sends the OTP and phone number with the stored package fields to complete the NTC purchase;
     * observeNtcPackageBuySuccess handles the answer.
     */
    @Override
    public void onOtpConfirm(View mView, NtcOTP ntcOtp, ProgressBar progressBarNtc, Dialog mDialog, String phoneNumber) {
        NtcPackagePurchaseViewModel ntcPackagePurchaseViewModel = ViewModelProviders.of(this).get(NtcPackagePurchaseViewModel.class);
        ntcPackagePurchaseViewModel.sendNtcPackagePurchase(AUTHORIZATION, ntcOtp.getCode(),
                packageIds, ntcOtp.getPhone(), timeSpans, durations, type, "", "");
        observeNtcPackageBuySuccess(ntcPackagePurchaseViewModel, mView, progressBarNtc, mDialog);
    }


    /**
     * Keeps the position and shows the paused state. isProgressBarShown is set true first, but
     * updatePlayButton(PAUSED) then sets it false, so onResume later takes its resume branch.
     */
    @Override
    protected void onPause() {

        super.onPause();
        isProgressBarShown = true;
        if (videoView != null) {
            videoPosition = videoView.getCurrentPosition();
            mPlaybackState = PlaybackState.PAUSED;
            updatePlayButton(mPlaybackState);
            videoView.stopPlayback();
            videoView.setBackgroundResource(R.color.black);
            videoView.pause();
        }


    }

    /**
     * Requests an OTP for the entered number with the stored package fields. The answer is shown
     * in the dialog's own content view.
     */
    @Override
    public void onPhoneNumberConfirm(View mView, String phoneNumber, ProgressBar progressBarNtc, Dialog mDialog) {
        progress_bar_movie.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        NtcPackageOtpViewModel ntcPackageOtpViewModel = ViewModelProviders.of(this)
                .get(NtcPackageOtpViewModel.class);
        ntcPackageOtpViewModel.sendNtcPhoneNumberForOTP(AUTHORIZATION, packageIds, phoneNumber, timeSpans, durations, type);
        observeNtcPackageOtpViewModel(ntcPackageOtpViewModel, mDialog.findViewById(android.R.id.content)
                , progressBarNtc, phoneNumber, mDialog);
    }

    /**
     * Sends the OTP request again for the same package, using the number from the OTP dialog.
     */
    @Override
    public void onPhoneNumberToGenerateOtpToPurchaseConfirm(View mView, String phoneNumber, ProgressBar
            progressBarNtc, Dialog mDialog) {
        NtcPackageOtpViewModel ntcPackageOtpViewModel = ViewModelProviders.of(this).get(NtcPackageOtpViewModel.class);
        ntcPackageOtpViewModel.sendNtcPhoneNumberForOTP(AUTHORIZATION, packageIds, phoneNumber, timeSpans, durations, type);
        observeNtcPackageOtpViewModel(ntcPackageOtpViewModel, mDialog.findViewById(android.R.id.content)
                , progressBarNtc, phoneNumber, mDialog);
    }


    @Override
    protected void onRestart() {
        Timber.e(TAG, "onRestart: ");
        super.onRestart();

    }

    /**
     * Reapplies the layout for the current orientation, then seeks to the position saved in
     * onPause. The stream is resumed only when isProgressBarShown is false, and the overlay ad is
     * hidden with its Skip disabled.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen();
            setActivityToFullScreen();
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullScreen();
            exitActivityFromFullScreen();
        }
        if (videoView != null) {
            Timber.e(TAG, "onResume: ====");
            videoView.seekTo(videoPosition);
        }
        if (!isProgressBarShown) {
            Timber.e(TAG, "onResume: -----");
            progressBar.setVisibility(View.VISIBLE);
            videoView.resume();
        }
        nitvAdVideoViewRL.setVisibility(View.GONE);
        nitvAdCloseTv.setEnabled(false);

    }

    /**
     * Stores the package fields from the buy dialog and asks for a phone number. The NTC flow
     * continues in onPhoneNumberConfirm.
     */
    @Override
    public void onSingleMovieBuyConform(String telephone, int packageId, String timeSpan, String duration) {
        progress_bar_movie.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.packageIds = packageId;
        this.timeSpans = timeSpan;
        this.durations = duration;
        type = "movies";
        NtcDialog ntcDialog = new NtcDialog();
        ntcDialog.showPhoneNumberDialog(this);
        ntcDialog.setOnPhoneNumberConfirmListner(this);
    }

    /**
     * Registering here and unregistering in onStop limits OTP events to while the screen is
     * visible.
     */
    @Override
    protected void onStart() {
        Timber.e(TAG, "onStart: ");
        super.onStart();
        EventBus.getDefault().register(this);
    }


    /**
     * Writes a play log for the movie span that is ending, because onStop is the last reliable
     * point before the screen is hidden.
     */
    @Override
    protected void onStop() {
        Timber.e("Khatra Debug: onStop");
        if (mPlaybackType== MoviePlayingActivity.PlaybackType.MOVIE){
            playvideoDataSave("");
        }
        super.onStop();
        EventBus.getDefault().unregister(this);

    }


    /**
     * Buys a package from the wallet balance. If the balance is too low, it offers the top-up
     * dialog. On success it saves the new balance, posts the purchase and unlocks the movie.
     */
    @Override
    public void onWalletPurchase(
            int packageId,
            String timeSpan,
            String duration,
            double amount,
            int isRecurring,
            String purchaseType,
            int position, String couponCode) {

        this.couponCode = couponCode;

        // The check uses the locally stored balance: a balance of 100 against a price of 149 opens
        // the Recharge prompt without calling the server.
        if (user.getBalance() < amount) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomBuyDialog);
            builder.setTitle("Insufficient Balance");
            builder.setMessage("You don't have enough balance to perform this transaction.");

            builder.setPositiveButton("Recharge", (dialogInterface, i) -> {
                TopUpDialog dialog = new TopUpDialog(this);
                dialog.setInAppSuccessListener(this);
                dialog.setEsewaDataListener(this);
                dialog.setFonePayDataListener(this);
                dialog.setKhaltiRechargeListener(this);
                dialog.setNICRechargeListener(this);
                dialog.setIMERechargeListener(this);
                dialog.showTopUpDialog();
            });

            builder.setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss());

            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else {

            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Processing Transaction...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            WalletViewModel model = ViewModelProviders.of(this).get(WalletViewModel.class);
            model.buyPackageWallet(
                    AUTHORIZATION,
                    packageId,
                    timeSpan,
                    duration,
                    purchaseType,
                    amount,
                    0,
                    couponCode
            );
            model.sendPurchaseResponseToView().observe(this, response -> {
                progressDialog.dismiss();
                if (response != null) {
                    if (response.getResponseCode() == LinkConfig.CODE_SUCCESS) {

                        EventBus.getDefault().postSticky(new UserBalance(response.getWalletPurchaseResponse().getCurrencyType(), response.getWalletPurchaseResponse().getNewBalance()));
                        realm.executeTransaction(transactionRealm -> {
                            user.setCurrencyCode(response.getWalletPurchaseResponse().getCurrencyType());
                            user.setBalance(response.getWalletPurchaseResponse().getNewBalance());
                            transactionRealm.insertOrUpdate(user);
                        });

                        NtcPackageSuccessResponse ntcPackageSuccessResponse = new NtcPackageSuccessResponse();
                        ntcPackageSuccessResponse.setExpiryDate(response.getWalletPurchaseResponse().getExpiryDate());
                        ntcPackageSuccessResponse.setExpiryFlag(response.getWalletPurchaseResponse().isExpiryFlag());
                        ntcPackageSuccessResponse.setPackageId(response.getWalletPurchaseResponse().getPackageId());
                        ntcPackageSuccessResponse.setPurchaseType(response.getWalletPurchaseResponse().getPurchaseType());
                        EventBus.getDefault().postSticky(ntcPackageSuccessResponse);
                        EventBus.getDefault().postSticky(new NtcPackageEventBus(ntcPackageSuccessResponse, "movies"));

                        currentMovie.setPurchase(response.getWalletPurchaseResponse().getPurchaseType());
                        currentMovie.setPurchaseType(response.getWalletPurchaseResponse().getPurchaseType());
                        setAndCheckBuyInfo();
                        Snackbar.make(findViewById(android.R.id.content), response.getWalletPurchaseResponse().getSuccess(), Snackbar.LENGTH_SHORT).show();

                    } else {
                        Snackbar.make(findViewById(android.R.id.content), response.getMessage(), Snackbar.LENGTH_SHORT).show();
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    }
                }
            });

        }


    }


    /**
     * Opens an ad's action link. A link with an "id" query parameter opens the store app's details
     * page for that id, and any other link opens as given. If no activity handles it, the web
     * store page for the same id is tried.
     */
    public void openPlaystore(String url) {
        String id = null;
        try {
            id = Uri.parse(url).getQueryParameter("id");
            if (id != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Picks the starting movie, then builds the screen: it loads the overlay ad when needed, fills
     * the views, wires the listeners and builds both strips. On the "home" path the list and
     * currentMovie are already set by the fetch.
     */
    public void populateMovieData() {
        if (!from.equalsIgnoreCase("home")) {
            currentMoviePos = getIntent().getExtras().getInt("currentmoviepos", 0);
            if (countSimilar == 0) {
                movieCategoryTabStarting = movieCategoryTabList;
                countSimilar++;
            }
            if (movieCategoryTabList != null && movieCategoryTabList.size() != 0) {
                currentMovie = movieCategoryTabList.get(currentMoviePos);
                savedCurrentMovie = currentMovie;
            }
        }

        // nitvad view

        if (!isUserPremium) {
            // The overlay ad is requested only once per loaded link; while its image link is
            // empty, each call asks MainApplication to load it.
            if (NettvAdUtil.videoViewAdsImageLink.equals("")) {

                mainApplication.loadNitvVideoViewAd(this, MainApplication.adCodeNitvOverlay, nitvAdVideoViewImgView, currentMovie.getId());
                mainApplication.setOnAdsListener(this);
            }
        }


        fillTheView();
        onClickListeners();

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        moviePlayControllerRecyclerAdapter = new MoviePlayControllerRecyclerAdapter(this, movieCategoryTabStarting, currentMoviePos);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        recyclerView.setAdapter(moviePlayControllerRecyclerAdapter);

        ArrayList<Movie> movies = new ArrayList<>();

        // The similar list leaves out every entry with the current movie's id: a list of ids 4, 7,
        // 4 with current id 4 keeps only 7.
        for (int i = 0; i < movieCategoryTabList.size(); i++) {
            if (currentMovie.getId() != movieCategoryTabList.get(i).getId()) {
                movies.add(movieCategoryTabList.get(i));
            }
        }

        if (movies.size() <= 0) {
            movie_morelike_relative.setVisibility(View.GONE);
        } else {
            movie_morelike_relative.setVisibility(View.VISIBLE);
            horizontalRecyclerViewAdapter = new MovieHorizontalRecyclerViewAdapter(this, movies, movieCategoryTabList, "movies_similar_list", 5, "");
            recycler_view_list.setHasFixedSize(true);
            recycler_view_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            recycler_view_list.setAdapter(horizontalRecyclerViewAdapter);
            recycler_view_list.setNestedScrollingEnabled(false);
        }
    }


    /**
     * Stores the playback position on the current movie in Realm, so a "continuewatching" launch
     * can offer to resume from it.
     */
    void saveForContinueWatching()
    {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String userTimeZone = format.format(date);
        videoPosition = videoView.getCurrentPosition();
        Timber.e(TAG, "saveForContinueWatching: videoPosition: " + videoPosition);
        // A position of 0 saves nothing, so an existing continue-watching entry is not overwritten
        // with the very start. A link plays a stream without a movie, so there is nothing to save.
        if (videoPosition > 0 && currentMovie != null) {
            // set movie seek time in movie for last movie watched
            currentMovie.setSeekPosition(videoPosition);
            realm = Realm.getDefaultInstance();
            RealmCreateOrUpdate.addMovie(currentMovie, realm);
        }
    }

    /**
     * Stores the dialog that onMessageEvent forwards OTP codes to.
     */
    public void sendOtp(SendOtpToDialog sendOtpToDialog) {
        this.sendOtpToDialog = sendOtpToDialog;
    }


    /**
     * Fills the detail views from the movie. The logo skips Glide's disk cache. An empty
     * description hides the synopsis, and an empty cover image leaves the cover view unchanged.
     * Description and cover must be non-null.
     */
    public void setCurrentMovieInfos(Movie currentMovie) {
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.placeholder_movie)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(MoviePlayingActivity.this)
                    .load(currentMovie.getLogo())
                    .apply(requestOptions)
                    .into(movie_image);

        } catch (Exception e) {
            e.printStackTrace();
        }
        movie_genre.setText(currentMovie.getGenre());
        movie_title.setText(currentMovie.getName());
        movie_year.setText("Released Year: " + currentMovie.getReleasedYear());
        movie_rate.setRating(currentMovie.getRating());
        movie_duration.setText(Utils.minsToHrsMins(currentMovie.getDuration()));
        movie_vendor.setText(currentMovie.getVendor());
        movie_watch.setText("");
        if (currentMovie.getDescription().equalsIgnoreCase("")) {
            movie_synopsis_relative.setVisibility(View.GONE);
        } else {
            movie_synopsis_relative.setVisibility(View.VISIBLE);
            movie_synopsis_content.setText(Utils.stripHtml(currentMovie.getDescription()));
        }

        if (!currentMovie.getCoverImage().equalsIgnoreCase("")) {


            // try the offline cache first, fall back to the network on failure
            Picasso.get().load(currentMovie.getCoverImage()).placeholder(R.drawable.banner_movies).networkPolicy(NetworkPolicy.OFFLINE)
                    .into(mCoverArt, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {

                            Picasso.get().load(currentMovie.getCoverImage()).placeholder(R.drawable.banner_movies).into(mCoverArt);
                        }
                    });
        }

    }

    /**
     * Saves the position, then moves to the next movie. Past the end the index is clamped back and
     * nothing reloads: in a list of 3 at index 2, the index goes to 3 and back to 2.
     */
    public void swipeNext() {

        saveForContinueWatching();
        //  slide left
        //  next movie


        currentMoviePos += 1;
        if (currentMoviePos > movieCategoryTabList.size() - 1) {
            currentMoviePos = movieCategoryTabList.size() - 1;
        } else {
            Timber.d("value of count left %s", currentMoviePos);

            final AnimationUtil animation = new AnimationUtil();
            // The panel that slides is the one on screen: the error panel, the watch panel in BUY,
            // or otherwise the video.
            if (mPlaybackState == PlaybackState.ERROR) {
                animation.SlideRight(errorLinearLayout, this);
            } else if (mPlaybackState == PlaybackState.BUY) {
                animation.SlideRight(watchLinear, this);
            } else {
                animation.SlideRight(videoView, this);
            }
            playAnotherMovie();
        }

    }


    /**
     * Saves the position, then moves to the previous movie. At index 0 the index is clamped back
     * to 0 without a reload.
     */
    public void swipePrevious() {

        saveForContinueWatching();
        // slide right
        // previous movie
        currentMoviePos -= 1;
        if (currentMoviePos < 0) {

            currentMoviePos = 0;
        } else {
            Timber.d("value of count right %s", currentMoviePos);

            final AnimationUtil animation = new AnimationUtil();
            if (mPlaybackState == PlaybackState.ERROR) {
                animation.SlideLeft(errorLinearLayout, this);
            } else if (mPlaybackState == PlaybackState.BUY) {
                animation.SlideLeft(watchLinear, this);
            } else {
                animation.SlideLeft(videoView, this);
            }

            playAnotherMovie();
        }


    }

    /**
     * Steps the play state: PAUSED resumes locally (REMOTE closes the screen), PLAYING pauses, and
     * IDLE restarts streamUrl from 0. Any other state changes nothing, but updatePlayButton still
     * redraws the current state.
     */
    public void togglePlayback() {
        stopControllersTimer();
        switch (mPlaybackState) {
            case PAUSED:
                switch (mLocation) {
                    case LOCAL:
                        videoView.start();
                        videoView.setBackgroundResource(android.R.color.transparent);
                        Timber.e(TAG, "Playing locally...");
                        mPlaybackState = PlaybackState.PLAYING;
                        startControllersTimer();
                        restartTrickplayTimer();
                        updatePlaybackLocation(PlaybackLocation.LOCAL);
                        break;
                    case REMOTE:
                        finish();
                        break;
                    default:
                        break;
                }
                break;

            case PLAYING:
                mPlaybackState = PlaybackState.PAUSED;
                videoView.pause();
                break;

            case IDLE:
                switch (mLocation) {
                    case LOCAL:
                        videoView.setVideoURI(Uri.parse(streamUrl));
                        videoView.seekTo(0);
                        videoView.start();
                        videoView.setBackgroundResource(android.R.color.transparent);
                        mPlaybackState = PlaybackState.PLAYING;
                        restartTrickplayTimer();
                        updatePlaybackLocation(PlaybackLocation.LOCAL);
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
        updatePlayButton(mPlaybackState);
    }

    /**
     * A stream request that returned a failure body shows its message as the ERROR state. Unlike
     * onErrorGettingMoviePlayData, it does not stop the VideoView.
     */
    @Override
    public void onFinishedGettingMoviePlayData(StreamingFailure streamingFailure) {
        mPlaybackState = PlaybackState.ERROR;
        errorPlayingMsg = streamingFailure.getMessage();
        updatePlayButton(mPlaybackState);
    }

    @Override
    public void onFinishedGettingMovieTrailerData(StreamingFailure streamingFailure) {
        mPlaybackState = PlaybackState.ERROR;
        errorPlayingMsg = streamingFailure.getMessage();
        updatePlayButton(mPlaybackState);
    }


    /**
     * Opens the "home" path: the position is sent as "movieId", which onCreate uses to fetch the
     * movie and its similar titles.
     */
    public static void start(Activity activity,
                             String from,
                             int mPosition,
                             int j) {
        Intent start = new Intent(activity, MoviePlayingActivity.class);
        start.putExtra("movieId", mPosition);
        start.putExtra("from", from);
        activity.startActivity(start);
    }

    private class HideWarningTask extends TimerTask {

        @Override
        public void run() {
            warningHandler.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }


    /**
     * The ad listener callbacks from MainApplication have empty bodies, so ad load results do not
     * change this screen.
     */
    @Override
    public void onAdsFailure() {

    }

    @Override
    public void onAdsSucess() {

    }

    @Override
    public void onAdsSucess(NitvAds nitvAds, int on_status_code) {

    }

    @Override
    public void onGridAdsSucess(NitvAds nitvAds, int on_status_code) {

    }

    @Override
    public void onGridLargeAdsSucess(NitvAds nitvAds, int on_status_code) {

    }
}
