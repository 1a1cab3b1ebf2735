/*
 * Shows the user's favourite tracks from Realm, newest first by date, and sends row actions
 * elsewhere. onCreateView opens a Realm instance, reads the stored user to build a bearer header,
 * and copies the favourite rows out of Realm into a plain list for the adapter. setUserVisibleHint
 * re-reads and refreshes that list each time the tab becomes visible while the Realm is still
 * open. Download clicks check the user type and plan, then start a DownloadModel and register a
 * local broadcast receiver. Those broadcasts, along with EventBus DownloadingQueueItem events
 * received between onStart and onStop, update rows by slug, while row and menu taps are posted as
 * sticky EventBus events.
 */
package com.caltelix.movienmasti.audio.favouritefragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.audio.FavouriteRecyclerAdapter;
import com.caltelix.movienmasti.audio.DownloadingQueueItem;
import com.caltelix.movienmasti.audio.FavouriteEventItem;
import com.caltelix.movienmasti.audio.download.Download;
import com.caltelix.movienmasti.audio.download.DownloadModel;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.MenuItem;
import com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;

import io.realm.Realm;
import io.realm.Sort;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavouriteFragment extends Fragment implements FavouriteRecyclerAdapter.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.emptyView)
    TextView emptyView;

    private List<UserFavouriteData> favouriteData;
    /**
     * Static, so it is shared by every instance of this fragment and outlives a single view. It
     * stays null until a non-empty favourites list has been shown.
     */
    public static FavouriteRecyclerAdapter favouriteRecyclerAdapter;

    private Realm realm;
    private UserData user;
    /**
     * Built once in onCreateView as "Bearer " plus the stored user's token, then handed to each
     * DownloadModel.
     */
    String AUTHORIZATION;
    private Snackbar buySnackbar;

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String slug = intent.getStringExtra("slug");

            if (intent.getAction().equals("message_progress")) {

                Download download = intent.getParcelableExtra("download");
                // Progress broadcasts carry a Download parcel. Error and cancel broadcasts pass
                // null with the action name, and only an error also shows a toast.
                favouriteRecyclerAdapter.notifyDownloading(slug, download, intent.getAction());
            } else {
                favouriteRecyclerAdapter.notifyDownloading(slug, null, intent.getAction());
                if (intent.getAction().equals("message_error")) {
                    Toast.makeText(getActivity(), "Error occurred while downloading. Try Again.", Toast.LENGTH_SHORT).show();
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
        // Unregistering first means repeated download clicks never leave the same receiver
        // registered twice, which would deliver each broadcast twice.
        bManager.unregisterReceiver(broadcastReceiver);
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onClick(List<UserFavouriteData> favouriteList, int position) {
        // Sticky, so a subscriber that registers after this post still receives the list and the
        // tapped position.
        EventBus.getDefault().postSticky(new FavouriteEventItem(favouriteList, position));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favourite, container, false);
        ButterKnife.bind(this, rootView);

        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        // The user record is dereferenced here, so a stored user must exist before this view is
        // created.
        AUTHORIZATION = "Bearer " + user.getToken();

        // These results stay tied to this Realm. They are copied with copyFromRealm before
        // reaching the adapter, so the adapter's data remains usable after the Realm closes in
        // onDestroyView.
        favouriteData = realm.where(UserFavouriteData.class).sort("date", Sort.DESCENDING).findAll();

        // Built once and reused each time a non-guest user without a trial or audio pack taps
        // download.
        buySnackbar = Utils.getSnackBarWithAction(getActivity(), getActivity().findViewById(android.R.id.content), "You should buy Geet package to enable this feature.");

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        if (favouriteData != null && favouriteData.size() > 0) {

            List<UserFavouriteData> favouriteDataList = realm.copyFromRealm(this.favouriteData);
            favouriteRecyclerAdapter = new FavouriteRecyclerAdapter(getActivity(), favouriteDataList, this);
            recyclerView.setAdapter(favouriteRecyclerAdapter);

            // Highlights the track the main activity is playing now, if any.
            MediaMetaData playingSong = MainSectionActivity.currentPlayingSong;
            if (playingSong != null) {
                favouriteRecyclerAdapter.notifyPlaying(playingSong);
            }

            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onDownloadClick(Item data) {

        // Guests get an error state on the row and a login prompt. Other users need a trial or a
        // purchased audio pack; otherwise the row gets the same error state and the purchase
        // snackbar shows.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            if (user.isTrial() || user.isAudioPackPurchased()) {
                DownloadModel downloadModel = new DownloadModel(getActivity(), data, AUTHORIZATION, false, "");
                // Registered just before the request, so that download's progress broadcasts reach
                // this list.
                registerReceiver();
                downloadModel.getDownloadUrlFromServer();
            } else {
                favouriteRecyclerAdapter.notifyDownloading(data.getSlug(), null, "message_error");
                buySnackbar.show();
            }
        } else {
            favouriteRecyclerAdapter.notifyDownloading(data.getSlug(), null, "message_error");
            Utils.getSnackBarWithLogin(getActivity(), getActivity().findViewById(android.R.id.content), "").show();
        }
    }

    @Override
    public void onMenuClick(Item audioItem) {
        EventBus.getDefault().postSticky(new MenuItem(audioItem, false, ""));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadingQueueItem item) {
        // The adapter field is static and may still be null if no favourites were shown, so any
        // failure here is printed and dropped.
        try {
            favouriteRecyclerAdapter.notifyDownloading(item.getSongSlug(), item.getDownload(), item.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Non-sticky subscription, so DownloadingQueueItem events posted while the fragment is
        // stopped are not seen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the Realm makes setUserVisibleHint skip its refresh until onCreateView opens a
        // new instance.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (realm != null) {
                favouriteData = realm.where(UserFavouriteData.class).sort("date", Sort.DESCENDING).findAll();

                if (favouriteData != null && favouriteData.size() > 0) {

                    List<UserFavouriteData> favouriteDataList = realm.copyFromRealm(this.favouriteData);

                    // The adapter is reused only when it is the one attached to this RecyclerView.
                    // Because the field is static, it may belong to another instance, and then a
                    // new adapter is made and attached.
                    if (favouriteRecyclerAdapter != null && recyclerView.getAdapter() == favouriteRecyclerAdapter) {
                        favouriteRecyclerAdapter.notify(favouriteDataList);
                    } else {
                        favouriteRecyclerAdapter = new FavouriteRecyclerAdapter(getActivity(), favouriteDataList, this);
                        recyclerView.setAdapter(favouriteRecyclerAdapter);
                    }

                    emptyView.setVisibility(View.GONE);

                    MediaMetaData playingSong = MainSectionActivity.currentPlayingSong;
                    if (playingSong != null) {
                        favouriteRecyclerAdapter.notifyPlaying(playingSong);
                    }

                } else {
                    // findAll never returns null, so with no favourites left the adapter receives
                    // an empty copy, which clears its old rows before the empty view shows.
                    if (favouriteRecyclerAdapter != null) {
                        favouriteRecyclerAdapter.notify(realm.copyFromRealm(this.favouriteData));
                    }
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
