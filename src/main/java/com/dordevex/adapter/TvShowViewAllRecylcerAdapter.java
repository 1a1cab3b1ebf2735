/*
 * Binds a paged list of TV show items for a "view all" screen and sends taps into the player. The
 * constructor takes the activity and the category data. The activity is used for network checks,
 * toasts and launching screens. The data's list backs every row: getItemCount and onBindViewHolder
 * read it, and dataNotifyChange appends later pages to it in place. Each bound row gets a click
 * handler that checks connectivity, then the static trial and premium flags on TvShowActivity,
 * before starting TvShowPlayingActivity with the tapped item and a type tag.
 */
package com.dordevex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dordevex.entity.ListViewAllCategoryData;
import com.dordevex.entity.Tvshow;
import com.caltelix.movienmasti.utils.NetworkUtil;

import java.util.ArrayList;

public class TvShowViewAllRecylcerAdapter extends RecyclerView.Adapter<TvShowViewAllRecylcerAdapter.ViewHolder> {

    /**
     * Its list is both the row source and the target of appends, so the caller's object passed in
     * is modified too.
     */
    ListViewAllCategoryData categoryData;
    Activity activity;

    public TvShowViewAllRecylcerAdapter(Activity activity, ListViewAllCategoryData categoryData){
        this.categoryData = categoryData;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_all_single_tvshow, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemImage;
        private TextView itemTitle;
        private TextView txt_time;
        private TextView itemVideoCount;
        private RelativeLayout container;
        private RelativeLayout linearFadePlaylist;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.videoIcon);
            itemTitle = itemView.findViewById(R.id.tvTitle);
            txt_time = itemView.findViewById(R.id.txt_time);
            itemVideoCount = itemView.findViewById(R.id.video_count);
            linearFadePlaylist = itemView.findViewById(R.id.list_layout);
            container = itemView.findViewById(R.id.container);
        }

    }

    /**
     * Appends rather than replaces, so positions already bound keep pointing at the same items;
     * the full redraw makes the new rows appear.
     */
    public void dataNotifyChange(ListViewAllCategoryData categoryData){
        this.categoryData.getData().addAll(categoryData.getData());
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return categoryData.getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.itemTitle.setText(categoryData.getData().get(position).getName());
        String logo = categoryData.getData().get(position).getLogo();
        // Empty strings become null because Picasso rejects an empty path but treats null as no
        // image, which leaves the placeholder showing.
        Picasso.get()
                .load(logo == null || logo.isEmpty() ? null : logo)
                .placeholder(R.drawable.placeholder)
                .into(holder.itemImage);
        // The count overlay shows only for playlists with a non-zero count, e.g. 12 videos reads
        // "12 +". Every other case hides it explicitly because a recycled row may still show it
        // from an earlier item.
        if (categoryData.getData().get(position).getPlaylist()){
            if (categoryData.getData().get(position).getVideosCount() != 0) {
                holder.linearFadePlaylist.setVisibility(View.VISIBLE);
                holder.itemVideoCount.setText(categoryData.getData().get(position).getVideosCount() + " +");
            } else {
                holder.linearFadePlaylist.setVisibility(View.GONE);
            }
        }
        else {
            holder.linearFadePlaylist.setVisibility(View.GONE);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked first, so a tap while offline gets a Snackbar on the
                // activity's content view whatever the subscription state.
                if (NetworkUtil.isConnected(activity)) {
                    // Either flag is enough; they are static fields on TvShowActivity, so their
                    // values at tap time decide.
                    if (!TvShowActivity.isTrial && !TvShowActivity.isPremium) {
                        Toast.makeText(activity, "You should buy at least one package to play TV Show.", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(activity, TvShowPlayingActivity.class);
                        intent.putExtra("tvshow", categoryData.getData().get(position));
                        intent.putExtra("cate", categoryData.getData().get(position).getName());
                        intent.putExtra("position", position);
                        // Playlist wins over season when both are set; only the remaining single
                        // case also sends the whole list.
                        if (categoryData.getData().get(position).getPlaylist()){
                            intent.putExtra("type","playlist");
                        }
                        else if (categoryData.getData().get(position).getSeason()){
                            intent.putExtra("type","season");
                        }
                        else {
                            // The backing list must be an ArrayList or this cast throws
                            // ClassCastException on tap.
                            intent.putParcelableArrayListExtra("data_list", (ArrayList<? extends Parcelable>) categoryData.getData());
                            intent.putExtra("type","single");
                        }
                        activity.startActivity(intent);
                    }
                } else {
                    Snackbar.make(activity.findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

    }


}
