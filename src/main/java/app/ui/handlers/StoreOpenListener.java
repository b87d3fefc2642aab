/*
 * Update-button action for an offered update: it opens AppConfig.appUrl with a view intent and
 * finishes the splash activity, just as the forced path does.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;

import app.ads.facebook.AppConfig;

public class StoreOpenListener implements d.c.a.c_2 {
    public final SplashPresenter splashPresenter;

    public StoreOpenListener(SplashPresenter splashPresenter) {
        this.splashPresenter = splashPresenter;
    }

    @Override
    public void a() {
        this.splashPresenter.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.appUrl)));
        this.splashPresenter.activity.finish();
    }
}
