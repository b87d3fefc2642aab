/*
 * Dialog button handler that dismisses its dialog and then asks the player activity to stop
 * playback, so the dialog is closed before playback ends.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.renraro.sax.video.player.activities.PlayerActivity;

public class PlayerDismissListener implements DialogInterface.OnClickListener {
    public final PlayerActivity playerActivity;

    public PlayerDismissListener(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.playerActivity.stopPlayback();
    }
}
