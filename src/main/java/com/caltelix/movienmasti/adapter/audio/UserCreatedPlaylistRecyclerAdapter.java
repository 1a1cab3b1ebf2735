/*
 * Lists playlists the user has saved, showing each one's name, its track count and a fixed
 * placeholder image. Row taps, menu taps and download taps all go to one
 * OnPlaylistItemClickListener along with that row's playlist, so the calling screen decides what
 * each does. The backing list can be replaced through notify.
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
import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;

import java.util.List;

public class UserCreatedPlaylistRecyclerAdapter extends RecyclerView.Adapter<UserCreatedPlaylistRecyclerAdapter.MeroViewHolder> {

    private Activity context;
    private List<UserSavedPlaylistList> userSavedPlaylist;
    private OnPlaylistItemClickListener clickListener;

    public UserCreatedPlaylistRecyclerAdapter(Activity context, List<UserSavedPlaylistList> userSavedPlaylist, OnPlaylistItemClickListener clickListener) {
        this.context = context;
        this.userSavedPlaylist = userSavedPlaylist;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return userSavedPlaylist.size();
    }

    /**
     * Swaps in the new list reference and rebinds every row. This overloads Object.notify by its
     * parameter, so a call with no argument reaches the monitor method instead.
     */
    public void notify(List<UserSavedPlaylistList> userSavedPlaylist){
        this.userSavedPlaylist = userSavedPlaylist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, int position) {
        // The download area is hidden for every playlist row; its listener is still attached
        // below.
        holder.downloadSection.setVisibility(View.GONE);
        holder.audioTitle.setText(userSavedPlaylist.get(position).getName());
        // The track count is the size of the playlist's item list, e.g. three items show "3
        // tracks"; that list must not be null.
        holder.artistName.setText(userSavedPlaylist.get(position).getItem().size()+ " tracks");
        // Set on each bind, since these rows carry no artwork of their own.
        holder.audioArt.setImageResource(R.drawable.playlist_placeholder);
        // Each listener captures the bind-time position and reads the playlist from the list at
        // tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(userSavedPlaylist.get(position));
            }
        });

        holder.songMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onMenuClick(userSavedPlaylist.get(position));
            }
        });

        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onDownloadClick(userSavedPlaylist.get(position));
            }
        });
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_audio_item, parent, false);
        return new MeroViewHolder(view);
    }

    /**
     * Binds the views of the single_audio_item layout, whose artist_name view here shows the track
     * count.
     */
    class MeroViewHolder extends RecyclerView.ViewHolder{

        TextView audioTitle, artistName;
        ImageView audioArt, songMenu;
        ImageView download;
        FrameLayout downloadSection;

        public MeroViewHolder(View itemView) {
            super(itemView);

            audioTitle = itemView.findViewById(R.id.audio_name);
            artistName = itemView.findViewById(R.id.artist_name);
            songMenu = itemView.findViewById(R.id.menu);
            audioArt = itemView.findViewById(R.id.audio_art);
            download = itemView.findViewById(R.id.download);
            downloadSection = itemView.findViewById(R.id.download_section);
        }
    }

    /**
     * Three callbacks, one per tappable area of a row, each receiving that row's playlist.
     */
    public interface OnPlaylistItemClickListener{
        void onItemClick(UserSavedPlaylistList video);
        void onDownloadClick(UserSavedPlaylistList video);
        void onMenuClick(UserSavedPlaylistList video);
    }
}
