package app.ui.handlers;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.renraro.sax.video.player.activities.HomeActivity;

/**
 * Launches the flow for result (request code 111) when the received info allows it.
 */
public final class ResolutionResultHandler implements OnSuccessListener<AppUpdateInfo> {
    public final HomeActivity activity;
    public final AppUpdateManager client;

    public ResolutionResultHandler(final HomeActivity activity, final AppUpdateManager client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public final void onSuccess(final AppUpdateInfo info) {
        // Nothing is launched unless an update is available (2) and type 0 is allowed.
        if (info.updateAvailability() == 2) {
            if (info.isUpdateTypeAllowed(0)) {
                try {
                    // The result returns to the activity under request code 111. A send failure is
                    // only logged.
                    client.startUpdateFlowForResult(info, 0, activity, 111);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
