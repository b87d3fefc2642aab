/*
 * Runs as a started service that adds one overlay view to the window manager and plays a path in a
 * VideoView inside it. A start while the view exists is ignored, so one overlay lives at a time.
 * onDestroy stops playback and removes the view, and both buttons end by stopping the service,
 * which leads there.
 */
package com.renraro.sax.video.player.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

import com.renraro.sax.video.player.R;
import com.renraro.sax.video.player.activities.PlayerActivity;

/**
 * The floating player: an overlay window that plays audioPath from Duration, sized from the
 * video's Width and Height. Close stops the service; expand reopens PlayerActivity at the position
 * reached (AudioPath, duration) and then stops.
 */
public class FloatingVideoView extends Service {
    public WindowManager windowManager;
    public View floatingView;
    public VideoView videoView;
    public String audioPath;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an overlay already showing ends the call early, keeping to one overlay.
        if (intent == null || floatingView != null) {
            return START_NOT_STICKY;
        }
        audioPath = intent.getStringExtra("audioPath");
        // The defaults 16 and 9 give a 16:9 window when the caller sends no size.
        float width = intent.getFloatExtra("Width", 16);
        float height = intent.getFloatExtra("Height", 9);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Inflated with no parent because the window manager, not a view group, hosts it.
        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_view, null);
        videoView = floatingView.findViewById(R.id.floating_video);
        floatingView.findViewById(R.id.floating_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSelf();
            }
        });
        floatingView.findViewById(R.id.floating_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent player = new Intent(FloatingVideoView.this, PlayerActivity.class);
                player.putExtra("AudioPath", audioPath);
                // The position reached, in ms, so PlayerActivity can resume there.
                player.putExtra("duration", videoView.getCurrentPosition());
                // NEW_TASK is needed to start an activity from a service context.
                player.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(player);
                stopSelf();
            }
        });
        // Half the screen's width, at the video's aspect ratio.
        int windowWidth = getResources().getDisplayMetrics().widthPixels / 2;
        // Example: a 1080 px wide screen gives 540; a 1920x1080 video gives 540*1080/1920 = 303 px
        // tall. A zero or negative size falls back to 540*9/16 = 303.
        int windowHeight = width > 0 && height > 0 ? (int) (windowWidth * height / width) : windowWidth * 9 / 16;
        // API 26 and up needs TYPE_APPLICATION_OVERLAY for app overlays; older versions use
        // TYPE_PHONE.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(windowWidth, windowHeight,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Anchors the window to the top-left corner of the screen.
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager.addView(floatingView, params);
        videoView.setVideoPath(audioPath);
        // The start position in ms; 0 starts from the beginning.
        videoView.seekTo(intent.getIntExtra("Duration", 0));
        videoView.start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Guarded because the service can be destroyed after a start that returned early without
        // building the view.
        if (floatingView != null) {
            videoView.stopPlayback();
            windowManager.removeView(floatingView);
            floatingView = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
