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

import java.util.List;

/**
 * Adapter for subscription packages. A package choice reaches the caller through
 * OnPackageClickListener.
 */
public class SubscriptionListAdapter extends RecyclerView.Adapter<SubscriptionListAdapter.MeroViewHolder> {

    private Activity context;
    private List<SubscriptionListData> subscriptionListData;
    private SubscriptionListAdapter.OnPackageClickListener onPackageClickListener;

    /**
     * Receives the chosen package's id, price, validity and name in one call.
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
        // Inflates with the activity context passed to the constructor, not the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.subscription_single_item, parent, false);
        return new MeroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, int position) {


    }


    public class MeroViewHolder extends RecyclerView.ViewHolder {

        TextView planTitle;
        TextView planPrice;
        TextView planDescription;
        TextView timeSpan;
        TextView expiry;


        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

}
