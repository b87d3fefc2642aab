/*
 * Shows an immersive splash screen and starts loading the interstitial adManager with
 * SplashAdCallback as its listener. After 4 s it either sends a GET request answered through
 * SplashPresenter or, without a connection, opens HomeActivity. loadAds fills the static
 * interstitial fields read elsewhere, for example by PlayerActivity.onBackPressed, and then
 * decides whether to show adManager or open home.
 */
package com.renraro.sax.video.player.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.renraro.sax.video.player.R;

import app.ads.facebook.AppConfig;
import app.ui.handlers.SplashAdCallback;
import app.ui.handlers.SplashPresenter;
import app.ui.handlers.SystemUiVisibilityListener;

public class SplashActivity extends AppCompatActivity {

    /**
     * Loaded in onCreate; loadAds shows it only when it has finished loading.
     */
    public com.google.android.gms.ads.InterstitialAd adManager;

    /**
     * Shared through static fields so other activities can show them after the splash has
     * finished.
     */
    public static InterstitialAd fullScreenAd, pausedAd, exitAd;
    public static com.google.android.gms.ads.InterstitialAd fullScreenLoader, pausedLoader, exitLoader;

    public SharedPreferences adPrefs;
    public SharedPreferences.Editor adPrefsEditor;

    /** Runs the 4 s step; its callback is removed when the splash is destroyed first. */
    public final Handler handler = new Handler();
    public boolean adsDisabled = false;
    /**
     * Static, so its value outlives this activity; loadAds sets it.
     */
    public static boolean adsLoaded;


    /**
     * Creates three interstitials of each kind. With nativeEnabled and the adManager check
     * passing, adManager.show() runs and adsLoaded is false. Otherwise adsLoaded becomes true and
     * home opens. With nativeEnabled off, adsLoaded is untouched.
     */
    public void loadAds() {
        // fb ads
        fullScreenAd = new InterstitialAd(getApplicationContext(), AppConfig.fbPlacementEcho);
        fullScreenAd.loadAd();

        pausedAd = new InterstitialAd(getApplicationContext(), AppConfig.fbPlacementFoxtrot);
        pausedAd.loadAd();

        exitAd = new InterstitialAd(getApplicationContext(), AppConfig.fbPlacementGolf);
        exitAd.loadAd();

        // ------------------------------------------- admob--------------------------------------------
        fullScreenLoader = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        fullScreenLoader.setAdUnitId(AppConfig.interstitialAdUnitId);
        // Each loader is requested only while it is neither loading nor loaded.
        if (!fullScreenLoader.isLoading() && !fullScreenLoader.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            fullScreenLoader.loadAd(adRequest);
        }

        pausedLoader = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        pausedLoader.setAdUnitId(AppConfig.interstitialAdUnitId);
        if (!pausedLoader.isLoading() && !pausedLoader.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            pausedLoader.loadAd(adRequest);
        }

        exitLoader = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        exitLoader.setAdUnitId(AppConfig.interstitialAdUnitId);
        if (!exitLoader.isLoading() && !exitLoader.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            exitLoader.loadAd(adRequest);
        }

        // ------------------------------------------- admob--------------------------------------------

        if (AppConfig.nativeEnabled) {
            if (!adsDisabled && adManager != null && adManager.isLoaded()) {
                adsLoaded = false;
                adManager.show();
                return;
            }
            adsLoaded = true;
        }
        // Reached unless adManager.show() returned early above.
        openHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sticky immersive mode hides both bars; SystemUiVisibilityListener receives later
        // visibility changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Immersive full-screen mode requires at least KitKat version
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            final View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener
                    (new SystemUiVisibilityListener(SplashActivity.this, decorView));
        }

        setContentView(R.layout.activity_splash);

        // The "ads" preferences and an editor are kept for this activity's ad state.
        adPrefs = getSharedPreferences("ads", MODE_PRIVATE);
        adPrefsEditor = adPrefs.edit();

        // interestial ads
        adManager = new com.google.android.gms.ads.InterstitialAd(SplashActivity.this);
        adManager.setAdUnitId(AppConfig.interstitialAdUnitId);
        adManager.loadAd(new AdRequest.Builder().build());
        adManager.setAdListener(new SplashAdCallback(this));

        // After 4000: if a network is connected, the config request runs and SplashPresenter
        // receives the string result; otherwise HomeActivity opens and the splash finishes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected()) {

                    // Build a string GET request and queue it on the networking executors
                    SplashPresenter presenter = new SplashPresenter(SplashActivity.this);
                    AndroidNetworking.get("https://apps.example/mobile-api/video_player.php?v_code=2").build().getAsString(presenter);

                } else {
                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 4000);
    }

    @Override
    public void onDestroy() {
        // Removes the pending 4 s step so it cannot start HomeActivity after the splash is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Finishes the splash so Back from HomeActivity does not return to it.
     */
    public void openHome() {
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        finish();
    }

}
