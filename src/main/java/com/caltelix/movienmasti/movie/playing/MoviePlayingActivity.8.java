package com.caltelix.movienmasti.movie.playing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.UserBalance;
import com.caltelix.movienmasti.entity.esewa.EsewaSuccess;
import com.caltelix.movienmasti.entity.home.MoviesData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.ntc.NtcPackageEventBus;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.home.NetworkViewModel;
import com.caltelix.movienmasti.khalti.KhaltiVerificationViewModel;
import com.caltelix.movienmasti.movie.MovieApiInterface;
import com.caltelix.movienmasti.packages.BuyDialog;
import com.caltelix.movienmasti.packages_esewa.PackagesEsewaVerificationPresImpl;
import com.caltelix.movienmasti.packages_esewa.VerificationApiInterface;
import com.caltelix.movienmasti.payments.PaymentViewModel;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.topup.TopUpDialog;
import com.caltelix.movienmasti.utils.CheckServiceRunning;
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;

import io.realm.Realm;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Plays a movie and handles the purchase and top-up results from several payment gateways. It
 * starts either from a deep-link URI or from intent extras.
 */
public class MoviePlayingActivity extends AppCompatActivity implements MovieApiInterface.MoviePlayView, BuyDialog.SingleMovieBuyConformListener,
        BuyDialog.EsewaPurchaseConformListener, NtcDialog.PhoneNumberToGenerateOtpToPurchaseConfirmListener,
        NtcDialog.OtpConfirmListener, VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView, NtcDialog.PhoneNumberConfirmListener,
        BuyDialog.WalletPurchaseListener, TopUpDialog.InAppPurchaseSuccessListener, TopUpDialog.EsewaRechargeListener,
        TopUpDialog.FonePayRechargeListener, MainApplication.AdsListener, TopUpDialog.KhaltiRechargeListener,
        BuyDialog.KhaltiPurchaseListener, TopUpDialog.NICRechargeListener, TopUpDialog.IMERechargeListener,
        BuyDialog.NICPurchaseListener, BuyDialog.IMEPurchaseListener {

    final String TAG = MoviePlayingActivity.class.getSimpleName();
    public PlaybackState mPlaybackState;
    /**
     * Routes payment results: 100, 300 and 500 select different verification branches in
     * onActivityResult.
     */
    public int ESEWA_GATEWAY_TYPE = 0;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.progress_bar_movie)
    ProgressBar progress_bar_movie;
    @BindView(R.id.videoview)
    VideoView videoView;
    @BindView(R.id.main_controller_rl)
    RelativeLayout mainControllerRL;
    @BindView(R.id.coverArtView)
    ImageView mCoverArt;
    @BindView(R.id.coverArtBackground)
    ImageView mCoverArtBackground;
    @BindView(R.id.movie_play)
    ImageView playPauseBtn;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.movie_previous)
    ImageView previousMovie;
    @BindView(R.id.movie_next)
    ImageView nextMovie;
    @BindView(R.id.hq)
    ImageView highQuality;
    @BindView(R.id.fullscreen)
    ImageView fullScreen;
    @BindView(R.id.movie_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.watchLinear)
    LinearLayout watchLinear;
    @BindView(R.id.fragmentLinear)
    LinearLayout fragmentLinear;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.error_reload_imgview)
    ImageView errorReloadImgView;
    ArrayList<Movie> movieCategoryTabList = new ArrayList<>();
    private String from;
    Movie isCurrentMovie;
    Movie currentMovie;
    MoviePlayingPresImpl moviePlayingPres;
    ProgressDialog progressDialog;
    boolean isInternet;
    InternetConnectionDetector detector;
    private MainApplication mainApplication;
    UserData user;
    CheckServiceRunning checkServiceRunning;
    private String durations, timeSpans, secret_key, type;
    private int packageIds;
    String couponCode;
    private MyPhoneStateListener phoneStateListener;
    String referenceId;
    EsewaSuccess esewaSuccess;
    Realm realm;
    private KhaltiVerificationViewModel khaltiVerificationViewModel;
    int userId;
    String AUTHORIZATION;
    PackagesEsewaVerificationPresImpl esewaVerificationPres;
    private boolean isUserPremium;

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

                // Gson returns null for a null string, so a missing confirmation extra leaves
                // esewaSuccess null and the next line throws.
                String s = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");

                Timber.d("Proof of Payment:" + s);

                esewaSuccess = new Gson().fromJson(s, EsewaSuccess.class);
                referenceId = esewaSuccess.getTransactionDetails().getReferenceId();
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                // Gateway type 100 sends the chosen package, duration, time span and coupon. Any
                // other value is verified as a plain top-up with package id 0 and empty fields.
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
                // FLAG_NOT_TOUCHABLE is only set on the RESULT_OK path. The other result branches
                // clear it so the screen takes touches again.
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
        if (requestCode == LinkConfig.FONEPAY_REQUEST_CODE) {

            // Every failure in this block, including a null data intent, is only logged, and no
            // message is shown.
            try {
                NtcPackageSuccessResponse ntcPackageSuccessResponse = (NtcPackageSuccessResponse) data.getParcelableExtra("response");

                // Type 300 is a balance top-up, so only the stored user balance and currency
                // change. Otherwise the response is a purchase and marks the current movie as
                // bought.
                if (ESEWA_GATEWAY_TYPE == 300) {
                    // Realm only allows writes to its objects inside a transaction. insertOrUpdate
                    // then stores the changed user.
                    realm.executeTransaction(realm -> {
                        user.setBalance(ntcPackageSuccessResponse.getNewbalance());
                        user.setCurrencyCode(ntcPackageSuccessResponse.getCurrencytype());
                        realm.insertOrUpdate(user);
                    });
                    // Sticky posts are kept by EventBus, so subscribers that register later still
                    // receive the latest balance.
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
        // Nothing happens here when data is null: no dialog appears and nothing is verified.
        if (requestCode == 666) {
            if (data != null) {

                String ref = data.getStringExtra("ref");

                // Type 500 verifies a top-up and updates the stored balance. Any other type
                // verifies a purchase of currentMovie.
                if (ESEWA_GATEWAY_TYPE == 500) {
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                    progressDialog.show();

                    // ViewModelProviders returns the same PaymentViewModel for this activity. Each
                    // result adds another observer to the same LiveData, and a new observer
                    // receives the latest value straight away.
                    PaymentViewModel model = ViewModelProviders.of(this).get(PaymentViewModel.class);
                    model.verifyNIC(AUTHORIZATION, ref,
                            "topup");
                    model.getResponseLiveData().observe(this, new Observer<NtcPackageSuccessResponse>() {
                        @Override
                        public void onChanged(NtcPackageSuccessResponse ntcPackageSuccessResponse) {
                            progressDialog.dismiss();
                            if (ntcPackageSuccessResponse != null) {
                                // Success is the string "200", unlike the int check on movie page
                                // data. Any other code shows getError() and changes nothing.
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

                                    // Both purchase fields take getPurchaseType(), and
                                    // setAndCheckBuyInfo must run after them so the buy state
                                    // reflects the new values.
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

    @Override
    public void onBackPressed() {
        Timber.e(TAG, "onBackPressed: ");

        // Progress is saved before super.onBackPressed(), which finishes the activity.
        saveForContinueWatching();
        super.onBackPressed();
        if (from != null && !from.equalsIgnoreCase("")) {
            // Only the "redirect" source goes back to the main section, on its first tab, in a
            // fresh task. Any other source just leaves through the back stack.
            if (from.equals("redirect")) {
                Intent intent = new Intent(MoviePlayingActivity.this, MainSectionActivity.class);
                intent.putExtra("position", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Timber.e(TAG, "on configuration changed " + newConfig.orientation);

        // Orientation drives the layout: landscape always enters full screen and any other
        // orientation leaves it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen();
        } else {
            exitFullScreen();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.e(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_playing);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while a
        // movie is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display on during playback without user input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(MoviePlayingActivity.this);
        realm = Realm.getDefaultInstance();
        // Requires a stored PremiumCheck row. If there is none, findFirst() returns null and
        // onCreate throws.
        isUserPremium = realm.where(PremiumCheck.class).findFirst().isPremium();
        khaltiVerificationViewModel = ViewModelProviders.of(this).get(KhaltiVerificationViewModel.class);

        Uri data = getIntent().getData();

        // A data URI selects the deep-link path, which plays directly by id. That path never loads
        // the user, AUTHORIZATION, the presenters or the call listener, so those fields stay null
        // on it.
        if (data != null) {


            try {


                String movieId = data.getQueryParameter("playbackUrl");
                // Drops the last character of the playbackUrl parameter, e.g. "1234/" becomes
                // "1234". A missing parameter or an empty value throws here, and the catch below
                // finishes the activity.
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

                // The deep-link path starts in landscape, so the fullscreen button starts with the
                // minimize icon.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullScreen.setImageDrawable(getResources().getDrawable(R.drawable.minimize));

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

                        // A reload retries the same trimmed id after stopping playback and showing
                        // the buffering state.
                        playMovieViaOffer(finalMovieId);
                    }
                });

                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    // Progress is in milliseconds, the unit VideoView.seekTo uses, and is shown as
                    // formatted time.
                    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        Timber.e(TAG, "onProgressChanged: "+Utils.formatMillis(progress));
                        startTime.setText(Utils.formatMillis(progress));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // Playback and both timers stop while the thumb is dragged. The
                        // controllers timer restarts when the drag ends.
                        Timber.e(TAG, "onStartTrackingTouch: ");
                        stopTrickplayTimer();
                        videoView.pause();
                        stopControllersTimer();
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        Timber.e(TAG, "onStopTrackingTouch: ");
                        // After a drag, PLAYING resumes from the new position, paused or buffering
                        // only seeks, and IDLE ignores the change.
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
            user = RealmRead.findUser(realm);
            userId = user.getUserId();
            // Guests never get a token, so AUTHORIZATION stays null for them. Other users get
            // "Bearer " followed by their token.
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

            try {
                phoneStateListener = new MyPhoneStateListener(this);
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // If call-state listening cannot be set up, the failure is only logged and
                // playback goes on without pausing for calls.
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mainControllerRL.setVisibility(View.INVISIBLE);
            from = getIntent().getStringExtra("from");
            try {
                // If the extras or the list are missing, the error is logged and the list stays as
                // it was.
                movieCategoryTabList = (getIntent().getExtras().getParcelableArrayList("moviecategorytablist"));
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The non-deep-link path requires a "from" extra; without it this line throws. "home"
            // loads the movie by id, defaulting to 0, and any other value uses the extras already
            // passed in.
            if (from.equalsIgnoreCase("home")) {
                int movieId = getIntent().getIntExtra("movieId", 0);
                // The layout stays hidden until the movie page data arrives and populateMovieData
                // has run.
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
                        // Dismisses only if still showing, since the dialog is shared with other
                        // flows.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        if (moviesData != null) {
                            if (moviesData.getResponseCode() == 200) {
                                // isCurrentMovie and currentMovie refer to the same Movie object.
                                // The similar movies replace the list passed in the intent.
                                currentMovie = moviesData.getData();
                                isCurrentMovie = currentMovie;
                                movieCategoryTabList = new ArrayList<>();
                                movieCategoryTabList.addAll(moviesData.getSimilarMovies());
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

    public class MyPhoneStateListener extends PhoneStateListener {

        public String getincomno;
        private Context context;

        public MyPhoneStateListener(Context context) {
            Log.i("CallRecorder", "PhoneListener constructor");
            this.context = context;
        }

        /**
         * Pauses playback when an incoming call starts ringing.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            // Empty numbers do not overwrite the last one seen, so getincomno keeps the most
            // recent non-empty number.
            if (!TextUtils.isEmpty(incomingNumber)) {
                getincomno = incomingNumber;
            }

            switch (state) {

                case TelephonyManager.CALL_STATE_RINGING:

                    Timber.e("CALL_STATE_RINGING");
                    // The state is forced to PLAYING before the toggle, so the toggle always
                    // starts from PLAYING whatever the player was doing when the call rang.
                    mPlaybackState = PlaybackState.PLAYING;
                    togglePlayback();

                    break;

            }
        }

    }

    /**
     * Playback states the controls and the call listener switch between.
     */
    public enum PlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE, FINISHEDPLAYING, ERROR, BUY, START, ADS
    }

    public enum PlaybackLocation {
        LOCAL,
        REMOTE
    }
}
