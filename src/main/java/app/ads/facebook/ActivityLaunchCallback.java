/*
 * Holds one navigation choice until FallbackInterstitial reports a close, then applies it to the
 * stored activity. The constructor only stores the four values, and onClose reads them.
 */
package app.ads.facebook;

import android.app.Activity;
import android.content.Intent;

import app.ads.facebook.fallback.FallbackInterstitial;

public final class ActivityLaunchCallback implements FallbackInterstitial.OnCloseListener {

    public final boolean startForResult;
    public final Activity activity;
    public final Intent intent;
    public final boolean finishAfter;

    public ActivityLaunchCallback(
            final boolean aStartForResult,
            final Activity aActivity,
            final Intent aIntent,
            final boolean aFinishAfter
    ) {
        startForResult = aStartForResult;
        activity = aActivity;
        intent = aIntent;
        finishAfter = aFinishAfter;
    }

    /**
     * startForResult is tested first and overrides finishAfter. With true/true, intent is started
     * for a result with code 200. With false/true, the activity only finishes and intent goes
     * unused.
     */
    @Override
    public void onClose() {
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
