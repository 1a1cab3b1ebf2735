/*
 * Sends a wallet purchase of a package to the server and reports the outcome through LiveData. The
 * lazily created shared instance builds a Retrofit service, runs the call on the io scheduler, and
 * turns the reply into one WalletPurchaseLiveData on the main thread. That object carries either
 * the parsed WalletPurchaseResponse body or a response code and error message. The LiveData is
 * returned at once, empty, and is filled when the request finishes.
 */
package com.caltelix.movienmasti.wallet;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.wallet.WalletPurchaseLiveData;
import com.caltelix.movienmasti.packages.purchase.PackageApiInterface;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

public class WalletDataModel {

    /**
     * Holds the single instance that getInstance creates on first use and hands back on every
     * later call.
     */
    public static WalletDataModel walletDataModel;

    public static WalletDataModel getInstance() {
        if (walletDataModel == null) {
            walletDataModel = new WalletDataModel();
        }
        return walletDataModel;
    }

    public class WalletPurchaseResponse {
        @SerializedName("success")
        @Expose
        private String success;
        @SerializedName("new_balance")
        @Expose
        private double newBalance;
        @SerializedName("premium")
        @Expose
        private boolean premium;
        @SerializedName("currency")
        @Expose
        private String currencyType;
        @SerializedName("expiry_date")
        @Expose
        private long expiryDate;
        @SerializedName("package_id")
        @Expose
        private int packageId;
        @SerializedName("purchase_type")
        @Expose
        private String purchaseType;

        @SerializedName("expiry_flag")
        @Expose
        private boolean expiryFlag;

        public boolean isExpiryFlag() {
            return expiryFlag;
        }

        public void setExpiryFlag(boolean expiryFlag) {
            this.expiryFlag = expiryFlag;
        }

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public double getNewBalance() {
            return newBalance;
        }

        public void setNewBalance(double newBalance) {
            this.newBalance = newBalance;
        }

        public boolean isPremium() {
            return premium;
        }

        public void setPremium(boolean premium) {
            this.premium = premium;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public void setCurrencyType(String currencyType) {
            this.currencyType = currencyType;
        }

        public long getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(long expiryDate) {
            this.expiryDate = expiryDate;
        }

        public int getPackageId() {
            return packageId;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public String getPurchaseType() {
            return purchaseType;
        }

        public void setPurchaseType(String purchaseType) {
            this.purchaseType = purchaseType;
        }
    }

    /**
     * Passes every caller argument unchanged to the purchase endpoint, adding the fixed literals
     * "wallet", "mnm" and "android" before couponCode. isRecurring is an int here rather than a
     * boolean.
     */
    public LiveData<WalletPurchaseLiveData> buyPackageWallet(String accessToken, int packageId, String timeSpan, String duration, String purchaseType, double amount, int isRecurring, String couponCode) {
        PackageApiInterface packageApiInterface = ApiManager.getAdapter().create(PackageApiInterface.class);
        // Created empty and returned before the request finishes. Observers see exactly one value,
        // set from either onNext or onError.
        final MutableLiveData<WalletPurchaseLiveData> response = new MutableLiveData<>();
        final Observable<Response<WalletPurchaseResponse>> observable = packageApiInterface.buyPackageWallet(accessToken, packageId, timeSpan, duration, purchaseType, amount, isRecurring, "wallet", "mnm", "android", couponCode);
        // Network work runs on the io scheduler and results come back on the main thread, which
        // setValue requires. Unsubscribing also happens on io.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<WalletPurchaseResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<WalletPurchaseResponse> walletPurchaseResponseResponse) {
                        Gson gson = new Gson();
                        WalletPurchaseLiveData data = null;
                        // A null Response leaves data as null, so observers receive a null value
                        // and must check for it.
                        if (walletPurchaseResponseResponse != null) {
                            // Only an exact match with CODE_SUCCESS counts as success. Any other
                            // code, even another 2xx, goes to the error branch.
                            if (walletPurchaseResponseResponse.code() == LinkConfig.CODE_SUCCESS) {
                                data = new WalletPurchaseLiveData();
                                data.setResponseCode(LinkConfig.CODE_SUCCESS);
                                WalletPurchaseResponse walletPurchaseResponse = walletPurchaseResponseResponse.body();
                                data.setWalletPurchaseResponse(walletPurchaseResponse);
                            } else {
                                // The error body is parsed as ErrorMessageResponse, and its error
                                // text becomes the message next to the real HTTP code. For
                                // example, a 400 reply carries code 400 and the server's error
                                // string.
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(walletPurchaseResponseResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                data = new WalletPurchaseLiveData();
                                data.setResponseCode(walletPurchaseResponseResponse.code());
                                data.setMessage(errorMessageResponse.getError());
                            }
                        }
                        response.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        WalletPurchaseLiveData data = new WalletPurchaseLiveData();
                        data.setResponseCode(420);
                        // The instanceof checks run in order, and the first match picks the
                        // LinkConfig message. Any other exception type gets
                        // ERROR_INTERNAL_SERVER_EXCEPTION.
                        if (e instanceof HttpException) {
                            data.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            data.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            data.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            data.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            data.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        response.setValue(data);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return response;
    }


}
