/*
 * Acts on two intent actions in onStartCommand: one puts the service in the foreground with an
 * ongoing notification, the other takes it out and stops the service; any other or missing action
 * does nothing. On API 26 and up the channel is created on every start, and creating an existing
 * channel with the same values does nothing.
 */
package com.renraro.sax.video.player.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.renraro.sax.video.player.R;

/**
 * Keeps playback in the foreground: action.mainstartforeground shows the notification with the
 * playing title, action.mainstopforeground takes it down and stops the service.
 */
public class PlayerNotification extends Service {
    /**
     * Used both to create the channel and to build the notification on it.
     */
    public static final String CHANNEL_ID = "player";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can pass a null intent; it is treated as having no action.
        String action = intent == null ? null : intent.getAction();
        if ("action.mainstartforeground".equals(action)) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager manager = getSystemService(NotificationManager.class);
                // Low importance posts the notification without sound.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(this, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(this);
            }
            String title = intent.getStringExtra("title");
            builder.setSmallIcon(R.drawable.ic_play)
                    .setContentTitle(title != null ? title : getString(R.string.app_name))
                    .setContentText(getString(R.string.now_playing))
                    .setOngoing(true);
            // startForeground needs a nonzero id; reusing 1 replaces the notification on later
            // starts.
            startForeground(1, builder.build());
        } else if ("action.mainstopforeground".equals(action)) {
            // true also removes the notification when leaving the foreground.
            stopForeground(true);
            stopSelf();
        }
        // Not restarted by the system after being killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
