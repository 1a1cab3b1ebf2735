/*
 * Serves three download tabs, chosen by the "position" argument: 0 shows downloaded songs, 1 shows
 * downloaded albums, and any other value shows downloads still in progress, taken from
 * MainApplication. onCreateView opens a Realm, loads songs and albums newest first by date,
 * deletes song records whose local file is gone, and builds the adapter for its tab.
 * setUserVisibleHint repeats the load each time the tab is shown, posts sticky DownloadTabTitle
 * counts, and for the in-progress tab registers the local broadcast receiver that updates rows.
 * Song and menu taps become sticky EventBus events, album taps open AudioPlayerActivity, and album
 * deletion removes the files and Realm records after a confirmation dialog.
 */
package com.caltelix.movienmasti.audio.musicdownloadedfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.audio.AlbumDownloadRecyclerAdapter;
import com.caltelix.movienmasti.adapter.audio.AudioRecyclerViewAdapter;
import com.caltelix.movienmasti.adapter.audio.DownloadsRecyclerAdapter;
import com.caltelix.movienmasti.audio.DownloadEventItem;
import com.caltelix.movienmasti.audio.download.Download;
import com.caltelix.movienmasti.audio.entity.DownloadTabTitle;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.MenuItem;
import com.caltelix.movienmasti.audio.entity.downloaddata.AlbumDownloadRealmData;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadList;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity.AudioPlayerActivity;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadListFragment extends Fragment implements DownloadsRecyclerAdapter.OnClickListener, AlbumDownloadRecyclerAdapter.OnClickListener, AudioRecyclerViewAdapter.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.emptyView)
    TextView emptyView;

    private List<DownloadRealmData> downloadRealmData;
    private List<AlbumDownloadRealmData> albumDownloadRealmData;
    /**
     * Static and shared across instances of this fragment. It is set only on tab 0 when songs
     * exist, and onDeleteClick refreshes it when it is present.
     */
    public static DownloadsRecyclerAdapter downloadsRecyclerAdapter;
    public AlbumDownloadRecyclerAdapter albumDownloadRecyclerAdapter;

    private Realm realm;

    private List<DownloadList> downloadingList;
    private List<Item> songList;
    /**
     * Static; it is set only by the in-progress tab, and the broadcast receiver reads it.
     */
    public static AudioRecyclerViewAdapter audioRecyclerViewAdapter;
    private MainApplication mainApplication;
    /**
     * Tab index from the arguments: 0 is songs, 1 is albums, and anything else is in-progress.
     */
    int position;
    View rootView;

    /**
     * Updates rows in the active-downloads adapter only. That adapter may be null until the active
     * tab has shown items, so it is checked before use; other failures are printed and dropped.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String slug = intent.getStringExtra("slug");

            if (intent.getAction().equals("message_progress")) {

                Download download = intent.getParcelableExtra("download");
                try {
                    audioRecyclerViewAdapter.notifyDownloading(slug, download, intent.getAction());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {
                try {
                    if (audioRecyclerViewAdapter != null) {
                        audioRecyclerViewAdapter.notifyDownloading(slug, null, intent.getAction());
                    }
                    // Only the error action shows a toast; a cancel just updates the row.
                    if (intent.getAction().equals("message_error")) {
                        Toast.makeText(getActivity(), "Error occurred while downloading. Try Again.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
    };

    private void registerReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("message_progress");
        intentFilter.addAction("message_error");
        intentFilter.addAction("message_cancel");
        // setUserVisibleHint calls this each time the in-progress tab is shown. Unregistering
        // first keeps one registration, so each broadcast arrives once.
        bManager.unregisterReceiver(broadcastReceiver);
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_download_list, container, false);

        ButterKnife.bind(this, rootView);

        // Bundle.getInt returns 0 for a missing key, so a fragment created without "position"
        // shows the songs tab. Null arguments would throw here.
        position = getArguments().getInt("position");

        // Needs the application object to be a MainApplication, since the active download list
        // lives there rather than in Realm.
        mainApplication = (MainApplication) getActivity().getApplicationContext();
        realm = Realm.getDefaultInstance();
        downloadRealmData = realm.where(DownloadRealmData.class).sort("date", Sort.DESCENDING).findAll();
        albumDownloadRealmData = realm.where(AlbumDownloadRealmData.class).sort("date", Sort.DESCENDING).findAll();
        downloadingList = mainApplication.getDownloadLists();
        // The local file path is kept in releasedDate; drop records whose file is gone
        if (downloadRealmData != null) {
            // Walks from the last index down. For example, if entries 4 and 1 have no file, entry
            // 4 is removed first and entry 1 is still at index 1 when it is reached.
            for (int i = downloadRealmData.size() - 1; i >= 0; i--) {
                File file = new File(downloadRealmData.get(i).getItem().getReleasedDate());
                if (!file.exists()) {
                    final int finalI = i;
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Realm objects can only be removed inside a write transaction, so
                            // each stale record is deleted by its id within one.
                            RealmResults<DownloadRealmData> deleteItem = realm.where(DownloadRealmData.class).equalTo("id", downloadRealmData.get(finalI).getId()).findAll();
                            deleteItem.deleteAllFromRealm();
                        }
                    });
                }
            }
        }


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(true);

        // Only the adapter for this tab is built. The other adapter fields keep whatever they last
        // held.
        if (position == 0) {
            if (downloadRealmData != null && downloadRealmData.size() > 0) {

                downloadsRecyclerAdapter = new DownloadsRecyclerAdapter(getActivity(), downloadRealmData, this);
                recyclerView.setAdapter(downloadsRecyclerAdapter);

                MediaMetaData playingSong = MainSectionActivity.currentPlayingSong;
                if (playingSong != null) {
                    downloadsRecyclerAdapter.notifyPlaying(playingSong);
                }

                emptyView.setVisibility(View.GONE);

            } else {
                emptyView.setText("No Songs downloaded yet.");
                emptyView.setVisibility(View.VISIBLE);
            }

        } else if (position == 1) {
            if (albumDownloadRealmData != null && albumDownloadRealmData.size() > 0) {

                albumDownloadRecyclerAdapter = new AlbumDownloadRecyclerAdapter(getActivity(), albumDownloadRealmData, this);
                recyclerView.setAdapter(albumDownloadRecyclerAdapter);
                emptyView.setVisibility(View.GONE);

            } else {
                emptyView.setText("No Albums downloaded yet.");
                emptyView.setVisibility(View.VISIBLE);
            }

        } else {
            // A null in-progress list is treated as empty, so the empty message shows.
            int totalSize = (downloadingList != null) ? downloadingList.size() : 0;
            if (totalSize > 0) {

                songList = new ArrayList<>();
                // Only the Item of each queued download is passed on, so the list shows plain song
                // rows in the "download" mode.
                for (int i = 0; i < downloadingList.size(); i++) {
                    songList.add(downloadingList.get(i).getItem());
                }

                audioRecyclerViewAdapter = new AudioRecyclerViewAdapter(getActivity(), songList, "download", this);
                recyclerView.setAdapter(audioRecyclerViewAdapter);

                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setText("No active downloads available.");
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered in onDestroy rather than onDestroyView, so the receiver can still fire
        // after the view and Realm are gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onSongClick(List<DownloadRealmData> downloadRealmList, int position) {

        // Sticky, so a subscriber that registers later still receives the song list and the tapped
        // position.
        EventBus.getDefault().postSticky(new DownloadEventItem(downloadRealmList, position));
    }

    @Override
    public void onMenuClick(Item audioItem, String progress) {
        // Unlike the favourites screen, this passes true and the row's progress text with the
        // item.
        EventBus.getDefault().postSticky(new MenuItem(audioItem, true, progress));
    }

    @Override
    public void onAlbumClick(AlbumDownloadRealmData albumItem) {

        // An album with no items shows a toast instead. The album's id travels in the "slug"
        // extra, and its item count in "count".
        if (albumItem.getItemList().size() > 0) {
            Intent intent = new Intent(getActivity(), AudioPlayerActivity.class);
            intent.putExtra("type", "downloadedAlbum");
            intent.putExtra("title", albumItem.getTitle());
            intent.putExtra("logo", albumItem.getLogo());
            intent.putExtra("count", albumItem.getItemList().size());
            intent.putExtra("slug", albumItem.getId());
            getActivity().startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "Album is empty!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeleteClick(AlbumDownloadRealmData albumDownloadData) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Delete");
        builder.setMessage("Are you sure you want to delete? You won't be able to play the songs offline.");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Each song's local path is read from releasedDate, and only files that exist are
                // deleted.
                for (int i = 0; i < albumDownloadData.getItemList().size(); i++) {
                    File outputFile = new File(albumDownloadData.getItemList().get(i).getItem().getReleasedDate());
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                }

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<AlbumDownloadRealmData> albumDownloadRealmData = realm.where(AlbumDownloadRealmData.class).equalTo("id", albumDownloadData.getId()).findAll();

                        // Expects a stored album with this id, since get(0) throws on empty
                        // results. Its songs are deleted before the album, because once the album
                        // is gone its item list can no longer be reached.
                        RealmList<DownloadRealmData> downloadRealmDataRealmList = albumDownloadRealmData.get(0).getItemList();
                        downloadRealmDataRealmList.deleteAllFromRealm();
                        albumDownloadRealmData.deleteAllFromRealm();
                    }
                });

                // Re-queried after the delete, then posted as sticky counts so the song and album
                // tab titles match the store.
                RealmResults<DownloadRealmData> downloadData = realm.where(DownloadRealmData.class).sort("date", Sort.DESCENDING).findAll();
                EventBus.getDefault().postSticky(new DownloadTabTitle("song", downloadData.size()));

                RealmResults<AlbumDownloadRealmData> albumResults = realm.where(AlbumDownloadRealmData.class).sort("date", Sort.DESCENDING).findAll();
                EventBus.getDefault().postSticky(new DownloadTabTitle("album", albumResults.size()));

                // The songs adapter may still be null if tab 0 never showed items. The album
                // adapter exists, because this dialog is reached from its rows.
                if (downloadsRecyclerAdapter != null) {
                    downloadsRecyclerAdapter.notify(downloadData);
                }
                albumDownloadRecyclerAdapter.notify(albumResults);

                // The empty message shows once the last album is removed.
                if (albumResults.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setText("No Albums downloaded yet.");
                }

                Toast.makeText(getActivity(), "Song deleted from Downloads.", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            // The Realm is null after onDestroyView, and then the whole refresh is skipped.
            if (realm != null) {
                downloadRealmData = realm.where(DownloadRealmData.class).sort("date", Sort.DESCENDING).findAll();
                albumDownloadRealmData = realm.where(AlbumDownloadRealmData.class).sort("date", Sort.DESCENDING).findAll();
                downloadingList = mainApplication.getDownloadLists();

                // Both counts are posted before the tab branch, so showing any tab refreshes both
                // titles.
                EventBus.getDefault().postSticky(new DownloadTabTitle("song", downloadRealmData.size()));
                EventBus.getDefault().postSticky(new DownloadTabTitle("album", albumDownloadRealmData.size()));

                if (position == 0) {

                    if (downloadRealmData != null && downloadRealmData.size() > 0) {

                        // A new adapter is built each time the tab is shown, replacing the static
                        // one.
                        downloadsRecyclerAdapter = new DownloadsRecyclerAdapter(getActivity(), downloadRealmData, this);
                        recyclerView.setAdapter(downloadsRecyclerAdapter);

                        MediaMetaData playingSong = MainSectionActivity.currentPlayingSong;
                        if (playingSong != null) {
                            downloadsRecyclerAdapter.notifyPlaying(playingSong);
                        }

                        emptyView.setVisibility(View.GONE);

                    } else {
                        emptyView.setText("No Songs downloaded yet.");
                        emptyView.setVisibility(View.VISIBLE);
                    }

                } else if (position == 1) {
                    if (albumDownloadRealmData != null && albumDownloadRealmData.size() > 0) {

                        albumDownloadRecyclerAdapter = new AlbumDownloadRecyclerAdapter(getActivity(), albumDownloadRealmData, this);
                        recyclerView.setAdapter(albumDownloadRecyclerAdapter);
                        emptyView.setVisibility(View.GONE);

                    } else {
                        emptyView.setText("No Albums downloaded yet.");
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The receiver is registered only when the in-progress tab becomes visible,
                    // not in onCreateView.
                    registerReceiver();

                    int totalSize = (downloadingList != null) ? downloadingList.size() : 0;
                    // The song list is rebuilt from the application's current queue, so finished
                    // downloads drop out on the next visit.
                    if (totalSize > 0) {

                        songList = new ArrayList<>();
                        for (int i = 0; i < downloadingList.size(); i++) {
                            songList.add(downloadingList.get(i).getItem());
                        }

                        audioRecyclerViewAdapter = new AudioRecyclerViewAdapter(getActivity(), songList, "download", this);
                        recyclerView.setAdapter(audioRecyclerViewAdapter);

                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setText("No active downloads available.");
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    @Override
    public void onClick(List<Item> list, int position) {
    }

    @Override
    public void onDownloadClick(Item item, ImageView downloadView, ImageView cancelView, ProgressBar progressBar) {
    }

    @Override
    public void onMenuClick(Item audioItem) {
    }
}
