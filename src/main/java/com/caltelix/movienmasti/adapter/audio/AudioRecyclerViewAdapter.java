/*
 * Displays a list of audio items, optionally with native ad rows mixed in, and shows each song's
 * download state on its row. The constructor reads the user and premium flag from Realm, links to
 * the shared download list held by the application, and may start loading ads. Once ads arrive,
 * every fifth row becomes an ad row and content positions are mapped back to data indexes. Callers
 * push playback and download updates in through the notify methods, and binding rebuilds every
 * row's icons from those values. Row clicks, menu clicks and download clicks go out through
 * OnClickListener.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.download.Download;
import com.caltelix.movienmasti.audio.download.DownloadService;
import com.caltelix.movienmasti.audio.entity.DownloadTabTitle;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadList;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.playlistfragment.UserPlaylistPresImpl;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Serves two view types, content rows and ad rows. It also acts as the ads manager's listener, so
 * loading ads changes the number of rows and their layout.
 */
public class AudioRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {

    public String TAG = AudioRecyclerViewAdapter.class.getSimpleName();

    private Activity mContext;
    /**
     * Item list that data indexes refer to. It is replaced by notifyPagination and
     * notifySongRemovedOrDownloaded, and cancelling in the download screen removes items from it.
     */
    private List<Item> playlistData;
    private OnClickListener clickListener;
    private UserData user;
    /**
     * Screen label. The value "download" turns off ad loading and makes a cancel remove the row
     * from the list.
     */
    String from;
    /**
     * Data index of the item that is playing, highlighted in the accent color; -1 means no row is
     * highlighted.
     */
    int pos = -1;
    /**
     * Slug of the most recent download update from notifyDownloading. Only the row with this slug
     * reads downloadData and downloadMessage while binding.
     */
    private String downloadSongSlug;
    /**
     * Default Realm instance opened in the constructor and queried again on every content bind for
     * download records.
     */
    Realm realm;
    private MainApplication mainApplication;
    /**
     * The list held by MainApplication. The constructor makes sure the application holds a
     * non-null list, and binding re-reads it to spot songs queued for download.
     */
    private List<DownloadList> downloadLists;
    /**
     * Latest progress object from notifyDownloading; its getProgress value drives the determinate
     * progress bar.
     */
    private Download downloadData;
    /**
     * Latest download message: "message_progress", "message_error", "message_cancel" or
     * "bulk_download" are the values that binding tells apart.
     */
    private String downloadMessage;
    //For facebook ads
    private static final int AD_DISPLAY_FREQUENCY = 5;
    /**
     * View type values. getItemViewType returns only these two, and onCreateViewHolder inflates a
     * layout for each.
     */
    private static final int AD_TYPE_FULL = 1;
    private static final int CONTENT_TYPE = 0;
    /**
     * Exists only when the constructor's ad conditions all held; showFacebookAds and onAdsLoaded
     * call it.
     */
    private NativeAdsManager mNativeAdsManager;
    /**
     * Most recent ad taken from the manager or from adItems, reused as scratch by showFacebookAds.
     */
    private NativeAd mAdItem;
    /**
     * Loaded ads, indexed by ad slot. Whether it is empty decides if the list shows ad rows at
     * all.
     */
    private List<NativeAd> adItems;
    private List<UserSavedPlaylistList> userSavedPlaylists;
    private UserPlaylistPresImpl userPlaylistPres;

    /**
     * Needs a non-null from and playlistData, and a PremiumCheck row stored in Realm, because the
     * constructor dereferences all three.
     */
    public AudioRecyclerViewAdapter(Activity mContext, List<Item> playlistData, String from, OnClickListener clickListener) {
        this.mContext = mContext;
        this.playlistData = playlistData;
        this.from = from;
        this.clickListener = clickListener;
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        mainApplication = (MainApplication) mContext.getApplicationContext();
        // Shares one list instance with the application, so items added from a row's download
        // click are seen by every adapter that reads it.
        if (mainApplication.getDownloadLists() != null) {
            downloadLists = mainApplication.getDownloadLists();
        } else {
            downloadLists = new ArrayList<>();
            mainApplication.setDownloadLists(downloadLists);
        }
        //For facebook ad loading
        PremiumCheck premiumCheck = realm.where(PremiumCheck.class).findFirst();

        // Ads are requested only when the user is not premium, the list has more than 4 items, the
        // screen is not "download", and the application's isLoadFbAd flag is set.
        boolean isPremium = premiumCheck.isPremium();
        adItems = new ArrayList<>();

        MainApplication mainApplication = (MainApplication) mContext.getApplication();
        String FACEBOOK_ADPLACEMENT_ID = mainApplication.fbAdCode;

        if (!isPremium) {
            //only load ad if it is free user
            if (playlistData.size() > 4) {
                //only load ads if audio recommend list has more than 4 recommendations
                if (!from.equalsIgnoreCase("download")) {
                    //load native ad except for download list
                    if (mainApplication.isLoadFbAd()) {
                        //load native ad only when the application allows it
                        mNativeAdsManager = new NativeAdsManager(mContext, FACEBOOK_ADPLACEMENT_ID,
                                AD_DISPLAY_FREQUENCY);
                        // The request is asynchronous. adItems stays empty until onAdsLoaded, so
                        // the list starts without ad rows.
                        mNativeAdsManager.loadAds();
                        mNativeAdsManager.setListener(this);
                    }
                }
            }
        }
    }

    /**
     * The row count includes ad slots only after at least one ad has loaded.
     */
    @Override
    public int getItemCount() {

        // Example with 10 items and frequency 5: 10 + (10-1)/4 = 10 + 2 = 12 rows, with ads at
        // positions 4 and 9 and songs filling the other ten.
        if (adItems != null) {
            if (adItems.size() != 0) {
                // The total counts the ad slots the positions imply, one in every AD_DISPLAY_FREQUENCY rows.
                // This count and getItemViewType both depend on adItems, so they change together.
                return playlistData.size() + (playlistData.size() - 1) / (AD_DISPLAY_FREQUENCY - 1);
            } else {
                return playlistData.size();
            }
        } else {
            return playlistData.size();
        }
    }

    /**
     * Marks positions whose 1-based index is a multiple of AD_DISPLAY_FREQUENCY as ads. With
     * frequency 5 that is positions 4, 9, 14 and so on; with no loaded ads every row is content.
     */
    @Override
    public int getItemViewType(int position) {
        // This check must match getItemCount; otherwise ad slots would be counted without being
        // typed as ads.
        if (adItems.size() != 0) {
        return ((position + 1) % AD_DISPLAY_FREQUENCY == 0
                ? AD_TYPE_FULL : CONTENT_TYPE);
        } else {
            return CONTENT_TYPE;
        }
    }

    /**
     * Holds the views of the native ad layout that showFacebookAds fills in for one ad.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {

        CardView adsMainLayout;
        private RelativeLayout adChoicesContainer;
        private TextView nativeAdTitle;
        private TextView nativeAdSocialContext;
        private TextView sponnsoredLabel;
        private AdIconView nativeAdIconView;
        private Button nativeAdCallToAction;
        View container;

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);

            // The whole row is kept so it can be registered for ad interaction together with the
            // icon view.
            container = itemView;
            adsMainLayout = itemView.findViewById(R.id.adsMainLayout);
            adChoicesContainer = (RelativeLayout) itemView.findViewById(R.id.ad_choices_container);
            nativeAdTitle = (TextView) itemView.findViewById(R.id.native_ad_title);
            nativeAdSocialContext = (TextView) itemView.findViewById(R.id.native_ad_social_context);
            sponnsoredLabel = (TextView) itemView.findViewById(R.id.native_ad_sponsored_label);
            nativeAdIconView = (AdIconView) itemView.findViewById(R.id.native_icon_view);
            nativeAdCallToAction = (Button) itemView.findViewById(R.id.native_ad_call_to_action);
        }
    }

    /**
     * Sends ad rows to showFacebookAds. For content rows it converts the adapter position into a
     * data index before binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Timber.d("onBindViewHolder: ");
        //Bind ads at their position

        if (holder.getItemViewType() == 1 && adItems.size() != 0) {

            // Passes the adapter position itself; showFacebookAds divides it by the frequency to
            // get the ad slot index.
            showFacebookAds(holder, adItems, position);
        } else if (holder.getItemViewType() == 0) {
            //real post data

            if (adItems.size() != 0)
                //skip the ad slots placed every AD_DISPLAY_FREQUENCY items
                position = position - position / AD_DISPLAY_FREQUENCY;
            // Example with frequency 5: rows 0–3 give indexes 0–3, row 4 is an ad, row 5 gives
            // 5-1=4, and row 6 gives 6-1=5.
            setTheViewForAll(holder, position);
        }

    }

    /**
     * Binds one song row by data index. It sets colors, text and artwork, attaches click handlers,
     * then picks which download icons are visible from Realm records, the latest download update,
     * the item's own flags and the shared download list.
     */
    private void setTheViewForAll(@NonNull RecyclerView.ViewHolder holder, int position) {
        MeroViewHolder meroViewHolder = (MeroViewHolder) holder;
        // A highlight only appears after notify has set pos, and every row is reset to black
        // otherwise because views are recycled.
        if (pos == position) {
            meroViewHolder.audioTitle.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            meroViewHolder.artistName.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            meroViewHolder.audioTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            meroViewHolder.artistName.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        meroViewHolder.audioTitle.setText(playlistData.get(position).getTitle());
        meroViewHolder.artistName.setText(playlistData.get(position).getArtist());

        // Without a logo, the pending Picasso request for this recycled view is cancelled first.
        // This stops an image from an older row landing on it after the placeholder is set.
        if (playlistData.get(position).getLogo() != null && !playlistData.get(position).getLogo().isEmpty())
            Picasso.get().load(playlistData.get(position).getLogo()).fit().placeholder(R.drawable.placeholder_song).into(meroViewHolder.audioArt, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    // Retries the same load once, without a callback, so a second failure does not
                    // loop.
                    Picasso.get().load(playlistData.get(position).getLogo()).fit().placeholder(R.drawable.placeholder_song).into(meroViewHolder.audioArt);

                }
            });
        else {
            Picasso.get().cancelRequest(meroViewHolder.audioArt);
            meroViewHolder.audioArt.setImageResource(R.drawable.placeholder_song);
        }

        ((MeroViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler captures this bind's data index. The handlers are replaced on every
                // bind, so a recycled row never acts on an earlier item.
                clickListener.onClick(playlistData, position);
            }
        });

        meroViewHolder.songMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onMenuClick(playlistData.get(position));
            }
        });

        // Searches every stored download record for a slug matching this item, ignoring case. The
        // matched slug marks the song as already downloaded.
        List<DownloadRealmData> downloadRealmDataList = realm.where(DownloadRealmData.class).findAll();
        String realmData = "";
        if (downloadRealmDataList != null) {
            for (int i = 0; i < downloadRealmDataList.size(); i++) {
                if (downloadRealmDataList.get(i).getItem().getSlug().equalsIgnoreCase(playlistData.get(position).getSlug())) {
                    realmData = downloadRealmDataList.get(i).getItem().getSlug();
                }
            }
        }
        // This first visibility choice can be overridden by the state blocks further down in this
        // method.
        if (realmData.equalsIgnoreCase(playlistData.get(position).getSlug())) {
            //show complete
            meroViewHolder.downloadIcon.setVisibility(View.GONE);
            meroViewHolder.downloadComplete.setVisibility(View.VISIBLE);
        } else {
            meroViewHolder.downloadIcon.setVisibility(View.VISIBLE);
            meroViewHolder.downloadComplete.setVisibility(View.GONE);
        }
        // Handles a tap on the download icon.
        meroViewHolder.downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the row views and the shared list are left alone, but onDownloadClick
                // below is still called.
                if (NetworkUtil.isConnected(mContext)) {
                    playlistData.get(position).setDownloading(true);
                    meroViewHolder.downloadIcon.setVisibility(View.GONE);
                    meroViewHolder.downloadComplete.setVisibility(View.GONE);
                    meroViewHolder.songMenu.setVisibility(View.GONE);
                    meroViewHolder.downloadCancel.setVisibility(View.VISIBLE);
                    meroViewHolder.progressBar.setVisibility(View.VISIBLE);
                    // Re-read from the application so this adds to the current shared list rather
                    // than an older reference.
                    downloadLists = mainApplication.getDownloadLists();
                    DownloadList downloadList = new DownloadList();
                    downloadList.setId(playlistData.get(position).getSlug());
                    downloadList.setItem(playlistData.get(position));
                    //check premium
                    if (user.isTrial() || user.isAudioPackPurchased()) {
                        //allow downloading
                        downloadLists.add(downloadList);
                        // The song is queued in the shared list only for trial users or users who
                        // bought the audio pack. Later binds of queued songs show the waiting
                        // spinner.
                        mainApplication.setDownloadLists(downloadLists);
                    }
                }
                // Download handling happens in the listener. The adapter only passes the item and
                // the views it should update.
                clickListener.onDownloadClick(playlistData.get(position), meroViewHolder.downloadIcon, meroViewHolder.downloadComplete, meroViewHolder.progressShowingBar);
            }

        });
        // Pausing sets the service's static flag to false and marks the item paused. Later binds
        // then show resume instead of pause.
        meroViewHolder.downloadPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadService.shouldContinue = false;
                playlistData.get(position).setPaused(true);
                meroViewHolder.downloadPause.setVisibility(View.GONE);
                meroViewHolder.downloadResume.setVisibility(View.VISIBLE);
            }
        });
        // Resuming clears the paused flag and starts again through the same listener call used for
        // a fresh download.
        meroViewHolder.downloadResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playlistData.get(position).setPaused(false);
                meroViewHolder.downloadResume.setVisibility(View.GONE);
                meroViewHolder.downloadPause.setVisibility(View.VISIBLE);
                clickListener.onDownloadClick(playlistData.get(position), meroViewHolder.downloadIcon, meroViewHolder.downloadComplete, meroViewHolder.progressShowingBar);
            }
        });
        meroViewHolder.downloadComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "Song is already downloaded.", Toast.LENGTH_SHORT).show();
            }
        });
        // Cancelling signals the service, resets the row to the downloadable state, clears the
        // item's flags, deletes the partial file and removes the progress notification.
        meroViewHolder.downloadCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadService.shouldCancel = true;
                DownloadService.cancelDownload(playlistData.get(position).getSlug());
                meroViewHolder.downloadCancel.setVisibility(View.GONE);
                meroViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                meroViewHolder.songMenu.setVisibility(View.VISIBLE);
                meroViewHolder.downloadResume.setVisibility(View.GONE);
                meroViewHolder.downloadPause.setVisibility(View.GONE);
                meroViewHolder.progressShowingBar.setVisibility(View.GONE);
                meroViewHolder.progressBar.setVisibility(View.GONE);
                // setDownloadCancelled(true) makes the next bind for this slug take the branch
                // that clears both flags again.
                playlistData.get(position).setDownloading(false);
                playlistData.get(position).setPaused(false);
                playlistData.get(position).setDownloadCancelled(true);
                // partial file name is the character sum of title and slug
                String song = playlistData.get(position).getTitle() + playlistData.get(position).getSlug();
                // Example: title "a" and slug "b" give 97 + 98 = 195, so the file name is
                // "195.mp3". The delete only finds a file whose name is exactly this sum.
                int ascii = 0;
                for (int i = 0; i < song.length(); i++) {
                    ascii = ascii + song.charAt(i);
                }
                String fileName = String.valueOf(ascii);
                // The file is looked for under the app's directory on external storage, below
                // files, using the name computed above.
                String path = Environment.getExternalStorageDirectory() + "/Android/data/" + mContext.getPackageName() + "/files/" + fileName + ".mp3";

                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                // notification id is the character sum of the slug
                int notificationId = 0;
                // Example: slug "ab" gives 97 + 98 = 195, and notification 195 is cancelled.
                for (int i = 0; i < playlistData.get(position).getSlug().length(); i++) {
                    notificationId = notificationId + playlistData.get(position).getSlug().charAt(i);
                }
                Log.d("hancha", "onClick: " + playlistData.get(position).getSlug() + " : " + notificationId);
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notificationId);

                // On the download screen the cancelled song leaves the list. A sticky
                // DownloadTabTitle event then reports the new count under the "downloading" label.
                if (from.equalsIgnoreCase("download")) {
                    playlistData.remove(position);
                    notifyDataSetChanged();
                    EventBus.getDefault().postSticky(new DownloadTabTitle("downloading", playlistData.size()));
                }
            }
        });

        Timber.d("naam " + downloadSongSlug);

        // Only the row for the most recent notifyDownloading slug uses downloadMessage and
        // downloadData. Other rows fall through to the flag and shared-list checks in the last
        // branch.
        if (downloadSongSlug != null && downloadSongSlug.equalsIgnoreCase(playlistData.get(position).getSlug())) {
            Timber.d("maki");
            // A cancelled item skips the message handling and goes to the reset branch below.
            if (playlistData.get(position).isDownloading() && !playlistData.get(position).getDownloadCancelled()) {
                Timber.d("lauda");
                // Progress messages show the percentage bar and either pause or resume depending
                // on the item's paused flag.
                if (downloadMessage.equalsIgnoreCase("message_progress") && downloadData != null) {
                    Timber.d("lala");
                    meroViewHolder.downloadIcon.setVisibility(View.GONE);
                    meroViewHolder.progressBar.setVisibility(View.GONE);
                    if (playlistData.get(position).isPaused()) {
                        meroViewHolder.downloadPause.setVisibility(View.GONE);
                        meroViewHolder.downloadResume.setVisibility(View.VISIBLE);
                    } else {
                        meroViewHolder.downloadResume.setVisibility(View.GONE);
                        meroViewHolder.downloadPause.setVisibility(View.VISIBLE);
                    }
                    meroViewHolder.progressShowingBar.setVisibility(View.VISIBLE);
                    meroViewHolder.downloadCancel.setVisibility(View.VISIBLE);
                    meroViewHolder.songMenu.setVisibility(View.GONE);
                    meroViewHolder.progressShowingBar.setProgress(downloadData.getProgress());
                    // At 100 the row switches to the completed icon and the item is no longer
                    // marked as downloading.
                    if (downloadData.getProgress() == 100) {
                        meroViewHolder.downloadComplete.setVisibility(View.VISIBLE);
                        meroViewHolder.songMenu.setVisibility(View.VISIBLE);
                        meroViewHolder.progressShowingBar.setVisibility(View.GONE);
                        meroViewHolder.downloadCancel.setVisibility(View.GONE);
                        meroViewHolder.downloadPause.setVisibility(View.GONE);
                        meroViewHolder.downloadResume.setVisibility(View.GONE);
                        meroViewHolder.progressBar.setVisibility(View.GONE);
                        playlistData.get(position).setDownloading(false);
                    }
                } else if (downloadMessage.equalsIgnoreCase("message_error") || downloadMessage.equalsIgnoreCase("message_cancel")) {
                    // Error and cancel messages put the row back to the plain downloadable state.
                    meroViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                    meroViewHolder.songMenu.setVisibility(View.VISIBLE);
                    meroViewHolder.progressShowingBar.setVisibility(View.GONE);
                    meroViewHolder.progressBar.setVisibility(View.GONE);
                    meroViewHolder.downloadComplete.setVisibility(View.GONE);
                    meroViewHolder.downloadCancel.setVisibility(View.GONE);
                    meroViewHolder.downloadPause.setVisibility(View.GONE);
                    meroViewHolder.downloadResume.setVisibility(View.GONE);
                    playlistData.get(position).setDownloading(false);
                } else if (downloadMessage.equalsIgnoreCase("bulk_download")) {
                    Timber.d("mather");
                    // A bulk download shows the waiting spinner and the cancel button, with no
                    // percentage bar.
                    meroViewHolder.downloadIcon.setVisibility(View.GONE);
                    meroViewHolder.songMenu.setVisibility(View.GONE);
                    meroViewHolder.progressShowingBar.setVisibility(View.GONE);
                    meroViewHolder.progressBar.setVisibility(View.VISIBLE);
                    meroViewHolder.downloadComplete.setVisibility(View.GONE);
                    meroViewHolder.downloadCancel.setVisibility(View.VISIBLE);
                    meroViewHolder.downloadPause.setVisibility(View.GONE);
                    meroViewHolder.downloadResume.setVisibility(View.GONE);
                }
            } else {
                // song not downloading or its download was cancelled
                playlistData.get(position).setDownloadCancelled(false);
                // Both flags are cleared here, so a cancel only affects one bind. The row is
                // marked finished if Realm has the song or the last progress update reached 100.
                playlistData.get(position).setDownloading(false);
                // Example: with message "message_progress" and progress 100, finished is true even
                // before a Realm record exists.
                boolean finished = realmData.equalsIgnoreCase(playlistData.get(position).getSlug()) ||
                        ("message_progress".equalsIgnoreCase(downloadMessage) && downloadData != null && downloadData.getProgress() == 100);
                meroViewHolder.downloadIcon.setVisibility(finished ? View.GONE : View.VISIBLE);
                meroViewHolder.songMenu.setVisibility(View.VISIBLE);
                meroViewHolder.progressShowingBar.setVisibility(View.GONE);
                meroViewHolder.progressBar.setVisibility(View.GONE);
                meroViewHolder.downloadComplete.setVisibility(finished ? View.VISIBLE : View.GONE);
                meroViewHolder.downloadCancel.setVisibility(View.GONE);
                meroViewHolder.downloadPause.setVisibility(View.GONE);
                meroViewHolder.downloadResume.setVisibility(View.GONE);
            }
        } else {
            // Rows that are not the latest download but still flagged as downloading show the
            // spinner and the cancel button.
            if (playlistData.get(position).isDownloading()) {
                meroViewHolder.downloadIcon.setVisibility(View.GONE);
                meroViewHolder.progressShowingBar.setVisibility(View.GONE);
                meroViewHolder.progressBar.setVisibility(View.VISIBLE);
                meroViewHolder.downloadCancel.setVisibility(View.VISIBLE);
                meroViewHolder.downloadPause.setVisibility(View.GONE);
                meroViewHolder.downloadResume.setVisibility(View.GONE);
                meroViewHolder.songMenu.setVisibility(View.GONE);
            } else {
                // Songs not flagged as downloading hide the download icon only when a Realm record
                // matched.
                meroViewHolder.downloadIcon.setVisibility(realmData.equalsIgnoreCase(playlistData.get(position).getSlug()) ? View.GONE : View.VISIBLE);
                meroViewHolder.songMenu.setVisibility(View.VISIBLE);
                meroViewHolder.downloadResume.setVisibility(View.GONE);
                meroViewHolder.downloadCancel.setVisibility(View.GONE);
                meroViewHolder.downloadPause.setVisibility(View.GONE);
                meroViewHolder.progressBar.setVisibility(View.GONE);
                meroViewHolder.progressShowingBar.setVisibility(View.GONE);
            }
            // Any song whose slug is in the shared download list overrides the choices above and
            // shows the queued spinner state.
            downloadLists = mainApplication.getDownloadLists();
            if (downloadLists != null && downloadLists.size() > 0) {
                for (int x = 0; x < downloadLists.size(); x++) {
                    // Ids are slugs, set when the download was clicked, and are compared ignoring
                    // case.
                    if (downloadLists.get(x).getId().equalsIgnoreCase(playlistData.get(position).getSlug())) {
                        meroViewHolder.downloadIcon.setVisibility(View.GONE);
                        meroViewHolder.progressShowingBar.setVisibility(View.GONE);
                        meroViewHolder.progressBar.setVisibility(View.VISIBLE);
                        meroViewHolder.downloadCancel.setVisibility(View.VISIBLE);
                        meroViewHolder.downloadPause.setVisibility(View.GONE);
                        meroViewHolder.downloadResume.setVisibility(View.GONE);
                        meroViewHolder.songMenu.setVisibility(View.GONE);
                    }
                }
            }

        }

    }


    /**
     * Chooses the layout from the two view types that getItemViewType can return.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE_FULL) {
            //for facebook

            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.fb_native_banner_ad, parent, false);
            return new AdsViewHolder(view);

        } else if (viewType == CONTENT_TYPE) {
            //for normal post
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_audio_item, parent, false);
            return new MeroViewHolder(view);
        }

        // Only reached for a view type outside the two constants.
        return null;
    }


    /**
     * Marks the item whose slug equals the media id as playing and records its index for
     * highlighting. If several match, the last one wins; if none match, pos stays -1.
     */
    public void notify(MediaMetaData mediaMetaData) {
        pos = -1;
        for (int i = 0; i < playlistData.size(); i++) {
            if (playlistData.get(i).getSlug().equalsIgnoreCase(mediaMetaData.getMediaId())) {
                playlistData.get(i).setPlaying(true);
                pos = i;
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Records the latest download update and marks each item with this slug as downloading. Only
     * those rows are re-bound, so the bind logic shows the new state for them.
     */
    public void notifyDownloading(String id,
                                  Download download,
                                  String message) {
        this.downloadData = download;
        this.downloadMessage = message;
        downloadSongSlug = id;
        Timber.d("notifyDownloading: " + message);
        for (int i = 0; i < playlistData.size(); i++) {
            if (playlistData.get(i).getSlug().equalsIgnoreCase(id)) {
                playlistData.get(i).setDownloading(true);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Swaps in the new list and redraws everything. Ad row math uses the new size right away.
     */
    public void notifyPagination(List<Item> playlistData) {
        this.playlistData = playlistData;
        notifyDataSetChanged();
    }

    /**
     * Like notifyPagination, but the redraw is posted to the UI thread, so it can be called from
     * other threads.
     */
    public void notifySongRemovedOrDownloaded(List<Item> playlistData) {
        this.playlistData = playlistData;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Callbacks sent out of the adapter. onClick gets the whole list and the data index, not the
     * adapter position.
     */
    public interface OnClickListener {
        void onClick(List<Item> playlistData, int position);

        void onMenuClick(Item item);

        /**
         * Called both for a fresh download and for resume; the views are passed so the receiver
         * can update this row.
         */
        void onDownloadClick(Item item, ImageView downloadIcon, ImageView downloadCompleteIcon, ProgressBar progressBar);
    }

    /**
     * Holds the views of one song row. progressShowingBar shows download percentage, and
     * progressBar is the waiting indicator shown while a song is queued or bulk downloading.
     */
    class MeroViewHolder extends RecyclerView.ViewHolder {
        ImageView audioArt;
        TextView audioTitle;
        TextView artistName;
        ImageView songMenu;
        ImageView downloadIcon;
        ProgressBar progressShowingBar;
        ImageView downloadComplete;
        ImageView downloadPause;
        ImageView downloadCancel;
        ImageView downloadResume;
        ProgressBar progressBar;

        public MeroViewHolder(@NonNull View itemView) {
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
            // The id comes from a different R class than the other views in this row.
            progressBar = itemView.findViewById(com.dordevex.R.id.progress_bar);
        }
    }


    /**
     * Fills an ad row with the ad for slot position / AD_DISPLAY_FREQUENCY. A missing slot is
     * filled from the manager and stored, so rebinding the same slot shows the same ad.
     */
    private void showFacebookAds(@NonNull RecyclerView.ViewHolder holder, List<NativeAd> nativeAds,
                                 int position) {
        //Bind ads at their position
        if (nativeAds.size() == 0) {
            //no ads to show
            return;
        }
        // Example: position 4 uses slot 0 and position 9 uses slot 1. If only one ad has loaded,
        // slot 1 is taken from the manager and appended.
        if (nativeAds.size() > position / AD_DISPLAY_FREQUENCY) {
            //reuse the ad already loaded for this slot
            mAdItem = nativeAds.get(position / AD_DISPLAY_FREQUENCY);
        } else {
            //otherwise take the next ad from the manager and keep it
            mAdItem = mNativeAdsManager.nextNativeAd();
            // Appending to nativeAds also grows adItems, since the same list is passed in;
            // getItemCount does not depend on its size.
            nativeAds.add(mAdItem);
        }

        AdsViewHolder adsViewHolder = (AdsViewHolder) holder;
        FrameLayout adsMainLayout = adsViewHolder.adsMainLayout;


        // If no ad is available, the row's card is hidden instead of left empty.
        if (mAdItem != null && position != 0) {
            adsMainLayout.setVisibility(View.VISIBLE);
            AdChoicesView adChoicesView = new AdChoicesView(mContext,
                    mAdItem, true);
            adsViewHolder.adChoicesContainer.removeAllViews();
            adsViewHolder.adChoicesContainer.addView(adChoicesView, 0);

            // Setting the Text
            adsViewHolder.nativeAdTitle.setText(mAdItem.getAdvertiserName());
            adsViewHolder.nativeAdSocialContext.setText(mAdItem.getAdSocialContext());
            adsViewHolder.sponnsoredLabel.setText(mAdItem.getSponsoredTranslation());
            adsViewHolder.nativeAdCallToAction.setText(mAdItem.getAdCallToAction());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adsViewHolder.nativeAdTitle);
            clickableViews.add(adsViewHolder.nativeAdCallToAction);

            mAdItem.registerViewForInteraction(adsViewHolder.container,
                    adsViewHolder.nativeAdIconView, clickableViews);
        } else {
            adsMainLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdError(AdError adError) {
        // Errors are only logged, so adItems stays empty and the list keeps showing no ad rows.
        Log.d("Facebook Ads", "onAdError: " + adError.getErrorMessage());

    }

    @Override
    public void onAdsLoaded() {
        // Stores the first ad and redraws. Because adItems is no longer empty, getItemCount and
        // getItemViewType start adding ad rows.
        mAdItem = mNativeAdsManager.nextNativeAd();
        adItems.add(mAdItem);
        notifyDataSetChanged();
    }
}
