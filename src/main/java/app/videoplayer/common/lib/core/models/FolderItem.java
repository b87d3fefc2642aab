package app.videoplayer.common.lib.core.models;

/**
 * One folder of videos: its name, its path, how many videos it holds and their total size in
 * bytes. An ad row is a FolderItem named "ads".
 */
public class FolderItem {
    public String name;
    public String path;
    public long videoCount;
    public long size;
}
