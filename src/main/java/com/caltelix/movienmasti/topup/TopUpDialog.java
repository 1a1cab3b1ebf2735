/*
 * Shows a top-up dialog where the user picks a payment method, then either buys a Google Play
 * in-app card or enters an amount for one of several wallet gateways. showTopUpDialog builds the
 * BillingClient and asks PackageViewModel for payment credentials. The observer copies each
 * gateway's settings into fields and then calls loadPayments, which shows the dialog and wires its
 * views. Choosing "inapp" fetches cards, registers their SKUs, connects billing and queries SKU
 * details; a card tap launches the billing flow, whose result arrives in onPurchasesUpdated.
 * Wallet choices set PAYMENT_TYPE, and the submit button hands the amount and stored credentials
 * to the matching listener.
 */
package com.caltelix.movienmasti.topup;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.PurchaseApiInterface;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.CardListAdapter;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.inapp.RechargeCard;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.packages.PackageViewModel;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.NetworkUtil;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.voting.entity.payment.CredentialData;
import com.caltelix.movienmasti.voting.entity.payment.CredentialResponseData;
import com.caltelix.movienmasti.voting.entity.payment.PaymentList;
import com.velvivan.imepaysdk.ENVIRONMENT;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements PurchasesUpdatedListener so billing results come back to onPurchasesUpdated, and
 * OnCardClickListener so CardListAdapter taps reach onCardClick.
 */
public class TopUpDialog implements PurchasesUpdatedListener, CardListAdapter.OnCardClickListener {
    /**
     * Built in showTopUpDialog. loadCards, onCardClick and acknowledgePurchase all use it, so
     * showTopUpDialog has to run before any of them.
     */
    private BillingClient billingClient;
    private EsewaRechargeListener esewaDataListener;
    private FonePayRechargeListener fonePayDataListener;
    private KhaltiRechargeListener khaltiRechargeListener;
    private NICRechargeListener nicRechargeListener;
    private IMERechargeListener imeRechargeListener;
    private SkuDetailsParams skuDetailsParams;
    /**
     * Replaced wholesale by the SKU details query in loadAllSKUs; onCardClick and
     * onPurchasesUpdated both index it with skuItemPosition.
     */
    private List<SkuDetails> skuDetailsList = new ArrayList<>();
    /**
     * Filled in loadCards with every card's SKU and never cleared here, so fetching the card list
     * again appends the same SKUs a second time.
     */
    private List<String> skuList = new ArrayList<>();
    private Dialog topUpDialog;
    /**
     * Index into skuDetailsList of the tapped card, set by onCardClick and read again when the
     * purchase result arrives.
     */
    private Integer skuItemPosition;
    private PackageViewModel packageViewModel;
    private Activity context;
    private String AUTHORIZATION;
    private int id;
    private String location;
    private Realm realm;
    private ProgressDialog progressDialog;
    private InAppPurchaseSuccessListener purchaseSuccessListener;
    private Purchase.PurchasesResult purchasesResult;
    /**
     * Wallet selector used by the submit button: 1 eSewa, 2 Khalti, 3 FonePay, 4 NIC Asia, 5 IME
     * Pay. While it stays -1, submitting dismisses the dialog without calling any listener.
     */
    private int PAYMENT_TYPE = -1;
    /**
     * The credential strings below start empty and are filled from the credential response; a
     * gateway missing from that response keeps its empty values.
     */
    private String ESEWA_MERCHANT_ID = "";
    private String ESEWA_SECRET_KEY = "";
    private String ESEWA_CALLBACK = "";
    private String ESEWA_ENVIRONMENT = "";
    private String KHALTI_PUBLISHABLE_KEY = "";
    private String PRABHU_MERCHANT_ID = "";
    private String PRABHU_MERCHANT_PASSWORD = "";
    private String STRIPE_PUBLISHABLE_KEY = "";
    private String IME_MERCHANT_CODE = "";
    private String IME_MERCHANT_NAME = "";
    private String IME_RECORDING_URL = "";
    private String IME_MODULE = "";
    private String IME_USERNAME = "";
    private String IME_PASSWORD = "";
    private String IME_DELIVERY_URL = "";
    /**
     * Stays null until an "imepay" entry is parsed.
     */
    private ENVIRONMENT IME_ENVIRONMENT;
    private int PRABHU_ENVIRONMENT;
    /**
     * The server's payment method list, kept so loadPayments can build the grid from it.
     */
    List<CredentialData> paymentList;
    private int waitTimeForStripe;
    /**
     * Slug of the most recently tapped method; it starts as "inapp" and is forwarded to the NIC
     * Asia and IME listeners.
     */
    String paymentType = "inapp";
    private CredentialResponseData credentialData;

    public interface EsewaRechargeListener {
        /**
         * Receives the product name, the user-prefixed product id, the amount as text, and eSewa
         * merchant settings, with environment already mapped to "live" or "test".
         */
        void esewaRechargeListener(String name, String productId, String amount, String merchantCode, String secretKey, String callBackUrl, String environment);
    }

    public interface NICRechargeListener {
        /**
         * Receives the integer amount, the user-prefixed order id and the selected slug.
         */
        void nicAsiaRechargeListener(int amount,String orderId,String paymentType);
    }

    public interface FonePayRechargeListener {
        void fonePayRechargeListener(String productName, String productId, String amount);
    }

    public interface KhaltiRechargeListener {
        void khaltiRechargeListener(String name, String orderId, int amount,String khaltiPublishableKey);
    }

    public interface IMERechargeListener {
        /**
         * Receives every IME Pay setting parsed from the credential response, plus the amount, the
         * product id and the selected slug.
         */
        void imePayRechargeListener(String amount, String productId, String merchantCode, String merchantName, String recordingURL, String deliveryURL, String module, String username, String password, ENVIRONMENT environment, String paymentType);
    }

    public interface InAppPurchaseSuccessListener {
        /**
         * Called once per successful purchase update with the first purchase's SKU and token and
         * the card price with "$" removed.
         */
        void inAppPurchaseSuccess(String sku, String purchaseToken, String price);
    }

    /**
     * The submit handler calls the listener for the chosen wallet directly, so each enabled
     * gateway's listener needs to be set before the user submits.
     */
    public void setEsewaDataListener(EsewaRechargeListener esewaDataListener) {
        this.esewaDataListener = esewaDataListener;
    }

    public void setFonePayDataListener(FonePayRechargeListener fonePayDataListener) {
        this.fonePayDataListener = fonePayDataListener;
    }

    public void setKhaltiRechargeListener(KhaltiRechargeListener khaltiRechargeListener) {
        this.khaltiRechargeListener = khaltiRechargeListener;
    }

    public void setNICRechargeListener(NICRechargeListener nicRechargeListener) {
        this.nicRechargeListener = nicRechargeListener;
    }

    public void setIMERechargeListener(IMERechargeListener imeRechargeListener) {
        this.imeRechargeListener = imeRechargeListener;
    }

    public void setInAppSuccessListener(InAppPurchaseSuccessListener successListener) {
        this.purchaseSuccessListener = successListener;
    }

    /**
     * Reads the stored user from the default Realm: the user id later prefixes product ids, and
     * the token becomes a Bearer authorization value. The activity must be a FragmentActivity for
     * the ViewModel lookup, and a LifecycleOwner for the observer in getPaymentCredentials.
     */
    public TopUpDialog(Activity context) {
        this.context = context;
        realm = Realm.getDefaultInstance();
        UserData userData = RealmRead.findUser(realm);
        id = userData.getUserId();
        location = userData.getLocation();
        AUTHORIZATION = "Bearer " + userData.getToken();
        packageViewModel = ViewModelProviders.of((FragmentActivity) context).get(PackageViewModel.class);
    }

    /**
     * Shows a blocking progress dialog and requests the card list for "android". The request runs
     * on the io scheduler and results are delivered on the main thread, so the views can be
     * touched in onNext.
     */
    void getInAppCardList(RecyclerView cardRecyclerView, ImageView backAction) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Fetching card details...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        PurchaseApiInterface purchaseApiInterface = ApiManager.getAdapter()
                .create(PurchaseApiInterface.class);
        purchaseApiInterface.getInAppCardList("android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<Response<List<RechargeCard>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<RechargeCard>> listResponse) {
                        // Only a success code reveals the card list and back arrow and passes the
                        // body to loadCards; any other status keeps the grid hidden and shows a
                        // retry message.
                        if (listResponse.code() == LinkConfig.CODE_SUCCESS) {
                            cardRecyclerView.setVisibility(View.VISIBLE);
                            backAction.setVisibility(View.VISIBLE);
                            List<RechargeCard> cardList = listResponse.body();
                            loadCards(cardList, cardRecyclerView);
                        } else {
                            Snackbar.make(context.findViewById(android.R.id.content), "Cannot get InApp data. Try again!", Snackbar.LENGTH_SHORT).show();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only removes the progress dialog, with no message to
                        // the user.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Entry point. Pending purchases are enabled and this object is registered as the purchase
     * listener before the credential fetch, so the client exists before any card can be tapped.
     */
    public void showTopUpDialog() {
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases().setListener(this).build();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Opening payment portal...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        getPaymentCredentials();
    }

    /**
     * Starts the credential request and observes the ViewModel's response; the dialog is built
     * only inside the observer, after a successful response.
     */
    private void getPaymentCredentials() {
        packageViewModel.getCredentialData(AUTHORIZATION);
        packageViewModel.observeCredentialResponse().observe((LifecycleOwner) context, new Observer<CredentialResponseData>() {
            @Override
            public void onChanged(CredentialResponseData credentialResponseData) {
                // Dismissed first so the spinner disappears whether the response succeeds or not.
                progressDialog.dismiss();
                if (credentialResponseData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                    credentialData = credentialResponseData;
                    paymentList = credentialResponseData.getPaymentMethodList();
                    // Each entry is matched by slug ignoring case, and only the fields of the
                    // gateways found are overwritten.
                    for (int i = 0; i < paymentList.size(); i++) {
                        if (paymentList.get(i).getSlug().equalsIgnoreCase("esewa")) {
                            ESEWA_MERCHANT_ID = paymentList.get(i).getMerchantKey();
                            ESEWA_SECRET_KEY = paymentList.get(i).getMerchantSecret();
                            ESEWA_CALLBACK = paymentList.get(i).getCallBackUrl();
                            // For example, "Production" or "production" gives "live", while any
                            // other value such as "sandbox" gives "test".
                            if (paymentList.get(i).getEnvironment().equalsIgnoreCase("production")) {
                                ESEWA_ENVIRONMENT = "live";
                            } else {
                                ESEWA_ENVIRONMENT = "test";
                            }
                        }
                        if (paymentList.get(i).getSlug().equalsIgnoreCase("khalti")) {
                            KHALTI_PUBLISHABLE_KEY = paymentList.get(i).getMerchantKey();
                        }
                        if (paymentList.get(i).getSlug().equalsIgnoreCase("imepay")) {
                            IME_USERNAME = paymentList.get(i).getUsername();
                            IME_PASSWORD = paymentList.get(i).getPassword();
                            IME_MODULE = paymentList.get(i).getModule();
                            IME_MERCHANT_NAME = paymentList.get(i).getMerchantName();
                            IME_MERCHANT_CODE = paymentList.get(i).getMerchantCode();
                            IME_RECORDING_URL = paymentList.get(i).getCallBackUrl();
                            IME_DELIVERY_URL = paymentList.get(i).getDeliveryUrl();
                            // Uses the same production test as eSewa, mapped to the IME SDK's LIVE
                            // or TEST enum.
                            if (paymentList.get(i).getEnvironment().toLowerCase().equalsIgnoreCase("production")) {
                                IME_ENVIRONMENT = ENVIRONMENT.LIVE;
                            } else {
                                IME_ENVIRONMENT = ENVIRONMENT.TEST;
                            }
                        }
                        // The Prabhu and Stripe values are stored in fields; only the eSewa,
                        // Khalti and IME settings are passed on by the submit handler.
                        if (paymentList.get(i).getSlug().equalsIgnoreCase("prabhupay")) {
                            PRABHU_MERCHANT_ID = paymentList.get(i).getMerchantCode();
                            PRABHU_MERCHANT_PASSWORD = paymentList.get(i).getPassword();
                        }
                        if (paymentList.get(i).getSlug().equalsIgnoreCase("stripe")) {
                            STRIPE_PUBLISHABLE_KEY = paymentList.get(i).getApiKey();
                            waitTimeForStripe = paymentList.get(i).getWaitTimeForStripe();
                        }
                    }
                    // Called only after the loop, so every credential field is populated before
                    // the user can submit an amount.
                    loadPayments(credentialResponseData);
                } else {
                    // On failure no dialog is shown; the server's error text appears on the
                    // activity's content view.
                    Utils.getSnackbar(context, context.findViewById(android.R.id.content), credentialResponseData.getError()).show();
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        // Requires both an OK code and a non-null list. The price comes from skuDetailsList at
        // skuItemPosition, so a "$4.99" listing is reported as "4.99".
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            acknowledgePurchase(list);
            Timber.d("Price: "+skuDetailsList.get(skuItemPosition).getOriginalPrice());
            purchaseSuccessListener.inAppPurchaseSuccess(list.get(0).getSku(),list.get(0).getPurchaseToken(),skuDetailsList.get(skuItemPosition).getOriginalPrice().replace("$",""));
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else {
            Timber.d(billingResult.getDebugMessage());
        }
    }

    /**
     * Consumes the purchase rather than just acknowledging it, so the same card SKU can be bought
     * again.
     */
    private void acknowledgePurchase(List<Purchase> purchases) {

        // Clear the cached purchase list first.
        billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().clear();

        // Only the first purchase in the update is examined.
        Purchase purchase = purchases.get(0);

        if (purchase != null) {
            Timber.d("purchase state " + purchase.getPurchaseState());
            // Pending purchases, and purchases that are already acknowledged, are left unconsumed.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .setDeveloperPayload(purchase.getDeveloperPayload())
                                .build();
                ConsumeResponseListener listener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String outToken) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Timber.d("Consume success. Allow multiple purchase");
                        } else {
                            Timber.d(billingResult.getDebugMessage());
                        }
                    }
                };

                // Consumption is asynchronous and its outcome is only logged, so the success
                // listener in onPurchasesUpdated fires without waiting for it.
                billingClient.consumeAsync(consumeParams, listener);

            }
        }
    }

    /**
     * Requests details for all collected SKUs as in-app products. The returned list need not
     * follow the card order, which is why onCardClick searches it by SKU instead of using the
     * card's position.
     */
    private void loadAllSKUs() {
        skuDetailsParams = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Only an OK response replaces the list; on failure the previous contents
                    // stay.
                    skuDetailsList = list;
                    Timber.d(" sku " + list.size());
                } else {
                    Timber.d("BillingClient not ready");
                }
            }
        });

    }

    /**
     * Collects the SKUs and connects the billing client. The SKU query runs in
     * onBillingSetupFinished whatever the setup result code was.
     */
    private void loadCards(List<RechargeCard> cardList, RecyclerView cardRecyclerView) {
        for (int i = 0; i < cardList.size(); i++) {
            skuList.add(cardList.get(i).getSku());
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Timber.d("billingClient is setup successfully.");
                loadAllSKUs();
            }

            @Override
            public void onBillingServiceDisconnected() {
                Timber.d("BillingClient setup failed.");
            }
        });

        // The adapter is attached right away, so cards appear before the SKU details arrive; a tap
        // before then finds no matching SKU.
        cardRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        cardRecyclerView.setAdapter(new CardListAdapter(context, cardList, this));

    }
    /**
     * Builds the dialog with no title and blocks dismissal by back or outside touch, so it closes
     * only through the cancel button, a submit or a card tap.
     */
    private void loadPayments(CredentialResponseData credentialResponseData) {
        topUpDialog = new Dialog(context);
        topUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        topUpDialog.setContentView(R.layout.recharge_dialog);
        topUpDialog.setCancelable(false);
        WindowManager.LayoutParams operninglayoutParams = topUpDialog.getWindow().getAttributes();
        // Requests full width so the three-column grid and the amount form span the screen.
        operninglayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Resizes the window when the keyboard opens, keeping the amount field and submit button
        // reachable.
        topUpDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        topUpDialog.show();

        ImageView backAction = topUpDialog.findViewById(R.id.back_action);
        ImageView cancelButton = topUpDialog.findViewById(R.id.cancel_topup);

        RecyclerView paymentRecycler = topUpDialog.findViewById(R.id.payment_recycler);
        paymentRecycler.setHasFixedSize(true);
        paymentRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        List<PaymentList> paymentLists = new ArrayList<>();
        // Only methods whose status is true become tiles; for example, five methods with two
        // disabled give three tiles.
        for (int i = 0; i < paymentList.size(); i++) {
            if(paymentList.get(i).getStatus()) {
                // This local variable shadows the paymentList field, so the field is read through
                // this inside the loop.
                final PaymentList paymentList = new PaymentList();
                paymentList.setName(this.paymentList.get(i).getName());
                paymentList.setImage(this.paymentList.get(i).getLogo());
                paymentList.setType(this.paymentList.get(i).getSlug());
                paymentLists.add(paymentList);
            }
        }
        // A single amount form is shared by every wallet gateway; PAYMENT_TYPE alone decides which
        // gateway receives the submission.
        View esewaView = topUpDialog.findViewById(R.id.esewa_topup);
        RecyclerView cardRecyclerView = topUpDialog.findViewById(R.id.cardRecyclerView);
        EditText topupAmountET = topUpDialog.findViewById(R.id.esewa_amount);
        Button button = topUpDialog.findViewById(R.id.submit_button);

        paymentRecycler.setAdapter(new TopUpPaymentRecyclerAdapter(context, paymentLists, new TopUpPaymentRecyclerAdapter.OnPaymentClickListener() {
            @Override
            public void paymentItemClick(PaymentList item) {
                // The slug is recorded before the connectivity check, so it changes even when the
                // device is offline.
                paymentType = item.getType();
                if (!NetworkUtil.isConnected(context)) {
                    Utils.getSnackbar(context, topUpDialog.findViewById(android.R.id.content), "").show();
                } else {
                    // "inapp" hides the grid and starts the card fetch; the card list becomes
                    // visible only when that fetch succeeds.
                    if (item.getType().equalsIgnoreCase("inapp")) {
                        paymentRecycler.setVisibility(View.GONE);
                        getInAppCardList(cardRecyclerView, backAction);
                    }

                    // Each wallet branch sets its PAYMENT_TYPE code and swaps the grid for the
                    // amount form, with the back arrow shown.
                    if (item.getType().equalsIgnoreCase("esewa")) {
                        PAYMENT_TYPE = 1;
                        esewaView.setVisibility(View.VISIBLE);
                        cardRecyclerView.setVisibility(View.GONE);
                        paymentRecycler.setVisibility(View.GONE);
                        backAction.setVisibility(View.VISIBLE);
                    }

                    if (item.getType().equalsIgnoreCase("khalti")) {
                        PAYMENT_TYPE = 2;
                        esewaView.setVisibility(View.VISIBLE);
                        cardRecyclerView.setVisibility(View.GONE);
                        paymentRecycler.setVisibility(View.GONE);
                        backAction.setVisibility(View.VISIBLE);
                    }

                    if (item.getType().equalsIgnoreCase("fonepay")) {
                        PAYMENT_TYPE = 3;
                        esewaView.setVisibility(View.VISIBLE);
                        cardRecyclerView.setVisibility(View.GONE);
                        paymentRecycler.setVisibility(View.GONE);
                        backAction.setVisibility(View.VISIBLE);
                    }

                    if (item.getType().equalsIgnoreCase("nicasia")) {
                        PAYMENT_TYPE = 4;
                        esewaView.setVisibility(View.VISIBLE);
                        cardRecyclerView.setVisibility(View.GONE);
                        paymentRecycler.setVisibility(View.GONE);
                        backAction.setVisibility(View.VISIBLE);
                    }
                    if (item.getType().equalsIgnoreCase("imepay")) {
                        PAYMENT_TYPE = 5;
                        esewaView.setVisibility(View.VISIBLE);
                        cardRecyclerView.setVisibility(View.GONE);
                        paymentRecycler.setVisibility(View.GONE);
                        backAction.setVisibility(View.VISIBLE);
                    }
                }
            }
        }));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a prompt instead of calling parseInt.
                if (!topupAmountET.getText().toString().equals("")) {
                    int amt = Integer.parseInt(topupAmountET.getText().toString());
                    String productName = LinkConfig.ESEWA_PRODUCT_NAME;
                    // The product id carries the user id, so user 42 gives "42:" followed by the
                    // configured product id.
                    String productId = id + ":"+LinkConfig.ESEWA_PRODUCT_ID;
                    // The minimum is 50: an amount of 49 shows a snackbar and keeps the dialog
                    // open, while 50 is dispatched.
                    if (amt >= 50) {
                        if (PAYMENT_TYPE == 1) {
                            esewaDataListener.esewaRechargeListener(productName, productId, String.valueOf(amt), ESEWA_MERCHANT_ID, ESEWA_SECRET_KEY, ESEWA_CALLBACK, ESEWA_ENVIRONMENT);
                        } else if (PAYMENT_TYPE == 2) {
                            khaltiRechargeListener.khaltiRechargeListener(productName, productId, amt, KHALTI_PUBLISHABLE_KEY);
                        } else if (PAYMENT_TYPE == 3) {
                            fonePayDataListener.fonePayRechargeListener(productName, productId, String.valueOf(amt));
                        } else if (PAYMENT_TYPE == 4) {
                            nicRechargeListener.nicAsiaRechargeListener(amt, productId,paymentType);
                        } else if (PAYMENT_TYPE == 5) {
                            imeRechargeListener.imePayRechargeListener(String.valueOf(amt), productId, IME_MERCHANT_CODE, IME_MERCHANT_NAME, IME_RECORDING_URL, IME_DELIVERY_URL, IME_MODULE, IME_USERNAME, IME_PASSWORD, IME_ENVIRONMENT ,paymentType);
                        }
                        // Closes the dialog after dispatch, including when PAYMENT_TYPE matched no
                        // branch.
                        topUpDialog.dismiss();
                    } else {
                        Snackbar.make(topUpDialog.findViewById(android.R.id.content), "Amount must be atleast Rs.50", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar.make(topUpDialog.findViewById(android.R.id.content), "Please Enter Amount", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        backAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the method grid from either sub-view. INVISIBLE rather than GONE
                // keeps the arrow's space in the layout.
                if (cardRecyclerView.getVisibility() == View.VISIBLE || esewaView.getVisibility() == View.VISIBLE) {
                    cardRecyclerView.setVisibility(View.GONE);
                    paymentRecycler.setVisibility(View.VISIBLE);
                    esewaView.setVisibility(View.GONE);
                    backAction.setVisibility(View.INVISIBLE);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topUpDialog.dismiss();
            }
        });
    }

    /**
     * Finds the first SKU detail whose id matches the card's SKU, ignoring case, and records its
     * index for onPurchasesUpdated.
     */
    @Override
    public void onCardClick(RechargeCard card) {
        for (int i = 0; i < skuDetailsList.size(); i++) {
            if (skuDetailsList.get(i).getSku().equalsIgnoreCase(card.getSku())) {
                skuItemPosition = i;
                break;
            }
        }
        // The dialog closes before the readiness check, so if billing is not connected the tap
        // closes the dialog without opening the purchase screen.
        topUpDialog.dismiss();
        if(billingClient.isReady()) {
            // Launches the Play purchase screen for the matched SKU; its outcome is delivered to
            // onPurchasesUpdated.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(skuItemPosition)).build();
            billingClient.launchBillingFlow(context, billingFlowParams);
        }



    }
}
