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
 * Renders a native banner into containerLayout. On failure it always tries an AdView banner and
 * then FallbackLargeBanner. visibleLayout is revealed only when something is about to be shown.
 */
public final class NativeBannerSwapListener implements NativeAdListener {

    public final Activity activity;
    public final RelativeLayout visibleLayout;
    public final RelativeLayout containerLayout;
    public final NativeBannerAd ad;

    public NativeBannerSwapListener(
            final Activity aActivity,
            final RelativeLayout aVisibleLayout,
            final RelativeLayout aContainerLayout,
            final NativeBannerAd aAd

    ) {
        activity = aActivity;
        visibleLayout = aVisibleLayout;
        containerLayout = aContainerLayout;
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
        //showing the fallback banner in container
        // The unit id is read from AppConfig at this moment and is not affected by later
        // reassignment.
        final AdView adView= d.g.b.c.AppUtils.newBanner(activity);
        // Nothing becomes visible until the AdView banner reports back. Its onAdLoaded clears the
        // container before adding the view, and its onAdFailedToLoad shows FallbackLargeBanner.
        adView.setAdListener(
            new AdListener() {
                @Override
                public void onAdLoaded() {
                    //making the layout visible
                    visibleLayout.setVisibility(View.VISIBLE);
                    //first removing all views
                    containerLayout.removeAllViews();
                    containerLayout.addView(adView);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError aError) {
                    //making the layout visible
                    visibleLayout.setVisibility(View.VISIBLE);
                    //showing fallback banner
                    new FallbackLargeBanner(activity, containerLayout).show();
                }
            }
        );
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
        // HEIGHT_100 matches the large fallback. Clearing first keeps a single ad in the
        // container.
        final NativeBannerAdView.Type lType;
        // Determine size of the NativeBannerAd
        lType= NativeBannerAdView.Type.HEIGHT_100;
        //first removing all views
        containerLayout.removeAllViews();
        //showing the banner ad
        containerLayout.addView(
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
