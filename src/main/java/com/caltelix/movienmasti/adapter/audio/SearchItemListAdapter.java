/*
 * Binds one search result per row, filling the subtitle and cover from the item's type string and
 * opening a different screen on tap. Type checks use substring matching, so the subtitle comes
 * from whichever matching check runs last. The tap handler instead takes the first match in the
 * order track, artist, playlist or album, then anything else. Song-style items show their logo in
 * the song cover view and artists in the artist cover view, with the other view hidden. Taps do
 * nothing unless NetworkUtil reports a connection.
 */
package com.caltelix.movienmasti.adapter.audio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.artist.ArtistDetailActivity;
import com.caltelix.movienmasti.audio.composer.ComposerDetailActivity;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity.AudioPlayerActivity;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class SearchItemListAdapter extends RecyclerView.Adapter<SearchItemListAdapter.MeroViewHolder> {

    private Activity context;
    private List<Item> itemList;
    private UserData user;

    /**
     * Reads the stored user once from the default Realm; try-with-resources closes that instance
     * before the constructor returns. The item list is held by reference, so later changes to it
     * show up here.
     */
    public SearchItemListAdapter(Activity context, List<Item> itemList) {
        this.context = context;
        this.itemList = itemList;
        try (Realm realm = Realm.getDefaultInstance()) {
            user = RealmRead.findUser(realm);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, int position) {
        // For a type that matches none of the four checks below, artistName is left untouched by
        // this bind.
        holder.title.setText(itemList.get(position).getTitle());

        if(itemList.get(position).getType().contains("track")){
            holder.artistName.setText(itemList.get(position).getArtist());
        }

        if(itemList.get(position).getType().contains("artist")){
            holder.artistName.setText("Artist");
        }

        if(itemList.get(position).getType().contains("album")){
            // A count of, for example, 12 gives "12 Tracks"; playlists below use the same format.
            holder.artistName.setText(itemList.get(position).getCount()+" Tracks");
        }

        if(itemList.get(position).getType().contains("playlist")){
            holder.artistName.setText(itemList.get(position).getCount()+" Tracks");
        }

        // Both image views are toggled on every bind because a recycled holder may last have shown
        // the other kind of item.
        if(!itemList.get(position).getType().contains("artist")){
            holder.songCover.setVisibility(View.VISIBLE);
            holder.artistCover.setVisibility(View.GONE);
            // A null or empty logo skips loading, and the view shows the placeholder instead.
            if (itemList.get(position).getLogo() != null && !itemList.get(position).getLogo().isEmpty()) {
                Picasso.get().load(itemList.get(position).getLogo()).fit().placeholder(R.drawable.placeholder_song).into(holder.songCover, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed load requests the same URL once more into the same view, this
                        // time without a callback, so there is at most one retry per bind.
                        Picasso.get().load(itemList.get(position).getLogo()).fit().placeholder(R.drawable.placeholder_song).into(holder.songCover);
                    }
                });
            } else {
                // Cancelling first stops an earlier request for this recycled view from landing
                // after the placeholder has been set.
                Picasso.get().cancelRequest(holder.songCover);
                holder.songCover.setImageResource(R.drawable.placeholder_song);
            }
        } else {
            holder.songCover.setVisibility(View.GONE);
            holder.artistCover.setVisibility(View.VISIBLE);
            if (itemList.get(position).getLogo() != null && !itemList.get(position).getLogo().isEmpty()) {
                Picasso.get().load(itemList.get(position).getLogo()).fit().placeholder(R.drawable.placeholder_song).into(holder.artistCover, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(itemList.get(position).getLogo()).fit().placeholder(R.drawable.placeholder_song).into(holder.artistCover);
                    }
                });
            } else {
                Picasso.get().cancelRequest(holder.artistCover);
                holder.artistCover.setImageResource(R.drawable.placeholder_song);
            }
        }

        // The listener captures the bind-time position, and each tap rereads the item at that
        // index from the list.
        holder.itemView.setOnClickListener(view -> {

            if(NetworkUtil.isConnected(context)){
                if(itemList.get(position).getType().contains("track")){
                    Intent intent = new Intent(context, SingleSongPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole result list goes to the player with the tapped index so it can
                    // move between tracks. The cast requires the list to be an ArrayList of
                    // Parcelable items.
                    bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) itemList);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else if(itemList.get(position).getType().contains("artist")){
                    Intent intent = new Intent(context, ArtistDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", itemList.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else if(itemList.get(position).getType().contains("playlist") || itemList.get(position).getType().contains("album")){
                    // Album and playlist screens get separate extras rather than the parcelled
                    // item, with the slug passed to identify what to load.
                    Intent intent = new Intent(context, AudioPlayerActivity.class);
                    intent.putExtra("type", itemList.get(position).getType());
                    intent.putExtra("title", itemList.get(position).getTitle());
                    intent.putExtra("logo", itemList.get(position).getLogo());
                    intent.putExtra("count", itemList.get(position).getCount());
                    intent.putExtra("slug", itemList.get(position).getSlug());
                    context.startActivity(intent);
                }else {
                    // Any type containing none of the words checked above falls through to the
                    // composer screen.
                    Intent intent = new Intent(context, ComposerDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", itemList.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_search_single_item, parent, false);
        return new MeroViewHolder(view);
    }

    /**
     * Holds the title, subtitle and both cover views; only one cover is visible at a time, chosen
     * in onBindViewHolder.
     */
    class MeroViewHolder extends RecyclerView.ViewHolder {

        TextView title, artistName;
        ImageView songCover;
        ImageView artistCover;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            artistName = itemView.findViewById(R.id.artist_name);
            songCover = itemView.findViewById(R.id.song_cover);
            artistCover = itemView.findViewById(R.id.artist_cover);
        }
    }
}
