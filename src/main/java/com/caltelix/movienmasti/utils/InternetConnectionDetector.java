package com.caltelix.movienmasti.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The connection check that screens keep as a field, and the alert they show when it fails.
 */
public class InternetConnectionDetector {
    private final Context context;

    public InternetConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        return NetworkUtil.isConnected(context);
    }

    /**
     * Tells the user that there is no connection; OK closes the alert. The context must be an
     * activity.
     */
    public void showNoInternetAlertDialog(Context activityContext) {
        new AlertDialog.Builder(activityContext)
                .setTitle("No Internet Connection")
                .setMessage("Looks like you're not connected to internet. Please check your internet connection.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
