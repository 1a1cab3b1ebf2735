package com.caltelix.movienmasti.adapter.livetv;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * The landscape EPG panel's day picker: one line per day key ("mon", "tue", ...). The layout is
 * a TextView.
 */
public class EpgLandDaysListAdapter extends ArrayAdapter<String> {

    public EpgLandDaysListAdapter(@NonNull Context context, @LayoutRes int resource, List<String> days) {
        super(context, resource, days);
    }
}
