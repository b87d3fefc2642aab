/*
 * Handles the splash screen's remote configuration answer by copying its JSON values into
 * AppConfig's static fields through reflection. The answer's update value decides whether an
 * update dialog is shown before ads load. A failed request and an unreadable answer both go
 * straight to loading ads. The dialog's buttons run listener objects built here, and each of those
 * holds this presenter so it can reach the activity.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.renraro.sax.video.player.activities.SplashActivity;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Iterator;

import app.ads.facebook.AppConfig;

public class SplashPresenter implements StringRequestListener {
    public final SplashActivity activity;

    public SplashPresenter(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Sets each AppConfig field that the answer names, then offers the update it announces or goes
     * on at once. An answer that can't be read goes on too.
     */
    @Override
    public void onResponse(String response) {
        String update;
        try {
            JSONObject json = new JSONObject(response);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                try {
                    // getField finds only public fields; a key without one throws
                    // NoSuchFieldException and is skipped, and the loop goes on.
                    Field field = AppConfig.class.getField(key);
                    // The null target sets a static field: a boolean field takes getBoolean and
                    // every other field takes the string value. A mismatch throws to the outer
                    // catch, so any later keys stay unset.
                    field.set(null, field.getType() == boolean.class ? json.getBoolean(key) : json.getString(key));
                } catch (NoSuchFieldException ignored) {
                }
            }
            // optString returns an empty string when update is absent, and that falls through to
            // loading ads.
            update = json.optString("update");
        } catch (Exception e) {
            e.printStackTrace();
            update = "";
        }
        if (update.equals("forced")) {
            showUpdateDialog(new StoreOpenAndExitListener(this), null);
        } else if (update.equals("offered")) {
            showUpdateDialog(new StoreOpenListener(this), new SplashRetryListener(this));
        } else {
            activity.loadAds();
        }
    }

    @Override
    public void onError(ANError error) {
        error.printStackTrace();
        activity.loadAds();
    }

    /**
     * Without a later listener only Update is offered, so a forced update can't be passed.
     */
    public void showUpdateDialog(final d.c.a.c_2 update, final d.c.a.c_2 later) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Update available");
        builder.setMessage("A new version of this app is available.");
        // Not cancelable, so neither back nor a touch outside can close the dialog without a
        // choice.
        builder.setCancelable(false);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                update.a();
            }
        });
        if (later != null) {
            builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    later.a();
                }
            });
        }
        builder.show();
    }
}
