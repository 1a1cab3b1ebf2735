/*
 * Shows the EPG day labels. When one is tapped, it swaps a new EpgDvrRecyclerViewAdapter for that
 * day into the separate programme RecyclerView it was given. The tapped index is kept in selected,
 * which starts at todayPosition, and after each tap every row is rebound so only that label
 * carries the selected state. The on-air index is passed on only when the tapped day is
 * todayPosition; any other day gets -1.
 */
package com.caltelix.movienmasti.adapter.livetv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.livetv.EpgTokenList;

import java.util.HashMap;
import java.util.List;

/**
 * The days of the player's EPG panel. Tapping a day shows its programmes in the panel's
 * programme list; today's day (todayPosition) keeps its on-air mark, other days have none.
 */
public class EpgDaysRecyclerViewAdapter extends RecyclerView.Adapter<EpgDaysRecyclerViewAdapter.ViewHolder> {

    private final Context context;
    private final HashMap<String, List<EpgTokenList>> epgHash;
    private final List<String> days;
    private final RecyclerView programmeList;
    private final int todayPosition;
    private final int onAirPosition;
    /**
     * The only state that changes after construction; each bind compares its row's position with
     * it.
     */
    private int selected;

    public EpgDaysRecyclerViewAdapter(Context context, HashMap<String, List<EpgTokenList>> epgHash, List<String> days,
                                      RecyclerView programmeList, int todayPosition, int onAirPosition) {
        this.context = context;
        this.epgHash = epgHash;
        this.days = days;
        this.programmeList = programmeList;
        this.todayPosition = todayPosition;
        this.onAirPosition = onAirPosition;
        this.selected = todayPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.epg_individual_days, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.day.setText(days.get(position));
        holder.day.setSelected(position == selected);
        // Example: with today at 2 and onAirPosition 4, tapping row 5 sets selected to 5 and
        // builds the programme adapter for days.get(5) with -1, so no programme is lit; tapping
        // row 2 again passes 4.
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time, because the
            // holder may have been rebound to another row since.
            int day = holder.getAdapterPosition();
            selected = day;
            notifyDataSetChanged();
            programmeList.setAdapter(new EpgDvrRecyclerViewAdapter(context, epgHash, days.get(day),
                    day == todayPosition ? onAirPosition : -1));
        });
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView day;

        ViewHolder(View view) {
            super(view);
            day = view.findViewById(R.id.epgDays);
        }
    }
}
