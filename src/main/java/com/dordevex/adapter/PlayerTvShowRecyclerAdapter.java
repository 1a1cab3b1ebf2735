/*
 * Lists seasons vertically, with each row holding a horizontal RecyclerView of that season's
 * videos through PlayerTVShowHorizontalAdapter. Taps on a video are caught by a
 * RecyclerItemClickListener attached to the inner list. That listener turns the season's videos
 * into plain Tvshow entries and passes the tapped video, its index and that list to the interface
 * registered through setTvshowPlaylistInterface. The interface must be set before any tap, because
 * the handler calls it without a null check.
 */
package com.dordevex.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.R;
import com.dordevex.entity.Tvshow;
import com.dordevex.entity.season.SeasonDatum;
import com.dordevex.entity.season.Video;
import com.caltelix.movienmasti.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PlayerTvShowRecyclerAdapter extends RecyclerView.Adapter<PlayerTvShowRecyclerAdapter.ViewHolder> {

    private static final String TAG = "ContentValues";

    /**
     * The list is held by reference rather than copied, so the caller's list stays the data source
     * for the count and for binding.
     */
    List<SeasonDatum> seasons;
    /**
     * This field is overwritten on every bind, so it only ever refers to the inner adapter of the
     * most recently bound row.
     */
    PlayerTVShowHorizontalAdapter horizontalAdapter;
    Activity activity;


    public PlayerTvShowRecyclerAdapter(Activity activity, List<SeasonDatum> seasons)
    {
        this.activity = activity;
        this.seasons = seasons;
    }



    @Override
    public int getItemCount() {
        return seasons.size();
    }

    /**
     * This stays null until the host calls setTvshowPlaylistInterface.
     */
    TvshowPlaylistInterface playlistInterface;

    public void setTvshowPlaylistInterface(TvshowPlaylistInterface playlistInterface)
    {
        this.playlistInterface = playlistInterface;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        Log.d(TAG, "onBindViewHolder: " + seasons.get(position).getName());
        holder.header.setText(seasons.get(position).getName());
        holder.header.setTextColor(activity.getResources().getColor(R.color.white));
        // A new inner adapter is created on every bind, so a recycled row shows the videos of the
        // season it is now bound to.
        horizontalAdapter = new PlayerTVShowHorizontalAdapter(activity, seasons.get(position).getVideos());
        holder.horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        holder.horizontalRecyclerView.setAdapter(horizontalAdapter);


        holder.headerViewAll.setVisibility(View.GONE);
        // Rows are recycled, so the previous bind's listener is detached first. Without this, a
        // reused row would keep an old listener as well, and one tap would reach the interface
        // once per bind.
        if (holder.itemClickListener != null) {
            holder.horizontalRecyclerView.removeOnItemTouchListener(holder.itemClickListener);
        }
        holder.itemClickListener = new RecyclerItemClickListener(activity, holder.horizontalRecyclerView, new RecyclerItemClickListener.ClickListener() {
            @Override
            public void onItemClick(View view, int positionItem) {
                // The list is rebuilt on each tap. Each Video becomes a Tvshow with the same id,
                // name, description and logo, flagged as neither playlist nor season and with a
                // video count of 0. A season of 3 videos yields 3 entries in the same order, so
                // positionItem indexes both lists alike.
                List<Tvshow> tvshowList = new ArrayList<>();
                for (Video v :seasons.get(position).getVideos())
                {
                    Tvshow t = new Tvshow();
                    t.setId(v.getId());
                    t.setName(v.getName());
                    t.setDescription(v.getDescription());
                    t.setLogo(v.getLogo());
                    t.setPlaylist(false);
                    t.setSeason(false);
                    t.setVideosCount(0);
                    tvshowList.add(t);
                }
                playlistInterface.playlistVideoClicked(seasons.get(position).getVideos().get(positionItem), positionItem, tvshowList);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        holder.horizontalRecyclerView.addOnItemTouchListener(holder.itemClickListener);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.tv_show_recylcer_adapter, viewGroup, false);
        return new ViewHolder(view);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView header;
        protected RecyclerView horizontalRecyclerView;
        protected TextView headerViewAll;
        /**
         * The listener is kept on the holder so that the next bind of this row can remove it.
         */
        RecyclerItemClickListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);

            header = (TextView) itemView.findViewById(R.id.header);
            horizontalRecyclerView = (RecyclerView) itemView.findViewById(R.id.horizontal_recycler_view);
            headerViewAll = (TextView)itemView.findViewById(R.id.header_view_all);

            LinearLayout linearHeader = (LinearLayout)itemView.findViewById(R.id.linear_header);

        }

    }

    /**
     * Implemented by the host to receive the tapped video, its index within the season and the
     * season converted into Tvshow entries.
     */
    public interface TvshowPlaylistInterface{
        void playlistVideoClicked(Video video, int position, List<Tvshow> tvshowList);
    }
}
