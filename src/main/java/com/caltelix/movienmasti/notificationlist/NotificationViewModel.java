/*
 * Holds notification LiveData for the UI by asking the shared NotificationDataModel instance for
 * it and keeping each result in a field. Call getNotificationData or getNotificationPaginatedData
 * before the matching sendDataToObserver or sendPaginatedDataToObserver, which return null until
 * then.
 */
package com.caltelix.movienmasti.notificationlist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

public class NotificationViewModel extends AndroidViewModel {

    private LiveData<NotificationData> notificationDataLiveData;
    private LiveData<NotificationData> paginatedData;

    public NotificationViewModel(@NonNull Application application) {
        super(application);
    }

    public void getNotificationData(String auth) {
        notificationDataLiveData = NotificationDataModel.getInstance().getNotificationList(auth);
    }

    /**
     * Each call replaces the stored LiveData, so observers of an earlier one get no later pages
     * unless they fetch and observe the new one.
     */
    public void getNotificationPaginatedData(String auth, String url) {
        paginatedData =
                NotificationDataModel.getInstance().getNotificationPaginatedList(auth, url);
    }

    public LiveData<NotificationData> sendDataToObserver() {
        return notificationDataLiveData;
    }

    public LiveData<NotificationData> sendPaginatedDataToObserver() {
        return paginatedData;
    }

    public void setNotificationSeen(String accessToken) {
        NotificationDataModel.getInstance().setNotificationSeen(accessToken);
    }
}
