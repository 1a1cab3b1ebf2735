/*
 * Presenter between a music video view and MusicVideoPlayingDataModel. Fetch requests go down to
 * the data model, and each result callback is passed unchanged to the view. The constructor
 * creates its own data model with itself as the listener, so results come back through the
 * listener methods below.
 */
package com.caltelix.movienmasti.musicvideos.wmsplay;

import com.caltelix.movienmasti.entity.common.Streaming;
import com.caltelix.movienmasti.entity.common.StreamingFailure;
import com.caltelix.movienmasti.musicvideos.MusicVideoInterface;

public class MusicVideoPlayingPresImpl implements MusicVideoInterface.MusicVideoPlayPresenter,MusicVideoInterface.MusicVideoPlayListener {
    MusicVideoInterface.MusicVideoPlayView musicVideoPlayView;
    MusicVideoInterface.MusicVideoPlayInteractor musicVideoPlayDataModel;

    public MusicVideoPlayingPresImpl(MusicVideoInterface.MusicVideoPlayView musicVideoPlayView) {
        this.musicVideoPlayView = musicVideoPlayView;
        // Passing this before the constructor ends is harmless here, because the data model only
        // stores the reference.
        musicVideoPlayDataModel = new MusicVideoPlayingDataModel(this);
    }

    @Override
    public void getMusicVideoPlayData(String accessToken, String musicVideoId) {
        musicVideoPlayDataModel.getMusicVideoPlayData(accessToken,musicVideoId);
    }

    @Override
    public void onErrorGettingMusicVideoPlayData(String errorMessage) {
        musicVideoPlayView.onErrorGettingMusicVideoPlayData(errorMessage);
    }

    @Override
    public void onFinishedGettingMusicVideoPlayData(Streaming streamingUrl) {
        musicVideoPlayView.onFinishedGettingMusicVideoPlayData(streamingUrl);
    }

    @Override
    public void onFinishedGettingMusicVideoPlayData(StreamingFailure streamingUrl) {
        musicVideoPlayView.onFinishedGettingMusicVideoPlayData(streamingUrl);
    }
}
