/*
 * Robolectric tests of the video player screen and its two services. Each test grants storage,
 * installs the in-memory media store and registers three one-minute files with the shadow media
 * player, which leaves broken.mp4 unregistered for the error tests. PlayerActivity is built from a
 * list position or a view intent and run for 500 ms so playback prepares and starts. The tests
 * follow next and previous, URI resolution, permission and error paths, the hand-off to the
 * floating window service and back, audio focus, and pause and resume positions. They also cover
 * the foreground notification service and zoom.
 */
package com.renraro.sax.video.player;

import static com.renraro.sax.video.player.AppTestSupport.addVideo;
import static com.renraro.sax.video.player.AppTestSupport.app;
import static com.renraro.sax.video.player.AppTestSupport.idle;
import static com.renraro.sax.video.player.AppTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renraro.sax.video.player.activities.PlayerActivity;
import com.renraro.sax.video.player.service.FloatingVideoView;
import com.renraro.sax.video.player.service.PlayerNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * All three files share one folder; their indexes are the list positions fromList uses.
     */
    static final String[] FILES = {"/sdcard/Movies/a.mp4", "/sdcard/Movies/b.mp4", "/sdcard/Movies/c.mp4"};

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.installMediaStore();
        shadowOf(app()).grantPermissions(PERMISSIONS);
        for (String file : FILES) {
            // Each file gets MediaInfo with a 60000 ms duration and no preparation delay, so it
            // prepares within the first run.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.fromFile(new File(file))), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    /**
     * Builds through setup with the given intent, then runs 500 ms so preparation and start
     * complete. It returns the controller so tests can pause, resume or destroy the activity.
     */
    static ActivityController<PlayerActivity> play(Intent intent) {
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        run(500);
        return controller;
    }

    /**
     * Builds the pathList extra as one AppUtils.videoRow map per file, and opens the player at the
     * given index with that file's path and position.
     */
    static ActivityController<PlayerActivity> fromList(int position) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (String file : FILES) list.add(d.g.b.c.AppUtils.videoRow(null, file, "1", null, "1"));
        return play(new Intent().putExtra("path", FILES[position]).putExtra("position", position).putExtra("pathList", list));
    }

    /**
     * Playing means the current path matches, the player reports playing, and the toolbar title is
     * the bare file name, for example b.mp4.
     */
    static void assertPlaying(PlayerActivity activity, String path) {
        assertEquals(path, activity.currentPath);
        assertTrue(activity.videoPlayer.isPlaying());
        assertEquals(new File(path).getName(), activity.videoPlayer.getToolbar().getTitle().toString());
    }

    @Test
    public void fromTheListItPlaysThePositionAndMovesThroughTheList() {
        PlayerActivity activity = fromList(1).get();
        assertPlaying(activity, FILES[1]);
        // From position 1 of 3 both neighbours exist. Next onto the last file hides the next
        // button, and two steps back to the first file hide previous while next shows again.
        assertEquals(View.VISIBLE, activity.videoPlayer.nextButton.getVisibility());
        activity.videoPlayer.nextButton.performClick();
        run(500);
        assertPlaying(activity, FILES[2]);
        assertEquals(View.GONE, activity.videoPlayer.nextButton.getVisibility());
        activity.videoPlayer.previousButton.performClick();
        run(500);
        activity.videoPlayer.previousButton.performClick();
        run(500);
        assertPlaying(activity, FILES[0]);
        assertEquals(View.GONE, activity.videoPlayer.previousButton.getVisibility());
        assertEquals(View.VISIBLE, activity.videoPlayer.nextButton.getVisibility());
    }

    @Test
    public void viewIntentsResolveFileDocumentAndMediaStoreUrisToThePath() {
        // A file URI gives its path directly.
        assertPlaying(play(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(FILES[0])))).get(), FILES[0]);

        Uri row = addVideo(FILES[1], 1, 1);
        // A media documents URI whose id is video: plus the row id resolves through that media
        // store row to its _data path.
        Uri document = document("com.android.providers.media.documents", "video:" + row.getLastPathSegment());
        assertPlaying(play(new Intent(Intent.ACTION_VIEW, document)).get(), FILES[1]);

        Uri media = addVideo(FILES[2], 1, 1);
        // A plain media store URI ending in the row id resolves through the provider's single-row
        // query.
        assertPlaying(play(new Intent(Intent.ACTION_VIEW, media)).get(), FILES[2]);
    }

    /** A document URI of the given provider, which the package manager then knows as a documents provider. */
    static Uri document(String authority, String id) {
        // Each call adds one more ResolveInfo for the same documents-provider intent, so
        // authorities from earlier calls stay registered.
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = authority;
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        return DocumentsContract.buildDocumentUri(authority, id);
    }

    @Test
    public void aDownloadWhoseIdIsNoRowNumberShowsTheDialogInsteadOfCrashing() {
        // The downloads document id msf:12 has no numeric row part, and the player answers with
        // the can't-be-played dialog.
        play(new Intent(Intent.ACTION_VIEW, document("com.android.providers.downloads.documents", "msf:12")));
        assertEquals("Sorry !! This video can't be played", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aViewIntentBeforeStorageIsGrantedAsksThenPlaysOnceGranted() {
        // Permissions are denied before building, so the view intent leads to a request with code
        // 10. Granting and then reporting 0 results plays the file.
        shadowOf(app()).denyPermissions(PERMISSIONS);
        PlayerActivity activity = play(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(FILES[0])))).get();
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(PERMISSIONS);
        activity.onRequestPermissionsResult(10, PERMISSIONS, new int[]{0, 0});
        run(500);
        assertPlaying(activity, FILES[0]);
    }

    @Test
    public void aFileThatFailsWhileAnHdVideoFloatsSaysTryAgainAndLeaves() {
        // The previousVideo preference is true and the running services include FloatingVideoView.
        // In that state, a file that fails to play gives the Try again toast and finishes the
        // activity.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("previousVideo", true).apply();
        ActivityManager.RunningServiceInfo floating = new ActivityManager.RunningServiceInfo();
        floating.service = new ComponentName(app(), FloatingVideoView.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(floating));
        PlayerActivity activity = play(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File("/sdcard/broken.mp4")))).get();
        assertEquals("Try again !!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFileThePlayerFailsOnShowsTheDialogAndOkLeaves() {
        PlayerActivity activity = play(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File("/sdcard/broken.mp4")))).get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sorry !! This video can't be played", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // OK on the error dialog finishes the activity once idle has run the click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatingAsksForOverlayPermissionThenFloatsAndExpandsBack() {
        // Overlays are not allowed, so the floating button shows a dialog, and its positive button
        // starts an activity for result with code 5469.
        ShadowSettings.setCanDrawOverlays(false);
        PlayerActivity activity = fromList(1).get();
        activity.findViewById(R.id.floating).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(5469, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        ShadowSettings.setCanDrawOverlays(true);
        // Once overlays are allowed, the 5469 result starts services. Earlier started services are
        // skipped until the FloatingVideoView one, which carries the current path as audioPath,
        // and the activity finishes.
        activity.onActivityResult(5469, 0, null);
        Intent floating = shadowOf(app()).getNextStartedService();
        while (!FloatingVideoView.class.getName().equals(floating.getComponent().getClassName())) floating = shadowOf(app()).getNextStartedService();
        assertEquals(FILES[1], floating.getStringExtra("audioPath"));
        assertTrue(activity.isFinishing());

        // The test adds a Duration of 5000. The service's expand button passes it back as the
        // duration extra, with the path as AudioPath, and the service then stops itself.
        floating.putExtra("Duration", 5000);
        ServiceController<FloatingVideoView> service = Robolectric.buildService(FloatingVideoView.class, floating).create().startCommand(0, 1);
        service.get().floatingView.findViewById(R.id.floating_expand).performClick();
        Intent back = AppTestSupport.nextStarted();
        assertEquals(FILES[1], back.getStringExtra("AudioPath"));
        assertEquals(5000, back.getIntExtra("duration", 0));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Reopening the player with that intent plays the same file from at least 5000 ms.
        PlayerActivity reopened = play(back).get();
        assertPlaying(reopened, FILES[1]);
        assertTrue(reopened.videoPlayer.getCurrentPosition() >= 5000);
    }

    @Test
    public void audioFocusAndNoisyAudioPauseAndFocusGainResumes() {
        PlayerActivity activity = fromList(0).get();
        // A transient loss that allows ducking keeps playing, a plain transient loss pauses, and a
        // gain resumes.
        activity.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertTrue(activity.videoPlayer.isPlaying());
        activity.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(activity.videoPlayer.isPlaying());
        activity.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(activity.videoPlayer.isPlaying());
        // The becoming-noisy broadcast pauses playback once idle delivers it. Moving to the next
        // file while paused and then gaining focus plays the new file.
        app().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        assertFalse(activity.videoPlayer.isPlaying());
        activity.videoPlayer.nextButton.performClick();
        activity.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        run(500);
        assertPlaying(activity, FILES[1]);
    }

    @Test
    public void pauseAndResumeKeepThePosition() {
        ActivityController<PlayerActivity> controller = play(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(FILES[0]))));
        // Three seconds of play, then pause stores savedPosition above 0; resume restores exactly
        // that position.
        run(3000);
        controller.pause();
        int position = controller.get().savedPosition;
        assertTrue(position > 0);
        controller.resume();
        assertEquals(position, controller.get().videoPlayer.getCurrentPosition());
    }

    @Test
    public void afterPauseAndResumeNextStartsTheNextFileAtItsBeginning() {
        ActivityController<PlayerActivity> controller = fromList(0);
        run(3000);
        // After a pause and resume, next starts the following file below 3000 ms, so the restored
        // position is not carried over to it.
        controller.pause().resume();
        PlayerActivity activity = controller.get();
        activity.videoPlayer.nextButton.performClick();
        run(500);
        assertPlaying(activity, FILES[1]);
        assertTrue(activity.videoPlayer.getCurrentPosition() < 3000);
    }

    @Test
    public void preparedPlaybackGoesForegroundUntilDestroyed() {
        ActivityController<PlayerActivity> controller = fromList(1);
        // Preparing the list video starts the notification service with the start-foreground
        // action. Running that intent through the service gives a foreground notification titled
        // b.mp4.
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals("action.mainstartforeground", start.getAction());
        ServiceController<PlayerNotification> service = Robolectric.buildService(PlayerNotification.class, start).create().startCommand(0, 1);
        assertEquals("b.mp4", shadowOf(shadowOf(service.get()).getLastForegroundNotification()).getContentTitle().toString());
        // Destroying the player sends a stop-foreground intent. Intents before it are skipped, and
        // delivering it as start id 2 stops both foreground mode and the service.
        controller.destroy();
        Intent stop = shadowOf(app()).getNextStartedService();
        while (!"action.mainstopforeground".equals(stop.getAction())) stop = shadowOf(app()).getNextStartedService();
        service.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void zoomButtonFinishesZoomingAndBackLeaves() {
        PlayerActivity activity = fromList(0).get();
        // Zooming shows the zoom button. Clicking it hides the button and shows the Zooming
        // finished toast, and back then finishes the activity.
        activity.videoPlayer.setZoomed(true);
        assertEquals(View.VISIBLE, activity.zoomButton.getVisibility());
        activity.zoomButton.performClick();
        assertEquals(View.GONE, activity.zoomButton.getVisibility());
        assertEquals("Zooming finished", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
