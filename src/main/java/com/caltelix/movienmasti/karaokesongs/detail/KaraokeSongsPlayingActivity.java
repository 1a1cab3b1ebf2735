/*
 * Plays one karaoke track from a list passed in the launch intent. It either fetches a stream link
 * and plays it in a VideoView, or loads the track into an embedded YouTube player, and it checks
 * first whether the track may be played. setAndCheckBuyInfo decides for each track whether to set
 * state START, which updatePlayButton turns into the load step, or to show a buy button. The buy
 * button opens BuyDialog, whose callbacks lead to the eSewa, Khalti, IME Pay, NIC, FonePay, NTC
 * OTP and wallet flows written here; purchase flows mark the track as bought and run
 * setAndCheckBuyInfo again, while top-ups rewrite the stored balance. The shared fields
 * mPlaybackState and mLocation are read by the control listeners, two Timers and a Handler loop
 * that drive the seekbar, the auto-hiding controllers and the stall spinner. Play time is logged
 * to Realm when a track ends, fails or the screen is destroyed, and a watermark with the user ID
 * appears at random places during playback.
 */
package com.caltelix.movienmasti.karaokesongs.detail;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esewa.android.sdk.payment.ESewaConfiguration;
import com.esewa.android.sdk.payment.ESewaPayment;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.gson.Gson;
import com.khalti.checkout.helper.Config;
import com.khalti.checkout.helper.KhaltiCheckOut;
import com.khalti.checkout.helper.OnCheckOutListener;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.karaokes.KaraokeVerticalRecyclerViewAdapter;
import com.caltelix.movienmasti.entity.UserBalance;
import com.caltelix.movienmasti.entity.common.Streaming;
import com.caltelix.movienmasti.entity.common.StreamingFailure;
import com.caltelix.movienmasti.entity.esewa.EsewaSuccess;
import com.caltelix.movienmasti.entity.home.HomeItem;
import com.caltelix.movienmasti.entity.inapp.InAppTopUpLiveData;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.ntc.NtcOTP;
import com.caltelix.movienmasti.entity.ntc.NtcPackageEventBus;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.entity.recentlyplayed.KaraokeRecentlyPlayed;
import com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed;
import com.caltelix.movienmasti.fonepay.FonePay;
import com.caltelix.movienmasti.inapp.InAppViewModel;
import com.caltelix.movienmasti.karaokesongs.KaraokeSongsApiInterface;
import com.caltelix.movienmasti.khalti.KhaltiVerificationViewModel;
import com.caltelix.movienmasti.log.LogData;
import com.caltelix.movienmasti.packages.AllPackagesActivity;
import com.caltelix.movienmasti.packages.BuyDialog;
import com.caltelix.movienmasti.packages.PackageViewModel;
import com.caltelix.movienmasti.packages.purchase.otp.NtcPackageOtpViewModel;
import com.caltelix.movienmasti.packages.purchase.purchase.NtcPackagePurchaseViewModel;
import com.caltelix.movienmasti.packages_esewa.PackagesEsewaVerificationPresImpl;
import com.caltelix.movienmasti.packages_esewa.VerificationApiInterface;
import com.caltelix.movienmasti.payments.NICAsiaDataModel;
import com.caltelix.movienmasti.payments.PaymentViewModel;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.recentitems.RecentNFavoriteViewModel;
import com.caltelix.movienmasti.topup.TopUpDialog;
import com.caltelix.movienmasti.utils.CheckServiceRunning;
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.OnSwipeTouchListener;
import com.caltelix.movienmasti.utils.RecyclerItemClickListener;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;
import com.caltelix.movienmasti.voting.entity.payment.CredentialData;
import com.caltelix.movienmasti.voting.entity.payment.CredentialResponseData;
import com.caltelix.movienmasti.wallet.WalletViewModel;
import com.velvivan.imepaysdk.ENVIRONMENT;
import com.velvivan.imepaysdk.IMEPayment;
import com.velvivan.imepaysdk.IMEPaymentCallback;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Implements the presenter's play-data view and many dialog listener interfaces, so BuyDialog,
 * TopUpDialog and NtcDialog call straight back into this activity. Every payment flow therefore
 * shares this instance's fields, such as packageIds, timeSpans, couponCode, progressDialog and
 * ESEWA_GATEWAY_TYPE. Starting a second flow before the first one answers overwrites values the
 * first one still reads.
 */
public class KaraokeSongsPlayingActivity extends AppCompatActivity implements KaraokeSongsApiInterface.KaraokeSongsPlayView,
        BuyDialog.EsewaPurchaseConformListener, BuyDialog.WalletPurchaseListener, TopUpDialog.InAppPurchaseSuccessListener,
        TopUpDialog.EsewaRechargeListener, TopUpDialog.FonePayRechargeListener, VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView,
        TopUpDialog.KhaltiRechargeListener, BuyDialog.KhaltiPurchaseListener, TopUpDialog.NICRechargeListener, TopUpDialog.IMERechargeListener,
        BuyDialog.NICPurchaseListener, BuyDialog.IMEPurchaseListener, BuyDialog.SingleKaraokeBuyConformListener, NtcDialog.PhoneNumberConfirmListener,
        NtcDialog.PhoneNumberToGenerateOtpToPurchaseConfirmListener, NtcDialog.OtpConfirmListener {

    final String TAG = KaraokeSongsPlayingActivity.class.getSimpleName();

    /**
     * States passed to updatePlayButton, which maps each one to a set of view visibilities. START
     * also starts loading the track, ERROR shows errorPlayingMsg, and BUY hides both the video and
     * the play button.
     */
    public enum PlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE, FINISHEDPLAYING, ERROR, BUY, START, ADS
    }

    /**
     * LOCAL means the VideoView on this screen drives playback. togglePlayback and play branch on
     * this value, and with REMOTE startControllersTimer returns without scheduling, so the overlay
     * is not hidden automatically.
     */
    public enum PlaybackLocation {
        LOCAL, REMOTE
    }

    @BindView(R.id.movie_play)
    ImageView playPauseBtn;

    @BindView(R.id.seekbar)
    SeekBar seekbar;

    @BindView(R.id.fragment_youtube)
    LinearLayout fragment_youtube;

    /**
     * Controller overlay. updateControllersVisibility toggles it on taps, HideControllersTask
     * hides it after five idle seconds, and most PlaybackState cases set its visibility directly.
     */
    @BindView(R.id.main_controller_rl)
    RelativeLayout mainControllerRL;

    @BindView(R.id.fullscreen)
    ImageView fullScreen;

    /**
     * Lives inside watchLinear, which setAndCheckBuyInfo shows only when the current track has to
     * be bought. Its label is set to "Buy Karaoke" there.
     */
    @BindView(R.id.watch_movie)
    Button watchVideo;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    /**
     * One-shot timer for hiding the overlay. startControllersTimer cancels it and builds a new one
     * each time, because a cancelled java.util.Timer refuses new tasks.
     */
    private Timer mControllersTimer;
    /**
     * Track length in ms, taken from MediaPlayer.getDuration in onPrepared. It sets the seekbar
     * maximum and is passed to updateSeekbar on every tick.
     */
    private int mDuration;

    /**
     * Playback position in ms from the previous tick of the one-second stall check in playStream.
     * The same value on two ticks while the player reports playing means the video is stuck.
     */
    private int oldDuration;
    private PlaybackLocation mLocation;
    /**
     * Current player state. Click listeners, the phone listener, player callbacks and lifecycle
     * methods all write it. togglePlayback switches on it, so callers set it before calling that
     * method.
     */
    public PlaybackState mPlaybackState;

    /**
     * The self-reposting stall check built in onPrepared. It is kept in a field so the next
     * prepare and onDestroy can remove the previous loop from controllerAndSeekbarHandler.
     */
    Runnable runnable;
    /**
     * Last stream link returned by the presenter. The IDLE branch of togglePlayback reloads the
     * video from it.
     */
    private String streamUrl;

    String playlistTitle;
    /**
     * position is the index of the current track in singleVideoArrayList; it comes from the intent
     * and then from list taps, and fillTheView reads the track at that index. userId is the Realm
     * user's ID that the watermark shows.
     */
    int position, userId;

    Karaoke currentKaraoke;

    boolean isInternet;
    /**
     * videoId starts from the intent and changes to the tapped track's stream URL on list taps.
     * errorPlayingMsg is the text updatePlayButton puts into errorTextView for the ERROR state, so
     * it is set before switching to ERROR.
     */
    String videoId,errorPlayingMsg;

    @BindView(R.id.error_ll)
    LinearLayout errorLinearLayout;

    @BindView(R.id.hq)
    ImageView highQuality;

    @BindView(R.id.karaoke_recycler_view)
    RecyclerView karaokeRecyclerView;

    @BindView(R.id.videoview_fl)
    FrameLayout videoViewFL;

    @BindView(R.id.videoview)
    VideoView videoView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.error_reload_imgview)
    ImageView errorReloadImgView;

    @BindView(R.id.errorTextView)
    TextView errorTextView;

    @BindView(R.id.watchLinear)
    LinearLayout watchLinear;

    @BindView(R.id.controller_fl)
    FrameLayout controllerFL;

    @BindView(R.id.current_movie_name_landscape)
    TextView currentMovieNameLandscape;

    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;

    @BindView(R.id.startTime)
    TextView startTime;

    @BindView(R.id.endTime)
    TextView endTime;

    @BindView(R.id.playerLayout)
    RelativeLayout playerLayout;

    @BindView(R.id.non_player_layout)
    RelativeLayout nonPlayerLayout;

    /**
     * User row read from Realm in onCreate. Its token builds AUTHORIZATION, and its balance and
     * currency are rewritten inside Realm transactions after top-ups and wallet purchases.
     */
    UserData user;
    private MainApplication mainApplication;
    private String secret_key;
    /**
     * Picks each watermark margin from 0 to 499 px.
     */
    final Random random = new Random();
    /**
     * The three handlers behind the watermark: userIdHandler posts only the first show after 90 s,
     * and the other two post the following hide and show steps. onPrepared and onDestroy remove
     * callbacks from all three.
     */
    final Handler userIdHandler = new Handler();
    final Handler handlerToShowUserId = new Handler();
    final Handler handlerToHideUserId = new Handler();
    /**
     * Tracks whether the spinner is visible. While it is true, taps on the video do not open the
     * controllers, and onResume calls VideoView.resume only when it is false.
     */
    boolean isProgressBarShown = true;
    /**
     * Set on the first prepare and cleared again on error and on completion.
     */
    boolean isOnPreparedCalled = false;
    boolean isVideoViewAdsShown = false;
    YouTubePlayerFragment youtubePlayerFragment;
    /**
     * YouTube player handle kept after the first successful initialize, so later tracks only call
     * loadVideo. getKaraokeStreamUrl releases it and sets it to null, which forces a fresh
     * initialize the next time a YouTube track plays.
     */
    YouTubePlayer youtubePlayerView;
    Realm realm;
    private BuyDialog buyDialog;

    private boolean mControllersVisible;
    /**
     * Created on the main thread during construction. The Timer tasks run on the Timer's own
     * thread and post through this handler so their view updates run on the UI thread, as Android
     * requires.
     */
    private Handler controllerAndSeekbarHandler = new Handler();
    private OrientationEventListener orientationEventListener;

    /**
     * videoPosition holds the position saved in onPause; onResume and onPrepared seek back to it.
     * ESEWA_GATEWAY_TYPE records which payment flow started last (100 eSewa purchase, 200 eSewa
     * top-up, 300 FonePay top-up, 420 NIC purchase, 500 NIC top-up), so the shared result handlers
     * choose between the purchase and the top-up branch. packageIds is the package chosen for
     * purchase.
     */
    private int videoPosition, ESEWA_GATEWAY_TYPE = 0, packageIds;
    /**
     * timeSpans, durations and type are purchase arguments stored by the buy callbacks and sent
     * again at verification. The upper-case strings hold gateway credentials; they stay empty
     * strings until the credential response in the watch button handler fills them.
     */
    private String timeSpans, durations, type, ESEWA_MERCHANT_ID = "", ESEWA_SECRET_KEY = "", ESEWA_CALLBACK = "", ESEWA_ENVIRONMENT = "",
            KHALTI_PUBLISHABLE_KEY = "", PRABHU_MERCHANT_ID = "", PRABHU_MERCHANT_PASSWORD = "", STRIPE_PUBLISHABLE_KEY = "",
            IME_MERCHANT_CODE = "", IME_MERCHANT_NAME = "", IME_RECORDING_URL = "", IME_MODULE = "", IME_USERNAME = "", IME_PASSWORD = "", IME_DELIVERY_URL = "";
    /**
     * Coupon from the latest buy callback. It is sent again in eSewa verification and its retry,
     * and in Khalti purchase retries.
     */
    String couponCode;
    private ENVIRONMENT IME_ENVIRONMENT;
    private int PRABHU_ENVIRONMENT;
    private Config config;
    String AUTHORIZATION;
    CheckServiceRunning checkServiceRunning;
    InternetConnectionDetector detector;
    PackagesEsewaVerificationPresImpl esewaVerificationPres;
    /**
     * Parsed eSewa confirmation and its reference ID. The verification error dialog shows this ID,
     * and its retry resends it.
     */
    EsewaSuccess esewaSuccess;
    String referenceId;
    /**
     * Successful credential response cached after the first fetch. Once it is set, the watch
     * button opens the buy dialog at once without asking the server again.
     */
    private CredentialResponseData credentialData;
    private KaraokeVerticalRecyclerViewAdapter karaokeListAdapter;
    /**
     * Progress dialog shared by the eSewa, Khalti and IME verification flows. Each flow creates a
     * new one, and its result handler dismisses whichever dialog this field holds at that moment.
     */
    ProgressDialog progressDialog;
    KhaltiVerificationViewModel khaltiVerificationViewModel;
    KaraokeSongsPlayingPresImpl karaokeSongsPlayingPres;
    /**
     * Track list from the intent. Purchase handlers update entries whose id matches currentKaraoke
     * and hand the list back to the adapter.
     */
    ArrayList<Karaoke> singleVideoArrayList;
    /**
     * Play start in epoch seconds. playVideoDataSave resets it to 0 after logging, and the next
     * call reads 0 as "no start recorded".
     */
    private long startVideoTime;
    private long endVideoTime;

    /**
     * Scheduled by restartTrickplayTimer and run every second on the Timer thread. It posts to the
     * UI handler because VideoView and SeekBar must be used there, and it updates only for local
     * playback.
     */
    private class UpdateSeekbarTask extends TimerTask {
        @Override
        public void run() {
            controllerAndSeekbarHandler.post(new Runnable() {
                @Override public void run() {
                    if (mLocation == PlaybackLocation.LOCAL) {
                        int currentPos = videoView.getCurrentPosition();
                        updateSeekbar(currentPos, mDuration);
                    }
                }
            });

        }
    }

    /**
     * One-shot task from startControllersTimer. On the UI thread it hides the overlay and clears
     * mControllersVisible, five seconds after the last interaction that restarted the timer.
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
     * Opens the screen for the track at position in karaokeSongs. The list is copied into an
     * ArrayList because the intent extra API accepts ArrayList, and onCreate reads every value
     * back under the same keys: position, playlistTitle, videoId and list.
     */
    public static void start(Context c, int position, String playlistTitle, String videoId, List<Karaoke> karaokeSongs) {
        Intent intent = new Intent(c, KaraokeSongsPlayingActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("playlistTitle", playlistTitle);
        intent.putExtra("videoId", videoId);
        intent.putParcelableArrayListExtra("list", new ArrayList<>(karaokeSongs));
        c.startActivity(intent);
    }

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;


    /**
     * Pauses the video when a call starts ringing. onCreate registers it with TelephonyManager for
     * call-state changes, and onDestroy unregisters it with LISTEN_NONE.
     */
    public class MyPhoneStateListener extends PhoneStateListener {
        private Context context;
        public String incomingNumber;

        public MyPhoneStateListener(Context context) {
            Log.i("CallRecorder", "PhoneListener constructor");
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNum) {

            // Only a non-empty number replaces the stored one, so later callbacks that carry no
            // number keep the last known value.
            if (!TextUtils.isEmpty(incomingNum))
                incomingNumber = incomingNum;

            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    Timber.e("CALL_STATE_RINGING");
                    // Setting PLAYING first makes togglePlayback take its pause branch every time:
                    // it switches to PAUSED and pauses the VideoView, whatever the state was
                    // before the ring.
                    mPlaybackState = PlaybackState.PLAYING;
                    togglePlayback();
                    break;
            }
        }
    }


    /**
     * Sets the window flags, binds views, loads the Realm user and token, creates the presenters,
     * registers the call listener and picks the current track from the intent. fillTheView then
     * runs the buy check, which may start loading at once, and onClickListeners wires the UI and
     * builds the list adapter from singleVideoArrayList read here.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.e(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_karaoke_songs_playing);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        // FULLSCREEN hides the status bar, and KEEP_SCREEN_ON stops the display from sleeping
        // during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Butter Knife intialized
        ButterKnife.bind(this);

        // Fragment declared in the layout. playYoutubeVideo looks it up again before every use.
        youtubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_view);


        checkServiceRunning = new CheckServiceRunning(this.getApplicationContext());
        mainApplication = (MainApplication) this.getApplicationContext();
        secret_key = MainSectionActivity.secretkey;
        detector = new InternetConnectionDetector(getApplicationContext());
        isInternet = detector.isConnectingToInternet();

        // Realm instance owned by this activity. onDestroy closes it last, after the final
        // play-time log is written through it.
        realm = Realm.getDefaultInstance();
        // Expects a user row to exist in Realm: the user ID and token are read from it straight
        // away.
        user = RealmRead.findUser(realm);
        userId = user.getUserId();
        // HTTP header for app
        AUTHORIZATION = "Bearer " + user.getToken();

        karaokeSongsPlayingPres = new KaraokeSongsPlayingPresImpl(this);
        esewaVerificationPres = new PackagesEsewaVerificationPresImpl(this);

        khaltiVerificationViewModel = ViewModelProviders.of(this).get(KhaltiVerificationViewModel.class);

        // Registration sits in a try block, so any failure here only prints a trace and the screen
        // still opens without call handling.
        try {
            phoneStateListener = new MyPhoneStateListener(this);
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        playlistTitle = intent.getStringExtra("playlistTitle");
        videoId = intent.getStringExtra("videoId");

        // Parcelable list stored by start under the key "list".
        singleVideoArrayList = getIntent().getParcelableArrayListExtra("list");



        // With an empty or missing list, currentKaraoke stays unset here. position must be a valid
        // index into a non-empty list.
        if(singleVideoArrayList!=null&&singleVideoArrayList.size()!=0)
            currentKaraoke = singleVideoArrayList.get(position);


        // The spinner shows until setAndCheckBuyInfo either starts loading or hides it for the buy
        // prompt.
        progressBar.setVisibility(View.VISIBLE);

        fillTheView();
        onClickListeners();
    }

    /**
     * Wires every control once from onCreate: play/pause, full-screen toggle, buy button, error
     * reload, orientation sensor, seekbar, swipe layers and the track list with its tap handler.
     */
    private void onClickListeners() {
        playPauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Timber.e(TAG,"onClick: playPauseBtn");
                // Acts only for local playback. togglePlayback then decides between pause and
                // resume from mPlaybackState.
                if (mLocation == PlaybackLocation.LOCAL) {
                    togglePlayback();
                }
            }
        });

        highQuality.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Timber.e(TAG,"onClick: hq");

            }
        });

        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                Timber.e(TAG,"onClick: fullscreen");

                // Flips the requested orientation and resizes the player at once.
                // onConfigurationChanged applies the layout again when the new orientation
                // arrives.
                if (getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setFullScreen();

                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    setFullScreen();
                }
            }
        });

        watchVideo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // Premium tracks are bought one at a time through BuyDialog. Regular tracks send
                // non-trial users to the package list instead. Any other purchase type does
                // nothing on tap.
                if (currentKaraoke.getPurchaseType().equalsIgnoreCase("premium")) {

                    // Credentials are fetched once per screen. A progress dialog blocks the UI
                    // until the ViewModel's LiveData answers.
                    if (credentialData == null) {
                        ProgressDialog progressDialog = new ProgressDialog(KaraokeSongsPlayingActivity.this);
                        progressDialog.setMessage("Fetching payment details...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();


                        // The ViewModel is scoped to this activity, so repeated taps reuse the
                        // same instance and its LiveData.
                        PackageViewModel viewModel = ViewModelProviders.of(KaraokeSongsPlayingActivity.this).get(PackageViewModel.class);
                        viewModel.getCredentialData(AUTHORIZATION);
                        // The observer dismisses the progress dialog before anything else, so the
                        // dialog closes on both success and failure.
                        viewModel.observeCredentialResponse().observe(KaraokeSongsPlayingActivity.this, new Observer<CredentialResponseData>() {
                            @Override public void onChanged(CredentialResponseData credentialResponseData) {
                                progressDialog.dismiss();
                                // Only a success code caches and applies the credentials. Any
                                // other code still opens the buy dialog, but with null
                                // credentials.
                                if (credentialResponseData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                                    credentialData = credentialResponseData;
                                    List<CredentialData> credentialDataList = credentialResponseData.getPaymentMethodList();

                                    // Matches each payment method entry by slug, ignoring case,
                                    // and fills that gateway's fields. Entries with unknown slugs
                                    // are skipped, and a later entry with the same slug overwrites
                                    // an earlier one.
                                    for (int i = 0; i < credentialDataList.size(); i++) {

                                        if (credentialDataList.get(i).getSlug().equalsIgnoreCase("esewa")) {
                                            ESEWA_MERCHANT_ID = credentialDataList.get(i).getMerchantKey();
                                            ESEWA_SECRET_KEY = credentialDataList.get(i).getMerchantSecret();
                                            ESEWA_CALLBACK = credentialDataList.get(i).getCallBackUrl();
                                            // The eSewa SDK is configured with "live" or "test".
                                            // An environment of "production" maps to live, and any
                                            // other value maps to test.
                                            if (credentialDataList.get(i).getEnvironment().equalsIgnoreCase("production"))
                                                ESEWA_ENVIRONMENT = "live";
                                            else
                                                ESEWA_ENVIRONMENT = "test";
                                        }

                                        if (credentialDataList.get(i).getSlug().equalsIgnoreCase("khalti")) {
                                            KHALTI_PUBLISHABLE_KEY = credentialDataList.get(i).getMerchantKey();
                                        }

                                        if (credentialDataList.get(i).getSlug().equalsIgnoreCase("imepay")) {
                                            IME_USERNAME = credentialDataList.get(i).getUsername();
                                            IME_PASSWORD = credentialDataList.get(i).getPassword();
                                            IME_MODULE = credentialDataList.get(i).getModule();
                                            IME_MERCHANT_NAME = credentialDataList.get(i).getMerchantName();
                                            IME_MERCHANT_CODE = credentialDataList.get(i).getMerchantCode();
                                            IME_RECORDING_URL = credentialDataList.get(i).getCallBackUrl();
                                            IME_DELIVERY_URL = credentialDataList.get(i).getDeliveryUrl();
                                            // Same mapping for IME Pay: "production" selects
                                            // ENVIRONMENT.LIVE, and anything else selects TEST.
                                            if (credentialDataList.get(i).getEnvironment().toLowerCase().equalsIgnoreCase("production")) {
                                                IME_ENVIRONMENT = ENVIRONMENT.LIVE;
                                            } else {
                                                IME_ENVIRONMENT = ENVIRONMENT.TEST;
                                            }
                                        }

                                        if (credentialDataList.get(i).getSlug().equalsIgnoreCase("prabhupay")) {
                                            PRABHU_MERCHANT_ID = credentialDataList.get(i).getMerchantCode();
                                            PRABHU_MERCHANT_PASSWORD = credentialDataList.get(i).getPassword();
                                        }

                                    }

                                    buyDialog = new BuyDialog();
                                    buyDialog.showSingleKaraokeBuyDialog(KaraokeSongsPlayingActivity.this, currentKaraoke, credentialResponseData);
                                } else {
                                    buyDialog = new BuyDialog();
                                    buyDialog.showSingleKaraokeBuyDialog(KaraokeSongsPlayingActivity.this, currentKaraoke, null);
                                }
                                // All six listeners are attached after the dialog is built in both
                                // branches, so each payment choice in BuyDialog calls back into
                                // this activity.
                                buyDialog.setOnSingleKaraokeBuyConformListner(KaraokeSongsPlayingActivity.this);
                                buyDialog.setOnEsewaPurchaseConformListener(KaraokeSongsPlayingActivity.this);
                                buyDialog.setOnWalletPurchaseListener(KaraokeSongsPlayingActivity.this);
                                buyDialog.setOnKhaltiPurchaseListener(KaraokeSongsPlayingActivity.this);
                                buyDialog.setOnNICPurchaseListener(KaraokeSongsPlayingActivity.this);
                                buyDialog.setOnIMEPurchaseListener(KaraokeSongsPlayingActivity.this);

                            }
                        });

                    }else{
                        // Cached credentials skip the fetch and open the dialog straight away with
                        // the same listener setup.
                        buyDialog = new BuyDialog();
                        buyDialog.showSingleKaraokeBuyDialog(KaraokeSongsPlayingActivity.this, currentKaraoke, credentialData);
                        buyDialog.setOnSingleKaraokeBuyConformListner(KaraokeSongsPlayingActivity.this);
                        buyDialog.setOnEsewaPurchaseConformListener(KaraokeSongsPlayingActivity.this);
                        buyDialog.setOnWalletPurchaseListener(KaraokeSongsPlayingActivity.this);
                        buyDialog.setOnKhaltiPurchaseListener(KaraokeSongsPlayingActivity.this);
                        buyDialog.setOnNICPurchaseListener(KaraokeSongsPlayingActivity.this);
                        buyDialog.setOnIMEPurchaseListener(KaraokeSongsPlayingActivity.this);
                    }


                } else if (!user.isTrial() && currentKaraoke.getPurchaseType().equalsIgnoreCase("regular")) {
                    // Non-trial users on a regular track go to the package list, with "from" set
                    // to "karaoke". Trial users get no action from this button.
                    Intent intent = new Intent(KaraokeSongsPlayingActivity.this, AllPackagesActivity.class);
                    intent.putExtra("from", "karaoke");
                    startActivity(intent);
                }

            }
        });

        errorReloadImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e(TAG,"onClick: errorReloadImgView");
                // Reload asks the presenter for a fresh stream link for the current track and
                // shows BUFFERING until it answers with a link or a failure.
                getKaraokeStreamUrl(currentKaraoke.getStreamUrl());
                videoView.stopPlayback();
                videoView.setBackgroundResource(R.color.black);
                mPlaybackState = PlaybackState.BUFFERING;
                updatePlayButton(mPlaybackState);
            }
        });

        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                Timber.e(TAG,"onOrientationChanged: "+orientation);
                // Let the sensor decide once the device is held in landscape or reverse landscape
                if (epsilonCheck(orientation, 90, 10) || epsilonCheck(orientation, 270, 10)) {
                    // Switching to SENSOR releases the orientation forced by the full-screen
                    // button, so device rotation takes over again once the phone is held sideways.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }

            // Strict window around b. With b 90 and epsilon 10, readings 81 to 99 match while 80
            // and 100 do not; with b 270 the range is 261 to 279.
            private boolean epsilonCheck(int a, int b, int epsilon) {
                return a > b - epsilon && a < b + epsilon;
            }

        };
        orientationEventListener.enable();

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                Timber.e(TAG, "onProgressChanged: ");
                // Shows the formatted time for the thumb, whether the change came from a drag or
                // from updateSeekbar.
                startTime.setText(Utils.formatMillis(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Timber.e(TAG, "onStartTrackingTouch: ");
                // Stopping the seekbar timer and pausing during the drag keeps UpdateSeekbarTask
                // from moving the thumb under the finger. Stopping the controllers timer keeps the
                // overlay visible while the user drags.
                stopTrickplayTimer();
                videoView.pause();
                stopControllersTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Timber.e(TAG, "onStopTrackingTouch: ");
                // After the drag: if the state is PLAYING, play seeks and restarts both timers. In
                // any other state except IDLE, only the position moves. In IDLE nothing is sought.
                // The hide timer restarts in every case.
                if (mPlaybackState == PlaybackState.PLAYING)
                    play(seekBar.getProgress());
                else if (mPlaybackState != PlaybackState.IDLE)
                    videoView.seekTo(seekBar.getProgress());
                startControllersTimer();
            }
        });

        // Taps on the error view show the controllers only while they are hidden, so the reload
        // control can be reached. Left and right swipes only log.
        errorLinearLayout.setOnTouchListener(new OnSwipeTouchListener(KaraokeSongsPlayingActivity.this) {
            public void onCenterTouch() {
                super.onCenterTouch();
                Timber.e(TAG,"onTouch: errorLinearLayout");
                if(!mControllersVisible){
                    updateControllersVisibility(true);
                    startControllersTimer();
                }
            }

            public void onSwipeLeft() {
                Timber.e(TAG,"onSwipeLeft: ");
                super.onSwipeLeft();
            }

            public void onSwipeRight(){
                Timber.e(TAG,"onSwipeRight: errorLinearLayout");
                super.onSwipeRight();
            }
        });

        // The list keeps a fixed size and scrolls with its parent instead of on its own.
        karaokeRecyclerView.setHasFixedSize(true);
        karaokeRecyclerView.setNestedScrollingEnabled(false);


        // The adapter receives the list and the starting position so it can mark the current
        // track.
        karaokeListAdapter =
                new KaraokeVerticalRecyclerViewAdapter(this, singleVideoArrayList,position);
        karaokeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        karaokeRecyclerView.setAdapter(karaokeListAdapter);

        karaokeRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, karaokeRecyclerView,
                new RecyclerItemClickListener.ClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {

                        // A tap switches tracks: the index moves, the adapter highlight updates,
                        // the VideoView stops and turns black, and fillTheView runs the buy check
                        // again for the new track.
                        videoId = singleVideoArrayList.get(pos).getStreamUrl();
                        position=pos;

                        karaokeListAdapter.onKaraokeSongsSelected(pos);
                        karaokeListAdapter.notifyDataSetChanged();

                        if (videoView != null) {
                            videoView.pause();
                            videoView.stopPlayback();
                            videoView.setBackgroundResource(R.color.black);
                        }
                        progressBar.setVisibility(View.VISIBLE);

                        fillTheView();
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));
    }

    /**
     * Refreshes currentKaraoke from position, sets both title views and runs the buy check, which
     * either starts loading or shows the buy prompt.
     */
    private void fillTheView() {

        if(singleVideoArrayList!=null&&singleVideoArrayList.size()!=0)
            currentKaraoke = singleVideoArrayList.get(position);

        currentMovieNameLandscape.setText(currentKaraoke.getName());
        mTvTitle.setText(currentKaraoke.getName());

        setAndCheckBuyInfo();


    }

    // main player
    public void playYoutubeVideo(final String videoId) {

        // Stops any VideoView stream first, so only the YouTube view plays. The start time taken
        // here is the base for the play-time log.
        videoView.stopPlayback();
        videoView.setBackgroundResource(R.color.black);

        startVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());


        // Hides the native player views, controller overlay and spinner, and shows the YouTube
        // container instead.
        youtubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_view);
        videoViewFL.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        mainControllerRL.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        fragment_youtube.setVisibility(View.VISIBLE);

        // The player is initialized only once; later tracks reuse the handle. Initialization is
        // asynchronous, so loading and the recent-played entry happen in the success callback.
        if (youtubePlayerView == null) {
            youtubePlayerFragment.initialize(LinkConfig.API_KEY, new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                    youtubePlayerView = youTubePlayer;

                    youtubePlayerView.loadVideo(videoId);

                    addToRecentlyPlayed();

                    youtubePlayerView.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                        @Override public void onLoading() {

                        }

                        @Override
                        public void onLoaded(String s) {

                        }

                        @Override public void onAdStarted() {

                        }

                        @Override
                        public void onVideoStarted() {

                        }

                        @Override
                        public void onVideoEnded() {

                            // Both the ended and the error callbacks write a play-time log. An
                            // empty message means the video finished; on error the reason's text
                            // becomes the log's error message.
                            playVideoDataSave("");

                        }

                        @Override
                        public void onError(YouTubePlayer.ErrorReason errorReason) {

                            playVideoDataSave(errorReason.toString());

                        }

                    });

                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                    // The initialization result text is shown in a long toast. No retry is
                    // attempted, and the YouTube area stays visible but empty.
                    youTubeInitializationResult.isUserRecoverableError();
                    Toast.makeText(KaraokeSongsPlayingActivity.this, youTubeInitializationResult.toString(), Toast.LENGTH_LONG).show();

                }
            });
        }else {
            youtubePlayerView.loadVideo(videoId);
            addToRecentlyPlayed();
        }
    }

    /**
     * Presenter failure callback. It stores the message, stops the VideoView and switches to
     * ERROR, which shows the error view with the reload button.
     */
    @Override
    public void onErrorGettingKaraokeSongsPlayData(String result) {
        Timber.e(TAG,"video play onErrorGettingMoviePlayData: ");
        errorPlayingMsg = result;
        videoView.stopPlayback();
        videoView.setBackgroundResource(R.color.black);
        mPlaybackState = PlaybackState.ERROR;
        updatePlayButton(mPlaybackState);
    }

    /**
     * The server answered with a failure body instead of a stream. Its message goes to the error
     * view through the ERROR state.
     */
    @Override
    public void onFinishedGettingKaraokeSongsPlayData(StreamingFailure result) {
        mPlaybackState = PlaybackState.ERROR;
        errorPlayingMsg = result.getMessage();
        updatePlayButton(mPlaybackState);
    }

    /**
     * Success path of getKaraokeStreamUrl. The link is kept for IDLE replays and passed to
     * playStream.
     */
    @Override
    public void onFinishedGettingKaraokeSongsPlayData(Streaming result) {
        Timber.e(TAG,"video play onFinishedGettingMoviePlayData: stream link: " + result.getStream());
        streamUrl = result.getStream();
        playStream(streamUrl);
    }

    /**
     * Shows BUFFERING, sets the VideoView source and registers the prepared, error, completion and
     * touch listeners. Playback itself starts in onPrepared once MediaPlayer has prepared the
     * source.
     */
    private void playStream(String url) {
        Timber.e(TAG,"playMovie: ");


        progressBar.setVisibility(View.VISIBLE);
        mPlaybackState = PlaybackState.BUFFERING;
        updatePlaybackLocation(PlaybackLocation.LOCAL);
        updatePlayButton(mPlaybackState);

        videoView.setVideoURI(Uri.parse(url));
        videoView.requestFocus();

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                Timber.e(TAG, "onPrepared: ");
                if(!isOnPreparedCalled){
                    isOnPreparedCalled = true;

                }

                // On prepare: switches to PLAYING, starts playback and, if onPause saved a
                // position, jumps back to it.
                mPlaybackState = PlaybackState.PLAYING;
                updatePlaybackLocation(PlaybackLocation.LOCAL);
                updatePlayButton(mPlaybackState);

                videoView.start();
                videoView.setBackgroundResource(android.R.color.transparent);

                // A saved position of 0 means nothing was stored, so no seek is done.
                if(videoPosition!=0)
                    videoView.seekTo(videoPosition);

                // The duration in ms sets the end label and the seekbar range. For example, 185000
                // ms becomes the seekbar maximum and is shown as the formatted end time.
                mDuration = mp.getDuration();
                endTime.setText(Utils.formatMillis(mDuration));
                seekbar.setMax(mDuration);

                restartTrickplayTimer();

                // Restarts the play-time clock when playback actually starts, replacing the value
                // set earlier.
                startVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

                // User ID Views managed
                userIdHandler.removeCallbacks(runnableToShowUserId);
                handlerToShowUserId.removeCallbacks(runnableToShowUserId);
                handlerToHideUserId.removeCallbacks(runnableToHideUserId);

                // The removals above use the runnables still stored from the previous prepare.
                // They must run before randomDisplayUserID replaces those fields; otherwise the
                // old cycle could no longer be cancelled and would keep running beside the new
                // one.
                randomDisplayUserID();
                // Every successful prepare records the track as recently played, both locally and
                // on the server.
                addToRecentlyPlayed();

                final Handler handler = controllerAndSeekbarHandler;
                // Removing the previous loop before building a new one keeps a single stall check
                // running.
                handler.removeCallbacks(runnable);
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Stall check: if the position has not moved in one second while the
                        // player reports playing, the spinner shows and the overlay hides. For
                        // example, 42000 ms on two ticks in a row counts as stalled, while 42000
                        // followed by 43000 hides the spinner.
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
                // The first tick runs at once. Each tick then reposts itself every 1000 ms until
                // it is removed.
                handler.postDelayed(runnable, 0);
            }
        });




        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Timber.e(TAG, "OnErrorListener.onError(): VideoView encountered an error, what: " + what + ", extra: " + extra);

                // isInternet was measured once in onCreate. With it false, every error shows the
                // connection message. Otherwise the extra code is checked first, with -1 mapped to
                // the connection message, and the what code only when extra matched none of the
                // listed values.
                String msg = "";
                if (isInternet) {
                    if (extra == -1) {
                        msg = getString(R.string.MEDIA_ERROR_CONNECT);
                    } else if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                        msg = getString(R.string.MEDIA_ERROR_IO);
                    } else if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
                        msg = getString(R.string.MEDIA_ERROR_MALFORMED);
                    } else if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
                        msg = getString(R.string.MEDIA_ERROR_UNSUPPORTED);
                    } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                        msg = getString(R.string.MEDIA_ERROR_TIMED_OUT);
                    } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                        msg = getString(R.string.MEDIA_ERROR_UNKNOWN);
                    } else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                        msg = getString(R.string.MEDIA_ERROR_SERVER_DIED);
                    } else {
                        msg = getString(R.string.MEDIA_ERROR_UNKNOWN);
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

                playVideoDataSave(errorPlayingMsg);

                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and the completion listener is not called.
                return true;
            }
        });

        // Set listener for when the video is finished playing
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Timber.e(TAG,"onCompletion: ");

                stopTrickplayTimer();

                Timber.e(TAG, "setOnCompletionListener()");

                // togglePlayback runs while the state is still PLAYING, so it switches to PAUSED
                // and pauses. The state is then overwritten with FINISHEDPLAYING, which shows the
                // overlay and the spinner.
                togglePlayback();
                isOnPreparedCalled = false;

                mPlaybackState = PlaybackState.FINISHEDPLAYING;
                updatePlayButton(mPlaybackState);

                // Completion logs the play time with an empty error message.
                playVideoDataSave("");
            }
        });

        // Taps on the video open the controllers only when neither the spinner nor the controllers
        // are showing. Swipes only log.
        videoView.setOnTouchListener(new OnSwipeTouchListener(KaraokeSongsPlayingActivity.this){
            public void onCenterTouch() {
                super.onCenterTouch();
                Timber.e(TAG,"onTouch: ");
                if(!isProgressBarShown && !mControllersVisible){
                    updateControllersVisibility(true);
                    startControllersTimer();
                }

            }
            public void onSwipeLeft() {
                Timber.e(TAG,"onSwipeLeft: ");
                super.onSwipeLeft();
            }
            public void onSwipeRight() {
                Timber.e(TAG,"onSwipeRight: ");
                super.onSwipeRight();
            }
        });
    }

    /**
     * Builds a play log for the current track and stores it through the activity's Realm. Played
     * time is now minus startVideoTime, in seconds: a start of 1000 and an end of 1185 give 185 s
     * and played flag "1". startVideoTime is then reset, so a second call with no new start sets
     * the start to now, gets 0 s and writes flag "0".
     */
    private void playVideoDataSave(String errorMessage) {

        if(startVideoTime==0) {
            startVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            Timber.e("Play Time Updated: " + "Video Start Time Next: " + startVideoTime);
        }
        endVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        Timber.e("Play Time Updated: " + "Video End Time: " + endVideoTime);

        int differenceSec = (int) (endVideoTime - startVideoTime);
        startVideoTime = 0;

        // userId is added as a number to the millisecond clock before it becomes text. For
        // example, user 42 at clock 1000 gives "1042".
        String logId = "" + (user.getUserId() + System.currentTimeMillis());

        LogData logData = new LogData();
        logData.setLogId(logId);
        logData.setDate("" + System.currentTimeMillis());
        logData.setUserId("" + user.getUserId());
        logData.setUserEmail(user.getUserEmail());
        logData.setUserName(user.getName());
        logData.setPhone(user.getTelephone());
        logData.setCountry(user.getCountryName());
        logData.setApp(getResources().getString(R.string.app_name));
        logData.setPlatform("android");
        logData.setMobileVersion(Build.VERSION.RELEASE);
        logData.setIpAddress("");
        logData.setContentType("karaoke");
        logData.setContentId("" + currentKaraoke.getId());
        logData.setContentName(currentKaraoke.getName());
        logData.setPlayedTime("" + differenceSec);
        logData.setPurchaseType("");
        logData.setGenre(currentKaraoke.getCategory());
        logData.setErrorMessage(errorMessage);


        // Any positive number of whole seconds counts as a successful play. Less than one second,
        // or a clock change that makes the difference negative, gives "0".
        if (differenceSec > 0)
            logData.setPlayedSuccessfully("1");
        else
            logData.setPlayedSuccessfully("0");

        RealmCreateOrUpdate.addLogData(logData, realm);
    }




    /**
     * The watermark runnables are fields so that onPrepared and onDestroy can remove them from the
     * handlers.
     */
    private Runnable runnableToHideUserId, runnableToShowUserId;

    /**
     * Starts the watermark cycle. 90 s after the call the user ID appears at random margins, stays
     * for 5 s, then hides, and it reappears 90 s later. Each step posts the next one, so the cycle
     * runs until its callbacks are removed.
     */
    private void randomDisplayUserID() {
        final TextView tvboxID = (TextView) findViewById(R.id.tvUserID);


        // A single LayoutParams copy is shared by both runnables. Each step rewrites its four
        // margins with random values from 0 to 499 before applying them.
        final FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(tvboxID.getLayoutParams());

        runnableToHideUserId = new Runnable() {
            @Override
            public void run() {
                parms.setMargins(random.nextInt(500), random.nextInt(500), random.nextInt(500), random.nextInt(500));
                tvboxID.setLayoutParams(parms);
                tvboxID.setVisibility(View.INVISIBLE);
                Timber.e("box is invisible");
                handlerToShowUserId.postDelayed(runnableToShowUserId, 90000);

            }
        };

        runnableToShowUserId = new Runnable() {
            @Override
            public void run() {
                parms.setMargins(random.nextInt(500), random.nextInt(500), random.nextInt(500), random.nextInt(500));
                tvboxID.setText(String.valueOf(userId));
                tvboxID.bringToFront();
                tvboxID.setLayoutParams(parms);
                tvboxID.setVisibility(View.VISIBLE);
                Timber.e("box is visible");
                handlerToHideUserId.postDelayed(runnableToHideUserId, 5000);

            }
        };

        userIdHandler.postDelayed(runnableToShowUserId, 90000);
    }


    /**
     * Maps a PlaybackState to view visibilities and keeps isProgressBarShown in step with the
     * spinner. START also starts loading the track, so passing START triggers a network request or
     * a YouTube load.
     */
    private void updatePlayButton(PlaybackState state) {
        Timber.e("video play updatePlayButton:" + state);
        switch (state) {
            // Playing hides the spinner and the overlay and sets the button icon to pause.
            case PLAYING:
                Timber.e("video play updatePlayButton: PLAYING");
                videoView.setVisibility(View.VISIBLE);
                mainControllerRL.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.GONE);
                isProgressBarShown = false;
                playPauseBtn.setVisibility(View.VISIBLE);
                playPauseBtn.setImageDrawable(getResources().getDrawable(R.drawable.movie_controller_pause));
                break;
            // Paused keeps the overlay hidden until tapped, sets the icon to play and clears the
            // ads flag.
            case PAUSED:
                Timber.e("video play updatePlayButton: PAUSED");
                videoView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                isProgressBarShown = false;
                playPauseBtn.setVisibility(View.VISIBLE);
                playPauseBtn.setImageDrawable(getResources().getDrawable(R.drawable.movie_controller_play));
                mainControllerRL.setVisibility(View.INVISIBLE);
                isVideoViewAdsShown = false;
                break;
            // Idle hides the video and the error view and shows the spinner.
            case IDLE:
                Timber.e("video play updatePlayButton: IDLE");
                progressBar.setVisibility(View.VISIBLE);
                isProgressBarShown = true;
                playPauseBtn.setVisibility(View.VISIBLE);
                mainControllerRL.setVisibility(View.INVISIBLE);
                videoView.setVisibility(View.INVISIBLE);
                errorLinearLayout.setVisibility(View.GONE);
                break;
            // Buffering keeps the video visible under the spinner and hides the overlay and the
            // error view.
            case BUFFERING:
                Timber.e("video play updatePlayButton: BUFFERING");
                videoView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                isProgressBarShown = true;
                mainControllerRL.setVisibility(View.INVISIBLE);
                errorLinearLayout.setVisibility(View.GONE);
                break;
            // Hides the video, the play button and the error view, and leaves the overlay visible.
            case BUY:
                Timber.e("video play updatePlayButton: BUY");
                mainControllerRL.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                isProgressBarShown = false;
                videoView.setVisibility(View.INVISIBLE);
                errorLinearLayout.setVisibility(View.INVISIBLE);
                playPauseBtn.setVisibility(View.GONE);
                break;
            // Shows errorPlayingMsg, so callers set that field before switching to ERROR. The play
            // button is removed, leaving the error view's reload control.
            case ERROR:
                Timber.e("video play updatePlayButton: ERROR");
                mainControllerRL.setVisibility(View.VISIBLE);
                errorLinearLayout.setVisibility(View.VISIBLE);
                errorTextView.setText(errorPlayingMsg);
                videoView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.GONE);
                isProgressBarShown = false;
                playPauseBtn.setVisibility(View.GONE);
                break;
            // Leaves the video visible with the overlay and spinner on. isProgressBarShown becomes
            // true, so taps on the video do not toggle the controllers.
            case FINISHEDPLAYING:
                Timber.e("video play updatePlayButton: FINISHEDPLAYING");
                progressBar.setVisibility(View.VISIBLE);
                mainControllerRL.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                isProgressBarShown = true;
                errorLinearLayout.setVisibility(View.GONE);
                break;
            // Loading step: "wms" tracks fetch a stream link through the presenter, and any other
            // stream type treats the stream URL as a YouTube video ID.
            case START:
                Timber.e("video play updatePlayButton: START");
                progressBar.setVisibility(View.VISIBLE);
                isProgressBarShown = true;
                videoView.setVisibility(View.VISIBLE);
                mainControllerRL.setVisibility(View.INVISIBLE);
                errorLinearLayout.setVisibility(View.INVISIBLE);
                if (currentKaraoke.getStreamType().equalsIgnoreCase("wms"))
                    getKaraokeStreamUrl(currentKaraoke.getStreamUrl());
                else
                    playYoutubeVideo(currentKaraoke.getStreamUrl());
                break;
            // Sets isVideoViewAdsShown, which the PAUSED state clears again.
            case ADS:
                Timber.e("video play updatePlayButton: ADS");
                videoView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                isProgressBarShown = false;
                playPauseBtn.setVisibility(View.GONE);
                playPauseBtn.setImageDrawable(getResources().getDrawable(R.drawable.movie_controller_play));
                mainControllerRL.setVisibility(View.INVISIBLE);
                isVideoViewAdsShown = true;
                break;
        }
    }

    /**
     * Stores the location. For local playback it starts the hide timer while playing or buffering
     * and stops it otherwise. It reads mPlaybackState, so callers set the state first.
     */
    private void updatePlaybackLocation(PlaybackLocation location) {

        Timber.e("video play updatePlaybackLocation:");
        mLocation = location;
        if (location == PlaybackLocation.LOCAL) {
            if (mPlaybackState == PlaybackState.PLAYING
                    || mPlaybackState == PlaybackState.BUFFERING) {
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
     * Pause and resume switch keyed on mPlaybackState: PAUSED resumes locally, PLAYING pauses, and
     * IDLE restarts the stored stream from 0. Other states change nothing but still refresh the
     * views. The hide timer is stopped first and starts again only when playback resumes or
     * restarts.
     */
    public void togglePlayback() {
        stopControllersTimer();
        switch (mPlaybackState) {
            case PAUSED:
                switch (mLocation) {
                    case LOCAL:
                        videoView.start();
                        videoView.setBackgroundResource(android.R.color.transparent);
                        Timber.e(TAG,"Playing locally...");
                        mPlaybackState = PlaybackState.PLAYING;
                        startControllersTimer();
                        restartTrickplayTimer();
                        updatePlaybackLocation(PlaybackLocation.LOCAL);
                        break;
                    case REMOTE:

                        // For remote location, a resume request closes the screen.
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

            // Replays from the last stream link, so an IDLE restart needs streamUrl set by an
            // earlier presenter success.
            case IDLE:
                switch (mLocation) {
                    case LOCAL:
                        videoView.setVideoURI(Uri.parse(streamUrl));
                        videoView.requestFocus();
                        videoView.seekTo(0);
                        videoView.start();
                        videoView.setBackgroundResource(android.R.color.transparent);
                        mPlaybackState = PlaybackState.PLAYING;
                        restartTrickplayTimer();
                        updatePlaybackLocation(PlaybackLocation.LOCAL);

                        break;
                    case REMOTE:
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Views are refreshed from whatever state the switch left, including states it did not
        // change.
        updatePlayButton(mPlaybackState);
    }

    /**
     * Replaces the seekbar timer: the old one is cancelled, and a new Timer runs UpdateSeekbarTask
     * after 100 ms and then every 1000 ms.
     */
    private void restartTrickplayTimer() {
        stopTrickplayTimer();
        mSeekbarTimer = new Timer();
        mSeekbarTimer.scheduleAtFixedRate(new UpdateSeekbarTask(), 100, 1000);
        Timber.e(TAG,"Restarted TrickPlay Timer");
    }

    /**
     * Cancelling ends the Timer thread. A later restart always builds a new Timer instead of
     * reusing this one.
     */
    private void stopTrickplayTimer() {
        Timber.e(TAG, "Stopped TrickPlay Timer");
        if (mSeekbarTimer != null)
            mSeekbarTimer.cancel();
    }

    /**
     * show=true toggles the overlay instead of forcing it on. isShown is true only when the
     * overlay and all its ancestors are visible, so a second tap hides it. show=false always hides
     * it.
     */
    private void updateControllersVisibility(boolean show) {
        if (show) {
            if (mainControllerRL.isShown())
                mainControllerRL.setVisibility(View.INVISIBLE);
            else
                mainControllerRL.setVisibility(View.VISIBLE);
        } else {
            mainControllerRL.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets both progress and maximum on each tick, so the range follows the duration passed in.
     */
    private void updateSeekbar(int position, int duration) {
        seekbar.setProgress(position);
        seekbar.setMax(duration);
        startTime.setText(Utils.formatMillis(position));
        endTime.setText(Utils.formatMillis(duration));
    }


    private void stopControllersTimer() {
        if (mControllersTimer != null)
            mControllersTimer.cancel();
    }

    /**
     * Schedules the overlay to hide 5 s from now and replaces any pending hide. For remote
     * playback nothing is scheduled, and the previous timer stays cancelled.
     */
    private void startControllersTimer() {
        if (mControllersTimer != null)
            mControllersTimer.cancel();
        if (mLocation == PlaybackLocation.REMOTE)
            return;
        mControllersTimer = new Timer();
        mControllersTimer.schedule(new HideControllersTask(), 5000);
    }

    /**
     * Timer behind restartTrickplayTimer. It is null until the first start, which
     * stopTrickplayTimer checks for.
     */
    private Timer mSeekbarTimer;

    /**
     * Call listener kept in a field so onDestroy can unregister the same instance.
     */
    private MyPhoneStateListener phoneStateListener;

    /**
     * Seeks to position and starts local playback, restarting both the hide timer and the seekbar
     * timer. For remote playback it only shows BUFFERING.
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
     * Gives the player and the VideoView frame the full display height, hides the system bars,
     * shows the landscape title and hides the content below the player.
     */
    private void setFullScreen() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);

        playerLayout.setLayoutParams(params);
        videoViewFL.setLayoutParams(params);

        setActivityToFullScreen();
        fullScreen.setImageDrawable(getResources().getDrawable(R.drawable.maximize));
        currentMovieNameLandscape.setVisibility(View.VISIBLE);
        nonPlayerLayout.setVisibility(View.GONE);

    }


    /**
     * Hides the system bars for full-screen playback
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setActivityToFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(8);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Shows the system bars again when leaving full-screen playback
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void exitActivityFromFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Restores the portrait layout: the player gets 35 percent of the display height, shows the
     * content below it again and gets the system bars back.
     */
    private void exitFullScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Integer steps: a 1920 px height gives 1920 / 100 = 19, and 19 * 35 = 665 px.
        int height = size.y / 100 * 35;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        playerLayout.setLayoutParams(params);
        videoViewFL.setLayoutParams(params);
        fullScreen.setImageDrawable(getResources().getDrawable(R.drawable.maximize));
        currentMovieNameLandscape.setVisibility(View.GONE);
        nonPlayerLayout.setVisibility(View.VISIBLE);

        exitActivityFromFullScreen();
    }

    /**
     * When a configuration change reaches this method, landscape goes full screen and any other
     * orientation restores the portrait layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Timber.e(TAG,"on configuration changed " + newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen();
        } else {
            exitFullScreen();
        }
    }


    @Override
    public void onBackPressed() {
        Timber.e(TAG,"onBackPressed: ");

        super.onBackPressed();
    }

    /**
     * Saves the position and stops the stream. The flag is set to true here, but
     * updatePlayButton(PAUSED) sets it back to false, so onResume later takes its resume branch.
     */
    @Override
    protected void onPause() {

        super.onPause();
        isProgressBarShown = true;
        if(videoView!=null){
            videoPosition = videoView.getCurrentPosition();
            mPlaybackState = PlaybackState.PAUSED;
            updatePlayButton(mPlaybackState);
            videoView.stopPlayback();
            videoView.pause();
            videoView.setBackgroundResource(R.color.black);
        }
    }

    @Override
    protected void onRestart() {
        Timber.e(TAG,"onRestart: ");
        super.onRestart();
    }

    /**
     * Applies the layout for the current orientation again, seeks to the position saved in onPause
     * and, when the spinner flag is false, shows the spinner and resumes the VideoView.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // setFullScreen and exitFullScreen already set the system-bar flags. The extra calls apply
        // the same flags again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen();
            setActivityToFullScreen();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullScreen();
            exitActivityFromFullScreen();
        }

        if(videoView!=null) {
            Timber.e(TAG, "onResume: ====");
            // videoPosition stays 0 until the first onPause, so the first resume seeks to the
            // start.
            videoView.seekTo(videoPosition);
        }
        // resume makes the VideoView open its source again after stopPlayback in onPause.
        // onPrepared then seeks to videoPosition.
        if(!isProgressBarShown){
            Timber.e(TAG, "onResume: -----");
            progressBar.setVisibility(View.VISIBLE);
            videoView.resume();
        }
    }

    @Override
    protected void onStart() {
        Timber.e(TAG,"onStart: ");
        super.onStart();
    }

    /**
     * Tear-down order matters: the play log is written while realm is still open, the call
     * listener, every handler callback and both timers are removed so nothing touches views after
     * destroy, and realm closes last.
     */
    @Override
    protected void onDestroy() {
        Timber.e(TAG,"onDestroy: ");

        playVideoDataSave("");


        try {
            TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }catch (Exception e){
            e.printStackTrace();
        }

        // releaseInstance is only called on API 21 and above.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            releaseInstance();
        }
        userIdHandler.removeCallbacks(runnableToShowUserId);
        handlerToShowUserId.removeCallbacks(runnableToShowUserId);
        handlerToHideUserId.removeCallbacks(runnableToHideUserId);
        controllerAndSeekbarHandler.removeCallbacks(runnable);
        stopTrickplayTimer();
        stopControllersTimer();
        if (orientationEventListener != null)
            orientationEventListener.disable();
        realm.close();
        super.onDestroy();
    }

    /**
     * Receives results from the eSewa activity, FonePay and request code 666. Each block checks
     * its own request code.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        Timber.d(requestCode+", "+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LinkConfig.ESEWA_REQUEST_CODE_PAYMENT) {
            // On success, input is blocked with FLAG_NOT_TOUCHABLE while the server verifies. Both
            // verification callbacks clear the flag again.
            if(resultCode == RESULT_OK) {
                try {
                    mProgressBar.setVisibility(View.VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // The eSewa SDK returns its confirmation as JSON under this extra. Gson maps it to
                // EsewaSuccess to get the reference ID.
                String proofOfPayment = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");
                Timber.d("Proof of Payment:"+proofOfPayment);
                Gson gson=new Gson();
                esewaSuccess = gson.fromJson(proofOfPayment, EsewaSuccess.class);

                referenceId=esewaSuccess.getTransactionDetails().getReferenceId();
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                // Type 100 was set by onEsewaPurchaseConform, so the stored package, span,
                // duration, type and coupon are verified as a purchase. Any other value verifies a
                // top-up with package 0 and type "topup".
                if(ESEWA_GATEWAY_TYPE == 100) {
                    esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION, packageIds,
                            timeSpans, durations, type, referenceId, getPackageName(), "", couponCode);
                }else {
                    esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION, 0,
                            "", "", "topup", referenceId, getPackageName(), "", "");
                }
            }else if(resultCode == RESULT_CANCELED){
                // Cancellation unblocks input and tells the user. Nothing is verified.
                try {
                    mProgressBar.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Snackbar.make(findViewById(android.R.id.content), "Your transaction has been cancelled.", Snackbar.LENGTH_LONG).show();
            }else if(resultCode == 2){
                // Result code 2 only logs the returned confirmation and unblocks the screen.
                String proofOfPayment = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");
                Timber.d("Proof of Payment:"+proofOfPayment);
                try {
                    mProgressBar.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }

        // FonePay returns a parcelable response. A null data intent or response ends in the catch
        // block, which only prints the trace.
        if(requestCode == LinkConfig.FONEPAY_REQUEST_CODE){
            try {
                NtcPackageSuccessResponse response = data.getParcelableExtra("response");
                // Type 300 marks a FonePay top-up: the Realm user gets the new balance and
                // currency, and a UserBalance event is posted. Otherwise the response is treated
                // as a track purchase and marks the current track with the returned purchase type.
                if(ESEWA_GATEWAY_TYPE == 300){
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            user.setBalance(response.getNewbalance());
                            user.setCurrencyCode(response.getCurrencytype());
                            realm.insertOrUpdate(user);
                        }
                    });
                    // Sticky events stay posted, so subscribers that register later still receive
                    // the latest balance.
                    EventBus.getDefault().postSticky(new UserBalance(response.getCurrencytype(), response.getNewbalance()));
                }else {
                    EventBus.getDefault().postSticky(response);
                    EventBus.getDefault().postSticky(new NtcPackageEventBus(response, "karaoke"));
                    currentKaraoke.setIsPurchase(response.getPurchaseType());
                    currentKaraoke.setPurchaseType(response.getPurchaseType());
                }
                Snackbar.make(findViewById(android.R.id.content), response.getMessage(), Snackbar.LENGTH_LONG).show();

                // Running the buy check again lets a newly bought track start right away.
                setAndCheckBuyInfo();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Results with code 666 carry a gateway reference under "ref", which PaymentViewModel
        // verifies on the server.
        if(requestCode == 666 && data != null){
            String ref = data.getStringExtra("ref");

            // Type 500 was set by nicAsiaRechargeListener and is verified as a top-up. Any other
            // value is verified as "purchase" and updates the track and the list.
            if(ESEWA_GATEWAY_TYPE == 500){
                ProgressDialog nicDialog = new ProgressDialog(this);
                nicDialog.setCancelable(false);
                nicDialog.setCanceledOnTouchOutside(false);
                nicDialog.setMessage("Verifying Transaction with our server. Please wait...");
                nicDialog.show();

                PaymentViewModel viewModel = ViewModelProviders.of(this).get(PaymentViewModel.class);
                viewModel.verifyNIC(AUTHORIZATION, ref, "topup");
                // A "200" response code counts as success, and any other code shows the error
                // text. A null answer only closes the progress dialog.
                viewModel.getResponseLiveData().observe(this, new Observer<NtcPackageSuccessResponse>() {
                    @Override
                    public void onChanged(NtcPackageSuccessResponse response) {
                        nicDialog.dismiss();

                        if (response != null) {
                            if (response.getResponseCode().equalsIgnoreCase("200")) {
                                Utils.getSnackbar(KaraokeSongsPlayingActivity.this, findViewById(android.R.id.content), response.getMessage()).show();
                                realm.executeTransaction(r -> {
                                    user.setBalance(response.getNewbalance());
                                    user.setCurrencyCode(response.getCurrencytype());
                                    r.insertOrUpdate(user);
                                });
                                EventBus.getDefault().postSticky(new UserBalance(response.getCurrencytype(), response.getNewbalance()));
                            } else {
                                Utils.getSnackbar(KaraokeSongsPlayingActivity.this, findViewById(android.R.id.content), response.getError()).show();
                            }
                        }
                    }
                });


            }else {

                ProgressDialog nicDialog = new ProgressDialog(this);
                nicDialog.setCancelable(false);
                nicDialog.setCanceledOnTouchOutside(false);
                nicDialog.setMessage("Verifying Transaction with our server. Please wait...");
                nicDialog.show();

                PaymentViewModel viewModel = ViewModelProviders.of(this).get(PaymentViewModel.class);
                viewModel.verifyNIC(AUTHORIZATION, ref, "purchase");
                viewModel.getResponseLiveData().observe(this, new Observer<NtcPackageSuccessResponse>() {
                    @Override
                    public void onChanged(NtcPackageSuccessResponse response) {
                        nicDialog.dismiss();

                        if (response != null) {
                            if (response.getResponseCode().equalsIgnoreCase("200")) {
                                Utils.getSnackbar(KaraokeSongsPlayingActivity.this, findViewById(android.R.id.content), response.getMessage()).show();
                                EventBus.getDefault().postSticky(response);
                                EventBus.getDefault().postSticky(new NtcPackageEventBus(response, "karaoke"));
                                currentKaraoke.setIsPurchase(response.getPurchaseType());
                                currentKaraoke.setPurchaseType(response.getPurchaseType());

                                // Every list entry with the current track's id gets the new
                                // purchase type. The adapter then receives the list and redraws.
                                for (int i = 0; i < singleVideoArrayList.size(); i++) {
                                    if (singleVideoArrayList.get(i).getId() == currentKaraoke.getId()) {
                                        singleVideoArrayList.get(i).setIsPurchase(response.getPurchaseType());
                                        singleVideoArrayList.get(i).setPurchaseType(response.getPurchaseType());
                                    }
                                }

                                karaokeListAdapter.setNotifyData(singleVideoArrayList);
                                karaokeListAdapter.notifyDataSetChanged();

                                setAndCheckBuyInfo();
                            } else {
                                Utils.getSnackbar(KaraokeSongsPlayingActivity.this, findViewById(android.R.id.content), response.getError()).show();
                            }
                        }
                    }
                });


            }

        }
    }


    /**
     * eSewa top-up using the credentials TopUpDialog passes in. Type 200 makes the result handler
     * verify it as a top-up. A "production" environment maps to "live", anything else to "test".
     */
    @Override
    public void esewaRechargeListener(String name, String id, String amount, String clientId, String secretKey, String callback, String environment) {
        ESEWA_GATEWAY_TYPE = 200;

        String env = "live";

        if(!environment.toLowerCase().equalsIgnoreCase("production"))
            env = "test";

        ESewaConfiguration eSewaConfiguration = new ESewaConfiguration()
                .clientId(clientId)
                .secretKey(secretKey)
                .environment(env);

        ESewaPayment eSewaPayment = new ESewaPayment(String.valueOf(amount), name, id, callback);

        Intent intent = new Intent(KaraokeSongsPlayingActivity.this, ESewaPaymentActivity.class);
        intent.putExtra("com.esewa.android.sdk.config", eSewaConfiguration);
        intent.putExtra("com.esewa.android.sdk.payment", eSewaPayment);
        startActivityForResult(intent, LinkConfig.ESEWA_REQUEST_CODE_PAYMENT);
    }

    /**
     * eSewa verification success: unblocks input, closes the shared progress dialog and shows the
     * message. Type 100 is handled as a purchase and any other value as a top-up, and both end
     * with the buy check.
     */
    @Override
    public void onFinishedPackagesEsewaVerificationAndBalanceUpdateData(NtcPackageSuccessResponse response) {
        Timber.d("onFinishedEsewaVerificationAndBalanceUpdateData: ");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressDialog.dismiss();
        Snackbar.make(findViewById(android.R.id.content), response.getMessage(), Snackbar.LENGTH_SHORT).show();

        if(ESEWA_GATEWAY_TYPE == 100) {
            // For a purchase, the response is copied field by field into a new object before it is
            // posted. New balance and currency are not copied.
            NtcPackageSuccessResponse successResponse = new NtcPackageSuccessResponse();
            successResponse.setError(response.getError());
            successResponse.setExpiryDate(response.getExpiryDate());
            successResponse.setExpiryFlag(response.getExpiryFlag());
            successResponse.setMessage(response.getMessage());
            successResponse.setPackageId(response.getPackageId());
            successResponse.setPurchaseType(response.getPurchaseType());
            successResponse.setResponseCode(response.getResponseCode());

            EventBus.getDefault().postSticky(successResponse);
            EventBus.getDefault().postSticky(new NtcPackageEventBus(successResponse, "karaoke"));

            currentKaraoke.setIsPurchase(response.getPurchaseType());
            currentKaraoke.setPurchaseType(response.getPurchaseType());
        }else {
            realm.executeTransaction(r -> {
                user.setBalance(response.getNewbalance());
                user.setCurrencyCode(response.getCurrencytype());
                r.insertOrUpdate(user);
            });
            EventBus.getDefault().postSticky(new UserBalance(response.getCurrencytype(), response.getNewbalance()));
        }

        setAndCheckBuyInfo();
    }

    /**
     * Verification failed: shows a full-screen dialog that cannot be dismissed by back, with the
     * eSewa reference ID. Retry resends the same request for the same gateway type and shows the
     * progress dialog and input block again.
     */
    @Override
    public void onErrorPackagesEsewaVerificationAndBalanceUpdateData(String result) {
        Timber.d("onErrorEsewaVerificationAndBalanceUpdateData: ");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressDialog.dismiss();
        final Dialog dialog = new Dialog(KaraokeSongsPlayingActivity.this);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_esewa_verify);
        dialog.setCancelable(false);
        TextView header, message;
        Button ok, retry;

        header = dialog.findViewById(R.id.topup_header);
        message = dialog.findViewById(R.id.topup_message);
        ok = dialog.findViewById(R.id.topup_ok);
        retry = dialog.findViewById(R.id.topup_retry);
        retry.setVisibility(View.VISIBLE);

        header.setText("Esewa Payment");
        message.setText("Sorry! We couldn't verify your transaction. Please note your transaction ID ("+esewaSuccess.getTransactionDetails().getReferenceId()+") and contact our customer support. Thank You.");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(ESEWA_GATEWAY_TYPE == 100) {
                    esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION, packageIds,
                            timeSpans, durations, type, referenceId, getPackageName(), "", couponCode);
                }else {
                    esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION, 0,
                            "", "", "topup", referenceId, getPackageName(), "", "");
                }

                progressDialog.show();
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Stores the package details that onActivityResult needs later, marks the flow as a purchase
     * (100) and opens the eSewa activity with the fetched credentials. Input stays blocked until
     * the result arrives.
     */
    @Override
    public void onEsewaPurchaseConform(String phoneNumber, int pakageId, String timeSpan, String duration, double price, String productName, int activityPosition, String couponCode) {
        mProgressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        this.couponCode = couponCode;

        this.packageIds = pakageId;
        this.timeSpans = timeSpan;
        this.durations = duration;
        this.type = "karaoke";
        ESEWA_GATEWAY_TYPE = 100;

        ESewaConfiguration eSewaConfiguration = new ESewaConfiguration()
                .clientId(ESEWA_MERCHANT_ID)
                .secretKey(ESEWA_SECRET_KEY)
                .environment(ESEWA_ENVIRONMENT);
        // The price is passed as text, and the package id also serves as the product id.
        ESewaPayment eSewaPayment = new ESewaPayment(String.valueOf(price), productName, String.valueOf(packageIds), ESEWA_CALLBACK);
        Intent intent = new Intent(KaraokeSongsPlayingActivity.this, ESewaPaymentActivity.class);
        intent.putExtra("com.esewa.android.sdk.config", eSewaConfiguration);
        intent.putExtra("com.esewa.android.sdk.payment", eSewaPayment);
        startActivityForResult(intent, LinkConfig.ESEWA_REQUEST_CODE_PAYMENT);
    }

    /**
     * NTC flow, step one: stores the package details and asks for a phone number. NtcDialog then
     * calls onPhoneNumberConfirm to request an OTP, and onOtpConfirm completes the purchase with
     * the fields stored here.
     */
    @Override
    public void onSingleKaraokeBuyConform(String telephone, int id, String timeSpan, String duration) {
        this.packageIds = id;
        this.timeSpans = timeSpan;
        this.durations = duration;
        this.type = "karaoke";
        NtcDialog ntcDialog = new NtcDialog();
        ntcDialog.showPhoneNumberDialog(this);
        ntcDialog.setOnPhoneNumberConfirmListner(this);
    }

    /**
     * Delegates, so both phone-number entry points share the same OTP request.
     */
    @Override
    public void onPhoneNumberConfirm(View mView, String phoneNumber, ProgressBar progressBarNtc, Dialog mDialog) {
        onPhoneNumberToGenerateOtpToPurchaseConfirm(mView, phoneNumber, progressBarNtc, mDialog);
    }

    /**
     * Requests an OTP for the stored package and phone number. On success the phone dialog closes
     * and an OTP dialog opens with this activity as its listener; on failure the error shows
     * inside the phone dialog. A null response only unblocks the dialog.
     */
    @Override
    public void onPhoneNumberToGenerateOtpToPurchaseConfirm(View mView, String phoneNumber, ProgressBar progressBarNtc, Dialog mDialog) {
        NtcPackageOtpViewModel model = ViewModelProviders.of(this).get(NtcPackageOtpViewModel.class);
        model.sendNtcPhoneNumberForOTP(AUTHORIZATION, packageIds, phoneNumber, timeSpans, durations, type);
        model.sendNtcPhoneNumberObservable().observe(this, response -> {
            progressBarNtc.setVisibility(View.GONE);
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (response == null)
                return;
            // The response code is a string, so it is compared with the text form of the numeric
            // success code.
            if (response.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                mDialog.dismiss();
                NtcDialog dialog = new NtcDialog();
                dialog.showOtpDialog(this, phoneNumber, response.getSuccess(), progressBarNtc, "ntc_al_a_carte_purchase");
                dialog.setOnOtpConfirmListner(this);
                dialog.setOnPhoneNumberToGenerateOtpToPurchaseConfirmListner(this);
            } else {
                Snackbar.make(mDialog.findViewById(android.R.id.content), response.getError(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Last NTC step: buys the stored package with the entered code and phone. On success it posts
     * the purchase events, updates the current track and runs the buy check again; on failure the
     * error appears on the OTP dialog's view.
     */
    @Override
    public void onOtpConfirm(View mView, NtcOTP ntcOtp, ProgressBar progressBarNtc, Dialog mDialog, String from) {
        NtcPackagePurchaseViewModel model = ViewModelProviders.of(this).get(NtcPackagePurchaseViewModel.class);
        model.sendNtcPackagePurchase(AUTHORIZATION, ntcOtp.getCode(), packageIds, ntcOtp.getPhone(), timeSpans, durations, type, "", "");
        model.sendNtcPackagePurchaseSuccessObservable().observe(this, response -> {
            progressBarNtc.setVisibility(View.GONE);
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (response == null)
                return;
            if (response.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                mDialog.dismiss();
                Snackbar.make(findViewById(android.R.id.content), response.getMessage(), Snackbar.LENGTH_SHORT).show();
                EventBus.getDefault().postSticky(response);
                EventBus.getDefault().postSticky(new NtcPackageEventBus(response, "karaoke"));
                currentKaraoke.setIsPurchase(response.getPurchaseType());
                currentKaraoke.setPurchaseType(response.getPurchaseType());
                setAndCheckBuyInfo();
            } else {
                Snackbar.make(mView, response.getError(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts a FonePay top-up and sets 300, so the FonePay branch of onActivityResult updates the
     * balance instead of the track.
     */
    @Override
    public void fonePayRechargeListener(String id, String name, String amount) {
        ESEWA_GATEWAY_TYPE = 300;
        new FonePay(KaraokeSongsPlayingActivity.this, AUTHORIZATION, user.getUserId(), amount, getPackageName(),
                "topup", "", "", 0, "")
                .performTransaction();
    }

    /**
     * Buys from the in-app wallet. If the stored balance is below the price, for example balance
     * 50 and price 100, a dialog offers a top-up. Otherwise the server purchase runs, and on
     * success the balance, the events, the track and the list are all updated.
     */
    @Override
    public void onWalletPurchase(int packageId, String timeSpan, String duration, double price, int isRecurring, String purchaseType, int activityPosition, String couponCode) {
        this.couponCode = couponCode;
        if (user.getBalance() < price) {
            AlertDialog.Builder builder = new AlertDialog.Builder(KaraokeSongsPlayingActivity.this, R.style.CustomBuyDialog);
            builder.setTitle("Insufficient Balance");
            builder.setMessage("You don't have enough balance to perform this transaction.");
            // Recharge opens TopUpDialog with this activity as every recharge listener, so
            // whichever gateway is picked calls back here.
            builder.setPositiveButton("Recharge", (dialog, which) -> {
                TopUpDialog topUpDialog = new TopUpDialog(KaraokeSongsPlayingActivity.this);
                topUpDialog.setInAppSuccessListener(KaraokeSongsPlayingActivity.this);
                topUpDialog.setEsewaDataListener(this);
                topUpDialog.setFonePayDataListener(this);
                topUpDialog.setKhaltiRechargeListener(this);
                topUpDialog.setNICRechargeListener(this);
                topUpDialog.setIMERechargeListener(this);
                topUpDialog.showTopUpDialog();
            });
            builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
            AlertDialog dialogInsufficient = builder.create();
            dialogInsufficient.setCancelable(false);
            dialogInsufficient.show();
        } else {
            ProgressDialog progressDialog = new ProgressDialog(KaraokeSongsPlayingActivity.this);
            progressDialog.setMessage("Processing Transaction...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            WalletViewModel walletViewModel = ViewModelProviders.of(KaraokeSongsPlayingActivity.this).get(WalletViewModel.class);
            walletViewModel.buyPackageWallet(AUTHORIZATION, packageId, timeSpan, duration, purchaseType, price, 0, couponCode);
            walletViewModel.sendPurchaseResponseToView().observe(KaraokeSongsPlayingActivity.this, walletResponseData -> {
                progressDialog.dismiss();
                if (walletResponseData != null) {
                    if (walletResponseData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        EventBus.getDefault().postSticky(new UserBalance(walletResponseData.getWalletPurchaseResponse().getCurrencyType(), walletResponseData.getWalletPurchaseResponse().getNewBalance()));
                        realm.executeTransaction(r -> {
                            user.setCurrencyCode(walletResponseData.getWalletPurchaseResponse().getCurrencyType());
                            user.setBalance(walletResponseData.getWalletPurchaseResponse().getNewBalance());
                            r.insertOrUpdate(user);
                        });
                        Snackbar.make(findViewById(android.R.id.content), walletResponseData.getWalletPurchaseResponse().getSuccess(), Snackbar.LENGTH_SHORT).show();

                        // Builds an NtcPackageSuccessResponse from the wallet result, so
                        // subscribers of the purchase events receive the same type as for other
                        // gateways.
                        NtcPackageSuccessResponse response = new NtcPackageSuccessResponse();
                        response.setExpiryDate(walletResponseData.getWalletPurchaseResponse().getExpiryDate());
                        response.setExpiryFlag(walletResponseData.getWalletPurchaseResponse().isExpiryFlag());
                        response.setPackageId(walletResponseData.getWalletPurchaseResponse().getPackageId());
                        response.setPurchaseType(walletResponseData.getWalletPurchaseResponse().getPurchaseType());

                        EventBus.getDefault().postSticky(response);
                        EventBus.getDefault().postSticky(new NtcPackageEventBus(response, "karaoke"));

                        currentKaraoke.setIsPurchase(walletResponseData.getWalletPurchaseResponse().getPurchaseType());
                        currentKaraoke.setPurchaseType(walletResponseData.getWalletPurchaseResponse().getPurchaseType());

                        for (int i = 0; i < singleVideoArrayList.size(); i++) {
                            if (singleVideoArrayList.get(i).getId() == currentKaraoke.getId()) {
                                singleVideoArrayList.get(i).setIsPurchase(walletResponseData.getWalletPurchaseResponse().getPurchaseType());
                                singleVideoArrayList.get(i).setPurchaseType(walletResponseData.getWalletPurchaseResponse().getPurchaseType());
                            }
                        }

                        karaokeListAdapter.setNotifyData(singleVideoArrayList);
                        karaokeListAdapter.notifyDataSetChanged();

                        setAndCheckBuyInfo();
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), walletResponseData.getMessage(), Snackbar.LENGTH_SHORT).show();
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }
            });
        }
    }

    /**
     * Sends a store purchase to the server for verification. On success the balance is saved and
     * the stored sku, token and price in shared preferences are cleared. On failure they are saved
     * there, so the purchase details remain after this screen closes.
     */
    @Override
    public void inAppPurchaseSuccess(String sku, String purchaseToken, String price) {
        ProgressDialog progressDialog = new ProgressDialog(KaraokeSongsPlayingActivity.this);
        progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();


        InAppViewModel inAppViewModel = ViewModelProviders.of(KaraokeSongsPlayingActivity.this).get(InAppViewModel.class);
        inAppViewModel.sendInAppDataToServer(AUTHORIZATION, sku, purchaseToken, price, getPackageName());
        inAppViewModel.sendInAppDataToObserver().observe(KaraokeSongsPlayingActivity.this, new Observer<InAppTopUpLiveData>() {
            @Override
            public void onChanged(InAppTopUpLiveData inAppTopUpLiveData) {
                SharedPreferences pref = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, MODE_PRIVATE);
                progressDialog.dismiss();
                if (inAppTopUpLiveData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                    realm.executeTransaction(r -> {
                        user.setBalance(inAppTopUpLiveData.getInAppTopUp().getNewBalance());
                        user.setCurrencyCode(inAppTopUpLiveData.getInAppTopUp().getCurrenyType());
                        r.insertOrUpdate(user);
                    });

                    EventBus.getDefault().postSticky(new UserBalance(inAppTopUpLiveData.getInAppTopUp().getCurrenyType(), inAppTopUpLiveData.getInAppTopUp().getNewBalance()));

                    // Empty strings mark that no unverified store purchase is pending.
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("sku", "");
                    editor.putString("purchaseToken", "");
                    editor.putString("price", "");
                    editor.apply();

                    Snackbar.make(findViewById(android.R.id.content), "Transaction verified successfully.", Snackbar.LENGTH_SHORT).show();
                } else {
                    Snackbar.make(findViewById(android.R.id.content), "Transaction cannot be verified. Please contact our support.", Snackbar.LENGTH_LONG).show();
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("sku", sku);
                    editor.putString("purchaseToken", purchaseToken);
                    editor.putString("price", price);
                    editor.apply();
                }
            }
        });
    }

    /**
     * Khalti top-up. The amount is in whole units and converted to the smallest unit for checkout,
     * so 50 becomes 5000. On success input is blocked, and verification starts 2 s later.
     */
    @Override
    public void khaltiRechargeListener(String name, String id, int amount, String publicKey) {
        config = new Config.Builder(publicKey, id, name, (long) (amount * 100), new OnCheckOutListener() {
            @Override
            public void onError(@NonNull String action, @NonNull Map<String, String> errorMap) {
                Toast.makeText(KaraokeSongsPlayingActivity.this, "Error " + errorMap, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(@NonNull Map<String, Object> data) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog = new ProgressDialog(KaraokeSongsPlayingActivity.this);
                progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                // handleKhaltiResponse registers the observer in the same delayed block, right
                // after the request is sent.
                new Handler().postDelayed(() -> {
                    khaltiVerificationViewModel.verifyKhaltiTopUp(AUTHORIZATION, amount,
                            (String) data.get("token"));

                    handleKhaltiResponse(amount, (String) data.get("token"));


                }, 2000);
            }
        }).build();
        new KhaltiCheckOut(this, config).show();
    }

    /**
     * Khalti purchase with the fetched publishable key. The price is multiplied by 100 and cut to
     * a long, so 12.5 becomes 1250. Verification starts 2 s after checkout success, and the int
     * price sent then turns 12.5 into 12.
     */
    @Override
    public void onKhaltiPurchase(int pakageId, String timeSpan, String duration, double price, String productName, int activityPosition, String couponCode) {
        this.couponCode = couponCode;
        config = new Config.Builder(KHALTI_PUBLISHABLE_KEY, String.valueOf(pakageId), productName, (long) (price * 100.0), new OnCheckOutListener() {
            @Override
            public void onError(@NonNull String action, @NonNull Map<String, String> errorMap) {
                Toast.makeText(KaraokeSongsPlayingActivity.this, "Error " + errorMap, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(@NonNull Map<String, Object> data) {
                progressDialog = new ProgressDialog(KaraokeSongsPlayingActivity.this);
                progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                new Handler().postDelayed(() -> {
                    khaltiVerificationViewModel.verifyKhaltiPurchase(AUTHORIZATION, (int) price, String.valueOf(pakageId),
                            timeSpan, duration, "karaoke", (String) data.get("token"), couponCode);

                    handleKhaltiPurchaseResponse((int) price, String.valueOf(pakageId), timeSpan, duration, (String) data.get("token"));


                }, 2000);
            }
        }).build();
        new KhaltiCheckOut(this, config).show();
    }


    /**
     * Observes top-up verification. A "200" code stores the new balance, keeps the currency and
     * posts it. Otherwise a full-screen dialog shows the token, and retry repeats the request and
     * calls this method again to observe the answer.
     */
    void handleKhaltiResponse(int price, String token) {
        khaltiVerificationViewModel.sendKhaltiDataToObserver().observe(KaraokeSongsPlayingActivity.this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(NtcPackageSuccessResponse ntcPackageSuccessResponse) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.dismiss();
                if (ntcPackageSuccessResponse != null) {
                    if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                        Snackbar.make(findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {

                                // Only the balance changes, so the posted UserBalance reuses the
                                // currency already stored on the user.
                                user.setBalance(ntcPackageSuccessResponse.getNewBalance());
                                realm.insertOrUpdate(user);

                            }
                        });

                        EventBus.getDefault().postSticky(new UserBalance(user.getCurrencyCode(), ntcPackageSuccessResponse.getNewBalance()));


                    } else {
                        Snackbar.make(findViewById(android.R.id.content), ntcPackageSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();

                        final Dialog dialog = new Dialog(KaraokeSongsPlayingActivity.this);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_esewa_verify);
                        dialog.setCancelable(false);
                        TextView header, message;
                        Button ok, retry;

                        header = dialog.findViewById(R.id.topup_header);
                        message = dialog.findViewById(R.id.topup_message);
                        ok = dialog.findViewById(R.id.topup_ok);
                        retry = dialog.findViewById(R.id.topup_retry);
                        retry.setVisibility(View.VISIBLE);

                        header.setText("Khalti Payment");
                        message.setText("Sorry! We couldn't verify your transaction. Please note your Product Identity (" + token + ") and contact our customer support. Thank You.");

                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        retry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                khaltiVerificationViewModel.verifyKhaltiTopUp(AUTHORIZATION, price, token);


                                handleKhaltiResponse(price, token);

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
    /**
     * Observes purchase verification. A "200" code posts the purchase events, marks the track and
     * matching list entries and runs the buy check again. Otherwise a dialog shows the token, and
     * retry resends the same purchase data and observes again.
     */
    private void handleKhaltiPurchaseResponse(int amount, String productId, String timeSpan, String duration, String token) {
        khaltiVerificationViewModel.sendKhaltiPurchaseToObserver().observe(KaraokeSongsPlayingActivity.this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(NtcPackageSuccessResponse ntcPackageSuccessResponse) {

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.dismiss();
                if (ntcPackageSuccessResponse != null) {
                    if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                        NtcPackageSuccessResponse response = new NtcPackageSuccessResponse();
                        response.setError(ntcPackageSuccessResponse.getError());
                        response.setExpiryDate(ntcPackageSuccessResponse.getExpiryDate());
                        response.setExpiryFlag(ntcPackageSuccessResponse.getExpiryFlag());
                        response.setMessage(ntcPackageSuccessResponse.getMessage());
                        response.setPackageId(ntcPackageSuccessResponse.getPackageId());
                        response.setPurchaseType(ntcPackageSuccessResponse.getPurchaseType());
                        response.setResponseCode(ntcPackageSuccessResponse.getResponseCode());
                        EventBus.getDefault().postSticky(response);
                        EventBus.getDefault().postSticky(new NtcPackageEventBus(response, "karaoke"));

                        currentKaraoke.setIsPurchase(ntcPackageSuccessResponse.getPurchaseType());
                        currentKaraoke.setPurchaseType(ntcPackageSuccessResponse.getPurchaseType());

                        for (int i = 0; i < singleVideoArrayList.size(); i++) {
                            if (singleVideoArrayList.get(i).getId() == currentKaraoke.getId()) {
                                singleVideoArrayList.get(i).setIsPurchase(ntcPackageSuccessResponse.getPurchaseType());
                                singleVideoArrayList.get(i).setPurchaseType(ntcPackageSuccessResponse.getPurchaseType());
                            }
                        }

                        karaokeListAdapter.setNotifyData(singleVideoArrayList);
                        karaokeListAdapter.notifyDataSetChanged();

                        setAndCheckBuyInfo();

                        Snackbar.make(findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), ntcPackageSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();


                        final Dialog dialog = new Dialog(KaraokeSongsPlayingActivity.this);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_esewa_verify);
                        dialog.setCancelable(false);
                        TextView header, message;
                        Button ok, retry;

                        header = dialog.findViewById(R.id.topup_header);
                        message = dialog.findViewById(R.id.topup_message);
                        ok = dialog.findViewById(R.id.topup_ok);
                        retry = dialog.findViewById(R.id.topup_retry);
                        retry.setVisibility(View.VISIBLE);

                        header.setText("Khalti Payment");
                        message.setText("Sorry! We couldn't verify your transaction. Please note your Product Identity (" + token + ") and contact our customer support. Thank You.");

                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        retry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                khaltiVerificationViewModel.verifyKhaltiPurchase(AUTHORIZATION, amount, productId, timeSpan, duration,
                                        "karaoke", token, couponCode);

                                handleKhaltiPurchaseResponse(amount, productId, timeSpan, duration, token);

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





    /**
     * NIC top-up. Type 500 makes the request-code-666 handler verify it as a top-up.
     */
    @Override
    public void nicAsiaRechargeListener(int amount, String orderId, String paymentType) {
        ESEWA_GATEWAY_TYPE = 500;
        new NICAsiaDataModel(KaraokeSongsPlayingActivity.this, AUTHORIZATION, amount, orderId, "nicasia")
            .performTopUp();
    }

    /**
     * NIC purchase. Type 420, like any value other than 500, makes the 666 handler verify it as a
     * purchase.
     */
    @Override
    public void onNICPurchase(int pakageId, String timeSpan, String duration, double price, String name, int activityPosition, String couponCode, String paymentType) {
        type = "karaoke";
        ESEWA_GATEWAY_TYPE = 420;
        new NICAsiaDataModel().performPurchase(KaraokeSongsPlayingActivity.this, AUTHORIZATION, pakageId, timeSpan, duration,
                price, name, paymentType, type);
    }

    /**
     * IME Pay top-up with the credentials TopUpDialog passes in. Callback code 100 blocks input
     * and, 2 s later, sends the amount and reference for verification. Code 101 only shows the
     * message, and a cancel does nothing.
     */
    @Override
    public void imePayRechargeListener(String amount, String productId, String merchantCode, String merchantName, String recordingUrl, String deliveryUrl, String module, String username, String password, ENVIRONMENT environment, String paymentType) {
        new IMEPayment(this, environment)
                .performPaymentV1(merchantCode, merchantName, recordingUrl, deliveryUrl, amount, productId,
                        module, username, password, new IMEPaymentCallback() {
                            @Override
                            public void onSuccess(int responseCode, String message, String token, String msisdn, String amount, String referenceId) {

                                // The amount from the callback is text and is parsed to an int for
                                // the verification request.
                                if(responseCode == 100){
                                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    progressDialog = new ProgressDialog(KaraokeSongsPlayingActivity.this);
                                    progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                                    progressDialog.setCancelable(false);
                                    progressDialog.setCanceledOnTouchOutside(false);
                                    progressDialog.show();

                                    new Handler().postDelayed(() -> {
                                        PaymentViewModel viewModel = ViewModelProviders.of(KaraokeSongsPlayingActivity.this).get(PaymentViewModel.class);
                                        viewModel.imeTopUp(AUTHORIZATION, Integer.parseInt(amount), referenceId, "imepay");
                                        verifyIMETopUp(viewModel, referenceId);
                                    }, 2000);
                                }

                                if(responseCode == 101){
                                    Utils.getSnackbar(KaraokeSongsPlayingActivity.this, findViewById(android.R.id.content), message).show();
                                }
                            }

                            @Override
                            public void onTransactionCancelled(String s) {

                            }
                        });
    }

    /**
     * IME Pay purchase with the fetched credentials. Callback code 100 starts verification after 2
     * s, and code 101 shows the message.
     */
    @Override
    public void onIMEPurchase(int pakageId, String timeSpan, String duration, double price, String productName, int activityPosition, String couponCode, String paymentType) {
        // The product id joins the package id and the current millis, so 7 at clock 1000 gives
        // "7:1000" and each attempt gets its own id.
        String productId = pakageId+":"+System.currentTimeMillis();
        type = "karaoke";


        new IMEPayment(this, IME_ENVIRONMENT)
                .performPaymentV1(IME_MERCHANT_CODE, IME_MERCHANT_NAME, IME_RECORDING_URL, IME_DELIVERY_URL, String.valueOf(price),
                        productId, IME_MODULE, IME_USERNAME, IME_PASSWORD, new IMEPaymentCallback() {
                            @Override
                            public void onSuccess(int responseCode, String message, String token, String msisdn, String amount, String referenceId) {

                                if(responseCode == 100){
                                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    progressDialog = new ProgressDialog(KaraokeSongsPlayingActivity.this);
                                    progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                                    progressDialog.setCancelable(false);
                                    progressDialog.setCanceledOnTouchOutside(false);
                                    progressDialog.show();

                                    new Handler().postDelayed(() -> {
                                        PaymentViewModel viewModel = ViewModelProviders.of(KaraokeSongsPlayingActivity.this).get(PaymentViewModel.class);
                                        viewModel.imePurchase(AUTHORIZATION, pakageId, timeSpan, duration, price, productName, "imepay", type, referenceId);
                                        verifyIMEPuchase(viewModel);
                                    }, 2000);
                                }

                                if(responseCode == 101){
                                    Utils.getSnackbar(KaraokeSongsPlayingActivity.this, findViewById(android.R.id.content), message).show();
                                }

                            }

                            @Override
                            public void onTransactionCancelled(String s) {

                            }
                        });
    }

    /**
     * Shows the top-up result. A "200" code stores the new balance with the existing currency and
     * posts it. Other codes show the error and a dialog with the reference ID.
     */
    private void verifyIMETopUp(PaymentViewModel viewModel, String referenceId) {
        viewModel.getImeTopUpLiveData().observe(KaraokeSongsPlayingActivity.this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(NtcPackageSuccessResponse response) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.dismiss();

                if (response != null) {
                    if (response.getResponseCode().equalsIgnoreCase("200")) {
                        Utils.getSnackbar(KaraokeSongsPlayingActivity.this, findViewById(android.R.id.content), response.getMessage()).show();
                        realm.executeTransaction(r -> {
                            user.setBalance(response.getNewBalance());

                           r.insertOrUpdate(user);
                        });
                        EventBus.getDefault().postSticky(new UserBalance(user.getCurrencyCode(), response.getNewBalance()));
                    } else {
                        Utils.getSnackbar(KaraokeSongsPlayingActivity.this, findViewById(android.R.id.content), response.getError()).show();

                        AlertDialog.Builder builder = new AlertDialog.Builder(KaraokeSongsPlayingActivity.this);
                        builder.setTitle("IMEPay Error!");
                        builder.setMessage("Sorry! We couldn't verify your transaction. Please note your referenceId (" + referenceId + ") and contact our customer support. Thank You.");
                        builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                        builder.create().show();
                    }
                }
            }
        });
    }

    /**
     * Purchase result: a "200" code posts the purchase events, marks the track and matching list
     * entries and runs the buy check again. Other codes only show the error.
     */
    private void verifyIMEPuchase(PaymentViewModel viewModel) {
        viewModel.getImePurchaseLiveData().observe(KaraokeSongsPlayingActivity.this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(NtcPackageSuccessResponse ntcPackageSuccessResponse) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.dismiss();

                if (ntcPackageSuccessResponse != null) {
                    if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                        Utils.getSnackbar(KaraokeSongsPlayingActivity.this, findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage()).show();

                        EventBus.getDefault().postSticky(ntcPackageSuccessResponse);
                        EventBus.getDefault().postSticky(new NtcPackageEventBus(ntcPackageSuccessResponse, "karaoke"));

                        currentKaraoke.setIsPurchase(ntcPackageSuccessResponse.getPurchaseType());
                        currentKaraoke.setPurchaseType(ntcPackageSuccessResponse.getPurchaseType());

                        for (int i = 0; i < singleVideoArrayList.size(); i++) {
                            if (singleVideoArrayList.get(i).getId() == currentKaraoke.getId()) {
                                singleVideoArrayList.get(i).setIsPurchase(ntcPackageSuccessResponse.getPurchaseType());
                                singleVideoArrayList.get(i).setPurchaseType(ntcPackageSuccessResponse.getPurchaseType());
                            }
                        }

                        karaokeListAdapter.setNotifyData(singleVideoArrayList);
                        karaokeListAdapter.notifyDataSetChanged();

                        setAndCheckBuyInfo();
                    } else {
                        Utils.getSnackbar(KaraokeSongsPlayingActivity.this, findViewById(android.R.id.content), ntcPackageSuccessResponse.getError()).show();
                    }
                }
            }
        });
    }

    /**
     * Native-player load: shows the VideoView frame and asks the presenter for a stream link. The
     * answer arrives in onFinishedGettingKaraokeSongsPlayData or
     * onErrorGettingKaraokeSongsPlayData.
     */
    public void getKaraokeStreamUrl(String url){
        Timber.e("video play getMusicVideoStreamUrl:");
        videoViewFL.setVisibility(View.VISIBLE);
        fragment_youtube.setVisibility(View.GONE);

        // Releases any YouTube player and clears the handle, so the next YouTube track initializes
        // a new player.
        if(youtubePlayerView!=null) {

            youtubePlayerView.pause();
            youtubePlayerView.release();
            youtubePlayerView=null;

        }

        progressBar.setVisibility(View.VISIBLE);
        karaokeSongsPlayingPres.getKaraokeSongsPlayData(AUTHORIZATION, url);
    }

    /**
     * Decides whether the current track may play. Trial users and tracks marked "", "free" or
     * "bought" go straight to START. "buy" or "expired" tracks play only when their purchase type
     * contains "regular" and the user is premium; otherwise the buy button appears. Any other
     * marker changes nothing.
     */
    private void setAndCheckBuyInfo() {

        if(user.isTrial()){
            progressBar.setVisibility(View.INVISIBLE);
            watchLinear.setVisibility(View.GONE);
            mPlaybackState = PlaybackState.START;
            updatePlaybackLocation(PlaybackLocation.LOCAL);
            updatePlayButton(mPlaybackState);
        }else if (currentKaraoke.isPurchase().equalsIgnoreCase("") ||
                currentKaraoke.isPurchase().equalsIgnoreCase("free") ||
                currentKaraoke.isPurchase().equalsIgnoreCase("bought") ) {

            progressBar.setVisibility(View.INVISIBLE);
            watchLinear.setVisibility(View.GONE);
            mPlaybackState = PlaybackState.START;
            updatePlaybackLocation(PlaybackLocation.LOCAL);
            updatePlayButton(mPlaybackState);
        }else if(currentKaraoke.isPurchase().equalsIgnoreCase("buy") ||
                currentKaraoke.isPurchase().equalsIgnoreCase("expired")){
            progressBar.setVisibility(View.INVISIBLE);

            // Example: marker "expired", type "regular" and a premium user lead to START. The same
            // track for a non-premium user shows "Buy Karaoke".
            if(currentKaraoke.getPurchaseType().contains("regular") && user.getUserPremium().getPremium()) {
                watchLinear.setVisibility(View.GONE);
                mPlaybackState = PlaybackState.START;
                updatePlaybackLocation(PlaybackLocation.LOCAL);
                updatePlayButton(mPlaybackState);
            }else {
                // The controller frame is hidden so nothing can be played while the buy button is
                // showing.
                watchLinear.setVisibility(View.VISIBLE);
                watchVideo.setText("Buy Karaoke");
                controllerFL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Records the current track in two Realm recent lists, one as a home item and one as a karaoke
     * entry, both keyed by the track id. It also sends the track to the server as "recent_played"
     * and posts it as a sticky event.
     */
    private void addToRecentlyPlayed() {
        HomeItem item = new HomeItem();
        item.setId(currentKaraoke.getId());
        item.setName(currentKaraoke.getName());
        item.setKaraokePrice(currentKaraoke.getPrice());
        item.setLogo(currentKaraoke.getLogo());
        item.setVendor(currentKaraoke.getVendor());
        item.setStreamUrl(currentKaraoke.getStreamUrl());
        item.setStreamType(currentKaraoke.getStreamType());
        item.setIsPurchase(currentKaraoke.isPurchase());
        item.setPurchaseType(currentKaraoke.getPurchaseType());
        item.setType("karaoke");
        item.setPlaylist(false);
        item.setCount(1);


        RecentlyPlayed recentlyPlayed = new RecentlyPlayed();
        recentlyPlayed.setId(String.valueOf(currentKaraoke.getId()));
        recentlyPlayed.setDate(System.currentTimeMillis());
        recentlyPlayed.setHomeItem(item);

        KaraokeRecentlyPlayed karaokeRecentlyPlayed = new KaraokeRecentlyPlayed();
        karaokeRecentlyPlayed.setId(String.valueOf(currentKaraoke.getId()));
        karaokeRecentlyPlayed.setDate(System.currentTimeMillis());
        karaokeRecentlyPlayed.setKaraoke(currentKaraoke);

        RealmCreateOrUpdate.addRecentlyPlayedForHome(recentlyPlayed,Realm.getDefaultInstance());
        RealmCreateOrUpdate.addRecentlyPlayedKaraoke(karaokeRecentlyPlayed,Realm.getDefaultInstance());

        ViewModelProviders.of(this).get(RecentNFavoriteViewModel.class)
                .senRecentDataToServer(AUTHORIZATION, String.valueOf(currentKaraoke.getId()), "karaoke",
                        currentKaraoke.getName(), "recent_played");
        // Posted sticky, so a subscriber that registers later still gets the last played track.
        EventBus.getDefault().postSticky(currentKaraoke);
    }
}
