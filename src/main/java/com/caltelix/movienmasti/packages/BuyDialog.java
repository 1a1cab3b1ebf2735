/*
 * Builds and shows purchase dialogs for a subscription Package, a NettvPackageData package, and
 * single karaoke, movie and music-video items, then hands the chosen purchase to the callback that
 * matches the selected payment method. Each show method reads the stored user from Realm, inflates
 * a layout and fills a payment-method spinner. The single-item dialogs also fill a duration
 * spinner, and its listener writes the chosen period and price into shared fields. A redeem button
 * sends a coupon request through CouponViewModel, and observeCouponViewModel replaces the price
 * with the discounted one when the answer arrives. Pressing OK either calls the wallet or in-app
 * callback directly, or opens a confirmation whose OK calls the method's callback or starts a
 * FonePay transaction. The callbacks must be registered through the setters before a dialog is
 * used, and the static price and period fields are shared by every instance, so a newer dialog
 * overwrites what an older one set.
 */
package com.caltelix.movienmasti.packages;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.coupon.CouponViewModel;
import com.caltelix.movienmasti.entity.coupon.CouponRedeemData;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.movies.MoviePrice;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideosPrice;
import com.caltelix.movienmasti.entity.packagedata.Package;
import com.caltelix.movienmasti.entity.payment.BuySpinnerItem;
import com.caltelix.movienmasti.entity.payment.NettvPackageData;
import com.caltelix.movienmasti.fonepay.FonePay;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.voting.entity.payment.CredentialData;
import com.caltelix.movienmasti.voting.entity.payment.CredentialResponseData;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

public class BuyDialog {
    /**
     * Called only after the confirmation's OK when "payment_ntc" is chosen in either package
     * dialog. It stays null until setOnNtcPackagePurchaseConformListener runs, so that setter must
     * be called before the user can confirm.
     */
    private NtcPackagePurchaseConformListener ntcPackagePurchaseConformListener;
    EsewaPurchaseConformListener esewaPurchaseConformListener;
    SingleKaraokeBuyConformListener singleKaraokeBuyConformListener;
    KhaltiPurchaseListener khaltiPurchaseListener;
    WalletPurchaseListener walletPurchaseListener;
    private InAppPurchaseListener inAppPurchaseListener;
    IMEPurchaseListener imePurchaseListener;
    /**
     * Key of the chosen payment method, such as "payment_ntc", "payment_esewa" or
     * "payment_wallet". The payment spinner listeners write it and the OK handlers read it. It
     * starts empty, and as an instance field it keeps the last value left by an earlier dialog on
     * the same object until a spinner listener runs again.
     */
    String selectedRadio = "";
    /**
     * 1 or 0, taken from the package dialog's recurring switch and starting at 1. Only the package
     * wallet path passes it on; single-item wallet purchases always send 0.
     */
    int is_recurring = 1;
    private SingleMovieBuyConformListener singleMovieBuyConformListner;
    SingleMusicVideosBuyConformListener singleMusicVideosBuyConformListner;

    /**
     * Views of the latest package or single-item dialog, kept as fields so that
     * observeCouponViewModel can strike through the list price and show the discounted one. Every
     * show method except the NettvPackageData one reassigns them, so a coupon response always
     * lands on the dialog opened most recently.
     */
    private TextView discountedPrice, totalAmount;

    NICPurchaseListener nicPurchaseListener;

    /**
     * Taken from the stored user on every show call. The single-item dialogs pass it to FonePay.
     */
    int userId;

    /**
     * The most recently created error dialog. Its Dismiss button closes whatever this static field
     * holds at click time.
     */
    static AlertDialog alertDialog1;
    /**
     * Price sent to the purchase callbacks and checked against the minimum of 10. It is set from
     * the price list when a period or payment method is picked, and replaced by the coupon's
     * updated price after a successful redeem. Being static, it is shared by all instances.
     */
    static Double totalPriceForItems;
    /**
     * The chosen entry's duration as text; an entry with duration 3 gives "3". It always travels
     * together with time_span in the callbacks.
     */
    static String durationNumber;
    /**
     * The chosen price entry's type, for example "month". It is paired with durationNumber in
     * every callback and FonePay call.
     */
    static String time_span;

    /**
     * Each show method overwrites this with Realm.getDefaultInstance(). The package wallet path
     * writes the user's recurring flag through it.
     */
    public static Realm realm;
    /**
     * Bearer header built from the stored user's token; a token abc gives "Bearer abc". It is
     * rebuilt on each show call and each redeem click, and handed to FonePay.
     */
    public static String AUTHORIZATION;

    public static int id;


    /**
     * Each setter only stores its callback. The dialogs call the stored callback for the chosen
     * method, so the callback for every method a dialog can offer must be set before OK is
     * pressed.
     */
    public void setOnNICPurchaseListener(NICPurchaseListener nicPurchaseListener) {
        this.nicPurchaseListener = nicPurchaseListener;
    }

    public void setOnIMEPurchaseListener(IMEPurchaseListener imePurchaseListener) {
        this.imePurchaseListener = imePurchaseListener;
    }

    public void setOnWalletPurchaseListener(WalletPurchaseListener walletPurchaseListener) {
        this.walletPurchaseListener = walletPurchaseListener;
    }

    /**
     * Used only by showPackageBuyDialog, and only when "INAPP" is offered, which requires a user
     * location other than "NP" or "IN".
     */
    public void setOnInAppPurchaseListener(InAppPurchaseListener inAppPurchaseListener) {
        this.inAppPurchaseListener = inAppPurchaseListener;
    }

    /**
     * Called by the package and single-item dialogs when "payment_khalti" is confirmed.
     */
    public void setOnKhaltiPurchaseListener(KhaltiPurchaseListener khaltiPurchaseListener) {
        this.khaltiPurchaseListener = khaltiPurchaseListener;
    }

    public void setOnNtcPackagePurchaseConformListener(NtcPackagePurchaseConformListener ntcPackagePurchaseConformListener) {
        this.ntcPackagePurchaseConformListener = ntcPackagePurchaseConformListener;
    }

    public void setOnEsewaPurchaseConformListener(EsewaPurchaseConformListener esewaPurchaseConformListener) {
        this.esewaPurchaseConformListener = esewaPurchaseConformListener;
    }

    /**
     * Only the "payment_ntc" branch of the karaoke confirmation calls this callback.
     */
    public void setOnSingleKaraokeBuyConformListner(SingleKaraokeBuyConformListener singleKaraokeBuyConformListener) {
        this.singleKaraokeBuyConformListener = singleKaraokeBuyConformListener;
    }

    /**
     * Only the "payment_ntc" branch of the movie confirmation calls this callback.
     */
    public void setOnSingleMovieBuyConformListner(SingleMovieBuyConformListener singleMovieBuyConformListner) {
        this.singleMovieBuyConformListner = singleMovieBuyConformListner;
    }


    /**
     * Only the "payment_ntc" branch of the music-video confirmation calls this callback.
     */
    public void setOnSingleMusicVideosBuyConformListner(SingleMusicVideosBuyConformListener singleMusicVideosBuyConformListner) {
        this.singleMusicVideosBuyConformListner = singleMusicVideosBuyConformListner;
    }

    /**
     * Shows the buy dialog for a NettvPackageData package with a fixed choice of "NTC" or "ESEWA".
     * The price entry whose type matches type sets the period and price. OK closes this dialog and
     * opens a confirmation that calls the NTC or eSewa-key callback with position 0.
     */
    public void showNtcNettvPackageBuyDialog(Context context, NettvPackageData packages, String type) {
        // The stored user supplies the id, the token and the telephone that is later passed to the
        // callbacks. If findUser returns null, getUserId throws a NullPointerException before any
        // dialog appears.
        realm = Realm.getDefaultInstance();
        UserData user = RealmRead.findUser(realm);
        userId = user.getUserId();
        AUTHORIZATION = "Bearer " + user.getToken();
        Dialog dialog = new Dialog(context);
        // Both dimensions are set to MATCH_PARENT here. The other dialogs only widen the window
        // through its attributes.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_buy_dialog_ntc_package);

        TextView title = dialog.findViewById(R.id.title);
        LinearLayout payment = dialog.findViewById(R.id.payment);

        Spinner spinner = dialog.findViewById(R.id.spinnerPaymentType);

        // This dialog builds its own two-entry list and does not use any server-provided method
        // list.
        ArrayList<String> paymentTypeList = new ArrayList<>();

        paymentTypeList.add("NTC");
        paymentTypeList.add("ESEWA");

        ArrayAdapter<String> paymentTypeAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_default, paymentTypeList);
        paymentTypeAdapter.setDropDownViewResource(R.layout.spinner_row_new);
        spinner.setAdapter(paymentTypeAdapter);

        // Selects the last entry equal to "NTC", which is index 0 in this list. When the spinner
        // reports that selection, its listener sets selectedRadio to "payment_ntc".
        int defaultSelectPosition = 0;

        for (int i = 0; i < paymentTypeList.size(); i++) {
            if (paymentTypeList.get(i).equalsIgnoreCase("NTC")) {
                defaultSelectPosition = i;
            }
        }

        spinner.setSelection(defaultSelectPosition);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Timber.e("Buy Position : %s", i);
                // Any label other than "NTC" maps to "payment_esewa"; in this list the only other
                // label is "ESEWA".
                if (paymentTypeList.get(i).equalsIgnoreCase("NTC")) {
                    selectedRadio = "payment_ntc";
                } else {
                    selectedRadio = "payment_esewa";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        payment.setVisibility(View.VISIBLE);

        TextView price = dialog.findViewById(R.id.totalamount);
        Button ok = dialog.findViewById(R.id.okPurchaseButton);
        ImageView cancel = dialog.findViewById(R.id.cancelButton);

        title.setText(packages.getPackageName());

        TextView timeSpan;
        timeSpan = dialog.findViewById(R.id.time_span);

        // Keeps the last price entry whose type equals type, ignoring case, or index 0 when none
        // match. For entries month, month, year and type "Month" the result is 1.
        int pos = 0;
        for (int i = 0; i < packages.getPackagePrice().size(); i++) {
            if (packages.getPackagePrice().get(i).getType().equalsIgnoreCase(type)) {
                pos = i;
            }
        }

        timeSpan.setText(packages.getPackagePrice().get(pos).getDuration() + " " + packages.getPackagePrice().get(pos).getType());

        // These static fields carry the chosen period and price into the confirmation callback.
        // Nothing in this dialog changes them afterwards, because it has neither a coupon field
        // nor a duration spinner.
        time_span = packages.getPackagePrice().get(pos).getType();
        durationNumber = String.valueOf(packages.getPackagePrice().get(pos).getDuration());
        totalPriceForItems = packages.getPackagePrice().get(pos).getPrice();

        // Shows the currency and the price joined by a space. A double price of 100 prints as
        // "100.0".
        price.setText(packages.getPackagePrice().get(pos).getCurrency() + " " + totalPriceForItems);

        // The label reads Upgrade only when the purchase type is "bought" and isExpiry is true.
        // The click handler is the same for both labels.
        if (packages.getPurchaseType().equalsIgnoreCase("bought") && packages.isExpiry()) {
            ok.setText("Upgrade");
        } else {
            ok.setText("Buy");
        }

        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The buy dialog closes before the confirmation opens, so pressing CANCEL on the
                // confirmation leaves neither dialog on screen.
                dialog.dismiss();

                String method = "";

                try {

                    // The message names the balance to be charged. Any selectedRadio other than
                    // "payment_ntc", including the initial empty value, takes the eSewa-key
                    // wording.
                    if (selectedRadio.equalsIgnoreCase("payment_ntc")) {
                        method = "Are you sure you want to buy " + packages.getPackageName() + "? Press OK to continue with the purchase. It will deduct from your NTC balance.";
                    } else {
                        method = "Are you sure you want to buy " + packages.getPackageName() + "? Press OK to continue with the purchase. It will deduct from your ESEWA balance.";
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomBuyDialog);
                    builder.setTitle("Confirm Purchase");
                    builder.setMessage(method);
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                    // selectedRadio is read again when OK is pressed. Both calls
                                    // pass position 0, and the "payment_esewa" call also passes an
                                    // empty coupon.
                                    if (selectedRadio.equalsIgnoreCase("payment_ntc")) {
                                        ntcPackagePurchaseConformListener.onNtcPackagePurchaseConform(user.getTelephone(), packages.getPackageId(), time_span, durationNumber, 0);
                                    } else {
                                        // productName is LinkConfig.ESEWA_PRODUCT_PACKAGE followed
                                        // by the package name.
                                        esewaPurchaseConformListener.onEsewaPurchaseConform(user.getTelephone(), packages.getPackageId(), time_span, durationNumber, totalPriceForItems, LinkConfig.ESEWA_PRODUCT_PACKAGE + packages.getPackageName(), 0, "");
                                    }
                                }
                            });
                    builder.setNegativeButton("CANCEL",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    Dialog alertDialog = builder.create();
                    // setCancelable(false) stops back presses and outside touches from closing the
                    // confirmation, so the user must press OK or CANCEL.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                } catch (final NumberFormatException e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Unexpected exception occured! Please try again later...");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Dismiss",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Dismisses through the static field instead of the dialog
                                    // argument, so it closes the error dialog stored most
                                    // recently.
                                    alertDialog1.dismiss();
                                }
                            });
                    alertDialog1 = builder.create();
                    alertDialog1.show();
                }
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows the buy dialog for a Package. It offers payment methods chosen from the user's
     * location, a recurring switch for wallet payments and a coupon field. position is passed
     * unchanged to the wallet, NTC, eSewa-key and Khalti callbacks and to FonePay.
     */
    public void showPackageBuyDialog(Activity context, String name, Package packages, String type, int position, CredentialResponseData data) {
        realm = Realm.getDefaultInstance();
        UserData user = RealmRead.findUser(realm);
        userId = user.getUserId();
        AUTHORIZATION = "Bearer " + user.getToken();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_buy_dialog);

        // Widens the window and makes it resize when the soft keyboard opens, so the coupon field
        // is not covered while the user types.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().width = MATCH_PARENT;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView title = dialog.findViewById(R.id.package_name);
        LinearLayout payment = dialog.findViewById(R.id.payment);
        TextView currency = dialog.findViewById(R.id.currency);
        TextView current_balance = dialog.findViewById(R.id.current_balance);

        // Shows the stored currency code and balance. The currency text is later read back and
        // sent with the coupon request.
        currency.setText(user.getCurrencyCode());
        current_balance.setText(" " + user.getBalance());

        SwitchCompat switchButton = dialog.findViewById(R.id.switchButton);
        EditText edit_redeem = dialog.findViewById(R.id.edit_redeem);
        Button reedem_button = dialog.findViewById(R.id.reedem_button);
        ProgressBar coupon_progress = dialog.findViewById(R.id.coupon_progress);
        TextView coupon_note = dialog.findViewById(R.id.coupon_note);
        discountedPrice = dialog.findViewById(R.id.new_price);
        Spinner spinner = dialog.findViewById(R.id.spinnerPaymentType);
        totalAmount = dialog.findViewById(R.id.total_amount);
        Button ok = dialog.findViewById(R.id.okPurchaseButton);
        ImageView cancel = dialog.findViewById(R.id.cancel_btn);
        TextView timeSpan = dialog.findViewById(R.id.time_span);

        // Keeps is_recurring in step with the switch. CompoundButton calls this only when the
        // checked state actually changes, so setChecked with the current value leaves is_recurring
        // as it is.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    is_recurring = 1;
                } else {
                    is_recurring = 0;
                }
            }
        });

        // Adds "INAPP" only when the user's location is neither "NP" nor "IN", and in that case
        // also shows the coupon note. "WALLET" is always added last. A user in NP gets ["WALLET"];
        // a user elsewhere gets ["INAPP", "WALLET"].
        ArrayList<String> paymentTypeList = new ArrayList<>();
        if (!user.getLocation().equalsIgnoreCase("NP") && !user.getLocation().equalsIgnoreCase("IN")) {
            paymentTypeList.add("INAPP");
            coupon_note.setVisibility(View.VISIBLE);
        }
        paymentTypeList.add("WALLET");

        user.getLocation().equalsIgnoreCase("NP");


        ArrayAdapter<String> paymentTypeAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_default, paymentTypeList);
        paymentTypeAdapter.setDropDownViewResource(R.layout.spinner_row_new);
        spinner.setAdapter(paymentTypeAdapter);
        title.setText(name);

        // Preselects "INAPP" when it is present. Otherwise index 0 stays selected, which is
        // "WALLET".
        int defaultSelectPosition = 0;
        for (int i = 0; i < paymentTypeList.size(); i++) {
            if (paymentTypeList.get(i).equalsIgnoreCase("INAPP")) {
                defaultSelectPosition = i;
            }
        }

        spinner.setSelection(defaultSelectPosition);

        // Same matching as in the NettvPackageData dialog: the last entry whose type equals type,
        // or 0.
        int pos = 0;
        for (int i = 0; i < packages.getPrice().size(); i++) {
            if (packages.getPrice().get(i).getType().equalsIgnoreCase(type)) {
                pos = i;
            }
        }

        timeSpan.setText(packages.getPrice().get(pos).getDuration() + " " + packages.getPrice().get(pos).getType());

        time_span = packages.getPrice().get(pos).getType();
        durationNumber = String.valueOf(packages.getPrice().get(pos).getDuration());
        // The payment spinner listener later resets totalPriceForItems from this same entry every
        // time a method is picked.
        totalPriceForItems = Double.valueOf(packages.getPrice().get(pos).getPrice());

        totalAmount.setText(packages.getPrice().get(pos).getCurrency() + " " + totalPriceForItems);

        // Captured once from the list price and never updated. Every coupon request from this
        // dialog therefore starts from the undiscounted price, even after a coupon has lowered
        // totalPriceForItems.
        double beforeDiscountPrice = totalPriceForItems;

        // A one-element array so that the anonymous listeners can change it. It starts as "wallet"
        // and is sent as the method in the coupon request.
        String[] paymentType = {"wallet"};

        // An effectively final copy of pos. It is needed because pos is reassigned in the loop,
        // and the listener can only capture effectively final locals.
        int finalPos = pos;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                Timber.e("Buy Position : %s", i);

                // Switching method drops any applied coupon: the code is cleared, the list price
                // is restored, the strike-through is removed and the discounted price is hidden. A
                // coupon therefore has to be redeemed again for the new method.
                edit_redeem.getText().clear();
                edit_redeem.clearFocus();

                totalPriceForItems = Double.valueOf(packages.getPrice().get(finalPos).getPrice());
                totalAmount.setText(packages.getPrice().get(finalPos).getCurrency() + " " + totalPriceForItems);


                totalAmount.setPaintFlags(totalAmount.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                discountedPrice.setVisibility(View.GONE);

                // Every non-wallet branch unchecks and disables the recurring switch, which sets
                // is_recurring to 0. The wallet branch re-enables and checks the switch, which
                // sets it back to 1.
                if (paymentTypeList.get(i).equalsIgnoreCase("NTC")) {
                    switchButton.setChecked(false);
                    switchButton.setEnabled(false);
                    selectedRadio = "payment_ntc";
                    totalAmount.setText(packages.getPrice().get(finalPos).getCurrency() + " " + totalPriceForItems);
                    paymentType[0] = "ntc";
                } else if (paymentTypeList.get(i).equalsIgnoreCase("ESEWA")) {
                    switchButton.setChecked(false);
                    switchButton.setEnabled(false);
                    selectedRadio = "payment_esewa";
                    totalAmount.setText(packages.getPrice().get(finalPos).getCurrency() + " " + totalPriceForItems);
                    paymentType[0] = "esewa";
                } else if (paymentTypeList.get(i).equalsIgnoreCase("FONEPAY")) {
                    switchButton.setChecked(false);
                    switchButton.setEnabled(false);
                    selectedRadio = "payment_fonepay";
                    totalAmount.setText(packages.getPrice().get(finalPos).getCurrency() + " " + totalPriceForItems);
                    paymentType[0] = "fonepay";
                } else if (paymentTypeList.get(i).equalsIgnoreCase("KHALTI")) {
                    switchButton.setChecked(false);
                    switchButton.setEnabled(false);
                    selectedRadio = "payment_khalti";
                    totalAmount.setText(packages.getPrice().get(finalPos).getCurrency() + " " + totalPriceForItems);
                    paymentType[0] = "fonepay";
                } else if (paymentTypeList.get(i).equalsIgnoreCase("INAPP")) {
                    selectedRadio = "payment_inapp";
                    switchButton.setChecked(false);
                    switchButton.setEnabled(false);
                    // In-app shows the package's in-app price with a "$ " prefix instead of the
                    // list currency and price. totalPriceForItems still holds the list price.
                    totalAmount.setText("$ " + packages.getInAppPrice());
                    paymentType[0] = "inapp";
                } else {
                    // "WALLET", and any label that none of the branches above matches, ends up
                    // here.
                    switchButton.setChecked(true);
                    switchButton.setEnabled(true);
                    selectedRadio = "payment_wallet";
                    totalAmount.setText(packages.getPrice().get(finalPos).getCurrency() + " " + totalPriceForItems);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        payment.setVisibility(View.VISIBLE);
        ok.setText("Buy");

        // Hides the keyboard first. With a non-empty code it blocks the activity and asks
        // CouponViewModel for a discount on this package; with an empty code it only marks the
        // field with an error.
        reedem_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(edit_redeem.getWindowToken(), 0);
                if (edit_redeem.getText().toString().length() > 0) {
                    AUTHORIZATION = "Bearer " + user.getToken();

                    // Block touches while the coupon is being checked
                    context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    coupon_progress.setVisibility(View.VISIBLE);

                    // ViewModelProviders.of needs a FragmentActivity, so context must be one or
                    // this cast throws ClassCastException. The ViewModel belongs to the activity
                    // and is shared by every dialog shown on it.
                    CouponViewModel couponViewModel = ViewModelProviders.of((FragmentActivity) context).get(CouponViewModel.class);
                    // Sends the token, the code, the package id as text, the shown currency, the
                    // list price and that price times 3.5, and the current method. A list price of
                    // 100 sends 100.0 and 350.0.
                    couponViewModel.setCouponResponseLiveData("Bearer " + user.getToken(), edit_redeem.getText().toString(), String.valueOf(packages.getId()), currency.getText().toString(), beforeDiscountPrice, "package", beforeDiscountPrice * 3.5, paymentType[0]);
                    // observeCouponViewModel lifts the touch block and applies the discount when a
                    // response arrives.
                    observeCouponViewModel(couponViewModel, context, coupon_progress, dialog);
                } else {
                    edit_redeem.setError("Code can't be blank");
                }
            }

        });

        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Wallet pays at once without a confirmation. When recurring is on, the stored
                    // user is marked recurringPurchased in a Realm transaction before the callback
                    // runs.
                    if (selectedRadio.equalsIgnoreCase("payment_wallet")) {
                        if (is_recurring == 1) {
                            // The lambda parameter shadows the static realm field.
                            // executeTransaction runs the block and commits it as one write.
                            realm.executeTransaction(realm -> {
                                user.setRecurringPurchased(true);
                                realm.insertOrUpdate(user);
                            });
                        }
                        // Sends totalPriceForItems, which already holds the coupon price if a
                        // coupon was redeemed, along with the coupon text exactly as typed.
                        walletPurchaseListener.onWalletPurchase(packages.getId(), time_span, durationNumber, totalPriceForItems, is_recurring, "package", position, edit_redeem.getText().toString());
                        dialog.dismiss();
                    } else if (selectedRadio.equalsIgnoreCase("payment_inapp")) {
                        // The in-app purchase uses the SKU and the in-app price, not
                        // totalPriceForItems, so a redeemed coupon does not change what is sent.
                        inAppPurchaseListener.onInAppPurchase(packages.getSku(), time_span, durationNumber, packages.getInAppPrice(), packages.getId(), packages.getName());
                        dialog.dismiss();
                    } else {

                        // The check runs before dismiss and returns early, so the buy dialog stays
                        // open and shows a snackbar. A coupon that lowers the price below 10, for
                        // example from 12 to 8, also triggers it.
                        if (totalPriceForItems < 10 && selectedRadio.equalsIgnoreCase("payment_esewa")) {
                            Utils.getSnackbar(context, dialog.findViewById(android.R.id.content), "Amount less than 10 should be paid using Wallet.").show();
                            return;
                        }

                        dialog.dismiss();
                        // The message stays empty if selectedRadio matches none of the four keys,
                        // and the confirmation then shows no text.
                        String method = "";
                        if (selectedRadio.equalsIgnoreCase("payment_ntc")) {
                            method = "Are you sure you want to buy " + packages.getName() + "? Press OK to continue with the purchase. It will deduct from your NTC balance.";
                        } else if (selectedRadio.equalsIgnoreCase("payment_esewa")) {
                            method = "Are you sure you want to buy " + packages.getName() + "? Press OK to continue with the purchase. It will deduct from your ESEWA balance.";
                        } else if (selectedRadio.equalsIgnoreCase("payment_fonepay")) {
                            method = "Are you sure you want to buy " + packages.getName() + "? Press OK to continue with the purchase via FonePay.";
                        } else if (selectedRadio.equalsIgnoreCase("payment_khalti")) {
                            method = "Are you sure you want to buy " + packages.getName() + "? Press OK to continue with the purchase via Khalti.";
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomBuyDialog);
                        builder.setTitle("Confirm Purchase");
                        builder.setMessage(method);
                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Dispatch reads selectedRadio and the static price and
                                        // period fields again when OK is pressed.
                                        if (selectedRadio.equalsIgnoreCase("payment_ntc")) {
                                            ntcPackagePurchaseConformListener.onNtcPackagePurchaseConform(user.getTelephone(), packages.getId(), time_span, durationNumber, position);
                                        } else if (selectedRadio.equalsIgnoreCase("payment_esewa")) {
                                            esewaPurchaseConformListener.onEsewaPurchaseConform(user.getTelephone(), packages.getId(), time_span, durationNumber, totalPriceForItems, LinkConfig.ESEWA_PRODUCT_PACKAGE + packages.getName(), position, edit_redeem.getText().toString());
                                        } else if (selectedRadio.equalsIgnoreCase("payment_fonepay")) {
                                            // FonePay receives the activity, the bearer header,
                                            // the user id, the price and package id as text, the
                                            // "package" type, the period, position and the coupon.
                                            // performTransaction then starts the payment.
                                            FonePay fonePay = new FonePay(context, AUTHORIZATION, user.getUserId(), String.valueOf(totalPriceForItems), String.valueOf(packages.getId()), "package", time_span, durationNumber, position, edit_redeem.getText().toString());
                                            fonePay.performTransaction();
                                        } else if (selectedRadio.equalsIgnoreCase("payment_khalti")) {
                                            khaltiPurchaseListener.onKhaltiPurchase(packages.getId(), time_span, durationNumber, totalPriceForItems, LinkConfig.ESEWA_PRODUCT_PACKAGE + packages.getName(), position, edit_redeem.getText().toString());
                                        }
                                    }
                                });
                        builder.setNegativeButton("CANCEL",

                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });


                        Dialog alertDialog = builder.create();
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                } catch (final NumberFormatException e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(e.getMessage());
                    builder.setCancelable(false);
                    builder.setPositiveButton("Dismiss",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    alertDialog1.dismiss();
                                }
                            });
                    alertDialog1 = builder.create();
                    alertDialog1.show();
                }
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Shows the buy dialog for one karaoke item. Payment methods come from the enabled entries in
     * data, a duration spinner is built from the item's price list, and there is a coupon field.
     * Every callback from this dialog gets position 0.
     */
    public void showSingleKaraokeBuyDialog(Activity context, Karaoke karaoke, CredentialResponseData data) {
        realm = Realm.getDefaultInstance();
        UserData user = RealmRead.findUser(realm);
        userId = user.getUserId();
        AUTHORIZATION = "Bearer " + user.getToken();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_buy_dialog_ntc_al_a_carte);

        // Only the width is forced. Resizing for the soft keyboard keeps the coupon field usable.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().width = MATCH_PARENT;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView title = dialog.findViewById(R.id.title);
        LinearLayout payment = dialog.findViewById(R.id.payment);
        Spinner spinner = dialog.findViewById(R.id.spinnerPaymentType);
        payment.setVisibility(View.VISIBLE);
        totalAmount = dialog.findViewById(R.id.totalamount);
        Button ok = dialog.findViewById(R.id.okPurchaseButton);
        ImageView cancel = dialog.findViewById(R.id.cancelButton);

        EditText edit_redeem = dialog.findViewById(R.id.edit_redeem);
        Button reedem_button = dialog.findViewById(R.id.reedem_button);
        ProgressBar coupon_progress = dialog.findViewById(R.id.coupon_progress);
        TextView coupon_note = dialog.findViewById(R.id.coupon_note);
        discountedPrice = dialog.findViewById(R.id.new_price);

        TextView currency = dialog.findViewById(R.id.currency);
        TextView current_balance = dialog.findViewById(R.id.current_balance);
        currency.setText(user.getCurrencyCode());
        current_balance.setText(" " + user.getBalance());

        // Adds the slug of each method whose status is true, upper-cased with Locale.ROOT so that
        // matching does not depend on the device language, and then adds "WALLET". With data null,
        // or with no method enabled, the list is just ["WALLET"].
        ArrayList<String> paymentTypeList = new ArrayList<>();
        if (data != null) {
            List<CredentialData> credentialDataList = data.getPaymentMethodList();
            for (int i = 0; i < credentialDataList.size(); i++) {
                if (credentialDataList.get(i).getStatus()) {
                    paymentTypeList.add(credentialDataList.get(i).getSlug().toUpperCase(Locale.ROOT));
                }
            }
        }

        paymentTypeList.add("WALLET");


        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item_default, paymentTypeList);
        adapter.setDropDownViewResource(R.layout.spinner_row_new);
        spinner.setAdapter(adapter);

        // Preselects the last "ESEWA" entry, or index 0 when there is none. With only ["WALLET"]
        // that means the wallet.
        int esewaPosition = 0;

        for (int i = 0; i < paymentTypeList.size(); i++) {
            if (paymentTypeList.get(i).equalsIgnoreCase("ESEWA")) {
                esewaPosition = i;
            }
        }

        spinner.setSelection(esewaPosition);

        Spinner spinnerCustom = dialog.findViewById(R.id.spinner);

        ArrayList<String> durationLabels = new ArrayList<>();

        // Builds one label per price entry from the duration and type; 3 and "month" give "3
        // month". Labels follow getPrice() order, so spinner position i indexes the price list
        // directly.
        for (MoviePrice moviePrice : karaoke.getPrice()) {
            BuySpinnerItem buySpinnerItem = new BuySpinnerItem();
            buySpinnerItem.setDuration(moviePrice.getDuration() + " " + moviePrice.getType());
            durationLabels.add(moviePrice.getDuration() + " " + moviePrice.getType());
        }

        ArrayAdapter<String> durationAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_default, durationLabels);
        durationAdapter.setDropDownViewResource(R.layout.spinner_row_new);
        spinnerCustom.setAdapter(durationAdapter);

        // Defaults to the last entry whose type is "month" with duration 1, or to 0. Prices [1
        // week, 1 month, 3 month] select index 1.
        int pos = 0;
        for (int i = 0; i < karaoke.getPrice().size(); i++) {
            if (karaoke.getPrice().get(i).getType().equalsIgnoreCase("month")) {
                if (karaoke.getPrice().get(i).getDuration() == 1) {
                    pos = i;
                }
            }
        }

        spinnerCustom.setSelection(pos);

        // One-element arrays let the anonymous listeners share mutable values: the price before
        // any coupon, and the selected duration index that the payment listener reads back.
        double[] beforeDiscountPrice = new double[1];
        final int[] defaultTimeSpan = {pos};

        spinnerCustom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Timber.e("Buy Position : %s", i);

                // This listener is the only place in this dialog that sets time_span and
                // durationNumber, so the callbacks depend on it having run for the current
                // selection. The currency is always taken from the first price entry.
                defaultTimeSpan[0] = i;

                try {
                    time_span = karaoke.getPrice().get(i).getType();
                    durationNumber = String.valueOf(karaoke.getPrice().get(i).getDuration());
                    totalPriceForItems = karaoke.getPrice().get(i).getPrice();
                    totalAmount.setText(karaoke.getPrice().get(0).getCurrency() + " " + totalPriceForItems);
                    beforeDiscountPrice[0] = totalPriceForItems;
                } catch (NumberFormatException e) {
                    totalAmount.setText("N/A");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        String[] paymentType = {"esewa"};

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                Timber.e("Payment Position : %s", i);

                edit_redeem.getText().clear();
                edit_redeem.clearFocus();

                // Reloads the price at the selected duration index, which drops any coupon
                // discount. beforeDiscountPrice is updated with it, so the next coupon request
                // starts from the list price.
                totalPriceForItems = karaoke.getPrice().get(defaultTimeSpan[0]).getPrice();
                totalAmount.setText(karaoke.getPrice().get(0).getCurrency() + " " + String.valueOf(totalPriceForItems));


                totalAmount.setPaintFlags(totalAmount.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                discountedPrice.setVisibility(View.GONE);
                beforeDiscountPrice[0] = totalPriceForItems;

                if (paymentTypeList.get(i).equalsIgnoreCase("NTC")) {
                    selectedRadio = "payment_ntc";
                    paymentType[0] = "ntc";
                } else if (paymentTypeList.get(i).equalsIgnoreCase("ESEWA")) {
                    selectedRadio = "payment_esewa";
                    paymentType[0] = "esewa";
                } else if (paymentTypeList.get(i).equalsIgnoreCase("FONEPAY")) {
                    selectedRadio = "payment_fonepay";
                    paymentType[0] = "fonepay";
                } else if (paymentTypeList.get(i).equalsIgnoreCase("KHALTI")) {
                    selectedRadio = "payment_khalti";
                    paymentType[0] = "khalti";
                } else if (paymentTypeList.get(i).equalsIgnoreCase("NICASIA")) {
                    // For "NICASIA" and "IMEPAY" the upper-case label itself becomes paymentType,
                    // unlike the lower-case keys above. That value reaches the coupon request and
                    // the NIC and IME callbacks.
                    selectedRadio = "payment_nic";
                    paymentType[0] = paymentTypeList.get(i);
                } else if (paymentTypeList.get(i).equalsIgnoreCase("IMEPAY")) {
                    selectedRadio = "payment_ime";
                    paymentType[0] = paymentTypeList.get(i);
                } else {
                    // "WALLET", and any enabled slug not matched above, is treated as a wallet
                    // payment.
                    selectedRadio = "payment_wallet";
                    paymentType[0] = "wallet";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        title.setText(karaoke.getName());

        reedem_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(edit_redeem.getWindowToken(), 0);
                if (edit_redeem.getText().toString().length() > 0) {
                    AUTHORIZATION = "Bearer " + user.getToken();

                    context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    coupon_progress.setVisibility(View.VISIBLE);

                    CouponViewModel couponViewModel = ViewModelProviders.of((FragmentActivity) context).get(CouponViewModel.class);
                    // Sends the type "karaoke" with beforeDiscountPrice[0] and that value times
                    // 3.5. A price of 40 sends 40.0 and 140.0.
                    couponViewModel.setCouponResponseLiveData("Bearer " + user.getToken(), edit_redeem.getText().toString(), String.valueOf(karaoke.getId()), currency.getText().toString(), beforeDiscountPrice[0], "karaoke", beforeDiscountPrice[0] * 3.5, paymentType[0]);
                    observeCouponViewModel(couponViewModel, context, coupon_progress, dialog);
                } else {
                    edit_redeem.setError("Code can't be blank");
                }
            }

        });

        if (karaoke.isPurchase().equalsIgnoreCase("bought") && karaoke.isPurchase().equalsIgnoreCase("expired")) {
            ok.setText("Upgrade");
        } else {
            ok.setText("Buy");
        }
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                try {
                    // Wallet purchases skip the confirmation and go straight to the listener with
                    // the coupon text as typed. eSewa refuses totals below 10 and the dialog stays
                    // open; wallet and the other methods have no minimum here.
                    if (selectedRadio.equalsIgnoreCase("payment_wallet")) {
                        dialog.dismiss();
                        walletPurchaseListener.onWalletPurchase(karaoke.getId(), time_span, durationNumber, totalPriceForItems, 0, "karaoke", 0, edit_redeem.getText().toString());
                    } else if (selectedRadio.equalsIgnoreCase("payment_esewa") && totalPriceForItems < 10.0) {
                        Utils.getSnackbar(context, dialog.findViewById(android.R.id.content), "Amount less than 10 should be paid using Wallet.").show();
                    } else {
                        // The buy dialog closes before the confirmation appears. NTC goes to
                        // singleKaraokeBuyConformListener; every other method uses the shared
                        // callbacks with the LinkConfig.ESEWA_PRODUCT_KARAOKE prefix on the name.
                        dialog.dismiss();
                        String method = "";

                        if (selectedRadio.equalsIgnoreCase("payment_ntc")) {
                            method = "Are you sure you want to buy " + karaoke.getName() + "? Press OK to continue with the purchase. It will deduct from your NTC balance.";
                        } else if (selectedRadio.equalsIgnoreCase("payment_esewa")) {
                            method = "Are you sure you want to buy " + karaoke.getName() + "? Press OK to continue with the purchase. It will deduct from your ESEWA balance.";
                        } else if (selectedRadio.equalsIgnoreCase("payment_fonepay")) {
                            method = "Are you sure you want to buy " + karaoke.getName() + "? Press OK to continue with the purchase via FonePay.";
                        } else if (selectedRadio.equalsIgnoreCase("payment_khalti")) {
                            method = "Are you sure you want to buy " + karaoke.getName() + "? Press OK to continue with the purchase via Khalti.";
                        } else if (selectedRadio.equalsIgnoreCase("payment_nic")) {
                            method = "Are you sure you want to buy " + karaoke.getName() + "? Press OK to continue with the purchase via NIC Asia.";
                        } else if (selectedRadio.equalsIgnoreCase("payment_ime")) {
                            method = "Are you sure you want to buy " + karaoke.getName() + "? Press OK to continue with the purchase via IME Pay.";
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomBuyDialog);
                        builder.setTitle("Confirm Purchase");
                        builder.setMessage(method);
                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Dispatch reads selectedRadio, time_span, durationNumber
                                        // and totalPriceForItems when OK is pressed, so a coupon
                                        // applied earlier is included.
                                        if (selectedRadio.equalsIgnoreCase("payment_ntc")) {
                                            singleKaraokeBuyConformListener.onSingleKaraokeBuyConform(user.getTelephone(), karaoke.getId(), time_span, durationNumber);
                                        } else if (selectedRadio.equalsIgnoreCase("payment_esewa")) {
                                            esewaPurchaseConformListener.onEsewaPurchaseConform(user.getTelephone(), karaoke.getId(), time_span, durationNumber, totalPriceForItems, LinkConfig.ESEWA_PRODUCT_KARAOKE + karaoke.getName(), 0, edit_redeem.getText().toString());
                                        } else if (selectedRadio.equalsIgnoreCase("payment_fonepay")) {
                                            // FonePay here receives the userId field, which was
                                            // set when the dialog opened.
                                            FonePay fonePay = new FonePay(context, AUTHORIZATION, userId, String.valueOf(totalPriceForItems), String.valueOf(karaoke.getId()), "karaoke", time_span, durationNumber, 0, edit_redeem.getText().toString());
                                            fonePay.performTransaction();
                                        } else if (selectedRadio.equalsIgnoreCase("payment_khalti")) {
                                            khaltiPurchaseListener.onKhaltiPurchase(karaoke.getId(), time_span, durationNumber, totalPriceForItems, LinkConfig.ESEWA_PRODUCT_KARAOKE + karaoke.getName(), 0, edit_redeem.getText().toString());
                                        } else if (selectedRadio.equalsIgnoreCase("payment_nic")) {
                                            // NIC and IME also get paymentType[0], which holds the
                                            // upper-case label from the spinner.
                                            nicPurchaseListener.onNICPurchase(karaoke.getId(), time_span, durationNumber, totalPriceForItems, LinkConfig.ESEWA_PRODUCT_KARAOKE + karaoke.getName(), 0, edit_redeem.getText().toString(), paymentType[0]);
                                        } else if (selectedRadio.equalsIgnoreCase("payment_ime")) {
                                            imePurchaseListener.onIMEPurchase(karaoke.getId(), time_span, durationNumber, totalPriceForItems, LinkConfig.ESEWA_PRODUCT_KARAOKE + karaoke.getName(), 0, edit_redeem.getText().toString(), paymentType[0]);
                                        }
                                    }
                                });
                        builder.setNegativeButton("CANCEL",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        Dialog alertDialog = builder.create();
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                } catch (final NumberFormatException e) {
                    // Shows the exception message; Dismiss closes the dialog through the static
                    // alertDialog1.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(e.getMessage());
                    builder.setCancelable(false);
                    builder.setPositiveButton("Dismiss",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    alertDialog1.dismiss();
                                }
                            });
                    alertDialog1 = builder.create();
                    alertDialog1.show();
                }
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the single-movie dialog. Like the karaoke and music video dialogs, its OK handler has
     * a wallet path and NIC and IME paths.
     */
    public void showSingleMovieBuyDialog(Activity context, Movie movie, CredentialResponseData data) {
        // Same flow as the karaoke dialog, but with the movie's prices, the type "movies", the
        // ESEWA_PRODUCT_MOVIE prefix, and singleMovieBuyConformListner for NTC.
        realm = Realm.getDefaultInstance();
        UserData user = RealmRead.findUser(realm);
        userId = user.getUserId();
        AUTHORIZATION = "Bearer " + user.getToken();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_buy_dialog_ntc_al_a_carte);

        Objects.requireNonNull(dialog.getWindow()).getAttributes().width = MATCH_PARENT;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView title = dialog.findViewById(R.id.title);
        LinearLayout payment = dialog.findViewById(R.id.payment);
        Spinner spinner = dialog.findViewById(R.id.spinnerPaymentType);

        EditText edit_redeem = dialog.findViewById(R.id.edit_redeem);
        Button reedem_button = dialog.findViewById(R.id.reedem_button);
        ProgressBar coupon_progress = dialog.findViewById(R.id.coupon_progress);
        discountedPrice = dialog.findViewById(R.id.new_price);

        TextView currency = dialog.findViewById(R.id.currency);
        TextView current_balance = dialog.findViewById(R.id.current_balance);
        currency.setText(user.getCurrencyCode());
        current_balance.setText(" " + user.getBalance());

        ArrayList<String> paymentTypeList = new ArrayList<>();

        // Only enabled methods are listed, with slugs upper-cased under Locale.ROOT; a null data
        // gives a list of just "WALLET".
        if(data != null){
            List<CredentialData> credentialDataList = data.getPaymentMethodList();
            for(int j =0;j<credentialDataList.size();j++) {
                if (credentialDataList.get(j).getStatus()) {
                    paymentTypeList.add(credentialDataList.get(j).getSlug().toUpperCase(Locale.ROOT));
                }
            }
        }

        user.getLocation().equalsIgnoreCase("NP");

        paymentTypeList.add("WALLET");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item_default, paymentTypeList);
        adapter.setDropDownViewResource(R.layout.spinner_row_new);
        spinner.setAdapter(adapter);

        // Preselects the last "ESEWA" label, or index 0.
        int esewaPosition = 0;

        for (int i = 0; i < paymentTypeList.size(); i++) {
            if (paymentTypeList.get(i).equalsIgnoreCase("ESEWA")) {
                esewaPosition = i;
            }
        }

        spinner.setSelection(esewaPosition);

        payment.setVisibility(View.VISIBLE);
        totalAmount = dialog.findViewById(R.id.totalamount);
        Button ok = dialog.findViewById(R.id.okPurchaseButton);
        ImageView cancel = dialog.findViewById(R.id.cancelButton);
        Spinner spinnerCustom = dialog.findViewById(R.id.spinner);

        ArrayList<String> durationLabels = new ArrayList<>();

        // Labels are built in price-list order, so the duration spinner position is also the price
        // index.
        for (MoviePrice moviePrice : movie.getPrice()) {
            BuySpinnerItem buySpinnerItem = new BuySpinnerItem();
            buySpinnerItem.setDuration(moviePrice.getDuration() + " " + moviePrice.getType());
            durationLabels.add(moviePrice.getDuration() + " " + moviePrice.getType());
        }


        ArrayAdapter<String> durationAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_default, durationLabels);
        durationAdapter.setDropDownViewResource(R.layout.spinner_row_new);
        spinnerCustom.setAdapter(durationAdapter);

        // Picks the last one-month entry, or 0 when there is none.
        int pos = 0;
        for (int i = 0; i < movie.getPrice().size(); i++) {
            if (movie.getPrice().get(i).getType().equalsIgnoreCase("month")) {
                if (movie.getPrice().get(i).getDuration() == 1) {
                    pos = i;
                }
            }
        }

        spinnerCustom.setSelection(pos);

        double[] beforeDiscountPrice = new double[1];
        final int[] defaultTimeSpan = {pos};

        spinnerCustom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Timber.e("Buy Position : %s", i);

                // Stores the index for the payment listener and sets the period and price fields
                // used by every callback. The currency comes from the first price entry.
                defaultTimeSpan[0] = i;

                try {
                    time_span = movie.getPrice().get(i).getType();
                    durationNumber = String.valueOf(movie.getPrice().get(i).getDuration());
                    totalPriceForItems = movie.getPrice().get(i).getPrice();
                    totalAmount.setText(movie.getPrice().get(0).getCurrency() + " " + String.valueOf(totalPriceForItems));
                    beforeDiscountPrice[0] = totalPriceForItems;
                } catch (NumberFormatException e) {
                    totalAmount.setText("N/A");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        String[] paymentType = {"esewa"};

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                Timber.e("Buy Position : %s", i);

                edit_redeem.getText().clear();
                edit_redeem.clearFocus();

                // Changing method restores the list price for the stored duration index and clears
                // the coupon state shown on screen.
                totalPriceForItems = movie.getPrice().get(defaultTimeSpan[0]).getPrice();
                totalAmount.setText(movie.getPrice().get(0).getCurrency() + " " + String.valueOf(totalPriceForItems));


                totalAmount.setPaintFlags(totalAmount.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                discountedPrice.setVisibility(View.GONE);

                beforeDiscountPrice[0] = totalPriceForItems;

                if (paymentTypeList.get(i).equalsIgnoreCase("NTC")) {
                    selectedRadio = "payment_ntc";
                    paymentType[0] = "ntc";
                } else if (paymentTypeList.get(i).equalsIgnoreCase("ESEWA")) {
                    selectedRadio = "payment_esewa";
                    paymentType[0] = "esewa";
                } else if (paymentTypeList.get(i).equalsIgnoreCase("FONEPAY")) {
                    selectedRadio = "payment_fonepay";
                    paymentType[0] = "fonepay";
                } else if (paymentTypeList.get(i).equalsIgnoreCase("KHALTI")) {
                    selectedRadio = "payment_khalti";
                    paymentType[0] = "khalti";
                } else if (paymentTypeList.get(i).equalsIgnoreCase("NICASIA")) {
                    selectedRadio = "payment_nic";
                    paymentType[0] = paymentTypeList.get(i);
                } else if (paymentTypeList.get(i).equalsIgnoreCase("IMEPAY")) {
                    selectedRadio = "payment_ime";
                    paymentType[0] = paymentTypeList.get(i);
                } else {
                    selectedRadio = "payment_wallet";
                    paymentType[0] = "wallet";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        title.setText(movie.getName());

        reedem_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(edit_redeem.getWindowToken(), 0);
                if (edit_redeem.getText().toString().length() > 0) {
                    AUTHORIZATION = "Bearer " + user.getToken();

                    context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    coupon_progress.setVisibility(View.VISIBLE);

                    CouponViewModel couponViewModel = ViewModelProviders.of((FragmentActivity) context).get(CouponViewModel.class);
                    // Asks for a "movies" discount on the list price; the second amount is that
                    // price times 3.5, so 60 gives 210.0.
                    couponViewModel.setCouponResponseLiveData("Bearer " + user.getToken(), edit_redeem.getText().toString(), String.valueOf(movie.getId()), currency.getText().toString(), beforeDiscountPrice[0], "movies", beforeDiscountPrice[0] * 3.5, paymentType[0]);
                    observeCouponViewModel(couponViewModel, context, coupon_progress, dialog);
                } else {
                    edit_redeem.setError("Code can't be blank");
                }
            }

        });


        if (movie.isPurchase().equalsIgnoreCase("bought") && movie.isPurchase().equalsIgnoreCase("expired")) {
            ok.setText("Upgrade");
        } else {
            ok.setText("Buy");
        }
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                try {
                    // Unlike the karaoke dialog, the wallet callback runs before this dialog is
                    // dismissed. No confirmation is shown and recurring is always 0.
                    if (selectedRadio.equalsIgnoreCase("payment_wallet")) {
                        walletPurchaseListener.onWalletPurchase(movie.getId(), time_span, durationNumber, totalPriceForItems, 0, "movies", 0, edit_redeem.getText().toString());
                        dialog.dismiss();
                    } else {
                        // A price under 10 with "payment_esewa" keeps the dialog open with a
                        // snackbar. The check sees the coupon price if a coupon was applied.
                        if (selectedRadio.equalsIgnoreCase("payment_esewa") && totalPriceForItems < 10.0) {
                            Utils.getSnackbar(context, dialog.findViewById(android.R.id.content), "Amount less than 10 should be paid using Wallet.").show();
                        } else {
                            dialog.dismiss();
                            String method = "";

                            if (selectedRadio.equalsIgnoreCase("payment_ntc")) {
                                method = "Are you sure you want to buy " + movie.getName() + "? Press OK to continue with the purchase. It will deduct from your NTC balance.";
                            } else if (selectedRadio.equalsIgnoreCase("payment_esewa")) {
                                method = "Are you sure you want to buy " + movie.getName() + "? Press OK to continue with the purchase. It will deduct from your ESEWA balance.";
                            } else if (selectedRadio.equalsIgnoreCase("payment_fonepay")) {
                                method = "Are you sure you want to buy " + movie.getName() + "? Press OK to continue with the purchase via FonePay.";
                            } else if (selectedRadio.equalsIgnoreCase("payment_khalti")) {
                                method = "Are you sure you want to buy " + movie.getName() + "? Press OK to continue with the purchase via Khalti.";
                            } else if (selectedRadio.equalsIgnoreCase("payment_nic")) {
                                method = "Are you sure you want to buy " + movie.getName() + "? Press OK to continue with the purchase via NIC Asia.";
                            } else if (selectedRadio.equalsIgnoreCase("payment_ime")) {
                                method = "Are you sure you want to buy " + movie.getName() + "? Press OK to continue with the purchase via IME Pay.";
                            }

                            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomBuyDialog);
                            builder.setTitle("Confirm Purchase");
                            builder.setMessage(method);
                            builder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // NTC uses the movie callback, which receives no price
                                            // or coupon. The others receive the
                                            // ESEWA_PRODUCT_MOVIE prefix, the current price and
                                            // the coupon text.
                                            if (selectedRadio.equalsIgnoreCase("payment_ntc")) {
                                                singleMovieBuyConformListner.onSingleMovieBuyConform(user.getTelephone(), movie.getId(), time_span, durationNumber);
                                            } else if (selectedRadio.equalsIgnoreCase("payment_esewa")) {
                                                esewaPurchaseConformListener.onEsewaPurchaseConform(user.getTelephone(), movie.getId(), time_span, durationNumber, totalPriceForItems, LinkConfig.ESEWA_PRODUCT_MOVIE + movie.getName(), 0, edit_redeem.getText().toString());
                                            } else if (selectedRadio.equalsIgnoreCase("payment_fonepay")) {
                                                FonePay fonePay = new FonePay(context, AUTHORIZATION, userId, String.valueOf(totalPriceForItems), String.valueOf(movie.getId()), "movies", time_span, durationNumber, 0, edit_redeem.getText().toString());
                                                fonePay.performTransaction();
                                            } else if (selectedRadio.equalsIgnoreCase("payment_khalti")) {
                                                khaltiPurchaseListener.onKhaltiPurchase(movie.getId(), time_span, durationNumber, totalPriceForItems, LinkConfig.ESEWA_PRODUCT_MOVIE + movie.getName(), 0, edit_redeem.getText().toString());
                                            } else if (selectedRadio.equalsIgnoreCase("payment_nic")) {
                                                nicPurchaseListener.onNICPurchase(movie.getId(), time_span, durationNumber, totalPriceForItems, LinkConfig.ESEWA_PRODUCT_MOVIE + movie.getName(), 0, edit_redeem.getText().toString(), paymentType[0]);
                                            } else if (selectedRadio.equalsIgnoreCase("payment_ime")) {
                                                imePurchaseListener.onIMEPurchase(movie.getId(), time_span, durationNumber, totalPriceForItems, LinkConfig.ESEWA_PRODUCT_MOVIE + movie.getName(), 0, edit_redeem.getText().toString(), paymentType[0]);
                                            }
                                        }
                                    });
                            builder.setNegativeButton("CANCEL",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            Dialog alertDialog = builder.create();
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        }
                    }
                } catch (final NumberFormatException e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(e.getMessage());
                    builder.setCancelable(false);
                    builder.setPositiveButton("Dismiss",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    alertDialog1.dismiss();
                                }
                            });
                    alertDialog1 = builder.create();
                    alertDialog1.show();
                }
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same flow as the karaoke dialog, but it uses the title instead of a name, the type
     * "musicVideos", the ESEWA_PRODUCT_MUSIC_VIDEOS prefix, and singleMusicVideosBuyConformListner
     * for NTC.
     */
    public void showSingleMusicVideosBuyDialog(Activity context, MusicVideos musicVideos, CredentialResponseData data) {
        realm = Realm.getDefaultInstance();
        UserData user = RealmRead.findUser(realm);
        userId = user.getUserId();
        AUTHORIZATION = "Bearer " + user.getToken();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_buy_dialog_ntc_al_a_carte);

        Objects.requireNonNull(dialog.getWindow()).getAttributes().width = MATCH_PARENT;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView title = dialog.findViewById(R.id.title);
        LinearLayout payment = dialog.findViewById(R.id.payment);
        Spinner spinner = dialog.findViewById(R.id.spinnerPaymentType);
        payment.setVisibility(View.VISIBLE);
        totalAmount = dialog.findViewById(R.id.totalamount);
        Button ok = dialog.findViewById(R.id.okPurchaseButton);
        ImageView cancel = dialog.findViewById(R.id.cancelButton);

        EditText edit_redeem = dialog.findViewById(R.id.edit_redeem);
        Button reedem_button = dialog.findViewById(R.id.reedem_button);
        ProgressBar coupon_progress = dialog.findViewById(R.id.coupon_progress);
        TextView coupon_note = dialog.findViewById(R.id.coupon_note);
        discountedPrice = dialog.findViewById(R.id.new_price);
        TextView currency = dialog.findViewById(R.id.currency);
        TextView current_balance = dialog.findViewById(R.id.current_balance);
        currency.setText(user.getCurrencyCode());
        current_balance.setText(" " + user.getBalance());
        ArrayList<String> paymentTypeList = new ArrayList<>();
        // Lists enabled method slugs in upper case, then "WALLET"; without data only the wallet is
        // offered.
        if(data != null) {
            List<CredentialData> credentialDataList = data.getPaymentMethodList();
            for (int i = 0; i < credentialDataList.size(); i++) {
                if (credentialDataList.get(i).getStatus()) {
                    paymentTypeList.add(credentialDataList.get(i).getSlug().toUpperCase(Locale.ROOT));
                }
            }
        }

        user.getLocation().equalsIgnoreCase("NP");

        paymentTypeList.add("WALLET");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item_default, paymentTypeList);
        adapter.setDropDownViewResource(R.layout.spinner_row_new);
        spinner.setAdapter(adapter);

        int esewaPosition = 0;

        for (int i = 0; i < paymentTypeList.size(); i++) {
            if (paymentTypeList.get(i).equalsIgnoreCase("ESEWA")) {
                esewaPosition = i;
            }
        }

        spinner.setSelection(esewaPosition);

        Spinner spinnerCustom = dialog.findViewById(R.id.spinner);

        ArrayList<String> durationLabels = new ArrayList<>();

        // One "duration type" label per MusicVideosPrice entry, in list order, so that spinner
        // positions match price indexes.
        for (MusicVideosPrice musicVideosPrice : musicVideos.getPrice()) {
            BuySpinnerItem buySpinnerItem = new BuySpinnerItem();
            buySpinnerItem.setDuration(musicVideosPrice.getDuration() + " " + musicVideosPrice.getType());
            durationLabels.add(musicVideosPrice.getDuration() + " " + musicVideosPrice.getType());
        }

        ArrayAdapter<String> durationAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_default, durationLabels);
        durationAdapter.setDropDownViewResource(R.layout.spinner_row_new);
        spinnerCustom.setAdapter(durationAdapter);

        // Selects the last entry of one "month", or index 0.
        int pos = 0;
        for (int i = 0; i < musicVideos.getPrice().size(); i++) {

            if (musicVideos.getPrice().get(i).getType().equalsIgnoreCase("month")) {
                if (musicVideos.getPrice().get(i).getDuration() == 1) {
                    pos = i;
                }
            }
        }

        spinnerCustom.setSelection(pos);

        double[] beforeDiscountPrice = new double[1];
        final int[] defaultTimeSpan = {pos};

        spinnerCustom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Timber.e("Buy Position : %s", i);

                // Writes the period, the price and the pre-coupon price for the chosen entry, and
                // shows the first entry's currency.
                defaultTimeSpan[0] = i;

                try {
                    time_span = musicVideos.getPrice().get(i).getType();
                    durationNumber = String.valueOf(musicVideos.getPrice().get(i).getDuration());
                    totalPriceForItems = musicVideos.getPrice().get(i).getPrice();
                    totalAmount.setText(musicVideos.getPrice().get(0).getCurrency() + " " + String.valueOf(totalPriceForItems));
                    beforeDiscountPrice[0] = totalPriceForItems;
                } catch (NumberFormatException e) {
                    totalAmount.setText("N/A");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        String[] paymentType = {"esewa"};

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                Timber.e("Payment Position : %s", i);

                edit_redeem.getText().clear();
                edit_redeem.clearFocus();

                // A method change resets the price at the stored duration index, so any earlier
                // discount is dropped.
                totalPriceForItems = musicVideos.getPrice().get(defaultTimeSpan[0]).getPrice();
                totalAmount.setText(musicVideos.getPrice().get(0).getCurrency() + " " + String.valueOf(totalPriceForItems));


                totalAmount.setPaintFlags(totalAmount.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                discountedPrice.setVisibility(View.GONE);

                beforeDiscountPrice[0] = totalPriceForItems;

                if (paymentTypeList.get(i).equalsIgnoreCase("NTC")) {
                    selectedRadio = "payment_ntc";
                    paymentType[0] = "ntc";
                } else if (paymentTypeList.get(i).equalsIgnoreCase("ESEWA")) {
                    selectedRadio = "payment_esewa";
                    paymentType[0] = "esewa";
                } else if (paymentTypeList.get(i).equalsIgnoreCase("FONEPAY")) {
                    selectedRadio = "payment_fonepay";
                    paymentType[0] = "fonepay";
                } else if (paymentTypeList.get(i).equalsIgnoreCase("KHALTI")) {
                    selectedRadio = "payment_khalti";
                    paymentType[0] = "khalti";
                } else if (paymentTypeList.get(i).equalsIgnoreCase("NICASIA")) {
                    // NIC and IME keep their upper-case labels as paymentType.
                    selectedRadio = "payment_nic";
                    paymentType[0] = paymentTypeList.get(i);
                } else if (paymentTypeList.get(i).equalsIgnoreCase("IMEPAY")) {
                    selectedRadio = "payment_ime";
                    paymentType[0] = paymentTypeList.get(i);
                } else {
                    selectedRadio = "payment_wallet";
                    paymentType[0] = "wallet";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        title.setText(musicVideos.getTitle());

        reedem_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(edit_redeem.getWindowToken(), 0);
                if (edit_redeem.getText().toString().length() > 0) {
                    AUTHORIZATION = "Bearer " + user.getToken();

                    context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    coupon_progress.setVisibility(View.VISIBLE);

                    CouponViewModel couponViewModel = ViewModelProviders.of((FragmentActivity) context).get(CouponViewModel.class);
                    // Requests a "musicVideos" discount using the list price and that price times
                    // 3.5; 20 gives 70.0.
                    couponViewModel.setCouponResponseLiveData("Bearer " + user.getToken(), edit_redeem.getText().toString(), String.valueOf(musicVideos.getId()), currency.getText().toString(), beforeDiscountPrice[0], "musicVideos", beforeDiscountPrice[0] * 3.5, paymentType[0]);
                    observeCouponViewModel(couponViewModel, context, coupon_progress, dialog);
                } else {
                    edit_redeem.setError("Code can't be blank");
                }
            }

        });

        if (musicVideos.isPurchase().equalsIgnoreCase("bought") && musicVideos.isPurchase().equalsIgnoreCase("expired")) {
            ok.setText("Upgrade");
        } else {
            ok.setText("Buy");
        }
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                try {
                    // Wallet purchases skip the confirmation and go straight to the listener with
                    // the coupon text as typed. eSewa refuses totals below 10 and the dialog stays
                    // open.
                    if (selectedRadio.equalsIgnoreCase("payment_wallet")) {
                        dialog.dismiss();
                        walletPurchaseListener.onWalletPurchase(musicVideos.getId(), time_span, durationNumber, totalPriceForItems, 0, "musicVideos", 0, edit_redeem.getText().toString());
                    } else if (selectedRadio.equalsIgnoreCase("payment_esewa") && totalPriceForItems < 10.0) {
                        Utils.getSnackbar(context, dialog.findViewById(android.R.id.content), "Amount less than 10 should be paid using Wallet.").show();
                    } else {
                        // The message stays empty when no key matches, and the confirmation is
                        // then shown without text.
                        dialog.dismiss();
                        String method = "";

                        if (selectedRadio.equalsIgnoreCase("payment_ntc")) {
                            method = "Are you sure you want to buy " + musicVideos.getTitle() + "? Press OK to continue with the purchase. It will deduct from your NTC balance.";
                        } else if (selectedRadio.equalsIgnoreCase("payment_esewa")) {
                            method = "Are you sure you want to buy " + musicVideos.getTitle() + "? Press OK to continue with the purchase. It will deduct from your ESEWA balance.";
                        } else if (selectedRadio.equalsIgnoreCase("payment_fonepay")) {
                            method = "Are you sure you want to buy " + musicVideos.getTitle() + "? Press OK to continue with the purchase via FonePay.";
                        } else if (selectedRadio.equalsIgnoreCase("payment_khalti")) {
                            method = "Are you sure you want to buy " + musicVideos.getTitle() + "? Press OK to continue with the purchase via Khalti.";
                        } else if (selectedRadio.equalsIgnoreCase("payment_nic")) {
                            method = "Are you sure you want to buy " + musicVideos.getTitle() + "? Press OK to continue with the purchase via NIC Asia.";
                        } else if (selectedRadio.equalsIgnoreCase("payment_ime")) {
                            method = "Are you sure you want to buy " + musicVideos.getTitle() + "? Press OK to continue with the purchase via IME Pay.";
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomBuyDialog);
                        builder.setTitle("Confirm Purchase");
                        builder.setMessage(method);
                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if (selectedRadio.equalsIgnoreCase("payment_ntc")) {
                                            singleMusicVideosBuyConformListner.onSingleMusicVideosBuyConform(user.getTelephone(), musicVideos.getId(), time_span, durationNumber);
                                        } else if (selectedRadio.equalsIgnoreCase("payment_esewa")) {
                                            esewaPurchaseConformListener.onEsewaPurchaseConform(user.getTelephone(), musicVideos.getId(), time_span, durationNumber, totalPriceForItems, LinkConfig.ESEWA_PRODUCT_MUSIC_VIDEOS + musicVideos.getTitle(), 0, edit_redeem.getText().toString());
                                        } else if (selectedRadio.equalsIgnoreCase("payment_fonepay")) {
                                            // FonePay receives the userId field, the music-video
                                            // id as text and position 0.
                                            FonePay fonePay = new FonePay(context, AUTHORIZATION, userId, String.valueOf(totalPriceForItems), String.valueOf(musicVideos.getId()), "musicVideos", time_span, durationNumber, 0, edit_redeem.getText().toString());
                                            fonePay.performTransaction();
                                        } else if (selectedRadio.equalsIgnoreCase("payment_khalti")) {
                                            khaltiPurchaseListener.onKhaltiPurchase(musicVideos.getId(), time_span, durationNumber, totalPriceForItems, LinkConfig.ESEWA_PRODUCT_MUSIC_VIDEOS + musicVideos.getTitle(), 0, edit_redeem.getText().toString());
                                        } else if (selectedRadio.equalsIgnoreCase("payment_nic")) {
                                            nicPurchaseListener.onNICPurchase(musicVideos.getId(), time_span, durationNumber, totalPriceForItems, LinkConfig.ESEWA_PRODUCT_MUSIC_VIDEOS + musicVideos.getTitle(), 0, edit_redeem.getText().toString(), paymentType[0]);
                                        } else if (selectedRadio.equalsIgnoreCase("payment_ime")) {
                                            imePurchaseListener.onIMEPurchase(musicVideos.getId(), time_span, durationNumber, totalPriceForItems, LinkConfig.ESEWA_PRODUCT_MUSIC_VIDEOS + musicVideos.getTitle(), 0, edit_redeem.getText().toString(), paymentType[0]);
                                        }
                                    }
                                });
                        builder.setNegativeButton("CANCEL",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        Dialog alertDialog = builder.create();
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                } catch (final NumberFormatException e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(e.getMessage());
                    builder.setCancelable(false);
                    builder.setPositiveButton("Dismiss",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    alertDialog1.dismiss();
                                }
                            });
                    alertDialog1 = builder.create();
                    alertDialog1.show();
                }
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Observes the coupon result with the activity as LifecycleOwner, so updates arrive only while
     * it is at least started and stop when it is destroyed. context must implement LifecycleOwner,
     * as a FragmentActivity does.
     */
    private void observeCouponViewModel(CouponViewModel couponViewModel, Activity context, ProgressBar coupon_progress, Dialog dialog) {
        couponViewModel.sendCouponDiscountDetail().observe((LifecycleOwner) context, new Observer<CouponRedeemData>() {
            @Override
            public void onChanged(CouponRedeemData couponRedeemData) {
                // Every response, including null, hides the progress bar.
                coupon_progress.setVisibility(View.GONE);
                // Re-enable touches that were blocked while the coupon was being checked
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // A null result changes no price and shows no message.
                if (couponRedeemData != null) {
                    // On CODE_SUCCESS the list price is struck through and greyed, and the updated
                    // price is shown with upper-cased currency. totalPriceForItems takes the
                    // updated price, so the next OK sends the discounted amount. Any other code
                    // only shows the response message.
                    if (couponRedeemData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        Utils.getSnackbar(context, dialog.findViewById(android.R.id.content), couponRedeemData.getData().getMessage()).show();
                        discountedPrice.setVisibility(View.VISIBLE);
                        totalAmount.setPaintFlags(totalAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        totalAmount.setTextColor(context.getResources().getColor(R.color.gray_1));
                        discountedPrice.setText(couponRedeemData.getData().getCurrency().toUpperCase() + " " + couponRedeemData.getData().getUpdatedPrice());
                        totalPriceForItems = couponRedeemData.getData().getUpdatedPrice();
                    } else {
                        Utils.getSnackbar(context, dialog.findViewById(android.R.id.content), couponRedeemData.getMessage()).show();
                    }
                }

            }
        });
    }

    /**
     * position is 0 from the NettvPackageData dialog and the caller's position from
     * showPackageBuyDialog.
     */
    public interface NtcPackagePurchaseConformListener {
        void onNtcPackagePurchaseConform(String telephone, int packageId, String time_span, String durationNumber, int position);
    }

    /**
     * productName is a LinkConfig prefix joined to the item name. coupon is the raw redeem text,
     * or empty from the NettvPackageData dialog. position is 0 for single items.
     */
    public interface EsewaPurchaseConformListener {
        void onEsewaPurchaseConform(String phoneNumber, int packageId, String timeSpan, String durationNumber, double price, String productName, int position, String coupon);
    }

    /**
     * The productName argument receives the same LinkConfig prefix plus item name as the eSewa
     * callback.
     */
    public interface KhaltiPurchaseListener {
        void onKhaltiPurchase(int packageId, String time_span, String durationNumber, double price, String productName, int position, String coupon);
    }

    /**
     * Called only for "payment_ntc" after confirmation, with the user's telephone, the karaoke id
     * and the period; no price or coupon is passed.
     */
    public interface SingleKaraokeBuyConformListener {
        void onSingleKaraokeBuyConform(String telephone, int id, String time_span, String durationNumber);
    }

    /**
     * Called only for "payment_ntc" from the movie dialog, with the telephone, the movie id and
     * the period.
     */
    public interface SingleMovieBuyConformListener {
        void onSingleMovieBuyConform(String telephone, int id, String time_span, String durationNumber);
    }

    /**
     * Called only for "payment_ntc" from the music-video dialog, with the telephone, the item id
     * and the period.
     */
    public interface SingleMusicVideosBuyConformListener {
        void onSingleMusicVideosBuyConform(String telephone, int id, String time_span, String durationNumber);
    }

    /**
     * type is "package", "movies", "karaoke" or "musicVideos". is_recurring is the switch state for
     * packages and always 0 for the single items.
     */
    public interface WalletPurchaseListener {
        void onWalletPurchase(int id, String time_span, String durationNumber, double totalPriceForItems, int is_recurring, String type, int position, String coupon);
    }

    /**
     * inAppPrice is the package's in-app price and name is its name. No list price and no coupon
     * are sent with it.
     */
    public interface InAppPurchaseListener {
        void onInAppPurchase(String sku, String time_span, String durationNumber, double inAppPrice, int id, String name);
    }

    /**
     * paymentType is the upper-case "NICASIA" label from the spinner, and position is always 0
     * because only the single-item dialogs call this.
     */
    public interface NICPurchaseListener {
        void onNICPurchase(int id, String time_span, String durationNumber, double totalPriceForItems, String productName, int position, String coupon, String paymentType);
    }

    /**
     * paymentType is the upper-case "IMEPAY" label, and position is always 0 because only the
     * single-item dialogs call this.
     */
    public interface IMEPurchaseListener {
        void onIMEPurchase(int id, String time_span, String durationNumber, double totalPriceForItems, String productName, int position, String coupon, String paymentType);
    }
}
