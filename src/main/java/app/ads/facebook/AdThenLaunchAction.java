package app.ads.facebook;

import android.app.Activity;
import android.content.Intent;

import d.g.b.b.a.c_2;
import d.g.b.b.a.e_2;
import d.g.b.b.a.l;

public final class AdThenLaunchAction extends c_2 {

    public final l adManager;
    public final boolean startForResult;
    public final Activity activity;
    public final Intent intent;
    public final boolean finishAfter;

    public AdThenLaunchAction(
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
        // The next request goes to adManager before navigation, using a freshly built default e_2.
        adManager.c(new e_2(new e_2.a()));
        // Request code 200 brings the result back to this activity's onActivityResult. finishAfter
        // is checked only when not starting for a result, and finishing never starts the intent.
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
