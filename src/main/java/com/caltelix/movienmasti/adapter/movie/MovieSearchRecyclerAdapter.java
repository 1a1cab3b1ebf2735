/*
 * Shows movie search results as rows with a poster, title, category and genre, and starts a player
 * for the tapped movie. The row count is fixed from the list size at construction, so the list
 * must not grow or shrink while this adapter is attached. Posters load through Picasso, and the
 * click handler picks the player from the movie's stream type.
 */
package com.caltelix.movienmasti.adapter.movie;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.movie.playing.MovieYoutubePlayingActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MovieSearchRecyclerAdapter extends RecyclerView.Adapter <MovieSearchRecyclerAdapter.ViewHolder> {
    final String TAG = MovieSearchRecyclerAdapter.class.getSimpleName();

    private Activity context;
    private List<Movie> movieList;
    int size;

    public MovieSearchRecyclerAdapter(Activity context, List<Movie> movieList) {
        this.context = context;
        this.movieList = movieList;
        // getItemCount returns this stored size rather than movieList.size(), so it does not count
        // movies added or removed later.
        size = movieList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.movie_list_single_item_for_search, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String title = movieList.get(position).getName();


        // getLogo() must not be null here; an empty logo takes the placeholder branch.
        if(!movieList.get(position).getLogo().equalsIgnoreCase("")){
            // Try the offline cache first, then fall back to the network
            Picasso.get()
                    .load(movieList.get(position).getLogo())
                    .placeholder(R.drawable.placeholder_movie)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.itemImage,
                            new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            // The cache-only attempt failed, so this retry uses Picasso's default
                            // policy, which can download the image.
                            Picasso.get()
                                    .load(movieList.get(position).getLogo())
                                    .placeholder(R.drawable.placeholder_movie)
                                    .into(holder.itemImage);
                        }
                    });

        } else {
            // Cancels any load still pending for the movie this recycled row showed before, so
            // that load cannot overwrite the placeholder.
            Picasso.get().cancelRequest(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.placeholder_movie);
        }
        holder.itemTitle.setText(title);
        holder.itemDirector.setText(movieList.get(position).getCategory());
        holder.itemGenre.setText(movieList.get(position).getGenre());
    }

    @Override
    public int getItemCount() {
        return size;
    }



    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView itemImage;
        private TextView itemTitle, itemDirector, itemGenre, itemDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            itemImage = (ImageView)itemView.findViewById(R.id.videoIcon);
            itemTitle = (TextView)itemView.findViewById(R.id.tvTitle);
            itemDirector = (TextView)itemView.findViewById(R.id.tvDirector);
            itemGenre = (TextView)itemView.findViewById(R.id.tvGenre);
            itemDuration = (TextView)itemView.findViewById(R.id.tvDuration);

        }

        @Override
        public void onClick(View v) {
            // The adapter position is also the index into movieList, and it is passed to the
            // player together with the whole list.
            final int finalCurrent = getAdapterPosition();
            // A stream type of wms or wsm, in any letter case, opens MoviePlayingActivity, and
            // every other type opens the YouTube player.
            if (movieList.get(finalCurrent).getStreamType().equalsIgnoreCase("wms") ||
                    movieList.get(finalCurrent).getStreamType().equalsIgnoreCase("wsm")) {
                MoviePlayingActivity.start(context, finalCurrent,
                        "", movieList);

            } else {
                // The list is cast to ArrayList here, so this adapter must be given an ArrayList,
                // or a click on a non-wms row throws ClassCastException.
                MovieYoutubePlayingActivity.start(context, finalCurrent,
                        true, (ArrayList<Movie>) movieList);
            }
        }
    }
}
