/*
 * Receives the IME Pay SDK result for a payment started from a dialog. Code 100 blocks touch,
 * shows the loader and schedules a verification run two seconds later, while code 101 shows the
 * SDK message in a snackbar. Cancellation is ignored.
 */
package com.caltelix.movienmasti.voting;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.velvivan.imepaysdk.IMEPaymentCallback;

//<editor-fold desc="ImePay Success Callback">
class DialogImePaymentListener implements IMEPaymentCallback {
    final DialogDismissListener dismissListener;
    DialogImePaymentListener(DialogDismissListener dismissListener) {
        this.dismissListener=dismissListener;
    }
    @Override
    public void onTransactionCancelled(String s) {

    }

    @Override
    public void onSuccess(int code, String msg, String token, String msisdn, String signature, String refId) {
        if (code == 100) {
            // Blocks touch on the whole window while verification is pending.
            dismissListener.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            dismissListener.activity.imeReferenceId = refId;
            // A Handler built with no arguments binds to the Looper of the thread delivering this
            // callback.
            Handler handler=new Handler();
            handler.postDelayed(new DialogImePayVerificationRunnable(this,refId),2000);
            dismissListener.activity.loader.setVisibility(View.VISIBLE);
            dismissListener.activity.dim.setVisibility(View.VISIBLE);
        }
        // Any code other than 100 or 101 matches neither check and does nothing.
        if (code == 101) {
            Snackbar.make(dismissListener.activity.findViewById(android.R.id.content),msg, BaseTransientBottomBar.LENGTH_SHORT).show();
        }
    }
}
//</editor-fold>
