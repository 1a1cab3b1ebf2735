/*
 * Reads the device clock and logs the date, the weekday and the time of day at error level under
 * this class's tag, keeping the dvrTime argument in a field.
 */
package com.caltelix.movienmasti.livetv;

import com.caltelix.movienmasti.entity.livetv.EpgList;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class EpgToDvrConversion {

    final String TAG = EpgToDvrConversion.class.getSimpleName();
    int channelId, dvrTime;
    List<EpgList> epgList;
    List<EpgList> epgDvrList;

    public void convertEpgToDvr(List<EpgList> epgList, int dvrTime){
        this.channelId = channelId;
        this.dvrTime = dvrTime;
        Calendar calendar = Calendar.getInstance();
        String dateString = calendar.getTime().toString();
        Timber.tag(TAG).e("convertEpgToDvr: dateStr: "+dateString);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives 0 to 6
        // with Sunday as 0.
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        Timber.tag(TAG).e("convertEpgToDvr: currentDay: "+currentDay);
        String date = new SimpleDateFormat("HHmm").format(new Date());
        Timber.tag(TAG).e("convertEpgToDvr: currentTime: "+date);
        // "HHmm" is a 24-hour pattern, so 09:30 formats as "0930" and parses to 930; results range
        // from 0 to 2359.
        int currentTime = Integer.parseInt(date);
        Timber.tag(TAG).e("convertEpgToDvr: currentTime: "+currentTime);

    }
}
