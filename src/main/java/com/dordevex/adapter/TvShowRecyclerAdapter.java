/*
 * Shows the home-screen categories vertically. Each row has a header and a horizontal list of that
 * category's TV shows through TVShowHorizontalAdapter. Only the first element of the data list is
 * used: it is cast to Datum, and its categories decide both the row count and the row content.
 * From the third row on, a "view all" link opens TVShowViewAllActivity with the category id and
 * title.
 */
package com.dordevex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.R;
import com.dordevex.TVShowViewAllActivity;
import com.dordevex.entity.Datum;

import java.util.List;

public class TvShowRecyclerAdapter extends RecyclerView.Adapter<TvShowRecyclerAdapter.ViewHolder> {

    private static final String TAG = "ContentValues";

    Datum datum;
    List<Object> dataList;
    TVShowHorizontalAdapter horizontalAdapter;
    Activity activity;


    public TvShowRecyclerAdapter(Activity activity, List<Object> dataList)
    {
        this.activity = activity;
        this.dataList = dataList;
        // The list must be non-empty and its first element must be a Datum. An empty list throws
        // IndexOutOfBoundsException and any other type throws ClassCastException, and later
        // elements are ignored.
        datum = (Datum) this.dataList.get(0);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the categories, so the size of dataList itself is never
        // consulted after construction.
        return datum.getCategories().size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        Log.d(TAG, "onBindViewHolder: " + datum.getCategories().get(position).getName());
        holder.header.setText(datum.getCategories().get(position).getName());
        // The category name is passed along so that the player receives it as "cate" when a show
        // is tapped.
        horizontalAdapter = new TVShowHorizontalAdapter(activity, datum.getCategories().get(position).getTvshows(), datum.getCategories().get(position).getName());
        holder.horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        holder.horizontalRecyclerView.setAdapter(horizontalAdapter);

        // Positions 0 and 1 hide the link and position 2 onward shows it. Both cases set the
        // visibility because rows are recycled.
        if (position == 0 || position == 1) {
            holder.headerViewAll.setVisibility(View.GONE);
        }else{
            holder.headerViewAll.setVisibility(View.VISIBLE);
        }

        // The click listener is replaced on every bind and captures this bind's position, so it
        // opens the category currently shown in the row.
        holder.headerViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TVShowViewAllActivity.class);
                intent.putExtra("category_id",datum.getCategories().get(position).getId());
                intent.putExtra("category_title",datum.getCategories().get(position).getName());
                activity.startActivity(intent);
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.tv_show_recylcer_adapter, viewGroup, false);
        return new ViewHolder(view);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView header;
        protected RecyclerView horizontalRecyclerView;
        protected TextView headerViewAll;

        public ViewHolder(View itemView) {
            super(itemView);

            header = (TextView) itemView.findViewById(R.id.header);
            horizontalRecyclerView = (RecyclerView) itemView.findViewById(R.id.horizontal_recycler_view);
            headerViewAll = (TextView)itemView.findViewById(R.id.header_view_all);

            LinearLayout linearHeader = (LinearLayout)itemView.findViewById(R.id.linear_header);

        }

    }
}
