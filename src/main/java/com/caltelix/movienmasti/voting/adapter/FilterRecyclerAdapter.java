/*
 * Shows a fixed array of filter labels as rounded text chips and keeps exactly one chip
 * highlighted as the current choice. The highlighted index is the only state; binding compares
 * each position against it to pick the look: white text on the accent background, or black text on
 * the white background. A tap stores the tapped index, passes it to the listener, then redraws
 * every chip so the earlier choice loses its highlight.
 */
package com.caltelix.movienmasti.voting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;

public class FilterRecyclerAdapter extends RecyclerView.Adapter<FilterRecyclerAdapter.MeroViewHolder> {

    private Activity context;
    private String[] filterList;
    /**
     * Starts at 0, so the first label is drawn as selected before the user taps anything.
     */
    private int selectedPos = 0;
    private OnFilterClickListener onFilterClickListener;


    public FilterRecyclerAdapter(Activity context, String[] filterList, OnFilterClickListener onFilterClickListener) {
        this.context = context;
        this.filterList = filterList;
        this.onFilterClickListener = onFilterClickListener;
    }

    @Override
    public int getItemCount() {
        return filterList.length;
    }


    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, final int position) {

        holder.title.setText(filterList[position]);

        // Both branches set colour and background because recycled views keep the look of the row
        // they showed before.
        if (selectedPos == position) {
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
            holder.title.setBackground(context.getResources().getDrawable(R.drawable.button_border_rounded_accent));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.text_black));
            holder.title.setBackground(context.getResources().getDrawable(R.drawable.button_border_round_white));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPos = position;
                onFilterClickListener.onItemClick(position);
                // A full refresh rebinds every chip, which is what clears the highlight from the
                // chip selected before this tap.
                notifyDataSetChanged();
            }
        });

    }


    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.rounded_text_layout, parent, false);
        return new MeroViewHolder(view);
    }


    class MeroViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Receives the index into the filter array of the chip that was tapped.
     */
    public interface OnFilterClickListener {
        void onItemClick(int position);
    }
}
