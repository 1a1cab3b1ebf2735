/*
 * Handles the confirm button of the karaoke buy dialog by routing the purchase on the owner's
 * selectedRadio value. Wallet goes straight to the wallet listener, and eSewa under 10 is refused
 * with a snackbar. Every other option closes the buy dialog and opens a confirmation alert, whose
 * OK button calls the matching payment listener or starts a FonePay transaction. Price, time span
 * and duration are BuyDialog static fields read when the button is pressed, not when this listener
 * is built, so they carry whatever values are set at that moment.
 */
package com.caltelix.movienmasti.packages;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.fonepay.FonePay;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;

class BuyDialog$14 implements View.OnClickListener {
    
    final BuyDialog owner;

    final Activity context;
    final Dialog buyDialog;
    final EditText couponCode;
    final Karaoke karaoke;
    /**
     * Only element 0 is read, and only for the NIC and IME options, so the array must hold at
     * least one element when either is chosen.
     */
    final String[] paymentType;
    final UserData user;

    BuyDialog$14(BuyDialog owner,Dialog d, Karaoke karaoke, EditText couponCode, Activity context, UserData user, String[] strings) {
        this.owner = owner;
        this.buyDialog = d;
        this.karaoke = karaoke;
        this.couponCode = couponCode;
        this.context = context;
        this.user = user;
        this.paymentType = strings;
    }

    @Override
    public void onClick(View view) {
        try{
            // Wallet is tested first, so the minimum-amount rule below never applies to it; the
            // coupon text is passed exactly as typed.
            if (this.owner.selectedRadio.equalsIgnoreCase("payment_wallet")) {
                buyDialog.dismiss();
                this.owner.walletPurchaseListener.onWalletPurchase(karaoke.getId(),BuyDialog.time_span,BuyDialog.durationNumber,BuyDialog.totalPriceForItems,0,"karaoke",0,couponCode.getText().toString());

            } else if (BuyDialog.totalPriceForItems <10 && this.owner.selectedRadio.equalsIgnoreCase("payment_esewa")) {
                // eSewa with a total below 10, for example 8, ends here and the buy dialog stays
                // open so another option can be picked. A total of exactly 10 goes on to the
                // confirmation.
                Utils.getSnackbar(context,buyDialog.findViewById(android.R.id.content),"Amount less than 10 should be paid using Wallet.").show();
            } else {
                buyDialog.dismiss();
                // Stays empty if selectedRadio matches none of the options below, and the alert
                // then shows only its title.
                String message = "";
                if (this.owner.selectedRadio.equalsIgnoreCase("payment_ntc")) {
                    message = "Are you sure you want to buy "+ karaoke.getName()+"? Press OK to continue with the purchase. It will deduct from your NTC balance." ;
                }
                else if(this.owner.selectedRadio.equalsIgnoreCase("payment_esewa")){
                    message = "Are you sure you want to buy "+ karaoke.getName()+"? Press OK to continue with the purchase. It will deduct from your ESEWA balance.";
                }
                else if(this.owner.selectedRadio.equalsIgnoreCase("payment_fonepay")){
                    message = "Are you sure you want to buy "+ karaoke.getName()+"? Press OK to continue with the purchase via FonePay.";
                }
                else if(this.owner.selectedRadio.equalsIgnoreCase("payment_khalti")){
                    message = "Are you sure you want to buy "+ karaoke.getName()+"? Press OK to continue with the purchase via Khalti.";
                }
                else if(this.owner.selectedRadio.equalsIgnoreCase("payment_nic")){
                    message = "Are you sure you want to buy "+ karaoke.getName()+"? Press OK to continue with the purchase via NIC Asia.";
                }
                else if(this.owner.selectedRadio.equalsIgnoreCase("payment_ime")){
                    message = "Are you sure you want to buy "+ karaoke.getName()+"? Press OK to continue with the purchase via IME Pay.";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomBuyDialog);
                builder.setTitle("Confirm Purchase");
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirmation is closed before any payment call starts.
                        dialog.dismiss();
                        // selectedRadio is tested again at OK time. eSewa, Khalti and NIC receive
                        // a label of "karaoke" followed by the karaoke name, while NTC passes only
                        // the phone number, id, time span and duration.
                        if (BuyDialog$14.this.owner.selectedRadio.equalsIgnoreCase("payment_ntc")) {
                            BuyDialog$14.this.owner.singleKaraokeBuyConformListener.onSingleKaraokeBuyConform(user.getTelephone(), BuyDialog$14.this.karaoke.getId(), BuyDialog.time_span, BuyDialog.durationNumber);
                        }
                        else if(BuyDialog$14.this.owner.selectedRadio.equalsIgnoreCase("payment_esewa")){
                            BuyDialog$14.this.owner.esewaPurchaseConformListener.onEsewaPurchaseConform(user.getTelephone(), BuyDialog$14.this.karaoke.getId(), BuyDialog.time_span, BuyDialog.durationNumber, BuyDialog.totalPriceForItems,"karaoke"+BuyDialog$14.this.karaoke.getName(),0,couponCode.getText().toString() );
                        }
                        else if(BuyDialog$14.this.owner.selectedRadio.equalsIgnoreCase("payment_khalti")){
                            BuyDialog$14.this.owner.khaltiPurchaseListener.onKhaltiPurchase(karaoke.getId(),BuyDialog.time_span,BuyDialog.durationNumber,BuyDialog.totalPriceForItems,"karaoke"+karaoke.getName(),0,couponCode.getText().toString());
                        }
                        else if(BuyDialog$14.this.owner.selectedRadio.equalsIgnoreCase("payment_nic")){
                            BuyDialog$14.this.owner.nicPurchaseListener.onNICPurchase(karaoke.getId(),BuyDialog.time_span,BuyDialog.durationNumber,BuyDialog.totalPriceForItems,"karaoke"+karaoke.getName(),0,couponCode.getText().toString(),paymentType[0]);
                        }
                        else if(BuyDialog$14.this.owner.selectedRadio.equalsIgnoreCase("payment_ime")){
                            BuyDialog$14.this.owner.imePurchaseListener.onIMEPurchase(karaoke.getId(),BuyDialog.time_span,BuyDialog.durationNumber,BuyDialog.totalPriceForItems,LinkConfig.ESEWA_PRODUCT_MOVIE+karaoke.getName(),0,couponCode.getText().toString(),paymentType[0]);
                        }
                        else{
                            // Reached for payment_fonepay and for any value not matched above,
                            // since wallet never gets this far. The amount and karaoke id are
                            // passed as strings.
                            new FonePay(context,BuyDialog.AUTHORIZATION,BuyDialog$14.this.owner.userId,String.valueOf(BuyDialog.totalPriceForItems),String.valueOf(karaoke.getId()),"karaoke",BuyDialog.time_span,BuyDialog.durationNumber,0,couponCode.getText().toString()).performTransaction();
                        }
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                Dialog d = builder.create();
                // With cancel disabled, only OK or CANCEL can close the confirmation.
                d.setCancelable(false);
                d.show();
            }
        }
        catch(NumberFormatException e)
        {
            // Shows the exception message in a non-cancelable alert. The alert is kept in the
            // static BuyDialog.alertDialog1 so that the Dismiss handler can close it through that
            // field.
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
