/*
 * Drives SplashActivity under Robolectric: each test cuts the network or serves a config from a
 * local ConfigServer, builds the activity, advances the main looper past the 4 s splash, and
 * asserts which activity starts or which dialog shows. The networking.host property sends requests
 * to the server. AppTestSupport.reset before each test and tearDown after it keep shared state,
 * the server and the property from leaking into the next test.
 */
package com.renraro.sax.video.player;

import static com.renraro.sax.video.player.AppTestSupport.app;
import static com.renraro.sax.video.player.AppTestSupport.idle;
import static com.renraro.sax.video.player.AppTestSupport.nextStarted;
import static com.renraro.sax.video.player.AppTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renraro.sax.video.player.activities.HomeActivity;
import com.renraro.sax.video.player.activities.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.facebook.AppConfig;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Stays null in tests that never call serve, which is why tearDown checks it.
     */
    ConfigServer server;

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once without waiting for open exchanges.
        if (server != null) server.server.stop(0);
        // Cleared so a later test cannot reach a port that is already stopped.
        System.clearProperty("networking.host");
    }

    void serve(String data) throws Exception {
        // Port 0 lets the system pick a free port. data goes after the base lines, and the tests
        // repeat a key such as latest_version there to change it.
        server = ConfigServer.start(0, "latest_version=2\nmin_version=1\nappUrl=market://app\n" + data);
        // Reads the port the server really bound, since 0 was only a request for any port.
        System.setProperty("networking.host", "http://127.0.0.1:" + server.server.getAddress().getPort());
    }

    /** Runs the splash past its 4 s and waits for what the answer starts or shows. */
    SplashActivity splash() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The 4000 ms reach the splash delay; the loop then gives the reply, which arrives from
        // another thread, up to 40 more steps of 100 ms.
        run(4000);
        // peek leaves the started intent in place, so assertStarted can still read it afterwards.
        for (int i = 0; i < 40 && ShadowDialog.getLatestDialog() == null && shadowOf(app()).peekNextStartedActivity() == null; i++) {
            run(100);
        }
        return activity;
    }

    static void assertStarted(Class<?> type) {
        // Compares class names of the next started intent's component; if nothing was started,
        // nextStarted gives null and this throws instead of failing the assert.
        assertEquals(type.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void startRunsBaseAppAndKeepsTheSplashFullScreen() {
        assertEquals(BaseApp.class, app().getClass());
        View decor = Robolectric.buildActivity(SplashActivity.class).setup().get().getWindow().getDecorView();
        // The splash sets 5894 on the decor. Resetting to 0 and dispatching the change checks that
        // a listener puts the same value back.
        assertEquals(5894, decor.getSystemUiVisibility());
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(5894, decor.getSystemUiVisibility());
    }

    @Test
    public void offlineOpensHomeAfterFourSeconds() {
        // A null active network makes the app see itself as offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 3900 ms nothing has started; 200 ms more crosses the 4000 ms mark and home opens.
        run(3900);
        assertEquals(null, nextStarted());
        run(200);
        assertStarted(HomeActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlineAppliesTheServedConfigAndOpensHome() throws Exception {
        serve("adsEnabled=true\nbannerEnabled=true\ncustomTabUrl=https://tab.example/\n");
        splash();
        assertStarted(HomeActivity.class);
        assertTrue(AppConfig.adsEnabled && AppConfig.bannerEnabled);
        assertEquals("https://tab.example/", AppConfig.customTabUrl);
        assertEquals("market://app", AppConfig.appUrl);
    }

    @Test
    public void offeredUpdateCanBePutOff() throws Exception {
        serve("latest_version=3\n");
        splash();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        // Declining the offered update goes on to home; idle runs the posted work first.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertStarted(HomeActivity.class);
    }

    @Test
    public void forcedUpdateOffersUpdateOnlyWhichOpensTheStore() throws Exception {
        // min_version 3 makes the update forced, so the negative button is GONE.
        serve("min_version=3\nlatest_version=3\n");
        SplashActivity activity = splash();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://app", store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverDownStillOpensHome() {
        // Nothing listens on loopback port 1, so the request fails rather than returning a config.
        System.setProperty("networking.host", "http://127.0.0.1:1");
        // Taking the latest dialog first lets the assert show that the failure puts up no new one.
        Dialog none = ShadowDialog.getLatestDialog();
        splash();
        assertEquals(none, ShadowDialog.getLatestDialog());
        assertStarted(HomeActivity.class);
    }
}
