/*
 * Binds a user's saved playlists to rows that show only each playlist's name. The row count and
 * the text both come straight from the list passed to the constructor, and no click handling is
 * attached to the rows here.
 */
package com.caltelix.movienmasti.adapter.audio;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;

import java.util.List;

public class AddToPlaylistRecyclerAdapter extends RecyclerView.Adapter<AddToPlaylistRecyclerAdapter.MeroViewHolder> {

    /**
     * Log tag holding the simple class name.
     */
    String TAG = AddToPlaylistRecyclerAdapter.class.getSimpleName();

    Activity context;
    private List<UserSavedPlaylistList> userSavedPlaylists;

    public AddToPlaylistRecyclerAdapter(Activity context, List<UserSavedPlaylistList> userSavedPlaylists) {
        this.context = context;
        this.userSavedPlaylists = userSavedPlaylists;
    }

    @Override
    public int getItemCount() {
        // The list is used as given, so an empty list shows no rows.
        return userSavedPlaylists.size();
    }

    class MeroViewHolder extends RecyclerView.ViewHolder {
        TextView playlistName;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);

            playlistName = itemView.findViewById(R.id.playlist_name);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MeroViewHolder holder, final int position) {
        // Reads the name from the list on every bind, so a changed entry shows once the adapter is
        // notified of the change.
        holder.playlistName.setText(userSavedPlaylists.get(position).getName());

    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.playlist_name, null);
        return new MeroViewHolder(view);
    }
}
