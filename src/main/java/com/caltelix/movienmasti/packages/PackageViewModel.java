/*
 * Exposes the two PackageDataModel requests to a view and keeps the latest LiveData of each, so
 * the view can fetch it after starting the request.
 */
package com.caltelix.movienmasti.packages;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.packagedata.PackageLiveData;
import com.caltelix.movienmasti.voting.entity.payment.CredentialResponseData;

public class PackageViewModel extends AndroidViewModel {
    LiveData<PackageLiveData> packageLiveData;
    private LiveData<CredentialResponseData> credentialResponseDataLiveData;
    public PackageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call replaces packageLiveData with a new LiveData. A view must call this before
     * sendResponseToView and observe the object returned afterwards; before any call the getter
     * returns null.
     */
    public void getPackageData(String authToken) {
        packageLiveData = PackageDataModel.getInstance().getPackageData(authToken);
    }
    /**
     * Works the same way for credentials, pairing with observeCredentialResponse.
     */
    public void getCredentialData(String token) {
        credentialResponseDataLiveData = PackageDataModel.getInstance().getPaymentCredentials(token);
    }

    public LiveData<PackageLiveData> sendResponseToView() {
        return packageLiveData;
    }
    public LiveData<CredentialResponseData> observeCredentialResponse() {
        return credentialResponseDataLiveData;
    }
}
