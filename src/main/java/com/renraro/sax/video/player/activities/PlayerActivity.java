/*
 * Plays one local video in a full-screen VideoPlayer. The source comes from one of three places:
 * an "AudioPath" extra with a resume position, a "path" extra with an indexed playlist, or an
 * ACTION_VIEW intent whose Uri is resolved to a file path. onCreate wires up the views, and
 * loadFromIntent runs once the storage permissions are granted; after that the player reports back
 * through the PlayerCallback methods. serviceIntent and floatIntent are created in
 * onPlayerInitialized and then used by onPrepared, onDestroy and startFloatingView. savedPosition
 * carries the position across pause and resume, into onPrepared's seek and into the floating-view
 * service. onResume takes audio focus and registers noisyReceiver, and onPause or stopPlayback
 * give both back.
 */
package com.renraro.sax.video.player.activities;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;

import com.renraro.sax.video.player.R;
import com.renraro.sax.video.player.player_utils.VideoPlayer;
import com.renraro.sax.video.player.service.FloatingVideoView;
import com.renraro.sax.video.player.service.NotificationService;
import com.renraro.sax.video.player.service.PlayerNotification;

import app.ads.facebook.AppConfig;
import app.ui.handlers.BackClickListener;
import app.ui.handlers.CancelDialogListener;
import app.ui.handlers.OverlayPermissionListener;
import app.ui.handlers.PlayerDismissListener;
import app.ui.handlers.ZoomFinishedListener;
import app.ui.player.PlayerCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PlayerActivity extends AppCompatActivity implements PlayerCallback, AudioManager.OnAudioFocusChangeListener {



    public VideoPlayer videoPlayer;
    public final Handler handler = new Handler();
    /**
     * Set by onVideoSizeChanged and sent to the floating service as the "Width" and "Height"
     * extras.
     */
    public float videoWidth;
    public float videoHeight;
    public String currentPath;

    /**
     * Posted 50 after preparation; onPause and stopPlayback cancel it with the other handler
     * messages.
     */
    public Runnable progressRunnable;

    public SharedPreferences prefs;
    public Intent floatIntent;
    public MediaMetadataRetriever metaData;
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Playback position saved by onPause and startFloatingView and restored by onResume;
     * onPrepared seeks only when it is non-zero.
     */
    public int savedPosition;
    public String videoTitle;
    /**
     * previousVideoEnabled comes from the "previousVideo" preference, which startFloatingView
     * writes with isHdVideo, so it holds the HD flag of the last video handed to the floating
     * view.
     */
    public boolean previousVideoEnabled, isHdVideo = false;
    /**
     * isStopping is set by stopPlayback so the onPause that follows skips its own teardown;
     * onResume clears it. fromExternalIntent is true when neither extra was passed.
     */
    public boolean isStopping = false, isLandscapeVideo = false, fromExternalIntent = false;
    /**
     * Set only on the playlist branch; updateNavButtons unboxes it, so that method runs only after
     * this is set.
     */
    public Integer currentIndex;
    public ArrayList<HashMap<String, String>> pathList;
    public AudioManager audioManager;
    public Intent serviceIntent;
    /**
     * Wall-clock time of the last onPause; onResume measures the pause length from it.
     */
    public long pausedAtMillis;
    public Button zoomButton;
    public Uri dataUri;
    /**
     * Only the first error is acted on, because onError checks for exactly 1 and nothing here
     * resets the count.
     */
    public int errorCount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_player);
        // Hides the status bar for the whole window before the player takes over the system UI
        // flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        videoPlayer = (VideoPlayer) findViewById(R.id.player);


        zoomButton = (Button) findViewById(R.id.zoom_btn);

        videoPlayer.getToolbar().setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_));


        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        previousVideoEnabled = prefs.getBoolean("previousVideo", false);


        // Replaced by the file's last path segment in loadFromIntent and loadCurrentVideo.
        videoTitle = "Bulls eye.mp4";



        Window window = getWindow();
        videoPlayer.autoFullscreen = true;
        videoPlayer.window = window;
        // Runs once after preparation, unless the floating view is active: an active player is
        // deactivated, otherwise playAgain runs and the controls are hidden.
        progressRunnable = new Runnable() {
            @Override

            public void run() {
                if (!videoPlayer.isFloatingViewActive) {
                    if (videoPlayer.isActive()) {
                        videoPlayer.deactivate();
                    } else {
                        videoPlayer.playAgain();
                        videoPlayer.hideControls();
                    }
                }
            }
        };

        zoomButton.setOnClickListener(new ZoomFinishedListener(this));
        videoPlayer.getToolbar().setNavigationOnClickListener(new BackClickListener(this));

        // From API 23 storage access is a runtime permission. Loading waits for the
        // request-code-10 result handled in onRequestPermissionsResult; older versions load at
        // once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!d.g.b.c.AppUtils.hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 10);
            } else {
                loadFromIntent();
            }
        } else {
            loadFromIntent();
        }
    }

    /**
     * Picks the source in priority order: "AudioPath", then "path", then the intent's data Uri. It
     * then sets the source and title on the player and checks whether the video is HD.
     */
    public final void loadFromIntent() {
        String passedPath = getIntent().getStringExtra("AudioPath"), pathList = getIntent().getStringExtra("path");
        if (passedPath != null) {
            // The "duration" extra is used as the position to resume from.
            savedPosition = (int) getIntent().getIntExtra("duration", 0);
            currentPath = passedPath;
        } else if (pathList != null) {
            currentIndex = getIntent().getIntExtra("position", 0);
            // Each playlist entry is a map whose "path" key loadCurrentVideo reads; currentIndex
            // selects the entry.
            this.pathList = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("pathList");
            currentPath = pathList;
            updateNavButtons();
        } else {
            fromExternalIntent = true;
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                dataUri = getIntent().getData();
                // Before API 19 the Uri is queried for its DATA column. Any failure is swallowed
                // and leaves currentPath null for the fallback further down.
                if (Build.VERSION.SDK_INT < 19) {
                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(dataUri, proj, null, null, null);
                        if (cursor != null) {
                            try {
                                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                cursor.moveToFirst();
                                currentPath = cursor.getString(column_index);
                            } finally {
                                cursor.close();
                            }
                        } else if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Throwable ignored) {
                    }
                } else if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(this, dataUri)) {
                    // An id such as "primary:Movies/a.mp4" becomes the external storage directory
                    // + "/Movies/a.mp4". Volumes other than "primary" leave currentPath null.
                    if ("com.android.externalstorage.documents".equals(dataUri
                            .getAuthority())) {
                        final String docId = DocumentsContract.getDocumentId(dataUri);
                        final String[] split = docId.split(":");
                        final String type = split[0];

                        if ("primary".equalsIgnoreCase(type)) {
                            currentPath = Environment.getExternalStorageDirectory() + "/"
                                    + split[1];
                        }
                    }
                    // DownloadsProvider
                    else if ("com.android.providers.downloads.documents".equals(dataUri
                            .getAuthority())) {

                        final String id = DocumentsContract.getDocumentId(dataUri);
                        // The document id is parsed as a numeric row id and appended; id "42"
                        // becomes .../public_downloads/42. Other ids, such as "msf:12", are left
                        // to the fallback.
                        try {
                            final Uri contentUri = ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

                            currentPath = d.g.b.c.AppUtils.getDataPath(this, contentUri, null, null);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    // MediaProvider
                    else if ("com.android.providers.media.documents".equals(dataUri
                            .getAuthority())) {
                        final String docId = DocumentsContract.getDocumentId(dataUri);
                        // An id such as "video:123" is matched on _id = "123" in the collection
                        // of its type; other types have no collection.
                        final String[] split = docId.split(":");
                        final String type = split[0];

                        Uri contentUri = null;
                        switch (type) {
                            case "image":
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                currentPath = d.g.b.c.AppUtils.getDataPath(this, contentUri, "_id=?", new String[]{split[1]});
                                break;
                            case "video":
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                currentPath = d.g.b.c.AppUtils.getDataPath(this, contentUri, "_id=?", new String[]{split[1]});
                                break;
                            case "audio":
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                currentPath = d.g.b.c.AppUtils.getDataPath(this, contentUri, "_id=?", new String[]{split[1]});
                                break;
                            default:
                                currentPath = d.g.b.c.AppUtils.getDataPath(this, contentUri, "_id=?", new String[]{split[1]});
                                break;
                        }
                    }
                }
                else if ("content".equalsIgnoreCase(dataUri.getScheme())) {
                    // For this authority the last path segment is used as the path itself.
                    if ("com.google.android.apps.photos.content".equals(dataUri.getAuthority())) {
                        currentPath = dataUri.getLastPathSegment();
                    } else {
                        currentPath = d.g.b.c.AppUtils.getDataPath(this, dataUri, null, null);
                    }
                }
                // File
                else if ("file".equalsIgnoreCase(dataUri.getScheme())) {
                    currentPath = dataUri.getPath();
                }


            }
            // When no branch produced a path, the raw path part of the data Uri is used.
            if (currentPath == null) {
                currentPath = dataUri.getPath();
            }
        }
        // Each key is written with the current time only while it is unset (0), so later runs keep
        // the first timestamp.
        if (prefs.getLong("adDelayFullScreen", 0) == 0) {
            prefs.edit().putLong("adDelayFullScreen", System.currentTimeMillis()).apply();
            prefs.getLong("adDelayFullScreen", 0);

        }
        if (prefs.getLong("adDelayOnPaused", 0) == 0) {
            prefs.edit().putLong("adDelayOnPaused", System.currentTimeMillis()).apply();
            prefs.getLong("adDelayOnPaused", 0);
        }

        videoPlayer.setCallback(this);
        videoPlayer.setLoadingStyle(9);
        videoPlayer.setSource(Uri.fromFile(new File(currentPath)));
        // For example, "/sdcard/Movies/a.mp4" gives the title "a.mp4".
        videoTitle = Uri.parse(currentPath).getLastPathSegment();
        // A new retriever is created for checkIsHd here and released in onDestroy.
        metaData = new MediaMetadataRetriever();
        checkIsHd();

    }

    /**
     * Hides "previous" at index 0 and "next" at the last index. For example, with 3 entries index
     * 2 hides "next", and a single-entry list hides both.
     */
    public void updateNavButtons() {
        if (currentIndex == 0) {
            videoPlayer.previousButton.setVisibility(View.GONE);
            videoPlayer.previousButtonHidden = true;
        }
        if (currentIndex == pathList.size() - 1) {
            videoPlayer.nextButton.setVisibility(View.GONE);
            videoPlayer.nextButtonHidden = true;
        }
        videoPlayer.navigationButtonsEnabled = true;

    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Do nothing
    }

    /**
     * The dialog is not cancelable, so the user must pick OK (OverlayPermissionListener) or CANCEL
     * (CancelDialogListener). getButton is called after show() because the dialog's buttons exist
     * only once it has been created.
     */
    public final void showInfoDialog(String title, String message) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new OverlayPermissionListener(PlayerActivity.this));
        builder.setNegativeButton("CANCEL", new CancelDialogListener(PlayerActivity.this));
        builder.setCancelable(false);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

    }

    /**
     * Checks whether the FloatingVideoView service is among the running services and uses that,
     * with the HD flags, to choose a message. In every case except the unplayable dialog it ends
     * with stopPlayback.
     */
    @Override
    public void onError(VideoPlayer player, Exception e) {


        if (++errorCount == 1) {
            Toast errorToast;
            boolean found = false;
            ActivityManager manager = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
            if (manager != null) {
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (FloatingVideoView.class.getName().equals(service.service.getClassName())) {
                        found = true;
                        break;
                    }
                }
            }
            // Cases: if the floating service is not running, or neither this video nor the last
            // floating one was HD, a non-HD video gets the "can't be played" dialog and returns,
            // and an HD one gets the HD toast. Otherwise the floating service is running and one
            // flag is set, so it is stopped and "Try again" is shown.
            if (!found || (!isHdVideo && !previousVideoEnabled)) {
                if (!isHdVideo) {
                    if (fromExternalIntent) {
                        // Clears any default-handler choice set for this package when the video
                        // arrived through an external intent.
                        getPackageManager().clearPackagePreferredActivities(getPackageName());
                    }

                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.setMessage("Sorry !! This video can't be played");
                    builder.setPositiveButton("OK", new PlayerDismissListener(PlayerActivity.this));
                    builder.setCancelable(false);
                    androidx.appcompat.app.AlertDialog dialog = builder.create();
                    dialog.show();
                    Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                    return;
                }

                errorToast = Toast.makeText(this, "Your device won't support HD videos !!", Toast.LENGTH_SHORT);
            } else {
                stopService(floatIntent);
                errorToast = Toast.makeText(this, "Try again !!", Toast.LENGTH_SHORT);
            }
            errorToast.show();
            stopPlayback();
        }
    }

    /**
     * When controls are visible, the layout stays stable behind the system bars. When they are
     * hidden, the status and navigation bars are hidden in immersive mode.
     */
    @Override
    public void onControlsVisibilityChanged(VideoPlayer player, boolean visible) {

        int currentApiVersion = Build.VERSION.SDK_INT;

        if (visible) {
            if (currentApiVersion < Build.VERSION_CODES.KITKAT)
                getWindow().getDecorView().setSystemUiVisibility(0);
            videoPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            if (currentApiVersion < Build.VERSION_CODES.KITKAT)
                getWindow().getDecorView().setSystemUiVisibility(8);
            videoPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onPlayStarted(VideoPlayer player) {

    }

    @Override
    public void onPlayingChanged(VideoPlayer player, boolean isPlaying) {

    }

    /**
     * Tears down playback and leaves through onBackPressed. isStopping is set first so the onPause
     * that follows skips a second teardown.
     */
    public void stopPlayback() {
        isStopping = true;
        try {
            // unregisterReceiver throws when the receiver is not registered, for example after
            // onPause already removed it, so the exception is ignored.
            unregisterReceiver(noisyReceiver);
        } catch (Exception ignored) {
        }
        audioManager.abandonAudioFocus(this);
        // Passing null removes every pending callback, including progressRunnable.
        handler.removeCallbacksAndMessages(null);
        MediaPlayer mediaPlayer = videoPlayer.mediaPlayer;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Throwable ignored) {
            }
            Handler playerHandler = videoPlayer.handler;
            if (playerHandler != null) {
                // The player's own progress and hide-controls callbacks are removed, and the
                // button is reset to the play icon.
                playerHandler.removeCallbacks(videoPlayer.progressUpdater);
                videoPlayer.handler.removeCallbacks(videoPlayer.hideControlsRunnable);
                videoPlayer.playPauseButton.setImageResource(R.drawable.ic_play);
            }
        }
        onBackPressed();
    }

    @Override
    public void onPreviousVideo(VideoPlayer player) {
        // The index is changed before loading; staying in range relies on the buttons hidden at
        // the ends by updateNavButtons.
        currentIndex--;
        loadCurrentVideo();
    }

    @Override
    public void onNextVideo(VideoPlayer player) {
        currentIndex++;
        loadCurrentVideo();
    }

    /**
     * The player is reset before it gets a new source. prepared stays false until preparation, so
     * audio focus volume changes are skipped until then.
     */
    public void loadCurrentVideo() {
        MediaPlayer mediaPlayer = videoPlayer.mediaPlayer;
        if (mediaPlayer != null) {
            videoPlayer.prepared = false;
            mediaPlayer.reset();
            videoPlayer.prepared = false;
        }
        // Reads the "path" key of the playlist entry at currentIndex.
        currentPath = pathList.get(currentIndex).get("path");
        videoPlayer.setSource(Uri.fromFile(new File(currentPath)));
        videoTitle = Uri.parse(currentPath).getLastPathSegment();
        videoPlayer.setmTitle(videoTitle);
        // Reset so that onPrepared, which seeks only for non-zero values, does not carry the old
        // position into the new video.
        savedPosition = 0;
        videoPlayer.seekTo(0);
        videoPlayer.start();
        checkIsHd();
        updateNavButtons();
    }

    @Override
    public void onFullscreenChanged(VideoPlayer player, boolean isFullscreen) {
        // In fullscreen, the orientation locks to sensor landscape or portrait according to
        // isLandscapeVideo; otherwise it follows the sensor freely.
        setRequestedOrientation(isFullscreen ? (isLandscapeVideo ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) : ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5469 is the only result handled here: the overlay permission is checked
        // again and, if granted, the floating view starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check if the permission is granted or not.
            if (requestCode == 5469) {
                if (Settings.canDrawOverlays(this)) {

                    // You have permission
                    startFloatingView();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * super.onBackPressed is not called; back presses, and stopPlayback through it, go only to
     * AppUtils.showInterstitial with SplashActivity's static ads.
     */
    @Override
    public void onBackPressed() {
        // InterstitialAd Ad here..
        d.g.b.c.AppUtils.showInterstitial(PlayerActivity.this, SplashActivity.fullScreenAd, AppConfig.fbPlacementEcho, SplashActivity.fullScreenLoader, null, false, true);


    }

    @Override
    public void onDestroy() {
        // serviceIntent and metaData exist only after loadFromIntent; an earlier destroy throws
        // here, and the exception is ignored.
        try {
            serviceIntent.setAction("action.mainstopforeground");
            startService(serviceIntent);
            metaData.release();
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    /**
     * Schedules progressRunnable, restores a saved position if one exists, and starts
     * PlayerNotification in the foreground with the title. serviceIntent must already exist from
     * onPlayerInitialized.
     */
    @Override
    public void onPrepared(final VideoPlayer player) {
        handler.postDelayed(progressRunnable, 50);
        if (savedPosition != 0)
            player.seekTo(savedPosition);
        player.setmTitle(videoTitle);

        serviceIntent.setAction("action.mainstartforeground");
        serviceIntent.putExtra("title", videoTitle);
        startService(serviceIntent);
    }

    @Override
    public void onPlaybackCompleted(VideoPlayer player) {

    }

    @Override
    public void onPlaybackStopped(VideoPlayer player) {

    }

    /**
     * Creates the intents used later: serviceIntent for PlayerNotification and floatIntent for
     * FloatingVideoView.
     */
    @Override
    public void onPlayerInitialized(VideoPlayer player) {

        serviceIntent = new Intent(this, PlayerNotification.class);
        floatIntent = new Intent(this, FloatingVideoView.class);
        new Intent(this, NotificationService.class);


    }

    /**
     * On API 23+ without overlay permission, an explanation dialog is shown instead of the
     * floating view.
     */
    @Override
    public void onFloatingRequested(VideoPlayer player, boolean requested) {
        if (!requested) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getApplicationContext())) {
            showInfoDialog("Overlay permission needed", "Enable overlay permission to enjoy the float view feature");
        } else startFloatingView();
    }

    /**
     * A frame wider than 1800 px marks the video as HD: 1920 gives true, 1280 gives false. A
     * failed source or a null frame is caught and leaves the previous isHdVideo value.
     */
    public void checkIsHd() {

        try {
            metaData.setDataSource(currentPath);

            Bitmap bitmap = metaData.getFrameAtTime();
            isHdVideo = (bitmap.getWidth() > 1800f);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The orientation test uses the host size, not the video size: a host of 1920x1080 gives
     * landscape.
     */
    @Override
    public void onVideoSizeChanged(VideoPlayer player, float videoWidth, float videoHeight, float hostWidth, float hostHeight, float displayHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        isLandscapeVideo = hostWidth > hostHeight;
    }

    /**
     * Pauses playback when the system reports that audio is becoming noisy; registered in onResume
     * and removed in onPause or stopPlayback.
     */
    public final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action != null && action.equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY) && videoPlayer.isPlaying()) {
                videoPlayer.pause();
            }
        }
    };

    @Override
    public void onPause() {
        // Skipped after stopPlayback, which has already released the receiver, focus and
        // callbacks.
        if (!isStopping) {
            savedPosition = videoPlayer.getCurrentPosition();
            videoPlayer.pause();
            try {
                unregisterReceiver(noisyReceiver);
            } catch (Exception ignored) {
            }
            audioManager.abandonAudioFocus(this);
            handler.removeCallbacksAndMessages(null);
            pausedAtMillis = System.currentTimeMillis();
        }
        super.onPause();
    }

    /**
     * Set when a focus loss pauses a playing video; the next focus gain resumes playback and
     * clears it.
     */
    public boolean resumeOnFocusGain = false;

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Volume changes need a prepared player; a focus gain before one is ready changes nothing.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            MediaPlayer mediaPlayer = videoPlayer.mediaPlayer;
            if (mediaPlayer == null || !videoPlayer.prepared) {
                return;
            }
            mediaPlayer.setVolume(1.0f, 1.0f);
            if (!videoPlayer.isPlaying() && resumeOnFocusGain) {
                videoPlayer.start();
                resumeOnFocusGain = false;
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            if (videoPlayer.isPlaying()) {
                MediaPlayer mediaPlayer = videoPlayer.mediaPlayer;
                if (mediaPlayer == null || !videoPlayer.prepared) {
                    throw new IllegalStateException("You cannot use setVolume(float, float) until the player is prepared.");
                }
                mediaPlayer.setVolume(0.10f, 0.10f);
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause();
                resumeOnFocusGain = true;
            }
        }
    }

    /**
     * Seeks to savedPosition, then resumes only after a short pause. If more than 1000 passed
     * since onPause, it stays paused with controls hidden. On the first resume pausedAtMillis is
     * still 0, so the difference is large and playback stays paused.
     */
    @Override
    public void onResume() {
        super.onResume();

        videoPlayer.seekTo(savedPosition);
        long pausedMillis = System.currentTimeMillis() - pausedAtMillis;
        if (pausedMillis > 1000) {
            videoPlayer.pause();
            videoPlayer.hideControls();
        } else videoPlayer.start();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noisyReceiver, intentFilter);


        // Request audio focus
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Requests full, not transient, focus on the music stream; changes arrive in
        // onAudioFocusChange.
        if (audioManager != null)
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        isStopping = false;
    }

    /**
     * Handles request code 10 from onCreate or the rationale dialog. A grant loads the video; a
     * denial shows the rationale dialog when the system allows it, otherwise a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10:
                // Only the first result, READ_EXTERNAL_STORAGE, decides whether loading goes
                // ahead.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadFromIntent();
                } else {
                    if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Storage permission");
                        builder.setMessage("This permission is needed to play videos");
                        builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ActivityCompat.requestPermissions(PlayerActivity.this, PERMISSIONS, 10);
                            }
                        });
                        builder.setCancelable(false);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                    } else
                        Toast.makeText(getBaseContext(), "Permission not granted. Kindly grant permission from settings.", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Saves isHdVideo as "previousVideo" for the next onCreate, hands the path, size, current
     * position and HD flag to FloatingVideoView, then ends this player with stopPlayback.
     * floatIntent must exist from onPlayerInitialized.
     */
    public final void startFloatingView() {
        prefs.edit().putBoolean("previousVideo", isHdVideo).apply();
        savedPosition = videoPlayer.getCurrentPosition();
        floatIntent.putExtra("audioPath", currentPath);
        floatIntent.putExtra("Width", videoWidth);
        floatIntent.putExtra("Height", videoHeight);
        floatIntent.putExtra("Duration", savedPosition);
        floatIntent.putExtra("is1080p", isHdVideo);
        startService(floatIntent);
        stopPlayback();


    }

}
