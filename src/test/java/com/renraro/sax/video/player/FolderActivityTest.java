/*
 * Robolectric tests of the folder list screen. Each test fills the in-memory media store with
 * video rows, builds FolderActivity with or without storage permission, and advances the looper so
 * background loading publishes the adapter's folder list. The tests then check either that data or
 * rendered rows. They cover folder naming, counts and sizes, where ad rows are placed, the
 * refused-permission paths, opening a folder for a result and reloading, the ad row's house
 * banner, and the navigation drawer with its privacy page.
 */
package com.renraro.sax.video.player;

import static com.renraro.sax.video.player.AppTestSupport.addVideo;
import static com.renraro.sax.video.player.AppTestSupport.app;
import static com.renraro.sax.video.player.AppTestSupport.idle;
import static com.renraro.sax.video.player.AppTestSupport.nextStarted;
import static com.renraro.sax.video.player.AppTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.renraro.sax.video.player.activities.FolderActivity;
import com.renraro.sax.video.player.activities.PrivacyWebActivity;
import com.renraro.sax.video.player.activities.VideosListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.facebook.AppConfig;
import app.videoplayer.common.lib.core.models.FolderItem;

@RunWith(RobolectricTestRunner.class)
public class FolderActivityTest {
    /**
     * Both storage permissions, granted together and reported together in permission results.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Resets the static ad settings and reinstalls the provider, so every test starts with ads off
     * and an empty video table.
     */
    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppTestSupport.installMediaStore();
    }

    /**
     * Permissions must be granted before the activity is built, because setup runs its creation.
     * The 500 ms run gives the loading threads time to publish the folder list.
     */
    static FolderActivity folders(boolean granted) {
        if (granted) shadowOf(app()).grantPermissions(PERMISSIONS);
        FolderActivity activity = Robolectric.buildActivity(FolderActivity.class).setup().get();
        run(500);
        return activity;
    }

    /**
     * Reads names from the adapter's data rather than from views, so ad entries show up under the
     * folder name ads.
     */
    static List<String> names(FolderActivity activity) {
        List<String> names = new ArrayList<>();
        for (FolderItem folder : activity.adapter.folders) names.add(folder.name);
        return names;
    }

    /**
     * Measures and lays out the list at a fixed 480 by 2000 size. Without a layout pass the
     * RecyclerView has no view holders to return, and a position outside that area would give
     * null.
     */
    static View row(FolderActivity activity, int position) {
        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Assumes a row's second child is a group whose children hold the texts: index 0 is the folder
     * title and index 1 is the video count.
     */
    static String text(View row, int index) {
        return ((TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(index)).getText().toString();
    }

    @Test
    public void listsOneRowPerFolderByNameWithCountsAndAdRows() {
        addVideo("/storage/emulated/0/a.mp4", 100, 1);
        addVideo("/storage/emulated/0/Movies/b.mp4", 200, 2);
        addVideo("/storage/emulated/0/Movies/c.mp4", 300, 3);
        addVideo("/storage/emulated/0/Camera/d.mp4", 400, 4);
        FolderActivity activity = folders(true);
        View bar = (View) activity.menuButton.getParent();
        int[] barAt = new int[2], rowAt = new int[2];
        bar.getLocationOnScreen(barAt);
        activity.recyclerView.getChildAt(0).getLocationOnScreen(rowAt);
        // The first row must start at or below the bottom of the bar holding the menu button, so
        // the list is not drawn under the bar.
        assertTrue(rowAt[1] >= barAt[1] + bar.getHeight());
        // Folders sort by name with an ads entry in second place. a.mp4 sits directly in folder 0,
        // whose title then shows as Internal Storage.
        assertEquals(List.of("0", "ads", "Camera", "Movies"), names(activity));
        // Index 3 is Movies, whose size is 200 + 300 = 500.
        assertEquals(500, activity.adapter.folders.get(3).size);
        assertEquals("Internal Storage", text(row(activity, 0), 0));
        assertEquals("1 Video", text(row(activity, 0), 1));
        // The count text is singular for one video and plural for two.
        assertEquals("2 Videos", text(row(activity, 3), 1));
    }

    @Test
    public void adRowsGoAtOneAndEveryFifthPlace() {
        addVideo("/sdcard/A/v.mp4", 1, 1);
        // With one folder the list is A followed by ads.
        assertEquals(List.of("A", "ads"), names(folders(true)));
        for (String folder : new String[]{"B", "C", "D", "E", "F", "G", "H"}) addVideo("/sdcard/" + folder + "/v.mp4", 1, 1);
        // Rows accumulate in the same table, so the second activity sees eight folders. Ads
        // entries then sit at indexes 1 and 5, and each later folder moves back one place.
        assertEquals(List.of("A", "ads", "B", "C", "D", "ads", "E", "F", "G", "H"), names(folders(true)));
    }

    @Test
    public void refusedPermissionShowsTheToastOrTheRationaleAndGrantingLoads() {
        addVideo("/sdcard/A/v.mp4", 1, 1);
        FolderActivity activity = folders(false);
        // Without permission the activity asks with request code 1 and loads nothing yet.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Both results denied (-1), with no rationale flag set, gives the settings toast.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{-1, -1});
        assertEquals("Permission not granted. Kindly grant permission from settings.", ShadowToast.getTextOfLatestToast());

        // Once a rationale should be shown, the same refusal shows a dialog instead, and its
        // positive button asks again with code 1.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{-1, -1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Storage permission", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app()).grantPermissions(PERMISSIONS);
        // After granting, reporting 0 results loads the list as on a normal start.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0});
        run(500);
        assertEquals(List.of("A", "ads"), names(activity));
    }

    @Test
    public void tapOpensTheFolderForResultAndTheResultReloads() {
        addVideo("/sdcard/Movies/a.mp4", 1, 1);
        FolderActivity activity = folders(true);
        row(activity, 0).performClick();
        // The tap starts VideosListActivity for a result and passes the folder name in the name
        // extra.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideosListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Movies", opened.getStringExtra("name"));

        addVideo("/sdcard/Movies/b.mp4", 1, 1);
        // The new row is only seen after onActivityResult with request 200 and RESULT_OK reloads
        // the list, which gives Movies two videos.
        activity.onActivityResult(200, Activity.RESULT_OK, null);
        run(500);
        assertEquals(2, activity.adapter.folders.get(0).videoCount);
    }

    @Test
    public void adRowFallsBackToTheLargeHouseBanner() {
        // Banners are on, but both networks report no fill after reset, so the ads row falls back
        // to the house banner, whose first child reads Partner.
        AppConfig.adsEnabled = AppConfig.bannerEnabled = true;
        addVideo("/sdcard/Movies/a.mp4", 1, 1);
        FolderActivity activity = folders(true);
        View adRow = row(activity, 1);
        // Lets the ad callbacks posted while the row was bound run before the row is checked.
        idle();
        assertEquals(View.VISIBLE, adRow.getVisibility());
        ViewGroup rlAd = adRow.findViewById(R.id.rlAd);
        assertEquals("Partner", ((TextView) rlAd.getChildAt(0)).getText().toString());
    }

    @Test
    public void menuOpensTheDrawerWhosePrivacyItemOpensThePage() {
        FolderActivity activity = folders(true);
        activity.menuButton.performClick();
        // The drawer opens by scrolling, so each of the hundred 16 ms frames calls computeScroll
        // to let it settle open.
        for (int i = 0; i < 100; i++) {
            activity.drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(activity.drawerLayout.isDrawerOpen(8388611));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        assertEquals(PrivacyWebActivity.class.getName(), nextStarted().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_more_apps, 0);
        // The more-apps item starts a view intent on AppConfig.developerUrl.
        assertEquals(AppConfig.developerUrl, nextStarted().getDataString());
    }

    @Test
    public void privacyPageLoadsItsUrlAndBackReturns() {
        PrivacyWebActivity activity = Robolectric.buildActivity(PrivacyWebActivity.class).setup().get();
        assertEquals("https://privacy.example/privacy-policy", shadowOf(activity.web).getLastLoadedUrl());
        ((ViewGroup) activity.web.getParent()).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
