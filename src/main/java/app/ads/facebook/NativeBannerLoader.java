package app.ads.facebook;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import app.ads.facebook.fallback.FallbackBanner;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Its onAdLoaded override adds the given AdView to the layout. Its onAdFailedToLoad override
 * requests a native banner for placementId instead, and shows FallbackBanner if that load also fails.
 */
public final class NativeBannerLoader extends AdListener {

    public final RelativeLayout layout;
    public final AdView adView;
    public final Activity activity;
    public final String placementId;

    public NativeBannerLoader(
            final RelativeLayout aLayout,
            final AdView aAdView,
            final Activity aActivity,
            final String aPlacementId
    ) {
        layout = aLayout;
        adView = aAdView;
        activity = aActivity;
        placementId = aPlacementId;
    }

    @Override
    public void onAdLoaded() {
        layout.addView(adView);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError aError) {
        // A new native ad is created on each call. The listener below captures it, so onAdLoaded
        // renders this same instance and not the callback argument.
        final NativeBannerAd lNativeBannerAd= new NativeBannerAd(activity, placementId);
        final NativeAdListener lListener= new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("Whats", "Native ad finished downloading all assets.");
            }

            // There is no further retry here. The static fallback banner goes into the same
            // layout.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("Whats", "Native ad failed to load: " + adError.getErrorMessage());
                //showing fallback banner
                new FallbackBanner(activity, layout).show();
            }

            // The rendered view is appended without clearing the layout, so any views already in
            // it remain.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                // Inflate NativeBannerAdView into container
                // Set the color title, description and button colors
                final NativeAdViewAttributes lAttributes= new NativeAdViewAttributes()
                    .setTitleTextColor(Color.parseColor("#252525"))
                    .setDescriptionTextColor(Color.parseColor("#323232"))
                    .setButtonColor(Color.parseColor("#252525"))
                    .setButtonTextColor(Color.WHITE)
                    ;
                // HEIGHT_50 is the compact type. The slot classes use HEIGHT_100 for their larger
                // container.
                final NativeBannerAdView.Type lType;
                // Determine size of the NativeBannerAd
                lType= NativeBannerAdView.Type.HEIGHT_50;
                //showing the banner ad
                layout.addView(
                    NativeBannerAdView.render(
                        activity,
                        lNativeBannerAd,
                        lType,
                        lAttributes
                    )
                );
                Log.d("Whats", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("Whats", "Native ad clicked!");
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("Whats", "Native ad impression logged!");
                // Native ad impression
            }
        };
        // Set a listener to get notified on changes or when the user interact with the ad
        // Initiate a request to load an ad
        lNativeBannerAd.loadAd(
            lNativeBannerAd
                .buildLoadAdConfig()
                .withAdListener(lListener)
                .build()
        );
    }
}
