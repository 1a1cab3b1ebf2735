/*
 * Sits between an AudioDetailView and the AudioDetailDataModel it creates, passing the view's
 * request down and relaying the model's success or error callback to the view unchanged.
 */
package com.caltelix.movienmasti.audio.audiodetail;

import com.caltelix.movienmasti.entity.audio.audiodetail.AudioDetailData;

public class AudioDetailPresImpl implements AudioDetailApiInterface.AudioDetailPresenter,AudioDetailApiInterface.AudioDetailDataListener{

    AudioDetailApiInterface.AudioDetailView audioDetailView;
    AudioDetailApiInterface.AudioDetailDataInteractor audioDetailDataModel;

    public AudioDetailPresImpl(AudioDetailApiInterface.AudioDetailView audioDetailView){
        this.audioDetailView = audioDetailView;
        // Passing this as the listener closes the loop. The model's callbacks land in the two
        // methods below and go straight on to the view, on the main thread where the model
        // delivers them.
        audioDetailDataModel = new AudioDetailDataModel(this);
    }

    @Override
    public void getAudioDetailData(String token, String url) {
        audioDetailDataModel.getAudioDetailData(token,url);
    }

    @Override
    public void onFinishedGettingAudioDetailData(AudioDetailData audioData) {
        audioDetailView.onFinishedGettingAudioDetailData(audioData);
    }

    @Override
    public void onErrorGettingAudioDetailData(String error) {
        audioDetailView.onErrorGettingAudioDetailData(error);
    }
}
