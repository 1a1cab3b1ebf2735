/*
 * Holds live TV screen state that must outlive the activity being rebuilt. This includes the
 * selected channel, the channel list and its categories, the pager page, a playback position in
 * milliseconds and the stream link. Because the fragment is retained, an activity can store these
 * values before it is recreated and read them back afterwards through the matching getters.
 * Nothing is copied or checked, and every field keeps whatever reference was last set, including
 * null.
 */
package com.caltelix.movienmasti.livetv;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caltelix.movienmasti.entity.livetv.Channel;
import com.caltelix.movienmasti.entity.livetv.ChannelData;
import com.caltelix.movienmasti.entity.livetv.CurrentChannels;

import java.util.List;

public class ChannelRetainFragment extends Fragment {

    private Channel currentChannel;
    private List<Channel> channelList;
    private List<ChannelData> channelCategories;
    private int viewPagerPos;
    /**
     * Stored as a long to match player positions, which are given in milliseconds.
     */
    private long videoPosition;
    private CurrentChannels currentChannels;
    private String channelLink;

    public List<ChannelData> getChannelCategories() {
        return channelCategories;
    }

    public String getChannelLink() {
        return channelLink;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public Channel getCurrentChannel() {
        return currentChannel;
    }

    public CurrentChannels getCurrentChannels() {
        return currentChannels;
    }

    public long getVideoPosition() {
        return videoPosition;
    }

    public int getViewPagerPos() {
        return viewPagerPos;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps this object, and so every field below, across configuration
        // changes such as rotation, instead of recreating the fragment empty.
        setRetainInstance(true);
    }

    public void setChannelCategories(List<ChannelData> channelCategories) {
        this.channelCategories = channelCategories;
    }

    public void setChannelLink(String channelLink) {
        this.channelLink = channelLink;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public void setCurrentChannel(Channel currentChannel) {
        this.currentChannel = currentChannel;
    }

    public void setCurrentChannels(CurrentChannels currentChannels) {
        this.currentChannels = currentChannels;
    }

    public void setVideoPosition(long videoPosition) {
        this.videoPosition = videoPosition;
    }

    public void setViewPagerPos(int viewPagerPos) {
        this.viewPagerPos = viewPagerPos;
    }

}
