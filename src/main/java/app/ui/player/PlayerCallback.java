/*
 * Callbacks the player makes on its host: its lifecycle (initialized, prepared, started,
 * completed, stopped), playing state, buffering and errors, and requests made from its controls
 * such as previous, next, floating and fullscreen.
 */
package app.ui.player;

import com.renraro.sax.video.player.player_utils.VideoPlayer;

/**
 * What VideoPlayer reports to its host.
 */
public interface PlayerCallback {
    void onPlayerInitialized(VideoPlayer player);

    void onPrepared(VideoPlayer player);

    /**
     * Sizes in pixels: the video's own width and height, the player view's width and height, then
     * the display's height.
     */
    void onVideoSizeChanged(VideoPlayer player, float videoWidth, float videoHeight, float hostWidth, float hostHeight, float displayHeight);

    void onPlayStarted(VideoPlayer player);

    void onPlayingChanged(VideoPlayer player, boolean isPlaying);

    void onBufferingUpdate(int percent);

    void onPlaybackCompleted(VideoPlayer player);

    void onPlaybackStopped(VideoPlayer player);

    void onError(VideoPlayer player, Exception e);

    void onControlsVisibilityChanged(VideoPlayer player, boolean visible);

    void onFullscreenChanged(VideoPlayer player, boolean isFullscreen);

    void onPreviousVideo(VideoPlayer player);

    void onNextVideo(VideoPlayer player);

    void onFloatingRequested(VideoPlayer player, boolean requested);
}
