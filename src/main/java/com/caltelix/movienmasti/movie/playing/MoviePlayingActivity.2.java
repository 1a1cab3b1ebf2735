package com.caltelix.movienmasti.movie.playing;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.UserBalance;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.khalti.KhaltiVerificationViewModel;
import com.caltelix.movienmasti.movie.MovieApiInterface;
import com.caltelix.movienmasti.packages.BuyDialog;
import com.caltelix.movienmasti.packages_esewa.VerificationApiInterface;
import com.caltelix.movienmasti.topup.TopUpDialog;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen that receives the callbacks for buying a movie and for topping up the wallet through the
 * payment dialogs.
 */
public class MoviePlayingActivity extends AppCompatActivity implements MovieApiInterface.MoviePlayView,
        BuyDialog.SingleMovieBuyConformListener, BuyDialog.EsewaPurchaseConformListener,
        NtcDialog.PhoneNumberToGenerateOtpToPurchaseConfirmListener, NtcDialog.OtpConfirmListener,
        VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView, NtcDialog.PhoneNumberConfirmListener,
        BuyDialog.WalletPurchaseListener, TopUpDialog.InAppPurchaseSuccessListener,
        TopUpDialog.EsewaRechargeListener, TopUpDialog.FonePayRechargeListener, MainApplication.AdsListener,
        TopUpDialog.KhaltiRechargeListener, BuyDialog.KhaltiPurchaseListener, TopUpDialog.NICRechargeListener,
        TopUpDialog.IMERechargeListener, BuyDialog.NICPurchaseListener, BuyDialog.IMEPurchaseListener {

    @BindView(R.id.watch_or)
    TextView watch_or;

    @BindView(R.id.coverArtView)
    ImageView mCoverArt;
    @BindView(R.id.coverArtBackground)
    ImageView mCoverArtBackground;

    @BindView(R.id.watch_trailer)
    Button watch_trailer;

    @BindView(R.id.skip_trailer)
    Button skip_trailer;

    @BindView(R.id.watchLinear)
    LinearLayout watchLinear;


    Realm realm;

    ProgressDialog progressDialog;
    private KhaltiVerificationViewModel khaltiVerificationViewModel;


    UserData user;

    private void handleKhaltiResponse(final int amount,final String token) {
        khaltiVerificationViewModel.sendKhaltiDataToObserver().observe(this, new Observer<NtcPackageSuccessResponse>() {
            @Override
            public void onChanged(final NtcPackageSuccessResponse packageTransactionStatus) {

                //unblock touches and hide progress dialog
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.dismiss();

                // A null response leaves no message; only the touch block and progress dialog are
                // cleared.
                if (packageTransactionStatus != null) {
                    // The response code arrives as text, so success is a string match on "200"
                    // rather than a number check.
                    if (packageTransactionStatus.getResponseCode().equalsIgnoreCase("200")) {

                        Snackbar.make(findViewById(android.R.id.content), packageTransactionStatus.getMessage(), Snackbar.LENGTH_SHORT).show();

                        // Realm only accepts writes inside a transaction, so the new balance is
                        // set and saved here together.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                //Current Wallet Balance
                                user.setBalance(packageTransactionStatus.getNewBalance());
                                realm.insertOrUpdate(user);
                            }
                        });

                        // Posted sticky and only after the Realm commit, so a subscriber that
                        // registers later still gets the balance just stored.
                        EventBus.getDefault().postSticky(new UserBalance(user.getCurrencyCode(), packageTransactionStatus.getNewBalance()));
                    } else {

                        Snackbar.make(findViewById(android.R.id.content), packageTransactionStatus.getError(), Snackbar.LENGTH_SHORT).show();

                        final Dialog dialog = new Dialog(MoviePlayingActivity.this);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Android requires requestWindowFeature before setContentView; calling it
                        // afterwards throws, so this order must stay.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_esewa_verify);
                        // Not cancelable, so the user has to choose OK or Retry to leave it.
                        dialog.setCancelable(false);

                        TextView topup_header = dialog.findViewById(R.id.topup_header);
                        TextView topup_message = dialog.findViewById(R.id.topup_message);
                        final Button dialog_ok = dialog.findViewById(R.id.topup_ok);

                        Button topup_retry = dialog.findViewById(R.id.topup_retry);
                        topup_retry.setVisibility(View.VISIBLE);
                        topup_header.setText("Khalti Payment");

                        // The token is shown so the user can quote this transaction to support.
                        topup_message.setText("Sorry! We couldn't verify your transaction. Please note your Product Identity (" + token + ") and contact our customer support. Thank You.");

                        dialog_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        topup_retry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                khaltiVerificationViewModel.verifyKhaltiTopUp(AUTHORIZATION, amount, token);
                                // The retry sends the same amount and token again and registers
                                // the response handler again before blocking the screen.
                                handleKhaltiResponse(amount,token);
                                // Touches stay blocked and the progress dialog stays up until the
                                // observer's onChanged clears the flag and dismisses it.
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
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

    //Don't show trailer when trailer link is not available
    private void hideTrailer(final Movie movie) {
        // Both trailer stream type and trailer link must be non-null here. The trailer button and
        // its "or" label show only when both are non-empty. Every branch keeps the container and
        // cover art visible and hides the skip button.
        if (!movie.getTrailerStreamType().equalsIgnoreCase("")) {
            if (!movie.getTrailer().equalsIgnoreCase("")) {
                //Enable the trailer and cover art here
                watchLinear.setVisibility(View.VISIBLE);
                watch_or.setVisibility(View.VISIBLE);
                watch_trailer.setVisibility(View.VISIBLE);
                mCoverArt.setVisibility(View.VISIBLE);
                mCoverArtBackground.setVisibility(View.VISIBLE);
                skip_trailer.setVisibility(View.GONE);
            } else {
                //Hide the trailer button; keep the container and cover art
                watchLinear.setVisibility(View.VISIBLE);
                watch_or.setVisibility(View.GONE);
                watch_trailer.setVisibility(View.GONE);
                mCoverArt.setVisibility(View.VISIBLE);
                mCoverArtBackground.setVisibility(View.VISIBLE);
                skip_trailer.setVisibility(View.GONE);
            }
        } else {
            //Hide the trailer button; keep the container and cover art
            watchLinear.setVisibility(View.VISIBLE);
            watch_or.setVisibility(View.GONE);
            watch_trailer.setVisibility(View.GONE);
            mCoverArt.setVisibility(View.VISIBLE);
            mCoverArtBackground.setVisibility(View.VISIBLE);
            skip_trailer.setVisibility(View.GONE);
        }
    }


    /**
     * Sent with a Khalti retry, so it must be set before the retry dialog can appear.
     */
    String AUTHORIZATION;


}
