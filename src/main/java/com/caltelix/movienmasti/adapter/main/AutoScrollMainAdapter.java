/*
 * Supplies the pages of a ViewPager banner carousel from a list of Banner items, whose order is
 * shuffled once when the adapter is built. Each page shows the banner image, its title, its item
 * title and its type. The page's play button matches the banner's id against the same category
 * list inside MainBanner and starts that category's player screen with the whole list and the
 * matched index. Live TV also finds the channel's group and child index in ChannelsData.
 * sendNotifyData swaps only the MainBanner that the click handlers search.
 */
package com.caltelix.movienmasti.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.livetv.ChannelsData;
import com.caltelix.movienmasti.entity.main.Banner;
import com.caltelix.movienmasti.entity.main.MainBanner;
import com.caltelix.movienmasti.karaokesongs.detail.KaraokeSongsPlayingActivity;
import com.caltelix.movienmasti.livetv.playing.ChannelPlayingActivity;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.movie.playing.MovieYoutubePlayingActivity;
import com.caltelix.movienmasti.musicvideos.MusicVideoPlayingActivity;
import com.caltelix.movienmasti.tvshows.PlaylistPlayerActivity;
import com.caltelix.movienmasti.tvshows.SingleVideoPlayActivity;
import com.caltelix.movienmasti.tvshows.YoutubeChannelActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AutoScrollMainAdapter extends PagerAdapter {

    Context context;
    /**
     * Banners shown as pages, in the order left by the constructor's shuffle; pager position N is
     * index N here.
     */
    private List<Banner> mainBannerDataList;
    /**
     * Per-category lists (movie, channel, TV show, karaoke, music video) searched on each click to
     * turn a banner id into an index; replaced by sendNotifyData.
     */
    MainBanner mainBannerData;
    /**
     * Channel groups, read only by the Live TV branch to find the group and child index of the
     * clicked channel.
     */
    ChannelsData channelsData;
    /**
     * Index found by the latest click's id search; one field shared by every page's listener
     * rather than a local per click.
     */
    int pos;

    public AutoScrollMainAdapter(Context context, MainBanner mainBannerData, List<Banner> mainBannerDataList, ChannelsData channelsData) {
        this.context = context;
        this.mainBannerDataList = mainBannerDataList;
        this.mainBannerData = mainBannerData;
        this.channelsData = channelsData;
        // Shuffles the caller's list in place, so the caller sees the new order too and page order
        // differs between adapter instances.
        Collections.shuffle(mainBannerDataList);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pairs with instantiateItem, which adds the page view and returns that same view as the
        // page key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mainBannerDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, so the root's XML layout attributes are not applied; the view
        // is attached by addView at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.main_auto_slider, null);
        ImageView imageView = view.findViewById(R.id.autoImage);
        TextView textTitle = view.findViewById(R.id.autoTitle);
        TextView tvCategory = view.findViewById(R.id.autoGenre);
        TextView txtType = view.findViewById(R.id.txt_type);
        ImageView imgPlay = view.findViewById(R.id.play_image);

        final Banner currentBanner = mainBannerDataList.get(position);

        // An empty logo skips loading entirely, leaving the image view as the layout defines it.
        if (!currentBanner.getBannerLogo().equalsIgnoreCase("")) {
            // First asks Picasso for the cached copy only (OFFLINE policy), so a banner seen
            // before appears without a network request.
            Picasso.get().load(currentBanner.getBannerLogo())
                    .placeholder(R.drawable.placeholder_main_slider).networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            // On a cache miss or error, loads again with the default policy, which
                            // may fetch over the network.
                            Picasso.get().load(currentBanner.getBannerLogo())
                                    .placeholder(R.drawable.placeholder_main_slider).into(imageView);
                        }
                    });
        }

        // When both titles match ignoring case, the category line is hidden so the text is not
        // shown twice; e.g. banner "Hero" with item "hero" shows only the title.
        if (currentBanner.getBannerTitle().equalsIgnoreCase(currentBanner.getItemTitle())){
            tvCategory.setVisibility(View.GONE);
            textTitle.setText(currentBanner.getBannerTitle());
            tvCategory.setText(currentBanner.getItemTitle());
        }else {
            tvCategory.setVisibility(View.VISIBLE);
            textTitle.setText(currentBanner.getBannerTitle());
            tvCategory.setText(currentBanner.getItemTitle());
        }


        txtType.setText(currentBanner.getBannerType());

        imgPlay.setClickable(true);
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types are compared ignoring case; a type matching none of the five branches
                // makes the button do nothing.
                if (currentBanner.getBannerType().equalsIgnoreCase("Movie")) {
                    // Linear search by id; if several entries share the id, the last match wins.
                    for (int i = 0; i < mainBannerData.getBanner().getMovie().size(); i++) {
                        if (currentBanner.getId() == mainBannerData.getBanner().getMovie().get(i).getId()) {
                            pos = i;
                        }
                    }

                    // Stream type "wms" or "wsm" goes to MoviePlayingActivity, any other value to
                    // MovieYoutubePlayingActivity; both get the whole movie list and the index.
                    if (mainBannerData.getBanner().getMovie().get(pos).getStreamType().equalsIgnoreCase("wms") ||
                            mainBannerData.getBanner().getMovie().get(pos).getStreamType()
                                    .equalsIgnoreCase("wsm")) {
                        MoviePlayingActivity.start(context,
                                pos, "", mainBannerData.getBanner().getMovie());
                    } else {
                        MovieYoutubePlayingActivity.start(context,
                                pos, true, mainBannerData.getBanner().getMovie());
                    }

                } else if (currentBanner.getBannerType().equalsIgnoreCase("Live TV")) {
                    for (int i = 0; i < mainBannerData.getBanner().getChannel().size(); i++) {
                        if (currentBanner.getId() == mainBannerData.getBanner().getChannel().get(i).getId()) {
                            pos = i;
                        }
                    }

                    // Both start at 0, so a channel found in no group opens group 0 at child 0.
                    int posGroup = 0;
                    int posChild = 0;
                    // Scans every group for the channel's id; e.g. a match at group 2, entry 5
                    // gives posGroup 2 and posChild 5, and a later match overrides an earlier one.
                    for (int k = 0; k < channelsData.getChannels().size(); k++) {
                        for (int j = 0; j < channelsData.getChannels().get(k).getChannels().size(); j++) {
                            if (mainBannerData.getBanner().getChannel().get(pos).getId() ==
                                    channelsData.getChannels().get(k).getChannels().get(j).getId()) {
                                posGroup = k;
                                posChild = j;
                            }
                        }
                    }

                    // Passes the matched group's channel list plus all groups; the child index
                    // travels through the static field below instead of an argument.
                    ChannelPlayingActivity.start(context, true, channelsData.getChannels()
                            .get(posGroup).getChannels(), channelsData.getChannels(), posGroup, "inner");

                    ChannelPlayingActivity.position = posChild;
                } else if (currentBanner.getBannerType().equalsIgnoreCase("TV Show")) {
                    for (int i = 0; i < mainBannerData.getBanner().getTvshow().size(); i++) {
                        // The TV show id is unwrapped with intValue() before the comparison.
                        if (currentBanner.getId() == mainBannerData.getBanner().getTvshow().get(i).getId().intValue()) {
                            pos = i;
                        }
                    }

                    // Channel type picks the screen: "channel" opens the channel page, "playlist"
                    // the playlist player, and any other value plays a single video by its video
                    // id.
                    if (mainBannerData
                            .getBanner()
                            .getTvshow()
                            .get(pos)
                            .getChannelType()
                            .equalsIgnoreCase("channel")) {
                        Intent intent = new Intent(context, YoutubeChannelActivity.class);
                        intent.putExtra("channelName", mainBannerData.getBanner().getTvshow().get(pos).getTitle());
                        intent.putExtra("channelID", mainBannerData.getBanner().getTvshow().get(pos).getVideoId());
                        context.startActivity(intent);
                    } else if (mainBannerData
                            .getBanner()
                            .getTvshow()
                            .get(pos)
                            .getChannelType()
                            .equalsIgnoreCase("playlist")) {
                        Intent intent = new Intent(context, PlaylistPlayerActivity.class);
                        intent.putExtra("from", "playlist");
                        intent.putExtra("playlistTitle", mainBannerData.getBanner().getTvshow().get(pos).getTitle());
                        intent.putExtra("playlistId", mainBannerData.getBanner().getTvshow().get(pos).getVideoId());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, SingleVideoPlayActivity.class);
                        intent.putExtra("videoId", mainBannerData.getBanner().getTvshow().get(pos).getVideoId());
                        context.startActivity(intent);
                    }
                } else if (currentBanner.getBannerType().equalsIgnoreCase("Karaoke")) {
                    for (int i = 0; i < mainBannerData.getBanner().getKaraoke().size(); i++) {
                        if (currentBanner.getId() == mainBannerData.getBanner().getKaraoke().get(i).getId()) {
                            pos = i;
                        }
                    }

                    // The matched entry's name and stream URL are passed alongside the full
                    // karaoke list and its index.
                    KaraokeSongsPlayingActivity.start(context, pos, mainBannerData.getBanner()
                            .getKaraoke().get(pos).getName(), mainBannerData.getBanner()
                            .getKaraoke().get(pos).getStreamUrl(), mainBannerData.getBanner()
                            .getKaraoke());
                } else if (currentBanner.getBannerType().equalsIgnoreCase("Music Video")) {
                    for (int i = 0; i < mainBannerData.getBanner().getMusicVideo().size(); i++) {
                        if (currentBanner.getId() == mainBannerData.getBanner().getMusicVideo().get(i).getId()) {
                            pos = i;
                        }
                    }


                    Intent intent = new Intent(context, MusicVideoPlayingActivity.class);
                    // The cast needs the music video list to be an ArrayList of Parcelable items;
                    // any other list type throws ClassCastException here.
                    intent.putParcelableArrayListExtra("playlist", (ArrayList<? extends Parcelable>) mainBannerData.getBanner().getMusicVideo());
                    intent.putExtra("position", pos);
                    intent.putExtra("from", "outside");
                    intent.putExtra("playlistTitle", mainBannerData.getBanner().getMusicVideo().get(pos).getTitle());
                    intent.putExtra("videoId", mainBannerData.getBanner().getMusicVideo().get(pos).getVideoId());
                    context.startActivity(intent);
                }
            }
        });

        // Added to the container and returned, so destroyItem and isViewFromObject can use the
        // view as the page key.
        container.addView(view, 0);

        return view;
    }

    /**
     * Replaces only the data searched on click; the page list and page count stay as built in the
     * constructor.
     */
    public void sendNotifyData(MainBanner mainBannerData) {

        this.mainBannerData = mainBannerData;
        // With PagerAdapter's default item positions, existing pages are kept, but their listeners
        // read mainBannerData when clicked, so they use the new data.
        notifyDataSetChanged();
    }

}
