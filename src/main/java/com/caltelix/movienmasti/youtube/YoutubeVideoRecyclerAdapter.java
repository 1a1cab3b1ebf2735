/*
 * Adapter for the episode list under the player. It binds each EpisodeDatum's title, description
 * and logo to a row and shows the "now playing" label only on currentItemPosition. The activity
 * calls videoSelected when a row is clicked and dataAdded after a new page arrives. Both rebind
 * every row.
 */
package com.caltelix.movienmasti.youtube;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.voting.entity.EpisodeDatum;
import com.squareup.picasso.Picasso;

import java.util.List;

public class YoutubeVideoRecyclerAdapter extends RecyclerView.Adapter<YoutubeVideoRecyclerAdapter.MeroViewHolder> {
    private Activity context;
    private List<EpisodeDatum> episodeList;
    private int currentItemPosition;

    public YoutubeVideoRecyclerAdapter(Activity context, List<EpisodeDatum> episodeList, int itemPosition) {
        this.context = context;
        this.episodeList = episodeList;
        // The row at this index shows the now playing label until videoSelected changes it.
        currentItemPosition = itemPosition;
    }

    public void dataAdded(List<EpisodeDatum> episodeList) {
        this.episodeList = episodeList;
        // Replaces the list and rebinds all rows, so appended items appear.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return episodeList.size();
    }

    public void videoSelected(int position) {
        currentItemPosition = position;
        // A full rebind also hides the label on the row that was marked before.
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, int position) {
        holder.videoTitle.setText(episodeList.get(position).getTitle());
        holder.videoDetail.setText(episodeList.get(position).getDescription());
        if (currentItemPosition==position){
            holder.nowPlaying.setVisibility(View.VISIBLE);
        }else {
            holder.nowPlaying.setVisibility(View.GONE);
        }
        // An image is loaded only for a non-empty logo URL. Otherwise the image view shows the
        // placeholder.
        if ((episodeList.get(position).getLogo() != null) && (!episodeList.get(position).getLogo().isEmpty())) {
            Picasso.get().load(episodeList.get(position).getLogo())
                    .placeholder(R.drawable.placeholder_music_videos).into(holder.videoImage);
        } else {
            // Cancels any pending Picasso load on this reused view, so an image meant for an
            // earlier row cannot land here after the placeholder is set.
            Picasso.get().cancelRequest(holder.videoImage);
            holder.videoImage.setImageResource(R.drawable.placeholder_music_videos);
        }
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.youtube_video_single_item, parent, false);
        return new MeroViewHolder(view);
    }

    /**
     * Looks up the row's four views once, so binding does not search for them again.
     */
    class MeroViewHolder extends RecyclerView.ViewHolder {
        ImageView videoImage;
        TextView videoTitle, videoDetail, nowPlaying;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            videoTitle = itemView.findViewById(R.id.videoTitle);
            videoDetail = itemView.findViewById(R.id.videoDetail);
            videoImage = itemView.findViewById(R.id.videoImage);
            nowPlaying = itemView.findViewById(R.id.nowPlaying);
        }
    }
}
