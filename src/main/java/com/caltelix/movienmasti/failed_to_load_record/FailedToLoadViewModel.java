/*
 * Gives the UI the results of failed-content reports and keeps them across configuration changes.
 * Callers must call sendFailedToLoad before failedToLoadSuccessLiveData, which returns null until
 * then. Each send replaces the field, so observers of an earlier LiveData see only that earlier
 * report.
 */
package com.caltelix.movienmasti.failed_to_load_record;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.failed_to_load_record.FailedToLoadSuccess;

public class FailedToLoadViewModel extends AndroidViewModel {

    LiveData<FailedToLoadSuccess> failedToLoadSuccessLiveData;

    public FailedToLoadViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<FailedToLoadSuccess> failedToLoadSuccessLiveData() {
        return failedToLoadSuccessLiveData;
    }

    public void sendFailedToLoad(String authorization, int contentId, String contentType, int reasonId) {
        failedToLoadSuccessLiveData = FailedToLoadDataModel.getInstance().failedToLoadSuccessLiveData(authorization,
                contentId,contentType,reasonId);
    }

}
