package app.ads.facebook;

import android.app.Activity;
import android.content.Intent;

import d.g.b.b.a.c_2;
import d.g.b.b.a.e_2;
import d.g.b.b.a.l;

public final class AdThenLaunchTask extends c_2 {

    public final l adManager;
    public final boolean startForResult;
    public final Activity activity;
    public final Intent intent;
    public final boolean finishAfter;

    public AdThenLaunchTask(
            final l aAdManager,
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

    @Override
    public void g() {
        // adManager gets a freshly built default e_2 request before any navigation.
        adManager.c(new e_2(new e_2.a()));
        // Code 200 routes the result to onActivityResult. finishAfter matters only without a
        // result request, and finishing skips starting the intent.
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
