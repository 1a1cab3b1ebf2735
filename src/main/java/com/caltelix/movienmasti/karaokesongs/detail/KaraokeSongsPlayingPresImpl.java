/*
 * Presenter for the stream lookup that also serves as the data model's listener: requests go down
 * to KaraokeSongsPlayingDataModel and each result is handed to the view unchanged. The two
 * onFinished overloads keep a usable stream and a parsed failure on separate view methods.
 */
package com.caltelix.movienmasti.karaokesongs.detail;

import com.caltelix.movienmasti.entity.common.Streaming;
import com.caltelix.movienmasti.entity.common.StreamingFailure;
import com.caltelix.movienmasti.karaokesongs.KaraokeSongsApiInterface;

public class KaraokeSongsPlayingPresImpl implements KaraokeSongsApiInterface.KaraokeSongsPlayListener, KaraokeSongsApiInterface.KaraokeSongsPlayPresenter {
    KaraokeSongsApiInterface.KaraokeSongsPlayView karaokeSongsPlayingView;
    KaraokeSongsApiInterface.KaraokeSongsPlayInteractor karaokeSongsPlayingDataModel;

    public KaraokeSongsPlayingPresImpl(KaraokeSongsApiInterface.KaraokeSongsPlayView karaokeSongsPlayingView) {
        this.karaokeSongsPlayingView = karaokeSongsPlayingView;
        // The model gets this presenter as its listener, so its results come back through the
        // methods below.
        this.karaokeSongsPlayingDataModel = new KaraokeSongsPlayingDataModel(this);
    }

    @Override
    public void getKaraokeSongsPlayData(String authorization,String url) {
        this.karaokeSongsPlayingDataModel.getKaraokeSongsPlayData(authorization,url);
    }

    @Override
    public void onErrorGettingKaraokeSongsPlayData(String errorMessage) {
        this.karaokeSongsPlayingView.onErrorGettingKaraokeSongsPlayData(errorMessage);
    }

    @Override
    public void onFinishedGettingKaraokeSongsPlayData(Streaming streamingData) {
        this.karaokeSongsPlayingView.onFinishedGettingKaraokeSongsPlayData(streamingData);
    }

    @Override
    public void onFinishedGettingKaraokeSongsPlayData(StreamingFailure streamingData) {
        this.karaokeSongsPlayingView.onFinishedGettingKaraokeSongsPlayData(streamingData);
    }
}
