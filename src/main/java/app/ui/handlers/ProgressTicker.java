/*
 * Self-rescheduling runnable that raises a progress dialog by one step every 500 ms on the list
 * activity's handler. Once the dialog is full, it removes the selected videos from the activity's
 * lists and leaves selection mode.
 */
package app.ui.handlers;

import android.app.ProgressDialog;

import com.renraro.sax.video.player.activities.VideosListActivity;

import java.util.ArrayList;

public class ProgressTicker implements Runnable {
    public final VideosListActivity activity;
    public final ProgressDialog dialog;

    public ProgressTicker(VideosListActivity videosListActivity, ProgressDialog progressDialog) {
        this.activity = videosListActivity;
        this.dialog = progressDialog;
    }

    public void run() {
        // Example: with max 3 and progress 0, runs one to three raise the progress to 3, and the
        // fourth run, 500 ms later, finds it full and finishes.
        if (this.dialog.getProgress() != this.dialog.getMax()) {
            this.dialog.incrementProgressBy(1);
            this.activity.handler.postDelayed(this, 500);
            return;
        }
        // Drops any other pending posts of this runnable before the teardown, so no further ticks
        // run.
        this.activity.handler.removeCallbacks(this);
        this.dialog.dismiss();
        for (int i = 0; i < this.activity.selectedItems.size(); i++) {
            this.activity.allVideos.remove(this.activity.selectedItems.get(i));
            this.activity.allVideosCopy.remove(this.activity.selectedItems.get(i));
            VideosListActivity videosListActivity = this.activity;
            videosListActivity.displayedVideos = videosListActivity.allVideos;
        }
        this.activity.inSelectionMode = false;
        this.activity.selectedItems = new ArrayList();
        this.activity.videoAdapter.notifyDataSetChanged();
        this.activity.videoDeleted = true;
    }
}
