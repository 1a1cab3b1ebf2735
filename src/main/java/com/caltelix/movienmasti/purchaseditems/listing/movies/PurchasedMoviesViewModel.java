/*
 * Keeps the LiveData handed back by the shared PurchasedMoviesDataModel so the view can observe
 * it. Each request method replaces the stored LiveData, so a getter returns null until its request
 * method has run. After each new request the view has to observe the new object the getter
 * returns.
 */
package com.caltelix.movienmasti.purchaseditems.listing.movies;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.purchaseditems.PurchaseHistoryData;
import com.caltelix.movienmasti.entity.purchaseditems.PurchasedMovies;

public class PurchasedMoviesViewModel extends AndroidViewModel {

    private LiveData<PurchasedMovies> purchasedMoviesSuccessResponseLiveData;
    private LiveData<PurchaseHistoryData> purchaseHistoryDataLiveData;

    public PurchasedMoviesViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call starts a fresh request and drops the reference to the previous result.
     */
    public void getPurchaseHistory(String userId){
        purchaseHistoryDataLiveData = PurchasedMoviesDataModel.getInstance().getPurchaseHistory(userId);
    }

    public LiveData<PurchaseHistoryData> sendHistoryToView(){
        return purchaseHistoryDataLiveData;
    }

    public void sendPurchasedMovies(String userId,String userToken,int pageNumber){
         purchasedMoviesSuccessResponseLiveData=PurchasedMoviesDataModel.getInstance().sendPurchasedMovies(userId,userToken,pageNumber);
    }

    public LiveData<PurchasedMovies> sendPurchasedMoviesSuccessObservable(){
        return purchasedMoviesSuccessResponseLiveData;
    }

}
