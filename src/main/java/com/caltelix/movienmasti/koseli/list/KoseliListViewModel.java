package com.caltelix.movienmasti.koseli.list;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.koseli.KoseliListData;

public class KoseliListViewModel extends AndroidViewModel {

  private LiveData<KoseliListData> sendKoseliMutableLiveData;

  public KoseliListViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Each call swaps in a new LiveData; observe sendKoseliListObservable again afterwards.
   */
  public void sendKoseliList(String token) {

    sendKoseliMutableLiveData = KoseliListDataModel.getInstance().sendKoseliList(token);

  }

  /**
   * Null before the first sendKoseliList call.
   */
  public LiveData<KoseliListData> sendKoseliListObservable() {
    return sendKoseliMutableLiveData;
  }

}
