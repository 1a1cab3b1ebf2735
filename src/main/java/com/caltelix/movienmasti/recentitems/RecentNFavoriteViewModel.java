/*
 * Thin AndroidViewModel that forwards recent-item uploads, recently-played fetches and favourite
 * deletions to the RecentnFavoriteDataModel singleton. It keeps only the LiveData from the latest
 * fetch, so getRecentlyPlayedFromServer must run before sendDataToObserver, which otherwise
 * returns null.
 */
package com.caltelix.movienmasti.recentitems;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.home.HomeDatum;

public class RecentNFavoriteViewModel extends AndroidViewModel {
    LiveData<HomeDatum> recentlyPlayedData;

    public RecentNFavoriteViewModel(@NonNull Application application) {
        super(application);
    }

    public void senRecentDataToServer(String authorization, String email, String password, String msisdn,
                                      String dataType) {
        RecentnFavoriteDataModel.getInstance().sendDataToServer(authorization, email, password, msisdn, dataType);
    }

    public void getRecentlyPlayedFromServer(String authorization, String msisdnnumber) {
        // Each call replaces the held LiveData, so an observer attached to an earlier instance
        // sees none of the later results; the view has to call sendDataToObserver again after
        // every fetch.
        recentlyPlayedData = RecentnFavoriteDataModel.getInstance().
                getDataFromServer(authorization, msisdnnumber);
    }

    public LiveData<HomeDatum> sendDataToObserver()
    {
        return recentlyPlayedData;
    }

    public void deleteFav(String authorization,String item_id,String type)
    {
        RecentnFavoriteDataModel.getInstance().deleteFavFromServer(authorization,item_id,type);
    }
}
