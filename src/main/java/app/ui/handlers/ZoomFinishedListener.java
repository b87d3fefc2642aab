/*
 * Click handler that ends zoom in the player: it hides the zoom button, tells the video player to
 * leave zoomed mode and shows a short confirmation toast.
 */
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
        // GONE, so the button also stops taking up layout space.
        this.playerActivity.zoomButton.setVisibility(View.GONE);
        this.playerActivity.videoPlayer.setZoomed(false);
        Toast.makeText(this.playerActivity, "Zooming finished", Toast.LENGTH_SHORT).show();
    }
}
