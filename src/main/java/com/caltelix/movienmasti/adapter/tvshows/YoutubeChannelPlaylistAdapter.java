/*
 * Shows a channel's YouTube playlists as RecyclerView rows, each with its medium thumbnail, title
 * and episode count, and opens PlaylistPlayerActivity when a row's frame is tapped.
 * onCreateViewHolder inflates the row and builds a ViewHolder that finds its views and listens on
 * the frame layout. onBindViewHolder fills those views from the Item at that position. The Item
 * list given to the constructor is read live, both by getItemCount and again in the click handler,
 * so both follow the list's current contents.
 */
package com.caltelix.movienmasti.adapter.tvshows;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.youtube.Item;
import com.caltelix.movienmasti.tvshows.PlaylistPlayerActivity;
import com.caltelix.movienmasti.tvshows.YoutubePresImpl;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class YoutubeChannelPlaylistAdapter extends RecyclerView.Adapter<YoutubeChannelPlaylistAdapter.ViewHolder> {
    private Context mContext;
    YoutubePresImpl youtubePresImpl;
    private List<Item> youtubeItemList;
    ArrayList<Item> featuredPlaylistArrayList;

    public YoutubeChannelPlaylistAdapter(Context context, List<Item> youtubeItemList) {
        this.mContext = context;
        this.youtubeItemList = youtubeItemList;
        this.featuredPlaylistArrayList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Size is read on every call, so changes to the shared list show up once the RecyclerView
        // is notified.
        return youtubeItemList.size();
    }

    @Override
    public void onBindViewHolder(final YoutubeChannelPlaylistAdapter.ViewHolder viewHolder, final int position) {
        // Only a non-empty medium thumbnail URL is loaded; the lookup goes through the snippet,
        // then thumbnails, then medium.
        if (!youtubeItemList.get(position).getSnippet().getThumbnails().getMedium().getUrl().equalsIgnoreCase("")) {
            // The first load is cache-only, and the square placeholder is shown until it finishes.
            Picasso.get().load(youtubeItemList.get(position).getSnippet().getThumbnails().getMedium().getUrl())
                    .placeholder(R.drawable.placeholder_nt_square)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(viewHolder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        // On a cache miss the same URL is requested again with Picasso's default
                        // network policy.
                        @Override
                        public void onError(Exception e) {
                            Picasso.get().
                                    load(youtubeItemList.get(position).getSnippet().getThumbnails().getMedium().getUrl())
                                    .placeholder(R.drawable.placeholder_nt_square)
                                    .into(viewHolder.itemImage);

                        }
                    });
        }
        viewHolder.itemTitle.setText(youtubeItemList.get(position).getSnippet().getTitle());
        // Concatenating with an empty string turns the playlist's item count into text, so a count
        // of 12 shows as "12".
        viewHolder.itemEpisondeNumber.setText("" + youtubeItemList.get(position).getContentDetails().getItemCount());
    }

    @Override
    public YoutubeChannelPlaylistAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_playlist_single_main, null);
        YoutubeChannelPlaylistAdapter.ViewHolder viewHolder = new YoutubeChannelPlaylistAdapter.ViewHolder(itemview);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemTitle, itemEpisondeNumber;
        ImageView itemImage;
        FrameLayout itemViewwall;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemTitle = itemView.findViewById(R.id.txt_name);
            this.itemImage = itemView.findViewById(R.id.item_image);
            this.itemEpisondeNumber = itemView.findViewById(R.id.txt_episode_number);
            this.itemViewwall = itemView.findViewById(R.id.frameLayout);
            // Clicks are registered on the frame layout, not on the whole item view.
            itemViewwall.setOnClickListener(this);
            itemViewwall.setClickable(true);
        }

        @Override
        public void onClick(View view) {
            int pos = getAdapterPosition();
            Intent intent = new Intent(mContext, PlaylistPlayerActivity.class);
            // The extras tag the launch as from=channel and pass the adapter position along with
            // the playlist's own id and title; a tap on the third row sends position 2.
            intent.putExtra("from", "channel");
            intent.putExtra("position", pos);
            intent.putExtra("playlistId", youtubeItemList.get(pos).getId());
            intent.putExtra("playlistTitle", youtubeItemList.get(pos).getSnippet().getTitle());
            mContext.startActivity(intent);
        }
    }
}
