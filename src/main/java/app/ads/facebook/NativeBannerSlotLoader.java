package app.ads.facebook;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import app.ads.facebook.fallback.FallbackLargeBanner;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Fills containerLayout with an ad and reveals visibleLayout. The onAdLoaded override shows the
 * given AdView. The onAdFailedToLoad override requests a native banner for placementId and shows
 * FallbackLargeBanner if that fails too.
 */
public final class NativeBannerSlotLoader extends AdListener {

    public final RelativeLayout visibleLayout;
    public final RelativeLayout containerLayout;
    public final AdView adView;
    public final Activity activity;
    public final String placementId;

    public NativeBannerSlotLoader(
            final RelativeLayout aVisibleLayout,
            final RelativeLayout aContainerLayout,
            final AdView aAdView,
            final Activity aActivity,
            final String aPlacementId

    ) {
        visibleLayout = aVisibleLayout;
        containerLayout = aContainerLayout;
        adView = aAdView;
        activity = aActivity;
        placementId = aPlacementId;
    }

    @Override
    public void onAdLoaded() {
        // visibleLayout is made visible on each outcome below, success or fallback alike.
        visibleLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps exactly one ad in the container, even if an earlier one is still
        // showing.
        containerLayout.removeAllViews();
        containerLayout.addView(adView);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError aError) {
        // A fresh native ad is created per call. The listener renders this captured instance, not
        // the callback argument.
        final NativeBannerAd lNativeBannerAd= new NativeBannerAd(activity, placementId);
        final NativeAdListener lListener= new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("Whats", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("Whats", "Native ad failed to load: " + adError.getErrorMessage());
                //showing fallback banner
                visibleLayout.setVisibility(View.VISIBLE);
                // Unlike the success path, no removeAllViews runs here before the fallback is
                // shown.
                new FallbackLargeBanner(activity, containerLayout).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                //making the layout visible
                visibleLayout.setVisibility(View.VISIBLE);
                // Inflate NativeBannerAdView into container
                // Set the color title, description and button colors
                final NativeAdViewAttributes lAttributes= new NativeAdViewAttributes()
                    .setTitleTextColor(Color.parseColor("#252525"))
                    .setDescriptionTextColor(Color.parseColor("#323232"))
                    .setButtonColor(Color.parseColor("#252525"))
                    .setButtonTextColor(Color.WHITE)
                    ;
                final NativeBannerAdView.Type lType;
                // Determine size of the NativeBannerAd
                lType= NativeBannerAdView.Type.HEIGHT_100;
                //first removing all views
                containerLayout.removeAllViews();
                //showing the banner ad
                containerLayout.addView(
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
