/*
 * Keeps the given decor view in immersive mode by applying a fixed flag set again whenever the
 * system reports its full-screen flag cleared. The splash activity argument is not kept.
 */
package app.ui.handlers;

import android.view.View;

import com.renraro.sax.video.player.activities.SplashActivity;

public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final View decorView;

    public SystemUiVisibilityListener(SplashActivity splashActivity, View view) {
        this.decorView = view;
    }

    public void onSystemUiVisibilityChange(int visibility) {
        // Once the system clears SYSTEM_UI_FLAG_FULLSCREEN, the immersive flags 5894 are reapplied.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            this.decorView.setSystemUiVisibility(5894);
        }
    }
}
