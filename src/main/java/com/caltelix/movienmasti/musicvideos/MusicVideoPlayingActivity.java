/*
 * Two paths lead to playback. If onCreate gets a ready list from the intent, it calls showList.
 * Otherwise, for a home item, fetchHomeItem loads the videos first and then calls showList.
 * showList and playAt call fillTheView, which calls setAndCheckBuyInfo, which calls
 * updatePlayButton. In the START state, updatePlayButton sends a "wms" video through
 * getMusicVideoStreamUrl, the presenter and playMusicVideo into the VideoView, and any other video
 * into youtubePlayer. mPlaybackState is shared by the controls, the two timers, the call listener
 * and the lifecycle methods. The buy dialog and top-up callbacks store the chosen package and set
 * ESEWA_GATEWAY_TYPE. Every gateway's answer ends in onMusicVideoBought or updateBalance.
 */
package com.caltelix.movienmasti.musicvideos;

import android.annotation.TargetApi;
import android.app.Activity;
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
import android.text.Html;
import android.util.DisplayMetrics;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.musicvideos.MusicVideosVerticalRecyclerViewAdapter;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.UserBalance;
import com.caltelix.movienmasti.entity.common.OtpEvent;
import com.caltelix.movienmasti.entity.common.Streaming;
import com.caltelix.movienmasti.entity.common.StreamingFailure;
import com.caltelix.movienmasti.entity.esewa.EsewaSuccess;
import com.caltelix.movienmasti.entity.home.HomeItem;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.entity.ntc.NtcOTP;
import com.caltelix.movienmasti.entity.ntc.NtcPackageEventBus;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.entity.ntc.NtcPhoneNumberResponse;
import com.caltelix.movienmasti.entity.recentlyplayed.MusicVideoRecentlyPlayed;
import com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed;
import com.caltelix.movienmasti.failed_to_load_record.FailedToLoadViewModel;
import com.caltelix.movienmasti.fonepay.FonePay;
import com.caltelix.movienmasti.home.NetworkViewModel;
import com.caltelix.movienmasti.inapp.InAppViewModel;
import com.caltelix.movienmasti.khalti.KhaltiVerificationViewModel;
import com.caltelix.movienmasti.log.LogData;
import com.caltelix.movienmasti.musicvideos.wmsplay.MusicVideoPlayingPresImpl;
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
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.RecyclerItemClickListener;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;
import com.caltelix.movienmasti.utils.dialog.SendOtpToDialog;
import com.caltelix.movienmasti.voting.entity.payment.CredentialData;
import com.caltelix.movienmasti.voting.entity.payment.CredentialResponseData;
import com.caltelix.movienmasti.wallet.WalletViewModel;
import com.caltelix.nitvadnetwork.nitvad.NitvAds;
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
import com.squareup.picasso.Picasso;
import com.velvivan.imepaysdk.ENVIRONMENT;
import com.velvivan.imepaysdk.IMEPayment;
import com.velvivan.imepaysdk.IMEPaymentCallback;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The music video player: a stream of the app's own server ("wms") plays in the VideoView, any
 * other video in the YouTube player. Below it are the video's title and synopsis and the list of
 * the next videos. A video for sale ("buy" or "expired") stays locked behind a buy button until it
 * is bought (BuyDialog with each payment way, the wallet with its top-up) or, for a "regular"
 * one, until the user subscribes to a package. Each play is logged (LogData), kept as recently
 * played, and a stream that fails to load is reported to the server.
 *
 * <p>Reached with the list to play ("playlist", "position", "playlistTitle", "videoId", "from"),
 * or through {@link #start} with a home item's id or a playlist's link, whose videos are fetched
 * first.
 */
public class MusicVideoPlayingActivity extends AppCompatActivity implements MusicVideoInterface.MusicVideoPlayView,
        BuyDialog.SingleMusicVideosBuyConformListener, BuyDialog.EsewaPurchaseConformListener, BuyDialog.WalletPurchaseListener,
        BuyDialog.KhaltiPurchaseListener, BuyDialog.NICPurchaseListener, BuyDialog.IMEPurchaseListener,
        NtcDialog.PhoneNumberConfirmListener, NtcDialog.OtpConfirmListener, NtcDialog.PhoneNumberToGenerateOtpToPurchaseConfirmListener,
        VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView, TopUpDialog.InAppPurchaseSuccessListener,
        TopUpDialog.EsewaRechargeListener, TopUpDialog.FonePayRechargeListener, TopUpDialog.KhaltiRechargeListener,
        TopUpDialog.NICRechargeListener, TopUpDialog.IMERechargeListener, MainApplication.AdsListener {

    /**
     * Used as the prefix of the VideoView error log in onVideoError.
     */
    final String TAG = MusicVideoPlayingActivity.class.getSimpleName();

    /**
     * updatePlayButton maps each state to what is shown. START loads and plays the current video.
     * BUY keeps the cover and the buy button. ERROR shows errorPlayingMsg with the reload button.
     * IDLE is the state before any video is chosen and changes nothing on screen.
     */
    public enum PlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE, FINISHEDPLAYING, ERROR, BUY, START
    }

    // Bound by MusicVideoPlayingActivity_ViewBinding.
    RelativeLayout parentLayout;
    FrameLayout videoViewFL;
    VideoView videoView;
    RelativeLayout nettv_watermark;
    RelativeLayout mainControllerRL;
    FrameLayout controllerFL;
    TextView currentMovieNameLandscape;
    LinearLayout seekbar_and_recylcerview_ll;
    ImageView previousMovie;
    ImageView playPauseBtn;
    ImageView nextMovie;
    TextView startTime;
    SeekBar seekbar;
    TextView endTime;
    ImageView highQuality;
    ImageView fullScreen;
    LinearLayout errorLinearLayout;
    TextView errorTextView;
    ImageView errorReloadImgView;
    ProgressBar progressBar;
    LinearLayout watchLinear;
    Button watch_movie;
    ImageView mCoverArt;
    ImageView mCoverArtBackground;
    LinearLayout fragment_youtube;
    RecyclerView musicVideosRecyclerView;
    TextView mTvTitle;
    ProgressBar mProgressBar;
    RelativeLayout nitvAdVideoViewRL;
    ImageView nitvAdVideoViewImgView;
    TextView nitvAdCloseTv;
    RelativeLayout playerLayout;
    RelativeLayout nonPlayerLayout;
    TextView description;

    // Read by the top-up helpers (InAppTopUpTransaction, UserBalanceTransaction, the Khalti ones).
    UserData user;
    /**
     * Built once in onCreate as "Bearer " plus the stored user's token, and sent with every server
     * call on this screen.
     */
    String AUTHORIZATION;
    /**
     * One dialog shared by the Khalti, eSewa and IME verifications. Each answer dismisses
     * whichever dialog was stored last, so two verifications running together would share it.
     */
    ProgressDialog progressDialog;
    KhaltiVerificationViewModel khaltiVerificationViewModel;

    Realm realm;
    /**
     * Stays IDLE until fillTheView sets START or BUY. If no list arrives (a launch that is neither
     * a list nor "home"), the screen stays in IDLE.
     */
    PlaybackState mPlaybackState = PlaybackState.IDLE;
    ArrayList<MusicVideos> musicVideosArrayList;
    MusicVideos currentMusicVideo;
    /**
     * Index of the current video in musicVideosArrayList. showList resets an index outside the
     * list to 0, and playAt and the arrows move it one step at a time.
     */
    int position;
    /**
     * streamUrl keeps the last "wms" link, so togglePlayback can replay a finished video and
     * onResume can seek. errorPlayingMsg is the text updatePlayButton shows in the ERROR state.
     */
    String playlistTitle, videoId, from, errorPlayingMsg, streamUrl;
    boolean isInternet;
    /**
     * videoPosition is the millisecond offset where the next prepare resumes, with 0 meaning from
     * the start. mDuration is the prepared stream's length in milliseconds and is also the seek
     * bar's maximum.
     */
    int videoPosition, mDuration;
    /**
     * Seconds since the epoch when the current play began. 0 means none is being timed:
     * playVideoDataSave sets it back to 0 after every save.
     */
    long startVideoTime;

    MusicVideoPlayingPresImpl musicVideoPlayingPres;
    MusicVideosVerticalRecyclerViewAdapter musicVideosAdapter;
    YouTubePlayerFragment youtubePlayerFragment;
    YouTubePlayer youtubePlayerView;
    Timer mSeekbarTimer, mControllersTimer;
    /**
     * Created with the activity on the main thread, so the timer tasks' posts run their view
     * changes there rather than on the Timer's own thread.
     */
    final Handler controllerAndSeekbarHandler = new Handler();
    PhoneStateListener phoneStateListener;
    SendOtpToDialog sendOtpToDialog;

    // The chosen purchase, kept for the payment ways that answer later.
    int packageIds, ESEWA_GATEWAY_TYPE;
    String timeSpans, durations, type = "musicVideos", couponCode, referenceId;
    /**
     * Filled only by readCredentials after a successful credential fetch. Until then an eSewa,
     * Khalti or IME purchase is started with these empty strings.
     */
    String ESEWA_MERCHANT_ID = "", ESEWA_SECRET_KEY = "", ESEWA_CALLBACK = "", ESEWA_ENVIRONMENT = "", KHALTI_PUBLISHABLE_KEY = "",
            IME_MERCHANT_CODE = "", IME_MERCHANT_NAME = "", IME_RECORDING_URL = "", IME_DELIVERY_URL = "", IME_MODULE = "",
            IME_USERNAME = "", IME_PASSWORD = "";
    /**
     * Stays TEST unless the "imepay" credential's environment is "production".
     */
    ENVIRONMENT IME_ENVIRONMENT = ENVIRONMENT.TEST;
    /**
     * Cached after the first successful fetch, so later buy clicks open the dialog at once without
     * asking the server again.
     */
    CredentialResponseData credentialData;
    BuyDialog buyDialog;
    PackagesEsewaVerificationPresImpl esewaVerificationPres;
    EsewaSuccess esewaSuccess;

    /**
     * Opens the player on a home item or a playlist: a video's id (its videos are it and the
     * similar ones) or, with isPlaylist, the link of a playlist's videos.
     */
    public static void start(Context context, String from, String id, String title, String logo, String count,
                             String category, boolean isPlaylist, String link) {
        // Puts no "playlist" or "position" extra, so onCreate takes the fetch path. It does so
        // only when from is "home" (any case); any other value loads nothing.
        Intent intent = new Intent(context, MusicVideoPlayingActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("id", id);
        intent.putExtra("playlistTitle", title);
        intent.putExtra("logo", logo);
        intent.putExtra("count", count);
        intent.putExtra("isPlaylist", isPlaylist);
        intent.putExtra("link", link);
        context.startActivity(intent);
    }

    /** Moves the seek bar with the video, once a second. */
    private class UpdateSeekbarTask extends TimerTask {
        @Override
        public void run() {
            // Timer tasks run off the main thread, so the update is posted to the handler. It
            // checks PLAYING so a paused or finished video's bar stays where it is.
            controllerAndSeekbarHandler.post(() -> {
                if (videoView != null && mPlaybackState == PlaybackState.PLAYING) {
                    updateSeekbar(videoView.getCurrentPosition(), mDuration);
                }
            });
        }
    }

    /** Hides the controllers five seconds after they were shown. */
    private class HideControllersTask extends TimerTask {
        @Override
        public void run() {
            controllerAndSeekbarHandler.post(() -> {
                // Only a playing video hides its controllers. A pause before the five seconds end
                // leaves them visible.
                if (mainControllerRL != null && mPlaybackState == PlaybackState.PLAYING)
                    mainControllerRL.setVisibility(View.INVISIBLE);
            });
        }
    }

    /** Pauses the video when a call rings. */
    private class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Reacts only to ringing while playing: togglePlayback pauses the VideoView and stops
            // the seek timer. A call that is answered or ended does not resume playback.
            if (state == TelephonyManager.CALL_STATE_RINGING && mPlaybackState == PlaybackState.PLAYING) {
                togglePlayback();
            }
        }
    }

    /**
     * The Khalti top-up checkout's answer: on success the payment is verified two seconds later
     * (KhaltiTopUpRunnable), behind a progress dialog.
     */
    static class KhaltiTopUpListener implements OnCheckOutListener {
        /**
         * Holds the activity explicitly, being a static class, so the checkout callback can reach
         * its dialog, window and verification model.
         */
        final MusicVideoPlayingActivity activity;
        final int amount;

        KhaltiTopUpListener(MusicVideoPlayingActivity activity, int amount) {
            this.activity = activity;
            this.amount = amount;
        }

        @Override
        public void onError(@NonNull String action, @NonNull Map<String, String> errorMap) {
            Toast.makeText(activity, "Error " + errorMap, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(@NonNull Map<String, Object> data) {
            // Blocks every touch on the screen while verifying. handleKhaltiResponse clears the
            // flag when the answer comes.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            activity.progressDialog = activity.verifyingDialog();
            activity.progressDialog.show();
            // The verification starts 2000 ms after the checkout reports success, with the dialog
            // already showing.
            new Handler().postDelayed(new KhaltiTopUpRunnable(this, data), 2000);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_video_playing);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings. KEEP_SCREEN_ON
        // stops the display from sleeping during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);

        youtubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_view);
        // Measured once here. onVideoError reads this value, so a connection lost later is not
        // reflected in it.
        isInternet = new InternetConnectionDetector(getApplicationContext()).isConnectingToInternet();

        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        // Needs a stored user: both the token and the later purchase and lock checks read it
        // without a null check.
        AUTHORIZATION = "Bearer " + user.getToken();

        musicVideoPlayingPres = new MusicVideoPlayingPresImpl(this);
        khaltiVerificationViewModel = ViewModelProviders.of(this).get(KhaltiVerificationViewModel.class);
        esewaVerificationPres = new PackagesEsewaVerificationPresImpl(this);

        // A failure to listen is only printed. The screen still works, but it no longer pauses for
        // incoming calls.
        try {
            phoneStateListener = new CallStateListener();
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = getIntent();
        // Defaults to "" so the equalsIgnoreCase checks below can't meet a null.
        from = intent.getStringExtra("from") == null ? "" : intent.getStringExtra("from");
        position = intent.getIntExtra("position", 0);
        playlistTitle = intent.getStringExtra("playlistTitle");
        videoId = intent.getStringExtra("videoId");
        musicVideosArrayList = intent.getParcelableArrayListExtra("playlist");

        mTvTitle.setText(playlistTitle);
        nitvAdVideoViewRL.setVisibility(View.GONE);
        errorLinearLayout.setVisibility(View.GONE);
        musicVideosRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        musicVideosRecyclerView.setNestedScrollingEnabled(false);
        onClickListeners();
        loadVideoViewAd();

        // A ready list is shown at once at the given position. A home item is fetched first. A
        // launch with neither loads nothing.
        if (musicVideosArrayList != null && !musicVideosArrayList.isEmpty()) {
            showList();
        } else if (from.equalsIgnoreCase("home")) {
            // A home item: its videos come from the server first.
            if (intent.getStringExtra("logo") != null && !intent.getStringExtra("logo").isEmpty())
                Picasso.get().load(intent.getStringExtra("logo")).placeholder(R.drawable.placeholder_music_videos).into(mCoverArt);
            mProgressBar.setVisibility(View.VISIBLE);
            // The cover logo is shown before the fetch so the screen isn't blank while the
            // progress bar runs.
            fetchHomeItem(intent.getBooleanExtra("isPlaylist", false), intent.getStringExtra("id"), intent.getStringExtra("link"));
        }
    }

    /**
     * A playlist's videos from its link, or a video with the similar ones after it (position 0).
     */
    private void fetchHomeItem(boolean isPlaylist, String id, String link) {
        NetworkViewModel networkViewModel = ViewModelProviders.of(this).get(NetworkViewModel.class);
        // A playlist is fetched by its link. A single video is fetched by its id, and the server
        // also returns the videos similar to it.
        if (isPlaylist) {
            networkViewModel.getMusicPlaylistData(AUTHORIZATION, link);
            networkViewModel.observerMusicPlaylistData().observe(this, data -> {
                mProgressBar.setVisibility(View.GONE);
                // A missing answer, a non-success code or an empty list all end in the error
                // state, showing the server's message when there is one.
                if (data == null || data.getResponseCode() != LinkConfig.CODE_SUCCESS || data.getData() == null || data.getData().isEmpty()) {
                    showHomeItemError(data == null ? null : data.getMessage());
                    return;
                }
                musicVideosArrayList = new ArrayList<>(data.getData());
                // The fetched list starts at its first video.
                position = 0;
                showList();
            });
        } else {
            networkViewModel.getMusicPageData(AUTHORIZATION, id);
            networkViewModel.observerMusicPageData().observe(this, data -> {
                mProgressBar.setVisibility(View.GONE);
                if (data == null || data.getResponseCode() != LinkConfig.CODE_SUCCESS || data.getData() == null) {
                    showHomeItemError(data == null ? null : data.getMessage());
                    return;
                }
                // The requested video goes first and the similar ones after it, so position 0 is
                // the video the user chose.
                musicVideosArrayList = new ArrayList<>();
                musicVideosArrayList.add(data.getData());
                if (data.getSimilar() != null)
                    musicVideosArrayList.addAll(data.getSimilar());
                position = 0;
                // The page title is taken from the fetched video, because a single video's launch
                // carries the home item's title instead.
                playlistTitle = data.getData().getTitle();
                showList();
            });
        }
    }

    private void showHomeItemError(String message) {
        // Falls back to the generic fetch error when the server gave no message.
        errorPlayingMsg = message != null ? message : LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED;
        mPlaybackState = PlaybackState.ERROR;
        updatePlayButton(mPlaybackState);
    }

    /** The list of next videos, with the current one marked, and the current video's screen. */
    private void showList() {
        // Example: position 7 in a five-video list becomes 0 rather than failing in fillTheView.
        if (position < 0 || position >= musicVideosArrayList.size())
            position = 0;
        // The adapter is given the position so it marks the current video in the list.
        musicVideosAdapter = new MusicVideosVerticalRecyclerViewAdapter(this, musicVideosArrayList, position);
        musicVideosRecyclerView.setAdapter(musicVideosAdapter);
        fillTheView();
    }

    private void onClickListeners() {
        playPauseBtn.setOnClickListener(v -> togglePlayback());
        previousMovie.setOnClickListener(v -> {
            // Example: with five videos, previous does nothing at position 0 and next does nothing
            // at position 4. fillTheView also hides the arrows at these ends.
            if (musicVideosArrayList != null && position > 0)
                playAt(position - 1);
        });
        nextMovie.setOnClickListener(v -> {
            if (musicVideosArrayList != null && position < musicVideosArrayList.size() - 1)
                playAt(position + 1);
        });
        // Only asks for the other orientation. onConfigurationChanged then lays out the
        // full-screen or normal player.
        fullScreen.setOnClickListener(v -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        watch_movie.setOnClickListener(v -> onBuyClicked());
        // The reload re-enters START for the current video. For a "wms" video this asks the server
        // for a new stream link; otherwise it reloads the YouTube video.
        errorReloadImgView.setOnClickListener(v -> {
            if (currentMusicVideo == null)
                return;
            videoView.stopPlayback();
            mPlaybackState = PlaybackState.START;
            updatePlayButton(mPlaybackState);
        });
        videoViewFL.setOnClickListener(v -> {
            // Taps toggle the controllers only while a video is playing or paused. Each tap
            // restarts the five-second hide timer.
            if (mPlaybackState == PlaybackState.PLAYING || mPlaybackState == PlaybackState.PAUSED) {
                mainControllerRL.setVisibility(mainControllerRL.isShown() ? View.INVISIBLE : View.VISIBLE);
                startControllersTimer();
            }
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for both user drags and timer updates, so the elapsed time always matches
                // the thumb.
                startTime.setText(Utils.formatMillis(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Both timers stop while dragging, so the seek task can't move the thumb back and
                // the controllers can't hide under the finger.
                stopTrickplayTimer();
                stopControllersTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds, because setMax was given the duration in
                // milliseconds.
                videoView.seekTo(seekBar.getProgress());
                if (mPlaybackState == PlaybackState.PLAYING)
                    restartTrickplayTimer();
                startControllersTimer();
            }
        });
        musicVideosRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, musicVideosRecyclerView,
                new RecyclerItemClickListener.ClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        playAt(pos);
                    }

                    @Override
                    public void onLongItemClick(View view, int pos) {
                    }
                }));
    }

    /** Ends the current video (its play is logged) and opens the one at pos. */
    private void playAt(int pos) {
        // The video being left is logged first, if it was playing or paused, so a skipped play is
        // still recorded.
        if (currentMusicVideo != null && (mPlaybackState == PlaybackState.PLAYING || mPlaybackState == PlaybackState.PAUSED))
            playVideoDataSave("");
        position = pos;
        // Reset so the next video prepares from its start instead of at the old offset.
        videoPosition = 0;
        videoView.stopPlayback();
        // The adapter moves its mark to pos before the list is redrawn.
        musicVideosAdapter.onMusicVideosSelected(pos);
        musicVideosAdapter.notifyDataSetChanged();
        fillTheView();
    }

    private void fillTheView() {
        // Every screen change for a video starts here. The title, synopsis, cover and arrows are
        // set first, and the buy check last, because the buy check may start playback.
        currentMusicVideo = musicVideosArrayList.get(position);
        videoId = currentMusicVideo.getVideoId();
        currentMovieNameLandscape.setText(currentMusicVideo.getTitle());
        mTvTitle.setText(currentMusicVideo.getTitle());
        if (currentMusicVideo.getSynopsis() != null)
            description.setText(Html.fromHtml(currentMusicVideo.getSynopsis()));
        if (currentMusicVideo.getLogo() != null && !currentMusicVideo.getLogo().isEmpty())
            Picasso.get().load(currentMusicVideo.getLogo()).placeholder(R.drawable.placeholder_music_videos).into(mCoverArt);
        // INVISIBLE keeps the arrows' space, so the controller row doesn't shift at either end of
        // the list.
        previousMovie.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        nextMovie.setVisibility(position < musicVideosArrayList.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        // This may move straight to START and play, so each call to fillTheView plays an unlocked
        // video at once.
        setAndCheckBuyInfo();
    }

    /**
     * Free, bought or trial: it plays. For sale ("buy" or "expired"): a "regular" one plays for a
     * premium user; otherwise it stays locked behind the buy button.
     */
    private void setAndCheckBuyInfo() {
        // Examples: a null purchase counts as "" and plays. Purchase "buy" with purchaseType
        // "regular" plays for a premium user. Purchase "expired" with type "premium" stays locked
        // for everyone not on trial.
        String purchase = currentMusicVideo.isPurchase() == null ? "" : currentMusicVideo.isPurchase();
        String purchaseType = currentMusicVideo.getPurchaseType() == null ? "" : currentMusicVideo.getPurchaseType();
        boolean premium = user.getUserPremium() != null && user.getUserPremium().getPremium();
        if (user.isTrial() || purchase.equalsIgnoreCase("") || purchase.equalsIgnoreCase("free") || purchase.equalsIgnoreCase("bought")
                || (purchaseType.contains("regular") && premium)) {
            watchLinear.setVisibility(View.GONE);
            controllerFL.setVisibility(View.VISIBLE);
            mPlaybackState = PlaybackState.START;
        } else {
            watchLinear.setVisibility(View.VISIBLE);
            // A "premium" video's button reads as buy; any other type reads as subscribe, matching
            // where onBuyClicked leads.
            watch_movie.setText(purchaseType.equalsIgnoreCase("premium") ? getString(R.string.music_video_buy) : getString(R.string.music_video_subscribe));
            controllerFL.setVisibility(View.GONE);
            mPlaybackState = PlaybackState.BUY;
        }
        // START here begins fetching or loading the video; BUY stops the seek timer and keeps the
        // cover.
        updatePlayButton(mPlaybackState);
    }

    /** A premium video opens the buy dialog (with the payment ways); a regular one the packages. */
    private void onBuyClicked() {
        // Only "premium" videos are bought one by one through BuyDialog. Every other type sends
        // the user to the package list, marked as coming from music videos.
        if (currentMusicVideo.getPurchaseType().equalsIgnoreCase("premium")) {
            if (credentialData != null) {
                showBuyDialog(credentialData);
                return;
            }
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Fetching payment details...");
            dialog.setCancelable(false);
            dialog.show();
            PackageViewModel viewModel = ViewModelProviders.of(this).get(PackageViewModel.class);
            viewModel.getCredentialData(AUTHORIZATION);
            // On failure the dialog still opens, with null credentials, and the credentials keep
            // their previous values.
            viewModel.observeCredentialResponse().observe(this, credentialResponseData -> {
                dialog.dismiss();
                if (credentialResponseData != null && credentialResponseData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                    credentialData = credentialResponseData;
                    readCredentials(credentialResponseData.getPaymentMethodList());
                    showBuyDialog(credentialResponseData);
                } else {
                    showBuyDialog(null);
                }
            });
        } else {
            Intent intent = new Intent(this, AllPackagesActivity.class);
            intent.putExtra("from", "musicVideos");
            startActivity(intent);
        }
    }

    /**
     * Slugs match in any case, and unknown slugs are ignored. An environment of "production"
     * selects live and any other value selects test. A later credential with the same slug
     * overwrites an earlier one.
     */
    private void readCredentials(List<CredentialData> credentials) {
        for (CredentialData credential : credentials) {
            if (credential.getSlug().equalsIgnoreCase("esewa")) {
                ESEWA_MERCHANT_ID = credential.getMerchantKey();
                ESEWA_SECRET_KEY = credential.getMerchantSecret();
                ESEWA_CALLBACK = credential.getCallBackUrl();
                ESEWA_ENVIRONMENT = credential.getEnvironment().equalsIgnoreCase("production") ? "live" : "test";
            } else if (credential.getSlug().equalsIgnoreCase("khalti")) {
                KHALTI_PUBLISHABLE_KEY = credential.getMerchantKey();
            } else if (credential.getSlug().equalsIgnoreCase("imepay")) {
                IME_USERNAME = credential.getUsername();
                IME_PASSWORD = credential.getPassword();
                IME_MODULE = credential.getModule();
                IME_MERCHANT_NAME = credential.getMerchantName();
                IME_MERCHANT_CODE = credential.getMerchantCode();
                IME_RECORDING_URL = credential.getCallBackUrl();
                IME_DELIVERY_URL = credential.getDeliveryUrl();
                IME_ENVIRONMENT = credential.getEnvironment().equalsIgnoreCase("production") ? ENVIRONMENT.LIVE : ENVIRONMENT.TEST;
            }
        }
    }

    private void showBuyDialog(CredentialResponseData data) {
        buyDialog = new BuyDialog();
        // The listeners are set just after showing. Their callbacks come only from the user's
        // later choice in the dialog, so nothing is missed.
        buyDialog.showSingleMusicVideosBuyDialog(this, currentMusicVideo, data);
        buyDialog.setOnSingleMusicVideosBuyConformListner(this);
        buyDialog.setOnEsewaPurchaseConformListener(this);
        buyDialog.setOnWalletPurchaseListener(this);
        buyDialog.setOnKhaltiPurchaseListener(this);
        buyDialog.setOnNICPurchaseListener(this);
        buyDialog.setOnIMEPurchaseListener(this);
    }

    /** A stream of the app's server: its link is asked for with the user's token. */
    public void getMusicVideoStreamUrl(String url) {
        // Switches to the VideoView. Any YouTube player is paused and released so its video
        // doesn't keep playing behind.
        videoViewFL.setVisibility(View.VISIBLE);
        fragment_youtube.setVisibility(View.GONE);
        if (youtubePlayerView != null) {
            youtubePlayerView.pause();
            youtubePlayerView.release();
            youtubePlayerView = null;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The presenter answers through one of the two onFinishedGettingMusicVideoPlayData
        // overloads, or through onErrorGettingMusicVideoPlayData.
        musicVideoPlayingPres.getMusicVideoPlayData(AUTHORIZATION, url);
    }

    @Override
    public void onFinishedGettingMusicVideoPlayData(Streaming streaming) {
        // Kept so togglePlayback can replay the finished stream without asking the server again.
        streamUrl = streaming.getStream();
        playMusicVideo(streamUrl);
    }

    @Override
    public void onFinishedGettingMusicVideoPlayData(StreamingFailure streamingFailure) {
        // The server's own refusal, such as a stream that may not be played, is shown as the error
        // text.
        errorPlayingMsg = streamingFailure.getMessage();
        mPlaybackState = PlaybackState.ERROR;
        updatePlayButton(mPlaybackState);
    }

    @Override
    public void onErrorGettingMusicVideoPlayData(String errorMessage) {
        errorPlayingMsg = errorMessage;
        videoView.stopPlayback();
        mPlaybackState = PlaybackState.ERROR;
        updatePlayButton(mPlaybackState);
    }

    private void playMusicVideo(String url) {
        // BUFFERING shows the spinner and hides the controllers until the prepared callback
        // switches to PLAYING.
        mPlaybackState = PlaybackState.BUFFERING;
        updatePlayButton(mPlaybackState);
        // All three listeners are set before setVideoURI, so the prepare, error or completion of
        // this stream can't come before its listener is in place.
        videoView.setOnPreparedListener(mediaPlayer -> {
            mPlaybackState = PlaybackState.PLAYING;
            updatePlayButton(mPlaybackState);
            videoView.start();
            // Resumes at the kept offset. This is non-zero only when a position was saved and not
            // reset by playAt.
            if (videoPosition != 0)
                videoView.seekTo(videoPosition);
            // The duration in milliseconds sets both the end label and the seek bar's range.
            mDuration = mediaPlayer.getDuration();
            endTime.setText(Utils.formatMillis(mDuration));
            seekbar.setMax(mDuration);
            restartTrickplayTimer();
            startControllersTimer();
            // Starts the clock for this play's log entry, in whole seconds.
            startVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            // Runs on every prepare, so a replay updates the recently played time again.
            addToRecentlyPlayed();
        });
        videoView.setOnErrorListener(this::onVideoError);
        // A finished video is logged and then the next one starts. Example: with three videos,
        // finishing position 2 leaves the last one in FINISHEDPLAYING.
        videoView.setOnCompletionListener(mediaPlayer -> {
            stopTrickplayTimer();
            playVideoDataSave("");
            mPlaybackState = PlaybackState.FINISHEDPLAYING;
            updatePlayButton(mPlaybackState);
            if (position < musicVideosArrayList.size() - 1)
                playAt(position + 1);
        });
        videoView.setVideoURI(Uri.parse(url));
        videoView.requestFocus();
    }

    /**
     * The stream couldn't be played: the reason is shown, logged with the play, and reported to
     * the server (unless the device is offline).
     */
    boolean onVideoError(MediaPlayer mediaPlayer, int what, int extra) {
        Timber.e("%s: VideoView error, what: %d, extra: %d", TAG, what, extra);
        int reason = -1;
        String error;
        // The order matters. Offline, or extra -1, gives the connection message and leaves reason
        // at -1, so nothing is reported. Otherwise extra is checked for I/O, malformed,
        // unsupported and timeout, then what for a dead server, and anything else is reported as
        // unknown.
        if (!isInternet || extra == -1) {
            error = getString(R.string.MEDIA_ERROR_CONNECT);
        } else if (extra == MediaPlayer.MEDIA_ERROR_IO) {
            error = getString(R.string.MEDIA_ERROR_IO);
            reason = LinkConfig.MEDIA_ERROR_IO;
        } else if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
            error = getString(R.string.MEDIA_ERROR_MALFORMED);
            reason = LinkConfig.MEDIA_ERROR_MALFORMED;
        } else if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
            error = getString(R.string.MEDIA_ERROR_UNSUPPORTED);
            reason = LinkConfig.MEDIA_ERROR_UNSUPPORTED;
        } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            error = getString(R.string.MEDIA_ERROR_TIMED_OUT);
            reason = LinkConfig.MEDIA_ERROR_TIMED_OUT;
        } else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            error = getString(R.string.MEDIA_ERROR_SERVER_DIED);
            reason = LinkConfig.MEDIA_ERROR_SERVER_DIED;
        } else {
            error = getString(R.string.MEDIA_ERROR_UNKNOWN);
            reason = LinkConfig.MEDIA_ERROR_UNKNOWN;
        }
        // Only a known failure reason goes to the server, tagged with the video's id and the
        // "music-videos" content type.
        if (reason != -1) {
            ViewModelProviders.of(this).get(FailedToLoadViewModel.class)
                    .sendFailedToLoad(AUTHORIZATION, currentMusicVideo.getId(), "music-videos", reason);
        }
        errorPlayingMsg = error;
        videoView.stopPlayback();
        mPlaybackState = PlaybackState.ERROR;
        updatePlayButton(mPlaybackState);
        // If prepare never came, startVideoTime is 0. playVideoDataSave then counts 0 seconds and
        // logs playedSuccessfully "0" with the error text.
        playVideoDataSave(error);
        // Returning true tells MediaPlayer the error is handled, so the completion listener
        // doesn't also run and start the next video.
        return true;
    }

    /** Any other video plays in the YouTube player. */
    public void youtubePlayer(final String videoId) {
        // The VideoView is stopped and hidden first, so a stream from a previous "wms" video can't
        // keep playing under the YouTube player.
        videoView.stopPlayback();
        videoViewFL.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        fragment_youtube.setVisibility(View.VISIBLE);
        // The clock starts when the load is asked for, because the YouTube player's start isn't
        // awaited.
        startVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        // An existing player is reused for the next video and keeps its state listener, so the
        // fragment is initialized only once.
        if (youtubePlayerView != null) {
            youtubePlayerView.loadVideo(videoId);
            addToRecentlyPlayed();
            return;
        }
        youtubePlayerFragment.initialize(LinkConfig.API_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean restored) {
                youtubePlayerView = youTubePlayer;
                youtubePlayerView.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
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
                        // Sets PLAYING without redrawing, so playAt and onStop log this play. The
                        // VideoView controls are left as they are.
                        mPlaybackState = PlaybackState.PLAYING;
                    }

                    @Override
                    public void onVideoEnded() {
                        // Each end or error of a YouTube video is logged. An error logs the
                        // reason's enum name as its message.
                        playVideoDataSave("");
                    }

                    @Override
                    public void onError(YouTubePlayer.ErrorReason errorReason) {
                        playVideoDataSave(errorReason.toString());
                    }
                });
                youtubePlayerView.loadVideo(videoId);
                addToRecentlyPlayed();
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                // The initialization result's name becomes the error text, and the reload button
                // can try again.
                errorPlayingMsg = result.toString();
                mPlaybackState = PlaybackState.ERROR;
                updatePlayButton(mPlaybackState);
            }
        });
    }

    /**
     * BUY and ERROR also stop the seek timer. START goes on to load the video. IDLE and any other
     * state change nothing on screen.
     */
    private void updatePlayButton(PlaybackState state) {
        switch (state) {
            case PLAYING:
                videoView.setVisibility(View.VISIBLE);
                mCoverArt.setVisibility(View.GONE);
                mCoverArtBackground.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                errorLinearLayout.setVisibility(View.GONE);
                playPauseBtn.setVisibility(View.VISIBLE);
                playPauseBtn.setImageResource(R.drawable.movie_controller_pause);
                break;
            case PAUSED:
                progressBar.setVisibility(View.GONE);
                playPauseBtn.setImageResource(R.drawable.movie_controller_play);
                mainControllerRL.setVisibility(View.VISIBLE);
                break;
            case BUFFERING:
                videoView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                errorLinearLayout.setVisibility(View.GONE);
                mainControllerRL.setVisibility(View.INVISIBLE);
                break;
            case BUY:
                stopTrickplayTimer();
                videoView.setVisibility(View.INVISIBLE);
                mCoverArt.setVisibility(View.VISIBLE);
                mCoverArtBackground.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                errorLinearLayout.setVisibility(View.GONE);
                break;
            case ERROR:
                stopTrickplayTimer();
                mainControllerRL.setVisibility(View.VISIBLE);
                errorLinearLayout.setVisibility(View.VISIBLE);
                errorTextView.setText(errorPlayingMsg);
                videoView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.GONE);
                playPauseBtn.setVisibility(View.GONE);
                break;
            case FINISHEDPLAYING:
                mainControllerRL.setVisibility(View.VISIBLE);
                playPauseBtn.setImageResource(R.drawable.movie_controller_play);
                break;
            case START:
                progressBar.setVisibility(View.VISIBLE);
                errorLinearLayout.setVisibility(View.GONE);
                mCoverArt.setVisibility(View.GONE);
                mCoverArtBackground.setVisibility(View.GONE);
                // The constant is compared first, so a null server type goes to the YouTube
                // player, as does any type other than "wms".
                if ("wms".equalsIgnoreCase(currentMusicVideo.getServerType()))
                    getMusicVideoStreamUrl(currentMusicVideo.getVideoId());
                else
                    youtubePlayer(currentMusicVideo.getVideoId());
                break;
            default:
                break;
        }
    }

    /**
     * PLAYING and PAUSED swap and redraw. FINISHEDPLAYING with a kept stream replays from 0
     * through playMusicVideo, which redraws itself. Every other state, including a finished
     * YouTube video, is ignored.
     */
    public void togglePlayback() {
        if (mPlaybackState == PlaybackState.PLAYING) {
            videoView.pause();
            stopTrickplayTimer();
            mPlaybackState = PlaybackState.PAUSED;
        } else if (mPlaybackState == PlaybackState.PAUSED) {
            videoView.start();
            restartTrickplayTimer();
            startControllersTimer();
            mPlaybackState = PlaybackState.PLAYING;
        } else if (mPlaybackState == PlaybackState.FINISHEDPLAYING && streamUrl != null) {
            videoPosition = 0;
            playMusicVideo(streamUrl);
            return;
        } else {
            return;
        }
        updatePlayButton(mPlaybackState);
    }

    /** Keeps one play of the current video (LogData), sent with the others at the next start. */
    private void playVideoDataSave(String errorMessage) {
        // Without a current video there is nothing to log.
        if (currentMusicVideo == null)
            return;
        // A save with no start time counts 0 seconds instead of the whole time since the epoch.
        if (startVideoTime == 0)
            startVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        // Whole seconds. Example: a start at 1000 s and a save at 1042 s gives playedTime "42" and
        // playedSuccessfully "1".
        int playedSeconds = (int) (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - startVideoTime);

        LogData logData = new LogData();
        logData.setLogId("" + (user.getUserId() + System.currentTimeMillis()));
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
        logData.setContentType("musicVideo");
        logData.setContentId("" + currentMusicVideo.getId());
        logData.setContentName(currentMusicVideo.getTitle());
        logData.setPlayedTime("" + playedSeconds);
        logData.setPurchaseType(currentMusicVideo.getPurchaseType());
        logData.setGenre(currentMusicVideo.getCategory());
        logData.setErrorMessage(errorMessage);
        logData.setPlayedSuccessfully(playedSeconds > 0 ? "1" : "0");
        // The row is stored locally; sending it to the server happens elsewhere.
        RealmCreateOrUpdate.addLogData(logData, realm);
        // Cleared so a second save before the next start, such as onStop after completion, counts
        // 0 seconds.
        startVideoTime = 0;
    }

    /** Keeps the video as recently played, for the home screen, the tab and the server. */
    private void addToRecentlyPlayed() {
        // Built as a single-video home item with count 1 and a redirect link of BASE_URL plus
        // "music-videos/" and the id, so the home screen can reopen it.
        HomeItem homeItem = new HomeItem();
        homeItem.setId(currentMusicVideo.getId());
        homeItem.setTitle(currentMusicVideo.getTitle());
        homeItem.setLogo(currentMusicVideo.getLogo());
        homeItem.setType("musicVideo");
        homeItem.setPlaylist(false);
        homeItem.setCount(1);
        homeItem.setIsPurchase(currentMusicVideo.isPurchase());
        homeItem.setPurchaseType(currentMusicVideo.getPurchaseType());
        homeItem.setRedirectLink(LinkConfig.BASE_URL + "music-videos/" + currentMusicVideo.getId());

        RecentlyPlayed recentlyPlayed = new RecentlyPlayed();
        recentlyPlayed.setId(String.valueOf(currentMusicVideo.getId()));
        recentlyPlayed.setDate(System.currentTimeMillis());
        recentlyPlayed.setHomeItem(homeItem);

        MusicVideoRecentlyPlayed musicVideoRecentlyPlayed = new MusicVideoRecentlyPlayed();
        musicVideoRecentlyPlayed.setId(String.valueOf(currentMusicVideo.getId()));
        musicVideoRecentlyPlayed.setDate(System.currentTimeMillis());
        musicVideoRecentlyPlayed.setMusicVideos(currentMusicVideo);

        // The video is stored for both the home row and the music video tab. It is then sent to
        // the server as "recent_played" and posted sticky, so screens opened later still get it.
        RealmCreateOrUpdate.addRecentlyPlayedForHome(recentlyPlayed, realm);
        RealmCreateOrUpdate.addRecentlyPlayedMusicVideo(musicVideoRecentlyPlayed, realm);
        ViewModelProviders.of(this).get(RecentNFavoriteViewModel.class)
                .senRecentDataToServer(AUTHORIZATION, String.valueOf(currentMusicVideo.getId()), "musicVideo",
                        currentMusicVideo.getTitle(), "recent_played");
        EventBus.getDefault().postSticky(currentMusicVideo);
    }

    /** The NITV ad over the video, for users who aren't premium. */
    private void loadVideoViewAd() {
        // A missing PremiumCheck row counts as not premium, so such users get the ad.
        PremiumCheck premiumCheck = realm.where(PremiumCheck.class).findFirst();
        if (premiumCheck == null || !premiumCheck.isPremium()) {
            MainApplication mainApplication = (MainApplication) getApplication();
            mainApplication.setOnAdsListener(this);
            // The result comes back through onAdsSucess or onAdsFailure, which show or hide the
            // overlay.
            mainApplication.loadNitvVideoViewAd(this, MainApplication.adCodeNitvOverlay, nitvAdVideoViewImgView, 0);
        }
    }

    @Override
    public void onAdsFailure() {
        nitvAdVideoViewRL.setVisibility(View.GONE);
    }

    @Override
    public void onAdsSucess() {
        nitvAdVideoViewRL.setVisibility(View.VISIBLE);
        nitvAdCloseTv.setEnabled(true);
        // The close text is enabled only once an ad has loaded, and it just hides the overlay.
        nitvAdCloseTv.setOnClickListener(v -> nitvAdVideoViewRL.setVisibility(View.GONE));
    }

    @Override
    public void onAdsSucess(NitvAds nitvAds, int ss) {
    }

    @Override
    public void onGridAdsSucess(NitvAds nitvAds, int ss) {
    }

    @Override
    public void onGridLargeAdsSucess(NitvAds nitvAds, int ss) {
    }

    /**
     * A cancelled Timer can't schedule again, so each restart makes a new one. The first tick
     * comes after 100 ms and then one every 1000 ms.
     */
    private void restartTrickplayTimer() {
        stopTrickplayTimer();
        mSeekbarTimer = new Timer();
        mSeekbarTimer.scheduleAtFixedRate(new UpdateSeekbarTask(), 100, 1000);
    }

    private void stopTrickplayTimer() {
        if (mSeekbarTimer != null)
            mSeekbarTimer.cancel();
    }

    /**
     * The hide task fires once, 5000 ms after the last restart, because each restart cancels the
     * previous timer.
     */
    private void startControllersTimer() {
        stopControllersTimer();
        mControllersTimer = new Timer();
        mControllersTimer.schedule(new HideControllersTask(), 5000);
    }

    private void stopControllersTimer() {
        if (mControllersTimer != null)
            mControllersTimer.cancel();
    }

    /**
     * The max is set on every tick as well, so the bar follows the duration the timer passes in.
     */
    private void updateSeekbar(int position, int duration) {
        seekbar.setProgress(position);
        seekbar.setMax(duration);
        startTime.setText(Utils.formatMillis(position));
        endTime.setText(Utils.formatMillis(duration));
    }

    private void setFullScreen() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Full screen gives the player the whole display height and hides the list, synopsis and
        // other views below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, displaymetrics.heightPixels);
        playerLayout.setLayoutParams(params);
        currentMovieNameLandscape.setVisibility(View.VISIBLE);
        nonPlayerLayout.setVisibility(View.GONE);
        setActivityToFullScreen(true);
    }

    private void exitFullScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Back in portrait the player takes 35 percent of the display height: a 1920-pixel screen
        // gives 1920 * 35 / 100 = 672.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size.y * 35 / 100);
        playerLayout.setLayoutParams(params);
        currentMovieNameLandscape.setVisibility(View.GONE);
        nonPlayerLayout.setVisibility(View.VISIBLE);
        setActivityToFullScreen(false);
    }

    /** Hides the system bars for full-screen playback, or shows them again. */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setActivityToFullScreen(boolean fullScreen) {
        // IMMERSIVE_STICKY needs KitKat, hence the target API. Passing 0 brings the status and
        // navigation bars back.
        getWindow().getDecorView().setSystemUiVisibility(fullScreen ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout follows the new orientation, whether the fullScreen button or a device
        // rotation caused it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            setFullScreen();
        else
            exitFullScreen();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while visible, so OtpEvent reaches an open OTP dialog only while the
        // screen is shown. Sticky events posted earlier are delivered on registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onConfigurationChanged isn't called when the screen first opens, so the layout for the
        // current orientation is applied here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            setFullScreen();
        else
            exitFullScreen();
        // A "wms" video paused in onPause is put back at the kept offset. It stays paused until
        // the user presses play.
        if (mPlaybackState == PlaybackState.PAUSED && streamUrl != null && videoPosition > 0) {
            videoView.seekTo(videoPosition);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The offset is kept before pausing, so onResume can seek back to it.
        if (mPlaybackState == PlaybackState.PLAYING) {
            videoPosition = videoView.getCurrentPosition();
            togglePlayback();
        }
    }

    @Override
    protected void onStop() {
        // onPause has already paused a playing video, so this normally logs a PAUSED one with its
        // played seconds.
        if (mPlaybackState == PlaybackState.PLAYING || mPlaybackState == PlaybackState.PAUSED)
            playVideoDataSave("");
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Timers, the call listener and the YouTube player belong to this screen and are ended
        // here. A failure to stop listening is only printed.
        stopTrickplayTimer();
        stopControllersTimer();
        try {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (youtubePlayerView != null) {
            youtubePlayerView.release();
            youtubePlayerView = null;
        }
        super.onDestroy();
    }

    /*---------------------------- Buying ----------------------------*/

    ProgressDialog verifyingDialog() {
        // Neither the back button nor an outside touch closes it. Only the verification answer
        // dismisses it.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Verifying Transaction with our server. Please wait...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The current video (and each of its copies in the list) takes the purchase, the other
     * screens hear of it, and it plays.
     */
    private void onMusicVideoBought(NtcPackageSuccessResponse response) {
        // Other screens get the purchase as sticky events. Every copy of the current video in the
        // list takes the new purchase value, so the list and the player agree. setAndCheckBuyInfo
        // then plays the video if the new value unlocks it.
        EventBus.getDefault().postSticky(response);
        EventBus.getDefault().postSticky(new NtcPackageEventBus(response, "musicVideos"));
        for (MusicVideos musicVideos : musicVideosArrayList) {
            if (musicVideos.getId() == currentMusicVideo.getId()) {
                musicVideos.setPurchase(response.getPurchaseType());
            }
        }
        currentMusicVideo.setPurchase(response.getPurchaseType());
        musicVideosAdapter.setNotifyData(musicVideosArrayList);
        setAndCheckBuyInfo();
    }

    /**
     * Retry runs the given verification again and closes the dialog; OK only closes it. The dialog
     * can't be cancelled otherwise.
     */
    private void showVerifyFailedDialog(String header, String text, View.OnClickListener retryListener) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_esewa_verify);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.topup_header)).setText(header);
        ((TextView) dialog.findViewById(R.id.topup_message)).setText(text);
        dialog.findViewById(R.id.topup_ok).setOnClickListener(v -> dialog.dismiss());
        Button retry = dialog.findViewById(R.id.topup_retry);
        retry.setVisibility(View.VISIBLE);
        retry.setOnClickListener(v -> {
            retryListener.onClick(v);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onSingleMusicVideosBuyConform(String telephone, int id, String time_span, String durationNumber) {
        // The chosen package is kept in fields because the phone, OTP and purchase steps answer
        // later through separate callbacks.
        packageIds = id;
        timeSpans = time_span;
        durations = durationNumber;
        NtcDialog ntcDialog = new NtcDialog();
        ntcDialog.showPhoneNumberDialog(this);
        ntcDialog.setOnPhoneNumberConfirmListner(this);
    }

    @Override
    public void onPhoneNumberConfirm(View mView, String phoneNumber, ProgressBar progressBarNtc, Dialog mDialog) {
        // Confirming the phone number goes straight to the OTP request for the purchase.
        onPhoneNumberToGenerateOtpToPurchaseConfirm(mView, phoneNumber, progressBarNtc, mDialog);
    }

    @Override
    public void onPhoneNumberToGenerateOtpToPurchaseConfirm(View mView, String phoneNumber, ProgressBar progressBarNtc, Dialog mDialog) {
        NtcPackageOtpViewModel model = ViewModelProviders.of(this).get(NtcPackageOtpViewModel.class);
        model.sendNtcPhoneNumberForOTP(AUTHORIZATION, packageIds, phoneNumber, timeSpans, durations, type);
        // The code is compared as text with CODE_SUCCESS. A null answer only hides the progress
        // bar.
        model.sendNtcPhoneNumberObservable().observe(this, (NtcPhoneNumberResponse response) -> {
            progressBarNtc.setVisibility(View.GONE);
            if (response == null)
                return;
            if (response.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                if (mDialog != null)
                    mDialog.dismiss();
                NtcDialog dialog = new NtcDialog();
                // The OTP dialog gets both listeners, so the user can confirm the code or ask for
                // a new one with the same package fields.
                dialog.showOtpDialog(this, phoneNumber, response.getSuccess(), progressBarNtc, "ntc_al_a_carte_purchase");
                dialog.setOnOtpConfirmListner(this);
                dialog.setOnPhoneNumberToGenerateOtpToPurchaseConfirmListner(this);
            } else {
                // The error snackbar shows on the dialog's own content when a dialog is given,
                // otherwise on the passed view.
                Snackbar.make(mDialog != null ? mDialog.findViewById(android.R.id.content) : mView, response.getError(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onOtpConfirm(View mView, NtcOTP ntcOtp, ProgressBar progressBarNtc, Dialog mDialog, String phoneNumber) {
        NtcPackagePurchaseViewModel model = ViewModelProviders.of(this).get(NtcPackagePurchaseViewModel.class);
        // The code and phone come from the OTP dialog, and the package from the fields kept in
        // onSingleMusicVideosBuyConform.
        model.sendNtcPackagePurchase(AUTHORIZATION, ntcOtp.getCode(), packageIds, ntcOtp.getPhone(), timeSpans, durations, type, "", "");
        model.sendNtcPackagePurchaseSuccessObservable().observe(this, response -> {
            progressBarNtc.setVisibility(View.GONE);
            if (response == null)
                return;
            if (response.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                if (mDialog != null)
                    mDialog.dismiss();
                Snackbar.make(findViewById(android.R.id.content), response.getMessage(), Snackbar.LENGTH_SHORT).show();
                // A successful NTC purchase unlocks and plays the video like every other way.
                onMusicVideoBought(response);
            } else {
                Snackbar.make(mView, response.getError(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /** NtcDialog hands the OTP that arrives by SMS to its open dialog through this. */
    public void sendOtp(SendOtpToDialog sendOtpToDialog) {
        // NtcDialog registers the open dialog here, so onMessageEvent has a target for an OTP read
        // from SMS.
        this.sendOtpToDialog = sendOtpToDialog;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OtpEvent event) {
        // An OTP arriving with no dialog registered is dropped.
        if (sendOtpToDialog != null)
            sendOtpToDialog.sendOtp(event);
    }

    @Override
    public void onEsewaPurchaseConform(String phoneNumber, int pakageId, String timeSpan, String duration, double price,
                                       String productName, int activityPosition, String couponCode) {
        mProgressBar.setVisibility(View.VISIBLE);
        this.couponCode = couponCode;
        packageIds = pakageId;
        timeSpans = timeSpan;
        durations = duration;
        // Marks an eSewa music video purchase, so the eSewa answer is verified against the kept
        // package in verifyEsewa.
        ESEWA_GATEWAY_TYPE = 100;
        ESewaConfiguration eSewaConfiguration = new ESewaConfiguration()
                .clientId(ESEWA_MERCHANT_ID)
                .secretKey(ESEWA_SECRET_KEY)
                .environment(ESEWA_ENVIRONMENT);
        // The price is sent as text and the package id as the product id. The configuration uses
        // the fetched eSewa credentials.
        ESewaPayment eSewaPayment = new ESewaPayment(String.valueOf(price), productName, String.valueOf(packageIds), ESEWA_CALLBACK);
        Intent intent = new Intent(this, ESewaPaymentActivity.class);
        intent.putExtra("com.esewa.android.sdk.config", eSewaConfiguration);
        intent.putExtra("com.esewa.android.sdk.payment", eSewaPayment);
        // The outcome comes back in onActivityResult under ESEWA_REQUEST_CODE_PAYMENT.
        startActivityForResult(intent, LinkConfig.ESEWA_REQUEST_CODE_PAYMENT);
    }

    @Override
    public void esewaRechargeListener(String name, String id, String amount, String clientId, String secretKey, String callback, String environment) {
        // A top-up uses the credentials the top-up dialog passes, not the fetched ones.
        // "production" selects live and anything else selects test.
        ESEWA_GATEWAY_TYPE = 200;
        ESewaConfiguration eSewaConfiguration = new ESewaConfiguration()
                .clientId(clientId)
                .secretKey(secretKey)
                .environment(environment.equalsIgnoreCase("production") ? "live" : "test");
        ESewaPayment eSewaPayment = new ESewaPayment(amount, name, id, callback);
        Intent intent = new Intent(this, ESewaPaymentActivity.class);
        intent.putExtra("com.esewa.android.sdk.config", eSewaConfiguration);
        intent.putExtra("com.esewa.android.sdk.payment", eSewaPayment);
        startActivityForResult(intent, LinkConfig.ESEWA_REQUEST_CODE_PAYMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three results arrive here: eSewa payments, the FonePay result, and request code 666. The
        // 666 result carries the "ref" that verifyNIC checks.
        if (requestCode == LinkConfig.ESEWA_REQUEST_CODE_PAYMENT) {
            mProgressBar.setVisibility(View.GONE);
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The confirmation JSON is parsed with Gson. Its reference id is kept for the
                // verification and for the message shown if verification fails.
                esewaSuccess = new Gson().fromJson(data.getStringExtra("com.esewa.android.sdk.paymentConfirmation"), EsewaSuccess.class);
                referenceId = esewaSuccess.getTransactionDetails().getReferenceId();
                progressDialog = verifyingDialog();
                progressDialog.show();
                // The screen ignores touches until the verification answers. Both the success and
                // error callbacks clear the flag.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                verifyEsewa();
            } else {
                Snackbar.make(findViewById(android.R.id.content), "Your transaction has been cancelled.", Snackbar.LENGTH_LONG).show();
            }
        } else if (requestCode == LinkConfig.FONEPAY_REQUEST_CODE && data != null) {
            NtcPackageSuccessResponse response = data.getParcelableExtra("response");
            if (response == null)
                return;
            // Type 300, set by the FonePay top-up, updates the wallet balance. Any other value is
            // taken as a purchase of this video.
            if (ESEWA_GATEWAY_TYPE == 300) {
                updateBalance(response.getCurrencytype(), response.getNewbalance());
            } else {
                onMusicVideoBought(response);
            }
            Snackbar.make(findViewById(android.R.id.content), response.getMessage(), Snackbar.LENGTH_LONG).show();
        } else if (requestCode == 666 && data != null) {
            // Type 500 marks a NIC Asia top-up. Any other value, including the 420 set for a
            // purchase, verifies a purchase.
            verifyNIC(data.getStringExtra("ref"), ESEWA_GATEWAY_TYPE == 500 ? "topup" : "purchase");
        }
    }

    /** Gateway type 100 verifies the music video's purchase; any other, a top-up. */
    private void verifyEsewa() {
        // The purchase check sends the kept package, type and coupon. A top-up sends package 0,
        // empty time fields, "topup" and no coupon.
        if (ESEWA_GATEWAY_TYPE == 100) {
            esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION, packageIds, timeSpans, durations,
                    type, referenceId, getPackageName(), "", couponCode);
        } else {
            esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION, 0, "", "",
                    "topup", referenceId, getPackageName(), "", "");
        }
    }

    @Override
    public void onFinishedPackagesEsewaVerificationAndBalanceUpdateData(NtcPackageSuccessResponse response) {
        // The same gateway type decides whether the verified answer unlocks the video or updates
        // the balance.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressDialog.dismiss();
        Snackbar.make(findViewById(android.R.id.content), response.getMessage(), Snackbar.LENGTH_SHORT).show();
        if (ESEWA_GATEWAY_TYPE == 100)
            onMusicVideoBought(response);
        else
            updateBalance(response.getCurrencytype(), response.getNewbalance());
    }

    @Override
    public void onErrorPackagesEsewaVerificationAndBalanceUpdateData(String error) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressDialog.dismiss();
        // Retry shows the same progress dialog again, blocks touches and verifies the same
        // reference id once more.
        showVerifyFailedDialog("Esewa Payment", "Sorry! We couldn't verify your transaction. Please note your transaction ID ("
                + referenceId + ") and contact our customer support. Thank You.", v -> {
            progressDialog.show();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            verifyEsewa();
        });
    }

    private void updateBalance(String currency, double balance) {
        // The stored user is changed inside a Realm transaction because managed Realm objects can
        // only be written there. UserBalance is then posted sticky for other screens.
        realm.executeTransaction(r -> {
            user.setBalance(balance);
            user.setCurrencyCode(currency);
            r.insertOrUpdate(user);
        });
        EventBus.getDefault().postSticky(new UserBalance(currency, balance));
    }

    @Override
    public void onWalletPurchase(int packageId, String timeSpan, String duration, double price, int isRecurring,
                                 String purchaseType, int activityPosition, String couponCode) {
        this.couponCode = couponCode;
        // Example: a balance of 50 and a price of 99 opens the recharge offer instead of calling
        // the server.
        if (user.getBalance() < price) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomBuyDialog);
            builder.setTitle("Insufficient Balance");
            builder.setMessage("You don't have enough balance to perform this transaction.");
            builder.setPositiveButton("Recharge", (dialog, which) -> showTopUpDialog());
            builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
            AlertDialog dialogInsufficient = builder.create();
            dialogInsufficient.setCancelable(false);
            dialogInsufficient.show();
            return;
        }
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Processing Transaction...");
        dialog.setCancelable(false);
        dialog.show();
        WalletViewModel walletViewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
        walletViewModel.buyPackageWallet(AUTHORIZATION, packageId, timeSpan, duration, purchaseType, price, 0, couponCode);
        // A null answer only closes the progress dialog, and a failure shows the server's message.
        walletViewModel.sendPurchaseResponseToView().observe(this, walletResponseData -> {
            dialog.dismiss();
            if (walletResponseData == null)
                return;
            if (walletResponseData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                updateBalance(walletResponseData.getWalletPurchaseResponse().getCurrencyType(), walletResponseData.getWalletPurchaseResponse().getNewBalance());
                Snackbar.make(findViewById(android.R.id.content), walletResponseData.getWalletPurchaseResponse().getSuccess(), Snackbar.LENGTH_SHORT).show();
                // The wallet answer is copied into an NtcPackageSuccessResponse, so
                // onMusicVideoBought handles it like every other way.
                NtcPackageSuccessResponse response = new NtcPackageSuccessResponse();
                response.setExpiryDate(walletResponseData.getWalletPurchaseResponse().getExpiryDate());
                response.setExpiryFlag(walletResponseData.getWalletPurchaseResponse().isExpiryFlag());
                response.setPackageId(walletResponseData.getWalletPurchaseResponse().getPackageId());
                response.setPurchaseType(walletResponseData.getWalletPurchaseResponse().getPurchaseType());
                onMusicVideoBought(response);
            } else {
                Snackbar.make(findViewById(android.R.id.content), walletResponseData.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /** The wallet's top-up, each way answering to this screen. */
    private void showTopUpDialog() {
        // Every top-up way answers to this screen through the listener interfaces it implements.
        TopUpDialog topUpDialog = new TopUpDialog(this);
        topUpDialog.setInAppSuccessListener(this);
        topUpDialog.setEsewaDataListener(this);
        topUpDialog.setFonePayDataListener(this);
        topUpDialog.setKhaltiRechargeListener(this);
        topUpDialog.setNICRechargeListener(this);
        topUpDialog.setIMERechargeListener(this);
        topUpDialog.showTopUpDialog();
    }

    @Override
    public void inAppPurchaseSuccess(String sku, String purchaseToken, String price) {
        ProgressDialog dialog = verifyingDialog();
        dialog.show();
        InAppViewModel inAppViewModel = ViewModelProviders.of(this).get(InAppViewModel.class);
        inAppViewModel.sendInAppDataToServer(AUTHORIZATION, sku, purchaseToken, price, getPackageName());
        inAppViewModel.sendInAppDataToObserver().observe(this, inAppTopUpLiveData -> {
            dialog.dismiss();
            SharedPreferences.Editor editor = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, MODE_PRIVATE).edit();
            // Success clears the saved purchase details. A failure keeps them (comment below).
            if (inAppTopUpLiveData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                realm.executeTransaction(new InAppTopUpTransaction(this, inAppTopUpLiveData));
                EventBus.getDefault().postSticky(new UserBalance(inAppTopUpLiveData.getInAppTopUp().getCurrenyType(), inAppTopUpLiveData.getInAppTopUp().getNewBalance()));
                editor.putString("sku", "").putString("purchaseToken", "").putString("price", "");
                Snackbar.make(findViewById(android.R.id.content), "Transaction verified successfully.", Snackbar.LENGTH_SHORT).show();
            } else {
                // Kept, so that the purchase can be verified later.
                editor.putString("sku", sku).putString("purchaseToken", purchaseToken).putString("price", price);
                Snackbar.make(findViewById(android.R.id.content), "Transaction cannot be verified. Please contact our support.", Snackbar.LENGTH_LONG).show();
            }
            editor.apply();
        });
    }

    @Override
    public void fonePayRechargeListener(String id, String name, String amount) {
        ESEWA_GATEWAY_TYPE = 300;
        // onActivityResult's FONEPAY_REQUEST_CODE branch reads type 300 as a top-up and updates
        // the balance.
        new FonePay(this, AUTHORIZATION, user.getUserId(), amount, getPackageName(), "topup", "", "", 0, "").performTransaction();
    }

    @Override
    public void khaltiRechargeListener(String name, String id, int amount, String publicKey) {
        // The checkout gets the amount times 100: a top-up of 250 becomes 25000.
        Config config = new Config.Builder(publicKey, id, name, (long) (amount * 100), new KhaltiTopUpListener(this, amount)).build();
        new KhaltiCheckOut(this, config).show();
    }

    /**
     * The answer to a Khalti top-up's verification: the new balance is kept
     * (UserBalanceTransaction), or a dialog offers to verify again (VerifyKhaltiClickListener).
     */
    void handleKhaltiResponse(int amount, String token) {
        // This helper object holds the amount and token for UserBalanceTransaction and for the
        // dialog's retry and dismiss listeners.
        InAppTopUpTransaction topUp = new InAppTopUpTransaction(this, null);
        topUp.amount = amount;
        topUp.token = token;
        // The answer clears the touch block and the dialog set in KhaltiTopUpListener.onSuccess. A
        // null answer stops there.
        khaltiVerificationViewModel.sendKhaltiDataToObserver().observe(this, response -> {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressDialog.dismiss();
            if (response == null)
                return;
            // Success writes the new balance in a Realm transaction and posts it with the user's
            // stored currency.
            if (response.getResponseCode().equalsIgnoreCase("200")) {
                Snackbar.make(findViewById(android.R.id.content), response.getMessage(), Snackbar.LENGTH_SHORT).show();
                realm.executeTransaction(new UserBalanceTransaction(topUp, response));
                EventBus.getDefault().postSticky(new UserBalance(user.getCurrencyCode(), response.getNewBalance()));
            } else {
                Snackbar.make(findViewById(android.R.id.content), response.getError(), Snackbar.LENGTH_SHORT).show();
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_esewa_verify);
                dialog.setCancelable(false);
                ((TextView) dialog.findViewById(R.id.topup_header)).setText("Khalti Payment");
                ((TextView) dialog.findViewById(R.id.topup_message)).setText("Sorry! We couldn't verify your transaction. Please note your Product Identity ("
                        + token + ") and contact our customer support. Thank You.");
                dialog.findViewById(R.id.topup_ok).setOnClickListener(new DismissClickListener(topUp, dialog));
                Button retry = dialog.findViewById(R.id.topup_retry);
                retry.setVisibility(View.VISIBLE);
                retry.setOnClickListener(new VerifyKhaltiClickListener(topUp, dialog));
                dialog.show();
            }
        });
    }

    @Override
    public void onKhaltiPurchase(int pakageId, String timeSpan, String duration, double price, String productName,
                                 int activityPosition, String couponCode) {
        this.couponCode = couponCode;
        // The price goes over times 100 as a long: 149.0 becomes 14900. On success the token from
        // the checkout is verified 2000 ms later.
        Config config = new Config.Builder(KHALTI_PUBLISHABLE_KEY, String.valueOf(pakageId), productName, (long) (price * 100.0), new OnCheckOutListener() {
            @Override
            public void onError(@NonNull String action, @NonNull Map<String, String> errorMap) {
                Toast.makeText(MusicVideoPlayingActivity.this, "Error " + errorMap, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(@NonNull Map<String, Object> data) {
                progressDialog = verifyingDialog();
                progressDialog.show();
                new Handler().postDelayed(() -> verifyKhaltiPurchase((int) price, String.valueOf(pakageId), timeSpan, duration,
                        (String) data.get("token")), 2000);
            }
        }).build();
        new KhaltiCheckOut(this, config).show();
    }

    private void verifyKhaltiPurchase(int amount, String productId, String timeSpan, String duration, String token) {
        // The purchase is checked with the token, the content type and the coupon kept from
        // onKhaltiPurchase.
        khaltiVerificationViewModel.verifyKhaltiPurchase(AUTHORIZATION, amount, productId, timeSpan, duration, type, token, couponCode);
        khaltiVerificationViewModel.sendKhaltiPurchaseToObserver().observe(this, response -> {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressDialog.dismiss();
            if (response == null)
                return;
            if (response.getResponseCode().equalsIgnoreCase("200")) {
                Snackbar.make(findViewById(android.R.id.content), response.getMessage(), Snackbar.LENGTH_SHORT).show();
                onMusicVideoBought(response);
            } else {
                Snackbar.make(findViewById(android.R.id.content), response.getError(), Snackbar.LENGTH_SHORT).show();
                // Retry shows the progress dialog again and verifies the same token and package.
                showVerifyFailedDialog("Khalti Payment", "Sorry! We couldn't verify your transaction. Please note your Product Identity ("
                        + token + ") and contact our customer support. Thank You.", v -> {
                    progressDialog.show();
                    verifyKhaltiPurchase(amount, productId, timeSpan, duration, token);
                });
            }
        });
    }

    @Override
    public void nicAsiaRechargeListener(int amount, String orderId, String paymentType) {
        // Type 500 makes the 666 result in onActivityResult verify a top-up.
        ESEWA_GATEWAY_TYPE = 500;
        new NICAsiaDataModel(this, AUTHORIZATION, amount, orderId, "nicasia").performTopUp();
    }

    @Override
    public void onNICPurchase(int pakageId, String timeSpan, String duration, double price, String name, int activityPosition,
                              String couponCode, String paymentType) {
        // Type 420 makes the 666 result verify a purchase of this video.
        ESEWA_GATEWAY_TYPE = 420;
        new NICAsiaDataModel().performPurchase(this, AUTHORIZATION, pakageId, timeSpan, duration, price, name, paymentType, type);
    }

    /** The NIC Asia page's reference: a top-up's or the music video's purchase. */
    private void verifyNIC(String ref, String what) {
        // The reference comes from the 666 result in onActivityResult. what tells the server
        // whether it was a top-up or a purchase.
        ProgressDialog dialog = verifyingDialog();
        dialog.show();
        PaymentViewModel viewModel = ViewModelProviders.of(this).get(PaymentViewModel.class);
        viewModel.verifyNIC(AUTHORIZATION, ref, what);
        viewModel.getResponseLiveData().observe(this, response -> {
            dialog.dismiss();
            if (response == null)
                return;
            if (response.getResponseCode().equalsIgnoreCase("200")) {
                Utils.getSnackbar(this, findViewById(android.R.id.content), response.getMessage()).show();
                // A verified top-up updates the balance with the returned currency. A verified
                // purchase unlocks the video.
                if (what.equals("topup"))
                    updateBalance(response.getCurrencytype(), response.getNewbalance());
                else
                    onMusicVideoBought(response);
            } else {
                Utils.getSnackbar(this, findViewById(android.R.id.content), response.getError()).show();
            }
        });
    }

    @Override
    public void imePayRechargeListener(String amount, String productId, String merchantCode, String merchantName, String recordingUrl,
                                       String deliveryUrl, String module, String username, String password, ENVIRONMENT environment, String paymentType) {
        new IMEPayment(this, environment).performPaymentV1(merchantCode, merchantName, recordingUrl, deliveryUrl, amount, productId,
                module, username, password, new IMEPaymentCallback() {
                    @Override
                    public void onSuccess(int responseCode, String message, String token, String msisdn, String amount, String referenceId) {
                        // Code 100 asks the server to credit the top-up; the amount text must be a
                        // whole number for parseInt. Code 101 shows the IME message, and other
                        // codes do nothing.
                        if (responseCode == 100) {
                            PaymentViewModel viewModel = ViewModelProviders.of(MusicVideoPlayingActivity.this).get(PaymentViewModel.class);
                            viewModel.imeTopUp(AUTHORIZATION, Integer.parseInt(amount), referenceId, "imepay");
                            verifyIME(viewModel.getImeTopUpLiveData(), true, referenceId);
                        } else if (responseCode == 101) {
                            Utils.getSnackbar(MusicVideoPlayingActivity.this, findViewById(android.R.id.content), message).show();
                        }
                    }

                    @Override
                    public void onTransactionCancelled(String s) {
                    }
                });
    }

    @Override
    public void onIMEPurchase(int pakageId, String timeSpan, String duration, double price, String productName, int activityPosition,
                              String couponCode, String paymentType) {
        // A fresh product id each time, the package id joined to the current milliseconds, for
        // example "12:" followed by the time.
        String productId = pakageId + ":" + System.currentTimeMillis();
        new IMEPayment(this, IME_ENVIRONMENT).performPaymentV1(IME_MERCHANT_CODE, IME_MERCHANT_NAME, IME_RECORDING_URL, IME_DELIVERY_URL,
                String.valueOf(price), productId, IME_MODULE, IME_USERNAME, IME_PASSWORD, new IMEPaymentCallback() {
                    @Override
                    public void onSuccess(int responseCode, String message, String token, String msisdn, String amount, String referenceId) {
                        // As for the top-up, 100 verifies the purchase with its reference id and
                        // 101 shows the message.
                        if (responseCode == 100) {
                            PaymentViewModel viewModel = ViewModelProviders.of(MusicVideoPlayingActivity.this).get(PaymentViewModel.class);
                            viewModel.imePurchase(AUTHORIZATION, pakageId, timeSpan, duration, price, productName, "imepay", type, referenceId);
                            verifyIME(viewModel.getImePurchaseLiveData(), false, referenceId);
                        } else if (responseCode == 101) {
                            Utils.getSnackbar(MusicVideoPlayingActivity.this, findViewById(android.R.id.content), message).show();
                        }
                    }

                    @Override
                    public void onTransactionCancelled(String s) {
                    }
                });
    }

    private void verifyIME(LiveData<NtcPackageSuccessResponse> answer, boolean topUp, String referenceId) {
        // Stored in progressDialog and dismissed when the answer comes. A null answer leaves
        // nothing else done.
        progressDialog = verifyingDialog();
        progressDialog.show();
        answer.observe(this, response -> {
            progressDialog.dismiss();
            if (response == null)
                return;
            if (response.getResponseCode().equalsIgnoreCase("200")) {
                Utils.getSnackbar(this, findViewById(android.R.id.content), response.getMessage()).show();
                // A top-up keeps the user's stored currency with the new balance. A purchase
                // unlocks the video.
                if (topUp)
                    updateBalance(user.getCurrencyCode(), response.getNewBalance());
                else
                    onMusicVideoBought(response);
            } else {
                Utils.getSnackbar(this, findViewById(android.R.id.content), response.getError()).show();
                // Only a failed top-up gets the dialog with the reference id. A failed purchase
                // shows just the snackbar.
                if (topUp) {
                    new AlertDialog.Builder(this).setTitle("IMEPay Error!")
                            .setMessage("Sorry! We couldn't verify your transaction. Please note your referenceId (" + referenceId
                                    + ") and contact our customer support. Thank You.")
                            .setPositiveButton("OK", (dialog, which) -> dialog.dismiss()).create().show();
                }
            }
        });
    }
}
