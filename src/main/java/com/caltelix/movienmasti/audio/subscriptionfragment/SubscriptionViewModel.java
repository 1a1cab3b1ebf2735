/*
 * Holds the LiveData for the subscription request. getSubscriptionPackages creates a new
 * SubscriptionDataModel and stores the LiveData it returns. sendDataToObserver returns null before
 * the first call. Each later call replaces the stored LiveData, so observers of the old one see no
 * new result.
 */
package com.caltelix.movienmasti.audio.subscriptionfragment;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.audio.entity.subscriptiondata.SubscriptionLiveData;

public class SubscriptionViewModel extends AndroidViewModel {
    private LiveData<SubscriptionLiveData> subscriptionLiveData;
    public SubscriptionViewModel(@NonNull Application application) {
        super(application);
    }

    public void getSubscriptionPackages(String AUTHORIZATION){
        SubscriptionDataModel subscriptionDataModel = new SubscriptionDataModel();
        subscriptionLiveData = subscriptionDataModel.getSubscriptionPackages(AUTHORIZATION);
    }

    public LiveData<SubscriptionLiveData> sendDataToObserver(){
        return subscriptionLiveData;
    }
}
