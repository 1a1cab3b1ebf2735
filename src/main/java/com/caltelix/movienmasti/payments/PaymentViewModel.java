/*
 * Keeps the LiveData for the latest IME purchase, IME top-up and NIC Asia status check, each
 * obtained from PaymentDataModel.
 */
package com.caltelix.movienmasti.payments;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;

public class PaymentViewModel extends AndroidViewModel {

    /**
     * All three start as null and are replaced on each call to the matching method, so a getter
     * called before its method returns null.
     */
    private LiveData<NtcPackageSuccessResponse> imePurchaseLiveData;
    private LiveData<NtcPackageSuccessResponse> imeTopUpLiveData;
    private LiveData<NtcPackageSuccessResponse> responseLiveData;

    public PaymentViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<NtcPackageSuccessResponse> getImePurchaseLiveData() {
        return imePurchaseLiveData;
    }

    public LiveData<NtcPackageSuccessResponse> getImeTopUpLiveData() {
        return imeTopUpLiveData;
    }

    public LiveData<NtcPackageSuccessResponse> getResponseLiveData() {
        return responseLiveData;
    }

    /**
     * Call this before getImePurchaseLiveData and observe the object it returns. A later call
     * swaps in a new LiveData, and observers of the old one do not see the new result.
     */
    public void imePurchase(String auth, int productId, String timeSpan, String duration, double amount, String productName, String paymentMethod, String productType, String referenceId) {
        imePurchaseLiveData = PaymentDataModel.getInstance().performIMEPurchase(auth, productId, timeSpan, duration, amount, productName, paymentMethod, productType, referenceId);
    }

    public void imeTopUp(String AUTH, int amount, String referenceId, String payment_type) {
        imeTopUpLiveData = PaymentDataModel.getInstance().performIMETopup(AUTH, amount, referenceId, payment_type);
    }


    /**
     * Sets responseLiveData, which getResponseLiveData returns; it follows the same
     * call-then-observe order as the IME methods.
     */
    public void verifyNIC(String auth, String referenceId, String type) {
        responseLiveData = PaymentDataModel.getInstance().performVerification(auth, referenceId, type);
    }
}
