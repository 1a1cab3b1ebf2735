/*
 * Backs a list picker with ChannelData items and shows each item's category title instead of its
 * toString().
 */
package com.caltelix.movienmasti.adapter.livetv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.caltelix.movienmasti.entity.livetv.ChannelData;

import java.util.List;

/**
 * The player's category picker: one line per category, showing its title. The layout is a
 * TextView.
 */
public class SimpleListAdapter extends ArrayAdapter<ChannelData> {

    public SimpleListAdapter(@NonNull Context context, @LayoutRes int resource, List<ChannelData> categories) {
        super(context, resource, categories);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The base adapter inflates or reuses the layout and fills it from toString(). The cast
        // needs the layout's root to be a TextView, and the category title then replaces that
        // text.
        TextView line = (TextView) super.getView(position, convertView, parent);
        line.setText(getItem(position).getCategoryTitle());
        return line;
    }
}
