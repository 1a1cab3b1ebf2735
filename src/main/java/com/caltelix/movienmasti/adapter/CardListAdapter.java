/*
 * Shows a list of recharge cards, one row per card, each with the card's price behind a dollar
 * prefix and a button. Tapping a row's button reads that row's current adapter position and looks
 * up the card there. It hands the card to the listener given at construction, then posts the same
 * position as an Integer on the default EventBus, so subscribers for Integer events also learn
 * which row was chosen.
 */
package com.caltelix.movienmasti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.inapp.RechargeCard;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.ViewHolder> {

    Context context;
    /**
     * Public and read directly by the row count, by binding and by clicks, so replacing it without
     * a notify call leaves the shown rows out of step with the data.
     */
    public List<RechargeCard> rechargeCardList;
    private OnCardClickListener cardClickListener;
    String currencyCode, userId;

    public CardListAdapter(Context context, List<RechargeCard> rechargeCardList, OnCardClickListener listener) {
        this.context = context;
        this.rechargeCardList = rechargeCardList;
        this.cardClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return rechargeCardList.size();
    }

    public interface OnCardClickListener {
        void onCardClick(RechargeCard rechargeCard);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The price text is built as "$ " plus the card's price, so a price of 10 shows as "$ 10".
        holder.txt_topup_balance.setText("$ " + rechargeCardList.get(position).getPrice());
    }

    @Override
    public CardListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inapp_card_list, parent, false);
        return new CardListAdapter.ViewHolder(v);

    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txt_topup_balance;
        Button mRechargeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_topup_balance = itemView.findViewById(R.id.txt_top_balance);
            mRechargeButton = itemView.findViewById(R.id.btn_submit);
            // The listener is set once per holder rather than on every bind, so a click reads the
            // row's position at tap time instead of a value captured earlier.
            mRechargeButton.setClickable(true);
            mRechargeButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            int positionIndex = getAdapterPosition();
            RechargeCard str = rechargeCardList.get(positionIndex);
            cardClickListener.onCardClick(str);
            // Posted after the listener call; the boxed int reaches EventBus subscribers whose
            // event type is Integer.
            EventBus.getDefault().post(positionIndex);
        }
    }
}
