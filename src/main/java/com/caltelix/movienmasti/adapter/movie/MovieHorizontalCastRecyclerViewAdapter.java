/*
 * Binds a horizontal list of cast and crew entries, each showing a photo, a name and a
 * designation. Photos are read from Picasso's cache first, and the network is tried only when that
 * load fails.
 */
package com.caltelix.movienmasti.adapter.movie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.movies.MovieCastCrew;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MovieHorizontalCastRecyclerViewAdapter extends RecyclerView.Adapter<MovieHorizontalCastRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private List<MovieCastCrew> movieCastCrews;

    public MovieHorizontalCastRecyclerViewAdapter(Context mContext, List<MovieCastCrew> movieCastCrews) {
        this.mContext = mContext;
        this.movieCastCrews = movieCastCrews;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return movieCastCrews != null ? movieCastCrews.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // An empty image URL cancels any request still pending on this recycled ImageView, so a
        // load started for an earlier entry cannot finish onto this one. The placeholder is then
        // shown.
        if (!movieCastCrews.get(position).getImage().equalsIgnoreCase("")) {
            Picasso.get().load(movieCastCrews.get(position).getImage())
                    .placeholder(R.drawable.placeholder_nt)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(viewHolder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        // The cache-only load failed, so the same URL is requested again with the
                        // default network policy, which may fetch it from the network.
                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(movieCastCrews.get(position).getImage())
                                    .placeholder(R.drawable.placeholder_nt)
                                    .into(viewHolder.itemImage);
                        }
                    });
        } else {
            Picasso.get().cancelRequest(viewHolder.itemImage);
            viewHolder.itemImage.setImageResource(R.drawable.placeholder_nt);
        }
        viewHolder.itemName.setText(movieCastCrews.get(position).getName());
        viewHolder.itemDesignation.setText(movieCastCrews.get(position).getDesignation());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the layout params on the row's root in XML are not applied
        // and the layout manager supplies its defaults.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_movie_cast_horizontal_items, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    /**
     * Looks up the three child views once per row so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemImage;
        private TextView itemName;
        private TextView itemDesignation;

        public ViewHolder(View view) {
            super(view);
            itemImage = (ImageView) view.findViewById(R.id.castImage);
            itemName = (TextView) view.findViewById(R.id.castName);
            itemDesignation = (TextView) view.findViewById(R.id.castDesignation);

        }
    }

}
