/*
 * Hands a wallet purchase request from the UI to the WalletDataModel singleton and keeps the
 * returned LiveData for the view to observe.
 */
package com.caltelix.movienmasti.wallet;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.wallet.WalletPurchaseLiveData;

public class WalletViewModel extends AndroidViewModel {

    private LiveData<WalletPurchaseLiveData> walletPurchaseLiveData;

    public WalletViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call replaces the stored LiveData with a new one, so a view must observe again after
     * calling this.
     */
    public void buyPackageWallet(String accessToken, int packageId, String timeSpan, String duration, String purchaseType, double amount, int isRecurring, String couponCode) {
        walletPurchaseLiveData = WalletDataModel.getInstance().buyPackageWallet(accessToken, packageId, timeSpan, duration, purchaseType, amount, isRecurring, couponCode);
    }

    /**
     * Returns null until buyPackageWallet has been called at least once.
     */
    public LiveData<WalletPurchaseLiveData> sendPurchaseResponseToView() {
        return walletPurchaseLiveData;
    }
}
