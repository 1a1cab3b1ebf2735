/*
 * Binds a list of Tvshows search results to RecyclerView rows and sends a tap on a row to one of
 * three screens. onCreateViewHolder inflates the row layout and builds a ViewHolder that finds its
 * views and registers itself as the row's click listener. onBindViewHolder fills those views from
 * the list entry at the given position. The host Activity and the list passed to the constructor
 * are shared with the ViewHolder, which reads the tapped entry again at click time to choose which
 * Intent to start.
 */
package com.caltelix.movienmasti.adapter.tvshows;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.tvshow.Tvshows;
import com.caltelix.movienmasti.tvshows.PlaylistPlayerActivity;
import com.caltelix.movienmasti.tvshows.SingleVideoPlayActivity;
import com.caltelix.movienmasti.tvshows.YoutubeChannelActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TvshowSearchRecyclerAdapter extends RecyclerView.Adapter<TvshowSearchRecyclerAdapter.ViewHolder> {
    final String TAG = TvshowSearchRecyclerAdapter.class.getSimpleName();

    private Activity context;
    private List<Tvshows> tvshowList;
    /**
     * Row count, read once in the constructor and returned by getItemCount, so the rows shown
     * match the list's size at construction time.
     */
    int size;

    public TvshowSearchRecyclerAdapter(Activity context, List<Tvshows> tvshowList) {
        this.context = context;
        this.tvshowList = tvshowList;
        this.size = tvshowList.size();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public void onBindViewHolder(final TvshowSearchRecyclerAdapter.ViewHolder viewHolder, final int position) {
        String tvshowName = tvshowList.get(position).getTitle();
        // An empty image string skips Picasso, so only the title and category are set for that
        // row.
        if (!tvshowList.get(position).getImage().equalsIgnoreCase("")) {
            // The first attempt uses NetworkPolicy.OFFLINE, which serves the image only from
            // Picasso's cache, and shows the placeholder meanwhile.
            Picasso.get().load(tvshowList.get(position).getImage())
                    .placeholder(R.drawable.placeholder_nt)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(viewHolder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        // On a cache miss the load is repeated with the default policy, so the
                        // image is fetched over the network; position is final, so the retry uses
                        // the same entry.
                        @Override
                        public void onError(Exception e) {
                            Picasso.get().
                                    load(tvshowList.get(position).getImage())
                                    .placeholder(R.drawable.placeholder_nt)
                                    .into(viewHolder.itemImage);

                        }
                    });
        }
        viewHolder.itemTitle.setText(tvshowName);
        // The director view shows the show's category, and the genre view is cleared on every
        // bind.
        viewHolder.itemDirector.setText(tvshowList.get(position).getCategory());
        viewHolder.itemGenre.setText("");
    }

    @Override
    public TvshowSearchRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.tvshow_list_single_item_for_search, null);
        TvshowSearchRecyclerAdapter.ViewHolder viewHolder = new TvshowSearchRecyclerAdapter.ViewHolder(view);
        return viewHolder;

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView itemImage;
        private TextView itemTitle, itemDirector, itemGenre, itemDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            itemImage = (ImageView) itemView.findViewById(R.id.videoIcon);
            itemTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            itemDirector = (TextView) itemView.findViewById(R.id.tvDirector);
            itemGenre = (TextView) itemView.findViewById(R.id.tvGenre);
            itemDuration = (TextView) itemView.findViewById(R.id.tvDuration);
        }

        @Override
        public void onClick(View view) {

            // Position is read at tap time, not bind time, so it reflects the row's current place
            // in the adapter.
            int pos = getAdapterPosition();
            // Matching is case-insensitive, so "Channel" also opens the channel screen; "playlist"
            // opens the player tagged from=playlist; any other value plays a single video. In
            // every branch getVideoId supplies the id, used as channel id, playlist id or video
            // id.
            if (tvshowList.get(pos).getChannelType().equalsIgnoreCase("channel")) {
                Intent i = new Intent(context, YoutubeChannelActivity.class);
                i.putExtra("channelName", tvshowList.get(pos).getTitle());
                i.putExtra("channelID", tvshowList.get(pos).getVideoId());
                context.startActivity(i);

            } else if (tvshowList.get(pos).getChannelType().equalsIgnoreCase("playlist")) {
                Intent i = new Intent(context, PlaylistPlayerActivity.class);
                i.putExtra("from", "playlist");
                i.putExtra("playlistTitle", tvshowList.get(pos).getTitle());
                i.putExtra("playlistId", tvshowList.get(pos).getVideoId());
                context.startActivity(i);
            } else {
                Intent i = new Intent(context, SingleVideoPlayActivity.class);
                i.putExtra("videoId", tvshowList.get(pos).getVideoId());
                context.startActivity(i);
            }

        }
    }
}
