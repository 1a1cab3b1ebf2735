/*
 * Shows up to twenty recent search queries in a RecyclerView, each row with the query text and a
 * delete icon. The caller supplies the list and a RecentQueryClickListener. Taps on a row or on
 * its delete icon pass that row's query string back through the listener, so the adapter never
 * edits the list itself. notifyChanges swaps in a new list and redraws every row.
 */
package com.caltelix.movienmasti.adapter.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.search.RecentSearchData;

import java.util.List;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.MeroViewHolder> {
    private Activity context;
    private List<RecentSearchData> recentSearchDataList;
    private RecentQueryClickListener onClickListener;

    public RecentSearchAdapter(Activity context, List<RecentSearchData> recentSearchDataList, RecentQueryClickListener onClickListener) {
        this.context=context;
        this.recentSearchDataList=recentSearchDataList;
        this.onClickListener=onClickListener;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at twenty: a list of 35 queries shows only its first 20 entries, and
        // a list of 5 shows all 5.
        return Math.min(recentSearchDataList.size(),20);
    }

    /**
     * Replaces the list reference rather than copying into it, then redraws all rows, since no
     * per-item change is tracked.
     */
    public void notifyChanges(List<RecentSearchData> recentSearchDataList) {
        this.recentSearchDataList=recentSearchDataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, int position) {
        holder.textView.setText(recentSearchDataList.get(position).getQuery());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's position is read at click time rather than captured at bind time,
                // so a row that has moved since binding still reports the query it now shows.
                onClickListener.onQueryClicked(recentSearchDataList.get(holder.getAdapterPosition()).getQuery());
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reports the query; removing it from storage and then calling notifyChanges
                // is left to the listener.
                onClickListener.onQueryDelete(recentSearchDataList.get(holder.getAdapterPosition()).getQuery());
            }
        });
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_search_single_item,parent,false);
        return new MeroViewHolder(view);
    }



    class MeroViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView delete;
        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.title);
            delete=itemView.findViewById(R.id.delete);
        }

    }

    /**
     * Both callbacks receive the query string, not the row position.
     */
    public interface RecentQueryClickListener {
        void onQueryClicked(String query);
        void onQueryDelete(String query);
    }
}
