/*
 * Lists payment options as rows of a name and a logo and hands the tapped option to a listener.
 * Binding sets the name and loads the image URL with Picasso when one is present. Otherwise it
 * cancels any pending load and clears the image. The click handler looks the option up by the
 * holder's adapter position at the moment of the tap, not by the position it was bound with.
 */
package com.caltelix.movienmasti.voting.adapter;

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

public class PaymentRecyclerAdapter extends RecyclerView.Adapter<PaymentRecyclerAdapter.MeroViewHolder>{

    /**
     * Rows read from this list on every bind and on every click.
     */
    private List<PaymentList> paymentLists;
    private Activity context;
    private OnPaymentClickListener clickListener;

    public PaymentRecyclerAdapter(List<PaymentList> paymentLists, Activity context, OnPaymentClickListener clickListener) {
        this.paymentLists = paymentLists;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return paymentLists.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MeroViewHolder holder, int position) {

        holder.name.setText(paymentLists.get(position).getName());
        // A null or empty image URL loads nothing and clears the image view.
        if (paymentLists.get(position).getImage() != null && ! paymentLists.get(position).getImage().isEmpty()) {
            Picasso.get()
                    .load(paymentLists.get(position).getImage())
                    .into(holder.image);
        } else {
            // Cancelling first stops a load started for an earlier row from landing after the
            // image has been cleared.
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read when the tap happens, so the option handed out
                // matches where the row sits now, even if items moved after it was bound.
                clickListener.paymentItemClick(paymentLists.get(holder.getAdapterPosition()));
            }
        });
    }


    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.single_payment, parent, false);
        return new MeroViewHolder(view);
    }


    class MeroViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }
    }

    /**
     * Receives the whole selected PaymentList entry rather than its index.
     */
    public interface OnPaymentClickListener{
        void paymentItemClick(PaymentList payment);
    }

}
