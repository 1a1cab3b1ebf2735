/*
 * Binds one season's videos into horizontal cards showing the name, logo and duration, with the
 * playlist count overlay always hidden. It registers no click handling itself. The enclosing
 * season adapter attaches a touch listener to the RecyclerView to react to taps.
 */
package com.dordevex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dordevex.R;
import com.dordevex.entity.season.Video;

import java.util.ArrayList;
import java.util.List;

class PlayerTVShowHorizontalAdapter extends RecyclerView.Adapter<PlayerTVShowHorizontalAdapter.ViewHolder> {

    ArrayList<Video> videos;
    Activity context;

    public PlayerTVShowHorizontalAdapter(Activity context, List<Video> videos)
    {
        this.context = context;
        // The incoming list is copied into a new ArrayList, so adding to or removing from the
        // caller's list later does not change this adapter's items. The Video objects themselves
        // are shared, and a null list makes addAll throw NullPointerException.
        this.videos = new ArrayList<>();
        this.videos.addAll(videos);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.itemTitle.setText(videos.get(position).getName());
        Picasso.get().load(videos.get(position).getLogo()).placeholder(R.drawable.placeholder)
                .into(holder.itemImage);

        // The overlay is hidden on every bind, so a recycled holder never shows a count left over
        // from an earlier bind.
        holder.linearFadePlaylist.setVisibility(View.GONE);
        holder.txt_time.setText(videos.get(position).getDuration());

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout_* attributes on the item's root are not
        // applied as layout params.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.tv_show_horizontal_single_item, null);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView itemImage;
        private TextView itemTitle,txt_time;
        private TextView itemVideoCount;
        private RelativeLayout linearFadePlaylist;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImage = (ImageView)itemView.findViewById(R.id.videoIcon);
            itemTitle = (TextView)itemView.findViewById(R.id.tvTitle);
            txt_time = (TextView) itemView.findViewById(R.id.txt_time);
            itemVideoCount = (TextView)itemView.findViewById(R.id.video_count);
            linearFadePlaylist = (RelativeLayout) itemView.findViewById(R.id.list_layout);

        }

    }
}
