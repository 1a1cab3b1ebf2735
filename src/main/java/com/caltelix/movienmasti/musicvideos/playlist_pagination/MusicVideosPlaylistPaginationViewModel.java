/*
 * View model that exposes the playlist-page LiveData produced by the shared data model. A call to
 * sendMusicVideosPlaylistPagination starts a request and stores its LiveData. The observable
 * getter then returns that same LiveData, so it must be called after the send to receive anything.
 */
package com.caltelix.movienmasti.musicvideos.playlist_pagination;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination;

public class MusicVideosPlaylistPaginationViewModel extends AndroidViewModel {

    private LiveData<MusicVideoPagination> musicVideosPlaylistPaginationLiveData;


    public MusicVideosPlaylistPaginationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Replaces the stored LiveData on each call. Observers attached to an earlier LiveData keep
     * that one and do not see the new result.
     */
    public void sendMusicVideosPlaylistPagination(String AUTHORIZATION, String url) {
        musicVideosPlaylistPaginationLiveData = MusicVideosPlaylistPaginationDataModel.getInstance().sendMusicVideosPlaylistPagination(AUTHORIZATION, url);
    }


    /**
     * Returns null until the first send.
     */
    public LiveData<MusicVideoPagination> sendMusicVideosPlaylistPaginationObservable() {
        return musicVideosPlaylistPaginationLiveData;
    }


}
