/*
 * Shows each subscription package as a card with a title built from its name and first price, a
 * description passed through Utils.replaceHtml, and an optional expiry line. The list comes from
 * the constructor and can be replaced through setNotify, which redraws every row.
 * onCreateViewHolder inflates the card, the ViewHolder caches its views, and onBindViewHolder
 * fills them from the package at that position.
 */
package com.caltelix.movienmasti.adapter.packagepayment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.payment.Packages;
import com.caltelix.movienmasti.utils.Utils;

import java.util.List;

public class SubscriptionListRecyclerViewAdapter extends RecyclerView.Adapter<SubscriptionListRecyclerViewAdapter.ViewHolder> {


    private Context mContext;
    private List<Packages> packages;

    public SubscriptionListRecyclerViewAdapter(Context mContext, List<Packages> packages) {
        this.mContext = mContext;
        this.packages = packages;
    }

    @Override
    public int getItemCount() {
        // The count follows the current list, so after setNotify it is the new list's size.
        return packages.size();
    }

    /**
     * Notify the data set
     */
    public void setNotify(List<Packages> packages) {
        // The reference is swapped before notifyDataSetChanged so that every row is rebound from
        // the new list.
        this.packages = packages;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A row is filled only when its package has at least one price; with an empty price list,
        // its views keep what the layout or an earlier binding set.
        if (packages.get(position).getPrice().size() > 0) {
            // Only the first price entry is used; for example, name Basic, currency INR and price
            // 99 give "Basic @ INR 99".
            holder.itemTitle.setText(packages.get(position).getName() + " @ " + packages.get(position).getPrice().get(0).getCurrency()
                    + " " + packages.get(position).getPrice().get(0).getPrice());
            holder.itemDescription.setText(Utils.replaceHtml(packages.get(position).getDescription()));
            // Purchase types are compared case-insensitively, so "Default" or "BUY" also hide the
            // expiry line; a type other than default, buy or bought leaves its visibility
            // unchanged.
            if (packages.get(position).getPurchaseType().equalsIgnoreCase("default")) {
                holder.itemExpire.setVisibility(View.GONE);
            }
            if (packages.get(position).getPurchaseType().equalsIgnoreCase("buy")) {
                holder.itemExpire.setVisibility(View.GONE);
            }
            // For bought packages, getExpiry picks the wording: false shows "Expiry Date: " and
            // true shows "Expired On: ", and both format getExpiryDate through
            // Utils.changeDateFormatLong.
            if (packages.get(position).getPurchaseType().equalsIgnoreCase("bought") && !packages.get(position).getExpiry()) {
                holder.itemExpire.setVisibility(View.VISIBLE);
                holder.itemExpire.setText("Expiry Date: " + Utils.changeDateFormatLong(packages.get(position).getExpiryDate()));
            }
            if (packages.get(position).getPurchaseType().equalsIgnoreCase("bought") && packages.get(position).getExpiry()) {
                holder.itemExpire.setVisibility(View.VISIBLE);
                holder.itemExpire.setText("Expired On: " + Utils.changeDateFormatLong(packages.get(position).getExpiryDate()));
            }
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_subscription_list_items, null);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView itemCard;
        private TextView itemTitle;
        private TextView itemExpire;
        private TextView itemDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            itemCard = itemView.findViewById(R.id.card_view);
            itemTitle = itemView.findViewById(R.id.title);
            itemDescription = itemView.findViewById(R.id.description);
            itemExpire = itemView.findViewById(R.id.expire);
            // The holder itself is the card's click listener.
            itemCard.setClickable(true);
            itemCard.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            getAdapterPosition();
        }
    }


}
