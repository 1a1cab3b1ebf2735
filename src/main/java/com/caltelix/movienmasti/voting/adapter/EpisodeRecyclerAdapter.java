/*
 * Shows episodes as thumbnails with titles, sizing each thumbnail from the screen width. Tapping
 * an item opens YoutubePlayerActivity with the whole EpisodeData and the tapped position, so the
 * player can move through the list. notifyDataAdded swaps in a new list for display, while
 * episodeData keeps the object given to the constructor.
 */
package com.caltelix.movienmasti.voting.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.voting.entity.EpisodeData;
import com.caltelix.movienmasti.voting.entity.EpisodeDatum;
import com.caltelix.movienmasti.youtube.YoutubePlayerActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EpisodeRecyclerAdapter extends RecyclerView.Adapter<EpisodeRecyclerAdapter.MeroViewHolder> {
    private Activity context;
    private List<EpisodeDatum> episodeList;
    /**
     * The full response, passed to the player on every tap; episodeList starts as its items.
     */
    private EpisodeData episodeData;

    public EpisodeRecyclerAdapter(Activity context,EpisodeData episodeData){
        this.context=context;
        this.episodeData=episodeData;
        // episodeData and its items must be non-null, since getItemCount reads the list size
        // directly.
        this.episodeList=episodeData.getItems();
    }

    @Override
    public int getItemCount() {
        return episodeList.size();
    }

    /**
     * Only episodeList changes here, and the click handler still sends episodeData. The index
     * passed to the player therefore points into episodeList while the player receives
     * episodeData.
     */
    public void notifyDataAdded(List<EpisodeDatum>episodeList){
        this.episodeList=episodeList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder( @NonNull EpisodeRecyclerAdapter.MeroViewHolder holder, final int position) {
        // Example: a 1080 px wide screen gives 1080 / 2.6 = 415.38, stored as 415 px, and a height
        // of 415 / 1.5 = 276 px.
        holder.image.getLayoutParams().width=(int)(context.getResources().getDisplayMetrics().widthPixels/2.6);
        holder.image.getLayoutParams().height=(int)(holder.image.getLayoutParams().width/1.5);
        holder.title.setText(episodeList.get(position).getTitle());
        // A null or empty logo skips loading, and the image view shows the placeholder.
        if(episodeList.get(position).getLogo()!=null && !episodeList.get(position).getLogo().isEmpty()) {
            // A stored bitmap may be replaced while the holder is recycled, so each bind starts
            // its own load.
            Picasso.get().load(episodeList.get(position).getLogo()).fit().placeholder(R.drawable.placeholder_music_videos).into(holder.image);
        } else {
            // Cancelling stops a load for the previous item in a recycled holder from replacing
            // the placeholder.
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.placeholder_music_videos);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, YoutubePlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", episodeData);
                // position is the index captured at bind time, not read again when the tap
                // happens.
                bundle.putInt("pos", position);
                i.putExtras(bundle);
                context.startActivity(i);

            }
        });
    }

    @NonNull
    @Override
    public EpisodeRecyclerAdapter.MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.episode_single_item,parent,false);
        return new MeroViewHolder(view);
    }

    class MeroViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView title;
        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            image=(ImageView)itemView.findViewById(R.id.episode_image);
            title=(TextView)itemView.findViewById(R.id.episode_name);
        }
    }
}
