/*
 * Shows a checkable list of either vendors or categories from a SortList, picking vendors when
 * sortBy equals "vendor" ignoring case and categories otherwise, and keeps the ids the user has
 * ticked. onBindViewHolder fills each row from the chosen list and wires its checkbox, and
 * getItemCount reads the size of that same list, so both must make the same choice. Every tick or
 * untick updates the shared sortId list and posts an AwarenessSortEvent with sortId and sortBy on
 * the default EventBus, so listeners get the whole current selection rather than a single change.
 */
package com.caltelix.movienmasti.adapter.publicawareness;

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
import com.caltelix.movienmasti.entity.awareness.AwarenessSortEvent;
import com.caltelix.movienmasti.entity.sorting.SortCategory;
import com.caltelix.movienmasti.entity.sorting.SortList;
import com.caltelix.movienmasti.entity.sorting.SortVendor;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AwarenessSortRecyclerViewAdapter extends RecyclerView.Adapter<AwarenessSortRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private SortList sortList;
    /**
     * Ids of ticked rows, kept as strings. The list starts empty and outlives recycled views, so
     * it, not the checkbox, decides what each row shows as checked.
     */
    private ArrayList<String> sortId;
    /**
     * Must be non-null because equalsIgnoreCase is called on it. Any value other than "vendor"
     * selects categories.
     */
    private String sortBy;


    public AwarenessSortRecyclerViewAdapter(Context mContext, SortList sortList, String sortBy) {
        this.mContext = mContext;
        this.sortList = sortList;
        this.sortBy = sortBy;

        sortId = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row is not attached here and RecyclerView adds it
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_public_awareness_sort_items, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        if (sortBy.equalsIgnoreCase("vendor")) {
            // toggles the vendor id in the selection and publishes the current selection
            viewHolder.itemcheck.setOnCheckedChangeListener(null);
            // The checked state comes from sortId, so a recycled row shows the selection of its
            // own vendor.
            viewHolder.itemcheck.setChecked(sortId.contains(String.valueOf(sortList.getVendors().get(position).getVendorId())));
            viewHolder.itemcheck.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                // Ticking adds the id when absent and unticking removes it.
                if (isChecked && !sortId.contains(String.valueOf(sortList.getVendors().get(position).getVendorId()))) {
                    sortId.add(String.valueOf(sortList.getVendors().get(position).getVendorId()));
                    Timber.e("Checked: %s", sortId);
                } else if (!isChecked) {
                    // remove(Object) drops the first equal string and does nothing if the id was
                    // never added.
                    sortId.remove(String.valueOf(sortList.getVendors().get(position).getVendorId()));
                    Timber.e("Checked: %s", sortId);
                }

                // Posted after every change, even when the list was left unchanged.
                EventBus.getDefault().post(new AwarenessSortEvent(sortId, sortBy));
            });


            // The logo must not be null. An empty string skips loading and clears the image view.
            if (!sortList.getVendors().get(position).getLogo().equalsIgnoreCase("")) {

                // First tries the local cache only, through NetworkPolicy.OFFLINE. If that fails,
                // onError reloads the same URL with the default policy, which may use the network.
                Picasso.get()
                        .load(sortList.getVendors().get(position).getLogo())
                        .placeholder(R.drawable.placeholder_nt)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(viewHolder.itemLogo, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get()
                                        .load(sortList.getVendors().get(position).getLogo())
                                        .placeholder(R.drawable.placeholder_nt)
                                        .into(viewHolder.itemLogo);
                            }
                        });
            } else {
                // Cancelling and clearing stops a pending load, or a logo left from a recycled
                // row, from appearing on a row that has no logo.
                Picasso.get().cancelRequest(viewHolder.itemLogo);
                viewHolder.itemLogo.setImageDrawable(null);
            }
            viewHolder.itemName.setText(sortList.getVendors().get(position).getName());
            viewHolder.itemTotalMovies.setText(String.valueOf(sortList.getVendors().get(position).getTotalMovies()));
        } else {
            // toggles the category id in the selection and publishes the current selection
            viewHolder.itemcheck.setOnCheckedChangeListener(null);
            viewHolder.itemcheck.setChecked(sortId.contains(String.valueOf(sortList.getCategories().get(position).getCategoryId())));
            viewHolder.itemcheck.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked && !sortId.contains(String.valueOf(sortList.getCategories().get(position).getCategoryId()))) {
                    sortId.add(String.valueOf(sortList.getCategories().get(position).getCategoryId()));
                    Timber.e("Checked: %s", sortId);
                } else if (!isChecked) {
                    sortId.remove(String.valueOf(sortList.getCategories().get(position).getCategoryId()));
                    Timber.e("Checked: %s", sortId);
                }

                EventBus.getDefault().post(new AwarenessSortEvent(sortId, sortBy));
            });

            // Category rows have no logo, so the image view is removed from the layout.
            viewHolder.itemLogo.setVisibility(View.GONE);
            viewHolder.itemName.setText(sortList.getCategories().get(position).getName());
            viewHolder.itemTotalMovies.setText(String.valueOf(sortList.getCategories().get(position).getTotalMovies()));
        }
    }

    @Override
    public int getItemCount() {
        // Must mirror the branch in onBindViewHolder so that every bound position exists in the
        // list read there.
        if (sortBy.equalsIgnoreCase("vendor")) {
            return sortList.getVendors().size();
        } else {
            return sortList.getCategories().size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox itemcheck;
        private ImageView itemLogo;
        private TextView itemName, itemTotalMovies;

        public ViewHolder(View view) {
            super(view);
            this.itemcheck = (CheckBox) view.findViewById(R.id.sortCheck);
            this.itemLogo = (ImageView) view.findViewById(R.id.sortLogo);
            this.itemName = (TextView) view.findViewById(R.id.sortName);
            this.itemTotalMovies = (TextView) view.findViewById(R.id.sortTotalMovies);
        }

    }


}
