/*
 * Feeds a ViewPager with one page per banner entry and binds each page as either an ad banner or a
 * TV show with its title, genres and logo. A tap on a page does one of four things. It opens the
 * ad URL in WebViewAcitivity, or shows a Toast refusing playback when neither the trial nor the
 * premium flag on TvShowActivity is set, or starts TvShowPlayingActivity with the show and a type
 * extra. With no network it shows a Snackbar instead. instantiateItem creates and attaches each
 * page and destroyItem removes it, with the inflated view itself used as the key object.
 */
package com.dordevex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.dordevex.R;
import com.dordevex.TvShowActivity;
import com.dordevex.TvShowPlayingActivity;
import com.caltelix.movienmasti.WebViewAcitivity;
import com.dordevex.entity.BannerData;
import com.dordevex.entity.BannerDataList;
import com.caltelix.movienmasti.utils.NetworkUtil;

public class AutoScrollTVShowAdapter extends PagerAdapter {

    private Activity context;
    private BannerData bannerData;

    public AutoScrollTVShowAdapter(Activity context, BannerData bannerData)
    {
        this.context = context;
        this.bannerData = bannerData;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count is read live from the banner list, so a change to that list only reaches
        // the pager after notifyDataSetChanged.
        return bannerData.getData().size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view as its key, so an identity comparison is enough to
        // match view and key.
        return (view==object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.tvshow_auto_scroll_tv_adapter, container, false);
        LinearLayout movieInfo = (LinearLayout)view.findViewById(R.id.movie_info);
        RelativeLayout relative = (RelativeLayout)view.findViewById(R.id.relative);
        ImageView imageView = (ImageView)view.findViewById(R.id.autoImage);
        TextView txt_title = (TextView)view.findViewById(R.id.autoTitle);
        TextView txt_genres = (TextView)view.findViewById(R.id.txt_genre);
        ImageView play_image = (ImageView)view.findViewById(R.id.play_image);

        // Ad entries keep only the logo image. Pages are inflated fresh on each call, so setting
        // both views to VISIBLE in the other branch only restates the layout for non-ad pages.
        if (bannerData.getData().get(position).getIsAd()) {
            play_image.setVisibility(View.GONE);
            movieInfo.setVisibility(View.GONE);
        }else{
            movieInfo.setVisibility(View.VISIBLE);
            play_image.setVisibility(View.VISIBLE);
            txt_title.setText(bannerData.getData().get(position).getTvshows().getName());
            String replaceGen = bannerData.getData().get(position).getTvshows().getGenre().toString().replace(", ",", ");
            // The genre list's toString gives text such as "[Drama, Comedy]", and this regex
            // deletes every '[', ']' and '.', leaving "Drama, Comedy". A dot inside a genre name
            // is removed too.
            String genre = replaceGen.replaceAll("[\\[.\\]]","");
            txt_genres.setText(genre);

        }

        // The logo is loaded for ad and non-ad entries alike, and the placeholder is shown until
        // Picasso delivers the image.
        Picasso.get().load(bannerData.getData().get(position).getLogo()).placeholder(R.drawable.placeholder)
                .into(imageView);
        // PagerAdapter requires instantiateItem to attach the page to the container itself before
        // returning it.
        container.addView(view,0);

        relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at tap time, not when the page is built, so a page built
                // offline still works once the network returns.
                if (NetworkUtil.isConnected(context)) {
                    if (bannerData.getData().get(position).getIsAd()) {
                        Intent intent = new Intent(context, WebViewAcitivity.class);
                        intent.putExtra("url", bannerData.getData().get(position).getAdUrl());
                        context.startActivity(intent);
                    } else {
                        // The access flags are static fields on TvShowActivity, read at tap time,
                        // so a purchase made after the page was built takes effect without
                        // rebuilding the page.
                        if (!TvShowActivity.isTrial && !TvShowActivity.isPremium) {
                            Toast.makeText(context, "You should buy at least one package to play TV Show.", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(context, TvShowPlayingActivity.class);
                            intent.putExtra("tvshow", bannerData.getData().get(position).getTvshows());
                            // Here "cate" carries the show's own name. The category row adapter
                            // passes the category name under the same key.
                            intent.putExtra("cate", bannerData.getData().get(position).getTvshows().getName());
                            intent.putExtra("position", position);
                            // Playlist is tested before season, so a show flagged as both is
                            // launched with the type "playlist".
                            if (bannerData.getData().get(position).getTvshows().getPlaylist()) {
                                intent.putExtra("type", "playlist");
                            } else if (bannerData.getData().get(position).getTvshows().getSeason()) {
                                intent.putExtra("type", "season");
                            } else {
                                intent.putExtra("type", "single");
                            }
                            context.startActivity(intent);
                        }
                    }
                }else{
                    // The Snackbar is anchored to the activity's content root, which needs the
                    // hosting Activity to still have its view hierarchy.
                    Snackbar.make(context.findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }
}
