package app.videoplayer.common.lib.core.models;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the MediaStore video rows that FolderLoadTask queries with this projection.
 */
public class VideoLoader {
    public final Context context;
    public final String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE};
    public List<VideoItem> videos = new ArrayList<>();

    public VideoLoader(Context context) {
        this.context = context;
    }

    /**
     * One VideoItem for each row, in the cursor's order. Rows without a path are skipped.
     */
    public List<VideoItem> readVideos(Cursor cursor) {
        List<VideoItem> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            VideoItem videoItem = new VideoItem();
            videoItem.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            videoItem.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
            if (videoItem.path != null) {
                list.add(videoItem);
            }
        }
        return list;
    }
}
