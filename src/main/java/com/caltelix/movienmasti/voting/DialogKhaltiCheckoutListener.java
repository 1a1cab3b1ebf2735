/*
 * Handles the Khalti checkout result in the dialog flow. Errors show a toast with the error map,
 * and success blocks touch, shows the loader and posts a verification run on the main looper two
 * seconds later, passing the whole result map.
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
class DialogKhaltiCheckoutListener implements OnCheckOutListener {
    final DialogDismissListener dismissListener;
    DialogKhaltiCheckoutListener(DialogDismissListener dismissListener) {
        this.dismissListener=dismissListener;
    }
    @Override
    public void onError(@NonNull String action, @NonNull Map<String, String> errorMap) {
        Toast.makeText(dismissListener.activity, "Error " + errorMap, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(@NonNull Map<String, Object> data) {

        // Unboxing throws if the map has no amount or it is not an Integer; the value is not used
        // afterwards.
        int amount = (int) data.get("amount");
        dismissListener.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Handler handler=new Handler(Looper.getMainLooper());
        handler.postDelayed(new DialogKhaltiVerificationRunnable(this,data),2000);
        dismissListener.activity.loader.setVisibility(View.VISIBLE);
        dismissListener.activity.dim.setVisibility(View.VISIBLE);
    }
}
//</editor-fold>
