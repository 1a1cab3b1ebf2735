/*
 * Presenter between the search activity and the search model. It forwards queries to the model and
 * relays results and error messages back to the view unchanged. Because it creates its own model
 * with itself as the listener, the model's callbacks always come back here before reaching the
 * view.
 */
package com.caltelix.movienmasti.musicvideos.search;

import com.caltelix.movienmasti.entity.musicvideo.MusicVideoSearch;
import com.caltelix.movienmasti.musicvideos.MusicVideoInterface;

public class MusicVideoSearchPresenterImpl implements MusicVideoInterface.MusicVideoSearchPresenter ,
        MusicVideoInterface.MusicVideoSearchListener
{

    MusicVideoInterface.MusicVideoSearchView musicVideoSearchView;
    MusicVideoInterface.MusicVideoSearchInteractor SearchInteractor;

    public MusicVideoSearchPresenterImpl(MusicVideoInterface.MusicVideoSearchView musicVideoSearchView) {
        this.musicVideoSearchView = musicVideoSearchView;
        // The model keeps this presenter as its listener, so its replies come back through onError
        // and takeSearchMusicVideoData.
        SearchInteractor = new MusicVideoSearchModel(this);
    }

    @Override
    public void getSearchMusicVideoData(String userToken, String searchQueryStr) {
        SearchInteractor.getSearchMusicVideoData(userToken, searchQueryStr);
    }

    @Override
    public void onError(String error) {
        musicVideoSearchView.onError(error);
    }

    /**
     * Passes the result on unchanged; the view handles null or empty lists.
     */
    @Override
    public void takeSearchMusicVideoData(MusicVideoSearch musicVideoSearch) {
        musicVideoSearchView.setSearchMusicVideoData(musicVideoSearch);
    }
}
