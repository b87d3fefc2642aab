/*
 * Implements InterstitialAdListener for a com.facebook.ads InterstitialAd, storing the ad and a
 * navigation choice. Only the dismissal callback does any work; the others are empty.
 */
package app.ads.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public final class InterstitialDismissListener implements InterstitialAdListener {

    public final InterstitialAd interstitialAd;
    public final boolean startForResult;
    public final Activity activity;
    public final Intent intent;
    public final boolean finishAfter;

    public InterstitialDismissListener(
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
     * A failed load leads to no navigation and no retry here, so the stored intent is acted on
     * only if the ad is later dismissed.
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
     * interstitialAd.loadAd() is called before any branch, so the same object starts loading again
     * on every dismissal. startForResult takes priority and uses request code 200. Otherwise
     * finishAfter chooses between finishing and a plain start of intent.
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
