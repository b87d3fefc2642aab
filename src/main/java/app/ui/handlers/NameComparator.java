/*
 * Orders folder items by name with the case-sensitive String.compareTo, so uppercase names sort
 * before lowercase ones; the loader argument is ignored.
 */
package app.ui.handlers;

import com.renraro.sax.video.player.activities.FolderActivity;

import java.util.Comparator;

import app.videoplayer.common.lib.core.models.FolderItem;

public class NameComparator implements Comparator<FolderItem> {
    public int compare(FolderItem first, FolderItem second) {
        return first.name.compareTo(second.name);
    }

    public NameComparator(FolderActivity.FolderLoadTask loader) {
    }
}
