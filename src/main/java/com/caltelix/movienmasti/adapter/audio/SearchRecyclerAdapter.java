/*
 * Shows search results grouped by category. Each row holds a header, an optional link to view all,
 * and a nested vertical list of that category's items driven by SearchItemListAdapter. The outer
 * list can be swapped whole through notifyDataChanged, which rebinds every row. Tapping the link
 * opens AudioSearchViewAllActivity with that category's data.
 */
package com.caltelix.movienmasti.adapter.audio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.entity.searchdata.SearchData;
import com.caltelix.movienmasti.audio.search.AudioSearchViewAllActivity;

import java.util.List;

public class SearchRecyclerAdapter extends RecyclerView.Adapter<SearchRecyclerAdapter.MeroViewHolder> {

    private Activity context;
    private List<SearchData> searchDataList;

    public SearchRecyclerAdapter(Activity context, List<SearchData> searchDataList) {
        this.context = context;
        this.searchDataList = searchDataList;
    }


    @Override
    public int getItemCount() {
        return searchDataList.size();
    }

    /**
     * Replaces the held reference and rebinds all rows; no per-item change is computed.
     */
    public void notifyDataChanged(List<SearchData> searchDataList){
        this.searchDataList = searchDataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, int position) {

        // A category with no items gets an empty header, no "more" link and no nested list.
        if(searchDataList.get(position).getItemList().size() > 0){
            holder.type.setText(searchDataList.get(position).getType());
            // A category spanning more than one page gets the link, e.g. name "Songs" with two
            // pages shows "all Songs"; a single page hides it.
            if(searchDataList.get(position).getTotalPage() > 1){
                holder.more.setVisibility(View.VISIBLE);
                holder.more.setText("all "+searchDataList.get(position).getName());
            }else{
                holder.more.setVisibility(View.GONE);
            }
            // The nested list gets a new layout manager and a new SearchItemListAdapter on every
            // bind, so a recycled row never keeps a previous category's items.
            holder.recyclerView.setHasFixedSize(true);
            holder.recyclerView.setItemViewCacheSize(10);
            holder.recyclerView.setDrawingCacheEnabled(true);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
            holder.recyclerView.setAdapter(new SearchItemListAdapter(context, searchDataList.get(position).getItemList()));
        }else{
            holder.type.setText("");
            holder.more.setVisibility(View.GONE);
            // Clearing the adapter removes any nested list left from the category this holder
            // showed before.
            holder.recyclerView.setAdapter(null);
        }

    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_search_vertical_single_item, parent, false);
        return new MeroViewHolder(view);
    }

    class MeroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView type;
        TextView more;
        RecyclerView recyclerView;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.item_type);
            more = itemView.findViewById(R.id.more);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // One listener per holder, set at creation; the row it acts on is looked up only when
            // tapped.
            more.setClickable(true);
            more.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives NO_POSITION while the row is being removed or has not yet
            // been laid out, and the tap is ignored then.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Intent intent = new Intent(context, AudioSearchViewAllActivity.class);
            Bundle bundle = new Bundle();
            // The full category is parcelled for the next screen, with its name also passed as the
            // category string.
            bundle.putParcelable("view_all_data", searchDataList.get(position));
            bundle.putString("category", searchDataList.get(position).getName());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
