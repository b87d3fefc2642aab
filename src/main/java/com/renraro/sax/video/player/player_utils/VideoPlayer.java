/*
 * Keeps one MediaPlayer that is created on the first setSource and reset for later ones, and hands
 * it the surface whenever both exist. The flags prepared, playWhenPrepared and pendingSeek let
 * callers start, pause or seek before preparation finishes; onPrepared applies what they asked
 * for. A single Handler drives the seek-bar updates and the control auto-hide, and is cleared when
 * the view leaves its window, which also releases the player. setCallback has to come before any
 * source is set or button pressed, since most callback calls are not checked for null.
 */
package com.renraro.sax.video.player.player_utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import com.renraro.sax.video.player.R;

import app.ui.player.PlayerCallback;

/**
 * The app's player view: a MediaPlayer drawing on a SurfaceView, with a toolbar for the title,
 * play/pause, previous/next, a floating-player control and a seek bar. The controls hide after
 * three seconds; a tap shows them again. A pinch zooms the picture until setZoomed(false) resets it.
 * Everything that happens is reported to the PlayerCallback.
 */
public class VideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    /**
     * Null until the first setSource and again after the view is detached from its window.
     */
    public MediaPlayer mediaPlayer;
    public final Handler handler = new Handler();
    public PlayerCallback callback;
    public Window window;
    /**
     * prepared is true only between onPrepared and the next reset or release; playWhenPrepared
     * holds the last start or pause request so onPrepared can honour it.
     */
    public boolean autoFullscreen, isFloatingViewActive, prepared, playWhenPrepared;
    /**
     * A navigation button shows when navigationButtonsEnabled is true and its own hidden flag is
     * false.
     */
    public boolean navigationButtonsEnabled, previousButtonHidden, nextButtonHidden;
    /**
     * pendingSeek is a position in ms asked for before preparation, 0 meaning none; a loadingStyle
     * of 0 keeps the spinner hidden.
     */
    public int pendingSeek, loadingStyle;
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed.
     */
    public SurfaceHolder surfaceHolder;
    public final SurfaceView surfaceView;
    public final Toolbar toolbar;
    public final View controls, previousButton, nextButton;
    public final ImageButton playPauseButton;
    public final ProgressBar loadingView;
    public final SeekBar seekBar;
    public final ScaleGestureDetector scaleDetector;

    /** Moves the seek bar once a second while playing. */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Before preparation getCurrentPosition returns pendingSeek, so the bar shows the
            // requested position.
            seekBar.setProgress(getCurrentPosition());
            // Reposting only while playing ends the loop on pause or completion; start posts it
            // again.
            if (isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };
    public final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes this FrameLayout the parent of the layout's views, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.video_player, this, true);
        surfaceView = findViewById(R.id.surface);
        toolbar = findViewById(R.id.toolbar);
        controls = findViewById(R.id.controls);
        previousButton = findViewById(R.id.previous);
        nextButton = findViewById(R.id.next);
        playPauseButton = findViewById(R.id.play_pause);
        loadingView = findViewById(R.id.loading);
        seekBar = findViewById(R.id.seek);
        // Surface lifecycle events let the display be handed to MediaPlayer whenever a surface
        // exists.
        surfaceView.getHolder().addCallback(this);
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the real playing state, so a tap before preparation calls start,
                // which then only records the wish to play.
                if (isPlaying()) pause();
                else start();
            }
        });
        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNavigationButtons();
                callback.onPreviousVideo(VideoPlayer.this);
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNavigationButtons();
                callback.onNextVideo(VideoPlayer.this);
            }
        });
        findViewById(R.id.floating).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always passes true; this class never reports false here.
                callback.onFloatingRequested(VideoPlayer.this, true);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user seek; the updater's setProgress calls arrive with
                // fromUser false and are ignored.
                if (fromUser) seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Holding the thumb cancels the auto-hide, and showControls on release starts the
                // three-second timer again.
                handler.removeCallbacks(hideControlsRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                showControls();
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the running scale to 1–4: at 3.5 a pinch factor of 1.5 gives 5.25, kept
                // as 4; a pinch below 1 stays at 1.
                float scale = Math.max(1f, Math.min(surfaceView.getScaleX() * detector.getScaleFactor(), 4f));
                surfaceView.setScaleX(scale);
                surfaceView.setScaleY(scale);
                // A scale back at 1 calls setZoomed(false), which writes 1 to both axes again.
                setZoomed(scale > 1f);
                return true;
            }
        });
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setmTitle(String title) {
        toolbar.setTitle(title);
    }

    /** The host is told once it is set, since the player is ready for a source from then on. */
    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
        // Called at once inside the setter, so the argument must not be null and the host must
        // already be ready to receive calls.
        callback.onPlayerInitialized(this);
    }

    /** A style other than 0 shows the spinner while a source is being prepared. */
    public void setLoadingStyle(int style) {
        loadingStyle = style;
    }

    /**
     * Prepares the source; a source that can't be opened is reported through onError, posted to
     * the main thread as MediaPlayer posts its own errors.
     */
    public void setSource(Uri source) {
        // Listeners are attached only to the first MediaPlayer; later sources reuse it and keep
        // them.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    VideoPlayer.this.onPrepared();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    updatePlayPause();
                    callback.onPlaybackCompleted(VideoPlayer.this);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    callback.onError(VideoPlayer.this, new Exception("MediaPlayer error " + what + ", " + extra));
                    return true;
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    callback.onBufferingUpdate(percent);
                }
            });
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    callback.onVideoSizeChanged(VideoPlayer.this, width, height,
                            getWidth(), getHeight(), getResources().getDisplayMetrics().heightPixels);
                }
            });
        } else {
            // reset returns the reused player to the idle state that setDataSource requires,
            // dropping the old source.
            mediaPlayer.reset();
        }
        // Cleared before the new source so isPlaying, seekTo and start treat the player as
        // unprepared until the next onPrepared.
        prepared = false;
        try {
            mediaPlayer.setDataSource(getContext(), source);
            // With no surface yet, surfaceCreated attaches it later.
            if (surfaceHolder != null) mediaPlayer.setDisplay(surfaceHolder);
            loadingView.setVisibility(loadingStyle != 0 ? VISIBLE : GONE);
            // Returns at once; the prepared listener above calls onPrepared, or the error listener
            // reports failure.
            mediaPlayer.prepareAsync();
        } catch (final Exception e) {
            loadingView.setVisibility(GONE);
            // Posting means the host is not called back from inside its own setSource call.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(VideoPlayer.this, e);
                }
            });
        }
    }

    public void onPrepared() {
        prepared = true;
        loadingView.setVisibility(GONE);
        // The duration in ms becomes the bar's maximum, matching the ms positions the updater
        // sets.
        seekBar.setMax(mediaPlayer.getDuration());
        // A seek asked for before preparation is applied now and then cleared; 0 skips the seek
        // because playback begins there.
        if (pendingSeek != 0) mediaPlayer.seekTo(pendingSeek);
        pendingSeek = 0;
        callback.onPrepared(this);
        // Starts only when the last request was start rather than pause.
        if (playWhenPrepared) start();
    }

    public void start() {
        // Recorded even when the player isn't ready, so onPrepared will start it.
        playWhenPrepared = true;
        // Returning when already playing keeps a second updater loop from being posted and the
        // callbacks from firing twice.
        if (!prepared || mediaPlayer.isPlaying()) return;
        mediaPlayer.start();
        updatePlayPause();
        // Begins the once-a-second seek-bar loop.
        handler.post(progressUpdater);
        callback.onPlayStarted(this);
        callback.onPlayingChanged(this, true);
    }

    public void pause() {
        // Cleared first, so a pause before preparation cancels a start still waiting for it.
        playWhenPrepared = false;
        if (!isPlaying()) return;
        mediaPlayer.pause();
        updatePlayPause();
        callback.onPlayingChanged(this, false);
    }

    /** Starts again from where playback stands. */
    public void playAgain() {
        start();
    }

    /** Playing means active: the start-up kick only has to take down the spinner then. */
    public boolean isActive() {
        return isPlaying();
    }

    public void deactivate() {
        loadingView.setVisibility(GONE);
    }

    public boolean isPlaying() {
        // Checking prepared first keeps the call off a player that is idle, preparing, or null
        // after release.
        return prepared && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        // Before preparation this is the queued seek position, 0 if none.
        return prepared ? mediaPlayer.getCurrentPosition() : pendingSeek;
    }

    /** Before preparation the position is kept and applied once prepared. */
    public void seekTo(int position) {
        // Example: seekTo(30000) before preparation stores 30000; onPrepared seeks there and sets
        // it back to 0.
        if (prepared) mediaPlayer.seekTo(position);
        else pendingSeek = position;
    }

    public void updatePlayPause() {
        // Follows the real state, so after completion the icon turns back to play.
        playPauseButton.setImageResource(isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    /** After a move through the list, the activity hides the buttons at its ends again. */
    public void showNavigationButtons() {
        previousButtonHidden = nextButtonHidden = false;
        updateNavigationButtons();
    }

    /** Previous and next show only for a list, and not where the activity hid them. */
    public void updateNavigationButtons() {
        previousButton.setVisibility(navigationButtonsEnabled && !previousButtonHidden ? VISIBLE : GONE);
        nextButton.setVisibility(navigationButtonsEnabled && !nextButtonHidden ? VISIBLE : GONE);
    }

    public void showControls() {
        setControlsVisible(true);
        // Removing first leaves one pending hide, and each call restarts the full three seconds.
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 3000);
    }

    public void hideControls() {
        setControlsVisible(false);
    }

    public void setControlsVisible(boolean visible) {
        controls.setVisibility(visible ? VISIBLE : GONE);
        updateNavigationButtons();
        toolbar.setVisibility(visible ? VISIBLE : GONE);
        // With autoFullscreen on and a window set, hidden controls mean fullscreen: the flag
        // follows the controls and the host hears the opposite of visible.
        if (autoFullscreen && window != null) {
            if (visible) window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            else window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (callback != null) callback.onFullscreenChanged(this, !visible);
        }
        // The callback is checked here, so controls can toggle before setCallback without a crash.
        if (callback != null) callback.onControlsVisibilityChanged(this, visible);
    }

    /**
     * Zoomed shows the activity's zoom button, if it has one; setZoomed(false) resets the picture's scale.
     */
    public void setZoomed(boolean zoom) {
        // Searched from the root view, so the button can sit in the host's layout rather than
        // inside this view.
        View zoomButton = getRootView().findViewById(R.id.zoom_btn);
        // Only shows the button; a false argument does not hide it.
        if (zoom && zoomButton != null) zoomButton.setVisibility(VISIBLE);
        if (!zoom) {
            surfaceView.setScaleX(1f);
            surfaceView.setScaleY(1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a pinch is tracked even when the tap logic below
        // ignores it.
        scaleDetector.onTouchEvent(event);
        // Lifting a finger that ends no pinch toggles the controls.
        if (event.getAction() == MotionEvent.ACTION_UP && !scaleDetector.isInProgress()) {
            if (controls.getVisibility() == VISIBLE) hideControls();
            else showControls();
        }
        // Returning true keeps the rest of each gesture coming to this view after ACTION_DOWN.
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Stored so a player created later in setSource can be given the display.
        surfaceHolder = holder;
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        // Detaches the player from the surface being destroyed; its playback state is left as it
        // is.
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }

    /** The player is released with its window. */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending runnable, ending the progress loop and the auto-hide.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            // Nulling the field makes the next setSource build a new player with fresh listeners.
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
            // Reported only when a player existed to release.
            callback.onPlaybackStopped(this);
        }
    }
}
