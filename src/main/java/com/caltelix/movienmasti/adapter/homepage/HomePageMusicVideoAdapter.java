/*
 * Shows music-video cards with a thumbnail and a title, either in a row or, with fromViewAll, as
 * full-width items. Playlist items also show an episode count. Thumbnail size is worked out on
 * each bind from the display width. A tap opens MusicVideoPlayingActivity with the item's id,
 * title, logo, playlist flag and redirect link. notifyDataChanged replaces the whole list, and the
 * current user is read from the default Realm once, at construction.
 */
package com.caltelix.movienmasti.adapter.homepage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.home.MusicVideoDatum;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.musicvideos.MusicVideoPlayingActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;

public class HomePageMusicVideoAdapter  extends RecyclerView.Adapter<HomePageMusicVideoAdapter.MusicVideoViewHolder> {

    private List<MusicVideoDatum> musicVideos;
    private Activity context;
    private final UserData userData;
    private boolean fromViewAll;

    public HomePageMusicVideoAdapter(Activity context, List<MusicVideoDatum> musicVideos, boolean fromViewAll) {

        this.context = context;
        this.musicVideos = musicVideos;
        this.fromViewAll = fromViewAll;
        userData = RealmRead.findUser(Realm.getDefaultInstance());

    }


    @Override
    public int getItemCount() {
        // Expects a non-null list; an empty list shows no cards.
        return musicVideos.size();
    }

    public void notifyDataChanged(List<MusicVideoDatum> musicVideos) {
        // Swaps in the caller's list and rebinds every row.
        this.musicVideos = musicVideos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MusicVideoViewHolder holder, int position) {


        // The playlist block is hidden for ordinary items and shown with its count for playlists;
        // both branches are needed so a recycled card does not keep the previous item's state.
        if (!musicVideos.get(position).getPlaylist()) {
            holder.playlistLayout.setVisibility(View.GONE);
        } else {
            holder.playlistLayout.setVisibility(View.VISIBLE);
            holder.itemEpisondeNumber.setVisibility(View.VISIBLE);
        }

        holder.itemTitle.setText(musicVideos.get(position).getTitle());
        // If reading or formatting the count throws, the stack trace is printed and the count text
        // keeps whatever it showed before.
        try {
            holder.itemEpisondeNumber.setText(String.valueOf(musicVideos.get(position).getCount()));
        } catch (Exception e){e.printStackTrace();}


        if (!fromViewAll) {
            // Row mode: width is the display width divided by 2.7 and height is 0.7 of that width;
            // for example, 1440 px gives 533 px wide and 373 px high.
            holder.itemImage.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels / 2.7);
            holder.itemImage.getLayoutParams().height = (int) ((holder.itemImage.getLayoutParams().width ) * 0.70);

        } else {
            // View-all mode uses half the display width; for example, 1366 px gives 683 px wide
            // and 478 px high.
            holder.itemImage.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels / 2;
            holder.itemImage.getLayoutParams().height = (int) ((holder.itemImage.getLayoutParams().width ) * 0.70);

        }

        // Only a non-empty logo URL is loaded; otherwise any pending load for this recycled view
        // is cancelled so it cannot replace the placeholder.
        if(musicVideos.get(position).getLogo() != null && !musicVideos.get(position).getLogo().equalsIgnoreCase("")) {
            Picasso.get()
                    .load(musicVideos.get(position).getLogo())
                    .fit()
                    .placeholder(R.drawable.placeholder_music_videos)
                    .into(holder.itemImage);
        } else {
            Picasso.get().cancelRequest(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.placeholder_music_videos);
        }
    }

    @NonNull
    @Override
    public MusicVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_music_video_single_item,parent, false);

        // View-all cards span the parent width; the cast expects the parent to produce margin
        // layout params.
        if (fromViewAll) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            v.setLayoutParams(layoutParams);
        }

        HomePageMusicVideoAdapter.MusicVideoViewHolder vh = new HomePageMusicVideoAdapter.MusicVideoViewHolder(v);
        return vh;
    }

    public class MusicVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView itemTitle;
        ImageView itemImage;
        TextView itemEpisondeNumber;
        LinearLayout playlistLayout;
        private TextView itemPurchse;

        public MusicVideoViewHolder(View itemView) {
            super(itemView);
            itemTitle= (TextView)itemView.findViewById(R.id.txt_name);
            itemImage= (ImageView)itemView.findViewById(R.id.item_image);
            itemEpisondeNumber= (TextView)itemView.findViewById(R.id.txt_episode_number);
            itemPurchse = (TextView)itemView.findViewById(R.id.purchase);
            playlistLayout = (LinearLayout)itemView.findViewById(R.id.playlist_count);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps while the item has no adapter position, such as during removal or a
            // data change.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            boolean isPlaylist = musicVideos.get(getAdapterPosition()).getPlaylist();
            // Sends "home" as the source, the numeric id as text, and empty strings for two of the
            // arguments, followed by the playlist flag and the redirect link.
            MusicVideoPlayingActivity.start(context, "home", String.valueOf(musicVideos.get(getAdapterPosition()).getId()),
                    musicVideos.get(getAdapterPosition()).getTitle(), musicVideos.get(getAdapterPosition()).getLogo(), "",
                    "", isPlaylist, musicVideos.get(getAdapterPosition()).getRedirectLink());
        }
    }

}
