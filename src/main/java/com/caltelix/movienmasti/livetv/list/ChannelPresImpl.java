/*
 * Links the view to ChannelModel: the constructor creates the model with this presenter as its
 * listener, getChannelList passes requests down, and onError and takeChannelList pass results to
 * the view unchanged.
 */
package com.caltelix.movienmasti.livetv.list;

import com.caltelix.movienmasti.entity.livetv.ChannelsData;
import com.caltelix.movienmasti.livetv.ChannelApiInterface;

public class ChannelPresImpl implements ChannelApiInterface.ChannelPres, ChannelApiInterface.ChannelListener {

    ChannelApiInterface.ChannelView channelView;
    ChannelApiInterface.ChannelInteractor channelModel;

    public ChannelPresImpl(ChannelApiInterface.ChannelView channelView){
        this.channelView = channelView;
        channelModel = new ChannelModel(this);
    }

    @Override
    public void getChannelList(String token) {
        channelModel.getChannelList(token);
    }

    @Override
    public void onError(String message) {
        channelView.onError(message);
    }

    @Override
    public void takeChannelList(ChannelsData channelsData) {
        channelView.setChannelList(channelsData);
    }
}
