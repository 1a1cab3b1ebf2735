/*
 * Pages a list of news banners for a ViewPager. Each page shows the item's image, title and
 * description, and tapping it opens the single-news screen with that News item passed as the
 * "news" extra. instantiateItem adds the inflated page to the container and returns the view
 * itself as the page key. That is why isViewFromObject compares by identity and destroyItem
 * removes that same view. The page count follows the list's current size directly.
 */
package com.caltelix.movienmasti.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.news.News;
import com.caltelix.movienmasti.onlinenews.single.OnlineNewsSingleActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AutoScrollNewsAdapter extends PagerAdapter {
    Context context;
    private List<News> bannerContent;

    public AutoScrollNewsAdapter(Context context, List<News> bannerContent) {
        this.context = context;
        this.bannerContent = bannerContent;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return bannerContent.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.auto_scroll_adapter, null);

        RelativeLayout relative = view.findViewById(R.id.relative);
        ImageView autoImage = view.findViewById(R.id.autoImage);
        TextView autoTitle = view.findViewById(R.id.autoTitle);
        TextView autoGenre = view.findViewById(R.id.autoGenre);
        // A one-line description keeps every page's text block the same height.
        autoGenre.setSingleLine(true);

        ImageView play = view.findViewById(R.id.play_image);
        // The play icon in the shared layout is hidden on every news page.
        play.setVisibility(View.GONE);

        final News currentBanner = bannerContent.get(position);

        // With an empty image URL no load starts and the image view keeps its layout default; a
        // null URL would throw here.
        if (!(currentBanner.getImg().equalsIgnoreCase(""))) {
            // try the cached image first, fall back to the network
            Picasso.get()
                    .load(currentBanner.getImg())
                    .placeholder(R.drawable.placeholder_news_slider)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(autoImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            // The fallback drops the offline policy, so Picasso may fetch the
                            // image over the network.
                            Picasso.get()
                                    .load(currentBanner.getImg())
                                    .placeholder(R.drawable.placeholder_news_slider)
                                    .into(autoImage);
                        }
                    });
        }

        autoTitle.setText(currentBanner.getTitle());

        autoGenre.setText(currentBanner.getDescription());

        relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OnlineNewsSingleActivity.class);
                // This putExtra overload requires News to be Serializable or Parcelable, and the
                // receiving screen reads it under the key "news".
                intent.putExtra("news", currentBanner);
                context.startActivity(intent);
            }
        });

        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
