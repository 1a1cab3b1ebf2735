/*
 * Lets UI code start a menu-click send and then read the LiveData that send produced.
 * sendMenuClickData must run before sendClickData, which returns null until then. Each send
 * replaces the LiveData that is held.
 */
package com.caltelix.movienmasti.footer_menu;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.SuccessResponse;

public class MenuClickViewModel extends AndroidViewModel {

    private  LiveData<SuccessResponse> menuClickLiveData;
    public MenuClickViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<SuccessResponse> sendClickData(){
        return  menuClickLiveData;
    }

    public void sendMenuClickData(String authorization,MenuClick menuClick){
        menuClickLiveData = MenuClickDataModel.getInstance().sendMenuClickData(authorization, menuClick);
    }
}
