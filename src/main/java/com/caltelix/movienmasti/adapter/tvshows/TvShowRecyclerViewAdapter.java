/*
 * Builds a vertical list of TV-show categories. Each row shows the category name, a horizontal
 * strip of that category's shows drawn by TvShowsHorizontalRecyclerViewAdapter, and a "no data"
 * label when the category has no shows. Tapping a row's view-all text opens TvShowsViewAllActivity
 * with the category's full list and name. Both binding and the click handler index the same
 * category list.
 */
package com.caltelix.movienmasti.adapter.tvshows;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.tvshow.Tvshow;
import com.caltelix.movienmasti.tvshows.TvShowsViewAllActivity;

import java.util.ArrayList;
import java.util.List;

public class TvShowRecyclerViewAdapter extends RecyclerView.Adapter<TvShowRecyclerViewAdapter.ViewHolder> {
    private List<Tvshow> tvshowList;
    private Context mContext;


    public TvShowRecyclerViewAdapter(Context context, List<Tvshow> tvshowList) {
        this.mContext = context;
        this.tvshowList = tvshowList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView itemTitle,noDataTextView;
        TextView itemViewall;
        RecyclerView recycler_view_list;

        public ViewHolder(View itemView) {
            super(itemView);
            itemTitle = (TextView) itemView.findViewById(R.id.item_title_tv);
            itemViewall = (TextView) itemView.findViewById(R.id.txt_view_all);
            noDataTextView = (TextView) itemView.findViewById(R.id.no_data_text);
            recycler_view_list = (RecyclerView) itemView.findViewById(R.id.horizontal_recycler_view_tv);
            itemViewall.setOnClickListener(this);
            itemViewall.setClickable(true);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // The view-all screen opens only when the category has shows; otherwise the tap does
            // nothing.
            if (tvshowList.get(pos).getData().size() != 0) {
                Intent intent = new Intent(mContext, TvShowsViewAllActivity.class);
                // The extra needs an ArrayList, so this cast succeeds only when getData returns
                // one.
                intent.putParcelableArrayListExtra("view_all_list", (ArrayList<? extends Parcelable>) tvshowList.get(pos).getData());
                intent.putExtra("name", tvshowList.get(pos).getName());
                mContext.startActivity(intent);

            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tv_show_mainview_single, parent, false);
        // Replaces the inflated layout params so each category row spans the full width and wraps
        // its content height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(TvShowRecyclerViewAdapter.ViewHolder holder, int position) {
        holder.itemTitle.setText(tvshowList.get(position).getName());
        // A new inner adapter and layout manager are made on every bind, so a recycled row never
        // keeps the previous category's shows or scroll offset.
        TvShowsHorizontalRecyclerViewAdapter adapter = new TvShowsHorizontalRecyclerViewAdapter(mContext,tvshowList.get(position).getData());
        holder.recycler_view_list.setHasFixedSize(true);
        holder.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.recycler_view_list.setAdapter(adapter);
        // Nested scrolling is switched off for the inner strip, so its scrolls are not passed on
        // to a nested-scrolling parent.
        holder.recycler_view_list.setNestedScrollingEnabled(false);
        // Both branches set the label's visibility because the holder is recycled; otherwise a
        // previous category's label state would carry over.
        if(tvshowList.get(position).getData().isEmpty()) {
            holder.noDataTextView.setVisibility(View.VISIBLE);
        }else{
            holder.noDataTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return tvshowList.size();
    }
}
