/*
 * onCreate reads the contestant, the stored user and the vote packages, lists the packages and
 * requests the payment credentials, which fill both the payment grid and the credentials map. The
 * vote button leads to castVote, which needs a package picked through onPriceSelected; it then
 * either asks the view model for a free vote or opens the payment sheet, whose taps reach
 * paymentItemClick. Each gateway's answer comes back through onActivityResult, a view model
 * LiveData or a helper class, and ends in handleVerification or showVoteCounted. showLoader blocks
 * every touch until hideLoader or a helper clears the flag again.
 */
package com.caltelix.movienmasti.voting;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.esewa.EsewaSuccess;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.fonepay.FonePay;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.voting.adapter.PaymentRecyclerAdapter;
import com.caltelix.movienmasti.voting.adapter.VotingPackageRecyclerAdapter;
import com.caltelix.movienmasti.voting.entity.Contestant;
import com.caltelix.movienmasti.voting.entity.PaymentResponseData;
import com.caltelix.movienmasti.voting.entity.VotingPackage;
import com.caltelix.movienmasti.voting.entity.payment.CredentialData;
import com.caltelix.movienmasti.voting.entity.payment.PaymentList;
import com.esewa.android.sdk.payment.ESewaConfiguration;
import com.esewa.android.sdk.payment.ESewaPayment;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.google.gson.Gson;
import com.khalti.checkout.helper.Config;
import com.khalti.checkout.helper.KhaltiCheckOut;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.squareup.picasso.Picasso;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.velvivan.imepaysdk.ENVIRONMENT;
import com.velvivan.imepaysdk.IMEPayment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Casts a vote for the contestant of the "contestant" extra. The voter picks one of the contest's
 * vote packages (stored by the screen that opened this one, from GET votes), then votes for free
 * (a package priced 0: once, for a logged-in voter whose free vote is unused, "freeVote") or pays
 * with one of the ways that the voting payment credentials list. A payment counts only once the
 * server has verified it; a refused verification can be retried with the same reference.
 *
 * The payment listeners, verification runnables and observers beside this class (and
 * NabilWebObserver) reach its state through the package-private fields and the static accessors
 * below.
 */
public class VotingPackageActivity extends AppCompatActivity implements VotingPackageRecyclerAdapter.PriceClickListener,
        PaymentRecyclerAdapter.OnPaymentClickListener {

    /**
     * The request code of the checkout page that NabilWebObserver opens; that observer passes the
     * same value as a literal, so both must change together.
     */
    private static final int NIC_REQUEST_CODE = 666;

    /**
     * Every view field is bound by ButterKnife.bind in onCreate and is unusable before that.
     */
    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView toolbarTitle;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.number)
    TextView consNumber;
    @BindView(R.id.package_recycler)
    RecyclerView packageRecycler;
    @BindView(R.id.payment_options)
    View paymentView;
    @BindView(R.id.strip_dialog)
    View stripeDialog;
    /**
     * The dim overlay lies behind the loader and behind both slide-ups; tapping it closes the
     * slide-ups.
     */
    @BindView(com.dordevex.R.id.dim)
    View dim;
    @BindView(R.id.vote_btn)
    Button voteBtn;
    /**
     * The loader and dim are package-private because NabilWebObserver and PaytmPaymentListener
     * hide them when an answer arrives.
     */
    @BindView(R.id.loader)
    LinearLayout loader;
    @BindView(R.id.loading_message)
    TextView loadingMessage;

    /**
     * Stays null for a guest and is passed as it is to every request and payment helper.
     */
    String AUTHORIZATION;
    /**
     * The user's email, sent with paid votes and prefilled in Stripe's card form.
     */
    String emailAdd;
    // The reference of the payment under way, and the product name that the gateways show.
    String productId;
    String productName;
    /**
     * IME Pay's reference, read when that verification answer arrives and shown in the retry
     * dialog; nothing in this class assigns it.
     */
    String imeReferenceId;
    /**
     * Set in onActivityResult from eSewa's confirmation before verification is asked for, so a
     * refused verification can be retried with it.
     */
    private String esewaReferenceId;

    Contestant contestantData;
    List<VotingPackage> packageList;
    /**
     * -1 means no package has been picked; castVote stops there, and every later step indexes
     * packageList with this value.
     */
    int selectedPosition = -1;
    /**
     * Each request's answer arrives on a LiveData of this view model, observed with this activity
     * as the owner, so the observers end when the activity is destroyed.
     */
    VotingViewModel votingViewModel;

    // The ways to pay (paymentView) and, over them, Stripe's card form (stripeDialog).
    SlideUp slideUp;
    SlideUp stripSlideUp;

    // The voting payment credentials, by slug.
    private final Map<String, CredentialData> credentials = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voting_package_activity);
        ButterKnife.bind(this);

        // The extras must hold a "contestant" Parcelable; with no extras at all this line throws.
        contestantData = getIntent().getExtras().getParcelable("contestant");
        // A missing "freeVote" reads as false, which is what the package adapter then receives.
        boolean freeVote = getIntent().getExtras().getBoolean("freeVote");

        Realm realm = Realm.getDefaultInstance();
        UserData user = RealmRead.findUser(realm);
        // Guests pay without a bearer header, as the contest screen asks.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            AUTHORIZATION = "Bearer " + user.getToken();
        }
        emailAdd = user.getUserEmail();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar's own title is blanked because toolbarTitle in the layout shows the
        // title.
        getSupportActionBar().setTitle("");
        toolbarTitle.setText(getString(R.string.vote_title));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        name.setText(contestantData.getName());
        // The number is padded to two digits, so 7 shows as "07".
        consNumber.setText(String.format("%02d", contestantData.getContestantNo()));
        // A null or empty photo leaves the image view as the layout set it.
        if (contestantData.getPhoto() != null && !contestantData.getPhoto().isEmpty()) {
            Picasso.get().load(contestantData.getPhoto()).placeholder(R.drawable.placeholder_nt_square).into(image);
        }

        // copyFromRealm detaches the packages, so the list stays readable after realm.close() on
        // the next line, when live Realm objects no longer could.
        packageList = realm.copyFromRealm(realm.where(VotingPackage.class).findAll());
        realm.close();
        packageRecycler.setLayoutManager(new LinearLayoutManager(this));
        packageRecycler.setAdapter(new VotingPackageRecyclerAdapter(this, packageList, freeVote, this));

        // ViewModelProviders hands back the same VotingViewModel for this activity across
        // configuration changes.
        votingViewModel = ViewModelProviders.of(this).get(VotingViewModel.class);

        // Both sheets start hidden at the bottom; castVote shows the payment sheet and
        // openCardForm shows the card sheet.
        slideUp = new SlideUpBuilder(paymentView).withStartState(SlideUp.State.HIDDEN).withStartGravity(Gravity.BOTTOM).build();
        stripSlideUp = new SlideUpBuilder(stripeDialog).withStartState(SlideUp.State.HIDDEN).withStartGravity(Gravity.BOTTOM).build();
        // While the loader is up, FLAG_NOT_TOUCHABLE keeps this tap from firing.
        dim.setOnClickListener(v -> {
            slideUp.hide();
            stripSlideUp.hide();
            dim.setVisibility(View.GONE);
        });

        voteBtn.setOnClickListener(v -> castVote());
        // Until the credentials arrive, castVote reports that there is no way to pay for a paid
        // package.
        getPaymentCredentials();
    }

    @Override
    public void onPriceSelected(int position) {
        selectedPosition = position;
    }

    /**
     * Free packages go straight to the server; paid ones open the sheet of payment ways.
     */
    private void castVote() {
        if (selectedPosition < 0) {
            Utils.getSnackbar(this, findViewById(android.R.id.content), getString(R.string.vote_choose_package)).show();
            return;
        }
        VotingPackage votingPackage = packageList.get(selectedPosition);
        // A fresh reference for each attempt, built from the contestant id, the vote id and the
        // current milliseconds, for example "12-3-<millis>".
        productId = contestantData.getId() + "-" + votingPackage.getVoteId() + "-" + System.currentTimeMillis();
        productName = votingPackage.getTitle() + ": " + contestantData.getName();
        if (votingPackage.getPrice() == 0) {
            showLoader(R.string.vote_casting);
            votingViewModel.getFreeVerification(AUTHORIZATION, votingPackage.getVoteId(), contestantData.getId(), productId,
                    votingPackage.getNoOfVotes(), contestantData.getContestantNo(), contestantData.getRoundId(), Utils.fetchDeviceInfo());
            // A free vote has no gateway, so a refusal only shows the error and offers no retry.
            votingViewModel.getFreeDataFromModel().observe(this, data -> handleVerification(data, null, null));
        } else if (credentials.isEmpty()) {
            Utils.getSnackbar(this, findViewById(android.R.id.content), getString(R.string.vote_no_payment_ways)).show();
        } else {
            slideUp.show();
            dim.setVisibility(View.VISIBLE);
        }
    }

    private void getPaymentCredentials() {
        // The request runs on the io scheduler and its answer is handled on the main thread,
        // because the handler sets up views.
        ApiManager.getVotingAdapter().create(VotingApiInterface.class)
                .getPaymentCredentials(AUTHORIZATION, LinkConfig.SECRET_KEY, LinkConfig.GUEST_SECRET_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A failed or empty answer leaves the map empty and no adapter on the grid.
                    if (response.code() != LinkConfig.CODE_SUCCESS || response.body() == null) {
                        return;
                    }
                    List<PaymentList> payments = new ArrayList<>();
                    for (CredentialData credential : response.body().getPaymentMethodList()) {
                        if (credential.getStatus()) {
                            // Slugs are keyed in lower case, the form paymentItemClick looks them
                            // up in; a repeated slug replaces the earlier credentials in the map
                            // while both tiles stay in the grid.
                            credentials.put(credential.getSlug().toLowerCase(), credential);
                            PaymentList payment = new PaymentList();
                            payment.setName(credential.getName());
                            payment.setImage(credential.getLogo());
                            payment.setType(credential.getSlug());
                            payments.add(payment);
                        }
                    }
                    RecyclerView paymentRecycler = paymentView.findViewById(R.id.payment_recycler);
                    // The ways to pay are laid out three to a row.
                    paymentRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                    paymentRecycler.setAdapter(new PaymentRecyclerAdapter(payments, this, this));
                }, Throwable::printStackTrace);
    }

    @Override
    public void paymentItemClick(PaymentList payment) {
        // The lower-cased slug picks the branch and the credentials.
        String type = payment.getType().toLowerCase();
        CredentialData credential = credentials.get(type);
        // The sheet is shown only by castVote after a package was picked, so selectedPosition is
        // set here.
        VotingPackage votingPackage = packageList.get(selectedPosition);
        // The card sheet opens over the payment sheet, which stays up together with the dim.
        if (type.equals("stripe")) {
            openCardForm(credential);
            return;
        }
        slideUp.hide();
        dim.setVisibility(View.GONE);
        // A slug that matches no case below only closes the sheet.
        switch (type) {
            case "esewa":
                // Any environment except "production", in any letter case, gives eSewa's test
                // mode.
                String environment = credential.getEnvironment().equalsIgnoreCase("production") ? "live" : "test";
                ESewaConfiguration configuration = new ESewaConfiguration()
                        .clientId(credential.getMerchantKey())
                        .secretKey(credential.getMerchantSecret())
                        .environment(environment);
                Intent intent = new Intent(this, ESewaPaymentActivity.class);
                intent.putExtra("com.esewa.android.sdk.config", configuration);
                intent.putExtra("com.esewa.android.sdk.payment",
                        new ESewaPayment(String.valueOf(votingPackage.getPrice()), productName, productId, credential.getCallBackUrl()));
                // eSewa's answer comes back to onActivityResult under ESEWA_REQUEST_CODE_PAYMENT.
                startActivityForResult(intent, LinkConfig.ESEWA_REQUEST_CODE_PAYMENT);
                break;
            case "khalti":
            case "imepay":
                confirmPayment(payment, credential, votingPackage);
                break;
            case "fonepay":
                // onActivityResult expects FonePay's outcome under FONEPAY_REQUEST_CODE; productId
                // goes in twice, once as the reference and once in a later argument.
                new FonePay(this).performVotingPurchase(AUTHORIZATION, votingPackage.getVoteId(), contestantData.getId(),
                        contestantData.getRoundId(), contestantData.getContestantNo(), productId, productName,
                        votingPackage.getNoOfVotes(), votingPackage.getPrice(), productId, emailAdd, contestantData.getName(),
                        contestantData.getRoundName());
                break;
            case "paytm":
                // The screen stays blocked until PaytmPaymentListener clears the flag.
                showLoader(R.string.vote_verifying);
                votingViewModel.getPaytmToken(AUTHORIZATION, votingPackage.getVoteId(), contestantData.getId(), votingPackage.getNoOfVotes(),
                        productId, productName, votingPackage.getPrice(), contestantData.getContestantNo(), contestantData.getRoundId(),
                        emailAdd, contestantData.getName(), contestantData.getRoundName());
                // The listener also needs these credentials, for the merchant id and the callback
                // address.
                votingViewModel.getPaytmTokenDataFromModel().observe(this, new PaytmPaymentListener(this, credential));
                break;
            case "nicasia":
            case "nabil":
                // NabilWebObserver unblocks the screen on an answer or an error.
                showLoader(R.string.vote_verifying);
                // The package's own id is sent as a string next to its vote id.
                ApiManager.getVotingAdapter().create(VotingApiInterface.class)
                        .getNabilWeb(AUTHORIZATION, votingPackage.getVoteId(), contestantData.getId(), productId,
                                String.valueOf(votingPackage.getId()), contestantData.getContestantNo(), contestantData.getName(),
                                votingPackage.getNoOfVotes(), votingPackage.getPrice(), contestantData.getRoundId(),
                                contestantData.getRoundName(), emailAdd)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NabilWebObserver(this));
                break;
        }
    }

    /** Khalti and IME Pay are opened from a dialog that names the payment. */
    private void confirmPayment(PaymentList payment, CredentialData credential, VotingPackage votingPackage) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.voting_confirm_dialog);
        ((TextView) dialog.findViewById(R.id.confirm_message)).setText(getString(R.string.vote_payment_confirm,
                payment.getName(), votingPackage.getPrice(), votingPackage.getNoOfVotes(), contestantData.getName()));
        // The same dismiss listener serves Cancel and Pay and is handed on to the gateway
        // listeners.
        DialogDismissListener dismissListener = new DialogDismissListener(this, dialog);
        dialog.findViewById(R.id.confirm_cancel).setOnClickListener(dismissListener);
        dialog.findViewById(R.id.confirm_pay).setOnClickListener(v -> {
            // Pay closes the dialog first and then starts the gateway that the slug names.
            dismissListener.onClick(v);
            // For example, a price of 50 reaches Khalti as 5000.
            if (payment.getType().equalsIgnoreCase("khalti")) {
                // Khalti takes the amount in paisa.
                new KhaltiCheckOut(this, new Config.Builder(credential.getMerchantKey(), productId, productName,
                        votingPackage.getPrice() * 100L, new DialogKhaltiCheckoutListener(dismissListener)).build()).show();
            } else {
                // Any environment except "production" gives IME Pay's test mode.
                ENVIRONMENT environment = credential.getEnvironment().equalsIgnoreCase("production") ? ENVIRONMENT.LIVE : ENVIRONMENT.TEST;
                new IMEPayment(this, environment).performPaymentV1(credential.getMerchantCode(), credential.getMerchantName(),
                        credential.getCallBackUrl(), credential.getDeliveryUrl(), String.valueOf(votingPackage.getPrice()), productId,
                        credential.getModule(), credential.getUsername(), credential.getPassword(),
                        new DialogImePaymentListener(dismissListener));
            }
        });
        dialog.show();
    }

    /**
     * Stripe's card form. A card payment follows the last one after the credentials' transaction
     * gap (minutes) at the earliest.
     */
    private void openCardForm(CredentialData credential) {
        // The time of the last card payment, kept in this activity's own preferences, which
        // helpers reach through the static getPreferences; 0 means none, so a first payment is
        // never held back.
        long lastPayment = getPreferences(MODE_PRIVATE).getLong("stripeLastTransaction", 0);
        // A missing wait time means no wait.
        int gap = credential.getWaitTimeForStripe() == null ? 0 : credential.getWaitTimeForStripe();
        // For example, with a gap of 5 and a payment 3 minutes ago, 180000 is less than 300000 ms,
        // so the form stays closed.
        if (System.currentTimeMillis() - lastPayment < TimeUnit.MINUTES.toMillis(gap)) {
            Utils.getSnackbar(this, findViewById(android.R.id.content), getString(R.string.vote_stripe_wait, gap)).show();
            return;
        }
        // StripeCloseListener carries the form's views and the package position for
        // StripeTokenCallback, and also listens to the close button.
        StripeCloseListener form = new StripeCloseListener(this);
        form.finalPosition = selectedPosition;
        form.progressBar = stripeDialog.findViewById(R.id.stripe_progress);
        form.cardWidget = stripeDialog.findViewById(R.id.card_widget);
        form.proceedButton = stripeDialog.findViewById(R.id.stripe_proceed);
        form.emailField = stripeDialog.findViewById(R.id.stripe_email);
        form.closeButton = stripeDialog.findViewById(R.id.stripe_close);
        form.emailField.setText(emailAdd);
        form.closeButton.setOnClickListener(form);
        form.proceedButton.setOnClickListener(v -> {
            Card card = form.cardWidget.getCard();
            // getCard gives null while the card entered is incomplete or invalid.
            if (card == null) {
                Utils.getSnackbar(this, findViewById(android.R.id.content), getString(R.string.vote_stripe_invalid_card)).show();
                return;
            }
            // The form is locked while Stripe makes the token; StripeTokenCallback receives the
            // token or the error.
            form.progressBar.setVisibility(View.VISIBLE);
            form.cardWidget.setEnabled(false);
            form.proceedButton.setEnabled(false);
            form.proceedButton.setText(R.string.vote_stripe_processing);
            new Stripe(this, credential.getApiKey()).createToken(card, new StripeTokenCallback(form));
        });
        stripSlideUp.show();
        dim.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LinkConfig.ESEWA_REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK && data != null) {
                // eSewa returns its confirmation as JSON in this extra; the reference id is taken
                // from it for verification and for any retry.
                EsewaSuccess esewaSuccess = new Gson().fromJson(data.getStringExtra("com.esewa.android.sdk.paymentConfirmation"), EsewaSuccess.class);
                esewaReferenceId = esewaSuccess.getTransactionDetails().getReferenceId();
                showLoader(R.string.vote_verifying);
                // selectedPosition still points at the package that was paid for.
                VotingPackage votingPackage = packageList.get(selectedPosition);
                votingViewModel.getEsewaVerification(AUTHORIZATION, votingPackage.getPrice(), votingPackage.getVoteId(), contestantData.getId(),
                        esewaReferenceId, votingPackage.getNoOfVotes(), contestantData.getContestantNo(), contestantData.getRoundId(), emailAdd,
                        contestantData.getName(), contestantData.getRoundName());
                // The observer is attached after the request is made; LiveData hands it the value
                // whenever the answer arrives.
                handleEsewaResponseData();
            } else {
                // A cancelled eSewa page, or one that returns no data, is reported as cancelled
                // and nothing is verified.
                Utils.getSnackbar(this, findViewById(android.R.id.content), getString(R.string.vote_payment_cancelled)).show();
            }
        } else if (requestCode == LinkConfig.FONEPAY_REQUEST_CODE || requestCode == NIC_REQUEST_CODE) {
            // FonePay's and NIC Asia's pages tell how the payment ended; one closed with back tells nothing.
            if (data != null && data.getBooleanExtra("isSuccess", false)) {
                showVoteCounted();
            } else {
                // A "message" extra, when present, replaces the standard cancelled text.
                String message = data == null ? null : data.getStringExtra("message");
                Utils.getSnackbar(this, findViewById(android.R.id.content),
                        message != null ? message : getString(R.string.vote_payment_cancelled)).show();
            }
        }
    }

    /**
     * eSewa, Khalti and IME Pay pass their gateway name and reference, so a refusal offers a retry
     * with that reference.
     */
    void handleEsewaResponseData() {
        votingViewModel.getEsewaDataFromModel().observe(this, data -> handleVerification(data, "esewa", esewaReferenceId));
    }

    void handleKhaltiResponse(String token) {
        votingViewModel.getKhaltiDataFromModel().observe(this, data -> handleVerification(data, "khalti", token));
    }

    void handleImePayResponseData() {
        votingViewModel.getImePayDataFromModel().observe(this, data -> handleVerification(data, "ime", imeReferenceId));
    }

    /**
     * Paytm passes no gateway, so a refusal only shows the error.
     */
    private void handlePaytmResponseData() {
        votingViewModel.getPaytmDataFromModel().observe(this, data -> handleVerification(data, null, null));
    }

    /**
     * The server's answer to a vote or a payment's verification. A refused eSewa, Khalti or IME Pay
     * verification (gateway given) can be asked for again, with the same reference.
     */
    private void handleVerification(PaymentResponseData data, String gateway, String referenceId) {
        // Every answer ends the wait, whatever its outcome.
        hideLoader();
        // A 200 counts the vote, whichever way it was paid.
        if (data.getResponseCode() == LinkConfig.CODE_SUCCESS) {
            showVoteCounted();
            return;
        }
        // Free votes and Paytm arrive here without a gateway.
        if (gateway == null) {
            Utils.getSnackbar(this, findViewById(android.R.id.content), data.getError()).show();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_esewa_verify);
        // The dialog cannot be cancelled, so the user has to choose Retry or OK.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.topup_header)).setText(R.string.vote_not_verified);
        ((TextView) dialog.findViewById(R.id.topup_message)).setText(getString(R.string.vote_not_verified_message, data.getError(), referenceId));
        Button retry = dialog.findViewById(R.id.topup_retry);
        retry.setVisibility(View.VISIBLE);
        // The retry listener gets the gateway and the same reference in order to ask for
        // verification again.
        retry.setOnClickListener(new PaymentOptionClickListener(this, dialog, gateway, referenceId));
        dialog.findViewById(R.id.topup_ok).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    private void showVoteCounted() {
        // The loader is cleared for callers that arrive straight from a gateway's page.
        hideLoader();
        // The dialog cannot be cancelled, and OK finishes this activity, which ends the voting
        // flow.
        new AlertDialog.Builder(this)
                .setTitle(R.string.vote_thanks)
                .setMessage(getString(R.string.vote_counted, packageList.get(selectedPosition).getNoOfVotes(), contestantData.getName()))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .show();
    }

    private void showLoader(int message) {
        // FLAG_NOT_TOUCHABLE makes the window ignore every touch, so nothing can be tapped twice
        // during a request; each path that sets it must clear it, through hideLoader or in a
        // helper class.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        loadingMessage.setText(message);
        loader.setVisibility(View.VISIBLE);
        dim.setVisibility(View.VISIBLE);
    }

    private void hideLoader() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        loader.setVisibility(View.GONE);
        dim.setVisibility(View.GONE);
    }

    // ---- what the helper classes reach ----

    static Contestant getContestantData(VotingPackageActivity activity) {
        // Static accessors like this one let the helper classes of this package read the activity
        // they were given.
        return activity.contestantData;
    }

    static int getSelectedPosition(VotingPackageActivity activity) {
        return activity.selectedPosition;
    }

    static VotingViewModel getVotingViewModel(VotingPackageActivity activity) {
        return activity.votingViewModel;
    }

    /**
     * These are the same preferences that openCardForm reads the last card payment time from.
     */
    static SharedPreferences getPreferences(VotingPackageActivity activity) {
        return activity.getPreferences(MODE_PRIVATE);
    }

    /** After an IME Pay verification was asked for: its answer. */
    static void handleImePayResponse(VotingPackageActivity activity) {
        activity.handleImePayResponseData();
    }

    /** After a Khalti verification was asked for: its answer, kept with the token for a retry. */
    static void handleKhaltiResponse(VotingPackageActivity activity, String token) {
        activity.handleKhaltiResponse(token);
    }

    /** After a Paytm verification was asked for: its answer. */
    static void handlePaytmResponse(VotingPackageActivity activity) {
        activity.handlePaytmResponseData();
    }

    /**
     * Lets a helper end a payment the same way a verified vote ends.
     */
    static void onPaymentSuccess(VotingPackageActivity activity) {
        activity.showVoteCounted();
    }
}
