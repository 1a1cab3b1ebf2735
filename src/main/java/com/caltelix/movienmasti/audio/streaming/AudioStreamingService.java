/*
 * Turns taps on the media notification into calls on the shared AudioStreamingManager.instance,
 * and redraws that notification from the manager's current audio and last playback state. Each
 * button is a PendingIntent that restarts this same service with an action string, so every press
 * comes back through onStartCommand. A start with no known action only redraws the notification.
 */
package com.caltelix.movienmasti.audio.streaming;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;

import com.caltelix.movienmasti.audio.entity.MediaMetaData;

/**
 * Keeps the music playing while the app is in the background, with a notification that shows
 * what plays, opens the screen set by setPendingIntentAct and has previous, play/pause and next
 * buttons. AudioStreamingManager starts it whenever its state changes; the screens check that it
 * runs to restore their player.
 */
public class AudioStreamingService extends Service {

    static final String ACTION_PREVIOUS = "com.caltelix.movienmasti.audio.PREVIOUS";
    static final String ACTION_PLAY_PAUSE = "com.caltelix.movienmasti.audio.PLAY_PAUSE";
    static final String ACTION_NEXT = "com.caltelix.movienmasti.audio.NEXT";

    private static final String CHANNEL_ID = "music_player";
    /**
     * Every startForeground call reuses this one id, so each redraw replaces the earlier
     * notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1201;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a manager there is nothing to control or show, so the service stops at once;
        // START_NOT_STICKY keeps the system from recreating it after it is killed.
        AudioStreamingManager manager = AudioStreamingManager.instance;
        if (manager == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_PREVIOUS.equals(action)) {
            manager.onSkipToPrevious();
        } else if (ACTION_NEXT.equals(action)) {
            manager.onSkipToNext();
        } else if (ACTION_PLAY_PAUSE.equals(action)) {
            // Toggles by the manager's current state: when not playing, it resumes by passing the
            // current audio back to onPlay.
            if (manager.isPlaying()) {
                manager.onMusicPause();
            } else {
                manager.onPlay(manager.getCurrentAudio());
            }
        } else {
            showNotification(manager);
        }
        return START_NOT_STICKY;
    }

    private void showNotification(AudioStreamingManager manager) {
        MediaMetaData audio = manager.getCurrentAudio();
        // If notifications are switched off or nothing is loaded, the service leaves the
        // foreground and removes any notification it showed before, but the service itself keeps
        // running.
        if (!manager.isShowPlayerNotification() || audio == null) {
            stopForeground(true);
            return;
        }
        // Channels exist only from Android 8.0; creating a channel id that already exists is
        // harmless, so this runs on every redraw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Music player", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // While playing, the notification is ongoing, so the user cannot swipe it away;
        // setOnlyAlertOnce stops repeated redraws from alerting again.
        boolean playing = manager.mLastPlaybackState == PlaybackStateCompat.STATE_PLAYING;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(audio.getMediaTitle())
                .setContentText(audio.getMediaArtist())
                .setContentIntent(manager.getPendingIntentAct())
                .setOnlyAlertOnce(true)
                .setOngoing(playing)
                .addAction(android.R.drawable.ic_media_previous, "Previous", action(ACTION_PREVIOUS))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        playing ? "Pause" : "Play", action(ACTION_PLAY_PAUSE))
                .addAction(android.R.drawable.ic_media_next, "Next", action(ACTION_NEXT));
        startForeground(NOTIFICATION_ID, builder.build());
    }

    private PendingIntent action(String action) {
        Intent intent = new Intent(this, AudioStreamingService.class).setAction(action);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Each button's request code comes from its action string. FLAG_UPDATE_CURRENT updates a
        // matching PendingIntent in place, and FLAG_IMMUTABLE is added only from API 23, where the
        // flag exists.
        return PendingIntent.getService(this, action.hashCode(), intent, flags);
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
