package app.videoplayer.common.lib.core.models;

/**
 * One video file: its path and its size in bytes.
 */
public class VideoItem {
    public String path;
    public long size;
}
