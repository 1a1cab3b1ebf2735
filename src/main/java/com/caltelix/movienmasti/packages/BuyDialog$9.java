/*
 * Handles the confirm button of the music video buy dialog, choosing a payment path from the
 * owner's selectedRadio string. Wallet purchases are sent at once to the wallet listener, and
 * eSewa amounts below 10 are rejected with a snackbar. All other choices dismiss the buy dialog
 * and show a confirmation whose OK button hands the purchase to the matching listener or to a new
 * FonePay transaction. Amount, time span and duration come from BuyDialog statics read when the
 * click happens, and the coupon text is read from the field at that moment as well.
 */
package com.caltelix.movienmasti.packages;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.fonepay.FonePay;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;

class BuyDialog$9 implements View.OnClickListener {
    
    final BuyDialog owner;

    final Activity context;
    final Dialog buyDialog;
    final EditText couponCode;
    final MusicVideos musicVideos;
    /**
     * Element 0 is used only by the NIC and IME calls, so it must exist whenever either is
     * selected.
     */
    final String[] paymentType;
    final UserData user;

    BuyDialog$9(BuyDialog owner, Dialog dialog,  MusicVideos musicVideos, EditText couponCode, Activity context, UserData user, String[] strings) {
        this.owner = owner;
        this.buyDialog = dialog;
        this.musicVideos = musicVideos;
        this.couponCode = couponCode;
        this.context = context;
        this.user = user;
        this.paymentType = strings;
    }

    @Override
    public void onClick(View view) {
        try{
            // Wallet skips both the minimum amount check and the confirmation step; the item type
            // sent is "musicVideos".
            if (this.owner.selectedRadio.equalsIgnoreCase("payment_wallet")) {
                buyDialog.dismiss();
                this.owner.walletPurchaseListener.onWalletPurchase(musicVideos.getId(),BuyDialog.time_span,BuyDialog.durationNumber,BuyDialog.totalPriceForItems,0,"musicVideos",0,couponCode.getText().toString());

            } else if (BuyDialog.totalPriceForItems<10 && this.owner.selectedRadio.equalsIgnoreCase("payment_esewa")) {
                // For a total of, say, 5 with eSewa, only the snackbar appears and the buy dialog
                // is not dismissed, so the user can switch to wallet. At 10 or more this branch is
                // skipped.
                Utils.getSnackbar(context,buyDialog.findViewById(android.R.id.content),"Amount less than 10 should be paid using Wallet.").show();
            } else {
                buyDialog.dismiss();
                // Remains empty when selectedRadio is none of the listed options, leaving a
                // confirmation with a title and buttons but no text.
                String message = "";
                if (this.owner.selectedRadio.equalsIgnoreCase("payment_ntc")) {
                    message = "Are you sure you want to buy "+ musicVideos.getTitle()+"? Press OK to continue with the purchase. It will deduct from your NTC balance." ;
                }
                else if(this.owner.selectedRadio.equalsIgnoreCase("payment_esewa")){
                    message = "Are you sure you want to buy "+ musicVideos.getTitle()+"? Press OK to continue with the purchase. It will deduct from your ESEWA balance.";
                }
                else if(this.owner.selectedRadio.equalsIgnoreCase("payment_fonepay")){
                    message = "Are you sure you want to buy "+ musicVideos.getTitle()+"? Press OK to continue with the purchase via FonePay.";
                }
                else if(this.owner.selectedRadio.equalsIgnoreCase("payment_khalti")){
                    message = "Are you sure you want to buy "+ musicVideos.getTitle()+"? Press OK to continue with the purchase via Khalti.";
                }
                else if(this.owner.selectedRadio.equalsIgnoreCase("payment_nic")){
                    message = "Are you sure you want to buy "+ musicVideos.getTitle()+"? Press OK to continue with the purchase via NIC Asia.";
                }
                else if(this.owner.selectedRadio.equalsIgnoreCase("payment_ime")){
                    message = "Are you sure you want to buy "+ musicVideos.getTitle()+"? Press OK to continue with the purchase via IME Pay.";
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomBuyDialog);
                builder.setTitle("Confirm Purchase");
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The alert closes first, then selectedRadio is checked once more to pick
                        // the payment call.
                        dialog.dismiss();
                        if (BuyDialog$9.this.owner.selectedRadio.equalsIgnoreCase("payment_ntc")) {
                            BuyDialog$9.this.owner.singleMusicVideosBuyConformListner.onSingleMusicVideosBuyConform(user.getTelephone(), BuyDialog$9.this.musicVideos.getId(), BuyDialog.time_span, BuyDialog.durationNumber);
                        }
                        else if(BuyDialog$9.this.owner.selectedRadio.equalsIgnoreCase("payment_esewa")){
                            // eSewa, Khalti and NIC build their product label from
                            // LinkConfig.ESEWA_PRODUCT_MUSIC_VIDEOS followed by the video title;
                            // NTC sends only phone, id, time span and duration.
                            BuyDialog$9.this.owner.esewaPurchaseConformListener.onEsewaPurchaseConform(user.getTelephone(), BuyDialog$9.this.musicVideos.getId(), BuyDialog.time_span, BuyDialog.durationNumber, BuyDialog.totalPriceForItems,LinkConfig.ESEWA_PRODUCT_MUSIC_VIDEOS+BuyDialog$9.this.musicVideos.getTitle(),0,couponCode.getText().toString() );
                        }
                        else if(BuyDialog$9.this.owner.selectedRadio.equalsIgnoreCase("payment_khalti")){
                            BuyDialog$9.this.owner.khaltiPurchaseListener.onKhaltiPurchase(musicVideos.getId(),BuyDialog.time_span,BuyDialog.durationNumber,BuyDialog.totalPriceForItems,LinkConfig.ESEWA_PRODUCT_MUSIC_VIDEOS+musicVideos.getTitle(),0,couponCode.getText().toString());
                        }
                        else if(BuyDialog$9.this.owner.selectedRadio.equalsIgnoreCase("payment_nic")){
                            BuyDialog$9.this.owner.nicPurchaseListener.onNICPurchase(musicVideos.getId(),BuyDialog.time_span,BuyDialog.durationNumber,BuyDialog.totalPriceForItems,LinkConfig.ESEWA_PRODUCT_MUSIC_VIDEOS+musicVideos.getTitle(),0,couponCode.getText().toString(),paymentType[0]);
                        }

                        else if(BuyDialog$9.this.owner.selectedRadio.equalsIgnoreCase("payment_ime")){
                            BuyDialog$9.this.owner.imePurchaseListener.onIMEPurchase(musicVideos.getId(),BuyDialog.time_span,BuyDialog.durationNumber,BuyDialog.totalPriceForItems,LinkConfig.ESEWA_PRODUCT_MOVIE+musicVideos.getTitle(),0,couponCode.getText().toString(),paymentType[0]);
                        }
                        else{

                            // Any selection not matched above lands here, payment_fonepay
                            // included. The price and video id are converted to strings for the
                            // transaction.
                            new FonePay(context,BuyDialog.AUTHORIZATION,BuyDialog$9.this.owner.userId,String.valueOf(BuyDialog.totalPriceForItems),String.valueOf(musicVideos.getId()),"musicVideos",BuyDialog.time_span,BuyDialog.durationNumber,0,couponCode.getText().toString()).performTransaction();
                        }
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                Dialog d = builder.create();
                // Cancel is turned off, so tapping outside or pressing back does not close the
                // confirmation; only its two buttons do.
                d.setCancelable(false);
                d.show();
            }
        }
        catch(NumberFormatException e)
        {
            // A NumberFormatException from any step above is reported by showing its message. The
            // alert is stored in BuyDialog.alertDialog1, which the Dismiss button uses to close
            // it.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(e.getMessage());
            builder.setCancelable(false);

            builder.setPositiveButton(
                    "Dismiss",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            BuyDialog.alertDialog1.dismiss();
                        }
                    });

            BuyDialog.alertDialog1 = builder.create();
            BuyDialog.alertDialog1.show();
        }

    }
}
