/*
 * Lists awareness items from an AwarenessData. It reads the vendors list when sortBy equals
 * "vendor" ignoring case and the recents list otherwise, and onBindViewHolder and getItemCount
 * make the same choice so positions line up. Each row shows a title, vendor, date and an image
 * loaded through Picasso. Tapping a row opens PublicAwarenessSingleActivity with sortBy, the whole
 * AwarenessData and the tapped position.
 */
package com.caltelix.movienmasti.adapter.publicawareness;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.awareness.AwarenessData;
import com.caltelix.movienmasti.entity.awareness.Recent;
import com.caltelix.movienmasti.entity.awareness.Vendor;
import com.caltelix.movienmasti.publicawareness.single.PublicAwarenessSingleActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class PublicAwarenessRecyclerViewAdapter extends RecyclerView.Adapter<PublicAwarenessRecyclerViewAdapter.ViewHolder> {

    public final Context context;
    public AwarenessData awarenessData;
    /**
     * Must be non-null because equalsIgnoreCase is called on it in both binding and counting.
     */
    public String sortBy;

    public PublicAwarenessRecyclerViewAdapter(Context context, AwarenessData awarenessData, String sortBy) {
        this.context = context;
        this.awarenessData = awarenessData;
        this.sortBy = sortBy;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params to the row
        // and leaves RecyclerView to attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.awareness_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        if (sortBy.equalsIgnoreCase("vendor")) {
            holder.textTitle.setText(awarenessData.getVendors().get(position).getTitle());
            holder.textVendor.setText(awarenessData.getVendors().get(position).getVendor());
            holder.textDate.setText(awarenessData.getVendors().get(position).getDate());

            // The image must not be null. An empty string skips loading entirely.
            if (!awarenessData.getVendors().get(position).getImage().equalsIgnoreCase("")) {
                // Loads from the local cache only. On failure, onError retries the same URL with
                // the default policy, which may go to the network.
                Picasso.get()
                        .load(awarenessData.getVendors().get(position).getImage())
                        .placeholder(R.drawable.placeholder_nt)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(holder.imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get()
                                        .load(awarenessData.getVendors().get(position).getImage())
                                        .placeholder(R.drawable.placeholder_nt)
                                        .into(holder.imageView);
                            }
                        });
            }
        } else {
            holder.textTitle.setText(awarenessData.getRecents().get(position).getTitle());
            holder.textVendor.setText(awarenessData.getRecents().get(position).getVendor());
            holder.textDate.setText(awarenessData.getRecents().get(position).getDate());

            // Same cache-first load as the vendor branch, applied to the recents entry at this
            // position.
            if (!awarenessData.getRecents().get(position).getImage().equalsIgnoreCase("")) {
                Picasso.get()
                        .load(awarenessData.getRecents().get(position).getImage())
                        .placeholder(R.drawable.placeholder_nt)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(holder.imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get()
                                        .load(awarenessData.getRecents().get(position).getImage())
                                        .placeholder(R.drawable.placeholder_nt)
                                        .into(holder.imageView);
                            }
                        });
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count must come from the same list onBindViewHolder reads, or binding would index
        // past its end.
        if (sortBy.equalsIgnoreCase("vendor")) {
            return awarenessData.getVendors().size();
        } else {
            return awarenessData.getRecents().size();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        private TextView textTitle, textVendor, textDate;

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder itself handles taps on the whole row.
            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            textTitle = itemView.findViewById(R.id.news_list_title);
            textVendor = itemView.findViewById(R.id.news_list_vendor);
            textDate = itemView.findViewById(R.id.news_list_date);
            imageView = itemView.findViewById(R.id.news_list_image);
        }

        @Override
        public void onClick(View view) {
            // Read at click time rather than bind time, so it reflects later changes to the
            // adapter. It is RecyclerView.NO_POSITION (-1) if the item is no longer bound, and
            // that value is passed on unchanged.
            int mPosition = getAdapterPosition();

            Intent intent = new Intent(context, PublicAwarenessSingleActivity.class);
            intent.putExtra("sortBy", sortBy);
            // The whole AwarenessData is sent, not only the tapped item, so position and sortBy
            // are needed to locate that item within it.
            intent.putExtra("awarenessData", awarenessData);
            intent.putExtra("position", mPosition);
            // No new-task flag is set, so context needs to be an Activity for this start to
            // succeed.
            context.startActivity(intent);
        }
    }
}
