/*
 * Lists search suggestion strings in a RecyclerView, one text row per entry. Unless
 * fromAudioViewAll is set, the first row is shown as a prompt of the form Search For "text", and
 * every other row shows its string unchanged. A null list gives zero rows.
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

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<String> searchNameList;
    private boolean fromAudioViewAll;

    public SearchAdapter(Context context, ArrayList<String> list, boolean fromAudioViewAll) {
        this.mContext = context;
        this.searchNameList = list;
        this.fromAudioViewAll = fromAudioViewAll;
    }

    @Override
    public int getItemCount() {
        return searchNameList !=null ? searchNameList.size() : 0 ;
    }

    @Override
    public void onBindViewHolder(SearchAdapter.ViewHolder holder, int position) {
        String searchName = searchNameList.get(position);
        if (!fromAudioViewAll){
        // Example: with the list [abc, abcd] and the flag false, row 0 reads Search For "abc" and
        // row 1 reads abcd. With the flag true, both rows read as plain text.
        if (position == 0){
            holder.searchName.setText("Search For \"" + searchName + "\"");
        }else {
            holder.searchName.setText(searchName);
        }
        }else{
            holder.searchName.setText(searchName);
        }
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so the layout params declared on the item's root
        // element are not applied.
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
