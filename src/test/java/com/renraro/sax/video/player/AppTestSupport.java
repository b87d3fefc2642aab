/*
 * Gives the Robolectric tests a shared starting state and shared helpers. reset puts the static
 * ad, update and splash-ad settings back to off or empty, and run and idle drive the main looper.
 * The class is also a content provider backed by an in-memory SQLite table of video rows.
 * installMediaStore registers it under the "media" authority, and its onCreate creates the table
 * and publishes it through the static db field. addVideo then writes rows straight into db, while
 * query and delete read them back through the provider, so addVideo only works after
 * installMediaStore in the same test.
 */
package com.renraro.sax.video.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.renraro.sax.video.player.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import app.ads.facebook.AppConfig;

/**
 * Test support: the app's shared settings back at their defaults, the main looper run with time
 * for background work, and a MediaStore of video rows served under the "media" authority.
 */
public class AppTestSupport extends ContentProvider {
    /**
     * Shared between the provider instance and the static helpers. Each onCreate replaces it with
     * a fresh empty database, so rows never carry over once a test reinstalls the provider.
     */
    public static SQLiteDatabase db;

    /**
     * Each test class calls this in its setup, because all of these values are static and one
     * test's changes would otherwise leak into the next. Both ad libraries report no fill, and
     * availability is set to 1, under which the update test expects no update flow. The splash's
     * preloaded full-screen ads and loaders are cleared.
     */
    public static void reset() {
        AppConfig.adsEnabled = AppConfig.bannerEnabled = AppConfig.nativeEnabled = AppConfig.interstitialEnabled = false;
        AppConfig.updateCheckEnabled = false;
        AppConfig.customTabUrl = AppConfig.appUrl = "";
        com.facebook.ads.AudienceNetworkAds.fill = com.google.android.gms.ads.MobileAds.fill = false;
        com.google.android.play.core.appupdate.AppUpdateManager.availability = 1;
        SplashActivity.fullScreenAd = SplashActivity.pausedAd = SplashActivity.exitAd = null;
        SplashActivity.fullScreenLoader = SplashActivity.pausedLoader = SplashActivity.exitLoader = null;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper for the given app time, letting background threads finish meanwhile. */
    public static void run(long millis) {
        // Twenty slices of app time. For example, run(500) advances the looper 25 ms twenty times
        // and sleeps 25 ms of real time after each, so work on other threads can post its results
        // back. Integer division drops a remainder of up to 19 ms.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 20));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle runs whatever those threads posted during the last sleep, without advancing
        // the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the oldest activity intent started by the application that no earlier call has
     * taken, and removes it; returns null when none is left.
     */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    public static void installMediaStore() {
        // Creates the provider and runs its onCreate, which resets db to an empty video table.
        Robolectric.setupContentProvider(AppTestSupport.class, "media");
    }

    /** Adds a video row; its bucket is the name of the file's folder. */
    public static Uri addVideo(String path, long size, long date) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("_size", size);
        values.put("date_added", date);
        values.put("date_modified", date);
        // The bucket is the parent folder's name: /storage/emulated/0/Movies/b.mp4 gives Movies,
        // and /storage/emulated/0/a.mp4 gives 0.
        values.put("bucket_display_name", new File(path).getParentFile().getName());
        // The returned URI ends with the new row id, which query and delete read from the last
        // path segment.
        return ContentUris.withAppendedId(Uri.parse("content://media/external/video/media"), db.insert("video", null, values));
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, bucket_display_name TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // An all-digit last segment marks a single-row URI, so its id replaces any given
        // selection; other URIs pass the caller's selection and args through unchanged.
        if (uri.getLastPathSegment().matches("\\d+")) {
            return db.query("video", projection, "_id=?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
        }
        return db.query("video", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Deletes only by the id in the last segment; the selection and its args are ignored.
        return db.delete("video", "_id=?", new String[]{uri.getLastPathSegment()});
    }

    @Override
    public String getType(Uri uri) {
        return "video/mp4";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
