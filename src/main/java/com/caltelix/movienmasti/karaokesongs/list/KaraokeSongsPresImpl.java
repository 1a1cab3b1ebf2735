/*
 * Sits between the karaoke list view and KaraokeSongsDataModel, passing the token down and each
 * result or error message back up unchanged. The constructor hands itself to the new model as its
 * listener, so this one object both starts requests and receives their callbacks for the view it
 * was built with.
 */
package com.caltelix.movienmasti.karaokesongs.list;

import com.caltelix.movienmasti.entity.karaokes.KaraokesListData;
import com.caltelix.movienmasti.karaokesongs.KaraokeSongsApiInterface;

public class KaraokeSongsPresImpl implements KaraokeSongsApiInterface.KaraokeListPresenter, KaraokeSongsApiInterface.KaraokeListDataListener {

    /**
     * Target of both callbacks. It is set once in the constructor and never replaced.
     */
    KaraokeSongsApiInterface.KaraokeListView karaokeListView;
    KaraokeSongsApiInterface.KaraokeListDataInteractor karaokeListDataModel;

    public KaraokeSongsPresImpl(KaraokeSongsApiInterface.KaraokeListView karaokeListView) {
        this.karaokeListView = karaokeListView;
        karaokeListDataModel = new KaraokeSongsDataModel(this);
    }


    @Override
    public void getKaraokeListData(String accessToken) {
        // Returns immediately; the outcome arrives later through one of the two listener methods
        // below.
        karaokeListDataModel.getKaraokeListData(accessToken);
    }

    @Override
    public void onErrorGettingKaraokeListData(String message) {
        karaokeListView.onErrorGettingKaraokeListData(message);
    }

    @Override
    public void onFinishedGettingKaraokeListData(KaraokesListData karaokeDataResponse) {
        karaokeListView.onFinishedGettingKaraokeListData(karaokeDataResponse);
    }

}
