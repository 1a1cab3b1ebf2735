/*
 * Khalti checkout callback for the payment-option flow. On error it toasts the error map; on
 * success it locks the window, shows loader and dim, and posts KhaltiVerificationRunnable with the
 * result map two seconds later.
 */
package com.caltelix.movienmasti.voting;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.khalti.checkout.helper.OnCheckOutListener;

import java.util.Map;

//<editor-fold desc="Khalti Checkout Handler">
class KhaltiCheckoutListener implements OnCheckOutListener {
    final PaymentOptionClickListener optionListener;
    KhaltiCheckoutListener(PaymentOptionClickListener optionListener) {
        this.optionListener=optionListener;
    }
    @Override
    public void onError(@NonNull String action, @NonNull Map<String, String> errorMap) {
        Toast.makeText(optionListener.activity, "Error " + errorMap, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(@NonNull Map<String, Object> data) {

        // Unboxing throws if amount is absent or not an Integer; the value itself is unused.
        int amount = (int) data.get("amount");
        optionListener.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The main looper is given explicitly, so the delayed run touches views on the UI thread.
        Handler handler=new Handler(Looper.getMainLooper());
        handler.postDelayed(new KhaltiVerificationRunnable(this,data),2000);
        optionListener.activity.loader.setVisibility(View.VISIBLE);
        optionListener.activity.dim.setVisibility(View.VISIBLE);
    }
}
//</editor-fold>
