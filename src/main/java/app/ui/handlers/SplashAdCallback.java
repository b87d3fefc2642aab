package app.ui.handlers;

import com.renraro.sax.video.player.activities.SplashActivity;

public class SplashAdCallback extends d.g.b.b.a.c_2 {
    public final SplashActivity splashActivity;

    public SplashAdCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void m(int i) {
        // The int argument is ignored.
        this.splashActivity.adsDisabled = true;
    }

    @Override
    public void g() {
        // Leaves adsDisabled unchanged.
        this.splashActivity.openHome();
    }

    @Override
    public void C() {
        // Clears the flag that m sets.
        this.splashActivity.adsDisabled = false;
    }
}
