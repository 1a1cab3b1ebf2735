/*
 * Keeps, for the UI, the LiveData of the latest purchase request in each flow, and hands the
 * network calls to the shared NtcPackagePurchaseDataModel. Each send replaces its stored LiveData,
 * so the matching getter returns null before the first send and the newest request's LiveData
 * after it. Callers must therefore send first and then observe what the getter returns.
 */
package com.caltelix.movienmasti.packages.purchase.purchase;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;

public class NtcPackagePurchaseViewModel extends AndroidViewModel {
    private LiveData<NtcPackageSuccessResponse> ntcKoseliPurchaseLiveData;
    private LiveData<NtcPackageSuccessResponse> ntcPackageSuccessResponseLiveData;


    public NtcPackagePurchaseViewModel(@NonNull Application application) {
        super(application);
    }

    /*ntc koseli package purchase*/
    public void sendNtcKoseliPurchase(String token, String otpNumber, int productId,String phone ,String timeSpan, String duration, String email,
                                      String productType, String unused1, String unused2) {
        NtcPackagePurchaseDataModel ntcPackagePurchaseDataModel = NtcPackagePurchaseDataModel.getInstance();
        // Forwards every argument in the same order the data model declares them, so a reordering
        // in either signature must be matched here.
        ntcKoseliPurchaseLiveData = ntcPackagePurchaseDataModel.sendNtcKoseliPurchase(
                token, otpNumber, productId,phone, timeSpan, duration, email, productType, unused1, unused2);

    }

    /**
     * Returns null until sendNtcKoseliPurchase has run; observe it again after each new send.
     */
    public LiveData<NtcPackageSuccessResponse> sendNtcKoseliPurchaseSuccessObservable() {
        return ntcKoseliPurchaseLiveData;
    }


    public void sendNtcPackagePurchase(String token, String otpNumber, int packageId,
                                   String phone, String timeSpan, String duration, String type,
                                   String app, String appId) {

        NtcPackagePurchaseDataModel ntcPackagePurchaseDataModel = NtcPackagePurchaseDataModel.getInstance();
        // Overwrites the previous LiveData, so observers of an earlier request do not see this
        // request's result.
        ntcPackageSuccessResponseLiveData = ntcPackagePurchaseDataModel.sendNtcPackagePurchase(
                token, otpNumber, packageId,phone, timeSpan, duration, type, app, appId);

    }

    /**
     * Returns null before the first sendNtcPackagePurchase call.
     */
    public LiveData<NtcPackageSuccessResponse> sendNtcPackagePurchaseSuccessObservable() {
        return ntcPackageSuccessResponseLiveData;
    }


}
