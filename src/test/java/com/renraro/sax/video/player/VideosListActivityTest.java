/*
 * Tests VideosListActivity against fake media store rows added with AppTestSupport.addVideo (path,
 * size in bytes, and a number the list sorts larger-first). Each test opens a folder by its name
 * extra, reads rows by building adapter views, and works the grid, search, selection, share,
 * delete and play paths through them. setUp resets shared state and installs the fake media store
 * before anything is added.
 */
package com.renraro.sax.video.player;

import static com.renraro.sax.video.player.AppTestSupport.addVideo;
import static com.renraro.sax.video.player.AppTestSupport.idle;
import static com.renraro.sax.video.player.AppTestSupport.nextStarted;
import static com.renraro.sax.video.player.AppTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.renraro.sax.video.player.activities.PlayerActivity;
import com.renraro.sax.video.player.activities.VideosListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideosListActivityTest {
    /**
     * Set in setUp, because the external storage path is only known once Robolectric's environment
     * exists. It is static so the static helpers can read it.
     */
    static String DIR;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.installMediaStore();
        DIR = Environment.getExternalStorageDirectory() + "/Movies/";
    }

    static VideosListActivity open(String folder) {
        // The name extra picks the folder; run(500) lets the list load before rows are read.
        VideosListActivity activity = Robolectric.buildActivity(VideosListActivity.class, new Intent().putExtra("name", folder)).setup().get();
        run(500);
        return activity;
    }

    static View row(VideosListActivity activity, int position) {
        // Builds a fresh view with no recycled convertView each time. The tests click these
        // detached views and expect the activity to react.
        return activity.videoAdapter.getView(position, null, activity.gridView);
    }

    static List<String> shown(VideosListActivity activity, int id) {
        List<String> texts = new ArrayList<>();
        // Walks every adapter position in order, so the list reflects the adapter's current
        // filtered and sorted rows.
        for (int i = 0; i < activity.videoAdapter.getCount(); i++) {
            texts.add(((TextView) row(activity, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Four rows, of which two show: small.mp4 is 10 KB, at or under the 20 KB floor, and other.mp4
     * lies outside Movies. The rest sort big (200) before mid (100). 1572864 bytes is 1.5 ×
     * 1048576, shown as 1.5 MB.
     */
    static VideosListActivity openMovies() {
        addVideo(DIR + "small.mp4", 10 * 1024, 300);
        addVideo(DIR + "mid.mp4", 1572864, 100);
        addVideo(DIR + "big.mp4", 3L * 1024 * 1024 * 1024, 200);
        addVideo("/storage/emulated/0/Camera/other.mp4", 1572864, 400);
        return open("Movies");
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, checking the view itself before its children; gives the first match or
        // null.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every file's frame is the one registered, since the files hold no video. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gridShowsTheFolderRowsOver20KbNewestFirstWithNamesSizesAndFrames() throws IOException {
        // Every file descriptor maps to the same source, so the single registered frame serves any
        // file.
        DataSource.setFileDescriptorTransform((fd, offset) -> "video");
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("video"), -1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        new File(DIR).mkdirs();
        // Only the two rows that will show get real, empty files, so the frame lookup has a file
        // to open.
        for (String name : new String[]{"mid.mp4", "big.mp4"}) new File(DIR + name).createNewFile();
        VideosListActivity activity = openMovies();
        assertEquals(List.of("big.mp4", "mid.mp4"), shown(activity, R.id.tittle));
        assertEquals(List.of("3.0 GB", "1.5 MB"), shown(activity, R.id.size));
        // getChildAt reads the laid-out grid children, not the detached rows from row().
        for (int i = 0; i < 2; i++) assertNotNull(find(activity.gridView.getChildAt(i), ImageView.class).getDrawable());
    }

    @Test
    public void sizeUnitsAndNewestFirstHoldAtTheirEdges() {
        // Edges: 20481 bytes is just over the 20480 floor and shows as 20.0 KB, while d.mp4 at
        // exactly 20480 is dropped though it is newest. 1024 × 1024 stays 1024.0 KB, so a unit is
        // used only above its size. 3 << 39 is 1.5 × 2^40, shown as 1.5 TB.
        addVideo(DIR + "a.mp4", 20481, 9);
        addVideo(DIR + "b.mp4", 1024 * 1024, 10);
        addVideo(DIR + "c.mp4", 3L << 39, 100);
        addVideo(DIR + "d.mp4", 20480, 1000);
        VideosListActivity activity = open("Movies");
        assertEquals(List.of("c.mp4", "b.mp4", "a.mp4"), shown(activity, R.id.tittle));
        assertEquals(List.of("1.5 TB", "1024.0 KB", "20.0 KB"), shown(activity, R.id.size));
    }

    @Test
    public void searchKeepsMatchingNamesAndClearingBringsAllBack() {
        VideosListActivity activity = openMovies();
        SearchView search = find(activity.getWindow().getDecorView(), SearchView.class);
        // The upper-case query still finds mid.mp4, so matching ignores case; an empty query
        // brings back the full list.
        search.setQuery("MID", false);
        assertEquals(List.of("mid.mp4"), shown(activity, R.id.tittle));
        search.setQuery("", false);
        assertEquals(List.of("big.mp4", "mid.mp4"), shown(activity, R.id.tittle));
    }

    @Test
    public void longPressSelectsAndCountsItems() {
        VideosListActivity activity = openMovies();
        row(activity, 0).performLongClick();
        // The title has two spaces and turns plural at two items.
        assertEquals("1  item", activity.actionMode.getTitle().toString());
        row(activity, 1).performLongClick();
        assertEquals("2  items", activity.actionMode.getTitle().toString());
        assertEquals(View.GONE, activity.toolbarLayout.getVisibility());
        // Tapping a selected row while in action mode deselects it; deselecting the last one ends
        // the mode (actionMode goes null) and brings the toolbar back.
        row(activity, 1).performClick();
        row(activity, 0).performClick();
        assertEquals(null, activity.actionMode);
        assertEquals(View.VISIBLE, activity.toolbarLayout.getVisibility());
    }

    @Test
    public void shareSendsProviderUris() {
        addVideo(DIR + "one.mp4", 30000, 2);
        addVideo(DIR + "two.mp4", 30000, 1);
        VideosListActivity activity = open("Movies");
        row(activity, 0).performLongClick();
        row(activity, 1).performClick();
        // Calls the callback directly with the item from the activity's own menu, rather than
        // clicking a view.
        activity.actionModeCallback.onActionItemClicked(activity.actionMode, activity.optionsMenu.findItem(R.id.action_share));
        // The started intent wraps the real send intent in EXTRA_INTENT, so the send is read from
        // there.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals("com.renraro.sax.video.player.provider", uris.get(0).getAuthority());
        // Rows keep their newest-first order in the list of uris, so two.mp4 (value 1) comes
        // second.
        assertTrue(uris.get(1).getPath().endsWith("/Movies/two.mp4"));
    }

    @Test
    public void deleteAsksAndYesDropsTheRowsAfterTheProgress() {
        VideosListActivity activity = openMovies();
        row(activity, 1).performLongClick();
        activity.actionModeCallback.onActionItemClicked(activity.actionMode, activity.optionsMenu.findItem(R.id.action_delete));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Just after the confirm, the row is still there; only after the 2000 ms progress does the
        // list drop mid.mp4.
        assertEquals(2, activity.videoAdapter.getCount());
        run(2000);
        assertEquals(List.of("big.mp4"), shown(activity, R.id.tittle));
        assertTrue(activity.videoDeleted);
    }

    @Test
    public void tapPlaysTheRowWithItsListAndBackReturnsOk() {
        VideosListActivity activity = openMovies();
        row(activity, 1).performClick();
        Intent play = nextStarted();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // Row 1 is mid.mp4 once the newest-first sort puts big.mp4 at 0. pathList carries both
        // shown rows.
        assertEquals(DIR + "mid.mp4", play.getStringExtra("path"));
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals(2, ((ArrayList<?>) play.getSerializableExtra("pathList")).size());
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
