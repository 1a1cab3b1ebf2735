/*
 * Shows one tab's channels in a three-column grid, taking all of its data from the fragment
 * arguments rather than loading it. onCreateView binds the views and opens a Realm instance. It
 * then picks that tab's channel list out of the parcelled category list and hands it to
 * ChannelListRecyclerViewAdapter, along with the full channel list and the tab position. The Realm
 * instance opened there is closed in onDestroyView, so each created view opens and closes one
 * instance.
 */
package com.caltelix.movienmasti.livetv.playing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.livetv.ChannelListRecyclerViewAdapter;
import com.caltelix.movienmasti.entity.livetv.ChannelData;
import com.caltelix.movienmasti.entity.livetv.ChannelsObjectData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.GridSpaceItemDecoration;

import io.realm.Realm;

import java.util.List;

public class ChannelListFragment extends Fragment {

    @BindView(R.id.channel_list_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.channel_list_progress)
    ProgressBar channel_list_progress;


    /**
     * Channels of the selected tab only; this same list reference is what the adapter is built
     * with.
     */
    List<Object> objectList;
    ChannelListRecyclerViewAdapter recyclerAdapter;

    int tabPos;

    Realm realm;
    UserData user;

    List<ChannelsObjectData> channelsObjectData;
    List<ChannelData> channelsData;

    public ChannelListFragment() {
        //Default Constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View parentLayout = inflater.inflate(R.layout.fragment_channel_list, container, false);

        ButterKnife.bind(this, parentLayout);

        realm = Realm.getDefaultInstance();

        user = RealmRead.findUser(realm);

        // Arguments must be set before the view is created: with none, getArguments() returns null
        // and this line throws. tabPos must also be a valid index into channelsObjectData, e.g.
        // position 2 needs at least three entries.
        tabPos = getArguments().getInt("tabPos", 0);
        channelsObjectData = getArguments().getParcelableArrayList("channelsObjectData");
        objectList = channelsObjectData.get(tabPos).getChannels();

        channelsData = getArguments().getParcelableArrayList("channelsData");

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerAdapter = new ChannelListRecyclerViewAdapter(getActivity(), objectList, channelsData, tabPos);
        recyclerView.setAdapter(recyclerAdapter);

        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, 10, true));

        // Everything shown comes from the arguments already in hand, so the spinner is hidden as
        // soon as the adapter is set.
        channel_list_progress.setVisibility(View.GONE);

        return parentLayout;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the Realm.getDefaultInstance call made in onCreateView for this view.
        realm.close();
    }

}
