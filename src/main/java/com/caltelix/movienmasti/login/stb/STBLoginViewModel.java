/*
 * Exposes the set-top-box login to the UI. performSTBLogin starts a request through the shared
 * STBLoginDataModel and keeps its LiveData for sendSTBLoginDataToObserver to return.
 */
package com.caltelix.movienmasti.login.stb;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

public class STBLoginViewModel extends AndroidViewModel {

    /**
     * Null before the first login and replaced on each one, so fetch it after every call.
     */
    private LiveData<STBLoginLiveData> stbLoginLiveDataLiveData;

    public STBLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void performSTBLogin(String userName, String password) {
        stbLoginLiveDataLiveData = STBLoginDataModel.getInstance().getLoginData(userName, password);
    }

    public LiveData<STBLoginLiveData> sendSTBLoginDataToObserver() {
        return stbLoginLiveDataLiveData;
    }
}
