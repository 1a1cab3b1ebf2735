/*
 * Holds the LiveData from the shared PurchasedMusicVideosDataModel for the view to observe.
 * sendPurchasedMusicVideos replaces it on every call, so the getter returns null before the first
 * request. After each new page request the view must observe the newly returned object.
 */
package com.caltelix.movienmasti.purchaseditems.listing.musicvideos;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.purchaseditems.PurchasedMusicVideos;

public class PurchasedMusicVideosViewModel extends AndroidViewModel {

    private LiveData<PurchasedMusicVideos> purchasedMusicVideosSuccessResponseLiveData;

    public PurchasedMusicVideosViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendPurchasedMusicVideos(String userId,String userToken,int pageNumber){
         // Every call starts a new request, and the earlier LiveData is no longer reachable from
         // here.
         purchasedMusicVideosSuccessResponseLiveData=PurchasedMusicVideosDataModel.getInstance().sendPurchasedMusicVideos(userId,userToken,pageNumber);
    }

    public LiveData<PurchasedMusicVideos> sendPurchasedMusicVideosSuccessObservable(){
        return purchasedMusicVideosSuccessResponseLiveData;
    }

}
