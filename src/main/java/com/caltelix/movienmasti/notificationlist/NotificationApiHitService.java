package com.caltelix.movienmasti.notificationlist;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Asks the server how many notifications the user has not seen and posts that number as a sticky
 * Integer, which the tabs show on their bell. Started for a logged-in user by the hub and by each
 * push message.
 */
public class NotificationApiHitService extends IntentService {

    public NotificationApiHitService() {
        super("NotificationApiHitService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Realm realm = Realm.getDefaultInstance();
        UserData user = RealmRead.findUser(realm);
        if (user == null) {
            return;
        }
        try {
            // This runs on the service's worker thread, so the request may block it.
            Response<NotificationData> response = ApiManager.getAdapter().create(NotificationApiInterface.class)
                    .getNotificationData("Bearer " + user.getToken())
                    .blockingFirst();
            if (response.code() == LinkConfig.CODE_SUCCESS && response.body() != null && response.body().getNewCount() != null) {
                EventBus.getDefault().postSticky(response.body().getNewCount());
            }
        } catch (Exception e) {
            // No count is shown when the server can't be reached.
            e.printStackTrace();
        }
    }
}
