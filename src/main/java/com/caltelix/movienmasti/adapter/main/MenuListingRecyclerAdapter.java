/*
 * Fills a RecyclerView menu from two parallel arrays of resource ids, one icon drawable and one
 * title string per row, and reports row taps by position to an optional listener.
 */
package com.caltelix.movienmasti.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;

public class MenuListingRecyclerAdapter extends RecyclerView.Adapter<MenuListingRecyclerAdapter.MeroViewHolder> {

    /**
     * Drawable resource ids; this array's length sets the row count, so titleList must be at least
     * as long.
     */
    private int[] iconList;
    /**
     * String resource ids, given to setText(int), which looks them up as resources rather than
     * showing the numbers.
     */
    private int[] titleList;
    private Context context;

    public MenuListingRecyclerAdapter(int[] iconList, int[] titleList, Context context) {
        this.iconList = iconList;
        this.titleList = titleList;
        this.context = context;
    }

    @Override
    public int getItemCount() {

        return iconList.length;
    }

    public interface ListItemListener {
        void onItemClickListener(int pos);
    }

    /**
     * Optional; taps are ignored while it is null, and since it is read at tap time it can be set
     * before or after binding.
     */
    public ListItemListener listItemListener;

    public void setListItemListener(ListItemListener listItemListener) {
        this.listItemListener = listItemListener;
    }

    @Override
    @NonNull
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_single_item, parent, false);
        return new MeroViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MeroViewHolder holder, final int position) {
        holder.menuIcon.setImageResource(iconList[position]);
        holder.menuTitle.setText(titleList[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listItemListener != null) {
                    // Sends the position captured at bind time, the same index used for both
                    // arrays.
                    listItemListener.onItemClickListener(position);
                }
            }
        });
    }


    public class MeroViewHolder extends RecyclerView.ViewHolder {
        public ImageView menuIcon;
        public TextView menuTitle;

        public MeroViewHolder(View itemView) {
            super(itemView);

            menuIcon = itemView.findViewById(R.id.menu_icon);
            menuTitle = itemView.findViewById(R.id.menu_title);
        }
    }


}
