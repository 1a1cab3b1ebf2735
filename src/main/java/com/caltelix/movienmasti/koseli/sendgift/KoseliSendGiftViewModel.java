package com.caltelix.movienmasti.koseli.sendgift;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.koseli.KoseliSentData;

public class KoseliSendGiftViewModel extends AndroidViewModel {

  private LiveData<KoseliSentData> sendKoseliMutableLiveData;

  public KoseliSendGiftViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Sends a gift; each call replaces the held LiveData, so observe sendKoseliGiftObservable
   * again afterwards.
   */
  public void sendKoseliGift(String token,String email, String type,int id, String units,int duration,String coupon, int is_subscribed) {

    sendKoseliMutableLiveData = KoseliSendGiftDataModel.getInstance().sendKoseliSendGift(token,email,type,id,units,duration,coupon, is_subscribed);

  }

  /**
   * Null until sendKoseliGift has been called.
   */
  public LiveData<KoseliSentData> sendKoseliGiftObservable() {
    return sendKoseliMutableLiveData;
  }

}
