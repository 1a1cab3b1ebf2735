/*
 * Shows payment options in a RecyclerView. Each row displays a name and a Picasso-loaded image
 * sized from the screen width, and a tap hands that row's PaymentList to the listener given at
 * construction. The list is stored by reference, not copied. Changes to it appear only after its
 * owner notifies the adapter.
 */
package com.caltelix.movienmasti.topup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.voting.entity.payment.PaymentList;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TopUpPaymentRecyclerAdapter extends RecyclerView.Adapter<TopUpPaymentRecyclerAdapter.MeroViewHolder> {

    private OnPaymentClickListener onPaymentClickListener;
    private Activity context;
    private List<PaymentList> paymentLists;

    public TopUpPaymentRecyclerAdapter(Activity context, List<PaymentList> paymentLists, OnPaymentClickListener onPaymentClickListener) {
        this.context = context;
        this.paymentLists = paymentLists;
        this.onPaymentClickListener = onPaymentClickListener;

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the stored list, so a null list passed to the constructor
        // fails here.
        return paymentLists.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MeroViewHolder holder, final int position) {

        holder.name.setText(paymentLists.get(position).getName());
        // The width is set on every bind because a recycled holder may carry stale sizes. The
        // width is one third of the screen's pixel width, and the height divides it by 2.4. For
        // example, a 1080 px screen gives a width of 360 and a height of 150.
        holder.image.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels / 3;
        holder.image.getLayoutParams().height = (int) ((double) holder.image.getLayoutParams().width / 2.4);

        // A null or empty image URL skips loading and clears whatever image the recycled holder
        // last showed.
        if (paymentLists.get(position).getImage() != null && !paymentLists.get(position).getImage().isEmpty()) {
            Picasso.get()
                    .load(paymentLists.get(position).getImage())
                    .into(holder.image);
        } else {
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }

        // A new listener is attached on each bind. It reads getAdapterPosition at click time
        // rather than the bound position, so a row that moved since binding reports the item it
        // shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPaymentClickListener.paymentItemClick(paymentLists.get(holder.getAdapterPosition()));
            }
        });

    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.topup_single_item, parent, false);
        return new MeroViewHolder(itemView);
    }


    /**
     * Looks up the name and image views once per inflated row so that binding does not search the
     * layout again.
     */
    public class MeroViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView image;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);


        }
    }

    /**
     * Implemented by the owner of the adapter to receive the tapped payment option.
     */
    public interface OnPaymentClickListener {

        public void paymentItemClick(PaymentList paymentList);

    }

}
