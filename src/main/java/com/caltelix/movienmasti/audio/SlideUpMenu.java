/*
 * Drives a slide-up action sheet for one song: it fills the sheet's header, wires each action row,
 * and shows the sheet over a dim view that hides it again when tapped. The constructor opens a
 * Realm and reads the signed-in user, and showPopupMenu uses that Realm for favourites, downloads
 * and the play queue. Favourite changes go both to a RecentNFavoriteViewModel and to local Realm
 * records. Queue changes rewrite the whole QueueRealmData table from a copy taken when the sheet
 * opened, then hand the rebuilt list to the AudioStreamingManager. Lists shown elsewhere are
 * refreshed through static adapters of FavouriteFragment and DownloadListFragment.
 */
package com.caltelix.movienmasti.audio;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.mancj.slideup.SlideUp;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.audio.DownloadsRecyclerAdapter;
import com.caltelix.movienmasti.adapter.audio.FavouriteRecyclerAdapter;
import com.caltelix.movienmasti.audio.entity.DownloadTabTitle;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData;
import com.caltelix.movienmasti.audio.entity.queuedata.QueueRealmData;
import com.caltelix.movienmasti.audio.favouritefragment.FavouriteFragment;
import com.caltelix.movienmasti.audio.musicdownloadedfragment.DownloadListFragment;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.log.CRBTLogData;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.recentitems.RecentNFavoriteViewModel;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SlideUpMenu {
    /**
     * Used as a Context for dialogs and toasts and, in the favourite action, cast to
     * FragmentActivity, so it must be one for that action to work.
     */
    private Activity context;
    private View popupMenu;
    private View dim;
    private SlideUp slideUp;
    /**
     * The song the sheet acts on; its slug is the key matched against favourites, queue entries
     * and the playing media id, always ignoring case.
     */
    private Item songData;
    private AudioStreamingManager streamingManager;
    /**
     * Opened in the constructor and reused by every listener in showPopupMenu, so all reads and
     * transactions here run on the thread that built this object.
     */
    private Realm realm;
    /**
     * True when the sheet is opened from the downloads list; only then is the Delete row shown.
     */
    private boolean fromDownload;
    private UserData userData;
    /**
     * downloadedItemSlug is the id of the DownloadRealmData rows removed by Delete; AUTHORIZATION
     * is the bearer header built once from the stored user token.
     */
    private String downloadedItemSlug, AUTHORIZATION;

    public SlideUpMenu(Activity context, View popupMenu, View dim, SlideUp slideUp, Item songData,
                       AudioStreamingManager streamingManager, String downloadedItemSlug, boolean fromDownload) {
        this.context = context;
        this.popupMenu = popupMenu;
        this.dim = dim;
        this.slideUp = slideUp;
        this.songData = songData;
        this.streamingManager = streamingManager;
        this.fromDownload = fromDownload;
        this.downloadedItemSlug = downloadedItemSlug;

        // A null manager falls back to the shared static instance, so callers may pass null.
        if (streamingManager == null) {
            this.streamingManager = AudioStreamingManager.instance;
        }


        realm = Realm.getDefaultInstance();
        // A stored user is required here, since getToken is called on the result right below.
        userData = RealmRead.findUser(realm);

        AUTHORIZATION = "Bearer " + userData.getToken();
    }

    /**
     * Binds the sheet's views for the current song, attaches the action listeners and shows the
     * sheet. Each action first hides the sheet and the dim view, except Add to playlist for a user
     * without access, which only shows a snackbar.
     */
    public void showPopupMenu() {
        // One-element array so the listeners below can read and flip the favourite state after
        // this method returns; it starts from the scan further down.
        final boolean[] isFav = {false};

        dim.setVisibility(View.VISIBLE);
        dim.setClickable(true);

        ImageView image = popupMenu.findViewById(R.id.audio_art);
        TextView audioName = popupMenu.findViewById(R.id.audio_name);
        TextView artistName = popupMenu.findViewById(R.id.artist_name);

        LinearLayout favouriteLayout = popupMenu.findViewById(R.id.favourite);
        LinearLayout addToPlaylistLayout = popupMenu.findViewById(R.id.add_to_playlist);
        LinearLayout shareLayout = popupMenu.findViewById(R.id.share);

        TextView favText = popupMenu.findViewById(R.id.favourite_text);
        ImageView favIcon = popupMenu.findViewById(R.id.favourite_icon);

        LinearLayout playNextLayout = popupMenu.findViewById(R.id.play_next);
        LinearLayout crbtLayout = popupMenu.findViewById(R.id.crbt);
        LinearLayout addToQueueLayout = popupMenu.findViewById(R.id.add_to_queue);
        LinearLayout deleteLayout = popupMenu.findViewById(R.id.delete);

        if (fromDownload) {
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }

        deleteLayout.setOnClickListener(v -> {
            slideUp.hide();
            dim.setVisibility(View.GONE);

            // Nothing is deleted until the user confirms; No only closes the dialog.
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("Delete");
            alert.setMessage("Are you sure you want to delete? You won't be able to play the song offline.");
            alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // The local audio path is read from songData's released-date field; a missing
                    // file is skipped and the record is still removed.
                    File file = new File(songData.getReleasedDate());
                    if (file.exists()) {
                        file.delete();
                    }

                    // Removes every download record whose id equals downloadedItemSlug; no match
                    // leaves the table unchanged.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            RealmResults<DownloadRealmData> result = realm.where(DownloadRealmData.class)
                                    .equalTo("id", downloadedItemSlug).findAll();
                            result.deleteAllFromRealm();
                        }
                    });

                    // Read again after the delete, so the count and the list given to the adapter
                    // no longer include this song.
                    RealmResults<DownloadRealmData> result = realm.where(DownloadRealmData.class)
                            .sort("date", Sort.DESCENDING).findAll();

                    // event bus for download tab title
                    DownloadTabTitle downloadTabTitle = new DownloadTabTitle("song", result.size());
                    // Posted sticky, so a tab that subscribes later still receives the latest
                    // count.
                    EventBus.getDefault().postSticky(downloadTabTitle);

                    // Static field that is null until the downloads fragment has set it; the
                    // refresh is skipped then.
                    DownloadsRecyclerAdapter adapter = DownloadListFragment.downloadsRecyclerAdapter;
                    if (adapter != null) {
                        adapter.notify(result);
                    }

                    Toast.makeText(context, "Song deleted from Downloads.", Toast.LENGTH_SHORT).show();
                }
            });

            alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        });

        // Marks the song as a favourite when any stored favourite's item slug matches; an empty
        // table leaves it false.
        List<UserFavouriteData> list = realm.where(UserFavouriteData.class).findAll();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getItem().getSlug().equalsIgnoreCase(songData.getSlug())) {
                    isFav[0] = true;
                }
            }
        }

        if (isFav[0]) {
            favIcon.setImageResource(R.drawable.select_fav);
            favText.setText("Remove Favourite");
        } else {
            favIcon.setImageResource(R.drawable.white_fav);
            favText.setText("Set Favourite");
        }

        audioName.setText(songData.getTitle());
        artistName.setText(songData.getArtist());

        // No image is requested for an empty logo, so the view keeps whatever it already shows.
        if (!songData.getLogo().equalsIgnoreCase("")) {
            // The OFFLINE policy tries only Picasso's cache first; if that fails, onError loads
            // the same URL again with the network allowed.
            Picasso.get().load(songData.getLogo())
                    .placeholder(R.drawable.placeholder_song)
                    .networkPolicy(NetworkPolicy.OFFLINE).into(image, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(songData.getLogo())
                            .placeholder(R.drawable.placeholder_song)
                            .into(image);
                }
            });
        }

        slideUp.show();

        favouriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideUp.hide();

                dim.setVisibility(View.GONE);

                // Holds the id of the matching local favourite, so the delete transaction below
                // can find it.
                final String[] id = {""};

                // Scanned again at click time because the state may have changed since the sheet
                // opened; this scan only sets the flag, never clears it.
                RealmResults<UserFavouriteData> list = realm.where(UserFavouriteData.class).findAll();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getItem().getSlug().equalsIgnoreCase(songData.getSlug())) {
                            isFav[0] = true;
                            id[0] = list.get(i).getId();
                        }
                    }
                }

                // Scoped to the activity, so this is the same view model instance that other users
                // of that activity get.
                RecentNFavoriteViewModel recentNFavoriteViewModel = ViewModelProviders.of((FragmentActivity) context).get(RecentNFavoriteViewModel.class);

                // Acts as a toggle: an existing favourite is removed on the server and locally;
                // otherwise the song is sent to the server and stored.
                if (isFav[0]) {
                    isFav[0] = false;

                    // The server call uses the id of the local record, which for favourites added
                    // from this sheet is the song slug.
                    recentNFavoriteViewModel.deleteFav(AUTHORIZATION, id[0], "track");

                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            RealmResults<UserFavouriteData> result = realm.where(UserFavouriteData.class)
                                    .equalTo("id", id[0]).findAll();
                            result.deleteAllFromRealm();
                        }
                    });

                    favIcon.setImageResource(R.drawable.white_fav);
                    favText.setText("Set Favourite");

                    RealmResults<UserFavouriteData> result = realm.where(UserFavouriteData.class)
                            .sort("date", Sort.DESCENDING).findAll();
                    // The adapter gets an unmanaged copy sorted newest first by date, so it holds
                    // no live Realm objects.
                    List<UserFavouriteData> favouriteDataList = realm.copyFromRealm(result);

                    // Null until the favourites fragment has set it; the list refresh is skipped
                    // then.
                    FavouriteRecyclerAdapter favouriteRecyclerAdapter = FavouriteFragment.favouriteRecyclerAdapter;
                    if (favouriteRecyclerAdapter != null) {
                        favouriteRecyclerAdapter.notify(favouriteDataList);
                    }

                    Toast.makeText(context, "Removed from Favourite successfully.", Toast.LENGTH_SHORT).show();
                } else {
                    isFav[0] = true;

                    // The add goes through the recent-items request with the kind user_favourite.
                    recentNFavoriteViewModel.senRecentDataToServer(AUTHORIZATION, songData.getSlug(),
                            "track",
                            songData.getTitle(),
                            "user_favourite");

                    // Stored with the slug as id and the current time as date, which puts it first
                    // in the newest-first list.
                    UserFavouriteData favouriteData = new UserFavouriteData();
                    favouriteData.setId(songData.getSlug());
                    favouriteData.setDate(System.currentTimeMillis());
                    favouriteData.setItem(songData);

                    RealmCreateOrUpdate.addFavouriteSongs(favouriteData, realm);

                    favIcon.setImageResource(R.drawable.select_fav);
                    favText.setText("Remove Favourite");

                    RealmResults<UserFavouriteData> result = realm.where(UserFavouriteData.class)
                            .sort("date", Sort.DESCENDING).findAll();
                    List<UserFavouriteData> favouriteDataList = realm.copyFromRealm(result);

                    FavouriteRecyclerAdapter favouriteRecyclerAdapter = FavouriteFragment.favouriteRecyclerAdapter;
                    if (favouriteRecyclerAdapter != null) {
                        favouriteRecyclerAdapter.notify(favouriteDataList);
                    }

                    Toast.makeText(context, "Added to Favourite successfully.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        addToPlaylistLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only trial users or buyers of the audio pack may add to a playlist; others get a
                // snackbar and the sheet stays open.
                if (userData.isTrial() || userData.isAudioPackPurchased()) {
                    slideUp.hide();
                    dim.setVisibility(View.GONE);
                    new PlaylistDialog(context, songData).showPlaylistDialog();
                } else {
                    Utils.getSnackBarWithAction(context, context.findViewById(android.R.id.content),
                            "You should buy Geet package to enable this feature.")
                            .show();
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideUp.hide();
                dim.setVisibility(View.GONE);

                new Share(context).share(songData.getTitle());
            }
        });

        crbtLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideUp.hide();
                dim.setVisibility(View.GONE);

                // An empty CRBT message means the song has none; otherwise the request is logged
                // to the server and the SMS app is opened with the recipient and message.
                if (!songData.getCrbtMessage().equalsIgnoreCase("")) {
                    // The user is read again at click time, and a fresh authorization header is
                    // built from it.
                    UserData userData = RealmRead.findUser(realm);

                    String authorization = "Bearer " + userData.getToken();

                    CRBTLogData crbtLogData = new CRBTLogData(userData.getUserId(),
                            songData.getSlug(), songData.getCrbtMessage());

                    Utils.sendCrbtLogToServer(authorization, crbtLogData);

                    Utils.openSmsMsgAppFnc(context, songData.getCrbtReceipent(), songData.getCrbtMessage());
                } else {
                    Toast.makeText(context, "CRBT not available for this song.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Tapping the dim background dismisses the sheet without running any action.
        dim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideUp.hide();
                dim.setVisibility(View.GONE);
            }
        });

        // Read once when the menu opens. liveQueue is live RealmResults, so its size follows later
        // writes. unmanagedList is a detached copy that keeps the queue as it was at open time.
        RealmResults<QueueRealmData> results = realm.where(QueueRealmData.class).findAll();
        List<QueueRealmData> liveQueue = results;

        List<QueueRealmData> unmanagedList = realm.copyFromRealm(liveQueue);

        SharedPreferences preferences = context.getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Slug of the media that was playing when the sheet opened. When it is empty, both queue
        // actions do nothing after hiding the sheet, not even showing a toast.
        String mediaId = preferences.getString("mediaId", "");

        // Shared by both queue listeners. -1 means the song was not found in liveQueue.
        int[] playingSongPosition = {-1};
        int[] songPosition = {-1};

        // Play next moves or inserts the song directly after the playing one. Example: with queue
        // A,B,C,D, B playing and D chosen, the result is A,B,D,C.
        playNextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideUp.hide();
                dim.setVisibility(View.GONE);

                List<MediaMetaData> mediaList = new ArrayList<>();

                if (!mediaId.equalsIgnoreCase("")) {
                    if (songData.getSlug().equalsIgnoreCase(mediaId)) {
                        Toast.makeText(context, "Song is currently playing.",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Added to Queue successfully.",
                                Toast.LENGTH_SHORT).show();

                        // Finds both indexes in the live queue; when an id appears more than once,
                        // the last match wins.
                        for (int i = 0; i < liveQueue.size(); i++) {
                            if (liveQueue.get(i).getId().equalsIgnoreCase(mediaId)) {
                                playingSongPosition[0] = i;
                            }
                            if (liveQueue.get(i).getId().equalsIgnoreCase(songData.getSlug())) {
                                songPosition[0] = i;
                            }
                        }

                        // Song already queued: it is removed from the copy and put back after the
                        // playing song. If it already sits right after it, the transaction changes
                        // nothing.
                        if (songPosition[0] > -1) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    if (playingSongPosition[0] + 1 != songPosition[0]) {
                                        unmanagedList.remove(songPosition[0]);

                                        // add the selected song to the list and save it to realm
                                        QueueRealmData newData = new QueueRealmData();
                                        newData.setId(songData.getSlug());
                                        newData.setDate(System.currentTimeMillis());
                                        newData.setItem(songData);

                                        // When the playing song is last, the entry is appended.
                                        // Example: A,B,C with C playing and A chosen gives B,C,A.
                                        if (playingSongPosition[0] == liveQueue.size() - 1) {
                                            unmanagedList.add(newData);
                                        } else {
                                            // Removing an earlier entry shifts the playing song
                                            // down by one, so its old index becomes the slot right
                                            // after it. Example: A,B,C,D with C playing (2) and A
                                            // chosen (0); removing A gives B,C,D, and inserting at
                                            // 2 gives B,C,A,D.
                                            unmanagedList.add(songPosition[0] < playingSongPosition[0]
                                                    ? playingSongPosition[0] : playingSongPosition[0] + 1, newData);
                                        }

                                        // clear realm table
                                        realm.delete(QueueRealmData.class);

                                        // update new data to realm
                                        realm.insertOrUpdate(unmanagedList);
                                    }
                                }
                            });
                        } else {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // add the selected song to the list and save it to realm
                                    QueueRealmData newData = new QueueRealmData();
                                    newData.setId(songData.getSlug());
                                    newData.setDate(System.currentTimeMillis());
                                    newData.setItem(songData);

                                    // Song not queued yet: it goes right after the playing song.
                                    // If the playing id was not found (-1), it goes in at index 0
                                    // of a non-empty queue, or is appended to an empty one, since
                                    // there -1 equals size minus one.
                                    if (playingSongPosition[0] == liveQueue.size() - 1) {
                                        unmanagedList.add(newData);
                                    } else {
                                        unmanagedList.add(playingSongPosition[0] + 1, newData);
                                    }

                                    // clear realm table
                                    realm.delete(QueueRealmData.class);

                                    // update new data to realm
                                    realm.insertOrUpdate(unmanagedList);
                                }
                            });
                        }

                        // The table was cleared and rewritten in full from the copy; it is read
                        // back here to build the player's list.
                        List<QueueRealmData> realmList = realm.where(QueueRealmData.class).findAll();


                        for (int i = 0; i < realmList.size(); i++) {
                            MediaMetaData data = new MediaMetaData();
                            data.setMediaId(realmList.get(i).getItem().getSlug());
                            data.setMediaTitle(realmList.get(i).getItem().getTitle());
                            data.setMediaArtist(realmList.get(i).getItem().getArtist());
                            data.setMediaDuration(realmList.get(i).getItem().getDuration());
                            data.setMediaArt(realmList.get(i).getItem().getLogo());
                            data.setCrbtMsg(realmList.get(i).getItem().getCrbtMessage());
                            data.setCrbtNum(realmList.get(i).getItem().getCrbtReceipent());
                            mediaList.add(data);
                        }

                        // Replaces the streaming manager's list with the stored queue. This runs
                        // even when the transaction changed nothing.
                        streamingManager.setMediaList(mediaList);
                    }
                }
            }
        });

// add end of queue
        addToQueueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add to queue moves the song to the end. Any existing entry is removed from the
                // copy first, so the song appears once. Example: A,B,C with A chosen gives B,C,A.
                slideUp.hide();
                dim.setVisibility(View.GONE);

                List<MediaMetaData> mediaList = new ArrayList<>();

                if (!mediaId.equalsIgnoreCase("")) {
                    if (songData.getSlug().equalsIgnoreCase(mediaId)) {
                        Toast.makeText(context, "Song is currently playing.",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Added to End of Queue successfully.",
                                Toast.LENGTH_SHORT).show();

                        // songPosition is the array shared with Play next; this loop writes it
                        // only on a match.
                        for (int i = 0; i < liveQueue.size(); i++) {
                            if (liveQueue.get(i).getId().equalsIgnoreCase(songData.getSlug())) {
                                songPosition[0] = i;
                            }
                        }

                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Without a match nothing is removed, and the song is simply
                                // appended after the existing entries.
                                if (songPosition[0] > -1) {
                                    unmanagedList.remove(songPosition[0]);
                                }

                                // add the selected song to the list and save it to realm
                                QueueRealmData newData = new QueueRealmData();
                                newData.setId(songData.getSlug());
                                newData.setDate(System.currentTimeMillis());
                                newData.setItem(songData);
                                unmanagedList.add(newData);

                                // clear realm table
                                realm.delete(QueueRealmData.class);

                                // update new data to realm
                                realm.insertOrUpdate(unmanagedList);
                            }
                        });

                        // Read back after the rewrite; the order of the player's list follows this
                        // query's result.
                        List<QueueRealmData> realmList = realm.where(QueueRealmData.class).findAll();

                        for (int i = 0; i < realmList.size(); i++) {
                            MediaMetaData data = new MediaMetaData();
                            data.setMediaId(realmList.get(i).getItem().getSlug());
                            data.setMediaTitle(realmList.get(i).getItem().getTitle());
                            data.setMediaArtist(realmList.get(i).getItem().getArtist());
                            data.setMediaDuration(realmList.get(i).getItem().getDuration());
                            data.setMediaArt(realmList.get(i).getItem().getLogo());
                            data.setCrbtNum(realmList.get(i).getItem().getCrbtReceipent());
                            data.setCrbtMsg(realmList.get(i).getItem().getCrbtMessage());

                            mediaList.add(data);
                        }

                        // Replaces the streaming manager's list with the rewritten queue, in the
                        // same way as Play next.
                        streamingManager.setMediaList(mediaList);
                    }
                }
            }
        });
    }
}
