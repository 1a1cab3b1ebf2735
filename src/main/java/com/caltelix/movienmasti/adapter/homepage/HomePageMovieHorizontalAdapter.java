/*
 * Shows movie cards with a cover image, a title and a purchase label, either in a row or, with
 * fromViewAll, as full-width items. Cover size is worked out on each bind from the screen or
 * window height, and the label text is chosen from the item's isPurchase value, its purchase type
 * and its price list. A tap opens MoviePlayingActivity with the movie id and the tapped index.
 * notifyDataChanged swaps the whole list, and the current user is read from the default Realm
 * once, at construction.
 */
package com.caltelix.movienmasti.adapter.homepage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.home.HomeMovieData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;

public class HomePageMovieHorizontalAdapter extends RecyclerView.Adapter<HomePageMovieHorizontalAdapter.MovieViewHolder> {

    private List<HomeMovieData> movieList;
    private Activity context;
    private boolean fromViewAll;
    private final UserData userData;

    /**
     * Values compared case-insensitively against each movie's isPurchase in onBindViewHolder to
     * pick the label.
     */
    private static final String TYPE_MOVIE = "free";
    private static final String TYPE_DRAMA = "bought";
    private static final String TYPE_DOCUMENTARY = "expired";
    public HomePageMovieHorizontalAdapter(Activity context, List<HomeMovieData> movieList, boolean fromViewAll) {
        this.context = context;
        this.movieList = movieList;
        this.fromViewAll = fromViewAll;
        userData = RealmRead.findUser(Realm.getDefaultInstance());
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list; an empty list shows no cards.
        return movieList.size();
    }

    /**
     * Replaces the list reference with the caller's list and rebinds every row.
     */
    public void notifyDataChanged(List<HomeMovieData> movieList) {
        this.movieList = movieList;
        notifyDataSetChanged();
    }

    class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView movieCover;
        private TextView movieName;
        private TextView itemPurchase;
        public MovieViewHolder(@NonNull View itemView) {
            super(itemView);
            movieCover = (ImageView) itemView.findViewById(R.id.imageLogo);
            movieName = (TextView) itemView.findViewById(R.id.title);
            itemPurchase = (TextView) itemView.findViewById(R.id.purchase);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the item is being removed or the data
            // is changing, so such a tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            // Passes "home" as the source, the movie id, and the tapped index to the player
            // screen.
            MoviePlayingActivity.start(context, "home", movieList.get(position).getId(), position);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull MovieViewHolder holder, int position) {
        holder.movieName.setText(movieList.get(position).getTitle());

        // manage image Height & width
        if(!fromViewAll) {
            // Row mode: height is a share of the display height and width is 0.7 of that; for
            // example, a 1920 px tall display gives 1920 / 4.5 = 426 px high and 298 px wide.
            holder.movieCover.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels / 4.5);
            holder.movieCover.getLayoutParams().width = (int) (holder.movieCover.getLayoutParams().height * 0.7);
        } else {
            // View-all mode bases the size on the activity window's decor view height instead; for
            // example, 1800 px gives 450 px high and 360 px wide.
            holder.movieCover.getLayoutParams().height = context.getWindow().getDecorView().getHeight() / 4;
            holder.movieCover.getLayoutParams().width = (int) (holder.movieCover.getLayoutParams().height * 0.80);
        }

        // Both "free" and an empty isPurchase show a label; an empty value is displayed as the
        // text "free", and any other value is displayed as stored.
        if((movieList.get(position).getIsPurchase().equalsIgnoreCase(TYPE_MOVIE) || (movieList.get(position).getIsPurchase().equalsIgnoreCase("")))){
            holder.itemPurchase.setVisibility(View.VISIBLE);
            holder.itemPurchase.setText(!movieList.get(position).getIsPurchase().equalsIgnoreCase("") ? movieList.get(position).getIsPurchase() :  "free");
        }
        else {
            if (movieList.get(position).getIsPurchase().equalsIgnoreCase(TYPE_DRAMA)) {
                holder.itemPurchase.setVisibility(View.VISIBLE);
                holder.itemPurchase.setText(movieList.get(position).getIsPurchase());
            } else if (movieList.get(position).getIsPurchase().equalsIgnoreCase("buy")) {
                // For "buy", a premium movie shows the first price entry as currency and amount,
                // such as "USD 4.99", and the text is left unset when the price list is empty; a
                // regular movie shows "Package".
                if (movieList.get(position).getPurchaseType().equalsIgnoreCase("premium")) {
                    holder.itemPurchase.setVisibility(View.VISIBLE);
                    if( movieList.get(position).getMoviePrice().size() > 0)
                        holder.itemPurchase.setText((movieList.get(position).getMoviePrice().get(0).getCurrency()) + " " + String.valueOf((movieList.get(position).getMoviePrice().get(0).getPrice())));



                } else if (movieList.get(position).getPurchaseType().equalsIgnoreCase("regular")) {
                    holder.itemPurchase.setVisibility(View.VISIBLE);
                    holder.itemPurchase.setText("Package");

                }
            }
            else if (movieList.get(position).getIsPurchase().equalsIgnoreCase(TYPE_DOCUMENTARY)) {
                holder.itemPurchase.setVisibility(View.VISIBLE);
                holder.itemPurchase.setText(movieList.get(position).getIsPurchase());
            }
        }

        // A null or empty logo skips loading and shows the placeholder.
        if(movieList.get(position).getLogo() != null && !movieList.get(position).getLogo().equalsIgnoreCase("")) {
            // fit() scales the image to the ImageView bounds set above, so Picasso waits until the
            // view has been measured.
            Picasso.get()
                    .load(movieList.get(position).getLogo())
                    .fit()
                    .placeholder(R.drawable.placeholder_movie)
                    .into(holder.movieCover);
        } else {
            // Cancels a pending load from this recycled view's earlier binding so it cannot
            // replace the placeholder later.
            Picasso.get().cancelRequest(holder.movieCover);
            holder.movieCover.setImageResource(R.drawable.placeholder_movie);
        }

    }

    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the parent so the layout's own layout params are applied, but does not attach the
        // view; RecyclerView attaches it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_movie_horizontal_item,parent, false);

        // In view-all mode the card spans the full parent width; the cast expects the parent to
        // produce margin layout params.
        if (fromViewAll) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            v.setLayoutParams(layoutParams);
        }

        MovieViewHolder vh = new MovieViewHolder(v);
        return vh;
    }
}
