package app.ui.handlers;

import android.view.View;

import com.renraro.sax.video.player.activities.PlayerActivity;

// Simple listener that triggers the player's back navigation on click.
public class BackClickListener implements View.OnClickListener {
    public final PlayerActivity playerActivity;

    public BackClickListener(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    /**
     * Routes through onBackPressed, so the activity's own back handling runs, the same as the
     * system back key.
     */
    public void onClick(View view) {
        this.playerActivity.onBackPressed();
    }
}
