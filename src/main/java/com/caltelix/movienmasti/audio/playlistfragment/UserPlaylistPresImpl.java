/*
 * Passes requests from the view down to the model and passes results from the model back up
 * unchanged. The constructor builds a UserPlaylistModel with this presenter as its listener, so
 * each getPlaylistData call ends in one success or error call on the view given here.
 */
package com.caltelix.movienmasti.audio.playlistfragment;

import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;

import java.util.List;

public class UserPlaylistPresImpl implements UserPlaylistApiInterface.UserPlaylistListener, UserPlaylistApiInterface.UserPlaylistPresenter {

    private UserPlaylistApiInterface.UserPlaylistView playlistView;

    private UserPlaylistApiInterface.UserPlaylistInteractor playlistInteractor;

    public UserPlaylistPresImpl(UserPlaylistApiInterface.UserPlaylistView playlistView) {

        this.playlistView = playlistView;
        this.playlistInteractor = new UserPlaylistModel(this);
    }

    @Override
    public void getPlaylistData(String AUTHORIZATION) {

        playlistInteractor.getPlaylistData(AUTHORIZATION);
    }

    @Override
    public void onErrorGettingPlaylistData(String errorMsg) {

        playlistView.onErrorGettingPlaylistData(errorMsg);
    }

    @Override
    public void onSuccessGettingPlaylistData(List<UserSavedPlaylistList> playlist) {

        playlistView.onSuccessGettingPlaylistData(playlist);
    }
}
