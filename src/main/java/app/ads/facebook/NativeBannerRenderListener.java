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

/**
 * Renders a native banner into the layout once it loads, or shows FallbackBanner there when
 * loading fails. The ad to render is passed in because the callback's Ad parameter shadows the
 * field.
 */
public final class NativeBannerRenderListener implements NativeAdListener {

    public final Activity activity;
    public final RelativeLayout layout;
    public final NativeBannerAd ad;

    public NativeBannerRenderListener(
            final Activity aActivity,
            final RelativeLayout aLayout,
            final NativeBannerAd aAd
    ) {
        activity = aActivity;
        layout = aLayout;
        ad = aAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
        Log.e("Whats", "Native ad finished downloading all assets.");
    }

    /**
     * activity must not be null here, because its class name becomes the log tag.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Native ad failed to load
        Log.e(activity.getLocalClassName(), "Native ad failed to load: " + adError.getErrorMessage());
        //showing fallback banner
        new FallbackBanner(activity, layout).show();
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
        // HEIGHT_50 gives the compact banner. The view is appended without clearing the layout, so
        // repeated loads would stack.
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
