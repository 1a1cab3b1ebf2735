/*
 * Shows the playback queue as a list of rows, each with title, artist, cover art and a set of
 * download controls, and colours the row whose slug matches the playing song id. Row taps, menu
 * taps and download taps go to an OnQueueItemMenuClickListener. Pause, resume and cancel are
 * handled here by setting flags on the row's Item and static fields on DownloadService. Download
 * progress arrives through notifyDownloading, which stores the latest slug, Download and message
 * in fields and rebinds the matching rows. onBindViewHolder then picks each row's control layout
 * from those fields, the Item's downloading flag, the DownloadRealmData records in Realm and the
 * download list shared through MainApplication.
 */
package com.caltelix.movienmasti.adapter.audio;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.DownloadingQueueItem;
import com.caltelix.movienmasti.audio.download.Download;
import com.caltelix.movienmasti.audio.download.DownloadService;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadList;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.entity.queuedata.QueueRealmData;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class QueueRecyclerAdapter extends RecyclerView.Adapter<QueueRecyclerAdapter.MeroQueueViewHolder> {
    /**
     * Backing list; notify replaces it as a whole, and the bind code and click handlers change its
     * Item objects in place.
     */
    private List<QueueRealmData> queueRealmData;
    /**
     * Compared with each row's slug, ignoring case, to choose the accent colour; it must be
     * non-null because onBindViewHolder calls equalsIgnoreCase on it.
     */
    private String playingSongId;
    private OnQueueItemMenuClickListener clickListener;
    /**
     * These fields hold one progress snapshot, message and slug from notifyDownloading, so a call
     * for a new slug replaces the state kept for the earlier one.
     */
    private Download downloadData;
    private String downloadMessage, downloadSongSlug;
    /**
     * Default Realm instance opened once here and queried on every bind for downloaded items.
     */
    private final Realm realm;
    private UserData user;
    /**
     * The same list object that MainApplication holds, so rows queued for download stay marked
     * across adapter instances.
     */
    private List<DownloadList> downloadLists;
    private MainApplication mainApplication;

    Activity context;

    /**
     * Reads the logged-in user from Realm once, and later entitlement checks use that copy. If the
     * application has no download list yet, an empty one is created and registered, so the lookups
     * in onBindViewHolder see the same list.
     */
    public QueueRecyclerAdapter(Activity context, List<QueueRealmData> queueRealmData,
                                String playingSongId, AudioStreamingManager streamingManager,
                                OnQueueItemMenuClickListener clickListener) {
        this.context = context;
        this.queueRealmData = queueRealmData;
        this.clickListener = clickListener;
        this.playingSongId = playingSongId;
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        mainApplication = ((MainApplication) context.getApplicationContext());
        if (mainApplication.getDownloadLists() != null) {
            downloadLists = mainApplication.getDownloadLists();
        } else {
            downloadLists = new ArrayList<>();
            mainApplication.setDownloadLists(downloadLists);
        }
    }

    @Override
    public int getItemCount() {
        return queueRealmData.size();
    }

    /**
     * Swaps in the new list and rebinds every row; the stored download fields are kept, so a row
     * whose slug still matches keeps its download state.
     */
    public void notify(List<QueueRealmData> itemList) {
        this.queueRealmData = itemList;
        notifyDataSetChanged();
    }

    /**
     * Each row whose slug matches itemSlug, ignoring case, is flagged as downloading and rebound.
     * The stored message then picks the branch in onBindViewHolder: message_progress,
     * message_error, message_cancel or bulk_download.
     */
    public void notifyDownloading(String itemSlug, Download download, String message) {
        downloadData = download;
        downloadMessage = message;
        downloadSongSlug = itemSlug;
        Timber.d("notifyDownloading: " + message);
        for (int i = 0; i < queueRealmData.size(); i++) {
            if (queueRealmData.get(i).getItem().getSlug().equalsIgnoreCase(itemSlug)) {
                queueRealmData.get(i).getItem().setDownloading(true);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MeroQueueViewHolder holder, int position) {
        holder.audioTitle.setText(queueRealmData.get(position).getItem().getTitle());
        holder.artistName.setText(queueRealmData.get(position).getItem().getArtist());
        if (playingSongId.equalsIgnoreCase(queueRealmData.get(position).getItem().getSlug())) {
            holder.audioTitle.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.artistName.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.audioTitle.setTextColor(context.getResources().getColor(R.color.text_grey));
            holder.artistName.setTextColor(context.getResources().getColor(R.color.text_black));
        }
        // Only a non-empty logo URL is loaded. Otherwise any pending Picasso request on the
        // recycled ImageView is cancelled, so an image meant for an older row cannot land here.
        if (queueRealmData.get(position).getItem().getLogo() != null &&
                !queueRealmData.get(position).getItem().getLogo().isEmpty()) {
            Picasso.get()
                    .load(queueRealmData.get(position).getItem().getLogo())
                    .fit()
                    .placeholder(R.drawable.placeholder_song)
                    .into(holder.audioArt, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        // On failure the same URL is requested once more with no callback, so a
                        // second failure leaves the placeholder.
                        @Override
                        public void onError(Exception ex) {
                            Picasso.get()
                                    .load(queueRealmData.get(position).getItem().getLogo())
                                    .fit()
                                    .placeholder(R.drawable.placeholder_song)
                                    .into(holder.audioArt);
                        }
                    });
        } else {
            Picasso.get().cancelRequest(holder.audioArt);
            holder.audioArt.setImageResource(R.drawable.placeholder_song);
        }

        // The listener gets the whole queue as Items in list order plus the tapped index; for
        // example, tapping the third row passes index 2.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Item> itemList = new ArrayList<>();
                for (int i = 0; i < queueRealmData.size(); i++) {
                    itemList.add(queueRealmData.get(i).getItem());
                }
                clickListener.onQueueItemClick(itemList, position);
            }
        });

        holder.songMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onQueueItemMenuClick(queueRealmData.get(position).getItem());
            }
        });

        // Scans every downloaded record; downloadedSlug is left empty unless a record's slug
        // matches this row's slug.
        RealmResults<DownloadRealmData> downloadedItems = realm.where(DownloadRealmData.class).findAll();
        String downloadedSlug = "";
        if (downloadedItems != null) {
            for (int i = 0; i < downloadedItems.size(); i++) {
                if (downloadedItems.get(i).getItem().getSlug().equalsIgnoreCase(queueRealmData.get(position).getItem().getSlug())) {
                    downloadedSlug = downloadedItems.get(i).getItem().getSlug();
                }
            }
        }
        // A downloaded song shows the complete tick instead of the download icon; the branches
        // further down can change these visibilities again.
        if (downloadedSlug.equalsIgnoreCase(queueRealmData.get(position).getItem().getSlug())) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.downloadComplete.setVisibility(View.VISIBLE);
        } else {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.downloadComplete.setVisibility(View.GONE);
        }

        // With a network connection, the row switches to the spinner and is added to the shared
        // download list, but the application's list is set again only for trial users or
        // audio-pack buyers. The listener is called even when there is no connection.
        holder.downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isConnected(context)) {
                    queueRealmData.get(position).getItem().setDownloading(true);
                    holder.downloadIcon.setVisibility(View.GONE);
                    holder.downloadComplete.setVisibility(View.GONE);
                    holder.songMenu.setVisibility(View.GONE);
                    holder.downloadCancel.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    downloadLists = mainApplication.getDownloadLists();
                    DownloadList downloadList = new DownloadList();
                    downloadList.setId(queueRealmData.get(position).getItem().getSlug());
                    downloadList.setItem(queueRealmData.get(position).getItem());
                    downloadLists.add(downloadList);
                    if (user.isTrial() || user.isAudioPackPurchased()) {
                        mainApplication.setDownloadLists(downloadLists);
                    }
                }
                clickListener.onDownloadClick(queueRealmData.get(position).getItem(),
                        holder.downloadIcon, holder.downloadComplete, holder.progressShowingBar);
            }
        });

        // Pause clears the static DownloadService.shouldContinue flag; the Item's paused flag
        // keeps the pause and resume buttons right when the row is rebound.
        holder.downloadPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadService.shouldContinue = false;
                queueRealmData.get(position).getItem().setPaused(true);
                holder.downloadPause.setVisibility(View.GONE);
                holder.downloadResume.setVisibility(View.VISIBLE);
            }
        });

        // Resume goes through the same onDownloadClick path as a fresh download, after clearing
        // the paused flag.
        holder.downloadResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queueRealmData.get(position).getItem().setPaused(false);
                holder.downloadResume.setVisibility(View.GONE);
                holder.downloadPause.setVisibility(View.VISIBLE);
                clickListener.onDownloadClick(queueRealmData.get(position).getItem(),
                        holder.downloadIcon, holder.downloadComplete, holder.progressShowingBar);
            }
        });

        holder.downloadComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Song is already downloaded.", Toast.LENGTH_SHORT).show();
            }
        });

        // Cancel stops the service for this slug and restores the idle controls. It marks the Item
        // cancelled, so the next matching rebind takes the reset branch. It then deletes the
        // partial file, clears the notification and posts a message_error event.
        holder.downloadCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadService.shouldCancel = true;
                DownloadService.cancelDownload(queueRealmData.get(position).getItem().getSlug());
                holder.downloadCancel.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.songMenu.setVisibility(View.VISIBLE);
                holder.downloadResume.setVisibility(View.GONE);
                holder.downloadPause.setVisibility(View.GONE);
                holder.progressShowingBar.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                queueRealmData.get(position).getItem().setDownloading(false);
                queueRealmData.get(position).getItem().setPaused(false);
                queueRealmData.get(position).getItem().setDownloadCancelled(true);
                // The downloaded file is named after the character sum of title + slug
                String itemTitle = queueRealmData.get(position).getItem().getTitle() +
                        queueRealmData.get(position).getItem().getSlug();
                // For example, title "A" with slug "b" gives "Ab", so the sum is 65 + 98 = 163 and
                // the file is 163.mp3.
                int sum = 0;
                for (int i = 0; i < itemTitle.length(); i++) {
                    int ascii = itemTitle.charAt(i);
                    sum = sum + ascii;
                }
                String filename = String.valueOf(sum);
                // Built under the app's folder on primary external storage; the file is deleted
                // only if it exists.
                String fullPath = Environment.getExternalStorageDirectory() + "/Android/data/" +
                        context.getPackageName() + "/files/" + filename + ".mp3";
                File file = new File(fullPath);
                if (file.exists()) {
                    file.delete();
                }
                // The download notification id is the character sum of the slug
                int notificationId = 0;
                // For example, slug "ab" gives notification id 97 + 98 = 195.
                for (int i = 0; i < queueRealmData.get(position).getItem().getSlug().length(); i++) {
                    int ascii = queueRealmData.get(position).getItem().getSlug().charAt(i);
                    notificationId = notificationId + ascii;
                }
                Log.d("hancha", "onClick: " + queueRealmData.get(position).getItem().getSlug() + " : " + notificationId);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notificationId);

                // Any EventBus subscriber for DownloadingQueueItem learns that this slug's
                // download ended with message_error.
                EventBus.getDefault().post(new DownloadingQueueItem(queueRealmData.get(position).getItem().getSlug(),
                        "message_error", null));
            }
        });

        // The row for the slug last passed to notifyDownloading follows the stored message; every
        // other row falls through to the outer else branch.
        if (downloadSongSlug != null && downloadSongSlug.equalsIgnoreCase(queueRealmData.get(position).getItem().getSlug())) {
            Timber.d("maki");
            // For an item that is downloading and not cancelled, the stored message decides the
            // row. message_progress shows the progress bar with pause or resume and switches to
            // the tick at 100. message_error and message_cancel restore the idle controls.
            // bulk_download shows the spinner with cancel.
            if (queueRealmData.get(position).getItem().isDownloading() && !queueRealmData.get(position).getItem().getDownloadCancelled()) {
                Timber.d("lauda");
                if (downloadMessage.equalsIgnoreCase("message_progress")) {
                    if (downloadData != null) {
                        Timber.d("lala");
                        holder.downloadIcon.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        if (queueRealmData.get(position).getItem().isPaused()) {
                            holder.downloadPause.setVisibility(View.GONE);
                            holder.downloadResume.setVisibility(View.VISIBLE);
                        } else {
                            holder.downloadResume.setVisibility(View.GONE);
                            holder.downloadPause.setVisibility(View.VISIBLE);
                        }
                        holder.progressShowingBar.setVisibility(View.VISIBLE);
                        holder.downloadCancel.setVisibility(View.VISIBLE);
                        holder.songMenu.setVisibility(View.GONE);
                        holder.progressShowingBar.setProgress(downloadData.getProgress());
                        // At 100 the row shows the tick and clears the downloading flag, so later
                        // rebinds of this slug take the else branch below.
                        if (downloadData.getProgress() == 100) {
                            holder.downloadComplete.setVisibility(View.VISIBLE);
                            holder.songMenu.setVisibility(View.VISIBLE);
                            holder.progressShowingBar.setVisibility(View.GONE);
                            holder.downloadCancel.setVisibility(View.GONE);
                            holder.downloadPause.setVisibility(View.GONE);
                            holder.downloadResume.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.GONE);
                            queueRealmData.get(position).getItem().setDownloading(false);
                        }
                    }
                } else if (downloadMessage.equalsIgnoreCase("message_error") ||
                        downloadMessage.equalsIgnoreCase("message_cancel")) {
                    holder.downloadIcon.setVisibility(View.VISIBLE);
                    holder.songMenu.setVisibility(View.VISIBLE);
                    holder.progressShowingBar.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.downloadComplete.setVisibility(View.GONE);
                    holder.downloadCancel.setVisibility(View.GONE);
                    holder.downloadPause.setVisibility(View.GONE);
                    holder.downloadResume.setVisibility(View.GONE);
                    queueRealmData.get(position).getItem().setDownloading(false);
                } else if (downloadMessage.equalsIgnoreCase("bulk_download")) {
                    Timber.d("mather");
                    holder.downloadIcon.setVisibility(View.GONE);
                    holder.songMenu.setVisibility(View.GONE);
                    holder.progressShowingBar.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.downloadComplete.setVisibility(View.GONE);
                    holder.downloadCancel.setVisibility(View.VISIBLE);
                    holder.downloadPause.setVisibility(View.GONE);
                    holder.downloadResume.setVisibility(View.GONE);
                }
            } else {
                // A finished or cancelled item has its flags reset. It shows as complete if Realm
                // holds a record for it or the last progress report reached 100; for example,
                // message_progress at 100 gives the tick even before a Realm record exists.
                queueRealmData.get(position).getItem().setDownloadCancelled(false);
                queueRealmData.get(position).getItem().setDownloading(false);
                boolean finished = downloadedSlug.equalsIgnoreCase(queueRealmData.get(position).getItem().getSlug()) ||
                        ("message_progress".equalsIgnoreCase(downloadMessage) && downloadData != null && downloadData.getProgress() == 100);
                holder.downloadIcon.setVisibility(finished ? View.GONE : View.VISIBLE);
                holder.songMenu.setVisibility(View.VISIBLE);
                holder.progressShowingBar.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.downloadComplete.setVisibility(finished ? View.VISIBLE : View.GONE);
                holder.downloadCancel.setVisibility(View.GONE);
                holder.downloadPause.setVisibility(View.GONE);
                holder.downloadResume.setVisibility(View.GONE);
            }

        } else {
            // A row not named by notifyDownloading shows the spinner while its Item is flagged
            // downloading. Otherwise it shows the idle controls, with the download icon hidden for
            // songs already downloaded.
            if (queueRealmData.get(position).getItem().isDownloading()) {
                holder.downloadIcon.setVisibility(View.GONE);
                holder.progressShowingBar.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.downloadCancel.setVisibility(View.VISIBLE);
                holder.downloadPause.setVisibility(View.GONE);
                holder.downloadResume.setVisibility(View.GONE);
                holder.songMenu.setVisibility(View.GONE);
            } else {
                holder.downloadIcon.setVisibility(downloadedSlug.equalsIgnoreCase(queueRealmData.get(position).getItem().getSlug()) ? View.GONE : View.VISIBLE);
                holder.songMenu.setVisibility(View.VISIBLE);
                holder.downloadResume.setVisibility(View.GONE);
                holder.downloadCancel.setVisibility(View.GONE);
                holder.downloadPause.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.progressShowingBar.setVisibility(View.GONE);
            }
            // A row whose slug appears in the application's download list is forced into the
            // spinner state, overriding the choice made just above.
            downloadLists = mainApplication.getDownloadLists();
            if (downloadLists != null && downloadLists.size() > 0) {
                for (int i = 0; i < downloadLists.size(); i++) {
                    if (downloadLists.get(i).getId().equalsIgnoreCase(queueRealmData.get(position).getItem().getSlug())) {
                        holder.downloadIcon.setVisibility(View.GONE);
                        holder.progressShowingBar.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.downloadCancel.setVisibility(View.VISIBLE);
                        holder.downloadPause.setVisibility(View.GONE);
                        holder.downloadResume.setVisibility(View.GONE);
                        holder.songMenu.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public MeroQueueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row's XML layout parameters
        // take effect.
        View view = LayoutInflater.from(context).inflate(R.layout.queue_single_item, parent, false);
        return new MeroQueueViewHolder(view);
    }


    /**
     * Holds the row's views; progress_bar is looked up through a different R class from the other
     * ids.
     */
    class MeroQueueViewHolder extends RecyclerView.ViewHolder {
        TextView audioTitle, artistName;
        ImageView audioArt, songMenu, downloadComplete, downloadIcon, downloadCancel;
        ImageView downloadPause, downloadResume;
        ProgressBar progressShowingBar, progressBar;

        public MeroQueueViewHolder(@NonNull View itemView) {
            super(itemView);
            audioArt = itemView.findViewById(R.id.audio_art);
            audioTitle = itemView.findViewById(R.id.audio_name);
            artistName = itemView.findViewById(R.id.artist_name);
            songMenu = itemView.findViewById(R.id.menu);
            downloadIcon = itemView.findViewById(R.id.download);
            progressShowingBar = itemView.findViewById(R.id.progress);
            downloadComplete = itemView.findViewById(R.id.download_complete);
            downloadPause = itemView.findViewById(R.id.download_pause);
            downloadResume = itemView.findViewById(R.id.download_resume);
            downloadCancel = itemView.findViewById(R.id.download_cancel);
            progressBar = itemView.findViewById(com.dordevex.R.id.progress_bar);
        }
    }

    /**
     * onDownloadClick receives the row's views so the caller can update them directly;
     * onQueueItemClick gets a new list built at the moment of the tap.
     */
    public interface OnQueueItemMenuClickListener {
        void onQueueItemMenuClick(Item item);

        void onDownloadClick(Item item, ImageView downloadIcon, ImageView downloadComplete,
                             ProgressBar progressShowingBar);

        void onQueueItemClick(List<Item> items, int position);
    }
}
