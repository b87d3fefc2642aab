// Stand-in for the Audience Network native ad base (see AudienceNetworkAds).
package com.facebook.ads;

import android.content.Context;

public class NativeAdBase implements Ad {
    public final Context context;

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    /**
     * Makes no request: it answers from AudienceNetworkAds.fill on the main looper, where Audience
     * Network fetches an ad.
     */
    public void loadAd(LoadAdConfig config) {
        AudienceNetworkAds.answer(() -> {
            if (AudienceNetworkAds.fill) {
                config.listener.onAdLoaded(this);
            } else {
                config.listener.onError(this, new AdError());
            }
        });
    }

    public static class LoadAdConfig {
        public NativeAdListener listener;

        public LoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
