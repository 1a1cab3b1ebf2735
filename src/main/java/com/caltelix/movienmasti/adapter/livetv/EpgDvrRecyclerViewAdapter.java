/*
 * Looks up one day's programme list once, in the constructor, by its day key, and binds each entry
 * to a row with its time range, name, colours and play icon. Only the row whose position equals
 * onAirPosition gets the accent background, white text and visible icon. With -1, or any index
 * past the end of the list, no row matches and every row looks unselected.
 */
package com.caltelix.movienmasti.adapter.livetv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.livetv.EpgTokenList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The programmes of one day of the player's EPG, from the day's key in epgHash. The programme on
 * air (onAirPosition; -1 for none) is lit and marked.
 */
public class EpgDvrRecyclerViewAdapter extends RecyclerView.Adapter<EpgDvrRecyclerViewAdapter.ViewHolder> {

    private final Context context;
    private final List<EpgTokenList> programmes;
    private final int onAirPosition;

    public EpgDvrRecyclerViewAdapter(Context context, HashMap<String, List<EpgTokenList>> epgHash, String day, int onAirPosition) {
        this.context = context;
        // A day missing from the map gives an empty list, so the adapter shows zero rows instead
        // of failing on the missing key.
        this.programmes = epgHash.containsKey(day) ? epgHash.get(day) : new ArrayList<EpgTokenList>();
        this.onAirPosition = onAirPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.epg_individual_dvr, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EpgTokenList programme = programmes.get(position);
        // For start "20:00" and end "20:30" this shows "20:00 - 20:30".
        holder.programTime.setText(programme.getStartTime() + " - " + programme.getEndTime());
        holder.programName.setText(programme.getProgramName());
        // Both branches set background, text colour and icon visibility because rows are recycled:
        // a holder last bound to the on-air row would otherwise keep its highlight.
        boolean onAir = position == onAirPosition;
        holder.epgRow.setBackgroundColor(context.getResources().getColor(onAir ? R.color.colorAccent : R.color.dvr_color_unselected));
        int textColor = context.getResources().getColor(onAir ? R.color.white : R.color.text_white_70);
        holder.programTime.setTextColor(textColor);
        holder.programName.setTextColor(textColor);
        // INVISIBLE rather than GONE keeps the icon's space, so lit and unlit rows share the same
        // layout.
        holder.playImageView.setVisibility(onAir ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return programmes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout epgRow;
        final TextView programTime;
        final TextView programName;
        final ImageView playImageView;

        ViewHolder(View view) {
            super(view);
            epgRow = view.findViewById(R.id.epgRow);
            programTime = view.findViewById(R.id.epgProgramTime);
            programName = view.findViewById(R.id.epgProgramName);
            playImageView = view.findViewById(R.id.play_image);
        }
    }
}
