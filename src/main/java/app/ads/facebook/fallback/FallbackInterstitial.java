/*
 * Builds a full-screen dialog from a layout, wires a tap target and a close control, and reports
 * closing through the listener. The report comes from the dismiss listener rather than the close
 * button, so every way the dialog goes away reaches onClose.
 */
package app.ads.facebook.fallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renraro.sax.video.player.R;

import app.ads.facebook.AppConfig;

/**
 * The full-screen house ad shown when neither network has an interstitial. A tap on the image opens
 * AppConfig.partnerUrl; the close control, like back, dismisses it and calls onClose.
 */
public class FallbackInterstitial {

    /**
     * AppUtils passes its ActivityLaunchCallback here, so closing the house ad carries on with the
     * launch or finish the ad interrupted.
     */
    public interface OnCloseListener {
        void onClose();
    }

    public final Activity activity;
    public final OnCloseListener listener;

    public FallbackInterstitial(final Activity aActivity, final OnCloseListener aListener) {
        activity = aActivity;
        listener = aListener;
    }

    public void show() {
        // The platform full-screen theme removes the title bar and status bar for the dialog.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.fallback_interstitial);
        dialog.findViewById(R.id.fallback_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the link leaves the dialog up; onClose runs only once the user closes
                // it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.partnerUrl)));
            }
        });
        dialog.findViewById(R.id.fallback_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Registered before show, so a dismissal by the close control or by back is reported the
        // same way.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onClose();
            }
        });
        dialog.show();
    }
}
