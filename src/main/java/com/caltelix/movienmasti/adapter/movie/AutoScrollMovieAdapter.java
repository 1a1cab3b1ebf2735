/*
 * Supplies the pages of a ViewPager banner, one per movie, each showing the cover image, name,
 * description, a purchase label and a play button that opens a player. The pager calls
 * instantiateItem to inflate and attach a page and destroyItem to detach it. The page view itself
 * is returned as the page key, so isViewFromObject is a plain identity check. The movie list and
 * the from string are kept from construction and are read again inside each play click, so that
 * click uses the list as it stands when tapped.
 */
package com.caltelix.movienmasti.adapter.movie;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.movie.playing.MovieYoutubePlayingActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;

import java.util.List;

public class AutoScrollMovieAdapter extends PagerAdapter {

    private Activity context;
    private List<Movie> movieList;
    private String from;
    private UserData user;

    /**
     * Reads the stored user from the default Realm and closes that instance in the finally block,
     * so the instance is released even if the read throws.
     */
    public AutoScrollMovieAdapter(Activity context, List<Movie> lists, String from) {
        this.context = context;
        this.movieList = lists;
        this.from = from;
        Realm realm = Realm.getDefaultInstance();
        try {
            user = RealmRead.findUser(realm);
        } finally {
            realm.close();
        }

    }


    @Override
    public int getCount() {
        return movieList.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View view = LayoutInflater.from(context).inflate(R.layout.auto_scroll_adapter, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.autoImage);
        TextView title = (TextView) view.findViewById(R.id.autoTitle);
        TextView genre = (TextView) view.findViewById(R.id.autoGenre);
        ImageView play = (ImageView) view.findViewById(R.id.play_image);
        TextView purchase = (TextView) view.findViewById(R.id.purchase);

        // The label follows the purchase status, compared case-insensitively. "free" or an empty
        // status shows free: an empty status becomes the literal "free", and a non-empty one keeps
        // its own casing. "bought" and "expired" show the status itself. "buy" shows the first
        // price as currency, a space and the amount for premium movies, or "Package" for regular
        // ones. Any other status, and a premium movie with no prices, leaves the label as
        // inflated.
        if (movieList.get(position).isPurchase().equalsIgnoreCase("free") || movieList.get(position).isPurchase().equalsIgnoreCase("")) {
            purchase.setText(!movieList.get(position).isPurchase().equalsIgnoreCase("") ? movieList.get(position).isPurchase() : "free");

        } else if (movieList.get(position).isPurchase().equalsIgnoreCase("bought")) {
            purchase.setText(movieList.get(position).isPurchase());
        } else if (movieList.get(position).isPurchase().equalsIgnoreCase("buy")) {
            if (movieList.get(position).getPurchaseType().equalsIgnoreCase("premium")) {
                if (movieList.get(position).getPrice().size() > 0) {
                    purchase.setText(movieList.get(position).getPrice().get(0).getCurrency() + " " + String.valueOf(movieList.get(position).getPrice().get(0).getPrice()));
                }
            } else if (movieList.get(position).getPurchaseType().equalsIgnoreCase("regular")) {
                purchase.setText("Package");
            }
        } else if (movieList.get(position).isPurchase().equalsIgnoreCase("expired")) {
            purchase.setText(movieList.get(position).isPurchase());
        }

        final Movie currentBanner = movieList.get(position);
        // A null or empty cover URL skips loading, so the image view keeps what the layout gives
        // it.
        if (currentBanner.getCoverImage() != null && !currentBanner.getCoverImage().equalsIgnoreCase("")) {

            Picasso.get().load(currentBanner.getCoverImage())
                    .fit()
                    .placeholder(R.drawable.banner_movies)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        // Retries the same request once. The retry has no callback, so a second
                        // failure is not retried.
                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(currentBanner.getCoverImage())
                                    .fit()
                                    .placeholder(R.drawable.banner_movies)
                                    .into(imageView);
                        }
                    });
        }
        title.setText(currentBanner.getName());
        genre.setText(currentBanner.getDescription());
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {

                // When offline, a tap only shows a snackbar anchored to this page.
                if(NetworkUtil.isConnected(context)) {
                    // Only a pager built with from "movies" reacts to play. "wms" or "wsm" streams
                    // go to the in-app player and anything else goes to the YouTube player; both
                    // get the whole list and this page's index.
                    if (from.equalsIgnoreCase("movies")) {
                        if (movieList.get(position).getStreamType().equalsIgnoreCase("wms") || movieList.get(position).getStreamType().equalsIgnoreCase("wsm")) {
                            MoviePlayingActivity.start(context, position, "", movieList);
                        } else {
                            MovieYoutubePlayingActivity.start(context, position, true, movieList);
                        }

                    }
                } else {
                    Utils.getSnackbar(context, view, "").show();
                }
            }
        });

        // The returned view is the key the pager later hands back to destroyItem and
        // isViewFromObject.
        container.addView(view, 0);
        return view;
    }

}
