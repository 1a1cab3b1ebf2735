/*
 * Shows a list of strings in a RecyclerView, one plain text row per entry, with no click handling.
 * The list reference passed to the constructor is used as it is. Later changes to that list appear
 * only after the caller notifies the adapter, and a null list gives zero rows.
 */
package com.caltelix.movienmasti.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;

import java.util.ArrayList;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<String> searchChannelNameList;

    public SearchListAdapter(Context context, ArrayList<String> list) {
        this.mContext = context;
        this.searchChannelNameList = list;
    }

    @Override
    public int getItemCount() {
        return searchChannelNameList !=null ? searchChannelNameList.size() : 0 ;
    }

    @Override
    public void onBindViewHolder(SearchListAdapter.ViewHolder holder, int position) {
        String searchChannelName = searchChannelNameList.get(position);
        holder.searchName.setText(searchChannelName);
    }

    @Override
    public SearchListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params declared on the item's root are dropped,
        // as in SearchAdapter.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_single_item, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView searchName;

        public ViewHolder(View itemView) {
            super(itemView);
            searchName =  itemView.findViewById(R.id.search_name);
        }
    }
}
