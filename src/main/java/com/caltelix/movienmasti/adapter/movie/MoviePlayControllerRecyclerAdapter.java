/*
 * Shows each movie's cover image as a row and highlights the row at currentMoviePos. The
 * highlighted row is raised and enlarged, shows its shade overlay and hides its dim overlay.
 * setSelectedMovie only stores the new position, so the caller must make the rows rebind before
 * the highlight moves.
 */
package com.caltelix.movienmasti.adapter.movie;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import timber.log.Timber;

public class MoviePlayControllerRecyclerAdapter extends RecyclerView.Adapter<MoviePlayControllerRecyclerAdapter.ViewHolder> {

    final String TAG = MoviePlayControllerRecyclerAdapter.class.getSimpleName();


    private ArrayList<Movie> movieArrayList;
    private Activity mContext;
    /**
     * Index into movieArrayList of the highlighted row; a value outside the list highlights no
     * row.
     */
    private int currentMoviePos;

    public MoviePlayControllerRecyclerAdapter(Activity context, ArrayList<Movie> movieArrayList, int currentMoviePos) {
        this.mContext = context;
        this.movieArrayList = movieArrayList;
        this.currentMoviePos = currentMoviePos;
    }



    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return movieArrayList != null ? movieArrayList.size() : 0;
    }

    /**
     * Does not notify the adapter, so rows already bound keep their old highlight until they are
     * bound again.
     */
    public void setSelectedMovie(int currentMoviePos){
        this.currentMoviePos = currentMoviePos;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Timber.e(TAG, "onBindViewHolder: ");
        String title = movieArrayList.get(position).getName();

        // Picasso loads nothing when the cover image is empty; the placeholder is shown instead.
        if(!movieArrayList.get(position).getCoverImage().equalsIgnoreCase(""))
        Picasso.get().load(movieArrayList.get(position).getCoverImage())
                .placeholder(R.drawable.placeholder_nt)
                .into(holder.itemImage);
        else {
            // Cancelling stops any load started for this recycled ImageView by an earlier bind, so
            // that image cannot replace the placeholder.
            Picasso.get().cancelRequest(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.placeholder_nt);
        }

        // Both branches set elevation, scale, shade and dim, because a recycled holder would
        // otherwise keep the selected look from an earlier bind. The selected row is scaled 1.11
        // wide and 1.03 tall, so a 100-pixel-wide item is drawn about 111 pixels wide.
        if(currentMoviePos == position){

            ViewCompat.setElevation(holder.itemView, 1);
            holder.itemlayout.setScaleX(1.11f);
            holder.itemlayout.setScaleY(1.03f);
            holder.itemShade.setVisibility(View.VISIBLE);
            holder.itemDim.setVisibility(View.INVISIBLE);

        }
        else {
            ViewCompat.setElevation(holder.itemView, 0);
            holder.itemlayout.setScaleX(1);
            holder.itemlayout.setScaleY(1);
            holder.itemShade.setVisibility(View.INVISIBLE);
            holder.itemDim.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.movie_play_controller_single_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView itemImage;
        private View itemDim;
        private View itemShade;
        private LinearLayout itemlayout;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // The row is made clickable, but this class attaches no click listener to it.
            itemView.setClickable(true);
            itemImage = itemLayoutView.findViewById(R.id.videoIcon);
            itemDim = itemLayoutView.findViewById(R.id.dimming_item);
            itemShade = itemLayoutView.findViewById(R.id.shade_item);
            itemlayout = itemLayoutView.findViewById(R.id.item_grid_layout);

        }


    }

}
