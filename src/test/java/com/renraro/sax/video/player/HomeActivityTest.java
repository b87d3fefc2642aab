/*
 * Robolectric tests of the home screen, built fresh in each test after the shared static settings
 * are reset, with the looper idled so posted work settles. The tests steer the screen through the
 * static AppConfig switches and the ad libraries' fill flags. They cover promo images and links,
 * native ad and banner fallbacks, and the start button's path through interstitials to
 * FolderActivity. They also cover the exit bottom sheet and the update check.
 */
package com.renraro.sax.video.player;

import static com.renraro.sax.video.player.AppTestSupport.app;
import static com.renraro.sax.video.player.AppTestSupport.idle;
import static com.renraro.sax.video.player.AppTestSupport.nextStarted;
import static com.renraro.sax.video.player.AppTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.renraro.sax.video.player.activities.FolderActivity;
import com.renraro.sax.video.player.activities.HomeActivity;
import com.renraro.sax.video.player.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import app.ads.facebook.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    /**
     * Builds through setup, so create, start and resume have all run, then idles once for work
     * posted during them.
     */
    HomeActivity home() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Takes the next started intent, so each call after a click checks what that click started.
     */
    static void assertStartedFolders() {
        assertEquals(FolderActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void promoImagesLoadFromTheirConfigUrls() {
        // A file URI to a drawable in the source tree serves as all three image URLs.
        String url = new File("src/main/res/drawable/ic_play.png").toURI().toString();
        AppConfig.ad1ImageUrl = AppConfig.ad2ImageUrl = AppConfig.adQImageUrl = url;
        HomeActivity activity = home();
        // Polls with up to twenty 100 ms runs until the last image has a drawable, because image
        // loading finishes on other threads.
        for (int i = 0; i < 20 && ((ImageView) activity.findViewById(R.id.adQ)).getDrawable() == null; i++) run(100);
        for (int id : new int[]{R.id.ad1, R.id.ad2, R.id.adQ}) {
            assertNotNull(((ImageView) activity.findViewById(id)).getDrawable());
        }
    }

    @Test
    public void failedNativeAdShowsOneOfThreePlaceholders() {
        FrameLayout frame = home().findViewById(R.id.fl_adplaceholder);
        // With no fill, the frame holds a single image created from one of three placeholder
        // drawables, and the test accepts any of the three.
        assertEquals(1, frame.getChildCount());
        int shown = shadowOf(((ImageView) frame.getChildAt(0)).getDrawable()).getCreatedFromResId();
        assertTrue(Arrays.asList(R.drawable.ad_placeholder_1, R.drawable.ad_placeholder_2, R.drawable.ad_placeholder_3).contains(shown));
    }

    @Test
    public void loadedNativeAdIsShownInItsLayout() {
        // With Audience Network filling, the native ad title shows Advertiser and the placeholder
        // frame stays empty.
        AudienceNetworkAds.fill = true;
        HomeActivity activity = home();
        assertEquals("Advertiser", ((TextView) activity.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    public void promoLinksOpenTheirUrls() {
        AppConfig.ad1LinkUrl = "https://one.example/";
        AppConfig.ad2LinkUrl = "https://two.example/";
        HomeActivity activity = home();
        activity.findViewById(R.id.llAd1).performClick();
        assertEquals("https://one.example/", nextStarted().getDataString());
        activity.findViewById(R.id.llAd2).performClick();
        assertEquals("https://two.example/", nextStarted().getDataString());
    }

    @Test
    public void adQOpensTheCustomTabOnlyWithAUrl() {
        HomeActivity activity = home();
        // With customTabUrl empty after reset, the click starts nothing. Once the URL is set, the
        // click starts a view intent that carries the custom tabs session extra.
        activity.findViewById(R.id.adQ).performClick();
        assertNull(nextStarted());
        AppConfig.customTabUrl = "https://tab.example/";
        activity.findViewById(R.id.adQ).performClick();
        Intent tab = nextStarted();
        assertEquals("https://tab.example/", tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void backShowsTheExitSheetAndExitFinishes() {
        HomeActivity activity = home();
        activity.onBackPressed();
        idle();
        // Finds the exit sheet by its fragment tag. Its cancel button dismisses it and leaves the
        // activity running, and its exit button finishes the activity.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment");
        assertTrue(sheet.getDialog().isShowing());
        sheet.getDialog().findViewById(R.id.btnCancel).performClick();
        idle();
        // After dismissal the DialogFragment's dialog is null.
        assertTrue(!activity.isFinishing() && sheet.getDialog() == null);
        activity.onBackPressed();
        idle();
        sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment");
        sheet.getDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateCheckStartsTheFlowOnlyWhenAnUpdateIsAvailable() {
        AppConfig.updateCheckEnabled = true;
        // With checking on but availability 1 from reset, no update flow starts. After
        // availability is set to 2, a new home screen starts one for result with code 111.
        assertNull(shadowOf(home()).getNextStartedActivityForResult());
        AppUpdateManager.availability = 2;
        assertEquals(111, shadowOf(home()).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void startWithAdsOffOpensFoldersAtOnce() {
        // With ads off after reset, the start card opens FolderActivity at once.
        home().findViewById(R.id.cvStart).performClick();
        assertStartedFolders();
    }

    @Test
    public void bannerSlotFallsBackToTheHouseBannerFromEitherNetworkOrder() {
        AppConfig.adsEnabled = AppConfig.bannerEnabled = true;
        // Runs once with nativeEnabled off and once with it on. Neither network fills in either
        // run, so the banner container ends with the house banner as its only child.
        for (boolean nativeFirst : new boolean[]{false, true}) {
            AppConfig.nativeEnabled = nativeFirst;
            RelativeLayout slot = home().findViewById(R.id.native_banner_ad_container);
            idle();
            assertEquals(1, slot.getChildCount());
            assertEquals("Partner", ((TextView) slot.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void startWithBothNetworksFailingShowsTheHouseInterstitialThenFolders() {
        AppConfig.adsEnabled = AppConfig.interstitialEnabled = true;
        home().findViewById(R.id.cvStart).performClick();
        // Nothing starts while the house interstitial dialog is up; closing it with fallback_close
        // then opens FolderActivity.
        assertNull(nextStarted());
        Dialog house = ShadowDialog.getLatestDialog();
        house.findViewById(R.id.fallback_close).performClick();
        idle();
        assertStartedFolders();
    }

    @Test
    public void startShowsAFilledInterstitialOfEitherNetworkThenFolders() {
        AppConfig.adsEnabled = AppConfig.interstitialEnabled = true;
        AudienceNetworkAds.fill = MobileAds.fill = true;
        for (boolean nativeFirst : new boolean[]{false, true}) {
            AppConfig.nativeEnabled = nativeFirst;
            // Both interstitials are preloaded into SplashActivity's static fields before the home
            // screen is built, one from each library.
            SplashActivity.fullScreenAd = new InterstitialAd(app(), AppConfig.fbPlacementEcho);
            SplashActivity.fullScreenAd.loadAd();
            SplashActivity.fullScreenLoader = new com.google.android.gms.ads.InterstitialAd(app());
            SplashActivity.fullScreenLoader.loadAd(new AdRequest.Builder().build());
            HomeActivity activity = home();
            activity.findViewById(R.id.cvStart).performClick();
            assertNull(nextStarted());
            // Exactly one of the two is used. With nativeEnabled off, the Audience Network ad no
            // longer reports loaded; with it on, the Google ad does not. In each case the other ad
            // stays loaded.
            assertTrue(nativeFirst ? !SplashActivity.fullScreenLoader.isLoaded() && SplashActivity.fullScreenAd.isAdLoaded()
                    : SplashActivity.fullScreenLoader.isLoaded() && !SplashActivity.fullScreenAd.isAdLoaded());
            // Dismissing the shown ad's dialog lets the start continue to FolderActivity.
            ShadowDialog.getLatestDialog().dismiss();
            idle();
            assertStartedFolders();
        }
    }
}
