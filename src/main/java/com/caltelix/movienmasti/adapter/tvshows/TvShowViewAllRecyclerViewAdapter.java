/*
 * Lists every show in one category with its title and thumbnail. Tapping an item routes by its
 * channel type: "channel" opens the channel screen, "playlist" opens the playlist player, and
 * anything else plays a single video. In each case the item's video id field is sent as the
 * channel, playlist or video id. When the image URL is empty, any pending Picasso load on that
 * holder is cancelled and the placeholder is set directly.
 */
package com.caltelix.movienmasti.adapter.tvshows;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class TvShowViewAllRecyclerViewAdapter extends RecyclerView.Adapter<TvShowViewAllRecyclerViewAdapter.ViewHolder> {
    /**
     * Read by index both in onBindViewHolder and in the click handler, so the positions used in
     * both places refer to this same list.
     */
    private List<Tvshows> youtubeItemList;
    private Context mContext;


    public TvShowViewAllRecyclerViewAdapter(Context context, List<Tvshows> youtubeItemList) {
        this.mContext = context;
        this.youtubeItemList = youtubeItemList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemTitle;
        ImageView itemImage;
        TextView itemEpisondeNumber;
        FrameLayout itemViewwall;
        LinearLayout linear;


        public ViewHolder(View itemView) {
            super(itemView);
            itemTitle = (TextView) itemView.findViewById(R.id.txt_name);
            itemImage = (ImageView) itemView.findViewById(R.id.item_image);
            itemEpisondeNumber = (TextView) itemView.findViewById(R.id.txt_episode_number);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            // Clicks are taken on the frame, so only taps inside it navigate.
            itemViewwall = (FrameLayout) itemView.findViewById(R.id.frameLayout);
            itemViewwall.setOnClickListener(this);
            itemViewwall.setClickable(true);
        }

        @Override
        public void onClick(View v) {
            // Read at click time, so the item chosen matches the holder's current adapter
            // position, not its last bind.
            int pos = getAdapterPosition();
            // Channel type is compared ignoring case; a channel passes its video id field as the
            // channel id.
            if (youtubeItemList.get(pos).getChannelType().equalsIgnoreCase("channel")) {
                Intent intent = new Intent(mContext, YoutubeChannelActivity.class);
                intent.putExtra("channelName", youtubeItemList.get(pos).getTitle());
                intent.putExtra("channelID", youtubeItemList.get(pos).getVideoId());
                mContext.startActivity(intent);
            } else if (youtubeItemList.get(pos).getChannelType().equalsIgnoreCase("playlist")) {
                Intent intent = new Intent(mContext, PlaylistPlayerActivity.class);
                intent.putExtra("from","playlist");
                intent.putExtra("playlistTitle", youtubeItemList.get(pos).getTitle());
                intent.putExtra("playlistId", youtubeItemList.get(pos).getVideoId());
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, SingleVideoPlayActivity.class);
                intent.putExtra("videoId", youtubeItemList.get(pos).getVideoId());
                mContext.startActivity(intent);
            }

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params on the root of the item XML are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_playlist_single_main, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // This section is hidden on every bind, whatever the item.
        viewHolder.linear.setVisibility(View.GONE);
        viewHolder.itemTitle.setText(youtubeItemList.get(position).getTitle());
        // Try the cached image first, fall back to the network on failure
        if (!youtubeItemList.get(position).getImage().equalsIgnoreCase(""))
            Picasso.get().load(youtubeItemList.get(position).getImage()).placeholder(R.drawable.placeholder_nt_square).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.itemImage, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    // This retry leaves out the offline policy, so Picasso may fetch over the
                    // network; the position captured at bind time selects the URL.
                    Picasso.get().load(youtubeItemList.get(position).getImage()).placeholder(R.drawable.placeholder_nt_square).into(viewHolder.itemImage);
                }
            });
        else {
            // Cancelling first stops a request started for an earlier item on this recycled holder
            // from later replacing the placeholder.
            Picasso.get().cancelRequest(viewHolder.itemImage);
            // Set directly instead of through Picasso because there is no URL to load.
            viewHolder.itemImage.setImageResource(R.drawable.placeholder_nt_square);
        }
    }

    @Override
    public int getItemCount() {
        // The size is read from the list on each call, so the list can be changed in place
        // followed by a notify call.
        return youtubeItemList.size();
    }
}
