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
    public void sendNtcKoseliPurchase(String phoneNumber, String contentId, int packageId,String userTransactionId ,String channel, String keyword, String ip,
                                      String type, String vendorTransactionId, String serviceId) {
        // Arguments are forwarded by position, so userTransactionId fills the otp parameter of the
        // data model and is sent as the otp value.
        NtcPackagePurchaseDataModel ntcPackagePurchaseDataModel = NtcPackagePurchaseDataModel.getInstance();
        ntcKoseliPurchaseLiveData = ntcPackagePurchaseDataModel.sendNtcKoseliPurchase(
                phoneNumber, contentId, packageId,userTransactionId, channel, keyword, ip, type, vendorTransactionId, serviceId);

    }

    /**
     * Null until sendNtcKoseliPurchase has run. Each call swaps in a new LiveData, so observers
     * must subscribe again after every send.
     */
    public LiveData<NtcPackageSuccessResponse> sendNtcKoseliPurchaseSuccessObservable() {
        return ntcKoseliPurchaseLiveData;
    }


    public void sendNtcPackagePurchase(String phoneNumber, String contentId, int packageId,
                                   String userTransactionId, String channel, String keyword, String ip,
                                   String type, String vendorTransactionId) {

        NtcPackagePurchaseDataModel ntcPackagePurchaseDataModel = NtcPackagePurchaseDataModel.getInstance();
        // Here too userTransactionId is passed in the otp position and sent as otp.
        ntcPackageSuccessResponseLiveData = ntcPackagePurchaseDataModel.sendNtcPackagePurchase(
                phoneNumber, contentId, packageId,userTransactionId, channel, keyword, ip, type, vendorTransactionId);

    }

    /**
     * Null before the first sendNtcPackagePurchase call, and replaced on each call.
     */
    public LiveData<NtcPackageSuccessResponse> sendNtcPackagePurchaseSuccessObservable() {
        return ntcPackageSuccessResponseLiveData;
    }


}
