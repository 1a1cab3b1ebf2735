/*
 * Draws one category's shows as a horizontal strip of cards with thumbnail and title. A
 * playlist-count badge appears only on items whose channel type is "playlist". Tapping a card
 * routes by channel type to the channel screen, the playlist player or the single-video player.
 * The item's video id field is passed as the channel id, playlist id or video id in turn.
 * TvShowRecyclerViewAdapter creates a new instance of this adapter for its category row on every
 * bind.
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

public class TvShowsHorizontalRecyclerViewAdapter extends RecyclerView.Adapter<TvShowsHorizontalRecyclerViewAdapter.ViewHolder> {
    /**
     * One category's shows, read by index both when binding and when handling clicks.
     */
    private List<Tvshows> tvshowDataList;
    private Context mContext;

    public TvShowsHorizontalRecyclerViewAdapter(Context mContext,List<Tvshows> tvshowDataList) {
        this.mContext = mContext;
        this.tvshowDataList = tvshowDataList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView itemTitle;
        ImageView itemImage;
        TextView itemEpisondeNumber;
        FrameLayout itemViewwall;
        LinearLayout playlistCount;


        public ViewHolder(View itemView) {
            super(itemView);
            itemTitle = (TextView) itemView.findViewById(R.id.txt_name);
            itemImage = (ImageView) itemView.findViewById(R.id.item_image);
            itemEpisondeNumber = (TextView) itemView.findViewById(R.id.txt_episode_number);
            itemViewwall = (FrameLayout) itemView.findViewById(R.id.frameLayout);
            // A badge container whose visibility depends only on the item's channel type.
            playlistCount=(LinearLayout)itemView.findViewById(R.id.playlist_count);
            itemViewwall.setOnClickListener(this);
            // Clicks are registered on the frame alone, so only taps inside it navigate.
            itemViewwall.setClickable(true);

        }

        @Override
        public void onClick(View v) {
            // Taken at click time, so it matches the holder's current place in the list.
            int pos = getAdapterPosition();
            // Channel type is matched ignoring case; for a channel, the video id field is sent as
            // "channelID".
            if (tvshowDataList.get(pos).getChannelType().equalsIgnoreCase("channel")){
                Intent intent=new Intent(mContext, YoutubeChannelActivity.class);
                intent.putExtra("channelName",tvshowDataList.get(pos).getTitle());
                intent.putExtra("channelID",tvshowDataList.get(pos).getVideoId());
                mContext.startActivity(intent);
            }else if(tvshowDataList.get(pos).getChannelType().equalsIgnoreCase("playlist")){
                Intent intent=new Intent(mContext, PlaylistPlayerActivity.class);
                intent.putExtra("from","playlist");
                intent.putExtra("playlistTitle",tvshowDataList.get(pos).getTitle());
                intent.putExtra("playlistId",tvshowDataList.get(pos).getVideoId());
                mContext.startActivity(intent);
            }else{
                Intent intent=new Intent(mContext, SingleVideoPlayActivity.class);
                intent.putExtra("videoId",tvshowDataList.get(pos).getVideoId());
                mContext.startActivity(intent);
            }

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params on the root of the card XML are
        // dropped.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_shows_horizontal_single_item,null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Try the cached image first, fall back to the network on failure
        if (!tvshowDataList.get(position).getImage().equalsIgnoreCase(""))
            Picasso.get().load(tvshowDataList.get(position).getImage()).placeholder(R.drawable.placeholder_nt_square).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.itemImage, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    // This retry leaves out the offline policy, so Picasso may fetch over the
                    // network; the position captured at bind time selects the URL.
                    Picasso.get().load(tvshowDataList.get(position).getImage()).placeholder(R.drawable.placeholder_nt_square).into(viewHolder.itemImage);
                }
            });
        else {
            // Cancelling first stops a load started for an earlier item on this recycled holder
            // from later overwriting the placeholder.
            Picasso.get().cancelRequest(viewHolder.itemImage);
            viewHolder.itemImage.setImageResource(R.drawable.placeholder_nt_square);
        }
        viewHolder.itemTitle.setText(tvshowDataList.get(position).getTitle());
        // Both branches set the badge's visibility because holders are recycled; otherwise a
        // playlist card's visible badge would carry over to a channel or video card reusing the
        // holder.
        if (tvshowDataList.get(position).getChannelType().equalsIgnoreCase("playlist")){
            viewHolder.playlistCount.setVisibility(View.VISIBLE);
        } else {
            viewHolder.playlistCount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The strip has as many cards as the category has shows; an empty list draws none.
        return tvshowDataList.size();
    }




}
