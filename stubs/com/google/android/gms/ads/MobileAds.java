// Stand-in for the Google Mobile Ads service, which is not rebuilt here: every load of an
// InterstitialAd or AdView is answered with no fill, posted to the main thread, unless a test sets
// fill itself.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class MobileAds {
    /** Only a test sets this; then every load fills. */
    public static boolean fill = false;

    public static void initialize(Context context) {
    }

    /** The listener is asked for when the answer is delivered, so one set after the load hears it. */
    static void answer(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener target = listener.get();
            if (target == null) {
                return;
            }
            if (fill) {
                target.onAdLoaded();
            } else {
                target.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                target.onAdFailedToLoad(new LoadAdError());
            }
        });
    }
}
