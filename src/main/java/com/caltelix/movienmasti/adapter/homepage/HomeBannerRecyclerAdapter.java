/*
 * Binds home-page banner items into cards sized from the screen height. Each card shows a title, a
 * type line, a purchase label for movies, an optional playlist count, and a background image
 * loaded by Glide over a placeholder chosen by type. Taps are passed to the OnBannerClickListener
 * given at construction, with the item at the row's current adapter position. The adapter reads
 * the caller's list but never modifies it.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.home.HomeBannerData;
import com.caltelix.movienmasti.entity.movies.MoviePrice;

import java.util.List;

public class HomeBannerRecyclerAdapter extends RecyclerView.Adapter<HomeBannerRecyclerAdapter.MeroViewHolder> {
    /**
     * onClick calls this listener without a null check, so it must be supplied to the constructor.
     */
    private OnBannerClickListener clickListener;
    private Activity context;
    private List<HomeBannerData> homeBannerDataList;

    public HomeBannerRecyclerAdapter(Activity context, List<HomeBannerData> homeBannerDataList, OnBannerClickListener clickListener) {
        this.context = context;
        this.homeBannerDataList = homeBannerDataList;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return homeBannerDataList.size();
    }

    @NonNull
    @Override
    public HomeBannerRecyclerAdapter.MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_item, null);
        return new MeroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder viewHolder, int i) {

        final ViewGroup.LayoutParams lp = viewHolder.cover.getLayoutParams();
        // Height is screen height divided by 4.3, and width is 1.5 times that height. For example,
        // on a 1920-pixel-tall screen, 1920 / 4.3 ≈ 446.5 is cast down to 446, and 446 * 1.5 = 669
        // gives the width. lp is the same object that getLayoutParams returns, so both writes land
        // on the same params.
        lp.height = (int) (context.getResources().getDisplayMetrics().heightPixels / 4.3);
        viewHolder.cover.getLayoutParams().width = (int) (viewHolder.cover.getLayoutParams().height * 1.5);


        viewHolder.title.setText(homeBannerDataList.get(i).getTitle());
        viewHolder.artist.setText(homeBannerDataList.get(i).getType());
        // This is a substring test, so any type containing "movie" gets the purchase label. All
        // other types hide it.
        if (homeBannerDataList.get(i).getType().contains("movie")) {
            viewHolder.itemPurchase.setVisibility(View.VISIBLE);
            // An empty purchase state is treated as free and displayed as "free". Otherwise the
            // stored value is shown with its original case, for example "Free".
            if (homeBannerDataList.get(i).getIsPurchase().equalsIgnoreCase("free") || homeBannerDataList.get(i).getIsPurchase().equalsIgnoreCase("")) {
                viewHolder.itemPurchase.setText(homeBannerDataList.get(i).getIsPurchase().equalsIgnoreCase("") ? "free" : homeBannerDataList.get(i).getIsPurchase());
            } else {
                if (homeBannerDataList.get(i).getIsPurchase().equalsIgnoreCase("bought")) {
                    viewHolder.itemPurchase.setText(homeBannerDataList.get(i).getIsPurchase());
                } else if (homeBannerDataList.get(i).getIsPurchase().equalsIgnoreCase("buy")) {
                    // A premium buy shows the first price entry as its currency, a space, then
                    // String.valueOf of its price. With an empty price list, the label keeps
                    // whatever text the recycled view already had.
                    if (homeBannerDataList.get(i).getPurchaseType().equalsIgnoreCase("premium")) {
                        if (homeBannerDataList.get(i).getMoviePrice().size() > 0) {
                            viewHolder.itemPurchase.setText(homeBannerDataList.get(i).getMoviePrice().get(0).getCurrency() + " " + String.valueOf(homeBannerDataList.get(i).getMoviePrice().get(0).getPrice()));
                        }
                    } else if (homeBannerDataList.get(i).getPurchaseType().equalsIgnoreCase("regular")) {
                        // A regular buy shows a fixed "Package" label. Any other purchase type,
                        // like any purchase state other than free, empty, bought, buy or expired,
                        // leaves the label text unchanged.
                        viewHolder.itemPurchase.setText("Package");
                    }

                } else if (homeBannerDataList.get(i).getIsPurchase().equalsIgnoreCase("expired")) {
                    viewHolder.itemPurchase.setText(homeBannerDataList.get(i).getIsPurchase());
                }
            }
        } else {
            viewHolder.itemPurchase.setVisibility(View.GONE);
        }


        String url = homeBannerDataList.get(i).getBackground();
        // Later type matches take precedence for the placeholder
        int draw;
        // For example, a type of "movie track" first picks banner_movies, and then the track check
        // at the end switches it to banner_song.
        if (homeBannerDataList.get(i).getType().contains("movie")) {
            draw = R.drawable.banner_movies;
        } else {
            draw = R.drawable.placeholder;
        }
        if (homeBannerDataList.get(i).getType().contains("music")) {
            draw = R.drawable.banner_music_video;
        }
        if (homeBannerDataList.get(i).getType().contains("radio")) {
            draw = R.drawable.banner_radio;
        }
        if (homeBannerDataList.get(i).getType().contains("karaoke")) {
            draw = R.drawable.banner_karaoke;
        }
        if (homeBannerDataList.get(i).getType().contains("track") || homeBannerDataList.get(i).getType().contains("album") || homeBannerDataList.get(i).getType().contains("playlist")) {
            draw = R.drawable.banner_song;
        }
        try {
            // Glide.with throws if the activity is already destroyed. The catch only prints the
            // stack trace, leaving the cover as it was.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(draw)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(viewHolder.cover);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count badge appears only for playlist items and is hidden otherwise, so a recycled
        // row never keeps another item's badge.
        if (homeBannerDataList.get(i).getPlaylist()) {
            viewHolder.playlistLayout.setVisibility(View.VISIBLE);
            viewHolder.playlistCount.setText(String.valueOf(homeBannerDataList.get(i).getCount()));
        } else {
            viewHolder.playlistLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The callback receives the banner data object for the row that was tapped.
     */
    public interface OnBannerClickListener {
        void onBannerClick(HomeBannerData banner);
    }

    class MeroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView cover;
        TextView title, artist;

        LinearLayout playlistLayout;
        TextView playlistCount;

        TextView itemPurchase;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.audio_cover);
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            playlistLayout = itemView.findViewById(R.id.playlist_count);
            playlistCount = itemView.findViewById(R.id.count);
            itemPurchase = itemView.findViewById(R.id.purchase);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is taken at click time, so it points at the item now in that row. It is
            // -1 if the item is pending removal.
            clickListener.onBannerClick(homeBannerDataList.get(getAdapterPosition()));
        }
    }
}
