/*
 * Gives a screen one place to start the three artist requests and later fetch their LiveData,
 * delegating each request to the shared ArtistDetailDataModel. Each getX call must run before its
 * matching sendXToObserver, which otherwise returns null.
 */
package com.caltelix.movienmasti.audio.artist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.audio.entity.artistdata.ArtistLiveData;
import com.caltelix.movienmasti.audio.entity.composerdata.ComposerResponseData;
import com.caltelix.movienmasti.audio.entity.playlistdata.PlaylistLiveData;

public class ArtistDetailViewModel extends AndroidViewModel {

    public ArtistDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each field is replaced on every request, so an observer attached to the previous LiveData
     * will not see the results of a later call. Re-read the field through the matching
     * sendXToObserver after each request.
     */
    private LiveData<ArtistLiveData> artistLiveDataLiveData;
    private LiveData<PlaylistLiveData> playlistLiveData;
    private LiveData<ComposerResponseData> trackListLiveData;

    public void getArtistData(String token, String slug) {
        artistLiveDataLiveData = ArtistDetailDataModel.getInstance().getArtistData(token, slug);
    }

    public void getPlaylistData(String token, String type, String slug) {
        playlistLiveData = ArtistDetailDataModel.getInstance().getPlaylistData(token, type, slug);
    }

    public void getTrackListData(String token, String type, int artistId) {
        trackListLiveData = ArtistDetailDataModel.getInstance().getTrackListData(token, type, artistId);
    }

    public LiveData<ArtistLiveData> sendArtistDataToObserver() {
        return artistLiveDataLiveData;
    }

    public LiveData<PlaylistLiveData> sendPlaylistDataToObserver() {
        return playlistLiveData;
    }

    public LiveData<ComposerResponseData> sendTrackListDataToObserver() {
        return trackListLiveData;
    }

}
