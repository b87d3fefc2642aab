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
        // The clicked button index is reused as the request code, so the result comes back tagged
        // with that value.
        playerActivity2.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(sb.toString())), i);
    }
}
