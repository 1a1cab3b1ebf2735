package com.caltelix.movienmasti.movie.playing;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import com.esewa.android.sdk.payment.ESewaConfiguration;
import com.esewa.android.sdk.payment.ESewaPayment;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.google.android.material.snackbar.Snackbar;
import com.khalti.checkout.helper.Config;
import com.khalti.checkout.helper.KhaltiCheckOut;
import com.khalti.checkout.helper.OnCheckOutListener;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.UserBalance;
import com.caltelix.movienmasti.entity.common.OtpEvent;
import com.caltelix.movienmasti.entity.common.Streaming;
import com.caltelix.movienmasti.entity.esewa.EsewaSuccess;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.ntc.NtcOTP;
import com.caltelix.movienmasti.entity.ntc.NtcPackageEventBus;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.khalti.KhaltiVerificationViewModel;
import com.caltelix.movienmasti.movie.MovieApiInterface;
import com.caltelix.movienmasti.packages.BuyDialog;
import com.caltelix.movienmasti.packages.purchase.otp.NtcPackageOtpViewModel;
import com.caltelix.movienmasti.packages.purchase.purchase.NtcPackagePurchaseViewModel;
import com.caltelix.movienmasti.packages_esewa.PackagesEsewaVerificationPresImpl;
import com.caltelix.movienmasti.packages_esewa.VerificationApiInterface;
import com.caltelix.movienmasti.payments.NICAsiaDataModel;
import com.caltelix.movienmasti.payments.PaymentViewModel;
import com.caltelix.movienmasti.topup.TopUpDialog;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;
import com.caltelix.movienmasti.utils.dialog.SendOtpToDialog;
import com.velvivan.imepaysdk.ENVIRONMENT;
import com.velvivan.imepaysdk.IMEPayment;
import com.velvivan.imepaysdk.IMEPaymentCallback;

import io.realm.Realm;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Playback screen for a movie or trailer. It also receives the purchase and top-up callbacks from
 * the buy and top-up dialogs and the payment gateways, and refreshes the buy state once a purchase
 * has been verified.
 */
public class MoviePlayingActivity extends AppCompatActivity implements MovieApiInterface.MoviePlayView, BuyDialog.SingleMovieBuyConformListener, BuyDialog.EsewaPurchaseConformListener, NtcDialog.PhoneNumberToGenerateOtpToPurchaseConfirmListener,
        NtcDialog.OtpConfirmListener, VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView, NtcDialog.PhoneNumberConfirmListener, BuyDialog.WalletPurchaseListener, TopUpDialog.InAppPurchaseSuccessListener, TopUpDialog.EsewaRechargeListener, TopUpDialog.FonePayRechargeListener, MainApplication.AdsListener, TopUpDialog.KhaltiRechargeListener, BuyDialog.KhaltiPurchaseListener, TopUpDialog.NICRechargeListener, TopUpDialog.IMERechargeListener, BuyDialog.NICPurchaseListener, BuyDialog.IMEPurchaseListener {

    final String TAG = MoviePlayingActivity.class.getSimpleName();
    final Handler userIdHandler = new Handler();
    final Handler handlerToShowUserId = new Handler();
    final Handler handlerToHideUserId = new Handler();
    private Config config;
    @BindView(R.id.nitvad_videoview_rl)
    RelativeLayout nitvAdVideoViewRL;
    @BindView(R.id.nitvad_close_videoview_tv)
    TextView nitvAdCloseTv;
    @BindView(R.id.videoview)
    VideoView videoView;
    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.progress_bar_movie)
    ProgressBar progress_bar_movie;
    /**
     * Current player state. It is passed to updatePlayButton after every change so the controls
     * follow it.
     */
    public PlaybackState mPlaybackState;
    ProgressDialog progressDialog;
    Realm realm;
    EsewaSuccess esewaSuccess;
    PackagesEsewaVerificationPresImpl esewaVerificationPres;
    UserData user;
    String AUTHORIZATION;
    Movie currentMovie;
    String errorPlayingMsg;
    private MyPhoneStateListener phoneStateListener;
    private int packageIds;
    String couponCode;
    private String timeSpans;
    private String durations;
    private String type;
    private String streamUrl;
    private KhaltiVerificationViewModel khaltiVerificationViewModel;
    SendOtpToDialog sendOtpToDialog;
    private int videoPosition;
    /**
     * Chooses the branch taken after verification. 100 marks a movie package purchase, which posts
     * the package events and updates currentMovie. Any other value, including the 420 set for NIC,
     * takes the wallet balance branch.
     */
    public int ESEWA_GATEWAY_TYPE = 0;
    boolean isProgressBarShown = true;
    String referenceId;
    private Runnable runnableToShowUserId;

    private String ESEWA_MERCHANT_ID = "";
    private String ESEWA_SECRET_KEY = "";
    private String ESEWA_CALLBACK = "";
    private String ESEWA_ENVIRONMENT = "";
    private String KHALTI_PUBLISHABLE_KEY = "";
    private Runnable runnableToHideUserId;
    private ENVIRONMENT IME_ENVIRONMENT;
    private String IME_MERCHANT_CODE = "";
    private String IME_MERCHANT_NAME = "";
    private String IME_RECORDING_URL = "";
    private String IME_MODULE = "";
    private String IME_USERNAME = "";
    private String IME_PASSWORD = "";
    private String IME_DELIVERY_URL = "";

    /**
     * Screen states used by the player controls. BUY and ADS cover the purchase and advert phases
     * as well as playback.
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


    @Override
    protected void onDestroy() {
        Timber.e(TAG, "onDestroy: ");
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService
                    (Context.TELEPHONY_SERVICE);
            // LISTEN_NONE detaches the call-state listener so the telephony service stops calling
            // into a destroyed activity. A missing service or null listener only logs, so teardown
            // continues.
            mTelephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Activity.releaseInstance exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            releaseInstance();
        }

        // Callbacks are queued per Handler. A runnable is removed only from the queue of the
        // handler it was posted to, so each handler is cleared separately.
        userIdHandler.removeCallbacks(runnableToShowUserId);
        handlerToShowUserId.removeCallbacks(runnableToShowUserId);
        handlerToHideUserId.removeCallbacks(runnableToHideUserId);
        super.onDestroy();
    }

    @Override
    public void onErrorGettingMoviePlayData(String message) {
        Timber.e(TAG, "onErrorGettingMoviePlayData: ");
        // The message is kept so the ERROR state can show why playback failed.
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
        // Restores touch that was blocked while verification ran.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressDialog.dismiss();

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_esewa_verify);
        // The dialog cannot be cancelled, so the user must choose OK or Retry.
        dialog.setCancelable(false);

        TextView dialogHeader = (TextView) dialog.findViewById(R.id.topup_header);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.topup_message);
        Button okButton = (Button) dialog.findViewById(R.id.topup_ok);
        Button retryButton = (Button) dialog.findViewById(R.id.topup_retry);
        retryButton.setVisibility(View.VISIBLE);

        dialogHeader.setText("Esewa Payment");
        // The reference ID is shown so the user can quote the unverified transaction to support.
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
                // Retry repeats the original request. For a package purchase (100) it resends the
                // stored package fields and coupon. Otherwise it is sent as a "topup" with package
                // 0 and empty spans.
                if (ESEWA_GATEWAY_TYPE == 100) {
                    esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION,
                            packageIds, timeSpans, durations, type, referenceId, getPackageName(), "", couponCode);
                } else {
                    esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION,
                            0, "", "", "topup", referenceId, getPackageName(), "", "");
                }
                progressDialog.show();
                // Blocks touch again until the next verification result clears it.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                dialog.dismiss();

            }
        });
        dialog.show();
    }



    @Override
    public void onEsewaPurchaseConform(String dialogAction, int packageId, String timeSpan, String duration, double packagePrice, String description, int netWorkId, String couponCode) {
        progress_bar_movie.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // These fields outlive this call. Verification, Retry and the NTC OTP flow read them
        // later.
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

        // The package ID is sent as the eSewa product ID, so the result can be matched to the
        // package.
        ESewaPayment eSewaPayment = new ESewaPayment(String.valueOf(packagePrice), description, String.valueOf(packageIds), ESEWA_CALLBACK);
        Intent intent = new Intent(this, ESewaPaymentActivity.class);
        intent.putExtra("com.esewa.android.sdk.config", eSewaConfiguration);
        intent.putExtra("com.esewa.android.sdk.payment", eSewaPayment);
        // The result comes back through onActivityResult under this request code.
        startActivityForResult(intent, LinkConfig.ESEWA_REQUEST_CODE_PAYMENT);
    }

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

    @Override
    public void onFinishedPackagesEsewaVerificationAndBalanceUpdateData(NtcPackageSuccessResponse ntcPackageSuccessResponse) {
        Timber.d("onFinishedEsewaVerificationAndBalanceUpdateData: ");
        progress_bar_movie.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressDialog.dismiss();

        Snackbar.make(findViewById(android.R.id.content),
                ntcPackageSuccessResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
        if (ESEWA_GATEWAY_TYPE == 100) {
            // A new object carrying the same fields is posted, not the response itself. Sticky
            // posts are kept by EventBus, so subscribers that register later still get the last
            // purchase.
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
            // Both the purchase flag and the purchase type are set from getPurchaseType.
            currentMovie.setPurchase(ntcPackageSuccessResponse.getPurchaseType());
            currentMovie.setPurchaseType(ntcPackageSuccessResponse.getPurchaseType());
        } else {
            // Realm only allows changes to managed objects inside a transaction. insertOrUpdate
            // writes the user row whether or not it exists.
            realm.executeTransaction(realm1 -> {
                user.setBalance(ntcPackageSuccessResponse.getNewbalance());
                user.setCurrencyCode(ntcPackageSuccessResponse.getCurrencytype());
                realm1.insertOrUpdate(user);
            });
            EventBus.getDefault().postSticky(new UserBalance(ntcPackageSuccessResponse.getCurrencytype(),
                    ntcPackageSuccessResponse.getNewbalance()));
        }
        // Runs on both branches so the buy controls reflect the new purchase or balance.
        setAndCheckBuyInfo();
    }



    @Override
    public void onIMEPurchase(int itemId, String validity, String type, double packagePrice, String description, int netWorkId, String extraText, String couponCode) {
        // Built from the item and the current time, so every attempt gets a distinct reference.
        // For example, item 12 at 1700000000000 ms gives "12:1700000000000".
        String refId = itemId + ":" + System.currentTimeMillis();
        // The type parameter shadows the field. The field is set to "movies", and imePurchase
        // below receives both values.
        this.type = "movies";
        IMEPayment imePayment = new IMEPayment(this, IME_ENVIRONMENT);
        imePayment.performPaymentV1(IME_MERCHANT_CODE, IME_MERCHANT_NAME, IME_RECORDING_URL, IME_DELIVERY_URL, String.valueOf(packagePrice), refId, IME_MODULE, IME_USERNAME, IME_PASSWORD, new IMEPaymentCallback() {
            @Override
            public void onSuccess(int code, String msg, String txnId, String token, String merchantName, String transactionRefId) {
                // Only code 100 starts server verification. Code 101 only shows the SDK message.
                // Other codes and cancellation leave the screen as it is.
                if (code == 100) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progressDialog = new ProgressDialog(MoviePlayingActivity.this);
                    progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    // Verification starts 2000 ms after the SDK reports success, with touch
                    // blocked and a non-cancellable dialog shown meanwhile.
                    new Handler().postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      PaymentViewModel paymentViewModel = ViewModelProviders.of(MoviePlayingActivity.this).get(PaymentViewModel.class);
                                                      paymentViewModel.imePurchase(AUTHORIZATION, itemId, validity, type, packagePrice, description, "imepay", MoviePlayingActivity.this.type, transactionRefId);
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

    @Override
    public void onKhaltiPurchase(int itemId, String validity, String type, double packagePrice, String description, int netWorkId, String couponCode) {
        this.couponCode = couponCode;
        // Khalti takes the amount in the smallest unit. For example, a price of 150.0 becomes
        // 15000.
        config = new Config.Builder(KHALTI_PUBLISHABLE_KEY, String.valueOf(itemId), description, (long) (packagePrice * 100), new OnCheckOutListener() {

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
                // Verification starts 2000 ms after checkout succeeds, using the token returned in
                // the success data.
                new Handler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {

                                                  // The price is cast to int here, so a fraction is
                                                  // dropped. For example, 150.75 is sent as 150.
                                                  khaltiVerificationViewModel.verifyKhaltiPurchase(AUTHORIZATION, (int) packagePrice,
                                                          String.valueOf(itemId), validity,
                                                          type, "movies",
                                                          (String) data.get("token"), couponCode);

                                                  //handle the response coming back from our server
                                                  handleKhaltiPurchaseResponse((int) packagePrice,
                                                          String.valueOf(itemId), validity, type, (String) data.get("token"));
                                              }
                                          }
                        , 2000);
            }
        }).build();
        KhaltiCheckOut khaltiCheckOut = new KhaltiCheckOut(this, config);
        khaltiCheckOut.show();
    }

    /**
     * Delivered on the main thread because it updates dialog views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OtpEvent event) {
        Timber.e("OTP code for dialog: "+event.getOtp());
        sendOtpToDialog.sendOtp(event);

    }

    @Override
    public void onNICPurchase(int itemId, String validity, String type, double packagePrice, String description, int netWorkId, String extraText, String couponCode) {
        this.type = "movies";
        // Any value other than 100 sends a verification result to the balance branch.
        this.ESEWA_GATEWAY_TYPE = 420;

        NICAsiaDataModel nicAsiaDatamodel = new NICAsiaDataModel();
        nicAsiaDatamodel.performPurchase(this, AUTHORIZATION, itemId, validity, type, packagePrice, description, couponCode, this.type);
    }

    @Override
    public void onOtpConfirm(View mView, NtcOTP ntcOtp, ProgressBar progressBarNtc, Dialog mDialog, String phoneNumber) {
        NtcPackagePurchaseViewModel ntcPackagePurchaseViewModel = ViewModelProviders.of(this).get(NtcPackagePurchaseViewModel.class);
        // The package ID, spans and type are the ones stored when the purchase was confirmed, not
        // values from this dialog.
        ntcPackagePurchaseViewModel.sendNtcPackagePurchase(AUTHORIZATION, ntcOtp.getCode(),
                packageIds, ntcOtp.getPhone(), timeSpans, durations, type, "", "");
        observeNtcPackageBuySuccess(ntcPackagePurchaseViewModel, mView, progressBarNtc, mDialog);
    }


    @Override
    protected void onPause() {

        super.onPause();
        // Set on every pause, so the resume branch in onResume runs only if the flag is cleared
        // again after this.
        isProgressBarShown = true;
        if (videoView != null) {
            // The position is read before stopPlayback releases the player; afterwards it would be
            // lost. onResume seeks back to it.
            videoPosition = videoView.getCurrentPosition();
            mPlaybackState = PlaybackState.PAUSED;
            updatePlayButton(mPlaybackState);
            videoView.stopPlayback();
            videoView.setBackgroundResource(R.color.black);
            videoView.pause();
        }


    }

    @Override
    public void onPhoneNumberConfirm(View mView, String phoneNumber, ProgressBar progressBarNtc, Dialog mDialog) {
        // Unlike the other OTP entry point, this one also hides the progress bar and restores
        // touch before requesting the OTP.
        progress_bar_movie.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        NtcPackageOtpViewModel ntcPackageOtpViewModel = ViewModelProviders.of(this)
                .get(NtcPackageOtpViewModel.class);
        ntcPackageOtpViewModel.sendNtcPhoneNumberForOTP(AUTHORIZATION, packageIds, phoneNumber, timeSpans, durations, type);
        observeNtcPackageOtpViewModel(ntcPackageOtpViewModel, mDialog.findViewById(android.R.id.content)
                , progressBarNtc, phoneNumber, mDialog);
    }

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

    @Override
    protected void onResume() {
        super.onResume();

        // Landscape enters full screen and portrait leaves it. An undefined orientation leaves the
        // window as it is.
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
        // The advert overlay is hidden and its close button disabled on every resume.
        nitvAdVideoViewRL.setVisibility(View.GONE);
        nitvAdCloseTv.setEnabled(false);

    }

    @Override
    public void onSingleMovieBuyConform(String dialogAction, int packageId, String timeSpan, String duration) {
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

    @Override
    protected void onStart() {
        Timber.e(TAG, "onStart: ");
        super.onStart();
        // Registration enables the @Subscribe methods and delivers any sticky events at once.
        // EventBus throws if this subscriber is already registered, so each registration must be
        // undone before the next onStart.
        EventBus.getDefault().register(this);
    }
}
