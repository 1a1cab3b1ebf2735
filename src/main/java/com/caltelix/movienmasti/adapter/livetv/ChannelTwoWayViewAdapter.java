/*
 * Adapts a list of channels to views showing each channel's logo, with one position drawn as
 * highlighted. Each getView call inflates a new row from the given layout resource and loads the
 * logo cache-first. It then applies either the highlighted look or the normal one, depending on
 * pos. Callers set the highlighted index with setItemPosition, and the change appears the next
 * time rows are drawn, since the adapter does not notify itself.
 */
package com.caltelix.movienmasti.adapter.livetv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.livetv.Channel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChannelTwoWayViewAdapter extends ArrayAdapter<Channel> {
    /**
     * Index of the highlighted row; -1 highlights nothing, since list positions start at 0.
     */
    int pos = -1;
    private Context context;
    private int resource;
    private ArrayList<Channel> contents;

    public ChannelTwoWayViewAdapter(@NonNull Context context, @LayoutRes int resource, ArrayList<Channel> assetItems) {
        super(context, resource, assetItems);
        this.context = context;
        this.contents = assetItems;
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Channel assetItem = contents.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated on every call and convertView is never reused, so nothing from
        // an earlier item carries over.
        View rowView = inflater.inflate(resource, null);
        // configure view holder
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.imageItems = (ImageView) rowView.findViewById(R.id.appimage);
        viewHolder.itemlayout = (LinearLayout) rowView.findViewById(R.id.item_grid_layout);
        viewHolder.shadeView = rowView.findViewById(R.id.shade_item);
        viewHolder.dimView = rowView.findViewById(R.id.select_item);

        final String thumbUrl = assetItem.getLogo();
        try {
            // Reads the cache only at first; onError retries the same URL over the network.
            Picasso.get().load(thumbUrl).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.imageItems, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(thumbUrl)
                            .into(viewHolder.imageItems);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The highlighted row is raised by an elevation of 1, widened by 11% and made 3% taller,
        // with the shade shown and the dim overlay hidden. Other rows get the reverse.
        if (pos == position) {
            ViewCompat.setElevation(rowView, 1.0f);
            viewHolder.itemlayout.setScaleX(1.11f);
            viewHolder.itemlayout.setScaleY(1.03f);
            viewHolder.shadeView.setVisibility(View.VISIBLE);
            viewHolder.dimView.setVisibility(View.INVISIBLE);

        } else {
            ViewCompat.setElevation(rowView, 0f);
            viewHolder.itemlayout.setScaleX(1f);
            viewHolder.itemlayout.setScaleY(1f);
            viewHolder.shadeView.setVisibility(View.INVISIBLE);
            viewHolder.dimView.setVisibility(View.VISIBLE);

        }

        rowView.setTag(viewHolder);
        return rowView;
    }

    /**
     * Returns the list passed to the constructor itself, not a copy.
     */
    public ArrayList getitemList() {
        return this.contents;
    }

    /**
     * Only stores the index; no redraw is triggered here.
     */
    public void setItemPosition(int p) {
        pos = p;
    }

    static class ViewHolder {
        private ImageView imageItems;
        private LinearLayout itemlayout;
        private View shadeView;
        private View dimView;
        private TextView title;
        private TextView refTitle;
    }
}
