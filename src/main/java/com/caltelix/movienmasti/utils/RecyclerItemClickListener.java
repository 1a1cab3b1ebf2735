package com.caltelix.movienmasti.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * audio.RecyclerItemClickListener under the name and callback that most lists use: the same taps
 * and long presses, reported to a ClickListener, whose onLongItemClick is the base's onLongClick.
 */
public class RecyclerItemClickListener extends com.caltelix.movienmasti.audio.RecyclerItemClickListener {

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, ClickListener listener) {
        super(context, recyclerView, listener);
    }

    public interface ClickListener extends OnItemClickListener {
        void onLongItemClick(View view, int position);

        @Override
        default void onLongClick(View view, int position) {
            onLongItemClick(view, position);
        }
    }
}
