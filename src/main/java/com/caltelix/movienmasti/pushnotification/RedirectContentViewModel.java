/*
 * Keeps the LiveData of the latest redirect request for a screen. sendRedirectContent must run
 * first, since before that sendRedirectContentObservable returns null; each new send replaces the
 * field, so observers of the earlier LiveData receive nothing further.
 */
package com.caltelix.movienmasti.pushnotification;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.pushnotification.RedirectContent;

public class RedirectContentViewModel extends AndroidViewModel {
    private LiveData<RedirectContent> registerContentLiveData;

    public RedirectContentViewModel(@NonNull Application application) {
        super(application);
    }


    public void sendRedirectContent(final String authorization, final String type, final int contentId){
        registerContentLiveData  = RedirectContentDataModel.getInstance().sendRedirectContent(authorization,type,contentId);

    }

    public LiveData<RedirectContent> sendRedirectContentObservable(){
        return registerContentLiveData;
    }
}
