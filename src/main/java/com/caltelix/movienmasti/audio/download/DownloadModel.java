/*
 * Fetches a song's download URL from the audio API and starts DownloadService with that URL, the
 * song item and the album flags. getDownloadUrlFromServer() is the entry point: when the device is
 * online it calls getTrackData on an IO thread, and on a successful reply with a non-empty URL it
 * checks storage permission and then calls startDownload(). Failures and error codes are shown as
 * toasts, and being offline shows a custom snackbar instead. No state is kept between calls except
 * the constructor's inputs.
 */
package com.caltelix.movienmasti.audio.download;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.audio.AudioApiInterface;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.singletrack.SingleTrackData;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

public class DownloadModel {
    private String authorization;
    private Item songItem;
    private Activity context;
    /**
     * Passed through unchanged to DownloadService as the "albumDownload?" and "albumSlug" extras.
     */
    boolean albumDownload;
    String albumSlug;

    public DownloadModel(Activity activity, Item songItem, String authorization, boolean albumDownload, String albumSlug) {
        this.context = activity;
          this.songItem = songItem;
        this.authorization = authorization;
        this.albumDownload = albumDownload;
        this.albumSlug = albumSlug;
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is currently granted to the app.
     */
    private boolean checkForPermission() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Asks for the permission with request code 1; nothing in this class starts the download once
     * the user answers.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    private void startDownload(SingleTrackData track) {
        // Reached only from onNext after the URL was checked to be non-empty.
        String track_url = track.getTrackDetail().getDownloadUrl();
        String url;

        if (track_url.contains("http:")) {
            url = track.getTrackDetail().getDownloadUrl().replace("http:", "https:");
        } else {
            url = track_url;
        }

        // Resets the service's static flags so a previously cancelled or stopped download does not
        // affect this one.
        DownloadService.shouldContinue = true;
        DownloadService.shouldCancel = false;
        Intent intent_service = new Intent(context, DownloadService.class);
        Bundle bundle = new Bundle();
        // The song item goes in as a Parcelable under "songData"; the extra keys, including the
        // question mark in "albumDownload?", must match what the service reads.
        bundle.putParcelable("songData", songItem);
        intent_service.putExtras(bundle);
        intent_service.putExtra("albumDownload?", albumDownload);
        intent_service.putExtra("albumSlug", albumSlug);
        intent_service.putExtra("url", url);


        // On API 26 and above, startService is used while the app is in the foreground and
        // startForegroundService otherwise; older versions always use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (DownloadService.isAppOnForeground(context)) {
                context.startService(intent_service);
            } else {
                context.startForegroundService(intent_service);
            }
        } else {
            context.startService(intent_service);
        }
    }

    /**
     * Entry point: checks connectivity first, then either requests the track data or shows the
     * offline snackbar.
     */
    public void getDownloadUrlFromServer() {
        boolean isNetworkAvailable = NetworkUtil.isConnected(context);
        if (isNetworkAvailable) {
            // The request runs on the IO scheduler and its callbacks run on the main thread, so
            // the toasts and permission request below happen on the UI thread.
            ApiManager.getAudioAdapter().create(AudioApiInterface.class)
                    .getTrackData(authorization,songItem.getSlug())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<SingleTrackData>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();

                            String json_resp;
                            // Maps the failure type to a message constant, e.g. a
                            // SocketTimeoutException shows ERROR_SOCKET_TIMEOUT_EXCEPTION; any
                            // type not listed falls through to ERROR_INTERNAL_SERVER_EXCEPTION.
                            if (e instanceof HttpException) {
                                json_resp = LinkConfig.ERROR_HTTP_EXCEPTION;
                            } else {
                                if (e instanceof UnknownHostException) {
                                    json_resp = LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION;
                                } else {
                                    if (e instanceof SocketTimeoutException) {
                                        json_resp = LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION;
                                    } else {
                                        if (e instanceof ConnectException) {
                                            json_resp = LinkConfig.ERROR_CONNECT_EXCEPTION;
                                        } else {
                                            json_resp = LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION;
                                        }
                                    }
                                }
                            }
                            Toast.makeText(context, json_resp, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(Response<SingleTrackData> resp) {
                            Gson gson = new Gson();

                            // On success the download starts only when the body is present and the
                            // URL is non-empty; otherwise nothing is shown.
                            if (resp.code() == LinkConfig.CODE_SUCCESS) {
                                if (resp.body() != null) {
                                    if (!resp.body().getTrackDetail().getDownloadUrl().equalsIgnoreCase("")) {
                                        // Without permission only the request is made, so the user
                                        // has to trigger the download again after granting it.
                                        if (checkForPermission()) {
                                            startDownload(resp.body());
                                        }else {
                                            requestPermission();
                                        }

                                    }
                                }
                            } else if (resp.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                // Codes other than success, no-content and 500 fall to the branch
                                // below.
                                Toast.makeText(context, LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED, Toast.LENGTH_SHORT).show();
                            } else if (resp.code() == 500) {
                                Toast.makeText(context, "Error: Internal server error", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    // Parses the error body as ErrorMessageResponse and shows its
                                    // message; if reading or parsing fails, the exception is only
                                    // logged and no toast appears.
                                    ErrorMessageResponse error = gson.fromJson(resp.errorBody().string(), ErrorMessageResponse.class);
                                    Toast.makeText(context, error.getError(), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            // Builds an empty long snackbar, then replaces its contents with the custom layout and
            // removes its padding.
            final Snackbar snackbar = Snackbar.make(context.findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);
            View layout = LayoutInflater.from(context).inflate(R.layout.snackbar_custom_layout, null);

            ViewGroup snackbarView = (ViewGroup) snackbar.getView();
            snackbarView.setPadding(0, 0, 0, 0);

            snackbarView.removeAllViews();
            snackbarView.addView(layout);
            ImageView imageView = layout.findViewById(R.id.snackbar_action);
            // The layout's action image closes the snackbar early instead of waiting for the long
            // timeout.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });

            snackbar.show();
        }


    }
}
