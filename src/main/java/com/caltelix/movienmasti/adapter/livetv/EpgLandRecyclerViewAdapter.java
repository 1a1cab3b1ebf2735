package com.caltelix.movienmasti.adapter.livetv;

import android.content.Context;

import com.caltelix.movienmasti.entity.livetv.EpgTokenList;

import java.util.HashMap;
import java.util.List;

/**
 * The landscape EPG panel's guide: the same programme rows as the portrait panel's, for the day
 * picked there.
 */
public class EpgLandRecyclerViewAdapter extends EpgDvrRecyclerViewAdapter {

    public EpgLandRecyclerViewAdapter(Context context, HashMap<String, List<EpgTokenList>> epgHash, String day, int onAirPosition) {
        super(context, epgHash, day, onAirPosition);
    }
}
