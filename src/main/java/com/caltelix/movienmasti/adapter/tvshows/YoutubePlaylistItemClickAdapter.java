/*
 * An ArrayAdapter that renders list rows from one of three sources, chosen by the from string
 * given to the constructor: "video" uses the Tvshows list, "banner" uses the AutoScrollImage list,
 * and any other value uses the YouTube Item list. getCount and getView test from in the same way,
 * so the row count and the data read for each row always come from the same list. Each row shows a
 * title, a date where the source has one, and a thumbnail loaded cache-first through Picasso.
 */
package com.caltelix.movienmasti.adapter.tvshows;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.common.AutoScrollImage;
import com.caltelix.movienmasti.entity.tvshow.Tvshows;
import com.caltelix.movienmasti.entity.youtube.Item;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class YoutubePlaylistItemClickAdapter extends ArrayAdapter<Item> {
    private final Activity context;
    private List<Item> featuredPlaylist;
    private ArrayList<Tvshows> singleVideoList;
    private ArrayList<AutoScrollImage> bannerContent;
    private String imageUrl, title, date;
    private int maxCount;
    private int pos;
    private String from;

    public YoutubePlaylistItemClickAdapter(Activity context, List<Item> featuredPlaylist, ArrayList<Tvshows> singleVideoList, ArrayList<AutoScrollImage> bannerContent, String from) {
        // The superclass receives the playlist list, but getCount is overridden, so the row count
        // is decided by from instead.
        super(context, R.layout.youtube_playlist_item_click, featuredPlaylist);
        this.context = context;
        this.featuredPlaylist = featuredPlaylist;
        this.singleVideoList = singleVideoList;
        this.pos = pos;
        this.from = from;
        this.bannerContent = bannerContent;
    }

    @Override
    public int getCount() {
        // The match is case-insensitive: from="Banner" with four banners gives four rows, whatever
        // the other lists hold.
        if (from.equalsIgnoreCase("video")) {
            return singleVideoList.size();
        } else if (from.equalsIgnoreCase("banner")) {
            return bannerContent.size();
        } else {
            return featuredPlaylist.size();
        }

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call, and the recycled view passed in is not reused.
        View rowView = context.getLayoutInflater().inflate(R.layout.youtube_playlist_item_click, null, true);
        TextView videoTitleText = rowView.findViewById(R.id.videoTitleTV);
        TextView videoDateText = rowView.findViewById(R.id.videoDateTV);
        TextView videoViewsText = rowView.findViewById(R.id.videoViewsTV);
        ImageView videoImageIcon = rowView.findViewById(R.id.videoIcon);

        if (from.equalsIgnoreCase("video")) {
            videoTitleText.setText(singleVideoList.get(position).getTitle());
            videoDateText.setText(singleVideoList.get(position).getPublishedDate());
            imageUrl = singleVideoList.get(position).getImage();

        } else if (from.equalsIgnoreCase("banner")) {
            // Banner rows set only the title and image, and the date view is left untouched.
            videoTitleText.setText(bannerContent.get(position).getTitle());
            imageUrl = bannerContent.get(position).getImage();

        } else {
            videoTitleText.setText(featuredPlaylist.get(position).getSnippet().getTitle());
            videoDateText.setText(featuredPlaylist.get(position).getSnippet().getPublishedAt());
            // Any exception along the snippet, thumbnails and medium chain falls back to an empty
            // URL.
            try {
                imageUrl = featuredPlaylist.get(position).getSnippet().getThumbnails().getMedium().getUrl();
            } catch (Exception e) {
                e.printStackTrace();
                // no thumbnail for this item
                imageUrl = "";
            }

        }

        // An empty URL from any source means no image request is made for the row.
        if (!imageUrl.equalsIgnoreCase("")) {
            // the field changes for later rows before the callback runs
            final String rowImageUrl = imageUrl;
            // The first load is cache-only; on error, the retry below loads the same URL over the
            // network.
            Picasso.get().load(imageUrl)
                    .placeholder(R.drawable.placeholder_nt_square)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(videoImageIcon, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().
                                    load(rowImageUrl)
                                    .placeholder(R.drawable.placeholder_nt_square)
                                    .into(videoImageIcon);

                        }
                    });
        }
        return rowView;
    }
}
