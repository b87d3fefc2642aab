package app.ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.renraro.sax.video.player.activities.PlayerActivity;

public class OverlayPermissionListener implements DialogInterface.OnClickListener {
    public final PlayerActivity playerActivity;

    public OverlayPermissionListener(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // A package: URI opens the overlay settings page for this app specifically.
        // Request code 5469 is the one PlayerActivity.onActivityResult answers by starting the
        // floating view.
        this.playerActivity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + this.playerActivity.getPackageName())), 5469);
    }
}
