/*
 * Shows karaoke songs as poster tiles, each with a logo, a name and a purchase label, and opens
 * the player when a logo is tapped. The inner ViewHolder reads the adapter's own list at tap time,
 * so clicks use whatever list notifyDataChanged last put in. On a tap the user stored in the
 * default Realm is checked, and the app either starts KaraokeSongsPlayingActivity with the whole
 * list or shows a login snackbar.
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
import com.caltelix.movienmasti.karaokesongs.detail.KaraokeSongsPlayingActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;

import timber.log.Timber;

public class KaraokeSongsViewAllRecyclerAdapter extends RecyclerView.Adapter<KaraokeSongsViewAllRecyclerAdapter.ViewHolder> {

    final String TAG = KaraokeSongsViewAllRecyclerAdapter.class.getSimpleName();

    private List<Karaoke> karaokeArrayList;

    /**
     * Must be an Activity: it supplies the window size, launches the player and hosts the
     * snackbar.
     */
    private Activity context;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView itemImage;
        private TextView itemTitle;
        private TextView purchaseType;

        public ViewHolder(View view) {
            super(view);
            itemImage = view.findViewById(R.id.karaoke_image);
            itemTitle = view.findViewById(R.id.karaoke_title);
            purchaseType = view.findViewById(R.id.purchase);
            // Only the logo reacts to taps; the title and purchase label have no listener.
            itemImage.setClickable(true);
            itemImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int songPos = getAdapterPosition();
            String url = karaokeArrayList.get(songPos).getStreamUrl();

            Timber.e(TAG, "onClick: streamurl: " + url);

            // Any user type other than LOGIN_GUEST (compared ignoring case) goes to the player
            // with the tapped index, name, stream URL and full list; a guest gets a login snackbar
            // on the activity's content view.
            if (!RealmRead.findUser(Realm.getDefaultInstance()).getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                KaraokeSongsPlayingActivity.start(context, songPos, karaokeArrayList.get(songPos).getName(), url, karaokeArrayList);
            } else {
                Utils.getSnackBarWithLogin(context, context.findViewById(android.R.id.content), "").show();
            }
        }
    }

    public KaraokeSongsViewAllRecyclerAdapter(Activity context, List<Karaoke> karaokeArrayList) {
        Timber.e(TAG, "KaraokeSongsViewAllRecyclerAdapter: ");
        this.context = context;
        this.karaokeArrayList = karaokeArrayList;
    }

    @Override
    public int getItemCount() {
        return karaokeArrayList.size();
    }

    /**
     * Swaps the list reference and rebinds every row without comparing items.
     */
    public void notifyDataChanged(List<Karaoke> karaokeArrayList) {
        this.karaokeArrayList = karaokeArrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        // The logo is a quarter of the decor view's height and 80% of that wide, e.g. a 2000 px
        // decor view gives 500 px by 400 px; the title then takes the same width.
        viewHolder.itemImage.getLayoutParams().height = context.getWindow().getDecorView().getHeight() / 4;
        viewHolder.itemImage.getLayoutParams().width = (int) (viewHolder.itemImage.getLayoutParams().height * 0.8);

        viewHolder.itemTitle.getLayoutParams().width = viewHolder.itemImage.getLayoutParams().width;

        // An empty logo string makes no image request for this row.
        if (!karaokeArrayList.get(i).getLogo().equalsIgnoreCase("")) {
            Picasso.get()
                    .load(karaokeArrayList.get(i).getLogo())
                    .fit()
                    .placeholder(R.drawable.placeholder_karaoke)
                    .into(viewHolder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        // A failed load is requested once more with the same URL and placeholder
                        // but no callback, so a second failure is not retried.
                        @Override
                        public void onError(Exception e) {
                            Picasso.get()
                                    .load(karaokeArrayList.get(i).getLogo())
                                    .fit()
                                    .placeholder(R.drawable.placeholder_karaoke)
                                    .into(viewHolder.itemImage);
                        }
                    });
        }

        viewHolder.itemTitle.setText(karaokeArrayList.get(i).getName());

        // Label rules: "free" in any case, or an empty value, falls to the else branch; "bought"
        // and "expired" show the stored value; "buy" shows the first price for premium items
        // (currency X and price 49 give "X 49") or "Package" for regular ones. Any other value
        // leaves the label as its last binding set it.
        if (!karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("free") && !karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("")) {
            if (karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("bought")) {
                viewHolder.purchaseType.setVisibility(View.VISIBLE);
                viewHolder.purchaseType.setText(karaokeArrayList.get(i).isPurchase());
            } else if (karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("buy")) {
                if (karaokeArrayList.get(i).getPurchaseType().equalsIgnoreCase("premium")) {
                    viewHolder.purchaseType.setVisibility(View.VISIBLE);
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
            // A non-empty value is shown as stored, so "FREE" keeps its case; an empty value shows
            // "free".
            viewHolder.purchaseType.setText(!karaokeArrayList.get(i).isPurchase().equalsIgnoreCase("") ? karaokeArrayList.get(i).isPurchase() : "free");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Timber.e(TAG, "onCreateViewHolder: ");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.karaoke_viewall_items, null);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }
}
