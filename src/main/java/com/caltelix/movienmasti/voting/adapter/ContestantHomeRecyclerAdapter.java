/*
 * Shows contestants as tiles that are each a third of the screen wide, with name, number and
 * photo. Tapping the tile or its vote button does no navigation here. It sets the contestant's
 * voteButtonClick flag and posts that Contestant on the default EventBus, so a subscriber decides
 * what to open. The photo loads through Picasso, and the name shows as text over the image until
 * the load succeeds.
 */
package com.caltelix.movienmasti.voting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.voting.entity.Contestant;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class ContestantHomeRecyclerAdapter extends RecyclerView.Adapter< ContestantHomeRecyclerAdapter.MeroViewHolder> {
    private Activity context;
    private List<Contestant> contestantList;

    public ContestantHomeRecyclerAdapter(Activity context,List<Contestant> contestantList){
        this.context=context;
        this.contestantList=contestantList;
    }

    @Override
    public int getItemCount() {
        return contestantList.size();
    }

    @Override
    public void onBindViewHolder (@NonNull @NotNull MeroViewHolder holder, int position) {
        // Integer division truncates; for example, a 1080 px wide screen gives 360 px per tile.
        int width=context.getResources().getDisplayMetrics().widthPixels/3;
        // Set on every bind because recycled holders keep whatever width they had before.
        holder.contestantLayout.getLayoutParams().width=width;
        holder.contestantName.setText(contestantList.get(position).getName());
        holder.contestantNo.setText(String.valueOf(contestantList.get(position).getContestantNo()));

        holder.placeholderName.setText(contestantList.get(position).getName());
        // Made visible on every bind because a recycled holder may have hidden it after an earlier
        // successful load.
        holder.placeholderName.setVisibility(View.VISIBLE);
        // A null or empty photo URL skips Picasso, showing the placeholder drawable and the
        // name text.
        if(contestantList.get(position).getPhoto()!=null && !contestantList.get(position).getPhoto().equalsIgnoreCase("")) {
            // fit() resizes the image to the view's measured size. On failure only the text is
            // reset, so the name stays visible over the placeholder.
            Picasso.get().load(contestantList.get(position).getPhoto()).fit().placeholder(R.drawable.placeholder_nt_square).into(holder.contestantImage,new Callback() {
                @Override
                public void onSuccess() {
                    holder.placeholderName.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    holder.placeholderName.setText(contestantList.get(position).getName());
                }
            });
        }else {
            // Cancelling stops a pending load for the previous item in a recycled holder from
            // replacing the placeholder later.
            Picasso.get().cancelRequest(holder.contestantImage);
            holder.contestantImage.setImageResource(R.drawable.placeholder_nt_square);
            holder.placeholderName.setText(contestantList.get(position).getName());
        }

        holder.voteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written into the shared Contestant object itself before posting, so
                // the subscriber reads the tap type from the event.
                contestantList.get(position).setVoteButtonClick(true);
                EventBus.getDefault().post(contestantList.get(position));
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tile outside the button posts the same object with the flag false.
                contestantList.get(position).setVoteButtonClick(false);
                EventBus.getDefault().post(contestantList.get(position));
            }
        });
    }

    @NonNull
    @NotNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        View view= LayoutInflater.from(context).inflate(R.layout.contestant_home_item,parent,false);
        return new MeroViewHolder(view);
    }

    /**
     * A non-static inner class that caches each view looked up from contestant_home_item.
     */
    class MeroViewHolder extends RecyclerView.ViewHolder{
        TextView contestantNo;
        TextView contestantName,placeholderName;
        ImageView contestantImage;
        Button voteButton;
        LinearLayout contestantLayout;

        public MeroViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);

            contestantLayout=itemView.findViewById(R.id.contestantLayout);
            contestantImage=itemView.findViewById(R.id.image);
            contestantName=itemView.findViewById(R.id.name);
            contestantNo=itemView.findViewById(R.id.number);
            voteButton=itemView.findViewById(R.id.voteBtn);
            placeholderName=itemView.findViewById(R.id.placeholder_text);
        }
    }
}
