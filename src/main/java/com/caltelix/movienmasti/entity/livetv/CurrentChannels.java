package com.caltelix.movienmasti.entity.livetv;

import java.util.ArrayList;

/**
 * The channel list a tab of the player plays from, and the position picked in it; posted on the
 * EventBus when a channel is picked in a tab.
 */
public class CurrentChannels {

    private ArrayList<Channel> channelArrayList;
    private int position;

    public ArrayList<Channel> getChannelArrayList() {
        return channelArrayList;
    }

    public void setChannelArrayList(ArrayList<Channel> channelArrayList) {
        this.channelArrayList = channelArrayList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
