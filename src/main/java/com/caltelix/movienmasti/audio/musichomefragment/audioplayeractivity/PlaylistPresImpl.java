/*
 * Sits between a PlaylistDataView and PlaylistDataModel. Requests pass unchanged to a model it
 * creates for itself, and the model's results pass unchanged back to the view. It keeps no state
 * beyond those two references.
 */
package com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity;

import com.caltelix.movienmasti.entity.audio.playlistdata.PlaylistData;

public class PlaylistPresImpl implements
        PlaylistApiInterface.PlaylistDataListener,
        PlaylistApiInterface.PlaylistDataPresenter {

    PlaylistApiInterface.PlaylistDataView playlistDataView;
    PlaylistApiInterface.PlaylistDataInteractor playlistDataInteractor;

    public PlaylistPresImpl(PlaylistApiInterface.PlaylistDataView playlistDataView) {
        this.playlistDataView = playlistDataView;
        // The model gets this presenter as its listener, so each model result reaches
        // onErrorGettingPlaylistData or onFinishedGettingPlaylistData here and then goes to the
        // view.
        playlistDataInteractor=new PlaylistDataModel(this);

    }



    @Override
    public void getAlbumPlaylist(String album_id) {
        playlistDataInteractor.getAlbumPlaylist(album_id);
    }

    @Override
    public void getArtistPlaylist(String artist_id) {
        playlistDataInteractor.getArtistPlaylist(artist_id);
    }

    @Override
    public void onErrorGettingPlaylistData(String message) {
        // Messages reach the view exactly as the model produced them, with no filtering or retry.
        playlistDataView.onErrorGettingPlaylistData(message);
    }

    @Override
    public void onFinishedGettingPlaylistData(PlaylistData playlistData) {
        playlistDataView.onFinishedGettingPlaylistData(playlistData);
    }
}
