/*
 * Lists the price options of one NettvPackageData as rows, one per entry of getPackagePrice. Each
 * row is labelled as a daily, weekly or monthly pack, and its subscribe label reads Bought or
 * Subscribe or is hidden. Tapping that label opens a BuyDialog for the tapped entry's type, with
 * the hosting Context acting as the purchase listener. Every row reads the shared packages field
 * at bind time, and setNotify swaps in a new NettvPackageData and redraws all rows.
 */
package com.caltelix.movienmasti.adapter.packagepayment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.payment.NettvPackageData;
import com.caltelix.movienmasti.packages.BuyDialog;

public class SubscriptionNettvListRecyclerViewAdapter extends RecyclerView.Adapter<SubscriptionNettvListRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private NettvPackageData packages;

    public SubscriptionNettvListRecyclerViewAdapter(Context context, NettvPackageData packages) {
        mContext = context;
        this.packages = packages;
    }

    @Override
    public int getItemCount() {
        // Each entry of getPackagePrice becomes one row, so an empty list shows no rows.
        return packages.getPackagePrice().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        @BindView(R.id.subscribe_package)
        TextView itemSubscribe;
        @BindView(R.id.currency)
        TextView itemCurrency;
        @BindView(R.id.pg_price)
        TextView itemPrice;
        @BindView(R.id.pg_text)
        TextView itemText;
        @BindView(R.id.text_pack)
        TextView itemTxt;

        public ViewHolder(View view) {
            super(view);

            // Binding has to come before the listener setup, because itemSubscribe stays null
            // until ButterKnife fills it.
            ButterKnife.bind(this, view);
            itemSubscribe.setClickable(true);
            itemSubscribe.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the holder's current row in the adapter, so after setNotify
            // the tapped entry matches the new data; it is NO_POSITION (-1) while the holder has
            // no current row.
            final int position = getAdapterPosition();
            // The host screen (SubscriptionNettvActivity) pays for the package.
            BuyDialog buyDialog = new BuyDialog();
            // Both casts require the Context given to the constructor to implement
            // NtcPackagePurchaseConformListener and EsewaPurchaseConformListener; any other
            // Context throws ClassCastException on the first tap.
            buyDialog.setOnNtcPackagePurchaseConformListener((BuyDialog.NtcPackagePurchaseConformListener) mContext);
            buyDialog.setOnEsewaPurchaseConformListener((BuyDialog.EsewaPurchaseConformListener) mContext);
            buyDialog.showNtcNettvPackageBuyDialog(mContext, packages, packages.getPackagePrice().get(position).getType());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        holder.itemCurrency.setText(packages.getPackagePrice().get(position).getCurrency());
        // Concatenating with an empty string turns the price into text whatever its type, so
        // setText gets a CharSequence; a bare int would select the resource-id overload of setText
        // instead.
        holder.itemPrice.setText("" + packages.getPackagePrice().get(position).getPrice());

        // Type matching ignores case; any type other than day or week, including unknown ones, is
        // shown as a monthly pack.
        if (packages.getPackagePrice().get(position).getType().equalsIgnoreCase("day")){
            holder.itemTxt.setText("Daily Pack");
            holder.itemText.setText(" / Day");
        }else if (packages.getPackagePrice().get(position).getType().equalsIgnoreCase("week")){
            holder.itemTxt.setText("Weekly Pack");
            holder.itemText.setText(" / Week");
        }else {
            holder.itemTxt.setText("Monthly Pack");
            holder.itemText.setText(" / Month");
        }

        boolean hasSubscription = false;
        int k=0;
        // Finds the first price entry whose type equals getTime_span, ignoring case, but only when
        // the purchase type is Bought; k then holds that entry's index. Example: types [day, week,
        // month] with time span week and purchase type bought give k = 1, so only the second row
        // shows Bought. Without a match the loop ends with k equal to the list size, and
        // hasSubscription stays false.
        for (k = 0; k<packages.getPackagePrice().size();k++) {

            if (packages.getPurchaseType().equalsIgnoreCase("Bought")&&packages.getPackagePrice().get(k).getType().equalsIgnoreCase(packages.getTime_span())){
                hasSubscription = true;
                break;
            }
        }


        if (hasSubscription){
            // The other rows hide the label but keep its space, since INVISIBLE still takes layout
            // room.
            if (position == k) {
                holder.itemSubscribe.setVisibility(View.VISIBLE);
                holder.itemSubscribe.setText("Bought");

            } else {

                holder.itemSubscribe.setVisibility(View.INVISIBLE);
            }
        }else {
            // Reached when nothing matched the time span. These checks are independent: default
            // hides the label, buy offers Subscribe, and for bought the expiry flag chooses
            // between Bought and Subscribe.
            if (packages.getPurchaseType().equalsIgnoreCase("default")){
                holder.itemSubscribe.setVisibility(View.INVISIBLE);
            }
            if (packages.getPurchaseType().equalsIgnoreCase("buy")){
                holder.itemSubscribe.setVisibility(View.VISIBLE);
                holder.itemSubscribe.setText("Subscribe");
            }
            if (packages.getPurchaseType().equalsIgnoreCase("bought")&&!packages.isExpiry()){
                holder.itemSubscribe.setVisibility(View.VISIBLE);
                holder.itemSubscribe.setText("Bought");
            }
            if (packages.getPurchaseType().equalsIgnoreCase("bought")&&packages.isExpiry()){
                holder.itemSubscribe.setVisibility(View.VISIBLE);
                holder.itemSubscribe.setText("Subscribe");
            }

        }




    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_subscription_nettv_list_items, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    /**
     * The whole data object is replaced and every row redrawn, because each row's label depends on
     * shared fields (purchase type, time span, expiry) and not only on its own price entry.
     */
    public void setNotify(NettvPackageData packagePrices) {
        this.packages = packagePrices;

        notifyDataSetChanged();
    }

}
