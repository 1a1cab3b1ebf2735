/*
 * Binds a list of album items to rows that show the title, the artist and the cover art, with the
 * download area and the song menu hidden. Cover art loads through Picasso, scaled to fit the image
 * view, and a placeholder is shown when there is no logo. A row tap passes the whole list and the
 * tapped index to the OnAlbumClickListener, so the receiver gets the full list and not only the
 * tapped item. The download icon only shows a "Coming soon!" toast.
 */
package com.caltelix.movienmasti.adapter.audio;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.entity.Item;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AlbumRecyclerAdapter extends RecyclerView.Adapter<AlbumRecyclerAdapter.MeroViewHolder> {

    private Activity mContext;
    /**
     * Held by reference: the row count, the binding and the click payload all read it, so the list
     * given to the constructor is the same one handed back in onAlbumClick.
     */
    private List<Item> playlistData;
    private OnAlbumClickListener onAlbumClickListener;

    public AlbumRecyclerAdapter(Activity mContext, List<Item> playlistData, OnAlbumClickListener listener) {
        this.mContext = mContext;
        this.playlistData = playlistData;
        this.onAlbumClickListener = listener;

    }

    @Override
    public int getItemCount() {
        return playlistData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MeroViewHolder holder, final int position) {
        // Hidden on every bind, so a recycled holder never shows the download area or the menu.
        holder.downloadSection.setVisibility(View.GONE);
        holder.songMenu.setVisibility(View.GONE);
        holder.audioTitle.setText(playlistData.get(position).getTitle());
        holder.artistName.setText(playlistData.get(position).getArtist());

        if (playlistData.get(position).getLogo() != null && !playlistData.get(position).getLogo().equalsIgnoreCase("")) {
            // fit() waits until the view is measured and scales the image to its bounds. The error
            // callback repeats the same request once, without a callback, so a second failure is
            // not tried again.
            Picasso.get()
                    .load(playlistData.get(position).getLogo())
                    .fit()
                    .placeholder(R.drawable.placeholder_song)
                    .into(holder.audioArt, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get()
                                    .load(playlistData.get(position).getLogo())
                                    .fit()
                                    .placeholder(R.drawable.placeholder_song)
                                    .into(holder.audioArt);
                        }
                    });
        } else {
            // Cancels any request still pending for this recycled view before the placeholder is
            // set, so an older image cannot land on this row.
            Picasso.get().cancelRequest(holder.audioArt);
            holder.audioArt.setImageResource(R.drawable.placeholder_song);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the list and the index captured at bind time; tapping the third row, for
                // example, sends playlistData and 2.
                onAlbumClickListener.onAlbumClick(playlistData, position);
            }
        });

        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download icon starts no download; it only shows a short toast.
                Toast.makeText(mContext, "Coming soon!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.single_audio_item, parent, false);
        return new MeroViewHolder(view);
    }

    class MeroViewHolder extends RecyclerView.ViewHolder {
        ImageView audioArt;
        TextView audioTitle, artistName;
        ImageView songMenu, download;
        FrameLayout downloadSection;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            audioArt = itemView.findViewById(R.id.audio_art);
            audioTitle = itemView.findViewById(R.id.audio_name);
            artistName = itemView.findViewById(R.id.artist_name);
            songMenu = itemView.findViewById(R.id.menu);
            download = itemView.findViewById(R.id.download);
            downloadSection = itemView.findViewById(R.id.download_section);
        }
    }

    /**
     * Receives the full list together with the tapped index, rather than the single item.
     */
    public interface OnAlbumClickListener {
        void onAlbumClick(List<Item> playlist, int position);
    }
}
