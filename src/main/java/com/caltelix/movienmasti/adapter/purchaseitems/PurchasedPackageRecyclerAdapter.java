/*
 * Shows purchased packages from a given list, one row each. A row shows the package type as title,
 * the name in the duration field, the formatted expiry date and the price. The view holder caches
 * the four text views, so onBindViewHolder only sets text.
 */
package com.caltelix.movienmasti.adapter.purchaseitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.purchaseditems.PurchasedPackage;
import com.caltelix.movienmasti.utils.Utils;

import java.util.List;

public class PurchasedPackageRecyclerAdapter extends RecyclerView.Adapter<PurchasedPackageRecyclerAdapter.MeroViewHolder> {

    private Context context;
    private List<PurchasedPackage> purchasedPackageList;

    public PurchasedPackageRecyclerAdapter(Context context, List<PurchasedPackage> purchasedPackageList){
        this.context = context;
        this.purchasedPackageList = purchasedPackageList;
    }

    public class MeroViewHolder extends RecyclerView.ViewHolder{

        TextView title,price,duration,expired_date;

        public MeroViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.title);
            this.price = (TextView) view.findViewById(R.id.price);
            this.expired_date = (TextView) view.findViewById(R.id.expiry);
            this.duration = (TextView) view.findViewById(R.id.duration);
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check here, unlike the movies adapter, so the list must be non-null.
        return purchasedPackageList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, int position) {
        holder.title.setText(purchasedPackageList.get(position).getPackageType());
        // The package name is what appears in the view used for duration.
        holder.duration.setText(purchasedPackageList.get(position).getName());
        // The expiry goes through Utils.changeDateFormatLong, the same formatting the purchased
        // movies list uses.
        holder.expired_date.setText(Utils.changeDateFormatLong(purchasedPackageList.get(position).getExpiryDate()));
        holder.price.setText(purchasedPackageList.get(position).getPrice());
    }


    @Override
    @NonNull
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflated with a null root, so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchased_package_item, null);
        return new MeroViewHolder(view);
    }

}
