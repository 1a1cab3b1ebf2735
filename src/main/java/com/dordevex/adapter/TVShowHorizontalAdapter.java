/*
 * Shows one category's TV shows as horizontal cards with the name and logo. Playlists with a
 * nonzero video count also get a count overlay. Each holder is its own click listener: with
 * network access and a trial or premium flag set, it starts TvShowPlayingActivity with the show,
 * the category name, the position and a type of "playlist", "season" or "single". Otherwise the
 * tap produces a Toast, or a Snackbar when offline.
 */
package com.dordevex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.dordevex.R;
import com.dordevex.TvShowActivity;
import com.dordevex.TvShowPlayingActivity;
import com.dordevex.entity.Tvshow;
import com.caltelix.movienmasti.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

class TVShowHorizontalAdapter extends RecyclerView.Adapter<TVShowHorizontalAdapter.ViewHolder> {


    ArrayList<Tvshow> tvshows;
    Activity activity;
    String category;


    public TVShowHorizontalAdapter(Activity activity, List<Tvshow> tvshows, String category)
    {
        this.activity = activity;
        // The shows are copied into an ArrayList owned by this adapter. That list is also what
        // gets handed to the player as "data_list".
        this.tvshows = new ArrayList<>();
        this.tvshows.addAll(tvshows);
        this.category = category;
    }

    @Override
    public int getItemCount() {
        return tvshows.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.itemTitle.setText(tvshows.get(position).getName());
        Picasso.get().load(tvshows.get(position).getLogo()).placeholder(R.drawable.placeholder)
                .into(holder.itemImage);

        // The overlay shows only for a playlist with a nonzero count, so a count of 5 displays "5
        // +". A count of 0, or a show that is not a playlist, hides it. Every branch sets the
        // visibility because holders are recycled.
        if (tvshows.get(position).getPlaylist()){

            if (tvshows.get(position).getVideosCount() != 0){
                holder.linearFadePlaylist.setVisibility(View.VISIBLE);
                holder.itemVideoCount.setText(tvshows.get(position).getVideosCount() + " +");
            }else {
                holder.linearFadePlaylist.setVisibility(View.GONE);
            }
        }else {
            holder.linearFadePlaylist.setVisibility(View.GONE);
        }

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

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView itemImage;
        private TextView itemTitle,txt_time;
        private TextView itemVideoCount;
        private RelativeLayout linearFadePlaylist;
        private FrameLayout itemPurchseFrame;


        public ViewHolder(View itemView) {
            super(itemView);
            // The listener is set on the whole card view, so a tap anywhere on the card counts.
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            itemImage = (ImageView)itemView.findViewById(R.id.videoIcon);
            itemTitle = (TextView)itemView.findViewById(R.id.tvTitle);
            txt_time = (TextView) itemView.findViewById(R.id.txt_time);
            itemVideoCount = (TextView)itemView.findViewById(R.id.video_count);
            linearFadePlaylist = (RelativeLayout) itemView.findViewById(R.id.list_layout);


        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than captured at bind time, so it reflects
            // where the holder currently sits in the adapter.
            int position = this.getAdapterPosition(); // gets item position
            if (NetworkUtil.isConnected(activity)) {
                if (!TvShowActivity.isTrial && !TvShowActivity.isPremium){
                    Toast.makeText(activity, "You should buy at least one package to play TV Show.", Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(activity, TvShowPlayingActivity.class);
                    intent.putExtra("tvshow", tvshows.get(position));
                    intent.putExtra("cate", category);
                    intent.putExtra("position", position);
                    // Playlist takes precedence over season, as in the other adapters.
                    if (tvshows.get(position).getPlaylist()) {
                        intent.putExtra("type", "playlist");
                    } else if (tvshows.get(position).getSeason()) {
                        intent.putExtra("type", "season");
                    } else {
                        // Only single items send the whole category list to the player.
                        // putParcelableArrayListExtra requires the list elements to be Parcelable,
                        // so Tvshow must implement Parcelable.
                        intent.putParcelableArrayListExtra("data_list", tvshows);
                        intent.putExtra("type", "single");
                    }
                    activity.startActivity(intent);
                }
            }else{
                Snackbar.make(activity.findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_SHORT).show();
            }
        }

    }
}
