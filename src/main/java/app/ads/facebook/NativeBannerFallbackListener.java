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
 * Works like NativeBannerRenderListener, but on error it can first try an AdView banner before
 * using the static FallbackBanner.
 */
public final class NativeBannerFallbackListener implements NativeAdListener {

    public final Activity activity;
    public final boolean showFallback;
    public final RelativeLayout layout;
    public final NativeBannerAd ad;

    public NativeBannerFallbackListener(
            final Activity aActivity,
            final boolean aShowFallback,
            final RelativeLayout aLayout,
            final NativeBannerAd aAd
    ) {
        activity = aActivity;
        showFallback = aShowFallback;
        layout = aLayout;
        ad = aAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
        Log.e("Whats", "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
        // Native ad failed to load
        Log.e(activity.getLocalClassName(), "Native ad failed to load: " + adError.getErrorMessage());
        // With showFallback false, a failed load only logs and leaves the layout unchanged.
        if (showFallback) {
            //showing the fallback banner in container
            // The unit id is read from AppConfig at this moment, so later reassignments of that
            // field do not affect this banner.
            final AdView adView= d.g.b.c.AppUtils.newBanner(activity);
            // The layout is touched only when the AdView banner reports back: onAdLoaded adds it
            // and onAdFailedToLoad shows the static FallbackBanner. Until then the layout stays
            // empty.
            adView.setAdListener(
                new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        layout.addView(adView);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError aError) {
                        //showing fallback banner
                        new FallbackBanner(activity, layout).show();
                    }
                }
            );
        }
    }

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
        // HEIGHT_50 matches the compact layout, and the view is appended without clearing it.
        final NativeBannerAdView.Type lType;
        // Determine size of the NativeBannerAd
        lType= NativeBannerAdView.Type.HEIGHT_50;
        //showing the banner ad
        layout.addView(
            NativeBannerAdView.render(
                activity,
                this.ad,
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

}
