package d.g.b.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

import app.ads.facebook.ActivityLaunchCallback;
import app.ads.facebook.AdThenLaunchAction;
import app.ads.facebook.AppConfig;
import app.ads.facebook.InterstitialDismissHandler;
import app.ads.facebook.NativeBannerFallbackListener;
import app.ads.facebook.NativeBannerLoader;
import app.ads.facebook.NativeBannerSlotLoader;
import app.ads.facebook.NativeBannerSwapListener;
import app.ads.facebook.fallback.FallbackInterstitial;

/**
 * The app's static helpers: the ad slots, permissions, MediaStore paths and video rows.
 * nativeEnabled puts the Google network first and the facebook network second; otherwise the
 * order is the other way round. When both fail, the house fallback shows.
 */
public class AppUtils {
    /**
     * Banner slot: with banners enabled, fills layout from the first network, then the second,
     * then the house banner. showFallback lets the facebook-first path go on past its failure.
     */
    public static void showBanner(Activity activity, String placementId, RelativeLayout layout, boolean showFallback) {
        if (!AppConfig.adsEnabled || !AppConfig.bannerEnabled) {
            return;
        }
        if (AppConfig.nativeEnabled) {
            AdView adView = newBanner(activity);
            adView.setAdListener(new NativeBannerLoader(layout, adView, activity, placementId));
        } else {
            NativeBannerAd ad = new NativeBannerAd(activity, placementId);
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(new NativeBannerFallbackListener(activity, showFallback, layout, ad)).build());
        }
    }

    /**
     * Shows an interstitial, from the first network that has one loaded or else the house one, and
     * goes on once it closes: intent for result (code 200), intent, or finishing the activity.
     * With interstitials off it goes on at once.
     */
    public static void showInterstitial(Activity activity, InterstitialAd fbInterstitial, String placementId, com.google.android.gms.ads.InterstitialAd interstitial, Intent intent, boolean forResult, boolean finishAfter) {
        ActivityLaunchCallback goOn = new ActivityLaunchCallback(forResult, activity, intent, finishAfter);
        if (!AppConfig.adsEnabled || !AppConfig.interstitialEnabled) {
            goOn.onClose();
            return;
        }
        boolean fbLoaded = fbInterstitial != null && fbInterstitial.isAdLoaded();
        boolean loaded = interstitial != null && interstitial.isLoaded();
        if (loaded && (AppConfig.nativeEnabled || !fbLoaded)) {
            interstitial.setAdListener(new AdThenLaunchAction(interstitial, forResult, activity, intent, finishAfter));
            interstitial.show();
        } else if (fbLoaded) {
            fbInterstitial.setAdListener(new InterstitialDismissHandler(fbInterstitial, forResult, activity, intent, finishAfter));
            fbInterstitial.show();
        } else {
            new FallbackInterstitial(activity, goOn).show();
        }
    }

    /**
     * Ad row: with banners enabled, fills rlAd and shows cvAd, from the first network, then the
     * second, then the large house banner.
     */
    public static void showAdRow(Activity activity, String placementId, RelativeLayout rlAd, RelativeLayout cvAd) {
        if (!AppConfig.adsEnabled || !AppConfig.bannerEnabled) {
            return;
        }
        if (AppConfig.nativeEnabled) {
            AdView adView = newBanner(activity);
            adView.setAdListener(new NativeBannerSlotLoader(cvAd, rlAd, adView, activity, placementId));
        } else {
            NativeBannerAd ad = new NativeBannerAd(activity, placementId);
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(new NativeBannerSwapListener(activity, cvAd, rlAd, ad)).build());
        }
    }

    public static AdView newBanner(Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AppConfig.bannerAdUnitId);
        adView.setAdSize(bannerSize(activity));
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    /** The banner size: the screen's width in dp, 50 dp high. */
    public static AdSize bannerSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new AdSize((int) (metrics.widthPixels / metrics.density), 50);
    }

    /** True when every permission is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The _data column of the first row the query gives, or null. */
    public static String getDataPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** A video row with the keys path, timestamp and size; the callers pass null for the others. */
    public static HashMap<String, String> videoRow(String album, String path, String timestamp, String time, String size) {
        HashMap<String, String> map = new HashMap<>();
        map.put("path", path);
        map.put("timestamp", timestamp);
        map.put("size", size);
        return map;
    }
}
