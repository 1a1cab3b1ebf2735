/*
 * Renders a row of rounded tag labels for search types. The label at the stored index is drawn
 * with the accent background and white text, and the others with the tag background and black
 * text. Clicks pass the label and its index to SearchTypeClickListener. The adapter never moves
 * the highlight itself, so the caller has to call onDataSetChanged with the new index.
 */
package com.caltelix.movienmasti.adapter.homepage;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;

import java.util.List;

public class HomeSearchTypeAdapter extends RecyclerView.Adapter<HomeSearchTypeAdapter.MeroViewHolder>{
    private Activity context;
    private List<String> typeList;
    private SearchTypeClickListener searchTypeClickListener;
    /**
     * Index of the highlighted label, not a view position; a value outside 0..size-1 highlights
     * nothing.
     */
    private int position;

    public HomeSearchTypeAdapter(Activity context,List<String> typeList,int position, SearchTypeClickListener searchTypeClickListener) {
        this.context = context;
        this.typeList = typeList;
        this.searchTypeClickListener = searchTypeClickListener;
        this.position= position;
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * Replaces the labels and the selection together, then redraws every row so the old highlight
     * is cleared.
     */
    public void onDataSetChanged(List<String> typeList,int position){
        this.typeList= typeList;
        this.position = position;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, int position) {
        holder.textView.setText(typeList.get(position));
        // Compares the stored selection with the bind parameter of the same name: a selection of 2
        // gives row 2 the accent style.
        if(this.position==position){
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.button_border_rounded_accent));
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        }
        else{
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.button_border_rounded_tag));
            holder.textView.setTextColor(context.getResources().getColor(R.color.black));
        }

        // A new listener is attached on every bind and captures that bind's position, so after
        // onDataSetChanged each row reports the index it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("haancha", "onClick: ma aaooo");
                searchTypeClickListener.onSearchTypeClicked(typeList.get(position), position);
            }
        });
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rounded_text_layout, parent, false);
        return new MeroViewHolder(view);
    }


    class MeroViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
           this.textView = itemView.findViewById(R.id.title);
        }
    }

    public interface SearchTypeClickListener{
        public void onSearchTypeClicked(String type, int position);
    }
}
