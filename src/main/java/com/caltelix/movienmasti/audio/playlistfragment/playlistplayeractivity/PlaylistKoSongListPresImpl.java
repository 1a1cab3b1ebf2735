/*
 * Sits between the view and the data model. It builds its own data model with itself as the
 * listener, forwards load requests to it, and relays each success or error callback unchanged to
 * the view, on the main thread where the data model delivers them.
 */
package com.caltelix.movienmasti.audio.playlistfragment.playlistplayeractivity;

import com.caltelix.movienmasti.entity.audio.userplaylist.PlaylistKoSongList;

import java.util.List;

public class PlaylistKoSongListPresImpl implements PlaylistKoSongListApi.PlaylistKoSongListListener,
        PlaylistKoSongListApi.PlaylistKoSongListPresenter {

    PlaylistKoSongListApi.PlaylistKoSongListView playlistKoSongListView;
    PlaylistKoSongListApi.PlaylistKoSongListInteractor playlistKoSongListInteractor;


    public PlaylistKoSongListPresImpl (PlaylistKoSongListApi.PlaylistKoSongListView playlistKoSongListView){
        this.playlistKoSongListView = playlistKoSongListView;
        // Passing this before the constructor finishes works here because the data model only
        // stores the reference.
        playlistKoSongListInteractor = new PlaylistKoSongListDataModel(this);
    }

    @Override
    public void getPlaylistKoSongList(String id) {
        playlistKoSongListInteractor.getPlaylistKoSongList(id);
    }


    @Override
    public void onErrorGettingPlaylistKoSongList(String message) {
        playlistKoSongListView.onErrorGettingPlaylistKoSongList(message);
    }

    @Override
    public void onSuccessGettingPlaylistKoSongList(List<PlaylistKoSongList> playlistKoSongLists) {
        playlistKoSongListView.onSuccessGettingPlaylistKoSongList(playlistKoSongLists);
    }

}
