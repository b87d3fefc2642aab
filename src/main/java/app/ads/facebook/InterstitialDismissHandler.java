/*
 * Listens to a com.facebook.ads InterstitialAd and reacts only to its dismissal. On dismissal it
 * asks the same ad object to load again and then navigates the stored activity. The load, click,
 * impression and display callbacks are empty, so a load error passes silently and nothing here
 * shows the ad.
 */
package app.ads.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public final class InterstitialDismissHandler implements InterstitialAdListener {

    public final InterstitialAd interstitialAd;
    public final boolean startForResult;
    public final Activity activity;
    public final Intent intent;
    public final boolean finishAfter;

    public InterstitialDismissHandler(
            final InterstitialAd aInterstitialAd,
            final boolean aStartForResult,
            final Activity aActivity,
            final Intent aIntent,
            final boolean aFinishAfter
    ) {
        interstitialAd = aInterstitialAd;
        startForResult = aStartForResult;
        activity = aActivity;
        intent = aIntent;
        finishAfter = aFinishAfter;
    }

    /**
     * A failed load triggers neither navigation nor a retry. The stored intent is acted on only if
     * an ad is later dismissed.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Interstitial ad failed to load
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Interstitial ad clicked
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Interstitial ad impression
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
    }

    /**
     * Reloading comes first, so a new ad is requested even when the activity then finishes. With
     * startForResult false and finishAfter true, only finish() runs and intent is ignored.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        interstitialAd.loadAd();
        //starting the next activity
        if (startForResult) {
            activity.startActivityForResult(
                intent,
                200
            );
        } else {
            if (finishAfter) {
                //finishing this activity
                activity.finish();
            } else {
                activity.startActivity(intent);
            }
        }
    }

}
