/*
 * Holds the LiveData of the latest music videos playing list request for the screen.
 * sendPurchasedMusicVideosPlayingList starts a request through the shared data model and keeps its
 * LiveData, and sendPurchasedMusicVideosPlayingListSuccessObservable returns it, so the send call
 * must come first.
 */
package com.caltelix.movienmasti.purchaseditems.playinglist.musicvideos;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.purchaseditems.PurchasedMusicVideosPlayingList;

public class PurchasedMusicVideosPlayingListViewModel extends AndroidViewModel {

    private LiveData<PurchasedMusicVideosPlayingList> purchasedMusicVideosPlayingListSuccessResponseLiveData;


    public PurchasedMusicVideosPlayingListViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Each call replaces the stored LiveData, so observers still on the previous one don't see
     * results for the new page.
     */
    public void sendPurchasedMusicVideosPlayingList(String accessToken, int page, String language) {
        purchasedMusicVideosPlayingListSuccessResponseLiveData = PurchasedMusicVideosPlayingListDataModel.getInstance().sendPurchasedMusicVideosPlayingList(accessToken, page, language);

    }

    /**
     * Returns null until sendPurchasedMusicVideosPlayingList has been called once.
     */
    public LiveData<PurchasedMusicVideosPlayingList> sendPurchasedMusicVideosPlayingListSuccessObservable() {
        return purchasedMusicVideosPlayingListSuccessResponseLiveData;
    }
}
