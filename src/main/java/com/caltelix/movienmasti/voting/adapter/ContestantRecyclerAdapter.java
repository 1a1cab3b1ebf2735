/*
 * Lists contestants with name, location, description, two-digit number and photo, each with a vote
 * button and a view-detail button. The vote button appears only for votable contestants. While
 * voting is open it opens VotingPackageActivity with the contestant and freeVote; otherwise it
 * shows a Snackbar. The detail button opens ContestantDetailActivity with the voting flags, so
 * that screen can offer voting itself. dataChanged swaps the whole list and redraws every row.
 */
package com.caltelix.movienmasti.voting.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.voting.ContestantDetailActivity;
import com.caltelix.movienmasti.voting.VotingPackageActivity;
import com.caltelix.movienmasti.voting.entity.Contestant;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ContestantRecyclerAdapter extends RecyclerView.Adapter<ContestantRecyclerAdapter.MeroViewHolder> {
    private Activity context;
    private List<Contestant> contestantList;
    /**
     * Boxed Booleans, unboxed by the if test and by putBoolean, so both must be non-null when a
     * button is tapped.
     */
    private Boolean isVotingOpen;
    private Boolean freeVote;

    public ContestantRecyclerAdapter(Activity context, List<Contestant> contestantList,Boolean isVotingOpen,Boolean freeVote){
        this.context=context;
        this.contestantList=contestantList;
        this.isVotingOpen=isVotingOpen;
        this.freeVote=freeVote;
    }

    /**
     * Replaces the list reference and redraws all rows; no per-item change is computed.
     */
    public void dataChanged(List<Contestant>contestantList){
        this.contestantList=contestantList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contestantList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ContestantRecyclerAdapter.MeroViewHolder holder, final int position) {
        holder.name.setText(contestantList.get(position).getName());
        holder.location.setText(contestantList.get(position).getLocation());
        holder.description.setText(contestantList.get(position).getAbout());

        // Any non-zero isVotable shows the button; only 0 hides it.
        if(contestantList.get(position).getIsVotable() == 0){
            holder.voteBtn.setVisibility(View.GONE);
        }else {
            holder.voteBtn.setVisibility(View.VISIBLE);
        }

        // Pad single-digit contestant numbers with a leading zero
        if (contestantList.get(position).getContestantNo().toString().length()>=2){
            holder.consNum.setText(String.valueOf(contestantList.get(position).getContestantNo()));
        }else {
            // A one-character number gets a leading zero; for example, 7 shows as "07", while 12
            // shows as "12".
            holder.consNum.setText("0"+contestantList.get(position).getContestantNo());
        }

        holder.placeholderName.setText(contestantList.get(position).getName());
        holder.placeholderName.setVisibility(View.VISIBLE);
        // This load uses no fit(). The else branch leaves placeholderName showing the name set
        // above.
        if(contestantList.get(position).getPhoto()!=null && !contestantList.get(position).getPhoto().equalsIgnoreCase("")) {
            Picasso.get().load(contestantList.get(position).getPhoto()).placeholder(R.drawable.placeholder_nt_square).into(holder.image, new Callback() {
                @Override
                public void onSuccess() {
                    holder.placeholderName.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    holder.placeholderName.setText(contestantList.get(position).getName());
                }
            });
        } else {
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.placeholder_nt_square);
        }
        // This copies the image's declared layout width, which may be the MATCH_PARENT or
        // WRAP_CONTENT constant rather than a pixel size.
        holder.frame.getLayoutParams().width=holder.image.getLayoutParams().width;

        holder.voteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, but the value is fixed when the adapter is constructed;
                // dataChanged does not update it.
                if(isVotingOpen) {
                    Intent i = new Intent(context, VotingPackageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("contestant", contestantList.get(position));
                    bundle.putBoolean("freeVote", freeVote);
                    // fromHome false tells VotingPackageActivity that it was opened from this
                    // list.
                    bundle.putBoolean("fromHome", false);
                    i.putExtras(bundle);
                    context.startActivity(i);
                }
                else {
                    Snackbar.make(context.findViewById(android.R.id.content),context.getString(R.string.no_vote), Snackbar.LENGTH_LONG).show();
                }
            }
        });

        holder.viewDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(context, ContestantDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putParcelable("contestant",contestantList.get(position));
                // The detail screen gets both flags so that it can offer the vote action under the
                // same rules.
                bundle.putBoolean("isVotingOpen",isVotingOpen);
                bundle.putBoolean("freeVote",freeVote);
                i.putExtras(bundle);
                context.startActivity(i);
            }
        });
    }

    @NonNull
    @Override
    public ContestantRecyclerAdapter.MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; RecyclerView adds the view to the parent itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.contestant_single_item,parent,false);
        return new MeroViewHolder(view);
    }

    class MeroViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView description,consNum,name,location,placeholderName;
        Button viewDetailBtn,voteBtn;
        View frame;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);

            image=(ImageView)itemView.findViewById(R.id.image);
            description=(TextView)itemView.findViewById(R.id.description);
            location=(TextView)itemView.findViewById(R.id.location);
            name=(TextView)itemView.findViewById(R.id.name);
            frame=itemView.findViewById(R.id.frame);
            consNum=itemView.findViewById(R.id.number);
            viewDetailBtn=itemView.findViewById(R.id.viewDetail);
            voteBtn=itemView.findViewById(R.id.voteBtn);
            placeholderName=itemView.findViewById(R.id.placeholder_text);
        }
    }
}
