/*
 * Backs a ViewPager banner whose pages each show an AutoScrollImage's picture, title and
 * description. The play button opens a channel screen, a playlist player or a single-video player,
 * depending on the banner's type. instantiateItem builds each page, adds it to the container and
 * returns the page view itself as its key. isViewFromObject matches that key by identity, and
 * destroyItem removes it. Navigation happens only when the adapter was built with from equal to
 * "tvshows", ignoring case.
 */
package com.caltelix.movienmasti.adapter.tvshows;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.common.AutoScrollImage;
import com.caltelix.movienmasti.tvshows.PlaylistPlayerActivity;
import com.caltelix.movienmasti.tvshows.SingleVideoPlayActivity;
import com.caltelix.movienmasti.tvshows.YoutubeChannelActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AutoScrollTvshowAdapter extends PagerAdapter {
    Context context;
    /**
     * Indexed by page position, and getCount returns its size, so changing it needs
     * notifyDataSetChanged before the pager sees the new pages.
     */
    private ArrayList<AutoScrollImage> bannerContent;
    /**
     * Only "tvshows", in any case, enables the play button; any other value leaves taps on it
     * without effect.
     */
    private String from;


    public AutoScrollTvshowAdapter(Context context, ArrayList<AutoScrollImage> bannerContent,String from) {
        this.context = context;
        this.bannerContent= bannerContent;
        this.from=from;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null parent is passed because the page is added to the container by hand at the end of
        // this method.
        View layout = inflater.inflate(R.layout.auto_scroll_adapter, null);
        final ImageView autoImage = (ImageView) layout.findViewById(R.id.autoImage);
        TextView autoTitle = (TextView) layout.findViewById(R.id.autoTitle);
        TextView autoGenre = (TextView) layout.findViewById(R.id.autoGenre);
        ImageView playImage=(ImageView)layout.findViewById(R.id.play_image);
        // Final so the Picasso error callback can read the same banner's image URL.
        final AutoScrollImage currentBanner = bannerContent.get(position);
        if (!currentBanner.getImage().equalsIgnoreCase("")){
            // Try the cached image first, fall back to the network on failure
            Picasso.get().load(currentBanner.getImage()).placeholder(R.drawable.placeholder_nt_square).networkPolicy(NetworkPolicy.OFFLINE).into(autoImage, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(currentBanner.getImage()).placeholder(R.drawable.placeholder_nt_square).into(autoImage);
                }
            });
        }
        autoTitle.setText(currentBanner.getTitle());
        autoGenre.setText(currentBanner.getDescription());
        playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(from.equalsIgnoreCase("tvshows")){
                    // For a channel banner, the video id field is passed as the channel id under
                    // "channelID".
                    if (bannerContent.get(position).getType().equalsIgnoreCase("channel")) {
                        Intent intent = new Intent(context, YoutubeChannelActivity.class);
                        intent.putExtra("channelName", bannerContent.get(position).getTitle());
                        intent.putExtra("channelID", bannerContent.get(position).getVideoId());
                        context.startActivity(intent);
                    } else if (bannerContent.get(position).getType().equalsIgnoreCase("playlist")) {
                        Intent intent = new Intent(context, PlaylistPlayerActivity.class);
                        intent.putExtra("from","playlist");
                        intent.putExtra("playlistTitle", bannerContent.get(position).getTitle());
                        intent.putExtra("playlistId", bannerContent.get(position).getVideoId());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, SingleVideoPlayActivity.class);
                        intent.putExtra("videoId", bannerContent.get(position).getVideoId());
                        context.startActivity(intent);
                    }
                }
            }
        });
        // Inserting at index 0 does no harm because the pager finds pages through
        // isViewFromObject, not through child order.
        container.addView(layout, 0);
        return layout;
    }

    @Override
    public int getCount() {
        return bannerContent.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view is its own key, as returned from instantiateItem, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so the cast to View holds.
        container.removeView((View) object);
    }
}
