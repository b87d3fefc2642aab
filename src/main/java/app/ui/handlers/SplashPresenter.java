package app.ui.handlers;

import com.renraro.sax.video.player.activities.SplashActivity;

/**
 * Holds the splash activity so its listeners can call back into it.
 */
public class SplashPresenter implements d.b.e.c_2 {
    public final SplashActivity activity;

    public SplashPresenter(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
