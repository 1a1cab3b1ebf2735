/*
 * Binds genre entries into cells that show an icon, a name and a highlight background on one
 * selected position. The selected index is pushed in from outside through selectedPosition, which
 * rebinds every row so only the matching cell shows its background. Icons are loaded with Picasso
 * from its offline cache first, then requested again normally if that fails.
 */
package com.caltelix.movienmasti.adapter.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.home.Genre;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomePageGenreRecyclerViewAdapter extends RecyclerView.Adapter<HomePageGenreRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private List<Genre> genreList;
    /**
     * Index of the highlighted genre; -1 matches no row, so nothing is highlighted until
     * selectedPosition is called with a real index.
     */
    int selectedPosition=-1;

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView itemImage;
        private ImageView backgroundImage;
        private TextView itemName;
        private LinearLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImage = (ImageView)itemView.findViewById(R.id.ic_image);
            backgroundImage = (ImageView)itemView.findViewById(R.id.background_image);
            itemName = (TextView) itemView.findViewById(R.id.txt_genre_name);
            relativeLayout = (LinearLayout)itemView.findViewById(R.id.genre_main_layout);

        }

    }

    public HomePageGenreRecyclerViewAdapter(Context context, List<Genre> genreList){
        this.mContext = context;
        this.genreList = genreList;


    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any genres are
        // available.
        if (genreList != null)
            return genreList.size();
        return 0;
    }

    /**
     * Stores the new index and rebinds all rows rather than only the old and new ones, so the
     * previous highlight is cleared too; passing -1 clears every highlight.
     */
    public void selectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // An empty image URL skips loading and shows the placeholder instead.
        if (!genreList.get(position).getImageUrl().equalsIgnoreCase("")) {
            // try the cached image first, fall back to loading from the network
            Picasso.get()
                    .load(genreList.get(position).getImageUrl())
                    .placeholder(R.drawable.placeholder_nt)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            // The offline-only attempt failed, for example because the image was
                            // never cached, so the same URL is requested again with the default
                            // network policy.
                            Picasso.get()
                                    .load(genreList.get(position).getImageUrl())
                                    .placeholder(R.drawable.placeholder_nt)
                                    .into(holder.itemImage);
                        }
                    });
        } else {
            // Cancels any pending load from an earlier binding of this recycled view so it cannot
            // overwrite the placeholder later.
            Picasso.get().cancelRequest(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.placeholder_nt);
        }

        // Visibility is set in both branches because views are recycled; a reused cell would
        // otherwise keep the highlight from an earlier position.
        if (selectedPosition == position) {
            holder.backgroundImage.setVisibility(View.VISIBLE);
        } else {
            holder.backgroundImage.setVisibility(View.GONE);
        }

        holder.itemName.setText(genreList.get(position).getName());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_genre_single_item,null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

}
