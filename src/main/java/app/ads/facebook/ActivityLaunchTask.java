/*
 * Stores an activity, an intent and two flags at construction, and acts on them when
 * FallbackInterstitial calls onClose. Nothing here changes after the constructor.
 */
package app.ads.facebook;

import android.app.Activity;
import android.content.Intent;

import app.ads.facebook.fallback.FallbackInterstitial;

public final class ActivityLaunchTask implements FallbackInterstitial.OnCloseListener {

    public final boolean startForResult;
    public final Activity activity;
    public final Intent intent;
    public final boolean finishAfter;

    public ActivityLaunchTask(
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
     * There are three outcomes. If startForResult is true, intent is started for a result with
     * code 200 whatever finishAfter is. Otherwise finishAfter true only finishes the activity, and
     * false starts intent normally.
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
