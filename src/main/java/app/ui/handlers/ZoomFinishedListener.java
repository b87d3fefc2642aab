package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.renraro.sax.video.player.activities.PlayerActivity;

public class ZoomFinishedListener implements View.OnClickListener {
    public final PlayerActivity playerActivity;

    public ZoomFinishedListener(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    public void onClick(View view) {
        // 8 is View.GONE, so the button also stops taking up layout space.
        this.playerActivity.zoomButton.setVisibility(8);
        this.playerActivity.videoPlayer.h(false);
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.playerActivity, "Zooming finished", 0).show();
    }
}
