/*
 * Exposes the two purchase verifications to the UI by storing the LiveData that InAppDataModel
 * returns and handing it out through separate observer methods. A send or verify method must run
 * before its matching observer method, which otherwise returns null, and each call replaces the
 * stored LiveData with a new one.
 */
package com.caltelix.movienmasti.inapp;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.inapp.InAppTopUpLiveData;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;

public class InAppViewModel extends AndroidViewModel {

    private LiveData<InAppTopUpLiveData> inAppTopUpLiveData;
    private LiveData<NtcPackageSuccessResponse> inAppPurchaseSuccess;

    public InAppViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<InAppTopUpLiveData> sendInAppDataToObserver() {
        return inAppTopUpLiveData;
    }

    public void sendInAppDataToServer(String authorizationToken, String productId, String purchaseToken, String amount, String packageName) {
        inAppTopUpLiveData = InAppDataModel.getInstance().verifyInAppTopup(authorizationToken, productId, purchaseToken, amount, packageName);
    }

    public LiveData<NtcPackageSuccessResponse> sendInAppPurchaseToObserver() {
        return inAppPurchaseSuccess;
    }

    /**
     * Arguments are forwarded in the order the data model's verifyInAppPurchase expects, and no
     * checking happens here.
     */
    public void verifyInAppPurchaseWithServer(String authorizationToken, String productId, String purchaseToken, String timeSpan,
                                              int duration, int packageId, String type, String packageName) {
        inAppPurchaseSuccess = InAppDataModel.getInstance().verifyInAppPurchase(authorizationToken, productId, purchaseToken, timeSpan, duration, packageId, type, packageName);
    }

}
