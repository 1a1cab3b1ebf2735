/*
 * Builds a vertical list with one row per key in keyHash, each showing the key as its header above
 * a horizontal RecyclerView of that key's channels from channelHash. Every bind creates a fresh
 * ChannelHorizontalRecyclerViewAdapter for the row. It receives the row index, the shared
 * channelsData and an ad interval that alternates by row.
 */
package com.caltelix.movienmasti.adapter.livetv;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.livetv.Channel;
import com.caltelix.movienmasti.entity.livetv.ChannelData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelRecyclerViewAdapter extends RecyclerView.Adapter<ChannelRecyclerViewAdapter.ViewHolder> {

    private Activity mContext;
    private List<String> keyHash;
    private HashMap<String, ArrayList<Channel>> channelHash;
    /**
     * Holds the channel list of the most recently bound row only; every bind overwrites it.
     */
    private ArrayList<Channel> channels;
    private List<ChannelData> channelsData;

    public ChannelRecyclerViewAdapter(Activity mContext, List<String> keyHash, HashMap<String, ArrayList<Channel>> channelHash, List<ChannelData> channelsData) {
        this.mContext = mContext;
        this.keyHash = keyHash;
        this.channelHash = channelHash;
        this.channelsData = channelsData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflated without a parent, so the inflater does not apply layout params from a parent to
        // the row's root.
        View linearHorizontal = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.activity_channel_horizontal_list, null);
        ViewHolder viewHolder = new ViewHolder(linearHorizontal);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        // Row i reads the i-th key, while the row count comes from channelHash, so keyHash needs
        // at least as many entries as channelHash has keys.
        String key = keyHash.get(i);
        channels = channelHash.get(key);


        viewHolder.itemTitle.setText(key);


        //initializing horizontal RecyclerView
        int adDisplayFrequency = 3;
        // The ad interval alternates: even rows use 3 and odd rows use 4 (row 0 → 3, row 1 → 4,
        // row 2 → 3).
        if (i % 2 == 0) {
            adDisplayFrequency = 3;
        } else {
            adDisplayFrequency = 4;
        }

        // A new inner adapter is built on every bind so a recycled row shows its new key's
        // channels and ad interval.
        ChannelHorizontalRecyclerViewAdapter channelHorizontalRecyclerViewAdapter = new ChannelHorizontalRecyclerViewAdapter(mContext, channels, channelsData, i, adDisplayFrequency);

        viewHolder.recycler_view_list.setHasFixedSize(true);

        // A new horizontal layout manager is set on each bind along with the new adapter.
        viewHolder.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false));

        viewHolder.recycler_view_list.setAdapter(channelHorizontalRecyclerViewAdapter);
        // Turns off nested scrolling for the inner list so it does not pass scroll events up to
        // the outer list.
        viewHolder.recycler_view_list.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        // A null map yields no rows.
        return (channelHash != null ? channelHash.size() : 0);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView itemTitle;
        protected RecyclerView recycler_view_list;


        public ViewHolder(View view) {
            super(view);
            this.itemTitle = (TextView) view.findViewById(R.id.header);
            this.recycler_view_list = (RecyclerView) view.findViewById(R.id.horizontal_recycler_view);



        }

    }


}
