/*
 * Connects the search screen to KaraokeSearchModel. The header and query go down unchanged, and
 * each error message or result comes back up to the view the presenter was built with. The
 * constructor creates the model with this presenter as its listener, so one object both starts
 * searches and receives their outcomes.
 */
package com.caltelix.movienmasti.karaokesongs.search;

import com.caltelix.movienmasti.entity.karaokes.KaraokeSearch;
import com.caltelix.movienmasti.karaokesongs.KaraokeSongsApiInterface;

public class KaraokeSearchPresenterImpl implements KaraokeSongsApiInterface.KaraokeSearchPresenter,
        KaraokeSongsApiInterface.KaraokeSearchListener {

    /**
     * Created in the constructor and reused for every later search.
     */
    KaraokeSongsApiInterface.KaraokeSearchInteractor SearchInteractor;
    KaraokeSongsApiInterface.KaraokeSearchView karaokeSearchView;

    public KaraokeSearchPresenterImpl(KaraokeSongsApiInterface.KaraokeSearchView karaokeSearchView) {
        this.karaokeSearchView = karaokeSearchView;
        SearchInteractor = new KaraokeSearchModel(this);
    }

    /**
     * Passing search parameters to search interactor
     */
    @Override
    public void getKaraokeSearchData(String accessToken, String searchQuery) {

        // Returns immediately; the outcome arrives later through onError or takeKaraokeSearchData,
        // on the main thread.
        SearchInteractor.getKaraokeSearchData(accessToken, searchQuery);

    }

    @Override
    public void onError(String message) {
        karaokeSearchView.onError(message);
    }

    @Override
    public void takeKaraokeSearchData(KaraokeSearch karaokeSearch) {
        // The result goes to the view as is, even when its karaoke list is null or empty; the view
        // decides how to show those cases.
        karaokeSearchView.setKaraokeSearchData(karaokeSearch);
    }

}
