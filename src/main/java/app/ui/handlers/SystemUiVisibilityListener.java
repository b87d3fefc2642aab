package app.ui.handlers;

import android.view.View;

import com.renraro.sax.video.player.activities.SplashActivity;

public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final View decorView;

    public SystemUiVisibilityListener(SplashActivity splashActivity, View view) {
        this.decorView = view;
    }

    public void onSystemUiVisibilityChange(int i) {
        // Bit 4 is SYSTEM_UI_FLAG_FULLSCREEN. Once the system clears it, the immersive flags 5894
        // are reapplied.
        if ((i & 4) == 0) {
            this.decorView.setSystemUiVisibility(5894);
        }
    }
}
