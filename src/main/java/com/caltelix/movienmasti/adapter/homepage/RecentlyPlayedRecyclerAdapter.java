/*
 * Shows up to 30 home-screen items of mixed kinds in one recycler list and opens the matching
 * player when a row is tapped. Every row inflates the same layout, which holds one sub-layout each
 * for movies, audio, music videos, karaoke, channels and radio. onBindViewHolder picks a
 * sub-layout from the item's type string and hides the others through setVisibility. It then sizes
 * the artwork from the screen width, loads it with Picasso and sets a click listener for that
 * kind. Offline track taps check the Realm download store by slug, and channel taps check the user
 * record read from Realm. updatePaginatedData swaps the whole list and redraws every row.
 */
package com.caltelix.movienmasti.adapter.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.caltelix.movienmasti.livetv.playing.ChannelPlayingActivity;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.musicvideos.MusicVideoPlayingActivity;
import com.caltelix.movienmasti.packages.AllPackagesActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are told apart at bind time, not by view type, so a recycled holder may still carry the
 * layout, image and listener of any earlier kind; each branch of onBindViewHolder therefore resets
 * visibility, image and click listener for its own sub-layout.
 */
public class RecentlyPlayedRecyclerAdapter extends RecyclerView.Adapter<RecentlyPlayedRecyclerAdapter.MeroViewHolder> {

    /**
     * Must be an Activity: it supplies the display metrics used for artwork sizes and is the
     * context every player screen is started from.
     */
    private Activity context;
    /**
     * Backing list for the rows, read both at bind time and again inside click listeners and
     * Picasso retry callbacks when they fire; replaced as a whole by updatePaginatedData.
     */
    private List<HomeItem> homeItemList;

    public RecentlyPlayedRecyclerAdapter(Activity context, List<HomeItem> homeItemList) {
        this.context = context;
        this.homeItemList = homeItemList;
    }

    @Override
    public int getItemCount() {
        // Caps the list at 30 rows: 45 items show 30, 12 items show 12, an empty list shows none,
        // so positions past 29 are never bound.
        if (homeItemList.size() > 30)
            return 30;

        return homeItemList.size();
    }

    /**
     * Hides all six kind sub-layouts and then shows the one passed in. This is needed because
     * holders are reused: a holder that last showed a movie and is rebound to a radio item would
     * otherwise show both. The view group passed should be one of this holder's six sub-layouts.
     */
    public void setVisibility(MeroViewHolder holder, ViewGroup viewGroup) {

        holder.movieLayout.setVisibility(View.GONE);
        holder.songLayout.setVisibility(View.GONE);
        holder.musicVideoLayout.setVisibility(View.GONE);
        holder.karaokeLayout.setVisibility(View.GONE);
        holder.channelLayout.setVisibility(View.GONE);
        holder.fmLayout.setVisibility(View.GONE);
        viewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the passed list itself as the new backing list and rebinds every visible row; the
     * 30-row cap in getItemCount still applies to the new list.
     */
    public void updatePaginatedData(List<HomeItem> paginateList) {

        this.homeItemList = paginateList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MeroViewHolder holder, final int position) {

        // Types are matched without regard to case, in this order: movie, then audio, music video,
        // karaoke, channel and radio.
        if (homeItemList.get(position).getType().equalsIgnoreCase("Movie")) {

            setVisibility(holder, holder.movieLayout);

            // Portrait poster: height is the screen width divided by 3.4, and width is 0.7 of that
            // height. On a 1080 px wide screen, 1080 / 3.4 = 317.6, which truncates to 317, and
            // 317 * 0.7 = 221.9, which truncates to 221.
            holder.movieImage.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().widthPixels / 3.4);
            holder.movieImage.getLayoutParams().width = (int) (holder.movieImage.getLayoutParams().height * .7);

            holder.movieTitle.setText(homeItemList.get(position).getTitle());

            // Only a non-null, non-empty logo is loaded. Otherwise any pending Picasso request on
            // this view is cancelled, so a load started for the row's earlier item cannot land
            // over the placeholder later.
            if (homeItemList.get(position).getLogo() != null && !homeItemList.get(position).getLogo().equalsIgnoreCase("")) {

                // fit() scales the image to the view's measured size, and the placeholder shows
                // while loading. On failure the callback makes one more attempt with the same URL
                // and no callback, so each bind tries at most twice.
                Picasso.get().load(homeItemList.get(position).getLogo()).fit().placeholder(R.drawable.placeholder_movie).into(holder.movieImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                        // The retry reads the logo from the list at the captured position when the
                        // first load fails, not from the value used for the first attempt.
                        Picasso.get().load(homeItemList.get(position).getLogo()).fit().placeholder(R.drawable.placeholder_movie).into(holder.movieImage);
                    }
                });
            } else {
                Picasso.get().cancelRequest(holder.movieImage);
                holder.movieImage.setImageResource(R.drawable.placeholder_movie);
            }

            // The listener is replaced on every bind, so a reused row never keeps the action of
            // its earlier item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the movie player with source tag "home" and the item's id read at tap
                    // time; the last argument is 0 for every movie row.
                    MoviePlayingActivity.start(context, "home", homeItemList.get(position).getId(), 0);
                }
            });
        } else if (homeItemList.get(position).getType().equalsIgnoreCase("track") || homeItemList.get(position).getType().equalsIgnoreCase("album") || homeItemList.get(position).getType().equalsIgnoreCase("playlist")) {

            // Tracks, albums and playlists share the song sub-layout; what a tap does depends on
            // which of the three it is.
            setVisibility(holder, holder.songLayout);

            // Square artwork: width is the screen width divided by 3.4, and height copies it, so a
            // 1080 px screen gives 317 by 317.
            holder.songImage.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels / 3.4);
            holder.songImage.getLayoutParams().height = holder.songImage.getLayoutParams().width;

            holder.songName.setText(homeItemList.get(position).getTitle());

            // The count badge shows only for albums and playlists; for a track it is hidden, so a
            // reused holder does not keep an old count.
            if (homeItemList.get(position).getType().equalsIgnoreCase("album") || homeItemList.get(position).getType().equalsIgnoreCase("playlist")) {
                holder.playlistLayout.setVisibility(View.VISIBLE);
                holder.songsCount.setText(String.valueOf(homeItemList.get(position).getCount()));
            } else {
                holder.playlistLayout.setVisibility(View.GONE);
            }

            if (homeItemList.get(position).getLogo() != null && !homeItemList.get(position).getLogo().equalsIgnoreCase("")) {

                Picasso.get().load(homeItemList.get(position).getLogo()).fit().placeholder(R.drawable.placeholder_song).into(holder.songImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                        Picasso.get().load(homeItemList.get(position).getLogo()).fit().placeholder(R.drawable.placeholder_song).into(holder.songImage);
                    }
                });
            } else {
                Picasso.get().cancelRequest(holder.songImage);
                holder.songImage.setImageResource(R.drawable.placeholder_song);
            }

            // Copies the home item's fields into a new Item at bind time and wraps it in a
            // one-element list. The single-song player therefore gets a list with only this track,
            // at index 0.
            final Item item = new Item();

            item.setType(homeItemList.get(position).getType());
            item.setTitle(homeItemList.get(position).getTitle());
            item.setSlug(homeItemList.get(position).getSlug());

            item.setCount(homeItemList.get(position).getCount());
            item.setDuration(homeItemList.get(position).getDuration());
            item.setIsExplicit(homeItemList.get(position).getIsExplicit());
            item.setIsPremium(homeItemList.get(position).getIsPremium());
            item.setReleasedDate(homeItemList.get(position).getReleasedDate());

            item.setArtist(homeItemList.get(position).getArtist());
            item.setLogo(homeItemList.get(position).getLogo());

            final List<Item> audioList = new ArrayList<>();
            audioList.add(item);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A track opens the single-song player. An album or playlist opens
                    // AudioPlayerActivity, but only when its count is non-null and above zero;
                    // otherwise the tap does nothing.
                    if (homeItemList.get(position).getType().equalsIgnoreCase("track")) {

                        // Online, the track opens at once; offline, it opens only if a stored
                        // download has the same slug.
                        if (NetworkUtil.isConnected(context)) {

                            Intent intent = new Intent(context, SingleSongPlayerActivity.class);

                            Bundle bundle = new Bundle();
                            // The list is copied into a new ArrayList for the bundle. Position 0
                            // and the paging extras (page 1 of 1, empty next page URL) describe a
                            // single track with no further pages.
                            bundle.putParcelableArrayList("data", new ArrayList<>(audioList));
                            bundle.putInt("position", 0);

                            bundle.putInt("currentPage", 1);
                            bundle.putString("nextPageUrl", "");
                            bundle.putInt("totalPage", 1);

                            // Every track started from this list is tagged with the category
                            // "Recently Played".
                            bundle.putString("category", "Recently Played");

                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {

                            // offline: only play the track if it has been downloaded
                            Realm realm = Realm.getDefaultInstance();
                            boolean isDownloaded = false;

                            // Reads every stored download and compares each one's item slug with
                            // this track's slug, ignoring case; one match is enough.
                            RealmResults<DownloadRealmData> downloads = realm.where(DownloadRealmData.class).findAll();

                            for (int i = 0; i < downloads.size(); i++) {

                                if (audioList.get(0).getSlug().equalsIgnoreCase(downloads.get(i).getItem().getSlug())) {

                                    isDownloaded = true;
                                }
                            }
                            // Realm is closed before the player starts. The Item handed to the
                            // player was built with new, not read from Realm, so closing does not
                            // affect it.
                            realm.close();

                            // An offline track with no matching download is ignored: no screen
                            // opens and no message is shown.
                            if (isDownloaded) {

                                // Same bundle as the online case, so the player cannot tell
                                // whether the track was started online or offline.
                                Intent intent = new Intent(context, SingleSongPlayerActivity.class);

                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("data", new ArrayList<>(audioList));
                                bundle.putInt("position", 0);

                                bundle.putInt("currentPage", 1);
                                bundle.putString("nextPageUrl", "");
                                bundle.putInt("totalPage", 1);

                                bundle.putString("category", "Recently Played");

                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                    } else if (homeItemList.get(position).getCount() != null && homeItemList.get(position).getCount() > 0) {
                        // Album or playlist with at least one entry: the player gets type, title,
                        // logo, count and slug as separate extras rather than a prebuilt list.
                        Intent intent = new Intent(context, AudioPlayerActivity.class);

                        intent.putExtra("type", homeItemList.get(position).getType());
                        intent.putExtra("title", homeItemList.get(position).getTitle());
                        intent.putExtra("logo", homeItemList.get(position).getLogo());
                        intent.putExtra("count", homeItemList.get(position).getCount());
                        intent.putExtra("slug", homeItemList.get(position).getSlug());

                        context.startActivity(intent);
                    }
                }
            });

        } else if (homeItemList.get(position).getType().equalsIgnoreCase("MusicVideo") || homeItemList.get(position).getType().equalsIgnoreCase("musicVideoPlaylist")) {

            // Music videos and music video playlists share one sub-layout; the playlist flag
            // decides whether the count badge shows.
            setVisibility(holder, holder.musicVideoLayout);

            // Landscape artwork: height is the screen width divided by 3.4, and width is that
            // height divided by 0.7. A 1080 px screen gives a height of 317 and a width of 317 /
            // 0.7 = 452.9, truncated to 452.
            holder.musicVideoImage.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().widthPixels / 3.4);
            holder.musicVideoImage.getLayoutParams().width = (int) (holder.musicVideoImage.getLayoutParams().height / .7);

            holder.musicVideoTitle.setText(homeItemList.get(position).getTitle());

            // The video count badge appears only for playlists and is hidden otherwise, so a
            // recycled holder drops an earlier count.
            if (!homeItemList.get(position).getPlaylist()) {

                holder.videoPlaylistLayout.setVisibility(View.GONE);
            } else {
                holder.videoPlaylistLayout.setVisibility(View.VISIBLE);
                holder.videoCount.setText(String.valueOf(homeItemList.get(position).getCount()));
            }

            if (homeItemList.get(position).getLogo() != null && !homeItemList.get(position).getLogo().equalsIgnoreCase("")) {

                Picasso.get().load(homeItemList.get(position).getLogo()).fit().placeholder(R.drawable.placeholder_music_videos).into(holder.musicVideoImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                        Picasso.get().load(homeItemList.get(position).getLogo()).fit().placeholder(R.drawable.placeholder_music_videos).into(holder.musicVideoImage);
                    }
                });
            } else {
                Picasso.get().cancelRequest(holder.musicVideoImage);
                holder.musicVideoImage.setImageResource(R.drawable.placeholder_music_videos);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The id is passed as a String. The two empty strings are the same for every
                    // row, and the playlist flag and redirect link come from the item.
                    MusicVideoPlayingActivity.start(context, "home", String.valueOf(homeItemList.get(position).getId()), homeItemList.get(position).getTitle(),
                            homeItemList.get(position).getLogo(), "", "", homeItemList.get(position).getPlaylist(), homeItemList.get(position).getRedirectLink());
                }
            });

        } else if (homeItemList.get(position).getType().equalsIgnoreCase("karaoke")) {

            // Karaoke rows use the name field rather than the title for their label.
            setVisibility(holder, holder.karaokeLayout);

            // Height is the screen width divided by 3.4, and width is 0.75 of it: 317 px high
            // gives 317 * 0.75 = 237.75, truncated to 237.
            holder.karaokeImage.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().widthPixels / 3.4);
            holder.karaokeImage.getLayoutParams().width = (int) (holder.karaokeImage.getLayoutParams().height * .75);

            holder.karaokeTitle.setText(homeItemList.get(position).getName());

            if (homeItemList.get(position).getLogo() != null && !homeItemList.get(position).getLogo().equalsIgnoreCase("")) {

                Picasso.get().load(homeItemList.get(position).getLogo()).fit().placeholder(R.drawable.placeholder_karaoke).into(holder.karaokeImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                        Picasso.get().load(homeItemList.get(position).getLogo()).fit().placeholder(R.drawable.placeholder_karaoke).into(holder.karaokeImage);
                    }
                });
            } else {
                Picasso.get().cancelRequest(holder.karaokeImage);
                holder.karaokeImage.setImageResource(R.drawable.placeholder_karaoke);
            }

            // Builds a one-element Karaoke list from the home item, including price, vendor,
            // stream and purchase fields. The player then starts at index 0 with this song's name
            // and stream URL.
            final Karaoke karaoke = new Karaoke();

            karaoke.setId(homeItemList.get(position).getId());
            karaoke.setName(homeItemList.get(position).getName());
            karaoke.setPrice(homeItemList.get(position).getKaraokePrice());
            karaoke.setLogo(homeItemList.get(position).getLogo());
            karaoke.setVendor(homeItemList.get(position).getVendor());
            karaoke.setStreamUrl(homeItemList.get(position).getStreamUrl());
            karaoke.setStreamType(homeItemList.get(position).getStreamType());
            karaoke.setIsPurchase(homeItemList.get(position).getIsPurchase());
            karaoke.setPurchaseType(homeItemList.get(position).getPurchaseType());

            final List<Karaoke> karaokeArrayList = new ArrayList<>();
            karaokeArrayList.add(karaoke);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    KaraokeSongsPlayingActivity.start(context, 0, karaoke.getName(), karaoke.getStreamUrl(), karaokeArrayList);
                }
            });
        } else if (homeItemList.get(position).getType().contains("Channel")) {

            // Channel types are matched with a case-sensitive contains, unlike the other kinds:
            // "LiveChannel" matches, "channel" does not. Only the image height is set here; the
            // width comes from the layout.
            setVisibility(holder, holder.channelLayout);

            holder.channelImage.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().widthPixels / 3.4);

            // The user record is read once per bind and captured by the listener, so the premium
            // check at tap time uses this snapshot.
            final UserData user = RealmRead.findUser(Realm.getDefaultInstance());

            // Channels take their artwork and label from the channel logo and channel name fields,
            // not from logo and title.
            if (homeItemList.get(position).getChannelLogo() != null && !homeItemList.get(position).getChannelLogo().equalsIgnoreCase("")) {

                Picasso.get().load(homeItemList.get(position).getChannelLogo()).fit().placeholder(R.drawable.placeholder_channel).into(holder.channelImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                        Picasso.get().load(homeItemList.get(position).getChannelLogo()).fit().placeholder(R.drawable.placeholder_channel).into(holder.channelImage);
                    }
                });
            } else {
                Picasso.get().cancelRequest(holder.channelImage);
                holder.channelImage.setImageResource(R.drawable.placeholder_channel);
            }
            holder.channelTitle.setText(homeItemList.get(position).getChannelName());
            // The purchase label is hidden on every channel row.
            holder.channelPurchase.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Trial or premium users go straight to the channel player with the channel
                    // id; all other users are sent to the packages screen.
                    if (user.isTrial() || user.getUserPremium().getPremium()) {

                        ChannelPlayingActivity.start(context, homeItemList.get(position).getChannelId(), "home");
                    } else {

                        Intent intent = new Intent(context, AllPackagesActivity.class);
                        context.startActivity(intent);
                    }

                }
            });

        } else if (homeItemList.get(position).getType().equalsIgnoreCase("radio")) {

            // Radio sizes the square frame around the image rather than the image itself: a 1080
            // px screen gives a 317 by 317 frame.
            setVisibility(holder, holder.fmLayout);

            holder.fmImageFrame.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().widthPixels / 3.4);
            holder.fmImageFrame.getLayoutParams().width = holder.fmImageFrame.getLayoutParams().height;

            // Radio rows use the media title and media art fields for label and artwork.
            holder.fmName.setText(homeItemList.get(position).getMediaTitle());

            if (homeItemList.get(position).getMediaArt() != null && !homeItemList.get(position).getMediaArt().equalsIgnoreCase("")) {

                Picasso.get().load(homeItemList.get(position).getMediaArt()).fit().placeholder(R.drawable.placeholder_radio).into(holder.fmImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                        Picasso.get().load(homeItemList.get(position).getMediaArt()).fit().placeholder(R.drawable.placeholder_radio).into(holder.fmImage);
                    }
                });
            } else {
                Picasso.get().cancelRequest(holder.fmImage);
                holder.fmImage.setImageResource(R.drawable.placeholder_radio);
            }

            // Copies id, title, stream URL and art into a new SingleFm and wraps it in a
            // one-element list for the radio player.
            final SingleFm fm = new SingleFm();

            fm.setMediaId(homeItemList.get(position).getMediaId());
            fm.setMediaTitle(homeItemList.get(position).getMediaTitle());
            fm.setMediaUrl(homeItemList.get(position).getMediaUrl());
            fm.setMediaArt(homeItemList.get(position).getMediaArt());

            final List<SingleFm> fmList = new ArrayList<>();
            fmList.add(fm);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, FmActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("from", "home");
                    bundle.putInt("position", 0);
                    // This cast succeeds because fmList was created as an ArrayList; the player
                    // starts at index 0 with source tag "home".
                    bundle.putParcelableArrayList("fm_list", (ArrayList<? extends Parcelable>) fmList);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the parent so the layout params resolve, but without attaching, because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recently_played_item, parent, false);
        return new MeroViewHolder(view);
    }

    /**
     * Looks up all views for every kind once, when the holder is created; binding then only
     * switches visibility and fills the sub-layout for the current kind.
     */
    class MeroViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout movieLayout, songLayout, musicVideoLayout, karaokeLayout, channelLayout, fmLayout;
        ImageView movieImage, songImage, musicVideoImage, karaokeImage, channelImage;
        TextView movieTitle, songName, musicVideoTitle, karaokeTitle, channelTitle, fmName;
        TextView moviePurchase, channelPurchase, musicVideoPurchase, karaokePurchase;
        LinearLayout playlistLayout, videoPlaylistLayout;
        TextView songsCount, videoCount;
        RelativeLayout fmImageFrame;
        ImageView fmImage;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);

            movieLayout = itemView.findViewById(R.id.movie_layout);
            karaokeLayout = itemView.findViewById(R.id.karaoke_layout);
            channelLayout = itemView.findViewById(R.id.channel_layout);
            songLayout = itemView.findViewById(R.id.song_layout);
            fmLayout = itemView.findViewById(R.id.fm_layout);
            musicVideoLayout = itemView.findViewById(R.id.music_video_layout);

            movieImage = itemView.findViewById(R.id.movie_image);
            movieTitle = itemView.findViewById(R.id.movie_title);
            moviePurchase = itemView.findViewById(R.id.movie_purchase);

            songImage = itemView.findViewById(R.id.song_image);
            songName = itemView.findViewById(R.id.song_name);

            musicVideoImage = itemView.findViewById(R.id.music_video_image);
            musicVideoTitle = itemView.findViewById(R.id.music_video_title);
            musicVideoPurchase = itemView.findViewById(R.id.music_video_purchase);

            karaokeImage = itemView.findViewById(R.id.karaoke_image);
            karaokeTitle = itemView.findViewById(R.id.karaoke_title);
            karaokePurchase = itemView.findViewById(R.id.karaoke_purchase);

            channelImage = itemView.findViewById(R.id.channel_image);
            channelTitle = itemView.findViewById(R.id.channel_title);
            channelPurchase = itemView.findViewById(R.id.channel_purchase);

            // The radio image sits inside this frame, and onBindViewHolder sizes the frame rather
            // than the image.
            fmImageFrame = itemView.findViewById(R.id.image_frame);
            fmImage = itemView.findViewById(R.id.fm_image);
            fmName = itemView.findViewById(R.id.fm_name);

            playlistLayout = itemView.findViewById(R.id.playlist_layout);
            songsCount = itemView.findViewById(R.id.songs_count);

            videoPlaylistLayout = itemView.findViewById(R.id.video_playlist);
            videoCount = itemView.findViewById(R.id.video_count);
        }
    }
}
