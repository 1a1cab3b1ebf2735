/*
 * Shows the user's favourite songs and drives each row's download controls from three sources: the
 * finished downloads stored in Realm, the shared download queue held on MainApplication, and the
 * latest download event passed in through notifyDownloading. The constructor opens a Realm
 * instance and reads the user from it. onDetachedFromRecyclerView closes that instance and
 * onAttachedToRecyclerView reopens it, and onBindViewHolder queries it. Taps on a row, its menu
 * and its download icon go to the OnClickListener, while pause, resume and cancel change the
 * item's flags and DownloadService's static fields directly. The last event's slug, message and
 * progress stay in fields and are checked again on every bind.
 */
package com.caltelix.movienmasti.adapter.audio;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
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
import com.caltelix.movienmasti.audio.download.Download;
import com.caltelix.movienmasti.audio.download.DownloadService;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadList;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FavouriteRecyclerAdapter extends RecyclerView.Adapter<FavouriteRecyclerAdapter.MeroViewHolder> {
    private List<UserFavouriteData> favouriteDataList;
    private Activity context;
    private OnClickListener clickListener;
    private UserData user;
    private SharedPreferences sharedPreferences;
    private Realm realm;
    /**
     * The most recent download event. Both stay null until notifyDownloading is first called, and
     * until then onBindViewHolder takes its final else branch.
     */
    private String downloadSongSlug, downloadMessage;
    private Download downloadData;
    private MainApplication mainApplication;
    /**
     * Queue of downloads started but not yet finished, held on MainApplication so other screens
     * see the same list. It is re-read from the application before each use instead of relying on
     * this reference.
     */
    private List<DownloadList> downloadLists;

    public FavouriteRecyclerAdapter(Activity context, List<UserFavouriteData> favouriteDataList, OnClickListener clickListener) {
        this.context = context;
        this.favouriteDataList = favouriteDataList;
        this.clickListener = clickListener;
        // The adapter owns this Realm instance until it is detached. user is read once here and
        // decides whether a download click adds the item to the shared queue.
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        this.sharedPreferences = context.getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        mainApplication = (MainApplication) context.getApplicationContext();
        // Reuses the application's list when one exists, so downloads queued from other screens
        // show as in progress here. Otherwise it installs an empty list, and later reads in the
        // click handler and in bind find this same list.
        if (mainApplication.getDownloadLists() != null) {
            downloadLists = mainApplication.getDownloadLists();
        } else {
            downloadLists = new ArrayList<>();
            mainApplication.setDownloadLists(downloadLists);
        }
    }

    @Override
    public int getItemCount() {
        return favouriteDataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Reopens Realm and re-reads user only when a previous detach closed and cleared the
        // instance, so attaching twice does not open a second instance.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
            user = RealmRead.findUser(realm);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clearing the field after closing is what lets onAttachedToRecyclerView tell that a fresh
        // instance is needed.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    /**
     * Swaps the backing list by reference, not by copy, and redraws every row.
     */
    public void notify(List<UserFavouriteData> favouriteDataList) {
        this.favouriteDataList = favouriteDataList;
        notifyDataSetChanged();
    }

    /**
     * Stores the event for onBindViewHolder to interpret, marks every item whose slug matches
     * (ignoring case) as downloading, and rebinds only those rows. For example, an event for slug
     * "abc" at 40 percent rebinds the row with slug "ABC", which then shows the determinate bar at
     * 40.
     */
    public void notifyDownloading(String downloadSongSlug, Download downloadData, String downloadMessage) {
        this.downloadData = downloadData;
        this.downloadMessage = downloadMessage;
        this.downloadSongSlug = downloadSongSlug;
        for (int i = 0; i < favouriteDataList.size(); i++) {
            if (favouriteDataList.get(i).getItem().getSlug().equalsIgnoreCase(downloadSongSlug)) {
                favouriteDataList.get(i).getItem().setDownloading(true);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Redraws every row so that onBindViewHolder reads the "mediaId" preference again and moves
     * the accent colour to the song now playing.
     */
    public void notifyPlaying(MediaMetaData metaData) {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_audio_item, parent, false);
        return new MeroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MeroViewHolder holder, final int position) {
        String downloadedSlug = "", playingSlug = "";
        // Both branches set colours because holders are recycled, and a row that was once
        // accent-coloured would keep that colour otherwise.
        playingSlug = sharedPreferences.getString("mediaId", "");
        if (favouriteDataList.get(position).getItem().getSlug().equalsIgnoreCase(playingSlug)) {
            holder.audioTitle.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.artistName.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.audioTitle.setTextColor(context.getResources().getColor(R.color.black));
            holder.artistName.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.audioTitle.setText(favouriteDataList.get(position).getItem().getTitle());
        holder.artistName.setText(favouriteDataList.get(position).getItem().getArtist());

        // Artwork loads only for a non-empty logo URL, and a failed load is retried once without a
        // callback. When there is no logo, any pending request is cancelled so that a recycled
        // holder cannot receive the previous row's image after the placeholder is set.
        if (favouriteDataList.get(position).getItem().getLogo() != null && !favouriteDataList.get(position).getItem().getLogo().isEmpty()) {
            Picasso.get().load(favouriteDataList.get(position).getItem().getLogo()).fit().placeholder(R.drawable.placeholder_song).into(holder.audioArt, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(favouriteDataList.get(position).getItem().getLogo()).fit().placeholder(R.drawable.placeholder_song).into(holder.audioArt);
                }
            });
        } else {
            Picasso.get().cancelRequest(holder.audioArt);
            holder.audioArt.setImageResource(R.drawable.placeholder_song);
        }
        // Both listeners capture position at bind time. The row tap passes the whole list plus the
        // index, and the menu tap passes only the item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(favouriteDataList, position);
            }
        });
        holder.songMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onMenuClick(favouriteDataList.get(position).getItem());
            }
        });
        // Scans every finished download in Realm. downloadedSlug ends up equal to this row's slug
        // when any stored item matches, and stays empty otherwise.
        List<DownloadRealmData> downloadRealmDataList = realm.where(DownloadRealmData.class).findAll();
        if (downloadRealmDataList != null) {
            for (int i = 0; i < downloadRealmDataList.size(); i++) {
                if (downloadRealmDataList.get(i).getItem().getSlug().equalsIgnoreCase(favouriteDataList.get(position).getItem().getSlug())) {
                    downloadedSlug = downloadRealmDataList.get(i).getItem().getSlug();
                }
            }
        }

        if (downloadedSlug.equalsIgnoreCase(favouriteDataList.get(position).getItem().getSlug())) {
            holder.download.setVisibility(View.GONE);
            holder.downloadComplete.setVisibility(View.VISIBLE);
        } else {
            holder.download.setVisibility(View.VISIBLE);
            holder.downloadComplete.setVisibility(View.GONE);
        }

        // When the device is online, the row switches at once to the waiting spinner with a cancel
        // button. The item joins the shared queue only for trial or audio-pack users, so later
        // binds of an unqueued item rely on its downloading flag alone. The listener is called
        // whether or not the device is connected.
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isConnected(context)) {
                    favouriteDataList.get(position).getItem().setDownloading(true);
                    holder.download.setVisibility(View.GONE);
                    holder.downloadComplete.setVisibility(View.GONE);
                    holder.songMenu.setVisibility(View.GONE);
                    holder.downloadCancel.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    downloadLists = mainApplication.getDownloadLists();
                    DownloadList downloadList = new DownloadList();
                    downloadList.setId(favouriteDataList.get(position).getItem().getSlug());
                    downloadList.setItem(favouriteDataList.get(position).getItem());
                    if (user.isTrial() || user.isAudioPackPurchased()) {
                        downloadLists.add(downloadList);
                        mainApplication.setDownloadLists(downloadLists);
                    }
                }
                clickListener.onDownloadClick(favouriteDataList.get(position).getItem());
            }
        });

        // Pause clears the service's static shouldContinue flag and marks the item paused, so
        // later progress events for it show resume instead of pause.
        holder.downloadPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadService.shouldContinue = false;
                favouriteDataList.get(position).getItem().setPaused(true);
                holder.downloadPause.setVisibility(View.GONE);
                holder.downloadResume.setVisibility(View.VISIBLE);
            }
        });

        // Resume clears the paused flag and restarts the transfer through the same onDownloadClick
        // path as a fresh download. It does not set shouldContinue itself.
        holder.downloadResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favouriteDataList.get(position).getItem().setPaused(false);
                holder.downloadResume.setVisibility(View.GONE);
                holder.downloadPause.setVisibility(View.VISIBLE);
                clickListener.onDownloadClick(favouriteDataList.get(position).getItem());
            }
        });

        holder.downloadComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Song is already downloaded.", Toast.LENGTH_SHORT).show();
            }
        });

        // Cancel returns the row to its idle state and marks the item cancelled, so the next event
        // bind for this slug clears its flags instead of showing progress. It then signals the
        // service and removes the partial file and the notification.
        holder.downloadCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.downloadCancel.setVisibility(View.GONE);
                holder.download.setVisibility(View.VISIBLE);
                holder.songMenu.setVisibility(View.VISIBLE);
                holder.downloadResume.setVisibility(View.GONE);
                holder.downloadPause.setVisibility(View.GONE);
                holder.progressShowingBar.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                favouriteDataList.get(position).getItem().setDownloading(false);
                favouriteDataList.get(position).getItem().setPaused(false);
                favouriteDataList.get(position).getItem().setDownloadCancelled(true);
                DownloadService.shouldCancel = true;
                DownloadService.cancelDownload(favouriteDataList.get(position).getItem().getSlug());
                // the partial file is named after the character sum of title and slug
                String songTitle = favouriteDataList.get(position).getItem().getTitle() + favouriteDataList.get(position).getItem().getSlug();
                // For example, title "Ab" plus slug "c" gives 65 + 98 + 99 = 262, so the file
                // looked for is "262.mp3".
                int fileNameSum = 0;
                for (int i = 0; i < songTitle.length(); i++) {
                    fileNameSum = fileNameSum + songTitle.charAt(i);
                }
                String fileName = String.valueOf(fileNameSum);
                // The path sits under the app's Android/data/<package>/files folder on external
                // storage. The delete runs only when the file exists, so a cancel before any bytes
                // were written leaves storage untouched.
                String exPath = Environment.getExternalStorageDirectory().toString() + "/Android/data/" + context.getPackageName() + "/files/" + fileName + ".mp3";
                File file = new File(exPath);
                if (file.exists()) {
                    file.delete();
                }
                // the download notification id is the character sum of the slug
                int notificationId = 0;
                // For example, slug "c" gives notification id 99. The id must equal the one the
                // download notification was posted under, or the cancel removes nothing.
                for (int i = 0; i < favouriteDataList.get(position).getItem().getSlug().length(); i++) {
                    notificationId = notificationId + favouriteDataList.get(position).getItem().getSlug().charAt(i);
                }

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notificationId);
            }
        });
        // Three cases follow. If no event has arrived yet, or the event is for another song, the
        // row comes from the item's downloading flag and the shared queue. If the event is for
        // this row, its message and progress decide the controls.
        if (downloadSongSlug != null) {
            if (downloadSongSlug.equalsIgnoreCase(favouriteDataList.get(position).getItem().getSlug())) {
                // A cancelled item falls to the else branch. That branch clears both the
                // downloading and cancelled flags, so a later download of the same song starts
                // from a clean state.
                if (favouriteDataList.get(position).getItem().isDownloading() && !favouriteDataList.get(position).getItem().getDownloadCancelled()) {
                    // A progress event shows the determinate bar with pause or resume, depending
                    // on the paused flag. At exactly 100 the row switches to the complete icon and
                    // the downloading flag is cleared, which sends later rebinds of this slug to
                    // the else branch.
                    if (downloadMessage.equalsIgnoreCase("message_progress")) {
                        if (downloadData != null) {
                            holder.download.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.GONE);
                            if (favouriteDataList.get(position).getItem().isPaused()) {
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
                            if (downloadData.getProgress() == 100) {
                                holder.downloadComplete.setVisibility(View.VISIBLE);
                                holder.songMenu.setVisibility(View.VISIBLE);
                                holder.progressShowingBar.setVisibility(View.GONE);
                                holder.downloadCancel.setVisibility(View.GONE);
                                holder.downloadPause.setVisibility(View.GONE);
                                holder.downloadResume.setVisibility(View.GONE);
                                holder.progressBar.setVisibility(View.GONE);
                                favouriteDataList.get(position).getItem().setDownloading(false);
                            }
                        }
                    } else if (downloadMessage.equalsIgnoreCase("message_error") || downloadMessage.equalsIgnoreCase("message_cancel")) {
                        holder.download.setVisibility(View.VISIBLE);
                        holder.songMenu.setVisibility(View.VISIBLE);
                        holder.progressShowingBar.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.downloadComplete.setVisibility(View.GONE);
                        holder.downloadCancel.setVisibility(View.GONE);
                        holder.downloadPause.setVisibility(View.GONE);
                        holder.downloadResume.setVisibility(View.GONE);
                        favouriteDataList.get(position).getItem().setDownloading(false);
                    }
                } else {
                    favouriteDataList.get(position).getItem().setDownloading(false);
                    favouriteDataList.get(position).getItem().setDownloadCancelled(false);
                    // Counts as finished when Realm already holds the song or when the stored
                    // event reported 100 percent. The second test keeps the complete icon on
                    // rebind before the Realm record is found.
                    boolean finished = downloadedSlug.equalsIgnoreCase(favouriteDataList.get(position).getItem().getSlug()) ||
                            ("message_progress".equalsIgnoreCase(downloadMessage) && downloadData != null && downloadData.getProgress() == 100);
                    holder.download.setVisibility(finished ? View.GONE : View.VISIBLE);
                    holder.songMenu.setVisibility(View.VISIBLE);
                    holder.progressShowingBar.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.downloadComplete.setVisibility(finished ? View.VISIBLE : View.GONE);
                    holder.downloadCancel.setVisibility(View.GONE);
                    holder.downloadPause.setVisibility(View.GONE);
                    holder.downloadResume.setVisibility(View.GONE);
                }
            } else {
                // For a row that is not the event's song, the downloading flag shows the waiting
                // spinner, as in the no-event branch below.
                if (favouriteDataList.get(position).getItem().isDownloading()) {
                    holder.download.setVisibility(View.GONE);
                    holder.progressShowingBar.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.downloadCancel.setVisibility(View.VISIBLE);
                    holder.downloadPause.setVisibility(View.GONE);
                    holder.downloadResume.setVisibility(View.GONE);
                    holder.songMenu.setVisibility(View.GONE);
                } else {
                    holder.download.setVisibility(downloadedSlug.equalsIgnoreCase(favouriteDataList.get(position).getItem().getSlug()) ? View.GONE : View.VISIBLE);
                    holder.songMenu.setVisibility(View.VISIBLE);
                    holder.downloadResume.setVisibility(View.GONE);
                    holder.downloadCancel.setVisibility(View.GONE);
                    holder.downloadPause.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.progressShowingBar.setVisibility(View.GONE);
                }
                // Any queued entry whose id matches this slug forces the spinner with cancel,
                // overriding the idle state just set. An item can therefore look in progress from
                // the queue alone.
                downloadLists = mainApplication.getDownloadLists();
                if (downloadLists != null && downloadLists.size() > 0) {
                    for (int i = 0; i < downloadLists.size(); i++) {
                        if (downloadLists.get(i).getId().equalsIgnoreCase(favouriteDataList.get(position).getItem().getSlug())) {
                            holder.download.setVisibility(View.GONE);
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
        } else {
            // Same rules as the other-song branch: downloading flag first, then the shared queue
            // can force the spinner.
            if (favouriteDataList.get(position).getItem().isDownloading()) {
                holder.download.setVisibility(View.GONE);
                holder.progressShowingBar.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.downloadCancel.setVisibility(View.VISIBLE);
                holder.downloadPause.setVisibility(View.GONE);
                holder.downloadResume.setVisibility(View.GONE);
                holder.songMenu.setVisibility(View.GONE);
            } else {
                holder.download.setVisibility(downloadedSlug.equalsIgnoreCase(favouriteDataList.get(position).getItem().getSlug()) ? View.GONE : View.VISIBLE);
                holder.songMenu.setVisibility(View.VISIBLE);
                holder.downloadResume.setVisibility(View.GONE);
                holder.downloadCancel.setVisibility(View.GONE);
                holder.downloadPause.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.progressShowingBar.setVisibility(View.GONE);
            }
            downloadLists = mainApplication.getDownloadLists();
            if (downloadLists != null && downloadLists.size() > 0) {
                for (int i = 0; i < downloadLists.size(); i++) {
                    if (downloadLists.get(i).getId().equalsIgnoreCase(favouriteDataList.get(position).getItem().getSlug())) {
                        holder.download.setVisibility(View.GONE);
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

    /**
     * progressBar shows while waiting for progress, and progressShowingBar carries the percentage.
     * The progress_bar id is taken from com.dordevex.R, not from this app's R.
     */
    class MeroViewHolder extends RecyclerView.ViewHolder {
        /**
         * The icons beyond audioArt and songMenu are shown or hidden only by onBindViewHolder and
         * the click handlers, not by the layout.
         */
        ImageView audioArt, download, songMenu, downloadComplete, downloadPause, downloadResume, downloadCancel;
        TextView audioTitle, artistName;
        ProgressBar progressBar, progressShowingBar;

        public MeroViewHolder(View itemView) {
            super(itemView);
            audioArt = itemView.findViewById(R.id.audio_art);
            audioTitle = itemView.findViewById(R.id.audio_name);
            artistName = itemView.findViewById(R.id.artist_name);
            songMenu = itemView.findViewById(R.id.menu);
            download = itemView.findViewById(R.id.download);
            downloadComplete = itemView.findViewById(R.id.download_complete);
            downloadPause = itemView.findViewById(R.id.download_pause);
            downloadResume = itemView.findViewById(R.id.download_resume);
            downloadCancel = itemView.findViewById(R.id.download_cancel);
            progressBar = itemView.findViewById(com.dordevex.R.id.progress_bar);
            progressShowingBar = itemView.findViewById(R.id.progress);
        }
    }

    /**
     * onDownloadClick serves both a fresh download and a resume. onClick receives the full list
     * and the index, so the receiver can act on neighbouring songs as well.
     */
    public interface OnClickListener {
        void onClick(List<UserFavouriteData> favouriteDataList, int position);

        void onMenuClick(Item data);

        void onDownloadClick(Item data);
    }
}
