/*
 * Shows the packages of one group as a horizontal row of cards. Each card shows the package name,
 * the currency and price of its first price entry, and a button label. The purchase type and
 * expiry flag are fixed at construction and apply to every card alike, so in one group every card
 * reads Bought or every card reads Subscribe.
 */
package com.caltelix.movienmasti.adapter.packages;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.packagedata.Package;

import java.util.List;

public class PackagesHorizontalAdapter extends RecyclerView.Adapter<PackagesHorizontalAdapter.MeroViewHolder> {

    private Activity context;
    private List<Package> packageList;
    private String purchaseType;
    private boolean isExpired;

    @Override
    public int getItemCount() {
        return packageList.size();
    }

    public PackagesHorizontalAdapter(Activity context, List<Package> packageList, String purchaseType, boolean isExpired) {
        this.context = context;
        this.packageList = packageList;
        this.purchaseType = purchaseType;
        this.isExpired = isExpired;
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, int position) {

        // Bought is shown only while the purchase is not expired; an expired purchase or any other
        // purchase type shows Subscribe. The comparison ignores case.
        if (purchaseType.equalsIgnoreCase("bought") && !isExpired) {
            holder.button.setText("Bought");
        } else {
            holder.button.setText("Subscribe");
        }
        holder.planTitle.setText(packageList.get(position).getName());
        // Only the first price entry is displayed, so each package needs at least one price.
        holder.currency.setText(packageList.get(position).getPrice().get(0).getCurrency());

        holder.planPrice.setText(packageList.get(position).getPrice().get(0).getPrice());
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflating against parent without attaching keeps the layout params from the item XML and
        // leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.subscription_single_item, parent, false);
        return new MeroViewHolder(view);
    }

    class MeroViewHolder extends RecyclerView.ViewHolder {

        TextView planTitle, planPrice, timeSpan, discount, currency;
        Button button;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            planTitle = itemView.findViewById(R.id.plan_title);
            planPrice = itemView.findViewById(R.id.plan_price);
            timeSpan = itemView.findViewById(R.id.time_span);
            discount = itemView.findViewById(R.id.discount);
            currency = itemView.findViewById(R.id.currency);
            button = itemView.findViewById(R.id.subscribe_btn);
        }
    }
}
