/*
 * Lists karaoke search results as rows with a logo, name, category and purchase badge, and opens
 * the player for a tapped row. The row count is taken from the list once in the constructor, while
 * binding and clicks read the list itself. Each click opens the default Realm to read the current
 * user, lets non-guests play and shows guests a login snackbar, then closes the Realm.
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;

public class KaraokeSearchRecyclerAdapter extends RecyclerView.Adapter<KaraokeSearchRecyclerAdapter.ViewHolder> {

    final String TAG = KaraokeSearchRecyclerAdapter.class.getSimpleName();

    private List<Karaoke> karaokeList;
    private Activity context;
    int size;

    public KaraokeSearchRecyclerAdapter(Activity ctx, List<Karaoke> dataArrayList) {
        this.context = ctx;
        this.karaokeList = dataArrayList;
        // getItemCount returns this stored size, so items later added to or removed from the list
        // are not reflected until a new adapter is built.
        this.size = dataArrayList.size();

    }

    @Override
    public int getItemCount() {
        return this.size;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        String title = karaokeList.get(i).getName();

        // A non-empty logo loads into the fitted view with a placeholder shown meanwhile.
        if (karaokeList.get(i).getLogo() != null && !karaokeList.get(i).getLogo().equalsIgnoreCase("")) {
            Picasso.get()
                    .load(karaokeList.get(i).getLogo())
                    .fit()
                    .placeholder(R.drawable.placeholder_karaoke)
                    .into(viewHolder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            // A failed load is retried once with the same request and no callback,
                            // so a second failure leaves the placeholder in place.
                            Picasso.get()
                                    .load(karaokeList.get(i).getLogo())
                                    .fit()
                                    .placeholder(R.drawable.placeholder_karaoke)
                                    .into(viewHolder.itemImage);
                        }
                    });
        } else {
            // Without a logo, any pending load for this recycled view is cancelled before the
            // placeholder is set, so a late image from an earlier item cannot replace it.
            Picasso.get().cancelRequest(viewHolder.itemImage);
            viewHolder.itemImage.setImageResource(R.drawable.placeholder_karaoke);
        }

        viewHolder.itemTitle.setText(title);
        // The director field shows the category, and the genre field is cleared.
        viewHolder.itemDirector.setText(karaokeList.get(i).getCategory());
        viewHolder.itemGenre.setText("");

        // An empty or free status shows the word free; bought and expired show the status itself;
        // buy shows the first price with its currency for premium items or Package for regular
        // ones, and other values leave the badge unchanged.
        if (karaokeList.get(i).isPurchase().equalsIgnoreCase("free") || karaokeList.get(i).isPurchase().equalsIgnoreCase("")) {
            viewHolder.purchaseType.setVisibility(View.VISIBLE);
            viewHolder.purchaseType.setText(karaokeList.get(i).isPurchase().equalsIgnoreCase("") ? "free" : karaokeList.get(i).isPurchase());

        } else {
            if (karaokeList.get(i).isPurchase().equalsIgnoreCase("bought")) {
                viewHolder.purchaseType.setVisibility(View.VISIBLE);
                viewHolder.purchaseType.setText(karaokeList.get(i).isPurchase());

            } else if (karaokeList.get(i).isPurchase().equalsIgnoreCase("buy")) {
                if (karaokeList.get(i).getPurchaseType().equalsIgnoreCase("premium")) {
                    viewHolder.purchaseType.setVisibility(View.VISIBLE);
                    if (karaokeList.get(i).getPrice().size() > 0)
                        viewHolder.purchaseType.setText(karaokeList.get(i).getPrice().get(0).getCurrency() + " " + String.valueOf(karaokeList.get(i).getPrice().get(0).getPrice()));
                } else if (karaokeList.get(i).getPurchaseType().equalsIgnoreCase("regular")) {
                    viewHolder.purchaseType.setVisibility(View.VISIBLE);
                    viewHolder.purchaseType.setText("Package");
                }

            } else if (karaokeList.get(i).isPurchase().equalsIgnoreCase("expired")) {
                viewHolder.purchaseType.setVisibility(View.VISIBLE);
                viewHolder.purchaseType.setText(karaokeList.get(i).isPurchase());

            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the activity context with no parent, so the row's root layout parameters
        // are not applied.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.karaoke_list_single_item_for_search, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView itemImage;
        private TextView itemTitle, itemDirector, itemGenre, purchaseType;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            itemImage = itemView.findViewById(R.id.videoIcon);
            itemTitle = itemView.findViewById(R.id.tvTitle);
            itemDirector = itemView.findViewById(R.id.tvDirector);
            itemGenre = itemView.findViewById(R.id.tvGenre);
            purchaseType = itemView.findViewById(R.id.purchase);
        }

        @Override
        public void onClick(View view) {
            // The adapter position indexes karaokeList directly; the player gets the tapped
            // position, name, stream URL and the full list.
            int pos = getAdapterPosition();

            // The Realm is opened on each click and closed after either branch.
            Realm realm = Realm.getDefaultInstance();
            UserData userDetails = RealmRead.findUser(realm);

            if (!userDetails.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                KaraokeSongsPlayingActivity.start(
                        context,
                        pos,
                        karaokeList.get(pos).getName(),
                        karaokeList.get(pos).getStreamUrl(),
                        karaokeList);
            } else {
                Utils.getSnackBarWithLogin(context, context.findViewById(android.R.id.content), "").show();
            }
            realm.close();

        }
    }

}
