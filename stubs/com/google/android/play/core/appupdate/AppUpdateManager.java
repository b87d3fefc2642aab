// Stand-in for the app store's in-app update manager (see AppUpdateInfo): getAppUpdateInfo() gives
// the info task, startUpdateFlowForResult() starts the update flow as an activity for result with
// the code it is given.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    /** 1 is "no update", 2 "update available"; only a test sets it. */
    public static int availability = 1;

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(availability));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent("android.intent.action.VIEW"), requestCode);
        return true;
    }
}
