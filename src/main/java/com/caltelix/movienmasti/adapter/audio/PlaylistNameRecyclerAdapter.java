/*
 * Lists the user's saved playlists by name and hands the tapped playlist object to
 * OnItemClickListener. notify swaps in a new list and redraws all rows, and clicks always resolve
 * against the list held at tap time.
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

public class PlaylistNameRecyclerAdapter extends RecyclerView.Adapter<PlaylistNameRecyclerAdapter.MeroViewHolder> {
    private Activity context;
    private List<UserSavedPlaylistList> list;
    private OnItemClickListener clickListener;

    public PlaylistNameRecyclerAdapter(Activity context, List<UserSavedPlaylistList> list, OnItemClickListener clickListener) {
        this.context = context;
        this.list = list;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the caller's list by reference, not as a copy, and redraws every row because no finer
     * change information is available.
     */
    public void notify(List<UserSavedPlaylistList> playlists) {
        this.list = playlists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.playlist_text, parent, false);
        return new MeroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, int position) {
        holder.playlistName.setText(list.get(position).getName());
        // The listener looks up list when tapped, not at bind, using the position captured when
        // the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.OnItemClick(list.get(position));
            }
        });
    }

    class MeroViewHolder extends RecyclerView.ViewHolder {
        TextView playlistName;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            playlistName = itemView.findViewById(R.id.playlist_name);
        }
    }

    /**
     * Receives the whole playlist entry, not just its name, so the receiver gets the full playlist
     * object.
     */
    public interface OnItemClickListener {
        void OnItemClick(UserSavedPlaylistList item);
    }
}
