/*
 * Shows up to six search results of one category in a RecyclerView and opens the matching player
 * or detail screen when a row is tapped. The category string given to the constructor is the same
 * for every row, and it decides which image view is shown, how that image is sized, what fills the
 * description and which click handler is attached. The track, karaoke and radio handlers rebuild a
 * list from the whole result list, not only the rows shown, and pass the tapped position into it.
 * The signed-in user is read once from Realm when the adapter is built, and its user type later
 * decides whether a radio or karaoke tap opens a player or shows a login prompt.
 */
package com.caltelix.movienmasti.adapter.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.artist.ArtistDetailActivity;
import com.caltelix.movienmasti.audio.composer.ComposerDetailActivity;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity.AudioPlayerActivity;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.entity.home.HomeItem;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.fm.FmActivity;
import com.caltelix.movienmasti.fm.SingleFm;
import com.caltelix.movienmasti.karaokesongs.detail.KaraokeSongsPlayingActivity;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.musicvideos.MusicVideoPlayingActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.squareup.picasso.Picasso;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchListAdapter extends RecyclerView.Adapter<HomeSearchListAdapter.MeroViewHolder> {

    /**
     * Hosting activity, also used for screen metrics, for starting activities and for finding the
     * content view that anchors the login snackbar.
     */
    private Activity context;
    /**
     * Full result list: getItemCount limits the rows, but the click handlers build their lists
     * from every entry in it.
     */
    private List<HomeItem> homeItemList;
    /**
     * Category of the results, matched mostly by substring, so any value containing "movie"
     * anywhere selects the movie layout.
     */
    private String slug;
    /**
     * Detached copy of the stored user, read once in the constructor and compared against
     * LOGIN_GUEST on radio and karaoke taps.
     */
    private UserData userData;

    /**
     * Holds all five image views of the single item layout; each bind makes only one of them
     * visible.
     */
    class MeroViewHolder extends RecyclerView.ViewHolder {
        TextView name, description;
        ImageView songImage, movieImage, musicVideoImage, karaokeImage, radioImage;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            songImage = (ImageView) itemView.findViewById(R.id.song_image);
            movieImage = (ImageView) itemView.findViewById(R.id.movie_image);
            musicVideoImage = (ImageView) itemView.findViewById(R.id.music_video_image);
            karaokeImage = (ImageView) itemView.findViewById(R.id.karaoke_image);
            radioImage = (ImageView) itemView.findViewById(R.id.radio_image);
            name = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
        }
    }

    public HomeSearchListAdapter(Activity context, List<HomeItem> homeItemList, String slug) {
        this.context = context;
        this.homeItemList = homeItemList;
        this.slug = slug;
        // copyFromRealm returns an unmanaged copy, so userData stays readable after
        // try-with-resources closes this Realm instance.
        try (Realm realm = Realm.getDefaultInstance()) {
            this.userData = realm.copyFromRealm(RealmRead.findUser(realm));
        }
    }

    // At most six search results are shown
    @Override
    public int getItemCount() {
        // With 10 results this returns 6, with 4 it returns 4, and an empty list gives no rows.
        return homeItemList.size() > 6 ? 6 : homeItemList.size();
    }

    /**
     * Hides every image first and then shows the given one, so a bound row never keeps an image
     * left visible by the layout or by an earlier bind of a recycled view.
     */
    public void setVisibility(MeroViewHolder holder, ImageView imageView) {
        holder.songImage.setVisibility(View.GONE);
        holder.movieImage.setVisibility(View.GONE);
        holder.musicVideoImage.setVisibility(View.GONE);
        holder.karaokeImage.setVisibility(View.GONE);
        holder.radioImage.setVisibility(View.GONE);

        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, int position) {
        // The title is set first for every category; the karaoke and radio branches overwrite it
        // with getName and getMediaTitle.
        holder.name.setText(homeItemList.get(position).getTitle());
        // Branches are tried in order and the movie, audio and music video branches return early,
        // so a slug containing "movie" never reaches the later checks.
        if (slug.contains("movie")) {
            holder.description.setText(Utils.stripHtml(homeItemList.get(position).getDescription()));
            // Poster size follows the screen width: on a 1080 px wide screen the height is 1080 /
            // 6 = 180 px and the width 0.75 of that, 135 px.
            holder.movieImage.getLayoutParams().height = context.getResources().getDisplayMetrics().widthPixels / 6;
            holder.movieImage.getLayoutParams().width = (int) (holder.movieImage.getLayoutParams().height * 0.75);
            setVisibility(holder, holder.movieImage);
            // An image request is made only when a logo URL is present and non-empty.
            if (homeItemList.get(position).getLogo() != null && !homeItemList.get(position).getLogo().isEmpty()) {
                Picasso.get()
                        .load(homeItemList.get(position).getLogo())
                        .placeholder(R.drawable.placeholder_movie)
                        .into(holder.movieImage);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MoviePlayingActivity.start(context, "home", homeItemList.get(position).getId(), 0);
                }
            });
            return;
        } else if (slug.contains("track") || slug.contains("album") || slug.equalsIgnoreCase("playlist")) {
            setVisibility(holder, holder.songImage);
            // Tracks show their artist; albums and playlists show their count instead, so a count
            // of 12 gives "12 Tracks".
            if (slug.contains("track")) {
                holder.description.setText(homeItemList.get(position).getArtist());
            } else {
                holder.description.setText(homeItemList.get(position).getCount() + " Tracks");
            }
            // Makes the song image square by copying the layout's width into its height.
            holder.songImage.getLayoutParams().height = holder.songImage.getLayoutParams().width;
            if (homeItemList.get(position).getLogo() != null && !homeItemList.get(position).getLogo().isEmpty()) {
                Picasso.get()
                        .load(homeItemList.get(position).getLogo())
                        .placeholder(R.drawable.placeholder_song)
                        .into(holder.songImage);
            }
            // The click listener for this row is installed inside handleSongItemClick, which also
            // builds the audio list it plays from.
            handleSongItemClick(holder, position);
            return;
        } else if (slug.contains("music")) {
            setVisibility(holder, holder.musicVideoImage);
            // Music video thumbnails are landscape: on a 1080 px screen the width is 1080 / 7 =
            // 154 px and the height (int) (154 * 0.7) = 107 px.
            holder.musicVideoImage.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels / 7;
            holder.musicVideoImage.getLayoutParams().height = (int) (holder.musicVideoImage.getLayoutParams().width * 0.7);
            if (homeItemList.get(position).getLogo() != null && !homeItemList.get(position).getLogo().isEmpty()) {
                Picasso.get()
                        .load(homeItemList.get(position).getLogo())
                        .placeholder(R.drawable.placeholder_music_videos)
                        .into(holder.musicVideoImage);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MusicVideoPlayingActivity.start(context, "home", String.valueOf(homeItemList.get(position).getId()),
                            homeItemList.get(position).getTitle(), homeItemList.get(position).getLogo(), "", ""
                            , homeItemList.get(position).getPlaylist(), homeItemList.get(position).getRedirectLink());
                }
            });
            return;
        } else if (slug.contains("karaoke")) {
            setVisibility(holder, holder.karaokeImage);
            holder.name.setText(homeItemList.get(position).getName());
            // Same sizing as movie posters: height is one sixth of the screen width and width
            // three quarters of that height.
            holder.karaokeImage.getLayoutParams().height = context.getResources().getDisplayMetrics().widthPixels / 6;
            holder.karaokeImage.getLayoutParams().width = (int) (holder.karaokeImage.getLayoutParams().height * 0.75);
            if (homeItemList.get(position).getLogo() != null && !homeItemList.get(position).getLogo().isEmpty()) {
                Picasso.get()
                        .load(homeItemList.get(position).getLogo())
                        .placeholder(R.drawable.placeholder_karaoke)
                        .into(holder.karaokeImage);
            }
            handleKaraokeItemClick(holder, position);
        }
        // From here the checks are separate if statements rather than else-if, so a slug matching
        // more than one of them ends with the image and click listener of the last match.
        if (slug.contains("radio")) {
            setVisibility(holder, holder.radioImage);
            // Radio rows take their title and artwork from the media fields rather than from title
            // and logo.
            holder.name.setText(homeItemList.get(position).getMediaTitle());
            if (homeItemList.get(position).getMediaArt() != null && !homeItemList.get(position).getMediaArt().isEmpty()) {
                Picasso.get()
                        .load(homeItemList.get(position).getMediaArt())
                        .placeholder(R.drawable.placeholder_radio)
                        .into(holder.radioImage);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position indexes the full result list, which is the same list
                    // handleFMItemClick turns into stations.
                    handleFMItemClick(position);
                }
            });
        }
        // Lyricist, composer, company and artist results reuse the radio image view, but with the
        // song placeholder.
        if (slug.contains("lyricist") || slug.contains("composer") || slug.contains("company")
                || slug.contains("artist")) {
            setVisibility(holder, holder.radioImage);
            if (homeItemList.get(position).getLogo() != null && !homeItemList.get(position).getLogo().isEmpty()) {
                Picasso.get()
                        .load(homeItemList.get(position).getLogo())
                        .placeholder(R.drawable.placeholder_song)
                        .into(holder.radioImage);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only artist slugs open the artist screen; lyricist, composer and company
                    // results all open the composer detail screen.
                    if (slug.contains("artist")) {
                        handleArtistItemClick(holder, position);
                    } else {
                        handleComposerItemClick(holder, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.home_search_single_item, viewGroup, false);
        return new MeroViewHolder(view);
    }

    /**
     * Copies type, title, slug, logo and id of the tapped result into an Item and sends it as the
     * "data" parcelable extra.
     */
    private void handleArtistItemClick(MeroViewHolder holder, int position) {
        Item item = new Item();
        item.setType(homeItemList.get(position).getType());
        item.setTitle(homeItemList.get(position).getTitle());
        item.setSlug(homeItemList.get(position).getSlug());
        item.setLogo(homeItemList.get(position).getLogo());
        item.setId(homeItemList.get(position).getId());

        Intent intent = new Intent(context, ArtistDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds the same Item as handleArtistItemClick but opens ComposerDetailActivity.
     */
    private void handleComposerItemClick(MeroViewHolder holder, int position) {
        Item item = new Item();
        item.setType(homeItemList.get(position).getType());
        item.setTitle(homeItemList.get(position).getTitle());
        item.setSlug(homeItemList.get(position).getSlug());
        item.setLogo(homeItemList.get(position).getLogo());
        item.setId(homeItemList.get(position).getId());

        Intent intent = new Intent(context, ComposerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Builds a station list from every result, not just the six shown, so position points at the
     * same station inside FmActivity.
     */
    private void handleFMItemClick(int position) {
        ArrayList<SingleFm> fmArrayList = new ArrayList<SingleFm>();
        for (int i = 0; i < homeItemList.size(); i++) {
            SingleFm singleFm = new SingleFm();
            singleFm.setMediaId(homeItemList.get(i).getMediaId());
            singleFm.setMediaTitle(homeItemList.get(i).getMediaTitle());
            singleFm.setMediaUrl(homeItemList.get(i).getMediaUrl());
            singleFm.setMediaArt(homeItemList.get(i).getMediaArt());
            fmArrayList.add(singleFm);
        }
        // The user type is compared case-insensitively against LOGIN_GUEST; guests get the login
        // snackbar on the activity content view instead of the radio screen.
        if (!userData.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            Intent intent = new Intent(context, FmActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "home");
            bundle.putInt("position", position);
            bundle.putParcelableArrayList("fm_list", fmArrayList);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            Utils.getSnackBarWithLogin(context, context.findViewById(android.R.id.content), "").show();
        }
    }

    /**
     * Builds the karaoke list at bind time from every result and installs a listener that captures
     * it, so a tap uses the list from this bind.
     */
    private void handleKaraokeItemClick(MeroViewHolder holder, int position) {
        final List<Karaoke> karaokeArrayList = new ArrayList<>();

        for (int i = 0; i < homeItemList.size(); i++) {
            Karaoke object = new Karaoke();
            object.setId(homeItemList.get(i).getId());
            object.setName(homeItemList.get(i).getName());
            object.setPrice(homeItemList.get(i).getKaraokePrice());
            object.setLogo(homeItemList.get(i).getLogo());
            object.setVendor(homeItemList.get(i).getVendor());
            object.setStreamUrl(homeItemList.get(i).getStreamUrl());
            object.setStreamType(homeItemList.get(i).getStreamType());
            object.setIsPurchase(homeItemList.get(i).getIsPurchase());
            object.setPurchaseType(homeItemList.get(i).getPurchaseType());
            karaokeArrayList.add(object);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guest check runs at tap time but uses the user copied in the constructor, so
                // the adapter sees the user type as it was when it was built.
                if (!userData.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                    KaraokeSongsPlayingActivity.start(context, position, karaokeArrayList.get(position).getName(),
                            karaokeArrayList.get(position).getStreamUrl(), karaokeArrayList);
                } else {
                    Utils.getSnackBarWithLogin(context, context.findViewById(android.R.id.content), "").show();
                }
            }
        });
    }

    /**
     * Converts every result into an Item once per bind; on tap, tracks go to the single-song
     * player and every other type goes to the album player.
     */
    private void handleSongItemClick(MeroViewHolder holder, int position) {
        final List<Item> audioList = new ArrayList<>();
        for (int i = 0; i < homeItemList.size(); i++) {
            Item object = new Item();
            object.setType(homeItemList.get(i).getType());
            object.setTitle(homeItemList.get(i).getTitle());
            object.setSlug(homeItemList.get(i).getSlug());
            object.setCount(homeItemList.get(i).getCount());
            object.setDuration(homeItemList.get(i).getDuration());
            object.setIsExplicit(homeItemList.get(i).getIsExplicit());
            object.setIsPremium(homeItemList.get(i).getIsPremium());
            object.setReleasedDate(homeItemList.get(i).getReleasedDate());
            object.setArtist(homeItemList.get(i).getArtist());
            object.setLogo(homeItemList.get(i).getLogo());
            audioList.add(object);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is read from the tapped result itself, compared case-insensitively with
                // "track", rather than from the adapter's slug.
                if (homeItemList.get(position).getType().equalsIgnoreCase("track")) {
                    if (NetworkUtil.isConnected(context)) {
                        {
                            Intent intent = new Intent(context, SingleSongPlayerActivity.class);
                            Bundle bundle = new Bundle();
                            // A new ArrayList is passed because putParcelableArrayList takes an
                            // ArrayList; the paging extras describe one page with no next page
                            // URL.
                            bundle.putParcelableArrayList("data", new ArrayList<>(audioList));
                            bundle.putInt("position", position);
                            bundle.putInt("currentPage", 1);
                            bundle.putString("nextPageUrl", "");
                            bundle.putInt("totalPage", 1);
                            bundle.putString("category", "Search Results");
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    } else {
                        // Offline: only play if the track has been downloaded
                        boolean isDownloaded = false;
                        // This Realm instance is opened only for the download scan and closed
                        // right after it, before any activity starts.
                        Realm realm = Realm.getDefaultInstance();
                        RealmResults<DownloadRealmData> allSongs = realm
                                .where(DownloadRealmData.class).findAll();
                        for (int j = 0; j < allSongs.size(); j++) {
                            // Matching is by slug, compared case-insensitively, so a result with
                            // slug "x-song" counts as downloaded if any stored item has slug
                            // "X-Song".
                            if (audioList.get(position).getSlug().equalsIgnoreCase(allSongs.get(j).getItem().getSlug())) {
                                isDownloaded = true;
                            }
                        }
                        realm.close();
                        // When no download matches the slug, the tap does nothing.
                        if (isDownloaded) {
                            Intent intent = new Intent(context, SingleSongPlayerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("data", new ArrayList<>(audioList));
                            bundle.putInt("position", position);
                            bundle.putInt("currentPage", 1);
                            bundle.putString("nextPageUrl", "");
                            bundle.putInt("totalPage", 1);
                            bundle.putString("category", "Search Results");
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                } else {
                    // A null count is treated like zero: an empty album or playlist shows a toast
                    // instead of opening the player.
                    if (homeItemList.get(position).getCount() != null && homeItemList.get(position).getCount() > 0) {
                        // Album and playlist details travel as separate extras rather than the
                        // parcelable list used for tracks.
                        Intent intent = new Intent(context, AudioPlayerActivity.class);
                        intent.putExtra("type", homeItemList.get(position).getType());
                        intent.putExtra("title", homeItemList.get(position).getTitle());
                        intent.putExtra("logo", homeItemList.get(position).getLogo());
                        intent.putExtra("count", homeItemList.get(position).getCount());
                        intent.putExtra("slug", homeItemList.get(position).getSlug());
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "The playlist is empty!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

}
