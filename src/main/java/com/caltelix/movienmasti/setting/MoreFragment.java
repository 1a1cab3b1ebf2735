/*
 * Runs the account screen: it shows the stored user's name, contact, avatar and balance, builds a
 * menu whose entries differ for guests and signed-in users, and lets the user top up the balance
 * through Google Play in-app purchase, eSewa, FonePay, Khalti, NIC Asia or IME Pay. TopUpDialog
 * calls back into this fragment with the chosen gateway's data. Each gateway's outcome is then
 * confirmed through a presenter, a view model or a returned activity result, and a confirmed
 * balance is written both to the label and to the Realm user record. The Realm instance and user
 * record are loaded in onCreateView and the Realm is closed in onDestroyView, so callbacks that
 * touch them must arrive while the view exists. EventBus is registered only between onResume and
 * onPause and carries balance updates and NIC Asia redirect results as sticky events.
 */
package com.caltelix.movienmasti.setting;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.esewa.android.sdk.payment.ESewaConfiguration;
import com.esewa.android.sdk.payment.ESewaPayment;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.khalti.checkout.helper.Config;
import com.khalti.checkout.helper.KhaltiCheckOut;
import com.khalti.checkout.helper.OnCheckOutListener;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.main.MenuListingRecyclerAdapter;
import com.caltelix.movienmasti.coupon.CouponActivity;
import com.caltelix.movienmasti.devicelogin.DeviceRegisterActivity;
import com.caltelix.movienmasti.entity.LoginLiveData;
import com.caltelix.movienmasti.entity.RegionChangedResponse;
import com.caltelix.movienmasti.entity.UserBalance;
import com.caltelix.movienmasti.entity.esewa.EsewaSuccess;
import com.caltelix.movienmasti.entity.home.HomePageData;
import com.caltelix.movienmasti.entity.inapp.InAppTopUpLiveData;
import com.caltelix.movienmasti.entity.login.Type;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.login.UserPremium;
import com.caltelix.movienmasti.entity.login.ValidateLogin;
import com.caltelix.movienmasti.entity.movies.MovieData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoData;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.fonepay.FonePay;
import com.caltelix.movienmasti.fonepay.FonePayResponseData;
import com.caltelix.movienmasti.fonepay.FonePayWebActivity;
import com.caltelix.movienmasti.inapp.InAppViewModel;
import com.caltelix.movienmasti.khalti.KhaltiVerificationViewModel;
import com.caltelix.movienmasti.login.LoginMainActivity;
import com.caltelix.movienmasti.packages.AllPackagesActivity;
import com.caltelix.movienmasti.packages_esewa.PackagesEsewaVerificationPresImpl;
import com.caltelix.movienmasti.packages_esewa.VerificationApiInterface;
import com.caltelix.movienmasti.payments.NICAsiaDataModel;
import com.caltelix.movienmasti.payments.NICRedirectData;
import com.caltelix.movienmasti.payments.PaymentViewModel;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.regionchange.RegionChangeViewModel;
import com.caltelix.movienmasti.topup.TopUpDialog;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.NetworkUtil;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.validatelogin.ValidateLoginApiInterface;
import com.caltelix.movienmasti.validatelogin.validate.ValidateLoginPresImpl;
import com.velvivan.imepaysdk.ENVIRONMENT;
import com.velvivan.imepaysdk.IMEPayment;
import com.velvivan.imepaysdk.IMEPaymentCallback;

import io.realm.Realm;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MoreFragment extends Fragment implements TopUpDialog.InAppPurchaseSuccessListener, TopUpDialog.EsewaRechargeListener, TopUpDialog.FonePayRechargeListener, VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView, ValidateLoginApiInterface.ValidateLoginView, FonePay.FonePayTopupListener, TopUpDialog.KhaltiRechargeListener, TopUpDialog.NICRechargeListener, TopUpDialog.IMERechargeListener {

    String TYPE;
    /**
     * Shared by the in-app, eSewa, Khalti and IME flows. Each flow replaces it with a new dialog,
     * and the matching response callback dismisses whatever dialog the field holds at that moment,
     * so overlapping verifications share the one created last.
     */
    ProgressDialog progressDialog;
    /**
     * Rebuilt for every Khalti checkout, since the builder takes the amount, product and success
     * callback of that one payment.
     */
    private Config config;
    KhaltiVerificationViewModel verificationViewModel;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    PackagesEsewaVerificationPresImpl esewaVerificationPres;
    @BindView(R.id.balance_layout)
    RelativeLayout balanceLayout;
    /**
     * Parsed proof of payment from the last successful eSewa result; the eSewa failure dialog
     * reads its reference id for the support message.
     */
    private EsewaSuccess esewaSuccess;
    MenuListingRecyclerAdapter menuListingRecyclerAdapter;
    MainApplication mainApplication;

    @BindView(R.id.menu_list)
    RecyclerView recyclerMenuList;

    private Snackbar snackbar;
    private String version;

    /**
     * eSewa reference id kept after a successful payment so the Retry button in the failure dialog
     * can resend the same verification.
     */
    String referenceId;
    /**
     * Shown while a region switch is revalidated; it is dismissed by the observer in
     * regionChangeApiCall.
     */
    private ProgressDialog mRegionChangeProgressDialog;

    @BindView(R.id.user_image)
    ImageView circleImageView;
    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.user_contact)
    TextView userContact;
    @BindView(R.id.recharge)
    Button rechargeButton;
    private TextView snackbarMessage;
    private SharedPreferences sharedPreferences;
    private InAppViewModel inAppViewModel;
    @BindView(R.id.user_balance)
    TextView userBalance;
    @BindView(R.id.more_progress)
    ProgressBar more_progress;
    /**
     * Holds "Bearer " plus the stored token for signed-in users. onCreateView never sets it for
     * guests, so for them it stays null and every server call passes null.
     */
    String AUTHORIZATION;
    /**
     * Opened in onCreateView and closed in onDestroyView; every balance write in this class runs
     * in a transaction on this instance.
     */
    Realm realm;
    /**
     * User record read from Realm when the view is created; top-up callbacks change its balance
     * and write it back with insertOrUpdate.
     */
    UserData userInfo;
    private PaymentViewModel paymentViewModel;

    /**
     * Called after a Google Play purchase completes. It shows a non-cancelable dialog, posts the
     * sku, token and price with this app's package name to the server, then observes the answer
     * with showMessage true so the user sees the outcome. observeTopUpResponse dismisses the
     * dialog and stores or clears the pending purchase.
     */
    @Override
    public void inAppPurchaseSuccess(String sku, String purchaseToken, String price) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        inAppViewModel.sendInAppDataToServer(AUTHORIZATION, sku, purchaseToken, price, getActivity().getPackageName());
        observeTopUpResponse(sku, purchaseToken, price, true);
    }

    @Override
    public void esewaRechargeListener(String productName, String productId, String price, String merchantcode, String key, String callbackUrl, String environment) {
        // The eSewa environment becomes "live" only when the given value equals "production"
        // ignoring case. "PRODUCTION" gives "live", while "sandbox" or any other value gives
        // "test"; the toLowerCase call before equalsIgnoreCase does not change the result.
        String envi = "test";
        if (environment.toLowerCase().equalsIgnoreCase("production")) {
            envi = "live";
        }
        ESewaConfiguration eSewaConfiguration = new ESewaConfiguration()
                .clientId(merchantcode)
                .secretKey(key)
                .environment(envi);

        ESewaPayment eSewaPayment = new ESewaPayment(String.valueOf(price),
                productName, productId,
                callbackUrl);
        // The SDK reads its configuration and payment from these exact extra keys. The outcome
        // comes back through onActivityResult under ESEWA_REQUEST_CODE_PAYMENT.
        Intent intent = new Intent(getActivity(), ESewaPaymentActivity.class);
        intent.putExtra("com.esewa.android.sdk.config", eSewaConfiguration);
        intent.putExtra("com.esewa.android.sdk.payment", eSewaPayment);
        startActivityForResult(intent, LinkConfig.ESEWA_REQUEST_CODE_PAYMENT);
    }

    @Override
    public void fonePayRechargeListener(String productName, String productId, String price) {
        // Starts a FonePay top-up for the current user with the type fixed to "topup" and the
        // remaining string slots empty and the int slot 0. This fragment is passed as the
        // FonePayTopupListener, so FonePay reports back through onWebPageLoaded.
        FonePay fonePay = new FonePay(getActivity(),
                AUTHORIZATION,
                userInfo.getUserId(),
                price,
                getActivity().getPackageName(),
                "topup",
                "", "",
                0,
                ""
        );
        fonePay.performTopup(this);
    }

    @Override
    public void onWebPageLoaded(String auth, String web, String type, int userId, int packagePosition) {
        // Opens the FonePay payment page in FonePayWebActivity; the userId argument goes in as the
        // "id" extra. The activity's result, a FonePayResponseData under "response", is read in
        // onActivityResult with FONEPAY_REQUEST_CODE.
        Intent intent = new Intent(getContext(), FonePayWebActivity.class);
        intent.putExtra("web", web);
        intent.putExtra("auth", auth);
        intent.putExtra("id", userId);
        // The type extra is always "topup", whatever type argument arrived.
        intent.putExtra("type", "topup");
        intent.putExtra("packagePosition", packagePosition);
        startActivityForResult(intent, LinkConfig.FONEPAY_REQUEST_CODE);
    }

    @Override
    public void khaltiRechargeListener(String productName, String productId, int price, String merchantcode) {
        // The amount is price * 100, so a price of 50 is passed as 5000; the multiplication is
        // done in int arithmetic before the cast to long. On success the returned "token" is
        // verified with the server.
        config = new Config.Builder(merchantcode, productId, productName, (long) (price * 100), new OnCheckOutListener() {
            @Override
            public void onError(@NonNull String action, @NonNull Map<String, String> errorMap) {
                // An error only shows a short toast with the error map; no verification starts and
                // the window flags and dialogs are left alone.
                Toast.makeText(getContext(), "Error " + errorMap, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(@NonNull Map<String, Object> data) {
                // Touches are blocked and a non-cancelable dialog is shown until
                // handleKhaltiResponse receives the server's answer, which clears both.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // Verification begins 2000 ms after checkout success. The posted runnable is not
                // removed anywhere, so it also runs if the user has left the screen in the
                // meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        verificationViewModel.verifyKhaltiTopUp(AUTHORIZATION, price, (String) data.get("token"));
                        handleKhaltiResponse(price, (String) data.get("token"));
                    }
                }, 2000);
            }
        }).build();

        KhaltiCheckOut khaltiCheckOut = new KhaltiCheckOut(getContext(), config);

        khaltiCheckOut.show();
    }


    @Override
    public void nicAsiaRechargeListener(int amount, String orderId, String paymentType) {
        // Hands the amount and order id to NICAsiaDataModel with the method fixed to "nicasia";
        // the paymentType argument is not used. The NICRedirectData event handler further down
        // verifies a redirect reference with type "topup".
        NICAsiaDataModel nicAsiaDataModel = new NICAsiaDataModel(getActivity(),
                AUTHORIZATION,
                amount, orderId, "nicasia");
        nicAsiaDataModel.performTopUp();
    }

    @Override
    public void imePayRechargeListener(String amount, String productId, String merchantCode, String merchantName, String recordingUrl, String deliveryUrl, String module, String username, String password, ENVIRONMENT environment, String paymentType) {
        // Runs an IME Pay payment with the gateway parameters supplied by TopUpDialog and the
        // given environment; the paymentType argument is not used.
        IMEPayment imePayment = new IMEPayment(getContext(), environment);
        imePayment.performPaymentV1(merchantCode, merchantName, recordingUrl, deliveryUrl,
                amount, productId, module, username, password, new IMEPaymentCallback() {
                    @Override
                    public void onSuccess(int responseCode, String message, String token, String msisdn, String paidAmount, String refId) {
                        // Response code 100 starts server verification: touches are blocked, a
                        // dialog is shown and, 2000 ms later, the paid amount and reference id go
                        // to imeTopUp while verifyIMETopUp observes the answer. Integer.parseInt
                        // throws on an amount that is not a whole number, such as "100.50".
                        if (responseCode == 100) {
                            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            progressDialog = new ProgressDialog(getContext());
                            progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                            progressDialog.setCancelable(false);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    paymentViewModel.imeTopUp(AUTHORIZATION, Integer.parseInt(paidAmount), refId, "imepay");
                                    verifyIMETopUp(refId);
                                }
                            }, 2000);

                        }

                        // With response code 101 only the SDK's message is shown. Any code other
                        // than 100 or 101 does nothing at all.
                        if (responseCode == 101) {
                            Snackbar.make(getActivity().findViewById(android.R.id.content),
                                    message, Snackbar.LENGTH_SHORT).show();
                        }
                    }

                    // A cancelled IME transaction leaves the screen unchanged; no dialog or flag
                    // was set before it.
                    @Override
                    public void onTransactionCancelled(String s) {

                    }
                });
    }

    /**
     * Observes the Khalti verification result with this fragment as lifecycle owner. Any emission
     * first clears the touch block and dismisses the shared dialog; a null response changes
     * nothing else. The code is compared as the string "200". On success the label uses the stored
     * currency code with the new balance, and only the balance is written back to Realm.
     */
    final void handleKhaltiResponse(final int price, final String token) {
        verificationViewModel.sendKhaltiDataToObserver().observe(this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(@Nullable NtcPackageSuccessResponse ntcPackageSuccessResponse) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.dismiss();
                if (ntcPackageSuccessResponse != null) {
                    if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                        Snackbar.make(getActivity().findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                        userBalance.setText(userInfo.getCurrencyCode() + " " + ntcPackageSuccessResponse.getNewBalance());
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                userInfo.setBalance(ntcPackageSuccessResponse.getNewBalance());
                                realm.insertOrUpdate(userInfo);
                            }
                        });
                    } else {
                        // Any other code shows the server error and a full-screen, non-cancelable
                        // dialog that gives the Khalti token for support, with OK to close and
                        // Retry to verify again.
                        Snackbar.make(getActivity().findViewById(android.R.id.content), ntcPackageSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_esewa_verify);
                        dialog.setCancelable(false);
                        TextView textViewHeader = dialog.findViewById(R.id.topup_header);
                        TextView textViewMessage = dialog.findViewById(R.id.topup_message);
                        Button btnOk = dialog.findViewById(R.id.topup_ok);
                        Button btnRetry = dialog.findViewById(R.id.topup_retry);
                        btnRetry.setVisibility(View.VISIBLE);
                        textViewHeader.setText("Khalti Payment");
                        textViewMessage.setText("Sorry! We couldn't verify your transaction. Please note your Product Identity (" + token +
                                ") and contact our customer support. Thank You.");

                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        // Retry repeats the verification with the same price and token and calls
                        // handleKhaltiResponse again, which attaches another observer. It blocks
                        // touches and reshows the progressDialog field, which the next emission
                        // dismisses.
                        btnRetry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                verificationViewModel.verifyKhaltiTopUp(AUTHORIZATION, price, token);
                                handleKhaltiResponse(price, token);
                                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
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
     * Handles results from the eSewa payment activity and the FonePay web activity; any other
     * request code falls through both checks and only reaches the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("haancha", "onActivityResult: ");
        Timber.d(requestCode + ", " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LinkConfig.ESEWA_REQUEST_CODE_PAYMENT) {
            // On eSewa success, touches are blocked and the JSON proof of payment is parsed into
            // EsewaSuccess. Its reference id is kept in referenceId for a later retry. The
            // presenter answers through onFinishedPackagesEsewaVerificationAndBalanceUpdateData or
            // onErrorPackagesEsewaVerificationAndBalanceUpdateData, and both clear the block and
            // the dialog.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    more_progress.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                String paymentConfirmation = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");
                Timber.d("Proof of Payment:" + paymentConfirmation);
                Gson gson = new Gson();
                esewaSuccess = gson.fromJson(paymentConfirmation, EsewaSuccess.class);
                referenceId = esewaSuccess.getTransactionDetails().getReferenceId();
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // Only the header, "topup", the reference id and the package name are filled; the
                // other slots get 0 or empty strings. The Retry button in the failure dialog
                // repeats this exact call.
                esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION, 0, "", "", "topup", referenceId, getActivity().getPackageName(), "", "");


            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled eSewa payment only informs the user; nothing is sent to the server
                // and the touch block was never set.
                Snackbar.make(getActivity().findViewById(android.R.id.content), "Your transaction has been cancelled.", Snackbar.LENGTH_LONG).show();
            } else if (resultCode == 2) {
                // eSewa reports invalid extras with result code 2
                String paymentConfirmation = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");
                Timber.d("Proof of Payment:" + paymentConfirmation);

            }
        }
        // FonePayWebActivity returns a FonePayResponseData under "response". Its success text is
        // shown, and its balance and currency are both shown and stored. Any exception, including
        // a null intent when the activity returns without data, is caught and printed, and the
        // label then stays as it was.
        if (requestCode == LinkConfig.FONEPAY_REQUEST_CODE) {
            try {
                FonePayResponseData response = data.getParcelableExtra("response");
                Snackbar.make(getActivity().findViewById(android.R.id.content), response.getSuccess(), Snackbar.LENGTH_SHORT).show();
                userBalance.setText(response.getCurrency() + " " + response.getBalance());
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        userInfo.setBalance(response.getBalance());
                        userInfo.setCurrencyCode(response.getCurrency());
                        realm.insertOrUpdate(userInfo);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the views, loads the user from Realm and sets up everything on screen. Any in-app
     * purchase left in SharedPreferences by a failed verification is resent silently before the
     * rest of the screen is built.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.more_fragment, container, false);
        ButterKnife.bind(this, view);
        realm = Realm.getDefaultInstance();
        userInfo = RealmRead.findUser(realm);
        TYPE = userInfo.getUserType();
        // Only non-guest users get a bearer header. For guests AUTHORIZATION stays null and the
        // balance block is hidden, although the balance text is still filled in below.
        if (!userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            AUTHORIZATION = "Bearer " + userInfo.getToken();
        } else {
            balanceLayout.setVisibility(View.GONE);
        }
        userBalance.setText(userInfo.getCurrencyCode() + " " + userInfo.getBalance());
        sharedPreferences = getActivity().getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // These view models come from ViewModelProviders scoped to this fragment, so a later
        // lookup of the same class from this fragment returns the same instance.
        inAppViewModel = ViewModelProviders.of(this).get(InAppViewModel.class);
        esewaVerificationPres = new PackagesEsewaVerificationPresImpl(this);
        verificationViewModel = ViewModelProviders.of(this).get(KhaltiVerificationViewModel.class);
        paymentViewModel = ViewModelProviders.of(this).get(PaymentViewModel.class);
        String sku = sharedPreferences.getString("sku", "");
        String token = sharedPreferences.getString("purchaseToken", "");
        String price = sharedPreferences.getString("price", "");

        // retry an in-app top-up that could not be verified earlier
        if (!sku.equalsIgnoreCase("")) {
            // An empty sku means nothing is pending. showMessage false keeps this retry silent,
            // and observeTopUpResponse either clears the three keys or writes them back depending
            // on the answer.
            inAppViewModel.sendInAppDataToServer(AUTHORIZATION, sku, token, price, getActivity().getPackageName());
            observeTopUpResponse(sku, token, price, false);
        }


        // Built once with an empty message and reused as the offline notice by pull-to-refresh and
        // the recharge button.
        snackbar = Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), "");
        try {
            // The version name is sent with login validation; if the lookup fails it stays null.
            version = getActivity().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ValidateLoginPresImpl validateCodePres = new ValidateLoginPresImpl(this);

        // When online, pull-to-refresh revalidates the login, and the presenter stops the spinner
        // in onErrorGettingValidateLoginData or onFinishedGettingValidateLoginData. When offline,
        // the spinner stops at once and the snackbar is shown.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (NetworkUtil.isConnected(getActivity())) {
                    validateCodePres.getValidateLoginData(AUTHORIZATION, "android", version);
                } else {
                    pullToRefresh.setRefreshing(false);
                    snackbar.show();
                }

            }
        });

        Log.d("haancha", "onCreateView: " + userInfo.getAvatar());

        // The avatar is loaded only for a non-empty URL, center-cropped with a placeholder and
        // cached on disk in all forms. getAvatar() must not return null here, because this check
        // runs outside the try.
        if (!userInfo.getAvatar().equalsIgnoreCase("")) {
            try {
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.placeholder_profile)

                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide
                        .with(this)
                        .load(userInfo.getAvatar())
                        .apply(requestOptions)
                        .into(circleImageView);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // NTC users show their telephone as contact and all other types their email. In both
        // branches a null or empty value hides the view instead of showing blank text.
        if (userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NTC)) {

            if (userInfo.getName() != null) {
                if (userInfo.getName().equalsIgnoreCase("")) {
                    userName.setVisibility(View.GONE);
                } else {
                    userName.setVisibility(View.VISIBLE);
                    userName.setText(userInfo.getName());
                }
            } else {
                userName.setVisibility(View.GONE);
            }

            if (userInfo.getTelephone() != null) {
                if (userInfo.getTelephone().equalsIgnoreCase("")) {
                    userContact.setVisibility(View.GONE);
                } else {
                    userContact.setVisibility(View.VISIBLE);
                    userContact.setText(userInfo.getTelephone());
                }
            } else {
                userContact.setVisibility(View.GONE);
            }


        } else {

            if (userInfo.getName() != null) {
                if (userInfo.getName().equalsIgnoreCase("")) {
                    userName.setVisibility(View.GONE);
                } else {
                    userName.setVisibility(View.VISIBLE);
                    userName.setText(userInfo.getName());
                }
            } else {
                userName.setVisibility(View.GONE);
            }

            if (userInfo.getUserEmail() != null) {
                if (userInfo.getUserEmail().equalsIgnoreCase("")) {
                    userContact.setVisibility(View.GONE);
                } else {
                    userContact.setVisibility(View.VISIBLE);
                    userContact.setText(userInfo.getUserEmail());
                }
            } else {
                userContact.setVisibility(View.GONE);
            }

        }


        mainApplication = (MainApplication) getActivity().getApplicationContext();

        // Icons and titles are parallel arrays, matched index for index. Guests get a shorter
        // seven-item list that starts with login, so each menu position means something different
        // for each user type.
        int[] menuIcons = new int[]{R.drawable.nav_subscription, R.drawable.nav_purchased_items, R.drawable.nav_packages, R.drawable.nav_karaoke_songs, R.drawable.fm, R.drawable.device_registration, R.drawable.nav_rateus, R.drawable.nav_contactus, R.drawable.nav_settings};
        int[] menuTitles = new int[]{R.string.nav_subscription_movies, R.string.nav_purchased_items, R.string.menu_coupon, R.string.nav_karaoke_songs, R.string.nav_fm_radio, R.string.nav_device, R.string.nav_rateus, R.string.nav_contactus, R.string.nav_settings};
        if (userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            menuIcons = new int[]{R.drawable.login, R.drawable.nav_subscription, R.drawable.nav_karaoke_songs, R.drawable.fm, R.drawable.nav_rateus, R.drawable.nav_contactus, R.drawable.nav_settings};
            menuTitles = new int[]{R.string.login, R.string.nav_subscription_movies, R.string.nav_karaoke_songs, R.string.nav_fm_radio, R.string.nav_rateus, R.string.nav_contactus, R.string.nav_settings};
        }
        menuListingRecyclerAdapter = new MenuListingRecyclerAdapter(menuIcons, menuTitles, getActivity());

        recyclerMenuList.setHasFixedSize(true);
        recyclerMenuList.setNestedScrollingEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerMenuList.setLayoutManager(layoutManager);
        recyclerMenuList.setAdapter(menuListingRecyclerAdapter);

        menuListingRecyclerAdapter.setListItemListener(new MenuListingRecyclerAdapter.ListItemListener() {
            @Override
            public void onItemClickListener(int position) {

                // Positions are read against the list built above. For example, position 2 opens
                // CouponActivity for signed-in users but karaoke for guests, whose third title is
                // karaoke. Positions 7 and 8 exist only in the nine-item list, so guests never
                // reach them. For guests, position 1 opens AllPackagesActivity to match their
                // subscription title.
                switch (position) {
                    case 0:
                        if (!userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                            Intent intent = new Intent(getContext(), AllPackagesActivity.class);
                            intent.putExtra("from", "more");
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getContext(), LoginMainActivity.class));
                        }
                        break;
                    case 1:
                        if (!userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {

                            ((MainSectionActivity) getContext()).purchasedItemsFragmentCreate(R.id.nav_purchased_items);
                        } else {
                            Intent intent = new Intent(getContext(), AllPackagesActivity.class);
                            intent.putExtra("from", "more");
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (!userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                            startActivity(new Intent(getActivity(), CouponActivity.class));
                        } else {
                            ((MainSectionActivity) getContext()).karaokeSongsFragmentCreate(R.id.nav_tvshows);
                        }
                        break;
                    // These branches cast the context to MainSectionActivity, so they work only
                    // when the fragment is hosted by that activity.
                    case 3:
                        if (!userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                            ((MainSectionActivity) getContext()).karaokeSongsFragmentCreate(R.id.nav_tvshows);
                        } else {
                            ((MainSectionActivity) getContext()).fmFragmentCreate();
                        }
                        break;
                    case 4:
                        if (!userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {

                            ((MainSectionActivity) getContext()).fmFragmentCreate();
                        } else {

                            ((MainSectionActivity) getContext()).rateUsFragmentCreate(R.id.nav_rateus);
                        }

                        break;
                    case 5:
                        if (!userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                            Intent intent = new Intent(getActivity(), DeviceRegisterActivity.class);
                            startActivity(intent);
                        } else {
                            ((MainSectionActivity) getContext()).contactUsFragmentCreate(R.id.nav_contactus);
                        }
                        break;
                    case 6:
                        if (!userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {

                            ((MainSectionActivity) getContext()).rateUsFragmentCreate(R.id.nav_rateus);
                        } else {

                            ((MainSectionActivity) getContext()).settingFragmentCreate(R.id.nav_settings);

                        }

                        break;
                    case 7:
                        ((MainSectionActivity) getContext()).contactUsFragmentCreate(R.id.nav_contactus);
                        break;
                    case 8:
                        ((MainSectionActivity) getContext()).settingFragmentCreate(R.id.nav_settings);
                        break;
                }
            }
        });

        // The recharge dialog is built only when online. This fragment is registered as every
        // gateway's listener, so each recharge callback above can be triggered from that dialog.
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtil.isConnected(getActivity())) {
                    TopUpDialog topUpDialog = new TopUpDialog(getActivity());
                    topUpDialog.setInAppSuccessListener(MoreFragment.this);
                    topUpDialog.setEsewaDataListener(MoreFragment.this);
                    topUpDialog.setFonePayDataListener(MoreFragment.this);
                    topUpDialog.setKhaltiRechargeListener(MoreFragment.this);
                    topUpDialog.setNICRechargeListener(MoreFragment.this);
                    topUpDialog.setIMERechargeListener(MoreFragment.this);
                    topUpDialog.showTopUpDialog();
                } else {
                    snackbar.show();
                }
            }
        });


        return view;
    }

    /**
     * A failed revalidation only stops the refresh spinner; the balance shown stays as it was.
     */
    @Override
    public void onErrorGettingValidateLoginData(String body) {
        pullToRefresh.setRefreshing(false);
    }

    /**
     * For signed-in users the label shows the revalidated balance and currency. Realm is not
     * written here, so the stored balance keeps its old value until another flow writes it.
     */
    @Override
    public void onFinishedGettingValidateLoginData(ValidateLogin validateLogin) {

        pullToRefresh.setRefreshing(false);
        if (!userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            userBalance.setText(validateLogin.getUser().getCurrencyCode() + " " + validateLogin.getUser().getBalance());
        }

    }

    /**
     * Called by the eSewa verification presenter on failure. It removes the progress views and the
     * touch block, then shows a non-cancelable dialog with the eSewa reference id. Retry sends the
     * stored referenceId again and shows the inline progress bar and a snackbar instead of the
     * dialog. Touches stay blocked until the next presenter callback.
     */
    @Override
    public void onErrorPackagesEsewaVerificationAndBalanceUpdateData(String body) {
        more_progress.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressDialog.dismiss();
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_esewa_verify);
        dialog.setCancelable(false);
        TextView textViewHeader = dialog.findViewById(R.id.topup_header);
        TextView textViewMessage = dialog.findViewById(R.id.topup_message);
        Button btnOk = dialog.findViewById(R.id.topup_ok);
        Button btnRetry = dialog.findViewById(R.id.topup_retry);
        btnRetry.setVisibility(View.VISIBLE);
        textViewHeader.setText("Esewa Payment");
        textViewMessage.setText("Sorry! We couldn't verify your transaction. Please note your transaction ID (" + esewaSuccess.getTransactionDetails().getReferenceId() +
                ") and contact our customer support. Thank You.");

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                esewaVerificationPres.getPackagesEsewaVerificationAndBalanceUpdateData(AUTHORIZATION, 0, "", "", "topup", referenceId, getActivity().getPackageName(), "", "");
                Snackbar.make(getActivity().findViewById(android.R.id.content), "Please wait we are verifying the transaction.", Snackbar.LENGTH_LONG).show();
                more_progress.setVisibility(View.VISIBLE);
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * Presenter success for an eSewa top-up. It clears the progress views and the touch block,
     * shows the server message, and writes the new balance and currency to both the label and
     * Realm.
     */
    @Override
    public void onFinishedPackagesEsewaVerificationAndBalanceUpdateData(NtcPackageSuccessResponse ntcPackageSuccessResponse) {
        more_progress.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressDialog.dismiss();
        Snackbar.make(getActivity().findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
        userBalance.setText(ntcPackageSuccessResponse.getCurrencytype() + " " + ntcPackageSuccessResponse.getNewbalance());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                userInfo.setBalance(ntcPackageSuccessResponse.getNewbalance());
                userInfo.setCurrencyCode(ntcPackageSuccessResponse.getCurrencytype());
                realm.insertOrUpdate(userInfo);
            }
        });
    }

    /**
     * Sticky, so a balance posted while the fragment was paused is delivered on the next register
     * in onResume. Removing it afterwards stops the same event from being delivered again on a
     * later resume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserBalance event) {
        userBalance.setText(event.getCurrencyCode() + " " + event.getBalance());
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Pairs with the register call in onResume, so events reach this fragment only while it is
     * resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the server-supplied terms markup in a full-screen, non-cancelable dialog. The refresh
     * spinner is stopped first. Agree stays disabled until the WebView finishes loading. Agreeing
     * dismisses the terms, shows a progress dialog and revalidates the login for the new region.
     */
    @Override
    public void onRegionChanged(RegionChangedResponse regionChanged) {
        pullToRefresh.setRefreshing(false);
        String termsHtml = regionChanged.getMessage();
        Timber.d("value of agree url %s", termsHtml);
        final Dialog dialogTermsCondition = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialogTermsCondition.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTermsCondition.setContentView(R.layout.layout_terms_and_condition);
        dialogTermsCondition.setCancelable(false);
        dialogTermsCondition.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogTermsCondition.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.text_black)));
        dialogTermsCondition.show();

        final ProgressBar termsProgressBar = (ProgressBar) dialogTermsCondition.findViewById(R.id.termsProgress);
        final Button btnAgree = (Button) dialogTermsCondition.findViewById(R.id.btnAgree);
        btnAgree.setEnabled(false);
        final WebView webTerms = (WebView) dialogTermsCondition.findViewById(R.id.termsConditionWebView);

        WebSettings webSettings = webTerms.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webTerms.setVerticalScrollBarEnabled(true);
        webTerms.setHorizontalScrollBarEnabled(true);

        // loadData renders the markup directly, so passing a URL here would display it as text.
        webTerms.loadData(termsHtml, "text/html", null);

        // The progress bar shows while the page loads, and Agree is enabled only from
        // onPageFinished, so the user cannot accept terms that have not been rendered.
        webTerms.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                termsProgressBar.setVisibility(View.GONE);
                btnAgree.setEnabled(true);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                termsProgressBar.setVisibility(View.VISIBLE);

            }
        });


        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTermsCondition.dismiss();
                mRegionChangeProgressDialog = new ProgressDialog(getActivity());
                mRegionChangeProgressDialog.setMessage("Switching Region. Please wait...");
                mRegionChangeProgressDialog.setCancelable(false);
                mRegionChangeProgressDialog.show();
                regionChangeApiCall();
            }
        });
    }

    /**
     * Asks RegionChangeViewModel to revalidate with only the authorization header filled, then
     * observes the result. Any emission dismisses the region dialog. On CODE_SUCCESS the cached
     * movie, music video and home-page rows are deleted in one transaction before the new user
     * data is stored through redirectAfterValidateLogin. Other codes and null responses leave
     * Realm untouched.
     */
    private void regionChangeApiCall() {
        RegionChangeViewModel regionChangedVM = ViewModelProviders.of(this).get(RegionChangeViewModel.class);
        regionChangedVM.autoLogin(LinkConfig.LOGIN_VALIDATE, AUTHORIZATION, "", "", "", "", "", "", "", "");

        regionChangedVM.sendAutoLoginResponseToView().observe(this, new Observer<LoginLiveData>() {
            @Override
            public void onChanged(LoginLiveData loginLiveData) {
                mRegionChangeProgressDialog.dismiss();
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (loginLiveData != null) {
                    if (loginLiveData.getResponseCode() == LinkConfig.CODE_SUCCESS) {


                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.delete(MovieData.class);
                                realm.delete(MusicVideoData.class);
                                realm.delete(HomePageData.class);

                            }
                        });
                        redirectAfterValidateLogin(loginLiveData.getUserData());
                    }
                }

            }
        });
    }


    /**
     * Registering here and unregistering in onPause means sticky events posted while the fragment
     * was paused are delivered now.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Closes the Realm opened in onCreateView. A Realm transaction on a closed instance throws, so
     * responses that write the balance must arrive before this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    /**
     * Copies the revalidated profile onto the stored user, but only when the current record is
     * marked logged in. The record is re-read inside the transaction, and new UserPremium and Type
     * objects are created on every call and attached to it. A null getUserPremium() or any other
     * failure makes Realm cancel the transaction, and the exception is caught and printed.
     */
    public void redirectAfterValidateLogin(final UserData user) {
        if (userInfo.isLoggedin()) {
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        UserData realmUser = RealmRead.findUser(realm);
                        realmUser.setUserEmail(user.getUserEmail());
                        realmUser.setName(user.getName());
                        realmUser.setAvatar(user.getAvatar());
                        realmUser.setTelephone(user.getTelephone());
                        realmUser.setTrial(user.isTrial());
                        realmUser.setCreatedAt(user.getCreatedAt());
                        realmUser.setToken(user.getToken());
                        realmUser.setBalance(user.getBalance());
                        realmUser.setCurrencyCode(user.getCurrencyCode());
                        realmUser.setLocation(user.getLocation());
                        realmUser.setCountryName(user.getCountryName());
                        realmUser.setRecurringPurchased(user.isRecurringPurchased());
                        realmUser.setAudioPackPurchased(user.isAudioPackPurchased());
                        realmUser.setTrialUser(user.isTrialUser());
                        realmUser.setTrialDuration(user.getTrialDuration());

                        UserPremium userPremium = realm.createObject(UserPremium.class);
                        userPremium.setPremium(user.getUserPremium().getPremium());

                        Type type = realm.createObject(Type.class);
                        type.setMovies(user.getUserPremium().getType().getMovies());
                        type.setTracks(user.getUserPremium().getType().getTracks());
                        type.setAll(user.getUserPremium().getType().getAll());
                        userPremium.setType(type);

                        realmUser.setUserPremium(userPremium);

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Handles the sticky NIC Asia redirect result. Only a successful redirect is verified, with
     * type "topup". It uses a local progress dialog and a local view model reference, the same
     * instance as the field because both come from this fragment's provider. On "200" the new
     * balance and currency are stored and shown; otherwise the server error is shown. The event is
     * removed in every case, so it is handled only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NICRedirectData data) {
        if (data != null) {
            if (data.isSuccess()) {
                String referenceID = data.getReferenceId();
                String type = "topup";
                ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("Verifying Transaction with our server. Please wait...");
                progressDialog.show();
                PaymentViewModel paymentViewModel = ViewModelProviders.of(this).get(PaymentViewModel.class);
                paymentViewModel.verifyNIC(AUTHORIZATION, referenceID, type);
                paymentViewModel.getResponseLiveData().observe(this, new Observer<NtcPackageSuccessResponse>() {
                    @Override
                    public void onChanged(@Nullable NtcPackageSuccessResponse ntcPackageSuccessResponse) {
                        progressDialog.dismiss();
                        if (ntcPackageSuccessResponse != null) {
                            if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                                Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage()).show();
                                realm.executeTransaction(realm -> {
                                    userInfo.setBalance(ntcPackageSuccessResponse.getNewbalance());
                                    userInfo.setCurrencyCode(ntcPackageSuccessResponse.getCurrencytype());
                                    realm.insertOrUpdate(userInfo);
                                });
                                userBalance.setText(ntcPackageSuccessResponse.getCurrencytype() + " " + ntcPackageSuccessResponse.getNewbalance());
                            } else {
                                Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), ntcPackageSuccessResponse.getError()).show();

                            }
                        }
                    }
                });
            }
        }
        EventBus.getDefault().removeStickyEvent(data);

    }


    /**
     * Observes the IME top-up answer with the view's lifecycle owner, so the observer is dropped
     * when the view is destroyed. Any emission clears the touch block and dismisses the shared
     * dialog. On "200" only the balance is stored, and the label uses the existing currency code.
     * Otherwise an alert gives the IME reference id for support.
     */
    private void verifyIMETopUp(String referenceId) {
        paymentViewModel.getImeTopUpLiveData().observe(getViewLifecycleOwner(), new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(NtcPackageSuccessResponse ntcPackageSuccessResponse) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.dismiss();
                if (ntcPackageSuccessResponse != null) {
                    if (ntcPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                        Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), ntcPackageSuccessResponse.getMessage()).show();
                        userBalance.setText(userInfo.getCurrencyCode() + " " + ntcPackageSuccessResponse.getNewBalance());
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                userInfo.setBalance(ntcPackageSuccessResponse.getNewBalance());
                                realm.insertOrUpdate(userInfo);
                            }
                        });
                    } else {
                        Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), ntcPackageSuccessResponse.getError()).show();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("IMEPay Error!");
                        builder.setMessage("Sorry! We couldn't verify your transaction. Please note your referenceId (" + referenceId +
                                ") and contact our customer support. Thank You.");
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
     * Observes in-app verification answers. The dialog may still be null when only the startup
     * retry has run, hence the check. On CODE_SUCCESS the balance and currency are stored and the
     * three pending keys are blanked, which ends the retries. On any other code the keys are
     * rewritten with this purchase, so the next onCreateView resends it. showMessage is false only
     * for the silent startup retry.
     */
    private void observeTopUpResponse(String sku, String token, String price, boolean showMessage) {

        inAppViewModel.sendInAppDataToObserver().observe(this, (InAppTopUpLiveData data) -> {
            if (progressDialog != null)
                progressDialog.dismiss();
            if (data.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                userBalance.setText(data.getInAppTopUp().getCurrenyType() + " " + data.getInAppTopUp().getNewBalance());
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        userInfo.setBalance(data.getInAppTopUp().getNewBalance());
                        userInfo.setCurrencyCode(data.getInAppTopUp().getCurrenyType());
                        realm.insertOrUpdate(userInfo);
                    }
                });
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("sku", "");
                editor.putString("purchaseToken", "");
                editor.putString("price", "");
                editor.apply();
                if (showMessage) {
                    Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), "Transaction verified successfully.").show();
                }
            } else {
                if (showMessage) {
                    Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), "[" + data.getResponseCode() + "]Transaction cannot be verified. Please contact our support.").show();
                }
                // keep the purchase so it can be verified again later
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("sku", sku);
                editor.putString("purchaseToken", token);
                editor.putString("price", price);
                editor.apply();
            }
        });
    }


}
