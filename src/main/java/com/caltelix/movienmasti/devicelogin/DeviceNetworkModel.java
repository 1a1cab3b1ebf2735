/*
 * ViewModel that holds the LiveData of the most recent registration request made through
 * DeviceDataModel. observeRegisterData returns null until sendDeviceRegistration runs, and each
 * send replaces it, so observe only after sending.
 */
package com.caltelix.movienmasti.devicelogin;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

public class DeviceNetworkModel extends AndroidViewModel {

    private LiveData<DeviceRegister> registerLiveData;

    public DeviceNetworkModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<DeviceRegister> observeRegisterData(){
        return registerLiveData;
    }

    public void sendDeviceRegistration(String auth, String deviceId){
        registerLiveData = DeviceDataModel.getInstance().getDeviceRegisterData(auth, deviceId);
    }
}
