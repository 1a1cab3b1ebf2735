/*
 * Holds the LiveData of the latest movies playing list request for the screen.
 * sendPurchasedMoviesPlayingList starts a request through the shared data model and keeps its
 * LiveData, and sendPurchasedMoviesPlayingListSuccessObservable hands it out, so send must be
 * called first.
 */
package com.caltelix.movienmasti.purchaseditems.playinglist.movies;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.purchaseditems.PurchasedMoviesPlayingList;

public class PurchasedMoviesPlayingListViewModel extends AndroidViewModel {

    private LiveData<PurchasedMoviesPlayingList> purchasedMoviesPlayingListSuccessResponseLiveData;


    public PurchasedMoviesPlayingListViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Each call replaces the field, so observers still attached to the earlier LiveData don't
     * receive the new page.
     */
    public void sendPurchasedMoviesPlayingList(String accessToken, int page, String language) {
        purchasedMoviesPlayingListSuccessResponseLiveData = PurchasedMoviesPlayingListDataModel.getInstance().sendPurchasedMoviesPlayingList(accessToken, page, language);

    }

    /**
     * Returns null until sendPurchasedMoviesPlayingList has run once.
     */
    public LiveData<PurchasedMoviesPlayingList> sendPurchasedMoviesPlayingListSuccessObservable() {
        return purchasedMoviesPlayingListSuccessResponseLiveData;
    }
}
