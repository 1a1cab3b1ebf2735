/*
 * Starts Khalti top-up and purchase verification through VerificationDataModel and hands the
 * resulting LiveData to the screen. Each verify call replaces the stored LiveData, so the matching
 * send method must be called after verify. Observers of an earlier LiveData don't see later
 * results, and before any verify call the send methods return null.
 */
package com.caltelix.movienmasti.khalti;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;

public class KhaltiVerificationViewModel extends AndroidViewModel {

    LiveData<NtcPackageSuccessResponse> successResponseLiveData, purchaseResponseLiveData;

    public KhaltiVerificationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * amount is forwarded unchanged as the form field "amount".
     */
    public void verifyKhaltiTopUp(String authToken, int amount, String token) {
        successResponseLiveData = VerificationDataModel.getInstance()
                .getKhaltiTopUpVerification(authToken, amount, token);

    }

    public LiveData<NtcPackageSuccessResponse> sendKhaltiDataToObserver() {
        return successResponseLiveData;
    }

    public void verifyKhaltiPurchase(String authToken, int amount, String packageId, String timeSpan,
                                             String duration, String type, String token, String coupon_code) {
        purchaseResponseLiveData = VerificationDataModel.getInstance()
                .getKhaltiPurchaseVerification(authToken, amount, packageId, timeSpan, duration, type, token, coupon_code);
    }

    public LiveData<NtcPackageSuccessResponse> sendKhaltiPurchaseToObserver() {
        return purchaseResponseLiveData;
    }
}
