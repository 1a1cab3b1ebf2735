/*
 * Bundles a radio list with a playing flag and a position into one mutable object that can be
 * handed on as a single value. A new instance starts not playing, at position 0, with a null list.
 */
package com.caltelix.movienmasti.entity.radiodata;

import com.caltelix.movienmasti.entity.radiodata.radiolist.Radio;

import java.util.ArrayList;

public class EventBusRadioData {
    public ArrayList<Radio> radioArrayList;
    boolean isPlaying=false;
    int position;

    public boolean getPlaying() {
        return isPlaying;
    }

    public int getPosition() {
        return position;
    }

    public ArrayList<Radio> getRadioArrayList() {
        return radioArrayList;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRadioArrayList(ArrayList<Radio> radioArrayList) {
        this.radioArrayList = radioArrayList;
    }
}
