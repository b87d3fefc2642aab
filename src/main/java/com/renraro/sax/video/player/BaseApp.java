/*
 * Starts the Audience Network and Google Mobile Ads SDKs once, when the application process is
 * created.
 */
package com.renraro.sax.video.player;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

public class BaseApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);

        MobileAds.initialize(this);
    }
}
