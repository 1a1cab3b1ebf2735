/*
 * Lists either vendors or categories as checkable filter rows, choosing between them by the sortBy
 * string, and reports selection changes on the default EventBus. All rows share the one sortId
 * list of selected IDs, kept as strings. Each toggle adds or removes its row's ID and then posts a
 * SortEvent carrying that same list object and sortBy. getItemCount and onBindViewHolder branch on
 * the same "vendor" test, so they always read from the same SortList collection. Vendor logos come
 * from Picasso's offline cache first, with a network load if that fails.
 */
package com.caltelix.movienmasti.adapter.movie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.sorting.SortEvent;
import com.caltelix.movienmasti.entity.sorting.SortList;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MovieSortRecyclerViewAdapter extends RecyclerView.Adapter<MovieSortRecyclerViewAdapter.ViewHolder> {



    private Context mContext;
    private SortList sortList;
    /**
     * Compared case-insensitively with "vendor"; any other value selects the categories list.
     */
    private String sortBy;
    /**
     * Selected IDs as strings, kept for the adapter's lifetime and shared by every row; the same
     * list instance goes into each SortEvent.
     */
    private ArrayList<String> sortId;

    public MovieSortRecyclerViewAdapter(Context mContext, SortList sortList, String sortBy) {
        this.mContext = mContext;
        this.sortList = sortList;
        this.sortBy = sortBy;
        sortId = new ArrayList<>();
    }

    @Override
    public int getItemCount() {

        if (sortBy.equalsIgnoreCase("vendor")) {
            return sortList.getVendors().size();
        } else {
            return sortList.getCategories().size();
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        if (sortBy.equalsIgnoreCase("vendor")) {
            // The listener is cleared before setChecked so that restoring a recycled checkbox's
            // state cannot fire the previous row's listener and post a spurious event.
            viewHolder.itemcheck.setOnCheckedChangeListener(null);
            viewHolder.itemcheck.setChecked(sortId.contains(String.valueOf(sortList.getVendors().get(position).getVendorId())));
            viewHolder.itemcheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Flips membership without looking at isChecked: if vendor ID 7 is absent, it
                    // is added and [7] is posted; a second tap removes it and [] is posted.
                    if (!sortId.contains(String.valueOf(sortList.getVendors().get(position).getVendorId()))) {
                        sortId.add(String.valueOf(sortList.getVendors().get(position).getVendorId()));
                        Timber.e("Checked: %s", sortId);

                    } else {
                        // A String argument selects remove(Object), so the matching ID is removed
                        // rather than an index.
                        sortId.remove(String.valueOf(sortList.getVendors().get(position).getVendorId()));
                        Timber.e("Checked: %s", sortId);
                    }

                    EventBus.getDefault().post(new SortEvent(sortId,sortBy));
                }
            });
            // An empty logo string means there is no image to load.
            if (!(sortList.getVendors().get(position).getLogo()).equalsIgnoreCase("")) {
                // The first load uses the offline cache only, so a cached logo shows without
                // network traffic.
                Picasso.get().load(sortList.getVendors().get(position).getLogo()).placeholder(R.drawable.placeholder_nt).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.itemLogo, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        // Retries the same URL without the offline policy, so a cache miss falls
                        // through to the network.
                        Picasso.get().load(sortList.getVendors().get(position).getLogo()).placeholder(R.drawable.placeholder_nt).into(viewHolder.itemLogo);
                    }
                });

            } else {
                // Cancelling stops a load started by an earlier binding of this recycled view from
                // drawing another vendor's logo here.
                Picasso.get().cancelRequest(viewHolder.itemLogo);
                viewHolder.itemLogo.setImageDrawable(null);
            }

            viewHolder.itemName.setText(sortList.getVendors().get(position).getName());
            viewHolder.itemTotalMovies.setText(String.valueOf(sortList.getVendors().get(position).getTotalMovies()));
        } else {

            // Same listener reset and toggle as the vendor branch, keyed on category IDs.
            viewHolder.itemcheck.setOnCheckedChangeListener(null);
            viewHolder.itemcheck.setChecked(sortId.contains(String.valueOf(sortList.getCategories().get(position).getCategoryId())));
            viewHolder.itemcheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!sortId.contains(String.valueOf(sortList.getCategories().get(position).getCategoryId()))) {
                        sortId.add(String.valueOf(sortList.getCategories().get(position).getCategoryId()));
                        Timber.e("Checked: %s", sortId);

                    } else {
                        sortId.remove(String.valueOf(sortList.getCategories().get(position).getCategoryId()));
                        Timber.e("Checked: %s", sortId);
                    }

                    EventBus.getDefault().post(new SortEvent(sortId,sortBy));
                }
            });
            // Category rows have no logo, so the image view is removed from layout.
            viewHolder.itemLogo.setVisibility(View.GONE);
            viewHolder.itemName.setText(sortList.getCategories().get(position).getName());
            viewHolder.itemTotalMovies.setText(String.valueOf(sortList.getCategories().get(position).getTotalMovies()));

        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_movie_sort_items, null);

        return new ViewHolder(view);
    }


    /**
     * Caches the row's checkbox, logo, name and count views so binding does not look them up
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView itemLogo;
        private TextView itemName;
        private TextView itemTotalMovies;
        private CheckBox itemcheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            itemcheck = (CheckBox) itemView.findViewById(R.id.sortCheck);
            itemLogo = (ImageView) itemView.findViewById(R.id.sortLogo);
            itemName = (TextView) itemView.findViewById(R.id.sortName);
            itemTotalMovies = (TextView) itemView.findViewById(R.id.sortTotalMovies);


        }
    }
}
