/*
 * Shows downloaded albums kept through Realm, one row per album with its title and cover art. The
 * shared audio row layout is reused with a delete icon in place of the download icon, and the
 * artist name and menu are hidden. Row taps and delete taps both pass the row's album to the
 * OnClickListener given at construction, which decides what opening and deleting mean. The adapter
 * holds a default Realm instance from construction, closes it when detached from its RecyclerView
 * and opens a new one if attached again, and notify swaps in a new album list and redraws every
 * row.
 */
package com.caltelix.movienmasti.adapter.audio;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.entity.downloaddata.AlbumDownloadRealmData;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;

public class AlbumDownloadRecyclerAdapter extends RecyclerView.Adapter<AlbumDownloadRecyclerAdapter.MeroViewHolder> {

    private OnClickListener clickListener;
    private Activity context;
    private List<AlbumDownloadRealmData> albumDownloadRealmData;
    /**
     * Opened in the constructor, released on detach and reopened on attach, so it is null only
     * between a detach and the next attach.
     */
    private Realm realm;

    public AlbumDownloadRecyclerAdapter(Activity context, List<AlbumDownloadRealmData> albumDownloadRealmData, OnClickListener clickListener) {
        this.context = context;
        this.albumDownloadRealmData = albumDownloadRealmData;
        this.clickListener = clickListener;

        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The null check stops a second instance from being opened on the first attach, while the
        // one from the constructor is still held.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (realm != null) {
            // Setting the field to null after closing lets a later attach see that the instance
            // was released and open a fresh one.
            realm.close();
            realm = null;
        }
    }

    @Override
    public int getItemCount() {
        return albumDownloadRealmData.size();
    }

    /**
     * Replaces the list reference instead of copying it and redraws every row, since no per-item
     * change range is known.
     */
    public void notify(List<AlbumDownloadRealmData> downloadedAlbums) {
        this.albumDownloadRealmData = downloadedAlbums;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MeroViewHolder holder, final int position) {
        // These settings are made on every bind so a recycled holder always shows the delete icon
        // and never the menu or the artist text.
        holder.download.setImageResource(R.drawable.songs_delete);
        holder.menuSection.setVisibility(View.GONE);
        holder.audioTitle.setText(albumDownloadRealmData.get(position).getTitle());
        holder.artistName.setVisibility(View.GONE);
        holder.audioArt.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // A null or empty logo skips Picasso and shows the placeholder instead.
        if (albumDownloadRealmData.get(position).getLogo() != null && !albumDownloadRealmData.get(position).getLogo().equalsIgnoreCase("")) {
            // The first attempt reads from Picasso's cache only (NetworkPolicy.OFFLINE); if that
            // fails, the error callback loads the same URL again with the normal network policy.
            Picasso.get()
                    .load(albumDownloadRealmData.get(position).getLogo())
                    .placeholder(R.drawable.placeholder_song)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.audioArt, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get()
                                    .load(albumDownloadRealmData.get(position).getLogo())
                                    .placeholder(R.drawable.placeholder_song)
                                    .into(holder.audioArt);
                        }
                    });
        } else {
            // Cancelling first stops a request started earlier for this recycled view from later
            // replacing the placeholder.
            Picasso.get().cancelRequest(holder.audioArt);
            holder.audioArt.setImageResource(R.drawable.placeholder_song);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this row was bound, so the listener receives the
                // album that was at that index at bind time.
                clickListener.onAlbumClick(albumDownloadRealmData.get(position));
            }
        });

        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onDeleteClick(albumDownloadRealmData.get(position));
            }
        });

    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_audio_item, parent, false);
        return new MeroViewHolder(view);
    }

    /**
     * One callback for a tap on the row and one for the delete icon, each given the row's album
     * entry.
     */
    public interface OnClickListener {
        void onAlbumClick(AlbumDownloadRealmData albumDownloadRealmData);

        void onDeleteClick(AlbumDownloadRealmData albumDownloadRealmData);
    }

    class MeroViewHolder extends RecyclerView.ViewHolder {
        ImageView audioArt;
        TextView audioTitle, artistName;
        ImageView download;
        FrameLayout menuSection;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);

            audioArt = itemView.findViewById(R.id.audio_art);
            audioTitle = itemView.findViewById(R.id.audio_name);
            artistName = itemView.findViewById(R.id.artist_name);
            download = itemView.findViewById(R.id.download);
            menuSection = itemView.findViewById(R.id.menu_layout);
        }
    }
}
