/*
 * Lists the purchasable packages fetched through PackageViewModel and runs the buy and wallet
 * top-up flows started from the list's dialogs: Ntc phone and OTP, eSewa, Khalti, wallet balance,
 * Play in-app billing, FonePay and NIC. Each flow stores the chosen package's id, time span,
 * duration, type and coupon in fields, because its result comes back later through a callback, an
 * activity result or a LiveData observer. ESEWA_GATEWAY_TYPE records which gateway was started
 * last, so shared result handlers can tell a package purchase from a balance top-up. A confirmed
 * purchase clears cached Realm pages, stores a premium PremiumCheck and restarts
 * MainSectionActivity, while a confirmed top-up stores the new balance and posts a sticky
 * UserBalance.
 */
package com.caltelix.movienmasti.packages;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.esewa.android.sdk.payment.ESewaConfiguration;
import com.esewa.android.sdk.payment.ESewaPayment;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.khalti.checkout.helper.Config;
import com.khalti.checkout.helper.KhaltiCheckOut;
import com.khalti.checkout.helper.OnCheckOutListener;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.SplashScreenActivity;
import com.caltelix.movienmasti.adapter.packages.PackagesRecyclerAdapter;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.UserBalance;
import com.caltelix.movienmasti.entity.credential.CredentialResponseData;
import com.caltelix.movienmasti.entity.esewa.EsewaSuccess;
import com.caltelix.movienmasti.entity.home.HomePageData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.MovieData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoData;
import com.caltelix.movienmasti.entity.ntc.NtcOTP;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.entity.ntc.NtcPhoneNumberResponse;
import com.caltelix.movienmasti.entity.packagedata.PackageList;
import com.caltelix.movienmasti.entity.packagedata.PackageLiveData;
import com.caltelix.movienmasti.entity.wallet.WalletPurchaseLiveData;
import com.caltelix.movienmasti.fonepay.FonePay;
import com.caltelix.movienmasti.inapp.InAppViewModel;
import com.caltelix.movienmasti.khalti.KhaltiVerificationViewModel;
import com.caltelix.movienmasti.packages.purchase.otp.NtcPackageOtpViewModel;
import com.caltelix.movienmasti.packages.purchase.purchase.NtcPackagePurchaseViewModel;
import com.caltelix.movienmasti.packages_esewa.PackagesEsewaVerificationPresImpl;
import com.caltelix.movienmasti.packages_esewa.VerificationApiInterface;
import com.caltelix.movienmasti.payments.NICAsiaDataModel;
import com.caltelix.movienmasti.payments.PaymentViewModel;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.topup.TopUpDialog;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;
import com.caltelix.movienmasti.utils.dialog.SendOtpToDialog;
import com.caltelix.movienmasti.wallet.WalletViewModel;
import com.velvivan.imepaysdk.ENVIRONMENT;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The activity is itself the listener for NtcDialog, BuyDialog, TopUpDialog, the eSewa
 * verification presenter and Play Billing, so every dialog and SDK callback lands on this instance
 * and shares its fields.
 */
public class AllPackagesActivity extends AppCompatActivity implements NtcDialog.PhoneNumberConfirmListener, NtcDialog.PhoneNumberToGenerateOtpToPurchaseConfirmListener, NtcDialog.OtpConfirmListener, BuyDialog.EsewaPurchaseConformListener, BuyDialog.NtcPackagePurchaseConformListener, BuyDialog.WalletPurchaseListener,
        TopUpDialog.InAppPurchaseSuccessListener, VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView, TopUpDialog.EsewaRechargeListener, TopUpDialog.FonePayRechargeListener, BuyDialog.InAppPurchaseListener, PurchasesUpdatedListener, TopUpDialog.KhaltiRechargeListener, BuyDialog.KhaltiPurchaseListener, TopUpDialog.NICRechargeListener, TopUpDialog.IMERechargeListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.package_progress)
    ProgressBar package_progress;
    @BindView(R.id.retry_loading)
    LinearLayout retry_loading;
    @BindView(R.id.retry_text)
    TextView retry_text;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.backBtn)
    ImageView backBtn;

    /**
     * Opened in onCreate and used on the main thread for every read and transaction in this class.
     */
    Realm realm;
    /**
     * The signed-in user read from Realm in onCreate; balance and currency updates are written
     * back to this same object inside transactions.
     */
    UserData user;
    /**
     * Static and never assigned here; onEsewaPurchaseConform and onKhaltiPurchase read merchant
     * keys from it, so it must be set before either runs or they throw NullPointerException.
     */
    public static CredentialResponseData credentialData;
    /**
     * Holds "Bearer " plus the user's token for non-guest users and stays null for guests; it is
     * passed unchanged to every server call.
     */
    String AUTHORIZATION;
    private PackagesRecyclerAdapter recyclerAdapter;
    private List<PackageList> packageList;
    /**
     * packageIds, timeSpans and durations hold the package chosen in the latest Ntc, eSewa or
     * Khalti flow, so later steps such as OTP confirm, verification and verification retry can
     * resend them.
     */
    private int packageIds;
    private String timeSpans;
    private String durations;
    /**
     * Gateway marker: 100 after an eSewa package purchase, 200 after an eSewa top-up, 300 after a
     * FonePay top-up, 500 after a NIC top-up, and 0 until any of these starts.
     */
    public int ESEWA_GATEWAY_TYPE =0;
    /**
     * The "from" intent extra; onCreate replaces null with "" so the equalsIgnoreCase calls here
     * and in onBackPressed cannot throw.
     */
    private String redirectFrom;
    private PackageViewModel packageViewModel;
    KhaltiVerificationViewModel khaltiVerificationViewModel;
    /**
     * Reference id from the last eSewa confirmation; the verification retry in the error dialog
     * sends it again.
     */
    String referenceId;
    /**
     * Parsed eSewa confirmation; onErrorPackagesEsewaVerificationAndBalanceUpdateData reads the
     * reference id from it for the message shown to the user.
     */
    EsewaSuccess esewaSuccess;
    PackagesEsewaVerificationPresImpl esewaVerificationPres;
    /**
     * Set to "package" by every purchase entry point here and sent with the OTP, purchase and
     * verification requests.
     */
    private String type;
    /**
     * Khalti checkout configuration, rebuilt on each Khalti top-up or purchase.
     */
    private Config config;
    /**
     * Replaced with the latest non-empty SKU query result in proceedToPurchase.
     */
    private List<SkuDetails> skuDetailsList = new ArrayList<>();
    private BillingClient billingClient;
    SendOtpToDialog sendOtpToDialog;
    /**
     * Set true after any confirmed package purchase, whichever gateway was used.
     */
    private boolean isBought;
    /**
     * Shared by the in-app and Khalti flows; their observers dismiss whatever dialog this field
     * holds when the response arrives, and the Khalti retry shows it again.
     */
    ProgressDialog progressDialog;
    /**
     * Coupon from the latest eSewa, Khalti or wallet purchase, sent with the eSewa package
     * verification.
     */
    String couponCode;
    /**
     * timeSpan, duration, packageId and packageName belong to the Play in-app flow only and are
     * kept apart from packageIds, timeSpans and durations used by the other gateways.
     */
    String timeSpan;
    int duration;
    int packageId;
    String packageName;

    /**
     * List position of the package being bought, taken from the buy dialogs or, for FonePay, from
     * the "packagePosition" result extra.
     */
    private int selectedPackagePosition;

    /**
     * Builds the screen, loads the user and starts the first package fetch, then wires
     * pull-to-refresh, back and retry so each of them repeats the same fetch-and-observe pair.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packages);
        // Must run after setContentView so ButterKnife finds the bound views in the inflated
        // layout.
        ButterKnife.bind(this);

        // Reset for every new instance; only confirmed purchases in this activity set it to true.
        isBought = false;
        redirectFrom = getIntent().getStringExtra("from");
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        // Guests get no token, so AUTHORIZATION stays null for them.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)){
            AUTHORIZATION = "Bearer "+user.getToken();
        }
        if (redirectFrom ==null){
            redirectFrom = "";
        }

        packageViewModel = ViewModelProviders.of(this).get(PackageViewModel.class);
        esewaVerificationPres = new PackagesEsewaVerificationPresImpl(this);
        khaltiVerificationViewModel = ViewModelProviders.of(this).get(KhaltiVerificationViewModel.class);
        // This activity receives every purchase update through onPurchasesUpdated; the billing
        // library requires enablePendingPurchases before build().
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        // Vertical linear list; the adapter is created only once data arrives in observeResponse.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));

        // Users who are not premium and did not come from "more" get a reminder snackbar; arriving
        // from "geet" picks the Geet wording.
        if(!redirectFrom.equalsIgnoreCase("more") && !user.getUserPremium().getPremium()){
            if (redirectFrom.equalsIgnoreCase("geet")){
                Utils.getSnackbar(this,findViewById(android.R.id.content),"You should buy at least one Geet package.").show();
            }else{
                Utils.getSnackbar(this,findViewById(android.R.id.content),"You should buy at least one package.").show();
            }
        }

        // Online: show the spinner, request packages and observe the LiveData. Offline: show the
        // retry panel with a no-connection text.
        if (NetworkUtil.isConnected(getApplicationContext())){
            package_progress.setVisibility(View.VISIBLE);
            packageViewModel.getPackageData(AUTHORIZATION);
            observeResponse();
            PackageViewModel packageViewModel = ViewModelProviders.of(AllPackagesActivity.this).get(PackageViewModel.class);
        }else {
            Utils.getSnackbar(this,findViewById(android.R.id.content),"");
            retry_loading.setVisibility(View.VISIBLE);
            retry_text.setText("No Internet Connection!"+getResources().getString(R.string.try_again));
        }

        // A refresh repeats the fetch; offline it stops the refresh spinner at once, because no
        // response will arrive to stop it.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtil.isConnected(AllPackagesActivity.this)){
                    packageViewModel.getPackageData(AUTHORIZATION);
                    observeResponse();
                }else {
                    pullToRefresh.setRefreshing(false);
                    Utils.getSnackbar(AllPackagesActivity.this,findViewById(android.R.id.content),"").show();
                    package_progress.setVisibility(View.GONE);
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Retry hides its panel and shows the spinner before fetching; offline it keeps the panel
        // and resets its text.
        retry_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtil.isConnected(getApplicationContext())){
                    retry_loading.setVisibility(View.GONE);
                    package_progress.setVisibility(View.VISIBLE);
                    packageViewModel.getPackageData(AUTHORIZATION);
                    observeResponse();
                }else{
                    Utils.getSnackbar(AllPackagesActivity.this,findViewById(android.R.id.content),"");
                    retry_loading.setVisibility(View.VISIBLE);
                    retry_text.setText("No Internet Connection!"+getResources().getString(R.string.try_again));
                }
            }
        });

    }

    /**
     * Registers an observer on the package LiveData. Every emission, including null, hides the
     * progress bar and stops the refresh spinner. A success code replaces the list with a new
     * adapter, code 413 starts SplashScreenActivity with NEW_TASK and CLEAR_TOP, and any other
     * code leaves the current list as it is.
     */
    private void observeResponse() {

        packageViewModel.sendResponseToView().observe(AllPackagesActivity.this, new Observer<PackageLiveData>() {
            @Override
            public void onChanged(PackageLiveData data) {
                package_progress.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
                if (data!=null){
                    if (data.getResponseCode()==LinkConfig.CODE_SUCCESS){
                        packageList = data.getPackageData();
                        // The adapter gets this activity as its context and as each of the five
                        // listeners, so the buy dialogs it opens call back into this class.
                        recyclerAdapter = new PackagesRecyclerAdapter(AllPackagesActivity.this,packageList,AllPackagesActivity.this,AllPackagesActivity.this,AllPackagesActivity.this,AllPackagesActivity.this,AllPackagesActivity.this);
                        recyclerView.setAdapter(recyclerAdapter);
                    }else if (data.getResponseCode()==413){
                        Intent intent = new Intent(AllPackagesActivity.this, SplashScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Starts the Ntc purchase: stores the package, re-enables touch and opens the phone-number
     * dialog. The flow then goes onPhoneNumberConfirm, then the OTP observer, then the OTP dialog,
     * then onOtpConfirm, then observeNtcPackageBuySuccess.
     */
    @Override
    public void onNtcPackagePurchaseConform(String telephone, int packageId, String timeSpan, String duration, int selectedPackagePosition) {
        this.selectedPackagePosition = selectedPackagePosition;
        package_progress.setVisibility(View.GONE);
        // Clears any touch block left by an earlier flow so the new dialog can take input.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


        packageIds = packageId;
        timeSpans = timeSpan;
        durations = duration;
        type = "package";
        NtcDialog ntcDialog = new NtcDialog();
        ntcDialog.showPhoneNumberDialog(AllPackagesActivity.this);
        ntcDialog.setOnPhoneNumberConfirmListner(AllPackagesActivity.this);

    }

    /**
     * Requests an OTP for the given number using the stored package fields. ViewModelProviders
     * returns the activity-scoped instance, so repeated calls share one NtcPackageOtpViewModel.
     */
    @Override
    public void onPhoneNumberConfirm(View view,String phoneNumber, ProgressBar progressBar, Dialog packageDialog) {
        package_progress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        NtcPackageOtpViewModel ntcPackageOtpViewModel = ViewModelProviders.of(AllPackagesActivity.this).get(NtcPackageOtpViewModel.class);
        ntcPackageOtpViewModel.sendNtcPhoneNumberForOTP(AUTHORIZATION,packageIds,phoneNumber,timeSpans,durations,type);
        // Errors are shown on the dialog's content view, so the snackbar appears above the dialog
        // rather than behind it.
        observeNtcPackageOtpViewModel(ntcPackageOtpViewModel,packageDialog.findViewById(android.R.id.content),progressBar,phoneNumber,packageDialog);
    }

    /**
     * Called from the OTP dialog to send the code again; it issues the same request and attaches
     * the same handler as onPhoneNumberConfirm.
     */
    @Override
    public void onPhoneNumberToGenerateOtpToPurchaseConfirm(View view, String phoneNumber, ProgressBar progressBar, Dialog packageDialog) {
        NtcPackageOtpViewModel ntcPackageOtpViewModel = ViewModelProviders.of(AllPackagesActivity.this).get(NtcPackageOtpViewModel.class);
        ntcPackageOtpViewModel.sendNtcPhoneNumberForOTP(AUTHORIZATION,packageIds,phoneNumber,timeSpans,durations,type);
        observeNtcPackageOtpViewModel(ntcPackageOtpViewModel,packageDialog.findViewById(android.R.id.content),progressBar,phoneNumber,packageDialog);
    }

    /**
     * Sends the entered code and the phone number held in NtcOTP together with the stored package
     * fields; the last two arguments are passed as empty strings.
     */
    @Override
    public void onOtpConfirm(View view, NtcOTP ntcOTP, ProgressBar progressBar, Dialog packageDialog, String phoneNumber) {
        NtcPackagePurchaseViewModel ntcPackagePurchaseViewModel = ViewModelProviders.of(AllPackagesActivity.this).get(NtcPackagePurchaseViewModel.class);
        ntcPackagePurchaseViewModel.sendNtcPackagePurchase(AUTHORIZATION,ntcOTP.getCode(),packageIds,ntcOTP.getPhone(),timeSpans,durations,type,"","");
        observeNtcPackageBuySuccess(ntcPackagePurchaseViewModel,view,progressBar,packageDialog);
    }

    /**
     * eSewa package purchase: stores the package and coupon, sets marker 100 and blocks touches
     * until onActivityResult or the verification callbacks clear the flag.
     */
    @Override
    public void onEsewaPurchaseConform(String phoneNumber, int packageId, String timeSpan, String duration, double price, String productName, int selectedPackagePosition, String coupon) {
        couponCode = coupon;
        this.selectedPackagePosition = selectedPackagePosition;
        package_progress.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        packageIds = packageId;
        timeSpans = timeSpan;
        durations = duration;
        type = "package";

        ESEWA_GATEWAY_TYPE = 100;
        String environment;
        // "production" in any letter case selects "live"; any other value, for example "sandbox",
        // selects "test".
        if (credentialData.getEsewa().getEnvironment().toLowerCase().equalsIgnoreCase("production")){
            environment = "live";
        }else{
            environment = "test";
        }
        ESewaConfiguration eSewaConfiguration = new ESewaConfiguration()
                .clientId(credentialData.getEsewa().getMerchantKey())
                .secretKey(credentialData.getEsewa().getMerchantSecret())
                .environment(environment);

        // Price goes as text, so 99.0 is sent as "99.0", and the package id is used as the product
        // id.
        ESewaPayment eSewaPayment = new ESewaPayment(String.valueOf(price), productName, String.valueOf(packageIds), credentialData.getEsewa().getCallBackUrl());

        Intent intent = new Intent(this, ESewaPaymentActivity.class);
        intent.putExtra("com.esewa.android.sdk.config", eSewaConfiguration);
        intent.putExtra("com.esewa.android.sdk.payment", eSewaPayment);
        // The payment result returns to onActivityResult under ESEWA_REQUEST_CODE_PAYMENT.
        startActivityForResult(intent, LinkConfig.ESEWA_REQUEST_CODE_PAYMENT);
    }

    /**
     * eSewa wallet top-up: sets marker 200 and uses the credentials handed over by TopUpDialog
     * instead of credentialData.
     */
    @Override
    public void esewaRechargeListener(String productName, String productId, String amount, String merchantKey, String merchantSecret, String callBackUrl, String environmentName) {
        ESEWA_GATEWAY_TYPE = 200;
        // Same mapping as the purchase path: only "production" gives "live".
        String environment = !environmentName.toLowerCase().equalsIgnoreCase("production") ? "test" : "live";
        ESewaConfiguration eSewaConfiguration = new ESewaConfiguration()
                .clientId(merchantKey)
                .secretKey(merchantSecret)
                .environment(environment);

        ESewaPayment eSewaPayment = new ESewaPayment(String.valueOf(amount), productName, productId, callBackUrl);

        Intent intent = new Intent(this, ESewaPaymentActivity.class);
        intent.putExtra("com.esewa.android.sdk.payment", eSewaPayment);
        intent.putExtra("com.esewa.android.sdk.config", eSewaConfiguration);
        startActivityForResult(intent, LinkConfig.ESEWA_REQUEST_CODE_PAYMENT);
    }

    /**
     * Pays for a package from the wallet. The check uses the balance stored on the local user:
     * with balance 50 and price 99 the user sees an insufficient-balance dialog, and with balance
     * 120 the purchase is sent to the server.
     */
    @Override
    public void onWalletPurchase(int packageId, String timeSpan, String duration, double price, int isRecurring, String type, int selectedPackagePosition, String coupon) {
        this.selectedPackagePosition = selectedPackagePosition;
        couponCode = coupon;

        if (user.getBalance()<price){
            AlertDialog.Builder builder = new AlertDialog.Builder(AllPackagesActivity.this, R.style.CustomBuyDialog);
            builder.setTitle("Insufficient Balance");
            builder.setMessage("You don't have enough balance to perform this transaction.");
            // Recharge opens TopUpDialog with this activity registered for in-app, eSewa, FonePay,
            // Khalti, NIC and IME results.
            builder.setPositiveButton("Recharge",(dialogInterface, i) -> {
                TopUpDialog topUpDialog = new TopUpDialog(AllPackagesActivity.this);
                topUpDialog.setInAppSuccessListener(AllPackagesActivity.this);
                topUpDialog.setEsewaDataListener(this);
                topUpDialog.setFonePayDataListener(this);
                topUpDialog.setKhaltiRechargeListener(this);
                topUpDialog.setNICRechargeListener(this);
                topUpDialog.setIMERechargeListener(this);
                topUpDialog.showTopUpDialog();
            });
            builder.setNegativeButton("Cancel",(dialogInterface, i) -> {
                dialogInterface.dismiss();
            });
            Dialog dialog = builder.create();
            // Not cancelable, so only Recharge or Cancel closes it.
            dialog.setCancelable(false);
            dialog.show();
        }else{
            // A local dialog, separate from the progressDialog field, dismissed by the observer
            // below.
            ProgressDialog progressDialog = new ProgressDialog(AllPackagesActivity.this);
            progressDialog.setMessage("Processing Transaction...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            WalletViewModel walletViewModel = ViewModelProviders.of(AllPackagesActivity.this).get(WalletViewModel.class);
            walletViewModel.buyPackageWallet(AUTHORIZATION,packageId,timeSpan,duration,type,price,isRecurring,coupon);
            // Observes the purchase result. Null only dismisses the progress dialog; a success
            // code runs the shared purchase-success steps; any other code shows the server
            // message.
            walletViewModel.sendPurchaseResponseToView().observe(this, new Observer<WalletPurchaseLiveData>() {
                @Override
                public void onChanged(WalletPurchaseLiveData walletPurchaseLiveData) {
                    progressDialog.dismiss();
                    if (walletPurchaseLiveData!=null){
                        if (walletPurchaseLiveData.getResponseCode()==LinkConfig.CODE_SUCCESS){
                            Snackbar.make(findViewById(android.R.id.content),walletPurchaseLiveData.getWalletPurchaseResponse().getSuccess(),Snackbar.LENGTH_SHORT).show();
                            // Posted sticky, so subscribers that register after this still receive
                            // the latest balance.
                            EventBus.getDefault().postSticky(new UserBalance(walletPurchaseLiveData.getWalletPurchaseResponse().getCurrencyType(),walletPurchaseLiveData.getWalletPurchaseResponse().getNewBalance()));

                            // Cached home, music video and movie rows are deleted so screens
                            // reading those Realm classes must fetch them again.
                            realm.executeTransaction(realm -> {
                                realm.delete(HomePageData.class);
                                realm.delete(MusicVideoData.class);
                                realm.delete(MovieData.class);
                            });

                            // Setters and insertOrUpdate share one transaction, so the stored user
                            // gets the server's new balance and currency together.
                            realm.executeTransaction(realm -> {
                                user.setCurrencyCode(walletPurchaseLiveData.getWalletPurchaseResponse().getCurrencyType());
                                user.setBalance(walletPurchaseLiveData.getWalletPurchaseResponse().getNewBalance());
                                realm.insertOrUpdate(user);
                            });

                            isBought = true;
                            // Old PremiumCheck rows are deleted before inserting, leaving a single
                            // row that is marked premium.
                            PremiumCheck premiumCheck = new PremiumCheck();
                            premiumCheck.setPremium(true);
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.delete(PremiumCheck.class);
                                    realm.insertOrUpdate(premiumCheck);
                                }
                            });

                            // Restarts the home screen and finishes this activity, so it is the
                            // last step of the success path.
                            redirectToHome();
                        }else{
                            Snackbar.make(findViewById(android.R.id.content),walletPurchaseLiveData.getMessage(),Snackbar.LENGTH_SHORT).show();
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    }

                }
            });
        }
    }

    /**
     * Handles the OTP request response. Every emission first hides the dialog spinner and
     * re-enables touch on the activity and the dialog. The success code dismisses the phone dialog
     * and opens the OTP dialog in "ntc_package_purchase" mode. "SelfErrorCode",
     * CODE_NOT_IN_NTC_NETWORK, "401" and any other code all show the server's error text.
     */
    public void observeNtcPackageOtpViewModel(NtcPackageOtpViewModel ntcPackageOtpViewModel, View view, ProgressBar progressBar, String phoneNumber, Dialog packageDialog) {
        ntcPackageOtpViewModel.sendNtcPhoneNumberObservable().observe(this, new Observer<NtcPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable NtcPhoneNumberResponse ntcPhoneNumberResponse) {
                progressBar.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (packageDialog!=null){
                    packageDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                if (ntcPhoneNumberResponse!=null){
                    // The response code arrives as text, so numeric codes are compared through
                    // String.valueOf, e.g. 200 becomes "200".
                    if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")){
                        Snackbar.make(view,ntcPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    }else if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))){
                        if (packageDialog!=null){
                            packageDialog.dismiss();
                        }
                        NtcDialog otp = new NtcDialog();
                        otp.showOtpDialog(AllPackagesActivity.this,phoneNumber,ntcPhoneNumberResponse.getSuccess(),progressBar,"ntc_package_purchase");
                        // The OTP dialog gets this activity both for confirming the code and for
                        // asking to send it again.
                        otp.setOnOtpConfirmListner(AllPackagesActivity.this);
                        otp.setOnPhoneNumberToGenerateOtpToPurchaseConfirmListner(AllPackagesActivity.this);
                    }else if(ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_NOT_IN_NTC_NETWORK))){
                        // Snackbar.make throws IllegalArgumentException when the view has no
                        // suitable parent; the catch logs it instead of crashing.
                        try {
                            Snackbar.make(view,ntcPhoneNumberResponse.getError(),Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase("401")){
                        try {
                            Snackbar.make(view,ntcPhoneNumberResponse.getError(),Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Snackbar.make(view,ntcPhoneNumberResponse.getError(),Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles the final Ntc purchase response. Success dismisses the dialog, shows the message on
     * the activity, posts the response and runs the shared purchase-success steps. "SelfErrorCode"
     * shows the error on the given view, and other codes also hide the page progress and re-enable
     * touch.
     */
    public void observeNtcPackageBuySuccess(NtcPackagePurchaseViewModel ntcPackagePurchaseViewModel,View view,ProgressBar progressBar,Dialog packageDialog) {
        ntcPackagePurchaseViewModel.sendNtcPackagePurchaseSuccessObservable().observe(this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(@Nullable NtcPackageSuccessResponse ntcPackagePurchaseResponse) {
                progressBar.setVisibility(View.GONE);
                if (packageDialog!=null){
                    packageDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                if (ntcPackagePurchaseResponse!=null){
                    if (ntcPackagePurchaseResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")){
                        Snackbar.make(view,ntcPackagePurchaseResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    }else if (ntcPackagePurchaseResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))){
                        if (packageDialog!=null){
                            packageDialog.dismiss();
                        }
                        Snackbar.make(findViewById(android.R.id.content),ntcPackagePurchaseResponse.getMessage(),Snackbar.LENGTH_SHORT).show();
                        // A plain post only reaches subscribers registered at this moment; the
                        // response object itself is the event.
                        EventBus.getDefault().post(ntcPackagePurchaseResponse);

                        realm.executeTransaction(realm -> {
                            realm.delete(HomePageData.class);
                            realm.delete(MusicVideoData.class);
                            realm.delete(MovieData.class);
                        });

                        isBought = true;
                        PremiumCheck premiumCheck = new PremiumCheck();
                        premiumCheck.setPremium(true);
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.delete(PremiumCheck.class);
                                realm.insertOrUpdate(premiumCheck);
                            }
                        });

                        redirectToHome();
                    } else {
                        try {
                            Snackbar.make(view,ntcPackagePurchaseResponse.getError(),Snackbar.LENGTH_SHORT).show();
                            package_progress.setVisibility(View.GONE);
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
     * FonePay top-up: sets marker 300 and sends the user id, amount and app package name as a
     * "topup" with empty package fields. onActivityResult handles FONEPAY_REQUEST_CODE by reading
     * a "response" parcelable.
     */
    @Override
    public void fonePayRechargeListener(String productName, String productId, String amount) {
        ESEWA_GATEWAY_TYPE = 300;
        FonePay fonePay = new FonePay(AllPackagesActivity.this, AUTHORIZATION, user.getUserId(), amount, getPackageName(), "topup", "", "", 0, "");
        fonePay.performTransaction();
    }

    /**
     * Handles three request codes, each in its own independent if block: eSewa payment, FonePay,
     * and 666 for NIC verification.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult %s",(requestCode+", "+resultCode));
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LinkConfig.ESEWA_REQUEST_CODE_PAYMENT){
            // On success the screen stays blocked until the presenter calls back. The confirmation
            // JSON is parsed with Gson and its reference id is kept for verification and retry.
            if (resultCode == Activity.RESULT_OK){
                package_progress.setVisibility(View.VISIBLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                String s = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");
                Timber.d("Proof of Payment:"+s);
                Gson gson = new Gson();
                esewaSuccess = gson.fromJson(s, EsewaSuccess.class);
                referenceId = esewaSuccess.getTransactionDetails().getReferenceId();
                // Marker 100 verifies a package purchase with the stored package fields and
                // coupon. Any other marker verifies a "topup" with package id 0 and empty fields.
                if(ESEWA_GATEWAY_TYPE==100){
                    esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION,packageIds,timeSpans,durations,type,referenceId,getPackageName(),"",couponCode);
                }else{
                    esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION,0,"","","topup",referenceId,getPackageName(),"","");
                }

                Snackbar.make(findViewById(android.R.id.content),"Please wait we are verifying the transaction.",Snackbar.LENGTH_LONG).show();

            }else if (resultCode == Activity.RESULT_CANCELED){
                package_progress.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Snackbar.make(findViewById(android.R.id.content),"Your transaction has been cancelled.",Snackbar.LENGTH_LONG).show();
            } else if (resultCode == 2) {
                String s = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");
                Timber.d("Proof of Payment:"+s);
                package_progress.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }

        if (requestCode == LinkConfig.FONEPAY_REQUEST_CODE){
            // The whole FonePay branch is in try/catch, so a null intent or a missing extra is
            // only logged.
            try {
                NtcPackageSuccessResponse fonePaySuccessResponse = data.getParcelableExtra("response");
                // Marker 300 means a top-up, so only the balance and currency are stored and
                // posted. Any other marker is treated as a package purchase and goes home.
                if (ESEWA_GATEWAY_TYPE== 300){
                    realm.executeTransaction(realm -> {
                        user.setBalance(fonePaySuccessResponse.getNewbalance());
                        user.setCurrencyCode(fonePaySuccessResponse.getCurrencytype());
                        realm.insertOrUpdate(user);
                    });
                    EventBus.getDefault().postSticky(new UserBalance(fonePaySuccessResponse.getCurrencytype(),fonePaySuccessResponse.getNewbalance()));
                }else {
                    // Missing "packagePosition" yields -1.
                    selectedPackagePosition = data.getIntExtra("packagePosition",-1);
                    EventBus.getDefault().postSticky(fonePaySuccessResponse);

                    realm.executeTransaction(realm -> {
                        realm.delete(HomePageData.class);
                        realm.delete(MusicVideoData.class);
                        realm.delete(MovieData.class);
                    });

                    isBought = true;
                    PremiumCheck premiumCheck = new PremiumCheck();
                    premiumCheck.setPremium(true);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.delete(PremiumCheck.class);
                            realm.insertOrUpdate(premiumCheck);
                        }
                    });

                    redirectToHome();
                }
                Snackbar.make(findViewById(android.R.id.content), fonePaySuccessResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Request code 666 is acted on only while the marker is 500, which nicAsiaRechargeListener
        // sets, and only when result data is present.
        if (requestCode==666){
            if (data!=null) {
                String ref = data.getStringExtra("ref");
                if (ESEWA_GATEWAY_TYPE==500){
                    ProgressDialog progressDialog = new ProgressDialog(AllPackagesActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                    progressDialog.show();
                    PaymentViewModel paymentViewModel = ViewModelProviders.of(AllPackagesActivity.this).get(PaymentViewModel.class);
                    // Verifies the returned "ref" as a "topup"; a "200" response stores and posts
                    // the new balance, any other code shows the error, and null only dismisses the
                    // dialog.
                    paymentViewModel.verifyNIC(AUTHORIZATION, ref, "topup");
                    paymentViewModel.getResponseLiveData().observe(AllPackagesActivity.this, new Observer<NtcPackageSuccessResponse>() {
                        @Override
                        public void onChanged(NtcPackageSuccessResponse nicVerification) {
                            progressDialog.dismiss();
                            if (nicVerification!=null){
                                if (nicVerification.getResponseCode().equalsIgnoreCase("200")){
                                    Utils.getSnackbar(AllPackagesActivity.this,findViewById(android.R.id.content),nicVerification.getMessage()).show();
                                    realm.executeTransaction(realm -> {
                                        user.setBalance(nicVerification.getNewbalance());
                                        user.setCurrencyCode(nicVerification.getCurrencytype());
                                        realm.insertOrUpdate(user);
                                    });
                                    EventBus.getDefault().postSticky(new UserBalance(nicVerification.getCurrencytype(),nicVerification.getNewbalance()));
                                }else{
                                    Utils.getSnackbar(AllPackagesActivity.this,findViewById(android.R.id.content),nicVerification.getError()).show();
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Verifies a Play top-up reported by TopUpDialog. On success it stores the new balance and
     * blanks the saved sku, purchaseToken and price in LinkConfig.SHARED_PREFERENCES. On failure
     * it saves them under those keys so the unverified purchase details are kept.
     */
    @Override
    public void inAppPurchaseSuccess(String sku, String purchaseToken, String price) {
        progressDialog = new ProgressDialog(AllPackagesActivity.this);
        progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        InAppViewModel inAppViewModel = ViewModelProviders.of(AllPackagesActivity.this).get(InAppViewModel.class);
        inAppViewModel.sendInAppDataToServer(AUTHORIZATION,sku,purchaseToken,price,getPackageName());
        inAppViewModel.sendInAppDataToObserver().observe(AllPackagesActivity.this, data -> {
            // The same preferences file is used in both outcome branches.
            SharedPreferences preferences = getSharedPreferences(LinkConfig.SHARED_PREFERENCES,  MODE_PRIVATE);

            if (progressDialog!=null){
                progressDialog.dismiss();
            }
            if (data.getResponseCode()==LinkConfig.CODE_SUCCESS){
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        user.setBalance(data.getInAppTopUp().getNewBalance());
                        user.setCurrencyCode(data.getInAppTopUp().getCurrenyType());
                        realm.insertOrUpdate(user);
                    }
                });

                EventBus.getDefault().postSticky(new UserBalance(data.getInAppTopUp().getCurrenyType(),data.getInAppTopUp().getNewBalance()));
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("sku", "");
                editor.putString("purchaseToken",  "");
                editor.putString("price",  "");
                editor.apply();
                Snackbar.make(findViewById(android.R.id.content),"Transaction verified successfully.",Snackbar.LENGTH_SHORT).show();
            }else{
                Snackbar.make(findViewById(android.R.id.content),"Transaction cannot be verified. Please contact our support.",Snackbar.LENGTH_LONG).show();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("sku", sku);
                editor.putString("purchaseToken",  purchaseToken);
                editor.putString("price",  price);
                editor.apply();
            }
        });
    }

    /**
     * Play purchase of a package: keeps its time span, duration, id and name for
     * verifyPurchaseWithOurServer. Integer.parseInt needs a whole number, so "30" works and "30
     * days" throws NumberFormatException.
     */
    @Override
    public void onInAppPurchase(String sku, String timeSpan, String duration, double price, int packageId, String packageName) {
        this.timeSpan = timeSpan;
        this.duration = Integer.parseInt(duration);
        this.packageName = packageName;
        this.packageId = packageId;
        // Connects before each purchase; the SKU is queried only once setup finishes, and a null
        // or empty SKU shows a toast instead.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult setupBillingResult) {
                Timber.d("billingClient is setup successfully.");
                if (sku!=null&&!sku.equalsIgnoreCase("")){
                    proceedToPurchase(sku);
                }else{
                    Toast.makeText(AllPackagesActivity.this,"SKU not found.",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Timber.d("BillingClient setup failed.");
            }
        });
    }

    /**
     * Queries details for the one in-app SKU. A null or empty result logs the billing debug
     * message and stops. Otherwise the first detail starts the Play purchase flow, whose outcome
     * comes back through onPurchasesUpdated.
     */
    private void proceedToPurchase(String sku) {
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                Timber.d("k vo");
                if (list==null||list.isEmpty()){
                    Timber.d(billingResult.getDebugMessage());
                    return;
                }
                skuDetailsList = list;
                // Start the purchase flow
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(list.get(0))
                        .build();
                billingClient.launchBillingFlow(AllPackagesActivity.this,flowParams);
            }
        });
    }

    /**
     * On OK with a list, the first purchase is consumed and its SKU and token are sent for server
     * verification. A user cancel does nothing, and every other code only logs the debug message.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK && list!=null){
            acknowledgePurchase(list);
            verifyPurchaseWithOurServer(list.get(0).getSku(),list.get(0).getPurchaseToken());
        }else if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.USER_CANCELED){
            // the user cancelled the purchase; nothing to report
        }else{
            Timber.d(billingResult.getDebugMessage());
        }
    }

    /**
     * Sends the Play purchase to the server with the in-app fields and type "package". A "200"
     * response runs the same success steps as the wallet path. Any other code shows it in
     * brackets, e.g. "[500]Transaction cannot be verified...", and a null response only dismisses
     * the progress dialog.
     */
    private void verifyPurchaseWithOurServer(String sku, String purchaseToken) {
        progressDialog = new ProgressDialog(AllPackagesActivity.this);
        progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        InAppViewModel inAppViewModel = ViewModelProviders.of(AllPackagesActivity.this).get(InAppViewModel.class);
        inAppViewModel.verifyInAppPurchaseWithServer(AUTHORIZATION,sku,purchaseToken,timeSpan,duration,packageId,"package", getPackageName());
        inAppViewModel.sendInAppPurchaseToObserver().observe(AllPackagesActivity.this, data -> {
            progressDialog.dismiss();
            if (data!=null){
                if (data.getResponseCode().equalsIgnoreCase("200")){
                    EventBus.getDefault().postSticky(new UserBalance(data.getCurrencytype(),data.getNewbalance()));

                    realm.executeTransaction(realm -> {
                        realm.delete(HomePageData.class);
                        realm.delete(MusicVideoData.class);
                        realm.delete(MovieData.class);
                    });

                    realm.executeTransaction(realm -> {
                        user.setCurrencyCode(data.getCurrencytype());
                        user.setBalance(data.getNewbalance());
                        realm.insertOrUpdate(user);
                    });

                    isBought = true;
                    PremiumCheck premiumCheck = new PremiumCheck();
                    premiumCheck.setPremium(true);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.delete(PremiumCheck.class);
                            realm.insertOrUpdate(premiumCheck);
                        }
                    });

                    redirectToHome();

                }else{
                    Utils.getSnackbar(AllPackagesActivity.this,findViewById(android.R.id.content),"["+data.getResponseCode()+"]Transaction cannot be verified. Please contact our support.").show();
                }
            }
        });
    }

    /**
     * Looks only at the first purchase in the update. A PURCHASED purchase that is not yet
     * acknowledged is consumed, which lets the same SKU be bought again; the consume result is
     * only logged.
     */
    private void acknowledgePurchase(List<Purchase> purchases) {
        billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().clear();
        Purchase purchase = purchases.get(0);
        if (purchase!=null){
            Timber.d("purchase state "+purchase.getPurchaseState());
            // Consume the purchase if it hasn't already been acknowledged.
            if (purchase.getPurchaseState()== Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    ConsumeParams consumeParams =
                            ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .setDeveloperPayload(purchase.getDeveloperPayload())
                                    .build();
                    billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                            if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                                Timber.d("Consume success. Allow multiple purchase");
                            }else{
                                Timber.d(billingResult.getDebugMessage());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Khalti top-up: the amount is sent to the checkout multiplied by 100, so 150 becomes 15000.
     * On success the screen is blocked and a progress dialog shown, and 2000 ms later the token is
     * sent for verification and its observer is attached.
     */
    @Override
    public void khaltiRechargeListener(String name, String id, final int amount, String merchantKey) {
        config = new Config.Builder(merchantKey, id, name, (long) (amount * 100), new OnCheckOutListener() {
            @Override
            public void onError(@NonNull String action, @NonNull Map<String, String> errorMap) {
                Toast.makeText(AllPackagesActivity.this, "Error " + errorMap, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(@NonNull Map<String, Object> data) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog = new ProgressDialog(AllPackagesActivity.this);
                progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // The Handler is created on the main thread in this callback, so the delayed
                // verification and observer registration also run on the main thread.
                new Handler().postDelayed(() -> {
                    khaltiVerificationViewModel.verifyKhaltiTopUp(AUTHORIZATION,amount,(String)data.get("token"));
                    handleKhaltiResponse(amount, (String)data.get("token"));
                }, 2000);
            }
        }).build();
        new KhaltiCheckOut(AllPackagesActivity.this, config).show();
    }

    /**
     * NIC top-up: sets marker 500, which onActivityResult checks before verifying a
     * request-code-666 result.
     */
    @Override
    public void nicAsiaRechargeListener(int amount, String orderId, String paymentType) {
        ESEWA_GATEWAY_TYPE = 500;
        NICAsiaDataModel nicAsiaDataModel = new NICAsiaDataModel(AllPackagesActivity.this, AUTHORIZATION,amount,orderId,"nicasia");
        nicAsiaDataModel.performTopUp();
    }

    // IME Pay top-up is not handled on this screen.
    @Override
    public void imePayRechargeListener(String amount, String productId, String merchantCode, String merchantName, String recordingURL, String deliveryURL, String module, String username, String password, ENVIRONMENT environment, String paymentType) {

    }

    /**
     * Khalti package purchase: stores the package fields and coupon, then opens checkout with the
     * price times 100, so 99.5 becomes 9950. Verification runs 2000 ms after success.
     */
    @Override
    public void onKhaltiPurchase(int productId, String timeSpan, String duration, double price, String productName, int selectedPackagePosition, String couponCode) {
        this.selectedPackagePosition = selectedPackagePosition;

        packageIds = productId;
        timeSpans = timeSpan;
        durations = duration;
        type = "package";
        this.couponCode = couponCode;
        config = new Config.Builder(credentialData.getKhalti().getMerchantKey(), String.valueOf(productId), productName, (long) (price * 100), new OnCheckOutListener() {
            @Override
            public void onError(@NonNull String action, @NonNull Map<String, String> errorMap) {
                Toast.makeText(AllPackagesActivity.this, "Error " + errorMap, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(@NonNull Map<String, Object> data) {
                package_progress.setVisibility(View.VISIBLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog = new ProgressDialog(AllPackagesActivity.this);
                progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                new Handler().postDelayed(() -> {
                    // The price is cast to int for verification, so 99.5 is sent as 99, while
                    // checkout used 9950.
                    khaltiVerificationViewModel.verifyKhaltiPurchase(AUTHORIZATION,(int) price,String.valueOf(productId),timeSpan,duration,type,(String)data.get("token"),couponCode);
                    handleKhaltiPurchaseResponse((int) price, (String)data.get("token"));
                }, 2000);
            }
        }).build();
        new KhaltiCheckOut(AllPackagesActivity.this, config).show();
    }
    /**
     * Observes the Khalti top-up verification. Each emission unblocks the screen and dismisses the
     * progress dialog. "200" stores the new balance and posts it with the currency already on the
     * user. Any other code shows the error and a full-screen dialog with the token and a retry
     * button.
     */
    final void handleKhaltiResponse(final int amount, final String token){

        khaltiVerificationViewModel.sendKhaltiDataToObserver().observe(AllPackagesActivity.this, ntcPackageSuccessResponse -> {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressDialog.dismiss();
            if (ntcPackageSuccessResponse!=null){
                if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                    Snackbar.make(findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            user.setBalance(ntcPackageSuccessResponse.getNewBalance());
                            realm.insertOrUpdate(user);
                        }
                    });

                    // Only the balance is updated here, so the posted currency is the one already
                    // stored on the user.
                    EventBus.getDefault().postSticky(new UserBalance(user.getCurrencyCode(),ntcPackageSuccessResponse.getNewBalance()));
                } else {

                    Snackbar.make(findViewById(android.R.id.content), ntcPackageSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    Dialog dialog = new Dialog(AllPackagesActivity.this);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_esewa_verify);
                    dialog.setCancelable(false);
                    TextView header = dialog.findViewById(R.id.topup_header);
                    TextView message = dialog.findViewById(R.id.topup_message);
                    Button ok = dialog.findViewById(R.id.topup_ok);
                    Button retry = dialog.findViewById(R.id.topup_retry);
                    retry.setVisibility(View.VISIBLE);

                    header.setText("Khalti Payment");
                    message.setText("Sorry! We couldn't verify your transaction. Please note your Product Identity (" + token + ") and contact our customer support. Thank You.");

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    retry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retry sends the same amount and token again, observes once more, and
                            // blocks the screen with the shared progress dialog until the next
                            // response.
                            khaltiVerificationViewModel.verifyKhaltiTopUp(AUTHORIZATION,amount,token);
                            handleKhaltiResponse(amount,token);
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            progressDialog.show();
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            }
        });

    }

    /**
     * Observes the Khalti package verification. Each emission hides the progress, dismisses the
     * dialog and unblocks the screen. "200" posts a copy of the response and runs the shared
     * purchase-success steps, while other codes show the error.
     */
    private void handleKhaltiPurchaseResponse(final int amount, final String token) {
        khaltiVerificationViewModel.sendKhaltiPurchaseToObserver().observe(AllPackagesActivity.this, ntcPackageSuccessResponse -> {
            package_progress.setVisibility(View.GONE);
            progressDialog.dismiss();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (ntcPackageSuccessResponse!=null){
                if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {

                    // The posted event is a new object holding only the error, expiry, message,
                    // package id, purchase type and response code.
                    NtcPackageSuccessResponse response = new NtcPackageSuccessResponse();

                    response.setError(ntcPackageSuccessResponse.getError());
                    response.setExpiryDate(ntcPackageSuccessResponse.getExpiryDate());
                    response.setExpiryFlag(ntcPackageSuccessResponse.getExpiryFlag());
                    response.setMessage(ntcPackageSuccessResponse.getMessage());
                    response.setPackageId(ntcPackageSuccessResponse.getPackageId());
                    response.setPurchaseType(ntcPackageSuccessResponse.getPurchaseType());
                    response.setResponseCode(ntcPackageSuccessResponse.getResponseCode());

                    EventBus.getDefault().post(response);

                    realm.executeTransaction(realm -> {
                        realm.delete(HomePageData.class);
                        realm.delete(MusicVideoData.class);
                        realm.delete(MovieData.class);
                    });

                    isBought = true;
                    PremiumCheck premiumCheck = new PremiumCheck();
                    premiumCheck.setPremium(true);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.delete(PremiumCheck.class);
                            realm.insertOrUpdate(premiumCheck);
                        }
                    });

                    redirectToHome();

                } else {
                    Snackbar.make(findViewById(android.R.id.content), ntcPackageSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Presenter callback after eSewa verification succeeds. It unblocks the screen and shows the
     * message, then marker 100 takes the package path and any other marker takes the balance path.
     * The result dialog is shown in both cases.
     */
    @Override
    public void onFinishedPackagesEsewaVerificationAndBalanceUpdateData(NtcPackageSuccessResponse result) {
        Timber.d("onFinishedPackagesEsewaVerificationAndBalanceUpdateData: ");
        package_progress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Snackbar.make(findViewById(android.R.id.content),result.getMessage(),Snackbar.LENGTH_SHORT).show();

        if(ESEWA_GATEWAY_TYPE==100){
            // Same field-by-field copy as the Khalti purchase path before a non-sticky post.
            NtcPackageSuccessResponse response = new NtcPackageSuccessResponse();

            response.setError(result.getError());
            response.setExpiryDate(result.getExpiryDate());
            response.setExpiryFlag(result.getExpiryFlag());
            response.setMessage(result.getMessage());
            response.setPackageId(result.getPackageId());
            response.setPurchaseType(result.getPurchaseType());
            response.setResponseCode(result.getResponseCode());

            EventBus.getDefault().post(response);

            realm.executeTransaction(realm -> {
                realm.delete(HomePageData.class);
                realm.delete(MusicVideoData.class);
                realm.delete(MovieData.class);
            });

            isBought = true;
            PremiumCheck premiumCheck = new PremiumCheck();
            premiumCheck.setPremium(true);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.delete(PremiumCheck.class);
                    realm.insertOrUpdate(premiumCheck);
                }
            });

            redirectToHome();

        }else{
            // The top-up path stores both balance and currency from the result and posts them
            // sticky.
            realm.executeTransaction(realm -> {
                user.setBalance(result.getNewbalance());
                user.setCurrencyCode(result.getCurrencytype());
                realm.insertOrUpdate(user);
            });
            EventBus.getDefault().postSticky(new UserBalance(result.getCurrencytype(),result.getNewbalance()));
        }

        // Full-screen, non-cancelable result dialog; only OK closes it.
        Dialog dialog = new Dialog(AllPackagesActivity.this);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_esewa_verify);
        dialog.setCancelable(false);
        TextView header = dialog.findViewById(R.id.topup_header);
        TextView message = dialog.findViewById(R.id.topup_message);
        Button ok = dialog.findViewById(R.id.topup_ok);

        header.setText("Esewa Payment");
        message.setText(result.getMessage());

        ok.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Presenter callback when eSewa verification fails. It unblocks the screen and shows a dialog
     * with the eSewa reference id, which onActivityResult stored before verification started.
     * Retry repeats the same marker-based verification request and blocks the screen again.
     */
    @Override
    public void onErrorPackagesEsewaVerificationAndBalanceUpdateData(String message) {
        Timber.d("onErrorPackagesEsewaVerificationAndBalanceUpdateData: ");

        package_progress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        Dialog dialog = new Dialog(AllPackagesActivity.this);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_esewa_verify);
        dialog.setCancelable(false);
        TextView header = dialog.findViewById(R.id.topup_header);
        TextView messages = dialog.findViewById(R.id.topup_message);
        Button ok = dialog.findViewById(R.id.topup_ok);
        Button retry = dialog.findViewById(R.id.topup_retry);
        retry.setVisibility(View.VISIBLE);

        header.setText("Esewa Payment");
        messages.setText("Sorry! We couldn't verify your transaction. Please note your transaction ID ("+esewaSuccess.getTransactionDetails().getReferenceId()+") and contact our customer support. Thank You.");

        ok.setOnClickListener(view -> dialog.dismiss());

        // Retry chooses the request by marker exactly as onActivityResult does: the package fields
        // and coupon for 100, and a "topup" with id 0 otherwise.
        retry.setOnClickListener(view -> {
            if (ESEWA_GATEWAY_TYPE==100){
                esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION,packageIds,timeSpans,durations,type,referenceId,getPackageName(),"",couponCode);
            }else{
                esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION,0,"","","topup",referenceId,getPackageName(),"","");
            }
            Snackbar.make(findViewById(android.R.id.content),"Please wait we are verifying the transaction.",Snackbar.LENGTH_LONG).show();

            package_progress.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * NEW_TASK together with CLEAR_TASK replaces the whole back stack with MainSectionActivity, so
     * Back cannot return to this screen; finish() also ends this instance.
     */
    private void redirectToHome() {
        Intent intent = new Intent(AllPackagesActivity.this,MainSectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * When opened with "redirect", Back starts MainSectionActivity and finishes every activity in
     * this task's affinity; otherwise it uses the default behaviour.
     */
    @Override
    public void onBackPressed() {

        if (redirectFrom.equalsIgnoreCase("redirect"))
        {
            startActivity(new Intent(AllPackagesActivity.this,MainSectionActivity.class));
            finishAffinity();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Keeps the given dialog in the sendOtpToDialog field; nothing else in this class reads that
     * field.
     */
    public void sendOtp(SendOtpToDialog sendOtpToDialog) {
        this.sendOtpToDialog = sendOtpToDialog;
    }
}
