package com.caltelix.movienmasti.movie.playing;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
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
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.ntc.NtcPackageEventBus;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.entity.ntc.NtcPhoneNumberResponse;
import com.caltelix.movienmasti.fonepay.FonePay;
import com.caltelix.movienmasti.inapp.InAppViewModel;
import com.caltelix.movienmasti.khalti.KhaltiVerificationViewModel;
import com.caltelix.movienmasti.movie.MovieApiInterface;
import com.caltelix.movienmasti.packages.BuyDialog;
import com.caltelix.movienmasti.packages.purchase.otp.NtcPackageOtpViewModel;
import com.caltelix.movienmasti.packages.purchase.purchase.NtcPackagePurchaseViewModel;
import com.caltelix.movienmasti.packages_esewa.VerificationApiInterface;
import com.caltelix.movienmasti.payments.NICAsiaDataModel;
import com.caltelix.movienmasti.payments.PaymentViewModel;
import com.caltelix.movienmasti.topup.TopUpDialog;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;
import com.velvivan.imepaysdk.ENVIRONMENT;
import com.velvivan.imepaysdk.IMEPayment;
import com.velvivan.imepaysdk.IMEPaymentCallback;

import io.realm.Realm;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for one movie that starts its stream or trailer, and handles purchases and balance
 * top-ups. It implements the BuyDialog, TopUpDialog and NtcDialog callbacks for eSewa, FonePay,
 * Khalti, NIC Asia, IMEPay, in-app billing and NTC flows.
 */
public class MoviePlayingActivity extends AppCompatActivity implements MovieApiInterface.MoviePlayView, BuyDialog.SingleMovieBuyConformListener, BuyDialog.EsewaPurchaseConformListener, NtcDialog.PhoneNumberToGenerateOtpToPurchaseConfirmListener, NtcDialog.OtpConfirmListener, VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView, NtcDialog.PhoneNumberConfirmListener, BuyDialog.WalletPurchaseListener, TopUpDialog.InAppPurchaseSuccessListener, TopUpDialog.EsewaRechargeListener, TopUpDialog.FonePayRechargeListener, MainApplication.AdsListener, TopUpDialog.KhaltiRechargeListener, BuyDialog.KhaltiPurchaseListener, TopUpDialog.NICRechargeListener, TopUpDialog.IMERechargeListener, BuyDialog.NICPurchaseListener, BuyDialog.IMEPurchaseListener {

    /**
     * Records which top-up gateway was last started: 200 for eSewa, 300 for FonePay and 500 for
     * NIC Asia. It starts at 0, and the IME and Khalti flows leave it unchanged.
     */
    public int ESEWA_GATEWAY_TYPE = 0;
    /**
     * Either "sd" or "hq". It is set whenever a stream or trailer is requested.
     */
    public String STREAM_TYPE = "sd";
    Movie currentMovie;
    String AUTHORIZATION;
    @BindView(R.id.nettv_watermark)
    RelativeLayout nettv_watermark;
    @BindView(R.id.coverArtBackground)
    ImageView mCoverArtBackground;
    @BindView(R.id.coverArtView)
    ImageView mCoverArt;
    @BindView(R.id.watchLinear)
    LinearLayout watchLinear;
    @BindView(R.id.hq)
    ImageView highQuality;
    @BindView(R.id.fragmentLinear)
    LinearLayout fragmentLinear;
    MoviePlayingPresImpl moviePlayingPres;
    boolean isWatchLinearShown = false;
    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;
    ProgressDialog progressDialog;
    Realm realm;
    UserData user;
    private KhaltiVerificationViewModel khaltiVerificationViewModel;
    private Config config;

    private void verifyIMETopUp(PaymentViewModel model, String refId) {
        model.getImeTopUpLiveData().observe(MoviePlayingActivity.this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(NtcPackageSuccessResponse ntcPackageSuccessResponse) {
                // The screen is unlocked and the dialog dismissed before the response is checked,
                // so this also happens when the value is null.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.dismiss();
                if (ntcPackageSuccessResponse != null) {
                    if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                        Utils.getSnackbar(MoviePlayingActivity.this, findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage()).show();
                        // The cached user's balance is rewritten inside a Realm transaction, and
                        // only then is the sticky UserBalance posted. A subscriber that registers
                        // later still receives this latest balance.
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
                        // On failure the gateway reference id is shown in a dialog the user must
                        // dismiss, so it is not lost when the snackbar disappears.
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

    private void verifyIMEPuchase(PaymentViewModel model) {
        model.getImePurchaseLiveData().observe(MoviePlayingActivity.this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(NtcPackageSuccessResponse ntcPackageSuccessResponse) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.dismiss();
                if (ntcPackageSuccessResponse != null) {
                    if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                        Utils.getSnackbar(MoviePlayingActivity.this, findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage()).show();
                        // Both the raw response and a copy tagged "movies" are posted as sticky
                        // events. Then the current movie's purchase fields are updated, and
                        // setAndCheckBuyInfo runs with the new values.
                        EventBus.getDefault().postSticky(ntcPackageSuccessResponse);
                        EventBus.getDefault().postSticky(new NtcPackageEventBus(ntcPackageSuccessResponse, "movies"));
                        // setPurchase and setPurchaseType both receive the purchase type from the
                        // response.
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

    @Override
    public void esewaRechargeListener(String productName, String productId, String amount, String clientId, String secretKey, String callbackUrl, String environmentName) {
        // 200 is also the request code passed to startActivityForResult below, so a returning
        // result can be matched to the eSewa top-up.
        ESEWA_GATEWAY_TYPE = 200;
        environmentName = environmentName.toLowerCase();
        // Only "production", in any case, selects the live eSewa environment. Every other value
        // falls back to test.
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
        startActivityForResult(intent, 200);

    }

    @Override
    public void fonePayRechargeListener(String productName, String productId, String amount) {
        // The gateway is marked before FonePay starts. The transaction is of type "topup" with
        // start id 0 and an empty merchant ad string.
        ESEWA_GATEWAY_TYPE = 300;
        int startId = 0;
        String fpMerchantAd = "";
        FonePay fonePay = new FonePay(MoviePlayingActivity.this, AUTHORIZATION, user.getUserId(), amount, getPackageName(), "topup", "", "", startId, fpMerchantAd);
        fonePay.performTransaction();
    }

    public void getStreamUrl(Movie movie, String qulaity) {
        nettv_watermark.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.bringToFront();
        // The flag is cleared before setPreviousAndNext runs, so that call already sees it as
        // false.
        isWatchLinearShown = false;
        setPreviousAndNext();
        // INVISIBLE, not GONE, keeps these views' layout space while the stream loads.
        watchLinear.setVisibility(View.INVISIBLE);
        mCoverArt.setVisibility(View.INVISIBLE);
        mCoverArtBackground.setVisibility(View.INVISIBLE);
        fragmentLinear.setVisibility(View.INVISIBLE);

        String url;

        // Only "Normal", in any case, picks the SD URL. Any other value picks the HQ URL. The
        // quality button then shows the icon of the other quality.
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

    public void getTrailerStreamUrl(Movie movie, String qulaity) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.bringToFront();
        isWatchLinearShown = false;
        watchLinear.setVisibility(View.INVISIBLE);
        mCoverArt.setVisibility(View.INVISIBLE);
        mCoverArtBackground.setVisibility(View.INVISIBLE);
        fragmentLinear.setVisibility(View.INVISIBLE);

        String url;

        // Both branches request the same trailer URL. Only STREAM_TYPE and the quality icon
        // differ. Unlike getStreamUrl, the watermark is left as it is.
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

    @Override
    public void imePayRechargeListener(String merchantCode, String merchantName, String merchantUser, String merchantPassword, String merchantKey, String successUrl, String failureUrl, String productName, String productId, ENVIRONMENT environmentName, String remarks) {
        IMEPayment imePayment = new IMEPayment(MoviePlayingActivity.this, environmentName);
        imePayment.performPaymentV1(merchantUser, merchantPassword, merchantKey, successUrl, merchantCode, merchantName, failureUrl, productName, productId, new IMEPaymentCallback() {
            @Override
            public void onSuccess(int status, String message, String s, String s3, String amount, String refId) {
                // Only status 100 triggers server verification and status 101 only shows the
                // gateway's message. Any other status, and a cancelled transaction, do nothing.
                if (status == 100) {
                    //Verify Payment
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progressDialog = new ProgressDialog(MoviePlayingActivity.this);
                    progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    // Server verification starts two seconds after the gateway reports success,
                    // not at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PaymentViewModel model = ViewModelProviders.of(MoviePlayingActivity.this).get(PaymentViewModel.class);
                            // The amount must be a whole-number string, because Integer.parseInt
                            // throws on values such as "50.00" and the verification request is
                            // then never sent.
                            model.imeTopUp(AUTHORIZATION, Integer.parseInt(amount), refId, "imepay");
                            // The observer is attached after the top-up request starts. LiveData
                            // hands the latest value to an observer once it becomes active, so a
                            // reply that arrives early is still delivered.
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

    @Override
    public void inAppPurchaseSuccess(String productId, String purchaseToken, String price) {
        // This local dialog shadows the progressDialog field, so the field keeps whatever dialog
        // the IME or Khalti flows last assigned.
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
            // A 200 clears the stored sku, token and price to empty strings. Any other code stores
            // this purchase's values, so the details outlive the activity in shared preferences.
            if (data.getResponseCode() == 200) {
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
        // Khalti takes the amount multiplied by 100 as a long, so a top-up of 50 is sent as 5000.
        // The token it returns in onSuccess is what gets verified.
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
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The token from Khalti's success map is sent for verification first. Then
                        // handleKhaltiResponse is given the same amount and token.
                        khaltiVerificationViewModel.verifyKhaltiTopUp(AUTHORIZATION, amount, (String) data.get("token"));
                        handleKhaltiResponse(amount, (String) data.get("token"));
                    }
                }, 2000);
            }
        }).build();
        com.khalti.checkout.helper.KhaltiCheckOut khaltiCheckOut = new KhaltiCheckOut(MoviePlayingActivity.this, config);
        khaltiCheckOut.show();

    }

    @Override
    public void nicAsiaRechargeListener(int amount, String productId, String productName) {
        ESEWA_GATEWAY_TYPE = 500;
        // The NIC Asia top-up is handled by NICAsiaDataModel with the "nicasia" label.
        NICAsiaDataModel nicAsiaDataModel = new NICAsiaDataModel(MoviePlayingActivity.this, AUTHORIZATION, amount, productId, "nicasia");
        nicAsiaDataModel.performTopUp();
    }

    public void observeNtcPackageBuySuccess(NtcPackagePurchaseViewModel model, View mView, ProgressBar
            progressBar_ntc, Dialog mDialog) {
        model.sendNtcPackagePurchaseSuccessObservable().observe(MoviePlayingActivity.this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(@Nullable NtcPackageSuccessResponse ntcPackagePurchaseResponse) {
                progressBar_ntc.setVisibility(View.GONE);
                if (mDialog != null)
                    mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (ntcPackagePurchaseResponse != null) {
                    // "SelfErrorCode" keeps the purchase dialog open and shows the error inside
                    // it. Only CODE_SUCCESS dismisses the dialog.
                    if (ntcPackagePurchaseResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        Snackbar.make(mView, ntcPackagePurchaseResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    } else if (ntcPackagePurchaseResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {

                        if (mDialog != null)
                            mDialog.dismiss();
                        Snackbar.make(findViewById(android.R.id.content), ntcPackagePurchaseResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                        // Only the fields set below are copied into the posted response. Any other
                        // field of the server reply stays unset on newSuccess.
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
                        // Exceptions thrown while showing the error or resetting the activity's
                        // progress bar are printed and swallowed.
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

    public void observeNtcPackageOtpViewModel(NtcPackageOtpViewModel model, View mView, ProgressBar
            progressBar, String
                                                      phone_numbers, Dialog mDialog) {
        model.sendNtcPhoneNumberObservable().observe(MoviePlayingActivity.this, new Observer<NtcPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable NtcPhoneNumberResponse ntcPhoneNumberResponse) {
                // This progressBar is the parameter, which shadows the activity's field, so the
                // bar passed in by the OTP caller is hidden here, not the activity's loading bar.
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

                        // The OTP dialog gets the phone number and the success value from the
                        // response. Both confirm listeners are registered after it is shown.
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


}
