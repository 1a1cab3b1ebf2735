/*
 * Shows one list from a parcelled ArtistData and picks the adapter from the "type" argument:
 * tracks or composer items as playable songs, albums, or else artists. Song taps post a sticky
 * SongListEvent and menu taps a sticky MenuItemEvent. Album taps open AudioPlayerActivity, and
 * artist taps open a new ArtistDetailActivity and finish the current one. Download taps check the
 * Realm-stored user before starting a DownloadModel request. Progress then arrives both as local
 * broadcasts and as DownloadingQueueItem events, and both paths update the static song adapter.
 */
package com.caltelix.movienmasti.audio.artist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.audio.AlbumRecyclerAdapter;
import com.caltelix.movienmasti.adapter.audio.ArtistRecyclerAdapter;
import com.caltelix.movienmasti.adapter.audio.AudioRecyclerViewAdapter;
import com.caltelix.movienmasti.audio.DownloadingQueueItem;
import com.caltelix.movienmasti.audio.composer.ComposerDetailActivity;
import com.caltelix.movienmasti.audio.download.Download;
import com.caltelix.movienmasti.audio.download.DownloadModel;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.MenuItemEvent;
import com.caltelix.movienmasti.audio.entity.SongListEvent;
import com.caltelix.movienmasti.audio.entity.artistdata.ArtistData;
import com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity.AudioPlayerActivity;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllSongsFragment extends Fragment implements AudioRecyclerViewAdapter.OnClickListener, AlbumRecyclerAdapter.OnAlbumClickListener, ArtistRecyclerAdapter.OnArtistClickListener {


    @BindView(R.id.songs_recycler)
    RecyclerView songsRecycler;
    ArtistData artistData;
    AlbumRecyclerAdapter albumRecyclerAdapter;
    ArtistRecyclerAdapter artistRecyclerAdapter;
    /**
     * Static, so it holds the song adapter of the most recently created song or composer list.
     * Album and artist lists leave it unassigned, and onMessageEvent wraps its use in a try block.
     */
    public static AudioRecyclerViewAdapter adapter;
    String type;
    private MainApplication mainApplication;
    private UserData user;
    /**
     * Bearer header value built once in onCreateView from the stored user's token and handed to
     * each DownloadModel.
     */
    String AUTHORIZATION;
    private Snackbar buySnackbar;
    private Realm realm;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_songs, container, false);
        ButterKnife.bind(this, view);
        mainApplication = (MainApplication) getActivity().getApplicationContext();
        // Requires arguments carrying "type" and "artist_data". A missing type makes the
        // equalsIgnoreCase checks below throw.
        type = getArguments().getString("type");
        artistData = getArguments().getParcelable("artist_data");
        // This Realm instance is opened with the view and closed in onDestroyView.
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        AUTHORIZATION = "Bearer " + user.getToken();
        buySnackbar = Utils.getSnackBarWithAction(getActivity(), getActivity().findViewById(android.R.id.content), "You should buy Geet package to enable this feature.");


        songsRecycler.setHasFixedSize(true);
        songsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Scrolls to the track whose slug matches the song ArtistDetailActivity is playing, and
        // with several matches the last one wins. If no song is playing or there are no tracks,
        // the exception is caught and scrolling is skipped.
        try {
            for (int i = 0; i < artistData.getTracks().size(); i++) {
                if (ArtistDetailActivity.playingSong.getMediaId().equalsIgnoreCase(artistData.getTracks().get(i).getSlug())) {
                    songsRecycler.scrollToPosition(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs the same search over composer items against ComposerDetailActivity's playing song.
        // Both loops run whatever the type, so this one can override the scroll set by the first.
        try {
            for (int i = 0; i < artistData.getItems().size(); i++) {
                if (ComposerDetailActivity.playingSong.getMediaId().equalsIgnoreCase(artistData.getItems().get(i).getSlug())) {
                    songsRecycler.scrollToPosition(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (type.equalsIgnoreCase("song")) {
            adapter = new AudioRecyclerViewAdapter(getActivity(), artistData.getTracks(), "artist", this);
            songsRecycler.setAdapter(adapter);
            MediaMetaData playingSong = ArtistDetailActivity.playingSong;
            if (playingSong != null) {
                // Highlights the song that is already playing in the freshly built list.
                adapter.notify(playingSong);
            }
        } else if (type.equalsIgnoreCase("album")) {
            albumRecyclerAdapter = new AlbumRecyclerAdapter(getActivity(), artistData.getAlbums(), this);
            songsRecycler.setAdapter(albumRecyclerAdapter);
        } else if (type.equalsIgnoreCase("composer")) {
            adapter = new AudioRecyclerViewAdapter(getActivity(), artistData.getItems(), "composer", this);
            songsRecycler.setAdapter(adapter);
            MediaMetaData playingSong = ComposerDetailActivity.playingSong;
            if (playingSong != null) {
                adapter.notify(playingSong);
            }
        } else {
            // Any type other than song, album or composer falls through to the artist list.
            artistRecyclerAdapter = new ArtistRecyclerAdapter(getActivity(), artistData.getArtists(), this);
            songsRecycler.setAdapter(artistRecyclerAdapter);
        }

        return view;
    }


    @Override
    public void onAlbumClick(List<Item> data, int position) {
        // Only items typed "album" open the player, with the album's title, logo, count and slug
        // passed as extras.
        if (data.get(position).getType().equalsIgnoreCase("album")) {
            Intent intent = new Intent(getActivity(), AudioPlayerActivity.class);
            intent.putExtra("type", "album");
            intent.putExtra("title", data.get(position).getTitle());
            intent.putExtra("logo", data.get(position).getLogo());
            intent.putExtra("count", data.get(position).getCount());
            intent.putExtra("slug", data.get(position).getSlug());
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onArtistClick(Item artist) {
        Intent intent = new Intent(getActivity(), ArtistDetailActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("data", artist);
        intent.putExtras(b);
        getActivity().startActivity(intent);
        // Finishing the current activity makes the new artist screen replace this one instead of
        // stacking on top of it.
        getActivity().finish();
    }

    @Override
    public void onClick(List<Item> data, int position) {
        if (data.get(position).getType().equalsIgnoreCase("track")) {
            // Posted sticky, so EventBus keeps the latest SongListEvent and also delivers it to
            // subscribers that register later.
            EventBus.getDefault().postSticky(new SongListEvent(data, position, "artist"));
        }
    }

    private void registerReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("message_progress");
        intentFilter.addAction("message_error");
        intentFilter.addAction("message_cancel");
        // Unregistering first keeps repeated download taps from adding the same receiver twice, so
        // each broadcast reaches it once.
        bManager.unregisterReceiver(broadcastReceiver);
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String slug = intent.getStringExtra("slug");
            // Progress broadcasts carry a Download parcel. Error and cancel pass null to reset the
            // row, and error also shows a toast.
            if (intent.getAction().equals("message_progress")) {
                Download download = intent.getParcelableExtra("download");
                adapter.notifyDownloading(slug, download, intent.getAction());
            } else {
                adapter.notifyDownloading(slug, null, intent.getAction());
                if (intent.getAction().equals("message_error")) {
                    Toast.makeText(getActivity(), "Error occurred while downloading. Try Again.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public void onDownloadClick(Item mediaModel, ImageView downloadButton, ImageView doneButton, ProgressBar progressBar) {
        // Guests get a login snackbar. Other users need a trial or a purchased audio pack, or they
        // get the buy snackbar. Both refusals send "message_error" so the row leaves its
        // downloading state.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            if (user.isTrial() || user.isAudioPackPurchased()) {

                DownloadModel downloadModel = new DownloadModel(getActivity(), mediaModel, AUTHORIZATION, false, "");
                // The receiver is registered before the request starts, so no progress broadcast
                // from this download is missed.
                registerReceiver();
                downloadModel.getDownloadUrlFromServer();
            } else {
                adapter.notifyDownloading(mediaModel.getSlug(), null, "message_error");
                buySnackbar.show();
            }
        } else {
            adapter.notifyDownloading(mediaModel.getSlug(), null, "message_error");
            Utils.getSnackBarWithLogin(getActivity(), getActivity().findViewById(android.R.id.content), "").show();
        }
    }

    @Override
    public void onMenuClick(Item mediaModel) {
        EventBus.getDefault().postSticky(new MenuItemEvent(mediaModel, "artist"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadingQueueItem item) {
        try {
            adapter.notifyDownloading(item.getSongSlug(), item.getDownload(), item.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        if (realm != null) {
            realm.close();
            realm = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The broadcast receiver outlives the EventBus registration and is removed only when the
        // fragment is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
