/*
 * Sits between the view and ChannelPlayingModel: requests from the view pass straight to the
 * model, and the model's results and errors pass straight back to the view, unchanged. The
 * presenter registers itself as the model's listener in the constructor, so each presenter owns
 * one model for its lifetime.
 */
package com.caltelix.movienmasti.livetv.playing;

import com.caltelix.movienmasti.entity.livetv.Epg;
import com.caltelix.movienmasti.entity.livetv.Streaming;
import com.caltelix.movienmasti.livetv.ChannelApiInterface;

import java.util.List;

public class ChannelPlayingPresImpl implements ChannelApiInterface.ChannelPlayingPres, ChannelApiInterface.ChannelPlayingListener {

    ChannelApiInterface.ChannelPlayingView channelPlayingView;
    ChannelApiInterface.ChannelPlayingInteractor channelPlayingModel;

    public ChannelPlayingPresImpl(ChannelApiInterface.ChannelPlayingView channelPlayingView) {
        this.channelPlayingView = channelPlayingView;
        // The model's constructor only stores this reference, so no callback can arrive before
        // construction finishes; results come later, on the main thread.
        channelPlayingModel = new ChannelPlayingModel(this);
    }

    @Override
    public void getChannelEpg(String channelId) {
        channelPlayingModel.askChannelEpg(channelId);
    }

    @Override
    public void getChannelPlaying(String id, int ptsCount, String device_id) {
        channelPlayingModel.askChannelPlaying(id, ptsCount, device_id);
    }

    @Override
    public void takeChannelEpg(List<Epg> epgListResponse) {
        channelPlayingView.setChannelEpg(epgListResponse);
    }

    @Override
    public void takeChannelPlaying(Streaming playingChannelResponse) {
        channelPlayingView.setChannelPlaying(playingChannelResponse);
    }

    @Override
    public void onEpgError(String message) {
        channelPlayingView.onEpgError(message);
    }

    @Override
    public void onPlayError(String message) {

        channelPlayingView.onPlayError(message);
    }
}
