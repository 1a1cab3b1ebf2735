/*
 * Gives the UI a LiveData for the user lookup. sendKoseli starts a request through the shared data
 * model and replaces the held LiveData, so sendKoseliObservable returns null before the first call
 * and must be observed again after each call.
 */
package com.caltelix.movienmasti.koseli.checkuser;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.koseli.Koseli;

public class KoseliCheckUserViewModel extends AndroidViewModel {

  private LiveData<Koseli> sendKoseliMutableLiveData;

  public KoseliCheckUserViewModel(@NonNull Application application) {
    super(application);
  }

  public void sendKoseli(String token,String username) {

    sendKoseliMutableLiveData = KoseliCheckUserDataModel.getInstance().sendKoseli(token,username);

  }

  public LiveData<Koseli> sendKoseliObservable() {
    return sendKoseliMutableLiveData;
  }

}
