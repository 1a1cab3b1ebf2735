package com.caltelix.movienmasti.entity.livetv;

/**
 * One programme of a day of the guide: the guide entry of entity.dvr, whose from and to times
 * (HH:mm:ss) the live TV screens read as the start and end times.
 */
public class EpgTokenList extends com.caltelix.movienmasti.entity.dvr.EpgTokenList {

    public String getStartTime() {
        return getTimeFrom();
    }

    public String getEndTime() {
        return getTimeTo();
    }
}
