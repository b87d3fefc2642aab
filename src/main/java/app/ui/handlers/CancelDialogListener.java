/*
 * Dialog button handler that only cancels the dialog it belongs to; the activity passed in is
 * neither stored nor used.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.renraro.sax.video.player.activities.PlayerActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(PlayerActivity playerActivity) {
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
