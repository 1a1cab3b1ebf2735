/*
 * Shows the videos of one playlist as rows with title, publish date and high-resolution thumbnail,
 * and opens the playlist player at the tapped row. The playlist and its title sit in public fields
 * that both binding and the row click handler read. Because of that, the list sent to the player
 * is the one the rows were drawn from. Thumbnails go through Picasso, and a second network request
 * is made only if the first request fails.
 */
package com.caltelix.movienmasti.adapter.tvshows;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.youtube.FeaturedPlaylist;
import com.caltelix.movienmasti.entity.youtube.Item;
import com.caltelix.movienmasti.tvshows.PlaylistPlayerActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

public class ActualPlaylistCustomListAdapter extends RecyclerView.Adapter<ActualPlaylistCustomListAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and to start the player activity from row clicks.
     */
    private final Activity context;
    /**
     * getItemCount reads this playlist's item list on every call, so replacing it needs a notify
     * call on the adapter to keep the rows in step.
     */
    public FeaturedPlaylist featuredPlaylist;
    public String playlistTitle;

    public ActualPlaylistCustomListAdapter(Activity context, FeaturedPlaylist featuredPlaylist, String playlistTitle) {
        this.context = context;
        this.featuredPlaylist=featuredPlaylist;
        this.playlistTitle=playlistTitle;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's XML layout params are dropped and the
        // layout manager supplies default ones.
        View rowItem = LayoutInflater.from(context).inflate(R.layout.youtube_playlist_single_item, null);
        ViewHolder viewHolder = new ViewHolder(rowItem);
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtTitle.setText(featuredPlaylist.getItems().get(position).getSnippet().getTitle());
        holder.txtDate.setText(featuredPlaylist.getItems().get(position).getSnippet().getPublishedAt());
        // No Picasso request is made when the high thumbnail URL is empty.
        if (!featuredPlaylist.getItems().get(position).getSnippet().getThumbnails().getHigh().getUrl().equalsIgnoreCase("")) {
            // Try the cached image first, fall back to the network on failure
            Picasso.get().load(featuredPlaylist.getItems().get(position).getSnippet().getThumbnails().getHigh().getUrl()).placeholder(R.drawable.placeholder_nt_square).networkPolicy(NetworkPolicy.OFFLINE).into(holder.imageView, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    // This retry leaves out the offline policy, so Picasso may fetch over the
                    // network; the position captured at bind time selects the URL.
                    Picasso.get().load(featuredPlaylist.getItems().get(position).getSnippet().getThumbnails().getHigh().getUrl()).placeholder(R.drawable.placeholder_nt_square).into(holder.imageView);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return featuredPlaylist.getItems().size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected ImageView imageView;
        protected TextView txtTitle;
        protected TextView txtDate;
        protected TextView txtViews;
        protected TextView txtItemsCount;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            this.imageView = (ImageView) itemView.findViewById(R.id.videoIcon);
            this.txtTitle = (TextView) itemView.findViewById(R.id.videoTitleTV);
            this.txtDate = (TextView) itemView.findViewById(R.id.videoDateTV);
        }

        @Override
        public void onClick(View v) {
            // Read at click time, so it reflects the holder's current place in the adapter rather
            // than the position of its last bind.
            int pos = getAdapterPosition();
            Timber.d("video id %s", featuredPlaylist.getItems().get(pos).getSnippet().getResourceId().getVideoId());
            Intent intent = new Intent(context, PlaylistPlayerActivity.class);
            // The full item list goes with the intent, together with the tapped index under
            // "position".
            intent.putParcelableArrayListExtra("playlist", featuredPlaylist.getItems());
            intent.putExtra("position",pos);
            // The player fetches the playlist by its id, which each item's snippet holds.
            intent.putExtra("from","playlist");
            // The playlist id comes from the tapped item's snippet rather than from a field of the
            // adapter.
            intent.putExtra("playlistId",featuredPlaylist.getItems().get(pos).getSnippet().getPlaylistId());
            intent.putExtra("playlistTitle",playlistTitle);
            // The tapped video's id is sent on its own as well as inside the list, and it is the
            // same id logged above.
            intent.putExtra("videoId",featuredPlaylist.getItems().get(pos).getSnippet().getResourceId().getVideoId());
            context.startActivity(intent);

        }
    }




}
