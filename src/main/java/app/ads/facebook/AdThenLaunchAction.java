/*
 * Serves as the AdListener of a Google InterstitialAd. When the ad closes, it queues the next ad
 * load on adManager and then navigates according to the stored flags.
 */
package app.ads.facebook;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdThenLaunchAction extends AdListener {

    public final InterstitialAd adManager;
    public final boolean startForResult;
    public final Activity activity;
    public final Intent intent;
    public final boolean finishAfter;

    public AdThenLaunchAction(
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
     * The load is requested before navigating, so it happens even when the activity is about to
     * finish. startForResult wins over finishAfter, and with finishAfter true the intent is never
     * started.
     */
    @Override
    public void onAdClosed() {
        // The next request goes to adManager before navigation, using a fresh default request.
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
