/*
 * Observes the Paytm token LiveData that VotingPackageActivity's "paytm" branch subscribes it to.
 * On each answer it unblocks the screen, then does one of two things. On success it builds a
 * PaytmOrder from the server's order id and token, the credentials' merchant id and callback
 * address, and the selected package's price, and starts Paytm's transaction. Otherwise it shows
 * the server's error.
 */
package com.caltelix.movienmasti.voting;

import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.caltelix.movienmasti.paytm.PaytmTokenResponseData;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.voting.entity.payment.CredentialData;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.TransactionManager;

//<editor-fold desc="Paytm Token Listener">
/**
 * The order that the server opened with Paytm for the vote (POST votes/paytm/payment): its token
 * starts Paytm's checkout, which reports to a PaytmTransactionCallback.
 */
class PaytmPaymentListener implements Observer<PaytmTokenResponseData> {
    /**
     * The request code handed to Paytm's TransactionManager when the checkout starts.
     */
    static final int PAYTM_REQUEST_CODE = 777;

    final VotingPackageActivity activity;
    final CredentialData paytm;

    PaytmPaymentListener(VotingPackageActivity activity, CredentialData paytm) {
        this.activity = activity;
        this.paytm = paytm;
    }

    @Override
    public void onChanged(PaytmTokenResponseData data) {
        // The window, loader and dim are restored before the answer is checked, so neither branch
        // leaves touches blocked after the activity's showLoader.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        activity.loader.setVisibility(View.GONE);
        activity.dim.setVisibility(View.GONE);
        if (data.getResponseCode() == LinkConfig.CODE_SUCCESS && data.getSuccess() != null) {
            PaytmOrder order = new PaytmOrder(data.getSuccess().getOrderId(), paytm.getMid(), data.getSuccess().getTxnToken(),
                    String.valueOf(activity.packageList.get(activity.selectedPosition).getPrice()), paytm.getCallBackUrl());
            new TransactionManager(order, new PaytmTransactionCallback(this)).startTransaction(activity, PAYTM_REQUEST_CODE);
        } else {
            Utils.getSnackbar(activity, activity.findViewById(android.R.id.content), data.getError()).show();
        }
    }
}
//</editor-fold>
