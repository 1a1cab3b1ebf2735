package com.dordevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.R;

import java.util.List;

/**
 * Shows genre names as plain text rows.
 */
public class GenreListAdapter extends RecyclerView.Adapter<GenreListAdapter.MeroViewHolder> {

    private Context context;
    private List<String> genreList;

    public GenreListAdapter(Context context, List<String> genreList)
    {
        this.context = context;
        this.genreList = genreList;
        // This removes the first entry from the caller's own list, so the caller sees it shrink.
        // An empty list throws IndexOutOfBoundsException here.
        this.genreList.remove(0);
    }

    @Override
    public int getItemCount() {
        return genreList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, int position) {
        holder.genreName.setText(genreList.get(position));
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.tvshow_single_genre_name_item, viewGroup, false);
        return new MeroViewHolder(view);
    }

    class MeroViewHolder extends RecyclerView.ViewHolder{

        TextView genreName;

        public MeroViewHolder(@NonNull View itemView) {
            super(itemView);
            genreName = (TextView)itemView.findViewById(R.id.genre_name);
        }
    }
}
