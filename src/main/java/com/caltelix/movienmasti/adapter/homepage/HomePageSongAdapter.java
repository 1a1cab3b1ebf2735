/*
 * Binds home-page music items into horizontal cards whose shape depends on the item type (artist,
 * track, or anything else such as playlist or album), and turns taps into launches of player or
 * detail screens. A Realm instance is opened in the constructor, closed when the adapter leaves
 * its RecyclerView and reopened if it is attached again. It serves two reads: the user record that
 * picks the premium label, and the downloads list that decides whether a track can be played
 * offline. notifyPaginatedData replaces the list and paging info. onClick later forwards both to
 * the single-song player.
 */
package com.caltelix.movienmasti.adapter.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.artist.ArtistDetailActivity;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity.AudioPlayerActivity;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.entity.home.HomeDatum;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.squareup.picasso.Picasso;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class HomePageSongAdapter extends RecyclerView.Adapter<HomePageSongAdapter.SongViewHolder> {

    private Activity context;
    private List<Item> audioList;
    /**
     * Carries the paging state (next page URL and total pages) that track taps hand to the
     * single-song player.
     */
    private HomeDatum homeDatum;
    private Realm realm;
    /**
     * Read from Realm at construction and on reattach. It is used only to choose between the
     * Bought and Buy labels on premium cards.
     */
    private UserData userData;


    public HomePageSongAdapter(Activity context, List<Item> audioList, HomeDatum homeDatum) {
        this.context = context;
        this.audioList = audioList;
        this.homeDatum = homeDatum;

        // The Realm instance is opened here and kept while the adapter is attached; it serves both
        // the user lookup and the offline download check.
        realm = Realm.getDefaultInstance();
        userData = RealmRead.findUser(realm);
    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Reopens Realm only if onDetachedFromRecyclerView closed it, so onClick's offline query
        // and the premium label again have an open instance and a user.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
            userData = RealmRead.findUser(realm);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (realm != null) {
            // Closing here releases the instance with the list. Setting the field to null is what
            // lets onAttachedToRecyclerView detect a reattachment.
            realm.close();
            realm = null;
        }
    }

    /**
     * The list passed in becomes the adapter's entire content, not an addition to it.
     * notifyDataSetChanged then rebinds every visible card.
     */
    public void notifyPaginatedData(List<Item> audioList, HomeDatum homeDatum) {
        this.audioList = audioList;
        this.homeDatum = homeDatum;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final SongViewHolder holder, final int position) {
        holder.itemTitle.setText(audioList.get(position).getTitle());



        // Artist cards hide the album image and both overlays and centre the title. Height is a
        // fixed 100dp converted to pixels by screen density, so at density 2.0 the card is 200px
        // tall.
        if (audioList.get(position).getType().equalsIgnoreCase("artist")) {
            holder.albumImage.setVisibility(View.GONE);
            holder.singleLayout.setVisibility(View.GONE);
            holder.playlistLayout.setVisibility(View.GONE);

            holder.artistImage.setVisibility(View.VISIBLE);

            holder.itemTitle.setGravity(Gravity.CENTER);
            holder.layout.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());


            // An image is requested only for a non-null, non-empty logo. fit() scales it to the
            // view's measured size, and the placeholder shows while it loads.
            if (audioList.get(position).getLogo() != null && !audioList.get(position).getLogo().equalsIgnoreCase(""))
                Picasso.get().
                        load(audioList.get(position).getLogo()).
                        fit().
                        placeholder(R.drawable.placeholder_song).
                        into(holder.artistImage);
        } else {

            // Holders are recycled, so these resets undo gravity and visibility left over from an
            // artist binding.
            holder.itemTitle.setGravity(Gravity.START);
            holder.artistImage.setVisibility(View.GONE);

            // Sizes come from the screen width. On a 1080px-wide screen, card height and album
            // width are (int)(1080/3.4) = 317px, and the playlist overlay is (int)(317/2.5) =
            // 126px wide.
            holder.layout.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().widthPixels / (3.4));
            holder.albumImage.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels / (3.4));
            holder.playlistLayout.getLayoutParams().width = (int) (holder.albumImage.getLayoutParams().width / 2.5);
            holder.albumImage.setVisibility(View.VISIBLE);

            // Tracks show the single-play overlay. Every other non-artist type shows the playlist
            // overlay with its song count.
            if (audioList.get(position).getType().equalsIgnoreCase("track")) {
                holder.singleLayout.setVisibility(View.VISIBLE);
                holder.playlistLayout.setVisibility(View.GONE);
            } else {
                holder.singleLayout.setVisibility(View.GONE);
                holder.playlistLayout.setVisibility(View.VISIBLE);
                holder.songCount.setText(String.valueOf(audioList.get(position).getCount()));

                // The label depends on whether the user bought the audio pack as a whole, not on
                // this particular item.
                if (audioList.get(position).getIsPremium()) {
                    holder.purchaseType.setVisibility(View.VISIBLE);
                    if (userData.isAudioPackPurchased()) {
                        holder.purchaseType.setText("Bought");
                    } else {
                        holder.purchaseType.setText("Buy");
                    }
                }

            }

            if (audioList.get(position).getLogo() != null && !audioList.get(position).getLogo().equalsIgnoreCase(""))
                Picasso.get().
                        load(audioList.get(position).getLogo()).
                        fit().
                        placeholder(R.drawable.placeholder_song).
                        into(holder.albumImage);
        }
    }

    @NonNull
    @Override
    public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives correct layout params and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_home_horizontal_items, parent, false);
        return new SongViewHolder(view);
    }

    /**
     * A non-static inner class, so each click reads the adapter's current audioList, homeDatum and
     * realm rather than values captured at bind time.
     */
    class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView albumImage;
        private ImageView artistImage;
        private LinearLayout singleLayout;
        private LinearLayout playlistLayout;
        private TextView itemTitle;
        private TextView songCount;
        private TextView purchaseType;
        private RelativeLayout layout;

        public SongViewHolder(View itemView) {
            super(itemView);

            albumImage = itemView.findViewById(R.id.album_cover);
            artistImage = itemView.findViewById(R.id.artist_cover);
            singleLayout = itemView.findViewById(R.id.single_play);
            itemTitle = itemView.findViewById(R.id.artist_name);
            layout = itemView.findViewById(R.id.layout);
            playlistLayout = itemView.findViewById(R.id.playlist_layout);
            songCount = itemView.findViewById(R.id.songs_count);
            purchaseType = itemView.findViewById(R.id.purchase);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the holder is being removed or an
            // update is pending. The tap is ignored then to avoid indexing a stale position.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }

            if (audioList.get(pos).getType().equalsIgnoreCase("track")) {

                // Online, a track tap passes the whole list copied into an ArrayList, as
                // putParcelableArrayList requires. It also passes the tapped index, page 1, the
                // next page URL and the total pages, with the category fixed to Featured.
                if (NetworkUtil.isConnected(context)) {
                    Intent i = new Intent(context, SingleSongPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("data", new ArrayList<>(audioList));
                    bundle.putInt("position", pos);
                    bundle.putInt("currentPage", 1);
                    bundle.putString("nextPageUrl", homeDatum.getNextPageUrl());
                    bundle.putInt("totalPage", homeDatum.getTotalPage());
                    bundle.putString("category", "Featured");
                    i.putExtras(bundle);
                    context.startActivity(i);
                } else {
                    // offline: only play the track if it has been downloaded
                    List<DownloadRealmData> list = realm.where(DownloadRealmData.class).findAll();
                    boolean isPresent = false;
                    for (int i = 0; i < list.size(); i++) {
                        String slug = list.get(i).getItem().getSlug();
                        if (audioList.get(pos).getSlug().equalsIgnoreCase(slug))
                            isPresent = true;
                    }
                    // A match launches the player with the same bundle as the online path. With no
                    // match, the tap does nothing.
                    if (isPresent) {
                        Intent i = new Intent(context, SingleSongPlayerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("data", new ArrayList<>(audioList));
                        bundle.putInt("position", pos);
                        bundle.putInt("currentPage", 1);
                        bundle.putString("nextPageUrl", homeDatum.getNextPageUrl());
                        bundle.putInt("totalPage", homeDatum.getTotalPage());
                        bundle.putString("category", "Featured");
                        i.putExtras(bundle);
                        context.startActivity(i);
                    }
                }


            } else {
                // Non-track taps act only when connected, so artist, playlist and album cards do
                // nothing offline.
                if (NetworkUtil.isConnected(context)) {

                    if (audioList.get(pos).getType().equalsIgnoreCase("artist")) {
                        Intent intent = new Intent(context, ArtistDetailActivity.class);
                        Bundle extras = new Bundle();
                        // The artist screen receives just the tapped item as a Parcelable, not the
                        // list.
                        extras.putParcelable("data", audioList.get(pos));
                        intent.putExtras(extras);
                        context.startActivity(intent);
                    }

                    // Playlists and albums open the audio player only if they contain at least one
                    // song. Cards with a count of 0 ignore the tap.
                    if ((audioList.get(pos).getType().equalsIgnoreCase("playlist")
                            || audioList.get(pos).getType().equalsIgnoreCase("album"))
                            && audioList.get(pos).getCount() > 0) {
                        Intent i = new Intent(context, AudioPlayerActivity.class);
                        // The item is passed as separate extras (type, title, logo, count and
                        // slug) instead of a Parcelable.
                        i.putExtra("type", audioList.get(pos).getType());
                        i.putExtra("title", audioList.get(pos).getTitle());
                        i.putExtra("logo", audioList.get(pos).getLogo());
                        i.putExtra("count", audioList.get(pos).getCount());
                        i.putExtra("slug", audioList.get(pos).getSlug());
                        context.startActivity(i);
                    }
                }
            }
        }
    }
}
