/*
 * Drives a slide-up action menu for one track in the play queue: toggling it as a favourite,
 * adding it to a playlist, sharing it, moving it to play right after the current track, and
 * removing it from the queue. The constructor opens Realm and reads the logged-in user, whose
 * token and access flags the actions use. showQueuePopUpMenu fills in the header, shows the panel,
 * and sets one listener per action. Each listener hides the panel and its dim overlay first. Queue
 * changes are written to Realm, and then the queue adapter and the AudioStreamingManager media
 * list are rebuilt from the stored rows, so the on-screen list and the playback order agree.
 */
package com.caltelix.movienmasti.audio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.mancj.slideup.SlideUp;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.audio.FavouriteRecyclerAdapter;
import com.caltelix.movienmasti.adapter.audio.QueueRecyclerAdapter;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData;
import com.caltelix.movienmasti.audio.entity.queuedata.QueueRealmData;
import com.caltelix.movienmasti.audio.favouritefragment.FavouriteFragment;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.entity.login.UserData;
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

import java.util.ArrayList;
import java.util.List;

public class QueuePopUpMenu {

    private Activity context;
    private View popupMenu;
    private View dim;
    private SlideUp slideUp;
    private Item songData;
    private Realm realm;
    private UserData userData;
    /**
     * Bearer header value built from the user's token and sent with the server calls that add and
     * delete favourites.
     */
    private String AUTHORIZATION;
    private QueueRecyclerAdapter queueRecyclerAdapter;
    private AudioStreamingManager streamingManager;

    public QueuePopUpMenu(Activity context, View popupMenu, View dim, SlideUp slideUp, Item songData, AudioStreamingManager streamingManager, QueueRecyclerAdapter queueRecyclerAdapter) {
        this.context = context;
        this.popupMenu = popupMenu;
        this.dim = dim;
        this.slideUp = slideUp;
        this.songData = songData;
        this.streamingManager = streamingManager;
        this.queueRecyclerAdapter = queueRecyclerAdapter;
        // This one instance serves every query and transaction the menu runs, including those in
        // click listeners that fire long after the constructor returns.
        realm = Realm.getDefaultInstance();
        userData = RealmRead.findUser(realm);
        AUTHORIZATION = "Bearer " + userData.getToken();
    }

    public void showQueuePopUpMenu() {

        // Array wrapper so the listener can flip the flag after this method returns; it starts out
        // true when any stored favourite's track shares this slug, ignoring case.
        boolean[] isFav = {false};
        dim.setVisibility(View.VISIBLE);

        ImageView image = popupMenu.findViewById(R.id.audio_art);
        TextView audioName = popupMenu.findViewById(R.id.audio_name);
        TextView artistName = popupMenu.findViewById(R.id.artist_name);
        LinearLayout addToFav = popupMenu.findViewById(R.id.add_to_fav);
        ImageView favIcon = popupMenu.findViewById(R.id.favourite_icon);
        LinearLayout addToPlaylist = popupMenu.findViewById(R.id.add_to_playlist);
        LinearLayout share = popupMenu.findViewById(R.id.share);
        TextView setFav = popupMenu.findViewById(R.id.set_fav);
        LinearLayout playNext = popupMenu.findViewById(R.id.play_next);
        LinearLayout remove = popupMenu.findViewById(R.id.remove_queue);

        RealmResults resultsFav = realm.where(UserFavouriteData.class).findAll();
        if (resultsFav != null) {
            for (int i = 0; i < resultsFav.size(); i++) {
                if (((UserFavouriteData) resultsFav.get(i)).getItem().getSlug().equalsIgnoreCase(songData.getSlug())) {
                    isFav[0] = true;
                }
            }
        }

        // The header shows the current state: a filled icon with a remove label, or an empty icon
        // with a set label.
        if (isFav[0]) {

            favIcon.setImageResource(R.drawable.select_fav);
            setFav.setText("Remove Favourite");
        } else {

            favIcon.setImageResource(R.drawable.white_fav);
            setFav.setText("Set Favourite");
        }

        audioName.setText(songData.getTitle());
        artistName.setText(songData.getArtist());

        // Tries Picasso's offline cache first; on a cache miss, the error callback repeats the
        // load with the network allowed. An empty logo string skips loading altogether.
        if (!songData.getLogo().equalsIgnoreCase(""))
            Picasso.get().load(songData.getLogo()).placeholder(R.drawable.placeholder_song).networkPolicy(NetworkPolicy.OFFLINE).into(image, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(songData.getLogo()).placeholder(R.drawable.placeholder_song).into(image);
                }
            });
        slideUp.show();

        addToFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Favourites are read again on each click because they may have changed since the
                // menu opened; the stored id of the matching row is kept for the delete.
                slideUp.hide();
                dim.setVisibility(View.GONE);
                String id = "";
                RealmResults results = realm.where(UserFavouriteData.class).findAll();
                if (results != null) {
                    for (int i = 0; i < results.size(); i++) {
                        if (((UserFavouriteData) results.get(i)).getItem().getSlug().equalsIgnoreCase(songData.getSlug())) {
                            isFav[0] = true;
                            id = ((UserFavouriteData) results.get(i)).getId();
                        }
                    }
                }
                RecentNFavoriteViewModel viewModel = ViewModelProviders.of((FragmentActivity) context).get(RecentNFavoriteViewModel.class);
                // Removing: the server delete and the local delete both use the id taken from the
                // matching local row.
                if (isFav[0]) {
                    isFav[0] = false;
                    viewModel.deleteFav(AUTHORIZATION, id, "track");

                    String finalId = id;
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            realm.where(UserFavouriteData.class).equalTo("id", finalId).findAll().deleteAllFromRealm();
                        }
                    });

                    favIcon.setImageResource(R.drawable.white_fav);
                    setFav.setText("Set Favourite");
                    RealmResults favourites = realm.where(UserFavouriteData.class).sort("date", Sort.DESCENDING).findAll();
                    // Hands a detached, newest-first copy of the favourites to FavouriteFragment's
                    // static adapter when one exists, so that list refreshes without holding live
                    // Realm objects.
                    List arrayList = realm.copyFromRealm(favourites);
                    FavouriteRecyclerAdapter favouriteRecyclerAdapter = FavouriteFragment.favouriteRecyclerAdapter;
                    if (favouriteRecyclerAdapter != null) {
                        favouriteRecyclerAdapter.notify(arrayList);
                    }

                    Toast.makeText(context, "Removed from Favourite successfully.", Toast.LENGTH_SHORT).show();
                } else {
                    isFav[0] = true;

                    // Adding: the track is reported to the server, then stored locally with its
                    // slug as its id, which is the value the remove branch later reads back.
                    viewModel.senRecentDataToServer(AUTHORIZATION, songData.getSlug(), "track", songData.getTitle(), "user_favourite");
                    UserFavouriteData item = new UserFavouriteData();
                    item.setId(songData.getSlug());
                    item.setDate(System.currentTimeMillis());
                    item.setItem(songData);
                    RealmCreateOrUpdate.addFavouriteSongs(item, realm);

                    favIcon.setImageResource(R.drawable.select_fav);
                    setFav.setText("Remove Favourite");
                    RealmResults favourites = realm.where(UserFavouriteData.class).sort("date", Sort.DESCENDING).findAll();
                    List arrayList = realm.copyFromRealm(favourites);
                    FavouriteRecyclerAdapter favouriteRecyclerAdapter = FavouriteFragment.favouriteRecyclerAdapter;
                    if (favouriteRecyclerAdapter != null) {
                        favouriteRecyclerAdapter.notify(arrayList);
                    }
                    Toast.makeText(context, "Added to Favourite successfully.", Toast.LENGTH_SHORT).show();
                }


            }
        });
        addToPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only trial users or buyers of the audio pack get the playlist dialog; everyone
                // else sees a snackbar, and the menu stays open.
                if (userData.isTrial() || userData.isAudioPackPurchased()) {
                    slideUp.hide();
                    dim.setVisibility(View.GONE);
                    PlaylistDialog playlistDialog = new PlaylistDialog(context, songData);
                    playlistDialog.showPlaylistDialog();
                } else {
                    Utils.getSnackBarWithAction(context, context.findViewById(android.R.id.content), "You should buy Geet package to enable this feature.").show();
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideUp.hide();
                dim.setVisibility(View.GONE);
                Share share = new Share(context);
                share.share(songData.getTitle());

            }
        });

        // results stays a live query, while queueCopy is a detached copy taken when the menu
        // opens. Play next edits the copy and writes it back.
        RealmResults results = realm.where(QueueRealmData.class).findAll();
        List queueCopy = realm.copyFromRealm(results);

        // The playing track's id is read once, when the menu opens; an empty value makes Play next
        // do nothing beyond closing the menu.
        SharedPreferences preferences = context.getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String mediaId = preferences.getString("mediaId", "");
        // These hold the queue positions of the playing track and of this track, with -1 meaning
        // absent; they are arrays so the listener and the transaction can write to them.
        int[] playingSongPosition = {-1};
        int[] songPosition = {-1};
        playNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideUp.hide();
                dim.setVisibility(View.GONE);
                List<MediaMetaData> queueItem = new ArrayList<>();
                if (!mediaId.equalsIgnoreCase("")) {
                    // The playing track is never queued after itself.
                    if (songData.getSlug().equalsIgnoreCase(mediaId)) {
                        Toast.makeText(context, "Song is currently playing.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Added to Queue successfully.", Toast.LENGTH_SHORT).show();
                        // Both positions come from a single pass over the live results, matching
                        // each id against the playing id and this track's slug, ignoring case.
                        for (int i = 0; i < results.size(); i++) {
                            if (((QueueRealmData) results.get(i)).getId().equalsIgnoreCase(mediaId)) {
                                playingSongPosition[0] = i;
                            }
                            if (((QueueRealmData) results.get(i)).getId().equalsIgnoreCase(songData.getSlug())) {
                                songPosition[0] = i;
                            }
                        }
                        // If the track is already in the queue, it is moved, unless it already
                        // sits right after the playing track; in that case the transaction writes
                        // nothing.
                        if (songPosition[0] > -1) {

                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    if ((playingSongPosition[0] + 1) != songPosition[0]) {
                                        // Removal happens before insertion, so the target index
                                        // has to allow for the shift. For example, with queue A B
                                        // C D, B playing at 1 and D moved from 3: removing gives A
                                        // B C, and inserting at 2 gives A B D C. With C playing at
                                        // 2 and A moved from 0: removing gives B C D, and because
                                        // 0 < 2 the playing track has slid to 1, so inserting at 2
                                        // gives B C A D.
                                        queueCopy.remove(songPosition[0]);
                                        QueueRealmData item = new QueueRealmData();
                                        item.setId(songData.getSlug());
                                        item.setDate(System.currentTimeMillis());
                                        item.setItem(songData);
                                        // When the playing track is last, the moved track is
                                        // appended: with A B C, C playing and A moved, the result
                                        // is B C A.
                                        if (playingSongPosition[0] == results.size() - 1) {
                                            queueCopy.add(item);
                                        } else {
                                            queueCopy.add(songPosition[0] < playingSongPosition[0] ? playingSongPosition[0] : playingSongPosition[0] + 1, item);
                                        }

                                        // The whole queue table is cleared and rewritten from the
                                        // edited copy, replacing the stored queue with the new
                                        // list.
                                        realm.delete(QueueRealmData.class);
                                        realm.insertOrUpdate(queueCopy);

                                    }
                                }
                            });
                        } else {
                            // If the track is not yet queued, it goes right after the playing
                            // track, or at the end when the playing track is last. If the playing
                            // id was not found, index -1 + 1 puts it at the front of a non-empty
                            // queue.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    QueueRealmData item = new QueueRealmData();
                                    item.setId(songData.getSlug());
                                    item.setDate(System.currentTimeMillis());
                                    item.setItem(songData);
                                    if (playingSongPosition[0] == results.size() - 1) {
                                        queueCopy.add(item);
                                    } else {
                                        queueCopy.add(playingSongPosition[0] + 1, item);
                                    }
                                    realm.delete(QueueRealmData.class);
                                    realm.insertOrUpdate(queueCopy);

                                }
                            });
                        }

                        // Reads the stored queue again, updates the on-screen list, and converts
                        // each row to MediaMetaData, so the streaming manager's list follows the
                        // new order.
                        RealmResults queue = realm.where(QueueRealmData.class).findAll();
                        queueRecyclerAdapter.notify(queue);
                        for (int i = 0; i < queue.size(); i++) {
                            MediaMetaData item = new MediaMetaData();
                            item.setMediaId(((QueueRealmData) queue.get(i)).getItem().getSlug());
                            item.setMediaTitle(((QueueRealmData) queue.get(i)).getItem().getTitle());
                            item.setMediaArtist(((QueueRealmData) queue.get(i)).getItem().getArtist());
                            item.setMediaDuration(((QueueRealmData) queue.get(i)).getItem().getDuration());
                            item.setMediaArt(((QueueRealmData) queue.get(i)).getItem().getLogo());
                            item.setCrbtMsg(((QueueRealmData) queue.get(i)).getItem().getCrbtMessage());
                            item.setCrbtNum(((QueueRealmData) queue.get(i)).getItem().getCrbtReceipent());
                            queueItem.add(item);
                        }
                        streamingManager.setMediaList(queueItem);
                    }
                }
            }
        });
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                slideUp.hide();
                dim.setVisibility(View.GONE);
                List<MediaMetaData> queueItem = new ArrayList<>();
                // Removal skips the empty-id check that Play next makes, but the playing track
                // itself is never removed.
                if (songData.getSlug().equalsIgnoreCase(mediaId)) {
                    Toast.makeText(context, "Song is currently playing.", Toast.LENGTH_SHORT).show();
                } else {
                    String matchedId = "";
                    // Looks up the stored id that matches this slug ignoring case, so the delete
                    // query uses the exact casing that is stored.
                    for (int i = 0; i < results.size(); i++) {
                        if (((QueueRealmData) results.get(i)).getId().equalsIgnoreCase(songData.getSlug())) {
                            matchedId = ((QueueRealmData) results.get(i)).getId();
                        }
                    }

                    String finalMatchedId = matchedId;
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.where(QueueRealmData.class).equalTo("id", finalMatchedId).findAll().deleteAllFromRealm();
                        }
                    });

                    // This is the same rebuild as in Play next: the queue list refreshes, and the
                    // streaming manager's media list is replaced with the remaining rows.
                    RealmResults queue = realm.where(QueueRealmData.class).findAll();
                    queueRecyclerAdapter.notify(queue);

                    for (int i = 0; i < queue.size(); i++) {
                        MediaMetaData item = new MediaMetaData();
                        item.setMediaId(((QueueRealmData) queue.get(i)).getItem().getSlug());
                        item.setMediaTitle(((QueueRealmData) queue.get(i)).getItem().getTitle());
                        item.setMediaArtist(((QueueRealmData) queue.get(i)).getItem().getArtist());
                        item.setMediaDuration(((QueueRealmData) queue.get(i)).getItem().getDuration());
                        item.setMediaArt(((QueueRealmData) queue.get(i)).getItem().getLogo());
                        item.setCrbtMsg(((QueueRealmData) queue.get(i)).getItem().getCrbtMessage());
                        item.setCrbtNum(((QueueRealmData) queue.get(i)).getItem().getCrbtReceipent());
                        queueItem.add(item);
                    }
                    streamingManager.setMediaList(queueItem);
                    Toast.makeText(context, "Removed from Queue successfully.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
