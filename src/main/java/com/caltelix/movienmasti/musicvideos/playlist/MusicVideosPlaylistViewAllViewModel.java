/*
 * Holds the LiveData returned by the shared data model so the activity can observe it through a
 * lifecycle-aware view model. The send method starts a request and stores its LiveData; the getter
 * returns null until that first call.
 */
package com.caltelix.movienmasti.musicvideos.playlist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.musicvideo.MusicVideoList;

public class MusicVideosPlaylistViewAllViewModel extends AndroidViewModel {
    private LiveData<MusicVideoList> musicVideosPlaylistViewAllLiveData;

    public MusicVideosPlaylistViewAllViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * Each call replaces the stored reference, so observers attached to an earlier LiveData do not
     * receive the new request's result.
     */
    public void sendMusicVideosPlaylistViewAll(String authorization,String url) {
        musicVideosPlaylistViewAllLiveData = MusicVideosPlaylistViewAllDataModel.getInstance().sendMusicVideosPlaylistViewAll(authorization,url);
    }

    public LiveData<MusicVideoList> sendMusicVideosPlaylistViewAllObservable() {
        return musicVideosPlaylistViewAllLiveData;
    }
}
