package com.caltelix.movienmasti.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.log.CRBTLogApiInterface;
import com.caltelix.movienmasti.log.CRBTLogData;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Helpers that screens across the app share: snackbars (plain, "login" and "buy"), times and
 * dates as text, HTML to text, the display, the SMS app, the CRBT log upload and the bitmap of a
 * notification's image.
 *
 * Dates from the server are "yyyy-MM-dd HH:mm:ss"; expiry dates are milliseconds since the epoch.
 */
public class Utils {
    /** The screens that the snackbars' actions open, by name, so that these helpers don't need them built. */
    private static final String LOGIN_SCREEN = "com.caltelix.movienmasti.login.LoginMainActivity";
    private static final String PACKAGES_SCREEN = "com.caltelix.movienmasti.packages.AllPackagesActivity";

    public static Snackbar getSnackbar(Context context, View view, String message) {
        return Snackbar.make(view, message, Snackbar.LENGTH_LONG);
    }

    /**
     * A snackbar for a guest who tries what only a signed-in user may do; its LOGIN action opens
     * the login screen. An empty message gives the standard text.
     */
    public static Snackbar getSnackBarWithLogin(final Context context, View view, String message) {
        if (message == null || message.isEmpty()) {
            message = "Please login to use this feature.";
        }
        return actionSnackbar(context, view, message, "LOGIN", LOGIN_SCREEN);
    }

    /**
     * A snackbar for a user without the package that a feature needs; its BUY action opens the
     * packages screen.
     */
    public static Snackbar getSnackBarWithAction(final Context context, View view, String message) {
        return actionSnackbar(context, view, message, "BUY", PACKAGES_SCREEN);
    }

    private static Snackbar actionSnackbar(final Context context, View view, String message,
                                           String action, final String screen) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.setAction(action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent().setClassName(context, screen));
            }
        });
        return snackbar;
    }

    /** A player's position or length: "m:ss", or "h:mm:ss" from an hour on. */
    public static String formatMillis(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        if (hours > 0) {
            return String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.ENGLISH, "%d:%02d", minutes, seconds);
    }

    /** A film's length in minutes as hours and minutes, for example 135 as "2 hr 15 min". */
    public static String minsToHrsMins(int minutes) {
        if (minutes < 60) {
            return minutes + " min";
        }
        return (minutes / 60) + " hr " + (minutes % 60) + " min";
    }

    /** An expiry date, in milliseconds since the epoch, as "05 Mar 2024". */
    public static String changeDateFormatLong(long millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(millis));
    }

    /** A server date ("yyyy-MM-dd HH:mm:ss") in milliseconds since the epoch; 0 if it can't be read. */
    public static long convertDateToMillis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date).getTime();
        } catch (Exception e) {
            Timber.e(e);
            return 0;
        }
    }

    /** How long ago a moment was, for example "5 minutes" or "2 days"; the caller adds " ago". */
    public static String getTime(long millis) {
        long elapsed = Math.max(System.currentTimeMillis() - millis, 0);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsed);
        if (seconds < 60) return plural(seconds, "second");
        long minutes = seconds / 60;
        if (minutes < 60) return plural(minutes, "minute");
        long hours = minutes / 60;
        if (hours < 24) return plural(hours, "hour");
        long days = hours / 24;
        if (days < 30) return plural(days, "day");
        if (days < 365) return plural(days / 30, "month");
        return plural(days / 365, "year");
    }

    private static String plural(long count, String unit) {
        return count + " " + unit + (count == 1 ? "" : "s");
    }

    /** The text of an HTML description, without its tags. */
    public static String stripHtml(String html) {
        return html == null ? "" : Html.fromHtml(html).toString().trim();
    }

    /** An HTML description as styled text. */
    public static Spanned replaceHtml(String html) {
        return Html.fromHtml(html == null ? "" : html);
    }

    public static Point getDisplaySize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    public static boolean isOrientationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** What the voting server knows this device by: its maker, model and Android version. */
    public static String fetchDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
    }

    /** Opens the SMS app with a message to number ready to send, as a song's CRBT asks. */
    public static void openSmsMsgAppFnc(Context context, String number, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", message);
        context.startActivity(intent);
    }

    /** Records a CRBT request on the server, in the background; the answer is only logged. */
    public static void sendCrbtLogToServer(String authorization, CRBTLogData crbtLogData) {
        ApiManager.getAdapter().create(CRBTLogApiInterface.class)
                .sendCrbtLog(authorization, crbtLogData)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        Timber.d("CRBT log sent: %s", response.code());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Downloads an image, such as a notification's, and decodes it; null if it can't be had. It
     * blocks, so call it off the main thread.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }
}
