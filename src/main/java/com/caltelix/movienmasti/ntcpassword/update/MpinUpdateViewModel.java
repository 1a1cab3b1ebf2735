/*
 * Forwards an MPIN change to the shared MpinUpdateDataModel and keeps the resulting LiveData for
 * the screen to observe.
 */
package com.caltelix.movienmasti.ntcpassword.update;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.ntc.NtcPasswordChangeResponse;

public class MpinUpdateViewModel extends AndroidViewModel {
    private LiveData<NtcPasswordChangeResponse> userDataLiveData;

    public MpinUpdateViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Must run before sendUpdateMpinObservable; each call replaces the stored LiveData with a new
     * one, so observers of an earlier one see no later results.
     */
    public void sendUpdateMpin(String authorization, String oldMpin, String newMpin, String confirmMpin) {
        userDataLiveData = MpinUpdateDataModel.getInstance().sendUpdateMpin(authorization, oldMpin, newMpin, confirmMpin);
    }

    /**
     * Returns null until sendUpdateMpin has been called.
     */
    public LiveData<NtcPasswordChangeResponse> sendUpdateMpinObservable() {
        return userDataLiveData;
    }
}
