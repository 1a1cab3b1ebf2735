package com.caltelix.movienmasti.entity.livetv;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of channels/nettv: the channels by category, and the recently added and recommended
 * channels shown above them.
 */
public class ChannelsData {

    @SerializedName("channels")
    private List<ChannelData> channels;
    @SerializedName("recently_added")
    private List<Channel> recentlyAdded;
    @SerializedName("recommended")
    private List<Channel> recommended;

    public List<ChannelData> getChannels() {
        return channels;
    }

    public List<Channel> getRecentlyAdded() {
        return recentlyAdded;
    }

    public List<Channel> getRecommended() {
        return recommended;
    }
}
