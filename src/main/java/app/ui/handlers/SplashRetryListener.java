/*
 * Later-button action for an offered update: it goes on with the splash flow by loading ads.
 */
package app.ui.handlers;

public class SplashRetryListener implements d.c.a.c_2 {
    public final SplashPresenter splashPresenter;

    public SplashRetryListener(SplashPresenter splashPresenter) {
        this.splashPresenter = splashPresenter;
    }

    @Override
    public void a() {
        this.splashPresenter.activity.loadAds();
    }
}
