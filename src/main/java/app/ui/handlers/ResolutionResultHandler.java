package app.ui.handlers;

import android.content.IntentSender;

import com.renraro.sax.video.player.activities.HomeActivity;

/**
 * Launches the flow for result (request code 111) when the received info allows it.
 */
public final class ResolutionResultHandler implements d.g.b.d.a.h.b_2 {
    public final HomeActivity activity;
    public final d.g.b.d.a.a.b_2 client;

    public ResolutionResultHandler(final HomeActivity activity, final d.g.b.d.a.a.b_2 client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public final void a(final Object result) {
        d.g.b.d.a.a.a info = (d.g.b.d.a.a.a) result;
        // Nothing is launched unless the status value is 2 and a non-null option is returned for
        // type 0.
        if (info.o() == 2) {
            if (info.j(d.g.b.d.a.a.c_2.c(0)) != null) {
                try {
                    // The result returns to the activity under request code 111. A send failure is
                    // only logged.
                    client.b(info, 0, activity, 111);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
