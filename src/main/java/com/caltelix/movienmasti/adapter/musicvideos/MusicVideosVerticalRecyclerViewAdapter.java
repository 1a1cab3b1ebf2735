/*
 * Binds a list of music videos into rows that show a thumbnail, title, HTML synopsis, published
 * date, a now-playing marker and a purchase label. The constructor reads the stored user from the
 * default Realm instance once. Every bind checks that user's trial flag before it looks at the
 * video's own purchase fields. The item count is cached in a field, so setNotifyData must be used
 * to swap the list and update the count together. onMusicVideosSelected only records the playing
 * position; the marker moves when rows are next bound.
 */
package com.caltelix.movienmasti.adapter.musicvideos;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;

import timber.log.Timber;

public class MusicVideosVerticalRecyclerViewAdapter extends RecyclerView.Adapter<MusicVideosVerticalRecyclerViewAdapter.ViewHolder> {
    String TAG = MusicVideosVerticalRecyclerViewAdapter.class.getSimpleName();
    private Context mContext;
    private ArrayList<MusicVideos> musicVideosArrayList;
    /**
     * Adapter position of the video marked as now playing; each bind compares its position with
     * this value to show or hide the marker.
     */
    private int curPosition;
    int userId;

    String AUTHORIZATION;
    UserData user;
    /**
     * Cached item count, set only in the constructor and in setNotifyData; changes made to the
     * list by other means do not change what getItemCount returns.
     */
    int size;
    Realm realm;

    public MusicVideosVerticalRecyclerViewAdapter(Context mContext, ArrayList<MusicVideos> musicVideosArrayList, int curPosition) {
        this.mContext = mContext;
        this.musicVideosArrayList = musicVideosArrayList;
        this.curPosition = curPosition;
        size = musicVideosArrayList.size();
        // A stored user must exist here, because its id and token are read straight away and the
        // same object is consulted on every bind.
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        userId = user.getUserId();
        // Built as the string "Bearer " followed by the stored token.
        AUTHORIZATION = "Bearer " + user.getToken();


    }

    @Override
    public int getItemCount() {
        // Returns the cached size rather than the list's current length; a null list gives 0.
        return musicVideosArrayList != null ? size : 0;
    }

    /**
     * No redraw is requested, so the now-playing marker moves only when the affected rows are
     * rebound.
     */
    public void onMusicVideosSelected(int position) {
        curPosition = position;
    }

    public void setNotifyData(ArrayList<MusicVideos> musicVideosArrayList) {
        this.musicVideosArrayList = musicVideosArrayList;
        // A null list yields a count of 0, so getItemCount stays consistent with the null check it
        // makes.
        size = musicVideosArrayList != null ? musicVideosArrayList.size() : 0;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        String musicVideosName = musicVideosArrayList.get(position).getTitle();
        String publishedDate = musicVideosArrayList.get(position).getPublishedDate();

        // thumbnail is a third of the screen wide, with a 10:7 aspect ratio
        holder.frameLayout.getLayoutParams().width = mContext.getResources().getDisplayMetrics().widthPixels / 3;
        // On a 1080 px wide screen the width is 1080 / 3 = 360 and the height is (int) (360 *
        // 0.70) = 252.
        holder.frameLayout.getLayoutParams().height = ((int) (holder.frameLayout.getLayoutParams().width * 0.70));

        // If the logo is null or empty, no load starts and the image view shows the placeholder.
        if (musicVideosArrayList.get(position).getLogo() != null && !(musicVideosArrayList.get(position).getLogo().equalsIgnoreCase(""))) {
            Picasso.get().load(musicVideosArrayList.get(position).getLogo())
                    .fit()
                    .placeholder(R.drawable.placeholder_music_videos)
                    .into(holder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            // Retries the same URL once, reading it from the bound position, with
                            // no callback, so a second failure is not retried.
                            Picasso.get().load(musicVideosArrayList.get(position).getLogo())
                                    .fit()
                                    .placeholder(R.drawable.placeholder_music_videos)
                                    .into(holder.itemImage);
                        }
                    });
        } else {
            // Cancelling stops an earlier load started for this recycled image view from replacing
            // the placeholder later.
            Picasso.get().cancelRequest(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.placeholder_music_videos);
        }

        holder.itemTitle.setText(musicVideosName);

        // From API 24 the two-argument form is used because the one-argument Html.fromHtml is
        // deprecated there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.itemVendor.setText(Html.fromHtml(musicVideosArrayList.get(position).getSynopsis(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.itemVendor.setText(Html.fromHtml(musicVideosArrayList.get(position).getSynopsis()));
        }

        holder.itemPublishedDate.setText("Published Date: " + publishedDate);

        if (curPosition == position) {
            holder.itemNowPlaying.setVisibility(View.VISIBLE);
        } else {
            holder.itemNowPlaying.setVisibility(View.GONE);
        }


        // When the trial flag is set, every row shows "free", whatever the video's own purchase
        // state.
        boolean isPremium = user.isTrial();


        if (isPremium) {
            holder.itemPurchse.setVisibility(View.VISIBLE);
            holder.itemPurchse.setText("free");
        } else if (musicVideosArrayList.get(position).isPurchase().equalsIgnoreCase("free") || musicVideosArrayList.get(position).isPurchase().equalsIgnoreCase("")) {
            holder.itemPurchse.setVisibility(View.VISIBLE);
            holder.itemPurchse.setText(musicVideosArrayList.get(position).isPurchase().equalsIgnoreCase("") ? "free" : musicVideosArrayList.get(position).isPurchase());
        } else {
            // "bought" and "expired" show the stored text, and "buy" depends on the purchase type.
            // For any other value, or a "buy" with another type, the label keeps the visibility
            // and text left by this holder's previous bind.
            if (musicVideosArrayList.get(position).isPurchase().equalsIgnoreCase("bought")) {
                holder.itemPurchse.setVisibility(View.VISIBLE);
                holder.itemPurchse.setText(musicVideosArrayList.get(position).isPurchase());
            } else if (musicVideosArrayList.get(position).isPurchase().equalsIgnoreCase("buy")) {
                if (musicVideosArrayList.get(position).getPurchaseType().equalsIgnoreCase("premium")) {
                    holder.itemPurchse.setVisibility(View.VISIBLE);
                    // Shows the first price entry, for example currency "INR" and price 49 as "INR
                    // 49"; the price list must hold at least one entry.
                    holder.itemPurchse.setText(musicVideosArrayList.get(position).getPrice().get(0).getCurrency() + " " + musicVideosArrayList.get(position).getPrice().get(0).getPrice());
                } else if (musicVideosArrayList.get(position).getPurchaseType().equalsIgnoreCase("regular")) {
                    holder.itemPurchse.setVisibility(View.VISIBLE);
                    // Regular purchases are sold as part of a package, so no single price is
                    // shown.
                    holder.itemPurchse.setText("Package");
                }
            } else if (musicVideosArrayList.get(position).isPurchase().equalsIgnoreCase("expired")) {
                holder.itemPurchse.setVisibility(View.VISIBLE);
                holder.itemPurchse.setText(musicVideosArrayList.get(position).isPurchase());
            }

        }

    }

    @NonNull
    @Override
    public MusicVideosVerticalRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Timber.e(TAG, "onCreateViewHolder: ");
        // The view is inflated without a parent, so the RecyclerView's layout manager supplies the
        // row's layout parameters.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_videos_playing_horizontal_items, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Caches the row's views; frameLayout is the thumbnail container that every bind resizes.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemImage;
        private TextView itemTitle;
        private TextView itemVendor;
        private TextView itemPublishedDate;
        private TextView itemNowPlaying;
        private TextView itemPurchse;
        private FrameLayout frameLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Marked clickable, but this adapter attaches no click listener.
            itemView.setClickable(true);
            itemImage = itemView.findViewById(R.id.imageLogo);
            itemTitle = itemView.findViewById(R.id.title);
            itemVendor = itemView.findViewById(R.id.vendor);
            itemPublishedDate = itemView.findViewById(R.id.published_date);
            itemNowPlaying = itemView.findViewById(R.id.nowPlaying);
            itemPurchse = itemView.findViewById(R.id.purchase);
            frameLayout = itemView.findViewById(R.id.imageView);
        }
    }
}
