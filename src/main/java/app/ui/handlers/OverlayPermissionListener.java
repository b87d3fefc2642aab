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

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        PlayerActivity playerActivity2 = this.playerActivity;
        StringBuilder sb = new StringBuilder();
        // A package: URI opens the overlay settings page for this app specifically.
        sb.append("package:");
        sb.append(this.playerActivity.getPackageName());
        // Request code 5469 is the one PlayerActivity.onActivityResult answers by starting the
        // floating view.
        playerActivity2.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(sb.toString())), 5469);
    }
}
