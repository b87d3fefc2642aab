package app.ui.handlers;

import com.renraro.sax.video.player.activities.FolderActivity;

import java.util.Comparator;

import app.videoplayer.common.lib.core.models.FolderItem;

public class NameComparator implements Comparator {
    /**
     * Sorts by name case-sensitively. A null name throws NullPointerException.
     */
    public int compare(Object obj, Object obj2) {
        return ((FolderItem) obj).name.compareTo(((FolderItem) obj2).name);
    }

    /**
     * The loader argument is not used.
     */
    public NameComparator(FolderActivity.FolderLoadTask loader) {
    }
}
