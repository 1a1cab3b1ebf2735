/*
 * Lets a screen start a play-time report and observe its result. sendPlayTime stores the LiveData
 * returned by the shared PlayTimeDataModel, and sendPlayTimeObservable hands back that stored
 * LiveData. It therefore returns null until sendPlayTime has run, and each new send replaces the
 * previous LiveData.
 */
package com.caltelix.movienmasti.playtime;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.playtime.PlayVideo;
import com.caltelix.movienmasti.entity.playtime.PlayVideoResponse;

public class PlayTimeViewModel extends AndroidViewModel {

    private LiveData<PlayVideoResponse> successResponseLiveData;

    public PlayTimeViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendPlayTime(String userAuth, PlayVideo playVideo) {
        PlayTimeDataModel playTimeDataModel = PlayTimeDataModel.getInstance();
        successResponseLiveData = playTimeDataModel.sendPlayTime(userAuth,playVideo);
    }

    public LiveData<PlayVideoResponse> sendPlayTimeObservable(){
        return successResponseLiveData;
    }
}
