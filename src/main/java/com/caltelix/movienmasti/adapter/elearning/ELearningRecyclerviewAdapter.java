/*
 * Shows learning items as cards with title, vendor name, description and an image, and opens
 * YoutubeChannelActivity when the image is tapped. The adapter keeps the context and list it was
 * built with. onCreateViewHolder inflates a row that fills the width, onBindViewHolder fills it
 * from the list entry at that position, and the inner ViewHolder reads the same list by its
 * current adapter position when clicked. Images are first requested from Picasso's offline cache,
 * and the network is tried only if that request fails.
 */
package com.caltelix.movienmasti.adapter.elearning;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.elearning.LearningDatum;
import com.caltelix.movienmasti.tvshows.YoutubeChannelActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ELearningRecyclerviewAdapter extends RecyclerView.Adapter<ELearningRecyclerviewAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, and getItemCount reads its size on every call, so whoever
     * changes this list must notify the adapter.
     */
    private List<LearningDatum> learningDatumList;
    private Context mContext;

    public ELearningRecyclerviewAdapter(Context mContext, List<LearningDatum> learningDatumList) {
        this.mContext = mContext;
        this.learningDatumList = learningDatumList;
    }

    @Override
    public int getItemCount() {
        return learningDatumList.size();
    }


    @Override
    public void onBindViewHolder(ELearningRecyclerviewAdapter.ViewHolder holder, int position) {
        holder.itemTitle.setText(learningDatumList.get(position).getTitle());
        holder.itemTAG.setText(learningDatumList.get(position).getVendorName());
        holder.itemDescription.setText(learningDatumList.get(position).getDescription());
        // An empty image string skips the Picasso request and leaves the image view as it is.
        // getImage must not return null, because equalsIgnoreCase is called on its result.
        if (!learningDatumList.get(position).getImage().equalsIgnoreCase("")) {
            // Try the offline cache first, then load from the network on failure
            Picasso.get().load(learningDatumList.get(position).getImage())
                    .placeholder(R.drawable.placeholder_nt_square).networkPolicy(NetworkPolicy.OFFLINE).into(holder.mIconImageView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    // The retry drops NetworkPolicy.OFFLINE so Picasso may fetch over the network.
                    // It reads the list at the position captured when this row was bound.
                    Picasso.get().load(learningDatumList.get(position).getImage()).placeholder(R.drawable.placeholder_nt_square).into(holder.mIconImageView);

                }
            });
        }
    }

    @Override
    public ELearningRecyclerviewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.learning_single_layout, viewGroup, false);
        // The row's layout params are replaced after inflating so that each row spans the
        // RecyclerView's full width and wraps its content height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ELearningRecyclerviewAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView itemTitle;
        protected TextView itemDate;
        protected TextView itemTAG;
        protected TextView itemDescription;

        protected ImageView mIconImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            itemTitle = (TextView) itemView.findViewById(R.id.txt_title);
            itemDate = (TextView) itemView.findViewById(R.id.date);
            itemTAG = (TextView) itemView.findViewById(R.id.tag);
            itemDescription=(TextView)itemView.findViewById(R.id.text_details);


            mIconImageView = (ImageView) itemView.findViewById(R.id.image_view);
            // Only the image carries the click listener, so a tap on the text of the row does not
            // open the channel.
            mIconImageView.setClickable(true);
            mIconImageView.setOnClickListener(this);



        }

        @Override
        public void onClick(View v) {
            // This is the row's position at click time, which can differ from the one used at bind
            // time. It is RecyclerView.NO_POSITION (-1) while the item is pending removal.
            int pos = getAdapterPosition();
            Intent intent = new Intent(mContext, YoutubeChannelActivity.class);
            // The item's title is sent as the channel name, and its channel id is sent as
            // channelID.
            intent.putExtra("channelName", learningDatumList.get(pos).getTitle());
            intent.putExtra("channelID", learningDatumList.get(pos).getChannelId());
            mContext.startActivity(intent);
        }
    }
}
