/*
 * Builds the home screen, which is mostly advertising plus a way into the folder list. onCreate
 * can load an AdMob interstitial and show it once loaded. It also shows a banner, loads an
 * Audience Network native ad into native_ad_container with a random placeholder image on failure,
 * loads three promotional images with Glide, and can start a Play in-app update check. The public
 * View handlers open the folder list through an interstitial, external links or a Custom Tab. The
 * back button opens an exit dialog instead of leaving.
 */
package com.renraro.sax.video.player.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.Glide;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.renraro.sax.video.player.R;

import app.ads.facebook.AppConfig;
import app.videoplayer.common.lib.core.ads.AdPlaceholder;
import ads.exitdialog.ExitDialogFragment;
import app.ui.handlers.ResolutionResultHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeActivity extends AppCompatActivity {
    /**
     * Kept in a field so the load callback can check that the ad it receives is the current one.
     */
    public NativeAd nativeAd;
    public LinearLayout nativeAdView;
    public NativeAdLayout nativeAdLayout;

    /**
     * Opens AppConfig.customTabUrl in a Custom Tab when it is non-empty; with an empty URL nothing
     * happens, and if no app can handle the intent the exception is only printed.
     */
    public void adQ(View view) {
        if (!TextUtils.isEmpty(AppConfig.customTabUrl)) {
            try {
                String url = AppConfig.customTabUrl;
                CustomTabsIntent build = new CustomTabsIntent.Builder(null).build();
                Uri parse = Uri.parse(url);
                build.intent.setData(parse);
                startActivity(build.intent, null);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: the activity is not finished here, and only the
        // exit bottom sheet is shown.
        new ExitDialogFragment().show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // The interstitial is requested only when native ads are enabled in AppConfig and
        // SplashActivity reports its ads as loaded.
        if (AppConfig.nativeEnabled && SplashActivity.adsLoaded) {
            final InterstitialAd interstitial = new InterstitialAd(getApplicationContext());
            interstitial.setAdUnitId(AppConfig.interstitialAdUnitId);
            // A newly created ad is neither loading nor loaded, so the request is always sent
            // here.
            if (!interstitial.isLoading() && !interstitial.isLoaded()) {
                AdRequest request = new AdRequest.Builder().build();
                interstitial.loadAd(request);
            }
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Shows the ad as soon as it arrives; a failed load is ignored and the screen
                    // stays as it is.
                    interstitial.show();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                }
            });
        }

        final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.native_banner_ad_container);
        d.g.b.c.AppUtils.showBanner(this, AppConfig.fbPlacementAlpha, relativeLayout, true);


        // Uses the Delta placement; the listener below compares incoming ads against this
        // instance.
        this.nativeAd = new NativeAd( this, AppConfig.fbPlacementDelta );
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("Native", "Failed to load : " + adError.getErrorMessage());
                AdPlaceholder adPlaceholder = new AdPlaceholder(HomeActivity.this, (FrameLayout) findViewById( R.id.fl_adplaceholder ));
                // show one of three placeholder images instead
                int index = new Random().nextInt(3) + 0;
                adPlaceholder.imageView.setImageResource(adPlaceholder.images[index]);
                adPlaceholder.container.addView(adPlaceholder.imageView);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.e("Native", "Load Ads" );
                // Ignores callbacks for any ad other than the current one.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Unregister last ad
                nativeAd.unregisterView();

                nativeAdLayout = findViewById(R.id.native_ad_container);

                LayoutInflater inflater = LayoutInflater.from(HomeActivity.this);
                // Inflated without attaching, then added explicitly, so the container receives it
                // exactly once per load.
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_2, nativeAdLayout, false);
                nativeAdLayout.addView(nativeAdView);



                // Create the AdOptionsView
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                // The options view is built for this ad and layout, then placed first in the
                // choices container after anything left from an earlier load is cleared.
                AdOptionsView adOptionsView = new AdOptionsView(HomeActivity.this, nativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Set the Text.
                // Create native UI using the ad metadata.
                MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE keeps the button's space in the layout when the ad has no call to
                // action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(
                        nativeAdView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
      // Starts the asynchronous load; every outcome arrives through the listener above.
      this.nativeAd.loadAd(this.nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

        // Images are loaded asynchronously from URLs in AppConfig into the three ImageViews.
        Glide.with(this).load(AppConfig.ad1ImageUrl).into((ImageView) findViewById(R.id.ad1));
        Glide.with(this).load(AppConfig.ad2ImageUrl).into((ImageView) findViewById(R.id.ad2));
        Glide.with(this).load(AppConfig.adQImageUrl).into((ImageView) findViewById(R.id.adQ));
        // Only a successful lookup is handled, on the main thread, by ResolutionResultHandler,
        // which also receives the update manager; a failed lookup has no listener.
        if (AppConfig.updateCheckEnabled) {
            AppUpdateManager updateManager = AppUpdateManagerFactory.create(this);
            Task<AppUpdateInfo> updateInfoTask = updateManager.getAppUpdateInfo();
            ResolutionResultHandler resultHandler = new ResolutionResultHandler(this, updateManager);
            updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, resultHandler);
        }
    }

    /**
     * Opens FolderActivity through showInterstitial rather than starting it directly.
     */
    public void cvStart(View view) {
        Intent intent = new Intent(HomeActivity.this, FolderActivity.class);
        // Uses SplashActivity's full-screen ad and loader with the Echo placement.
        d.g.b.c.AppUtils.showInterstitial(HomeActivity.this, SplashActivity.fullScreenAd, AppConfig.fbPlacementEcho, SplashActivity.fullScreenLoader, intent, false, false);
    }

    public void llAd1(View view) {
        // Opens AppConfig.ad1LinkUrl with whichever app handles a VIEW intent for it.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(AppConfig.ad1LinkUrl));
        startActivity(intent);
    }

    public void llAd2(View view) {
        // Same as llAd1, but with AppConfig.ad2LinkUrl.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(AppConfig.ad2LinkUrl));
        startActivity(intent);
    }

}
