/*
 * Holds the FM list LiveData for a screen. getFmData must run before sendFmDataToObserver, which
 * returns null until then.
 */
package com.caltelix.movienmasti.fm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

public class FmViewModel extends AndroidViewModel {

    private LiveData<FmResponseData> fmResponseDataLiveData;

    public FmViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call starts a new request and replaces the stored LiveData, so observers of the old one
     * see no later result.
     */
    public void getFmData() {
        fmResponseDataLiveData = FmDataModel.getInstance().getFmData();
    }

    public LiveData<FmResponseData> sendFmDataToObserver() {
        return fmResponseDataLiveData;
    }
}
