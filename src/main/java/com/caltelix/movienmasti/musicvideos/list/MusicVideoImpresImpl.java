/*
 * Presenter for the music-video list: the view asks it for data, it hands the URL to a
 * MusicVideoModel it creates itself, and that model calls back here so that each result or error
 * is passed on to the view.
 */
package com.caltelix.movienmasti.musicvideos.list;

import com.caltelix.movienmasti.entity.musicvideo.MusicVideoData;
import com.caltelix.movienmasti.musicvideos.MusicVideoInterface;

public class MusicVideoImpresImpl implements MusicVideoInterface.MusicVideoListener, MusicVideoInterface.MusicVideoPresentor {

    MusicVideoInterface.MusicVideoView musicVideoView;
    MusicVideoInterface.MusicVideoInteractor musicVideoInteractor;

    public MusicVideoImpresImpl(MusicVideoInterface.MusicVideoView musicVideoView) {
        this.musicVideoView = musicVideoView;
        // Passing this makes the presenter the model's listener, so the model reports straight
        // back to this object.
        this.musicVideoInteractor = new MusicVideoModel(this);
    }

    @Override
    public void getMusicVideoData(String url) {
        musicVideoInteractor.requestMusicVideoDataWithModel(url);
    }

    @Override
    public void onErrorOccured(String errorMessage) {
        musicVideoView.onErrorOccured(errorMessage);
    }

    @Override
    public void onMusicVideoDataFetched(MusicVideoData musicVideoData) {
        musicVideoView.setMusicVideoDataToView(musicVideoData);
    }
}
