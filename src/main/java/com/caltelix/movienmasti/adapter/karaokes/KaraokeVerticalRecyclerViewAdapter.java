/*
 * Lists karaoke songs as rows with a logo, title, vendor, category, published date, a now-playing
 * marker and a purchase label. The adapter holds the song list, the index of the playing song and
 * a row count taken from the list when it is built. onKaraokeSongsSelected moves that index, and
 * setNotifyData replaces the list and redraws. The now-playing marker appears only on the row
 * whose position equals curPosition, and no click handling is attached here.
 */
package com.caltelix.movienmasti.adapter.karaokes;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import timber.log.Timber;

public class KaraokeVerticalRecyclerViewAdapter extends RecyclerView.Adapter<KaraokeVerticalRecyclerViewAdapter.ViewHolder> {

    String TAG = KaraokeVerticalRecyclerViewAdapter.class.getSimpleName();

    private ArrayList<Karaoke> karaokeArrayList;

    /**
     * Index of the song marked as now playing; onBindViewHolder compares it with each bound
     * position.
     */
    private int curPosition;

    private Activity mContext;

    /**
     * Row count read once in the constructor from the first list.
     */
    int size;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView itemImage;
        private TextView itemTitle;
        private TextView itemVendor;
        private TextView itemCategory;
        private TextView itemPublishedDate;
        private TextView itemNowPlaying;
        private FrameLayout imageLayout;
        private TextView purchaseType;

        public ViewHolder(View view) {
            super(view);
            view.setClickable(true);
            itemImage = view.findViewById(R.id.imageLogo);
            itemTitle = view.findViewById(R.id.title);
            itemVendor = view.findViewById(R.id.vendor);
            itemCategory = view.findViewById(R.id.category);
            itemPublishedDate = view.findViewById(R.id.published_date);
            itemNowPlaying = view.findViewById(R.id.nowPlaying);
            imageLayout = view.findViewById(R.id.image_layout);
            purchaseType = view.findViewById(R.id.purchase);
        }
    }

    public KaraokeVerticalRecyclerViewAdapter(Activity context, ArrayList<Karaoke> karaokeArrayList, int curPosition) {
        mContext = context;
        this.karaokeArrayList = karaokeArrayList;
        this.curPosition = curPosition;
        size = karaokeArrayList.size();
    }

    @Override
    public int getItemCount() {
        // Returns the stored count, not the size of the list held now, and 0 when the list
        // reference is null.
        return karaokeArrayList != null ? size : 0;
    }

    /**
     * Only records the index. Markers change when rows are next bound, so the caller must trigger
     * a notify to show the change.
     */
    public void onKaraokeSongsSelected(int curPosition) {
        this.curPosition = curPosition;
    }

    /**
     * Replaces the list reference and asks RecyclerView to rebind every row.
     */
    public void setNotifyData(ArrayList<Karaoke> karaokeArrayList) {
        this.karaokeArrayList = karaokeArrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        String title = karaokeArrayList.get(i).getName();
        String vendor = karaokeArrayList.get(i).getVendor();
        String category = karaokeArrayList.get(i).getCategory();
        String publishedDate = karaokeArrayList.get(i).getPublishedDate();

        // The image frame is a third of the screen width and 70% of that high, e.g. a 1080 px
        // screen gives 360 px by 252 px.
        viewHolder.imageLayout.getLayoutParams().width = mContext.getResources().getDisplayMetrics().widthPixels / 3;
        viewHolder.imageLayout.getLayoutParams().height = (int) (viewHolder.imageLayout.getLayoutParams().width * 0.7);

        // A null or empty logo makes no image request for this row.
        if (karaokeArrayList.get(i).getLogo() != null && !karaokeArrayList.get(i).getLogo().equalsIgnoreCase("")) {
            Picasso.get()
                    .load(karaokeArrayList.get(i).getLogo())
                    .fit()
                    .placeholder(R.drawable.placeholder_karaoke)
                    .into(viewHolder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            // A failed load is requested once more with the same URL and
                            // placeholder but no callback, so a second failure is left as it is.
                            Picasso.get()
                                    .load(karaokeArrayList.get(i).getLogo())
                                    .fit()
                                    .placeholder(R.drawable.placeholder_karaoke)
                                    .into(viewHolder.itemImage);
                        }
                    });
        }

        viewHolder.itemTitle.setText(title);

        // A null vendor, or "n/a" in any case, hides the vendor line; any other value is shown.
        if (vendor != null) {
            if (vendor.equalsIgnoreCase("n/a")) {
                viewHolder.itemVendor.setVisibility(View.GONE);
            } else {
                viewHolder.itemVendor.setVisibility(View.VISIBLE);
                viewHolder.itemVendor.setText(vendor);
            }
        } else {
            viewHolder.itemVendor.setVisibility(View.GONE);
        }

        viewHolder.itemCategory.setText(category);
        // A null date appears as the text "null" after the prefix, because string concatenation
        // converts it.
        viewHolder.itemPublishedDate.setText("Published Date: " + publishedDate);

        // Both branches set visibility because a recycled row may still carry the marker from an
        // earlier position.
        if (curPosition == i) {
            viewHolder.itemNowPlaying.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemNowPlaying.setVisibility(View.GONE);
        }

        // Label rules: "free" in any case, or an empty value, goes to the else branch; "bought"
        // and "expired" show the stored value; "buy" shows the first price for premium items
        // (currency X and price 49 give "X 49") or "Package" for regular ones. Any other value
        // leaves the label from the row's last binding.
        if (!karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("free") && !karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("")) {
            if (karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("bought")) {
                viewHolder.purchaseType.setVisibility(View.VISIBLE);
                viewHolder.purchaseType.setText(karaokeArrayList.get(i).isPurchase());
            } else if (karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("buy")) {
                if (karaokeArrayList.get(i).getPurchaseType().equalsIgnoreCase("premium")) {
                    viewHolder.purchaseType.setVisibility(View.VISIBLE);
                    // With no price entries the label becomes visible but keeps its previous text.
                    if (karaokeArrayList.get(i).getPrice().size() > 0) {
                        viewHolder.purchaseType.setText(String.valueOf(karaokeArrayList.get(i).getPrice().get(0).getCurrency() + " " + String.valueOf(karaokeArrayList.get(i).getPrice().get(0).getPrice())));
                    }
                } else if (karaokeArrayList.get(i).getPurchaseType().equalsIgnoreCase("regular")) {
                    viewHolder.purchaseType.setVisibility(View.VISIBLE);
                    viewHolder.purchaseType.setText("Package");
                }
            } else if (karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("expired")) {
                viewHolder.purchaseType.setVisibility(View.VISIBLE);
                viewHolder.purchaseType.setText(karaokeArrayList.get(i).isPurchase());
            }
        } else {
            viewHolder.purchaseType.setVisibility(View.VISIBLE);
            // Non-empty values such as "Free" are shown as stored; an empty value shows "free".
            viewHolder.purchaseType.setText(!karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("") ? karaokeArrayList.get(i).isPurchase() : "free");
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Timber.e(TAG, "onCreateViewHolder: ");
        // Every row uses this one horizontal item layout; viewType is not read.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.karaoke_songs_playing_horizontal_items, null);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

}
