/*
 * Binds artist items to rows that show each artist's name and picture. Pictures load through
 * Picasso, fitted to the image view, with one retry on failure and a placeholder when the logo is
 * null or empty. Tapping a row hands that row's item to the OnArtistClickListener given at
 * construction.
 */
package com.caltelix.movienmasti.adapter.audio;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.entity.Item;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ArtistRecyclerAdapter extends RecyclerView.Adapter<ArtistRecyclerAdapter.MeroViewHolder> {

    private Activity context;
    private List<Item> artistData;
    private OnArtistClickListener onArtistClickListener;

    public ArtistRecyclerAdapter(Activity context, List<Item> artistData, OnArtistClickListener listener) {
        this.context = context;
        this.artistData = artistData;
        this.onArtistClickListener = listener;

    }

    @Override
    public int getItemCount() {
        return artistData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MeroViewHolder holder, final int position) {

        // Item is the same type the album list uses; for an artist, its title field is shown as
        // the name.
        holder.artistName.setText(artistData.get(position).getTitle());

        // A null or empty logo goes to the else branch and shows the placeholder.
        if (artistData.get(position).getLogo() != null && !artistData.get(position).getLogo().equalsIgnoreCase("")) {
            // The first request has a callback; on error the same fitted request is sent once more
            // without one, so loading stops after two attempts.
            Picasso.get()
                    .load(artistData.get(position).getLogo())
                    .fit()
                    .placeholder(R.drawable.placeholder_song)
                    .into(holder.artistImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get()
                                    .load(artistData.get(position).getLogo())
                                    .fit()
                                    .placeholder(R.drawable.placeholder_song)
                                    .into(holder.artistImage);
                        }
                    });
        } else {
            // Cancelling first keeps a request still pending for this recycled view from later
            // replacing the placeholder.
            Picasso.get().cancelRequest(holder.artistImage);
            holder.artistImage.setImageResource(R.drawable.placeholder_song);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the item at the index captured when this row was bound.
                onArtistClickListener.onArtistClick(artistData.get(position));
            }
        });
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.artist_single_item, parent, false);
        return new MeroViewHolder(view);
    }

    class MeroViewHolder extends RecyclerView.ViewHolder {
        ImageView artistImage;
        TextView artistName;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);

            artistImage = itemView.findViewById(R.id.artist_cover);
            artistName = itemView.findViewById(R.id.artist_name);
        }
    }

    /**
     * A single callback that receives the tapped artist item.
     */
    public interface OnArtistClickListener {
        void onArtistClick(Item artist);
    }
}
