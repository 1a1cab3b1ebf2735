/*
 * Binds karaoke items into a horizontal row of cards, each showing a logo, name and purchase
 * badge, and opens the player for the tapped item. The user record is read from Realm once in the
 * constructor and reused by every click, so guest users get a login snackbar instead of playback.
 * The list can be swapped wholesale through notifyDataChanged, and both binding and clicks index
 * into whichever list is current.
 */
package com.caltelix.movienmasti.adapter.karaokes;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.karaokesongs.detail.KaraokeSongsPlayingActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;

import timber.log.Timber;

public class KaraokeHorizontalRecyclerViewAdapter extends RecyclerView.Adapter<KaraokeHorizontalRecyclerViewAdapter.ViewHolder> {
    String TAG = KaraokeHorizontalRecyclerViewAdapter.class.getSimpleName();

    private ArrayList<Karaoke> karaokeArrayList;
    private Activity mContext;
    private UserData userData;
    int size;

    public KaraokeHorizontalRecyclerViewAdapter(Activity mContext, ArrayList<Karaoke> karaokeArrayList) {
        this.mContext = mContext;
        this.karaokeArrayList = karaokeArrayList;

        // Cached for the adapter's lifetime; every click reads the user type from this record.
        userData = RealmRead.findUser(Realm.getDefaultInstance());
    }

    @Override
    public int getItemCount() {
        return this.karaokeArrayList.size();
    }

    /**
     * Keeps the caller's list reference instead of copying it, then redraws every row; later binds
     * and clicks read that list.
     */
    public void notifyDataChanged(ArrayList<Karaoke> karaokeData) {
        karaokeArrayList = karaokeData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        String title = karaokeArrayList.get(i).getName();

        ViewGroup.LayoutParams layoutParams = viewHolder.itemImage.getLayoutParams();
        // Card height is the screen height in pixels divided by 4.3, truncated: a 1920 px tall
        // screen gives 446 px.
        double deviceHeight = (double) mContext.getResources().getDisplayMetrics().heightPixels;

        layoutParams.height = (int) (deviceHeight / 4.3);

        // getLayoutParams returns the same object edited above, so the width is three quarters of
        // the new height, 446 giving 334 px.
        ViewGroup.LayoutParams layoutParams1 = viewHolder.itemImage.getLayoutParams();
        double width = (double) viewHolder.itemImage.getLayoutParams().height;
        layoutParams1.width = (int) (width * 0.75);

        // Only a non-empty logo URL is loaded, fitted to the sized view with a placeholder
        // meanwhile; with no logo the view keeps whatever image it had.
        if (karaokeArrayList.get(i).getLogo() != null && !karaokeArrayList.get(i).getLogo().equalsIgnoreCase("")) {
            Picasso.get()
                    .load(karaokeArrayList.get(i).getLogo())
                    .fit()
                    .placeholder(R.drawable.placeholder_karaoke)
                    .into(viewHolder.itemImage);
        }

        viewHolder.itemTitle.setText(title);

        // An empty or free status shows the word free; bought and expired show the status itself;
        // buy shows the first price with its currency for premium items, or Package for regular
        // ones. Other values leave the badge as it was.
        if (karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("free") || karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("")) {
            viewHolder.purchaseType.setVisibility(View.VISIBLE);
            viewHolder.purchaseType.setText(karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("") ? "free" : karaokeArrayList.get(i).isPurchase());

        } else {
            if (karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("bought")) {
                viewHolder.purchaseType.setVisibility(View.VISIBLE);
                viewHolder.purchaseType.setText(karaokeArrayList.get(i).isPurchase());

            } else if (karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("buy")) {
                if (karaokeArrayList.get(i).getPurchaseType().equalsIgnoreCase("premium")) {
                    viewHolder.purchaseType.setVisibility(View.VISIBLE);
                    if (karaokeArrayList.get(i).getPrice().size() > 0)
                        viewHolder.purchaseType.setText(karaokeArrayList.get(i).getPrice().get(0).getCurrency() + " " + String.valueOf(karaokeArrayList.get(i).getPrice().get(0).getPrice()));
                } else if (karaokeArrayList.get(i).getPurchaseType().equalsIgnoreCase("regular")) {
                    viewHolder.purchaseType.setVisibility(View.VISIBLE);
                    viewHolder.purchaseType.setText("Package");
                }

            } else if (karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("expired")) {
                viewHolder.purchaseType.setVisibility(View.VISIBLE);
                viewHolder.purchaseType.setText(karaokeArrayList.get(i).isPurchase());

            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Timber.e(TAG, "onCreateViewHolder: ");
        // Inflating with a null parent skips the layout's root layout parameters.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_karaoke_songs_horizontal_items, null);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView itemImage;
        private TextView itemTitle, purchaseType;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            itemImage = itemView.findViewById(R.id.imageLogo);
            itemTitle = itemView.findViewById(R.id.title);
            purchaseType = itemView.findViewById(R.id.purchase);
        }

        @Override
        public void onClick(View view) {
            int pos = getAdapterPosition();

            // Guests, matched case-insensitively against LinkConfig.LOGIN_GUEST, get a login
            // snackbar; other users start playback with the tapped position, name, stream URL and
            // the whole list, which the adapter position indexes directly.
            if (!userData.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                KaraokeSongsPlayingActivity.start(
                        mContext,
                        pos,
                        karaokeArrayList.get(pos).getName(),
                        karaokeArrayList.get(pos).getStreamUrl(),
                        karaokeArrayList);
            } else {
                Utils.getSnackBarWithLogin(mContext, mContext.findViewById(android.R.id.content), "").show();
            }

        }
    }

}
