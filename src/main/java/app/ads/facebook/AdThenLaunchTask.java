/*
 * Listens to a Google InterstitialAd and, on close, reloads adManager. It then starts intent,
 * starts it for a result, or finishes the activity, according to the flags fixed at construction.
 */
package app.ads.facebook;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdThenLaunchTask extends AdListener {

    public final InterstitialAd adManager;
    public final boolean startForResult;
    public final Activity activity;
    public final Intent intent;
    public final boolean finishAfter;

    public AdThenLaunchTask(
            final InterstitialAd aAdManager,
            final boolean aStartForResult,
            final Activity aActivity,
            final Intent aIntent,
            final boolean aFinishAfter
    ) {
        adManager = aAdManager;
        startForResult = aStartForResult;
        activity = aActivity;
        intent = aIntent;
        finishAfter = aFinishAfter;
    }

    /**
     * Branch order matters: startForResult is checked first and uses request code 200, so
     * finishAfter only counts when it is false, and finishing never starts intent. Load errors and
     * the other AdListener events keep the inherited behaviour.
     */
    @Override
    public void onAdClosed() {
        // adManager gets a freshly built default request before any navigation.
        adManager.loadAd(new AdRequest.Builder().build());
        if (startForResult) {
            activity.startActivityForResult(intent, 200);
        } else {
            if (finishAfter) {
                activity.finish();
            } else {
                activity.startActivity(intent);
            }
        }
    }
}
