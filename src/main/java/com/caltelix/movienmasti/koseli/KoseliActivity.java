/*
 * Runs the flow for buying a package as a gift for another user, then paying for it with NTC,
 * eSewa or FonePay. onCreate reads the "packagedata" extra and fills the spinner with one label
 * per package. The Send Gift button checks the entered username with KoseliCheckUserViewModel. A
 * 200 response opens a full-screen confirm dialog for the selected pack. Confirming there opens
 * the payment dialog. Fields such as packageIds, timeSpans, durations, emailKoseli and
 * AUTHORIZATION carry the purchase details between dialogs, view-model observers, onActivityResult
 * and the eSewa verification presenter. AUTHORIZATION is assigned only when the confirm dialog is
 * built, so every payment request made after it depends on that dialog having been shown.
 */
package com.caltelix.movienmasti.koseli;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esewa.android.sdk.payment.ESewaPayment;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.common.OtpEvent;
import com.caltelix.movienmasti.entity.esewa.EsewaSuccess;
import com.caltelix.movienmasti.entity.koseli.Koseli;
import com.caltelix.movienmasti.entity.koseli.KoseliSend;
import com.caltelix.movienmasti.entity.koseli.KoseliSentData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.ntc.NtcOTP;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.entity.ntc.NtcPhoneNumberResponse;
import com.caltelix.movienmasti.entity.payment.BuySpinnerItem;
import com.caltelix.movienmasti.entity.payment.PackageData;
import com.caltelix.movienmasti.entity.payment.Packages;
import com.caltelix.movienmasti.fonepay.FonePay;
import com.caltelix.movienmasti.koseli.checkuser.KoseliCheckUserViewModel;
import com.caltelix.movienmasti.koseli.sendgift.KoseliSendGiftViewModel;
import com.caltelix.movienmasti.packages.BuyDialog;
import com.caltelix.movienmasti.packages.purchase.otp.NtcPackageOtpViewModel;
import com.caltelix.movienmasti.packages.purchase.purchase.NtcPackagePurchaseViewModel;
import com.caltelix.movienmasti.packages_esewa.PackagesEsewaVerificationKoseliPresImpl;
import com.caltelix.movienmasti.packages_esewa.VerificationApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;
import com.caltelix.movienmasti.utils.dialog.SendOtpToDialog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The activity is its own listener for the buy dialogs, the NTC phone-number and OTP dialogs, and
 * the eSewa verification presenter, so every callback lands here and reads or writes the shared
 * purchase fields below.
 */
public class KoseliActivity extends AppCompatActivity implements BuyDialog.SingleMovieBuyConformListener, BuyDialog.EsewaPurchaseConformListener, NtcDialog.PhoneNumberToGenerateOtpToPurchaseConfirmListener, NtcDialog.OtpConfirmListener, VerificationApiInterface.PackagesEsewaVerificationView, NtcDialog.PhoneNumberConfirmListener {
    MainApplication mainApplication;
    UserData user;
    Realm realm;
    /**
     * Copied from the user stored in Realm in onCreate and passed to FonePay.
     */
    int userId;
    ImageView backKoseli;
    String packagePrice;
    /**
     * Holds the period type of the current choice. The spinner listener sets it from the package
     * data. The confirm dialog overwrites it with "day", "week" or "month" before copying it into
     * timeSpans.
     */
    private String time_span;
    private String durationNumber;
    String coupon = "";
    /**
     * Points at the progress bar inside the confirm dialog, so it stays null until that dialog has
     * been built once. The try blocks in onActivityResult catch the exception this causes in that
     * case.
     */
    ProgressBar progess_coupon_package;
    /**
     * Set to "package" by the BuyDialog callbacks and sent with sendNtcPhoneNumberForOTP; it stays
     * null if neither callback has run.
     */
    private String type;
    @BindView(R.id.spinner_drop)
    Spinner giftSpinner;
    @BindView(R.id.btn_send_gift)
    Button btnSendGift;
    @BindView(R.id.editText_username)
    EditText editTextUserName;

    Dialog dialog;
    List<Packages> channelPackageData = new ArrayList<>();
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.spinner_gift)
    ImageView imgSpinnerGift;
    /**
     * Spinner index of the last selection, passed to the confirm dialog. Its starting value 2
     * falls into that dialog's monthly branch.
     */
    int positions = 2;
    TextView textViewPrice;
    TextView price_modified;
    TextView saved_packageg_amount;
    EditText editTextRedeem;
    TextView notificationNumber;
    Dialog buyDialogCoupon;
    TextView dicount_message;
    /**
     * Holds "Bearer " plus the user's token, built in showConfrimDialogNormalPackage. Every NTC,
     * eSewa-verification and FonePay request reads it from here.
     */
    String AUTHORIZATION;
    /**
     * Period type and count sent with each purchase request. durations starts at "1" and is
     * replaced in onCreate by the duration of the first package.
     */
    private String timeSpans;
    private String durations = "1";
    /**
     * Reference id taken from the eSewa payment confirmation and sent to the verification
     * presenter.
     */
    private String referenceId;

    @BindView(R.id.gift_progess)
    ProgressBar progressGiftBar;

    @BindView(R.id.user_balance_txt)
    TextView userBalance;
    /**
     * Price of the package picked in the spinner, used only to build the "NRs" label.
     */
    private Double totalPriceForChannel;
    PackageData packageData;

    int package_id = 19;
    /**
     * Identifies the gift recipient in purchase requests. It holds the recipient's email, or the
     * phone number when the email is null or empty.
     */
    String emailKoseli = "";

    /**
     * Registering here and unregistering in onStop means OtpEvent messages reach the activity only
     * while it is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and passes the event to the dialog handler stored by sendOtp, so
     * that handler must be set before an OtpEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OtpEvent otpEvent) {
        Timber.e("OTP code for dialog received");
        sendOtpToDialog.sendOtp(otpEvent);
    }

    SendOtpToDialog sendOtpToDialog;

    /**
     * Stores the handler that onMessageEvent forwards incoming OTP codes to.
     */
    public void sendOtp(SendOtpToDialog otpToDialog) {
        this.sendOtpToDialog = otpToDialog;
    }

    @Override
    public void onOtpConfirm(View view, NtcOTP ntcOTP, ProgressBar progressBar, Dialog dialog, String phone_number) {

        /*
         * Confirms NTC OTP
         * */
        NtcPackagePurchaseViewModel ntcPackagePurchaseViewModel = ViewModelProviders.of(this).get(NtcPackagePurchaseViewModel.class);
        // Sends the OTP code and phone number from the dialog together with the stored package id,
        // period, duration and recipient, with type "package" and two empty trailing arguments.
        // Its response is handled by observeNtcPackageBuySuccess.
        ntcPackagePurchaseViewModel.sendNtcKoseliPurchase(AUTHORIZATION, ntcOTP.getCode(), packageIds, ntcOTP.getPhone(), timeSpans, durations, emailKoseli, "package", "", "");
        observeNtcPackageBuySuccess(ntcPackagePurchaseViewModel, view, progressBar, dialog);
    }

    /**
     * Handles the result of a gift send. A response code of "200" (case-insensitive) shows the
     * success text. After 2000 ms it closes the confirm dialog if it is open and leaves the screen
     * through onBackPressed. Any other code shows the error text on the given view.
     */
    private void observeKoseliSendUser(KoseliSendGiftViewModel koseliSendUser, ProgressBar progressGiftBar, View view) {
        koseliSendUser.sendKoseliGiftObservable().observe(this, new Observer<KoseliSentData>() {
            @Override
            public void onChanged(@Nullable KoseliSentData koseli) {
                if (koseli.getResponseCode().equalsIgnoreCase("200")) {
                    Snackbar.make(view, koseli.getSuccess(), Snackbar.LENGTH_LONG).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (buyDialogCoupon.isShowing()) {
                                buyDialogCoupon.dismiss();
                            }
                            onBackPressed();
                        }
                    }, 2000);
                } else {
                    Snackbar.make(view, koseli.getError(), Snackbar.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * Handles the username check started by the Send Gift button. It hides the spinner progress
     * first so it stops for both outcomes. On "200" it opens the confirm dialog for the current
     * spinner index with the recipient's email, name and phone. Otherwise it shows the server
     * error on the activity's content view.
     */
    private void observeKoseliUser(KoseliCheckUserViewModel koseliUser, ProgressBar progressGiftBar) {
        koseliUser.sendKoseliObservable().observe(this, new Observer<Koseli>() {
            @Override
            public void onChanged(@Nullable Koseli koseli) {

                progressGiftBar.setVisibility(View.GONE);

                if (koseli.getResponseCode().equalsIgnoreCase("200")) {
                    String name = koseli.getName();
                    showConfrimDialogNormalPackage(positions, koseli.getUserEmail(), name, koseli.getPhone());

                } else {
                    try {
                        Snackbar.make(findViewById(android.R.id.content), koseli.getError(), Snackbar.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds and shows the full-screen confirm dialog for the chosen pack. It also fixes the
     * recipient id and the authorization header used by the payment steps. For example, a null or
     * empty email makes emailKoseli take the phone value.
     */
    private void showConfrimDialogNormalPackage(int position, String email, String name, String phone) {

        if (email != null) {
            if (!email.equalsIgnoreCase("")) {
                emailKoseli = email;
            } else {
                emailKoseli = phone;
            }

        } else {
            emailKoseli = phone;
        }

        progressGiftBar.setVisibility(View.GONE);
        // onDestroy closes this Realm, so a new default instance is opened when the field is null
        // or already closed.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        // First point where the authorization header is built. The payment dialog, the NTC
        // callbacks and eSewa verification all read it afterwards.
        AUTHORIZATION = "Bearer " + user.getToken();
        LayoutInflater inflaterCoupon = getLayoutInflater();
        // Uses the full-screen android.R.style.Theme, and the window is then sized to MATCH_PARENT
        // in both directions, so the dialog covers the whole screen.
        buyDialogCoupon = new Dialog(this, android.R.style.Theme);
        buyDialogCoupon.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout_boughtCoupone = inflaterCoupon.inflate(R.layout.dialog_koseli_confirm, null);
        buyDialogCoupon.setContentView(layout_boughtCoupone);
        buyDialogCoupon.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        buyDialogCoupon.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        editTextRedeem = buyDialogCoupon.findViewById(R.id.edit_redeem);
        Button buttonReedem = buyDialogCoupon.findViewById(R.id.reedem_button);
        TextView weekTitles = buyDialogCoupon.findViewById(R.id.tx_week_coupon);
        TextView gift_username = buyDialogCoupon.findViewById(R.id.gift_username);
        TextView gift_phone = buyDialogCoupon.findViewById(R.id.gift_phone);
        TextView gift_email = buyDialogCoupon.findViewById(R.id.gift_email);
        ProgressBar progess_gift = buyDialogCoupon.findViewById(R.id.progess_gift);
        textViewPrice = buyDialogCoupon.findViewById(R.id.price_confirm_copuon);
        TextView expDate = buyDialogCoupon.findViewById(R.id.expiry_date_confirm);
        gift_username.setText("" + name);
        gift_phone.setText("" + phone);
        gift_email.setText("" + email);
        dicount_message = buyDialogCoupon.findViewById(R.id.dicount_message);
        price_modified = buyDialogCoupon.findViewById(R.id.price_modified);
        saved_packageg_amount = buyDialogCoupon.findViewById(R.id.saved_packageg_amount);
        // Same view as progess_gift above, stored in a field so that onActivityResult and the NTC
        // callbacks can show or hide it after this method returns.
        progess_coupon_package = buyDialogCoupon.findViewById(R.id.progess_gift);
        TextView confirmCoupon = buyDialogCoupon.findViewById(R.id.copun_confirm);
        TextView cancelCoupon = buyDialogCoupon.findViewById(R.id.cancel_coupon);
        editTextRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextRedeem.setCursorVisible(true);
            }
        });
        // Only changes the redeem button colour: the dark primary colour when the coupon box has
        // any text, the faded white colour when it is empty. The other callbacks only log.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    /*change color when edit box is not empty*/
                    buttonReedem.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                } else {
                    buttonReedem.setBackgroundColor(getResources().getColor(R.color.text_white_70));
                }
                Timber.d(editable + "start");
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Timber.d(charSequence + "start" + start + "count" + count + "after" + after);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Timber.d(charSequence + "start" + start + "count" + count + "after");
            }
        };

        // The position chooses entry 0, 1 or 2 of channelPackageData and shows the first price of
        // that entry. Any position other than 0 or 1 reads entry 2, so the list must hold at least
        // three packages. The titles, expiry texts and time_span values here are fixed strings,
        // not taken from the package data.
        if (position == 0) {
            weekTitles.setText("" + "Daily Pack");
            textViewPrice.setText("" + channelPackageData.get(0).getPrice().get(0).getPrice());
            expDate.setText("" + "Expires in 1 Day");
            time_span = "day";

        } else if (position == 1) {
            textViewPrice.setText("" + channelPackageData.get(1).getPrice().get(0).getPrice());
            expDate.setText("" + "Expires in 1 Week");
            weekTitles.setText("" + "Weekly Pack");
            time_span = "week";
        } else {
            textViewPrice.setText("" + channelPackageData.get(2).getPrice().get(0).getPrice());
            expDate.setText("" + "Expires in 1 Month");
            weekTitles.setText("" + "Monthly Pack");
            time_span = "month";
        }
        coupon = "";

        // Copies the period chosen above into the field sent with purchases; durations is not
        // changed here.
        timeSpans = time_span;

        confirmCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the displayed price text and the id of the first package in the list to
                // the payment dialog.
                showPaymentDialog(textViewPrice.getText().toString(), channelPackageData.get(0).getId());
            }
        });
        editTextRedeem.addTextChangedListener(textWatcher);
        buyDialogCoupon.show();
        cancelCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyDialogCoupon.dismiss();
            }
        });
    }

    /**
     * Shows the payment-method chooser. NTC opens a phone-number dialog whose confirmation comes
     * back to onPhoneNumberConfirm. eSewa starts the SDK payment activity, whose result returns to
     * onActivityResult. FonePay runs a transaction built from the shared fields. Cancel only
     * closes the chooser.
     */
    private void showPaymentDialog(final String packagePrice, final int packageId) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.payment_dialog);
        dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        // dialog for payment
        dialog.findViewById(R.id.ntc_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NtcDialog ntcDialog = new NtcDialog();
                ntcDialog.showPhoneNumberDialog(KoseliActivity.this);
                ntcDialog.setOnPhoneNumberConfirmListner(KoseliActivity.this);



            }
        });
        dialog.findViewById(R.id.esewa_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                // The product name is LinkConfig.ESEWA_PRODUCT_KOSELI joined with packageId, and
                // the stored packageIds is sent as a string. The same request code is checked in
                // onActivityResult.
                ESewaPayment eSewaPayment = new ESewaPayment(packagePrice, LinkConfig.ESEWA_PRODUCT_KOSELI + packageId, String.valueOf(packageIds), LinkConfig.ESEWA_CALLBACK_URL);
                Intent intent
                        = new Intent(KoseliActivity.this, ESewaPaymentActivity.class);
                intent.putExtra("com.esewa.android.sdk.payment", eSewaPayment);
                intent.putExtra("com.esewa.android.sdk.config", MainApplication.eSewaConfiguration);
                startActivityForResult(intent, LinkConfig.ESEWA_REQUEST_CODE_PAYMENT);
            }

        });

        dialog.findViewById(R.id.fonepay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Sends the authorization header, user id, price, package id, type "package",
                // period and duration. The fixed 0 and empty string are the last two arguments.
                // Any FONEPAY_REQUEST_CODE result is handled in onActivityResult.
                FonePay fonePay = new FonePay(KoseliActivity.this, AUTHORIZATION, userId,
                        packagePrice, String.valueOf(packageIds), "package", timeSpans, durations, 0, "");
                fonePay.performTransaction();
            }
        });
        dialog.findViewById(R.id.cancel_action_topup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Id of the package being bought. It starts as the first package's id in onCreate and is
     * replaced by the BuyDialog callbacks.
     */
    private int packageIds;

    /**
     * Handles returns from the eSewa SDK and FonePay. For eSewa, RESULT_OK starts server
     * verification, RESULT_CANCELED restores the screen with a message, and result code 2 restores
     * the screen silently. For FonePay, the confirm dialog is closed and the response message is
     * shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LinkConfig.ESEWA_REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                if (dialog.isShowing())
                    dialog.dismiss();
                try {
                    progess_coupon_package.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Touches on the whole activity stay blocked until the verification presenter
                // calls onFinishedPackagesEsewaVerificationData or
                // onErrorPackagesEsewaVerificationData, and both of those clear the flag.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                String s = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");


                Timber.d("Proof of Payment:" + s);


                Gson gson = new Gson();


                // The SDK returns the payment confirmation as a JSON string, which Gson maps onto
                // EsewaSuccess to reach the transaction reference id.
                esewaSuccess = gson.fromJson(s, EsewaSuccess.class);

                referenceId = esewaSuccess.getTransactionDetails().getReferenceId();

                // Verification sends the same package id, period, duration and recipient that were
                // used to start the payment, plus the eSewa reference id.
                packagesEsewaVerificationKoseliPres.getPackagesEsewaVerificationData(AUTHORIZATION, packageIds, timeSpans, durations, "package", emailKoseli, referenceId);
                Snackbar.make(findViewById(android.R.id.content), "Please wait we are verifying the transaction.", Snackbar.LENGTH_LONG).show();

            } else if (resultCode == Activity.RESULT_CANCELED) {
                //cancelled the transaction
                try {
                    progess_coupon_package.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Snackbar.make(findViewById(android.R.id.content), "Your transaction has been cancelled.", Snackbar.LENGTH_LONG).show();
            } else if (resultCode == 2) {

                String s = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");
                Timber.d("Proof of Payment:" + s);
                //Invalid transaction

                try {
                    progess_coupon_package.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the touch block and the progress bar are reset here; no message is shown
                // for this result code.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
        // The confirm dialog is closed first. Reading the "response" extra sits in a try block, so
        // a missing intent or response is caught and printed instead of ending the activity.
        if (requestCode == LinkConfig.FONEPAY_REQUEST_CODE) {
            //FOR FONEPAY
            if (buyDialogCoupon.isShowing())
                buyDialogCoupon.dismiss();
            try {
                NtcPackageSuccessResponse ntcPackageSuccessResponse = data.getParcelableExtra("response");
                Snackbar.make(findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage(), Snackbar.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    PackagesEsewaVerificationKoseliPresImpl packagesEsewaVerificationKoseliPres;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_koseli);
        ButterKnife.bind(this);

        /*
         * Extended oject of application class to get application context without creating unique object
         * */
        mainApplication = (MainApplication) getApplicationContext();

        /*
         * inbuilt data object with RealmDb
         * */
        realm = Realm.getDefaultInstance();


        // The screen depends on this extra. Only the packages of its first data entry are used for
        // the spinner, the prices and the default ids.
        packageData = getIntent().getParcelableExtra("packagedata");


        channelPackageData = packageData.getData().get(0).getPackages();


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        backKoseli = findViewById(R.id.back_channel);
        backKoseli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        /*
         * USER OBJECT GOES HERE TO GET THE DETAILS OF USER
         * */
        user = RealmRead.findUser(realm);
        // The stored user must exist at this point, because its id here and its token later are
        // read without a null check.
        userId = user.getUserId();

         /*setting dynamic price to spinner*/

        List<String> listGiftSpinner = new ArrayList<>();

        // Each package becomes a spinner label of its first price's duration and type. For
        // example, duration 1 and type "month" give "1 month". Labels follow the order of
        // channelPackageData, so spinner positions match list indexes.
        for (Packages packages : packageData.getData().get(0).getPackages()) {
            BuySpinnerItem buySpinnerItem = new BuySpinnerItem();
            buySpinnerItem.setDuration(packages.getPrice().get(0).getDuration() + " " + packages.getPrice().get(0).getType());
            listGiftSpinner.add(packages.getPrice().get(0).getDuration() + " " + packages.getPrice().get(0).getType());
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_default, listGiftSpinner);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_row_new);

        /*set custom spinner to dropdown*/
        giftSpinner.setAdapter(arrayAdapter);
        int defaultSelectedValue = 0;

        // Chooses the default selection: the last package whose first price has type "month" (any
        // case) and duration 1. If none matches, the first package is selected. For example, [1
        // day, 1 week, 1 month] gives index 2.
        for (int i = 0; i < channelPackageData.size(); i++) {
            if (channelPackageData.get(i).getPrice().get(0).getType().equalsIgnoreCase("month")) {
                if (channelPackageData.get(i).getPrice().get(0).getDuration() == 1) {
                    /*Default selected value here*/
                    defaultSelectedValue = i;
                }
            }
        }

        giftSpinner.setSelection(defaultSelectedValue);
        /*
         * KOSELI PRESENTER IS HERE FOR VERIFICATION OF GIFT BUY PACKAGE
         * */

        packagesEsewaVerificationKoseliPres = new PackagesEsewaVerificationKoseliPresImpl(KoseliActivity.this);


        /*
         * Loading TIME SPAN DYNAMICALLY TO VARIABLEs*/
        time_span = channelPackageData.get(0).getPrice().get(0).getType();
        // Starting values taken from the first package, used until the spinner listener reports a
        // selection.
        durationNumber = String.valueOf(channelPackageData.get(0).getPrice().get(0).getDuration());

        /*getting spinner gift item position from here*/
        giftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Timber.e("Buy Position : %s", position);

                positions = position;


                try {
                    time_span = channelPackageData.get(position).getPrice().get(0).getType();
                    durationNumber = String.valueOf(channelPackageData.get(position).getPrice().get(0).getDuration());
                    totalPriceForChannel = channelPackageData.get(position).getPrice().get(0).getPrice();
                    Double d = totalPriceForChannel;

                    textPrice.setText("NRs " + String.valueOf(d));
                } catch (NumberFormatException e) {
                    textPrice.setText("N/A");


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        /*
         * Adding Default Values when launch activity
         * */
        timeSpans = time_span;
        packageIds = channelPackageData.get(0).getId();
        durations = durationNumber;

        // An empty username stops with an error on the field. Otherwise the progress bar is shown,
        // the username is checked with the user's token, and observeKoseliUser handles the reply.
        btnSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(editTextUserName.getText().toString())) {
                    editTextUserName.setError(getString(R.string.error_field_required));
                    editTextUserName.requestFocus();
                    return;
                }
                progressGiftBar.setVisibility(View.VISIBLE);
                KoseliCheckUserViewModel koseliUser = ViewModelProviders.of(KoseliActivity.this).get(KoseliCheckUserViewModel.class);
                koseliUser.sendKoseli("Bearer " + user.getToken(), "" + editTextUserName.getText().toString());
                observeKoseliUser(koseliUser, progressGiftBar);

            }
        });
    }

    /**
     * Parsed eSewa confirmation from the latest successful payment result.
     */
    EsewaSuccess esewaSuccess;

    /**
     * Runs after the phone number is entered from the payment chooser. It closes the chooser,
     * hides progress, and re-enables touches. It then asks for a gift OTP using the stored package
     * details and the recipient in emailKoseli. Snackbars appear on the phone dialog's content
     * view.
     */
    @Override
    public void onPhoneNumberConfirm(View view, String phoneNumber, ProgressBar progressBar, Dialog dialog) {
        if (this.dialog.isShowing())
            this.dialog.dismiss();
        progess_coupon_package.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        NtcPackageOtpViewModel ntcPackageOtpViewModel = ViewModelProviders.of(KoseliActivity.this).get(NtcPackageOtpViewModel.class);
        ntcPackageOtpViewModel.sendKoseliNtcOtp(AUTHORIZATION, packageIds, phoneNumber, timeSpans, durations, "package", emailKoseli);
        observeNtcPackageOtpViewModel(ntcPackageOtpViewModel, dialog.findViewById(android.R.id.content), progressBar, phoneNumber, dialog);
    }

    /**
     * Requests an OTP for the same package using the stored type and no recipient. Its reply goes
     * through the same OTP observer as the first request.
     */
    @Override
    public void onPhoneNumberToGenerateOtpToPurchaseConfirm(View view, String phoneNumber, ProgressBar progressBar, Dialog dialog) {
        NtcPackageOtpViewModel ntcPackageOtpViewModel = ViewModelProviders.of(KoseliActivity.this).get(NtcPackageOtpViewModel.class);
        ntcPackageOtpViewModel.sendNtcPhoneNumberForOTP(AUTHORIZATION, packageIds, phoneNumber, timeSpans, durations, type);

        observeNtcPackageOtpViewModel(ntcPackageOtpViewModel, dialog.findViewById(android.R.id.content), progressBar, phoneNumber, dialog);
    }

    /**
     * telephone is not used. The package details are stored first, because the phone-number and
     * OTP steps read them from the fields.
     */
    @Override
    public void onSingleMovieBuyConform(String telephone, final int packageId, String time_Spans, String duration) {

        progess_coupon_package.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        packageIds = packageId;
        timeSpans = time_Spans;
        durations = duration;
        type = "package";
        NtcDialog ntcDialog = new NtcDialog();
        ntcDialog.showPhoneNumberDialog(KoseliActivity.this);
        ntcDialog.setOnPhoneNumberConfirmListner(this);
    }


    /**
     * Stores the package details from BuyDialog, shows progress, and blocks touches. It then opens
     * eSewa with the amount converted to a string. The result returns under
     * ESEWA_REQUEST_CODE_PAYMENT and follows the verification path in onActivityResult.
     */
    @Override
    public void onEsewaPurchaseConform(String phoneNumber, int id, String timeSpans, String duration, double amount, String productName, int position, String coupon) {

        progess_coupon_package.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        packageIds = id;
        this.timeSpans = timeSpans;
        this.durations = duration;
        this.type = "package";
        ESewaPayment eSewaPayment = new ESewaPayment(String.valueOf(amount), productName, String.valueOf(packageIds), LinkConfig.ESEWA_CALLBACK_URL);
        Intent intent
                = new Intent(KoseliActivity.this, ESewaPaymentActivity.class);
        intent.putExtra("com.esewa.android.sdk.payment", eSewaPayment);
        intent.putExtra("com.esewa.android.sdk.config", MainApplication.eSewaConfiguration);
        startActivityForResult(intent, LinkConfig.ESEWA_REQUEST_CODE_PAYMENT);
    }

    @Override
    protected void onDestroy() {
        // Releases the EventBus registration and closes the Realm opened in onCreate or reopened
        // by the confirm dialog, if it is still open.
        EventBus.getDefault().unregister(this);
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * Success callback of the verification presenter. It closes the confirm dialog, ends the touch
     * block set when eSewa returned, and shows the server message.
     */
    @Override
    public void onFinishedPackagesEsewaVerificationData(KoseliSend koseliSend) {

        Timber.d("onFinishedEsewaVerificationAndBalanceUpdateData: ");
        if (buyDialogCoupon.isShowing()) {
            buyDialogCoupon.dismiss();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Snackbar.make(findViewById(android.R.id.content), koseliSend.getMessage(), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Failure callback of the verification presenter. It removes the touch block so the user can
     * try again and shows the error as a toast.
     */
    @Override
    public void onErrorPackagesEsewaVerificationData(String error) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Toast.makeText(KoseliActivity.this, error, Toast.LENGTH_LONG).show();
    }

    /**
     * Handles the OTP-confirmed NTC purchase. A null response only hides progress and re-enables
     * the dialog. "SelfErrorCode" shows the error on the dialog view. The success code, compared
     * as a string, closes both dialogs and shows the message on the activity. Any other code shows
     * the error and re-enables the activity.
     */
    public void observeNtcPackageBuySuccess(NtcPackagePurchaseViewModel ntcPackagePurchaseViewModel, View v, ProgressBar progressBar, Dialog dialog) {
        ntcPackagePurchaseViewModel.sendNtcKoseliPurchaseSuccessObservable().observe(KoseliActivity.this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(@Nullable NtcPackageSuccessResponse ntcPackageSuccessResponse) {
                progressBar.setVisibility(View.GONE);
                if (dialog != null)
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (ntcPackageSuccessResponse != null) {
                    if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        Snackbar.make(v, ntcPackageSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    } else if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                        if (buyDialogCoupon.isShowing())
                            buyDialogCoupon.dismiss();

                        if (dialog != null)
                            dialog.dismiss();
                        Snackbar.make(findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage(), Snackbar.LENGTH_SHORT).show();


                    } else {
                        try {
                            Snackbar.make(v, ntcPackageSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();
                            progess_coupon_package.setVisibility(View.GONE);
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
     * Handles OTP requests. On the success code it replaces the phone dialog with an OTP dialog
     * that shows the server's success text. The activity is registered as both the OTP-confirm and
     * OTP-regenerate listener, so OTP submissions go to onOtpConfirm and regenerate requests go to
     * onPhoneNumberToGenerateOtpToPurchaseConfirm. Every other code, including
     * CODE_NOT_IN_NTC_NETWORK and "401", only shows the error text.
     */
    public void observeNtcPackageOtpViewModel(NtcPackageOtpViewModel ntcPackageOtpViewModel, View v, ProgressBar progressBar, String phone_number, Dialog dialog) {
        ntcPackageOtpViewModel.sendNtcOtpObservable().observe(this, new Observer<NtcPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable NtcPhoneNumberResponse ntcPhoneNumberResponse) {
                progressBar.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (dialog != null)
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                if (ntcPhoneNumberResponse != null) {
                    if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        Snackbar.make(v, ntcPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    } else if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                        if (dialog != null)
                            dialog.dismiss();

                        NtcDialog ntcDialog = new NtcDialog();
                        ntcDialog.showOtpDialog(KoseliActivity.this, phone_number, ntcPhoneNumberResponse.getSuccess(), progressBar, "ntc_al_a_carte_purchase");
                        ntcDialog.setOnOtpConfirmListner(KoseliActivity.this);
                        ntcDialog.setOnPhoneNumberToGenerateOtpToPurchaseConfirmListner(KoseliActivity.this);
                    } else if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_NOT_IN_NTC_NETWORK))) {
                        try {
                            Snackbar.make(v, ntcPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase("401")) {
                        try {
                            Snackbar.make(v, ntcPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Snackbar.make(v, ntcPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
