/*
 * Supplies the rows of a search-result ListView from a list of SingleFm items, putting each item's
 * media title into the R.id.search_name TextView of the given row layout. The activity builds it
 * over its own shared result list, so clearing or refilling that list and then calling
 * notifyDataSetChanged changes which rows are shown.
 */
package com.caltelix.movienmasti.fm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltelix.movienmasti.R;

import java.util.List;

public class FMSearchListAdapter extends ArrayAdapter<SingleFm> {

    private Context context;
    private int resource;
    private List<SingleFm> searchFMList;


    public FMSearchListAdapter(@NonNull Context context, @LayoutRes int resource, List<SingleFm> searchFMList) {
        super(context, resource, searchFMList);
        this.context = context;
        this.resource = resource;
        this.searchFMList = searchFMList;

    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Each call inflates a new row from the layout resource and stores the holder as the row's
        // tag, whatever convertView was passed in.
        ViewHolder holder = new ViewHolder();
        convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resource, null);

        holder.name = convertView.findViewById(R.id.search_name);
        // position indexes the same list object that was handed to the ArrayAdapter constructor,
        // so the row count and the titles stay in step as long as callers change only that list.
        holder.name.setText(searchFMList.get(position).getMediaTitle());


        convertView.setTag(holder);
        return convertView;
    }

    class ViewHolder {
        private TextView name;
    }


}
