package com.renraro.sax.video.player.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service PlayerActivity names beside PlayerNotification; it does no work of its own.
 */
public class NotificationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
