/*
 * Thin AndroidViewModel that starts the region-change auto login through RegionChangeDataModel and
 * keeps the LiveData of the most recent attempt for the view.
 */
package com.caltelix.movienmasti.regionchange;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.LoginLiveData;

public class RegionChangeViewModel extends AndroidViewModel {
    private LiveData<LoginLiveData> loginLiveData;

    public RegionChangeViewModel(@NonNull Application application) {
        super(application);
    }

    public void autoLogin(String login_type, String authorization, String email, String password,
                              String provider_user_id, String first_name, String last_name, String image,
                              String phone,
                              String provider) {
        loginLiveData = RegionChangeDataModel.getInstance().autoLogin(login_type, authorization, email, password,
                provider_user_id, first_name, last_name, image, phone, provider);
    }

    /**
     * Returns null until autoLogin has run; after each autoLogin the view must fetch and observe
     * the new instance again.
     */
    public LiveData<LoginLiveData> sendAutoLoginResponseToView() {
        return loginLiveData;
    }
}
