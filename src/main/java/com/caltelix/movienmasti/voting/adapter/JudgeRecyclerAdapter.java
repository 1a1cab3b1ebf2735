/*
 * Lists judges as square photo tiles with their names and opens a detail screen when a tile is
 * tapped. Each tile's side is derived from the screen width. A text label carrying the judge's
 * name covers the image until Picasso reports a successful load, so a slow or failed download
 * still shows who the tile is. A missing or empty photo URL skips loading and shows the
 * placeholder drawable. A tap puts the judge into a Bundle under the key "judge" and starts
 * JudgeDetailActivity with it.
 */
package com.caltelix.movienmasti.voting.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.voting.JudgeDetailActivity;
import com.caltelix.movienmasti.voting.entity.Judge;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class JudgeRecyclerAdapter extends RecyclerView.Adapter<JudgeRecyclerAdapter.MeroViewHolder> {

    private Activity context;
    private List<Judge> judgeList;

    public JudgeRecyclerAdapter(Activity context, List<Judge> judgeList) {
        this.context = context;
        this.judgeList = judgeList;
    }


    @Override
    public int getItemCount() {
        return judgeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MeroViewHolder holder, final int position) {

        // The width is a fixed fraction of the screen, e.g. 1080 px / 3.7 = 291.89, cast down to
        // 291 px; the height copies it so the tile is square.
        holder.image.getLayoutParams().width = (int)(context.getResources().getDisplayMetrics().widthPixels/3.7);
        holder.image.getLayoutParams().height = holder.image.getLayoutParams().width;

        holder.name.setText(judgeList.get(position).getName());

        holder.placeholderName.setText(judgeList.get(position).getName());
        // Made visible on every bind because a recycled holder may have hidden it after an earlier
        // successful load.
        holder.placeholderName.setVisibility(View.VISIBLE);

        // Null and empty URLs both fall through to the placeholder branch instead of being handed
        // to Picasso.
        if(judgeList.get(position).getPhoto() != null && !judgeList.get(position).getPhoto().equalsIgnoreCase("")) {
            Picasso.get()
                    .load(judgeList.get(position).getPhoto())
                    .fit()
                    .placeholder(R.drawable.placeholder_nt_square)
                    .into(holder.image, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The name overlay is hidden only once the real image is in place.
                            holder.placeholderName.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            // On a failed load the overlay stays visible with the name, so the
                            // tile still identifies the judge over the placeholder.
                            holder.placeholderName.setText(judgeList.get(position).getName());
                        }
                    });
        } else {
            // Cancels any load still pending from the row this view showed before, so it cannot
            // replace the placeholder afterwards.
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.placeholder_nt_square);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JudgeDetailActivity.class);
                Bundle b = new Bundle();
                // The judge object travels as a Parcelable under the key "judge".
                b.putParcelable("judge", judgeList.get(position));
                intent.putExtras(b);
                context.startActivity(intent);
            }
        });
    }


    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.judge_single_item, parent, false);
        return new MeroViewHolder(view);
    }


    class MeroViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;
        /**
         * Text shown on top of the image while no photo has loaded.
         */
        TextView placeholderName;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            placeholderName = itemView.findViewById(R.id.placeholder_text);
        }
    }
}
