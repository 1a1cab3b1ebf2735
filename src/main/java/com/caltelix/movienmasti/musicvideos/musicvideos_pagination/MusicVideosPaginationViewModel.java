/*
 * Thin ViewModel that asks the singleton data model for a page of music videos and keeps the
 * LiveData that comes back.
 */
package com.caltelix.movienmasti.musicvideos.musicvideos_pagination;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination;

public class MusicVideosPaginationViewModel extends AndroidViewModel {

    private LiveData<MusicVideoPagination> musicVideosPaginationLiveData;

    public MusicVideosPaginationViewModel(@NonNull Application application) {

        super(application);
    }

    public void sendMusicVideosPagination(String page,String limit) {
        musicVideosPaginationLiveData = MusicVideosPaginationDataModel.getInstance().sendMusicVideosPagination(page, limit);
    }

    /**
     * Returns the LiveData from the latest sendMusicVideosPagination call, or null if none has run
     * yet, so that call must come before observing.
     */
    public LiveData<MusicVideoPagination> sendMusicVideosPaginationObservable() {
        return musicVideosPaginationLiveData;
    }

}
