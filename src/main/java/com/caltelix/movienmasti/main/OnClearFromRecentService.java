/*
 * A started service that detects when the user swipes the app's task away. onTaskRemoved posts an
 * AppDestroyed event on the default EventBus for any subscribers, then stops the service.
 * START_NOT_STICKY tells the system not to restart it after it is killed.
 */
package com.caltelix.movienmasti.main;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.caltelix.movienmasti.entity.AppDestroyed;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class OnClearFromRecentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to it; it runs only as a started service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.e("ClearFromRecentService %s","Service Started");
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.e("ClearFromRecentService %s","Service Destroyed");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Timber.e("ClearFromRecentService %s","END");
        EventBus.getDefault().post(new AppDestroyed());
        stopSelf();
    }
}
