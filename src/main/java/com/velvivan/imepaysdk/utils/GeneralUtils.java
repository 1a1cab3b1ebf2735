/*
 * Static helpers for a payment library's screens: Base64 encoding of credential strings, one
 * shared progress dialog, and a plain message dialog with a Close button.
 */
package com.velvivan.imepaysdk.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Base64;

import androidx.appcompat.app.AlertDialog;

public class GeneralUtils {
    /**
     * Holds at most one progress dialog across all callers; showing a new one dismisses the
     * previous one first.
     */
    private static ProgressDialog barProgressDialog;

    public static String getConvertedStringBase64(String username, String password) {
        // Joined as "username:password". String concatenation turns a null argument into the text
        // "null".
        String basicAuth = (username) + ":" + (password);
        // NO_WRAP keeps the encoded text on one line. getBytes uses the platform's default
        // charset.
        return new String(Base64.encode(basicAuth.getBytes(), Base64.NO_WRAP));
    }

    public static String getConvertedStringBase64(String base64Password) {
        return new String(Base64.encode(base64Password.getBytes(), Base64.NO_WRAP));
    }

    public static void hideProgressDialog() {
        if (barProgressDialog != null) {
            // The reference is kept after dismissing; the next showProgressDialog replaces it.
            barProgressDialog.dismiss();
        }
    }

    public static void showProgressDialog(String message, Context context) {
        if (barProgressDialog != null) {
            barProgressDialog.dismiss();
            barProgressDialog = null;
        }
        barProgressDialog = new ProgressDialog(context);
        barProgressDialog.setMessage(message);
        // Not cancelable, so the dialog stays until hideProgressDialog or another show call
        // dismisses it.
        barProgressDialog.setCancelable(false);
        barProgressDialog.setIndeterminate(true);
        barProgressDialog.show();
    }

    public static void showSimpleDialog(Context context, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Unlike the progress dialog, this one can be cancelled with the back button as well as
        // Close.
        builder.setCancelable(true);
        builder.setMessage(message);
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }
}
