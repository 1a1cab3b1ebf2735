/*
 * Downloads songs over HTTPS into the app's folder under external storage, one intent at a time on
 * the IntentService worker thread. It then hands each finished file to SongEncryption and records
 * the song in Realm, alone or inside its album. onStartCommand runs on the main thread for each
 * start and refreshes the shared batch total and pending list from MainApplication. onHandleIntent
 * then reads the song extras, posts a progress notification and calls downloadFile. downloadFile
 * streams the bytes while polling the static shouldCancel, shouldContinue and removeSongSlug
 * values set from outside, and reports progress through local broadcasts and the notification.
 * onDownloadComplete persists the song and, once waitingIntentCount drops to zero or below, swaps
 * the progress notification for a summary and resets the shared counters.
 */
package com.caltelix.movienmasti.audio.download;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.SongEncryption;
import com.caltelix.movienmasti.audio.entity.DownloadTabTitle;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.downloaddata.AlbumDownloadRealmData;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadList;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.musicdownloadedfragment.DownloadListFragment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class DownloadService extends IntentService {
    /**
     * Checked before reading and after each chunk. When set, shouldContinue is reset to true, but
     * the current download stops only if its slug matches removeSongSlug.
     */
    public static volatile boolean shouldCancel;
    boolean downloadCancelled = false;
    /**
     * Pending downloads shared with MainApplication. Entries are removed by slug on completion,
     * error or cancel, and the list is written back each time.
     */
    static List<DownloadList> downloadLists;
    /**
     * Slugs of cancelled or stopped songs. When an intent for one of these slugs reaches
     * onHandleIntent, the slug is removed once and that download is skipped.
     */
    static List<String> songSlugList;
    /**
     * When false, downloadFile drops the current song before or during reading. It closes the file
     * without encrypting, so the partial file stays on disk to be resumed by a later request for
     * the same song.
     */
    public static volatile boolean shouldContinue = true;
    /**
     * Size of the current song in megabytes (bytes / 1024²), used by sendNotification to scale the
     * progress bar.
     */
    private float totalFileSize;
    /**
     * Static mirror of downloadingCount so static cancelDownload can decrement it. Instance
     * methods copy it back before using it.
     */
    private static int downloadingsCount;
    private int totalDownloads;
    private int downloadingCount;
    private NotificationCompat.Builder notification;
    private String songSlug;
    private String songName;
    private String songUrl;
    int id;
    boolean albumDownload = false;
    String albumSlug;
    private Realm realm;

    private NotificationManager notificationManager;
    static String removeSongSlug;
    static MainApplication mainApplication;
    /**
     * Set to exactly 1 by onStartCommand, and decremented for each handled intent and each cancel.
     * A value of zero or below means the batch is over and the summary notification replaces the
     * progress one.
     */
    private static int waitingIntentCount;
    /**
     * Id of the ongoing progress notification. The summary is posted under 421, so the two are
     * separate notifications.
     */
    private int NOTIFICATION_ID = 420;
    private Item songData;
    private static int totalDownload;

    public DownloadService() {
        super("Downloader");
    }

    /**
     * Records the slug as removeSongSlug and in songSlugList, drops matching queue entries,
     * publishes the list and decrements the counters. remove(i--) re-examines the element that
     * shifted into the freed index. Needs onCreate and onStartCommand to have run, since they fill
     * mainApplication, songSlugList and downloadLists. A running download stops only if
     * shouldCancel is set as well.
     */
    public static void cancelDownload(String slug) {
        Timber.d("cancel download");
        removeSongSlug = slug;
        songSlugList.add(slug);
        waitingIntentCount--;
        for (int i = 0; i < downloadLists.size(); i++) {
            if (downloadLists.get(i).getId().equalsIgnoreCase(slug))
                downloadLists.remove(i--);
        }
        mainApplication.setDownloadLists(downloadLists);
        totalDownload--;
        downloadingsCount--;
    }

    /**
     * Downloads the song to external storage, resuming a partial file if present, then encrypts it.
     */
    private void downloadFile(int id) {
        // Tapping the progress notification opens MainSectionActivity with position 1 and
        // downloadPosition 2. The request code id keeps PendingIntents for different songs apart.
        Intent notificationIntent = new Intent(DownloadService.this, MainSectionActivity.class);
        notificationIntent.putExtra("position", 1);
        notificationIntent.putExtra("downloadPosition", 2);
        PendingIntent contentIntent = PendingIntent.getActivity(DownloadService.this, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(contentIntent);
        // The file name is the sum of the char codes of title plus slug, e.g. "Ab"+"c" gives
        // 65+98+99 = 262, so "262.mp3". The same song always maps to the same file, which lets a
        // retry find its partial data.
        String value = songName + songSlug;
        int fileNameSum = 0;
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            fileNameSum += ch;
        }
        String fileName = String.valueOf(fileNameSum);
        File filePath = new File(Environment.getExternalStorageDirectory() + "/Android/data/", getPackageName());
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File newFilePath = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName(), "files");
        if (!newFilePath.exists()) {
            newFilePath.mkdirs();
        }
        String encryptedFilePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/files/" + fileName + ".mp3";
        File outputFile = new File(encryptedFilePath);
        byte data[] = new byte[4096];
        int count;
        HttpsURLConnection conn = null;
        BufferedInputStream stream = null;
        OutputStream output = null;
        long startTime = System.currentTimeMillis();
        int timeCount = 1;
        try {
            URL url = new URL(songUrl);
            conn = (HttpsURLConnection) url.openConnection();
            long downloadedSize = 0;
            // An existing file means partial data: its length becomes the Range start, and the
            // stream is opened in append mode.
            if (outputFile.exists()) {
                conn.setAllowUserInteraction(true);
                downloadedSize = outputFile.length();
                conn.setRequestProperty("Range", "bytes=" + downloadedSize + "-");
                output = new FileOutputStream(outputFile, true);
            } else {
                output = new FileOutputStream(outputFile, false);
            }
            conn.setDoInput(true);
            conn.connect();
            // A server that ignores Range sends the whole body from byte 0. The code therefore
            // reconnects without Range and truncates the file, so a full copy is not appended
            // after the partial data.
            if (downloadedSize > 0 && conn.getResponseCode() != HttpsURLConnection.HTTP_PARTIAL) {
                output.close();
                conn.disconnect();
                conn = (HttpsURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                downloadedSize = 0;
                output = new FileOutputStream(outputFile, false);
            }
            // First cancel check, before any body bytes are read.
            if (shouldCancel) {
                shouldContinue = true;
                if (songSlug.equalsIgnoreCase(removeSongSlug)) {
                    output.close();
                    downloadCancelled = true;

                    sendErrorIntent("message_cancel", "cancel");
                    // The static count is copied into the instance first. With no intents waiting,
                    // the progress notification is cleared when nothing is counted as downloading;
                    // otherwise the summary is shown.
                    downloadingCount = downloadingsCount;
                    if (waitingIntentCount <= 0) {
                        if (downloadingCount <= 0) {
                            notificationManager.cancel(NOTIFICATION_ID);
                        } else {
                            showDownloadCompleteNotification();
                        }
                    }
                    return;
                }
            }
            // Total size is the bytes already held plus the remaining Content-Length, e.g.
            // 1,000,000 on disk and 3,000,000 remaining gives 4,000,000, so progress resumes at
            // 25%.
            long originalSize = downloadedSize + (long) conn.getContentLength();
            stream = new BufferedInputStream(conn.getInputStream());
            // The stopped slug goes into songSlugList, so a later queued intent for the same song
            // is skipped once.
            if (!shouldContinue) {
                waitingIntentCount--;
                removeSongSlug = songSlug;
                songSlugList.add(songSlug);
                downloadingsCount--;
                output.close();
                return;
            }
            // Reads 4096-byte chunks until end of stream. Each stop or cancel check runs before
            // the chunk is written, so a chunk read after a stop is discarded.
            while ((count = stream.read(data)) != -1) {
                if (!shouldContinue) {
                    waitingIntentCount--;
                    removeSongSlug = songSlug;
                    songSlugList.add(songSlug);
                    downloadingsCount--;
                    output.close();
                    return;
                }
                if (shouldCancel) {
                    shouldContinue = true;
                    if (songSlug.equalsIgnoreCase(removeSongSlug)) {
                        output.close();
                        downloadCancelled = true;

                        sendErrorIntent("message_cancel", "cancel");
                        downloadingCount = downloadingsCount;
                        if (waitingIntentCount <= 0) {
                            if (downloadingCount <= 0) {
                                notificationManager.cancel(NOTIFICATION_ID);
                            } else {
                                showDownloadCompleteNotification();
                            }
                        }

                        // break rather than return lets the streams close below, and
                        // downloadCancelled keeps encryption and onDownloadComplete from running.
                        break;
                    }
                }
                downloadedSize += count;
                totalFileSize = (float) (originalSize / Math.pow(1024, 2));
                float currentFileSize = (float) (downloadedSize / Math.pow(1024, 2));
                int progress = (int) ((downloadedSize * 100) / originalSize);
                long currentTime = System.currentTimeMillis() - startTime;
                Download download = new Download();
                download.setTotalFileSize(totalFileSize);
                // The progress bar is refreshed only when elapsed milliseconds exceed 10 × the
                // number of refreshes so far, about 100 refreshes per second on average. After a
                // slow stretch, refreshes catch up chunk by chunk.
                if (currentTime > 10 * timeCount) {
                    download.setCurrentFileSize(currentFileSize);
                    download.setProgress(progress);
                    sendNotification(download, id);
                    timeCount++;
                }

                output.write(data, 0, count);
            }
            stream.close();
            output.close();
            // SongEncryption receives the downloaded file's path, and onDownloadComplete stores
            // that same path. Crypto setup exceptions are only printed, and completion still
            // proceeds.
            if (!downloadCancelled) {
                SongEncryption songEncryption = new SongEncryption();
                try {
                    try {
                        songEncryption.encrypt(encryptedFilePath);
                    } catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

                onDownloadComplete(id, encryptedFilePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
            downloadingCount--;
            downloadingsCount = downloadingCount;
            if (waitingIntentCount <= 0) {
                if (downloadingCount <= 0) {
                    notificationManager.cancel(NOTIFICATION_ID);
                } else {
                    showDownloadCompleteNotification();
                }
            }
            sendErrorIntent("message_error", e.getMessage());
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Returns true only when a running process named after this package reports
     * IMPORTANCE_FOREGROUND. A null process list counts as background.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * On Android O and later, when the app is in the background, the notification is posted
     * through startForeground. A Timer then calls stopForeground(false) after 2 s, which keeps the
     * notification but ends foreground state. Otherwise it is posted normally.
     */
    private void notifyNotification(int id, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!isAppOnForeground(DownloadService.this)) {
                startForeground(id, notification);

                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        stopForeground(false);
                        timer.cancel();

                    }
                }, 2000);
            } else {
                notificationManager.notify(id, notification);
            }
        } else {
            notificationManager.notify(id, notification);
        }
    }

    /**
     * Removes the finished song from the queue and refreshes the downloading tab if its adapter
     * exists. A sticky DownloadTabTitle carries the remaining count.
     */
    private void onDownloadComplete(int id, String encryptedFilePath) {

        for (int i = 0; i < downloadLists.size(); i++) {
            if (downloadLists.get(i).getId().equalsIgnoreCase(songData.getSlug()))
                downloadLists.remove(i--);
        }
        mainApplication.setDownloadLists(downloadLists);
        totalDownloads = totalDownload;
        downloadingCount = downloadingsCount;
        if (DownloadListFragment.audioRecyclerViewAdapter != null) {
            downloadLists = mainApplication.getDownloadLists();
            List<Item> itemList = new ArrayList<Item>();
            for (int i = 0; i < downloadLists.size(); i++) {
                itemList.add(downloadLists.get(i).getItem());
            }
            DownloadListFragment.audioRecyclerViewAdapter.notifySongRemovedOrDownloaded(itemList);
            EventBus.getDefault().postSticky(new DownloadTabTitle("downloading", itemList.size()));
        }
        // The item's releasedDate field holds the path of the stored file.
        songData.setReleasedDate(encryptedFilePath);
        songData.setDownloading(false);
        try {
            Download download = new Download();
            download.setProgress(100);
            sendProgressIntent(download);
            // The albums query runs before the transaction. Inside it, the record id is slug plus
            // current millis, so repeated downloads get separate records.
            RealmResults<AlbumDownloadRealmData> albums = realm.where(AlbumDownloadRealmData.class).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    DownloadRealmData downloadData = new DownloadRealmData();
                    downloadData.setId(songData.getSlug() + System.currentTimeMillis());
                    downloadData.setDate(System.currentTimeMillis());
                    downloadData.setItem(songData);
                    // An album download is appended to every album whose id equals albumSlug,
                    // ignoring case; if none matches, nothing is stored. A single song is inserted
                    // directly.
                    if (albumDownload) {
                        if (albums.size() > 0) {
                            for (AlbumDownloadRealmData album : albums) {
                                Timber.d("haancha d " + album.getId());
                                if (albumSlug.equalsIgnoreCase(album.getId())) {
                                    album.getItemList().add(downloadData);
                                    realm.insertOrUpdate(album);
                                }
                            }
                        }
                    } else {
                        realm.insertOrUpdate(downloadData);
                    }
                }
            });
            Intent notificationIntent = new Intent(DownloadService.this, MainSectionActivity.class);
            notificationIntent.putExtra("position", 1);
            notificationIntent.putExtra("downloadPosition", 0);
            PendingIntent contentIntent = PendingIntent.getActivity(DownloadService.this, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Timber.d("waiting counter  " + waitingIntentCount);
            // Only the last song of a batch posts the summary. The title's count is the number of
            // songs handled in this batch, and all counters are zeroed for the next batch.
            if (waitingIntentCount <= 0) {
                notificationManager.cancel(NOTIFICATION_ID);
                notification.setProgress(0, 0, false)
                        .setContentText("Tap to see downloaded songs.")
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent)
                        .setContentTitle(downloadingCount + " songs downloaded successfully.")
                        .setOngoing(false);
                notifyNotification(421, notification.build());
                waitingIntentCount = 0;
                downloadingCount = 0;
                downloadingsCount=0;
                totalDownloads = 0;
                totalDownload = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the current song from the queue, then broadcasts the given action (message_cancel,
     * message_error or message_buy) with the slug and message.
     */
    private void sendErrorIntent(String action, String message) {

        for (int i = 0; i < downloadLists.size(); i++) {
            if (downloadLists.get(i).getId().equalsIgnoreCase(songData.getSlug()))
                downloadLists.remove(i--);
        }

        mainApplication.setDownloadLists(downloadLists);
        Intent intent = new Intent(action);
        intent.putExtra("slug", songSlug);
        intent.putExtra("error", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The bar's maximum is total songs × current song bytes, and its progress is songs handled ×
     * bytes so far. E.g. with 3 songs of 4 MB each, halfway through the 2nd: max 12,582,912,
     * progress 4,194,304, shown as one third.
     */
    private void sendNotification(Download download, int id) {
        totalDownloads = totalDownload;
        downloadingCount = downloadingsCount;
        sendProgressIntent(download);
        notification.setProgress((int) (totalDownloads * totalFileSize * Math.pow(1024, 2)), (int) (downloadingCount * download.getCurrentFileSize() * Math.pow(1024, 2)), false);

        notification.setContentText("Downloading " + downloadingCount + " / " + totalDownloads);
        notifyNotification(NOTIFICATION_ID, notification.build());
    }

    private void sendProgressIntent(Download download) {
        Intent intent = new Intent("message_progress");
        intent.putExtra("download", download);
        intent.putExtra("slug", songSlug);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Same summary and counter reset as the end of onDownloadComplete. It is used after a cancel
     * or error when other songs are still counted.
     */
    private void showDownloadCompleteNotification() {

        Intent notificationIntent = new Intent(DownloadService.this, MainSectionActivity.class);
        notificationIntent.putExtra("position", 1);
        notificationIntent.putExtra("downloadPosition", 0);
        PendingIntent contentIntent = PendingIntent.getActivity(DownloadService.this, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationManager.cancel(NOTIFICATION_ID);
        notification.setProgress(0, 0, false)
                .setContentText("Tap to see downloaded songs.")
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setContentTitle(downloadingCount + " songs downloaded successfully.")
                .setOngoing(false);
        notifyNotification(421, notification.build());
        waitingIntentCount = 0;
        downloadingCount = 0;
        downloadingsCount=0;
        totalDownloads = 0;
        totalDownload = 0;
    }

    /**
     * Stored in static fields so static cancelDownload can reach the application and the slug
     * list.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("Service ko onCreate");
        mainApplication = (MainApplication) getApplicationContext();
        songSlugList = new ArrayList<>();

    }

    /**
     * Runs on the worker thread once per queued intent. The intent carries songData,
     * "albumDownload?", "albumSlug" and "url", and backslashes are stripped from the URL. Realm
     * stays open until the end of the method, so onDownloadComplete can use it.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        waitingIntentCount--;

        downloadingCount++;
        downloadingsCount=downloadingCount;
        realm = Realm.getDefaultInstance();
        songData = intent.getExtras().getParcelable("songData");
        albumDownload = intent.getBooleanExtra("albumDownload?", false);
        albumSlug = intent.getStringExtra("albumSlug");
        songName = songData.getTitle();
        songUrl = intent.getStringExtra("url");
        songUrl = songUrl.replace("\\", "");
        songSlug = songData.getSlug();
        // An empty URL means the song cannot be downloaded, so message_buy is broadcast instead.
        if (songUrl.equalsIgnoreCase("")) {
            sendErrorIntent("message_buy", "buy");
            this.stopSelf();
            realm.close();
            return;
        }
        id = 0;
        // A slug cancelled while still queued is consumed here, and its download does not start.
        if (songSlugList != null && songSlugList.contains(songSlug)) {
            songSlugList.remove(songSlug);

        } else {
            // The notification request code is the sum of the slug's char codes, e.g. "ab" gives
            // 97+98 = 195.
            for (int i = 0; i < songSlug.length(); i++) {
                char ch = songSlug.charAt(i);
                id += ch;
            }

            Log.d("hancha", "onHandleIntent: " + songSlug + " : " + id);
            notification = new NotificationCompat.Builder(getApplicationContext(), "420")
                    .setSound(null)
                    .setVibrate(null)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setColor(getResources().getColor(R.color.colorAccent))
                    .setContentTitle(songName)
                    .setContentText("Downloading")
                    .setProgress(0, 0, true)
                    .setAutoCancel(true)
                    .setOngoing(false);

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android O and later, the channel "420" used by the builder must exist before the
            // first post.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


                NotificationChannel channel = new NotificationChannel("420", "High", NotificationManager.IMPORTANCE_DEFAULT);

                channel.enableVibration(false);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);


            }

            notifyNotification(NOTIFICATION_ID, notification.build());
            // Reset per song, because this instance field carries over between intents.
            downloadCancelled = false;
            downloadFile(id);

        }
        realm.close();
    }

    /**
     * Runs on the main thread for each start, before the intent is queued. The first start of a
     * batch sets the total from the pending list's size; each later start adds one. The result is
     * mirrored to static totalDownload for cancelDownload.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        waitingIntentCount = 0;
        waitingIntentCount++;

        Timber.d("onStartCommand: " + totalDownloads);
        if (mainApplication.getDownloadLists() != null) {
            downloadLists = mainApplication.getDownloadLists();
        } else {
            downloadLists = new ArrayList<DownloadList>();
        }

        if (totalDownloads == 0) {
            totalDownloads = downloadLists.size();
        } else {
            totalDownloads++;
        }
        totalDownload = totalDownloads;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
