/*
 * Ad listener for the splash screen: a failed load sets the activity's adsDisabled flag, a
 * successful load clears it, and closing the ad moves on to the home screen.
 */
package app.ui.handlers;

import com.google.android.gms.ads.AdListener;
import com.renraro.sax.video.player.activities.SplashActivity;

public class SplashAdCallback extends AdListener {
    public final SplashActivity splashActivity;

    public SplashAdCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is ignored.
        this.splashActivity.adsDisabled = true;
    }

    @Override
    public void onAdClosed() {
        this.splashActivity.openHome();
    }

    @Override
    public void onAdLoaded() {
        // Clears the flag that onAdFailedToLoad sets.
        this.splashActivity.adsDisabled = false;
    }
}
