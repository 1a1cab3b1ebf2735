/*
 * Lists downloaded audio items and highlights the one whose slug matches the media id saved in
 * shared preferences. Each bind reads that saved id, so calling notifyPlaying or notify after the
 * playing item changes recolours the rows. Row taps and menu taps go to the OnClickListener: the
 * first with the whole list and the position, the second with the row's Item and record id.
 */
package com.caltelix.movienmasti.adapter.audio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DownloadsRecyclerAdapter extends RecyclerView.Adapter<DownloadsRecyclerAdapter.MeroViewHolder> {

    private List<DownloadRealmData> downloadDataList;
    private Activity context;
    private OnClickListener clickListener;
    private SharedPreferences sharedPreferences;


    public DownloadsRecyclerAdapter(Activity context, List<DownloadRealmData> downloadDataList,OnClickListener clickListener){
        this.context = context;
        // The constructor keeps its own copy of the list, while notify stores the list it is
        // given.
        this.downloadDataList = new ArrayList<>(downloadDataList);
        this.clickListener = clickListener;
        sharedPreferences =context.getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE);

    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_audio_item,parent,false);
        return new MeroViewHolder(view);
    }



    @Override
    public int getItemCount() {
        return downloadDataList.size();
    }

    /**
     * Swaps in a new list and redraws all rows.
     */
    public void notify(List<DownloadRealmData> downloadDataList) {
        this.downloadDataList = downloadDataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, int position) {
        // The slug comparison ignores case. The matching row gets the accent colour for title and
        // artist, and every other row is reset to black so that a recycled holder loses an old
        // highlight.
        String mediaSlug = sharedPreferences.getString("mediaId","");
        if (downloadDataList.get(position).getItem().getSlug().equalsIgnoreCase(mediaSlug)){
            holder.audioTitle.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.artistName.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }else {
            holder.audioTitle.setTextColor(context.getResources().getColor(R.color.black));
            holder.artistName.setTextColor(context.getResources().getColor(R.color.black));
        }
        // The download icon is always hidden in this list.
        holder.download.setVisibility(View.GONE);
        holder.audioTitle.setText(downloadDataList.get(position).getItem().getTitle());
        holder.artistName.setText(downloadDataList.get(position).getItem().getArtist());
        // With a logo, the image is loaded and retried once on error. Without one, any request
        // still pending for this recycled view is cancelled so that it cannot overwrite the
        // placeholder set next.
        if (downloadDataList.get(position).getItem().getLogo()!= null && !downloadDataList.get(position).getItem().getLogo().equalsIgnoreCase("")){
            Picasso.get().load(downloadDataList.get(position).getItem().getLogo()).fit().placeholder(R.drawable.placeholder_song).into(holder.audioArt, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(downloadDataList.get(position).getItem().getLogo()).fit().placeholder(R.drawable.placeholder_song).into(holder.audioArt);
                }
            });
        } else {
            Picasso.get().cancelRequest(holder.audioArt);
            holder.audioArt.setImageResource(R.drawable.placeholder_song);
        }
        // Listeners are set again on each bind and capture the position from that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onSongClick(downloadDataList,position);
            }
        });

        holder.songMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onMenuClick(downloadDataList.get(position).getItem(),downloadDataList.get(position).getId());
            }
        });

    }

    /**
     * Ignores metaData and redraws every row; the highlight is worked out again from the saved
     * media id during binding.
     */
    public void notifyPlaying(MediaMetaData metaData) {
        notifyDataSetChanged();
    }

    class MeroViewHolder extends RecyclerView.ViewHolder{
        ImageView audioArt;
        ImageView download;
        TextView audioTitle;
        TextView artistName;
        ImageView songMenu;

        public MeroViewHolder(View view){
            super(view);
            audioArt = view.findViewById(R.id.audio_art);
            audioTitle = view.findViewById(R.id.audio_name);
            artistName = view.findViewById(R.id.artist_name);
            songMenu = view.findViewById(R.id.menu);
            download = view.findViewById(R.id.download);
        }
    }

    /**
     * onSongClick receives the adapter's current list and the tapped position; onMenuClick
     * receives the tapped row's Item and its record id.
     */
    public interface OnClickListener{
        void onMenuClick(Item item,String id);
        void onSongClick(List<DownloadRealmData> downloadDataList,int position);
    }
}
