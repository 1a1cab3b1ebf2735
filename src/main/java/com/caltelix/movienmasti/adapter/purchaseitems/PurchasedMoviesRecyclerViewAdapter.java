/*
 * Shows the user's purchased movies from a given list, one row each with logo, name, genre,
 * release year, first price and formatted expiry date. The constructor reads the stored user from
 * the default Realm. From that user it builds a bearer authorization string and a user id, and
 * keeps both in fields alongside the Realm instance.
 */
package com.caltelix.movienmasti.adapter.purchaseitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.movies.MoviePrice;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.Utils;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;

public class PurchasedMoviesRecyclerViewAdapter extends RecyclerView.Adapter<PurchasedMoviesRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private List<Movie> movieList;
    String AUTHORIZATION;
    int userId;
    UserData user;
    Realm realm;

    public PurchasedMoviesRecyclerViewAdapter(Context mContext,List<Movie> dataList) {
        this.mContext = mContext;
        this.movieList = dataList;

        // Requires a stored user, because findUser's result is dereferenced at once and a null
        // user throws here.
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        userId = user.getUserId();
        // Header value made of "Bearer " followed by the saved token.
        AUTHORIZATION = "Bearer " + user.getToken();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchased_movie_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //logo
        if (movieList.get(position).getLogo() != null && !movieList.get(position).getLogo().equalsIgnoreCase("")) {
            Picasso.get()
                    .load(movieList.get(position).getLogo())
                    .placeholder(R.drawable.placeholder_movie)
                    .into(holder.imageLogo);
        }
        holder.title.setText(movieList.get(position).getName());
        holder.genre.setText(movieList.get(position).getGenre());
        // Concatenating with "" turns the number into text. Passing an int straight to setText
        // would make it read as a string resource id.
        holder.release.setText(""+movieList.get(position).getReleasedYear());
        // Shows only the first MoviePrice, so each movie's price list must have at least one
        // entry.
        holder.price.setText(""+movieList.get(position).getPrice().get(0).getPrice());

        holder.expired_date.setText(Utils.changeDateFormatLong(movieList.get(position).getExpiryDate()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return movieList != null ? movieList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, price, genre, release, expired_date;
        ImageView imageLogo;

        public ViewHolder(View view) {
            super(view);
            this.imageLogo = (ImageView) view.findViewById(R.id.imageLogo);
            this.title = (TextView) view.findViewById(R.id.title);
            this.price = (TextView) view.findViewById(R.id.price);
            this.expired_date = (TextView) view.findViewById(R.id.expiry_date);
            this.release = (TextView) view.findViewById(R.id.release);
            this.genre = (TextView) view.findViewById(R.id.genre);
        }

    }

}
