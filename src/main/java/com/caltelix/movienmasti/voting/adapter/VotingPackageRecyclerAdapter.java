/*
 * Shows vote packages as selectable rows with a title, a vote count and a description, and reports
 * which row the user picks. The constructor reads the stored user's id from the default Realm
 * once. That id and the freeVote flag decide how a zero-price package looks: a guest sees a login
 * button, a user whose free vote is spent sees a disabled grey row, and anyone else can select it
 * like a paid package. A single selected index controls which checkbox is ticked. Tapping a row or
 * its checkbox stores that index, reports it to the listener and redraws all rows.
 */
package com.caltelix.movienmasti.voting.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.login.LoginMainActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.voting.entity.VotingPackage;

import io.realm.Realm;

import java.util.List;

public class VotingPackageRecyclerAdapter extends RecyclerView.Adapter<VotingPackageRecyclerAdapter.MeroViewHolder> {

    private Activity context;
    private List<VotingPackage> votingPackageList;
    private PriceClickListener priceClickListener;
    /**
     * -1 means nothing is selected, so no checkbox is ticked until the first tap.
     */
    private int selectedPosition = -1;
    /**
     * Unboxed when a zero-price row is bound, so a null value there would throw.
     */
    private Boolean freeVote;
    /**
     * Read only once, in the constructor; a login or logout later is not reflected until a new
     * adapter is built.
     */
    private int userId;

    public VotingPackageRecyclerAdapter(Activity context,
                                        List<VotingPackage> votingPackageList,
                                        Boolean freeVote,
                                        PriceClickListener priceClickListener) {
        this.context = context;
        this.votingPackageList = votingPackageList;
        this.priceClickListener = priceClickListener;
        this.freeVote = freeVote;
        // The Realm instance is opened only for this lookup and closed in finally even if the
        // lookup throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            this.userId = RealmRead.findUser(realm).getUserId();
        } finally {
            realm.close();
        }
    }


    @Override
    public int getItemCount() {
        return votingPackageList.size();
    }

    /**
     * Replaces the list and redraws every row; selectedPosition is kept, so it then points at the
     * same index in the new list.
     */
    public void notifyChanges(List<VotingPackage> votingPackageList) {
        this.votingPackageList = votingPackageList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MeroViewHolder holder, final int position) {

        holder.title.setText(votingPackageList.get(position).getTitle());
        holder.voteNumber.setText(String.valueOf(votingPackageList.get(position).getNoOfVotes()));
        holder.description.setText(votingPackageList.get(position).getDescription());

        // Only the integer part of the price is compared, so the free-package logic runs for any
        // price whose intValue is 0.
        if (votingPackageList.get(position).getPrice().intValue() == 0) {
            // user id 1 is the guest (not logged in) user
            if (userId == 1) {
                holder.description.setText("Please Login to get Free vote");
                holder.voteNumber.setBackground(context.getResources().getDrawable(R.drawable.bg_box_grey));
                // Row taps are disabled and the checkbox is hidden, so this package cannot be
                // chosen; the login button is the only action left.
                holder.itemView.setEnabled(false);
                holder.loginBtn.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
            } else if (!freeVote) {
                holder.description.setText("You have already used");
                holder.voteNumber.setBackground(context.getResources().getDrawable(R.drawable.bg_box_grey));
                holder.itemView.setEnabled(false);
                // The checkbox is hidden and the row is disabled, so a spent free vote cannot be
                // selected again.
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.voteNumber.setBackground(context.getResources().getDrawable(R.drawable.bg_box_accent));
                holder.itemView.setEnabled(true);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.loginBtn.setVisibility(View.GONE);
            }
        } else {
            holder.voteNumber.setBackground(context.getResources().getDrawable(R.drawable.bg_box_accent));
            holder.itemView.setEnabled(true);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.loginBtn.setVisibility(View.GONE);
        }

        // The checked state is set on every bind so a recycled checkbox does not keep a tick from
        // another row.
        if (selectedPosition == position)
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                priceClickListener.onPriceSelected(selectedPosition);
                // A full refresh is what unticks the row selected before, since every row
                // re-checks against the new index.
                notifyDataSetChanged();
            }
        });

        // The checkbox handles its own clicks, so the row listener would not fire for taps on it;
        // this handler repeats the same selection steps.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                priceClickListener.onPriceSelected(selectedPosition);
                notifyDataSetChanged();
            }
        });

        // Only reachable on the guest free-package row, the one branch that makes this button
        // visible.
        holder.loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        });

    }


    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.voting_package_single_item, parent, false);
        return new MeroViewHolder(view);
    }


    class MeroViewHolder extends RecyclerView.ViewHolder {

        TextView voteNumber, title, description;
        CheckBox checkBox;
        Button loginBtn;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);

            voteNumber = itemView.findViewById(R.id.vote_number);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            checkBox = itemView.findViewById(R.id.checkbox);
            loginBtn = itemView.findViewById(R.id.login_btn);
        }
    }

    /**
     * Receives the index of the chosen package in the list currently shown.
     */
    public interface PriceClickListener {
        void onPriceSelected(int position);
    }
}
