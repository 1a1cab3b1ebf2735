/*
 * Shows the Nettv subscription packages fetched from the server in a swipeable pager, and takes a
 * chosen package through either a phone-number-and-OTP purchase or an eSewa payment. onCreate
 * reads the stored user's token from Realm, builds the Bearer header that every later request
 * sends, and asks SubscriptionNettvListPresImpl for the packages; the answer comes back through
 * onFinishedGettingPackageNettvData or onErrorGettingPackageNettvData. Each purchase confirmed in
 * BuyDialog first records the chosen package, time span and duration through keepPurchase, and the
 * OTP, purchase and eSewa verification calls that follow all read those fields. A successful
 * purchase posts PackageBoughtEventBus, which this activity also receives, and that flag changes
 * what the back button does.
 */
package com.caltelix.movienmasti.packages.subscription.nettv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esewa.android.sdk.payment.ESewaPayment;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.SplashScreenActivity;
import com.caltelix.movienmasti.entity.esewa.EsewaSuccess;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.ntc.NtcOTP;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.entity.ntc.PackageBoughtEventBus;
import com.caltelix.movienmasti.entity.payment.NettvPackageData;
import com.caltelix.movienmasti.packages.BuyDialog;
import com.caltelix.movienmasti.packages.purchase.PackageApiInterface;
import com.caltelix.movienmasti.packages.purchase.otp.NtcPackageOtpViewModel;
import com.caltelix.movienmasti.packages.purchase.purchase.NtcPackagePurchaseViewModel;
import com.caltelix.movienmasti.packages_esewa.PackagesEsewaVerificationPresImpl;
import com.caltelix.movienmasti.packages_esewa.VerificationApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.CheckNetworkType;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;

import io.realm.Realm;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One object answers every step of the flow: it is the view of the package-list presenter, the
 * listener for both BuyDialog confirmations and the three NtcDialog callbacks, and the view of the
 * eSewa verification presenter.
 */
public class SubscriptionNettvActivity extends AppCompatActivity implements PackageApiInterface.PackageNettvView, BuyDialog.NtcPackagePurchaseConformListener, BuyDialog.EsewaPurchaseConformListener,
        NtcDialog.PhoneNumberConfirmListener, NtcDialog.PhoneNumberToGenerateOtpToPurchaseConfirmListener, NtcDialog.OtpConfirmListener, VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView {
    @BindView(R.id.package_progress)
    ProgressBar progressBar;
    /**
     * Created only once a non-empty package list arrives, so it stays null while loading or on
     * error.
     */
    ViewPagerAdapter viewPagerAdapter;
    SubscriptionNettvListPresImpl packagePres;
    @BindView(R.id.package_indicator)
    CircleIndicator packgeIndicator;
    @BindView(R.id.no_package_available)
    TextView no_package_available;
    @BindView(R.id.package_back_btn)
    ImageView backBtn;
    @BindView(R.id.view_pager_package)
    ViewPager view_pager_package;
    /**
     * Opened in onCreate and closed in onDestroy; used here only to read the logged-in user.
     */
    Realm realm;
    /**
     * Header built from the stored token, e.g. token abc gives "Bearer abc"; passed to the list,
     * OTP, purchase and verification requests.
     */
    String AUTHORIZATION;
    int id;
    /**
     * The "from" extra passed to start; onBackPressed compares it with "Channel" to pick the tab
     * to return to.
     */
    private String redirectFrom;


    /**
     * Set false in onCreate and changed only by onMessageEvent; when true, back navigation
     * restarts MainSectionActivity instead of simply closing this screen.
     */
    private boolean isBought;
    /**
     * The package being bought, set when its NTC or eSewa purchase is confirmed in BuyDialog.
     */
    private List<NettvPackageData> packages;
    /**
     * Filled by keepPurchase; its package id, app and app_id feed the OTP, purchase and eSewa
     * verification requests.
     */
    private NettvPackageData bought;
    /**
     * Time span and duration of the chosen offer, stored alongside bought by keepPurchase and sent
     * unchanged with each purchase request.
     */
    private String timeSpan;
    private String duration;

    /**
     * Puts the caller's label under the "from" extra, which onBackPressed reads after a purchase.
     */
    public static void start(Context context, String from) {
        Intent starter = new Intent(context, SubscriptionNettvActivity.class);
        starter.putExtra("from", from);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        // After a purchase, return to MainSectionActivity at position 2 when opened from "Channel"
        // (compared ignoring case), otherwise at position 4.
        if (isBought) {
            Intent intent = new Intent(this, MainSectionActivity.class);
            if (redirectFrom.equalsIgnoreCase("Channel")) {
                intent.putExtra("position", 2);
            } else {
                intent.putExtra("position", 4);
            }
            // NEW_TASK with CLEAR_TASK discards the existing back stack, so pressing back on the
            // main screen will not come back here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_channels);
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        // The stored user's id and token are read once here; the token authorizes every request
        // this screen makes.
        UserData object = RealmRead.findUser(realm);
        id = object.getUserId();
        String token = object.getToken();
        AUTHORIZATION = "Bearer " + token;
        redirectFrom = getIntent().getStringExtra("from");
        isBought = false;
        packagePres = new SubscriptionNettvListPresImpl(this);
        // Packages are requested only when online; offline, an indefinite Snackbar offers Retry,
        // which restarts from SplashScreenActivity and closes this screen.
        if (new CheckNetworkType(this).isOnline()) {
            packagePres.getPackageNettvData(AUTHORIZATION);
        } else {
            Snackbar.make(findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SubscriptionNettvActivity.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }).show();
        }
        // Registering lets this activity receive its own PackageBoughtEventBus post from
        // onPackageBought; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed makes the on-screen back button follow the same
                // after-purchase redirect.
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        realm.close();
    }


    @Override
    public void onErrorGettingPackageNettvData(String message) {
        // The server or network message replaces the empty-state text; the pager stays hidden.
        no_package_available.setText(message);
        no_package_available.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFinishedGettingPackageNettvData(List<NettvPackageData> packageData) {
        // Null and empty lists both show the empty-state view with whatever text the layout gives
        // it, since no message is set here.
        if (packageData == null || packageData.size() == 0) {
            no_package_available.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            // Kept so keepPurchase can later find the chosen package by id.
            packages = packageData;
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), packageData);
            view_pager_package.setAdapter(viewPagerAdapter);
            // With clipping off, pages can draw into the pager's padding.
            view_pager_package.setClipToPadding(false);
            packgeIndicator.setViewPager(view_pager_package);
            view_pager_package.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PackageBoughtEventBus packageBoughtEventBus) {
        // The flag is taken as posted, so a later event carrying false would turn the redirect off
        // again.
        isBought = packageBoughtEventBus.isBought();
    }

    @Override
    public void onNtcPackagePurchaseConform(String telephone, int packageId, String timeSpan, String duration, int position) {
        // The chosen package must be recorded before the phone dialog opens, because sendOtp reads
        // bought, timeSpan and duration.
        keepPurchase(packageId, timeSpan, duration);
        NtcDialog ntcDialog = new NtcDialog();
        ntcDialog.showPhoneNumberDialog(this);
        ntcDialog.setOnPhoneNumberConfirmListner(this);
    }

    @Override
    public void onPhoneNumberConfirm(View view, String phoneNumber, ProgressBar progressBar, Dialog dialog) {
        sendOtp(phoneNumber, progressBar, dialog);
    }

    /**
     * Comes from the OTP dialog, which sendOtp registers with this activity, and requests a new
     * code the same way as the first.
     */
    @Override
    public void onPhoneNumberToGenerateOtpToPurchaseConfirm(View view, String phoneNumber, ProgressBar progressBar, Dialog dialog) {
        sendOtp(phoneNumber, progressBar, dialog);
    }

    /**
     * Asks the server to send the purchase OTP to the phone; on success the OTP dialog opens.
     */
    private void sendOtp(String phoneNumber, ProgressBar progressBar, Dialog dialog) {
        // ViewModelProviders.of(this) hands back the same view model instance for this activity
        // each time, so every OTP request reports through one observable.
        NtcPackageOtpViewModel ntcPackageOtpViewModel = ViewModelProviders.of(this).get(NtcPackageOtpViewModel.class);
        ntcPackageOtpViewModel.sendNtcPhoneNumberForOTP(AUTHORIZATION, bought.getPackageId(), phoneNumber, timeSpan, duration, "package");
        ntcPackageOtpViewModel.sendNtcPhoneNumberObservable().observe(this, response -> {
            progressBar.setVisibility(View.GONE);
            // A null reply only hides the progress bar and leaves the dialog open.
            if (response == null) {
                return;
            }
            // Success is decided by comparing the reply's code string with LinkConfig.CODE_SUCCESS
            // as text, ignoring case.
            if (response.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                dialog.dismiss();
                NtcDialog otp = new NtcDialog();
                // The phone dialog closes and the OTP dialog opens with the number, the server's
                // success text and the same progress bar; this activity listens there for both a
                // code entry and a resend.
                otp.showOtpDialog(this, phoneNumber, response.getSuccess(), progressBar, "ntc_package_purchase");
                otp.setOnOtpConfirmListner(this);
                otp.setOnPhoneNumberToGenerateOtpToPurchaseConfirmListner(this);
            } else {
                // The error is shown inside the phone dialog's own content view, so it appears
                // above the dialog.
                Snackbar.make(dialog.findViewById(android.R.id.content), response.getError(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onOtpConfirm(View view, NtcOTP ntcOTP, ProgressBar progressBar, Dialog dialog, String phoneNumber) {
        NtcPackagePurchaseViewModel ntcPackagePurchaseViewModel = ViewModelProviders.of(this).get(NtcPackagePurchaseViewModel.class);
        // The code and phone number sent come from the entered NtcOTP rather than the phoneNumber
        // parameter, together with the stored package's id, app and app_id.
        ntcPackagePurchaseViewModel.sendNtcPackagePurchase(AUTHORIZATION, ntcOTP.getCode(), bought.getPackageId(), ntcOTP.getPhone(), timeSpan, duration, "package", bought.getApp(), bought.getApp_id());
        ntcPackagePurchaseViewModel.sendNtcPackagePurchaseSuccessObservable().observe(this, response -> {
            progressBar.setVisibility(View.GONE);
            if (response == null) {
                return;
            }
            // On success the OTP dialog closes and onPackageBought shows the server's message.
            if (response.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                dialog.dismiss();
                onPackageBought(response.getMessage());
            } else {
                // Failures are shown on the view passed in from the dialog, which keeps the dialog
                // open for another attempt.
                Snackbar.make(view, response.getError(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onEsewaPurchaseConform(String phoneNumber, int packageId, String timeSpan, String duration, double price, String productName, int position, String coupon) {
        keepPurchase(packageId, timeSpan, duration);
        // The payment is built from the price as text, the product name, the package id as product
        // id and the callback URL; e.g. a price of 499.0 is sent as "499.0".
        ESewaPayment eSewaPayment = new ESewaPayment(String.valueOf(price), productName, String.valueOf(packageId), LinkConfig.ESEWA_CALLBACK_URL);
        Intent intent = new Intent(this, ESewaPaymentActivity.class);
        intent.putExtra("com.esewa.android.sdk.payment", eSewaPayment);
        intent.putExtra("com.esewa.android.sdk.config", MainApplication.eSewaConfiguration);
        // The outcome returns to onActivityResult under ESEWA_REQUEST_CODE_PAYMENT.
        startActivityForResult(intent, LinkConfig.ESEWA_REQUEST_CODE_PAYMENT);
    }

    /**
     * eSewa's confirmation is verified with the server; a cancelled payment only says so.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LinkConfig.ESEWA_REQUEST_CODE_PAYMENT) {
            // Any result code other than RESULT_OK takes the cancelled branch.
            if (resultCode == Activity.RESULT_OK) {
                // Only the reference id from the parsed confirmation is forwarded; the server
                // checks the payment and replies through the two verification callbacks below.
                EsewaSuccess esewaSuccess = new Gson().fromJson(data.getStringExtra("com.esewa.android.sdk.paymentConfirmation"), EsewaSuccess.class);
                progressBar.setVisibility(View.VISIBLE);
                new PackagesEsewaVerificationPresImpl(this).getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION, bought.getPackageId(), timeSpan, duration, "package",
                        esewaSuccess.getTransactionDetails().getReferenceId(), bought.getApp(), bought.getApp_id(), "");
            } else {
                Snackbar.make(findViewById(android.R.id.content), "Your transaction has been cancelled.", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onFinishedPackagesEsewaVerificationAndBalanceUpdateData(NtcPackageSuccessResponse response) {
        // Hides the progress bar shown in onActivityResult; the error callback below does the
        // same.
        progressBar.setVisibility(View.GONE);
        onPackageBought(response.getMessage());
    }

    @Override
    public void onErrorPackagesEsewaVerificationAndBalanceUpdateData(String message) {
        progressBar.setVisibility(View.GONE);
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    private void keepPurchase(int packageId, String timeSpan, String duration) {
        // Linear scan of the loaded packages: with duplicate ids the last match wins, and if none
        // matches, bought keeps its previous value.
        for (NettvPackageData packageData : packages) {
            if (packageData.getPackageId() == packageId) {
                bought = packageData;
            }
        }
        this.timeSpan = timeSpan;
        this.duration = duration;
    }

    /**
     * Every subscriber registered for PackageBoughtEventBus receives the post, including this
     * activity's onMessageEvent, which sets isBought.
     */
    private void onPackageBought(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        EventBus.getDefault().post(new PackageBoughtEventBus(true));
    }

    /**
     * FragmentStatePagerAdapter keeps only nearby page fragments alive and saves the state of the
     * others, building each page on demand from the package at that index.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        final String TAG = ViewPagerAdapter.class.getSimpleName();
        List<NettvPackageData> packageData;

        public ViewPagerAdapter(FragmentManager fm, List<NettvPackageData> packageData) {
            super(fm);
            this.packageData = packageData;
        }

        @Override
        public int getCount() {
            // Never zero in practice, since the adapter is only built for a non-empty list.
            return packageData.size();
        }

        @Override
        public Fragment getItem(int i) {
            Log.d(TAG, "getItem: ");
            // Each page gets a fresh fragment holding the package at index i.
            return SubscriptionNettvFragment.newInstance(packageData.get(i));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The package name serves as the page title.
            return packageData.get(position).getPackageName();
        }


    }
}
