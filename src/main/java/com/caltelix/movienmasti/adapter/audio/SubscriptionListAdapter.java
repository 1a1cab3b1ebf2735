/*
 * Lists subscription packages with name, price, description, duration and, for bought ones, an
 * expiry line. Each row's subscribe button reports that package to the OnPackageClickListener
 * given at construction, and that listener decides what happens next. Every row uses the first
 * entry of the package's price list.
 */
package com.caltelix.movienmasti.adapter.audio;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.entity.subscriptiondata.SubscriptionListData;
import com.caltelix.movienmasti.entity.packagedata.Price;
import com.caltelix.movienmasti.utils.Utils;

import java.util.List;

public class SubscriptionListAdapter extends RecyclerView.Adapter<SubscriptionListAdapter.MeroViewHolder> {

    private Activity context;
    private List<SubscriptionListData> subscriptionListData;
    private SubscriptionListAdapter.OnPackageClickListener onPackageClickListener;

    /**
     * Called with the package id, the first price parsed as a double, that price's duration as the
     * validity, and the package name.
     */
    public interface OnPackageClickListener {
        void onClick(int packageId, double packagePrice, int validity, String packageName);
    }

    public SubscriptionListAdapter(Activity context, List<SubscriptionListData> subscriptionListData, OnPackageClickListener onPackageClickListener) {
        this.context = context;
        this.subscriptionListData = subscriptionListData;
        this.onPackageClickListener = onPackageClickListener;
    }

    @Override
    public int getItemCount() {
        return subscriptionListData.size();
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.subscription_single_item, parent, false);
        return new MeroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, int position) {
        SubscriptionListData data = subscriptionListData.get(position);
        // Only the first price entry is shown and handed on.
        Price price = data.getPrice().get(0);
        holder.planTitle.setText(data.getName());
        // Currency and amount are joined by a space, e.g. currency "USD" and price "5" show "USD
        // 5".
        holder.planPrice.setText(price.getCurrency() + " " + price.getPrice());
        holder.planDescription.setText(Utils.replaceHtml(data.getDescription()));
        // Duration then unit, e.g. 30 and "days" show "30 days".
        holder.timeSpan.setText(price.getDuration() + " " + price.getType());
        // Only a bought package has an expiry line: the date it runs out, or the date it ran out.
        boolean bought = data.getPurchaseType().equalsIgnoreCase("bought");
        holder.expiry.setVisibility(bought ? View.VISIBLE : View.GONE);
        if (bought)
            holder.expiry.setText((data.isExpired() ? "Expired On: " : "Expiry Date: ") + Utils.changeDateFormatLong(data.getExpiryDate()));
        // The button is looked up on each bind rather than kept in the holder. The price string is
        // parsed only on tap, so a non-numeric price throws NumberFormatException at that point.
        holder.itemView.findViewById(R.id.subscribe_btn).setOnClickListener(v ->
                onPackageClickListener.onClick(data.getId(), Double.parseDouble(price.getPrice()), price.getDuration(), data.getName()));
    }


    public class MeroViewHolder extends RecyclerView.ViewHolder {

        TextView planTitle;
        TextView planPrice;
        TextView planDescription;
        TextView timeSpan;
        TextView expiry;


        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            planTitle = itemView.findViewById(R.id.plan_title);
            planPrice = itemView.findViewById(R.id.plan_price);
            planDescription = itemView.findViewById(R.id.plan_description);
            timeSpan = itemView.findViewById(R.id.time_span);
            expiry = itemView.findViewById(R.id.expiry);
        }
    }

}
